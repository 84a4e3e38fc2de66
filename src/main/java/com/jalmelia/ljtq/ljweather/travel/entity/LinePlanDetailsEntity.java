/*
 * Row model for one line in a trip's details. It holds display strings for the name, content,
 * image, distance and time, a selection flag, and four long ids: planTripId, planTripSubId,
 * routeID and routeSubId.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

/**
 * 行程详情中的一条线路
 */
public class LinePlanDetailsEntity {
    private String name;
    private String content;
    private String img;
    private String distance;
    private String time;
    /**
     * The only field with a setter, so a list can toggle a row in place while every other field
     * stays as constructed.
     */
    private boolean select;
    /**
     * Held as long here. planTripGetPlanTripLineEntity.Result.Line carries ids with the same names
     * as Strings, so building a row from that response would need a numeric parse.
     */
    private long planTripId;
    private long planTripSubId;
    private long routeID;
    private long routeSubId;

    public LinePlanDetailsEntity(String name, String content, String img, String distance, String time, boolean select, long planTripId, long planTripSubId, long routeID, long routeSubId) {
        this.name = name;
        this.content = content;
        this.img = img;
        this.distance = distance;
        this.time = time;
        this.select = select;
        this.planTripId = planTripId;
        this.planTripSubId = planTripSubId;
        this.routeID = routeID;
        this.routeSubId = routeSubId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getDistance() {
        return distance;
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

    public long getPlanTripSubId() {
        return planTripSubId;
    }

    public long getRouteID() {
        return routeID;
    }

    public long getRouteSubId() {
        return routeSubId;
    }
}
