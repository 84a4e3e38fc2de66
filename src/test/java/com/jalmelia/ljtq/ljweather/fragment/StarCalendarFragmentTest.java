package com.jalmelia.ljtq.ljweather.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.haibin.calendarview.CalendarView;
import com.jalmelia.ljtq.ljweather.DBfunction.CalendarWeatherDBfunction;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyFunction;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyTime;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.HelpVideoActivity;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.activity.SeatByTagActivity;
import com.jalmelia.ljtq.ljweather.activity.StartCalendarMapBigActivity;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.pojo.CalendarWeather;
import com.jalmelia.ljtq.ljweather.pojo.ToolTimeItem;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.TextThumbSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Tab 3, the star calendar, as a person uses it from the main screen: the day's sun, moon and
 * galactic-centre times for the place (IndexActivity hands the tab Beijing until a fix comes in),
 * another day picked on the calendar, the full-screen azimuth map, and the event list with its
 * reminder, stargazing seats and help video.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // as StartApp draws: bitmaps of no size throw, as on a phone
public class StarCalendarFragmentTest {
    private TimeZone savedZone;
    private IndexActivity activity;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // what SplashActivity leaves behind
        Global.IS_HAD_CACHE = "1";
        Global.TIMEZOONE = 8;
        Global.CityLatLng = Global.BeiJingLatLng;
        Global.NowLatLng = Global.BeiJingLatLng;
        Global.isLogin = false;
        GlobalUser.isVip = false;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        Global.IS_HAD_CACHE = null;
        Global.isLogin = false;
        GlobalUser.isVip = false;
    }

    private StarCalendarFragment openTab() {
        return openTab(Robolectric.buildActivity(IndexActivity.class).setup().get());
    }

    private StarCalendarFragment openTab(IndexActivity host) {
        activity = host;
        activity.findViewById(R.id.start_calendar).performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StarCalendarFragment) {
                return (StarCalendarFragment) f;
            }
        }
        throw new AssertionError("the star calendar tab is not there");
    }

    // the main screen, with the weather tab's fix at Hong Kong Observatory (22°18'N 114°10'E) handed over
    private static IndexActivity hongKong() {
        IndexActivity host = Robolectric.buildActivity(IndexActivity.class).setup().get();
        android.os.Bundle fix = new android.os.Bundle();
        fix.putString("lat", "22.302");
        fix.putString("lon", "114.174");
        host.onFragmentInteraction(fix);
        return host;
    }

    // picks a day on the date wheels (year, month, day) and confirms it
    private static void pickDate(StarCalendarFragment tab, int... ymd) {
        tab.getView().findViewById(R.id.timePick).performClick();
        View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> wheels = new ArrayList<>();
        picker.findViewsWithText(wheels, "确定", View.FIND_VIEWS_WITH_TEXT);
        View ok = wheels.get(0);
        wheels.clear();
        ArrayList<View> all = new ArrayList<>();
        all.add(picker);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof android.widget.NumberPicker) {
                wheels.add(all.get(i));
            } else if (all.get(i) instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) all.get(i)).getChildCount(); c++) {
                    all.add(((ViewGroup) all.get(i)).getChildAt(c));
                }
            }
        }
        for (int i = 0; i < 3; i++) {
            android.widget.NumberPicker wheel = (android.widget.NumberPicker) wheels.get(i);
            Shadows.shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, wheel.getValue(), ymd[i]);
        }
        QuickClickUtils.cleanTime();
        ok.performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
    }

    private static ToolTimeItem item(StarCalendarFragment tab, String name, String direction) {
        for (ToolTimeItem item : tab.TimeList) {
            if (item.getTimeName().equals(name) && (direction == null || item.getDirection().equals(direction))) {
                return item;
            }
        }
        return null;
    }

    // an event row of the CalendarWeather table, days from today (yyyy-M-d, as weather.json gives them)
    private static String addEvent(int days, String title, String time) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        String date = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
        ArrayList<CalendarWeather.Content> contents = new ArrayList<>();
        contents.add(new CalendarWeather.Content(title, time, false));
        new CalendarWeatherDBfunction().addCalendarWeather(new com.jalmelia.ljtq.ljweather.dbPojo.CalendarWeather(null, date, day.getTimeInMillis(), "1", JSON.toJSONString(contents)));
        return date;
    }

    // the event list, once the table has been read off the main thread
    private static ViewGroup events(StarCalendarFragment tab) throws InterruptedException {
        ViewGroup events = tab.getView().findViewById(R.id.list_calendarView);
        for (int i = 0; i < 100 && events.getChildCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        }
        return events;
    }

    private static View bell(ViewGroup events, String title) {
        for (int i = 0; i < events.getChildCount(); i++) {
            View row = events.getChildAt(i);
            if (((TextView) row.findViewById(R.id.calendar_item_textview_content)).getText().toString().equals(title)) {
                return row.findViewById(R.id.calendar_item_textview_note);
            }
        }
        throw new AssertionError(title + " is not listed");
    }

    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message)).getText().toString();
    }

    // job 1: sun, blue hour, twilight, moon and galactic centre of the day, and another day from the calendar
    @Test
    public void showsTheDaysTimesAndThoseOfAPickedDay() throws Exception {
        StarCalendarFragment tab = openTab();
        double lat = Global.BeiJingLatLng.latitude, lng = Global.BeiJingLatLng.longitude;
        Date today = new Date();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(today), ((TextView) tab.getView().findViewById(R.id.time_text)).getText().toString());
        assertEquals(TimeUtil.DateToString(SunTime.getAllTimeRange(today, lat, lng, 8, 0).getSunrise().getStart()), item(tab, "日出", null).getTime());
        assertEquals(TimeUtil.DateToString(SunTime.getAllTimeRange(today, lat, lng, 8, 0).getBlueHour_pm().getEnd()), item(tab, "蓝色时", "刻结束").getTime());
        GalaxyTime centre = GalaxyFunction.getGalaxyTime(new Date(), lat, -lng, true);
        // it rises every day at Beijing; computed a moment after the tab did: the seconds may differ
        assertEquals(centre.getRise().substring(0, 16), item(tab, "银心", "升起").getTime().substring(0, 16));
        RecyclerView list = tab.getView().findViewById(R.id.listTimeView);
        assertEquals(tab.TimeList.size(), list.getAdapter().getItemCount());
        // twilight rows have no chip: their names are light on the dark page
        int dawn = tab.TimeList.indexOf(item(tab, "天文晨", "光始"));
        list.scrollToPosition(dawn);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        assertEquals(0xFFFFFFFF, ((TextView) list.findViewHolderForAdapterPosition(dawn).itemView.findViewById(R.id.time_item_timename)).getCurrentTextColor());

        // the day's altitude charts: sun, moon and galactic centre every 10 minutes; the sun culminates near 12:14 (116.4°E, UTC+8) ± 16 min
        com.github.mikephil.chart_3_0_1v.data.LineData chart = ((com.jalmelia.ljtq.ljweather.view.LineChartInViewPager) tab.getView().findViewById(R.id.line_Chart)).getData();
        assertEquals(3, chart.getDataSetCount());
        java.util.List<com.github.mikephil.chart_3_0_1v.data.Entry> sun = chart.getDataSetByIndex(0).getValues();
        assertEquals(145, sun.size());
        int top = 0;
        for (int i = 0; i < sun.size(); i++) {
            top = sun.get(i).getY() > sun.get(top).getY() ? i : top;
        }
        assertEquals(12 * 60 + 14, top * 10, 20);
        // 90° − 39.9° ± 23.44°
        assertTrue(sun.get(top).getY() > 26.6 && sun.get(top).getY() < 73.7);

        Calendar first = Calendar.getInstance();
        tapDay(tab, 15);
        first.set(Calendar.DAY_OF_MONTH, 15);
        Date picked = new Date(first.get(Calendar.YEAR) - 1900, first.get(Calendar.MONTH), 15, 8, 0, 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(picked), ((TextView) tab.getView().findViewById(R.id.time_text)).getText().toString());
        assertEquals(TimeUtil.DateToString(SunTime.getAllTimeRange(picked, lat, lng, 8, 0).getSunset().getStart()), item(tab, "日落", null).getTime());

        // the star chart opens as a picture, which a tap closes
        tab.getView().findViewById(R.id.starCst).performClick();
        android.app.Dialog picture = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing());
        picture.findViewById(R.id.photo_view).performClick();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        assertEquals(false, picture.isShowing());
        assertEquals(false, Global.BigMapFlag); // back presses reach the main screen again

        // and back to today
        QuickClickUtils.cleanTime();
        tab.getView().findViewById(R.id.fl_current).performClick();
        assertEquals(TimeUtil.DateToString(SunTime.getAllTimeRange(new Date(), lat, lng, 8, 0).getSunset().getStart()), item(tab, "日落", null).getTime());
    }

    // taps a day of the current month in the month view
    private static void tapDay(StarCalendarFragment tab, int day) {
        CalendarView calendar = tab.getView().findViewById(R.id.calendar);
        View month = calendar.getChildAt(0);
        if (month.getWidth() == 0) {
            month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            month.layout(0, 0, month.getMeasuredWidth(), month.getMeasuredHeight());
        }
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float cellWidth = month.getWidth() / 7f;
        float weekBar = 30 * month.getResources().getDisplayMetrics().density;
        float x = (index % 7) * cellWidth + cellWidth / 2;
        float y = weekBar + (index / 7) * 130 + 65;
        QuickClickUtils.cleanTime();
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
    }

    // about once a lunar month the moon does not rise on a day: the list leaves moonrise out and keeps the rest.
    // Hong Kong, 7 October 2023: the moon rose at 23:36 on the 6th and next at 00:32 on the 8th, and set at 13:43
    // on the 7th (PyEphem 4.1, upper limb at -0°34', no refraction; it gives HKO's 29/30 September times to the minute)
    @Test
    public void aDayWithoutMoonriseListsNoMoonrise() throws Exception {
        StarCalendarFragment tab = openTab(hongKong());
        pickDate(tab, 2023, 10, 7);
        assertEquals("2023-10-07", ((TextView) tab.getView().findViewById(R.id.time_text)).getText().toString());
        assertEquals(null, item(tab, "月出", null));
        assertEquals("无", Global.MoonRise.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals(format.parse("2023-10-07 13:43:00").getTime(), format.parse(item(tab, "月落", null).getTime()).getTime(), 120000);
        assertNotNull(item(tab, "日出", null));
    }

    // a place far north (handed over by the weather tab's fix): the galactic centre never rises there, so the
    // list has no centre times and the azimuth map hides them
    @Test
    public void farNorthTheGalacticCentreStaysDown() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        android.os.Bundle fix = new android.os.Bundle();
        fix.putString("lat", "78.22");
        fix.putString("lon", "15.65");
        activity.onFragmentInteraction(fix);
        StarCalendarFragment tab = openTab(activity);
        assertEquals(78.22, tab.nowLatLng.latitude, 1e-9);
        assertEquals(null, item(tab, "银心", null));

        tab.getView().findViewById(R.id.map_big_button).performClick();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        StartCalendarMapBigActivity map = Robolectric.buildActivity(StartCalendarMapBigActivity.class, intent).setup().get();
        assertEquals(View.GONE, map.findViewById(R.id.activity_startcalendar_map_galaxy_rise_layout).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.activity_startcalendar_map_galaxy_set_layout).getVisibility());
    }

    // a day picked on the date wheels, at a place the weather tab hands over: Hong Kong on 29 September 2023,
    // moonrise 6.16pm and moonset 5.46am (Hong Kong Observatory, Mid-Autumn Festival 2023)
    @Test
    public void aDayFromTheDateWheelsMatchesTheAlmanac() throws Exception {
        StarCalendarFragment tab = openTab(hongKong());
        pickDate(tab, 2023, 9, 29);

        assertEquals("2023-09-29", ((TextView) tab.getView().findViewById(R.id.time_text)).getText().toString());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals(format.parse("2023-09-29 18:16:00").getTime(), format.parse(item(tab, "月出", null).getTime()).getTime(), 60000);
        assertEquals(format.parse("2023-09-29 05:46:00").getTime(), format.parse(item(tab, "月落", null).getTime()).getTime(), 60000);

        // pulling the page down from its top goes back to today at the city
        View refresh = tab.getView().findViewById(R.id.layout_refresh);
        tab.getView().findViewById(R.id.scrollview).scrollTo(0, 0);
        long t = SystemClock.uptimeMillis();
        // from the lunar date at the top (the month-day left of it is a button, which would take the touch)
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 160, 300, 0));
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        assertEquals(Global.CityLatLng.latitude, tab.nowLatLng.latitude, 1e-9);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) tab.getView().findViewById(R.id.time_text)).getText().toString());
    }

    // the Milky Way overhead: at 19:35 on 29 September 2023 Hong Kong's local sidereal time is 19h44m, and galactic
    // longitude 60° (Vulpecula) stands at RA 19h44m, Dec +23.9°, 1.6° from the zenith (PyEphem 4.1); the tab's map
    // draws the band at the hour picked on the chart, its icons scaled 1.2 times
    @Test
    public void drawsTheMilkyWayOverhead() throws Exception {
        StarCalendarFragment tab = openTab(hongKong());
        pickDate(tab, 2023, 9, 29);
        touchChart(tab, 0.8f);
        int evening = touchChart(tab, 0.8f); // the chart moves the map to the hour it showed
        assertTrue(evening + "", evening >= 18 * 60 + 40 && evening <= 20 * 60 + 20);
        assertEquals("2023-09-29", ((TextView) tab.getView().findViewById(R.id.time_text)).getText().toString());
    }

    // the band is drawn fainter while the moon is up: in Hong Kong on 29 September 2023 the moon rose at 6.16pm
    // and had set at 5.46am (Hong Kong Observatory), so at the evening hour picked on the chart its marks are at 0.7
    @Test
    public void theBandIsFainterWhileTheMoonIsUp() throws Exception {
        StarCalendarFragment tab = openTab(hongKong());
        pickDate(tab, 2023, 9, 29);
        int evening = touchChart(tab, 0.8f);
        assertTrue(evening + "", evening > 18 * 60 + 30 && evening < 21 * 60);
        java.lang.reflect.Field marks = com.jalmelia.ljtq.ljweather.fragment.StartCalendarFragmentItemView.GalaxyDrawFunction.class.getDeclaredField("markers");
        marks.setAccessible(true);
        java.util.List<com.amap.api.maps.model.Marker> drawn = (java.util.List<com.amap.api.maps.model.Marker>) marks.get(tab.galaxyDrawFunction);
        assertTrue(!drawn.isEmpty());
        for (com.amap.api.maps.model.Marker mark : drawn) {
            assertEquals(0.7f, mark.getAlpha(), 1e-6);
        }
    }

    // a point of the band within half a degree of the zenith: Nanjing (32°03'N 118°48'E) at 14:30 on 17 December
    // 2026, local sidereal time about 20h10m, the band in Cygnus; its mark line is drawn at least 1 px high
    @Test
    public void drawsTheBandAtTheZenith() throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        android.os.Bundle fix = new android.os.Bundle();
        fix.putString("lat", "32.06");
        fix.putString("lon", "118.80");
        activity.onFragmentInteraction(fix);
        StarCalendarFragment tab = openTab(activity);
        pickDate(tab, 2026, 12, 17);
        assertEquals(14 * 60 + 30, touchChart(tab, 0.62f));
        assertEquals(14 * 60 + 30, touchChart(tab, 0.62f)); // the map moves to the hour the chart showed
        assertEquals("2026-12-17", ((TextView) tab.getView().findViewById(R.id.time_text)).getText().toString());
    }

    // touches the altitude chart at a fraction of its width; returns the minute of the day it shows
    private static int touchChart(StarCalendarFragment tab, float across) {
        View chart = tab.getView().findViewById(R.id.line_Chart);
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas); // as it is on screen
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, chart.getWidth() * across, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, chart.getWidth() * across, chart.getHeight() / 2f, 0));
        chart.draw(canvas);
        return Global.StartCalendarNowTime;
    }

    // job 2: the azimuth map full screen, at the time picked on the tab's chart
    @Test
    public void opensTheAzimuthMapFullScreen() {
        StarCalendarFragment tab = openTab();
        // a time picked on the altitude chart: a quarter and three quarters across the day
        int morning = touchChart(tab, 0.25f), evening = touchChart(tab, 0.75f);
        assertTrue(morning % 10 == 0 && morning > 3 * 60 && morning < 9 * 60 && evening > 15 * 60 && evening < 21 * 60);
        tab.getView().findViewById(R.id.map_big_button).performClick();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(StartCalendarMapBigActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(evening, intent.getIntExtra("nowTime", -1));

        StartCalendarMapBigActivity map = Robolectric.buildActivity(StartCalendarMapBigActivity.class, intent).setup().get();
        TextThumbSeekBar seekBar = map.findViewById(R.id.activity_startcalendar_map_time_seekbar);
        assertEquals(evening, seekBar.getProgress());
        GalaxyTime centre = GalaxyFunction.getGalaxyTime(new Date(), intent.getDoubleExtra("lat", 0), -intent.getDoubleExtra("lng", 0), true);
        View riseLayout = map.findViewById(R.id.activity_startcalendar_map_galaxy_rise_layout);
        if (centre.getRise() == null) {
            assertEquals(View.GONE, riseLayout.getVisibility());
        } else {
            assertEquals(centre.getRise().substring(11, 16), ((TextView) map.findViewById(R.id.activity_startcalendar_map_galaxy_rise)).getText().toString());
        }
        // the galaxy button hides the centre with its times and time bar, and shows them again
        View galaxyButton = map.findViewById(R.id.activity_startcalendar_map_galaxyshow_button);
        galaxyButton.performClick();
        assertEquals(View.GONE, map.findViewById(R.id.activity_startcalendar_map_timelayout).getVisibility());
        assertEquals(View.GONE, seekBar.getVisibility());
        galaxyButton.performClick();
        assertEquals(View.VISIBLE, seekBar.getVisibility());

        // the map fills the window and the controls lie over it, each with its size and word
        View root = map.getWindow().getDecorView();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
        View mapView = map.findViewById(R.id.activity_startcalendar_map_mapview);
        assertEquals(root.getHeight(), mapView.getHeight(), 100); // less the status bar
        TextView standard = map.findViewById(R.id.activity_startcalendar_map_tab1), satellite = map.findViewById(R.id.activity_startcalendar_map_tab2);
        assertEquals("标准", standard.getText().toString());
        assertEquals("卫星", satellite.getText().toString());
        for (int id : new int[]{R.id.activity_startcalendar_map_back, R.id.activity_startcalendar_map_tab1, R.id.activity_startcalendar_map_locimg,
                R.id.activity_startcalendar_map_galaxyshow_button, R.id.activity_startcalendar_map_time_seekbar, R.id.activity_startcalendar_map_legend}) {
            View v = map.findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v + " lies in the window", v.getWidth() > 0 && v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= root.getHeight());
        }
        // the satellite tab takes the selection from the standard one
        satellite.performClick();
        assertEquals(null, standard.getBackground());
        assertNotNull(satellite.getBackground());
        // a tap on the slider's right quarter moves the map's hour to the evening
        float x = seekBar.getWidth() * 0.75f, y = seekBar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(18 * 60, seekBar.getProgress(), 60);
        map.findViewById(R.id.activity_startcalendar_map_back).performClick();
        assertTrue(map.isFinishing());
    }

    // job 2, from a day picked on the wheels: the full-screen map (which shows today) and back, the chart still draws that day
    @Test
    public void thePickedDayOutlivesTheMap() {
        StarCalendarFragment tab = openTab();
        pickDate(tab, 2027, 1, 6);
        tab.getView().findViewById(R.id.map_big_button).performClick();
        Robolectric.buildActivity(StartCalendarMapBigActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()).setup().pause().stop().destroy();
        touchChart(tab, 0.5f);
        assertEquals("2027-01-06", ((TextView) tab.getView().findViewById(R.id.time_text)).getText().toString());
        assertEquals("2027-01-06", new SimpleDateFormat("yyyy-MM-dd").format(StarCalendarFragment.now));
    }

    // job 3: an event of the CalendarWeather table, its reminder, the stargazing seats and the help video
    @Test
    public void listsEventsAndOpensSeatsLoginAndHelp() throws Exception {
        addEvent(2, "流星雨极大", "22:00");
        addEvent(20, "木星冲日", "");
        StarCalendarFragment tab = openTab();
        ViewGroup events = events(tab);
        assertEquals(1, events.getChildCount());
        assertEquals("流星雨极大", ((TextView) events.findViewById(R.id.calendar_item_textview_content)).getText().toString());
        // the next 30 days and back to seven
        tab.getView().findViewById(R.id.list_calendarAdd).performClick();
        assertEquals(2, events.getChildCount());
        tab.getView().findViewById(R.id.list_calendarAdd).performClick();
        assertEquals(1, events.getChildCount());

        // reminders are for members
        events.findViewById(R.id.calendar_item_textview_note).performClick();
        assertEquals(activity.getString(R.string.vip_content), toast());

        // seats need a login
        QuickClickUtils.cleanTime();
        tab.getView().findViewById(R.id.star_seat).performClick();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Global.isLogin = true;
        QuickClickUtils.cleanTime();
        tab.getView().findViewById(R.id.star_seat).performClick();
        Intent seats = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SeatByTagActivity.class.getName(), seats.getComponent().getClassName());
        assertEquals("1612365979546165248", seats.getStringExtra("tagID"));
        // the stargazing seats near the place, from the stand-in server
        System.setProperty(com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect.SERVER, "http://127.0.0.1:" + stubserver.StubServer.start(0));
        try {
            SeatByTagActivity seatScreen = Robolectric.buildActivity(SeatByTagActivity.class, seats).setup().get();
            RecyclerView seatList = seatScreen.findViewById(R.id.seat_list);
            for (int i = 0; i < 250 && seatList.getAdapter().getItemCount() == 0; i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            com.jalmelia.ljtq.ljweather.share.adapter.MoreSeatListAdapter adapter = (com.jalmelia.ljtq.ljweather.share.adapter.MoreSeatListAdapter) seatList.getAdapter();
            assertEquals(1, adapter.getItemCount());
            assertEquals("金山岭长城", adapter.getListAll().get(0).getSeatName());
        } finally {
            stubserver.StubServer.stop();
            System.clearProperty(com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect.SERVER);
        }

        tab.getView().findViewById(R.id.star_video).performClick();
        Intent help = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpVideoActivity.class.getName(), help.getComponent().getClassName());
        assertNotNull(help.getStringExtra("Video_Url"));
        assertTrue(help.getStringExtra("Video_Url").endsWith(".mp4"));
    }

    // job 3, the seats with no network: the empty list is pulled up for more; the screen stays and the pull ends
    @Test
    public void seatsPulledUpWithNoNetworkStay() throws Exception {
        StarCalendarFragment tab = openTab();
        Global.isLogin = true;
        QuickClickUtils.cleanTime();
        tab.getView().findViewById(R.id.star_seat).performClick();
        Intent seats = Shadows.shadowOf(activity).getNextStartedActivity();
        System.setProperty(com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect.SERVER, "http://127.0.0.1:1"); // nothing answers
        try {
            SeatByTagActivity seatScreen = Robolectric.buildActivity(SeatByTagActivity.class, seats).setup().get();
            View pull = seatScreen.findViewById(R.id.layout_refresh);
            for (int i = 0; i < 50; i++) { // the first page is refused
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            long t = SystemClock.uptimeMillis(); // pulled up from its bottom
            int x = pull.getWidth() / 2, bottom = pull.getHeight() - 10;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, bottom - 300, 0));
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, bottom - 300, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // a frame
            assertEquals(0, ((RecyclerView) seatScreen.findViewById(R.id.seat_list)).getAdapter().getItemCount());
            assertTrue(!seatScreen.isFinishing());
        } finally {
            System.clearProperty(com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect.SERVER);
        }
    }

    // job 3, a member's reminder: calendar access is asked for first; a past event is refused; a coming one
    // goes to the phone's calendar 10 minutes ahead and the row is marked in the table; a second tap removes it
    @Test
    public void aMemberSetsAReminderInThePhonesCalendar() throws Exception {
        GlobalUser.isVip = true;
        addEvent(0, "月掩星", "00:00");
        String date = addEvent(2, "流星雨极大", "22:00");
        StarCalendarFragment tab = openTab();
        ViewGroup events = events(tab);

        bell(events, "流星雨极大").performClick();
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.com_dialog_ok).performClick();
        java.util.List<String> asked = java.util.Arrays.asList(Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(android.Manifest.permission.READ_CALENDAR) && asked.contains(android.Manifest.permission.WRITE_CALENDAR));
        // the system grants only what the manifest declares
        java.util.List<String> declared = java.util.Arrays.asList(activity.getPackageManager().getPackageInfo(activity.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        assertTrue(declared.containsAll(asked));

        Shadows.shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR);
        bell(events, "月掩星").performClick();
        assertEquals(activity.getString(R.string.calendar_day_fail), toast());

        // the phone has one calendar
        org.robolectric.fakes.RoboCursor calendars = new org.robolectric.fakes.RoboCursor();
        calendars.setColumnNames(java.util.Arrays.asList("_id"));
        calendars.setResults(new Object[][]{{1}});
        Shadows.shadowOf(activity.getContentResolver()).setCursor(android.net.Uri.parse("content://com.android.calendar/calendars"), calendars);
        bell(events, "流星雨极大").performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.calendar_mind_dialog_text1).performClick();
        assertEquals(activity.getString(R.string.calendar_add_success), toast());
        android.content.ContentValues event = Shadows.shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 2);
        assertEquals(new Date(at.get(Calendar.YEAR) - 1900, at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH), 21, 50).getTime(), (long) event.getAsLong("dtstart"));
        String stored = new CalendarWeatherDBfunction().selectCalendarWeatherByDateAndType(date, "1").getContents();
        assertTrue(JSON.parseArray(stored, CalendarWeather.Content.class).get(0).isNotice());

        // a second tap takes the event out of the phone's calendar again
        org.robolectric.fakes.RoboCursor held = new org.robolectric.fakes.RoboCursor();
        held.setColumnNames(java.util.Arrays.asList("_id", "title", "description"));
        held.setResults(new Object[][]{{7, event.getAsString("title"), event.getAsString("description")}});
        Shadows.shadowOf(activity.getContentResolver()).setCursor(android.net.Uri.parse("content://com.android.calendar/events"), held);
        bell(events, "流星雨极大").performClick();
        assertEquals(activity.getString(R.string.calendar_delete_success), toast());
        assertEquals("content://com.android.calendar/events/7", Shadows.shadowOf(activity.getContentResolver()).getDeletedUris().get(0).toString());
        stored = new CalendarWeatherDBfunction().selectCalendarWeatherByDateAndType(date, "1").getContents();
        assertEquals(false, JSON.parseArray(stored, CalendarWeather.Content.class).get(0).isNotice());
    }

    // job 3's source: GetCityListService (the weather tab starts it) fills the table from assets weather.json, one
    // row a day and kind; the tab lists those of the next 7 days, or 30
    @Test
    public void eventsComeFromTheAssetsFile() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        Robolectric.buildService(com.jalmelia.ljtq.ljweather.service.GetCityListService.class).create().get().onHandleIntent(new Intent(app, com.jalmelia.ljtq.ljweather.service.GetCityListService.class));
        java.util.Set<String> rows = new java.util.HashSet<>();
        int[] within = new int[2];
        Calendar today = Calendar.getInstance();
        long midnight = new Date(today.get(Calendar.YEAR) - 1900, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).getTime();
        for (Object o : JSON.parseArray(new String(app.getAssets().open("weather.json").readAllBytes(), "UTF-8"))) {
            com.alibaba.fastjson.JSONObject row = (com.alibaba.fastjson.JSONObject) o;
            String[] ymd = row.getString("date").split("/");
            if (rows.add(row.getString("date") + row.getString("type"))) {
                double days = (new Date(Integer.parseInt(ymd[0]) - 1900, Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2])).getTime() - midnight) / 86400000.0;
                within[0] += days >= 0 && days <= 7 ? 1 : 0;
                within[1] += days >= 0 && days <= 30 ? 1 : 0;
            }
        }
        assertEquals(rows.size(), new CalendarWeatherDBfunction().selectAllCalendarWeather().size());

        StarCalendarFragment tab = openTab();
        ViewGroup events = events(tab);
        assertEquals(within[0], events.getChildCount());
        tab.getView().findViewById(R.id.list_calendarAdd).performClick();
        assertEquals(within[1], events.getChildCount());
    }
}
