/*
 * Holds one tag: a type code, a name, a URL, a goods id, an arrow value, two coordinate pairs
 * (sx/sy and imgx/imgy) and an added flag. Getters and setters read and write the fields directly,
 * and getIsCustom derives a 0/1 flag from the type. equals and hashCode compare the same nine
 * fields and leave goodsId out, so two tags that differ only in goods id are equal and share a
 * hash.
 */
package com.jalmelia.ljtq.ljweather.share.model;

import java.util.Objects;

public class TagBean implements ITagBean {

    private int type = 0;
    private String tagName;
    private String tagUrl;
    private String goodsId;

    /**
     * The arrow and all four coordinates start at -1 and stay there until a setter changes them.
     */
    private int arrow = -1;
    private float sx = -1;
    private float sy = -1;
    private float imgx = -1;
    private float imgy = -1;
    private boolean isHasAdded = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The check uses getClass rather than instanceof, so a subclass instance never equals a
        // plain TagBean.
        if (o == null || getClass() != o.getClass()) return false;
        TagBean bean = (TagBean) o;
        if (type != bean.type) {
            return false;
        }
        if (arrow != bean.arrow) {
            return false;
        }
        // Float.compare, unlike ==, treats NaN as equal to itself and -0.0 as different from 0.0.
        // This matches the boxed Float hashing in hashCode.
        if (Float.compare(bean.sx, sx) != 0) {
            return false;
        }
        if (Float.compare(bean.sy, sy) != 0) {
            return false;
        }
        if (Float.compare(bean.imgx, imgx) != 0) {
            return false;
        }
        if (Float.compare(bean.imgy, imgy) != 0) {
            return false;
        }
        if (isHasAdded != bean.isHasAdded) {
            return false;
        }
        // With Objects.equals, two null names count as equal and a null never equals a non-null
        // name.
        if (!Objects.equals(tagName, bean.tagName)) {
            return false;
        }
        return Objects.equals(tagUrl, bean.tagUrl);
    }

    @Override
    public int getArrow() {
        return arrow;
    }

    @Override
    public String getGoodsId() {
        return goodsId;
    }

    @Override
    public float getImgx() {
        return imgx;
    }

    @Override
    public float getImgy() {
        return imgy;
    }

    @Override
    public int getIsCustom() {
        // Type 2 gives 1 and any other type gives 0; for example, type 0 yields 0 and type 2
        // yields 1.
        return 2 == this.type ? 1 : 0;
    }

    @Override
    public float getSx() {
        return sx;
    }

    @Override
    public float getSy() {
        return sy;
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    @Override
    public String getTagUrl() {
        return tagUrl;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Each field is boxed and hashed in a fixed order, so beans that equals accepts always
        // hash alike.
        return Objects.hash(type, tagName, tagUrl, arrow, sx, sy, imgx, imgy, isHasAdded);
    }

    @Override
    public boolean isHasAdded() {
        return isHasAdded;
    }

    @Override
    public void setArrow(int arrow) {
        this.arrow = arrow;
    }

    @Override
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void setHasAdded(boolean isHasAdded) {
        this.isHasAdded = isHasAdded;
    }

    @Override
    public void setImgx(float imgx) {
        this.imgx = imgx;
    }

    @Override
    public void setImgy(float imgy) {
        this.imgy = imgy;
    }

    @Override
    public void setSx(float sx) {
        this.sx = sx;
    }

    @Override
    public void setSy(float sy) {
        this.sy = sy;
    }

    @Override
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // goodsId is not included in this text.
        return "TagBean{" +
                "type=" + type +
                ", tagName='" + tagName + '\'' +
                ", tagUrl='" + tagUrl + '\'' +
                ", arrow=" + arrow +
                ", sx=" + sx +
                ", sy=" + sy +
                ", imgx=" + imgx +
                ", imgy=" + imgy +
                ", isHasAdded=" + isHasAdded +
                '}';
    }
}
