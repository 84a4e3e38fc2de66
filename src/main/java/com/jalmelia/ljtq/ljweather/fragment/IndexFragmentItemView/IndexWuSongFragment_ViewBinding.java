/*
 * Connects an IndexWuSongFragment to the views of its layout, and later disconnects it. The
 * constructor finds each view by id under the given root, checks its class, and assigns it to the
 * fragment's field. unbind() nulls those same fields and may run only once per binding object.
 * Every id below must exist in the layout, or construction throws part-way through.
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

public class IndexWuSongFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the same fragment. It is null after unbinding, which is what a
   * repeated call detects.
   */
  private IndexWuSongFragment target;

  /**
   * Each findRequiredViewAsType throws IllegalStateException if its id is missing under source or
   * its view has another class. The lookups run in order, so when one fails, the fields above it
   * are already set.
   */
  public IndexWuSongFragment_ViewBinding(IndexWuSongFragment target, View source) {
    this.target = target;

    target.mWuSongTab1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wusong_tab1, "field 'mWuSongTab1'", TextView.class);
    target.mWuSongTab2 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wusong_tab2, "field 'mWuSongTab2'", TextView.class);
    target.mWuSongTab3 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wusong_tab3, "field 'mWuSongTab3'", TextView.class);
    target.wusongSeat = Utils.findRequiredViewAsType(source, R.id.wusong_seat, "field 'wusongSeat'", TextView.class);
    target.mWuSongUpdateTime1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wusong_updatetime1, "field 'mWuSongUpdateTime1'", TextView.class);
    target.mWuSongUpdateTime2 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wusong_updatetime2, "field 'mWuSongUpdateTime2'", TextView.class);
    target.mWuSongUpdateTime3 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wusong_updatetime3, "field 'mWuSongUpdateTime3'", TextView.class);
    target.mWuSongPrText = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wusong_pr, "field 'mWuSongPrText'", TextView.class);
    target.mWuSongTimeText = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wusong_maxpr_time, "field 'mWuSongTimeText'", TextView.class);
    // Checked against the chart library's CombinedChart class, so the layout must use that class
    // at this id.
    target.WScombinedChart = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wusong_chart, "field 'WScombinedChart'", CombinedChart.class);
    target.WSprImg = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_ws_img1, "field 'WSprImg'", ImageView.class);
    target.WSnoData = Utils.findRequiredViewAsType(source, R.id.no_data_linear_ws, "field 'WSnoData'", LinearLayout.class);
    target.WsErrorImg = Utils.findRequiredViewAsType(source, R.id.wusong_errordata_img, "field 'WsErrorImg'", LinearLayout.class);
    // nodata_reload is also bound by other fragments. The search starts from this fragment's own
    // source view, so its result comes from this layout.
    target.WsReLoadData = Utils.findRequiredViewAsType(source, R.id.nodata_reload, "field 'WsReLoadData'", TextView.class);
    target.mWSvip = Utils.findRequiredViewAsType(source, R.id.mWSvip, "field 'mWSvip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is cleared right after this check, so a second call throws instead of nulling the
    // fields twice.
    IndexWuSongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 15 fields set in the constructor are cleared here, and the two lists must stay in step.
    target.mWuSongTab1 = null;
    target.mWuSongTab2 = null;
    target.mWuSongTab3 = null;
    target.wusongSeat = null;
    target.mWuSongUpdateTime1 = null;
    target.mWuSongUpdateTime2 = null;
    target.mWuSongUpdateTime3 = null;
    target.mWuSongPrText = null;
    target.mWuSongTimeText = null;
    target.WScombinedChart = null;
    target.WSprImg = null;
    target.WSnoData = null;
    target.WsErrorImg = null;
    target.WsReLoadData = null;
    target.mWSvip = null;
  }
}
