/*
 * Plain holder for a pixel array and its size; the setters store the array reference itself and
 * don't check that its length equals width * height, so callers keep the three in step.
 */
package com.jalmelia.ljtq.ljweather.pojo;

/**
 * ARGB pixels of a drawn cloud picture, width * height values.
 */
public class BitMapDocReasult {

    private int[] imagedata;
    private int width;
    private int height;

    public int[] getImagedata() {
        return imagedata;
    }

    public void setImagedata(int[] imagedata) {
        this.imagedata = imagedata;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
