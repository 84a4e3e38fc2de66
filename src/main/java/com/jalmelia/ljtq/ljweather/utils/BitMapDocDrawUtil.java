package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.jalmelia.ljtq.ljweather.pojo.BitMapDocReasult;

/**
 * Draws the ARGB buffer that GetBitmapDocUtil.drawClouds fills into a bitmap. An empty result gives
 * null.
 */
public class BitMapDocDrawUtil {

    public static Bitmap GetBitMapDoc(Activity activity, BitMapDocReasult reasult) {
        if (reasult == null || reasult.getImagedata() == null || reasult.getWidth() <= 0 || reasult.getHeight() <= 0
                || reasult.getImagedata().length < reasult.getWidth() * reasult.getHeight()) {
            return null;
        }
        return Bitmap.createBitmap(reasult.getImagedata(), reasult.getWidth(), reasult.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
