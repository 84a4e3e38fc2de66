/*
 * Fills the fragment's tab layout and list fields by id from the inflated view and sets them back
 * to null on unbind; a missing view, or one of the wrong type, throws at bind time.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmelia.ljtq.ljweather.R;

public class TravelMapFragment_ViewBinding implements Unbinder {
  private TravelMapFragment target;

  public TravelMapFragment_ViewBinding(TravelMapFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TravelMapFragment target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
  }
}
