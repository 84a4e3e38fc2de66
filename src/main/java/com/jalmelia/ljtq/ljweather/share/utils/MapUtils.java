/*
 * Reports whether a few fixed package names are installed; each public method passes its name to
 * one shared PackageManager lookup.
 */
package com.jalmelia.ljtq.ljweather.share.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the navigation apps (and WeChat) that the screens hand off to are installed.
 */
public class MapUtils {

    public static boolean isWXInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isGdMapInstalled(Context context) {
        return isInstalled(context, "com.autonavi.minimap");
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstalled(context, "com.baidu.BaiduMap");
    }

    public static boolean isTencentMapInstalled(Context context) {
        return isInstalled(context, "com.tencent.map");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for the basic package record only; a missing package throws
            // NameNotFoundException, which becomes false, while any other failure still
            // propagates.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
