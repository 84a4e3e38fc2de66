/*
 * Exposes fixed codes, 1 for rising and -1 for setting, matching SunTimeKind's direction values.
 */
package com.jalmelia.ljtq.ljweather.pojo.sun;

public class SunDirection {
    private int RISING=1;
    private int SETTING=-1;

    public int getRISING() {
        return RISING;
    }

    public int getSETTING() {
        return SETTING;
    }
}
