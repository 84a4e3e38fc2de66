/*
 * Holds one media entry, image or video, with uploader name and avatar, place, shoot time,
 * coordinates, string dimensions and an optional cover. getDisplayCoverUrl picks the image to show
 * for the entry, and asks SkyLiveVideoUrlHelper for a cover only when the entry is a video with no
 * cover of its own.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.jalmelia.ljtq.ljweather.utils.SkyLiveVideoUrlHelper;

public class SkyInRealLifeSupplementItem {
    /**
     * mediaType uses these two codes; an unset mediaType is 0, so it counts as MEDIA_IMAGE.
     */
    public static final int MEDIA_IMAGE = 0;
    public static final int MEDIA_VIDEO = 1;

    private String mediaUrl;
    /**
     * Holds MEDIA_IMAGE or MEDIA_VIDEO by convention; setMediaType does not reject other values.
     */
    private int mediaType;
    private String location;
    private String shootTime;
    private String userName;
    private String userAvatar;
    private double lat;
    private double lon;
    private String width;
    private String height;
    private String coverUrl;

    public String getCoverUrl() {
        return coverUrl;
    }

    // Videos prefer an explicit cover, then one derived from the media URL; otherwise the media URL itself.
    public String getDisplayCoverUrl() {
        // Any type other than MEDIA_VIDEO, including an unknown code such as 2, returns mediaUrl
        // unchanged, even when coverUrl is set.
        if (mediaType != MEDIA_VIDEO) {
            return mediaUrl;
        }
        // An empty coverUrl counts as absent. For example, a video with coverUrl "" and a
        // derivable cover returns the derived URL.
        if (coverUrl != null && !coverUrl.isEmpty()) {
            return coverUrl;
        }
        // The helper's result is tested with isEmpty(), so this step needs a non-null string back
        // from it.
        String derivedCoverUrl = SkyLiveVideoUrlHelper.resolveCoverUrl(mediaUrl);
        if (!derivedCoverUrl.isEmpty()) {
            return derivedCoverUrl;
        }
        return SkyLiveVideoUrlHelper.isPlayableVideoUrl(mediaUrl) ? mediaUrl : mediaUrl;
    }

    public String getHeight() {
        return height;
    }

    public double getLat() {
        return lat;
    }

    public String getLocation() {
        return location;
    }

    public double getLon() {
        return lon;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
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

    public String getWidth() {
        return width;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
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

    public void setWidth(String width) {
        this.width = width;
    }
}
