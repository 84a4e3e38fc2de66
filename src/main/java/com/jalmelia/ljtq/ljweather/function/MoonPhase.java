package com.jalmelia.ljtq.ljweather.function;

import com.jalmelia.ljtq.ljweather.pojo.moon.MoonPhaseReasult;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.text.ParseException;

import static java.lang.Math.abs;
import static java.lang.Math.atan;
import static java.lang.Math.cos;
import static java.lang.Math.floor;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.tan;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

/**
 * Computes, for a given time, the Moon's phase, age, distance and apparent size, plus the Sun's
 * longitude and distance, all counted from a fixed 1980 epoch.
 */
public class MoonPhase {

    /* Astronomical constants */

    public static double epoch = 2444238.5;      /* 1980 January 0.0 */

    /* Constants defining the Sun's apparent orbit */

    public static double elonge = 278.833540;    /* Ecliptic longitude of the Sun
                           at epoch 1980.0 */
    public static double elongp = 282.596403;    /* Ecliptic longitude of the Sun at
                           perigee */
    public static double eccent = 0.016718;      /* Eccentricity of Earth's orbit */
    public static double sunsmax = 1.495985e8;   /* Semi-major axis of Earth's orbit in
                           km */
    public static double sunangsiz = 0.533128;   /* Sun's angular size, degrees, at
                           semi-major axis distance */


    public static double mmlong = 64.975464;     /* Moon's mean lonigitude at the
                           epoch */
    public static double mmlongp = 349.383063;   /* Mean longitude of the perigee at the
                           epoch */
    public static double mlnode = 151.950429;    /* Mean longitude of the node at the
                           epoch */
    public static double minc = 5.145396;        /* Inclination of the Moon's orbit */
    public static double mecc = 0.054900;        /* Eccentricity of the Moon's orbit */
    public static double mangsiz = 0.5181  ;     /* Moon's angular size at distance a
                           from Earth */
    public static double msmax = 384401.0;       /* Semi-major axis of Moon's orbit in
                           km */
    public static double mparallax = 0.9507;     /* Parallax at distance a from Earth */
    public static double synmonth = 29.53058868; /* Synodic month (new Moon to new
                           Moon) */
    public static int[] quarters = {};


    public static String[] phase_name = {"New Moon", "Waxing Crescent", "First Quarter", "Waxing Gibbous",
            "Full Moon", "Waning Gibbous", "Third Quarter", "Waning Crescent", "New Moon"};
    public static String[] phase_name_zh = {"新（朔）月", "娥眉月", "上弦月", "上凸月", "满（望）月", "下凸月", "下弦月", "娥眉月", "新（晦）月"};

    public static MoonPhaseReasult MoonPhaseTime(String time) throws ParseException {
        /* Calculation of the Sun's position */
        double day = utcToJulian(TimeUtil.dateToStamp(time) / 1000) - epoch;     /*Date within epoch*/
        // 360 / 365.242191 is the Sun's mean motion in degrees per day over a tropical year.
        double N = fixangle(fixangle((360 / 365.242191) * day) + elonge - elongp); /* Mean anomaly of the Sun*/
        double nuRad = kepler(N, eccent); /* Solve Kepler's equation for the eccentric anomaly*/
        double nu = toDegrees(atan(sqrt((1 + eccent) / (1 - eccent)) * tan(nuRad / 2)) * 2); /*True anomaly*/
        double lambdasun = fixangle(nu + elongp); /*Sun's geocentric ecliptic longitude*/
        double F = ((1 + eccent * cos(toRadians(nu))) / (1 - eccent * eccent));
        double sunDis = sunsmax / F; /* Distance to the Sun in km*/
        double sunDiameter = F * sunangsiz;
        // 13.1763966 is the Moon's mean motion in degrees per day. The 0.1114041 below is the
        // daily advance of its perigee.
        double ml = fixangle(13.1763966 * day + mmlong); /* Moon's mean longitude*/
        double MM = fixangle(ml - 0.1114041 * day - mmlongp); /* Moon's mean anomaly*/
        //Evection correction
        double sx = sin(toRadians(2 * (ml - lambdasun) - MM));
        double ev = 1.2739 * sx;
        //Annual equation (0.1858) and correction term (0.37), both from the Sun's mean anomaly
        double qqq = sin(toRadians(N));
        //Corrected anomaly
        double mprime = MM + ev - 0.1858 * qqq - 0.37 * qqq;
        //Center equation correction
        double sinMprime = sin(toRadians(mprime));
        double subT1 = 6.2886 * sinMprime;
        //Corrected longitude
        double lprime = ml + ev + subT1 -
                0.1858 * qqq + 0.214 * sin(toRadians(2 * mprime));
        //True longitude after the variation correction
        double lp = lprime + 0.6583 * sin(toRadians(2 * (lprime - lambdasun)));
        //Illuminated fraction of the Moon's disc
        double impf = (1 - cos(toRadians(lp - lambdasun))) / 2;
        double F1 = (1 + mecc * cos(toRadians(mprime + subT1)));
        double moonDis = msmax * (1 - mecc * mecc) / F1;
        double moonDiameter = mangsiz / (moonDis / msmax);

        // phase runs from 0 up to, but not including, 1: 0 is new Moon and 0.5 is full Moon. The
        // age set below is round(29.53 × phase), so a phase of 0.5 gives 15 days.
        double phase = fixangle(lp - lambdasun) / 360.0; /* Phase*/
        String phasename = getPhaseName(phase, "zh");

        MoonPhaseReasult rs = new MoonPhaseReasult();
        rs.setMoonPhase(phase);
        rs.setMoonPhaseName(phasename);
        rs.setMoonAge(Math.round(synmonth * phase));
        rs.setDistance(moonDis);
        rs.setDiameter(moonDiameter);
        rs.setLambdasun(lambdasun);
        rs.setIllumination(impf);
        rs.setSunDistance(sunDis);
        rs.setSunDiameter(sunDiameter);
        return rs;

    }

    /**
     * Reduces any angle, negative ones included, into [0, 360). For example, -30 gives 330 and 725
     * gives 5.
     */
    public static double fixangle(double a) {
        return a - 360.0 * (floor(a / 360.0));
    }

    /**
     * 将unix时间戳转换为儒略日
     */
    public static double utcToJulian(double UTC) {
        // 2440587.5 is the Julian Day of the Unix epoch, so an input of 0 gives 2440587.5 and
        // 86400 gives one day later.
        return UTC / 86400 + 2440587.5;
    }

    /*
     * function: kepler
     * Solve the equation of Kepler
     */
    public static double kepler(double m, double ecc) {
        // m arrives in degrees and the result is in radians. This is Newton's iteration on E -
        // ecc·sin E = m, starting from E = m. It converges for ecc below 1 and stops once the
        // residual is under 1e-6 rad.
        double EPSILON = 1e-6;
        m = toRadians(m);
        double e = m;
        double delta;
        do {
            delta = e - ecc * sin(e) - m;
            e -= delta / (1 - ecc * cos(e));
        } while (abs(delta) > EPSILON);
        return (e);
    }

    /*
     *获取月相名
     */
    public static String getPhaseName(double phase, String lang) {

        // Adding 0.0625 (a sixteenth) centres each of the eight names on its phase. (phase +
        // 0.0625) * 8 runs from 0 up to 8.5, which floors to an index of 0 to 8. Any phase of
        // 0.9375 or more lands on index 8, the second New Moon entry, so both name arrays need
        // nine items. Example: a phase of 0.3 gives 2.9, so index 2.
        int phaseName = (Double.valueOf(floor((phase + 0.0625) * (phase_name.length - 1)))).intValue();
        // Any lang other than "zh", null included, gets the English names.
        if ("zh".equals(lang)) {
            return phase_name_zh[phaseName];
        } else {
            return phase_name[phaseName];
        }
    }
}
