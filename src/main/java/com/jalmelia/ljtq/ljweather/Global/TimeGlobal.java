/*
 * Holds one process-wide set of sun and moon time values in public static fields, each paired with
 * a static getter and setter that only read or write that field. Nothing here computes, parses or
 * validates a value: whatever a caller stores is what every later reader gets. Until something is
 * stored, the String fields read as null and the double fields read as 0.0. Because the fields are
 * public, code can also read or assign them directly, which has the same effect as going through
 * the accessors.
 */
package com.jalmelia.ljtq.ljweather.Global;

/**
 * Every member is static, so an instance would carry no state of its own; all callers share the
 * single copy of each field for the life of the process.
 */
public class TimeGlobal {

    /**
     * The BlueHour, GoldenHour and NauticalTwilight groups each come in _am_s, _am_e, _pm_s and
     * _pm_e variants stored independently; nothing links a pair or checks that one value comes
     * before another, so keeping them consistent is up to the writer.
     */
    public static String BlueHour_am_e ;
    public static String BlueHour_am_s ;
    public static String BlueHour_pm_e ;
    public static String BlueHour_pm_s ;
    public static String Dawn ;
    /**
     * Diamter, Distance, SunDiameter, Illumination, MoonAltitude, MoonDirection and MoonPhase are
     * doubles with no unit or range enforced here; any double, including a negative number or NaN,
     * is kept exactly as given.
     */
    public static double Diamter ;
    public static double Distance ;
    public static String Dusk ;
    public static String GoldenHour_am_e ;
    public static String GoldenHour_am_s ;
    public static String GoldenHour_pm_e ;
    public static String GoldenHour_pm_s ;
    public static double Illumination ;
    public static double MoonAltitude ;
    public static double MoonDirection ;
    public static double MoonPhase ;
    public static String MoonRise ;
    public static String MoonSet ;
    public static String NauticalTwilight_am_e ;
    public static String NauticalTwilight_am_s ;
    public static String NauticalTwilight_pm_e ;
    public static String NauticalTwilight_pm_s ;
    public static double SunDiameter ;
    /**
     * SunDistance is a String, unlike the double Distance and SunDiameter beside it, so a caller
     * that wants to do arithmetic with it must parse it first and handle null.
     */
    public static String SunDistance ;
    /**
     * SunRise, SunRiseDT and SunRiseT are three separate Strings, as are the matching SunSet
     * fields; setting one leaves the other two unchanged, so each has to be written if they are
     * meant to agree.
     */
    public static String SunRise ;
    public static String SunRiseDT ;
    public static String SunRiseT ;
    public static String SunSet ;
    public static String SunSetDT ;
    public static String SunSetT ;

    /**
     * Returns the field as it stands, or null if neither the setter nor a direct assignment has
     * run yet; the getters in this class all behave this way.
     */
    public static String getBlueHour_am_e() {
        return BlueHour_am_e;
    }

    /**
     * Overwrites the shared value for every reader in the process; passing null clears it, and no
     * earlier value is kept.
     */
    public static void setBlueHour_am_e(String blueHour_am_e) {
        BlueHour_am_e = blueHour_am_e;
    }

    public static String getBlueHour_am_s() {
        return BlueHour_am_s;
    }

    public static void setBlueHour_am_s(String blueHour_am_s) {
        BlueHour_am_s = blueHour_am_s;
    }

    public static String getBlueHour_pm_e() {
        return BlueHour_pm_e;
    }

    public static void setBlueHour_pm_e(String blueHour_pm_e) {
        BlueHour_pm_e = blueHour_pm_e;
    }

    public static String getBlueHour_pm_s() {
        return BlueHour_pm_s;
    }

    public static void setBlueHour_pm_s(String blueHour_pm_s) {
        BlueHour_pm_s = blueHour_pm_s;
    }

    public static String getDawn() {
        return Dawn;
    }

    public static void setDawn(String dawn) {
        Dawn = dawn;
    }

    /**
     * Returns 0.0 until a value is stored, which a caller cannot tell apart from a stored zero;
     * the other double getters behave the same.
     */
    public static double getDiamter() {
        return Diamter;
    }

    public static void setDiamter(double diamter) {
        Diamter = diamter;
    }

    public static double getDistance() {
        return Distance;
    }

    public static void setDistance(double distance) {
        Distance = distance;
    }

    public static String getDusk() {
        return Dusk;
    }

    public static void setDusk(String dusk) {
        Dusk = dusk;
    }

    public static String getGoldenHour_am_e() {
        return GoldenHour_am_e;
    }

    public static void setGoldenHour_am_e(String goldenHour_am_e) {
        GoldenHour_am_e = goldenHour_am_e;
    }

    public static String getGoldenHour_am_s() {
        return GoldenHour_am_s;
    }

    public static void setGoldenHour_am_s(String goldenHour_am_s) {
        GoldenHour_am_s = goldenHour_am_s;
    }

    public static String getGoldenHour_pm_e() {
        return GoldenHour_pm_e;
    }

    public static void setGoldenHour_pm_e(String goldenHour_pm_e) {
        GoldenHour_pm_e = goldenHour_pm_e;
    }

    public static String getGoldenHour_pm_s() {
        return GoldenHour_pm_s;
    }

    public static void setGoldenHour_pm_s(String goldenHour_pm_s) {
        GoldenHour_pm_s = goldenHour_pm_s;
    }

    public static double getIllumination() {
        return Illumination;
    }

    public static void setIllumination(double illumination) {
        Illumination = illumination;
    }

    public static double getMoonAltitude() {
        return MoonAltitude;
    }

    public static void setMoonAltitude(double moonAltitude) {
        MoonAltitude = moonAltitude;
    }

    public static double getMoonDirection() {
        return MoonDirection;
    }

    public static void setMoonDirection(double moonDirection) {
        MoonDirection = moonDirection;
    }

    public static double getMoonPhase() {
        return MoonPhase;
    }

    public static void setMoonPhase(double moonPhase) {
        MoonPhase = moonPhase;
    }

    public static String getMoonRise() {
        return MoonRise;
    }

    public static void setMoonRise(String moonRise) {
        MoonRise = moonRise;
    }

    public static String getMoonSet() {
        return MoonSet;
    }

    public static void setMoonSet(String moonSet) {
        MoonSet = moonSet;
    }

    public static String getNauticalTwilight_am_e() {
        return NauticalTwilight_am_e;
    }

    public static void setNauticalTwilight_am_e(String nauticalTwilight_am_e) {
        NauticalTwilight_am_e = nauticalTwilight_am_e;
    }

    public static String getNauticalTwilight_am_s() {
        return NauticalTwilight_am_s;
    }

    public static void setNauticalTwilight_am_s(String nauticalTwilight_am_s) {
        NauticalTwilight_am_s = nauticalTwilight_am_s;
    }

    public static String getNauticalTwilight_pm_e() {
        return NauticalTwilight_pm_e;
    }

    public static void setNauticalTwilight_pm_e(String nauticalTwilight_pm_e) {
        NauticalTwilight_pm_e = nauticalTwilight_pm_e;
    }

    public static String getNauticalTwilight_pm_s() {
        return NauticalTwilight_pm_s;
    }

    public static void setNauticalTwilight_pm_s(String nauticalTwilight_pm_s) {
        NauticalTwilight_pm_s = nauticalTwilight_pm_s;
    }

    public static double getSunDiameter() {
        return SunDiameter;
    }

    public static void setSunDiameter(double sunDiameter) {
        SunDiameter = sunDiameter;
    }

    /**
     * Hands back the String exactly as stored, with no parsing or trimming.
     */
    public static String getSunDistance() {
        return SunDistance;
    }

    /**
     * Takes a String even though the neighbouring size and distance setters take doubles, so
     * callers pass text here rather than a number.
     */
    public static void setSunDistance(String sunDistance) {
        SunDistance = sunDistance;
    }

    public static String getSunRise() {
        return SunRise;
    }

    public static void setSunRise(String sunRise) {
        SunRise = sunRise;
    }

    public static String getSunRiseDT() {
        return SunRiseDT;
    }

    public static void setSunRiseDT(String sunRiseDT) {
        SunRiseDT = sunRiseDT;
    }

    public static String getSunRiseT() {
        return SunRiseT;
    }

    public static void setSunRiseT(String sunRiseT) {
        SunRiseT = sunRiseT;
    }

    public static String getSunSet() {
        return SunSet;
    }

    public static void setSunSet(String sunSet) {
        SunSet = sunSet;
    }

    public static String getSunSetDT() {
        return SunSetDT;
    }

    public static void setSunSetDT(String sunSetDT) {
        SunSetDT = sunSetDT;
    }

    public static String getSunSetT() {
        return SunSetT;
    }

    public static void setSunSetT(String sunSetT) {
        SunSetT = sunSetT;
    }
}
