/*
 * Fills ReportWarningActivity's view fields from a view tree and routes clicks on btn_report,
 * cl_report_warning_time and cl_report_warning_distance to its onViewClicked. Each lookup is
 * required, so a missing id or a wrong view type fails while binding. The three clicked views are
 * also kept here, so unbind can detach their listeners after nulling every field; a second unbind
 * throws.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.LabelGridView;

public class ReportWarningActivity_ViewBinding implements Unbinder {
  private ReportWarningActivity target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View viewBtnReport;

  /**
   * Kept for the same reason, for the time row.
   */
  private View viewClReportWarningTime;

  /**
   * Kept for the same reason, for the distance row.
   */
  private View viewClReportWarningDistance;

  @UiThread
  public ReportWarningActivity_ViewBinding(ReportWarningActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportWarningActivity_ViewBinding(final ReportWarningActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", TitleBar.class);
    target.hlReportWarning = Utils.findRequiredViewAsType(source, R.id.hl_report_warning, "field 'hlReportWarning'", HorizontalListView.class);
    target.reportWarningGrid = Utils.findRequiredViewAsType(source, R.id.report_warning_grid, "field 'reportWarningGrid'", LabelGridView.class);
    target.tvNowLocation = Utils.findRequiredViewAsType(source, R.id.tv_now_location, "field 'tvNowLocation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.sharePhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'sharePhotoView'", RecyclerView.class);
    target.cl_warning_report = Utils.findRequiredViewAsType(source, R.id.cl_warning_report, "field 'cl_warning_report'", ConstraintLayout.class);
    // btn_report is both a field and a click source, so it is found once and then cast to TextView
    // for the field.
    view = Utils.findRequiredView(source, R.id.btn_report, "field 'btnReport' and method 'onViewClicked'");
    target.btnReport = Utils.castView(view, R.id.btn_report, "field 'btnReport'", TextView.class);
    viewBtnReport = view;
    // The debounced listener ignores clicks that arrive before the main thread re-enables it after
    // the previous click. Every handler passes the clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time and distance rows are click sources only, so no field receives them.
    view = Utils.findRequiredView(source, R.id.cl_report_warning_time, "method 'onViewClicked'");
    viewClReportWarningTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_report_warning_distance, "method 'onViewClicked'");
    viewClReportWarningDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportWarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check.
    this.target = null;

    target.titleBar = null;
    target.hlReportWarning = null;
    target.reportWarningGrid = null;
    target.tvNowLocation = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.sharePhotoView = null;
    target.cl_warning_report = null;
    target.btnReport = null;

    // Detaching the listeners drops the references these views hold to the activity.
    viewBtnReport.setOnClickListener(null);
    viewBtnReport = null;
    viewClReportWarningTime.setOnClickListener(null);
    viewClReportWarningTime = null;
    viewClReportWarningDistance.setOnClickListener(null);
    viewClReportWarningDistance = null;
  }
}
