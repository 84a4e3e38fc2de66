/*
 * Receives the WeChat SDK's response after a payment. The API built in onCreate parses the
 * starting intent, and onNewIntent passes later intents to the same handler, so onResp runs for
 * each one. Responses that are not payments, and failed payments, finish the page at once. A
 * successful payment passes this activity to the success routine, which finishes it.
 */
package com.jalmelia.ljtq.ljweather.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.function.PaySuccess;
import com.jalmelia.ljtq.ljweather.function.TravelPaySuccess;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调：支付成功后按 Global.PAY_TYPE（0 会员，1 出行会员）用保存的订单号（OutID）查询支付结果，
 * 本页作为查询期间弹窗的宿主，由 PaySuccess / TravelPaySuccess 关闭；取消或失败时提示后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, MemberActivity.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current, so it returns the newest response rather than the one
        // that started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            finish();
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Any PAY_TYPE other than 1 takes the membership path, using the same stored order id.
            String outId = SPUtil.decodeString("OutID");
            if (Global.PAY_TYPE == 1) {
                TravelPaySuccess.onSuccess(this, outId, Global.TRAVEL_PRICE, "微信支付", Global.TRAVEL_PURCHASE_TITLE);
            } else {
                PaySuccess.onSuccess(this, outId, Global.PRICE, "微信支付", Global.PURCHASE_TITLE);
            }
        } else {
            // A user cancel gets its own message; every other error code shows the failure
            // message.
            ShowToast.showTextShortToast(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付取消" : "支付失败");
            finish();
        }
    }
}
