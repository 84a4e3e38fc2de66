/*
 * Wraps five Retrofit API calls for the index activity: a sharing link, red message flags, private
 * users, an ad record and a device token. Each forwards its arguments unchanged and returns the
 * API Observable, subscribed on the io scheduler and observed on the Android main thread. No state
 * is kept between calls.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.entity.ADRecordEntity;
import com.jalmelia.ljtq.ljweather.entity.DeviceEntity;
import com.jalmelia.ljtq.ljweather.entity.ModularEntity;
import com.jalmelia.ljtq.ljweather.entity.PrivateUsersEntity;
import com.jalmelia.ljtq.ljweather.entity.SharngLinkEntity;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexActivityContract;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class IndexActivityModel implements IndexActivityContract.Model {

    @Override
    public Observable<SharngLinkEntity> getEwmURL(String token) {
        return RetrofitUtil.getApi().getEwmURL(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ModularEntity> getRedMsg(String token, String follow, String support, String comment, String notice, String forecast) {
        // The five text flags after the token are passed in the same order as the parameters, so
        // swapping two of them here would change the request.
        return RetrofitUtil.getApi().getRedMsg(token,follow,support,comment,notice,forecast)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PrivateUsersEntity> getPrivateUsers(String token) {
        return RetrofitUtil.getApi().getPrivateUsers(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ADRecordEntity> addADRecord(int platformId, int adId, String equipmentCode, String userId, int action) {
        // The only call in this class without a token. The record is identified by platform, ad,
        // equipment code and user id, with action as an int.
        return RetrofitUtil.getApi().addADRecord(platformId,adId, equipmentCode,userId,action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<DeviceEntity> getDeviceToken(String token, String device) {
        // The device text is sent beside the token.
        return RetrofitUtil.getApi().getDeviceToken(token,device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
