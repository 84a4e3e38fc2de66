/*
 * Computes the Moon's rise and set times for one calendar day, and its altitude and azimuth at a
 * given local time, for a latitude, longitude and time-zone offset in hours. getMoonTime turns the
 * date into a Modified Julian Date at 0h. find_moonrise_set then samples sin_alt hour by hour
 * across the day and fits a parabola through each group of three samples with quad to find horizon
 * crossings. sin_alt and get_direction take the Moon's right ascension and declination from
 * minimoon and the sidereal time from lmst. addHours turns the crossing hours into Dates.
 */
package com.jalmelia.ljtq.ljweather.function;

import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.pojo.moon.PTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MoonTime {

    /**
     * DateFormat treats a Number as epoch milliseconds, so this formats to whole-second local text
     * and parses it back, which drops any sub-second part.
     */
    private static Date StampToDate(double TimeStamp) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDateFormat.format(TimeStamp);
        Date date1 = simpleDateFormat.parse(date);
        return date1;
    }

    /**
     * Changes the caller's Date in place to 00:00:00 in the default time zone, then adds the
     * hours; for example, 5.5 adds 19,800,000 ms and gives 05:30:00.
     */
    private static Date addHours(Date date, double hour) throws ParseException {
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        long t = date.getTime();
        return StampToDate(t + hour * 60 * 60 * 1000);
    }

    /**
     * Subtracting tz/24 moves local midnight to universal time, so crossing times come out as
     * hours after that midnight. Mode 0 returns those hours plus del_t; any other mode returns the
     * local sidereal time at the crossing. A missing event gets -1, and when neither event is
     * found only DbMoonSet is set, to -2.
     */
    public static void find_moonrise_set(double jd, double tz, double lat, double lon, double del_t, int mode, PTime result) {
        double utrise = 0, utset = 0;
        int i;
        double x1, y, yp;
        int rise, set;
        double root1;
        tz /= 24;
        jd -= tz;
        rise = set = 0;
        x1 = sin_alt(jd, 0, 0, lat, lon);
        // 每次检查两个小时的区间，直到月升和月落都已找到
        for (i = 1; i < 25 && (rise == 0 || set == 0); i += 2) {
            // i runs 1, 3, …, 23, so each pass covers hours i-1, i and i+1, and x1 carries the
            // right-hand sample into the next pass.
            y = sin_alt(jd, i, 0, lat, lon);
            yp = sin_alt(jd, i + 1, 0, lat, lon);
            double[] temp = quad(x1, y, yp);
            double nz = temp[0];
            root1 = temp[1];
            double root2 = temp[2];
            double xe = temp[3];
            double ye = temp[4];

            // With one crossing, a left sample below the horizon means the curve is rising, so it
            // is a rise; for example, quad(-0.5, 0.1, 0.3) gives root1 ≈ -0.22, so with i = 5 the
            // rise is at about 4.78 h.
            if (nz == 1) {
                if (x1 < 0) {
                    utrise = i + root1;
                    rise = 1;
                } else {
                    utset = i + root1;
                    set = 1;
                }
            }
            // A vertex below the horizon (ye < 0) means the Moon sets first and then rises, so the
            // later root is the rise. Both flags are set here, which ends the loop.
            if (nz == 2) {
                if (ye < 0) {
                    utrise = i + root2;
                    utset = i + root1;
                } else {
                    utrise = i + root1;
                    utset = i + root2;
                }
                rise = set = 1;
            }
            x1 = yp;
        }
        if (rise == 0 && set == 0) {
            result.setDbMoonSet(-2);
            return;
        }
        if (rise == 1) {
            if (mode == 0) {
                result.setDbMoonRise(utrise + del_t);
            } else {
                double ct = jd + utrise / 24;
                result.setDbMoonRise(lmst(ct, lon));
            }
        } else {
            result.setDbMoonRise(-1);
        }
        if (set == 1) {
            if (mode == 0) {
                result.setDbMoonSet(utset + del_t);
            } else {
                double ct = jd + utset / 24;
                result.setDbMoonSet(lmst(ct, lon));
            }
        } else {
            result.setDbMoonSet(-1);
        }
    }//find_moonrise_set

    /**
     * Returns a result in [0, 1) for negative inputs too: -2.3 gives -0.3, then 0.7.
     */
    public static double frac(double X) {
        double a;
        Double x = X;
        a = x - x.intValue();
        if (a < 0)
            a++;
        return a;
    }

    /**
     * hour_now and min_now are read before addHours zeroes the time fields of this same Date. A
     * rise or set time that is not above zero leaves its Date null.
     */
    public static MoonTimeReasult getMoonTime(Date date, double latitude, double longitude, double zone) throws ParseException {
        MoonTimeReasult moonTimeReasult = new MoonTimeReasult();
        int year = date.getYear() + 1900;
        int month = date.getMonth() + 1;
        int day = date.getDate();
        int hour_now = date.getHours();
        int min_now = date.getMinutes();
        double jd;
        jd = mjd(day, month, year, 0);
        double longi = longitude;
        double lat = latitude;
        double tz = zone;
        PTime result = new PTime();
        result.setDbMoonSet(-1);
        result.setDbMoonRise(-1);
        find_moonrise_set(jd, tz, lat, longi, 0, 0, result);
        double MoonRise = result.getDbMoonRise();
        Date date_rise = null;
        Date date_Set = null;
        if (MoonRise > 0) {
            date_rise = addHours(date, result.getDbMoonRise());
        }
        if (result.getDbMoonSet() > 0) {
            date_Set = addHours(date, result.getDbMoonSet());
        }

        double altitude = get_altitude(jd, zone, lat, longi, hour_now, min_now);
        double direction = get_direction(jd, zone, lat, longi, hour_now, min_now);
        moonTimeReasult.setMoonTime_rise(date_rise);
        moonTimeReasult.setMoonTime_Set(date_Set);
        moonTimeReasult.setAltitude(altitude);
        moonTimeReasult.setDirection(direction);
        return moonTimeReasult;
    }

    /**
     * sin_alt has already subtracted sin(8′) and clamped its value, so the angle here is measured
     * against that offset and lies in [-90, 90].
     */
    public static double get_altitude(double jd, double tz, double lat, double lon, double hour_now, double min_now) {
        double alt1;
        tz = tz / 24;
        jd = jd - tz;
        alt1 = sin_alt(jd, hour_now, min_now, lat, lon);
        alt1 = Math.asin(alt1);
        alt1 = Math.toDegrees(alt1);
        return alt1;

    }

    /**
     * The hour angle is sidereal time minus right ascension, times 15. The azimuth formula
     * measures from south, and adding 180 makes it measure from north, giving [0, 360].
     */
    public static double get_direction(double jd, double tz, double lat, double lon, double hour_now, double min_now) {
        double t, mr, ms, m;
        double[] res1;
        tz = tz / 24;
        jd = jd - tz + hour_now / 24 + min_now / 24 / 60;
        t = (jd - 51544.5) / 36525;
        res1 = minimoon(t);
        mr = res1[0];
        ms = res1[1];
        m = (lmst(jd, lon) - (mr)) * 15.0;
        double latRad = Math.toRadians(lat);
        double delRad = Math.toRadians(ms);
        double ha = Math.toRadians(m);
        // 月亮方位角（度）
        return Math.toDegrees(Math.atan2(Math.sin(ha),
                Math.cos(ha) * Math.sin(latRad) - Math.tan(delRad) * Math.cos(latRad))) + 180.0;
    }

    public static double ipart(double X) {
        double a;
        a = X;
        if (X > 0)
            a = Math.floor(X);
        else
            a = Math.ceil(X);
        return a;
    }

    /**
     * Returns hours for an east-positive longitude in degrees, with t in Julian centuries from MJD
     * 51544.5 (J2000.0). The Greenwich angle is reduced by range, and 24 is subtracted once if the
     * sum reaches 24.
     */
    public static double lmst(double jd, double lon) {
        double t, sidtim0, st;
        t = (jd - 51544.5) / 36525.0;
        sidtim0 = range(280.46061837 + (360.98564736629 * (jd - 51544.5)) + (0.000387933 * t * t) - (t * t * t / 38710000));
        st = sidtim0 / 15.0 + lon / 15.0;
        if (st >= 24)
            st -= 24;
        return st;
    }

    // 返回月亮的赤经（小时）和赤纬（度）
    public static double[] minimoon(double t) {
        // p2 is 2π, and arc is the number of arcseconds in one radian.
        double p2 = 6.283185307;
        double arc = 206264.8062;
        double coseps = 0.91748;
        double sineps = 0.39778;
        double lp, m, ms, d, f, dl, s, h, n, lmoon, bmoon, cb, x, y, z, sb, rho, dec, ra;
        double[] res;
        res = new double[2];
        // The mean arguments are fractions of a turn wrapped by frac; all except lp are then
        // scaled to radians, and dl sums longitude terms in arcseconds.
        lp = frac(1336.855225 * t + 0.606433);
        m = frac(1325.55241 * t + 0.374897) * p2;
        ms = frac(99.997361 * t + 0.993133) * p2;
        d = frac(1236.853086 * t + 0.827361) * p2;
        f = frac(1342.227825 * t + 0.259086) * p2;
        dl = 22640 * Math.sin(m);
        dl = dl - 4586 * Math.sin(m - 2 * d);
        dl = dl + 2370 * Math.sin(2 * d);
        dl = dl + 769 * Math.sin(2 * m);
        dl = dl - 668 * Math.sin(ms);
        dl = dl - 412 * Math.sin(2 * f);
        dl = dl - 212 * Math.sin(2 * m - 2 * d);
        dl = dl - 206 * Math.sin(m + ms - 2 * d);
        dl = dl + 192 * Math.sin(m + 2 * d);
        dl = dl - 165 * Math.sin(ms - 2 * d);
        dl = dl - 125 * Math.sin(d);
        dl = dl - 110 * Math.sin(m + ms);
        dl = dl + 148 * Math.sin(m - ms);
        dl = dl - 55 * Math.sin(2 * f - 2 * d);
        s = (412 * Math.sin(2 * f) + dl + 541 * Math.sin(ms)) / arc + f;
        h = f - 2 * d;
        n = -526 * Math.sin(h) + 44 * Math.sin(m + h);
        n = n - 31 * Math.sin(-m + h);
        n = n - 23 * Math.sin(ms + h);
        n = n + 11 * Math.sin(-ms + h);
        n = n - 25 * Math.sin(-2 * m + f);
        n = n + 21 * Math.sin(-m + f);
        // 1.296e6 is 360 × 3600, the arcseconds in a full turn, so dl shifts lp as a fraction of a
        // turn.
        lmoon = frac(lp + dl / 1.296e6) * p2;
        bmoon = (18520.0 * Math.sin(s) + n) / arc;
        cb = Math.cos(bmoon);
        x = cb * Math.cos(lmoon);
        y = cb * Math.sin(lmoon);
        sb = Math.sin(bmoon);
        // Rotating by the obliquity's sine and cosine gives z as the sine of the declination and
        // rho as its cosine.
        z = sineps * y + coseps * sb;
        rho = Math.sqrt(1.0 - z * z);
        dec = 57.29577951471995 * Math.atan(z / rho);
        // This half-angle form yields half the right ascension in radians, so multiplying by 24/π
        // ≈ 7.6394 gives hours; adding 24 to negative values makes the range [0, 24).
        ra = 7.639437268629327 * Math.atan((coseps * y - sineps * sb) / (x + rho));
        if (ra < 0)
            ra = ra + 24;
        res[1] = dec;
        res[0] = ra;
        return res;
    }

    /**
     * January and February count as months 13 and 14 of the previous year, and dates up to
     * 1582-10-04 use the Julian rule for b. Example, 2000-01-01: b = 4 − 19 + 499 = 484, a =
     * 50631, floor(30.6001 × 14) = 428, total 51544.
     */
    public static double mjd(int day, int month, int year, int hour) {
        double a, b;
        if (month <= 2) {
            month = month + 12;
            year--;
        }
        if (10000.0 * year + 100.0 * month + day <= 15821004.1)
            b = -2 + Math.floor((year + 4716) / 4) - 1179;
        else
            b = Math.floor(year / 400) - Math.floor(year / 100) + Math.floor(year / 4);
        a = 365.0 * year - 679004.0;
        return a + b + Math.floor(30.6001 * (month + 1)) + day + hour / 24.0;
    }

    /**
     * Fits a parabola through samples at x = -1, 0 and 1 and returns {crossings in [-1, 1], root1,
     * root2, vertex x, vertex y}. For (-0.5, 0.1, 0.3): a = -0.2, b = 0.4, xe = 1, dx ≈ 1.2247,
     * roots ≈ -0.2247 and 2.2247, nz = 1. root1 below -1 is replaced by root2, so a single
     * crossing is always in root1.
     */
    public static double[] quad(double ym, double yo, double yp) {
        double nz, a, b, c, dx, xe, ye, root1, root2;
        double[] res = new double[5];
        nz = 0;
        a = 0.5 * (ym + yp) - yo;
        b = 0.5 * (yp - ym);
        c = yo;
        xe = -b / (2 * a);
        ye = (a * xe + b) * xe + c;
        double dis = b * b - 4.0 * a * c;
        if (dis > 0) {
            dx = 0.5 * Math.sqrt(b * b - 4.0 * a * c) / Math.abs(a);
            root1 = xe - dx;
            root2 = xe + dx;
            if (Math.abs(root1) <= 1.0)
                nz++;
            if (Math.abs(root2) <= 1.0)
                nz++;
            if (root1 < -1.0) {
                root1 = root2;
            }
        } else {
            root1 = 0;
            root2 = 0;
        }
        res[0] = nz;
        res[1] = root1;
        res[2] = root2;
        res[3] = xe;
        res[4] = ye;
        return res;
    }

    /**
     * Reduces degrees to [0, 360): 725 gives 5, and -30 gives 330.
     */
    public static double range(double x) {
        double a, b;
        b = x / 360;
        a = 360 * (b - ipart(b));
        if (a < 0)
            a = a + 360;
        return a;
    }

    /**
     * Subtracts sin(8′) so that zero falls at an altitude of 8 arcminutes, then clamps to ±1 so
     * that asin stays defined.
     */
    public static double sin_alt(double jd, double hr, double min, double lat, double lon) {
        double alt, ad, a, ha, del, a_ra;
        double[] res1;
        ad = Math.sin(Math.toRadians(8) / 60);
        jd = jd + hr / 24 + min / 24 / 60;
        a = (jd - 51544.5) / 36525;
        res1 = minimoon(a);
        a_ra = res1[0];
        del = res1[1];
        ha = (lmst(jd, lon) - a_ra) * 15.0;
        lat = Math.toRadians(lat);
        del = Math.toRadians(del);
        ha = Math.toRadians(ha);
        alt = Math.sin(lat) * Math.sin(del) + Math.cos(lat) * Math.cos(del) * Math.cos(ha);
        alt = alt - ad;
        if (Math.abs(alt) > 1) {
            if (alt < 0)
                alt = -1;
            else
                alt = 1;
        }
        return alt;
    }

}
