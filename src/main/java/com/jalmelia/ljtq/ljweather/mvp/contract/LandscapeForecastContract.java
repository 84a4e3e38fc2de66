/*
 * Sets out a landscape forecast map with no Model interface: each Presenter query, from the index
 * list to bounded-area and polymerization lookups and place search, has its own View setter for
 * the results.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.travel.entity.ListByIndexEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PolymerizationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SceneryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import java.util.ArrayList;

public interface LandscapeForecastContract {
    interface View extends BaseViewI<Object> {
        void setListByScenery(ArrayList<ListByIndexEntity.Result> resultArrayList);

        void setScenery(ArrayList<SceneryEntity.Result> resultArrayList);

        void setPolymerization(ArrayList<PolymerizationEntity.Result> resultArrayList);

        /**
         * Takes three arguments, fewer than the five-argument setRangePoint in PlanRouteContract
         * and SearchTravelContract.
         */
        void setRangePoint(ArrayList<SearchTravelEntity> data, String subStr,int type);
    }

    interface Presenter {

        void getListByScenery();

        /**
         * Each corner of the queried box is given longitude first, then latitude.
         */
        void getScenery(double longitude1,double latitude1,double longitude2,double latitude2,String name);

        /**
         * Takes getScenery's four coordinates in the same order, plus name and the int directed.
         */
        void getPolymerization(double longitude1, double latitude1, double longitude2, double latitude2, String name,int directed);

        /**
         * 未来搜索获取范围点
         */

        void getPlaceSearch(String txt, LatLng nowLatLng,int directed);

    }
}
