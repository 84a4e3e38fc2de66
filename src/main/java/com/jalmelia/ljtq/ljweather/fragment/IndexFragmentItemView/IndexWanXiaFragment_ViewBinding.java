/*
 * Connects the views of an inflated layout to the view fields of an IndexWanXiaFragment, and later
 * releases them. The constructor looks up each view by resource id under the given root view and
 * stores it in the matching fragment field. unbind clears those same fields and drops the held
 * fragment reference. The constructor needs a root view that already contains every listed id.
 * unbind works once per instance, and a second call throws.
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
import com.jalmelia.ljtq.ljweather.view.SquareImageView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and call unbind to undo
 * the lookups done here.
 */
public class IndexWanXiaFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private IndexWanXiaFragment target;

    /**
     * Each lookup searches source's view tree by id and casts the result. If an id is absent or of
     * the wrong type, ButterKnife throws, and its message names the quoted field. Fields assigned
     * before the failing lookup stay set.
     */
    public IndexWanXiaFragment_ViewBinding(IndexWanXiaFragment target, View source) {
        this.target = target;

        // The string argument only feeds the error message; it does not choose the field, which
        // the assignment names directly.
        target.ChanceTab1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_tab1, "field 'ChanceTab1'", TextView.class);
        target.ChanceTab2 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_tab2, "field 'ChanceTab2'", TextView.class);
        target.ChanceTab3 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_tab3, "field 'ChanceTab3'", TextView.class);
        target.ChanceTime = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_titletime, "field 'ChanceTime'", TextView.class);
        target.wanxiaSeat = Utils.findRequiredViewAsType(source, R.id.wanxia_seat, "field 'wanxiaSeat'", TextView.class);
        target.mPrText = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_pr, "field 'mPrText'", TextView.class);
        target.mQuText = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_qu, "field 'mQuText'", TextView.class);
        target.mTimeText = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_time, "field 'mTimeText'", TextView.class);
        target.mAQIText = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_aqi, "field 'mAQIText'", TextView.class);
        target.mDistanceText = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_distance, "field 'mDistanceText'", TextView.class);
        target.mDay1Value = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_day1_value, "field 'mDay1Value'", TextView.class);
        target.mDay2Value = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_day2_value, "field 'mDay2Value'", TextView.class);
        target.mDay3Value = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_day3_value, "field 'mDay3Value'", TextView.class);
        target.mDay1Progress = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_day1_progress, "field 'mDay1Progress'", ProgressBar.class);
        target.mDay2Progress = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_day2_progress, "field 'mDay2Progress'", ProgressBar.class);
        target.mDay3Progress = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_day3_progress, "field 'mDay3Progress'", ProgressBar.class);
        target.mChartTime1 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_charttime1, "field 'mChartTime1'", TextView.class);
        target.mChartTime2 = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_charttime2, "field 'mChartTime2'", TextView.class);
        // Requested as SquareImageView, so the layout element for this id must be that class or a
        // subclass, or the cast check fails.
        target.WXprImg = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_wx_img1, "field 'WXprImg'", SquareImageView.class);
        target.WXquImg = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_wx_img2, "field 'WXquImg'", SquareImageView.class);
        target.mLinearWXvip = Utils.findRequiredViewAsType(source, R.id.framgnet_index_wanxia_vip, "field 'mLinearWXvip'", LinearLayout.class);
        target.WXnoData = Utils.findRequiredViewAsType(source, R.id.no_data_linear_wx, "field 'WXnoData'", LinearLayout.class);
        // Bound as a LinearLayout, so the view with this id must be a LinearLayout or a subclass
        // even though the field name suggests an image.
        target.WxErrorImg = Utils.findRequiredViewAsType(source, R.id.wanxia_errordata_img, "field 'WxErrorImg'", LinearLayout.class);
        target.WxReLoadData = Utils.findRequiredViewAsType(source, R.id.nodata_reload, "field 'WxReLoadData'", TextView.class);
        target.mWxContiditonLayout = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_condition_layout, "field 'mWxContiditonLayout'", LinearLayout.class);
        target.mWxContiditonTextView = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_chance_condition, "field 'mWxContiditonTextView'", TextView.class);
        target.mWanXiaHelp = Utils.findRequiredViewAsType(source, R.id.zwx_help_button, "field 'mWanXiaHelp'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first because the instance field is cleared before the fragment's
        // fields are nulled through this copy.
        IndexWanXiaFragment target = this.target;
        // Guards against a repeat call: after one unbind the field is null, so a second call fails
        // here before touching the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference here, before the field resets, is what makes the guard above trip
        // on a second unbind.
        this.target = null;

        // Nulling each view lets the old layout be garbage-collected while the fragment object
        // lives on. Any code that reads these fields after unbind, before a new binding, gets
        // null.
        target.ChanceTab1 = null;
        target.ChanceTab2 = null;
        target.ChanceTab3 = null;
        target.ChanceTime = null;
        target.wanxiaSeat = null;
        target.mPrText = null;
        target.mQuText = null;
        target.mTimeText = null;
        target.mAQIText = null;
        target.mDistanceText = null;
        target.mDay1Value = null;
        target.mDay2Value = null;
        target.mDay3Value = null;
        target.mDay1Progress = null;
        target.mDay2Progress = null;
        target.mDay3Progress = null;
        target.mChartTime1 = null;
        target.mChartTime2 = null;
        target.WXprImg = null;
        target.WXquImg = null;
        target.mLinearWXvip = null;
        target.WXnoData = null;
        target.WxErrorImg = null;
        target.WxReLoadData = null;
        target.mWxContiditonLayout = null;
        target.mWxContiditonTextView = null;
        target.mWanXiaHelp = null;
    }
}
