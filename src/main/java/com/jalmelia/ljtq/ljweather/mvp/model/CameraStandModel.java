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

/**
 * Each method forwards its arguments to one API call, subscribing on the IO scheduler and
 * delivering on the main thread.
 */
public class CameraStandModel implements CameraStandContract.Model {

    @Override
    public Observable<GetMapCityListEntity> getMapCityList(String token, String province, String lang) {
        return RetrofitUtil.getApi().getMapCityList(token,province,lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CameraFirstListEntity> getMapFirstList(String token, double point_lon_min, double point_lat_min, double point_lon_max, double point_lat_max, Integer seatOpen, Long seatType, String keyword, int page, String sort, String groupAdcodes) {
        // Eleven arguments go through in order. The box is given as min lon, min lat, max lon, max
        // lat. seatOpen and seatType are boxed types, so callers may pass null.
        return RetrofitUtil.getApi().getMapFirstList(token,point_lon_min,point_lat_min,point_lon_max,point_lat_max,seatOpen,seatType,keyword,page,sort,groupAdcodes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SeatToMenuEntity> getTagsToMenu() {
        // This is the only call in this model that sends no token.
        return RetrofitUtil.getApi().getTagsToMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<GetMapProvinceListEntity> getMapProvinceList(String token,String lang) {
        return RetrofitUtil.getApi().getMapProvinceList(token,lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
