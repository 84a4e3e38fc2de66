/*
 * Draws a single line of daily temps on the bundled chart library's LineChart. initData turns the
 * temps list into one entry per index and styles the data set. initLinearChart then configures the
 * chart, sets both axis ranges from the same list and attaches the data. initData must run first,
 * because lineData stays null until it does and initLinearChart passes it to setData. Entries are
 * taken from temps when initData runs, but the axis limits read temps when initLinearChart runs,
 * so change the list only before both.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.app.Activity;

import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;

import java.util.ArrayList;

/**
 * Temperature line of the day list: one point a day, drawn in the middle of the day's column with
 * its value ("23°") above it; no axes, legend or touch.
 */
public class DayListLinearChartUtil {

    private final Activity activity;
    private final LineChart lineChart;
    private final ArrayList<Integer> temps;
    private final int color;
    private LineData lineData;

    public DayListLinearChartUtil(Activity activity, LineChart lineChart, ArrayList<Integer> temps, int color) {
        this.activity = activity;
        this.lineChart = lineChart;
        this.temps = temps;
        this.color = color;
    }

    public void initData() {
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < temps.size(); i++) {
            // The x value is the list index, so day i sits at x = i; the x limits set later centre
            // each point in its column.
            entries.add(new Entry(i, temps.get(i)));
        }
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircleHole(false);
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawValues(true);
        dataSet.setValueTextSize(12f);
        dataSet.setHighlightEnabled(false);
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The cast truncates toward zero: 23.7 would show as 23° and -2.5 as -2°. Entries
                // built from Integer temps are whole anyway.
                return (int) value + "°";
            }
        });
        // A new object on every call, so running initData again after changing temps gives fresh
        // data for the next initLinearChart.
        lineData = new LineData();
        lineData.addDataSet(dataSet);
    }

    public void initLinearChart() {
        lineChart.setTouchEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);
        // An empty string, so a chart with no data shows nothing in place of the library's default
        // message.
        lineChart.setNoDataText("");
        lineChart.getLegend().setEnabled(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getXAxis().setEnabled(false);
        // Half a column either side, so each point sits in the middle of its day.
        lineChart.getXAxis().setAxisMinimum(-0.5f);
        // Example: 7 temps give an x range of -0.5 to 6.5, seven units wide, one per day.
        lineChart.getXAxis().setAxisMaximum(temps.size() - 0.5f);
        // On an empty list max and min keep these starting values, which would give an inverted y
        // range; that is why the limits below are set only when the list has items.
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (int temp : temps) {
            max = Math.max(max, temp);
            min = Math.min(min, temp);
        }
        if (!temps.isEmpty()) {
            // Room above and below the line for the value labels.
            lineChart.getAxisLeft().setAxisMaximum(max + 3);
            lineChart.getAxisLeft().setAxisMinimum(min - 3);
        }
        lineChart.setData(lineData);
        // Forces a redraw, so the new data and limits show at once.
        lineChart.invalidate();
    }
}
