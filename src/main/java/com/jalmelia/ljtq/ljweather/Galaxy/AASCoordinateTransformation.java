package com.jalmelia.ljtq.ljweather.Galaxy;

/**
 * Angle units and coordinate conversions, after Meeus, Astronomical Algorithms, chapter 13.
 */
public class AASCoordinateTransformation {

    public static double DegreesToRadians(double degrees) {
        return degrees * Math.PI / 180.0;
    }

    public static double RadiansToDegrees(double radians) {
        return radians * 180.0 / Math.PI;
    }

    public static double RadiansToHours(double radians) {
        return radians * 12.0 / Math.PI;
    }

    public static double HoursToRadians(double hours) {
        return hours * Math.PI / 12.0;
    }

    public static double HoursToDegrees(double hours) {
        return hours * 15.0;
    }

    public static double DegreesToHours(double degrees) {
        return degrees / 15.0;
    }

    public static double MapTo0To24Range(double hours) {
        double value = hours % 24.0;
        return value < 0 ? value + 24.0 : value;
    }

    public static double MapTo0To360Range(double degrees) {
        double value = degrees % 360.0;
        return value < 0 ? value + 360.0 : value;
    }

    //度分秒转度，bPositive 为 false 时取负
    public static double DMSToDegrees(double degrees, double minutes, double seconds, boolean bPositive) {
        double value = degrees + minutes / 60.0 + seconds / 3600.0;
        return bPositive ? value : -value;
    }

    /**
     * Galactic longitude and latitude (degrees) to J2000 right ascension (X, hours) and
     * declination (Y, degrees). The galactic north pole stands at α 192.85948°, δ 27.12825°, and
     * the celestial north pole at galactic longitude 122.93192°.
     */
    public static AAS2DCoordinate Galactic2Equatorial(double l, double b) {
        double poleDelta = DegreesToRadians(27.12825);
        double dl = DegreesToRadians(122.93192 - l);
        double b0 = DegreesToRadians(b);
        AAS2DCoordinate coord = new AAS2DCoordinate();
        double x = Math.atan2(Math.cos(b0) * Math.sin(dl), Math.sin(b0) * Math.cos(poleDelta) - Math.cos(b0) * Math.sin(poleDelta) * Math.cos(dl));
        coord.X = DegreesToHours(MapTo0To360Range(192.85948 + RadiansToDegrees(x)));
        coord.Y = RadiansToDegrees(Math.asin(Math.sin(b0) * Math.sin(poleDelta) + Math.cos(b0) * Math.cos(poleDelta) * Math.cos(dl)));
        return coord;
    }

    /**
     * Local hour angle (hours), declination and latitude (degrees) to azimuth (X, degrees measured
     * westwards from the south, 0..360) and altitude (Y, degrees); Meeus 13.5 and 13.6.
     */
    public static AAS2DCoordinate Equatorial2Horizontal(double LocalHourAngle, double Delta, double Latitude) {
        double H = HoursToRadians(LocalHourAngle);
        double delta = DegreesToRadians(Delta);
        double phi = DegreesToRadians(Latitude);
        AAS2DCoordinate coord = new AAS2DCoordinate();
        coord.X = MapTo0To360Range(RadiansToDegrees(Math.atan2(Math.sin(H), Math.cos(H) * Math.sin(phi) - Math.tan(delta) * Math.cos(phi))));
        coord.Y = RadiansToDegrees(Math.asin(Math.sin(phi) * Math.sin(delta) + Math.cos(phi) * Math.cos(delta) * Math.cos(H)));
        return coord;
    }
}
