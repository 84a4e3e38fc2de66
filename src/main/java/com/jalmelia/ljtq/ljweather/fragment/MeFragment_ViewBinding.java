/*
 * Looks up each view MeFragment needs in an inflated layout and stores it in the fragment's
 * fields, then clears those fields again on unbind. The constructor does every lookup in one pass
 * against the given root view, so the fields are usable only after it returns and until unbind
 * runs. The binding keeps its own reference to the fragment, which unbind uses as a one-shot
 * guard. Each field assigned in the constructor is nulled in unbind, so the two lists must change
 * together.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are written; non-null from construction until the first unbind, then
   * null for good, which is how a repeated unbind is detected.
   */
  private MeFragment target;

  /**
   * Must run on the main thread, with source being a view that contains every ID below. A missing
   * ID or a view of another type makes findRequiredViewAsType throw IllegalStateException naming
   * the field, and fields assigned before the failing one stay set.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    // Stored first so unbind can later reach the same fragment.
    this.target = target;

    // Each lookup finds the ID under source and casts it to the given class; the quoted text only
    // feeds the error message, so it should match the field name.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.userhome_tablayout, "field 'tablayout'", SlidingTabLayout.class);
    // The cast is to the app's NoScrollViewPager, so a plain ViewPager at this ID fails here.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.userhome_viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_userhome_refresh, "field 'layout_refresh'", SmartRefreshLayout.class);
    target.layout_appbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'layout_appbar'", AppBarLayout.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.fragment_me_userimg, "field 'mUserImg'", XCRoundImageView.class);
    target.mMessageListButton = Utils.findRequiredViewAsType(source, R.id.fragment_me_infomation, "field 'mMessageListButton'", RelativeLayout.class);
    target.mMeMemberButton = Utils.findRequiredViewAsType(source, R.id.fragment_me_member, "field 'mMeMemberButton'", LinearLayout.class);
    target.mMeAppSetting = Utils.findRequiredViewAsType(source, R.id.fragment_me_appsetting, "field 'mMeAppSetting'", LinearLayout.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.fragment_me_username, "field 'mUserName'", TextView.class);
    target.mUserSign = Utils.findRequiredViewAsType(source, R.id.fragment_me_sign, "field 'mUserSign'", TextView.class);
    target.mNoticeIcon = Utils.findRequiredViewAsType(source, R.id.notice_icon_red, "field 'mNoticeIcon'", ImageView.class);
    target.mUserVip = Utils.findRequiredViewAsType(source, R.id.fragment_me_uservip, "field 'mUserVip'", ImageView.class);
    target.mCityVip = Utils.findRequiredViewAsType(source, R.id.fragment_me_cityvip, "field 'mCityVip'", ImageView.class);
    target.mUserVipIcon = Utils.findRequiredViewAsType(source, R.id.fragment_me_user_vip, "field 'mUserVipIcon'", ImageView.class);
    target.mContractUser = Utils.findRequiredViewAsType(source, R.id.fragment_me_design, "field 'mContractUser'", ImageView.class);
    target.mLayoutFan = Utils.findRequiredViewAsType(source, R.id.fragment_me_fan, "field 'mLayoutFan'", LinearLayout.class);
    target.mLayoutFollow = Utils.findRequiredViewAsType(source, R.id.fragment_me_follow, "field 'mLayoutFollow'", LinearLayout.class);
    target.mLayoutZan = Utils.findRequiredViewAsType(source, R.id.fragment_me_zan, "field 'mLayoutZan'", LinearLayout.class);
    target.mZanCount = Utils.findRequiredViewAsType(source, R.id.fragment_me_zan_count, "field 'mZanCount'", TextView.class);
    target.mFollowCount = Utils.findRequiredViewAsType(source, R.id.fragment_me_follow_count, "field 'mFollowCount'", TextView.class);
    target.mFanCount = Utils.findRequiredViewAsType(source, R.id.fragment_me_fan_count, "field 'mFanCount'", TextView.class);
    // Two pagers with separate IDs; both are required, so each must exist in the layout.
    target.mDailyViewpager = Utils.findRequiredViewAsType(source, R.id.fragment_me_dailylist_viewpager, "field 'mDailyViewpager'", ViewPager.class);
    target.mDaiyViewPagerNew = Utils.findRequiredViewAsType(source, R.id.fragment_me_dailylist_viewpager_new, "field 'mDaiyViewPagerNew'", ViewPager.class);
    target.mPoints = Utils.findRequiredViewAsType(source, R.id.fragment_me_points, "field 'mPoints'", LinearLayout.class);
    target.mZanCountName = Utils.findRequiredViewAsType(source, R.id.fragment_me_zan_count_name, "field 'mZanCountName'", TextView.class);
    target.mFollowCountName = Utils.findRequiredViewAsType(source, R.id.fragment_me_follow_count_name, "field 'mFollowCountName'", TextView.class);
    target.mFanCountName = Utils.findRequiredViewAsType(source, R.id.fragment_me_fan_count_name, "field 'mFanCountName'", TextView.class);
    target.mMeMemberButtonName = Utils.findRequiredViewAsType(source, R.id.fragment_me_member_name, "field 'mMeMemberButtonName'", TextView.class);
    target.ivVipClaim = Utils.findRequiredViewAsType(source, R.id.iv_vip_claim, "field 'ivVipClaim'", ImageView.class);
    target.bannerShowLayout = Utils.findRequiredViewAsType(source, R.id.banner_show_layout, "field 'bannerShowLayout'", FrameLayout.class);
  }

  /**
   * Drops the fragment's view references so they stop holding the layout; callable once, and an
   * override must call this.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // The first call nulled target, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, making this call the one that uses up the binding.
    this.target = null;

    // After this the fragment's view fields are null, so code touching them after unbind gets a
    // NullPointerException.
    target.tablayout = null;
    target.viewpager = null;
    target.layout_refresh = null;
    target.layout_appbar = null;
    target.mUserImg = null;
    target.mMessageListButton = null;
    target.mMeMemberButton = null;
    target.mMeAppSetting = null;
    target.mUserName = null;
    target.mUserSign = null;
    target.mNoticeIcon = null;
    target.mUserVip = null;
    target.mCityVip = null;
    target.mUserVipIcon = null;
    target.mContractUser = null;
    target.mLayoutFan = null;
    target.mLayoutFollow = null;
    target.mLayoutZan = null;
    target.mZanCount = null;
    target.mFollowCount = null;
    target.mFanCount = null;
    target.mDailyViewpager = null;
    target.mDaiyViewPagerNew = null;
    target.mPoints = null;
    target.mZanCountName = null;
    target.mFollowCountName = null;
    target.mFanCountName = null;
    target.mMeMemberButtonName = null;
    target.ivVipClaim = null;
    // A field set in the constructor but missing from this list would keep its view referenced
    // after unbind.
    target.bannerShowLayout = null;
  }
}
