package com.jalmelia.ljtq.ljweather.share.listener;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when the Photo is tapped with a single
 * tap.
 */
public interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo.
     *
     * @param view view the ImageView that was tapped.
     * @param x    where the user tapped from the left of the Drawable, as percentage of the
     *             Drawable width.
     * @param y    where the user tapped from the top of the Drawable, as percentage of the
     *             Drawable height.
     */
    void onPhotoTap(View view, float x, float y);
}
