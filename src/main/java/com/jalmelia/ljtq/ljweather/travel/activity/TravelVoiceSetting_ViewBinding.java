/*
 * Binds the title bar, the three switch images and the label list of TravelVoiceSetting by id.
 * Each switch image also gets a debouncing click listener that forwards to the activity's
 * onViewClicked. The clicked views are kept in their own fields so unbind can remove those
 * listeners after nulling the activity's fields. The one-argument constructor uses the window's
 * decor view as the root, and a second unbind throws.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;

public class TravelVoiceSetting_ViewBinding implements Unbinder {
  private TravelVoiceSetting target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View setting1ClickView;
  private View setting2ClickView;
  private View setting3ClickView;

  public TravelVoiceSetting_ViewBinding(TravelVoiceSetting target) {
    // The content view must be set first, because every lookup is required.
    this(target, target.getWindow().getDecorView());
  }

  public TravelVoiceSetting_ViewBinding(final TravelVoiceSetting target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", TitleBar.class);
    View view;
    // Found as a plain View first, because the same view gets a listener; castView then checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_travel_voice_setting1, "field 'setting1' and method 'onViewClicked'");
    target.setting1 = Utils.castView(view, R.id.iv_travel_voice_setting1, "field 'setting1'", ImageView.class);
    setting1ClickView = view;
    // ButterKnife's debouncing listener ignores a click that comes in right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onViewClicked can tell the three switches apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_travel_voice_setting2, "field 'setting2' and method 'onViewClicked'");
    target.setting2 = Utils.castView(view, R.id.iv_travel_voice_setting2, "field 'setting2'", ImageView.class);
    setting2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_travel_voice_setting3, "field 'setting3' and method 'onViewClicked'");
    target.setting3 = Utils.castView(view, R.id.iv_travel_voice_setting3, "field 'setting3'", ImageView.class);
    setting3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list has no click binding, so it uses a single typed lookup.
    target.rvTravelSetting = Utils.findRequiredViewAsType(source, R.id.rv_travel_setting, "field 'rvTravelSetting'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TravelVoiceSetting target = this.target;
    // Stops a repeated unbind, since the fields and listeners were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.setting1 = null;
    target.setting2 = null;
    target.setting3 = null;
    target.rvTravelSetting = null;

    // Removing the listeners means the views can no longer call onViewClicked on an unbound
    // activity.
    setting1ClickView.setOnClickListener(null);
    setting1ClickView = null;
    setting2ClickView.setOnClickListener(null);
    setting2ClickView = null;
    setting3ClickView.setOnClickListener(null);
    setting3ClickView = null;
  }
}
