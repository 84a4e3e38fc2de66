/*
 * Connects the activity's view fields to the views in its layout by id. The one-argument
 * constructor uses the window's decor view as the root; every lookup is required, so a missing id
 * or a wrong view type throws at bind time. unbind clears the fields and may run only once.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class SkyInRealLifeOfficialDetailActivity_ViewBinding implements Unbinder {
  private SkyInRealLifeOfficialDetailActivity target;

  @UiThread
  public SkyInRealLifeOfficialDetailActivity_ViewBinding(
      SkyInRealLifeOfficialDetailActivity target) {
    // Searches the whole window, so it must be called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkyInRealLifeOfficialDetailActivity_ViewBinding(
      SkyInRealLifeOfficialDetailActivity target, View source) {
    this.target = target;

    // Each lookup passes a field description that is used in the error message when the id is
    // missing or has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_sky_official_title, "field 'tvTitle'", TextView.class);
    target.tvTodayHint = Utils.findRequiredViewAsType(source, R.id.tv_sky_official_today_hint, "field 'tvTodayHint'", TextView.class);
    // flHero and layoutKeypoints take any View, so no type check is applied to them.
    target.flHero = Utils.findRequiredView(source, R.id.fl_sky_official_hero, "field 'flHero'");
    target.vpHero = Utils.findRequiredViewAsType(source, R.id.vp_sky_official_hero, "field 'vpHero'", ViewPager2.class);
    target.tvHourLabel = Utils.findRequiredViewAsType(source, R.id.tv_sky_official_hour_label, "field 'tvHourLabel'", TextView.class);
    target.layoutKeypoints = Utils.findRequiredView(source, R.id.layout_sky_official_keypoints, "field 'layoutKeypoints'");
    target.tvSampleTitle = Utils.findRequiredViewAsType(source, R.id.tv_sky_official_sample_title, "field 'tvSampleTitle'", TextView.class);
    target.tvSampleHint = Utils.findRequiredViewAsType(source, R.id.tv_sky_official_sample_hint, "field 'tvSampleHint'", TextView.class);
    target.rvSamples = Utils.findRequiredViewAsType(source, R.id.rv_sky_official_samples, "field 'rvSamples'", RecyclerView.class);
    target.tvLiyouFab = Utils.findRequiredViewAsType(source, R.id.tv_sky_official_liyou_fab, "field 'tvLiyouFab'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_sky_official_detail, "field 'scrollView'", NestedScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SkyInRealLifeOfficialDetailActivity target = this.target;
    // A second call finds target already null and throws, which catches a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the views so the view tree can be released.
    target.title = null;
    target.tvTitle = null;
    target.tvTodayHint = null;
    target.flHero = null;
    target.vpHero = null;
    target.tvHourLabel = null;
    target.layoutKeypoints = null;
    target.tvSampleTitle = null;
    target.tvSampleHint = null;
    target.rvSamples = null;
    target.tvLiyouFab = null;
    target.scrollView = null;
  }
}
