/*
 * Connects LocationActivity's root layout field to its view and clears it again in unbind. The
 * lookup throws if the view is missing, and unbind may run only once.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    target.activity_location = Utils.findRequiredViewAsType(source, R.id.activity_location, "field 'activity_location'", ConstraintLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // Nulling target before clearing the field makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_location = null;
  }
}
