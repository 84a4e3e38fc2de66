/*
 * Plain bean for one sample photo listed in a scenery detail: image URL and height, shoot time and
 * place as text, the posting user's name and avatar, a like count and coordinates. It has no
 * logic; each field is read and written only through its own getter and setter.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class SkyInRealLifeSampleItem {
    private String imageUrl;
    /**
     * Height is an int with no range check; an item never given one reads 0.
     */
    private int imageHeightDp;
    private String shootTime;
    private String locationText;
    private String userName;
    private String userAvatar;
    private int likeCount;
    /**
     * lon and lat are primitives, so an item never given coordinates reports 0.0, 0.0 rather than
     * a missing value.
     */
    private double lon;
    private double lat;

    public int getImageHeightDp() {
        return imageHeightDp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getLat() {
        return lat;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLocationText() {
        return locationText;
    }

    public double getLon() {
        return lon;
    }

    public String getShootTime() {
        return shootTime;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setImageHeightDp(int imageHeightDp) {
        this.imageHeightDp = imageHeightDp;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setShootTime(String shootTime) {
        this.shootTime = shootTime;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
