/*
 * Fills the three view fields of EarlyWarningActivity by resource id from a root view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as the root.
 * Because of this, the activity's content must already be set before the binding is created.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.ViewPagerMap;

public class EarlyWarningActivity_ViewBinding implements Unbinder {
  private EarlyWarningActivity target;

  public EarlyWarningActivity_ViewBinding(EarlyWarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarlyWarningActivity_ViewBinding(EarlyWarningActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is missing or the view has a
    // different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerMap = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPagerMap'", ViewPagerMap.class);
  }

  @Override
  public void unbind() {
    EarlyWarningActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPagerMap = null;
  }
}
