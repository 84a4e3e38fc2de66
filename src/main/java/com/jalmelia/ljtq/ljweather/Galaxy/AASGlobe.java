package com.jalmelia.ljtq.ljweather.Galaxy;

/**
 * The observer on the reference ellipsoid (flattening 1/298.257, equator 6378140 m): ρ·sin φ' and
 * ρ·cos φ' of Meeus, Astronomical Algorithms, chapter 11. Latitude in degrees, height in metres.
 */
public class AASGlobe {

    private static final double B_OVER_A = 0.99664719;

    public static double RhoSinThetaPrime(double GeographicalLatitude, double Height) {
        double phi = AASCoordinateTransformation.DegreesToRadians(GeographicalLatitude);
        double U = Math.atan(B_OVER_A * Math.tan(phi));
        return B_OVER_A * Math.sin(U) + Height / 6378140.0 * Math.sin(phi);
    }

    public static double RhoCosThetaPrime(double GeographicalLatitude, double Height) {
        double phi = AASCoordinateTransformation.DegreesToRadians(GeographicalLatitude);
        double U = Math.atan(B_OVER_A * Math.tan(phi));
        return Math.cos(U) + Height / 6378140.0 * Math.cos(phi);
    }
}
