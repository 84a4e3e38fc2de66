/*
 * Gson-shaped response for a page of shared posts: error fields plus a Result holding the list, a
 * hasNext flag, and a NextQuery with a cursor share id, sort type and page size. Each ShareItem
 * carries the poster, text, place, coordinates and distance, a cover URL, and a LatestMedia entry
 * that describes one media item with its own cover and dimensions.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SkyLiveLiyouShareSearchEntity {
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

    public static class Result {
        private ArrayList<ShareItem> list;
        /**
         * hasNext is a primitive boolean, so a response without it reads false; list and nextQuery
         * stay null when absent.
         */
        private boolean hasNext;
        private NextQuery nextQuery;

        public ArrayList<ShareItem> getList() {
            return list;
        }

        public NextQuery getNextQuery() {
            return nextQuery;
        }

        public boolean isHasNext() {
            return hasNext;
        }
    }

    public static class ShareItem {
        /**
         * Accepts shareID or shareId on read, like the detail response.
         */
        @SerializedName(value = "shareID", alternate = {"shareId"})
        private String shareID;
        private String userID;
        private String headPortrait;
        private String nickName;
        private long captureTime;
        private String captureTimeText;
        private long createTime;
        private String createTimeText;
        private String content;
        private String location;
        private String areaCode;
        /**
         * lon and lat default to 0.0 when absent; distance and distanceText are stored separately
         * and have no getters here.
         */
        private double lon;
        private double lat;
        /**
         * The item's coverUrl and latestMedia.getCoverUrl() are separate values; nothing here
         * chooses between them.
         */
        private String coverUrl;
        private LatestMedia latestMedia;
        private double distance;
        private String distanceText;

        public long getCaptureTime() {
            return captureTime;
        }

        public String getContent() {
            return content;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public double getLat() {
            return lat;
        }

        public LatestMedia getLatestMedia() {
            return latestMedia;
        }

        public String getLocation() {
            return location;
        }

        public double getLon() {
            return lon;
        }

        public String getNickName() {
            return nickName;
        }

        public String getShareID() {
            return shareID;
        }
    }

    public static class LatestMedia {
        private String mediaID;
        private String mediaUrl;
        private int mediaType;
        private String coverUrl;
        /**
         * Boxed fields stay null when absent, and getWidth and getHeight return these Integers as
         * is, so unboxing a missing one into an int throws NullPointerException.
         */
        private Integer width;
        private Integer height;
        private Long fileSize;
        private Integer duration;
        private long captureTime;
        private String captureTimeText;
        private Integer sort;

        public long getCaptureTime() {
            return captureTime;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public Integer getHeight() {
            return height;
        }

        /**
         * mediaType is a primitive code and reads 0 when absent.
         */
        public int getMediaType() {
            return mediaType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public Integer getWidth() {
            return width;
        }
    }

    public static class NextQuery {
        /**
         * Reads cursorShareId or CursorShareId; sortType and pageSize are boxed and stay null when
         * absent.
         */
        @SerializedName(value = "cursorShareId", alternate = {"CursorShareId"})
        private String cursorShareId;
        private Integer sortType;
        private Integer pageSize;

        public String getCursorShareId() {
            return cursorShareId;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public Integer getSortType() {
            return sortType;
        }
    }
}
