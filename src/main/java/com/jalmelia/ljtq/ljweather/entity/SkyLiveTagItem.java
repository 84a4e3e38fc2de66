/*
 * Gson target for one tag with an id, a tag type id, a name, a sort order and a state. Each id
 * field accepts three key spellings, so camel, capitalised and lower-case-d variants all fill the
 * same long.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.google.gson.annotations.SerializedName;

public class SkyLiveTagItem {
    /**
     * Primitive long, 0 when none of tagID, TagID or tagId is present.
     */
    @SerializedName(value = "tagID", alternate = {"TagID", "tagId"})
    private long tagID;
    @SerializedName(value = "tagTypeID", alternate = {"TagTypeID", "tagTypeId"})
    private long tagTypeID;
    private String name;
    private int sort;
    private int state;

    public long getTagID() {
        return tagID;
    }

    public long getTagTypeID() {
        return tagTypeID;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public int getState() {
        return state;
    }
}
