/*
 * Wires LandscapeForecastActivity's layout to the activity. Twelve views are looked up by id into
 * the activity's fields, and eight views get a click listener that forwards to the activity's
 * single onViewClicked handler. Five views are both stored and clickable, while iv_location,
 * iv_back and fl_close_search are only clickable and never reach a field of the activity. The
 * binding keeps its own reference to each clickable view so that unbind can detach those listeners
 * after nulling the activity's fields. unbind may run once; a second call throws.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.MyListView;

public class LandscapeForecastActivity_ViewBinding implements Unbinder {
  private LandscapeForecastActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the seven View fields below
   * follow the same pattern.
   */
  private View tvSearchView;

  private View ivSearchCloseView;

  private View satelliteMapImgView;

  private View maskingView;

  private View ivLandscapeListView;

  private View ivLocationView;

  private View ivBackView;

  private View flCloseSearchView;

  public LandscapeForecastActivity_ViewBinding(LandscapeForecastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it. They call it directly rather than
   * through this.target, so a listener left in place after unbind would still reach the activity;
   * this is why unbind removes every listener.
   */
  public LandscapeForecastActivity_ViewBinding(final LandscapeForecastActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Splitting the lookup into findRequiredView and castView keeps the uncast view for the
    // listener while the typed result goes into the field. The description string names both uses
    // and appears in the exception if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // Every listener forwards to the same onViewClicked, so that method must tell the views apart
    // by id. The debouncing base ignores further clicks until its posted re-enable runs on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    ivSearchCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mapBottomList = Utils.findRequiredViewAsType(source, R.id.map_bottom_list, "field 'mapBottomList'", MyListView.class);
    target.llSwitchLandscapeForecast = Utils.findRequiredViewAsType(source, R.id.ll_switch_landscape_forecast, "field 'llSwitchLandscapeForecast'", LinearLayout.class);
    target.mapviewParent = Utils.findRequiredViewAsType(source, R.id.mapview_parent, "field 'mapviewParent'", FrameLayout.class);
    target.recyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerView_group, "field 'recyclerViewGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.satellite_map_img, "field 'satelliteMapImg' and method 'onViewClicked'");
    target.satelliteMapImg = Utils.castView(view, R.id.satellite_map_img, "field 'satelliteMapImg'", ImageView.class);
    satelliteMapImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.masking, "field 'masking' and method 'onViewClicked'");
    // masking is stored without a cast, so its field is a plain View.
    target.masking = view;
    maskingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_landscape_list, "field 'ivLandscapeList' and method 'onViewClicked'");
    target.ivLandscapeList = Utils.castView(view, R.id.iv_landscape_list, "field 'ivLandscapeList'", ImageView.class);
    ivLandscapeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field for this view: the description names only the method, and ivLocationView
    // is the binding's sole reference to it.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_close_search, "method 'onViewClicked'");
    flCloseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LandscapeForecastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.ivSearchClose = null;
    target.llSearch = null;
    target.refreshLayout = null;
    target.mapBottomList = null;
    target.llSwitchLandscapeForecast = null;
    target.mapviewParent = null;
    target.recyclerViewGroup = null;
    target.satelliteMapImg = null;
    target.masking = null;
    target.ivLandscapeList = null;

    // On a first unbind these fields cannot be null, because findRequiredView throws rather than
    // returning null. That is why the listener removal needs no null checks.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivSearchCloseView.setOnClickListener(null);
    ivSearchCloseView = null;
    satelliteMapImgView.setOnClickListener(null);
    satelliteMapImgView = null;
    maskingView.setOnClickListener(null);
    maskingView = null;
    ivLandscapeListView.setOnClickListener(null);
    ivLandscapeListView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flCloseSearchView.setOnClickListener(null);
    flCloseSearchView = null;
  }
}
