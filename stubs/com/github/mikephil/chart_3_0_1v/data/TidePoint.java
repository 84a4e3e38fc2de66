// Stand-in for MPAndroidChart 3.0.1 (renamed package chart_3_0_1v), which no registry serves; written from the app's calls.
package com.github.mikephil.chart_3_0_1v.data;

/** A turning point of a tide curve at x: high water when isMax, low water otherwise. */
public class TidePoint {

    private final float x;
    private final boolean isMax;

    public TidePoint(float x, boolean isMax) {
        this.x = x;
        this.isMax = isMax;
    }

    public float getX() {
        return x;
    }

    public boolean isMax() {
        return isMax;
    }
}
