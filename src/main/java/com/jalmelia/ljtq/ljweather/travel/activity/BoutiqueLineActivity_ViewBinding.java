/*
 * Connects BoutiqueLineActivity to its layout. The constructor finds each required view, assigns
 * it to the activity's field, and sends clicks on five views to onViewClicked through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the root for the
 * lookups, so the content view must already be set. unbind reverses all of this by nulling the
 * fields and detaching the listeners, and it may be called only once.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class BoutiqueLineActivity_ViewBinding implements Unbinder {
  private BoutiqueLineActivity target;

  /**
   * Each of these five fields keeps one clickable view so that unbind can remove its click
   * listener.
   */
  private View view7f0a12ce;

  private View view7f0a12c7;

  private View view7f0a063f;

  private View view7f0a1258;

  private View view7f0a08b3;

  public BoutiqueLineActivity_ViewBinding(BoutiqueLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoutiqueLineActivity_ViewBinding(final BoutiqueLineActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // so a layout that drops one of these ids fails at bind time rather than on first use.
    target.ivBoutiqueLine = Utils.findRequiredViewAsType(source, R.id.iv_boutique_line, "field 'ivBoutiqueLine'", ImageView.class);
    target.rvBoutiqueLine = Utils.findRequiredViewAsType(source, R.id.rv_boutique_line, "field 'rvBoutiqueLine'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_line_type, "field 'tvLineType' and method 'onViewClicked'");
    target.tvLineType = Utils.castView(view, R.id.tv_line_type, "field 'tvLineType'", TextView.class);
    view7f0a12ce = view;
    // The debouncing listener ignores a click that arrives before its posted re-enable has run, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_line_days, "field 'tvLineDays' and method 'onViewClicked'");
    target.tvLineDays = Utils.castView(view, R.id.tv_line_days, "field 'tvLineDays'", TextView.class);
    view7f0a12c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvLineType = Utils.findRequiredViewAsType(source, R.id.rv_line_type, "field 'rvLineType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_choice_type, "field 'tvChoiceType' and method 'onViewClicked'");
    target.tvChoiceType = Utils.castView(view, R.id.tv_choice_type, "field 'tvChoiceType'", TextView.class);
    view7f0a1258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    // et_search and iv_back only get click handling; the activity keeps no field for either view.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onViewClicked'");
    view7f0a063f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a08b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BoutiqueLineActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBoutiqueLine = null;
    target.rvBoutiqueLine = null;
    target.refreshLayout = null;
    target.tvLineType = null;
    target.tvLineDays = null;
    target.rvLineType = null;
    target.tvChoiceType = null;
    target.llNoData = null;

    view7f0a12ce.setOnClickListener(null);
    view7f0a12ce = null;
    view7f0a12c7.setOnClickListener(null);
    view7f0a12c7 = null;
    view7f0a1258.setOnClickListener(null);
    view7f0a1258 = null;
    view7f0a063f.setOnClickListener(null);
    view7f0a063f = null;
    view7f0a08b3.setOnClickListener(null);
    view7f0a08b3 = null;
  }
}
