package com.jalmelia.ljtq.ljweather.Galaxy;

/**
 * Nutation and obliquity after Meeus, Astronomical Algorithms, chapter 22: the short series good
 * to 0.5" in longitude and 0.1" in obliquity, and the mean obliquity of formula 22.2.
 */
public class AASNutation {

    private static double T(double JD) {
        return (JD - 2451545.0) / 36525.0;
    }

    //月球升交点平黄经 Ω、太阳和月亮的平黄经 L、L'（弧度）
    private static double[] Arguments(double JD) {
        double T = T(JD);
        double omega = 125.04452 - 1934.136261 * T + 0.0020708 * T * T + T * T * T / 450000.0;
        double L = 280.4665 + 36000.7698 * T;
        double Lp = 218.3165 + 481267.8813 * T;
        return new double[]{AASCoordinateTransformation.DegreesToRadians(omega),
                AASCoordinateTransformation.DegreesToRadians(L),
                AASCoordinateTransformation.DegreesToRadians(Lp)};
    }

    /**
     * Δψ in arcseconds.
     */
    public static double NutationInLongitude(double JD) {
        double[] a = Arguments(JD);
        return -17.20 * Math.sin(a[0]) - 1.32 * Math.sin(2 * a[1]) - 0.23 * Math.sin(2 * a[2]) + 0.21 * Math.sin(2 * a[0]);
    }

    /**
     * Δε in arcseconds.
     */
    public static double NutationInObliquity(double JD) {
        double[] a = Arguments(JD);
        return 9.20 * Math.cos(a[0]) + 0.57 * Math.cos(2 * a[1]) + 0.10 * Math.cos(2 * a[2]) - 0.09 * Math.cos(2 * a[0]);
    }

    /**
     * ε0 in degrees.
     */
    public static double MeanObliquityOfEcliptic(double JD) {
        double T = T(JD);
        return AASCoordinateTransformation.DMSToDegrees(23, 26, 21.448 - 46.8150 * T - 0.00059 * T * T + 0.001813 * T * T * T, true);
    }
}
