package com.jalmelia.ljtq.ljweather.entity;

/**
 * One point of a line chart: time (x label) and value, both as text; type names the series.
 */
public class RealListEntity {

    private String time;
    private String value;
    private String type;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
