/*
 * Looks up each widget that BoutiqueLineDetailActivity declares, by resource id under a root view,
 * and stores it in the activity's matching field. It also routes clicks on the start-navigation
 * text to the activity's onViewClicked. Every lookup is required, so the constructor fails if an
 * id is absent from the layout or its view has another class. unbind reverses the work by clearing
 * the fields and detaching the listener, and it can run only once per binding.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.demon.expandablelibrary.ExpandableTextView;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.BoutiqueLineScrollView;
import com.jalmelia.ljtq.ljweather.view.TravelAutoHeightViewPager;

public class BoutiqueLineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private BoutiqueLineDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to, after the
   * activity's field is already null.
   */
  private View startNavigationClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be set before
   * this runs.
   */
  public BoutiqueLineDetailActivity_ViewBinding(BoutiqueLineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoutiqueLineDetailActivity_ViewBinding(final BoutiqueLineDetailActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another class stops binding with an exception whose message names
    // the field, taken from the description string.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.dayTitle = Utils.findRequiredViewAsType(source, R.id.day_title, "field 'dayTitle'", TitleBar.class);
    target.rvBoutiqueLineDetail = Utils.findRequiredViewAsType(source, R.id.rv_boutique_line_detail, "field 'rvBoutiqueLineDetail'", RecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout1'", TabLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout2'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", TravelAutoHeightViewPager.class);
    target.clBoutiqueLineDetailHalfScreen = Utils.findRequiredViewAsType(source, R.id.cl_boutique_line_detail_half_screen, "field 'clBoutiqueLineDetailHalfScreen'", ConstraintLayout.class);
    View view;
    // The view is found once and used for both the typed field and the click handler, so the field
    // and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_start_navigation, "field 'tvStartNavigation' and method 'onViewClicked'");
    target.tvStartNavigation = Utils.castView(view, R.id.tv_start_navigation, "field 'tvStartNavigation'", TextView.class);
    startNavigationClickView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'cl'", CoordinatorLayout.class);
    target.tvBoutiqueLineTitle = Utils.findRequiredViewAsType(source, R.id.tv_boutique_line_title, "field 'tvBoutiqueLineTitle'", TextView.class);
    target.tvRouteDayNum = Utils.findRequiredViewAsType(source, R.id.tv_route_day_num, "field 'tvRouteDayNum'", TextView.class);
    target.tvLandscapeNum = Utils.findRequiredViewAsType(source, R.id.tv_landscape_num, "field 'tvLandscapeNum'", TextView.class);
    target.bls = Utils.findRequiredViewAsType(source, R.id.bls, "field 'bls'", BoutiqueLineScrollView.class);
    target.tvBoutiqueLineDescript = Utils.findRequiredViewAsType(source, R.id.tv_boutique_line_descript, "field 'tvBoutiqueLineDescript'", ExpandableTextView.class);
    target.ivBoutiqueLineDescript = Utils.findRequiredViewAsType(source, R.id.iv_boutique_line_descript, "field 'ivBoutiqueLineDescript'", ImageView.class);
  }

  @Override
  public void unbind() {
    BoutiqueLineDetailActivity target = this.target;
    // Reading target into a local first lets a second unbind be rejected before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.dayTitle = null;
    target.rvBoutiqueLineDetail = null;
    target.ivBg = null;
    target.tabLayout1 = null;
    target.tabLayout2 = null;
    target.viewPager = null;
    target.clBoutiqueLineDetailHalfScreen = null;
    target.tvStartNavigation = null;
    target.cl = null;
    target.tvBoutiqueLineTitle = null;
    target.tvRouteDayNum = null;
    target.tvLandscapeNum = null;
    target.bls = null;
    target.tvBoutiqueLineDescript = null;
    target.ivBoutiqueLineDescript = null;

    // Removing the listener drops the view's reference to the anonymous listener that holds the
    // activity.
    startNavigationClickView.setOnClickListener(null);
    startNavigationClickView = null;
  }
}
