/*
 * Gson target for a paged list of a user's contributions. Result holds the page's ContributionItem
 * list, a hasNext flag, and a NextQuery whose cursorContributionId and pageSize describe the next
 * request. Each contribution carries the poster's name, nickname and avatar, the linked site id, a
 * position, text, capture times and a list of MediaItem entries. Each MediaItem carries its own
 * coordinates and location.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 用户站点（投稿）列表响应实体。
 */
public class SkyLiveUserSiteListEntity {

    /**
     * Primitive int, so 0 when the key is absent.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private String Version;
    private Long ServerTime;

    private Result Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public Result getResult() {
        return Result;
    }

    public static class Result {
        private NextQuery nextQuery;
        /**
         * Primitive, so false when the response has no hasNext key.
         */
        private boolean hasNext;
        /**
         * Null, not empty, when the list key is absent.
         */
        private ArrayList<ContributionItem> list;

        public NextQuery getNextQuery() {
            return nextQuery;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public ArrayList<ContributionItem> getList() {
            return list;
        }
    }

    public static class NextQuery {
        /**
         * Accepts cursorContributionId or CursorContributionId on input; output uses
         * cursorContributionId.
         */
        @SerializedName(value = "cursorContributionId", alternate = {"CursorContributionId"})
        private String cursorContributionId;
        private Integer pageSize;

        public String getCursorContributionId() {
            return cursorContributionId;
        }

        public Integer getPageSize() {
            return pageSize;
        }
    }

    public static class ContributionItem {
        /**
         * Filled from contributionID or contributionId, whichever is read last if both appear.
         */
        @SerializedName(value = "contributionID", alternate = {"contributionId"})
        private String contributionID;
        private String userID;

        private String name;
        private String nickName;
        private String headPortrait;

        /**
         * Accepts siteID or siteId, the same pairing as the search and scenic entities.
         */
        @SerializedName(value = "siteID", alternate = {"siteId"})
        private String siteID;

        /**
         * Contribution-level position, held apart from the lat, lon and location that each
         * MediaItem carries.
         */
        private double lat;
        private double lon;
        private String location;

        private String content;
        private String captureTimeText;
        private ArrayList<MediaItem> mediaList;

        /**
         * Primitive longs that read 0 when absent; the item exposes only captureTimeText through a
         * getter.
         */
        private long captureTime;
        private long createTime;

        public String getContributionID() {
            return contributionID;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getLocation() {
            return location;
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
        private String coverUrl;
        private Integer width;
        private Integer height;
        private double lat;
        private double lon;
        private String location;

        /**
         * Boxed, so duration and fileSize stay null when absent, while captureTime is a primitive
         * long that reads 0.
         */
        private Integer duration;
        private long captureTime;
        private String captureTimeText;
        private Long fileSize;
        private Integer sort;

        public String getCaptureTimeText() {
            return captureTimeText;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getLocation() {
            return location;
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

        public int getMediaType() {
            return mediaType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        /**
         * Boxed Integer, null when the server omits sort, so unbox with a check.
         */
        public Integer getSort() {
            return sort;
        }
    }
}
