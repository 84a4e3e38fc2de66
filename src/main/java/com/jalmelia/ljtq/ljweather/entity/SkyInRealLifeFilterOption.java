/*
 * Immutable option: id, name and minutes are fixed in the constructor and only read after that.
 */
package com.jalmelia.ljtq.ljweather.entity;

/**
 * 实景筛选的时间选项：id、显示名与时长（分钟）
 */
public class SkyInRealLifeFilterOption {
    private String id;
    private String name;
    /**
     * Not checked, so zero or negative values are kept as given.
     */
    private int minutes;

    public SkyInRealLifeFilterOption(String id, String name, int minutes) {
        this.id = id;
        this.name = name;
        this.minutes = minutes;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMinutes() {
        return minutes;
    }
}
