/*
 * Declares the main travel map. The Model returns Flowables for the travel token, tokenBindTel,
 * information and index lists, version data per area, line and route, the warning sum, the user
 * model entity and map points. The Presenter wraps these and adds single-bean lookups for four
 * landscape kinds, rescue calls, a distance helper and a weather request. The View setters take
 * Result objects, lists, LatLng values, single beans or plain Strings.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.entity.TravelTokenEntity;
import com.jalmelia.ljtq.ljweather.entity.TravelVersionEntity;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.travel.entity.DefaultPointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.InformationListEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.ListByIndexEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TokenBindTelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelUserModelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelVersionGetAreaEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelVersionGetLineEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelVersionGetRouteEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningSumEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public interface TravelMapContract {
    interface View extends BaseViewI<Object> {
        void reLocation(SearchTravelEntity entity);
        void getAddress(String province, String city, String lng , String lat);
        void initVip();
        void rescueAddRescue(boolean isSuc);
        void setInformationList(ArrayList<InformationListEntity.Result> list);
        void rescueSave(boolean isSuc);
        void setDefaultPoint(DefaultPointEntity.Result entity);
        /**
         * Declares the checked ExecutionException and InterruptedException, so every caller must
         * catch or rethrow both; it also takes the whole PointEntity rather than its Result.
         */
        void setPoint(PointEntity entity) throws ExecutionException, InterruptedException;
        void setListByIndex(ArrayList<ListByIndexEntity.Result> list);
        void setWarningSum(WarningSumEntity.Result result);
        /**
         * Receives a LatLng, not the TravelVersionGetAreaEntity that the Model's
         * getTravelVersionArea returns.
         */
        void setTravelVersionArea(LatLng latLng);
        /**
         * Each of these four setters takes a single bean, where SpecialLandscapeContract's setters
         * take lists.
         */
        void setWanXiaData(WanXiaViewBean bean);
        void setZhaoXiaData(ZhaoXiaViewBean bean);
        void setYunHaiData(YunHaiViewBean bean);
        void setCaiHongData(CaiHongViewBean bean);
        void weatherDataSet(String weatherData);
    }

    interface Model {
        Flowable<TravelTokenEntity> getTravelToken();
        Flowable<TokenBindTelEntity> tokenBindTel(String code);
        Flowable<InformationListEntity> getInformationList();
        Flowable<ListByIndexEntity> getListByIndex();
        Flowable<TravelVersionEntity> getTravelVersion();
        /**
         * Area, line and route requests each take an int version; getTravelVersion takes none.
         */
        Flowable<TravelVersionGetAreaEntity> getTravelVersionArea(int version);
        Flowable<WarningSumEntity> getWarningSum();
        Flowable<TravelUserModelEntity> getModel();
        Flowable<TravelVersionGetLineEntity> getTravelVersionGetLine(int version);
        Flowable<TravelVersionGetRouteEntity> getTravelVersionGetRoute(int version);
        Flowable<DefaultPointEntity> getDefaultPoint(double longitude, double latitude);
        /**
         * Each corner is given longitude first; the Presenter's getPoint keeps this order.
         */
        Flowable<PointEntity> getPoint(double lng1, double lat1, double lng2, double lat2);
    }

    interface Presenter {
        void getCaiHongData(String longitude , String latitude);
        void getWanXiaData(String longitude , String latitude);
        void getZhaoXiaData(String longitude , String latitude);
        void getYunHaiData(String longitude , String latitude);
        void getTravelToken();
        void tokenBindTel(String code);
        void getInformationList();
        void getListByIndex();
        void getTravelVersion();
        void getTravelVersionArea(int version);
        void getWarningSum();
        void getModel();
        /**
         * Named without Get, yet takes the same int as the Model's getTravelVersionGetLine;
         * getTravelVersionRoute pairs with getTravelVersionGetRoute the same way.
         */
        void getTravelVersionLine(int version);
        void getTravelVersionRoute(int version);
        /**
         * Neither rescue call takes arguments, and this Model declares no rescue method.
         */
        void getRescueAdd();
        void getRescueAddRescue();
        void getDefaultPoint(double longitude, double latitude);
        void getPoint(double lng1, double lat1, double lng2, double lat2);
        /**
         * The only Presenter method in these contracts that returns a value, a String; each point
         * is given latitude first, the reverse of getPoint.
         */
        String getDistance(double lat1, double lng1, double lat2, double lng2);

        void getWeatherData(String nine);
    }

}
