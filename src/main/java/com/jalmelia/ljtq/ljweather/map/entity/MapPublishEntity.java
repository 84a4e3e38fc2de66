package com.jalmelia.ljtq.ljweather.map.entity;

/**
 * A point published to the map page: who, what kind ("0" = picture), where and the first picture's
 * URL; sent to the page as JSON.
 */
public class MapPublishEntity {

    private String id;
    private String type;
    private String lat;
    private String lon;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
