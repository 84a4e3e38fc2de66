/*
 * Carries one day's forecast row to the day list; every field except weatherName is fixed by the
 * constructor, and only weatherName has a setter.
 */
package com.jalmelia.ljtq.ljweather.pojo.indexWeather;

/**
 * One day of the day list: week, date, day and night icons, max/min temperature text, wind force and
 * wind direction.
 */
public class DayListData {

    private String week;
    private String date;
    private int day_weather;     //白天天气图标
    private int night_weather;   //夜间天气图标
    /**
     * Temperatures are ready-made text, not numbers, so comparing or sorting them needs parsing
     * first.
     */
    private String maxtemp;
    private String mintemp;
    private String wind;         //风力
    private String wind_direction;
    /**
     * Not set by the constructor, so it stays null until setWeatherName is called, and readers
     * must handle null.
     */
    private String weatherName;

    /**
     * Order matters: maxtemp comes before mintemp and wind force before wind direction, and these
     * are all Strings, so a swapped pair still compiles.
     */
    public DayListData(String week, String date, int day_weather, int night_weather, String maxtemp, String mintemp, String wind, String wind_direction) {
        this.week = week;
        this.date = date;
        this.day_weather = day_weather;
        this.night_weather = night_weather;
        this.maxtemp = maxtemp;
        this.mintemp = mintemp;
        this.wind = wind;
        this.wind_direction = wind_direction;
    }

    public String getWeek() {
        return week;
    }

    public String getDate() {
        return date;
    }

    public int getDay_weather() {
        return day_weather;
    }

    public int getNight_weather() {
        return night_weather;
    }

    public String getMaxtemp() {
        return maxtemp;
    }

    public String getMintemp() {
        return mintemp;
    }

    public String getWind() {
        return wind;
    }

    public String getWind_direction() {
        return wind_direction;
    }

    public String getWeatherName() {
        return weatherName;
    }

    public void setWeatherName(String weatherName) {
        this.weatherName = weatherName;
    }
}
