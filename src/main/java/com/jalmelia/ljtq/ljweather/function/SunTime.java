/*
 * Computes solar position and solar event times from series in Julian centuries. A Date becomes a
 * Julian day at 0h UT through julianday, then Julian centuries through jdayToJcentury. From there,
 * mean anomaly and mean longitude lead through the equation of centre to true and apparent
 * longitude; with obliquity, these feed eqOfTime and sunDeclination. Event times run getTimebykind
 * → timeAtElevationTime → hourAngle and end in getCalcTime, which adds the minutes-after-0h-UT
 * result and the zone hours to the date; noon and midnight skip the hour angle. getAllTime lists
 * one time per SunTimeKind plus noon and midnight, and getAllTimeRange pairs them by position, so
 * both must keep that order. getAzimuth and getElevation repeat one hour-angle calculation from
 * the local clock time, and the only shared state is the static horizon field.
 */
package com.jalmelia.ljtq.ljweather.function;

import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRange;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunDayStartEnd;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunDirection;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunPosition;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunRiseSet;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunTimeKind;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SunTime {

    /**
     * Elevation in degrees that timeAtElevationTime uses whenever a kind's angle is exactly 0, so
     * sunrise and sunset are solved for the sun's centre 0.833° below the horizon; the field is
     * public and non-final, so assigning it changes every later horizon-based result.
     */
    public static double horizon = -0.833;

    /**
     * Returns the extra horizon dip in degrees for an observer elv metres up, which
     * timeAtElevationTime adds to the zenith; zero or negative elv gives 0, and a null elv throws
     * NullPointerException when unboxed. The final acos works out to half of radinc: for elv =
     * 100, radinc is about 0.3214° and the result is about 0.1607°.
     */
    public static double depressionAdjustment(Double elv) {
        //地平面低于平水面引起的时间偏差
        double dep_adj = 0.0;
        if (elv > 0.0) {
            double earthrad = 6356900.0;
            double radinc = Math.acos(earthrad / (earthrad + elv));
            double len1 = earthrad * Math.sin(radinc);
            double len2 = earthrad - earthrad * Math.cos(radinc);
            dep_adj = Math.toDegrees(Math.acos(len1 / Math.sqrt(Math.pow(len1, 2) + Math.pow(len2, 2))));

        }
        return dep_adj;
    }

    ;

    /**
     * Polynomial in Julian centuries; at jcentury = 0 it returns 0.016708634, and it feeds
     * eqOfTime and sunRadVector.
     */
    public static double eccentrilocationEarthOrbit(double jcentury) {
        //地球轨道离心率
        return 0.016708634 - jcentury * (0.000042037 + 0.0000001267 * jcentury);
    }

    ;

    //计算excel日期
    public static int excel_Datediff(String date1, String date2) throws ParseException {
        long t1 = Date.parse(date1);
        long t2 = Date.parse(date2);
        return Math.round((t2 - t1) / (1000 * 60 * 60 * 24)) + 2;
    }

    /**
     * Returns minutes: eqt is in radians, toDegrees turns it into degrees, and each degree of
     * rotation is 4 minutes. Callers subtract it from mean-time offsets such as 720 − 4·longitude.
     */
    public static double eqOfTime(double jcentury) {
        //计算时间等式
        double oe = geomMeanLongSun(jcentury);
        double ee = eccentrilocationEarthOrbit(jcentury);
        double gm = geomMeanAnomalySun(jcentury);
        double ye = varY(jcentury);
        double eqt = ye * Math.sin(2.0 * Math.toRadians(oe)) - 2.0 * ee * Math.sin(Math.toRadians(gm)) + 4.0 * ee * ye * Math.sin(Math.toRadians(gm)) * Math.cos(2.0 * Math.toRadians(oe)) - 0.5 * ye * ye * Math.sin(4.0 * Math.toRadians(oe)) - 1.25 * ee * ee * Math.sin(2.0 * Math.toRadians(gm));
        return Math.toDegrees(eqt) * 4.0;
    }

    ;

    /**
     * Degrees, not reduced to 0–360; it is only used through sin and cos, where extra turns do not
     * matter.
     */
    public static double geomMeanAnomalySun(double jcentury) {
        //太阳几何平均近点角
        return 357.52911 + jcentury * (35999.05029 - 0.0001537 * jcentury);
    }

    ;

    /**
     * Java's % keeps the sign, so for negative jcentury the result can be negative (jcentury =
     * −0.1 gives about −79.6); every use goes through sin or cos, so the sign does not change
     * results.
     */
    public static double geomMeanLongSun(double jcentury) {
        //太阳几何平均经度
        return (280.46646 + jcentury * (36000.76983 + 0.0003032 * jcentury)) % 360;
    }

    ;

    //增加与所有时间相关的函数

    public static List<Date> getAllTime(Date fdate,
                                        double latitude,
                                        double longitude,
                                        double timezone,
                                        double dst) throws IllegalAccessException, ParseException {
        // Entries follow SunTimeKind.values() declaration order, then noon, then midnight;
        // getAllTimeRange reads them by fixed index, so reordering the enum or these calls changes
        // which instants it pairs.
        List<Date> datetime = new ArrayList<Date>();
        datetime.clear();

        SunTimeKind[] sunTimeKind = SunTimeKind.values();
        for (SunTimeKind sun : sunTimeKind) {
            datetime.add(getTimebykind(sun, fdate, latitude, longitude, timezone, dst));
        }

        //需要计算太阳中天与对天时间
        datetime.add(getNoonTime(fdate, longitude, timezone));//太阳中天
        datetime.add(getMidnightTime(fdate, longitude, timezone));//对天时

        return datetime;
    }

    //获取某日（24h）所有时间段
    public static SunAllTimeRangeGet getAllTimeRange(Date fdate,
                                                     double latitude,
                                                     double longitude,
                                                     double timezone,
                                                     double dst) throws IllegalAccessException, ParseException {
        // Reads indices 0 to 13, so the list must hold at least 14 entries or get throws
        // IndexOutOfBoundsException.
        List<Date> alltime = getAllTime(fdate, latitude, longitude, timezone, dst);

        // The first six ranges are single instants with a null end.
        SunAllTimeRange sunAllTimeRange1 = new SunAllTimeRange(alltime.get(0), null);//时刻
        SunAllTimeRange sunAllTimeRange2 = new SunAllTimeRange(alltime.get(5), null);//时刻
        SunAllTimeRange sunAllTimeRange3 = new SunAllTimeRange(alltime.get(12), null);//时刻

        SunAllTimeRange sunAllTimeRange4 = new SunAllTimeRange(alltime.get(6), null);//时刻
        SunAllTimeRange sunAllTimeRange5 = new SunAllTimeRange(alltime.get(11), null);
        SunAllTimeRange sunAllTimeRange6 = new SunAllTimeRange(alltime.get(13), null);

        // From here the ranges come in mirrored pairs, where entry i matches entry 11 − i: (2,3)
        // with (8,9), (0,1) with (10,11), (2,5) with (6,9); (5,6) is the lone span between the two
        // halves.
        SunAllTimeRange sunAllTimeRange7 = new SunAllTimeRange(alltime.get(2), alltime.get(3));//时段
        SunAllTimeRange sunAllTimeRange8 = new SunAllTimeRange(alltime.get(8), alltime.get(9));

        SunAllTimeRange sunAllTimeRange9 = new SunAllTimeRange(alltime.get(3), alltime.get(4));//时段
        SunAllTimeRange sunAllTimeRange10 = new SunAllTimeRange(alltime.get(7), alltime.get(8));

        SunAllTimeRange sunAllTimeRange11 = new SunAllTimeRange(alltime.get(0), alltime.get(1));//时段
        SunAllTimeRange sunAllTimeRange12 = new SunAllTimeRange(alltime.get(10), alltime.get(11));

        SunAllTimeRange sunAllTimeRange13 = new SunAllTimeRange(alltime.get(1), alltime.get(2));//时段
        SunAllTimeRange sunAllTimeRange14 = new SunAllTimeRange(alltime.get(9), alltime.get(10));

        SunAllTimeRange sunAllTimeRange15 = new SunAllTimeRange(alltime.get(2), alltime.get(5));//时段
        SunAllTimeRange sunAllTimeRange16 = new SunAllTimeRange(alltime.get(6), alltime.get(9));

        SunAllTimeRange sunAllTimeRange17 = new SunAllTimeRange(alltime.get(5), alltime.get(6));

        return new SunAllTimeRangeGet(sunAllTimeRange1,
                sunAllTimeRange2,
                sunAllTimeRange3,
                sunAllTimeRange4,
                sunAllTimeRange5,
                sunAllTimeRange6,
                sunAllTimeRange7,
                sunAllTimeRange8,
                sunAllTimeRange9,
                sunAllTimeRange10,
                sunAllTimeRange11,
                sunAllTimeRange12,
                sunAllTimeRange13,
                sunAllTimeRange14,
                sunAllTimeRange15,
                sunAllTimeRange16,
                sunAllTimeRange17
        );
    }

    /**
     * Returns degrees clockwise from north in [0, 360). fdate is local clock time and tzone is
     * hours east of UTC; longitude is east-positive, since it enters the offset as +4 minutes per
     * degree. The UT instant fixes declination and equation of time, and the local clock plus
     * offset gives true solar time.
     */
    public static double getAzimuth(Date fdate, double latitude, double longitude, double tzone) throws ParseException {
        //计算方位角
        // * 北方为0° 东方为90° 南方为180° 西方为270°
        // * @param fdate 日期
        // * @param latitude 纬度
        // * @param longitude 经度
        // * @param tzone 时区

        double azimuth = 0.0;

        //计算纬度
        double tmplatitude = latitude;
        // Clamping to ±89.8 keeps cos(latitude) away from zero, since it is a factor of the
        // divisor azDenom.
        tmplatitude = (tmplatitude > 89.8) ? 89.8 : tmplatitude;
        tmplatitude = (tmplatitude < -89.8) ? -89.8 : tmplatitude;

        latitude = tmplatitude;

        //计算时区时间
        Date totime = TimeUtil.addHours(fdate, (0 - tzone));
        double minutePart = (double) totime.getMinutes() / 60;
        double secondPart = (double) totime.getSeconds() / 60 / 60;
        double current = totime.getHours() + minutePart + secondPart;

        // julianday gives 0h of totime's (UT) calendar date, and current / 24 adds the UT part of
        // the day.
        double jDay = julianday(totime) + current / 24;
        double jcentury = jdayToJcentury(jDay);
        double declination = sunDeclination(jcentury);

        double eqTime = eqOfTime(jcentury);
        // Minutes to add to local clock time to get true solar time: the equation of time, plus 4
        // per degree east, minus 60 per zone hour. At longitude 120, tzone 8 and eqTime 0, this is
        // 480 − 480 = 0.
        double offset = eqTime - (-longitude * 4.0) + (-tzone) * 60;

        // Only hours and minutes are read here, so seconds do not move the azimuth; totals over
        // 1440 wrap back by a day, while a negative total is left for the hour-angle check below.
        double total = fdate.getMinutes() + fdate.getHours() * 60.0 + offset;
        while (total > 1440.0) total -= 1440.0;

        // Four minutes per degree, zero at true solar noon: a total of 720 gives 0°, 900 gives 45°
        // (afternoon, sun to the west), and negative values are morning.
        double hourangle = total / 4.0 - 180.0;
        if (hourangle < -180.0) hourangle += 360.0;

        double haRad = Math.toRadians(hourangle);
        double csz = Math.sin(Math.toRadians(latitude)) * Math.sin(Math.toRadians(declination)) + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(declination)) * Math.cos(haRad);
        // Rounding can push the cosine just outside [-1, 1], where acos would return NaN.
        if (csz > 1.0) {
            csz = 1.0;
        } else if (csz < -1.0) {
            csz = -1.0;
        }
        double zenith = Math.toDegrees(Math.acos(csz));
        double azDenom = Math.cos(Math.toRadians(latitude)) * Math.sin(Math.toRadians(zenith));
        // Near zero when the sun is almost at zenith or nadir; then the fallback points south in
        // the northern hemisphere and north otherwise.
        if (Math.abs(azDenom) > 0.001) {
            // Worked case: latitude 40°, declination 0 and hour angle 0 give zenith 40°, azRad =
            // 1, acos = 0 and azimuth 180°, due south.
            double azRad = ((Math.sin(Math.toRadians(latitude)) * Math.cos(Math.toRadians(zenith))) - Math.sin(Math.toRadians(declination))) / azDenom;
            if (Math.abs(azRad) > 1.0) {
                if (azRad < 0) {
                    azRad = -1.0;
                } else {
                    azRad = 1.0;
                }
            }
            azimuth = 180.0 - Math.toDegrees(Math.acos(azRad));

            // Afternoon positions are negated, and the wrap below maps them into 180–360°, the
            // western half.
            if (hourangle > 0.0) {
                azimuth = -azimuth;
            }
        } else {
            if (latitude > 0.0) {
                azimuth = 180.0;
            } else {
                azimuth = 0.0;
            }
        }

        if (azimuth < 0.0) {
            azimuth += 360.0;
        }
        return azimuth;
    }

    ;

    ;

    /**
     * Adds min minutes, then timezone hours, to fdate. The minute values passed in count from 0h
     * UT of the date, so the result is the event in local clock time only when fdate carries no
     * time of day; e.g. 240 minutes plus 8 hours on a 0h date gives 12:00.
     */
    public static Date getCalcTime(Date fdate, double min, double timezone) throws ParseException {
        return TimeUtil.addHours(TimeUtil.addMinutes(fdate, min), timezone);
    }

    public static Date getDawnTime(Date fdate,
                                   double latitude,
                                   double longitude,
                                   double timezone,
                                   int dim,
                                   double dst) throws ParseException {
        //获取晨时
        //选项（0 = 民用；1 = 航海；2 = 天文）
        SunTimeKind dawn = SunTimeKind.civilTwilight_start;

        // Any dim other than 1 or 2, including negative values, keeps civil twilight.
        if (dim == 1) {
            dawn = SunTimeKind.nauticalTwilight_start;
        } else if (dim == 2) {
            dawn = SunTimeKind.astroTwilight_start;
        }

        return getTimebykind(dawn, fdate, latitude, longitude, timezone, dst);
    }


    public static SunDayStartEnd getDaylightTime(Date fdate,
                                                 double latitude,
                                                 double longitude,
                                                 double timezone,
                                                 double dst) throws ParseException {
        //获取昼间
        SunDayStartEnd sunDayStartEnd = new SunDayStartEnd();

        Date Sunrise = getSunriseTime(fdate, latitude, longitude, timezone, dst);
        Date Sunset = getSunsetTime(fdate, latitude, longitude, timezone, dst);

        sunDayStartEnd.setStart(Sunrise);
        sunDayStartEnd.setEnd(Sunset);

        ;

        return sunDayStartEnd;
    }


    public static Date getDuskTime(Date fdate, double latitude, double longitude, double timezone, int dim, double dst) throws ParseException {
        //获取暮时
        SunTimeKind dusk = SunTimeKind.civilTwilight_end;

        // Same selection as getDawnTime: any other dim falls back to civil twilight.
        if (dim == 1) {
            dusk = SunTimeKind.nauticalTwilight_end;
        } else if (dim == 2) {
            dusk = SunTimeKind.astroTwilight_end;
        }

        return getTimebykind(dusk, fdate, latitude, longitude, timezone, dst);
    }

    //获取太阳高度角
    public static double getElevation(Date fdate, double latitude, double longitude, double tzone) throws ParseException {
        //计算仰角
        double elevation = 0;

        //计算纬度
        double tmplatitude = latitude;
        // Same latitude clamp and time steps as getAzimuth, except that the total below also adds
        // seconds.
        tmplatitude = (tmplatitude > 89.8) ? 89.8 : tmplatitude;
        tmplatitude = (tmplatitude < -89.8) ? -89.8 : tmplatitude;

        latitude = tmplatitude;

        //计算时区时间
        Date totime = TimeUtil.addHours(fdate, (0 - tzone));
        double minutePart = (double) totime.getMinutes() / 60;
        double secondPart = (double) totime.getSeconds() / 60 / 60;
        double current = totime.getHours() + minutePart + secondPart;

        double jDay = julianday(totime) + current / 24;
        double jcentury = jdayToJcentury(jDay);
        double declination = sunDeclination(jcentury);

        double eqTime = eqOfTime(jcentury);
        double offset = eqTime - (-longitude * 4.0) + (-tzone) * 60;

        double total = fdate.getMinutes() + fdate.getHours() * 60.0 + fdate.getSeconds() / 60.0 + offset;
        while (total > 1440.0) total -= 1440.0;

        double hourangle = total / 4.0 - 180.0;
        if (hourangle < -180.0) hourangle += 360.0;

        double haRad = Math.toRadians(hourangle);
        double csz = Math.sin(Math.toRadians(latitude)) * Math.sin(Math.toRadians(declination)) + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(declination)) * Math.cos(haRad);
        if (csz > 1.0) {
            csz = 1.0;
        } else if (csz < -1.0) {
            csz = -1.0;
        }
        double zenith = Math.toDegrees(Math.acos(csz));
        double azDenom = Math.cos(Math.toRadians(latitude)) * Math.sin(Math.toRadians(zenith));
        if (Math.abs(azDenom) > 0.001) {
            double azRad = ((Math.sin(Math.toRadians(latitude)) * Math.cos(Math.toRadians(zenith))) - Math.sin(Math.toRadians(declination))) / azDenom;
            if (Math.abs(azRad) > 1.0) {
                if (azRad < 0) {
                    azRad = -1.0;
                } else {
                    azRad = 1.0;
                }
            }
            double azimuth = 180.0 - Math.toDegrees(Math.acos(azRad));
        }

        // Geometric elevation before refraction; e.g. zenith 80° gives 10°.
        double exoatmElevation = 90.0 - zenith;

        //大气折射校正
        double refractionCorrection = 0.0;
        // Above 85° refraction is taken as zero.
        if (exoatmElevation > 85.0) {
        } else {
            double te = Math.tan(Math.toRadians(exoatmElevation));
            // Three bands in arcseconds: a tangent series above 5°, a polynomial down to −0.575°,
            // and −20.774/tan below that, which stays positive because tan is negative there. At
            // 10° the series gives about 317.2″.
            if (exoatmElevation > 5.0) {
                refractionCorrection = 58.1 / te - 0.07 / (te * te * te) + 0.000086 / (te * te * te * te * te);
            } else if (exoatmElevation > -0.575) {
                refractionCorrection = 1735.0 + exoatmElevation * (-518.2 + exoatmElevation * (103.4 + exoatmElevation * (-12.79 + exoatmElevation * 0.711)));
            } else {
                refractionCorrection = -20.774 / te;
            }
            // Arcseconds to degrees: 317.2″ becomes about 0.0881°.
            refractionCorrection = refractionCorrection / 3600;
        }
        // Refraction lifts the sun and so shrinks the zenith: 10° geometric is returned as about
        // 10.088°.
        double solarZen = zenith - refractionCorrection;

        elevation = 90.0 - solarZen;
        return elevation;
    }

    ;

    //获取对天时
    public static Date getMidnightTime(Date fdate, double longitude, double timezone) throws ParseException {
        // julianday gives 0h UT, so +0.5 is noon UT, shifted by longitude/360 of a day before
        // evaluating the equation of time.
        double jD = julianday(fdate) + 0.5;
        double jC = jdayToJcentury(jD + -longitude / 360.0);
        double et = eqOfTime(jC);
        // Exactly 720 minutes before the noon formula, so this is the midnight that starts the
        // date, and it can be negative: longitude 120 gives −480 − et minutes, near 16:00 UT of
        // the previous day, which +8 hours brings back near 00:00 local.
        double gmtMidnightInMin = -longitude * 4.0 - et;

        return getCalcTime(fdate, gmtMidnightInMin, timezone);
    }

    ;

    public static SunDayStartEnd getNightTime(Date fdate, double latitude, double longitude, double timezone, double dst) throws ParseException {
        //获取夜间

        SunDayStartEnd sunDayStartEnd = new SunDayStartEnd();

        // Night runs from the end of astronomical twilight on fdate to its start on the following
        // day; fdate is reassigned only locally.
        Date AstroTwilightEnd = getTimebykind(SunTimeKind.astroTwilight_end, fdate, latitude, longitude, timezone, dst);
        fdate = TimeUtil.addDays(fdate, 1.0);
        Date AstroTwilightStart = getTimebykind(SunTimeKind.astroTwilight_start, fdate, latitude, longitude, timezone, dst);

        sunDayStartEnd.setStart(AstroTwilightEnd);
        sunDayStartEnd.setEnd(AstroTwilightStart);

        return sunDayStartEnd;
    }

    //获取太阳中天
    public static Date getNoonTime(Date fdate, double longitude, double timezone) throws ParseException {
        // The equation of time is evaluated at 0h UT of the date.
        double jD = julianday(fdate);
        double jC = jdayToJcentury(jD);
        double et = eqOfTime(jC);
        // Minutes after 0h UT when the sun crosses the meridian: longitude 120 and et 0 give 720 −
        // 480 = 240, i.e. 04:00 UT.
        double gmtNoonInMin = 720 - (4.0 * longitude) - et;

        return getCalcTime(fdate, gmtNoonInMin, timezone);
    }

    ;

    /**
     * Azimuth and elevation each redo the full solar calculation for the same instant; zenith
     * comes from the refracted elevation, so it equals getZenith, not the geometric zenith inside
     * getElevation.
     */
    public static SunPosition getPosition(Date fdate, double latitude, double longitude, double tzone) throws ParseException {
        //获取太阳位置
        SunPosition sunPosition = new SunPosition();

        double azimuth = getAzimuth(fdate, latitude, longitude, tzone);

        double elevation = getElevation(fdate, latitude, longitude, tzone);

        sunPosition.setAzimuth(azimuth);
        sunPosition.setElevation(elevation);
        sunPosition.setZenith(90.0 - elevation);

        return sunPosition;
    }

    public static SunRiseSet getSunTime(Date fdate, double latitude, double longitude, double timezone, double dst) throws ParseException {
        //获取日出日落时间
        SunRiseSet sunRiseSet = new SunRiseSet();
        Date sunrise = getSunriseTime(fdate, latitude, longitude, timezone, dst);
        Date sunset = getSunsetTime(fdate, latitude, longitude, timezone, dst);

        sunRiseSet.setSunrise(sunrise);
        sunRiseSet.setSunset(sunset);
        return sunRiseSet;
    }

    public static Date getSunriseTime(Date date, double latitude, double longitude, double timezone, double dst) throws ParseException {
        //获取日出时间
        return getTimebykind(SunTimeKind.sunrise, date, latitude, longitude, timezone, dst);
    }

    public static Date getSunsetTime(Date date, double latitude, double longitude, double timezone, double dst) throws ParseException {
        //获取日落时间
        return getTimebykind(SunTimeKind.sunset, date, latitude, longitude, timezone, dst);
    }


    /**
     * Takes the target elevation and the rising or setting direction from the SunTimeKind
     * constant; dst is passed on as the observer height in metres.
     */
    public static Date getTimebykind(SunTimeKind timekind, Date date,
                                     double latitude,
                                     double longitude,
                                     double timezone,
                                     double dst) throws ParseException {
        //按时间类型对应的仰角与方向计算时间
        return timeAtElevationTime(timekind.getElevation(),
                timekind.getDirection(),
                date,
                latitude,
                longitude,
                timezone,
                dst);
    }

    /**
     * Returns the refraction-corrected zenith, since getElevation has already applied refraction.
     */
    public static double getZenith(Date fdate, double latitude, double longitude, double tzone) throws ParseException {
        //计算天顶角
        return 90.0 - getElevation(fdate, latitude, longitude, tzone);
    }

    ;

    /**
     * Returns the hour angle in radians in [0, π] from cos H = cos z / (cos φ cos δ) − tan φ tan
     * δ. When the sun never reaches zenith z that day, the argument leaves [-1, 1] and Math.acos
     * returns NaN. Example: latitude 0, declination 0 and zenith 90.833° give about 1.5853 rad.
     */
    public static double hourAngle(double latitude, double solarDec, double zenith) {
        //计算时角

        double noon = Math.toRadians(latitude);
        double sd = Math.toRadians(solarDec);
        return Math.acos(Math.cos(Math.toRadians(zenith)) / (Math.cos(noon) * Math.cos(sd)) - Math.tan(noon) * Math.tan(sd));
    }

    ;

    /**
     * Inverse of jdayToJcentury: the argument is in Julian centuries and the result is a Julian
     * day.
     */
    public static double jcenturyToJday(double jdayTime) {
        return 36525.0 * jdayTime + 2451545.0;
    }

    ;

    /**
     * Julian centuries of 36525 days counted from Julian day 2451545.0.
     */
    public static double jdayToJcentury(double jd) {
        return (jd - 2451545.0) / 36525.0;
    }

    ;

    /**
     * Returns the Julian day at 0h UT of fdate's calendar date, so the value ends in .5 and the
     * time of day is ignored; the fields come from deprecated Date getters, which read the JVM
     * default time zone. B is the Gregorian century correction built from A.
     */
    public static double julianday(Date fdate) {
        int year = fdate.getYear() + 1900;
        int month = fdate.getMonth() + 1;
        int day = fdate.getDate();

        // Counting January and February as months 13 and 14 of the previous year puts any leap day
        // at the end of the counted year.
        if (month <= 2) {
            year -= 1;
            month += 12;
        }

        double A = Math.floor(year / 100.0);
        double B = 2.0 - A + Math.floor(A / 4.0);
        double JD = Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + B - 1524.5;

        return JD;
    }

    ;

    /**
     * Degrees: 23°26′ plus the seconds term; at jcentury 0 this gives 23.439291°.
     */
    public static double meanObliquityOfEcliptic(double jcentury) {
        //平均黄赤交角
        double seconds = 21.448 - jcentury * (46.8150 + jcentury * (0.00059 - jcentury * (0.001813)));

        return 23 + (26 + (seconds / 60.0)) / 60.0;
    }

    ;

    public static double obliquityCorrection(double jcentury) {
        //黄赤交角
        double e0 = meanObliquityOfEcliptic(jcentury);

        // The same omega as in sunApparentLong; its 0.00256° cosine term is the only correction
        // added.
        double omega = 125.04 - 1934.136 * jcentury;

        return e0 + 0.00256 * Math.cos(Math.toRadians(omega));

    }

    ;

    /**
     * Maps any angle into [0, 360): 725 gives 5, −30 gives 330, and 0 or −360 give 0.
     */
    public static double properAngle(double numin) {
        //调整角度
        double numin2 = ((numin > 0.0) ? (((numin / 360.0) - Math.floor(numin / 360.0)) * 360.0) : (numin + Math.ceil(Math.abs(numin / 360.0)) * 360.0));

        return numin2;
    }

    ;

    public static double sunApparentLong(double jcentury) {
        //太阳视经度
        double omega = 125.04 - 1934.136 * jcentury;

        double true_long = sunTrueLong(jcentury);

        // Subtracts a fixed 0.00569° and an omega-dependent term from the true longitude.
        return true_long - 0.00569 - 0.00478 * Math.sin(Math.toRadians(omega));

    }

    ;

    public static double sunDeclination(double jcentury) {
        //计算太阳赤纬
        double sd = obliquityCorrection(jcentury);
        double sal = sunApparentLong(jcentury);

        // asin of sin ε · sin λ, so the result stays within ±ε, about ±23.44°.
        double sad = Math.asin(Math.sin(Math.toRadians(sd)) * Math.sin(Math.toRadians(sal)));

        return Math.toDegrees(sad);

    }

    ;

    public static double sunEqOfCenter(double jcentury) {

        double m = geomMeanAnomalySun(jcentury);

        double mrad = Math.toRadians(m);

        double sinm = Math.sin(mrad);

        double sin2m = Math.sin(mrad + mrad);

        double sin3m = Math.sin(mrad + mrad + mrad);

        // Degrees, built from the first three harmonics of the mean anomaly; sunTrueLong and
        // sunTrueAnomoly both add it.
        double C = sinm * (1.914602 - jcentury * (0.004817 + 0.000014 * jcentury)) + sin2m * (0.019993 - 0.000101 * jcentury) + sin3m * 0.000289;

        return C;
    }

    ;

    public static double sunRadVector(double jcentury) {

        double v = sunTrueAnomoly(jcentury);

        double e = eccentrilocationEarthOrbit(jcentury);

        // Sun distance in astronomical units from r = a(1 − e²)/(1 + e cos v).
        double R = (1.000001018 * (1 - e * e)) / (1 + e * Math.cos(Math.toRadians(v)));

        return R;

    }

    ;

    public static double sunRtAscension(double jcentury) {
        //计算赤经
        double e = obliquityCorrection(jcentury);
        double lambda = sunApparentLong(jcentury);

        double tananum = (Math.cos(Math.toRadians(e)) * Math.sin(Math.toRadians(lambda)));
        double tanadenom = (Math.cos(Math.toRadians(lambda)));

        // atan2 keeps the quadrant, giving degrees in (−180, 180].
        return Math.toDegrees(Math.atan2(tananum, tanadenom));
    }

    ;

    public static double sunTrueAnomoly(double jcentury) {
        //太阳真近点角
        double m = geomMeanAnomalySun(jcentury);
        double c = sunEqOfCenter(jcentury);
        double v = m + c;
        return v;
    }

    ;

    public static double sunTrueLong(double jcentury) {
        //太阳真经度
        double l0 = geomMeanLongSun(jcentury);
        double c = sunEqOfCenter(jcentury);
        double O = l0 + c;

        return O;
    }

    ;

    public static Date timeAtElevationTime(double angle, double direction,
                                           Date date, double latitude, double longitude, double timezone, double dst) throws ParseException {
        /*
         * 为算法通过指定仰角计算相应时间
         * @param angle 太阳仰角
         * @param direction 上升或下降方向
         * @param date 日期
         * @param latitude 纬度
         * @param longitude 经度
         * @param timezone 时区
         * @param dst 海拔高度（m）
         */
        SunDirection dir = new SunDirection();

        //计算纬度
        double tmplatitude = latitude;
        // Clamping keeps tan(latitude) and cos(latitude) finite in hourAngle.
        tmplatitude = (tmplatitude > 89.8) ? 89.8 : tmplatitude;
        tmplatitude = (tmplatitude < -89.8) ? -89.8 : tmplatitude;

        latitude = tmplatitude;

        //计算仰角 地平线水平
        double elevation = 0;
        // Angles above 90 are mirrored to 180 − angle and always solved as setting, whatever
        // direction was passed; e.g. 100 becomes elevation 80, zenith 10. An angle of exactly 0
        // uses the horizon field.
        if (angle > 90) {
            elevation = 180 - angle;
            direction = dir.getSETTING();
        } else {
            elevation = (angle == 0) ? horizon : angle;
        }
        //获取天顶角
        double zenith = 90.0 - elevation;

        // Declination and equation of time are evaluated once, at 0h UT of the date, with no
        // second pass at the event time.
        double julianDay = julianday(date);
        // Only heights above 0 add dip; dip enlarges the target zenith and so widens the hour
        // angle, which makes rising earlier and setting later.
        double depAdj = (dst > 0) ? depressionAdjustment(dst) : 0.0;

        double jC = jdayToJcentury(julianDay);

        double et = eqOfTime(jC);

        double hAngle = hourAngle(latitude, sunDeclination(jC), zenith + depAdj);

        // A positive hour angle is used for rising, before noon; setting negates it, which puts
        // the time after noon.
        if (direction == dir.getSETTING()) hAngle = -hAngle;

        // Minutes after 0h UT: noon at 720 − 4·longitude − et, moved by 4 minutes per degree of
        // hour angle. Latitude 0, declination 0, longitude 0, et 0 and zenith 90.833° give 720 −
        // 363.3 ≈ 356.7, near 05:57 UT for rising.
        double gmtRiseSet = (-longitude - Math.toDegrees(hAngle)) * 4.0 + 720 - et;

        return getCalcTime(date, gmtRiseSet, timezone);
    }

    ;

    /**
     * tan²(ε/2), the y term that eqOfTime uses.
     */
    public static double varY(double jcentury) {
        double e = obliquityCorrection(jcentury) / 2;

        return Math.tan(Math.toRadians(e)) * Math.tan(Math.toRadians(e));
    }

    ;

}
