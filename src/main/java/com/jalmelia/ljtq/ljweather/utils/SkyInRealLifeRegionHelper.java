/*
 * Decides whether the live-photo entry is shown by matching the current city codes against a set
 * of area-code prefixes. updateFromDeploy rebuilds the set from numeric deploy codes, trimming
 * each to a prefix. isOpenForCurrentCity then tests the prediction city code and the located city
 * code against it; while the set is empty, the entry stays closed.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.text.TextUtils;

import com.jalmelia.ljtq.ljweather.Global.Global;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 实况入口：当前预测城市或定位城市命中开放区县码前缀时显示。
 */
public final class SkyInRealLifeRegionHelper {

    /**
     * Static state shared by both public methods: written only by updateFromDeploy and read by
     * isOpenForCurrentCity.
     */
    private static final Set<String> OPEN_AREA_PREFIXES = new HashSet<>();

    private SkyInRealLifeRegionHelper() {
    }

    public static boolean isOpenForCurrentCity() {
        if (OPEN_AREA_PREFIXES.isEmpty()) {
            return false;
        }
        // A match on either code is enough; the prediction city code is checked first.
        return matchesAnyOpenArea(Global.PredictionCityCode)
                || matchesAnyOpenArea(Global.NowCode);
    }

    private static boolean matchesAnyOpenArea(String areaCode) {
        if (TextUtils.isEmpty(areaCode)) {
            return false;
        }
        for (String prefix : OPEN_AREA_PREFIXES) {
            // A shorter prefix opens a wider area, e.g. prefix "11" from deploy code 110000
            // matches both "110105" and "110229".
            if (areaCode.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Trailing "00" pairs are stripped but at least two characters are kept, e.g. "110100" gives "1101"
     * and "110000" or "100000" give "11" or "10".
     */
    private static String toAreaPrefix(String cityCode) {
        if (TextUtils.isEmpty(cityCode)) {
            return "";
        }
        int end = cityCode.length();
        while (end >= 4 && cityCode.charAt(end - 1) == '0' && cityCode.charAt(end - 2) == '0') {
            end -= 2;
        }
        return cityCode.substring(0, end);
    }

    /**
     * 更新开放区县，由部署配置写入。
     */
    public static void updateFromDeploy(List<Integer> shootingCodes) {
        // The old set is cleared before the input is checked, so a null or empty list closes the
        // entry everywhere.
        OPEN_AREA_PREFIXES.clear();
        if (shootingCodes == null || shootingCodes.isEmpty()) {
            return;
        }
        for (Integer code : shootingCodes) {
            // Null, zero and negative codes are skipped. Each remaining code is turned into text
            // and trimmed, and duplicate prefixes collapse in the set.
            if (code == null || code <= 0) {
                continue;
            }
            String prefix = toAreaPrefix(String.valueOf(code));
            if (!TextUtils.isEmpty(prefix)) {
                OPEN_AREA_PREFIXES.add(prefix);
            }
        }
    }
}
