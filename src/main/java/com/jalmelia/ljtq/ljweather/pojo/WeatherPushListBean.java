package com.jalmelia.ljtq.ljweather.pojo;

/**
 * One push element of a subscribed city: its type, whether it is pushed (1) and its name.
 */
public class WeatherPushListBean {

    private int type;
    private int isPush;
    private String name;

    public WeatherPushListBean(int type, int isPush, String name) {
        this.type = type;
        this.isPush = isPush;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
