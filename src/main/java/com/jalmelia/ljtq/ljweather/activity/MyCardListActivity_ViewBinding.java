/*
 * Looks up three views of MyCardListActivity in a given root view and stores them in the
 * activity's fields, and unbind sets those fields back to null. The constructor has to run before
 * the activity uses the fields. unbind works once: it clears the stored target, so a second call
 * throws IllegalStateException.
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
 * Binds MyCardListActivity's view fields from activity_mycard_list.
 */
public class MyCardListActivity_ViewBinding implements Unbinder {
  private MyCardListActivity target;

  @UiThread
  public MyCardListActivity_ViewBinding(MyCardListActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type; the
    // quoted field name goes into the error message.
    target.viewPagerCard = Utils.findRequiredViewAsType(source, R.id.viewPager_card, "field 'viewPagerCard'", NoScrollViewPager.class);
    target.tabCard = Utils.findRequiredViewAsType(source, R.id.tab_card, "field 'tabCard'", SlidingTabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_card, "field 'title'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.viewPagerCard = null;
    target.tabCard = null;
    target.title = null;
  }
}
