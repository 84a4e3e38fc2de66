/*
 * Holds one hour's forecast for the hour list; all fourteen values go through the constructor, and
 * only visibility and aqi can be replaced afterwards through their setters.
 */
package com.jalmelia.ljtq.ljweather.pojo.indexWeather;

/**
 * One hour of the hour list. speed is the wind force text, wind_speed the wind speed number as text,
 * direction the wind direction text and wind_direction its arrow icon; waterType is the sky code
 * (e.g. one containing "SNOW").
 */
public class HourListData {

    private String timeNumber;
    private int weatherIcon;
    private String weatherName;
    /**
     * temp and cloud are ints while humidity, water, visibility and aqi are text, so the text
     * fields are passed on exactly as given, with no numeric checks here.
     */
    private int temp;
    private int cloud;
    private String humidity;
    private String water;        //降水量
    private String speed;
    private String direction;
    private String visibility;
    private String aqi;
    private String wind_speed;
    /**
     * An icon id, unlike the text direction field above, so it is shown as an image rather than
     * read as a bearing.
     */
    private int wind_direction;
    private String waterType;

    /**
     * Seven Strings sit side by side here, from humidity to wind_speed; swapping two of them
     * compiles without warning, so call sites must keep this exact order.
     */
    public HourListData(String timeNumber, int weatherIcon, String weatherName, int temp, int cloud, String humidity, String water,
                        String speed, String direction, String visibility, String aqi, String wind_speed, int wind_direction, String waterType) {
        this.timeNumber = timeNumber;
        this.weatherIcon = weatherIcon;
        this.weatherName = weatherName;
        this.temp = temp;
        this.cloud = cloud;
        this.humidity = humidity;
        this.water = water;
        this.speed = speed;
        this.direction = direction;
        this.visibility = visibility;
        this.aqi = aqi;
        this.wind_speed = wind_speed;
        this.wind_direction = wind_direction;
        this.waterType = waterType;
    }

    public String getTimeNumber() {
        return timeNumber;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public String getWeatherName() {
        return weatherName;
    }

    public int getTemp() {
        return temp;
    }

    public int getCloud() {
        return cloud;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getWater() {
        return water;
    }

    public String getSpeed() {
        return speed;
    }

    public String getDirection() {
        return direction;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getAqi() {
        return aqi;
    }

    /**
     * visibility and aqi are the only mutable fields, so they can be filled in or replaced after
     * the object has been built.
     */
    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    public String getWind_speed() {
        return wind_speed;
    }

    public int getWind_direction() {
        return wind_direction;
    }

    public String getWaterType() {
        return waterType;
    }
}
