/*
 * Connects MemberActivity's fields to its layout views and wires seven tap targets to the single
 * onViewClicked handler. The targets are the pay button, the claim, agreement, explanation and
 * coupon rows, and the two payment-method rows. The constructor looks up every view, and for each
 * clickable one keeps the view in a private field so unbind can remove its listener later. unbind
 * nulls every field on the activity, detaches the listeners and drops its own references, and it
 * may run only once.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.youth.banner.Banner;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;
import com.jalmelia.ljtq.ljweather.wight.MyScrollView;

public class MemberActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what marks the binding as released.
   */
  private MemberActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the six view fields below serve the
   * same purpose.
   */
  private View tvNowPayView;

  private View clVipClaimView;

  private View clVipAgreementView;

  private View clVipExplainView;

  private View wechatView;

  private View alipayView;

  private View clCouponView;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view before it is stored in its own field.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.mUserIMG = Utils.findRequiredViewAsType(source, R.id.activity_members_user_img, "field 'mUserIMG'", XCRoundImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserName'", TextView.class);
    target.ivDiamond = Utils.findRequiredViewAsType(source, R.id.iv_diamond, "field 'ivDiamond'", ImageView.class);
    target.tvCongratulation = Utils.findRequiredViewAsType(source, R.id.tv_congratulation, "field 'tvCongratulation'", TextView.class);
    target.vipLevelBg = Utils.findRequiredViewAsType(source, R.id.vip_level_bg, "field 'vipLevelBg'", ImageView.class);
    target.rvMembersList = Utils.findRequiredViewAsType(source, R.id.rv_members_list, "field 'rvMembersList'", RecyclerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rvMoreClaim = Utils.findRequiredViewAsType(source, R.id.rv_more_claim, "field 'rvMoreClaim'", RecyclerView.class);
    target.wechat_pay_check = Utils.findRequiredViewAsType(source, R.id.activity_members_linear_wechat_check, "field 'wechat_pay_check'", ImageView.class);
    target.alipay_pay_check = Utils.findRequiredViewAsType(source, R.id.activity_members_linear_alipay_check, "field 'alipay_pay_check'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Bound as a plain View, so the lookup only checks that the view exists, not its type.
    target.null_view4 = Utils.findRequiredView(source, R.id.null_view4, "field 'null_view4'");
    target.null_view3 = Utils.findRequiredView(source, R.id.null_view3, "field 'null_view3'");
    // The pay button is both a field and a click target: it is fetched once untyped, cast for the
    // field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_now_pay, "field 'payButton' and method 'onViewClicked'");
    target.payButton = Utils.castView(view, R.id.tv_now_pay, "field 'payButton'", TextView.class);
    tvNowPayView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before its reset, posted to
    // the main thread, has run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views share this handler, which receives the clicked view and must
        // tell them apart by its id.
        target.onViewClicked(v);
      }
    });
    target.rvUnionMembers = Utils.findRequiredViewAsType(source, R.id.rv_union_members, "field 'rvUnionMembers'", RecyclerView.class);
    target.tvVipDeadline = Utils.findRequiredViewAsType(source, R.id.tv_vip_deadline, "field 'tvVipDeadline'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.tvCouponDetail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_detail, "field 'tvCouponDetail'", TextView.class);
    target.tvUniteVip = Utils.findRequiredViewAsType(source, R.id.tv_unite_vip, "field 'tvUniteVip'", TextView.class);
    target.clMember = Utils.findRequiredViewAsType(source, R.id.cl_member, "field 'clMember'", ConstraintLayout.class);
    target.clPay = Utils.findRequiredViewAsType(source, R.id.cl_pay, "field 'clPay'", ConstraintLayout.class);
    target.myMember_scroll = Utils.findRequiredViewAsType(source, R.id.myMember_scroll, "field 'myMember_scroll'", MyScrollView.class);
    // Rows bound only for clicks have no field on the activity; the view is kept here solely so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.cl_vip_claim, "method 'onViewClicked'");
    clVipClaimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_vip_agreement, "method 'onViewClicked'");
    clVipAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_vip_explain, "method 'onViewClicked'");
    clVipExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_members_linear_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_members_linear_alipay, "method 'onViewClicked'");
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_coupon, "method 'onViewClicked'");
    clCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else means a second call throws at the check above instead of
    // reaching the already-null views below.
    this.target = null;

    target.title = null;
    target.mUserIMG = null;
    target.mUserName = null;
    target.ivDiamond = null;
    target.tvCongratulation = null;
    target.vipLevelBg = null;
    target.rvMembersList = null;
    target.tv_price = null;
    target.rvMoreClaim = null;
    target.wechat_pay_check = null;
    target.alipay_pay_check = null;
    target.banner = null;
    target.null_view4 = null;
    target.null_view3 = null;
    target.payButton = null;
    target.rvUnionMembers = null;
    target.tvVipDeadline = null;
    target.tvCouponPrice = null;
    target.tvCouponDetail = null;
    target.tvUniteVip = null;
    target.clMember = null;
    target.clPay = null;
    target.myMember_scroll = null;

    // Removing each listener drops the view's hold on the anonymous listener, which references the
    // activity through target.
    tvNowPayView.setOnClickListener(null);
    tvNowPayView = null;
    clVipClaimView.setOnClickListener(null);
    clVipClaimView = null;
    clVipAgreementView.setOnClickListener(null);
    clVipAgreementView = null;
    clVipExplainView.setOnClickListener(null);
    clVipExplainView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    clCouponView.setOnClickListener(null);
    clCouponView = null;
  }
}
