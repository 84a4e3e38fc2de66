/*
 * Holds mutable filter settings, a time option id and a distance range in kilometres, which
 * default to "0", 1 and 2000.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class SkyInRealLifeFilterParams {
    public String timeOptionId = "0";
    public int minDistanceKm = 1;
    public int maxDistanceKm = 2000;

    /**
     * Copies field by field; the String is shared but immutable, so changing the copy does not
     * alter this object.
     */
    public SkyInRealLifeFilterParams copy() {
        SkyInRealLifeFilterParams params = new SkyInRealLifeFilterParams();
        params.timeOptionId = timeOptionId;
        params.minDistanceKm = minDistanceKm;
        params.maxDistanceKm = maxDistanceKm;
        return params;
    }
}
