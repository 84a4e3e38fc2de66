/*
 * Reminder choices, each a display label plus a millisecond offset held in an int; the custom and
 * cancel entries carry 0.
 */
package com.jalmelia.ljtq.ljweather.pojo;

public enum CalendarMindBean {
    /**
     * -1000*60*60*4 is -14,400,000 ms, four hours before midnight, which gives the label's 20:00
     * on the day before.
     */
    calendar1List1("前一天20:00", -1000 * 60 * 60 * 4),
    calendar1List2("当天8:00", 1000 * 60 * 60 * 8),
    calendar1List3("当天17:00", 1000 * 60 * 60 * 17),
    calendar2List1("提前十分钟", 1000 * 60 * 10),
    calendar2List2("提前一小时", 1000 * 60 * 60),
    calendar2List3("提前五小时", 1000 * 60 * 60 * 5),
    calendarListDIY("自定义", 0),
    calendarListCanle("取消", 0),;
    private String listname;
    private int listvalue;

    CalendarMindBean(String listname, int listvalue) {
        this.listname = listname;
        this.listvalue = listvalue;
    }

    public String getListname() {
        return listname;
    }

    public int getListvalue() {
        return listvalue;
    }
}
