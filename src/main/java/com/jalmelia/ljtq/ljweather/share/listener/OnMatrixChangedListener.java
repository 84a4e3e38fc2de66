package com.jalmelia.ljtq.ljweather.share.listener;

import android.graphics.RectF;

/**
 * A callback to be invoked when the Matrix has changed for a
 * given ImageView.
 */
public interface OnMatrixChangedListener {

    /**
     * 矩阵变化
     * @param rect  矩形
     */
    void onMatrixChanged(RectF rect);
}
