/*
 * Finds SplashTravelActivity's pager, start button and five indicator dots by resource id and
 * assigns them to the activity's fields. No listeners are attached here. unbind nulls those fields
 * once and throws if called again.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;

public class SplashTravelActivity_ViewBinding implements Unbinder {
  private SplashTravelActivity target;

  @UiThread
  public SplashTravelActivity_ViewBinding(SplashTravelActivity target) {
    // The decor view as root means lookups cover the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashTravelActivity_ViewBinding(SplashTravelActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another type, naming the field
    // in the message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.viewpagerPoint1 = Utils.findRequiredViewAsType(source, R.id.viewpager_point1, "field 'viewpagerPoint1'", ImageView.class);
    target.viewpagerPoint2 = Utils.findRequiredViewAsType(source, R.id.viewpager_point2, "field 'viewpagerPoint2'", ImageView.class);
    target.viewpagerPoint3 = Utils.findRequiredViewAsType(source, R.id.viewpager_point3, "field 'viewpagerPoint3'", ImageView.class);
    target.viewpagerPoint4 = Utils.findRequiredViewAsType(source, R.id.viewpager_point4, "field 'viewpagerPoint4'", ImageView.class);
    target.viewpagerPoint5 = Utils.findRequiredViewAsType(source, R.id.viewpager_point5, "field 'viewpagerPoint5'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashTravelActivity target = this.target;
    // Clearing the target first makes any repeated unbind fail here rather than touch released
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tvStart = null;
    target.viewpagerPoint1 = null;
    target.viewpagerPoint2 = null;
    target.viewpagerPoint3 = null;
    target.viewpagerPoint4 = null;
    target.viewpagerPoint5 = null;
  }
}
