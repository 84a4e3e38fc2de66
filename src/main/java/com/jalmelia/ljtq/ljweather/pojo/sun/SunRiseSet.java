/*
 * Write-only holder: both dates arrive through setters, nothing here reads them back, and either
 * may stay null.
 */
package com.jalmelia.ljtq.ljweather.pojo.sun;

import java.util.Date;

/**
 * Sunrise and sunset of one day.
 */
public class SunRiseSet {
    private Date sunrise;
    private Date sunset;

    public void setSunrise(Date sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(Date sunset) {
        this.sunset = sunset;
    }
}
