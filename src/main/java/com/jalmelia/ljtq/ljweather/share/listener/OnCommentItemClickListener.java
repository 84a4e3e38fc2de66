package com.jalmelia.ljtq.ljweather.share.listener;

/**
 * Reports a tap on the comment at position, together with its author's user name.
 */
public interface OnCommentItemClickListener {

    void onCommentItemClick(int position, String userName);
}
