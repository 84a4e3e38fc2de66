/*
 * Holds one weather push setting as five ints (type, time, timeType, value, isPush) and one
 * string, tideValue. All six are set through a single positional constructor and read back
 * unchanged.
 */
package com.jalmelia.ljtq.ljweather.pojo;

/**
 * 天气推送信息
 */

public class WeatherPushInfoBean {
    private int type ;
    private int time ;
    private int timeType ;
    private int value ;
    /**
     * tideValue is the one String field, kept apart from the int value.
     */
    private String tideValue ;
    private int isPush ;

    /**
     * Five of the six parameters are ints, so swapping time and value, for example, still
     * compiles.
     */
    public WeatherPushInfoBean(int type, int time, int timeType, int value, String tideValue, int isPush) {
        this.type = type;
        this.time = time;
        this.timeType = timeType;
        this.value = value;
        this.tideValue = tideValue;
        this.isPush = isPush;
    }

    public int getIsPush() {
        return isPush;
    }

    public String getTideValue() {
        return tideValue;
    }

    public int getTime() {
        return time;
    }

    public int getTimeType() {
        return timeType;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public void setTideValue(String tideValue) {
        this.tideValue = tideValue;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
