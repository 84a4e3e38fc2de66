/*
 * Declares the membership-payment contract: the view receives a Vip through setPay, the presenter
 * exposes a package query and two payment requests, and the model returns each network result as a
 * Flowable. TravelMemberModel implements the model and passes every argument to the service of
 * TravelHttpClient.getInstance() in the order declared here.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.pojo.Vip;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelAliPayResultEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelPayEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelPayResultEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Flowable;

public interface TravelMemberContract {
    interface View extends BaseViewI<Object> {
        void setPay(Vip vip);
    }
    interface Model{
        Flowable<TravelPayEntity> getTravelPay();
        /**
         * All eleven arguments are passed on by position, so a swap among the String parameters in
         * a row (openid, appVersion, appId, mchId) still compiles and sends the wrong values.
         */
        Flowable<TravelPayResultEntity> getTravelWXPay(long userId, long packageId, long packageType, String outTradeNo, double amount, String deviceInfo, String remark,String openid, String appVersion, String appId, String mchId);
        Flowable<TravelAliPayResultEntity> getTravelZFBPay(long userId, long packageId, long packageType, String title, double amount, String subject, String body, String timeoutExpress, String sellerId, String appId, String returnUrl);
    }
    interface Presenter{
        void getTravelPay();
        void getTravelWXPay(long userId, long packageId, long packageType, String title, double amount, String subject, String body, String timeoutExpress, String sellerId, String appId, String returnUrl);
        void getTravelZFBPay(long userId, long packageId, long packageType, String title, double amount, String subject, String body, String timeoutExpress, String sellerId, String appId, String returnUrl);
    }
}
