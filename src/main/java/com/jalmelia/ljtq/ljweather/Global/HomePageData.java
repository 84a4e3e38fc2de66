/*
 * One lazily created instance holds the last home-page texts. Each setter overwrites its value,
 * and the values last until the process ends or are set again.
 */
package com.jalmelia.ljtq.ljweather.Global;

/**
 * The texts last shown on the home page, kept for the share picture.
 */
public class HomePageData {

    /**
     * Null until the first getInstance call.
     */
    private static HomePageData instance;

    /**
     * Every text starts null, so a getter called before its setter returns null.
     */
    private String startValue;
    private String weather;
    private String wanXia;
    private String wanXiaPr;
    private String zhaoXia;
    private String zhaoXiaPr;
    private String yunHai;
    private String caiHong;
    private String wuSong;
    private String chaoXi;

    /**
     * Being synchronized means concurrent first calls create only one instance; every later call
     * returns that same object.
     */
    public static synchronized HomePageData getInstance() {
        if (instance == null) {
            instance = new HomePageData();
        }
        return instance;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWanXia() {
        return wanXia;
    }

    public void setWanXia(String wanXia) {
        this.wanXia = wanXia;
    }

    public String getWanXiaPr() {
        return wanXiaPr;
    }

    public void setWanXiaPr(String wanXiaPr) {
        this.wanXiaPr = wanXiaPr;
    }

    public String getZhaoXia() {
        return zhaoXia;
    }

    public void setZhaoXia(String zhaoXia) {
        this.zhaoXia = zhaoXia;
    }

    public String getZhaoXiaPr() {
        return zhaoXiaPr;
    }

    public void setZhaoXiaPr(String zhaoXiaPr) {
        this.zhaoXiaPr = zhaoXiaPr;
    }

    public String getYunHai() {
        return yunHai;
    }

    public void setYunHai(String yunHai) {
        this.yunHai = yunHai;
    }

    public String getCaiHong() {
        return caiHong;
    }

    public void setCaiHong(String caiHong) {
        this.caiHong = caiHong;
    }

    public String getWuSong() {
        return wuSong;
    }

    public void setWuSong(String wuSong) {
        this.wuSong = wuSong;
    }

    public void setChaoXi(String chaoXi) {
        this.chaoXi = chaoXi;
    }
}
