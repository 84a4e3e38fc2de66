/*
 * Mutable pair of an int and a string; num starts at 0 and imgUrl at null until their setters
 * overwrite them.
 */
package com.jalmelia.ljtq.ljweather.share.entity;

/**
 * 一张待上传的图片：本地路径（上传后为网络地址）和它在帖子里的序号
 */
public class LoadImgEntity {
    private int num;
    private String imgUrl;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
