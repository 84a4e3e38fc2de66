/*
 * Error handler for the setHaveTo request that NewestFragment sends after a seat post succeeds. It
 * logs the throwable's message under MyTag.TAG_P_ERROR and changes no state.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.util.Log;

import com.jalmelia.ljtq.ljweather.http.constant.MyTag;

import io.reactivex.functions.Consumer;

class HaveToErrorConsumer implements Consumer<Throwable> {
    final NewestFragment fragment;

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.e(MyTag.TAG_P_ERROR, "request home data error error :" + throwable.getMessage());
    }

    public HaveToErrorConsumer(NewestFragment newestFragment) {
        this.fragment = newestFragment;
    }
}
