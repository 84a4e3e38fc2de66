/*
 * Plain Serializable bean of post fields with getters and setters. Numeric fields default to 0 and
 * the others to null until set. Java serialization writes every field, including the tags list, so
 * any list placed here must itself be serializable for the entity to be passed between screens.
 */
package com.jalmelia.ljtq.ljweather.share.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 发布页填写的帖子内容，随 "publish_entity" 交给上传方（最新页）
 */
public class PublishEntity implements Serializable {
    private String cameraStandName;
    /**
     * An int, so a type that was never set reads as 0.
     */
    private int sharingType;
    private String content;
    private String areaCode;
    private String shootingLocation;
    /**
     * Coordinates are kept as text; no parsing or range check happens here.
     */
    private String lon;
    private String lat;
    private String shootingTime;
    private String attribute;
    /**
     * A long that reads as 0 when never set.
     */
    private long seatID;
    private String locationDescribe;
    private String title;
    /**
     * tagList is a single string and tags is a list; they are stored independently, and nothing
     * here keeps them in step.
     */
    private String tagList;
    private String equipment;
    private String matchId;
    private String groupId;
    private List<String> tags;

    public String getCameraStandName() {
        return cameraStandName;
    }

    public void setCameraStandName(String cameraStandName) {
        this.cameraStandName = cameraStandName;
    }

    public int getSharingType() {
        return sharingType;
    }

    public void setSharingType(int sharingType) {
        this.sharingType = sharingType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getShootingLocation() {
        return shootingLocation;
    }

    public void setShootingLocation(String shootingLocation) {
        this.shootingLocation = shootingLocation;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getShootingTime() {
        return shootingTime;
    }

    public void setShootingTime(String shootingTime) {
        this.shootingTime = shootingTime;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public long getSeatID() {
        return seatID;
    }

    public void setSeatID(long seatID) {
        this.seatID = seatID;
    }

    /**
     * This class has no setter for locationDescribe or title, so on a bean built here both getters
     * return null.
     */
    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getTitle() {
        return title;
    }

    public String getTagList() {
        return tagList;
    }

    public void setTagList(String tagList) {
        this.tagList = tagList;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
