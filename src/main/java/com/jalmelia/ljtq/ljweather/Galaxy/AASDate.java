package com.jalmelia.ljtq.ljweather.Galaxy;

import java.util.Date;

/**
 * A moment held as a Julian Day (Meeus, Astronomical Algorithms, chapter 7). Calendar fields are
 * taken as they stand, so a Date whose fields show UT gives the JD of that UT.
 */
public class AASDate {

    private double m_dblJulian;
    private boolean m_bGregorianCalendar;

    public AASDate() {
    }

    public AASDate(Date date, boolean bGregorianCalendar) {
        Set(date.getYear() + 1900, date.getMonth() + 1, date.getDate(), date.getHours(), date.getMinutes(), date.getSeconds(), bGregorianCalendar);
    }

    //格里高利历自 1582 年 10 月 15 日（JD 2299160.5）起
    public static boolean AfterPapalReform(double JD) {
        return JD >= 2299160.5;
    }

    public void Set(double JD, boolean bGregorianCalendar) {
        m_dblJulian = JD;
        m_bGregorianCalendar = bGregorianCalendar;
    }

    public void Set(long Year, long Month, double Day, double Hour, double Minute, double Second, boolean bGregorianCalendar) {
        double day = Day + Hour / 24.0 + Minute / 1440.0 + Second / 86400.0;
        long y = Year;
        long m = Month;
        if (m < 3) {
            y--;
            m += 12;
        }
        double B = 0;
        if (bGregorianCalendar) {
            double A = Math.floor(y / 100.0);
            B = 2 - A + Math.floor(A / 4.0);
        }
        m_dblJulian = Math.floor(365.25 * (y + 4716)) + Math.floor(30.6001 * (m + 1)) + day + B - 1524.5;
        m_bGregorianCalendar = bGregorianCalendar;
    }

    /**
     * The calendar fields of the held JD, to the nearest second, as a Date in the default zone.
     * The arguments are not read.
     */
    public Date Get(long Year, long Month, long Day, long Hour, long Minute, double Second) {
        double Z = Math.floor(m_dblJulian + 0.5);
        long seconds = Math.round((m_dblJulian + 0.5 - Z) * 86400.0);
        if (seconds >= 86400) {
            Z += 1;
            seconds -= 86400;
        }
        double A = Z;
        if (m_bGregorianCalendar) {
            double alpha = Math.floor((Z - 1867216.25) / 36524.25);
            A = Z + 1 + alpha - Math.floor(alpha / 4.0);
        }
        double B = A + 1524;
        double C = Math.floor((B - 122.1) / 365.25);
        double D = Math.floor(365.25 * C);
        double E = Math.floor((B - D) / 30.6001);
        int day = (int) (B - D - Math.floor(30.6001 * E));
        int month = (int) (E < 14 ? E - 1 : E - 13);
        int year = (int) (month > 2 ? C - 4716 : C - 4715);
        return new Date(year - 1900, month - 1, day, (int) (seconds / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60));
    }

    public boolean getInGregorianCalendar() {
        return m_bGregorianCalendar;
    }

    public double getJulian() {
        return m_dblJulian;
    }
}
