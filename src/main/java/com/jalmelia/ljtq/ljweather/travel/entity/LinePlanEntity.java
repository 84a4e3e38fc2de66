/*
 * Row model for one trip in a trip list. It holds display strings for the line, image, distance,
 * elapsed time and time, a selection flag, and the trip's long id.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

/**
 * 我的行程列表的一项
 */
public class LinePlanEntity {
    private String line;
    private String img;
    private String distance;
    private String elapsedTime;
    private String time;
    /**
     * The only mutable field; every other field is fixed by the constructor.
     */
    private boolean select;
    /**
     * A long here, whereas planTripGetPlanTripEntity.Result supplies PlanTripId as a String.
     */
    private long planTripId;

    public LinePlanEntity(String line, String img, String distance, String elapsedTime, String time, boolean select, long planTripId) {
        this.line = line;
        this.img = img;
        this.distance = distance;
        this.elapsedTime = elapsedTime;
        this.time = time;
        this.select = select;
        this.planTripId = planTripId;
    }

    public String getLine() {
        return line;
    }

    public String getImg() {
        return img;
    }

    public String getDistance() {
        return distance;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getPlanTripId() {
        return planTripId;
    }
}
