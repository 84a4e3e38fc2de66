/*
 * Finds the warning list, the no-data panel and the scroll view in a LandscapeWarningFragment's
 * layout and stores them in its fields before its initView sizes and fills them. unbind nulls all
 * three fields and throws IllegalStateException if the binding was already cleared.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.BoutiqueLineScrollView;
import com.jalmelia.ljtq.ljweather.view.MyBehaviorListView;

public class LandscapeWarningFragment_ViewBinding implements Unbinder {
  private LandscapeWarningFragment target;

  public LandscapeWarningFragment_ViewBinding(LandscapeWarningFragment target, View source) {
    this.target = target;

    // The view under myList must be a MyBehaviorListView, because the cast checks against that
    // class and throws for a plain ListView.
    target.myList = Utils.findRequiredViewAsType(source, R.id.myList, "field 'myList'", MyBehaviorListView.class);
    target.clEarlyWarningNodata = Utils.findRequiredViewAsType(source, R.id.cl_early_warning_nodata, "field 'clEarlyWarningNodata'", ConstraintLayout.class);
    target.boutiqueLineScrollView = Utils.findRequiredViewAsType(source, R.id.sv_boutique_line_detail_day, "field 'boutiqueLineScrollView'", BoutiqueLineScrollView.class);
  }

  @Override
  public void unbind() {
    LandscapeWarningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myList = null;
    target.clEarlyWarningNodata = null;
    target.boutiqueLineScrollView = null;
  }
}
