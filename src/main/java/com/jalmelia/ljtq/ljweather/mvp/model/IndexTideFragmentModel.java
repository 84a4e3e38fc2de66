/*
 * Wraps three Retrofit API calls for the tide screen: port data, CaiYun hourly weather and Xj
 * hourly weather. Each returns the API Observable, subscribed on the io scheduler and observed on
 * the Android main thread. The class holds no state.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.CaiYun15WeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.PortDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WeatherXjIndexHourEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexTideFragmentContract;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IndexTideFragmentModel implements IndexTideFragmentContract.Model {

    @Override
    public Observable<PortDataEntity> getPortData(String portId, String days, String key) {
        // Port data needs only the port, the days and the key.
        return RetrofitUtil.getApi().getPortData(portId,days,key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CaiYun15WeatherEntity> getCaiYunHoursWeatherData(String key, String lonlat, String hourlySteps, String begin) {
        // The CaiYun call takes the key first and lonlat second, while the Xj call below takes
        // lonlat first and the key last.
        return RetrofitUtil.getApi().getCaiYunHoursWeatherData(key,lonlat,hourlySteps,begin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WeatherXjIndexHourEntity> getXjHoursWeatherData(String lonlat, String hours, String start, String end, String key) {
        // The passed key is ignored; a fixed service key is sent instead.
        return RetrofitUtil.getApi().weatherXjIndexHourUrl(lonlat,hours,start,end,"YOUR_WEATHER_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
