/*
 * Mutable pair of a long tag id and a name; the constructor takes the id first, although the
 * fields are declared with the name first.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class TagEntity {
    String Name;
    long   TagID;

    public TagEntity(long tagID, String name) {
        TagID = tagID;
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public long getTagID() {
        return TagID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setTagID(long tagID) {
        TagID = tagID;
    }
}
