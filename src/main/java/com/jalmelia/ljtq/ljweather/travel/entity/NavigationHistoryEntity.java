/*
 * Records one navigation session: start and end coordinates with their labels, three integer
 * positions, three JSON strings and a waypoint progress index. Every value is passed through the
 * single constructor, so there is no no-argument constructor, and each value can later be replaced
 * through its setter. The class implements Serializable with a fixed serialVersionUID, so
 * instances can be written out and read back with Java serialization.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.io.Serializable;

/**
 * 最近导航
 */
public class NavigationHistoryEntity implements Serializable {
    /**
     * An explicit value lets stored instances load after compatible changes such as adding a
     * field; without one, the JVM derives the ID from the class shape, and nearly any edit would
     * reject older data.
     */
    private static final long serialVersionUID = 1L;

    private double startLat;
    private double startLon;
    private String startPoint;

    private double endLat;
    private double endLon;
    private String endPoint;

    private int linePosition;
    private int handDrawPosition;
    private int navHandDrawPolylinePosition;
    /**
     * The three JSON fields are plain strings; this class neither parses nor validates them, and
     * any of them may be null.
     */
    private String navigationJson;
    private String routeIDsJson;
    private String navHandDrawPolylineJson;

    //导航途经点进行时记录点
    private  int navigationWayPointNowPositon;

    /**
     * Copies the arguments one by one in field order, latitude before longitude for each end, as
     * in (30.5, 114.3, "A", ...). Several neighbouring parameters share a type, such as the four
     * doubles and the three ints, so swapping two of them still compiles and silently stores the
     * wrong values.
     */
    public NavigationHistoryEntity(double startLat, double startLon, String startPoint, double endLat, double endLon
            , String endPoint, int linePosition, int handDrawPosition, int navHandDrawPolylinePosition
            , String navigationJson, String routeIDsJson, String navHandDrawPolylineJson,int navigationWayPointNowPositon) {
        this.startLat = startLat;
        this.startLon = startLon;
        this.startPoint = startPoint;
        this.endLat = endLat;
        this.endLon = endLon;
        this.endPoint = endPoint;
        this.linePosition = linePosition;
        this.handDrawPosition = handDrawPosition;
        this.navHandDrawPolylinePosition = navHandDrawPolylinePosition;
        this.navigationJson = navigationJson;
        this.routeIDsJson = routeIDsJson;
        this.navHandDrawPolylineJson = navHandDrawPolylineJson;
        this.navigationWayPointNowPositon = navigationWayPointNowPositon;
    }

    /**
     * The accessor names keep the field's spelling, Positon, so callers and any reflective lookup
     * must use that exact name.
     */
    public int getNavigationWayPointNowPositon() {
        return navigationWayPointNowPositon;
    }

    public void setNavigationWayPointNowPositon(int navigationWayPointNowPositon) {
        this.navigationWayPointNowPositon = navigationWayPointNowPositon;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public int getLinePosition() {
        return linePosition;
    }

    public void setLinePosition(int linePosition) {
        this.linePosition = linePosition;
    }

    public int getHandDrawPosition() {
        return handDrawPosition;
    }

    public void setHandDrawPosition(int handDrawPosition) {
        this.handDrawPosition = handDrawPosition;
    }

    public int getNavHandDrawPolylinePosition() {
        return navHandDrawPolylinePosition;
    }

    public void setNavHandDrawPolylinePosition(int navHandDrawPolylinePosition) {
        this.navHandDrawPolylinePosition = navHandDrawPolylinePosition;
    }

    public String getNavigationJson() {
        return navigationJson;
    }

    public void setNavigationJson(String navigationJson) {
        this.navigationJson = navigationJson;
    }

    public String getRouteIDsJson() {
        return routeIDsJson;
    }

    public void setRouteIDsJson(String routeIDsJson) {
        this.routeIDsJson = routeIDsJson;
    }

    public String getNavHandDrawPolylineJson() {
        return navHandDrawPolylineJson;
    }

    public void setNavHandDrawPolylineJson(String navHandDrawPolylineJson) {
        this.navHandDrawPolylineJson = navHandDrawPolylineJson;
    }
}
