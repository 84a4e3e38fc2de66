/*
 * Static helpers over Android SharedPreferences in private mode. The first string argument names
 * the preferences file and the second names the entry. Plain strings are read and written
 * directly, while string arrays are stored as one '#'-joined string and split again on read.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharedPreferences工具类
 */
public class SharedPreferencesUtils {

    /**
     * 读取信息
     */
    public static Map<String,?> getAllData(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        // getAll returns every entry of the named file, whatever type each value was stored as.
        Map<String,?> resultString = sharedPreferences.getAll();

        return resultString;
    }

    /**
     * 读取信息
     */
    public static String readData(Context context, String key, String key1) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        // A missing entry reads as an empty string rather than null.
        String resultString = sharedPreferences.getString(key1, "");

        return resultString;
    }

    /**
     * 写入信息
     */
    public static void writeData(Context context, String key, String key1, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(key1, value);
        // commit writes to disk synchronously before returning.
        editor.commit();
    }
    public static void setSharedPreference(Activity activity, String shareName, String key, String[] mArr) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(shareName, Activity.MODE_PRIVATE);
        // A null or empty array leaves any stored value untouched. Otherwise each element gets a
        // trailing '#', so {"en","zh"} is stored as "en#zh#".
        if (mArr != null && mArr.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (String languageCode : mArr) {
                sb.append(languageCode).append("#");
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, sb.toString());
            editor.commit();
        }
    }

    public static String[] getSharedPreference(Activity activity,String shareName, String key) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(shareName, Activity.MODE_PRIVATE);
        String languageCodes = sharedPreferences.getString(key, "");
        // String.split drops trailing empty strings, so "en#zh#" comes back as {"en","zh"}. An
        // element that itself contained '#' comes back as several elements.
        return languageCodes.split("#");
    }
}
