package com.jalmelia.ljtq.ljweather.pojo;

import android.graphics.Bitmap;

/**
 * One map tile and its column (x) and row (y) in the stitched picture.
 */
public class NineImgPos {

    private int postion_x;
    private int postion_y;
    private Bitmap bitmap;

    public NineImgPos(int postion_x, int postion_y, Bitmap bitmap) {
        this.postion_x = postion_x;
        this.postion_y = postion_y;
        this.bitmap = bitmap;
    }

    public int getPostion_x() {
        return postion_x;
    }

    public int getPostion_y() {
        return postion_y;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
