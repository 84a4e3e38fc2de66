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
        if (centre.getRise() != null) {
            // computed a moment after the tab did: the seconds may differ
            assertEquals(centre.getRise().substring(0, 16), item(tab, "银心", "升起").getTime().substring(0, 16));
        }
        RecyclerView list = tab.getView().findViewById(R.id.listTimeView);
        assertEquals(tab.TimeList.size(), list.getAdapter().getItemCount());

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

    // about once a lunar month the moon does not rise on a day: the list leaves moonrise out and keeps the rest
    @Test
    public void aDayWithoutMoonriseListsNoMoonrise() throws Exception {
        StarCalendarFragment tab = openTab();
        double lat = Global.BeiJingLatLng.latitude, lng = Global.BeiJingLatLng.longitude;
        Calendar c = Calendar.getInstance();
        int day = 0;
        for (int d = c.getActualMaximum(Calendar.DAY_OF_MONTH); d > 0 && day == 0; d--) {
            Date at8 = new Date(c.get(Calendar.YEAR) - 1900, c.get(Calendar.MONTH), d, 8, 0, 0);
            day = com.jalmelia.ljtq.ljweather.function.MoonTime.getMoonTime(at8, lat, lng, 8).getMoonTime_rise() == null ? d : 0;
        }
        org.junit.Assume.assumeTrue("no such day this month", day > 0);
        tapDay(tab, day);
        Date picked = new Date(c.get(Calendar.YEAR) - 1900, c.get(Calendar.MONTH), day, 8, 0, 0);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(picked), ((TextView) tab.getView().findViewById(R.id.time_text)).getText().toString());
        assertEquals(null, item(tab, "月出", null));
        assertNotNull(item(tab, "月落", null));
        assertEquals("无", Global.MoonRise.getTime());
        assertEquals(TimeUtil.DateToString(SunTime.getAllTimeRange(picked, lat, lng, 8, 0).getSunrise().getStart()), item(tab, "日出", null).getTime());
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
        assertNotNull(item(tab, "日出", null));

        tab.getView().findViewById(R.id.map_big_button).performClick();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        StartCalendarMapBigActivity map = Robolectric.buildActivity(StartCalendarMapBigActivity.class, intent).setup().get();
        assertEquals(View.GONE, map.findViewById(R.id.activity_startcalendar_map_galaxy_rise_layout).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.activity_startcalendar_map_galaxy_set_layout).getVisibility());
    }

    // job 2: the azimuth map full screen, at the time picked on the tab
    @Test
    public void opensTheAzimuthMapFullScreen() {
        StarCalendarFragment tab = openTab();
        Global.StartCalendarNowTime = 21 * 60;
        tab.getView().findViewById(R.id.map_big_button).performClick();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(StartCalendarMapBigActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(21 * 60, intent.getIntExtra("nowTime", -1));

        StartCalendarMapBigActivity map = Robolectric.buildActivity(StartCalendarMapBigActivity.class, intent).setup().get();
        TextThumbSeekBar seekBar = map.findViewById(R.id.activity_startcalendar_map_time_seekbar);
        assertEquals(21 * 60, seekBar.getProgress());
        GalaxyTime centre = GalaxyFunction.getGalaxyTime(new Date(), intent.getDoubleExtra("lat", 0), -intent.getDoubleExtra("lng", 0), true);
        View riseLayout = map.findViewById(R.id.activity_startcalendar_map_galaxy_rise_layout);
        if (centre.getRise() == null) {
            assertEquals(View.GONE, riseLayout.getVisibility());
        } else {
            assertEquals(centre.getRise().substring(11, 16), ((TextView) map.findViewById(R.id.activity_startcalendar_map_galaxy_rise)).getText().toString());
        }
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

        tab.getView().findViewById(R.id.star_video).performClick();
        Intent help = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpVideoActivity.class.getName(), help.getComponent().getClassName());
        assertNotNull(help.getStringExtra("Video_Url"));
        assertTrue(help.getStringExtra("Video_Url").endsWith(".mp4"));
    }

    // job 3, a member's reminder: calendar access is asked for first; a past event is refused; a coming one
    // goes to the phone's calendar 10 minutes ahead and the row is marked in the table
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
