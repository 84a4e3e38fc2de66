/*
 * Declares the model, view and presenter roles for the index weather screen. The Model returns
 * RxJava Observables of raw entities for live conditions, hourly and daily forecasts, air quality
 * and a humidity image, and every one of its parameters is a String. The Presenter takes the
 * location and int step counts and returns nothing. Results therefore have to reach the screen
 * some other way, and the View's set methods are the ones that take the matching entity types or
 * built lists.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.entity.CaiYun15WeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.CaiYunDayWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.CaiYunWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.HumidityImgEntity;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.entity.WeatherXjIndexHourEntity;
import com.jalmelia.ljtq.ljweather.entity.XjAqiEntity;
import com.jalmelia.ljtq.ljweather.entity.XjDayWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.XjWeatherEntity;
import com.jalmelia.ljtq.ljweather.pojo.CloudBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.DayListData;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.HourListData;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface IndexWeatherFragmentContract {

    /**
     * Several kinds of data have two sources with different argument orders. The Xj calls take
     * lonlat first and, where they need a key, put it last. The CaiYun calls take the key first
     * and lonlat second. Mixing up two otherwise similar methods here sends the key in the wrong
     * slot.
     */
    interface Model{
        Observable<WeatherXjIndexHourEntity> getXjHoursWeatherData(String lonlat, String hours, String start, String end, String key);//分时信息
        Observable<CaiYun15WeatherEntity>getCaiYunHoursWeatherData(String key, String lonlat, String hourlysteps, String begin);//分时信息
        Observable<HumidityImgEntity> getHumidityImgData(String lon, String lat, String isY, String vf, String days);//湿度图
        Observable<XjWeatherEntity> getXjWeatherData(String lonlat);//天气实况数据
        Observable<XjAqiEntity> getXjAqiData(String lonlat);//空气质量指数
        /**
         * The CaiYun daily call needs a begin value that the presenter's getCaiYunDayWeatherData
         * doesn't take, so the presenter has to supply it itself.
         */
        Observable<CaiYunDayWeatherEntity> getCaiYunDayWeatherData(String key, String lonlat, String dailysteps, String begin);
        Observable<XjDayWeatherEntity> getXjDayWeatherData(String lonlat, String days);//定位指定城市的天气预报信息
        Observable<CaiYunWeatherEntity> getCaiYunWeatherData(String key, String lonlat);//实时天气信息
    }
    interface View extends BaseViewI<Object> {
        /**
         * High and low arrive as text rather than numbers, so any formatting happens before this
         * call.
         */
        void setTemp(String high,String low);
        /**
         * Highs and lows come as two separate Integer lists rather than as pairs.
         */
        void initDayListLinearChart(ArrayList<Integer>high, ArrayList<Integer> low);//混合图表
        void setHumidityImg(ArrayList<CloudBean>value);//湿度图
        void setDayWeather(ArrayList<DayListData>dayListData, ArrayList<String>strings);
        /**
         * Takes two lists of different types together: the built hourly rows and a list of
         * RealListEntity items.
         */
        void setHoursWeather(ArrayList<HourListData>data, List<RealListEntity>data2);//逐小时天气
        void setXjWeather(XjWeatherEntity xjWeatherEntity);//设置实况天气
        void setCaiYunWeather(CaiYunWeatherEntity caiYunWeatherEntity);//实时天气实况
        void setXjAqi(XjAqiEntity xjAqiEntity);
    }
    /**
     * These methods take the "lng,lat" text and, mostly, an int count of days.
     */
    interface Presenter {
        void getXjAqiData(String lonlat);//空气质量指数
        void getXjWeatherData(String lonlat);//天气实况数据
        /**
         * The step count is an int here, while the Model's daily calls take it as a String, so it
         * must be converted before it is forwarded.
         */
        void getCaiYunDayWeatherData(String lonlat, int dailysteps);
        void getXjDayWeatherData(String lonlat, int dailysteps);
        void getCaiYunWeatherData(String lonlat);
        /**
         * This call and the two hourly calls below take an hour count, unlike the day counts of
         * the two daily calls above.
         */
        void getXjHoursCaiYunVisibilityData(String lonlat, int hourlysteps);
        /**
         * This is the only presenter call that takes the longitude and latitude apart.
         */
        void getHumidityImgData(String lon,String lat,int step);
        void getCaiYunHoursWeatherData(String lonlat, int hourlysteps);
        void getXjHoursWeatherData(String lonlat, int hourlysteps);
    }
}
