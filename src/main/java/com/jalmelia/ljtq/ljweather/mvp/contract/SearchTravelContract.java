/*
 * Declares a travel search screen with no Model: the Presenter offers a search list, place search
 * and range-point queries, and the View receives the list or the range points.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.travel.entity.ListByIndexEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import java.util.ArrayList;

public interface SearchTravelContract {
    interface View extends BaseViewI<Object> {
        void setListSearch(ArrayList<ListByIndexEntity.Result> list);

        /**
         * pageIndex and searchName appear here with the same names as in getPlaceSearch and
         * getRangePoint below.
         */
        void setRangePoint(ArrayList<SearchTravelEntity> data, String subStr,int pointType,int pageIndex,String searchName);

    }

    interface Presenter {

        void getListBySearch();

        /**
         * 未来搜索获取范围点
         */

        void getPlaceSearch(String txt, LatLng nowLatLng,int pointType,int pageIndex,String searchName);

        /**
         * Takes longitude before latitude, unlike PlanRouteContract's Presenter getRangePoint,
         * which starts with latitude.
         */
        void getRangePoint(double longitude1, double latitude1, int distanceMin, int distanceMax, int pointType, String keyword, int pageIndex, String searchName);

    }
}
