/*
 * Wraps three Retrofit API calls for the sun side screen: basic WanXia data, distance-based WanXia
 * data and WaPian data. All arguments are text and are forwarded in order. Each Observable is
 * subscribed on the io scheduler and observed on the Android main thread.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3Entity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexSunSideFragmentContract;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IndexSunSideFragmentModel implements IndexSunSideFragmentContract.Model {

    @Override
    public Observable<WanXiaData3Entity> getWanXiaData3(String lon, String lat, String vf) {
        // Beyond the coordinates this call takes only vf.
        return RetrofitUtil.getApi().getWanXiaData3(lon,lat,vf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WaPianDataEntity> getWaPianData(String lon, String lat, String width, String height, String zoom) {
        // Same WaPian request as the other index fragment models: width, height and zoom travel as
        // text.
        return RetrofitUtil.getApi().getWaPianData(lon,lat,width,height,zoom)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    @Override
    public Observable<WanXiaData3DistanceEntity> getWanXiaData3Distance(String lon, String lat, String pr, String distance, String vf) {
        // pr and distance are the extras over getWanXiaData3; all five values keep their order,
        // with lon before lat.
        return RetrofitUtil.getApi().getWanXiaData3Distance(lon,lat,pr,distance,vf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
