/*
 * Success handler for the setHaveTo request sent after a seat post is published. When the result's
 * error code passes HttpReasultCode.isReasultSuccessNew, it has the fragment delete the files in
 * its saved-media folder.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import com.jalmelia.ljtq.ljweather.entity.WantGoEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;

import io.reactivex.functions.Consumer;

class HaveToSuccessConsumer implements Consumer<WantGoEntity> {
    final NewestFragment fragment;

    @Override
    public void accept(WantGoEntity result) throws Exception {
        if (HttpReasultCode.isReasultSuccessNew(this.fragment.getActivity(), result.getErrorCode(), "https://authapi.example/Seat/GetMapFirstList")) {
            this.fragment.DelectFile();
        }
    }

    public HaveToSuccessConsumer(NewestFragment newestFragment) {
        this.fragment = newestFragment;
    }
}
