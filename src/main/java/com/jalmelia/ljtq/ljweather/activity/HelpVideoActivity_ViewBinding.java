/*
 * Attaches HelpVideoActivity's @BindView fields to views under a root view and clears them again
 * on unbind. findRequiredViewAsType looks up each id, casts the view to the field's type, and uses
 * the quoted field name in its error if the view is missing. unbind nulls the stored target first,
 * so a second call throws IllegalStateException.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.jalmelia.ljtq.ljweather.R;

public class HelpVideoActivity_ViewBinding implements Unbinder {
  private HelpVideoActivity target;

  @UiThread
  public HelpVideoActivity_ViewBinding(HelpVideoActivity target) {
    // The single-argument form uses the window's decor view as the root, so the layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpVideoActivity_ViewBinding(HelpVideoActivity target, View source) {
    this.target = target;

    target.helpVideo = Utils.findRequiredViewAsType(source, R.id.help_video, "field 'helpVideo'", JzvdStd.class);
    target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpVideoActivity target = this.target;
    // A repeated unbind fails loudly here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpVideo = null;
    target.flBack = null;
  }
}
