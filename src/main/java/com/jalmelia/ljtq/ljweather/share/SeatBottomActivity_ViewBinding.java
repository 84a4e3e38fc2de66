/*
 * Butter Knife binder for SeatBottomActivity: it fills all ten @BindView fields from the given
 * root view and sets each back to null in unbind, which may run only once.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.jalmelia.ljtq.ljweather.R;

public class SeatBottomActivity_ViewBinding implements Unbinder {
  private SeatBottomActivity target;

  @UiThread
  public SeatBottomActivity_ViewBinding(SeatBottomActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeatBottomActivity_ViewBinding(SeatBottomActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not the expected type, so a layout edit that drops or retypes a view fails here rather than
    // later.
    target.slidingUpPanelLayout = (SlidingUpPanelLayout) Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.mapBottomList = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.map_bottom_list, "field 'mapBottomList'", RecyclerView.class);
    target.header = (TextView) Utils.findRequiredViewAsType(source, R.id.map_bottom_header, "field 'header'", TextView.class);
    target.layout_bottom = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.layout_common_toolbar, "field 'layout_bottom'", ConstraintLayout.class);
    target.handle = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.map_bottom_handle, "field 'handle'", RelativeLayout.class);
    target.back = (AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'back'", AppCompatImageView.class);
    // Bound like the others even though the activity's shown code never reads it.
    target.toolbar_title = (AppCompatTextView) Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", AppCompatTextView.class);
    target.ivCloseList = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_close_list, "field 'ivCloseList'", ImageView.class);
    target.ivNewSeatPush = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_new_seat_push, "field 'ivNewSeatPush'", ImageView.class);
    // Also bound but not used by the activity's own code.
    target.dragView = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatBottomActivity target = this.target;
    // A second unbind throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's reference first means a failed second call leaves the activity's
    // fields untouched.
    this.target = null;

    // Nulling every field releases the views with the activity; any use of these fields after
    // unbind meets null.
    target.slidingUpPanelLayout = null;
    target.mapBottomList = null;
    target.header = null;
    target.layout_bottom = null;
    target.handle = null;
    target.back = null;
    target.toolbar_title = null;
    target.ivCloseList = null;
    target.ivNewSeatPush = null;
    target.dragView = null;
  }
}
