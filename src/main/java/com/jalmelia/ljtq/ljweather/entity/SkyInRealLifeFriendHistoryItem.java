/*
 * Holds one summary entry for a shared photo: a share id, image URL, author name and avatar,
 * location text, and like and accurate counts. Fields are private with plain getters and setters.
 * The counts default to 0 and the strings to null until set.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class SkyInRealLifeFriendHistoryItem {
    /**
     * shareId is a String; nothing here validates its format or checks it for duplicates.
     */
    private String shareId;
    private String imageUrl;
    private String userName;
    private String userAvatar;
    private String location;
    private int likeCount;
    private int accurateCount;

    public int getAccurateCount() {
        return accurateCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLocation() {
        return location;
    }

    public String getShareId() {
        return shareId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccurateCount(int accurateCount) {
        this.accurateCount = accurateCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
