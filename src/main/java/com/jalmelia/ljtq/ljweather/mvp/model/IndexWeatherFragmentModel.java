/*
 * Wraps each weather request of RetrofitUtil.getApi() in one pattern: the call runs on RxJava's io
 * scheduler, off the main thread. Nothing is sent until the presenter subscribes to the returned
 * Observable, and each subscription sends the request again. The Caiyun calls and the hourly XJ
 * call take their key from the caller, while the current, AQI and daily XJ calls add XJ_KEY
 * themselves.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.CaiYun15WeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.CaiYunDayWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.CaiYunWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.HumidityImgEntity;
import com.jalmelia.ljtq.ljweather.entity.WeatherXjIndexHourEntity;
import com.jalmelia.ljtq.ljweather.entity.XjAqiEntity;
import com.jalmelia.ljtq.ljweather.entity.XjDayWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.XjWeatherEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexWeatherFragmentContract;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The weather page's requests (Caiyun and XJ weather, the humidity map), answered on the main thread.
 * The arguments go to LJApi in the order the presenter passes them.
 */
public class IndexWeatherFragmentModel implements IndexWeatherFragmentContract.Model {
    /**
     * Passed as the last argument of the three XJ calls that do not take a key from the caller.
     */
    private static final String XJ_KEY = "YOUR_WEATHER_API_KEY";

    @Override
    public Observable<WeatherXjIndexHourEntity> getXjHoursWeatherData(String lonlat, String hours, String start, String end, String key) {
        // The hourly XJ call is the only XJ request here whose key comes from the caller rather
        // than XJ_KEY.
        return RetrofitUtil.getApi().weatherXjIndexHourUrl(lonlat, hours, start, end, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CaiYun15WeatherEntity> getCaiYunHoursWeatherData(String key, String lonlat, String hourlysteps, String begin) {
        // hourlysteps and begin are passed through unchanged; the Caiyun calls put the key first,
        // unlike the XJ calls, which put it last.
        return RetrofitUtil.getApi().getCaiYunHoursWeatherData(key, lonlat, hourlysteps, begin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HumidityImgEntity> getHumidityImgData(String lon, String lat, String isY, String vf, String days) {
        // The coordinates come as two separate strings here, not as one joined lonlat.
        return RetrofitUtil.getApi().getHumidityImgData(lon, lat, isY, vf, days)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<XjWeatherEntity> getXjWeatherData(String lonlat) {
        // subscribeOn(io) keeps the network work off the main thread, and observeOn hands the
        // parsed entity back to it.
        return RetrofitUtil.getApi().getXjWeatherData(lonlat, XJ_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<XjAqiEntity> getXjAqiData(String lonlat) {
        return RetrofitUtil.getApi().getXjAqiData(lonlat, XJ_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CaiYunDayWeatherEntity> getCaiYunDayWeatherData(String key, String lonlat, String dailysteps, String begin) {
        return RetrofitUtil.getApi().getCaiYunDayWeatherData(key, lonlat, dailysteps, begin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<XjDayWeatherEntity> getXjDayWeatherData(String lonlat, String days) {
        // days goes before the key, matching the parameter order of the api method.
        return RetrofitUtil.getApi().getXjDayWeatherData(lonlat, days, XJ_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CaiYunWeatherEntity> getCaiYunWeatherData(String key, String lonlat) {
        return RetrofitUtil.getApi().getCaiYunWeatherData(key, lonlat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
