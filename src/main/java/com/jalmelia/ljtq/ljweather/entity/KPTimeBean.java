/*
 * Holds a double array and an int array, stored and returned by reference with no copying or
 * checks.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class KPTimeBean {

    double[] kp;
    int[] time;

    public double[] getKp() {
        return kp;
    }

    public int[] getTime() {
        return time;
    }

    public void setKp(double[] kp) {
        this.kp = kp;
    }

    public void setTime(int[] time) {
        this.time = time;
    }
}
