/*
 * Ends the pull-to-refresh on an IndexFragment's layout for any message it gets; the message's
 * content is not read.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

class IndexFragmentHandler extends Handler {
    final IndexFragment indexFragment;

    /**
     * Built with no Looper, so messages run on the looper of the thread that creates it.
     */
    public IndexFragmentHandler(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        indexFragment.swipe_refresh_layout.finishRefresh();
    }
}
