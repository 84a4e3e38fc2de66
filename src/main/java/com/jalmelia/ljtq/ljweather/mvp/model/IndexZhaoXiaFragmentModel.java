/*
 * Wraps three LJApi requests: the morning-glow forecast, the nearest-place distances and the map
 * picture. Each is returned with io-thread work and main-thread delivery, so the page presenter
 * only subscribes. The distance request is a separate call that the caller makes after the
 * forecast; nothing here chains them.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3Entity;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexZhaoXiaFragmentContract;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The morning-glow page's requests, answered on the main thread; the arguments go to LJApi as given. */
public class IndexZhaoXiaFragmentModel implements IndexZhaoXiaFragmentContract.Model {

    /**
     * vf is the point again as "lng,lat" in the index presenter's call to this API method.
     */
    @Override
    public Observable<ZhaoXiaData3Entity> getZhaoXiaData3(String lon, String lat, String vf) {
        return RetrofitUtil.getApi().getZhaoXiaData3(lon, lat, vf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The index presenter calls this API method with pr "50" and distance "300000", and shows a
     * missing distance as ">300km", so distance is taken in metres there.
     */
    @Override
    public Observable<ZhaoXiaData3DistanceEntity> getZhaoXiaData3Distance(String lon, String lat, String pr, String distance, String vf) {
        return RetrofitUtil.getApi().getZhaoXiaData3Distance(lon, lat, pr, distance, vf)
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
