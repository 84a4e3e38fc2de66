/*
 * Turns a list of RealListEntity readings into one smoothed line on a LineChartInViewPager. The
 * caller passes the chart to the constructor and the readings to setData, then calls
 * initChatViews. initChatViews parses each reading's value into a chart Entry and passes the
 * points, colors and label to updateLinehart. updateLinehart builds a LineChartEntity over the
 * chart and fits the left axis with getMaxValue and getMinValue. It then hides axis text, legend,
 * description and touch, and restyles the chart's first data set.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.app.Activity;
import android.graphics.Color;

import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.newchart.LineChartEntity;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance draws the list given to its setData into the chart given to its constructor.
 */
public class TideChartScrollview {
    public Activity activity;
    public List<RealListEntity> realList;
    private RealListEntity realListEntity;
    /**
     * Rebuilt on every initChatViews call, so repeated calls draw only the latest list set through
     * setData.
     */
    private List<Entry> values1;
    public LineChartInViewPager lineChart;
    private LineChartEntity lineChartEntity;



    public TideChartScrollview(Activity activity, LineChartInViewPager lineChart) {
        this.activity = activity;
        this.lineChart = lineChart;
    }

    /**
     * Must be called before initChatViews, which draws the list given here.
     */
    public void setData(List<RealListEntity> realList) {
        this.realList = realList;

    }

    /**
     * 初始化图表视图
     */
    public void initChatViews() {
        float value;
        values1 = new ArrayList<>();
        if (realList != null) {
            // The x value is the list index, not a running count. A null value is skipped but
            // still uses up its index, so readings "1", null, "3" give points (0,1) and (2,3).
            for (int i = 0; i < realList.size(); i++) {
                realListEntity = realList.get(i);
                String tempa = realListEntity.getValue();
                if (tempa != null) {
                    try {
                        value = Float.parseFloat(tempa);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A value that does not parse as a float is drawn as 0 rather than
                        // dropped.
                        value = 0;
                    }
                    Entry entry = new Entry(i, value);
                    values1.add(entry);
                }
            }
        }
        int a[] = new int[]{Color.parseColor("#8AACFF"), Color.parseColor("#B0C4DE")};
        // Labels for the two series slots: the first is the type of the first reading, or empty
        // when the list is null or empty.
        String b[] = new String[]{(realList != null && realList.size() > 0) ? realList.get(0).getType() : "", ""};

        updateLinehart(realList, lineChart, a, "", values1, b);
    }


    /**
     * 更新图表
     *
     * @param lineChart
     * @param colorData
     * @param values1
     * @param labels
     */
    private void updateLinehart(final List<RealListEntity> list,LineChart lineChart, int[] colorData, final String tempUnit, List<Entry> values1, final String[] labels) {
        //设置曲线的数据集合即名称
        List[] lists = new ArrayList[2];
        // Only slot 0 gets points; slot 1 stays null.
        lists[0] = values1;
        lineChartEntity = new LineChartEntity(lineChart, lists, labels, colorData
                , Color.parseColor("#999999"), 12);
        //是否绘制小圆点
        lineChartEntity.drawCircle(true);
        lineChart.setScaleMinima(1, 1);

        // The bounds come from extremes truncated to whole numbers, padded by 1. Y values 2.7 and
        // 5.9 give min 2 and max 5, so the axis spans 1 to 6. With no points the bounds are left
        // unchanged.
        if (!values1.isEmpty()) {
            lineChart.getAxisLeft().setAxisMaximum(getMaxValue(values1) + 1);
            lineChart.getAxisLeft().setAxisMinimum(getMinValue(values1) - 1);
        }


        lineChart.getXAxis().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(true);
        lineChart.getAxisLeft().setDrawGridLines(false);
        // The left axis stays enabled, but its labels are painted in the transparent color
        // resource.
        lineChart.getAxisLeft().setTextColor(activity.getResources().getColor(R.color.transparent));
        lineChart.getXAxis().setDrawGridLines(true);
        //不允许X轴缩放
        lineChart.setScaleXEnabled(false);
        //图例不显示
        lineChart.getLegend().setEnabled(false);
        //去掉描述
        lineChart.getDescription().setEnabled(false);
        //去除触摸
        lineChart.setTouchEnabled(false);


        // Points sit at x 0 to n-1, so a minimum visible range of n-1 keeps every point in view at
        // once.
        lineChart.setVisibleXRangeMinimum(values1.size() - 1);
        lineChart.setExtraLeftOffset(0);
        lineChart.setExtraRightOffset(25);
        //设置曲线图线模式
        lineChartEntity.setLineMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        //曲线描述形状
        lineChartEntity.initLegend(Legend.LegendForm.SQUARE, 12, Color.parseColor("#999999"));
        //图例位置：顶部靠右，水平排列
        lineChartEntity.updateLegendOrientation(Legend.LegendVerticalAlignment.TOP, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);
        // Styles the first data set of the chart's data, so this has to run after the
        // LineChartEntity is built above.
        LineDataSet lineDataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);



        lineDataSet.setLineWidth(3f);    //设置线宽
        lineDataSet.setCircleRadius(5f);//设置焦点圆心的大小
        lineDataSet.setCircleColor(activity.getResources().getColor(R.color.white));//设置焦点圆心的颜色
        lineDataSet.setDrawCircleHole(true);//设置显示焦点圆心
        lineDataSet.setCircleColorHole(activity.getResources().getColor(R.color.app_cardview_nodata_style));//设置焦点圆心内圈颜色

    }

    /**
     * Returns the smallest Y truncated toward zero by intValue, so -1.5 counts as -1. It returns
     * the start value 1000 when the list is empty or no Y truncates below 1000.
     */
    static int getMinValue(List<Entry> list) {
        int min = 1000;

        for (int i = 0; i < list.size(); i++) {

            Entry entry = list.get(i);
            int a = Float.valueOf(entry.getY()).intValue();
            if (a < min) {
                min = a;
            }
        }
        return min;
    }

    /**
     * 找出list中entry的y值最大的值
     *
     * @param list
     * @return
     */
    static int getMaxValue(List<Entry> list) {
        // Returns -1000 for an empty list or when no Y truncates above -1000; 4.9 counts as 4.
        int max = -1000;

        for (int i = 0; i < list.size(); i++) {

            Entry entry = list.get(i);
            int a = Float.valueOf(entry.getY()).intValue();
            if (a > max) {
                max = a;
            }
        }
        return max;
    }
}
