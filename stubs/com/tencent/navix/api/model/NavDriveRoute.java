// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: one planned route.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class NavDriveRoute {
    private final String routeId;
    /** metres */
    private final int distance;
    /** minutes */
    private final int time;
    private final int trafficLightCount;
    private final List<LatLng> routePoints;

    public NavDriveRoute(String routeId, int distance, int time, int trafficLightCount, List<LatLng> routePoints) {
        this.routeId = routeId;
        this.distance = distance;
        this.time = time;
        this.trafficLightCount = trafficLightCount;
        this.routePoints = routePoints;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getDistance() {
        return distance;
    }

    public int getTime() {
        return time;
    }

    public int getTrafficLightCount() {
        return trafficLightCount;
    }

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }
}
