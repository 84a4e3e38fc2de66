/*
 * Looks up the fragment's refresh layout and recycler view in the given root view and assigns them
 * to its fields; unbind nulls both fields again.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class SkyInRealLifeFragment_ViewBinding implements Unbinder {
  private SkyInRealLifeFragment target;

  @UiThread
  public SkyInRealLifeFragment_ViewBinding(SkyInRealLifeFragment target, View source) {
    this.target = target;

    // Fails with the quoted field name if the id is missing or has the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sky_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sky_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyInRealLifeFragment target = this.target;
    // Calling unbind a second time throws, because the target reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
