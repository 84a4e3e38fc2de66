package com.jalmelia.ljtq.ljweather.share.utils;

import java.math.BigDecimal;

public class NumUtils {

    /**
     * Counts from 10000 on are shown in 万 (from 1e8 in 亿) with one decimal, a trailing ".0"
     * dropped: 9999 -> "9999", 12345 -> "1.2万", 20000 -> "2万".
     */
    public static String formatBigNum(long num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        String unit = num < 100000000L ? "万" : "亿";
        BigDecimal value = BigDecimal.valueOf(num).movePointLeft(num < 100000000L ? 4 : 8);
        String text = value.setScale(1, BigDecimal.ROUND_DOWN).toPlainString();
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + unit;
    }
}
