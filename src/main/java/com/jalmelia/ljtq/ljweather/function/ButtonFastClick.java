package com.jalmelia.ljtq.ljweather.function;

/**
 * 防连续点击: true when at least 1000 ms have passed since the last accepted click.
 */
public class ButtonFastClick {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
