/*
 * Callback that reports a delete tap on the comment at a list position.
 */
package com.jalmelia.ljtq.ljweather.share.listener;

public interface OnCommentDeleteClickListener {

    void onCommentDeleteClick(int position);
}
