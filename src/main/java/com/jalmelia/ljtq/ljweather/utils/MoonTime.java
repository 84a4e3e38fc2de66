/*
 * Computes moonrise and moonset times, plus the Moon's altitude and azimuth, for a calendar date
 * and place using low-precision formulas. getMoonTime turns the date into the modified Julian day
 * of local midnight via mjd. find_moonrise_set then samples sin_alt across the day in three-point
 * windows and passes each triple to quad to locate zero crossings. sin_alt and the two angle
 * getters share one chain: minimoon gives right ascension and declination, lmst gives local
 * sidereal time, and their difference is the hour angle. Event results are hours after local
 * midnight, later turned into Date values.
 */
package com.jalmelia.ljtq.ljweather.utils;

import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.pojo.moon.PTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/***
 * 公历计算月出月落
 */
public class MoonTime {

    public static double frac(double x) {
        // Keeps the fractional part in [0,1); intValue truncates toward zero, so negatives are
        // shifted up by one, e.g. -1.25 gives -0.25, then 0.75.
        x = x - new Double(x).intValue();
        if (x < 0)
            x = 1 + x;
        return x;
    }

    //计算地方恒星时
    //d: 简化儒略日
    //lon: 经度
    //返回值为地方恒星时, 0-23.999十进制小时表示
    public static double lmst(double d, double lon) {

        double no, t, gmst;

        // Days since MJD 51544.5, the J2000 epoch that minimoon's century count also uses; t is
        // the same span in Julian centuries.
        no = d - 51544.5;
        t = no / 36525.0;

        gmst = 280.46061837 + 360.98564736629 * no + 0.000387933 * t * t - (t * t * t) / 38710000.0;
        // The degree value grows by about 361 degrees per day, so it is folded back into [0,360)
        // before conversion to hours.
        gmst = range(gmst);

        // Longitude is added, so east longitudes count as positive; dividing by 15 converts
        // degrees to hours.
        gmst = gmst / 15.0 + lon / 15.0;//地方恒星时

        // Only one wrap is applied because range already keeps the first term below 24 hours.
        if (gmst >= 24.0)
            gmst = gmst - 24.0;

        return gmst;
    }

    // 获取整数
    public static double ipart(double x) {

        // Truncates toward zero rather than flooring, e.g. -2.7 gives -2, which lets range get a
        // signed remainder.
        if (x > 0)
            return Math.floor(x);
        else
            return Math.ceil(x);
    }

    public static double range(double x) {
        double a, b;

        // Example: x = -30 gives b ≈ -0.083, ipart 0 and a = -30, which the correction below turns
        // into 330.
        b = x / 360;
        a = 360 * (b - ipart(b));

        if (a < 0)
            a = 360 + a;

        return a;
    }

    // 低精度月球位置, t 为自J2000起的儒略世纪数, 返回 {赤经(小时), 赤纬(度)}
    public static double[] minimoon(double t) {
        double[] ds = new double[2];
        // l0 stays in revolutions; the other arguments are scaled to radians by 2π.
        double l0 = frac(1336.855225 * t + 0.606433);
        double l = frac(1325.55241 * t + 0.374897) * 6.283185307;
        double ls = frac(99.997361 * t + 0.993133) * 6.283185307;
        double d = frac(1236.853086 * t + 0.827361) * 6.283185307;
        double f = frac(1342.227825 * t + 0.259086) * 6.283185307;
        double dd = d * 2.0;
        double ll = l * 2.0;
        double ff = 2.0 * f;
        double lls = l + ls;
        // dl is a longitude correction in arcseconds, built as a sum of periodic terms.
        double dl = Math.sin(l) * 22640.0 + Math.sin(l - dd) * -4586.0 + Math.sin(dd) * 2370.0
                + Math.sin(ll) * 769.0 + Math.sin(ls) * -668.0
                + Math.sin(ff) * -412.0 + Math.sin(ll - dd) * -212.0
                + Math.sin(lls - dd) * -206.0 + Math.sin(l + dd) * 192.0 + Math.sin(ls - dd) * -165.0
                + Math.sin(d) * -125.0 + Math.sin(lls) * -110.0 + Math.sin(l - ls) * 148.0
                + Math.sin(ff - dd) * -55.0;
        double s = (Math.sin(ff) * 412.0 + dl + Math.sin(ls) * 541.0) / 206264.8062 + f;
        double h = f - dd;
        double n = Math.sin(h) * -526.0 + Math.sin(l + h) * 44.0
                + Math.sin(-l + h) * -31.0 + Math.sin(ls + h) * -23.0 + Math.sin(-ls + h) * 11.0
                + Math.sin(l * -2.0 + f) * -25.0 + Math.sin(-l + f) * 21.0;
        // Dividing by 1.296E06, the arcseconds in a full turn, adds dl to l0 in revolutions before
        // converting to radians.
        double lmoon = frac(l0 + dl / 1.296E06) * 6.283185307;
        double bmoon = (Math.sin(s) * 18520.0 + n) / 206264.8062;
        double cb = Math.cos(bmoon);
        double x = Math.cos(lmoon) * cb;
        double v = cb * Math.sin(lmoon);
        double w = Math.sin(bmoon);
        // 黄道坐标转赤道坐标
        double z = v * 0.39778 + w * 0.91748;
        double rho = Math.sqrt(1.0 - z * z);
        // rho equals cos(dec) and z equals sin(dec), so atan(z/rho) gives the declination, which
        // is then scaled to degrees.
        double dec = 57.29577951471995 * Math.atan(z / rho);
        // Half-angle form: atan(y/(x+rho)) is half the right ascension, so the factor 24/π doubles
        // it and converts radians to hours. Negative results are wrapped into 0–24.
        double ra = 7.639437268629327 * Math.atan((v * 0.91748 - w * 0.39778) / (x + rho));
        if (ra < 0.0)
            ra = ra + 24.0;
        ds[1] = dec;
        ds[0] = ra;
        return ds;
    }

    // 返回月球高度角正弦减去地平修正(8角分)的正弦
    public static double sin_alt(double mjd0, double hour, double min, double lat, double lon) {
        double alt = Math.sin(Math.toRadians(8.0) / 60.0);
        double ra;
        double dec;
        double tau;

        // mjd0 is the start of the UT day; hours and minutes are added as fractions of a day.
        double j = mjd0 + hour / 24.0 + min / 24.0 / 60.0;

        double[] js = minimoon((j - 51544.5) / 36525.0);
        ra = js[0];
        dec = js[1];
        // The hour angle in degrees is sidereal time minus right ascension, both in hours, times
        // 15.
        tau = (lmst(j, lon) - ra) * 15.0;

        lat = Math.toRadians(lat);
        dec = Math.toRadians(dec);
        tau = Math.toRadians(tau);
        // A positive value means the Moon is above the corrected horizon, so a sign change between
        // samples marks a rise or set.
        return Math.sin(lat) * Math.sin(dec) + Math.cos(lat) * Math.cos(dec) * Math.cos(tau) - alt;

    }


    //查找月出月落的时间, 输入简化儒略日、时区、纬度、经度和偏移小时数
    // 参数i: 0表示结果为距当日0点的小时数加offset, 1表示结果为对应时刻的地方恒星时
    // 当日无月出也无月落时月落置为-2, 仅缺其一时置为-1
    public static void find_moonrise_set(double mjd, double tz, double lat, double lon, double offset, int i, PTime time) {
        // Converts local midnight to UT by subtracting the zone offset in days.
        double utc0 = mjd - tz / 24.0;
        double yMinus = sin_alt(utc0, 0.0, 0.0, lat, lon);
        int above = yMinus > 0 ? 1 : (yMinus == 0 ? 0 : -1);
        double rise = 0.0;
        double set = 0.0;
        double hour = 1.0;
        int sets = 0;
        int rises = 0;
        // Each pass fits a parabola through samples at hour-1, hour and hour+1, stepping two hours
        // so the windows tile 0 to 24. The loop stops early once both events are found.
        while (hour < 25.0 && (sets == 0 || rises == 0)) {
            double y0 = sin_alt(utc0, hour, 0.0, lat, lon);
            double yPlus = sin_alt(utc0, hour + 1.0, 0.0, lat, lon);
            double[] sc = quad(yMinus, y0, yPlus);
            double nz = sc[0];
            double x1 = sc[1];
            double x2 = sc[2];
            double xe = sc[3];
            double ye = sc[4];
            // One crossing in the window: if the curve starts below the horizon, it is rising
            // through zero.
            if (nz == 1.0) {
                if (yMinus < 0.0) {
                    rise = hour + x1;
                    rises = 1;
                } else {
                    set = hour + x1;
                    sets = 1;
                }
            }
            if (nz == 2.0) {
                // Two crossings: a minimum below zero means the Moon sets first at x1 and rises
                // later at x2; otherwise the rise comes first.
                if (ye < 0.0) {
                    set = hour + x1;
                    rise = hour + x2;
                } else {
                    rise = hour + x1;
                    set = hour + x2;
                }
                rises = 1;
                sets = 1;
            }
            hour += 2.0;
            // yPlus becomes the next window's left sample, saving one sin_alt call per pass.
            yMinus = yPlus;
        }
        if (rises == 0 && sets == 0) {
            time.setDbMoonSet(-2.0);
        } else {

            if (rises != 0) {
                if (i == 0) {
                    time.setDbMoonRise(rise + offset);
                } else {
                    // Local hour minus tz gives UT hours, which are added to mjd as a day fraction
                    // to get the sidereal time at the event.
                    time.setDbMoonRise(lmst(mjd + (rise - tz) / 24.0, lon));
                }
            } else {
                time.setDbMoonRise(-1.0);
            }
            if (sets != 0) {
                if (i == 0) {
                    time.setDbMoonSet(set + offset);
                } else {
                    time.setDbMoonSet(lmst(mjd + (set - tz) / 24.0, lon));
                }
            } else {
                time.setDbMoonSet(-1.0);
            }

        }

    }


    //根据简化儒略日和本日时分计算月球方位角
    public static double get_direction(double mjd, double tz, double lat, double lon, double hour, double min) {
        double ra;
        double dec;
        double tau;
        double j = mjd - tz / 24.0 + hour / 24.0 + min / 24.0 / 60.0;

        double[] js = minimoon((j - 51544.5) / 36525.0);
        ra = js[0];
        dec = js[1];

        tau = (lmst(j, lon) - ra) * 15.0;

        lat = Math.toRadians(lat);
        dec = Math.toRadians(dec);
        tau = Math.toRadians(tau);
        // atan2 returns a value in (-180,180]; adding 180 moves the azimuth into (0,360].
        return Math.toDegrees(Math.atan2(Math.sin(tau), Math.cos(tau) * Math.sin(lat) - Math.tan(dec) * Math.cos(lat))) + 180.0;
    }

    //根据简化儒略日和本日时分计算月球高度角
    public static double get_altitude(double mjd, double tz, double lat, double lon, double hour, double min) {
        // asin is applied to sin_alt's difference, which already has the horizon offset's sine
        // subtracted.
        return Math.toDegrees(Math.asin(sin_alt(mjd - tz / 24.0, hour, min, lat, lon)));
    }

    //返回简化儒略日
    public static double mjd(int day, int month, int year, int hour) {
        double B = 0;
        // January and February count as months 13 and 14 of the previous year, so the leap day
        // falls at the end of the year.
        if (month <= 2) {
            month += 12;
            year -= 1;
        }
        double y = year;
        // Dates up to 1582-10-04 use the Julian calendar term; later dates use the Gregorian one.
        if (10000 * y + 100 * month + day <= 15821004.1) {
            //jul
            year += 4716;
            B = -2 * Math.floor(year / 4) - 1179;
        } else
            //greg
            B = Math.floor(year / 400) - Math.floor(year / 100) + Math.floor(year / 4);

        // Example: 1 Jan 2000, hour 0 becomes month 13 of 1999, with B = 4 - 19 + 499 = 484,
        // giving 729635 - 679004 + 484 + 428 + 1 = 51544.
        return 365 * y - 679004 + B + Math.floor(30.6001 * (month + 1)) + day + hour / 24.0;
    }


    public static double[] quad(double ym, double yo, double yp) {
        double nz;
        double a, b, de, dx, x1, x2, xe, ye;

        /* returns the y-value and x-value of the extreme of a parabola given three y-values at x=-1,0,1 */
        /* in this case, why not also give whether this extreme is a minimum or maximum , and also separately the x-values when the parabola=0  */
        /* also whether the function has 2 roots or only one root */
        nz = 0;
        // a and b are the curvature and slope of a x² + b x + yo through the points at x = -1, 0,
        // 1.
        a = 0.5 * (ym + yp) - yo;
        b = 0.5 * (yp - ym);

        xe = -b / (2 * a);
        ye = (a * xe + b) * xe + yo;
        de = b * b - 4 * a * yo;
        if (de > 0) {     /* 抛物线有两个解 */
            // Example: ym=1, yo=-1, yp=1 gives a=2, b=0, xe=0, ye=-1, de=8 and dx≈0.707, so the
            // roots are ±0.707 and nz=2.
            dx = 0.5 * Math.sqrt(de) / Math.abs(a);
            x1 = xe - dx;
            x2 = xe + dx;
            if (Math.abs(x1) <= 1.0) {
                nz++;
            }
            if (Math.abs(x2) <= 1.0)
                nz++;
            // When only x2 lies in the window, x1 takes its value so callers can read a single
            // root from x1.
            if (x1 < -1.0)
                x1 = x2;
        } else {
            x1 = 0;
            x2 = 0;
        }
        return new double[]{nz, x1, x2, xe, ye};
    }

    public static MoonTimeReasult getMoonTime(Date date, double latitude, double longitude, double tz) throws ParseException {


        MoonTimeReasult resData = new MoonTimeReasult();

        Calendar cal = Calendar.getInstance();
        Date nowDate = new Date(date.getTime());

        // Calendar fields come from Date's deprecated getters, which read the JVM default time
        // zone.
        int year = date.getYear() + 1900;
        int month = date.getMonth() + 1;
        int day = date.getDate();
        int hours = date.getHours();
        int minute = date.getMinutes();

        //当日0点的简化儒略日
        double jd = mjd(day, month, year, 0);
        PTime time = new PTime();

        // Both fields start at -1, so an event that is not found keeps that marker.
        time.setDbMoonSet(-1.0);
        time.setDbMoonRise(-1.0);
        find_moonrise_set(jd, tz, latitude, longitude, 0.0, 0, time);


        //月出时间和月落时间
        Date date1 = time.getDbMoonRise() > 0 ? addHours(nowDate, time.getDbMoonRise()) : null;
        // The markers -1 and -2 become null, and a time of exactly 0.0 also yields null. Both
        // calls pass the same nowDate, which addHours resets to midnight.
        Date date2 = time.getDbMoonSet() > 0 ? addHours(nowDate, time.getDbMoonSet()) : null;


        resData.setMoonTime_rise(date1);
        resData.setMoonTime_Set(date2);

        // Uses the date's own hour and minute, so altitude and azimuth are for that instant, not
        // for the events.
        double altitude = get_altitude(jd, tz, latitude, longitude, hours, minute);//计算所需时间的月高度角
        double direction = get_direction(jd, tz, latitude, longitude, hours, minute);//计算所需时间的月方位角
        resData.setAltitude(altitude);
        resData.setDirection(direction);

        return resData;
    }

    //Date 置为当日0点后加小时数
    private static Date addHours(Date nowDate, double dbMoonRise) throws ParseException {

        // Sets the passed Date itself to local midnight, so the caller's object is changed.
        nowDate.setHours(0);
        nowDate.setMinutes(0);
        nowDate.setSeconds(0);
        // Converts hours to milliseconds; the sum can keep a fractional millisecond.
        double l = nowDate.getTime() + dbMoonRise * 60 * 60 * 1000;
        return StampToDate(l);
    }

    private static Date StampToDate(double lt) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting and reparsing drops the sub-second part, leaving whole seconds.
        res = simpleDateFormat.format(lt);
        return simpleDateFormat.parse(res);
    }

}
