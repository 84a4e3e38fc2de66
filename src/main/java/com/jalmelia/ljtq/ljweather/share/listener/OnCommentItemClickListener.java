package com.jalmelia.ljtq.ljweather.share.listener;

/**
 * Reports a tap on the comment at position, together with its like status string.
 */
public interface OnCommentItemClickListener {

    void onCommentItemClick(int position, String likeStatus);
}
