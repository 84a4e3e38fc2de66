/*
 * A mutable holder pairing two int values, a price and a type, set through the constructor or the
 * setters with no checks on either.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class ADEntity {
    private int AD_Price;
    private int AD_TYPE;

    public ADEntity(int AD_Price, int AD_TYPE) {
        this.AD_Price = AD_Price;
        this.AD_TYPE = AD_TYPE;
    }

    public int getAD_Price() {
        return AD_Price;
    }

    public int getAD_TYPE() {
        return AD_TYPE;
    }

    public void setAD_Price(int AD_Price) {
        this.AD_Price = AD_Price;
    }

    public void setAD_TYPE(int AD_TYPE) {
        this.AD_TYPE = AD_TYPE;
    }
}
