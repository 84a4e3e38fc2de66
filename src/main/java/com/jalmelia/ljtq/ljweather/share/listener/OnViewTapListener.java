/*
 * Callback that reports a tap on a view with its tap coordinates.
 */
package com.jalmelia.ljtq.ljweather.share.listener;

import android.view.View;

/**
 * 简单粗暴的一个点击接口
 *
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
