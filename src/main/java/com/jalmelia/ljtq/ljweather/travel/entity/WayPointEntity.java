/*
 * Mutable model of one navigation waypoint. It holds a Tencent map coordinate, a display name,
 * distance text, an image, a passed flag, an int navigation flag and an int group level. Every
 * field has a getter and a setter, so a point can be built whole or filled in field by field.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * 导航中的途经点；level 为分组序号，isNavigation 为 0 的点不参与导航。以 fastjson 存入导航历史，故有空构造与 setter
 */
public class WayPointEntity {
    private LatLng latLng;
    private String name;
    /**
     * Held as display text rather than a number, unlike the int distance in NavDriveRouteEntity.
     */
    private String distance;
    private String image;
    /**
     * Whether the point has been passed. It can be set, so one instance can be updated in place.
     */
    private boolean pass;
    /**
     * An int rather than a boolean, matching isNavigation in NavDriveRouteEntity.LatLng.
     */
    private int isNavigation;
    private int level;

    public WayPointEntity() {
    }

    public WayPointEntity(LatLng latLng, String name, String distance, String image, boolean pass, int isNavigation, int level) {
        this.latLng = latLng;
        this.name = name;
        this.distance = distance;
        this.image = image;
        this.pass = pass;
        this.isNavigation = isNavigation;
        this.level = level;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public int getIsNavigation() {
        return isNavigation;
    }

    public void setIsNavigation(int isNavigation) {
        this.isNavigation = isNavigation;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
