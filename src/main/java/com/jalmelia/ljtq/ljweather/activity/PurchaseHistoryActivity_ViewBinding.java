/*
 * Looks up the title bar, tab layout and view pager of PurchaseHistoryActivity in the given root
 * view and assigns them to its fields; unbind sets them back to null. unbind works once, since it
 * clears the stored target and a second call throws IllegalStateException.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

/**
 * Binds PurchaseHistoryActivity's view fields from activity_purchase_history.
 */
public class PurchaseHistoryActivity_ViewBinding implements Unbinder {
  private PurchaseHistoryActivity target;

  @UiThread
  public PurchaseHistoryActivity_ViewBinding(PurchaseHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type, naming
    // the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.mTablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeated unbind fails at the check above.
    this.target = null;

    target.title = null;
    target.mTablayout = null;
    target.mViewPager = null;
  }
}
