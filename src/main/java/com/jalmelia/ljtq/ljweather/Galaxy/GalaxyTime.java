package com.jalmelia.ljtq.ljweather.Galaxy;

/**
 * Rise, set and the middle between them of the galactic centre for one day, as local
 * "yyyy-MM-dd HH:mm:ss" texts; null when it does not happen. des is "alwaysUp" or "alwaysDown"
 * when it neither rises nor sets.
 */
public class GalaxyTime {
    private String rise;
    private String set;
    private String mid;
    private String des;

    public String getRise() {
        return rise;
    }

    public void setRise(String rise) {
        this.rise = rise;
    }

    public String getSet() {
        return set;
    }

    public void setSet(String set) {
        this.set = set;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
