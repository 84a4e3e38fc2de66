/*
 * Binds the title bar, tab strip and pager of BoutiqueLineWarningActivity to its fields by
 * required resource-id lookups, and unbind sets them back to null; no click handlers are wired
 * here.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.ViewPagerMap;

public class BoutiqueLineWarningActivity_ViewBinding implements Unbinder {
  private BoutiqueLineWarningActivity target;

  public BoutiqueLineWarningActivity_ViewBinding(BoutiqueLineWarningActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BoutiqueLineWarningActivity_ViewBinding(BoutiqueLineWarningActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", TitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerMap = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPagerMap'", ViewPagerMap.class);
  }

  @Override
  public void unbind() {
    BoutiqueLineWarningActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPagerMap = null;
  }
}
