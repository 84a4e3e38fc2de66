/*
 * Declares a getter and setter for most tag properties, so every value an implementation stores
 * must survive Java serialization.
 */
package com.jalmelia.ljtq.ljweather.share.model;

import java.io.Serializable;

/**
 * 图片上的一个标签：文字、所属图片、箭头方向、相对位置 (sx, sy) 和图片像素宽高 (imgx, imgy)。
 * 标签表随 Intent 传递，所以可序列化。
 */
public interface ITagBean extends Serializable {
    int getArrow();

    void setArrow(int arrow);

    String getGoodsId();

    void setGoodsId(String goodsId);

    float getImgx();

    void setImgx(float imgx);

    float getImgy();

    void setImgy(float imgy);

    /**
     * isCustom is the only property declared with a getter and no setter.
     */
    int getIsCustom();

    float getSx();

    void setSx(float sx);

    float getSy();

    void setSy(float sy);

    String getTagName();

    void setTagName(String tagName);

    String getTagUrl();

    void setTagUrl(String tagUrl);

    int getType();

    void setType(int type);

    boolean isHasAdded();

    void setHasAdded(boolean isHasAdded);
}
