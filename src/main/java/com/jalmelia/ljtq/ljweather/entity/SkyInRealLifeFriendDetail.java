/*
 * Holds the data for one shared photo detail: image URL and caption, author name and avatar,
 * publish and shoot time texts, shoot location, like count, accuracy state, and a list of
 * supporter avatar URLs. It is a plain mutable holder: setters store values as given, and getters
 * return them without copying or checks.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;
import java.util.List;

public class SkyInRealLifeFriendDetail {
    private String imageUrl;
    private String caption;
    /**
     * myAccurateType is an int code with no meaning assigned in this class; it is stored and
     * returned as is and defaults to 0.
     */
    private int myAccurateType;
    private boolean reportAccuracy;
    private boolean supported;
    private int likeCount;
    private String userName;
    private String userAvatar;
    private String publishTimeText;
    private String shootTime;
    private String shootLocation;
    /**
     * Starts as an empty ArrayList, so getSupportAvatarUrls returns a non-null list unless
     * setSupportAvatarUrls is later given null.
     */
    private List<String> supportAvatarUrls = new ArrayList<>();

    public String getCaption() {
        return caption;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getMyAccurateType() {
        return myAccurateType;
    }

    public String getPublishTimeText() {
        return publishTimeText;
    }

    public String getShootLocation() {
        return shootLocation;
    }

    public String getShootTime() {
        return shootTime;
    }

    /**
     * Returns the stored list itself, so a caller adding to it changes this object's contents.
     */
    public List<String> getSupportAvatarUrls() {
        return supportAvatarUrls;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isReportAccuracy() {
        return reportAccuracy;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setMyAccurateType(int myAccurateType) {
        this.myAccurateType = myAccurateType;
    }

    public void setPublishTimeText(String publishTimeText) {
        this.publishTimeText = publishTimeText;
    }

    public void setReportAccuracy(boolean reportAccuracy) {
        this.reportAccuracy = reportAccuracy;
    }

    public void setShootLocation(String shootLocation) {
        this.shootLocation = shootLocation;
    }

    public void setShootTime(String shootTime) {
        this.shootTime = shootTime;
    }

    /**
     * Keeps the caller's list reference rather than copying it, and accepts null, which replaces
     * the empty default.
     */
    public void setSupportAvatarUrls(List<String> supportAvatarUrls) {
        this.supportAvatarUrls = supportAvatarUrls;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
