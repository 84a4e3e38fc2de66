package com.jalmelia.ljtq.ljweather.pojo;

/**
 * Relative humidity of one pressure level (level such as "975h"), one value per hour in RH.
 */
public class CloudBean {

    private String level;
    private String time;
    private int[] RH;

    public CloudBean() {
    }

    public CloudBean(String level, String time, int[] RH) {
        this.level = level;
        this.time = time;
        this.RH = RH;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int[] getRH() {
        return RH;
    }

    public void setRH(int[] RH) {
        this.RH = RH;
    }
}
