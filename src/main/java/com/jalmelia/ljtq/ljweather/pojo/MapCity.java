package com.jalmelia.ljtq.ljweather.pojo;

import com.amap.api.maps.model.LatLng;

/**
 * A place found on the map or by search: name, area (address), distance text ("120m"), position
 * and its city code.
 */
public class MapCity {

    private String name;
    private String area;
    private String distance;
    private LatLng latLng;
    private String code;

    public MapCity(String name, String area, String distance, LatLng latLng, String code) {
        this.name = name;
        this.area = area;
        this.distance = distance;
        this.latLng = latLng;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getDistance() {
        return distance;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getCode() {
        return code;
    }

    public void setCityCode(String code) {
        this.code = code;
    }
}
