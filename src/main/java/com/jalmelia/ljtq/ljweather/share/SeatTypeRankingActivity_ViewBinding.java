/*
 * Binds SeatTypeRankingActivity's title bar, refresh layout, tab strip and view pager from its
 * layout into its fields, and clears them in unbind, which throws if called twice. No click
 * handlers are wired.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class SeatTypeRankingActivity_ViewBinding implements Unbinder {
  private SeatTypeRankingActivity target;

  @UiThread
  public SeatTypeRankingActivity_ViewBinding(SeatTypeRankingActivity target) {
    // Searches under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeatTypeRankingActivity_ViewBinding(SeatTypeRankingActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the view is absent or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    // The layout_refresh field is bound to the layout_ranking_refresh id, not to an id of its own
    // name.
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.layout_ranking_refresh, "field 'layout_refresh'", SmartRefreshLayout.class);
    target.rankingTab = Utils.findRequiredViewAsType(source, R.id.ranking_tab, "field 'rankingTab'", SlidingTabLayout.class);
    target.rankingViewpager = Utils.findRequiredViewAsType(source, R.id.ranking_viewpager, "field 'rankingViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeatTypeRankingActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.layout_refresh = null;
    target.rankingTab = null;
    target.rankingViewpager = null;
  }
}
