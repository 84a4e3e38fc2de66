/*
 * Fills and clears the activity's four view fields. The one-argument constructor searches the
 * window's decor view. findRequiredViewAsType finds each id under the source view, casts it to the
 * field's type and names the field in its error. unbind drops the target first and then nulls each
 * field.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class SeatByTagActivity_ViewBinding implements Unbinder {
  private SeatByTagActivity target;

  @UiThread
  public SeatByTagActivity_ViewBinding(SeatByTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeatByTagActivity_ViewBinding(SeatByTagActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", SmartRefreshLayout.class);
    target.seatList = Utils.findRequiredViewAsType(source, R.id.seat_list, "field 'seatList'", RecyclerView.class);
    target.mSendView = Utils.findRequiredViewAsType(source, R.id.activity_searchcity_sendview, "field 'mSendView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatByTagActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.layout_refresh = null;
    target.seatList = null;
    target.mSendView = null;
  }
}
