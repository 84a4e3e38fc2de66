package com.jalmelia.ljtq.ljweather.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The star calendar's sun and moon times (SunTime, MoonTime) against published figures. The tab
 * passes the selected day at 08:00 local time, as here.
 */
public class SunMoonTimeTest {
    // Hong Kong Observatory, 22°18'N 114°10'E, UTC+8
    private static final double HK_LAT = 22.302, HK_LNG = 114.174;
    private TimeZone saved;

    @Before
    public void keepZone() {
        saved = TimeZone.getDefault();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    private static Date local(String zone, String text) throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text);
    }

    private static void assertMinutes(String expected, Date actual, int tolerance) throws Exception {
        long diff = Math.abs(actual.getTime() - new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(expected).getTime());
        assertEquals(expected + " vs " + actual, 0, diff / 60000 / (tolerance + 1));
    }

    // Sunrise/sunset on the 1st of June and December in Hong Kong: 05:40/19:04 and 06:47/17:39
    // (whattime.city table for Hong Kong, 22.32°N 114.17°E). Whole minutes, year not given, so ±2 min.
    @Test
    public void sunriseAndSunsetMatchTheHongKongTable() throws Exception {
        SunAllTimeRangeGet june = SunTime.getAllTimeRange(local("Asia/Hong_Kong", "2023-06-01 08:00"), 22.32, 114.17, 8, 0);
        assertMinutes("2023-06-01 05:40", june.getSunrise().getStart(), 2);
        assertMinutes("2023-06-01 19:04", june.getSunset().getStart(), 2);
        SunAllTimeRangeGet december = SunTime.getAllTimeRange(local("Asia/Hong_Kong", "2023-12-01 08:00"), 22.32, 114.17, 8, 0);
        assertMinutes("2023-12-01 06:47", december.getSunrise().getStart(), 2);
        assertMinutes("2023-12-01 17:39", december.getSunset().getStart(), 2);
        // the blue hour starts before sunrise and the astronomical dawn before both
        Date dawn = december.getDawn().getStart();
        Date blue = december.getBlueHour_am().getStart();
        assertEquals(true, dawn.before(blue) && blue.before(december.getSunrise().getStart()));
    }

    // The altitude chart samples the day from the moment the tab opens, seconds and all: half a
    // minute into a morning minute the sun stands between its heights at the minute's start and end.
    @Test
    public void sunElevationTakesSecondsAsSeconds() throws Exception {
        Date start = local("Asia/Hong_Kong", "2023-06-01 08:00");
        double atStart = SunTime.getElevation(start, HK_LAT, HK_LNG, 8);
        double atEnd = SunTime.getElevation(new Date(start.getTime() + 60000), HK_LAT, HK_LNG, 8);
        double halfway = SunTime.getElevation(new Date(start.getTime() + 30000), HK_LAT, HK_LNG, 8);
        assertEquals(atStart + " < " + halfway + " < " + atEnd, true, atStart < halfway && halfway < atEnd);
    }

    // Hong Kong Observatory, "Moon watching tips for Mid-Autumn Festival 2023": 29 September 2023
    // moonrise 6.16pm, moonset that morning 5.46am (listed under 28 September, "next morning").
    @Test
    public void moonriseAndMoonsetMatchTheHongKongObservatory() throws Exception {
        MoonTimeReasult moon = MoonTime.getMoonTime(local("Asia/Hong_Kong", "2023-09-29 08:00"), HK_LAT, HK_LNG, 8);
        assertMinutes("2023-09-29 18:16", moon.getMoonTime_rise(), 1);
        assertMinutes("2023-09-29 05:46", moon.getMoonTime_Set(), 1);
        MoonTimeReasult next = MoonTime.getMoonTime(local("Asia/Hong_Kong", "2023-09-30 08:00"), HK_LAT, HK_LNG, 8);
        assertMinutes("2023-09-30 18:54", next.getMoonTime_rise(), 1);
        assertMinutes("2023-09-30 06:49", next.getMoonTime_Set(), 1);
    }

    // "No Moonrise Today" (sjkphoto, 29 June 2013, Yavapai County north of Prescott, Arizona, MST):
    // the moon rose about half an hour before midnight on the 28th and next after midnight on the 30th.
    @Test
    public void dayWithoutMoonrise() throws Exception {
        MoonTimeReasult moon = MoonTime.getMoonTime(local("America/Phoenix", "2013-06-29 08:00"), 34.7, -112.45, -7);
        assertNull(moon.getMoonTime_rise());
        assertEquals(true, moon.getMoonTime_Set() != null);
        MoonTimeReasult before = MoonTime.getMoonTime(local("America/Phoenix", "2013-06-28 08:00"), 34.7, -112.45, -7);
        assertMinutes("2013-06-28 23:30", before.getMoonTime_rise(), 15);
    }

    // Longyearbyen (78.2°N) on 12 January 2025: the moon stands near declination +28°, so it is up
    // all day and has neither rise nor set; MoonTime gives neither.
    @Test
    public void polarMoonNeitherRisesNorSets() throws Exception {
        MoonTimeReasult moon = MoonTime.getMoonTime(local("Europe/Oslo", "2025-01-12 08:00"), 78.22, 15.65, 1);
        assertNull(moon.getMoonTime_rise());
        assertNull(moon.getMoonTime_Set());
        assertEquals(true, moon.getAltitude() > 0);
    }
}
