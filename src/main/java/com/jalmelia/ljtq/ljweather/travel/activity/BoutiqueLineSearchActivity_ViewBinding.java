/*
 * Finds the search field, search button, close icon, result list and no-data layout of
 * BoutiqueLineSearchActivity by id and stores them in its fields. It routes clicks on the search
 * button, close icon and back button to its onViewClicked. unbind clears those fields and removes
 * all three listeners, and a second call throws.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;

public class BoutiqueLineSearchActivity_ViewBinding implements Unbinder {
  private BoutiqueLineSearchActivity target;

  /**
   * One saved view per clickable id, so unbind can detach every listener, including the back
   * button's, which has no activity field.
   */
  private View tvSearchClickView;

  private View ivSearchCloseClickView;

  private View ivBackClickView;

  public BoutiqueLineSearchActivity_ViewBinding(BoutiqueLineSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BoutiqueLineSearchActivity_ViewBinding(final BoutiqueLineSearchActivity target,
      View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // The description names both field and method because this view is stored and also wired to
    // onViewClicked; a missing id raises an exception with that text.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_close, "field 'ivSearchClose' and method 'onViewClicked'");
    target.ivSearchClose = Utils.castView(view, R.id.iv_search_close, "field 'ivSearchClose'", ImageView.class);
    ivSearchCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    // The back button is looked up only for its click handler, so no activity field is set or
    // later cleared for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BoutiqueLineSearchActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws here instead of reaching the
    // listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvSearch = null;
    target.ivSearchClose = null;
    target.recyclerView = null;
    target.llNoData = null;

    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    ivSearchCloseClickView.setOnClickListener(null);
    ivSearchCloseClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
