/*
 * Adapts an image path and its pixel size to IChooserModel: the stored id is returned as id, file
 * path and thumbnail alike, and every value it has no data for reports 0.
 */
package com.jalmelia.ljtq.ljweather.share.model;

/**
 * 大图页的一张图片：id 为图片路径，附像素宽高
 */
public class ChooserModel implements IChooserModel {
    private String id;
    private int width;
    private int height;

    /**
     * Date, duration and file size are fixed at 0, so callers cannot tell an unknown value from a
     * real zero.
     */
    @Override
    public long getDate() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public String getFilePath() {
        return id;
    }

    @Override
    public long getFileSize() {
        return 0;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Fixed wildcard type whatever the actual file format is.
     */
    @Override
    public String getMimeType() {
        return "image/*";
    }

    @Override
    public String getThumbnail() {
        return id;
    }

    @Override
    public int getType() {
        return TYPE_IMAGE;
    }
}
