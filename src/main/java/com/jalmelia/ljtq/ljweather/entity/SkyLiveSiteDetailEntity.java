/*
 * Gson target for one site's detail response. The usual error, version and time envelope wraps a
 * Result with the site's date, scene text, description and direction, its latest media item, a
 * flat media list and media grouped by capture time. MediaItem is shared by latestMedia, the flat
 * list and each MediaGroup, so one shape parses all three. Alternates on several Result fields let
 * capitalised keys fill the same fields.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 站点详情响应实体。
 */
public class SkyLiveSiteDetailEntity {

    private int ErrorCode;
    private String ErrorMessage;
    private String Version;
    private Long ServerTime;

    private Result Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Result getResult() {
        return Result;
    }

    public Long getServerTime() {
        return ServerTime;
    }

    public String getVersion() {
        return Version;
    }

    public static class Result {
        private String date;
        /**
         * Three input keys feed this one field: shootingSenery, ShootingSenery and
         * shootingScenery. Output uses shootingSenery, and when several keys are present the last
         * one parsed wins.
         */
        @SerializedName(value = "shootingSenery", alternate = {"ShootingSenery", "shootingScenery"})
        private String shootingSenery;
        @SerializedName(value = "description", alternate = {"Description"})
        private String description;
        @SerializedName(value = "direction", alternate = {"Direction"})
        private String direction;
        @SerializedName(value = "latestMedia", alternate = {"LatestMedia"})
        private MediaItem latestMedia;
        private ArrayList<MediaItem> mediaList;
        /**
         * Each group has its own capture time, text label and nested list of the same MediaItem
         * type.
         */
        private ArrayList<MediaGroup> groups;

        public String getDate() {
            return date;
        }

        public String getShootingSenery() {
            return shootingSenery;
        }

        public String getDescription() {
            return description;
        }

        public String getDirection() {
            return direction;
        }

        public MediaItem getLatestMedia() {
            return latestMedia;
        }

        public ArrayList<MediaItem> getMediaList() {
            return mediaList;
        }

        public ArrayList<MediaGroup> getGroups() {
            return groups;
        }
    }

    public static class MediaGroup {
        /**
         * Primitive long, 0 when absent, kept next to a preformatted text form that is not derived
         * from it here.
         */
        private long captureTime;
        private String captureTimeText;
        private ArrayList<MediaItem> mediaList;

        public long getCaptureTime() {
            return captureTime;
        }

        public String getCaptureTimeText() {
            return captureTimeText;
        }

        public ArrayList<MediaItem> getMediaList() {
            return mediaList;
        }
    }

    public static class MediaItem {
        private String mediaID;
        private int mediaType;
        private String mediaUrl;
        /**
         * Width and height are boxed, so a missing dimension stays null instead of becoming 0;
         * check before unboxing.
         */
        private Integer width;
        private Integer height;
        private String coverUrl;
        /**
         * Primitive long that reads 0 when absent, while fileSize below is a boxed Long that stays
         * null.
         */
        private long captureTime;
        private String captureTimeText;
        private Long fileSize;
        private String fileSizeText;

        public String getMediaID() {
            return mediaID;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public Integer getWidth() {
            return width;
        }

        public Integer getHeight() {
            return height;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getCaptureTime() {
            return captureTime;
        }

        public String getCaptureTimeText() {
            return captureTimeText;
        }

        public Long getFileSize() {
            return fileSize;
        }

        public String getFileSizeText() {
            return fileSizeText;
        }
    }
}
