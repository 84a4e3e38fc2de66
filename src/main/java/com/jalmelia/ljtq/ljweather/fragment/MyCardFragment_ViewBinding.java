/*
 * Fills MyCardFragment's three view fields from its inflated layout, using the IDs its @BindView
 * annotations name, and nulls them on unbind; the fragment's error handler checks layoutRefresh
 * for null because of this clearing.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;

public class MyCardFragment_ViewBinding implements Unbinder {
  private MyCardFragment target;

  @UiThread
  public MyCardFragment_ViewBinding(MyCardFragment target, View source) {
    this.target = target;

    // A missing view or one that is not a SmartRefreshLayout throws IllegalStateException here.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_common_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
    target.coupon_list_nodata = Utils.findRequiredViewAsType(source, R.id.coupon_list_nodata, "field 'coupon_list_nodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardFragment target = this.target;
    // A second unbind throws, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRefresh = null;
    target.couponList = null;
    target.coupon_list_nodata = null;
  }
}
