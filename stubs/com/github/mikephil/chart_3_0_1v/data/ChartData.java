// Stand-in for MPAndroidChart 3.0.1 (renamed package chart_3_0_1v), which no registry serves; written from the app's calls.
package com.github.mikephil.chart_3_0_1v.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a chart. */
public class ChartData<T extends DataSet<? extends Entry>> {

    protected final List<T> dataSets = new ArrayList<>();

    public ChartData() {
    }

    public ChartData(List<T> sets) {
        // The library keeps the given list itself; this stub copies its sets, so later changes to
        // that list are not seen here.
        dataSets.addAll(sets);
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public void clearValues() {
        dataSets.clear();
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) if (set.getEntryCount() > 0) min = Math.min(min, set.getXMin());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) if (set.getEntryCount() > 0) max = Math.max(max, set.getXMax());
        return max;
    }
}
