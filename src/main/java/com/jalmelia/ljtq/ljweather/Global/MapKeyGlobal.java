package com.jalmelia.ljtq.ljweather.Global;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.utils.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Web-service keys of Tencent LBS (apis.map.qq.com) and Caiyun weather. A key the server rejects
 * is dropped for the rest of the day: the dropped keys are stored as "yyyy-MM-dd#key1#key2#".
 */
public class MapKeyGlobal {

    private static final String FileName = "MapKeyGlobal";
    private static final String[] MAP_KEYS = {"YOUR_TENCENT_MAP_KEY"};
    private static final String[] CAIYUN_KEYS = {"YOUR_CAIYUN_KEY"};

    public static ArrayList<String> getMapKey(Context context) {
        return getKeys(context, "MapKey", MAP_KEYS);
    }

    public static ArrayList<String> getCaiYunKey(Context context) {
        return getKeys(context, "CaiYunKey", CAIYUN_KEYS);
    }

    public static void MapKeyDelete(Context context, String key) {
        deleteKey(context, "MapKey", key);
    }

    public static void CaiYunKeyDelete(Context context, String key) {
        deleteKey(context, "CaiYunKey", key);
    }

    /**
     * Tencent LBS status 111 (signature error) and 121 (daily quota used up) mean the key cannot
     * be used.
     */
    public static boolean isMapKey(int status) {
        return status != 111 && status != 121;
    }

    private static String getDeleted(Context context, String name) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "#";
        String deleted = SharedPreferencesUtils.readData(context, FileName, name);
        return deleted.startsWith(today) ? deleted : today;
    }

    private static ArrayList<String> getKeys(Context context, String name, String[] all) {
        String deleted = getDeleted(context, name);
        ArrayList<String> keys = new ArrayList<>();
        for (String key : all) {
            if (!deleted.contains("#" + key + "#")) {
                keys.add(key);
            }
        }
        return keys;
    }

    private static void deleteKey(Context context, String name, String key) {
        String deleted = getDeleted(context, name);
        if (!deleted.contains("#" + key + "#")) {
            SharedPreferencesUtils.writeData(context, FileName, name, deleted + key + "#");
        }
    }
}
