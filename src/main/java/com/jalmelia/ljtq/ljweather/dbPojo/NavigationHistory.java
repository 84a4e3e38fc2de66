package com.jalmelia.ljtq.ljweather.dbPojo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class NavigationHistory {
    @Id(autoincrement = true)
    private Long id;
    private double startLat;
    private double startLon;
    private String startPoint;
    private double  endLat;
    private double  endLon;
    private String  endPoint;
    private int linePosition;
    private int handDrawPosition;
    private int navHandDrawPolylinePosition;
    private  String navigationJson;//规划路线的json信息
    private String routeIDsJson;//路线ID
    private String navHandDrawPolylineJson;//手绘地标的json信息
    private  int   navigationWayPointNowPositon;//经过的点

    @Generated(hash = 2071171049)
    public NavigationHistory(Long id, double startLat, double startLon,
            String startPoint, double endLat, double endLon, String endPoint,
            int linePosition, int handDrawPosition,
            int navHandDrawPolylinePosition, String navigationJson,
            String routeIDsJson, String navHandDrawPolylineJson,
            int navigationWayPointNowPositon) {
        this.id = id;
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
    @Generated(hash = 178947353)
    public NavigationHistory() {
    }
    public double getEndLat() {
        return this.endLat;
    }
    public double getEndLon() {
        return this.endLon;
    }
    public String getEndPoint() {
        return this.endPoint;
    }
    public int getHandDrawPosition() {
        return this.handDrawPosition;
    }
    public Long getId() {
        return this.id;
    }
    public int getLinePosition() {
        return this.linePosition;
    }
    public String getNavHandDrawPolylineJson() {
        return this.navHandDrawPolylineJson;
    }
    public int getNavHandDrawPolylinePosition() {
        return this.navHandDrawPolylinePosition;
    }
    public String getNavigationJson() {
        return this.navigationJson;
    }
    public int getNavigationWayPointNowPositon() {
        return this.navigationWayPointNowPositon;
    }
    public String getRouteIDsJson() {
        return this.routeIDsJson;
    }
    public double getStartLat() {
        return this.startLat;
    }
    public double getStartLon() {
        return this.startLon;
    }
    public String getStartPoint() {
        return this.startPoint;
    }
    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }
    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }
    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }
    public void setHandDrawPosition(int handDrawPosition) {
        this.handDrawPosition = handDrawPosition;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setLinePosition(int linePosition) {
        this.linePosition = linePosition;
    }
    public void setNavHandDrawPolylineJson(String navHandDrawPolylineJson) {
        this.navHandDrawPolylineJson = navHandDrawPolylineJson;
    }
    public void setNavHandDrawPolylinePosition(int navHandDrawPolylinePosition) {
        this.navHandDrawPolylinePosition = navHandDrawPolylinePosition;
    }
    public void setNavigationJson(String navigationJson) {
        this.navigationJson = navigationJson;
    }
    public void setNavigationWayPointNowPositon(int navigationWayPointNowPositon) {
        this.navigationWayPointNowPositon = navigationWayPointNowPositon;
    }
    public void setRouteIDsJson(String routeIDsJson) {
        this.routeIDsJson = routeIDsJson;
    }
    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }
    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }
    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }
}
