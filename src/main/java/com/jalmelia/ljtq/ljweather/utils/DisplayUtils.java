/*
 * Converts between dp, px and sp with the context's display metrics, adding 0.5 before the int
 * cast so positive values round to the nearest pixel; screen size comes from ScreenWidthHeight.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;

/**
 * dp/px/sp conversions (rounded to the nearest pixel) and the screen size in pixels.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        // Example: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //dp值换成同样像素大小的sp值
    public static int dp2sp(Context context, float dp) {
        float px = dp * context.getResources().getDisplayMetrics().density;
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    //屏幕宽度
    public static int getScreenWeight(Context context) {
        return ScreenWidthHeight.getScreenWidth(context);
    }

    //屏幕高度
    public static int getScreenHeight(Context context) {
        return ScreenWidthHeight.getScreenHeight(context);
    }
}
