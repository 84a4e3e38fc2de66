/*
 * Mutable value object that pairs a java.util.Date with an int color and an int type for one time
 * point; the constructor sets all three, and setters can replace each one.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.Date;

/**
 * description :日出日落数据时间点数据对象
 */
public class SunAllTimeEntity {
    private Date time;
    private int color;
    private int type;

    public SunAllTimeEntity(Date time, int color, int type) {
        // Stores the Date reference passed in, so later changes to that Date object show through
        // getTime.
        this.time = time;
        this.color = color;
        this.type = type;
    }

    public int getColor() {
        return color;
    }

    public Date getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
