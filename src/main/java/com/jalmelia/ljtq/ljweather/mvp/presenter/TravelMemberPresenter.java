/*
 * Runs the membership purchase screen. It loads the plan that can be bought, turns the plan's
 * first discount into a Vip object for the view, and starts payment through either the WeChat or
 * the Alipay SDK. getTravelPay asks for the plan at once, refreshes the user profile into
 * GlobalTravelUser, and asks for the plan again once the profile arrives. Both payment paths store
 * the order total and subject in Global.TRAVEL_PRICE and Global.TRAVEL_PURCHASE_TITLE. The WeChat
 * path posts the order form and builds a PayReq from the server's signed Result object. The Alipay
 * path fetches an order string, runs PayTask on a worker thread and passes the outcome back
 * through mHandler, whose success branch reads those two globals.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.TravelPaySuccess;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.mvp.contract.TravelMemberContract;
import com.jalmelia.ljtq.ljweather.mvp.model.TravelMemberModel;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.pojo.Vip;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMemberActivity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelAliPayResultEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelPayEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelUserModelEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.zfb.PayResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.xutils.common.Callback;

import java.util.HashMap;
import java.util.Map;

public class TravelMemberPresenter extends BasePresenter<TravelMemberContract.View>implements TravelMemberContract.Presenter{
    /**
     * Application id used to create the WeChat API instance that wxPay sends its PayReq through.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Owning activity, used by the handler's toasts, by the Alipay success handling and as the
     * activity PayTask runs on.
     */
    private final TravelMemberActivity mContext;
    TravelMemberModel travelMemberModel;
    /**
     * Created once per presenter in the constructor, so every WeChat payment from this screen goes
     * through the same instance.
     */
    private IWXAPI api;
    public TravelMemberPresenter(TravelMemberActivity mContext) {
        this.mContext = mContext;
        travelMemberModel = new TravelMemberModel();
        // 创建微信 API 实例
        api = WXAPIFactory.createWXAPI(mContext, APP_ID);
    }


    @Override
    public void getTravelPay() {
        // The plan is requested before the profile call starts, so the view can be filled without
        // waiting for the profile.
        getModel();
        // The profile request runs on a new thread and its result is delivered on the main thread.
        TravelHttpClient.getInstance().service.getModel()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TravelUserModelEntity>() {
                    @Override
                    public void accept(TravelUserModelEntity travelUserModelEntity) throws Exception {
                        // The static GlobalTravelUser fields change only when the error code is
                        // accepted, and only then is the plan requested a second time; a failed
                        // profile request is dropped by the empty error consumer.
                        if (HttpReasultCode.isReasultSuccessNew(context, travelUserModelEntity.getErrorCode(), "https://navi.weather-app.example/AppTokenApi/Token/GetModel")) {
                            GlobalTravelUser.Id = travelUserModelEntity.getResult().getId();
                            GlobalTravelUser.Name = travelUserModelEntity.getResult().getName();
                            GlobalTravelUser.Device = travelUserModelEntity.getResult().getDevice();
                            GlobalTravelUser.Vipstate = travelUserModelEntity.getResult().getVipstate();
                            GlobalTravelUser.Viptime = travelUserModelEntity.getResult().getViptime();
                            getModel();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    /**
     * Fetches the pay plans and maps the first discount of the first result into a Vip for
     * mView.setPay. Nothing reaches the view if the error code check rejects the response or the
     * request errors. The subscription is registered through addSubscription.
     */
    private void getModel() {
        addSubscription(travelMemberModel.getTravelPay().subscribe(new Consumer<TravelPayEntity>() {
            @Override
            public void accept(TravelPayEntity travelPayEntity) throws Exception {
                if (HttpReasultCode.isReasultSuccessNew(context, travelPayEntity.getErrorCode(), "https://navi.weather-app.example/AppPayApi/Pay")) {
                    Vip vp = new Vip();
                    //TravelPayEntity存储支付信息的model，当前的代表对象
                    TravelPayEntity.Result.ListDiscount discountEntity = travelPayEntity.getResult().get(0).getListDiscount().get(0);
                    String discountID = String.valueOf(discountEntity.getDiscountID());
                    String priceID = String.valueOf(discountEntity.getPrice().getPriceID());
                    // The amounts are cast to int, which drops any fraction: a discount money of
                    // 19.9 shows as 19.
                    int money = (int) discountEntity.getDiscountMoney();
                    String content = discountEntity.getRemarks();
                    String title = discountEntity.getPrice().getName();
                    int price = (int) discountEntity.getPrice().getMoney();
                    String activityId = discountEntity.getActivityID();

                    // With a discount, the discount money becomes the current price and the list
                    // price becomes the old price; the else branch shows only the list price, with
                    // no old price or bonus text.
                    if (!TextUtils.isEmpty(discountID)) {
                        int effective = discountEntity.getEffective();
                        int timeUnit = discountEntity.getTimeUnit();
                        String status = "天";
                        // timeUnit 1 gives days and 2 gives years. 0 and 3 give the marker that
                        // hides the bonus text, and any other value keeps the default day unit.
                        switch (timeUnit) {
                            case 0:
                                status = "无";
                                break;
                            case 1:
                                status = "天";
                                break;
                            case 2:
                                status = "年";
                                break;
                            case 3:
                                status = "无";
                                break;
                        }
                        vp.setDiscountID(discountID);
                        if (!status.equals("无")) {
                            // The number shown is effective times timeUnit: effective 3 with
                            // timeUnit 2 gives 6 followed by the year unit.
                            vp.setPrice_text("送" + effective * timeUnit + status + "莉景会员");
                        } else {
                            vp.setPrice_text("");
                        }
                        vp.setPrice_now(money + "");
                        vp.setPrice_old(price + "");
                        // Empty or null remarks become an empty title, so the view never receives
                        // null here.
                        if (TextUtils.isEmpty(content)) {
                            vp.setVip_title("");
                        } else {
                            vp.setVip_title(content);
                        }

                    } else {
                        vp.setPrice_old("");
                        vp.setPrice_now(price + "");
                        vp.setPrice_text("");
                    }
                    vp.setPrice_title(title);
                    vp.setPriceID(priceID);
                    // An activity id equal to the text "null" is passed to the view as an empty
                    // string.
                    vp.setActivityId(activityId.equals("null")?"":activityId);
                    mView.setPay(vp);

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    /**
     * Builds a form map of the order fields and posts it to the WeChat pay endpoint through
     * CommentHttp. Numbers become strings by concatenation, so a TotalAmount of 30.0 is sent as
     * "30.0".
     */
    @Override
    public void getTravelWXPay(final long activityId, final long discountId, long priceId, final String Subject, final double TotalAmount, String version, String useType, final String name, final String tel, final String address, final String phone) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("Subject", Subject);
        map.put("TotalAmount", TotalAmount + "");
        map.put("UseType", useType);
        map.put("DiscountID", discountId + "");
        map.put("ActivityID", activityId + "");
        map.put("priceID", priceId + "");
        map.put("Version", version);
        map.put("Name", name);
        map.put("Tel", tel);
        map.put("Address", address);
        map.put("Phone", phone);
        Log.e("map", map.toString());
        CommentHttp.getInstance().travelPost("https://navi.weather-app.example/AppWeChatPayApi/WeiXinPay/AppPay", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("微信", "result=" + result);
                // The price and title are stored only after a successful post, before wxPay runs,
                // so they describe the order about to be paid.
                Global.TRAVEL_PRICE = String.valueOf(TotalAmount);
                Global.TRAVEL_PURCHASE_TITLE = Subject;
                wxPay(result);

            }

            @Override
            public void onFail(String result) {
                // A failed post is only logged; the user sees no message.
                Log.e("微信error", "result=" + result);
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {

            }
        });



    }
    /**
     * Parses the server reply and copies the signed fields of its Result object into a PayReq,
     * using the server's own key names.
     */
    private void wxPay(String result) {
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
        com.alibaba.fastjson.JSONObject object = json.getJSONObject("Result");

        // A reply without a Result object shows a toast and returns before any global is set or
        // any request is sent.
        if (object == null) {
            ShowToast.showTextSmallShortToast(context, "找不到该商品");
            return;
        }
        PayReq req = new PayReq();
        req.appId = object.getString("appid");

        req.partnerId = object.getString("partnerid");
        // OutID is saved before sendReq, so it stays stored even when the request cannot be sent.
        SPUtil.encode("OutID", object.getString("OutID"));

        req.prepayId = object.getString("prepayid");
        req.packageValue = object.getString("package");

        req.nonceStr = object.getString("noncestr");
        req.timeStamp = object.getString("timestamp");
        req.sign = object.getString("sign");
        Global.PAY_TYPE = 1;
        // sendReq returning false shows a toast; there is no retry.
        boolean sent = api.sendReq(req);

        if (!sent) {
           ShowToast.showTextSmallShortToast(context, "微信应用签名检查失败,可能未安装微信");
        }

    }
    /**
     * The what code that links the Alipay results posted by zfbPay to the matching case in
     * mHandler.
     */
    public static final int SDK_PAY_FLAG = 1;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the presenter, so
     * results posted from zfbPay's worker thread are handled there, including the toasts and
     * TravelPaySuccess.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj holds the map returned by payV2, which zfbPay posts.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The result info is JSON whose alipay_trade_app_pay_response member is
                        // itself a JSON string, so it is parsed twice to reach out_trade_no.
                        JSONObject json1 = JSON.parseObject(resultInfo);
                        String result1 = json1.getString("alipay_trade_app_pay_response");
                        JSONObject json2 = JSON.parseObject(result1);
                        ShowToast.showTextLongToast(mContext, "支付成功");
                        // Passes the order number, the price and title stored by getTravelZFBPay,
                        // and the payment method label to the shared success handling.
                        TravelPaySuccess.onSuccess(mContext,json2.getString("out_trade_no"), Global.TRAVEL_PRICE ,"支付宝支付",Global.TRAVEL_PURCHASE_TITLE);
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // Status 6001 is reported as a cancellation, and every other status
                            // except 9000 as a failure.
                            ShowToast.showTextShortToast(mContext, "支付取消");
                        } else {
                            ShowToast.showTextShortToast(mContext, "支付失败");
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Requests a signed Alipay order string through the model, using the same order fields as the
     * WeChat path.
     */
    @Override
    public void getTravelZFBPay(final long activityId, final long discountId, long priceId,final String Subject, final double TotalAmount, String version, String useType,final String name, final String tel, final String address, final String phone) {
        addSubscription(travelMemberModel.getTravelZFBPay(activityId, discountId,priceId, Subject, TotalAmount,version,useType,name,tel,address,phone).subscribe(new Consumer<TravelAliPayResultEntity>() {
            @Override
            public void accept(TravelAliPayResultEntity travelAliPayResultEntity) throws Exception {
                if (HttpReasultCode.isReasultSuccessNew(context, travelAliPayResultEntity.getErrorCode(), "https://navi.weather-app.example/AppAlipayApi/Alipay/AppPay")) {
                    // The globals are set only after the error code is accepted, and before the
                    // empty-result check, so they are overwritten even when no product is found.
                    Global.TRAVEL_PRICE = String.valueOf(TotalAmount);
                    Global.TRAVEL_PURCHASE_TITLE = Subject;
                    // An empty or null order string shows the not-found toast instead of opening
                    // Alipay.
                    if(!TextUtils.isEmpty(travelAliPayResultEntity.getResult())) {
                        zfbPay(travelAliPayResultEntity.getResult());
                    }else {
                        ShowToast.showTextSmallShortToast(context, "找不到该商品");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread rather than the caller's
     * thread.
     */
    private void zfbPay(final String zfbTestPay) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mContext);
                Map<String, String> result = alipay.payV2(zfbTestPay, true);
                Log.i("msp", result.toString());

                // The raw result map is wrapped in a message tagged SDK_PAY_FLAG so that
                // mHandler's case for that tag processes it.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
