/*
 * Connects a BoutiqueLineDayFragment to its inflated layout. The constructor looks up each view by
 * id, casts it, stores it in the fragment's fields, and wires four text views to the fragment's
 * onViewClicked. unbind reverses this: it clears every field and detaches the four listeners. The
 * constructor runs once after the layout is inflated and unbind runs once when that view goes
 * away; a second unbind throws.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.jalmelia.ljtq.ljweather.R;

public class BoutiqueLineDayFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind, which uses its null value to detect
   * a repeated call.
   */
  private BoutiqueLineDayFragment target;

  /**
   * Kept only so unbind can remove this view's click listener, because the anonymous listener
   * captures target and would otherwise keep the fragment reachable from the view.
   */
  private View tvWeatherWarnView;

  private View tvRouteWarnView;

  private View tvRainfallView;

  private View tvLandscapeView;

  public BoutiqueLineDayFragment_ViewBinding(final BoutiqueLineDayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field when the id is missing
    // from source or the view has another class, so a layout change fails here instead of later
    // with a null field.
    target.clBoutiqueLineDetailStartNavigation = Utils.findRequiredViewAsType(source, R.id.cl_boutique_line_detail_start_navigation, "field 'clBoutiqueLineDetailStartNavigation'", ConstraintLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    // Clickable views are found untyped first, so the same View can take both the cast field value
    // and the listener; the quoted text names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_weather_warn, "field 'tv_weather_warn' and method 'onViewClicked'");
    target.tv_weather_warn = Utils.castView(view, R.id.tv_weather_warn, "field 'tv_weather_warn'", TextView.class);
    tvWeatherWarnView = view;
    // DebouncingOnClickListener drops taps that come right after one it has just passed on, so a
    // double tap reaches onViewClicked once. The tapped view v is passed through, so the shared
    // handler can tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View v) {
       target.onViewClicked(v);
     }
    });
    view = Utils.findRequiredView(source, R.id.tv_route_warn, "field 'tv_route_warn' and method 'onViewClicked'");
    target.tv_route_warn = Utils.castView(view, R.id.tv_route_warn, "field 'tv_route_warn'", TextView.class);
    tvRouteWarnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View v) {
       target.onViewClicked(v);
     }
    });
    view = Utils.findRequiredView(source, R.id.tv_rainfall, "field 'tv_rainfall' and method 'onViewClicked'");
    target.tv_rainfall = Utils.castView(view, R.id.tv_rainfall, "field 'tv_rainfall'", TextView.class);
    tvRainfallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View v) {
       target.onViewClicked(v);
     }
    });
    view = Utils.findRequiredView(source, R.id.tv_landscape, "field 'tv_landscape' and method 'onViewClicked'");
    target.tv_landscape = Utils.castView(view, R.id.tv_landscape, "field 'tv_landscape'", TextView.class);
    tvLandscapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
     @Override
     public void doClick(View v) {
       target.onViewClicked(v);
     }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.iv_tip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'iv_tip'", ImageView.class);
    target.tv_tip_name = Utils.findRequiredViewAsType(source, R.id.tv_tip_name, "field 'tv_tip_name'", TextView.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.cvSummary = Utils.findRequiredViewAsType(source, R.id.cv_summary, "field 'cvSummary'", CardView.class);
    target.expand_layout = Utils.findRequiredViewAsType(source, R.id.expand_layout, "field 'expand_layout'", ExpandableTextView.class);
    // The field lv_point is filled from the id ll_point; the two names differ, so renaming either
    // side must keep this pairing.
    target.lv_point = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'lv_point'", LinearLayout.class);
    target.clVip = Utils.findRequiredViewAsType(source, R.id.cl_vip, "field 'clVip'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BoutiqueLineDayFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clBoutiqueLineDetailStartNavigation = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_distance = null;
    target.tv_weather_warn = null;
    target.tv_route_warn = null;
    target.tv_rainfall = null;
    target.tv_landscape = null;
    target.tv_tip = null;
    target.iv_tip = null;
    target.tv_tip_name = null;
    target.iv_vip = null;
    target.cvSummary = null;
    target.expand_layout = null;
    target.lv_point = null;
    target.clVip = null;

    // The four saved views still hold listeners that reference the fragment, so these are detached
    // here after the fields are cleared.
    tvWeatherWarnView.setOnClickListener(null);
    tvWeatherWarnView = null;
    tvRouteWarnView.setOnClickListener(null);
    tvRouteWarnView = null;
    tvRainfallView.setOnClickListener(null);
    tvRainfallView = null;
    tvLandscapeView.setOnClickListener(null);
    tvLandscapeView = null;
  }
}
