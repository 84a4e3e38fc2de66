/*
 * Looks up the plan detail screen's views inside a root view, stores them in the activity's
 * fields, and sends clicks from the plan card, btn_delete and btn_null to the activity's
 * onViewClicked. Every lookup is required, so the constructor must run after the layout is set,
 * and a missing view throws immediately. The three clickable views are kept in fields so that
 * unbind can detach their listeners. unbind may run only once.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class LinePlanDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here means the bindings are already gone.
   */
  private LinePlanDetailsActivity target;

  private View view7f090178;

  private View view7f090151;

  private View view7f0903ab;

  public LinePlanDetailsActivity_ViewBinding(LinePlanDetailsActivity target) {
    // Searches from the window's decor view, which covers the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public LinePlanDetailsActivity_ViewBinding(final LinePlanDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.tvLinePlanName = Utils.findRequiredViewAsType(source, R.id.tv_line_plan_name, "field 'tvLinePlanName'", TextView.class);
    target.tvLinePlanDistance = Utils.findRequiredViewAsType(source, R.id.tv_line_plan_distance, "field 'tvLinePlanDistance'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The card is both a field and a click target. It is found once, cast to CardView for the
    // field, then given the listener.
    view = Utils.findRequiredView(source, R.id.card_line_plan_details, "field 'cardLinePlanDetails' and method 'onViewClicked'");
    target.cardLinePlanDetails = Utils.castView(view, R.id.card_line_plan_details, "field 'cardLinePlanDetails'", CardView.class);
    view7f090178 = view;
    // The debouncing listener ignores any further click, on any view bound this way, until the
    // main thread has run again. A double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLinePlanDetails = Utils.findRequiredViewAsType(source, R.id.rv_line_plan_details, "field 'rvLinePlanDetails'", RecyclerView.class);
    target.clNull = Utils.findRequiredViewAsType(source, R.id.cl_null, "field 'clNull'", ConstraintLayout.class);
    target.clDelete = Utils.findRequiredViewAsType(source, R.id.cl_delete, "field 'clDelete'", ConstraintLayout.class);
    target.tvDeleteSelect = Utils.findRequiredViewAsType(source, R.id.tv_delete_select, "field 'tvDeleteSelect'", TextView.class);
    // btn_delete and btn_null have no fields in the activity. They are found only to attach the
    // shared handler, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_null, "method 'onViewClicked'");
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LinePlanDetailsActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvLinePlanName = null;
    target.tvLinePlanDistance = null;
    target.refreshLayout = null;
    target.cardLinePlanDetails = null;
    target.rvLinePlanDetails = null;
    target.clNull = null;
    target.clDelete = null;
    target.tvDeleteSelect = null;

    // Removing the listeners drops their references to the activity.
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
  }
}
