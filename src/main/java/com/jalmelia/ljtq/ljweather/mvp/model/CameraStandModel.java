/*
 * Wraps four Retrofit API calls from RetrofitUtil for the camera stand map: city lists, province
 * lists, a first page of items inside a bounding box, and a tag menu. Each returns the API
 * Observable with subscribeOn on the io scheduler and observeOn on the Android main thread. The
 * class keeps no state.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.CameraFirstListEntity;
import com.jalmelia.ljtq.ljweather.entity.GetMapCityListEntity;
import com.jalmelia.ljtq.ljweather.entity.GetMapProvinceListEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatToMenuEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.CameraStandContract;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CameraStandModel implements CameraStandContract.Model {

    @Override
    public Observable<GetMapCityListEntity> getMapCityList(String token, String group, String groupValue) {
        // The group and groupValue pair is passed as given; getMapFirstList and getMapProvinceList
        // take the same pair.
        return RetrofitUtil.getApi().getMapCityList(token,group,groupValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * level is text and all is a plain int; both are forwarded untouched next to the boxed
     * pageSize and source.
     */
    @Override
    public Observable<CameraFirstListEntity> getMapFirstList(String token, double minLon, double minLat, double maxLon, double maxLat, Integer pageSize, Long source, String level, int all, String group, String groupValue) {
        // Eleven arguments go through in order. The box is given as min lon, min lat, max lon, max
        // lat. pageSize and source are boxed types, so callers may pass null.
        return RetrofitUtil.getApi().getMapFirstList(token,minLon,minLat,maxLon,maxLat,pageSize,source,level,all,group,groupValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SeatToMenuEntity> getTagsToMenu() {
        // This call and getMapProvinceList send no token.
        return RetrofitUtil.getApi().getTagsToMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GetMapProvinceListEntity> getMapProvinceList(String group,String groupValue) {
        // Same group pair as getMapCityList, sent without a token.
        return RetrofitUtil.getApi().getMapProvinceList(group,groupValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
