/*
 * Single-field bean that fastjson fills from each object of the emoji array by the unicode
 * property name.
 */
package com.jalmelia.ljtq.ljweather.share.entity;

/**
 * emoji.json 中的一个表情
 */
public class EmojiEntity {
    private String unicode;

    public String getUnicode() {
        return unicode;
    }

    public void setUnicode(String unicode) {
        this.unicode = unicode;
    }
}
