/*
 * Reads the device model, OS release and brand from Build, and parses number text leniently.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.os.Build;

public class SystemUtil {

    /**
     * Parses a number text; null, blank or unparsable text gives 0.
     */
    public static double safeConvert(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // Example: " 12.5 " gives 12.5 and "abc" gives 0; parseDouble also accepts "NaN" and
            // "Infinity".
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //手机型号
    public static String getSystemModel() {
        return Build.MODEL;
    }

    //系统版本号
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //手机厂商
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
