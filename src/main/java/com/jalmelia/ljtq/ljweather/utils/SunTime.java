/*
 * Computes when the sun reaches given elevations (sunrise, sunset, twilight bounds), solar noon
 * and its antitransit, and the sun's azimuth and elevation at a moment. Inputs are a date, a
 * latitude, a longitude, a timezone in hours and an altitude in metres. Event times follow one
 * path: julianday turns the calendar date into a Julian day, jdayToJcentury turns that into Julian
 * centuries, eqOfTime and sunDeclination evaluate series in that value, hourAngle gives the angle
 * from noon, and getCalcTime adds the resulting minutes and the timezone to the input date.
 * getPosition, getAzimuth and getElevation share the same series but also use the clock time held
 * in the date. All methods are static, and the only shared state is the horizon field.
 */
package com.jalmelia.ljtq.ljweather.utils;

import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRange;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunDayStartEnd;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunDirection;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunPosition;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunRiseSet;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunTimeKind;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SunTime {
    /**
     * Target elevation in degrees that timeAtElevationTime substitutes when a kind asks for
     * elevation 0. It is public and non-final, so a change here alters every later sunrise and
     * sunset result in the process.
     */
    public static double horizon = -0.833;

    /**
     * 根据公历日期计算儒略日.
     *
     * @param date 日期
     * @return 儒略日Julian-Date
     */

    public static double julianday(Date date) {
        // Only the calendar fields are read, through the deprecated Date getters that use the JVM
        // default timezone, so the result is the Julian day at 0h of that day. Example 2000-01-01:
        // y=1999, m=13, A=19, B=-13, floor(365.25*6715)=2452653, floor(30.6001*14)=428, so jd =
        // 2452653 + 428 + 1 - 13 - 1524.5 = 2451544.5.
        int y = date.getYear() + 1900;
        int m = date.getMonth() + 1;
        int D = date.getDate();
        if (m <= 2) {
            y -= 1;
            m += 12;
        }
        double A = Math.floor(y / 100.0);
        double B = 2 - A + Math.floor(A / 4);
        double jd = Math.floor(365.25 * (y + 4716)) +
                Math.floor(30.6001 * (m + 1)) +
                D + B - 1524.5;
        return jd;
    }

    /**
     * 计算时辰
     *
     * @param d       原时间
     * @param minutes 分钟
     * @param tz      时差(小时)
     * @return 时间
     * @throws ParseException 异常
     */
    public static Date getCalcTime(Date d, double minutes, double tz) throws ParseException {

        // minutes may be negative or exceed a day, which moves the result into an adjacent day.
        // They are added to date as given, so any clock time already in date carries into the
        // result. The tz hours are then added on top.
        d = TimeUtil.addMinutes(d, minutes);
        d = TimeUtil.addHours(d, tz);

        return d;
    }

    /**
     * 计算太阳到达指定高度角的时间
     *
     * @param elevation Elevation angle of sun (i.e. 90-zenith)
     * @param direction 方向类型（升起或落下）
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @param altitude  海拔
     * @return 时间
     * @throws ParseException 异常
     */
    public static Date timeAtElevationTime(double elevation, double direction, Date date, double latitude, double longitude, double timezone, double altitude) throws ParseException {

        SunDirection di = new SunDirection();
        // Clamping keeps cos(latitude) away from zero, since hourAngle divides by it.
        latitude = latitude > 89.8 ? 89.8 : latitude;
        latitude = latitude < -89.8 ? -89.8 : latitude;
        // Elevations above 90 are mirrored over the zenith and forced to the setting side, so 96
        // becomes 84. An elevation of exactly 0 is replaced by horizon.
        if (elevation > 90) {
            elevation = 180 - elevation;
            direction = di.getSETTING();
        } else if (elevation == 0) {
            elevation = horizon;
        }
        // From here elevation holds the zenith distance, so an input of 0 becomes 90.833 with the
        // default horizon.
        elevation = 90 - elevation;

        double julianNow = julianday(date); //儒略日
        double horizonCorr = 0;
        // horizonCorr is added to the zenith, which widens the hour angle. A higher observer
        // therefore gets an earlier rise and a later set.
        if (altitude > 0) {
            // 如果有海拔高度 加上修正数
            horizonCorr = depressionAdjustment(altitude);
        }

        //儒略世纪
        double jcentNow = jdayToJcentury(julianNow);
        double eqtimeNow = eqOfTime(jcentNow); //均时差（分钟）
        double solarDecNow = sunDeclination(jcentNow); //太阳赤纬（度）
        // hourAngle returns NaN when the sun never reaches this zenith on that day, as in polar
        // day or night. That NaN then flows into the minutes passed to getCalcTime.
        double hourangleRise = hourAngle(latitude, solarDecNow, elevation + horizonCorr);

        // degrees
        hourangleRise = Math.toDegrees(direction == di.getSETTING() ? -hourangleRise : hourangleRise);
        // Minutes of UT from the start of date: 720 is noon, each degree of longitude or hour
        // angle is 4 minutes, and eqtimeNow adjusts mean time to true solar time. Example with
        // longitude 120, timezone 8, eq 0 and hour angle 90: rise = 720 + (-120-90)*4 = -120, plus
        // 480 gives 360 (06:00). Set = 720 + (-120+90)*4 = 600, plus 480 gives 1080 (18:00).
        Date newTimeNoon = getCalcTime(date, (720 + (-longitude - hourangleRise) * 4 - eqtimeNow), timezone);
        return newTimeNoon;
    }

    /**
     * 太阳赤纬（度）
     */
    public static double sunDeclination(double jcent) {
        double e = obliquityCorrection(jcent);
        double lambda = sunApparentLong(jcent);
        // Computes asin(sin ε · sin λ), where ε is the corrected obliquity and λ the apparent
        // longitude. At λ = 90 the result equals ε, about 23.44 degrees.
        return Math.toDegrees(Math.asin(Math.sin(Math.toRadians(e)) * Math.sin(Math.toRadians(lambda))));
    }

    /**
     * 参数变化项（分钟）
     */
    public static double eqOfTime(double jcent) {
        // All four terms are evaluated at the same jcent; the mean longitude and mean anomaly are
        // in degrees and converted to radians inside the series.
        double geomMeanLongSun = geomMeanLongSun(jcent);
        double eccentEarthOrbit = eccentrilocationEarthOrbit(jcent);
        double geomMeanAnomSun = geomMeanAnomalySun(jcent);
        double y = varY(jcent);

        double eqTime = y * Math.sin(2.0 * Math.toRadians(geomMeanLongSun))
                - 2.0 * eccentEarthOrbit * Math.sin(Math.toRadians(geomMeanAnomSun))
                + 4.0 * eccentEarthOrbit * y * Math.sin(Math.toRadians(geomMeanAnomSun)) * Math.cos(2.0 * Math.toRadians(geomMeanLongSun))
                - 0.5 * y * y * Math.sin(4.0 * Math.toRadians(geomMeanLongSun))
                - 1.25 * eccentEarthOrbit * eccentEarthOrbit * Math.sin(2.0 * Math.toRadians(geomMeanAnomSun));
        // The series yields radians. toDegrees and then the factor 4 convert degrees of rotation
        // into minutes of time, at 4 minutes per degree.
        return 4 * Math.toDegrees(eqTime);
    }

    /**
     * 由于海拔高度带来的改正度数
     */
    public static double depressionAdjustment(Double altitude) {
        // Zero or negative altitude gives no correction. A null Double throws NullPointerException
        // when it is unboxed here.
        if (altitude <= 0) return 0;

        // 地球半径（米）
        double r = 6356900;
        // deltaAlpha is the angle at the earth's centre between the observer and the point where
        // the line of sight to the horizon touches the sphere.
        double deltaAlpha = Math.acos(r / (altitude + r));
        double X = r * Math.sin(deltaAlpha);
        double Y = r - r * Math.cos(deltaAlpha);
        // Since X = 2r·sin(a/2)·cos(a/2) and Y = 2r·sin²(a/2), the result reduces to half of
        // deltaAlpha in degrees. For 100 m, deltaAlpha ≈ 0.005609 rad ≈ 0.321 degrees, so about
        // 0.16 degrees is returned.
        double result = Math.toDegrees(Math.acos(X / Math.sqrt(X * X + Y * Y)));
        return result;
    }

    /**
     * 返回2个日期间的天数
     *
     * @param startdate 开始日期
     * @param enddate   结束日期
     */
    public static int excel_Datediff(String startdate, String enddate) throws ParseException {
        long datedif;//日期差
        long start;
        long end;
        // Date.parse returns milliseconds since the epoch, and an unparseable string raises
        // IllegalArgumentException from this call.
        start = Date.parse(startdate);
        end = Date.parse(enddate);
        datedif = end - start;
        // Long division truncates partial days before the rounding, and then 2 is added. Dates 48
        // hours apart give 2 + 2 = 4, while dates 47 hours apart give 1 + 2 = 3.
        return Math.round(datedif / (1000 * 60 * 60 * 24)) + 2;

    }

    /**
     * Y的var集合
     *
     * @param jcent 儒略世纪
     */
    public static double varY(double jcent) {
        double epsilon = obliquityCorrection(jcent);
        // Computes y = tan²(ε/2). For ε ≈ 23.44 degrees, tan(11.72°) ≈ 0.2075, so y ≈ 0.0431.
        double y = Math.tan(Math.toRadians(epsilon) / 2.0);
        return y * y;
    }

    /**
     * 计算黄道倾角
     *
     * @param jcent 儒略世纪
     */
    public static double obliquityCorrection(double jcent) {

        double epsilon0 = meanObliquityOfEcliptic(jcent);
        // omega, in degrees, drives the small periodic term 0.00256·cos(omega) added to the mean
        // obliquity. sunApparentLong uses the same omega.
        double omega = 125.04 - 1934.136 * jcent;
        return epsilon0 + 0.00256 * Math.cos(Math.toRadians(omega));
    }

    /**
     * 使角度为负或者大于360时，返回一个合适角度
     *
     * @param angle 角度
     * @return 天文角度
     */
    public static double properAngle(double angle) {
        double newangle;
        // Positive angles keep the fractional part of angle/360, scaled back to degrees: 370 gives
        // 10 and 360 gives 0. Zero and negative angles add whole turns instead: -30 + 1·360 = 330,
        // and -720 + 2·360 = 0.
        if (angle > 0) {

            newangle = angle / 360.0;
            newangle = 360.0 * (newangle - Math.floor(newangle));
        } else {
            newangle = angle + Math.ceil(Math.abs((angle / 360.0))) * 360.0;
        }
        return newangle;

    }

    /**
     * 太阳中心（度）
     */
    public static double sunEqOfCenter(double jcent) {
        double m = geomMeanAnomalySun(jcent);
        double mrad = Math.toRadians(m);
        double sinm = Math.sin(mrad);
        double sin2m = Math.sin(2 * Math.toRadians(m));
        double sin3m = Math.sin(3 * Math.toRadians(m));
        // Each sine of a multiple of the mean anomaly has a coefficient that drifts slowly with
        // jcent. sunTrueLong and sunTrueAnomoly add the result, in degrees, to the mean values.
        return sinm * (1.914602 - jcent * (0.004817 + 0.000014 * jcent)) + sin2m * (0.019993 - (0.000101 * jcent)) + sin3m * 0.000289;

    }

    /**
     * 太阳真经度（度）
     */
    public static double sunTrueLong(double jcent) {
        double l0 = geomMeanLongSun(jcent);
        double c = sunEqOfCenter(jcent);
        return l0 + c;

    }

    /**
     * 太阳真近点角（度）
     */
    public static double sunTrueAnomoly(double jcent) {

        double m = geomMeanAnomalySun(jcent);
        double c = sunEqOfCenter(jcent);
        return m + c;
    }

    /**
     * 太阳真矢量（AU）
     */
    public static double sunRadVector(double jcent) {
        double v = sunTrueAnomoly(jcent);
        double е = eccentrilocationEarthOrbit(jcent);
        // Earth–sun distance in AU, from the ellipse relation a(1-e²)/(1+e·cos v) with v the true
        // anomaly.
        return (1.000001018 * (1 - е * е) / (1 + е * Math.cos(Math.toRadians(v))));

    }

    /**
     * 太阳视经度（度）
     */
    public static double sunApparentLong(double jcent) {
        double trueLong = sunTrueLong(jcent);
        double omega = 125.04 - 1934.136 * jcent;
        // Subtracts a constant and an omega-dependent term from the true longitude. The omega here
        // is computed the same way as in obliquityCorrection.
        double lambda = trueLong - 0.00569 - 0.00478 * Math.sin(Math.toRadians(omega));
        return lambda;
    }

    /**
     * 太阳右旋角（度）
     */
    public static double sunRtAscension(double jcent) {
        double e = obliquityCorrection(jcent);
        double lambda = sunApparentLong(jcent);
        double tananswer = (Math.cos(Math.toRadians(e)) * Math.sin(Math.toRadians(lambda)));
        // atan2 keeps the quadrant, so the result lies between -180 and 180 degrees rather than 0
        // and 360.
        double answer = Math.atan2(tananswer, Math.cos(Math.toRadians(lambda)));
        return Math.toDegrees(answer);

    }

    /**
     * 返回时角(以弧度为单位)
     */
    public static double hourAngle(double latitude, double solarDec, double zenith) {
        double latRad = Math.toRadians(latitude);
        double sdRad = Math.toRadians(solarDec);

        // Solves the spherical cosine relation for the hour angle, in radians, at which the sun's
        // centre sits at the given zenith. No clamping is done, so a ratio outside -1..1 yields
        // NaN.
        return Math.acos(Math.cos(Math.toRadians(zenith)) / (Math.cos(latRad) * Math.cos(sdRad)) - Math.tan(latRad) * Math.tan(sdRad));
    }

    /**
     * 返回当地日出和日落时间
     *
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @param altitude  海拔
     * @return 时间
     * @throws ParseException 异常
     */
    public static SunRiseSet getSunTime(Date date, double latitude, double longitude, double timezone, double altitude) throws ParseException {

        SunRiseSet srs = new SunRiseSet();
        // Rise and set are computed independently from the same inputs, and each call reruns the
        // full series.
        srs.setSunrise(getSunriseTime(date, latitude, longitude, timezone, altitude));

        srs.setSunset(getSunsetTime(date, latitude, longitude, timezone, altitude));

        return srs;
    }


    /**
     * 一次获取所有的日出日落信息，以list为单位
     *
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @param altitude  海拔
     * @return 一组日出日落信息
     * @throws IllegalAccessException IllegalAccessException
     */
    public static List<Date> getAllTime(Date date, double latitude, double longitude, double timezone, double altitude) throws IllegalAccessException, ParseException {
        List<Date> allTime = new ArrayList<>();
        allTime.clear();

        // The list holds the SunTimeKind constants in declaration order, then noon, then midnight.
        // getAllTimeRange reads entries by index and depends on this order.
        for (SunTimeKind value : SunTimeKind.values()) {
            allTime.add(getTimebykind(value, date, latitude, longitude, timezone, altitude));
        }
        //添加中天和反中天时间
        allTime.add(getNoonTime(date, longitude, timezone));
        allTime.add(getMidnightTime(date, longitude, timezone));

        return allTime;
    }

    /**
     * 刷新所有的日出日落范围
     *
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @param altitude  海拔
     * @return 日出日落范围
     */
    public static SunAllTimeRangeGet getAllTimeRange(Date date, double latitude, double longitude, double timezone, double altitude) throws IllegalAccessException, ParseException {
        List<Date> allTime = SunTime.getAllTime(date, latitude, longitude, timezone, altitude);

        // 下标与 getAllTime 的顺序一致：先为 SunTimeKind 各值，之后为中天、反中天
        SunAllTimeRange point0 = new SunAllTimeRange(allTime.get(0), null);
        SunAllTimeRange point5 = new SunAllTimeRange(allTime.get(5), null);
        SunAllTimeRange noon = new SunAllTimeRange(allTime.get(12), null);
        SunAllTimeRange point6 = new SunAllTimeRange(allTime.get(6), null);
        SunAllTimeRange point11 = new SunAllTimeRange(allTime.get(11), null);
        SunAllTimeRange midnight = new SunAllTimeRange(allTime.get(13), null);

        // No check is made that the start of a span precedes its end.
        SunAllTimeRange span2to3 = new SunAllTimeRange(allTime.get(2), allTime.get(3));
        SunAllTimeRange span8to9 = new SunAllTimeRange(allTime.get(8), allTime.get(9));
        SunAllTimeRange span3to4 = new SunAllTimeRange(allTime.get(3), allTime.get(4));
        SunAllTimeRange span7to8 = new SunAllTimeRange(allTime.get(7), allTime.get(8));
        SunAllTimeRange span0to1 = new SunAllTimeRange(allTime.get(0), allTime.get(1));
        SunAllTimeRange span10to11 = new SunAllTimeRange(allTime.get(10), allTime.get(11));
        SunAllTimeRange span1to2 = new SunAllTimeRange(allTime.get(1), allTime.get(2));
        SunAllTimeRange span9to10 = new SunAllTimeRange(allTime.get(9), allTime.get(10));
        SunAllTimeRange span2to5 = new SunAllTimeRange(allTime.get(2), allTime.get(5));
        SunAllTimeRange span6to9 = new SunAllTimeRange(allTime.get(6), allTime.get(9));
        SunAllTimeRange span5to6 = new SunAllTimeRange(allTime.get(5), allTime.get(6));


        // Arguments are positional and all of the same type, so swapping two of them still
        // compiles.
        return new SunAllTimeRangeGet(point0,
                point5,
                noon,
                point6,
                point11,
                midnight,

                span2to3,
                span8to9,
                span3to4,
                span7to8,
                span0to1,
                span10to11,
                span1to2,
                span9to10,
                span2to5,
                span6to9,
                span5to6

        );
    }


    /**
     * 返回当地日出时间
     *
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @param altitude  海拔
     * @return 时间
     * @throws ParseException 异常
     */
    public static Date getSunriseTime(Date date, double latitude, double longitude, double timezone, double altitude) throws ParseException {

        return getTimebykind(SunTimeKind.sunrise, date, latitude, longitude, timezone, altitude);

    }

    /**
     * 返回当地日落时间
     *
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @param altitude  海拔
     * @return 时间
     * @throws ParseException 异常
     */
    public static Date getSunsetTime(Date date, double latitude, double longitude, double timezone, double altitude) throws ParseException {
        return getTimebykind(SunTimeKind.sunset, date, latitude, longitude, timezone, altitude);
    }

    /**
     * 返回当地晨光开始时间
     *
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @param type      类型（0民用，1航海，2天文）
     * @param altitude  海拔
     * @return 时间
     * @throws ParseException 异常
     */
    public static Date getDawnTime(Date date, double latitude, double longitude, double timezone, int type, double altitude) throws ParseException {
        // Any type other than 1 or 2, including negatives, falls back to civil twilight.
        SunTimeKind sunTimeKind = SunTimeKind.civilTwilight_start;
        if (type == 1) {
            sunTimeKind = SunTimeKind.nauticalTwilight_start;

        } else if (type == 2) {
            sunTimeKind = SunTimeKind.astroTwilight_start;
        }

        return getTimebykind(sunTimeKind, date, latitude, longitude, timezone, altitude);
    }

    /**
     * 返回当地昏影结束时间
     *
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @param type      类型（0民用，1航海，2天文）
     * @param altitude  海拔
     * @return 时间
     * @throws ParseException 异常
     */
    public static Date getDuskTime(Date date, double latitude, double longitude, double timezone, int type, double altitude) throws ParseException {
        // Uses the same type mapping as getDawnTime, but selects the _end kinds.
        SunTimeKind sunTimeKind = SunTimeKind.civilTwilight_end;
        if (type == 1) {
            sunTimeKind = SunTimeKind.nauticalTwilight_end;

        } else if (type == 2) {
            sunTimeKind = SunTimeKind.astroTwilight_end;
        }

        return getTimebykind(sunTimeKind, date, latitude, longitude, timezone, altitude);

    }

    /**
     * 返回中天时间
     */
    public static Date getNoonTime(Date date, double longitude, double timezone) throws ParseException {

        Date newTimeNoon;
        // Julian day at 0h of date. The equation of time is therefore taken at that instant rather
        // than at noon itself.
        double jDay = julianday(date);

        double jcent = jdayToJcentury(jDay);
        double eqtimeNow = eqOfTime(jcent);

        // Example with longitude 120, timezone 8 and eq -3: 720 - 480 + 3 = 243 minutes UT, plus
        // 480 gives 723, which is 12:03 local.
        newTimeNoon = getCalcTime(date, (720 - 4 * longitude - eqtimeNow), timezone);

        return newTimeNoon;

    }

    /**
     * 返回反中天时间
     */
    public static Date getMidnightTime(Date date, double longitude, double timezone) throws ParseException {

        Date newTimeMidni;

        // The equation of time is taken at 0.5 - longitude/360 days after 0h UT of date; for
        // longitude 120 that is 4h UT.
        double jDaym = julianday(date) + 0.5;
        double jcentm = jdayToJcentury(jDaym + (-longitude) / 360);
        double eqtimeNowm = eqOfTime(jcentm);
        // Same form as getNoonTime without the 720, so the result lands about 720 minutes before
        // that day's noon. Longitude 120, timezone 8 and eq 0 give -480 + 480 = 0, which is
        // midnight at the start of date.
        newTimeMidni = getCalcTime(date, ((-4 * longitude) - eqtimeNowm), timezone);
        return newTimeMidni;

    }

    /**
     * 返回白昼的开始和结束时间（日出至日落）
     *
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @param altitude  海拔
     * @return 时间
     * @throws ParseException 异常
     */
    public static SunDayStartEnd getDaylightTime(Date date, double latitude, double longitude, double timezone, double altitude) throws ParseException {
        SunDayStartEnd sde = new SunDayStartEnd();
        Date riseTime, setTime;

        riseTime = getSunriseTime(date, latitude, longitude, timezone, altitude);

        setTime = getSunsetTime(date, latitude, longitude, timezone, altitude);

        sde.setStart(riseTime);
        sde.setEnd(setTime);


        return sde;
    }

    /**
     * 返回夜晚的开始和结束时间（天文昏影结束至次日天文晨光开始）
     *
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @param altitude  海拔
     * @return 时间
     * @throws ParseException 异常
     */
    public static SunDayStartEnd getNightTime(Date date, double latitude, double longitude, double timezone, double altitude) throws ParseException {
        SunDayStartEnd sde = new SunDayStartEnd();
        Date endTime;

        // Night starts at the end of astronomical twilight on date and ends at its start on the
        // following date.
        endTime = getTimebykind(SunTimeKind.astroTwilight_end, date, latitude, longitude, timezone, altitude);

        // The following dawn is computed from date plus one day, so it uses that day's declination
        // and equation of time.
        Date nextDate = TimeUtil.addDays(date, 1);

        Date startTime = getTimebykind(SunTimeKind.astroTwilight_start, nextDate, latitude, longitude, timezone, altitude);


        sde.setStart(endTime);
        sde.setEnd(startTime);


        return sde;
    }

    /**
     * 返回某一种日诞规则的特定时间
     *
     * @param sunTimeKind 时间类型(可以再SunTimeKind获取)
     * @param date        日期
     * @param latitude    纬度 -90.0 - 90.0
     * @param longitude   经度
     * @param timezone    时区
     * @param altitude    海拔
     * @return 时间
     * @throws ParseException 异常
     */
    public static Date getTimebykind(SunTimeKind sunTimeKind, Date date, double latitude, double longitude, double timezone, double altitude) throws ParseException {
        // Elevation and direction both come from the enum constant. timeAtElevationTime still
        // forces setting when the elevation exceeds 90.
        return timeAtElevationTime(sunTimeKind.getElevation(), sunTimeKind.getDirection(), date, latitude, longitude, timezone, altitude);
    }

    /**
     * 获取太阳位置
     *
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @return 太阳位置
     * @throws ParseException 异常
     */
    public static SunPosition getPosition(Date date, double latitude, double longitude, double timezone) throws ParseException {
        SunPosition position = new SunPosition();
        // getAzimuth and getElevation each recompute the same Julian day, declination and hour
        // angle.
        double azimuth = getAzimuth(date, latitude, longitude, timezone);
        double elevation = getElevation(date, latitude, longitude, timezone
        );
        position.setAzimuth(azimuth);
        position.setElevation(elevation);
        // The zenith is derived from the refraction-corrected elevation.
        position.setZenith(90 - elevation);
        return position;
    }

    /**
     * 获取方位角
     *
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @return 角度
     */
    public static double getAzimuth(Date date, double latitude, double longitude, double timezone) throws ParseException {
        latitude = latitude > 89.8 ? 89.8 : latitude;
        latitude = latitude < -89.8 ? -89.8 : latitude;

        // date holds local clock time. Subtracting timezone hours gives UT, whose calendar day and
        // clock time form the Julian day.
        Date utcDate = TimeUtil.addHours(date, 0 - timezone);
        double jDay = julianday(utcDate);
        double elmin = utcDate.getMinutes() / 60.0;
        double elsec = (utcDate.getSeconds() / 60.0) / 60.0;
        double ourtimunadj = utcDate.getHours() + elmin + elsec;

        // jDay is 0h UT of the UTC date's calendar day; the UTC clock time is added here as a fraction
        // of a day.
        jDay = jDay + ourtimunadj / 24.0;
        double jcent = jdayToJcentury(jDay); //儒略世纪
        double solarDec = sunDeclination(jcent); //太阳赤纬（度）
        double eqtim = eqOfTime(jcent); //均时差（分钟）

        // offset converts local clock minutes to true solar minutes: it adds the equation of time
        // and 4 minutes per degree of east longitude, and subtracts 60 minutes per timezone hour.
        // Longitude 120, timezone 8 and eq 0 give 480 - 480 = 0.
        double offset = (eqtim - (4 * (-longitude)) + 60 * (-timezone));

        // Seconds of date are not included here, so the hour angle moves in whole minutes.
        double ogust = date.getMinutes() + 60 * date.getHours();
        // 折算到一天的分钟数内
        double newtime = ogust + offset;
        // Only values above 1440 are wrapped; a negative newtime is handled by the +360 below. For
        // example, newtime -60 gives an hour angle of -195, which becomes 165.
        while (newtime > 1440) {
            newtime -= 1440;
        }
        // Hour angle in degrees: 0 at true solar noon, negative before it and positive after.
        double hourangle = (newtime / 4) - 180;
        if (hourangle < -180) {
            hourangle += 360;
        }
        double hasrad = Math.toRadians(hourangle);

        double csz = Math.sin(Math.toRadians(latitude)) * Math.sin(Math.toRadians(solarDec)) + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(solarDec)) * Math.cos(hasrad);

        // Clamping stops rounding error from pushing the value past ±1, which would make acos
        // return NaN.
        if (csz > 1) {
            csz = 1;
        } else if (csz < -1) {
            csz = -1;
        }

        double zenith = Math.toDegrees(Math.acos(csz));
        double azDenom = (Math.cos(Math.toRadians(latitude)) * (Math.sin(Math.toRadians(zenith))));
        double azimuth;
        // A denominator near zero means the sun is near the zenith or the latitude is near a pole,
        // where the ratio is unstable. In that case 180 is used for northern latitudes and 0 for
        // southern ones.
        if (Math.abs(azDenom) > 0.001) {
            double azRad = ((Math.sin(Math.toRadians(latitude)) * Math.cos(Math.toRadians(zenith))) - Math.sin(Math.toRadians(solarDec))) / azDenom;

            if (Math.abs(azRad) > 1) {
                if (azRad < 0) {
                    azRad = -1;
                } else {
                    azRad = 1;
                }
            }
            // Azimuth runs clockwise from north. Morning values fall in 0..180, while afternoon
            // values are negated and then raised by 360 into 180..360. Example with latitude 40
            // and declination 0 at noon: zenith 40, azRad = 1, azimuth 180 (south).
            azimuth = 180 - Math.toDegrees(Math.acos(azRad));
            if (hourangle > 0) {

                azimuth = -azimuth;
            }
        } else {

            if (latitude > 0) {
                azimuth = 180;
            } else {
                azimuth = 0;
            }
        }
        if (azimuth < 0) {

            azimuth += 360;
        }

        return azimuth;
    }

    /**
     * 获取仰角
     *
     * @param date      日期
     * @param latitude  纬度 -90.0 - 90.0
     * @param longitude 经度
     * @param timezone  时区
     * @return 角度
     */
    public static double getElevation(Date date, double latitude, double longitude, double timezone) throws ParseException {
        latitude = latitude > 89.8 ? 89.8 : latitude;
        latitude = latitude < -89.8 ? -89.8 : latitude;


        double returnValue;
        Date utcDate = TimeUtil.addHours(date, 0 - timezone);
        double jDay = julianday(utcDate);
        double elmin = utcDate.getMinutes() / 60.0;
        double elsec = (utcDate.getSeconds() / 60.0) / 60.0;
        double ourtimunadj = utcDate.getHours() + elmin + elsec;

        jDay = jDay + ourtimunadj / 24.0;
        double jcent = jdayToJcentury(jDay); //儒略世纪
        double solarDec = sunDeclination(jcent); //太阳赤纬（度）
        double eqtim = eqOfTime(jcent); //均时差（分钟）

        double offset = (eqtim - (4 * (-longitude)) + 60 * (-timezone));

        // Includes seconds as fractions of a minute, so the hour angle is finer here than in
        // getAzimuth.
        double ogust = date.getMinutes() + 60 * date.getHours() + date.getSeconds() / 60.0;//用当地时间来算
        // 折算到一天的分钟数内
        double newtime = ogust + offset;
        while (newtime > 1440) {
            newtime -= 1440;
        }
        double hourangle = (newtime / 4) - 180;
        if (hourangle < -180) {
            hourangle += 360;
        }
        double hasrad = Math.toRadians(hourangle);

        double csz = Math.sin(Math.toRadians(latitude)) * Math.sin(Math.toRadians(solarDec)) + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(solarDec)) * Math.cos(hasrad);

        if (csz > 1) {
            csz = 1;
        } else if (csz < -1) {
            csz = -1;
        }

        double zenith = Math.toDegrees(Math.acos(csz));
        double azDenom = (Math.cos(Math.toRadians(latitude)) * (Math.sin(Math.toRadians(zenith))));
        double azimuth;
        if (Math.abs(azDenom) > 0.001) {
            double azRad = ((Math.sin(Math.toRadians(latitude)) * Math.cos(Math.toRadians(zenith))) - Math.sin(Math.toRadians(solarDec))) / azDenom;

            if (Math.abs(azRad) > 1) {
                if (azRad < 0) {
                    azRad = -1;
                } else {
                    azRad = 1;
                }
            }
            azimuth = 180 - Math.toDegrees(Math.acos(azRad));
            if (hourangle > 0) {

                azimuth = -azimuth;
            }
        } else {

            if (latitude > 0) {
                azimuth = 180;
            } else {
                azimuth = 0;
            }
        }
        int azsign;
        if (azimuth < 0) {
            azsign = -1;
        } else if (azimuth == 0) {
            azsign = 0;
        } else {
            azsign = 1;
        }

        double exoatmElevation = 90.0 - zenith;
        if (exoatmElevation > 85.0) {
            // 高度角大于85度时不做大气折射修正
            returnValue = 90.0 - zenith;
        } else {
            // The correction is in arcseconds and uses three bands: a tangent series above 5
            // degrees, a polynomial between -0.575 and 5, and -20.774/tan below. Example at 10
            // degrees: tan = 0.17633, giving 329.5 - 12.77 + 0.50 ≈ 317.2 arcseconds ≈ 0.0881
            // degrees, so 10.088 is returned.
            double refractionCorrection;
            double te = Math.tan(Math.toRadians(exoatmElevation));
            if (exoatmElevation > 5.0) {
                refractionCorrection = 58.1 / te - 0.07 / (te * te * te) + 0.000086 / (te * te * te * te * te);
            } else {
                if (exoatmElevation > -0.575) {
                    refractionCorrection = 1735.0 + exoatmElevation * (-518.2 + exoatmElevation * (103.4 + exoatmElevation * (-12.79 + exoatmElevation * 0.711)));
                } else {
                    refractionCorrection = -20.774 / te;
                }
            }
            // Dividing by 3600 converts arcseconds to degrees. Refraction lifts the sun, so the
            // correction is subtracted from the zenith.
            refractionCorrection = refractionCorrection / 3600.0;
            double solarZen = zenith;
            returnValue = 90.0 - (solarZen - (refractionCorrection));
        }

        return returnValue; //仰角
    }

    /**
     * 返回天顶角(以度数为单位)
     */
    public static double getZenith(Date date, double latitude, double longitude, double timezone) throws ParseException {

        // The zenith returned here includes refraction, because it comes from the corrected
        // elevation.
        return 90 - getElevation(date, latitude, longitude, timezone);
    }

    /**
     * 偏心地球的周年
     */
    public static double eccentrilocationEarthOrbit(double jcent) {

        // Decreases slowly from 0.016708634 at jcent 0.
        return (0.016708634 - jcent * (0.000042037 + 0.0000001267 * jcent));
    }

    /**
     * 太阳的几何平均异常（度）
     */
    public static double geomMeanAnomalySun(double jcent) {

        // The result is not reduced to 0..360; the trigonometric callers do not need that.
        return (357.52911 + jcent * (35999.05029 - 0.0001537 * jcent));

    }

    /**
     * 太阳的几何平均经度（度）
     */
    public static double geomMeanLongSun(double jcent) {

        // Java % keeps the sign of the dividend, so a negative polynomial stays negative. For
        // jcent -0.01: 280.46646 - 360.0077 ≈ -79.54.
        double l0 = (280.46646 + jcent * (36000.76983 + 0.0003032 * jcent)) % 360.0;
        return l0;// in degrees

    }

    /**
     * 返回儒略日
     */
    public static double jcenturyToJday(double jcent) {

        // Inverse of jdayToJcentury.
        return (jcent * 36525.0 + 2451545.0);
    }

    /**
     * 返回儒略世纪
     */
    public static double jdayToJcentury(double jd) {

        // Counts Julian centuries of 36525 days from Julian day 2451545.0. For example, 2451544.5
        // gives about -1.37e-5.
        return (jd - 2451545.0) / 36525.0;

    }

    /**
     * 为当前儒略念的黄道倾角
     */
    public static double meanObliquityOfEcliptic(double jcent) {

        // seconds is the arcseconds beyond 23°26'. At jcent 0 it is 21.448, giving 23 + (26 +
        // 0.35747)/60 ≈ 23.43929 degrees.
        double seconds = 21.448 - jcent * (46.8150 + jcent * (0.00059 - jcent * (0.001813)));
        return (23.0 + (26.0 + (seconds / 60.0)) / 60.0);
    }
}
