/*
 * Gson target for a paged site search response. The envelope wraps a Result with the page's
 * SiteItem list, a hasNext flag and a NextQuery that carries the cursor site id and page size for
 * the next request. Each SiteItem holds position, distance, text, link data, tags and a
 * LatestMedia summary. Its extra field goes through SkyLiveSiteExtraDeserializer, because that
 * field may arrive as either a string or an object. Alternates on several keys accept differently
 * cased or spelled names.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点搜索响应实体。
 *
 * 部分字段通过 alternate 兼容大小写/驼峰不同的字段命名。
 */
public class SkyLiveSiteSearchEntity {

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
        /**
         * Cursor data for the next page, read together with hasNext; null when the key is absent.
         */
        private NextQuery nextQuery;
        /**
         * Primitive boolean, so a response without hasNext reads as false.
         */
        private boolean hasNext;
        /**
         * Null, not empty, when the list key is absent.
         */
        private ArrayList<SiteItem> list;

        public NextQuery getNextQuery() {
            return nextQuery;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public ArrayList<SiteItem> getList() {
            return list;
        }
    }

    public static class NextQuery {
        /**
         * Accepts cursorSiteId or CursorSiteId on input; output uses cursorSiteId.
         */
        @SerializedName(value = "cursorSiteId", alternate = {"CursorSiteId"})
        private String cursorSiteId;
        /**
         * Boxed, so it stays null when the server omits it.
         */
        private Integer pageSize;

        public String getCursorSiteId() {
            return cursorSiteId;
        }

        public Integer getPageSize() {
            return pageSize;
        }
    }

    public static class SiteItem {
        private String coverUrl;
        @SerializedName(value = "siteID", alternate = {"siteId"})
        private String siteID;
        /**
         * Filled from siteType, SiteType or seatType, whichever is read last if several appear,
         * and 0 when none is present.
         */
        @SerializedName(value = "siteType", alternate = {"SiteType", "seatType"})
        private int siteType;
        private String scenicSpotID;
        private String userID;
        /**
         * The numeric distance and its text form arrive as separate keys; nothing here derives one
         * from the other.
         */
        private double distance;
        private String distanceText;
        private double lon;
        private double lat;
        private String areaCode;
        private String name;
        private String description;
        /**
         * A string here becomes Extra.introText, and an object contributes only its tags array. A
         * blank string or any other JSON shape leaves the field null.
         */
        @JsonAdapter(SkyLiveSiteExtraDeserializer.class)
        private Extra extra;
        /**
         * Separate from the detail entity's MediaItem, and adds duration and sort fields.
         */
        private LatestMedia latestMedia;
        private String updateDateText;
        private String direction;
        private Integer linkType;
        private String linkUrl;
        private String location;
        private long updateTime;
        private long createTime;
        /**
         * Structured tag objects, kept apart from the plain strings in extra.tags.
         */
        private ArrayList<SkyLiveTagItem> tagList;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getSiteID() {
            return siteID;
        }

        public int getSiteType() {
            return siteType;
        }

        public String getUserID() {
            return userID;
        }

        public double getDistance() {
            return distance;
        }

        public String getDistanceText() {
            return distanceText;
        }

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public Extra getExtra() {
            return extra;
        }

        public LatestMedia getLatestMedia() {
            return latestMedia;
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

        public long getUpdateTime() {
            return updateTime;
        }

        public ArrayList<SkyLiveTagItem> getTagList() {
            return tagList;
        }

        public String getUpdateDateText() {
            return updateDateText;
        }

    }

    /**
     * The deserializer creates Extra with the no-arg constructor and fills it through these
     * setters. Each instance it returns has at most one of the two fields set: tags for object
     * input, or introText for string input.
     */
    public static class Extra {
        private String introText;
        private List<String> tags;

        public String getIntroText() {
            return introText;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setIntroText(String introText) {
            this.introText = introText;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }

    public static class LatestMedia {
        private String mediaID;
        private int mediaType;
        private String mediaUrl;
        private String coverUrl;
        private Integer width;
        private Integer height;
        /**
         * Boxed, so duration and sort stay null when absent, while captureTime is a primitive long
         * that reads 0.
         */
        private Integer duration;
        private long captureTime;
        private String captureTimeText;
        private Long fileSize;
        private String fileSizeText;
        private Integer sort;

        public String getMediaID() {
            return mediaID;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public Integer getWidth() {
            return width;
        }

        public Integer getHeight() {
            return height;
        }

        public long getCaptureTime() {
            return captureTime;
        }

        public String getCaptureTimeText() {
            return captureTimeText;
        }
    }
}
