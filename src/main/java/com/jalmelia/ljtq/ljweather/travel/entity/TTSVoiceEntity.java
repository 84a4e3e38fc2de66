/*
 * Read-only record of one spoken alert, fixed at construction. It holds an id, the spoken text, a
 * name, an int range, an image, a type string, a long expiry and a position. There are no setters,
 * so nothing changes after construction.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

/**
 * 待播报的路况预警：播报范围 range（米）内、expires 之前播报 content
 */
public class TTSVoiceEntity {
    private long id;
    private String content;
    private String name;
    private int range;
    private String image;
    private String type;
    private long expires;
    /**
     * The constructor takes longitude before latitude, the reverse of
     * HardLineNavigationEntity.Point and NavDriveRouteEntity.LatLng, so argument order matters
     * when building one.
     */
    private double longitude;
    private double latitude;

    public TTSVoiceEntity(long id, String content, String name, int range, String image, String type, long expires, double longitude, double latitude) {
        this.id = id;
        this.content = content;
        this.name = name;
        this.range = range;
        this.image = image;
        this.type = type;
        this.expires = expires;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getRange() {
        return range;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public long getExpires() {
        return expires;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
