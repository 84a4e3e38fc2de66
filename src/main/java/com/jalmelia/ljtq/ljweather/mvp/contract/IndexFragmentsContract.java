/*
 * Declares the three MVP roles for an index screen. The model returns an RxJava Observable of a
 * start-value entity for a position, the view receives a filled time entity or a start-value
 * string, and the presenter drives both.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.entity.StartValueEntity;
import com.jalmelia.ljtq.ljweather.entity.TimeGlobalEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Observable;

public class IndexFragmentsContract {

    public interface Model {
        Observable<StartValueEntity> getStartValue(String lat,String lon,String locs);
    }

    public interface View extends BaseViewI<Object> {
        void startMapDraw(TimeGlobalEntity entity);
        void setStartValue(String sv);
    }

    public interface Presenter {
        void getStartValue(String lat,String lng);
        void computeMoonTime(LatLng nowLatLng);
    }
}
