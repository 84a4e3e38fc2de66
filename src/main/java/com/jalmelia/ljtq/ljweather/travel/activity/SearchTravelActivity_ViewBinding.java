/*
 * Finds the views of SearchTravelActivity's layout, stores them in the activity's fields and
 * attaches click handlers, then undoes both in unbind. The two-argument constructor looks up each
 * view by resource id under the given root and casts it to the field's declared type. Five
 * clickable views get a debouncing listener that hands the clicked view to target.onViewClicked.
 * Those five views are also kept in this object's own fields, so unbind can detach their listeners
 * after it has nulled the activity's view fields. unbind works once per instance: a second call
 * throws.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.MyListView;

public class SearchTravelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that to detect a
   * repeated call.
   */
  private SearchTravelActivity target;

  /**
   * Each view7f... field holds one clickable view only so unbind can remove its listener; iv_back,
   * tv_clear_history and iv_map_location have no activity field and are reachable only through
   * these.
   */
  private View view7f090315;

  private View view7f0902dd;

  private View view7f0903ac;

  private View view7f090748;

  private View view7f0901e8;

  @UiThread
  public SearchTravelActivity_ViewBinding(SearchTravelActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTravelActivity_ViewBinding(final SearchTravelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // type; the quoted text names the field in that error.
    target.mapviewParent = Utils.findRequiredViewAsType(source, R.id.mapview_parent, "field 'mapviewParent'", FrameLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.travelViewpager = Utils.findRequiredViewAsType(source, R.id.travel_viewpager, "field 'travelViewpager'", ViewPager.class);
    target.travelPoints = Utils.findRequiredViewAsType(source, R.id.ll_travel_points, "field 'travelPoints'", LinearLayout.class);
    target.rvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rvSearchHistory'", RecyclerView.class);
    target.mapBottomList = Utils.findRequiredViewAsType(source, R.id.map_bottom_list, "field 'mapBottomList'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.suplSearchTravel = Utils.findRequiredViewAsType(source, R.id.supl_searchTravel, "field 'suplSearchTravel'", SlidingUpPanelLayout.class);
    target.clSearch = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'clSearch'", ConstraintLayout.class);
    // tv_search needs both a field and a listener, so it is found untyped first, then cast for the
    // field, and the same instance is kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view7f090315 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding; all five listeners
    // call the same onViewClicked with the clicked view as argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llClearHistory = Utils.findRequiredViewAsType(source, R.id.ll_clear_history, "field 'llClearHistory'", LinearLayout.class);
    target.historyRefresh = Utils.findRequiredViewAsType(source, R.id.history_refresh, "field 'historyRefresh'", SmartRefreshLayout.class);
    // Only a listener is bound here, so the lookup description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onViewClicked'");
    view7f0903ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_location, "method 'onViewClicked'");
    view7f090748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTravelActivity target = this.target;
    // The target is read into a local and cleared before the views are released, so a second
    // unbind hits this check instead of dereferencing nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views lets them be collected with the layout.
    target.mapviewParent = null;
    target.etSearch = null;
    target.travelViewpager = null;
    target.travelPoints = null;
    target.rvSearchHistory = null;
    target.mapBottomList = null;
    target.refreshLayout = null;
    target.suplSearchTravel = null;
    target.clSearch = null;
    target.tvSearch = null;
    target.ivSearchClose = null;
    target.llClearHistory = null;
    target.historyRefresh = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures the activity.
    view7f090315.setOnClickListener(null);
    view7f090315 = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
    view7f0903ac.setOnClickListener(null);
    view7f0903ac = null;
    view7f090748.setOnClickListener(null);
    view7f090748 = null;
  }
}
