/*
 * Gson target for a scenic-spot detail response. An envelope of ErrorCode, ErrorMessage, Version
 * and ServerTime wraps one Result. That Result holds the spot's ids, coordinates, text,
 * timestamps, link data and tag list. Fields are filled from JSON and only read back through
 * getters, since there are no setters or constructors. Several Result fields carry @SerializedName
 * alternates, so either spelling of a key fills the same field.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 景区详情响应实体。
 *
 * 部分字段通过 alternate 兼容大小写/驼峰不同的字段命名。
 */
public class SkyLiveScenicDetailEntity {

    /**
     * Primitive int, so a response without this key reads as 0, the same as an explicit 0.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private String Version;
    /**
     * Boxed Long, unlike the int code, so an absent ServerTime stays null; unboxing it without a
     * check throws NullPointerException.
     */
    private Long ServerTime;

    /**
     * Null when the JSON has no Result key or sends null, so check it before reading nested
     * fields.
     */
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

        private String scenicSpotID;
        /**
         * Output uses siteID, and input also accepts siteId; if both keys appear in one object,
         * the one read last wins.
         */
        @SerializedName(value = "siteID", alternate = {"siteId"})
        private String siteID;
        private String name;
        /**
         * Coordinates are primitive doubles that default to 0.0, so a spot at 0,0 cannot be told
         * apart from absent coordinates.
         */
        private double lat;
        private double lon;
        private String areaCode;
        private String coverUrl;
        private String description;
        private String intro;
        @SerializedName(value = "siteType", alternate = {"SiteType"})
        private int siteType;
        @SerializedName(value = "createTime", alternate = {"CreateTime"})
        private long createTime;
        @SerializedName(value = "updateTime", alternate = {"UpdateTime"})
        private long updateTime;
        @SerializedName(value = "updateDateText", alternate = {"UpdateDateText"})
        private String updateDateText;
        @SerializedName(value = "direction", alternate = {"Direction"})
        private String direction;
        /**
         * Boxed, so an absent linkType stays null, whereas siteType above falls back to 0.
         */
        private Integer linkType;
        private String linkUrl;
        private String location;
        /**
         * Each element is parsed with SkyLiveTagItem's own key alternates; the list is null, not
         * empty, when the key is absent.
         */
        private ArrayList<SkyLiveTagItem> tagList;

        public String getScenicSpotID() {
            return scenicSpotID;
        }

        public String getSiteID() {
            return siteID;
        }

        public String getName() {
            return name;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getIntro() {
            return intro;
        }

        public int getSiteType() {
            return siteType;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUpdateDateText() {
            return updateDateText;
        }

        public String getDirection() {
            return direction;
        }

        public Integer getLinkType() {
            return linkType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getLocation() {
            return location;
        }

        public ArrayList<SkyLiveTagItem> getTagList() {
            return tagList;
        }
    }
}
