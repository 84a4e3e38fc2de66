/*
 * Callback for a support tap on a comment, which passes the row's image and text views along with
 * its position.
 */
package com.jalmelia.ljtq.ljweather.share.listener;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public interface OnCommentSupportClickListener {

    void onCommentSupportClick(int position, AppCompatImageView imageView, AppCompatTextView textView);
}
