package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.Map;

/**
 * The app's key/value store, on MMKV. A missing string reads as "", a missing number as 0 and a
 * missing flag as false. Where MMKV's native library can't load (a plain JVM), the values are kept
 * as text in the SharedPreferences file "SPUtil" instead.
 */
public class SPUtil {
    private static final String PREFS_NAME = "SPUtil";
    private static SPUtil instance;
    private static MMKV mmkv;
    private static SharedPreferences prefs;

    private SPUtil() {
    }

    /**
     * Opens the store; it must run before any other call.
     */
    public static SPUtil getInstance(Context context) {
        if (instance == null) {
            try {
                MMKV.initialize(context);
                mmkv = MMKV.defaultMMKV();
            } catch (UnsatisfiedLinkError e) {
                prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            }
            instance = new SPUtil();
        }
        return instance;
    }

    /**
     * Stores a String, Boolean, Integer, Long, Float or Double as its type; null removes the key.
     */
    public static void encode(String key, Object value) {
        if (prefs != null) {
            prefs.edit().putString(key, value == null ? null : String.valueOf(value)).apply();
        } else if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else if (value instanceof Double) {
            mmkv.encode(key, (Double) value);
        } else {
            mmkv.encode(key, value == null ? null : value.toString());
        }
    }

    public static String decodeString(String key) {
        return prefs != null ? prefs.getString(key, "") : mmkv.decodeString(key, "");
    }

    public static Long decodeLong(String key) {
        if (prefs == null) return mmkv.decodeLong(key, 0L);
        String s = prefs.getString(key, "");
        return s.isEmpty() ? 0L : Long.valueOf(s);
    }

    public static int decodeInt(String key) {
        if (prefs == null) return mmkv.decodeInt(key, 0);
        String s = prefs.getString(key, "");
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    public static boolean decodeBoolean(String key) {
        return decodeBoolean(key, false);
    }

    /**
     * The travel-weather switch of the settings screen, which is on until it is turned off.
     */
    public static boolean decodeIsShowTravelBoolean(String key) {
        return decodeBoolean(key, true);
    }

    private static boolean decodeBoolean(String key, boolean defaultValue) {
        if (prefs == null) return mmkv.decodeBool(key, defaultValue);
        String s = prefs.getString(key, "");
        return s.isEmpty() ? defaultValue : Boolean.parseBoolean(s);
    }

    /**
     * Moves the old app's SharedPreferences into this store: each entry of file F with key K is
     * stored under the key F + K (file "App", key "First" becomes "AppFirst").
     */
    public static void setALL(Context context) {
        String[] files = new File(context.getApplicationInfo().dataDir, "shared_prefs").list();
        if (files == null) return;
        for (String file : files) {
            if (!file.endsWith(".xml")) continue;
            String name = file.substring(0, file.length() - 4);
            if (name.equals(PREFS_NAME)) continue;
            for (Map.Entry<String, ?> entry : SharedPreferencesUtils.getAllData(context, name).entrySet()) {
                encode(name + entry.getKey(), entry.getValue());
            }
        }
    }
}
