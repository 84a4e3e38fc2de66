/*
 * Describes one immutable category by id, name, a local icon resource id and an optional icon URL;
 * all four fields are final and set only by the constructors.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class SkyInRealLifeCategory {
    /**
     * ID_ALL is the id string "0"; compare ids with equals, since getId returns a String.
     */
    public static final String ID_ALL = "0";

    private final String id;
    private final String name;
    private final int iconResId;
    private final String iconUrl;

    /**
     * Delegates to the four-argument constructor with a null iconUrl, so getIconUrl returns null
     * for categories built this way.
     */
    public SkyInRealLifeCategory(String id, String name, int iconResId) {
        this(id, name, iconResId, null);
    }

    public SkyInRealLifeCategory(String id, String name, int iconResId, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconResId = iconResId;
        this.iconUrl = iconUrl;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
