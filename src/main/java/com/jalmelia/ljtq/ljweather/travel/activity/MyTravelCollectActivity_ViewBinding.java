/*
 * Connects MyTravelCollectActivity's @BindView fields, and its click handler for btn_delete and
 * btn_null, to views in a given view tree, and undoes this on unbind. Every lookup is required, so
 * a missing id or a wrong view type fails during binding. The two button views are kept so unbind
 * can detach their listeners after nulling every field; a second unbind throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class MyTravelCollectActivity_ViewBinding implements Unbinder {
  private MyTravelCollectActivity target;

  private View viewBtnDelete;

  private View viewBtnNull;

  @UiThread
  public MyTravelCollectActivity_ViewBinding(MyTravelCollectActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTravelCollectActivity_ViewBinding(final MyTravelCollectActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.rvCollect = Utils.findRequiredViewAsType(source, R.id.rv_collect, "field 'rvCollect'", RecyclerView.class);
    target.clNull = Utils.findRequiredViewAsType(source, R.id.cl_null, "field 'clNull'", ConstraintLayout.class);
    target.clDelete = Utils.findRequiredViewAsType(source, R.id.cl_delete, "field 'clDelete'", ConstraintLayout.class);
    target.tvDeleteSelect = Utils.findRequiredViewAsType(source, R.id.tv_delete_select, "field 'tvDeleteSelect'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
    viewBtnDelete = view;
    // A debounced listener ignores clicks that arrive before the main thread re-enables it after
    // the previous click. Both buttons pass the clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_null, "method 'onViewClicked'");
    viewBtnNull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyTravelCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails the null check above.
    this.target = null;

    target.title = null;
    target.rvCollect = null;
    target.clNull = null;
    target.clDelete = null;
    target.tvDeleteSelect = null;
    target.refreshLayout = null;

    // Detaching the listeners drops the references these views hold to the activity.
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnNull.setOnClickListener(null);
    viewBtnNull = null;
  }
}
