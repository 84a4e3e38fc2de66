/*
 * Declares the MVP roles for a fragment that loads two coordinate-based data sets. The presenter
 * takes longitude and latitude strings, and the model turns each request into an Observable
 * entity. The view receives each entity, or an int code for showing the error image.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.entity.CaiHongDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Observable;

public interface IndexCaiHongFragmentContract {

    interface View extends BaseViewI<Object> {
        void setCaiHongData(CaiHongDataEntity caiHongDataEntity);

        void setWaPianData(WaPianDataEntity waPianDataEntity);

        void ChErrorImgVisibility(int code);
    }

    interface Model {
        /**
         * difference and vf are not presenter parameters, so the presenter fills them in.
         */
        Observable<CaiHongDataEntity> getCaiHongData(String lon,String lat,String difference,String vf);

        /**
         * The presenter passes only lng and lat, so it supplies width, height and zoom, all as
         * strings.
         */
        Observable<WaPianDataEntity> getWaPianData(String lon,String lat,String width,String height,String zoom);
    }

    interface Presenter {
        void getCaiHongData(String lng,String lat);

        /**
         * The argument order is lng, lat, the same order as the model's lon, lat.
         */
        void getWaPianData(String lng,String lat);
    }
}
