/*
 * Model for one candidate driving route: the time text, an int distance, a routeId string, the
 * traffic light count and the points along the route. The nested LatLng is this file's own class,
 * not the map SDK's, so List<LatLng> here means NavDriveRouteEntity.LatLng. Each point adds a
 * name, an image, a navigation flag and a group index to its coordinates.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.List;

/**
 * 路线选择列表的一项：时间文字、距离（米）、算路 routeId、红绿灯数与路线上的点
 */
public class NavDriveRouteEntity {
    private String time;
    /**
     * The only field with a setter, so a caller can overwrite the distance after construction.
     */
    private int distance;
    private String routeId;
    private int trafficLightCount;
    private List<LatLng> routePoints;

    public NavDriveRouteEntity(String time, int distance, String routeId, int trafficLightCount, List<LatLng> routePoints) {
        this.time = time;
        this.distance = distance;
        this.routeId = routeId;
        this.trafficLightCount = trafficLightCount;
        this.routePoints = routePoints;
    }

    public String getTime() {
        return time;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getTrafficLightCount() {
        return trafficLightCount;
    }

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }

    /**
     * Shadows the map SDK's LatLng name within this file, so code that uses both types must
     * qualify one of them.
     */
    public static class LatLng {
        private double lat;
        private double lon;
        private String name;
        private String image;
        /**
         * Kept as an int flag rather than a boolean, the same form WayPointEntity uses.
         */
        private int isNavigation;
        private int groupIndex;

        public LatLng(double lat, double lon, String name, String image, int isNavigation, int groupIndex) {
            this.lat = lat;
            this.lon = lon;
            this.name = name;
            this.image = image;
            this.isNavigation = isNavigation;
            this.groupIndex = groupIndex;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getIsNavigation() {
            return isNavigation;
        }
    }
}
