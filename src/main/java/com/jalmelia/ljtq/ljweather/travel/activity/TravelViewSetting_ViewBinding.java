/*
 * Binds the title bar, the switch image and the clickable voice-settings row of TravelViewSetting
 * by id, and nulls them on unbind. The one-argument constructor uses the window's decor view as
 * the root. A second unbind throws.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class TravelViewSetting_ViewBinding implements Unbinder {
  private TravelViewSetting target;

  public TravelViewSetting_ViewBinding(TravelViewSetting target) {
    // The activity's content must already be set, because every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  public TravelViewSetting_ViewBinding(TravelViewSetting target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", TitleBar.class);
    target.ivSettingButton = Utils.findRequiredViewAsType(source, R.id.iv_setting_button, "field 'ivSettingButton'", ImageView.class);
    target.clTravelBaseSetting = Utils.findRequiredViewAsType(source, R.id.cl_travel_base_setting, "field 'clTravelBaseSetting'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TravelViewSetting target = this.target;
    // Refuses a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivSettingButton = null;
    target.clTravelBaseSetting = null;
  }
}
