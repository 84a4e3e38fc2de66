/*
 * Plain mutable holder of two ints, both 0 until set, with no logic and no check on their range.
 */
package com.jalmelia.ljtq.ljweather.share.entity;

/**
 * 大图页返回时发出的事件：所在列表行 position 和行内图片 index
 */
public class CanScrollBean {
    private int index;
    private int position;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
