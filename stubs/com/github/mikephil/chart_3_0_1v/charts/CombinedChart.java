// Stand-in for MPAndroidChart 3.0.1 (renamed package chart_3_0_1v), which no registry serves; written from the app's calls.
package com.github.mikephil.chart_3_0_1v.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.chart_3_0_1v.data.CombinedData;

/** Bars with lines drawn over them. */
public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Bar shadows are never drawn here. */
    public void setDrawBarShadow(boolean enabled) {
    }

    /** A touched bar is always highlighted whole here. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }
}
