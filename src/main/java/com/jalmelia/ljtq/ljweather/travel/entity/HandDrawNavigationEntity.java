/*
 * Mutable bean holding one route segment's start, end and intermediate coordinates as Tencent map
 * LatLng values. The empty constructor and setters allow field-by-field filling, while the
 * three-argument constructor sets everything at once.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import java.util.ArrayList;

/**
 * 一段手绘/硬线路线的导航参数：起点、终点与途经点；无起点的段沿手绘线播放。以 fastjson 存入导航历史
 */
public class HandDrawNavigationEntity {
    private LatLng start;
    private LatLng end;
    /**
     * Stored as the given ArrayList, not copied, so later edits made by the caller change this
     * segment.
     */
    private ArrayList<LatLng> middle;

    public HandDrawNavigationEntity() {
    }

    public HandDrawNavigationEntity(LatLng start, LatLng end, ArrayList<LatLng> middle) {
        this.start = start;
        this.end = end;
        this.middle = middle;
    }

    public LatLng getStart() {
        return start;
    }

    public void setStart(LatLng start) {
        this.start = start;
    }

    public LatLng getEnd() {
        return end;
    }

    public void setEnd(LatLng end) {
        this.end = end;
    }

    public ArrayList<LatLng> getMiddle() {
        return middle;
    }

    public void setMiddle(ArrayList<LatLng> middle) {
        this.middle = middle;
    }
}
