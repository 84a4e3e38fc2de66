package com.jalmelia.ljtq.ljweather.share.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Repeat-tap guard shared by all screens: a tap within the interval after the last accepted tap is
 * reported as a repeat (true) and does not move the start of the interval. Further checks made while the
 * accepted tap is still being handled (the main thread's current message) belong to that tap and pass.
 */
public class QuickClickUtils {
    private static final long DEFAULT_INTERVAL = 500;
    private static long lastClickTime = 0;
    private static boolean tapOpen = false;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastDoubleClick(long interval) {
        if (tapOpen) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        tapOpen = true;
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(QuickClickUtils::closeTap);
        return false;
    }

    //下一次点击不再被拦截
    public static synchronized void cleanTime() {
        lastClickTime = 0;
        tapOpen = false;
    }

    private static synchronized void closeTap() {
        tapOpen = false;
    }
}
