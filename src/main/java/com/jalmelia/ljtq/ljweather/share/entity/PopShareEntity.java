/*
 * Mutable bean whose content can be set but has no getter here, while imageList has both accessors
 * and keeps the list reference it is given.
 */
package com.jalmelia.ljtq.ljweather.share.entity;

import java.util.List;

/**
 * 分享长图的内容：文字和图片地址
 */
public class PopShareEntity {
    private String content;
    private List<String> imageList;

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
