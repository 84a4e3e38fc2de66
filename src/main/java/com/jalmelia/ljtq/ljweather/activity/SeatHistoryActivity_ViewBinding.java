/*
 * Looks up the no-scroll view pager, its sliding tabs and the title bar of SeatHistoryActivity and
 * assigns them to its fields; unbind sets them back to null. unbind works once, because it clears
 * the stored target and a second call throws IllegalStateException.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;

/**
 * Binds the pager, its tabs and the title bar.
 */
public class SeatHistoryActivity_ViewBinding implements Unbinder {
  private SeatHistoryActivity target;

  @UiThread
  public SeatHistoryActivity_ViewBinding(SeatHistoryActivity target) {
    // Searches the activity's whole window, so it finds the views only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeatHistoryActivity_ViewBinding(SeatHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.title = null;
  }
}
