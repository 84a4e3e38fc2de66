/*
 * Carries deployment settings from a network response: a url, version strings, width and height
 * kept as strings, and integer flags and counts. With Gson, each field's spelling is its JSON key
 * unless a @SerializedName annotation gives one. Every member is a plain getter or setter with no
 * checks.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用于描述网络端返回的部署信息
 */
public class IsDeployEntity {

    private String url;
    private String Cloud_Version;
    private String YWC_Version;
    private String ZW_Version;
    /**
     * Width and height are strings, so a caller needing numbers must parse them and handle empty
     * or non-numeric text itself.
     */
    private String width;
    private String height;
    /**
     * Primitive int fields read 0 when their key is absent, so a missing value cannot be told
     * apart from an explicit 0.
     */
    private int quota;
    private int isDeploy;
    private int Show318Entrance;
    /**
     * Maps the capitalised key SkyLiveArea onto the lower-case field; the list stays null when the
     * key is missing.
     */
    @SerializedName("SkyLiveArea")
    private List<Integer> skyLiveArea;
    private int EnableAD;
    private int ShowAuroraAE;
    /**
     * The annotation repeats the field name, so the key is unchanged, but it keeps that key if the
     * field is renamed.
     */
    @SerializedName("QueryMinCount")
    private int QueryMinCount;
    @SerializedName("QueryPending")
    private int QueryPending;
    private int addressReserved ;
    /**
     * Starts at 0 and keeps it when the response has no weatherType key.
     */
    private int weatherType=0 ;

    public int getAddressReserved() {
        return addressReserved;
    }

    public String getCloud_Version() {
        return Cloud_Version;
    }

    public int getEnableAD() {
        return EnableAD;
    }

    public String getHeight() {
        return height;
    }

    public int getIsDeploy() {
        return isDeploy;
    }

    public int getQueryMinCount() {
        return QueryMinCount;
    }

    public int getQueryPending() {
        return QueryPending;
    }

    public int getQuota() {
        return quota;
    }

    public int getShow318Entrance() {
        return Show318Entrance;
    }

    public int getShowAuroraAE() {
        return ShowAuroraAE;
    }

    public List<Integer> getSkyLiveArea() {
        return skyLiveArea;
    }

    public String getUrl() {
        return url;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public String getWidth() {
        return width;
    }

    public String getYWC_Version() {
        return YWC_Version;
    }

    public String getZW_Version() {
        return ZW_Version;
    }

    public void setAddressReserved(int addressReserved) {
        this.addressReserved = addressReserved;
    }

    public void setCloud_Version(String cloud_Version) {
        Cloud_Version = cloud_Version;
    }

    public void setEnableAD(int enableAD) {
        EnableAD = enableAD;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setIsDeploy(int isDeploy) {
        this.isDeploy = isDeploy;
    }

    public void setQueryMinCount(int queryMinCount) {
        QueryMinCount = queryMinCount;
    }

    public void setQueryPending(int queryPending) {
        QueryPending = queryPending;
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public void setShow318Entrance(int show318Entrance) {
        Show318Entrance = show318Entrance;
    }

    public void setShowAuroraAE(int showAuroraAE) {
        ShowAuroraAE = showAuroraAE;
    }

    public void setSkyLiveArea(List<Integer> skyLiveArea) {
        this.skyLiveArea = skyLiveArea;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setYWC_Version(String YWC_Version) {
        this.YWC_Version = YWC_Version;
    }

    public void setZW_Version(String ZW_Version) {
        this.ZW_Version = ZW_Version;
    }
}
