/*
 * Gson-shaped response for display tags: an error code and message plus a Result wrapping the tag
 * list. Each tag has an id, a name, a sort order, an image and a type id.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SkyLiveDisplayTagsEntity {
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

    /**
     * Unlike the banner response, there is no top-level fallback: a missing Result or list yields
     * null, so callers must null-check. An empty list is returned as is.
     */
    public ArrayList<TagItem> resolveList() {
        if (Result != null && Result.getList() != null) {
            return Result.getList();
        }
        return null;
    }

    public static class Result {
        private ArrayList<TagItem> list;

        public ArrayList<TagItem> getList() {
            return list;
        }
    }

    public static class TagItem {
        /**
         * Each annotated field reads any of its listed key spellings and is written under the
         * value name; if a payload holds two spellings, the value Gson reads last is kept.
         */
        @SerializedName(value = "tagID", alternate = {"tagId", "TagID"})
        private String tagID;
        private String name;
        private int sort;
        @SerializedName(value = "img", alternate = {"Img", "icon", "Icon"})
        private String img;
        @SerializedName(value = "tagTypeID", alternate = {"tagTypeId", "TagTypeID"})
        private String tagTypeID;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public String getTagID() {
            return tagID;
        }

        public String getTagTypeID() {
            return tagTypeID;
        }
    }
}
