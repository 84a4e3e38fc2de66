/*
 * Looks up the warning icon, title and description views by id in the inflated layout and assigns
 * them to a HandDrawWarningFragment, whose initView then fills them. unbind clears the three
 * fields and throws if called a second time.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;

public class HandDrawWarningFragment_ViewBinding implements Unbinder {
  private HandDrawWarningFragment target;

  public HandDrawWarningFragment_ViewBinding(HandDrawWarningFragment target, View source) {
    this.target = target;

    target.ivWeatherWarning = Utils.findRequiredViewAsType(source, R.id.iv_weather_warning, "field 'ivWeatherWarning'", ImageView.class);
    target.tvPredictionTitle = Utils.findRequiredViewAsType(source, R.id.tv_prediction_title, "field 'tvPredictionTitle'", TextView.class);
    // The cast checks only for TextView, so any TextView subclass placed under expand_layout in
    // this layout is accepted.
    target.expandLayout = Utils.findRequiredViewAsType(source, R.id.expand_layout, "field 'expandLayout'", TextView.class);
  }

  @Override
  public void unbind() {
    HandDrawWarningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWeatherWarning = null;
    target.tvPredictionTitle = null;
    target.expandLayout = null;
  }
}
