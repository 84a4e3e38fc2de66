/*
 * Converts between date texts, Date objects and epoch-millisecond stamps in the device's default
 * time zone, and also builds relative "time ago" text, weekday names and ages. Text goes through
 * parse, which turns null or unparsable input into null, and then through stamp, which turns null
 * into 0, so the stamp methods do not throw on bad text. Each method builds its own
 * SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.jalmelia.ljtq.ljweather.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers. Stamps are epoch milliseconds; texts are local time. Text that does not parse
 * gives null (Date) or 0 (stamp).
 */
public class TimeUtil {
    /**
     * Pattern with seconds, shared by DateToString, stringToDate, dateToStamp and utc2Local.
     */
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, and Calendar.SUNDAY is 1, so index 0 is Sunday.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * SimpleDateFormat is lenient by default, and parse(String) reads only a leading match, so
     * trailing text is ignored and out-of-range fields roll over; for example, month 13 becomes
     * January of the next year.
     */
    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static long stamp(Date date) {
        return date == null ? 0 : date.getTime();
    }

    //yyyy-MM-dd HH:mm:ss
    public static String DateToString(Date date) {
        return new SimpleDateFormat(FULL).format(date);
    }

    //yyyy-MM-dd HH:mm:ss
    public static Date stringToDate(String text) {
        return parse(FULL, text);
    }

    //"yyyy-MM-dd HH:mm"，日期与时间之间可有多个空格
    public static Date stringToDate1(String text) {
        // The null check is needed here because trim runs before parse's own check. Several spaces
        // or a tab between date and time become one space, which is what the pattern expects.
        return text == null ? null : parse("yyyy-MM-dd HH:mm", text.trim().replaceAll("\\s+", " "));
    }

    //yyyy-MM-dd HH:mm:ss
    public static long dateToStamp(String text) {
        return stamp(parse(FULL, text));
    }

    //yyyy-MM-dd
    public static long dateToStamp1(String text) {
        return stamp(parse("yyyy-MM-dd", text));
    }

    //yyyy-MM-dd HH:mm，也接受以 T 分隔的服务器时间
    public static long dateToStamp3(String text) {
        // Null must be caught here because replace runs before parse. A server text of the form
        // yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd HH:mm:ss, and since the pattern stops at minutes,
        // the seconds are ignored.
        return text == null ? 0 : stamp(parse("yyyy-MM-dd HH:mm", text.replace('T', ' ')));
    }

    public static Date StampToDate(double millis) {
        // The cast drops any fraction of a millisecond.
        return new Date((long) millis);
    }

    //当前时间 yyyy-MM-dd HH:mm
    public static String getCurTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    //当前日期 yyyy-MM-dd
    public static String curTime() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static Date addDays(Date date, double days) {
        // Adds a fixed count of milliseconds, rounded; for example, 1.5 days adds 129600000 ms.
        // Across a daylight-saving change, the local clock time therefore moves by the shift.
        return new Date(date.getTime() + Math.round(days * 86400000d));
    }

    public static Date addHours(Date date, double hours) {
        return new Date(date.getTime() + Math.round(hours * 3600000d));
    }

    //当天 0 点起加 minutes 分钟：SunTime、星空日历的图表与滑杆都按"当天第几分钟"取时刻
    public static Date addMinutes(Date date, double minutes) {
        // The year/month/day constructor gives local midnight of the date and drops its time of
        // day; for example, minutes = 90 gives 01:30 of that day.
        Date day = new Date(date.getYear(), date.getMonth(), date.getDate());
        return new Date(day.getTime() + Math.round(minutes * 60000d));
    }

    //yyyy-MM-dd -> 周一…周日，无法解析时为""
    public static String dateToWeek(String text) {
        Date date = parse("yyyy-MM-dd", text);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    //周岁
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        // The year difference is lowered by one while this year's birthday is still ahead; for
        // example, birth month 8 with current month 5, 24 years later, gives 23. The result is
        // clamped at 0, so a future birthday never yields a negative age.
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * Relative text for a past stamp: 刚刚, N分钟前, N小时前, N天前 (under 30 days), else the date.
     * A stamp of 0 or less gives 未知时间.
     */
    public static String getTimeAgo(long millis) {
        if (millis <= 0) {
            return "未知时间";
        }
        // Whole minutes elapsed, truncated; a future stamp gives a negative value and so 刚刚. For
        // example, 90 minutes gives 1小时前, 2700 minutes (45 hours) gives 1天前, and from 43200
        // minutes (30 days) on, the plain date is shown.
        long diff = (System.currentTimeMillis() - millis) / 60000;
        if (diff < 1) {
            return "刚刚";
        } else if (diff < 60) {
            return diff + "分钟前";
        } else if (diff < 24 * 60) {
            return diff / 60 + "小时前";
        } else if (diff < 30 * 24 * 60) {
            return diff / (24 * 60) + "天前";
        }
        return longToTime1(millis);
    }

    //yyyy-MM-dd HH:mm，0 为""
    public static String longToTime(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    //yyyy-MM-dd
    public static String longToTime1(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    //yyyy.MM.dd
    public static String longToTime2(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(millis));
    }

    //UTC 的 yyyy-MM-dd HH:mm:ss 转为本地时区的同格式文本，无法解析时原样返回
    public static String utc2Local(String utcTime) {
        SimpleDateFormat utc = new SimpleDateFormat(FULL);
        // The parser reads in UTC and the formatter writes in the default zone; for example, in a
        // UTC+8 zone, 00:30:00 becomes 08:30:00.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return new SimpleDateFormat(FULL).format(utc.parse(utcTime));
        } catch (ParseException e) {
            return utcTime;
        }
    }
}
