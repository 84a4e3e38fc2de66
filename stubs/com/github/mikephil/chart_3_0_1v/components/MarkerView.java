// Stand-in for MPAndroidChart 3.0.1 (renamed package chart_3_0_1v), which no registry serves; written from the app's calls.
package com.github.mikephil.chart_3_0_1v.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.chart_3_0_1v.charts.BarLineChartBase;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.utils.MPPointF;

/** A layout the chart draws at the highlighted point. Subclasses fill its views in refreshContent. */
public class MarkerView extends RelativeLayout {

    private BarLineChartBase<?> chartView;
    private int isTideChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChartView(BarLineChartBase<?> chart) {
        chartView = chart;
    }

    /** 1 marks the marker of a tide chart: it is drawn along the top of the chart, not over the curve. */
    public void setIsTideChart(int isTideChart) {
        this.isTideChart = isTideChart;
    }

    /** Called before each draw with the highlighted entry; measures the filled layout. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Where the marker's top-left corner lies relative to the point. */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** The offset used when getOffset would put the marker past the chart's right edge. */
    public MPPointF getOffsetRight() {
        return getOffset();
    }

    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        int chartWidth = chartView == null ? canvas.getWidth() : chartView.getWidth();
        if (posX + offset.x + getWidth() > chartWidth) {
            offset = getOffsetRight();
        }
        float y = isTideChart == 1 ? 0 : Math.max(0, posY + offset.y);
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
