/*
 * Assigns NavigationLogActivity's rvNavigationLog and titleBar fields from a view tree and clears
 * them on unbind; no click handlers are bound here. A missing or wrongly typed view fails during
 * binding, and unbinding twice throws.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class NavigationLogActivity_ViewBinding implements Unbinder {
  private NavigationLogActivity target;

  @UiThread
  public NavigationLogActivity_ViewBinding(NavigationLogActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationLogActivity_ViewBinding(NavigationLogActivity target, View source) {
    this.target = target;

    target.rvNavigationLog = Utils.findRequiredViewAsType(source, R.id.rv_navigation_log, "field 'rvNavigationLog'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    NavigationLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails the null check.
    this.target = null;

    target.rvNavigationLog = null;
    target.titleBar = null;
  }
}
