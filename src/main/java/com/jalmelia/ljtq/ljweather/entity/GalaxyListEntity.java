/*
 * Holds one point of a curve as three strings; unlike the response entities it has setters, so
 * points are built and filled in code.
 */
package com.jalmelia.ljtq.ljweather.entity;

/**
 * 银心高度角曲线的一个点：time、value 为文字，type 为曲线名
 */
public class GalaxyListEntity {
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
