// Stand-in for HandlerUtils of the JD ad SDK (com.jd.ad.sdk), which no registry serves: runs on the main thread.
package com.jd.ad.sdk.fdt.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
