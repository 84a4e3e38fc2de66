/*
 * Wraps two LJApi requests: the sea-of-clouds forecast and the map picture. Each is set to run on
 * the io scheduler and to deliver on the Android main thread, so a subscriber can touch views
 * directly. Nothing is sent until the caller subscribes.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.YunHaiDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexYunHaiFragmentContract;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The sea-of-clouds page's requests, answered on the main thread; the arguments go to LJApi as given. */
public class IndexYunHaiFragmentModel implements IndexYunHaiFragmentContract.Model {

    /**
     * The index presenter's call to this API method passes "0.9" as difference and the point as
     * "lng,lat" in vf.
     */
    @Override
    public Observable<YunHaiDataEntity> getYunHaiData(String lon, String lat, String difference, String vf) {
        return RetrofitUtil.getApi().getYunHaiData(lon, lat, difference, vf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WaPianDataEntity> getWaPianData(String lon, String lat, String width, String height, String zoom) {
        return RetrofitUtil.getApi().getWaPianData(lon, lat, width, height, zoom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
