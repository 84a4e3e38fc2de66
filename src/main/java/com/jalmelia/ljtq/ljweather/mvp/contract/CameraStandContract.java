/*
 * Declares the MVP roles for the map screen of camera stands. The presenter receives the visible
 * map corners or a group filter. The model returns RxJava Observables for the stand list, province
 * list, city list and tag menu. The view gets the unwrapped lists or entity through matching
 * callbacks. The presenter has fewer parameters than the model, so it supplies the token, paging
 * and level arguments itself.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.amap.api.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.entity.CameraFirstListEntity;
import com.jalmelia.ljtq.ljweather.entity.GetMapCityListEntity;
import com.jalmelia.ljtq.ljweather.entity.GetMapProvinceListEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatToMenuEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface CameraStandContract {

    /**
     * Callbacks get the inner lists (CameraStand, MapCity), not the wrapping entities that the
     * model returns.
     */
    interface View extends BaseViewI<CameraFirstListEntity> {
        void getMapFirstList(ArrayList<CameraFirstListEntity.CameraStand> cameraStands);

        void getMapProvinceList(ArrayList<GetMapProvinceListEntity.MapCity> mapProvinceList);

        void getMapCityList(ArrayList<GetMapCityListEntity.MapCity> MapCityList);

        void getTagsToMenu(SeatToMenuEntity seatToMenuEntity);
    }

    interface Model {
        /**
         * The box is given as min lon, min lat, max lon, max lat. pageSize and source are boxed, so
         * null can be passed.
         */
        Observable<CameraFirstListEntity> getMapFirstList(String token,double minLon, double minLat, double maxLon,
                                                          double maxLat, Integer pageSize, Long source,
                                                          String level, int all, String group, String groupValue);

        Observable<GetMapProvinceListEntity> getMapProvinceList(String group,String groupValue);

        /**
         * Of the two region lists, only the city list takes a token; getMapProvinceList is called
         * without one.
         */
        Observable<GetMapCityListEntity> getMapCityList(String token,String group,String groupValue);

        Observable<SeatToMenuEntity> getTagsToMenu();
    }

    interface Presenter {
        /**
         * LatLng holds latitude first, while the model wants longitude first. Southwest (30.1,
         * 120.2) therefore becomes minLon 120.2 and minLat 30.1, and northeast gives the max pair.
         */
        void getMapFirstList(LatLng southwestLatLng, LatLng northeastLatLng, String group,String groupValue);

        void getMapProvinceList(String group,String groupValue);

        void getMapCityList(String group,String groupValue);

        void getTagsToMenu();
    }

}
