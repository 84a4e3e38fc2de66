/*
 * Mutable holder that pairs a place name with a map coordinate. The no-argument constructor and
 * the setters let a point be created first and filled in later.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * 路线规划中的一个途经点：名称与坐标，空白项二者皆空
 */
public class ApproachPointEntity {
    private String name;
    /**
     * Null after the no-argument constructor until setLatLng is called.
     */
    private LatLng latLng;

    public ApproachPointEntity() {
    }

    public ApproachPointEntity(String name, LatLng latLng) {
        this.name = name;
        this.latLng = latLng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
