package com.jalmelia.ljtq.ljweather.share.listener;

/**
 * Interface definition for callback to be invoked when attached ImageView scale changes
 * 缩放监听
 */
public interface OnScaleChangeListener {
    /**
     * Callback for when the scale changes
     * @param scaleFactor ScaleFactor
     * @param focusX      FocusX
     * @param focusY      FocusY
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
