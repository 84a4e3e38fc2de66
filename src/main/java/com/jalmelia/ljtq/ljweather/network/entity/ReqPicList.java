/*
 * Request item describing one uploaded media file and its labels, filled through setters before it
 * is sent. Most fields have only setters; the getters cover url, type, size, sort and labels, and
 * PicLabelBean reads back content and verify.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.util.List;

/**
 * 发布动态时上传的一张图片或一段视频（type 0 图片，1 视频）及其标签
 */
public class ReqPicList {
    private String url;
    private String remarks;
    private String suffix;
    /**
     * type defaults to 0, so an item whose setType() is never called is described as a picture.
     */
    private int type;
    /**
     * The size fields are Strings, so numbers must be turned into text before setWidth, setHeight
     * and setSize.
     */
    private String width;
    private String height;
    private String size;
    private String sort;
    private int addWaterMark;
    private List<PicLabelBean> label;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setAddWaterMark(int addWaterMark) {
        this.addWaterMark = addWaterMark;
    }

    public List<PicLabelBean> getLabel() {
        return label;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits to that list change this item
     * too.
     */
    public void setLabel(List<PicLabelBean> label) {
        this.label = label;
    }

    public static class PicLabelBean {
        private String content;
        private String coordinate;
        private String direction;
        /**
         * verify has no setter here, so on a label built in code it stays 0.
         */
        private int verify;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public int getVerify() {
            return verify;
        }
    }
}
