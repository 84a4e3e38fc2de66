/*
 * Answers phone maker checks by comparing Build.MANUFACTURER without regard to case, and gives the
 * string resource for the chat entry.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.os.Build;

import com.jalmelia.ljtq.ljweather.R;

/**
 * Phone maker checks from the build properties.
 */
public class ModelUtils {

    //华为 EMUI（含荣耀）
    public static boolean isEMUI() {
        // Both Huawei and Honor devices count, whatever the letter case of the maker name.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isOPPO() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    //“在线客服”入口的文字
    public static int getDailyChatTextRes() {
        return R.string.daily_chat;
    }
}
