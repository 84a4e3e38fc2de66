/*
 * Callback set for scale, drag, fling and scale-end gestures, carrying focus points, deltas and
 * velocities.
 */
package com.jalmelia.ljtq.ljweather.share.listener;

public interface OnScaleDragGestureListener {

    void onScale(float scaleFactor, float focusX, float focusY);

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScaleEnd();
}
