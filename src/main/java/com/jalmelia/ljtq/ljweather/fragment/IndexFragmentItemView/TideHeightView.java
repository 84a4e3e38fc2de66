/*
 * Draws a tide-height line chart over a 0–24 hour axis on a LineChartInViewPager. setData stores
 * the height entries, and initChatViews passes them with a fixed line color and fill drawable to
 * updateLinehart. updateLinehart sets the axis ranges from those entries, styles the data set,
 * adds tide points built from the separate points list, attaches the time and height marker and a
 * touch listener, and then sets the data. Heights are divided by 100 both on axis labels and in
 * the marker, and the marker adds "m". setData must run before initChatViews, because values1
 * stays null until it is set.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.MarkerView;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.data.TidePoint;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.zhouyou.recyclerview.XRecyclerView;


import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;


/**
 * 潮汐数据变化
 */

public class TideHeightView {
    /**
     * Every constructor assigns it. Each instance keeps its own chart, and the touch listener is
     * attached to this field.
     */
    public LineChartInViewPager lineChart;
    private static RealListEntity realListEntity;
    private Activity activity;
    /**
     * Set only by setData. It is read by the axis range code, the marker callback and the
     * tide-point scan, so it must be set before the chart is built.
     */
    private List<Entry> values1;
    private ViewPager viewPager;
    private XRecyclerView recyclerView;
    /**
     * Gives only the x positions for tide points in getTidePoint; the curve itself is drawn from
     * values1.
     */
    private List<Entry> points;

    /**
     * Use this one for a chart inside a ViewPager. recyclerView stays null, so while dragging the
     * touch listener blocks interception by the pager only.
     */
    public TideHeightView(Activity activity, LineChartInViewPager lineChart, ViewPager viewPager, List<Entry> points) {
        this.activity = activity;
        this.lineChart = lineChart;
        this.viewPager = viewPager;
        this.points = points;
    }

    /**
     * Use this one for a chart inside an XRecyclerView. viewPager stays null, so the touch
     * listener only addresses the list.
     */
    public TideHeightView(Activity activity, LineChartInViewPager lineChart, XRecyclerView recyclerView, List<Entry> points) {
        this.activity = activity;
        this.lineChart = lineChart;
        this.recyclerView = recyclerView;
        this.points = points;
    }

    /**
     * Leaves both parent fields null, so the touch listener asks no parent to hold back and only
     * passes events on.
     */
    public TideHeightView(Activity activity, LineChartInViewPager lineChart, List<Entry> points) {
        this.activity = activity;
        this.lineChart = lineChart;
        this.points = points;
    }

    /**
     * TideChart点击
     */
    private TideMarkerView addChartMaker() {
        // The marker's callback writes the time and height text for the highlighted entry. It
        // reads values1, so setData must come first.
        TideMarkerView mv = new TideMarkerView(activity, R.layout.tide_marker_view_layout);
        mv.setIsTideChart(1);
        mv.setCallBack(new TideMarkerView.CallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCallBack(float value, String tide_height) {
                // Returns early for a negative x or an x past the entry count. For example, with
                // 25 entries an x of 25.5 leaves the marker text unchanged.
                if (value < 0 || value > values1.size())
                    return;
                // 仅用于范围判断，显示的时间仍使用原始值
                float checkValue = value;
                if (value == values1.size() || value == 1) {
                    checkValue -= 1;
                }
                if (checkValue <= values1.size())
                    mv.getmTime().setText("" + TideXData(value));
                // The height comes in as the string built in TideMarkerView.refreshContent and
                // goes through Integer.valueOf, so it must be a plain integer. For example, "250"
                // is shown as "2.5m".
                mv.getmHeight().setText(TideYData(Integer.valueOf(tide_height)));
            }
        });
        return mv;
    }

    /**
     * Turns a fractional hour into "HH:mm". 13.75 gives 13 and round(45.0) = 45, so "13:45".
     * 13.999 rounds to 60 minutes, which carries into the hour and gives "14:00". The "00" pattern
     * pads each part, so 5 becomes "05".
     */
    private String TideXData(float value) {
        // 精确到分钟
        int temp = (int)value;
        int minutes = Math.round((value - temp) * 60);
        if (minutes == 60) {
            temp += 1;
            minutes = 0;
        }
        String f = "00";
        NumberFormat nf = new DecimalFormat(f);
        String time = nf.format(temp);
        time += ":";
        time += nf.format(minutes);
        return time;
    }

    /**
     * Divides by 100 and keeps one decimal. For example, 123 gives 1.23, which is shown as "1.2m".
     */
    private String TideYData(float value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String one = "" + decimalFormat.format((value / 100));
        return one+"m";
    }

    //设置数据源
    public void setData(List<Entry> values1) {
        this.values1 = values1;
    }

    /**
     * Starts from -1000, so an empty list returns -1000 and heights below -1000 are never picked.
     */
    private static float getMaxValue(List<Entry> list) {
        float max = -1000;
        for (int i = 0; i < list.size(); i++) {
            float mak = list.get(i).getY();
            if (mak > max) {
                max = mak;
            }
        }
        return max;
    }

    /**
     * Starts from 1000, so an empty list returns 1000 and heights above 1000 are never picked.
     */
    private static float getMinValue(List<Entry> list) {
        float min = 1000;
        for (int i = 0; i < list.size(); i++) {
            float mak = list.get(i).getY();
            if (mak < min) {
                min = mak;
            }
        }
        return min;
    }

    //设置潮汐数据集合
    private void getTidePoint(ArrayList<TidePoint> lstLine) {
        // Every entry from points gets isMax false and its own x value. Turning points are not
        // detected here.
        boolean isMax = false;
        for (int i = 0; i < points.size(); i++) {
            lstLine.add(new TidePoint(points.get(i).getX(), isMax));
        }
    }
    //点的最大值与最小值点的坐标
    private void getTidePointTest(ArrayList<TidePoint> lstLine) {
        // Scans values1 for turning points. isMax starts as whether the second height is above the
        // first. When the trend reverses, the previous entry's x is recorded with the current
        // isMax, and the flag flips. For example, heights 1, 3, 2 record entry 1 as a maximum.
        // Needs at least two entries, or the get(1) call throws.
        float preH = values1.get(0).getY();
        boolean isMax = values1.get(1).getY() > (values1.get(0).getY());
        for (int i = 1; i < values1.size(); i++) {
            Entry entry = values1.get(i);
            float curH = entry.getY();
            // Stops at the entry whose x is 24, so that point is never recorded.
            if (entry.getX() == 24)
                break;
            if (isMax) {
                if (curH > preH) {
                    // While the trend continues, a point is recorded only past x = 23, which marks
                    // the last rising or falling step as an end point.
                    if (entry.getX() > 23) {
                        lstLine.add(new TidePoint(
                                values1.get(i).getX(), isMax));
                        isMax = !isMax;
                    }
                } else {
                    // A flat step records the current x instead of the previous one, and still
                    // flips the direction.
                    if (curH == preH) {
                        lstLine.add(new TidePoint(
                                values1.get(i).getX(), isMax));
                    } else {
                        lstLine.add(new TidePoint(
                                values1.get(i - 1).getX(), isMax));
                    }
                    isMax = !isMax;
                }
            } else {
                if (curH < preH) {
                    if (entry.getX() > 23) {

                        lstLine.add(new TidePoint(
                                values1.get(i).getX(), isMax));
                        isMax = !isMax;
                    }
                } else {
                    if (curH == preH) {
                        lstLine.add(new TidePoint(
                                values1.get(i).getX(), isMax));
                    } else {
                        lstLine.add(new TidePoint(
                                values1.get(i - 1).getX(), isMax));
                    }
                    isMax = !isMax;
                }
            }
            preH = curH;
        }
    }

    /**
     * X labels truncate to whole hours, so 3.9 shows "3". Y labels divide by 100 with one decimal,
     * so 150 shows "1.5".
     */
    private void initFormatter(XAxis xAxis, YAxis yAxis) {
        DecimalFormat decimalFormatY=new DecimalFormat("0.0");
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + new Float(value).intValue();
            }
        });
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return decimalFormatY.format(value/100);
            }
        });

    }

    private void initLinearChartXY(LineChartInViewPager tideHeightChart, int lineColor) {
        tideHeightChart.setScaleMinima(1f, 1f);
        // Pads the height range: the top is raised by 110 and the bottom lowered by 100. For
        // example, heights from 50 to 350 give an axis from -50 to 460. With granularity 100 and
        // the /100 label formatter, labels step by 1.0.
        tideHeightChart.getAxisLeft().setAxisMaximum(getMaxValue(values1) + 110);
        tideHeightChart.getAxisLeft().setAxisMinimum(getMinValue(values1) - 100);
        tideHeightChart.getAxisLeft().setDrawGridLines(true);
        tideHeightChart.getAxisLeft().setGranularity(100f);
        tideHeightChart.getAxisLeft().setXOffset(10f);
        tideHeightChart.getAxisLeft().setTextColor(lineColor);
        tideHeightChart.getAxisLeft().setGridLineWidth(1);
        tideHeightChart.getAxisLeft().setGridColor(Color.parseColor("#202233"));
        tideHeightChart.getAxisLeft().setDrawZeroLine(false);
        tideHeightChart.getAxisLeft().setZeroLineWidth(0);
        tideHeightChart.getAxisLeft().setDrawAxisLine(false);

        tideHeightChart.getAxisRight().setDrawGridLines(false);
        tideHeightChart.getAxisRight().setEnabled(false);
        tideHeightChart.getAxisRight().setZeroLineWidth(0);

        // A fixed 0–24 x range with granularity 4 puts a label every four hours, whatever x values
        // the entries hold.
        tideHeightChart.getXAxis().setGranularity(4f);
        tideHeightChart.getXAxis().setDrawGridLines(false);
        tideHeightChart.getXAxis().setTextColor(lineColor);
        tideHeightChart.getXAxis().setAxisMaximum(24f);
        tideHeightChart.getXAxis().setDrawAxisLine(false);
        tideHeightChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        tideHeightChart.getXAxis().setYOffset(10f);
        tideHeightChart.getXAxis().setAxisMinimum(0f);
        tideHeightChart.setScaleXEnabled(false);
        tideHeightChart.setBorderColor(Color.BLACK);

        //隐藏label
        tideHeightChart.getDescription().setEnabled(false);
        //不显示图例
        tideHeightChart.getLegend().setEnabled(false);
        //禁止双指缩放
        tideHeightChart.setScaleEnabled(false);
        //设置最上线label距离上方距离
        tideHeightChart.setExtraTopOffset(10f);
        //设置最下方label距离下方距离
        tideHeightChart.setExtraBottomOffset(10f);
    }

    /**
     * The listener always returns false, so the chart still gets every event and keeps its own
     * highlight and marker handling.
     */
    private void linerChartTouchEvent() {
        lineChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                int action = ev.getAction();
                switch (action) {
                    // During a drag, each parent that is present is told not to intercept. A
                    // horizontal move then moves the chart highlight instead of paging or
                    // scrolling.
                    case MotionEvent.ACTION_MOVE:
                        if(viewPager!=null) {
                            viewPager.requestDisallowInterceptTouchEvent(true); // 请求不能拦截此Touch事件
                        }
                        if(recyclerView!=null) {
                            recyclerView.requestDisallowInterceptTouchEvent(true); // 请求不能拦截此Touch事件
                        }
                        break;
                    // On release, interception is allowed again, so the parent can scroll or page
                    // on the next gesture.
                    case MotionEvent.ACTION_UP:
                        if(viewPager!=null) {
                            viewPager.requestDisallowInterceptTouchEvent(false); // 请求允许拦截此Touch事件
                        }
                        if(recyclerView!=null) {
                            recyclerView.requestDisallowInterceptTouchEvent(false); // 请求允许拦截此Touch事件
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Passes the stored values1, so setData must be called first. With null entries, the first
     * loop in updateLinehart throws.
     */
    public void initChatViews() {
        int lineColor = Color.parseColor("#8AACFF");
        Drawable drawable =  ContextCompat.getDrawable(activity,R.drawable.chart_tide_heightbg);
        Drawable[] drawables = {drawable};
        updateLinehart(lineChart,lineColor,values1,drawables);
    }

    private void toggleFilled(LineDataSet dataSet, Drawable drawable, int drawableColor) {
        dataSet.setFillDrawable(drawable);
    }

    /**
     * Works on tideHeightChart, but the touch listener and marker callback use this instance's
     * lineChart and values1 fields, so those should refer to the same chart and entries.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void updateLinehart(LineChartInViewPager tideHeightChart,
                               int lineColor, List<Entry> values1, Drawable[] drawables) {
        // 检查是否所有潮高值都为0
        boolean allZero = true;
        // An empty list skips the loop and leaves allZero true. In that case, as with all-zero
        // heights, only the no-data text is set and nothing is drawn.
        for (int i = 0; i < values1.size() - 1; i++) {
            if (values1.get(i).getY() != 0) {
                allZero = false;
                break;
            }
        }
        tideHeightChart.setNoDataText("暂无潮汐数据");
        if (allZero)
            return;
        // 设置绘制数据，values1是显示的数据源
        List<Entry>[] values = new ArrayList[1];
        values[0] = values1;
        //设置曲线样式和线的颜色等信息
        initLinearChartXY(tideHeightChart,lineColor);

        int i = 0;


        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values1, "");
        set1.setLineWidth(3f);
        set1.setCircleRadius(5f);
        set1.setHighlightEnabled(true);
        set1.setDrawHorizontalHighlightIndicator(true);
        set1.setValueTextSize(15f);
        set1.setColor(lineColor);
        set1.setCircleColor(lineColor);
        set1.setHighLightColor(activity.getResources().getColor(R.color.white_25));
        set1.setDrawVerticalHighlightIndicator(true);
        set1.setHighlightLineWidth(1.5f);
        ArrayList<TidePoint> lirPi = new ArrayList<>();
        // The tide points take their x positions from points, not from the plotted values1.
        getTidePoint(lirPi);
        set1.setDrawTidePoints(true);
        set1.setTidePoints(lirPi);
        // The index is always 0, so drawables needs at least one element.
        toggleFilled(set1, drawables[i], lineColor);

        set1.setDrawFilled(true);
        /**
         * 设置曲线模式；
         */
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // The marker has to be set on the chart it was bound to by setChartView, so that its
        // position is computed against that chart.
        MarkerView mv = addChartMaker();
        mv.setChartView(tideHeightChart);
        tideHeightChart.setMarker(mv);
        // The listener goes on this instance's lineChart, not on tideHeightChart, so both should be the
        // same chart.
        linerChartTouchEvent();
        initFormatter(tideHeightChart.getXAxis(), tideHeightChart.getAxisLeft());
        //创建多条线的集合
        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        LineData data = new LineData(dataSets);
        tideHeightChart.setData(data);
        tideHeightChart.invalidate(); // refresh
    }
}
