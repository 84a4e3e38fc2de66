// Stand-in for MPAndroidChart 3.0.1 (renamed package chart_3_0_1v), which no registry serves; written from the app's calls.
package com.github.mikephil.chart_3_0_1v.utils;

import java.util.Locale;

public final class Utils {

    private Utils() {
    }

    /** Rounds to digitCount decimals; separateThousands puts a comma between groups of three digits. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        String pattern = (separateThousands ? "%,." : "%.") + Math.max(digitCount, 0) + "f";
        return String.format(Locale.US, pattern, number);
    }
}
