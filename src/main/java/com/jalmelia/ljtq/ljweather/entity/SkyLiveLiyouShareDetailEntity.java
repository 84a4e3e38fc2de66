/*
 * Gson-shaped response for one shared post's detail. Besides the error fields, its Result carries
 * the poster's identity, text, location and area code, capture and creation times as both number
 * and text, like state and count with the likers, and accuracy-report counters. Media entries and
 * likers are nested classes, and many of their fields have no getter, so they are only filled by
 * deserialization.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SkyLiveLiyouShareDetailEntity {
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
        /**
         * Accepts shareID or shareId on read.
         */
        @SerializedName(value = "shareID", alternate = {"shareId"})
        private String shareID;
        private String userID;
        private String headPortrait;
        private String nickName;
        private String content;
        /**
         * mediaList and supportUsers stay null when the payload omits them, since nothing
         * initialises them.
         */
        private ArrayList<MediaItem> mediaList;
        private String location;
        private String areaCode;
        private long captureTime;
        private String captureTimeText;
        private long createTime;
        private String createTimeText;
        /**
         * Gson keys these on the field names isSupport and isReportAccuracy; the getters reuse
         * those same names as is-methods.
         */
        private boolean isSupport;
        private int supportNum;
        private ArrayList<SupportUser> supportUsers;
        private boolean isReportAccuracy;
        /**
         * myAccurateType is an int code exposed by getMyAccurateType; accurateCount and
         * inaccurateCount have no getter here.
         */
        private int myAccurateType;
        private int accurateCount;
        private int inaccurateCount;

        public long getCaptureTime() {
            return captureTime;
        }

        public String getCaptureTimeText() {
            return captureTimeText;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCreateTimeText() {
            return createTimeText;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getLocation() {
            return location;
        }

        public ArrayList<MediaItem> getMediaList() {
            return mediaList;
        }

        public int getMyAccurateType() {
            return myAccurateType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getShareID() {
            return shareID;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public ArrayList<SupportUser> getSupportUsers() {
            return supportUsers;
        }

        public boolean isReportAccuracy() {
            return isReportAccuracy;
        }

        public boolean isSupport() {
            return isSupport;
        }
    }

    public static class MediaItem {
        private String mediaID;
        private String mediaUrl;
        private int mediaType;
        private String coverUrl;
        /**
         * Boxed types keep a missing width, height, size, duration or sort as null, distinct from
         * 0; mediaType and captureTime are primitives and default to 0.
         */
        private Integer width;
        private Integer height;
        private Long fileSize;
        private String fileSizeText;
        private Integer duration;
        private long captureTime;
        private String captureTimeText;
        private Integer sort;

        public String getCoverUrl() {
            return coverUrl;
        }

        /**
         * Returns the raw int code; this class defines no constants for it.
         */
        public int getMediaType() {
            return mediaType;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }
    }

    public static class SupportUser {
        private String userID;
        /**
         * Name and avatar are read in either camelCase or PascalCase; userID has no alternate and
         * no getter.
         */
        @SerializedName(value = "headPortrait", alternate = {"HeadPortrait"})
        private String headPortrait;
        @SerializedName(value = "nickName", alternate = {"NickName"})
        private String nickName;

        public String getHeadPortrait() {
            return headPortrait;
        }
    }
}
