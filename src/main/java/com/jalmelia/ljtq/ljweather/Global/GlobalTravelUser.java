/*
 * Holds one travel account in static fields for the whole process. The accessors read and write
 * those same fields directly.
 */
package com.jalmelia.ljtq.ljweather.Global;

/**
 * The travel (景区) account from AppTokenApi/Token/GetModel. Vipstate: 0 none, 1 member, 2 lifelong.
 */
public class GlobalTravelUser {

    public static long Id;
    public static String Name;
    public static String Device;
    public static int Vipstate;
    public static long Viptime;

    public static String getName() {
        return Name;
    }

    public static int getVipstate() {
        return Vipstate;
    }

    public static void setVipstate(int vipstate) {
        Vipstate = vipstate;
    }

    public static long getViptime() {
        return Viptime;
    }
}
