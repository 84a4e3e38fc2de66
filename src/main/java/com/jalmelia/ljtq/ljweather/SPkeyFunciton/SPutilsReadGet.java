/*
 * Reads and writes assorted app flags and values in SPUtil storage, each getter and setter pair
 * sharing one fixed key built by string concatenation. Most values are kept as strings, and
 * numbers are parsed back on read with an empty string treated as unset. A few keys also embed a
 * weather port, a calendar day or a URL, so one value is kept for each such argument.
 */
package com.jalmelia.ljtq.ljweather.SPkeyFunciton;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SPutilsReadGet {

    public static String getPushHelp(Context context) {
        String flag;
        flag = SPUtil.decodeString("Firstpush_help");
        return flag;
    }

    public static void setPushHelp(Context context) {
        // Once this has run, getPushHelp returns "isFirst"; before that it returns whatever SPUtil
        // gives for an unset key.
        SPUtil.encode("Firstpush_help", "isFirst");
    }

    public static String getMapTakeStartPhoto(Context context) {
        return SPUtil.decodeString("Map" + "start_take");
    }

    /**
     * Joins the two numbers with an underscore; for example, day 45 and hour 9 store "45_9".
     */
    public static void setMapTakeStartPhoto(Context context, int dayOfYear, int tHour) {
        SPUtil.encode("Map" + "start_take", dayOfYear + "_" + tHour);
    }

    public static String getHistoryCity(Context context) {
        return SPUtil.decodeString("historycity" + "historycity" + "city");
    }

    public static void setHistoryCity(Context context, String city) {
        SPUtil.encode("historycity" + "historycity" + "city", city);
    }

    public static String getHistorySeat(Context context) {
        return SPUtil.decodeString("historySeat" + "historySeat" + "Seat");
    }

    public static void setHistorySeat(Context context, String seat) {
        SPUtil.encode("historySeat" + "historySeat" + "Seat", seat);
    }

    /**
     * The key is dailyactivity, then the port, a comma and the day as yyyy-MM-dd in the default
     * time zone, so each port keeps a separate count for each calendar day.
     */
    public static void setDailyActivityCount(Context context, String weatherPort, Date date, int count) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String key = "dailyactivity" + weatherPort + "," + dateFormat.format(date);
        SPUtil.encode(key, count + "");
    }

    public static int getDailyActivityCount(Context context, String weatherPort, Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Builds the key without its prefix and adds dailyactivity on each read, which gives the
        // same string that setDailyActivityCount writes; an empty value means no count and yields
        // 0.
        String key = weatherPort + "," + dateFormat.format(date);
        if (!(SPUtil.decodeString("dailyactivity" + key).equals(""))) {
            return Integer.valueOf(SPUtil.decodeString("dailyactivity" + key));
        } else {
            return 0;
        }
    }

    public static String getIndexTalkIconState(Context context) {
        return SPUtil.decodeString("IndexTalk" + "talkicon");
    }

    public static void setIndexTalkIconState(Context context) {
        SPUtil.encode("IndexTalk" + "talkicon", "talkicon");
    }

    public static long getIndexTalkIconHasNewMatchState(Context context) {
        return SPUtil.decodeLong("IndexTalk" + "talkiconHasNewMatch");
    }

    public static void setIndexTalkIconHasNewMatchState(Context context, long time) {
        SPUtil.encode("IndexTalk" + "talkiconHasNewMatch", time);
    }

    public static void setVipAleartNotificationDate(Context context, String weatherPort, Date date, String value) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String key = "vipAleartNotification" + weatherPort + "," + dateFormat.format(date);
        SPUtil.encode(key, value);
    }

    /**
     * Returns true when nothing is stored under the undated key vipAleartNotification plus the
     * port. Otherwise it returns true only if the dated key holds "false", and it then overwrites
     * that entry with "true", so the next call for the same port and day returns false.
     */
    public static boolean getVipAleartNotificationDate(Context context, String weatherPort, Date date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (!(SPUtil.decodeString("vipAleartNotification" + weatherPort).equals(""))) {
            String key = "vipAleartNotification" + weatherPort + "," + dateFormat.format(date);
            if ((SPUtil.decodeString(key).equals("false"))) {
                setVipAleartNotificationDate(context, weatherPort, date, "true");
                return true;
            } else return false;
        } else {
            return true;
        }
    }

    public static String getTempVipState(Context context) {
        return SPUtil.decodeString("TempVip" + "Vip");
    }

    public static void setTempVipState(Context context, long time) {
        // Stores an expiry one day after time: 24*60*60*1000 is 86,400,000 ms, so a time of 1,000
        // stores "86401000".
        SPUtil.encode("TempVip" + "Vip", "" + (time + 24 * 60 * 60 * 1000));
    }

    public static String getCalendarNotice(Context context) {
        return SPUtil.decodeString("Calendar" + "Notice");
    }

    public static void setCalendarNotice(Context context, String id) {
        SPUtil.encode("Calendar" + "Notice", id);
    }

    public static void setTideHistoryCity(Context context, String city) {
        // Uses a different key from setHistoryCity, so the tide history city and the plain history
        // city are stored separately.
        SPUtil.encode("historycity" + "historytidycity", city);
    }

    public static String getTideHistoryCity(Context context) {
        return SPUtil.decodeString("historycity" + "historytidycity");
    }

    public static long getNoticeListCount(Context context) {
        long noticeCount;
        String noticeCountString = SPUtil.decodeString("Notice" + "systeam");
        // Empty means no count was saved and gives 0; otherwise Long.parseLong reads the decimal
        // string.
        if (noticeCountString.equals("")) {
            return 0;
        } else {
            noticeCount = Long.parseLong(noticeCountString);
            return noticeCount;
        }
    }

    public static void setNoticeListCount(Context context, long count) {
        SPUtil.encode("Notice" + "systeam", count + "");
    }

    public static boolean getAppBigText(Context context) {
        // True only for the exact string "true", which the setter writes for true; "false" or an
        // unset value gives false.
        return SPUtil.decodeString("AppSetting" + "AppBig").equals("true");
    }

    public static void setAppBigText(Context context, boolean isbig) {
        SPUtil.encode("AppSetting" + "AppBig", isbig + "");
    }

    public static void setAdDate(Context context, long date) {
        SPUtil.encode("android_" + "adtime", date + "");
    }

    public static long getAdDate(Context context) {
        String dateString = SPUtil.decodeString("android_" + "adtime");
        // Null and empty are both mapped to "0" before parsing, so an unset ad time reads as 0.
        if (dateString == null) {
            dateString = "0";
        } else if (dateString.equals("")) {
            dateString = "0";
        }
        return Long.valueOf(dateString);
    }

    public static String getUserMsg(Context context) {
        return SPUtil.decodeString("User" + "UserMsg");
    }

    public static void setUserMsg(Context context, String userMsg) {
        SPUtil.encode("User" + "UserMsg", userMsg);
    }

    public static void setShareImgUrl(Context context, String url) {
        // The URL is part of the key, so each URL gets its own entry holding "loaded", and
        // getShareImgUrl returns that marker for any URL passed here.
        SPUtil.encode("ShareImgUrl" + url, "" + "loaded");
    }

    public static String getShareImgUrl(Context context, String url) {
        return SPUtil.decodeString("ShareImgUrl" + url);
    }
}
