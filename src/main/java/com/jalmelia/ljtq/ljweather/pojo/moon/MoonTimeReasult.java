/*
 * Carries the moon's altitude, its direction, and its rise and set times as fields with plain
 * accessors. The Date objects are stored and returned by reference, not copied, so changing a Date
 * after setting it also changes what the getter returns.
 */
package com.jalmelia.ljtq.ljweather.pojo.moon;

import java.util.Date;

/**
 * 与月亮升起和落下的时刻计算结果
 */
public class MoonTimeReasult {
    //月亮高度与地平线的夹角
    private double Altitude;
    //月亮方位
    private double Direction;
    //月亮落下时刻
    private Date MoonTime_Set;
    //月亮升起时刻
    private Date MoonTime_rise;

    public double getAltitude() {
        return Altitude;
    }

    public double getDirection() {
        return Direction;
    }

    public Date getMoonTime_Set() {
        return MoonTime_Set;
    }

    public Date getMoonTime_rise() {
        return MoonTime_rise;
    }

    public void setAltitude(double altitude) {
        Altitude = altitude;
    }

    public void setDirection(double direction) {
        Direction = direction;
    }

    /**
     * Either time may stay null when it is never set; nothing here checks for that.
     */
    public void setMoonTime_Set(Date moonTime_Set) {
        MoonTime_Set = moonTime_Set;
    }

    public void setMoonTime_rise(Date moonTime_rise) {
        MoonTime_rise = moonTime_rise;
    }
}
