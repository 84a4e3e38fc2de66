/*
 * Connects SeatSearchActivity to its layout. It looks up five views by id and stores them in the
 * activity's fields. It also sends taps on the search bar and on the history-delete view to
 * onViewClicked. unbind reverses this by nulling the fields and removing both listeners, and it
 * may run only once.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class SeatSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there as the already-unbound marker.
   */
  private SeatSearchActivity target;

  /**
   * Kept, like cityDelView, so unbind can remove the click listener.
   */
  private View searchSeatView;

  private View cityDelView;

  @UiThread
  public SeatSearchActivity_ViewBinding(SeatSearchActivity target) {
    // Searches under the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeatSearchActivity_ViewBinding(final SeatSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layout_refresh'", SmartRefreshLayout.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RecyclerView.class);
    target.seatList = Utils.findRequiredViewAsType(source, R.id.seat_List, "field 'seatList'", RecyclerView.class);
    target.ll_del_history = Utils.findRequiredViewAsType(source, R.id.ll_del_history, "field 'll_del_history'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search_seat, "method 'onViewClicked'");
    searchSeatView = view;
    // The debouncing listener ignores a tap that arrives right after another one, in addition to
    // the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_city_del, "method 'onViewClicked'");
    cityDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.layout_refresh = null;
    target.rlHistory = null;
    target.seatList = null;
    target.ll_del_history = null;

    searchSeatView.setOnClickListener(null);
    searchSeatView = null;
    cityDelView.setOnClickListener(null);
    cityDelView = null;
  }
}
