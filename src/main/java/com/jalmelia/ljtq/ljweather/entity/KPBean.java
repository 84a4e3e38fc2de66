package com.jalmelia.ljtq.ljweather.entity;

/**
 * Highest and lowest Kp index of one forecast day.
 */
public class KPBean {

    private double max;
    private double min;

    public KPBean(double max, double min) {
        this.max = max;
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }
}
