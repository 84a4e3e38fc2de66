/*
 * A mutable holder of one hour's marine and weather readings for display: tide point time and
 * heights with an icon, a time label, temperature, weather icon and name, wind text and direction
 * icon, humidity, pressure, water temperature and wave height. Only the no-argument constructor
 * exists, so callers fill the fields through setters. Unset Strings stay null and unset ints stay
 * 0, and a reader cannot tell an unset value from a real zero temperature or icon.
 */
package com.jalmelia.ljtq.ljweather.pojo.indexWeather;

public class TideHourBean {

    /**
     * The three texts are set independently, and nothing checks that tidePointTime,
     * tidePointHeight and tideHeight agree with one another.
     */
    private String tidePointTime, tidePointHeight,tideHeight;    //单个界面的时间、单个界面的高度以及站在这个icon上的高度
    private int tideHeightIcon;    //高度对应的icon

    private String timeNumber;
    /**
     * Stored as an int, so the caller must round any fractional temperature before calling
     * setTemp.
     */
    private int temp;  //实时温度
    private int weatherIcon;  //天气的icon
    private String weatherName;     //天气的字符串
    private String speed;            //风力大小和描述

    private int directionIcon;       //风向的箭头
    private String humidity;        //相对湿度百分比
    private String pressure;       //气压
    private String waterTemp;      //水温
    private String waveHeight;    //波高

    /**
     * Leaves every field at its default. No setter must run before a getter, but getters return
     * null or 0 until their fields are set.
     */
    public TideHourBean() {
    }

    public int getDirectionIcon() {
        return directionIcon;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public String getSpeed() {
        return speed;
    }

    public int getTemp() {
        return temp;
    }

    public String getTideHeight() {
        return tideHeight;
    }

    public int getTideHeightIcon() {
        return tideHeightIcon;
    }

    public String getTidePointHeight() {
        return tidePointHeight;
    }

    public String getTidePointTime() {
        return tidePointTime;
    }

    public String getTimeNumber() {
        return timeNumber;
    }

    public String getWaterTemp() {
        return waterTemp;
    }

    public String getWaveHeight() {
        return waveHeight;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public String getWeatherName() {
        return weatherName;
    }

    public void setDirectionIcon(int directionIcon) {
        this.directionIcon = directionIcon;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public void setTideHeight(String tideHeight) {
        this.tideHeight = tideHeight;
    }

    public void setTideHeightIcon(int tideHeightIcon) {
        this.tideHeightIcon = tideHeightIcon;
    }

    public void setTidePointHeight(String tidePointHeight) {
        this.tidePointHeight = tidePointHeight;
    }

    public void setTidePointTime(String tidePointTime) {
        this.tidePointTime = tidePointTime;
    }

    public void setTimeNumber(String timeNumber) {
        this.timeNumber = timeNumber;
    }

    public void setWaterTemp(String waterTemp) {
        this.waterTemp = waterTemp;
    }

    public void setWaveHeight(String waveHeight) {
        this.waveHeight = waveHeight;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    public void setWeatherName(String weatherName) {
        this.weatherName = weatherName;
    }
}
