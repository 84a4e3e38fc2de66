package com.jalmelia.ljtq.ljweather.pojo;

/**
 * Azimuths in degrees from north of the lines drawn on the star calendar map: sun and moon at
 * rise, at set and now. -1 stands for a moonrise or moonset the day does not have.
 */
public class SunMoonAzimuth {
    private double sunrise;
    private double sunset;
    private double moonrise;
    private double moonset;
    private double sunnow;
    private double moonnow;

    public double getSunrise() {
        return sunrise;
    }

    public void setSunrise(double sunrise) {
        this.sunrise = sunrise;
    }

    public double getSunset() {
        return sunset;
    }

    public void setSunset(double sunset) {
        this.sunset = sunset;
    }

    public double getMoonrise() {
        return moonrise;
    }

    public void setMoonrise(double moonrise) {
        this.moonrise = moonrise;
    }

    public double getMoonset() {
        return moonset;
    }

    public void setMoonset(double moonset) {
        this.moonset = moonset;
    }

    public double getSunnow() {
        return sunnow;
    }

    public void setSunnow(double sunnow) {
        this.sunnow = sunnow;
    }

    public double getMoonnow() {
        return moonnow;
    }

    public void setMoonnow(double moonnow) {
        this.moonnow = moonnow;
    }
}
