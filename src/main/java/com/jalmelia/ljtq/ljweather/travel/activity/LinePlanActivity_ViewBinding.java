/*
 * Looks up every view the line plan list screen needs inside a root view, writes them into the
 * activity's fields, and sends clicks from six views to the activity's one onViewClicked handler.
 * The constructor must run after the activity's layout is set, because it finds views by id and
 * fails at once on any that are missing. Each clickable view is kept in its own field so that
 * unbind can detach its listener later. unbind undoes the binding once: it nulls the activity's
 * view fields and removes the listeners so the activity can be released.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class LinePlanActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null also marks the bindings as
   * already cleared.
   */
  private LinePlanActivity target;

  /**
   * The View fields below hold the clickable views only so that unbind can clear their listeners.
   * Nothing else reads them.
   */
  private View view7f090151;

  private View view7f0903ab;

  private View view7f0903aa;

  private View view7f09072d;

  private View view7f090183;

  private View view7f090255;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's whole window
   * hierarchy can be found.
   */
  public LinePlanActivity_ViewBinding(LinePlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id, or a view of the wrong class, throws immediately
   * instead of leaving a null field to fail later.
   */
  public LinePlanActivity_ViewBinding(final LinePlanActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.rvLinePlan = Utils.findRequiredViewAsType(source, R.id.rv_line_plan, "field 'rvLinePlan'", RecyclerView.class);
    target.clNull = Utils.findRequiredViewAsType(source, R.id.cl_null, "field 'clNull'", ConstraintLayout.class);
    target.clDelete = Utils.findRequiredViewAsType(source, R.id.cl_delete, "field 'clDelete'", ConstraintLayout.class);
    target.tvDeleteSelect = Utils.findRequiredViewAsType(source, R.id.tv_delete_select, "field 'tvDeleteSelect'", TextView.class);
    target.clCreateLinePlan = Utils.findRequiredViewAsType(source, R.id.cl_create_line_plan, "field 'clCreateLinePlan'", ConstraintLayout.class);
    target.tvCreateLinePlan = Utils.findRequiredViewAsType(source, R.id.tv_create_line_plan, "field 'tvCreateLinePlan'", TextView.class);
    target.etCreateLinePlan = Utils.findRequiredViewAsType(source, R.id.et_create_line_plan, "field 'etCreateLinePlan'", EditText.class);
    target.clCreateNewPlan = Utils.findRequiredViewAsType(source, R.id.card_line_plan, "field 'clCreateNewPlan'", CardView.class);
    // This button is both a field and a click target. It is found once as a plain View, then cast
    // for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.bt_create_line_plan, "field 'btCreateLinePlan' and method 'onViewClicked'");
    target.btCreateLinePlan = Utils.castView(view, R.id.bt_create_line_plan, "field 'btCreateLinePlan'", Button.class);
    view7f090151 = view;
    // ButterKnife's DebouncingOnClickListener ignores any further click, on any view bound this
    // way, until the main thread has run again. A quick double tap therefore calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    // These views have no field in the activity. They are found only to attach the shared click
    // handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_null, "method 'onViewClicked'");
    view7f0903aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view7f09072d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_create_new_plan, "method 'onViewClicked'");
    view7f090183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.null_close, "method 'onViewClicked'");
    view7f090255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LinePlanActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rvLinePlan = null;
    target.clNull = null;
    target.clDelete = null;
    target.tvDeleteSelect = null;
    target.clCreateLinePlan = null;
    target.tvCreateLinePlan = null;
    target.etCreateLinePlan = null;
    target.clCreateNewPlan = null;
    target.btCreateLinePlan = null;
    target.refresh_layout = null;

    // Removing the listeners stops these views from holding anonymous listeners that reference the
    // activity.
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903aa.setOnClickListener(null);
    view7f0903aa = null;
    view7f09072d.setOnClickListener(null);
    view7f09072d = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
  }
}
