package com.jalmelia.ljtq.ljweather.pojo.sun;

/**
 * Where the sun stands, in degrees: azimuth from north, elevation with refraction, and zenith.
 */
public class SunPosition {
    private double azimuth;
    private double elevation;
    private double zenith;

    public double getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(double azimuth) {
        this.azimuth = azimuth;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public void setZenith(double zenith) {
        this.zenith = zenith;
    }
}
