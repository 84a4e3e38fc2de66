/*
 * Looks up the three views HistorySeatFragment uses by id in its layout and stores them in its
 * fields; unbind nulls them again.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class HistorySeatFragment_ViewBinding implements Unbinder {
  private HistorySeatFragment target;

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing from source or the
   * view is of another class; the quoted field text goes into that message.
   */
  @UiThread
  public HistorySeatFragment_ViewBinding(HistorySeatFragment target, View source) {
    this.target = target;

    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.seatList = Utils.findRequiredViewAsType(source, R.id.seat_list, "field 'seatList'", RecyclerView.class);
    target.clNoData = Utils.findRequiredViewAsType(source, R.id.cl_no_data, "field 'clNoData'", ConstraintLayout.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistorySeatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRefresh = null;
    target.seatList = null;
    target.clNoData = null;
  }
}
