/*
 * Carries one day's sun and moon timing data for display. Named time points such as dawn, dusk,
 * sunrise, sunset, moonrise, moonset, twilight and the blue and golden hour windows are held as
 * strings. Measures such as diameter, distance, illumination, moon altitude, direction and phase
 * are doubles. Every getter and setter reads or writes a single field with no conversion, so
 * nothing keeps related fields consistent with each other.
 */
package com.jalmelia.ljtq.ljweather.pojo;

/**
 * Fields start with a capital; the accessors put get or set before the name as written, so the
 * spelling Diamter gives getDiamter and setDiamter.
 */
public class DayMapViewDateList {
    /**
     * The blue hour and golden hour values come in am and pm pairs, each with an _s and an _e
     * string; nothing relates the two values of a pair.
     */
    private String BlueHour_am_e;
    private String BlueHour_am_s;
    private String BlueHour_pm_e;
    private String BlueHour_pm_s;
    private String Dawn;
    /**
     * Double fields default to 0.0 when never set, and that cannot be told apart from a real zero
     * reading.
     */
    private double Diamter;
    private double Distance;
    private String Dusk;
    private String GoldenHour_am_e;
    private String GoldenHour_am_s;
    private String GoldenHour_pm_e;
    private String GoldenHour_pm_s;
    private double Illumination;
    /**
     * MoonAltitude and MoonDirection are plain doubles; units and sign conventions are not fixed
     * by this class.
     */
    private double MoonAltitude;
    private double MoonDirection;
    /**
     * MoonPhase is a raw double with no range enforced on set.
     */
    private double MoonPhase;
    private String MoonRise;
    private String MoonSet;
    private String NauticalTwilightEnd;
    private String NauticalTwilightStart;
    /**
     * SunDiameter is a double but SunDistance just below is a String, so callers must handle the
     * two sun measures differently.
     */
    private double SunDiameter;
    private String SunDistance;
    /**
     * Sunrise and sunset each have three strings (SunRise, SunRiseDT, SunRiseT and the SunSet
     * counterparts); setting one leaves the other two untouched.
     */
    private String SunRise;
    private String SunRiseDT;
    private String SunRiseT;
    private String SunSet;
    private String SunSetDT;
    private String SunSetT;

    /**
     * String getters return null for any field never assigned.
     */
    public String getBlueHour_am_e() {
        return BlueHour_am_e;
    }

    public String getBlueHour_am_s() {
        return BlueHour_am_s;
    }

    public String getBlueHour_pm_e() {
        return BlueHour_pm_e;
    }

    public String getBlueHour_pm_s() {
        return BlueHour_pm_s;
    }

    public String getDawn() {
        return Dawn;
    }

    public double getDiamter() {
        return Diamter;
    }

    public double getDistance() {
        return Distance;
    }

    public String getDusk() {
        return Dusk;
    }

    public String getGoldenHour_am_e() {
        return GoldenHour_am_e;
    }

    public String getGoldenHour_am_s() {
        return GoldenHour_am_s;
    }

    public String getGoldenHour_pm_e() {
        return GoldenHour_pm_e;
    }

    public String getGoldenHour_pm_s() {
        return GoldenHour_pm_s;
    }

    /**
     * Illumination is returned as stored; no scaling between fractions and percentages happens
     * here.
     */
    public double getIllumination() {
        return Illumination;
    }

    public double getMoonAltitude() {
        return MoonAltitude;
    }

    public double getMoonDirection() {
        return MoonDirection;
    }

    public double getMoonPhase() {
        return MoonPhase;
    }

    public String getMoonRise() {
        return MoonRise;
    }

    public String getMoonSet() {
        return MoonSet;
    }

    public String getNauticalTwilightEnd() {
        return NauticalTwilightEnd;
    }

    public String getNauticalTwilightStart() {
        return NauticalTwilightStart;
    }

    public double getSunDiameter() {
        return SunDiameter;
    }

    public String getSunDistance() {
        return SunDistance;
    }

    public String getSunRise() {
        return SunRise;
    }

    public String getSunRiseDT() {
        return SunRiseDT;
    }

    public String getSunRiseT() {
        return SunRiseT;
    }

    public String getSunSet() {
        return SunSet;
    }

    public String getSunSetDT() {
        return SunSetDT;
    }

    public String getSunSetT() {
        return SunSetT;
    }

    /**
     * The parameter shares the field's name, so this. is required; without it the parameter would
     * be assigned to itself and the field would stay unchanged.
     */
    public void setBlueHour_am_e(String BlueHour_am_e) {
        this.BlueHour_am_e = BlueHour_am_e;
    }

    public void setBlueHour_am_s(String BlueHour_am_s) {
        this.BlueHour_am_s = BlueHour_am_s;
    }

    public void setBlueHour_pm_e(String BlueHour_pm_e) {
        this.BlueHour_pm_e = BlueHour_pm_e;
    }

    public void setBlueHour_pm_s(String BlueHour_pm_s) {
        this.BlueHour_pm_s = BlueHour_pm_s;
    }

    public void setDawn(String Dawn) {
        this.Dawn = Dawn;
    }

    public void setDiamter(double Diamter) {
        this.Diamter = Diamter;
    }

    public void setDistance(double Distance) {
        this.Distance = Distance;
    }

    public void setDusk(String Dusk) {
        this.Dusk = Dusk;
    }

    public void setGoldenHour_am_e(String GoldenHour_am_e) {
        this.GoldenHour_am_e = GoldenHour_am_e;
    }

    public void setGoldenHour_am_s(String GoldenHour_am_s) {
        this.GoldenHour_am_s = GoldenHour_am_s;
    }

    public void setGoldenHour_pm_e(String GoldenHour_pm_e) {
        this.GoldenHour_pm_e = GoldenHour_pm_e;
    }

    public void setGoldenHour_pm_s(String GoldenHour_pm_s) {
        this.GoldenHour_pm_s = GoldenHour_pm_s;
    }

    public void setIllumination(double Illumination) {
        this.Illumination = Illumination;
    }

    public void setMoonAltitude(double MoonAltitude) {
        this.MoonAltitude = MoonAltitude;
    }

    public void setMoonDirection(double MoonDirection) {
        this.MoonDirection = MoonDirection;
    }

    public void setMoonPhase(double MoonPhase) {
        this.MoonPhase = MoonPhase;
    }

    public void setMoonRise(String MoonRise) {
        this.MoonRise = MoonRise;
    }

    public void setMoonSet(String MoonSet) {
        this.MoonSet = MoonSet;
    }

    public void setNauticalTwilightEnd(String NauticalTwilightEnd) {
        this.NauticalTwilightEnd = NauticalTwilightEnd;
    }

    public void setNauticalTwilightStart(String NauticalTwilightStart) {
        this.NauticalTwilightStart = NauticalTwilightStart;
    }

    public void setSunDiameter(double SunDiameter) {
        this.SunDiameter = SunDiameter;
    }

    /**
     * Takes a String, unlike setSunDiameter's double, to match the field's type.
     */
    public void setSunDistance(String SunDistance) {
        this.SunDistance = SunDistance;
    }

    public void setSunRise(String SunRise) {
        this.SunRise = SunRise;
    }

    public void setSunRiseDT(String SunRiseDT) {
        this.SunRiseDT = SunRiseDT;
    }

    public void setSunRiseT(String SunRiseT) {
        this.SunRiseT = SunRiseT;
    }

    public void setSunSet(String SunSet) {
        this.SunSet = SunSet;
    }

    public void setSunSetDT(String SunSetDT) {
        this.SunSetDT = SunSetDT;
    }

    public void setSunSetT(String SunSetT) {
        this.SunSetT = SunSetT;
    }
}
