/*
 * Holds one official detail entry: an update time, an optional capture-time text and a list of
 * Media entries, each a URL with size and dimensions kept as strings. Every constructor and the
 * list setter leave mediaList non-null, so callers can iterate getMediaList() without a null
 * check. A supplied list is stored as given, not copied. Both the outer class and Media implement
 * Serializable, so the whole entry, list included, can be serialized together.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SkyInRealLifeOfficialDetailItem implements Serializable {
    private long updateTime;
    private String captureTimeText;
    private List<Media> mediaList = new ArrayList<>();

    public SkyInRealLifeOfficialDetailItem() {
    }

    public SkyInRealLifeOfficialDetailItem(long updateTime, String captureTimeText, List<Media> mediaList) {
        this.updateTime = updateTime;
        this.captureTimeText = captureTimeText;
        // A null list keeps the empty ArrayList from the field initializer instead of overwriting
        // it.
        if (mediaList != null) {
            this.mediaList = mediaList;
        }
    }

    public SkyInRealLifeOfficialDetailItem(long updateTime, List<Media> mediaList) {
        this(updateTime, null, mediaList);
    }

    /**
     * Wraps a single image URL in a one-element list; that Media has only its url set, and
     * captureTimeText stays null.
     */
    public SkyInRealLifeOfficialDetailItem(String imageUrl, long updateTime) {
        this.updateTime = updateTime;
        Media media = new Media();
        media.setUrl(imageUrl);
        this.mediaList.add(media);
    }

    public String getCaptureTimeText() {
        return captureTimeText;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCaptureTimeText(String captureTimeText) {
        this.captureTimeText = captureTimeText;
    }

    public void setMediaList(List<Media> mediaList) {
        // Null becomes a fresh empty list, keeping the same non-null rule as the constructors.
        this.mediaList = mediaList != null ? mediaList : new ArrayList<>();
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public static class Media implements Serializable {
        private String height;
        private String size;
        private String url;
        private String width;

        public String getHeight() {
            return height;
        }

        public String getSize() {
            return size;
        }

        public String getUrl() {
            return url;
        }

        public String getWidth() {
            return width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
