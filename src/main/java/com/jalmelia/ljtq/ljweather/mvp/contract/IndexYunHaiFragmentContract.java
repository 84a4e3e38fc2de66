/*
 * Declares the YunHai screen's roles. The Model returns Observables of YunHai data and WaPian data
 * from String coordinates and extra text parameters. The Presenter takes just lng and lat and
 * returns nothing, and the View receives each result through its own setter.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.entity.YunHaiDataEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Observable;

public interface IndexYunHaiFragmentContract {

    interface Model{
        Observable<YunHaiDataEntity> getYunHaiData(String lon, String lat, String difference, String vf);
        Observable<WaPianDataEntity> getWaPianData(String lon, String lat, String width, String height, String zoom);
    }
    interface View extends BaseViewI<Object> {
        void setWaPianData(WaPianDataEntity waPianDataEntity);
        void setYunHaiData(YunHaiDataEntity wanXiaData3DistanceEntity);
        void YhErrorImgVisibility(int sign);
    }
    interface Presenter {
        /**
         * The Model method of the same data type is getYunHaiData and also needs difference and
         * vf, which the presenter must provide itself.
         */
        void getYunHaiData3(String lng, String lat);
        void getWaPianData(String lng, String lat);
    }
}
