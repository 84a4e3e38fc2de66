/*
 * Declares the ZhaoXia screen's roles. The Model has three Observable calls: a basic data request,
 * a distance-based request and the WaPian request, all taking text. The Presenter mirrors the
 * three calls with only lng and lat and returns nothing. The View has a separate setter for each
 * result.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3Entity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Observable;

public interface IndexZhaoXiaFragmentContract {

    interface Model{
        /**
         * Unlike the Distance call, this one takes no pr and no distance.
         */
        Observable<ZhaoXiaData3Entity> getZhaoXiaData3(String lon, String lat, String vf);
        Observable<ZhaoXiaData3DistanceEntity>getZhaoXiaData3Distance(String lon, String lat, String pr, String distance, String vf);
        /**
         * Width, height and zoom travel as text, like every other parameter of this Model.
         */
        Observable<WaPianDataEntity> getWaPianData(String lon, String lat, String width, String height, String zoom);
    }
    interface View extends BaseViewI<Object> {
        void setWaPianData(WaPianDataEntity waPianDataEntity);
        void setZhaoXiaData3(ZhaoXiaData3Entity wanXiaData3Entity);
        /**
         * The distance result has its own setter apart from setZhaoXiaData3, so each of the two
         * requests delivers its own entity type.
         */
        void setZhaoXiaData3Distance(ZhaoXiaData3DistanceEntity wanXiaData3DistanceEntity);
        void ZxErrorImgVisibility(int sign);
    }
    interface Presenter {
        void getZhaoXiaData3(String lng, String lat);
        /**
         * Only lng and lat are taken, so pr, distance and vf for the Model call have to come from
         * the presenter.
         */
        void getZhaoXiaData3Distance(String lng, String lat);
        void getWaPianData(String lng, String lat);
    }
}
