/*
 * Butter Knife binding that looks up the activity's WebView and no-data layout by id and assigns
 * them to its fields. unbind clears those fields and may run only once.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;

public class PayWebActivity_ViewBinding implements Unbinder {
  private PayWebActivity target;

  @UiThread
  public PayWebActivity_ViewBinding(PayWebActivity target) {
    // With no source view given, it searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWebActivity_ViewBinding(PayWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_pay_web, "field 'webView'", WebView.class);
    target.fragmentMapNodata = Utils.findRequiredViewAsType(source, R.id.fragment_map_nodata, "field 'fragmentMapNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWebActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.webView = null;
    target.fragmentMapNodata = null;
  }
}
