// Stand-in for me.jessyan.autosize.utils.LogUtils of AndroidAutoSize (not served by Maven Central).
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String message) {
        Log.e("AndroidAutoSize", message);
    }
}
