/*
 * Looks up eight views of LandscapeBottomActivity's layout by id and stores each one, cast to its
 * expected type, in the activity's matching field. unbind later sets all eight fields back to
 * null. The two constructors let a caller bind either against the activity's whole window or
 * against any root view it passes in.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.jalmelia.ljtq.ljweather.R;

public class LandscapeBottomActivity_ViewBinding implements Unbinder {
  private LandscapeBottomActivity target;

  /**
   * Binds against the window's decor view, so every id only has to exist somewhere in the
   * activity's view tree.
   */
  public LandscapeBottomActivity_ViewBinding(LandscapeBottomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LandscapeBottomActivity_ViewBinding(LandscapeBottomActivity target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the named class. A layout
    // that drops one of these ids therefore fails at bind time, not later through a null field.
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.mapBottomList = Utils.findRequiredViewAsType(source, R.id.map_bottom_list, "field 'mapBottomList'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.map_bottom_header, "field 'header'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.handle = Utils.findRequiredViewAsType(source, R.id.map_bottom_handle, "field 'handle'", RelativeLayout.class);
    target.ivCloseList = Utils.findRequiredViewAsType(source, R.id.iv_close_list, "field 'ivCloseList'", ImageView.class);
    target.ivNewSeatPush = Utils.findRequiredViewAsType(source, R.id.iv_new_seat_push, "field 'ivNewSeatPush'", ImageView.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LandscapeBottomActivity target = this.target;
    // Nulling target first means a second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingUpPanelLayout = null;
    target.mapBottomList = null;
    target.header = null;
    target.title = null;
    target.handle = null;
    target.ivCloseList = null;
    target.ivNewSeatPush = null;
    target.dragView = null;
  }
}
