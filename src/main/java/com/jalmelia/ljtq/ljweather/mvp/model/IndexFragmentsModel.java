/*
 * Fetches the start value through the shared Retrofit API. The request runs on the RxJava IO
 * scheduler and results are delivered on the Android main thread, so subscribers such as the
 * presenter may touch views directly.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.StartValueEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentsContract;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IndexFragmentsModel implements IndexFragmentsContract.Model {
    @Override
    public Observable<StartValueEntity> getStartValue(String lat,String lon,String locs) {
        return RetrofitUtil.getApi().getStartValue(lat,lon,locs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
