/*
 * Describes one VIP price option: titles, current and old prices as display strings, activity,
 * price and discount ids, and a selection flag. There is no explicit constructor, so every field
 * starts null or false until its setter runs.
 */
package com.jalmelia.ljtq.ljweather.pojo;

public class Vip {
    private String price_title;
    private String price_text;
    /**
     * Prices are strings, so working out a saving from price_now and price_old needs parsing
     * first.
     */
    private String price_now ;
    private String price_old ;
    private String vip_title ;
    /**
     * isSelect is the only non-string field and starts false; its accessor pair is isSelect and
     * setSelect.
     */
    private boolean isSelect ;
    private String activityId ;
    private String priceID ;
    private String discountID ;

    public String getActivityId() {
        return activityId;
    }

    public String getDiscountID() {
        return discountID;
    }

    public String getPriceID() {
        return priceID;
    }

    public String getPrice_now() {
        return price_now;
    }

    public String getPrice_old() {
        return price_old;
    }

    public String getPrice_text() {
        return price_text;
    }

    public String getPrice_title() {
        return price_title;
    }

    public String getVip_title() {
        return vip_title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setDiscountID(String discountID) {
        this.discountID = discountID;
    }

    public void setPriceID(String priceID) {
        this.priceID = priceID;
    }

    public void setPrice_now(String price_now) {
        this.price_now = price_now;
    }

    public void setPrice_old(String price_old) {
        this.price_old = price_old;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public void setPrice_title(String price_title) {
        this.price_title = price_title;
    }

    /**
     * The parameter select differs from the field isSelect, so the assignment needs no this.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setVip_title(String vip_title) {
        this.vip_title = vip_title;
    }
}
