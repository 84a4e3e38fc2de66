package com.jalmelia.ljtq.ljweather.Galaxy;

/**
 * ΔT = TT − UT in seconds, from the polynomials of Espenak and Meeus (NASA eclipse pages) for
 * 1961–2150 and their long-term parabola outside that span.
 */
public class AASDynamicalTime {

    public static double DeltaT(double JD) {
        double y = 2000.0 + (JD - 2451544.5) / 365.2425;
        if (y >= 1961 && y < 1986) {
            double t = y - 1975;
            return 45.45 + 1.067 * t - t * t / 260 - t * t * t / 718;
        }
        if (y >= 1986 && y < 2005) {
            double t = y - 2000;
            return 63.86 + t * (0.3345 + t * (-0.060374 + t * (0.0017275 + t * (0.000651814 + t * 0.00002373599))));
        }
        if (y >= 2005 && y < 2050) {
            double t = y - 2000;
            return 62.92 + 0.32217 * t + 0.005589 * t * t;
        }
        double u = (y - 1820) / 100;
        if (y >= 2050 && y < 2150) {
            return -20 + 32 * u * u - 0.5628 * (2150 - y);
        }
        return -20 + 32 * u * u;
    }
}
