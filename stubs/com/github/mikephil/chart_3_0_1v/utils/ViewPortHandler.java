// Stand-in for MPAndroidChart 3.0.1 (renamed package chart_3_0_1v), which no registry serves; written from the app's calls.
package com.github.mikephil.chart_3_0_1v.utils;

/** Holds the size of the chart in pixels. */
public class ViewPortHandler {

    private float chartWidth;
    private float chartHeight;

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
    }

    public float getChartWidth() {
        return chartWidth;
    }

    public float getChartHeight() {
        return chartHeight;
    }
}
