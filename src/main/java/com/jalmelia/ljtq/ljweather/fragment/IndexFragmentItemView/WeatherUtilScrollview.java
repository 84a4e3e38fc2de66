/*
 * Provides weather drawing helpers. One sets up and fills a temperature line chart, and another
 * builds cloud bitmaps from CloudBean data through GetBitmapDocUtil and BitMapDocDrawUtil. It also
 * renders a View into a bitmap, cuts bitmaps into pieces and saves PNG files. activity and
 * lineChart are static and set by the constructor, which also runs initChatViews. The static
 * updateLinehart and cropBitmap read them, so an instance must exist first, and the most recently
 * built instance decides which chart and activity are used.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.newchart.LineChartEntity;
import com.jalmelia.ljtq.ljweather.pojo.BitMapDocReasult;
import com.jalmelia.ljtq.ljweather.pojo.CloudBean;
import com.jalmelia.ljtq.ljweather.utils.BitMapDocDrawUtil;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.GetBitmapDocUtil;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;


/**
 * 1.展示温度变化
 */

public class WeatherUtilScrollview {
    public static List<RealListEntity> realList;
    public static Activity activity;
    public static float maxValue;
    public static float minValue;
    private static LineChartEntity lineChartEntity;
    public static LineChartInViewPager lineChart;

    // 气象高度 15个
    public static String[] hrAltName = new String[] { null, "975h", "950h", "925h", "900h", "850h",
            "800h", "700h", "600h", "500h", "400h", "300h", "250h", "200h", "150h", null };
    /**
     * Positions rising from 0 to 100, one per name in hrAltName. getDocBitmap passes both arrays
     * to initBitmapDoc.
     */
    public static double[] hrAlt = new double[] { 0.0, 12.5, 25, 31.25, 37.5, 43.75, 50, 62.5, 68.75,
            75, 81.25, 87.5, 90.625, 93.75, 98, 100 };
    // 气象高度优化 9个
    public static String[] hrAltNameYH = new String[] { null, "975h", "950h", "925h", "900h", "850h",
            "800h", "700h", "600h"};
    /**
     * Pairs by index with hrAltNameYH; both arrays hold 9 entries.
     */
    public static double[] hrAltYH = new double[] { 0.0, 18.18, 36.36, 45.45, 54.55, 63.64,
            72.7, 90.9, 100 };

    /**
     * Assigns static fields through this, so each new instance replaces the chart and activity
     * that every static method uses.
     */
    public WeatherUtilScrollview(Activity activity, LineChartInViewPager lineChart) {
        this.activity = activity;
        this.lineChart = lineChart;
        initChatViews();
    }

    public static String sdCardDir = Environment.getExternalStorageDirectory() + "/fingerprintimages/";//SD卡目录
    /**
     * 保存bitmap
     * @param bitmap
     * @param id
     */
    public static void saveBitmap(Bitmap bitmap, String id) {
        // Makes the folder if needed and writes id + ".png". An IOException is printed and
        // swallowed, so callers get no sign that saving failed. The 100 quality value has no
        // effect for PNG, which is lossless.
        try {
            File file = new File(sdCardDir);
            if (!file.exists())
                file.mkdirs();// 创建文件夹
            File file2 = new File(sdCardDir, id + ".png");
            FileOutputStream fos = new FileOutputStream(file2);
            try {
                // 把位图输出到指定的文件中
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从json字符串中解析出气象数据并转化为bitmap
     *
     * @param json 云量数据的json字符串
     * @return Bitmap
     */
    public static Bitmap getDocBitmap(Activity activity, String json, int maxDay) {
        if (activity == null || json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Gson needs a TypeToken to keep the CloudBean element type, because a plain List
            // class would lose it.
            Type listType = new TypeToken<List<CloudBean>>() {
            }.getType();
            Gson gson = new Gson();
            ArrayList<CloudBean> cloudBeans = gson.fromJson(json, listType);
            if (cloudBeans != null && !cloudBeans.isEmpty()) {
                return getDocBitmap(activity, cloudBeans, maxDay);
            }
        } catch (OutOfMemoryError e) {
            Log.e("WeatherUtilScrollview", "getDocBitmap(String) OOM", e);
            System.gc();
        }
        return null;
    }

    public static Bitmap getDocBitmap(Activity activity, ArrayList<CloudBean> cloudBeans, int maxDay) {
        if (cloudBeans == null || cloudBeans.isEmpty() || activity == null) {
            return null;
        }
        try {
            GetBitmapDocUtil getBitmapDocUtil = new GetBitmapDocUtil();
            // Clamps the day count to 1–15; for example, 20 becomes 15 and 0 becomes 1. Up to 7
            // days use a 50 dp row height, and longer spans use 24 dp. The width argument is 24
            // columns per day.
            int safeDay = Math.max(1, Math.min(maxDay, 15));
            int heightDp = 50;
            if (safeDay > 7) {
                heightDp = 24;
            }
            getBitmapDocUtil.initBitmapDoc(hrAltName,
                    hrAlt,
                    24 * safeDay,
                    DisplayUtils.dp2px(activity, heightDp),
                    230,
                    0,
                    0,
                    0);
            Log.e("hrAlt", "" + hrAlt.length);
            BitMapDocReasult bitmapDocReasult = getBitmapDocUtil.drawClouds(cloudBeans);
            // Gives null when the drawing result has no size or no pixel data, before any bitmap
            // is made.
            if (!isValidCloudBitmapResult(bitmapDocReasult)) {
                return null;
            }
            // Clears the caller's list, so after this call cloudBeans is empty.
            cloudBeans.clear();
            Bitmap bitmap = BitMapDocDrawUtil.GetBitMapDoc(activity, bitmapDocReasult);
            // Once the bitmap is built, the pixel array is replaced with an empty one so the
            // result no longer holds it.
            bitmapDocReasult.setImagedata(new int[0]);
            if (bitmap != null) {
                LogUtil.e("cloudImageStr:", bitmap.getAllocationByteCount() + "");
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            Log.e("WeatherUtilScrollview", "getDocBitmap OOM day=" + maxDay, e);
            System.gc();
            return null;
        }
    }

    private static boolean isValidCloudBitmapResult(BitMapDocReasult result) {
        return result != null
                && result.getWidth() > 0
                && result.getHeight() > 0
                && result.getImagedata() != null
                && result.getImagedata().length > 0;
    }

    /**
     * 创建bitmap
     *
     * @param v      view
     * @param width  宽
     * @param height 高
     * @return
     */
    public static Bitmap createBitmap(View v, int width, int height) {
        // EXACTLY specs force the view to the given pixel size. A width or height of 0 makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        v.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height,
                        View.MeasureSpec.EXACTLY));
        //阅读源码measure和layout函数，主要区别是layout函数必须执行在view的measure函数之后
        //否则measure之后的宽/高都是0。
        //一个view的真正宽/高，要在layout确定其上下左右四个顶点位置后才能确定。LTRB(Left top Right Bottom）
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas cv = new Canvas(bmp);
        v.draw(cv);
        return bmp;
    }


    /**
     * Needs the static activity for dp conversion. The right piece starts at the middle and drops
     * the last 50 dp. For example, a width of 1000 with 50 dp equal to 150 px gives 0–500 and
     * 500–850. If half the width is not over 50 dp, the second createBitmap throws.
     */
    public static ArrayList<Bitmap> cropBitmap(Bitmap wallpaper) {
        ArrayList<Bitmap> list = new ArrayList<Bitmap>();
        int width = wallpaper.getWidth();
        int height = wallpaper.getHeight() ;

        int half = width/2;

        Bitmap b1 = Bitmap.createBitmap(
                wallpaper,
                0,
                0,
                half,
                height,
                null,
                false);

        Bitmap b2 = Bitmap.createBitmap(
                wallpaper,
                half,
                0,
                half-DisplayUtils.dp2px(activity,50),
                height,
                null,
                false);

        list.add(b1);
        list.add(b2);
        return list;
    }

    /**
     * Cuts 24 equal columns per day. cell uses integer division, so leftover pixels on the right
     * are dropped. For example, 1000 px over 1 day gives 24 cells of 41 px covering 984 px. A
     * width below the column count makes cell 0, and createBitmap then throws.
     */
    public static ArrayList<Bitmap> cropBitmap1(Bitmap wallpaper,int days) {
        ArrayList<Bitmap> list = new ArrayList<Bitmap>();
        int width = wallpaper.getWidth();
        int height = wallpaper.getHeight() ;

        int times = 24 * days;
        if (times <= 0) {
            return list;
        }

        int cell = width/times;

        for (int i = 0; i < times; i++) {

            Bitmap bi = Bitmap.createBitmap(
                    wallpaper,
                    i*cell,
                    0,
                    cell,
                    height,
                    null,
                    false);
            list.add(bi);
        }
        return list;
    }

    /**
     * 获取气象温度变化最大值
     * @param realList
     * @return
     */
    public static int getMaxValue(List<RealListEntity> realList) {
        // Each value string is parsed as a float and truncated toward zero, so "-3.7" counts as
        // -3. An empty list returns -1000.
        int max = -1000;
        for (int i = 0; i < realList.size(); i++) {
            int mak = Float.valueOf(realList.get(i).getValue()).intValue();
            if (mak > max) {
                max = mak;
            }
        }
        return max;
    }

    /**
     * 获取气象温度变化最小值
     * @param realList
     * @return
     */
    public static int getMinValue(List<RealListEntity> realList) {
        // Same truncation as getMaxValue. An empty list returns 1000.
        int min = 1000;
        for (int i = 0; i < realList.size(); i++) {
            int mak = Float.valueOf(realList.get(i).getValue()).intValue();
            if (mak < min) {
                min = mak;
            }
        }
        return min;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void updateLinehart(List<RealListEntity> entities) {
        ArrayList<Entry> values1 = new ArrayList<>();
        if (entities != null) {
            // x is the list index, so a null value leaves a gap in x. A value that fails to parse
            // is printed and plotted as 0.
            for (int i = 0; i < entities.size(); i++) {
                String temp = entities.get(i).getValue();
                //得到value并且将其转换为Entry ， entry x,y
                if (temp != null) {
                    float value = 0.0f;
                    try {
                        value = Float.parseFloat(temp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    values1.add(new Entry(i, value));
                }
            }
        }
        String[] names = new String[]{
                entities != null && entities.size() > 0 ? entities.get(0).getType() : "",
                "",
        };
        ArrayList[] values = {values1};
        //默认颜色直接设
        int[] colors = new int[]{
                activity.getColor(R.color.index_temp_linechart_color),
                Color.parseColor("#B0C4DE")
        };

        int max = TideChartScrollview.getMaxValue(values1);
        int min = TideChartScrollview.getMinValue(values1);
        // With data present, the axis is padded by 2 above and below the extremes. For example, 18
        // to 30 gives 16 to 32. With no entries, the previous range is kept.
        if (!values1.isEmpty()) {
            lineChart.getAxisLeft().setAxisMaximum(max + 2);
            lineChart.getAxisLeft().setAxisMinimum(min - 2);
        }

        lineChartEntity = new LineChartEntity(lineChart, values, names, colors, Color.parseColor("#999999"), 12);
        lineChartEntity.setLineMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineChartEntity.initLegend(Legend.LegendForm.SQUARE, 12, Color.parseColor("#999999"));
        lineChartEntity.updateLegendOrientation(Legend.LegendVerticalAlignment.TOP, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);

        //基本线设置
        LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
        set1.setLineWidth(3f);
        set1.setHighlightEnabled(true);
        set1.setCircleRadius(3f);
        set1.setCircleColor(activity.getResources().getColor(R.color.white));
        set1.setDrawCircleHole(true);
        set1.setCircleColorHole(activity.getResources().getColor(R.color.app_cardview_nodata_style));
        set1.setDrawValues(false);
        // Circles are turned off last, so the circle color and hole settings above only show if
        // circle drawing is enabled again.
        set1.setDrawCircles(false);

    }



    /**
     * The axes, legend and description are hidden, and touch is turned off, so the chart only
     * draws the line. The 25 extra on the right reserves space beside the curve.
     */
    public void initChatViews() {
        //取消缩放
        lineChart.setScaleMinima(1f, 1f);
        //X轴不显示
        lineChart.getXAxis().setEnabled(false);
        //右侧y坐标不显示
        lineChart.getAxisRight().setEnabled(false);
        //隐藏左侧y坐标数值
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setTextColor(activity.getResources().getColor(R.color.transparent));
        //X轴显示网格线
        lineChart.getXAxis().setDrawGridLines(true);

        lineChart.setScaleXEnabled(false);
        //不显示图例
        lineChart.getLegend().setEnabled(false);
        //隐藏label
        lineChart.getDescription().setEnabled(false);

        //禁止触摸
        lineChart.setTouchEnabled(false);
        //设置图左右侧
        lineChart.setExtraLeftOffset(0f);
        lineChart.setExtraRightOffset(25f);
    }

    /**
     * Writes static fields, so the values are shared by every instance.
     */
    public void setMaxMin(int maxValue, int minValue) {
        this.maxValue = maxValue;
        this.minValue = minValue;
    }

}
