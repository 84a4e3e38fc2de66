/*
 * Reads a per-device identifier from the system's secure settings through the caller's context.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;
import android.provider.Settings;

public class GetPhoneSerialNumber {

    //设备的 ANDROID_ID，取不到时为""
    public static String getAndroid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
