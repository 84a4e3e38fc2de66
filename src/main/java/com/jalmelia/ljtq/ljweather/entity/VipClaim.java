/*
 * Immutable pair of an int image value and a title, set once in the constructor with no checks on
 * either.
 */
package com.jalmelia.ljtq.ljweather.entity;

/**
 * 会员权益的一项：图标资源与标题
 */
public class VipClaim {
    private int img;
    private String title;

    public VipClaim(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
