/*
 * Binds the views of TravelMemberActivity's layout to its fields and sends clicks on ten views to
 * the activity's single onViewClicked handler. The two-argument constructor looks up each required
 * view by resource id in the given root and stores it on the activity. For each clickable view it
 * also keeps its own reference, so the listener can be removed later. The one-argument constructor
 * uses the activity window's decor view as that root. unbind must run at most once, after
 * construction; it clears the activity's fields and detaches every listener.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class TravelMemberActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared, which is how unbind detects a
   * second call.
   */
  private TravelMemberActivity target;

  /**
   * These fields exist only so unbind can detach the click listeners. Eight of these views have no
   * field on the activity; the other two are also stored as tvBuyVip and tvBottomBuy.
   */
  private View view7f0a124d;

  private View view7f0a1244;

  private View view7f0a0c53;

  private View view7f0a0c54;

  private View view7f0a104b;

  private View view7f0a1085;

  private View view7f0a1084;

  private View view7f0a1086;

  private View view7f0a006c;

  private View view7f0a006e;

  public TravelMemberActivity_ViewBinding(TravelMemberActivity target) {
    // The decor view is the window's root, so the whole layout is searched; if the content view is
    // not set yet, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it.
   */
  public TravelMemberActivity_ViewBinding(final TravelMemberActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from source. The typed variant also throws when the view is not of the given class,
    // so a layout mismatch fails here rather than later as a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.privilegeGrid = Utils.findRequiredViewAsType(source, R.id.privilege_grid, "field 'privilegeGrid'", GridView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCongratulation = Utils.findRequiredViewAsType(source, R.id.tv_congratulation, "field 'tvCongratulation'", TextView.class);
    target.tvVipCardTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_card_tip, "field 'tvVipCardTip'", TextView.class);
    target.tvVipOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_original_price, "field 'tvVipOriginalPrice'", TextView.class);
    // A view that is both a field and a click target is found once untyped, then cast for the
    // field, and the untyped reference is kept for listener removal. The description names both
    // the field and the method, so a missing view reports which binding needed it.
    View view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'tvBuyVip' and method 'onViewClicked'");
    target.tvBuyVip = Utils.castView(view, R.id.tv_buy_vip, "field 'tvBuyVip'", TextView.class);
    view7f0a124d = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap reaches onViewClicked once. The handler
    // gets the clicked view and must tell the sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_buy, "field 'tvBottomBuy' and method 'onViewClicked'");
    target.tvBottomBuy = Utils.castView(view, R.id.tv_bottom_buy, "field 'tvBottomBuy'", TextView.class);
    view7f0a1244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvBottomPrice is bound to tv_bottom_price1, whose name differs from the field, so renaming
    // either side means updating this lookup by hand.
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price1, "field 'tvBottomPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.wxSelect = Utils.findRequiredViewAsType(source, R.id.wx_select, "field 'wxSelect'", ImageView.class);
    target.zfbSelect = Utils.findRequiredViewAsType(source, R.id.zfb_select, "field 'zfbSelect'", ImageView.class);
    target.layoutSendTravelUserMsg = Utils.findRequiredViewAsType(source, R.id.layout_send_travel_user_msg, "field 'layoutSendTravelUserMsg'", LinearLayout.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", TitleBar.class);
    target.etSendUserMsgUsername = Utils.findRequiredViewAsType(source, R.id.et_send_user_msg_username, "field 'etSendUserMsgUsername'", EditText.class);
    target.etSendUserMsgPhone = Utils.findRequiredViewAsType(source, R.id.et_send_user_msg_phone, "field 'etSendUserMsgPhone'", EditText.class);
    target.etSendUserMsgArea = Utils.findRequiredViewAsType(source, R.id.et_send_user_msg_area, "field 'etSendUserMsgArea'", EditText.class);
    target.etSendUserMsgAddress = Utils.findRequiredViewAsType(source, R.id.et_send_user_msg_address, "field 'etSendUserMsgAddress'", EditText.class);
    target.etEmergencyContact = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact, "field 'etEmergencyContact'", EditText.class);
    // checkbox is bound as a plain ImageView, which has no checked state, so the activity has to
    // track that state itself.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.activity_login_checkbox, "field 'checkbox'", ImageView.class);
    target.llPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'llPayMethod'", LinearLayout.class);
    target.rlPayButton = Utils.findRequiredViewAsType(source, R.id.rl_pay_button, "field 'rlPayButton'", RelativeLayout.class);
    target.llPayTip = Utils.findRequiredViewAsType(source, R.id.ll_pay_tip, "field 'llPayTip'", LinearLayout.class);
    // From here on, views are looked up only to attach the click listener and are not stored on
    // the activity, which sees them only as the argument to onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_map_stargazing, "method 'onViewClicked'");
    view7f0a0c53 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_map_takephoto, "method 'onViewClicked'");
    view7f0a0c54 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_complete, "method 'onViewClicked'");
    view7f0a104b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_privilege, "method 'onViewClicked'");
    view7f0a1085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_agreement, "method 'onViewClicked'");
    view7f0a1084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip_protocol, "method 'onViewClicked'");
    view7f0a1086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acitivity_login_user01, "method 'onViewClicked'");
    view7f0a006c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acitivity_login_user02, "method 'onViewClicked'");
    view7f0a006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second call throws instead
    // of clearing fields twice.
    TravelMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these views gets a NullPointerException, so
    // unbind belongs at the point where the views are no longer used.
    target.title = null;
    target.privilegeGrid = null;
    target.ivUserImg = null;
    target.tvUserName = null;
    target.tvCongratulation = null;
    target.tvVipCardTip = null;
    target.tvVipOriginalPrice = null;
    target.tvBuyVip = null;
    target.tvBottomBuy = null;
    target.tvBottomPrice = null;
    target.tvOldPrice = null;
    target.wxSelect = null;
    target.zfbSelect = null;
    target.layoutSendTravelUserMsg = null;
    target.editTitle = null;
    target.etSendUserMsgUsername = null;
    target.etSendUserMsgPhone = null;
    target.etSendUserMsgArea = null;
    target.etSendUserMsgAddress = null;
    target.etEmergencyContact = null;
    target.checkbox = null;
    target.llPayMethod = null;
    target.rlPayButton = null;
    target.llPayTip = null;

    // Removing each listener drops the view's reference to the anonymous class and, through it, to
    // the activity, so a view that outlives this binding does not keep the activity alive. Nulling
    // the field then drops this object's own reference to the view.
    view7f0a124d.setOnClickListener(null);
    view7f0a124d = null;
    view7f0a1244.setOnClickListener(null);
    view7f0a1244 = null;
    view7f0a0c53.setOnClickListener(null);
    view7f0a0c53 = null;
    view7f0a0c54.setOnClickListener(null);
    view7f0a0c54 = null;
    view7f0a104b.setOnClickListener(null);
    view7f0a104b = null;
    view7f0a1085.setOnClickListener(null);
    view7f0a1085 = null;
    view7f0a1084.setOnClickListener(null);
    view7f0a1084 = null;
    view7f0a1086.setOnClickListener(null);
    view7f0a1086 = null;
    view7f0a006c.setOnClickListener(null);
    view7f0a006c = null;
    view7f0a006e.setOnClickListener(null);
    view7f0a006e = null;
  }
}
