/*
 * Holds a city the user added, stored by greenDAO, with its codes, coordinates, push subscription
 * flags, and the last weather text and temperature kept for it. Beside the subscribed flag sits a
 * second boolean, canSubscribe, and both are stored as separate columns.
 */
package com.jalmelia.ljtq.ljweather.dbPojo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HistoryCity {
    //用户添加的城市
    @Id(autoincrement = true)
    private Long id;
    private String cityName;
    private String code;
    private String areaCode;
    private double lat;
    private double lng;
    /**
     * citytype is a boxed Integer, so it may be null in the database and on read, unlike the
     * primitive fields around it; unboxing a null value into an int throws NullPointerException.
     */
    private Integer citytype;
    private boolean subscribe;//是否已订阅推送
    private boolean canSubscribe;
    private String weather;
    /**
     * temp is an int, so an unset value reads as 0, the same as a stored reading of 0.
     */
    private int temp;
    /**
     * Arguments follow the field order; swapping subscribe and canSubscribe, both boolean, would
     * still compile without error.
     */
    public HistoryCity(Long id, String cityName, String code, String areaCode, double lat, double lng, Integer citytype, boolean subscribe, boolean canSubscribe, String weather, int temp) {
        this.id = id;
        this.cityName = cityName;
        this.code = code;
        this.areaCode = areaCode;
        this.lat = lat;
        this.lng = lng;
        this.citytype = citytype;
        this.subscribe = subscribe;
        this.canSubscribe = canSubscribe;
        this.weather = weather;
        this.temp = temp;
    }
    public HistoryCity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getCityName() {
        return this.cityName;
    }
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
    public String getCode() {
        return this.code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getAreaCode() {
        return this.areaCode;
    }
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    public double getLat() {
        return this.lat;
    }
    public void setLat(double lat) {
        this.lat = lat;
    }
    public double getLng() {
        return this.lng;
    }
    public void setLng(double lng) {
        this.lng = lng;
    }
    public Integer getCitytype() {
        return this.citytype;
    }
    public void setCitytype(Integer citytype) {
        this.citytype = citytype;
    }
    public boolean getSubscribe() {
        return this.subscribe;
    }
    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }
    public boolean getCanSubscribe() {
        return this.canSubscribe;
    }
    public void setCanSubscribe(boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }
    public String getWeather() {
        return this.weather;
    }
    public void setWeather(String weather) {
        this.weather = weather;
    }
    public int getTemp() {
        return this.temp;
    }
    public void setTemp(int temp) {
        this.temp = temp;
    }
}
