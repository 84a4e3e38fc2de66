/*
 * Media entry whose JSON keys are PascalCase, mapped onto camelCase fields by @SerializedName. It
 * also has setters, so it can be filled by hand as well as by deserialization.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.annotations.SerializedName;

public class SkyLiveLiyouMediaItem {
    /**
     * No alternate names are listed, so a camelCase key such as mediaUrl is not read into this
     * field.
     */
    @SerializedName("MediaUrl")
    private String mediaUrl;
    @SerializedName("MediaType")
    private int mediaType;
    @SerializedName("Width")
    private int width;
    @SerializedName("Height")
    private int height;
    @SerializedName("FileSize")
    private long fileSize;
    /**
     * Every numeric field is a primitive, so a missing Duration, Sort, Width or Height reads 0
     * rather than null; fileSize is a long.
     */
    @SerializedName("Duration")
    private int duration;
    @SerializedName("Sort")
    private int sort;

    public int getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getHeight() {
        return height;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public int getSort() {
        return sort;
    }

    public int getWidth() {
        return width;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
