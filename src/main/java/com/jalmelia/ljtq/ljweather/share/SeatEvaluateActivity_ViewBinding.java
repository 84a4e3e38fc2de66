/*
 * Binds the five views of SeatEvaluateActivity by id into its fields and clears them again in
 * unbind.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.RatingBar;

public class SeatEvaluateActivity_ViewBinding implements Unbinder {
  private SeatEvaluateActivity target;

  @UiThread
  public SeatEvaluateActivity_ViewBinding(SeatEvaluateActivity target) {
    // Without an explicit root, the views are looked up under the window's decor view, so the
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeatEvaluateActivity_ViewBinding(SeatEvaluateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, which names the field
    // in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.sharePublishTv = Utils.findRequiredViewAsType(source, R.id.share_publish_tv, "field 'sharePublishTv'", TextView.class);
    target.shareContentEt = Utils.findRequiredViewAsType(source, R.id.share_content_et, "field 'shareContentEt'", EditText.class);
    target.shareContentNum = Utils.findRequiredViewAsType(source, R.id.share_write_num, "field 'shareContentNum'", TextView.class);
    target.rbCameraStandStar = Utils.findRequiredViewAsType(source, R.id.rb_camera_stand_star, "field 'rbCameraStandStar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatEvaluateActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.sharePublishTv = null;
    target.shareContentEt = null;
    target.shareContentNum = null;
    target.rbCameraStandStar = null;
  }
}
