/*
 * Turns a list of RealListEntity readings into one smoothed line chart. setData stores the list,
 * and initChatViews parses each reading into a chart entry and passes colors, a label and a fill
 * drawable to updateLinehart, which wraps the data in a LineChartEntity and sets up the axes,
 * legend, fill and number formatting. The chart, list, entries and LineChartEntity are held in
 * static fields, so all instances share them, and the latest constructor or setData call decides
 * what the next initChatViews draws.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.newchart.LineChartEntity;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ChaoXiView {
    public static LineChartInViewPager lineChart;
    private Activity activity;
    private static RealListEntity realListEntity;
    public static List<RealListEntity> realList;
    private static List<Entry> values1;
    private static LineChartEntity lineChartEntity;

    public ChaoXiView(Activity activity, LineChartInViewPager lineChart) {
        this.activity=activity;
        this.lineChart=lineChart;

    }

    public void setData(List<RealListEntity> realList) {
        this.realList=realList;
    }

    /**
     * Each entry's x is its index in the list, not a count of added entries, so null values leave
     * gaps: ["1.2", null, "abc"] gives (0, 1.2) and (2, 0). A null list gives a chart with no
     * entries.
     */
    public void initChatViews() {
        values1 = new ArrayList<Entry>();
        if (realList!=null) {
            for (int i = 0; i < realList.size(); i++) {
                realListEntity=realList.get(i);
                String va =realListEntity.getValue();
                if(va!=null){
                    // 无法解析的数值按 0 处理
                    float value=0;
                    try {
                        value=Float.parseFloat(va);
                    } catch (Exception e) {
                        e.printStackTrace();
                        value=0;
                    }
                    Entry entry=new Entry(i,value);
                    values1.add(entry);
                }
            }
        }
        int whiteColor = Color.parseColor("#FFFFFF");

        int colors[] = {whiteColor,Color.parseColor("#B0C4DE")};
        // The data set label is the first item's type, or "" when the list is null or empty.
        String labels[]={(realList!=null&&realList.size()>0)?realList.get(0).getType():"",""};
        Drawable drawables[]={
                ContextCompat.getDrawable(activity, R.drawable.chart_thisyear_blue)
        };
        updateLinehart(lineChart,colors,values1,labels,drawables);
    }

    public void updateLinehart(LineChartInViewPager lineChart, int[] colors, List<Entry> values, String[] labels, Drawable[] drawables ) {
        // "#.##" keeps at most two decimals and drops trailing zeros, so 1.256 prints as "1.26"
        // and 2.0 prints as "2".
        final DecimalFormat mFormat = new DecimalFormat("#.##");
        List[] listArray=new ArrayList[1];
        // The cast holds for values1, which initChatViews always builds as an ArrayList. Any other
        // List implementation passed in here would throw ClassCastException.
        listArray[0]=(ArrayList<Entry>)values;
        lineChartEntity=new LineChartEntity(lineChart,listArray,labels,colors, Color.parseColor("#999999"),12);
        lineChartEntity.drawCircle(false);
        lineChart.setScaleMinima(1f,1f); //设置统计图放大倍数
        YAxis leftAxis=lineChart.getAxisLeft();
        // The left axis is fixed to the range 0 to 2 whatever the data holds, so readings above 2
        // fall outside the drawn range.
        leftAxis.setAxisMaximum(2f);//设置左Y轴的最大值
        leftAxis.setAxisMinimum(0f);//设置左Y轴的最小值
        leftAxis.setDrawGridLines(true);
        lineChart.setScaleXEnabled(false);//禁止X轴缩放
        XAxis xLabels = lineChart.getXAxis();
        // Because x is the item index, axis labels are placed at least 24 items apart.
        xLabels.setGranularity(24f); //将X轴分隔的梯度设置为 24
        toggleFilled(lineChartEntity,drawables,colors);
        lineChartEntity.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);
        // The 00 alpha in this color makes the legend text fully transparent, and form NONE draws
        // no legend marker.
        lineChartEntity.initLegend(Legend.LegendForm.NONE,12,Color.parseColor("#00999999"));
        lineChartEntity.updateLegendOrientation(Legend.LegendVerticalAlignment.TOP, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);
        lineChartEntity.setAxisFormatter(new IAxisValueFormatter() {
                                             @Override
                                             public String getFormattedValue(float v, AxisBase abs) {
                                                 return mFormat.format(v) + "";
                                             }
                                         }, new IAxisValueFormatter() {
                                             @Override
                                             public String getFormattedValue(float v, AxisBase axisBase) {
                                                 return mFormat.format(v) + "";
                                             }
                                         }
        );
        lineChartEntity.setDataValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                return mFormat.format(v) + "";
            }
        });
    }


    @SuppressLint("NewApi")
    private void toggleFilled(LineChartEntity lineChart, Drawable[] drawables, int[] colors) {
        // On API 18 and above the area under the line is filled with the drawable. Older versions
        // fill with the plain colors instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            lineChart.toggleFilled(drawables,null,true);
        else lineChart.toggleFilled(null,colors,true);
    }
}
