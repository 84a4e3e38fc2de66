package com.jalmelia.ljtq.ljweather.Galaxy;

/**
 * A pair of angles. Which ones depends on the producer: right ascension in hours and declination
 * in degrees, or azimuth and altitude in degrees.
 */
public class AAS2DCoordinate {
    public double X;
    public double Y;
}
