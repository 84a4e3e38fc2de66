package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.CaiYun15WeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.PortDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WeatherXjIndexHourEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexTideFragmentContract;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Tide screen model. Every call subscribes on the IO scheduler and delivers on the main thread.
 */
public class IndexTideFragmentModel implements IndexTideFragmentContract.Model {

    @Override
    public Observable<PortDataEntity> getPortData(String lng, String lat, String day) {
        // Port data needs only coordinates and day.
        return RetrofitUtil.getApi().getPortData(lng,lat,day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CaiYun15WeatherEntity> getCaiYunHoursWeatherData(String lng, String lat, String day, String wid) {
        // The hourly request takes no sig.
        return RetrofitUtil.getApi().getCaiYunHoursWeatherData(lng,lat,day,wid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This method calls weatherXjIndexHourUrl, not a method named after itself like the other
     * calls.
     */
    @Override
    public Observable<WeatherXjIndexHourEntity> getXjHoursWeatherData(String lng, String lat, String day, String wid, String sig) {
        // The passed sig is ignored; a fixed service key is sent instead.
        return RetrofitUtil.getApi().weatherXjIndexHourUrl(lng,lat,day,wid,"YOUR_WEATHER_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
