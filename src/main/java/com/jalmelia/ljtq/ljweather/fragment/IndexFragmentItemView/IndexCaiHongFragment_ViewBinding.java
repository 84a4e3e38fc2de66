/*
 * Attaches the views found under a given root view to the fields of an IndexCaiHongFragment, and
 * later detaches them. The constructor looks up every view by id, casts it to its field's type and
 * writes it into the fragment. unbind clears the same fields and the held reference, so each
 * binding can be released only once.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.jalmelia.ljtq.ljweather.R;

public class IndexCaiHongFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as already
   * cleared.
   */
  private IndexCaiHongFragment target;

  /**
   * Every lookup is required: if an id is missing under source, or the view is not of the
   * requested class, Utils throws an IllegalStateException whose message includes the quoted field
   * description. Fields assigned before the failing line keep their views.
   */
  public IndexCaiHongFragment_ViewBinding(IndexCaiHongFragment target, View source) {
    this.target = target;

    target.mCaiHongTab1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_caihong_tab1, "field 'mCaiHongTab1'", TextView.class);
    target.mCaiHongTab2 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_caihong_tab2, "field 'mCaiHongTab2'", TextView.class);
    target.mCaiHongTab3 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_caihong_tab3, "field 'mCaiHongTab3'", TextView.class);
    target.caihongSeat = Utils.findRequiredViewAsType(source, R.id.caihong_seat, "field 'caihongSeat'", TextView.class);
    target.mCaiHongUpdateTime1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_caihong_updatetime1, "field 'mCaiHongUpdateTime1'", TextView.class);
    target.mCaiHongUpdateTime2 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_caihong_updatetime2, "field 'mCaiHongUpdateTime2'", TextView.class);
    target.mCaiHongUpdateTime3 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_caihong_updatetime3, "field 'mCaiHongUpdateTime3'", TextView.class);
    target.mCaiHongPrText = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_caihong_pr, "field 'mCaiHongPrText'", TextView.class);
    target.mCaiHongTimeText = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_caihong_maxpr_time, "field 'mCaiHongTimeText'", TextView.class);
    // The view with this id in the layout must be a CombinedChart from the bundled chart library,
    // or the typed lookup fails.
    target.CHcombinedChart = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_caihong_chart, "field 'CHcombinedChart'", CombinedChart.class);
    target.CHprImg = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_ch_img1, "field 'CHprImg'", ImageView.class);
    target.CHnoData = Utils.findRequiredViewAsType(source, R.id.no_data_linear_ch, "field 'CHnoData'", LinearLayout.class);
    // Bound as a LinearLayout despite the field name, so the layout's view with this id must be a
    // LinearLayout.
    target.ChErrorImg = Utils.findRequiredViewAsType(source, R.id.caihong_errordata_img, "field 'ChErrorImg'", LinearLayout.class);
    // The search covers only the tree under source, so this id may also appear in other layouts
    // bound elsewhere.
    target.ChReLoadData = Utils.findRequiredViewAsType(source, R.id.nodata_reload, "field 'ChReLoadData'", TextView.class);
    target.mCHvip = Utils.findRequiredViewAsType(source, R.id.mCHvip, "field 'mCHvip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be nulled before the views are released. A second
    // call then sees null and throws instead of clearing anything twice.
    IndexCaiHongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer holds any of these views, and its code reading these
    // fields gets null.
    target.mCaiHongTab1 = null;
    target.mCaiHongTab2 = null;
    target.mCaiHongTab3 = null;
    target.caihongSeat = null;
    target.mCaiHongUpdateTime1 = null;
    target.mCaiHongUpdateTime2 = null;
    target.mCaiHongUpdateTime3 = null;
    target.mCaiHongPrText = null;
    target.mCaiHongTimeText = null;
    target.CHcombinedChart = null;
    target.CHprImg = null;
    target.CHnoData = null;
    target.ChErrorImg = null;
    target.ChReLoadData = null;
    target.mCHvip = null;
  }
}
