/*
 * Declares the MVP roles for a fragment that loads three coordinate-based data sets. The presenter
 * takes lng and lat strings, and the model returns Observable entities. Each entity goes to one
 * view setter, and failures can be shown through an int error code. Model calls need more
 * arguments than the presenter receives, so the presenter adds them.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3Entity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Observable;

public interface IndexSunSideFragmentContract {

    interface View extends BaseViewI<Object> {
        void setWanXiaData3(WanXiaData3Entity wanXiaData3Entity);

        void setWaPianData(WaPianDataEntity waPianDataEntity);

        void setWanXiaData3Distance(WanXiaData3DistanceEntity wanXiaData3DistanceEntity);

        /**
         * The int code drives the error image's visibility, as in the matching method of
         * IndexCaiHongFragmentContract.
         */
        void WxErrorImgVisibility(int code);
    }

    interface Model {
        /**
         * Unlike the distance call, this one takes no pr and no distance.
         */
        Observable<WanXiaData3Entity> getWanXiaData3(String lon,String lat,String vf);

        /**
         * The presenter's getWaPianData has only lng and lat, so width, height and zoom come from
         * the presenter.
         */
        Observable<WaPianDataEntity> getWaPianData(String lon,String lat,String width,String height,String zoom);

        /**
         * pr and distance are not presenter parameters, so the presenter fills them in.
         */
        Observable<WanXiaData3DistanceEntity> getWanXiaData3Distance(String lon,String lat,String pr,String distance,String vf);
    }

    interface Presenter {
        /**
         * The presenter receives no vf value, so it supplies one for the model call.
         */
        void getWanXiaData3(String lng,String lat);

        void getWaPianData(String lng,String lat);

        void getWanXiaData3Distance(String lng,String lat);
    }

}
