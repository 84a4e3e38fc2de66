/*
 * Declares the route planning and navigation screen. The View receives weather, moon times, search
 * and range results, computed routes with their warning points, navigation warnings, voice prompts
 * and rescue outcomes. The Model returns Flowables for search, range, route, navigation, interval
 * and rescue requests. Every Presenter method returns void, and several Presenter signatures
 * differ from their Model counterparts in argument order or count, so those cannot simply forward
 * their arguments.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.Prediction;
import com.jalmelia.ljtq.ljweather.travel.entity.AddNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.HardLineNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.ListByIndexEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationIntervalEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationVoiceEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RangePointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RescueAddEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RescueAddRescueEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteCalEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteSubEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TTSVoiceEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningOfficialEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public interface PlanRouteContract {
    interface View extends BaseViewI<Object> {
        void weatherDataSet(String weatherData);

        void setDataAqiXj(String aqiXj);

        /**
         * Receives four Strings, while the Presenter's ComputeMoonTime takes only a LatLng.
         */
        void ComputeMoonTime(String moonShine,String moonRise,String moonSunset,String type);

        void setListSearch(ArrayList<ListByIndexEntity.Result> list);

        /**
         * Shares its five parameters with setNavigationRangePoint below, so the method called is
         * what separates the two cases.
         */
        void setRangePoint(ArrayList<SearchTravelEntity> data, String subStr, int type, int pageIndex, String searchName);

        /**
         * The second argument holds one inner list of HardLineNavigationEntity for each outer
         * entry.
         */
        void setRouteCal(ArrayList<RouteCalEntity.Result> resultArrayList, ArrayList<ArrayList<HardLineNavigationEntity>> listRoadWarterPoint);

        void setNavigationRangePoint(ArrayList<SearchTravelEntity> data, String subStr, int type, int pageIndex, String searchName);

        /**
         * setNavigationWarningGeology and setNavigationRoadWarning take the same Warning type, so
         * only the callback chosen tells the two kinds apart.
         */
        void setNavigationWarningGeology(NavigationVoiceEntity.Result.Warning warning);

        void setNavigationRoadWarning(NavigationVoiceEntity.Result.Warning warning);

        /**
         * The prompt's image and type code arrive as Strings.
         */
        void showTTSView(double latitude, double longitude, String content, int voiceType, String name, String image, String type, long expires);

        /**
         * Takes one route plan's content and a flat list of HardLineNavigationEntity, unlike
         * setRouteCal's nested list.
         */
        void setRouteSub(RouteSubEntity.Result.Contentjsonb data,ArrayList<HardLineNavigationEntity> listWarterPoint, boolean isMuch,boolean isCalWater);

        void addNavigation(boolean isSuc);
        void rescueSave(boolean isSuc);
        void rescueAddRescue(boolean isSuc);
        /**
         * Uses RouteSubEntity's Warning type, not the NavigationVoiceEntity Warning of
         * setNavigationWarningGeology.
         */
        void setWarningGeology(List<RouteSubEntity.Result.Warning> warningArrayList);
        void DeleteWarning(ArrayList<String> list);
        /**
         * The element type is written qualified because java.util.List is imported here, so a bare
         * List would mean the java.util one.
         */
        void setWarningNotOfficial(ArrayList<WarningOfficialEntity.Result.List> warningArrayList);


        void getTabPrText(String day, String night, String pop, String range);

        void getPrediction(List<Prediction> predictionList);
        void getStartValue(int value);

    }

    interface Model {
        /**
         * Carries no NavigatorDrive. The Presenter getNavigation takes the navigator, then latitude
         * before longitude.
         */
        Flowable<NavigationVoiceEntity> getNavigation(double longitude, double latitude, String segmentId, List<Long> points, List<Long> warnings, String lines, int expiration);
        Flowable<ListByIndexEntity> getListBySearch();

        Flowable<RangePointEntity> getRangePoint(double longitude, double latitude, int minRange, int maxRange, int type, String keyword);

        /**
         * The source longitude and latitude come before the target's. The Presenter repeats this
         * exact order.
         */
        Flowable<RouteCalEntity> getRouteCal(double sourceLongitude, double sourceLatitude, double targetLongitude, double targetLatitude, int count);

        /**
         * Longitude comes before latitude, as in getRangePoint in this Model.
         */
        Flowable<RouteSubEntity> getRouteSub(String parameter, double longitude , double latitude );

        /**
         * routeId is a long here; the model sends it as text.
         */
        Flowable<AddNavigationEntity> addNavigation(long routeId, String line,String startTime);
        Flowable<NavigationIntervalEntity> getInterval();

        /**
         * Longitude precedes latitude in all three rescue requests; only this one adds a String
         * rescueId.
         */
        Flowable<RescueAddRescueEntity> getRescueAddRescue( double longitude, double latitude,int mapType, String rescueId);

        Flowable<RescueAddEntity> getRescueAdd(double longitude, double latitude,int mapType);

        Flowable<RescueAddEntity> getRescueSave( double longitude, double latitude,int mapType);
    }

    interface Presenter {
        /**
         * Takes latitude and longitude as Strings, latitude first; the View's getTabPrText takes
         * four Strings.
         */
        void getTabPrText(String lat, String lng);

        void ComputeMoonTime(LatLng lng);
        /**
         * Takes one combined lonlat String, whereas the View's getPrediction receives a List of
         * Prediction.
         */
        void getPrediction(String lonlat);

        void getListBySearch();

        /**
         * 未来搜索获取范围点
         */

        void getPlaceSearch(String txt, LatLng nowLatLng, int pointType, int pageIndex, int type, String searchName);

        /**
         * Unlike the Model's getRangePoint, latitude comes before longitude here, and token,
         * danger and riverType sit between type and keyword; the Model signature has no slot for
         * those three.
         */
        void getRangePoint(double latitude, double longitude, int minRange, int maxRange, int type, String token , int danger, int riverType, String keyword);

        /**
         * 路线规划
         */
        void getRouteCal(double sourceLongitude, double sourceLatitude, double targetLongitude, double targetLatitude,int count);

        /**
         * 设置路线方案
         * @param parameter  路线参数
         * @param longitude  经度
         * @param latitude  纬度
         */
        void getRouteSub(String parameter, double longitude , double latitude );

        void getWeatherData(String lonlat);

        /**
         * Takes routeId as a String, while the Model's addNavigation takes a long plus line and
         * startTime.
         */
        void addNavigation(String routeId);
        /**
         * Takes a LatLng, while the View's getStartValue receives an int.
         */
        void getStartValue(LatLng nowLatLng);
        void getWarning(long modelId);
        void getInterval();
        /**
         * Declared with no arguments, unlike the Model's getRescueAddRescue, which needs
         * longitude, latitude, mapType and rescueId; getRescueAdd and getRescueSave differ from
         * their Model versions the same way.
         */
        void getRescueAddRescue();
        void NavigationVoiceThreadInterrupt();
        void getNavigation(NavigatorDrive naviController, double latitude, double longitude, String segmentId, List<Long> points,List<Long> warnings,String lines,int expiration);

        void setNowLatLng(LatLng nowLatLng);
        void getRescueAdd();
        void rescueAddThreadInterrupt();
        void getRescueSave();

        void setWarningVoice(ArrayList<TTSVoiceEntity> list);
        void voicesClear();
        void setMuted(boolean isMuted);
    }


}
