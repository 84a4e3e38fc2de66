/*
 * Connects an IndexZhaoXiaFragment to the views of its layout, and later disconnects it. The
 * constructor finds each view by id under the given root and checks its class. It assigns the view
 * straight to the fragment's field, which must therefore be reachable from this package. unbind()
 * nulls every one of those fields and drops the fragment, and a second call throws. Each id below
 * must be in the fragment's layout, or binding stops with an exception at the first one that is
 * missing.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;

public class IndexZhaoXiaFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind(), which is how a second unbind() is
   * refused.
   */
  private IndexZhaoXiaFragment target;

  /**
   * Each findRequiredViewAsType throws IllegalStateException when its id is absent under source or
   * its view has a different class. The text argument names the field in that message. The lookups
   * go in order, so when one fails, every field above it is already set and every field below it
   * keeps its old value.
   */
  public IndexZhaoXiaFragment_ViewBinding(IndexZhaoXiaFragment target, View source) {
    this.target = target;

    target.ChanceTab11 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_tab1, "field 'ChanceTab11'", TextView.class);
    target.ChanceTab21 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_tab2, "field 'ChanceTab21'", TextView.class);
    target.ChanceTab31 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_tab3, "field 'ChanceTab31'", TextView.class);
    target.ChanceTime1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_titletime, "field 'ChanceTime1'", TextView.class);
    target.zhaoxiaSeat = Utils.findRequiredViewAsType(source, R.id.zhaoxia_seat, "field 'zhaoxiaSeat'", TextView.class);
    target.mPrText1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_pr, "field 'mPrText1'", TextView.class);
    target.mQuText1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_qu, "field 'mQuText1'", TextView.class);
    target.mTimeText1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_time, "field 'mTimeText1'", TextView.class);
    target.mAQIText1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_aqi, "field 'mAQIText1'", TextView.class);
    target.mDistanceText1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_distance, "field 'mDistanceText1'", TextView.class);
    target.mDay1Value1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_day1_value, "field 'mDay1Value1'", TextView.class);
    target.mDay2Value1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_day2_value, "field 'mDay2Value1'", TextView.class);
    target.mDay3Value1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_day3_value, "field 'mDay3Value1'", TextView.class);
    // The three progress fields must be ProgressBar views, or subclasses of it, in the layout. A
    // plain view at any of these ids fails the class check.
    target.mDay1Progress1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_day1_progress, "field 'mDay1Progress1'", ProgressBar.class);
    target.mDay2Progress1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_day2_progress, "field 'mDay2Progress1'", ProgressBar.class);
    target.mDay3Progress1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_day3_progress, "field 'mDay3Progress1'", ProgressBar.class);
    target.mCharTime1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_charttime1, "field 'mCharTime1'", TextView.class);
    target.mCharTime2 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_charttime2, "field 'mCharTime2'", TextView.class);
    target.ZXprImg = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_zx_img1, "field 'ZXprImg'", ImageView.class);
    target.ZXquImg = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_zx_img2, "field 'ZXquImg'", ImageView.class);
    // The id is looked up exactly as the layout spells it. Renaming the id on one side alone makes
    // this lookup throw.
    target.mLinearZXvip = Utils.findRequiredViewAsType(source, R.id.framgnet_index_zhaoxia_vip, "field 'mLinearZXvip'", LinearLayout.class);
    target.ZXnoData = Utils.findRequiredViewAsType(source, R.id.no_data_linear_zx, "field 'ZXnoData'", LinearLayout.class);
    target.ZxErrorImg = Utils.findRequiredViewAsType(source, R.id.zhaoxia_errordata_img, "field 'ZxErrorImg'", LinearLayout.class);
    // nodata_reload is also bound by other fragments. The search starts from this fragment's own
    // source view, so its result comes from this layout.
    target.ZxReLoadData = Utils.findRequiredViewAsType(source, R.id.nodata_reload, "field 'ZxReLoadData'", TextView.class);
    target.mZxContiditonLayout = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_condition_layout, "field 'mZxContiditonLayout'", LinearLayout.class);
    target.mZxContiditonTextView = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance1_condition, "field 'mZxContiditonTextView'", TextView.class);
    // This is the last lookup. The binding is complete only once it returns.
    target.mZhaoXiaHelp = Utils.findRequiredViewAsType(source, R.id.zwx_help_button, "field 'mZhaoXiaHelp'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy is tested, and the field is cleared straight after. A second call therefore
    // finds null and throws instead of clearing again.
    IndexZhaoXiaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The constructor sets 27 fields and all 27 are nulled here. Both lists must change together,
    // or an unlisted field keeps its view after unbinding.
    target.ChanceTab11 = null;
    target.ChanceTab21 = null;
    target.ChanceTab31 = null;
    target.ChanceTime1 = null;
    target.zhaoxiaSeat = null;
    target.mPrText1 = null;
    target.mQuText1 = null;
    target.mTimeText1 = null;
    target.mAQIText1 = null;
    target.mDistanceText1 = null;
    target.mDay1Value1 = null;
    target.mDay2Value1 = null;
    target.mDay3Value1 = null;
    target.mDay1Progress1 = null;
    target.mDay2Progress1 = null;
    target.mDay3Progress1 = null;
    target.mCharTime1 = null;
    target.mCharTime2 = null;
    target.ZXprImg = null;
    target.ZXquImg = null;
    target.mLinearZXvip = null;
    target.ZXnoData = null;
    target.ZxErrorImg = null;
    target.ZxReLoadData = null;
    target.mZxContiditonLayout = null;
    target.mZxContiditonTextView = null;
    target.mZhaoXiaHelp = null;
  }
}
