/*
 * Hosts a travel booking web page in a WebView and turns the page's purchase request into a native
 * WeChat Pay or Alipay payment. The page calls an injected bridge, which reads the price package
 * back from the page's own script. The bridge stops if a stored travel payment is unfinished;
 * otherwise it shows the native contact form. The form's button opens a payment-method popup,
 * whose callback validates and saves the contact fields, then requests an order from the server
 * for the chosen channel. Order values set by the bridge live in fields, some static, and are read
 * later by the popup callback, so the page must supply them before the button is used.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalmelia.ljtq.ljweather.DBfunction.TravelPamentDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.PurchaseHistoryActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelPamentRecord;
import com.jalmelia.ljtq.ljweather.dialog.SingleComDialog;
import com.jalmelia.ljtq.ljweather.function.TravelPaySuccess;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelAliPayResultEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.view.TravelPayWebPopWindow;
import com.jalmelia.ljtq.ljweather.zfb.PayResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;

import org.xutils.common.Callback;

public class TravelWebActivity extends BaseActivity {
    /**
     * Page address taken from the launching intent. It stays empty when no "web_url" extra is
     * given, and then nothing is loaded and no bridge is registered.
     */
    private String weburl = "";
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.activity_webview_web)
    WebView webView;
    @BindView(R.id.layout_send_travel_user_msg)
    LinearLayout layoutSendTravelUserMsg;
    @BindView(R.id.et_send_user_msg_username)
    EditText etSendUserMsgUsername;
    @BindView(R.id.et_send_user_msg_phone)
    EditText etSendUserMsgPhone;
    @BindView(R.id.et_send_user_msg_area)
    EditText etSendUserMsgArea;
    @BindView(R.id.et_send_user_msg_address)
    EditText etSendUserMsgAddress;
    @BindView(R.id.et_emergency_contact)
    EditText etEmergencyContact;
    @BindView(R.id.edit_title)
    TitleBar editTitle;
    @BindView(R.id.register_complete)
    Button registerComplete;
    private TravelPayWebPopWindow payWebPopWindow;
    /**
     * Refers to the live activity from initView until onDestroy so code elsewhere can reach it
     * statically; onDestroy clears it only while it still points at this instance.
     */
    public static TravelWebActivity instance = null;
    private IWXAPI api; //微信的api
    /**
     * Static, so it outlives this activity. The bridge overwrites it with the page's "Address"
     * value, and a failed or cancelled Alipay payment resets it to this same initial "0".
     */
    public static String Address = "0";//缺少联系方式
    /**
     * Static package id copied from the page's "PriceID" and sent by both payment requests.
     */
    public static String PriceID;
    /**
     * Order values copied from the page's JSON by the bridge. They stay null until the page has
     * called the bridge at least once, and both payment paths send whatever they hold.
     */
    private String Money;
    private String oldMoney;
    private String CooperationID;
    private String Subject;
    private String DiscountID;
    /**
     * Built once in initView and reused for every order request; each success, failure and finish
     * path dismisses it.
     */
    private BasePopupView mLoadingDialog;//加载loading
    /**
     * Static handle to the pending-order dialog, so that dialog's own OK listener can dismiss it.
     */
    public static BasePopupView mReLoadDialog;//异常订单提示框



    /**
     * Every resource lookup reapplies AutoSize density scaling, using 375 as the design width
     * normally and 355 when Global.AppBigText is set. With a smaller design width, density becomes
     * screen width divided by a smaller number, so everything renders larger.
     */
    @Override
    public Resources getResources() {
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 355, true);

        }
        return super.getResources();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_web;
    }

    @Override
    protected void initView() {
        // Set before any other setup, so static access works from here on.
        instance = this;

        //全面屏
        WindowManager.LayoutParams lp = getWindow().getAttributes();
//刘海
        if (Build.VERSION.SDK_INT >= 28) {
            // From API 28 on, lets the window draw into the display cutout on the short edges;
            // this field does not exist on older versions, hence the guard.
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);


        // Content is laid out under the status bar, and status bar icons are drawn dark to suit a
        // light page behind them.
        final int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(flag);


        //支付
        api = WXAPIFactory.createWXAPI(TravelWebActivity.this, "YOUR_WECHAT_APP_ID");


        mLoadingDialog = ShowLoadingDialog.getLoading(TravelWebActivity.this, getResources().getString(R.string.loading));

        // The contact form stays hidden until the page reports a package through the bridge.
        layoutSendTravelUserMsg.setVisibility(View.GONE);
        // The form's back button only hides it; typed values remain for the next time it opens.
        editTitle.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                layoutSendTravelUserMsg.setVisibility(View.GONE);

            }

        });
        
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title bar is shown only for a non-empty "Title" extra; otherwise its layout default
        // stands.
        String titleStr = getIntent().getStringExtra("Title");
        //处理标题
        if (!TextUtils.isEmpty(titleStr)) {
            title.setTitle(titleStr);
            title.setVisibility(View.VISIBLE);
        }

        //web_url
        weburl = getIntent().getStringExtra("web_url");
        if (!TextUtils.isEmpty(weburl)) {

            Log.e("weburl", weburl);
            webView.loadUrl(weburl);
            webView.getSettings().setJavaScriptEnabled(true);
            setWebView();

        }

        // A new popup is built on each click from the current Money and oldMoney, so it shows the
        // prices from the latest bridge call.
        registerComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWebPopWindow
                        = new TravelPayWebPopWindow(
                        TravelWebActivity.this,
                        Money,
                        oldMoney,
                        payPopWindowClick);
                payWebPopWindow.showAtLocation(webView,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            }
        });

        // Refills the form with the values saved by the last attempt that passed validation. Area
        // and street were saved under separate keys, so each field gets its own part back.
        String etSendUserMsgUsername = SPUtil.decodeString("etSendUserMsgUsername");//自定义key值
        this.etSendUserMsgUsername.setText(etSendUserMsgUsername);
        String etSendUserMsgPhone = SPUtil.decodeString("etSendUserMsgPhone");//自定义key值
        this.etSendUserMsgPhone.setText(etSendUserMsgPhone);

        String etSendUserMsgArea = SPUtil.decodeString("etSendUserMsgArea");//自定义key值
        this.etSendUserMsgArea.setText(etSendUserMsgArea);
        String etSendUserMsgAddress = SPUtil.decodeString("etSendUserMsgAddress");//自定义key值
        this.etSendUserMsgAddress.setText(etSendUserMsgAddress);

        String etEmergencyContact = SPUtil.decodeString("etEmergencyContact");//自定义key值
        this.etEmergencyContact.setText(etEmergencyContact);

    }

    /**
     * 设置WebView
     */
    private void setWebView() {
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setTextZoom(100);


        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局
        settings.setTextZoom(100);
        settings.setDomStorageEnabled(true);
        // Exposed to page script as getAnd318PaymentMessage. Bridge methods are invoked on a
        // WebView background thread, so the work is posted to the UI thread before the WebView is
        // touched.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void GetAnd318PaymentPrice() {


                // Runs the page's GetAnd318PaymentPrice function and receives its return value as
                // JSON text. A returned object therefore arrives as a JSON object string, which is
                // parsed further down.
                runOnUiThread(() -> webView.evaluateJavascript("javascript:GetAnd318PaymentPrice()", s -> {
                    Log.e("js", s);

                    //快速点击
                    if (!QuickClickUtils.isFastDoubleClick(2000)) {

                        //有旅游支付异常的话
                        List<TravelPamentRecord> records = new TravelPamentDBfunction().selectAllPaments();
                        // The first record that is not successful and has a non-zero payment id
                        // shows a dialog pointing to purchase history. The return then leaves this
                        // callback, so no order values change and the form stays hidden.
                        // Unsuccessful records with payment id 0 do not block.
                        for (TravelPamentRecord modelPamentRecord : records) {
                            if (!modelPamentRecord.getIsSuccess()) {
                                //存在异常订单
                                if (modelPamentRecord.getPaymentID() != 0) {

                                    SingleComDialog  singleComDialog = new SingleComDialog(
                                            TravelWebActivity.this,
                                            "您有异常订单正在处理，请勿重复支付。",
                                            "异常处理",
                                            new SingleComDialog.onOkClickListener() {
                                                @Override
                                                public void onOkClick() {
                                                    mReLoadDialog.dismiss();
                                                    //跳转到历史订单
                                                    Intent intent = new Intent(TravelWebActivity.this, PurchaseHistoryActivity.class);
                                                    // Purchase history is opened with the "start" extra
                                                    // set to 1.
                                                    intent.putExtra("start", 1);
                                                    startActivity(intent);

                                                }
                                            });
                                    mReLoadDialog = new XPopup.Builder(TravelWebActivity.this)
                                            .dismissOnTouchOutside(true)
                                            .asCustom(singleComDialog);
                                    mReLoadDialog.show();

                                    return;
                                }
                            }
                        }
                        // An empty result leaves the previous order values in place and the form
                        // hidden.
                        if (!TextUtils.isEmpty(s)) {

                            // Page keys map to fields as follows: OriginalPrice goes to oldMoney
                            // and ActiveID goes to CooperationID. A missing key yields null.
                            JSONObject json = JSON.parseObject(s);

                            String PriceID = json.getString("PriceID");//订阅套餐编号
                            TravelWebActivity.PriceID = PriceID;

                            String Money = json.getString("Money");
                            TravelWebActivity.this.Money = Money;
                            String oldMoney = json.getString("OriginalPrice");
                            TravelWebActivity.this.oldMoney = oldMoney;
                            String DiscountID = json.getString("DiscountID");
                            TravelWebActivity.this.DiscountID = DiscountID;

                            String Subject = json.getString("Subject");
                            TravelWebActivity.this.Subject = Subject;

                            String Address = json.getString("Address");
                            //联系方式
                            TravelWebActivity.Address = Address;
                            //推广码
                            String CooperationID = json.getString("ActiveID");
                            TravelWebActivity.this.CooperationID = CooperationID;


                            // Showing the form is what makes the pay button reachable, so no
                            // payment can start before this point.
                            layoutSendTravelUserMsg.setVisibility(View.VISIBLE);

                        }


                    }


                }));

            }
        }, "getAnd318PaymentMessage");


        // A second bridge, exposed as test1. It runs the page's back_parent function and finishes
        // the activity once that script returns, whatever value it gives.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void back_parent() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript("javascript:back_parent()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                finish();
                            }
                        });
                    }
                });
            }
        }, "test1");
    }

    @Override
    protected void onDestroy() {
        // A newer instance created before this one is destroyed keeps its own reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }


    /**
     * Receives the method chosen in the popup: code 0 starts WeChat Pay and code 1 starts Alipay.
     * Any other code still validates and saves the form but starts no payment.
     */
    private final TravelPayWebPopWindow.onClickListener payPopWindowClick = new TravelPayWebPopWindow.onClickListener() {
        @Override
        public void onClick(int code) {
            // The popup is dismissed first, so it also closes on double taps and on rejected
            // input.
            payWebPopWindow.dismiss();
            // For example, version code 12 gives "android_v12".
            String Version = "android_v" + ApkUtils.getVersionCode(TravelWebActivity.this);

            if (!QuickClickUtils.isFastDoubleClick(2000)) {//快速点击

                // Fields are checked in form order after trimming, and checking stops at the first
                // blank one. Whitespace-only input therefore counts as empty, and only one toast
                // is shown per attempt.
                if (etSendUserMsgUsername.getText() == null || TextUtils.isEmpty(etSendUserMsgUsername.getText().toString().trim())) {
                    ShowToast.showTextSmallShortToast(TravelWebActivity.this, getString(R.string.please_input_user_name));
                    return;
                }

                if (etSendUserMsgPhone.getText().toString().equals("") || TextUtils.isEmpty(etSendUserMsgPhone.getText().toString().trim())) {
                    ShowToast.showTextSmallShortToast(TravelWebActivity.this, getString(R.string.please_input_user_tel));
                    return;
                }

                if (etSendUserMsgArea.getText() == null || TextUtils.isEmpty(etSendUserMsgArea.getText().toString().trim())) {
                    ShowToast.showTextSmallShortToast(TravelWebActivity.this, getString(R.string.please_input_user_area));
                    return;
                }

                if (etSendUserMsgAddress.getText().toString().equals("") || TextUtils.isEmpty(etSendUserMsgAddress.getText().toString().trim())) {
                    ShowToast.showTextSmallShortToast(TravelWebActivity.this, getString(R.string.please_input_user_address));
                    return;
                }
                if (etEmergencyContact.getText().toString().equals("")|| TextUtils.isEmpty(etEmergencyContact.getText().toString().trim())) {
                    ShowToast.showTextSmallShortToast(TravelWebActivity.this, getString(R.string.please_input_emergency_contact));
                    return;
                }


                String etSendUserMsgUsername = TravelWebActivity.this.etSendUserMsgUsername.getText().toString();
                String etSendUserMsgPhone = TravelWebActivity.this.etSendUserMsgPhone.getText().toString();
                // Area and street are joined with no separator; for example, "Area 5" and "Road 8"
                // become "Area 5Road 8", which both channels send as the address.
                String etSendUserMsgAddress = etSendUserMsgArea.getText().toString() + TravelWebActivity.this.etSendUserMsgAddress.getText().toString();
                String etEmergencyContact = TravelWebActivity.this.etEmergencyContact.getText().toString();

                // Saved only after every check passes, so a rejected attempt keeps the previously
                // stored values.
                SPUtil.encode("etSendUserMsgUsername", etSendUserMsgUsername);
                SPUtil.encode("etSendUserMsgPhone", etSendUserMsgPhone);
                SPUtil.encode("etSendUserMsgArea", TravelWebActivity.this.etSendUserMsgArea.getText().toString());
                SPUtil.encode("etSendUserMsgAddress", TravelWebActivity.this.etSendUserMsgAddress.getText().toString());
                SPUtil.encode("etEmergencyContact", etEmergencyContact);

                // The global purchase title is set before either request starts.
                Global.TRAVEL_PURCHASE_TITLE = Subject;


                if (code == 0) {//微信
                    //微信支付
                    mLoadingDialog.show();

                    // Fields concatenated with "" turn null into the text "null" rather than
                    // leaving the key out.
                    Map<String, String> params = new HashMap<>();

                    params.put("Subject", Subject);
                    params.put("TotalAmount", Money + "");
                    params.put("UseType", "0");
                    params.put("DiscountID", DiscountID + "");
                    params.put("ActivityID", CooperationID + "");
                    params.put("priceID", PriceID + "");
                    params.put("Version", Version);

                    params.put("Name", etSendUserMsgUsername);
                    params.put("Tel", etSendUserMsgPhone);
                    params.put("Address", etSendUserMsgAddress);
                    params.put("Phone", etEmergencyContact);


                    Log.e("map", params.toString());


                    // On success, the server's JSON reply goes to wxPay. The loading popup is
                    // dismissed in onSuccess, onFail and onFinish, so it closes however the call
                    // ends; a cancel does nothing beyond onFinish.
                    CommentHttp.getInstance().travelPost("https://navi.weather-app.example/AppWeChatPayApi/WeiXinPay/AppPay", params, new CommentHttp.HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e("微信", "result=" + result);
                            mLoadingDialog.dismiss();
                            wxPay(result);

                        }

                        @Override
                        public void onFail(String error) {
                            Log.e("微信error", "result=" + error);
                            mLoadingDialog.dismiss();
                        }

                        @Override
                        public void onCancel(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinish() {
                            mLoadingDialog.dismiss();
                        }
                    });

                } else if (code == 1) {//支付宝

                    mLoadingDialog.show();
                    // The three ids go through Long.parseLong, so each must hold decimal digits. A
                    // null or non-numeric value throws NumberFormatException here, before the
                    // request is built or the loading popup is dismissed.
                    TravelHttpClient.getInstance()
                            .service
                            .getTravelZFBPay(
                                    Long.parseLong(CooperationID),
                                    Long.parseLong(DiscountID),
                                    Long.parseLong(PriceID),
                                    Subject,
                                    SystemUtil.safeConvert(Money),
                                    Version,
                                    "0",

                                    etSendUserMsgUsername,
                                    etSendUserMsgPhone,
                                    etSendUserMsgAddress,

                                    etEmergencyContact
                            )


                            .subscribeOn(Schedulers.newThread())//新线程请求
                            .observeOn(AndroidSchedulers.mainThread())//指定主线程接收
                            .subscribe(new Consumer<TravelAliPayResultEntity>() {
                                @Override
                                public void accept(TravelAliPayResultEntity Result) throws Exception {
                                    mLoadingDialog.dismiss();

                                    // The result string is the order info handed unchanged to the
                                    // Alipay SDK.
                                    String zfbTestPay = Result.getResult();
                                    zfbPay(zfbTestPay);

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    mLoadingDialog.dismiss();
                                }
                            });

                }
            }
        }

        /**
         * 微信支付
         *
         * @param jsonContent 服务端返回的json
         */

        private void wxPay(String jsonContent) {

            // Copies the server's lowercase keys into the PayReq fields. The server's OutID is
            // written to SPUtil before the request is sent, so it persists after this call
            // returns.
            JSONObject obj = JSON.parseObject(jsonContent);


            PayReq request = new PayReq();


            request.appId = obj.getString("appid");
            request.partnerId = obj.getString("partnerid");

            SPUtil.encode("OutID", obj.getString("OutID"));


            request.prepayId = obj.getString("prepayid");
            request.packageValue = obj.getString("package");
            request.nonceStr = obj.getString("noncestr");
            request.timeStamp = obj.getString("timestamp");
            request.sign = obj.getString("sign");

            Global.PAY_TYPE = 1;
            api.sendReq(request);


        }

        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result map is
        // posted to mHandler as message 1.
        private void zfbPay(String zfbTestPay) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    //构造PayTask 对象
                    PayTask alipay = new PayTask(TravelWebActivity.this);
                    //调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(zfbTestPay, true);

                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = 1;

                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

//必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

        // The no-argument Handler constructor binds to the looper of the creating thread. This
        // field is created with the activity on the main thread, so handleMessage runs there and
        // may show toasts.
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: {
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String resultInfo = payResult.getResult();

                        String resultStatus = payResult.getResultStatus();

                        // The result info is parsed before the status is checked, so it is parsed
                        // on the failure path too.
                        JSONObject zfb = JSON.parseObject(resultInfo);//解析支付宝结果

                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                            //支付成功
                            ShowToast.showTextLongToast(TravelWebActivity.this, "支付成功");

                            // alipay_trade_app_pay_response is itself a JSON string inside the
                            // result, so it needs a second parse to reach out_trade_no.
                            JSONObject response = JSON.parseObject(zfb.getString("alipay_trade_app_pay_response"));//解析支付宝返回的data
                            String OutID = response.getString("out_trade_no");


                            TravelPaySuccess.onSuccess(TravelWebActivity.this, OutID, Money, "支付宝支付", Global.PURCHASE_TITLE);


                        } else {
                            // Any non-success status restores Address to its initial "0" before
                            // the cancel or failure toast is shown.
                            TravelWebActivity.Address = "0";

                            // 判断resultStatus 为非9000则代表可能支付失败
                            // “6001”：用户中途取消
                            if (TextUtils.equals(resultStatus, "6001")) {
                                ShowToast.showTextShortToast(TravelWebActivity.this, "支付取消");
                            } else {
                                // 其他值就可以判断为支付失败
                                ShowToast.showTextShortToast(TravelWebActivity.this, "支付失败");

                            }

                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };


    };




}
