// Stand-in for com.haibin:calendarview (CalendarView), which no registry serves; written from the app's calls.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/** The Chinese lunar date of a Gregorian day. */
public final class LunarCalendar {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private LunarCalendar() {
    }

    /** {lunar year, lunar month 1..12, lunar day 1..30, 1 if the month is a leap month else 0}. */
    public static int[] solarToLunar(int year, int month, int day) {
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis());
        return new int[]{lunar.get(ChineseCalendar.EXTENDED_YEAR) - 2637, lunar.get(ChineseCalendar.MONTH) + 1,
                lunar.get(ChineseCalendar.DAY_OF_MONTH), lunar.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    /** The lunar day (初五, 廿一 …), or the month's name (正月, 闰四月 …) on its first day. */
    public static String getLunarText(int year, int month, int day) {
        int[] lunar = solarToLunar(year, month, day);
        if (lunar[2] == 1) {
            return (lunar[3] == 1 ? "闰" : "") + MONTHS[lunar[1] - 1];
        }
        int d = lunar[2];
        if (d == 10) return "初十";
        if (d == 20) return "二十";
        if (d == 30) return "三十";
        return DAY_TENS[d / 10] + DIGITS[d % 10];
    }

    public static String getLunarText(Calendar calendar) {
        return getLunarText(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }
}
