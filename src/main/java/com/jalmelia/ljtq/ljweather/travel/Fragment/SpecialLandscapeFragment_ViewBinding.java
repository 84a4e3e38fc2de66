/*
 * Binds two tab layouts, a view pager and the outer scroll view of a SpecialLandscapeFragment from
 * its inflated layout. Each lookup throws IllegalStateException when its id is missing or has the
 * wrong class. unbind clears the four fields once and throws on any later call.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.BoutiqueLineScrollView;

public class SpecialLandscapeFragment_ViewBinding implements Unbinder {
  private SpecialLandscapeFragment target;

  public SpecialLandscapeFragment_ViewBinding(SpecialLandscapeFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_index_tablayout, "field 'tabLayout'", TabLayout.class);
    // tabLayout and tabLayoutBig are two separate TabLayout views, found under
    // fragment_index_tablayout and its bigtext id.
    target.tabLayoutBig = Utils.findRequiredViewAsType(source, R.id.fragment_index_tablayout_bigtext, "field 'tabLayoutBig'", TabLayout.class);
    // The pager must be an AutoHeightViewPager in the layout, since the cast checks that class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_index_viewpager, "field 'viewPager'", AutoHeightViewPager.class);
    target.boutiqueLineScrollView = Utils.findRequiredViewAsType(source, R.id.sv_boutique_line_detail_day, "field 'boutiqueLineScrollView'", BoutiqueLineScrollView.class);
  }

  @Override
  public void unbind() {
    SpecialLandscapeFragment target = this.target;
    // target is cleared before the fields, so the check above catches a repeated unbind even
    // though the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tabLayoutBig = null;
    target.viewPager = null;
    target.boutiqueLineScrollView = null;
  }
}
