/*
 * Shows a web page where the user picks a price, then pays for that order through WeChat or
 * Alipay. initData adds the user token and a random number to the passed URL, loads it, and
 * registers two JavaScript bridges. The first bridge checks for double taps and for unfinished
 * local payment records, reads the order fields back from the page, and opens a pay-method popup.
 * The second bridge closes the activity. The popup click posts the order to a pay server, hands
 * the reply to the WeChat SDK or to Alipay's PayTask on a worker thread, and routes the Alipay
 * result back to the main thread through a Handler.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalmelia.ljtq.ljweather.DBfunction.PamentDBfunction;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.PamnetRecord;
import com.jalmelia.ljtq.ljweather.dialog.SingleComDialog;
import com.jalmelia.ljtq.ljweather.function.PaySuccess;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.JsSupport;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.PayWebPopWindow;
import com.jalmelia.ljtq.ljweather.zfb.PayResult;

import org.xutils.common.Callback;

import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class PayWebActivity extends BaseActivity {
    /**
     * WeChat API handle built in initView; wxPay uses it to send the payment request.
     */
    private IWXAPI api;
    private BasePopupView mLoadingDialog;
    private String TypeID;
    private String weburl="";
    /**
     * Read from the launching intent and sent to the pay server as ActivityID.
     */
    private String CooperationID;
    @BindView(R.id.activity_pay_web)
    WebView webView;
    @BindView(R.id.fragment_map_nodata)
    LinearLayout fragmentMapNodata;
    /**
     * Public static, overwritten from the page's JSON each time the price bridge runs, and sent as
     * priceID in the order.
     */
    public static String PriceID;
    public static PayWebActivity instance;
    /**
     * Money, Subject and DiscountID are filled from the page's JSON and read by the popup click;
     * Money is also reported to PaySuccess after an Alipay success.
     */
    String Money;
    String Subject;
    String DiscountID;
    /**
     * Static so that the dialog's own OK listener can dismiss it.
     */
    public static BasePopupView mReLoadDialog;
    PayWebPopWindow payWebPopWindow;

    private JsSupport jsSupport;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_web;
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        weburl=getIntent().getStringExtra("web_url");
        String title=getIntent().getStringExtra("title");
        CooperationID=getIntent().getStringExtra("CooperationID");
        // The URL must already carry a query string, because the extras are appended with '&'. For
        // example ".../pay?id=3" becomes ".../pay?id=3&token=<token>&num=4821.7...", where num is
        // a double in [0, 10000) that makes each load's URL different.
        if(!weburl.equals("")){
            weburl=weburl+"&token="+Global.UserToken+"&num="+Math.random()*10000.0;
            Log.e("weburl",weburl);
            webView.loadUrl(weburl);
            // setWebView then applies the rest of the settings and registers the bridges the
            // loaded page calls.
            webView.getSettings().setJavaScriptEnabled(true);
            setWebView();

        }

    }

    /**
     * Walks the running app processes for the entry whose pid matches this process; returns null
     * when context is null or no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }
    @Override
    public void initView() {
        super.initView();
        instance=this;
        // From Android P, WebView data directories cannot be shared between processes, so a
        // secondary process gets a suffix taken from its own name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        // One loading popup is shared by both payment requests; it is shown before a post and
        // dismissed in the callbacks.
        mLoadingDialog= ShowLoadingDialog.getLoading(PayWebActivity.this,getResources().getString(R.string.loading));
    }
    private void setWebView(){
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);

        // Exposed to the page as getAndPaymentMessage. JavascriptInterface methods run off the UI
        // thread, so the call hops to the UI thread before calling the page's own
        // GetAndPaymentPrice() to fetch the order as a JSON string.
        webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void GetAndPaymentPrice() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.evaluateJavascript("javascript:GetAndPaymentPrice()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Log.e("js",s);
                                    // Returns early when QuickClickUtils.isFastDoubleClick(2000)
                                    // is true, so no popup opens.
                                    if (QuickClickUtils.isFastDoubleClick(2000)) {
                                        return;
                                    }
                                    PamentDBfunction pamentDBfunction=new PamentDBfunction();
                                    List<PamnetRecord> ls=pamentDBfunction.selectAllPaments();
                                    // an unfinished payment blocks a new one
                                    for (PamnetRecord record:ls){
                                        // A record blocks payment when it is not marked successful
                                        // and has a non-zero PaymentID. The first such record
                                        // shows the dialog and returns, so the order JSON is never
                                        // parsed.
                                        if (!record.getIsSuccess() && record.getPaymentID()!=0) {
                                            SingleComDialog xbDialog = new SingleComDialog(PayWebActivity.this,
                                                    "您有异常订单正在处理，请勿重复支付。", "异常处理", new SingleComDialog.onOkClickListener() {
                                                @Override
                                                public void onOkClick() {
                                                    // OK dismisses the warning and opens
                                                    // PurchaseHistoryActivity with start=1.
                                                    mReLoadDialog.dismiss();
                                                    Intent intent=new Intent(PayWebActivity.this,PurchaseHistoryActivity.class);
                                                    intent.putExtra("start",1);
                                                    startActivity(intent);
                                                }
                                            });
                                            mReLoadDialog = new XPopup.Builder(PayWebActivity.this).dismissOnBackPressed(true).asCustom(xbDialog);
                                            mReLoadDialog.show();
                                            return;
                                        }
                                    }
                                    // getString returns null for any key the page leaves out, and
                                    // the popup is still shown.
                                    JSONObject object= JSON.parseObject(s);
                                    PriceID=object.getString("PriceID");
                                    Money=object.getString("Money");
                                    DiscountID=object.getString("DiscountID");
                                    Subject=object.getString("Subject");
                                    Address=object.getString("Address");
                                        // The popup receives payPopWindowClick, so the row the
                                        // user taps decides which pay endpoint is called.
                                        payWebPopWindow=new PayWebPopWindow(PayWebActivity.this,payPopWindowClick,"");
                                        payWebPopWindow.showAtLocation(webView,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                                }
                            });

                        }
                    });

                }

        },"getAndPaymentMessage");

        // Exposed to the page as test1. back_parent first runs the page's own back_parent() and
        // finishes the activity only once that call returns.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void back_parent() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:back_parent()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                finish();
                            }
                        });
                    }
                });
            }
        },"test1");

    }
    /**
     * Public static, starts at "0", is overwritten from the page's JSON, and is reset to "0" when
     * an Alipay payment fails or is cancelled and in onDestroy.
     */
    public static String Address="0";
    @SuppressLint("NonConstantResourceId")
    final View.OnClickListener payPopWindowClick = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // Both payment methods use the same parameter map; only the endpoint and the way the
            // reply is handled differ.
            payWebPopWindow.dismiss();
            Map<String,String> params=new HashMap<>();
            params.put("Subject",Subject);
            params.put("TotalAmount",Money);
            params.put("UseType","2");
            params.put("DiscountID",DiscountID);
            params.put("ActivityID",CooperationID);
            params.put("priceID",PriceID);
            params.put("BaiduAccount","");
            params.put("baidu_uk","");
            // For example, version code 12 gives "android_v12".
            params.put("Version","android_v"+ApkUtils.getVersionCode(PayWebActivity.this));
            params.put("PayAreaCode","");
            // Stored globally so the Alipay success path can report the subject to PaySuccess.
            Global.PURCHASE_TITLE=Subject;
            Log.e("map",params.toString());
            switch (v.getId()){
                case R.id.layout_map_stargazing://微信
                    mLoadingDialog.show();
                    // The server's reply is the signed WeChat order, which wxPay turns into a
                    // PayReq.
                    CommentHttp.getInstance().post("https://pay-api.example/WeiXinPay/AppPay",params, new CommentHttp.HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e("微信","result="+result);
                            // The popup is dismissed here and again in onFinish, so it closes
                            // whichever callbacks run.
                            mLoadingDialog.dismiss();
                            wxPay(result);

                        }
                        @Override
                        public void onFinish() {
                            mLoadingDialog.dismiss();
                        }
                        @Override
                        public void onCancel(Callback.CancelledException cex) {
                        }
                        @Override
                        public void onFail(String result) {
                            Log.e("微信error","result="+result);
                            mLoadingDialog.dismiss();
                        }
                    });

                    break;
                case R.id.layout_map_takephoto:  //支付宝
                    mLoadingDialog.show();
                    // The server's reply is the Alipay order string, which zfbPay passes to
                    // PayTask.
                    CommentHttp.getInstance().post("https://pay-api.example/AliPay/AppPay",params, new CommentHttp.HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e("支付宝",result);

                            mLoadingDialog.dismiss();
                            zfbPay(result);
                        }
                        @Override
                        public void onFinish() {
                            mLoadingDialog.dismiss();
                        }
                        @Override
                        public void onCancel(Callback.CancelledException cex) {
                            mLoadingDialog.dismiss();
                        }
                        @Override
                        public void onFail(String result) {
                            Log.e("支付宝error",result);
                            mLoadingDialog.dismiss();
                        }
                    });
                    break;
            }

        }
    };

    /**
     * Copies the server's JSON fields into a PayReq and sends it through the WeChat API. OutID is
     * saved with SPUtil under the key "OutID", and Global.PAY_TYPE is set to 0 before the request
     * goes out.
     */
    private void wxPay(String str){
        JSONObject object=JSON.parseObject(str);
        PayReq request = new PayReq();
        request.appId = object.getString("appid");
        request.partnerId = object.getString("partnerid");
        SPUtil.encode("OutID",object.getString("OutID"));
        request.prepayId = object.getString("prepayid");
        request.packageValue = object.getString("package");
        request.nonceStr = object.getString("noncestr");
        request.timeStamp = object.getString("timestamp");
        request.sign = object.getString("sign");
        Global.PAY_TYPE=0;
        api.sendReq(request);
    }

    /**
     * payV2 blocks until Alipay returns; its second argument, true, shows Alipay's loading view.
     * The result map is posted to mHandler as what=1 so the toasts and PaySuccess run on the main
     * thread.
     */
    private void zfbPay(String zfbTestPay) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayWebActivity.this);
                Map<String, String> result = alipay.payV2(zfbTestPay, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
// 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                String resultJson = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // On success the result holds alipay_trade_app_pay_response as a nested JSON
                // string, which is parsed again to read out_trade_no for PaySuccess.
                JSONObject resultJsonObject= JSON.parseObject(resultJson);

                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ShowToast.showTextLongToast(PayWebActivity.this,"支付成功");
                    JSONObject aliPayResult= JSON.parseObject(resultJsonObject.getString("alipay_trade_app_pay_response"));
                    PaySuccess.onSuccess(PayWebActivity.this,aliPayResult.getString("out_trade_no"),Money,"支付宝支付",Global.PURCHASE_TITLE);
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    Address="0";
                    // 6001 shows the cancel toast; any other status shows the failure toast.
                    if (TextUtils.equals(resultStatus, "6001")) {
                        ShowToast.showTextShortToast(PayWebActivity.this,"支付取消");
                    } else {
                        ShowToast.showTextShortToast(PayWebActivity.this,"支付失败");
                    }
                }
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        Address="0";
    }

    @Override
    public void onResume() {
        super.onResume();
        // When Global.IS_HAD_CACHE is null, relaunches FirstActivity in a new task without an
        // animation and then kills this process.
        if (Global.IS_HAD_CACHE==null){
            //重新开启
            Intent intent = new Intent(PayWebActivity.this,FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
