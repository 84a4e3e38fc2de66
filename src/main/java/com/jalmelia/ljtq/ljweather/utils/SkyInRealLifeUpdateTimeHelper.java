/*
 * Builds the upload-time label for a live item. A label supplied as text is preferred; otherwise a
 * millisecond timestamp is formatted to the minute. Both paths end with the 更新 suffix.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 实况上传时间标签格式化。
 */
public final class SkyInRealLifeUpdateTimeHelper {

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance is only used inside a
     * synchronized block.
     */
    private static final SimpleDateFormat FMT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    private SkyInRealLifeUpdateTimeHelper() {
    }

    public static String formatUpdateLabel(String uploadTimeLabel, long uploadTimeMillis) {
        if (!TextUtils.isEmpty(uploadTimeLabel)) {
            String label = uploadTimeLabel.trim();
            // A label that already ends with the suffix is returned trimmed, so the suffix is
            // never doubled.
            if (label.endsWith("更新")) {
                return label;
            }
            return label + "更新";
        }
        return formatUpdateLabel(uploadTimeMillis);
    }

    public static String formatUpdateLabel(long uploadTimeMillis) {
        // Zero or negative timestamps give an empty string.
        if (uploadTimeMillis <= 0) {
            return "";
        }
        synchronized (FMT) {
            return FMT.format(new Date(uploadTimeMillis)) + "更新";
        }
    }
}
