/*
 * Looks up each view of a LandscapeForecastDetailActivity layout by its id, casts it and stores it
 * in the matching activity field, and routes clicks on the back image to the activity's
 * onViewClicked. The constructor does all the lookups at once, so the activity's fields are usable
 * only after it runs. unbind then nulls those fields and detaches the click listener, and it may
 * run only once per binding.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.youth.banner.Banner;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.ViewPagerForScrollView;

public class LandscapeForecastDetailActivity_ViewBinding implements Unbinder {
  private LandscapeForecastDetailActivity target;

  private View ivBackView;

  public LandscapeForecastDetailActivity_ViewBinding(LandscapeForecastDetailActivity target) {
    // The window's decor view serves as the lookup root, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LandscapeForecastDetailActivity_ViewBinding(final LandscapeForecastDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The same view is both stored in a field and given a click handler, hence the combined
    // description used in any lookup error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept here so unbind can remove the listener after target's fields are cleared.
    ivBackView = view;
    // A debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerForScrollView.class);
    target.clHalfScreen = Utils.findRequiredViewAsType(source, R.id.cl_half_screen, "field 'clHalfScreen'", ConstraintLayout.class);
    target.dayTitle = Utils.findRequiredViewAsType(source, R.id.day_title, "field 'dayTitle'", TitleBar.class);
    // Bound as a plain View with no cast, unlike the other fields.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.clDetail = Utils.findRequiredViewAsType(source, R.id.cl_detail, "field 'clDetail'", ConstraintLayout.class);
    target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.clEarlyWarningNodata = Utils.findRequiredViewAsType(source, R.id.cl_early_warning_nodata, "field 'clEarlyWarningNodata'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    LandscapeForecastDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivBack = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.clHalfScreen = null;
    target.dayTitle = null;
    target.view = null;
    target.clDetail = null;
    target.tvNavigation = null;
    target.llName = null;
    target.clEarlyWarningNodata = null;

    // Removing the listener drops the anonymous listener's reference to the activity before the
    // view reference is released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
