/*
 * Binds the detail activity's view fields. The one-argument constructor searches the window's
 * decor view; the two-argument one looks up each id in the given source and assigns it, failing
 * when a view is missing or has the wrong type. unbind sets the same fields to null and works only
 * once, because it clears the target first and a second call throws.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class SkyInRealLifeSceneryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private SkyInRealLifeSceneryDetailActivity target;

  @UiThread
  public SkyInRealLifeSceneryDetailActivity_ViewBinding(
      SkyInRealLifeSceneryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkyInRealLifeSceneryDetailActivity_ViewBinding(
      SkyInRealLifeSceneryDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is absent or the view
    // is not of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_sky_scenery_title, "field 'tvTitle'", TextView.class);
    target.flHero = Utils.findRequiredViewAsType(source, R.id.fl_sky_scenery_hero, "field 'flHero'", FrameLayout.class);
    target.ivHero = Utils.findRequiredViewAsType(source, R.id.iv_sky_scenery_hero, "field 'ivHero'", ImageView.class);
    target.tvUpdateLabel = Utils.findRequiredViewAsType(source, R.id.tv_sky_scenery_update_label, "field 'tvUpdateLabel'", TextView.class);
    // The partner and keypoint containers are bound as plain View, so any view type is accepted
    // for them.
    target.layoutPartner = Utils.findRequiredView(source, R.id.layout_sky_scenery_partner, "field 'layoutPartner'");
    target.layoutKeypoints = Utils.findRequiredView(source, R.id.layout_sky_scenery_keypoints, "field 'layoutKeypoints'");
    target.tvSampleTitle = Utils.findRequiredViewAsType(source, R.id.tv_sky_scenery_sample_title, "field 'tvSampleTitle'", TextView.class);
    target.tvSampleHint = Utils.findRequiredViewAsType(source, R.id.tv_sky_scenery_sample_hint, "field 'tvSampleHint'", TextView.class);
    target.rvSamples = Utils.findRequiredViewAsType(source, R.id.rv_sky_scenery_samples, "field 'rvSamples'", RecyclerView.class);
    target.tvLiyouFab = Utils.findRequiredViewAsType(source, R.id.tv_sky_scenery_liyou_fab, "field 'tvLiyouFab'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SkyInRealLifeSceneryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.title = null;
    target.tvTitle = null;
    target.flHero = null;
    target.ivHero = null;
    target.tvUpdateLabel = null;
    target.layoutPartner = null;
    target.layoutKeypoints = null;
    target.tvSampleTitle = null;
    target.tvSampleHint = null;
    target.rvSamples = null;
    target.tvLiyouFab = null;
  }
}
