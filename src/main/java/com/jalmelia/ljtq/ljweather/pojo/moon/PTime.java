/*
 * Holds the two doubles dbMoonRise and dbMoonSet behind accessors; both stay 0.0 until they are
 * set.
 */
package com.jalmelia.ljtq.ljweather.pojo.moon;

public class PTime {
    public double getDbMoonRise() {
        return dbMoonRise;
    }

    public double getDbMoonSet() {
        return dbMoonSet;
    }

    public void setDbMoonRise(double dbMoonRise) {
        this.dbMoonRise = dbMoonRise;
    }

    public void setDbMoonSet(double dbMoonSet) {
        this.dbMoonSet = dbMoonSet;
    }

    private double dbMoonRise;
    private double dbMoonSet;
}
