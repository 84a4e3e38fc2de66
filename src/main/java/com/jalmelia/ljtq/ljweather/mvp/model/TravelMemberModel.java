/*
 * Sends the membership package query and the two payment requests to the travel HTTP service. Each
 * result is returned as a Flowable subscribed on a new thread and observed on the Android main
 * thread. Arguments are forwarded in the order TravelMemberContract.Model declares them, with
 * nothing checked or changed here.
 */
package com.jalmelia.ljtq.ljweather.mvp.model;

import com.jalmelia.ljtq.ljweather.mvp.contract.TravelMemberContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelAliPayResultEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelPayEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelPayResultEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TravelMemberModel implements TravelMemberContract.Model {
    @Override
    public Flowable<TravelPayEntity> getTravelPay() {
        return TravelHttpClient.getInstance().service.getTravelPay()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TravelPayResultEntity> getTravelWXPay(long userId, long packageId, long packageType, String outTradeNo, double amount, String deviceInfo, String remark, String openid, String appVersion, String appId, String mchId) {
        // amount is a double passed as is, so a value such as 0.1 reaches the service with binary
        // floating-point rounding rather than as an exact decimal.
        return TravelHttpClient.getInstance().service.getTravelWXPay(userId, packageId, packageType, outTradeNo, amount, deviceInfo, remark, openid,appVersion,appId,mchId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<TravelAliPayResultEntity> getTravelZFBPay(long userId, long packageId, long packageType, String title, double amount, String subject, String body, String timeoutExpress, String sellerId, String appId, String returnUrl) {
        // title, subject, body, timeoutExpress, sellerId, appId and returnUrl are all Strings, so
        // a swap among them still compiles and sends the wrong field.
        return TravelHttpClient.getInstance().service.getTravelZFBPay(userId, packageId, packageType, title, amount, subject, body, timeoutExpress, sellerId,appId,returnUrl)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
