/*
 * Callback that reports a picture tap by the picture's index.
 */
package com.jalmelia.ljtq.ljweather.share.listener;

public interface OnItemLocClickListener {

    /**
     * @param loc 当前滑到的下标
     */
    void onItemPictureClick(int loc);
}
