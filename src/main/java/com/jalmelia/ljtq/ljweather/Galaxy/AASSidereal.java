/*
 * Computes Greenwich sidereal time in hours for a Julian Day: the mean value from the calendar
 * date and time of day, then the apparent value after adding a nutation correction.
 */
package com.jalmelia.ljtq.ljweather.Galaxy;

import java.util.Date;

public class AASSidereal {
    //计算添加在平恒星时上的复恒星时和黄赤交角
    public static double  ApparentGreenwichSiderealTime(double JD)
    {
        //Get the true obliquity of the ecliptic
        double Epsilon = AASNutation.MeanObliquityOfEcliptic(JD) + AASNutation.NutationInObliquity(JD) / 3600;
        double DeltaPsi = AASNutation. NutationInLongitude(JD);
        // Nutation in longitude is projected through the true obliquity, which has to be in
        // radians for Math.cos.
        double DeltaPsiCosEpsilon = DeltaPsi * Math.cos(AASCoordinateTransformation.DegreesToRadians(Epsilon));

        // 54000 is 15 × 3600, the arcseconds in one hour of time, so the correction is added in
        // hours before the sum is mapped into [0, 24).
        double GAST = MeanGreenwichSiderealTime(JD) + DeltaPsiCosEpsilon / 54000.0;

        return AASCoordinateTransformation.MapTo0To24Range(GAST);
    }
    //计算平恒星时
    public static double   MeanGreenwichSiderealTime(double JD)
    {
        AASDate date=new AASDate();
        date.Set(JD, AASDate.AfterPapalReform(JD));
        // Get turns the Julian Day back into a java.util.Date, whose deprecated year counts from
        // 1900 and month from 0, hence the +1900 and +1 when midnight is rebuilt.
        Date datetime=date.Get(0, 0, 0, 0, 0, 0.0);
        // 取当天0时的儒略日
        date.Set(datetime.getYear() + 1900, datetime.getMonth() + 1, datetime.getDate(), 0, 0, 0, date.getInGregorianCalendar());

        // Y counts days from JD 2451545 to 0 h of the date, because the time of day is added
        // separately below; T is in Julian centuries of 36525 days.
        double Y = date.getJulian() - 2451545;
        double T = Y / 36525;
        double T2 = T * T;
        double T3 = T2 * T;
        // Time of day enters in degrees: 6 h 30 m gives 90 + 7.5 = 97.5°, which is scaled by
        // 1.00273790935 before the total is turned into hours.
        double Theta0 = 100.46061837 + (36000.770053608 * T) + (0.000387933 * T2) - (T3 / 38710000) + (1.00273790935 * (datetime.getHours() * 15 + datetime.getMinutes() * 0.25+datetime.getSeconds()* (1.0 / 240.0)));

        Theta0 = AASCoordinateTransformation.MapTo0To24Range(AASCoordinateTransformation.DegreesToHours(Theta0));

        return Theta0;
    }
}
