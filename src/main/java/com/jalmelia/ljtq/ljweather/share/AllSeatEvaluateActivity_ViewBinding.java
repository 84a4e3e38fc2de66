/*
 * Binds the activity's views ButterKnife-style: the constructor looks up each view and writes it
 * into the activity's fields, and unbind clears those fields and the click listener again. unbind
 * must run exactly once; afterwards the activity's bound fields are null.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

/**
 * Binds the review list, the title bar and the refresh layout; the publish button calls onViewClicked.
 */
public class AllSeatEvaluateActivity_ViewBinding implements Unbinder {
  private AllSeatEvaluateActivity target;

  private View publishView;

  @UiThread
  public AllSeatEvaluateActivity_ViewBinding(AllSeatEvaluateActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSeatEvaluateActivity_ViewBinding(final AllSeatEvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.evaluateList = Utils.findRequiredViewAsType(source, R.id.share_evaluate_list, "field 'evaluateList'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.share_evaluate_title, "field 'title'", TitleBar.class);
    target.layout_refresh = Utils.findRequiredViewAsType(source, R.id.share_evaluation_refresh_layout, "field 'layout_refresh'", SmartRefreshLayout.class);
    publishView = Utils.findRequiredView(source, R.id.share_publish_tv, "method 'onViewClicked'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    publishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSeatEvaluateActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaluateList = null;
    target.title = null;
    target.layout_refresh = null;

    // Removing the listener drops its reference to the target, so the activity is no longer held
    // through this view.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}
