/*
 * After a payment, stores a pending payment record and polls the server for a new user token.
 * Polling stops when the order is reported paid and finished, when the server returns a failing
 * error code, or when two minutes have passed since polling began. All state is static: onSuccess
 * sets the loading dialog, database helper and start time that changeToken and getTokenError read,
 * so it must run before either. Each unfinished answer or network error schedules another request
 * one second later on a fresh thread. Success stores the token and updates VIP state and screens;
 * failure shows a dialog that leads to purchase history.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.DBfunction.PamentDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.activity.PayWebActivity;
import com.jalmelia.ljtq.ljweather.activity.PurchaseHistoryActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.dbPojo.PamnetRecord;
import com.jalmelia.ljtq.ljweather.dialog.SingleComDialog;
import com.jalmelia.ljtq.ljweather.entity.PayTokenEntity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.fragment.MeFragment;
import com.jalmelia.ljtq.ljweather.greendao.PamnetRecordDao;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class PaySuccess {
    private static PamentDBfunction pamentDBfunction;
    private static BasePopupView mLoadingDialog;
    public static BasePopupView mReLoadDialog;
    /**
     * Holds the latest retry thread; every outcome interrupts it before acting, so at most one
     * retry waits at a time.
     */
    private static Thread startActivityThread;
    /**
     * Milliseconds at which onSuccess began polling; the two-minute limit is measured from this
     * value.
     */
    private static long max_no;
    PamnetRecordDao pamnetRecordDao;


    /**
     * The request runs on a new thread and its answer is handled on the main thread, where the
     * dialogs and activities are used. Only payResult 1 together with isFinish counts as paid. A
     * failing error code from HttpReasultCode ends polling at once, with no retry.
     */
    @SuppressLint("CheckResult")
    private static void changeToken(Activity activity, long out_trade_no, String price) {
        HttpClient.getInstance().service.getPayToken(out_trade_no)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayTokenEntity>() {
                    @Override
                    public void accept(PayTokenEntity token) throws Exception {
                        if (HttpReasultCode.isReasultSuccessNew(activity, token.getErrorCode(), "Pay/GetPayToken")) {
                            if (token.getResult().getPayResult() == 1 && token.getResult().isFinish()) {//成功
                                mLoadingDialog.dismiss();
                                if (startActivityThread != null)
                                    startActivityThread.interrupt();
                                Global.UserToken = token.getResult().getToken();
                                // In this class the local record is deleted only here, so a record
                                // left behind belongs to an order this flow never confirmed.
                                pamentDBfunction.deletePament(out_trade_no);
                                GlobalUser.vipType = 0;
                                changeTokenSuccess(activity);
                            } else {//未支付或者是非成功的其他结果
                                if ((System.currentTimeMillis() - max_no) > 1000 * 60 * 2) {//超出2分钟不再继续。
                                    getTokenError(activity, out_trade_no, price);
                                } else {
                                    if (startActivityThread != null)
                                        startActivityThread.interrupt();
                                    newThread(activity, out_trade_no, price);
                                }
                            }
                        } else {
                            getTokenError(activity, out_trade_no, price);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures follow the same two-minute retry rule as unpaid
                        // answers.
                        if ((System.currentTimeMillis() - max_no) > 1000 * 60 * 2) {//超出2分钟不再继续。
                            getTokenError(activity, out_trade_no, price);
                        } else {
                            if (startActivityThread != null)
                                startActivityThread.interrupt();
                            newThread(activity, out_trade_no, price);
                        }
                    }
                });
    }

    /**
     * Marks the user as VIP, saves the time in preferences and flags the me and index screens to
     * reload with the current city. It then closes the calling activity and MemberActivity.
     */
    public static void changeTokenSuccess(Activity activity) {
        GlobalUser.isVip = true;
        SPutilsReadGet.setTempVipState(activity, new Date().getTime());
        MeFragment.isDownload = false; //刷新vip状态
        Global.IndexRefresh = true;
        HistoryCity historyCity = new HistoryCity();
        historyCity.setCityName(Global.NowCity);
        historyCity.setLat(Global.NowLatLng.latitude);
        historyCity.setLng(Global.NowLatLng.longitude);
        historyCity.setCode(Global.NowCode);
        Global.IndexRefreshHistory = historyCity;
        IndexFragment.notifyWeatherRefreshSafely();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }

        // This runs after activity.finish() and still passes that activity on. The shop message is
        // sent only while MemberActivity is open and the pay page's Address is "1".
        if (MemberActivity.instance != null && PayWebActivity.Address.equals("1")) {
            DailyActivityFunction.payShopSendMsg(activity, PayWebActivity.PriceID);
        }

        if (MemberActivity.instance != null) {//关闭MemberActivity
            MemberActivity.instance.finish();
        }

    }

    /**
     * The listener reads mReLoadDialog only when the button is pressed, by which time the
     * assignment below has run. Touching outside does not close the dialog.
     */
    private static void getTokenError(Activity activity, long out_trade_no, String price) {
        mLoadingDialog.dismiss();
        if (startActivityThread != null) {
            startActivityThread.interrupt();
        }
        SingleComDialog tipNewUserDialog = new SingleComDialog(activity, "订单支付异常，请重新请求或者联系客服处理。", "异常处理",
                new SingleComDialog.onOkClickListener() {
                    @Override
                    public void onOkClick() {
                        mReLoadDialog.dismiss();
                        Intent intent = new Intent(activity, PurchaseHistoryActivity.class);
                        intent.putExtra("start", 1);
                        activity.startActivity(intent);
                        // Only a WXPayEntryActivity caller is finished; other callers stay beneath
                        // the purchase history screen.
                        if (activity.getClass().getSimpleName().equals("WXPayEntryActivity")) {
                            activity.finish();
                        }
                    }
                });
        mReLoadDialog = new XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(tipNewUserDialog);
        mReLoadDialog.show();
    }

    /**
     * Sleeps one second and then calls changeToken from this background thread; the request itself
     * still subscribes on a new thread and returns to the main thread.
     */
    private static void newThread(Activity activity, long out_trade_no, String price) {
        startActivityThread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    changeToken(activity, out_trade_no, price);
                    //代表一秒后需要运行的代码
                } catch (InterruptedException e) {
                    // An interrupt during the wait ends this thread quietly, so that
                    // retry never polls.
                    Thread.currentThread().interrupt();
                }
            }
        };
        startActivityThread.start();
    }

    /**
     * Shows the loading dialog, records the start time, and saves the payment with isSuccess false
     * and both time fields set to now before the first token request. A paymentId that does not
     * parse as a long makes Long.parseLong throw before the record is saved.
     */
    public static void onSuccess(Activity activity, String paymentId, String price, String paytype, String product_title) {      //参数：订单编号，订单价格，支付类型，
        mLoadingDialog = ShowLoadingDialog.getLoadingHasShadowBg(activity, activity.getResources().getString(R.string.loading), false);
        mLoadingDialog.show();
        max_no = System.currentTimeMillis();
        pamentDBfunction = new PamentDBfunction();
        PamnetRecord pamnetRecord = new PamnetRecord();
        pamnetRecord.setTitle(product_title);
        pamnetRecord.setPaymentID(Long.parseLong(paymentId));
        pamnetRecord.setIsSuccess(false);
        pamnetRecord.setPayMoney(SystemUtil.safeConvert(price));
        pamnetRecord.setPayType(paytype);
        pamnetRecord.setCreateTime(System.currentTimeMillis());
        pamnetRecord.setPayTime(System.currentTimeMillis() + 0);
        pamentDBfunction.addPament(pamnetRecord);
        changeToken(activity, Long.parseLong(paymentId), price);
    }

}
