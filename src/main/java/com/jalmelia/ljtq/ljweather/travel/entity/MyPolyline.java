/*
 * Mutable wrapper around a list of Tencent map LatLng points. The no-argument constructor and
 * setter allow bean-style filling, and the list is kept by reference, not copied.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.util.List;

/**
 * 导航界面手绘线的点，以 fastjson 存入导航历史
 */
public class MyPolyline {
    private List<LatLng> points;

    public MyPolyline() {
    }

    public MyPolyline(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }
}
