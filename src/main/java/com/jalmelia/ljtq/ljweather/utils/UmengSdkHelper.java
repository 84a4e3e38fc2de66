package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;

/**
 * Umeng start-up. Only the share SDK is used, and it starts on first use, so init just records
 * that start-up has run; later calls do nothing.
 */
public class UmengSdkHelper {
    private static boolean inited = false;

    public static synchronized void init(Context context) {
        if (inited) {
            return;
        }
        inited = true;
    }
}
