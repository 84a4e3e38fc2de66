/*
 * Connects ActivityBindUser to its layout. The constructor looks up each required view by id,
 * stores it in the activity's matching field, and sends clicks on eight views to the activity's
 * single onViewClicked. Each view that gets a listener is also kept in a field here so that unbind
 * can detach it. unbind clears the target, nulls every activity field and removes each listener,
 * and it can succeed only once.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

public class ActivityBindUser_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings already cleared.
   */
  private ActivityBindUser target;

  /**
   * The eight clickable views, kept only so that unbind can remove their listeners.
   */
  private View qqView;
  private View weixinView;
  private View weiboView;
  private View okView;
  private View cancelView;
  private View dataView;
  private View changePwdView;
  private View destroyView;

  @UiThread
  public ActivityBindUser_ViewBinding(ActivityBindUser activityBindUserActivity) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // window.
    this(activityBindUserActivity, activityBindUserActivity.getWindow().getDecorView());
  }

  @UiThread
  public ActivityBindUser_ViewBinding(final ActivityBindUser activityBindUserActivity, View source) {
    this.target = activityBindUserActivity;

    // A missing id or a view of another type fails with an exception quoting the given field
    // description.
    activityBindUserActivity.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    // One lookup serves both the field and the click target: the view is cast to TextView for the
    // field and kept as qqView for unbind.
    View view = Utils.findRequiredView(source, R.id.activity_bind_qq, "field 'mBindQQ' and method 'onViewClicked'");
    activityBindUserActivity.mBindQQ = Utils.castView(view, R.id.activity_bind_qq, "field 'mBindQQ'", TextView.class);
    qqView = view;
    // Debouncing listeners share one enabled flag, so after any click, further clicks on these
    // views are ignored until the re-enable posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activityBindUserActivity.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.activity_bind_weixin, "field 'mBindWeiXin' and method 'onViewClicked'");
    activityBindUserActivity.mBindWeiXin = Utils.castView(view, R.id.activity_bind_weixin, "field 'mBindWeiXin'", TextView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activityBindUserActivity.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.activity_bind_weibo, "field 'mBindWeiBo' and method 'onViewClicked'");
    activityBindUserActivity.mBindWeiBo = Utils.castView(view, R.id.activity_bind_weibo, "field 'mBindWeiBo'", TextView.class);
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activityBindUserActivity.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.com_dialog_ok, "field 'okButton' and method 'onViewClicked'");
    activityBindUserActivity.okButton = Utils.castView(view, R.id.com_dialog_ok, "field 'okButton'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activityBindUserActivity.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.com_dialog_cancel, "field 'cancelButton' and method 'onViewClicked'");
    activityBindUserActivity.cancelButton = Utils.castView(view, R.id.com_dialog_cancel, "field 'cancelButton'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activityBindUserActivity.onViewClicked(clicked);
      }
    });

    // Display-only views: each is assigned to its field, with no listener and no copy kept here.
    activityBindUserActivity.contentDialog = Utils.findRequiredViewAsType(source, R.id.com_dialog_text, "field 'contentDialog'", TextView.class);
    activityBindUserActivity.mComDialog = Utils.findRequiredViewAsType(source, R.id.com_dialog_view, "field 'mComDialog'", LinearLayout.class);
    activityBindUserActivity.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", XCRoundImageView.class);
    activityBindUserActivity.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    activityBindUserActivity.tvNowUser = Utils.findRequiredViewAsType(source, R.id.tv_now_user, "field 'tvNowUser'", TextView.class);
    activityBindUserActivity.tvNowUserNum = Utils.findRequiredViewAsType(source, R.id.tv_now_user_num, "field 'tvNowUserNum'", TextView.class);
    activityBindUserActivity.tvChangePwd = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
    activityBindUserActivity.tvUserDestroy = Utils.findRequiredViewAsType(source, R.id.tv_user_destroy, "field 'tvUserDestroy'", TextView.class);
    activityBindUserActivity.tvThirdParty = Utils.findRequiredViewAsType(source, R.id.tv_third_party, "field 'tvThirdParty'", TextView.class);
    // Click-only rows with no field in the activity; only the listener and the reference for
    // unbind are kept.
    view = Utils.findRequiredView(source, R.id.ll_user_data, "method 'onViewClicked'");
    dataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activityBindUserActivity.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "method 'onViewClicked'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activityBindUserActivity.onViewClicked(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_user_destroy, "method 'onViewClicked'");
    destroyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activityBindUserActivity.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ActivityBindUser activityBindUserActivity = this.target;
    // Clearing target first makes any second unbind call throw here before touching views.
    if (activityBindUserActivity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so that nothing bound here stays reachable from the
    // activity after unbinding.
    activityBindUserActivity.title = null;
    activityBindUserActivity.mBindQQ = null;
    activityBindUserActivity.mBindWeiXin = null;
    activityBindUserActivity.mBindWeiBo = null;
    activityBindUserActivity.okButton = null;
    activityBindUserActivity.cancelButton = null;
    activityBindUserActivity.contentDialog = null;
    activityBindUserActivity.mComDialog = null;
    activityBindUserActivity.ivUserImg = null;
    activityBindUserActivity.tvUserName = null;
    activityBindUserActivity.tvNowUser = null;
    activityBindUserActivity.tvNowUserNum = null;
    activityBindUserActivity.tvChangePwd = null;
    activityBindUserActivity.tvUserDestroy = null;
    activityBindUserActivity.tvThirdParty = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    qqView.setOnClickListener(null);
    qqView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    dataView.setOnClickListener(null);
    dataView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    destroyView.setOnClickListener(null);
    destroyView = null;
  }
}
