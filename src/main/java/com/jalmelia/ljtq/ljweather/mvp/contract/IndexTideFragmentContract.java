/*
 * Declares the MVP roles for a tide fragment that shows port data and hourly weather. The hourly
 * weather can come from either of two model calls with different entity types. The view accepts
 * hourly data only as a TideHourBean list, so either result must be turned into that form before
 * it reaches setHoursWeather. Presenter methods take a name or region id, so keys, ranges and
 * coordinates are filled in by the presenter.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.entity.CaiYun15WeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.PortDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WeatherXjIndexHourEntity;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.TideHourBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;

public interface IndexTideFragmentContract {

    interface View extends BaseViewI<Object> {
        void setHoursWeather(ArrayList<TideHourBean> mTideHourBeanList);

        void setPortData(PortDataEntity portDataEntity);
    }

    interface Model {
        /**
         * Longitude and latitude travel together in one lonlat string. Only this presenter method
         * takes a Date, which is the source for begin.
         */
        Observable<CaiYun15WeatherEntity> getCaiYunHoursWeatherData(String key,String lonlat,String hourlySteps,String begin);

        /**
         * hours is passed as a String, not an int.
         */
        Observable<WeatherXjIndexHourEntity> getXjHoursWeatherData(String lonlat,String hours,String start,String end,String key);

        /**
         * Takes days and key as strings. The presenter passes only regionId, so it supplies both
         * values.
         */
        Observable<PortDataEntity> getPortData(String portId,String days,String key);
    }

    interface Presenter {
        /**
         * This port lookup takes no date, unlike getPortData in IndexFragmentContract, which also
         * takes a Date.
         */
        void getPortData(String regionId);

        void getXjHoursWeatherData(String provideName);

        void getCaiYunHoursWeatherData(String provideName, Date date);
    }

}
