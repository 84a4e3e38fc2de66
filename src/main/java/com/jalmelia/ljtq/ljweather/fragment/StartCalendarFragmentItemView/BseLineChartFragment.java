/*
 * Draws a one-day line chart of sun, moon and galaxy altitude above the horizon, and keeps the
 * star map and the map overlays in step with the point the user touches. initChatDate samples the
 * three altitudes every 10 minutes from a start time. It then calls initChatViews, which turns the
 * samples into 1-based chart entries and hands them to updateLinehart to configure the chart,
 * formatters, marker and touch handling. Touches move chart_index, and upDataChartView converts
 * that chart x back into a sample time to redraw the map, stars and galaxy. The static now is the
 * base time for every later time lookup, so initChatDate must run first.
 */
package com.jalmelia.ljtq.ljweather.fragment.StartCalendarFragmentItemView;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.jalmelia.ljtq.ljweather.Galaxy.AAS2DCoordinate;
import com.jalmelia.ljtq.ljweather.Galaxy.AASCoordinateTransformation;
import com.jalmelia.ljtq.ljweather.Galaxy.CoordXY;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyFunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.GalaxyListEntity;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.entity.YoyListEntity;
import com.jalmelia.ljtq.ljweather.function.MoonTime;
import com.jalmelia.ljtq.ljweather.function.STARTFunction;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.newchart.LineChartEntity;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTConstellation;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTLine;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTStart;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.view.NewMarkerView;
import com.jalmelia.ljtq.ljweather.view.StartCst;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;

public class BseLineChartFragment extends BaseMapFragment {
    /**
     * Start time of the sampled day, set by initChatDate and shared by every instance;
     * upDataChartView adds sample minutes to it.
     */
    public static Date now;
    private ArrayList<Marker> isMarks = new ArrayList<>();
    //中间栏数据
    private List<YoyListEntity> yoyList; //月高度
    private List<RealListEntity> realList;//太阳高度
    private List<GalaxyListEntity> galaxyList;//银河高度
    //中间栏数据
    public LineChartInViewPager lineChart;//折线图
    private LineChartEntity lineChartEntity;//每一个折线图
    private RealListEntity realListEntity;
    private YoyListEntity yoyListEntity;
    private GalaxyListEntity galaxyListEntity;
    /**
     * Chart entries: values1 holds moon altitudes, values2 sun altitudes and values3 galaxy
     * altitudes, each at x = sample index + 1.
     */
    private List<Entry> values1;
    private List<Entry> values2;
    private List<Entry> values3;

    /**
     * Set in initChatViews to the pattern "###", so labels show whole numbers, for example 23.6
     * prints as "24".
     */
    private DecimalFormat mFormat;

    /**
     * Chart x of the last touched or marked point; it is 1-based, so sample index = chart_index -
     * 1.
     */
    private int chart_index = 1;
    /**
     * Offset handed to the sun and moon altitude calculations.
     */
    private double timeZone = Global.TIMEZOONE;

    private StartCst mStartCst;
    public ScrollView scrollView;

    /**
     * Passes the fill drawables to the chart entity with no color array.
     */
    private void toggleFilled(LineChartEntity lineChartEntity, Drawable[] fillDrawable, int[] monthColor) {
        lineChartEntity.toggleFilled(fillDrawable, null, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void updateLinehart(final List<YoyListEntity> yoyList, final List<RealListEntity> realList,
                                LineChart lineChart, int[] color, Drawable[] drawable, final String unit,
                                List<Entry> values1, List<Entry> values2, List<Entry> values3, String[] names) {
        // Data sets go in the order sun, moon, galaxy, which must match the order of names and
        // color built in initChatViews.
        lineChartEntity = new LineChartEntity(lineChart, new ArrayList[]{(ArrayList) values2, (ArrayList) values1, (ArrayList) values3},
                names, color, Color.parseColor("#999999"), 12);
        lineChartEntity.drawCircle(false);
        lineChart.setScaleMinima(1f, 1f);
        // Altitude is in degrees, so the y axis spans -90 to 90 with a tick every 45 degrees.
        lineChart.getAxisLeft().setAxisMaximum(90f);
        lineChart.getAxisLeft().setAxisMinimum(-90f);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setGranularity(45f);
        lineChart.setScaleXEnabled(false);
        // Samples are 10 minutes apart, so an x granularity of 24 puts axis labels at least 240
        // minutes (4 hours) apart.
        lineChart.getXAxis().setGranularity(24);
        lineChart.getXAxis().setLabelCount(5);
        lineChart.getXAxis().setGridColor(getActivity().getColor(R.color.charline_gray));
        // The white zero line marks the horizon: points below it are below the horizon.
        lineChart.getAxisLeft().setDrawZeroLine(true);
        lineChart.getAxisLeft().setZeroLineColor(Color.WHITE);
        // The extra top offset leaves room for the legend aligned top-right.
        lineChart.setExtraOffsets(0f, 20, 0, 0);
        // Legend form NONE and a text color with zero alpha make the legend entries invisible.
        lineChartEntity.initLegend(Legend.LegendForm.NONE, 12, Color.parseColor("#00999999"));
        lineChartEntity.updateLegendOrientation(Legend.LegendVerticalAlignment.TOP, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);
        //X轴更改
        lineChartEntity.setAxisFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int hours;
                int minutes;
                // The axis value minus one is used as an index into realList, and that entry's
                // minute count is printed as HH:mm. For example, x 7 maps to index 6, which holds
                // "60" and prints "01:00".
                String min = realList.get((new Float(value)).intValue() - 1).getTime();
                hours = Integer.valueOf(min) / 60;
                minutes = Integer.valueOf(min) % 60;
                String hourString = "";
                if (hours < 10) {
                    hourString = "0" + hours;
                } else {
                    hourString = hours + "";
                }
                String minuteString = "";
                if (minutes < 10) {
                    minuteString = "0" + minutes;
                } else {
                    minuteString = minutes + "";
                }
                return hourString + ":" + minuteString;
            }
        }, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Y-axis labels are rounded with mFormat and given the unit, for example 45
                // becomes "45°".
                return mFormat.format(value) + unit;
            }
        });
        lineChartEntity.setDataValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return mFormat.format(value) + unit;
            }
        });
        //图标点点击
        final NewMarkerView markerView = new NewMarkerView(getActivity(), R.layout.custom_marker_view_layout);
        markerView.setCallBack(new NewMarkerView.CallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCallBack(float value, String label) {
                // The marker reports the chart x, which is 1-based, so the sample index is one
                // less.
                chart_index = (int) value;
                int index = chart_index - 1;
                // Out-of-range indexes leave the marker text unchanged.
                if (index < 0 || (index > yoyList.size() && index > realList.size())) {
                    return;
                }
                // a point past the last sample shows the last sample
                if (index == realList.size()) {
                    index = index - 1;
                }
                int hours;
                int minutes;
                // Each sample is 10 minutes after the previous one, so index 40 gives 400 minutes,
                // shown as "06:40".
                hours = index * 10 / 60;
                minutes = index * 10 % 60;
                // The selected minute of the day is shared through Global for other screens to
                // read.
                Global.StartCalendarNowTime = index * 10;
                String hourString = "";
                if (hours < 10) {
                    hourString = "0" + hours;
                } else {
                    hourString = hours + "";
                }
                String minuteString = "";
                if (minutes < 10) {
                    minuteString = "0" + minutes;
                } else {
                    minuteString = minutes + "";
                }
                String timeString = hourString + ":" + minuteString;
                markerView.getmTime().setText(timeString);
                if (index <= yoyList.size()) {
                    Float yearfloat = Float.parseFloat(realList.get(index).getValue());
                    markerView.getmSunText().setText(mFormat.format(yearfloat) + unit);
                }
                if (index <= realList.size()) {
                    Float moonFloat = Float.parseFloat(yoyList.get(index).getValue());
                    markerView.getmMoonText().setText(mFormat.format(moonFloat) + unit);
                }
                if (index <= galaxyList.size()) {
                    Float value2 = Float.parseFloat(galaxyList.get(index).getValue());
                    markerView.getmGalaxyText().setText(mFormat.format(value2) + unit);
                }
            }
        });

        // Dragging on the chart selects a time and keeps the surrounding ScrollView from taking
        // the gesture.
        lineChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 如果是 MotionEvent.ACTION_DOWN 的动作
                switch (motionEvent.getAction()) {
                    // ACTION_DOWN has no break, so it falls into ACTION_MOVE and a first tap also
                    // selects a point and updates the map.
                    case MotionEvent.ACTION_DOWN:
                        // 则让 ScrollView 无法滚动
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    case MotionEvent.ACTION_MOVE:
                        scrollView.requestDisallowInterceptTouchEvent(true);
                        // The touched point's x becomes chart_index; if no point is under the
                        // finger, the previous index is reused.
                        Highlight touched = BseLineChartFragment.this.lineChart.getHighlightByTouchPoint(motionEvent.getX(), motionEvent.getY());
                        if (touched != null) {
                            chart_index = (int) touched.getX();
                        }
                        upDataChartView(chart_index);
                        break;
                    // 否则，释放 ScrollView
                    case MotionEvent.ACTION_UP:
                        // On ACTION_UP the ScrollView can scroll again; it then falls through to
                        // default.
                        scrollView.requestDisallowInterceptTouchEvent(false);
                    default:
                        break;
                }
                // Returning false lets the chart still handle the event, so highlighting and the
                // marker keep working.
                return false;
            }
        });

        lineChartEntity.setMarkView(markerView);

        // Starts with the current time of day highlighted.
        UpdateCharLine(new Date());
        // The tiny x factor zooms out as far as the scale minima of 1 set above allow, so the
        // whole day is visible.
        lineChart.zoom(0.001f, 1f, 0, 0);
    }

    public void UpdateCharLine(Date time) {
        // The time of day becomes a fraction of 1440 minutes, scaled by the sample count. With 145
        // samples, 06:00 gives 360 / 1440 * 145 = 36.25.
        float index = (time.getHours() * 60 + time.getMinutes()) / 1440f * realList.size();
        // The highlight targets data set 0, the sun line.
        Highlight h = new Highlight(index, 0, 0);
        lineChart.highlightValue(h);
    }

    public void initChatDate(Date time, View view) {
        // Must be set before any touch, because upDataChartView adds sample minutes to now.
        this.now = time;
        try {
            realList = new ArrayList<RealListEntity>();
            yoyList = new ArrayList<YoyListEntity>();
            galaxyList = new ArrayList<GalaxyListEntity>();

            // The fixed degree-minute-second pair is converted to degrees and then from galactic
            // to equatorial coordinates once, outside the loop; coord.X and coord.Y are reused for
            // every sample.
            double ra = AASCoordinateTransformation.DMSToDegrees(359.0, 56.0, 39.5, true);
            double dec = AASCoordinateTransformation.DMSToDegrees(0.0, 2.0, 46.3, false);
            AAS2DCoordinate coord = AASCoordinateTransformation.Galactic2Equatorial(ra, dec);

            // i runs from 0 to 1440 inclusive in steps of 10, giving 145 samples; the last one is
            // 24 hours after time.
            for (int i = 0; i <= 60 * 24; i += 10) {
                RealListEntity realListEntity = new RealListEntity();
                // The type strings become the chart's series names in initChatViews.
                realListEntity.setType("太阳高度角");
                realListEntity.setTime((i + ""));
                realListEntity.setValue(SunTime.getElevation(TimeUtil.addMinutes(time, (double) (i)), nowLatLng.latitude, nowLatLng.longitude, timeZone) + "");

                YoyListEntity yoyListEntity = new YoyListEntity();
                yoyListEntity.setType("月亮高度角");
                yoyListEntity.setTime((i + ""));
                yoyListEntity.setValue(MoonTime.getMoonTime(TimeUtil.addMinutes(time, (double) (i)), nowLatLng.latitude, nowLatLng.longitude, timeZone).getAltitude() + "");

                GalaxyListEntity galaxyListEntity = new GalaxyListEntity();
                galaxyListEntity.setType("银心高度角");
                TimeZone defaultZoo = TimeZone.getDefault();
                TimeZone zoo = TimeZone.getTimeZone("GMT");
                Date distance = TimeUtil.addMinutes(time, (double) (i));
                // GMT's raw offset is zero, so disZoo is the device's standard offset. For UTC+8
                // the sample time is moved 8 hours earlier before the galaxy position is computed.
                int disZoo = (defaultZoo.getRawOffset() - zoo.getRawOffset());
                long disMiss = distance.getTime() - disZoo;
                distance = new Date(disMiss);
                // Longitude is passed negated to GalaxyFunction, unlike the sun and moon calls.
                galaxyListEntity.setValue(GalaxyFunction.GetPosition(distance, nowLatLng.latitude, nowLatLng.longitude * -1, coord.X, coord.Y, new CoordXY()).getAltitude() + "");
                realList.add(realListEntity);
                yoyList.add(yoyListEntity);
                galaxyList.add(galaxyListEntity);
            }
            // Chart setup reads all three lists, so it runs only after they are filled.
            initChatViews(view);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    public void initChatViews(View view) {
        // The formatter must exist before the chart is configured, because the axis, value and
        // marker formatters all use it.
        mFormat = new DecimalFormat("###");
        lineChart = view.findViewById(R.id.new_lineChart);
        mStartCst = (StartCst) view.findViewById(R.id.activity_startmap_startcst);
        scrollView = view.findViewById(R.id.scrollview);
        values1 = new ArrayList<Entry>();
        values2 = new ArrayList<Entry>();
        values3 = new ArrayList<Entry>();
        for (int i = 0; i < yoyList.size(); i++) {
            yoyListEntity = yoyList.get(i);
            String value = yoyListEntity.getValue();
            // A null value skips the sample, but x still comes from i, so the remaining points
            // keep their time positions.
            if (value == null)
                continue;
            float val = 0;
            try {
                val = Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A NaN altitude is plotted as 0 so the line stays continuous.
            if (Float.isNaN(val))
                val = 0;
            // Entries are 1-based; the x-axis formatter, the marker callback and upDataChartView
            // all subtract 1 to get back the sample index.
            int x = i + 1;
            Entry entry = new Entry(x, val);
            values1.add(entry);
        }
        for (int i = 0; i < realList.size(); i++) {
            realListEntity = realList.get(i);
            String value = realListEntity.getValue();
            if (value == null)
                continue;
            float val = 0;
            try {
                val = Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int x = i + 1;
            Entry entry = new Entry(x, val);
            values2.add(entry);
        }
        for (int i = 0; i < galaxyList.size(); i++) {
            galaxyListEntity = galaxyList.get(i);
            String value = galaxyListEntity.getValue();
            if (value == null)
                continue;
            float val = 0;
            try {
                val = Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (Float.isNaN(val))
                val = 0;
            int x = i + 1;
            Entry entry = new Entry(x, val);
            values3.add(entry);
        }
        Drawable[] fillDrawable = new Drawable[]{ContextCompat.getDrawable(getActivity(), R.drawable.chart_thisyear_blue),
                ContextCompat.getDrawable(getActivity(), R.drawable.chart_callserice_call_casecount),
                ContextCompat.getDrawable(getActivity(), R.color.transparent)};
        int[] monthColor = new int[]{getResources().getColor(R.color.linechar_sun),
                getResources().getColor(R.color.linechar_moon),
                getResources().getColor(R.color.linechar_galaxy)};
        // Series names come from each list's first type string, or are empty when a list is empty;
        // the order sun, moon, galaxy matches the data set order in updateLinehart.
        String[] names = new String[]{
                realList.size() > 0 ? realList.get(0).getType() : "",
                yoyList.size() > 0 ? yoyList.get(0).getType() : "",
                galaxyList.size() > 0 ? galaxyList.get(0).getType() : ""
        };
        updateLinehart(yoyList, realList, lineChart, monthColor, fillDrawable, "°", values1, values2, values3, names);
    }

    //更新恒星图数据
    public void initStart(Date time, LatLng nowLatLng) {
        STARTFunction startFunction = new STARTFunction(getActivity());
        ArrayList<STARTStart> startList = startFunction.getStarts();
        ArrayList<STARTConstellation> constellationList = startFunction.getConstellationList();
        ArrayList<STARTLine> startLineList = startFunction.getStartLine();
        // The star chart circle's radius is half the screen width minus 30dp; the view is
        // screen-width wide and 20dp shorter than that.
        int isy = ScreenWidthHeight.getScreenWidth(getActivity()) / 2 - DisplayUtils.dp2px(getActivity(), 30);
        int isdp = DisplayUtils.dp2px(getActivity(), 20);
        mStartCst.setCircleSize(isy, isdp);
        mStartCst.setLayoutParams(new RelativeLayout.LayoutParams(ScreenWidthHeight.getScreenWidth(getActivity()),
                ScreenWidthHeight.getScreenWidth(getActivity()) - DisplayUtils.dp2px(getActivity(), 20)));
        // This uses the nowLatLng parameter, not a field of the same name.
        mStartCst.setStartCstValue(startList, constellationList, startLineList, time, nowLatLng.latitude, nowLatLng.longitude);
        // invalidate makes the star chart redraw with the new values.
        mStartCst.invalidate();
    }

    /**
     * index is a 1-based chart x; each branch turns it into a sample's minute offset from now. For
     * example, index 37 reads sample 36, time "360", which is now plus 6 hours.
     */
    public void upDataChartView(int index) {
        // At the last point (index 145 with 145 samples), sample index - 2 (143, minute 1430) is
        // used instead of index - 1. The guard keeps index - 2 from going negative when the list
        // has one sample.
        if (index == realList.size()) {
            if (index <= 1) {
                index = 2;
            }
            initMapDate(TimeUtil.addMinutes(now, SystemUtil.safeConvert(yoyList.get(index - 2).getTime())), nowLatLng);
            initMapDate(TimeUtil.addMinutes(now, SystemUtil.safeConvert(realList.get(index - 2).getTime())), nowLatLng);
            initStart(TimeUtil.addMinutes(now, SystemUtil.safeConvert(yoyList.get(index - 2).getTime())), nowLatLng);
        } else {
            // A chart x of 0 is treated as the first sample, so index - 1 never goes below zero.
            if (index == 0) {
                index = 1;
            }
            initMapDate(TimeUtil.addMinutes(now, SystemUtil.safeConvert(yoyList.get(index - 1).getTime())), nowLatLng);
            initMapDate(TimeUtil.addMinutes(now, SystemUtil.safeConvert(realList.get(index - 1).getTime())), nowLatLng);
            initStart(TimeUtil.addMinutes(now, SystemUtil.safeConvert(yoyList.get(index - 1).getTime())), nowLatLng);
        }
        // The galaxy overlay is redrawn at the same sample time chosen above, using the same
        // last-point rule.
        if (index == realList.size()) {
            new GalaxyDrawFunction(getActivity(), TimeUtil.addMinutes(now, SystemUtil.safeConvert(yoyList.get(index - 2).getTime())),
                    nowLatLng, aMap, 2, 10, 1.2f).initGalaxy();
        } else {
            new GalaxyDrawFunction(getActivity(), TimeUtil.addMinutes(now, SystemUtil.safeConvert(yoyList.get(index - 1).getTime())),
                    nowLatLng, aMap, 2, 10, 1.2f).initGalaxy();
        }
    }

}
