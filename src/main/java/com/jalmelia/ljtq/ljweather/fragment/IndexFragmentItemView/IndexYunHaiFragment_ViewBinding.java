/*
 * Connects an IndexYunHaiFragment to the views of its layout, and later disconnects it. The
 * constructor looks up each view by resource id under the root view it is given. It checks the
 * class of each view and stores it in the matching fragment field. unbind() clears the same fields
 * and forgets the fragment, and it may run only once per binding object. Once it has run, code in
 * the fragment that still reads these fields gets null.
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

public class IndexYunHaiFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set to null by unbind(), which lets a repeated call be detected.
   */
  private IndexYunHaiFragment target;

  /**
   * source must contain every id below. Otherwise ButterKnife's findRequiredViewAsType throws
   * IllegalStateException and names the field from its text argument. The same happens when a view
   * is of the wrong class. Because the lookups run in order, a failure at the fifth one leaves the
   * first four fields set.
   */
  public IndexYunHaiFragment_ViewBinding(IndexYunHaiFragment target, View source) {
    this.target = target;

    // The chart is looked up first. Its view must be the chart library's CombinedChart or a
    // subclass of it.
    target.YHcombinedChart = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yh_chart, "field 'YHcombinedChart'", CombinedChart.class);
    target.mYunHaiTab1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yunhai_tab1, "field 'mYunHaiTab1'", TextView.class);
    target.mYunHaiTab2 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yunhai_tab2, "field 'mYunHaiTab2'", TextView.class);
    target.mYunHaiTab3 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yunhai_tab3, "field 'mYunHaiTab3'", TextView.class);
    target.yunhaiSeat = Utils.findRequiredViewAsType(source, R.id.yunhai_seat, "field 'yunhaiSeat'", TextView.class);
    target.mYunhaiUpdateTime1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yunhai_updatetime1, "field 'mYunhaiUpdateTime1'", TextView.class);
    target.mYunhaiUpdateTime2 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yunhai_updatetime2, "field 'mYunhaiUpdateTime2'", TextView.class);
    target.mYunhaiUpdateTime3 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yunhai_updatetime3, "field 'mYunhaiUpdateTime3'", TextView.class);
    target.mYunHaiPr = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yunhai_pr, "field 'mYunHaiPr'", TextView.class);
    target.mYunHaiPrTime = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yunhai_maxpr_time, "field 'mYunHaiPrTime'", TextView.class);
    target.mYunHaiCcHeight = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yunhai_cc_height, "field 'mYunHaiCcHeight'", TextView.class);
    target.mYunHaiLineHeight = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yunhai_heightline, "field 'mYunHaiLineHeight'", TextView.class);
    target.mYunHaiLight = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yunhai_light, "field 'mYunHaiLight'", TextView.class);
    target.YHprImg = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_yh_img1, "field 'YHprImg'", ImageView.class);
    target.YHnoData = Utils.findRequiredViewAsType(source, R.id.no_data_linear_yh, "field 'YHnoData'", LinearLayout.class);
    target.YhErrorImg = Utils.findRequiredViewAsType(source, R.id.yunhai_errordata_img, "field 'YhErrorImg'", LinearLayout.class);
    // This lookup and the two after it use different view classes: TextView, ImageView and
    // LinearLayout. Each one must match the class declared in the layout.
    target.mYunhaiLocHeight = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_yunhai_height_loc, "field 'mYunhaiLocHeight'", TextView.class);
    target.mCloundimg = Utils.findRequiredViewAsType(source, R.id.index_weathertime_cloundimg, "field 'mCloundimg'", ImageView.class);
    target.mYHvip = Utils.findRequiredViewAsType(source, R.id.mYHvip, "field 'mYHvip'", LinearLayout.class);
    // nodata_reload is also bound by other fragments. The search is limited to this fragment's
    // source view, so the result comes from this layout.
    target.YhReLoadData = Utils.findRequiredViewAsType(source, R.id.nodata_reload, "field 'YhReLoadData'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is cleared before the fragment's own fields. A second call therefore sees null and
    // throws IllegalStateException at once.
    IndexYunHaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The constructor assigns 20 fields and each one is nulled here. Adding a binding means adding
    // a line to both lists, or that view stays referenced after unbinding.
    target.YHcombinedChart = null;
    target.mYunHaiTab1 = null;
    target.mYunHaiTab2 = null;
    target.mYunHaiTab3 = null;
    target.yunhaiSeat = null;
    target.mYunhaiUpdateTime1 = null;
    target.mYunhaiUpdateTime2 = null;
    target.mYunhaiUpdateTime3 = null;
    target.mYunHaiPr = null;
    target.mYunHaiPrTime = null;
    target.mYunHaiCcHeight = null;
    target.mYunHaiLineHeight = null;
    target.mYunHaiLight = null;
    target.YHprImg = null;
    target.YHnoData = null;
    target.YhErrorImg = null;
    target.mYunhaiLocHeight = null;
    target.mCloundimg = null;
    target.mYHvip = null;
    target.YhReLoadData = null;
  }
}
