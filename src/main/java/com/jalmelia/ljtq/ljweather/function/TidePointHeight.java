/*
 * Maps a Gregorian date to a tide label: the date goes through LunarCalendar.solarToLunar, and the
 * lunar day minus one indexes the 30-entry tides table, with "中潮" for days outside 1–30.
 */
package com.jalmelia.ljtq.ljweather.function;

import com.haibin.calendarview.LunarCalendar;

import java.util.Date;

public class TidePointHeight {
    //计算当前的大小潮汐，需要日期（农历）

    public static final String[] tides = {"大潮", "大潮", "大潮", "中潮", "中潮", "中潮", "中潮",
            "小潮", "小潮", "小潮", "中潮", "中潮", "中潮", "中潮", "大潮", "大潮", "大潮",
            "中潮", "中潮", "中潮", "中潮", "小潮", "小潮", "小潮",
            "中潮", "中潮", "中潮", "中潮", "中潮", "中潮"};

    /**
     * 显示当日的潮汐状况
     * @param date 公历日期
     * @return 显示内容
     */
    public static String getNowTidePointText(Date date){
        int year=date.getYear()+1900;
        int month=date.getMonth()+1;
        int day= date.getDate();

        int[] chinaCalendar= LunarCalendar.solarToLunar(year,month,day);
        // Element 2 of the returned array serves as the lunar day.
        if((chinaCalendar[2]-1)>=0&&(chinaCalendar[2]-1)<30){
            return tides[chinaCalendar[2]-1];
        }else{
            return "中潮";
        }
    }
}
