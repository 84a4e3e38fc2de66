/*
 * Wraps two Retrofit API calls for the CaiHong screen: the CaiHong data by coordinates, difference
 * and vf, and the WaPian data by coordinates and image size. Each returns the API Observable,
 * subscribed on the io scheduler and observed on the Android main thread.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.CaiHongDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexCaiHongFragmentContract;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IndexCaiHongFragmentModel implements IndexCaiHongFragmentContract.Model {

    @Override
    public Observable<CaiHongDataEntity> getCaiHongData(String lon, String lat, String difference, String vf) {
        return RetrofitUtil.getApi().getCaiHongData(lon,lat,difference,vf)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WaPianDataEntity> getWaPianData(String lon, String lat, String width, String height, String zoom) {
        // Width, height and zoom are text and go through in that order, the same shape as the
        // WaPian call in the other index fragment models.
        return RetrofitUtil.getApi().getWaPianData(lon,lat,width,height,zoom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
