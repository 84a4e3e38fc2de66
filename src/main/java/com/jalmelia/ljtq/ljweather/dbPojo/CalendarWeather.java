/*
 * Holds one row of the calendar weather table, mapped by greenDAO through its @Entity annotation;
 * each row pairs a date, as text and as milliseconds, with a type string and a JSON list of
 * contents.
 */
package com.jalmelia.ljtq.ljweather.dbPojo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CalendarWeather {
    //日历天气(节日、天象)
    @Id(autoincrement = true)
    private Long id;
    private String date;
    /**
     * Unlike the text date, this is a number, so rows can be compared or sorted on it directly;
     * being a boxed Long, it may also be null.
     */
    private Long dateTime;//日期时间的毫秒数
    private String type;
    private String contents;//内容列表的json
    public CalendarWeather(Long id, String date, Long dateTime, String type, String contents) {
        this.id = id;
        this.date = date;
        this.dateTime = dateTime;
        this.type = type;
        this.contents = contents;
    }
    public CalendarWeather() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getDate() {
        return this.date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public Long getDateTime() {
        return this.dateTime;
    }
    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }
    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getContents() {
        return this.contents;
    }
    public void setContents(String contents) {
        this.contents = contents;
    }
}
