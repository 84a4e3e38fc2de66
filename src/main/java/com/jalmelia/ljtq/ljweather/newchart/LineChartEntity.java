/*
 * Wraps an existing LineChart: the constructor turns each non-null entry list into a styled data
 * set, hides the description and right axis, styles the X and left axes and attaches the data. The
 * other methods later change all sets, the legend, formatters or the marker on the same LineData,
 * and setIndices ties each set back to its place in the original array.
 */
package com.jalmelia.ljtq.ljweather.newchart;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.MarkerView;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a LineChart with one data set per entry list (a null list is skipped): set i is named
 * labels[i] and drawn in colors[i]; axes and legend text use textColor and textSize.
 */
public class LineChartEntity {

    private final LineChart lineChart;
    private final LineData lineData;
    /**
     * Holds, for each data set in order, the index in entries it came from; with entries {a, null,
     * b} it is [0, 2], so set 1 is matched to position 2.
     */
    private final List<Integer> setIndices = new ArrayList<>();

    public LineChartEntity(LineChart lineChart, List[] entries, String[] labels, int[] colors, int textColor, float textSize) {
        this.lineChart = lineChart;
        List<LineDataSet> sets = new ArrayList<>();
        for (int i = 0; i < entries.length; i++) {
            if (entries[i] == null) {
                continue;
            }
            // The raw List[] is cast unchecked, so a list holding anything other than Entry
            // objects fails only when the chart reads it. A missing or short labels array gives
            // the set an empty name.
            LineDataSet set = new LineDataSet((List<Entry>) entries[i], labels != null && i < labels.length ? labels[i] : "");
            // Colours wrap by index: with two colours, entries index 2 uses colors[0]; an empty
            // colors array makes % throw ArithmeticException.
            set.setColor(colors[i % colors.length]);
            set.setCircleColor(colors[i % colors.length]);
            set.setLineWidth(1.5f);
            set.setValueTextSize(textSize);
            // Values are hidden, so setValueTextSize and setDataValueFormatter take visible effect
            // only once drawing values is enabled.
            set.setDrawValues(false);
            sets.add(set);
            setIndices.add(i);
        }
        lineData = new LineData(sets);
        lineChart.getDescription().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setTextColor(textColor);
        lineChart.getXAxis().setTextSize(textSize);
        lineChart.getAxisLeft().setTextColor(textColor);
        lineChart.getAxisLeft().setTextSize(textSize);
        lineChart.setData(lineData);
    }

    public void drawCircle(boolean draw) {
        for (LineDataSet set : lineData.getDataSets()) {
            set.setDrawCircles(draw);
        }
        lineChart.invalidate();
    }

    public void setLineMode(LineDataSet.Mode mode) {
        for (LineDataSet set : lineData.getDataSets()) {
            set.setMode(mode);
        }
        lineChart.invalidate();
    }

    /** Fills under set i with drawables[i], or with colors[i] when no drawables are given. */
    public void toggleFilled(Drawable[] drawables, int[] colors, boolean filled) {
        List<LineDataSet> sets = lineData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            LineDataSet set = sets.get(i);
            // k, not i, picks the drawable, so fills stay aligned with the original lists when
            // null lists were skipped.
            int k = setIndices.get(i);
            set.setDrawFilled(filled);
            // When drawables has no entry for k, colors[k] is tried; with neither, the fill is
            // still switched on or off but its drawable is left as it was. Unlike the constructor,
            // nothing wraps by modulo here.
            if (drawables != null && k < drawables.length) {
                set.setFillDrawable(drawables[k]);
            } else if (colors != null && k < colors.length) {
                set.setFillDrawable(new ColorDrawable(colors[k]));
            }
        }
        lineChart.invalidate();
    }

    /**
     * The legend setters here and in updateLegendOrientation don't invalidate, so their changes
     * show on the next redraw.
     */
    public void initLegend(Legend.LegendForm form, float textSize, int textColor) {
        Legend legend = lineChart.getLegend();
        legend.setForm(form);
        legend.setTextSize(textSize);
        legend.setTextColor(textColor);
    }

    public void updateLegendOrientation(Legend.LegendVerticalAlignment vertical, Legend.LegendHorizontalAlignment horizontal,
                                        Legend.LegendOrientation orientation) {
        Legend legend = lineChart.getLegend();
        legend.setVerticalAlignment(vertical);
        legend.setHorizontalAlignment(horizontal);
        legend.setOrientation(orientation);
    }

    public void setAxisFormatter(IAxisValueFormatter xFormatter, IAxisValueFormatter yFormatter) {
        lineChart.getXAxis().setValueFormatter(xFormatter);
        // Only the left axis gets yFormatter; the right axis was disabled in the constructor.
        lineChart.getAxisLeft().setValueFormatter(yFormatter);
        lineChart.invalidate();
    }

    public void setDataValueFormatter(IValueFormatter formatter) {
        for (LineDataSet set : lineData.getDataSets()) {
            set.setValueFormatter(formatter);
        }
    }

    public void setMarkView(MarkerView markerView) {
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);
    }
}
