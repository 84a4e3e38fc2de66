/*
 * Saves a pending payment locally, then asks the server for a payment token once a second until
 * the order is confirmed or two minutes pass. onSuccess shows a loading popup, stores an unpaid
 * record and makes the first changeToken request. Each retry goes through newThread, which waits
 * one second on a new thread and calls changeToken again. All state is static and shared across
 * calls: the start time, the pending retry thread and both popups. On confirmation the record is
 * deleted, the global token and VIP state are set, and changeTokenSuccess returns to the map
 * screen; otherwise getTokenError offers the purchase history.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.app.Activity;
import android.content.Intent;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.DBfunction.TravelPamentDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.PayWebActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelPamentRecord;
import com.jalmelia.ljtq.ljweather.dialog.SingleComDialog;
import com.jalmelia.ljtq.ljweather.greendao.PamnetRecordDao;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.activity.BoutiqueLineActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.BoutiqueLineDetailActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.BoutiqueLineSearchActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMapActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMemberActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelPurchaseHistoryActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelWebActivity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelPayTokenEntity;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TravelPaySuccess{

    /**
     * Assigned in getTokenError and dismissed from that dialog's own OK listener.
     */
    public static BasePopupView mReLoadDialog;
    private static BasePopupView mLoadingDialog;
    /**
     * Start time in milliseconds of the current polling window; compared against two minutes on
     * every pending or failed response.
     */
    private static long max_no;
    PamnetRecordDao prd;
    private static TravelPamentDBfunction pamentDBfunction;
    /**
     * The latest scheduled retry. It is interrupted before a new one is made and when polling
     * ends, so a sleeping retry returns without sending another request.
     */
    private static Thread startActivityThread;


    /**
     * Orderid must parse as a long, or NumberFormatException is thrown before anything is stored
     * or requested. Cost is converted for the record but passed on as the raw string.
     */
    public static void onSuccess(Activity activity, String Orderid, String Cost, String Type, String title) {

        mLoadingDialog = ShowLoadingDialog.getLoadingHasShadowBg(activity, activity.getResources().getString(R.string.loading), false);
        mLoadingDialog.show();
        // Restarts the two-minute window, so a second call also resets the timeout for a poll
        // still running.
        max_no = System.currentTimeMillis();
        pamentDBfunction = new TravelPamentDBfunction();

        TravelPamentRecord record = new TravelPamentRecord();
        record.setTitle(title);
        record.setPaymentID(Long.parseLong(Orderid));
        // Stored as unsuccessful and removed by deletePament only after the server confirms, so a
        // record that remains marks an order that was never confirmed.
        record.setIsSuccess(false);
        record.setPayMoney(SystemUtil.safeConvert(Cost));
        record.setPayType(Type);
        record.setCreateTime(System.currentTimeMillis());
        record.setPayTime(System.currentTimeMillis());
        pamentDBfunction.addPament(record);


        changeToken(activity, Long.parseLong(Orderid), Cost);
    }

    private static void changeToken(Activity activity, long out_trade_no, String Cost) {
        TravelHttpClient.getInstance().service.getTravelPayToken(out_trade_no).subscribeOn(Schedulers.newThread())//切换到网络线程
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程
                .subscribe(new Consumer<TravelPayTokenEntity>() {
                    @Override
                    public void accept(TravelPayTokenEntity result) throws Exception {
                        // A failed result code ends polling at once without a retry; the endpoint
                        // name is passed to the checker.
                        if (HttpReasultCode.isReasultSuccessNew(activity, result.getErrorCode(), "Pay/GetPayToken")) {
                            // Both payResult == 1 and isFinish() must hold; any other combination
                            // counts as still pending.
                            if(result.getResult().getPayResult() == 1 && result.getResult().isFinish()){
                                mLoadingDialog.dismiss();
                                if (startActivityThread != null) {
                                    startActivityThread.interrupt();
                                }
                                Global.TravelToken = result.getResult().getToken();
                                pamentDBfunction.deletePament(out_trade_no);
                                GlobalTravelUser.setVipstate(1);
                                changeTokenSuccess(activity);
                            }else {
                                // The window is 1000 * 60 * 2 = 120000 ms. With max_no at t = 0, a
                                // pending reply at t = 119 s schedules another try, while one at t
                                // = 121 s shows the error dialog.
                                if (System.currentTimeMillis() - max_no <= 1000 * 60 * 2) {
                                    if (startActivityThread != null) {
                                        startActivityThread.interrupt();
                                    }
                                    newThread(activity, out_trade_no, Cost);
                                } else {
                                    getTokenError(activity,out_trade_no, Cost);
                                }
                            }
                        } else{
                            getTokenError(activity,out_trade_no, Cost);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network or parsing errors are handled like a pending result: retried inside
                    // the window, reported after it.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (System.currentTimeMillis() - max_no <= 1000 * 60 * 2) {
                            if (startActivityThread != null) {
                                startActivityThread.interrupt();
                            }
                            newThread(activity, out_trade_no, Cost);
                        } else {
                            getTokenError(activity,out_trade_no, Cost);
                        }
                    }
                });
    }

    private static void getTokenError(Activity activity, long out_trade_no,String Cost){
        mLoadingDialog.dismiss();
        if (startActivityThread != null) {
            startActivityThread.interrupt();
        }
        SingleComDialog scd = new SingleComDialog(activity, "订单支付异常，请重新请求或者联系客服处理。", "异常处理", new SingleComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {
                // mReLoadDialog is assigned below before the dialog is shown, so it refers to this
                // popup by the time OK can be pressed.
                mReLoadDialog.dismiss();
                Intent intent2 = new Intent(activity, TravelPurchaseHistoryActivity.class);
                intent2.putExtra("start", 1);
                activity.startActivity(intent2);
                // Matches by simple class name, so only that payment-callback screen is closed;
                // other callers stay open under the history screen.
                if(activity.getClass().getSimpleName().equals("WXPayEntryActivity")){
                    activity.finish();
                }
            }
        });
        // Touching outside does not close the popup, so the user can leave it only through OK.
        mReLoadDialog = new XPopup.Builder(activity).dismissOnTouchOutside(false)
                .asCustom(scd);
        mReLoadDialog.show();

    }

    private static void newThread(Activity activity, long out_trade_no, String Cost) {
        startActivityThread = new Thread() {
            public void run() {
                try {
                    sleep(1000);
                    changeToken(activity, out_trade_no, Cost);
                } catch (InterruptedException e) {
                    return;
                }
            }
        };
        startActivityThread.start();
    }

    public static void changeTokenSuccess(Activity activity) {
        GlobalTravelUser.setVipstate(1);

        Intent intent = new Intent(activity, TravelMapActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing map activity in the task has the screens
        // above it finished and receives the intent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
        // TravelWebActivity.instance is cleared when that screen is destroyed.
        if(TravelWebActivity.Address.equals("1")){
            PayWebActivity.Address = "0";
            if(TravelWebActivity.instance != null){
                TravelWebActivity.instance.finish();
            }
        }

        // Each of these screens is finished only if its static instance is still set, so screens
        // already closed are skipped.
        if(BoutiqueLineDetailActivity.instance != null){
            BoutiqueLineDetailActivity.instance.finish();
        }
        if(BoutiqueLineActivity.instance != null){
            BoutiqueLineActivity.instance.finish();
        }
        if(BoutiqueLineSearchActivity.instance != null){
            BoutiqueLineSearchActivity.instance.finish();
        }
        if(TravelMemberActivity.instance != null){
            TravelMemberActivity.instance.finish();
        }

    }
}
