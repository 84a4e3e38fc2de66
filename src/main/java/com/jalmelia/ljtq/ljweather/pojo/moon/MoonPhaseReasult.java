/*
 * Holds the result of one moon phase calculation as plain fields, written through setters and read
 * back through getters. No field is checked or derived from another, so ranges such as the 0 to 1
 * illumination depend entirely on the caller that fills it. Until set, numeric fields read as 0
 * and the phase name reads as null.
 */
package com.jalmelia.ljtq.ljweather.pojo.moon;

public class MoonPhaseReasult {
    //月球直径(角秒)
    private double diameter;
    //地月均距(单位地球半径6371.0
    private double distance;
    //月亮照明百分比 0-1
    private double illumination;
    /**
     * No unit or range is stated for this value, and nothing here checks it; the getter returns
     * exactly what setLambdasun stored.
     */
    private double lambdasun;
    //月龄天数
    private long moonAge;
    //新月期望百分比(0=100%新月,
    private double moonPhase;
    //月相英文名称
    private String moonPhaseName;
    //太阳直径(角秒
    private double sunDiameter;
    //日地距离（天文单位au
    private double sunDistance;

    public double getDiameter() {
        return diameter;
    }

    public double getDistance() {
        return distance;
    }

    public double getIllumination() {
        return illumination;
    }

    public double getLambdasun() {
        return lambdasun;
    }

    public long getMoonAge() {
        return moonAge;
    }

    public double getMoonPhase() {
        return moonPhase;
    }

    public String getMoonPhaseName() {
        return moonPhaseName;
    }

    public double getSunDiameter() {
        return sunDiameter;
    }

    public double getSunDistance() {
        return sunDistance;
    }

    public void setDiameter(double diameter) {
        this.diameter = diameter;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setIllumination(double illumination) {
        this.illumination = illumination;
    }

    public void setLambdasun(double lambdasun) {
        this.lambdasun = lambdasun;
    }

    /**
     * The parameter is a long, so a fractional age such as 14.7 days has to be rounded or
     * truncated by the caller before it is stored.
     */
    public void setMoonAge(long moonAge) {
        this.moonAge = moonAge;
    }

    public void setMoonPhase(double moonPhase) {
        this.moonPhase = moonPhase;
    }

    public void setMoonPhaseName(String moonPhaseName) {
        this.moonPhaseName = moonPhaseName;
    }

    public void setSunDiameter(double sunDiameter) {
        this.sunDiameter = sunDiameter;
    }

    public void setSunDistance(double sunDistance) {
        this.sunDistance = sunDistance;
    }
}
