/*
 * Gson-shaped response for a banner list: an error code and message, a version and server time,
 * and banner items held in a top-level list and in a nested Result. Each BannerItem carries a
 * title, content, link and image with size, a sort order, start and end times and a free-form
 * extra string. Extra separately models a site id, a tag and a site type. BannerItem and Extra
 * have no setters, so their values come only from deserialization.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SkyLiveBannerEntity {
    private int ErrorCode;
    private String ErrorMessage;
    private String Version;
    private Long ServerTime;
    private ArrayList<BannerItem> list;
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

    // The list may arrive nested in Result or at the top level.
    public ArrayList<BannerItem> resolveList() {
        // Here Result names the field, not the nested type, because a variable obscures a type of
        // the same name; the null check guards the instance call. A non-null but empty nested list
        // wins over a populated top-level list.
        if (Result != null && Result.getList() != null) {
            return Result.getList();
        }
        return list;
    }

    public static class Result {
        private ArrayList<BannerItem> list;

        public ArrayList<BannerItem> getList() {
            return list;
        }
    }

    public static class BannerItem {
        private long bannerID;
        private String title;
        private String content;
        private int sort;
        private int intos;
        private long startTime;
        private String url;
        private String imgUrl;
        private long endTime;
        private int imgWidth;
        private int imgHeight;
        private long activitiesID;
        private String extra;

        public long getActivitiesID() {
            return activitiesID;
        }

        public long getBannerID() {
            return bannerID;
        }

        public String getContent() {
            return content;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getExtra() {
            return extra;
        }

        public int getImgHeight() {
            return imgHeight;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getImgWidth() {
            return imgWidth;
        }

        public int getIntos() {
            return intos;
        }

        public int getSort() {
            return sort;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Extra {
        /**
         * Reads either siteId or siteID from JSON; it is written back as siteId.
         */
        @SerializedName(value = "siteId", alternate = {"siteID"})
        private String siteId;
        private String tag;
        private int siteType;

        public String getSiteId() {
            return siteId;
        }

        public int getSiteType() {
            return siteType;
        }

        public String getTag() {
            return tag;
        }
    }
}
