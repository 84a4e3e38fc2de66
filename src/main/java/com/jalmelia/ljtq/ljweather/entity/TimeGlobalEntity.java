/*
 * Holds one set of sun and moon timing values: dawn, dusk, nautical twilight, blue-hour and
 * golden-hour bounds, and rise and set times as strings, plus moon and sun measurements mostly as
 * doubles. Each getter returns its field as stored and each setter overwrites it, with no parsing,
 * checking or derived values. Nothing is shared between instances, and the only ordering rule is
 * that a value must be set before reading it gives anything but the type's default.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class TimeGlobalEntity {
    /**
     * Every time-like field is kept as the string supplied and no format is enforced, so comparing
     * or sorting these values needs parsing by the caller.
     */
    private String BlueHour_am_e;
    private String BlueHour_am_s;
    private String BlueHour_pm_e;
    private String BlueHour_pm_s;
    private String Dawn;
    /**
     * Diamter, Distance, Illumination and the three Moon numeric fields are primitive doubles, so
     * on an instance never filled they read 0.0, which cannot be told apart from a real zero.
     */
    private double Diamter;
    private double Distance;
    private String Dusk;
    private String GoldenHour_am_e;
    private String GoldenHour_am_s;
    private String GoldenHour_pm_e;
    private String GoldenHour_pm_s;
    private double Illumination;
    private double MoonAltitude;
    private double MoonDirection;
    private double MoonPhase;
    private String MoonRise;
    private String MoonSet;
    private String NauticalTwilightEnd;
    private String NauticalTwilightStart;
    private double SunDiameter;
    /**
     * SunDistance is a String, unlike Distance and SunDiameter, so it comes back exactly as set
     * and any arithmetic on it must parse it first.
     */
    private String SunDistance;
    /**
     * SunRise, SunRiseDT and SunRiseT are three independent strings; setting one leaves the other
     * two unchanged, and the same holds for the three SunSet fields.
     */
    private String SunRise;
    private String SunRiseDT;
    private String SunRiseT;
    private String SunSet;
    private String SunSetDT;
    private String SunSetT;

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

    /**
     * Returns a String, not a double like getDistance and getSunDiameter, so callers cannot treat
     * the two kinds of distance the same way.
     */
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
     * The String setters store the argument as given; null is accepted and replaces any earlier
     * value, so later getters return null.
     */
    public void setBlueHour_am_e(String value) {
        this.BlueHour_am_e = value;
    }

    public void setBlueHour_am_s(String value) {
        this.BlueHour_am_s = value;
    }

    public void setBlueHour_pm_e(String value) {
        this.BlueHour_pm_e = value;
    }

    public void setBlueHour_pm_s(String value) {
        this.BlueHour_pm_s = value;
    }

    public void setDawn(String value) {
        this.Dawn = value;
    }

    /**
     * Any double is stored, including NaN or negative values, because no range check is made here
     * or in the other numeric setters.
     */
    public void setDiamter(double value) {
        this.Diamter = value;
    }

    public void setDistance(double value) {
        this.Distance = value;
    }

    public void setDusk(String value) {
        this.Dusk = value;
    }

    public void setGoldenHour_am_e(String value) {
        this.GoldenHour_am_e = value;
    }

    public void setGoldenHour_am_s(String value) {
        this.GoldenHour_am_s = value;
    }

    public void setGoldenHour_pm_e(String value) {
        this.GoldenHour_pm_e = value;
    }

    public void setGoldenHour_pm_s(String value) {
        this.GoldenHour_pm_s = value;
    }

    public void setIllumination(double value) {
        this.Illumination = value;
    }

    public void setMoonAltitude(double value) {
        this.MoonAltitude = value;
    }

    public void setMoonDirection(double value) {
        this.MoonDirection = value;
    }

    public void setMoonPhase(double value) {
        this.MoonPhase = value;
    }

    public void setMoonRise(String value) {
        this.MoonRise = value;
    }

    public void setMoonSet(String value) {
        this.MoonSet = value;
    }

    public void setNauticalTwilightEnd(String value) {
        this.NauticalTwilightEnd = value;
    }

    public void setNauticalTwilightStart(String value) {
        this.NauticalTwilightStart = value;
    }

    public void setSunDiameter(double value) {
        this.SunDiameter = value;
    }

    public void setSunDistance(String value) {
        this.SunDistance = value;
    }

    public void setSunRise(String value) {
        this.SunRise = value;
    }

    public void setSunRiseDT(String value) {
        this.SunRiseDT = value;
    }

    public void setSunRiseT(String value) {
        this.SunRiseT = value;
    }

    public void setSunSet(String value) {
        this.SunSet = value;
    }

    public void setSunSetDT(String value) {
        this.SunSetDT = value;
    }

    public void setSunSetT(String value) {
        this.SunSetT = value;
    }
}
