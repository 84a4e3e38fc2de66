/*
 * Looks up the title bar and both lists by id inside a source view and assigns them to the
 * matching fields of a TravelSettingSettingActivity, then clears them on unbind. Binding must
 * happen before initData touches these fields, and unbind is allowed only once per binding.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class TravelSettingSettingActivity_ViewBinding implements Unbinder {
  private TravelSettingSettingActivity target;

  public TravelSettingSettingActivity_ViewBinding(TravelSettingSettingActivity target) {
    // Uses the window's decor view as the root to search, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public TravelSettingSettingActivity_ViewBinding(TravelSettingSettingActivity target,
      View source) {
    this.target = target;

    // Fails with an error naming the quoted field if the view is missing or has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.rvTravelSetting = Utils.findRequiredViewAsType(source, R.id.rv_travel_setting, "field 'rvTravelSetting'", RecyclerView.class);
    target.rvTravelBaseSetting = Utils.findRequiredViewAsType(source, R.id.rv_travel_base_setting, "field 'rvTravelBaseSetting'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TravelSettingSettingActivity target = this.target;
    // Having cleared target on the first call, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvTravelSetting = null;
    target.rvTravelBaseSetting = null;
  }
}
