/*
 * Declares the WuSong screen's roles. The Model returns Observables of WuSong data and WaPian data
 * from String coordinates plus extra text parameters. The Presenter takes only lng and lat and
 * returns nothing, and the View has one setter for each of the two results.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WuSongDataEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Observable;

public interface IndexWuSongFragmentContract {

    interface Model{
        Observable<WuSongDataEntity> getWuSongData(String lon, String lat, String difference, String vf);
        Observable<WaPianDataEntity> getWaPianData(String lon, String lat, String width, String height, String zoom);
    }
    interface View extends BaseViewI<Object> {
        void setWaPianData(WaPianDataEntity waPianDataEntity);
        void setWuSongData(WuSongDataEntity waPianDataEntity);
        void WsErrorImgVisibility(int sign);
    }
    interface Presenter {
        /**
         * Only lng and lat come in here, so the difference and vf values the Model needs are left
         * to the presenter.
         */
        void getWuSongData(String lng, String lat);
        void getWaPianData(String lng, String lat);
    }
}
