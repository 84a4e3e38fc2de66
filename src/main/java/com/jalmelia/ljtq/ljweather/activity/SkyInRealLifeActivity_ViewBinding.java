/*
 * Attaches the views of an inflated layout to the view fields of a SkyInRealLifeActivity and later
 * detaches them. The constructor looks up each resource id under a root view and assigns the
 * result to the matching field. unbind clears the same fields and works only once per binding. The
 * one-argument constructor takes the activity window's decor view as root, so it must run after
 * the content view has been set.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.view.SkyDistanceRangeView;

public class SkyInRealLifeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private SkyInRealLifeActivity target;

  @UiThread
  public SkyInRealLifeActivity_ViewBinding(SkyInRealLifeActivity target) {
    // Delegates with the window's decor view, which contains the content view, so each id is
    // searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkyInRealLifeActivity_ViewBinding(SkyInRealLifeActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent or the view
    // is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails at binding time, not later at first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title,"field 'title'", TitleBar.class);
    target.llSkyLocation = Utils.findRequiredViewAsType(source, R.id.ll_sky_location,"field 'llSkyLocation'", LinearLayout.class);
    target.tvSkyLocation = Utils.findRequiredViewAsType(source, R.id.tv_sky_location,"field 'tvSkyLocation'", TextView.class);
    target.tvSkyFilter = Utils.findRequiredViewAsType(source, R.id.tv_sky_filter,"field 'tvSkyFilter'", TextView.class);
    target.rvSkyCategory = Utils.findRequiredViewAsType(source, R.id.rv_sky_category,"field 'rvSkyCategory'", RecyclerView.class);
    // The overlay and scrim are bound as plain View, so no class check is made for these two.
    target.flSkyFilterOverlay = Utils.findRequiredView(source, R.id.fl_sky_filter_overlay,"field 'flSkyFilterOverlay'");
    target.viewSkyFilterScrim = Utils.findRequiredView(source, R.id.view_sky_filter_scrim,"field 'viewSkyFilterScrim'");
    target.rvSkyFilterTime = Utils.findRequiredViewAsType(source, R.id.rv_sky_filter_time,"field 'rvSkyFilterTime'", RecyclerView.class);
    target.tvSkyFilterTimeCategory = Utils.findRequiredViewAsType(source, R.id.tv_sky_filter_time_category,"field 'tvSkyFilterTimeCategory'", TextView.class);
    target.tvSkyFilterDistanceMin = Utils.findRequiredViewAsType(source, R.id.tv_sky_filter_distance_min,"field 'tvSkyFilterDistanceMin'", TextView.class);
    target.tvSkyFilterDistanceMax = Utils.findRequiredViewAsType(source, R.id.tv_sky_filter_distance_max,"field 'tvSkyFilterDistanceMax'", TextView.class);
    target.skyDistanceRange = Utils.findRequiredViewAsType(source, R.id.sky_distance_range,"field 'skyDistanceRange'", SkyDistanceRangeView.class);
    target.btnSkyFilterReset = Utils.findRequiredViewAsType(source, R.id.btn_sky_filter_reset,"field 'btnSkyFilterReset'", TextView.class);
    target.btnSkyFilterComplete = Utils.findRequiredViewAsType(source, R.id.btn_sky_filter_complete,"field 'btnSkyFilterComplete'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sky_tab_layout,"field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.sky_view_pager,"field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyInRealLifeActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding also drops its own reference to the activity.
    this.target = null;

    // After these assignments every bound field is null, so the activity must not touch these
    // views once unbind has run.
    target.title = null;
    target.llSkyLocation = null;
    target.tvSkyLocation = null;
    target.tvSkyFilter = null;
    target.rvSkyCategory = null;
    target.flSkyFilterOverlay = null;
    target.viewSkyFilterScrim = null;
    target.rvSkyFilterTime = null;
    target.tvSkyFilterTimeCategory = null;
    target.tvSkyFilterDistanceMin = null;
    target.tvSkyFilterDistanceMax = null;
    target.skyDistanceRange = null;
    target.btnSkyFilterReset = null;
    target.btnSkyFilterComplete = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
