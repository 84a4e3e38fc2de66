/*
 * Runs the membership purchase screen. It loads price tiers from the Payment endpoint into a
 * selectable row and keeps the chosen tier in the static now_vip. The pay button asks the Alipay
 * or WeChat endpoint for an order and passes the reply to that payment SDK. Depending on
 * GlobalUser flags it also fetches the current membership state, a rewards list with a countdown
 * (a background thread posting ticks to timeHandler), an invitation panel for a lifelong activity,
 * and a Baidu authorization flow whose result re-enters payment through onActivityResult. All of
 * this is set up only when onCreate finds a network, and now_vip must be set by setVipListView
 * before the pay button can build an order.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.NotificationFunction;
import com.jalmelia.ljtq.ljweather.function.PaySuccess;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.pojo.MemberInvate;
import com.jalmelia.ljtq.ljweather.pojo.MemberShop;
import com.jalmelia.ljtq.ljweather.pojo.Vip;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;
import com.jalmelia.ljtq.ljweather.zfb.PayResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.common.Callback;

import com.luck.picture.lib.tools.ScreenUtils;

/**
 * Extends the platform Activity directly. Most state lives in view fields bound by initView, so
 * any method that touches those views must run after initView, and onCreate calls initView only
 * when a network is available.
 */
public class MembersActivity extends Activity {

    private ImageView mToolBack;
    private TextView mToolTitle;//标题
    /**
     * Holds the label string of the chosen payment method. initPayType sets it from R.string
     * resources, while the pay click and onActivityResult compare it with literal labels, so those
     * resource texts must equal the literals for either payment branch to run.
     */
    private String payType;//付款方式
    //支付宝
    private static final int SDK_PAY_FLAG = 1;

    private String ActivityId = "";

    private LinearLayout vipList;
    private TextView mPriceCount;
    private Button payButton;
    private TextView mVipTime;
    private XCRoundImageView mUserIMG,mUserVipIMG;
    private TextView mUserName,mUserVipName;
    private TextView mActivityTime;
    private LinearLayout mActivityTimeView;//倒计时层
    /**
     * Tier that payment requests are priced from; public and static, so it outlives this instance.
     * setVipListView sets it to the first tier, tier clicks replace it, and the Baidu banner tap
     * swaps in the Baidu offer.
     */
    public static Vip now_vip;
    /**
     * Checked by the pay click; when false the click shows only the expiry toast and builds no
     * order. It starts as true.
     */
    private Boolean vipCanPay = true;//vip有效期内标识
    /**
     * Tiers parsed by initVipList in server order; index i matches the i-th child of vipList,
     * which the tier click handler relies on when it moves the selection mark.
     */
    private ArrayList<Vip> VipDatas = new ArrayList<>();
    private TextView mActivityForeverTime;//永久vip活动时间倒计时
    private LinearLayout mActivityForeverTimeView;//永久vip活动时间倒计时层
    private LinearLayout mVipNotice01,mVipNotice03,mVipNotice04,mVipNotice05;
    private LinearLayout mLinearVip,mLinearVip1;
    private LinearLayout mLinearForeverVip;
    /**
     * Two containers for reward cards: initShopListView adds each card to the lifelong one when
     * mLinearForeverVip is visible at build time, and to the plain one otherwise.
     */
    private LinearLayout mShopListView, mShopForeverListView;//福利列表
    private Button mSendMsgButton;//赠送按钮
    /**
     * Reward option the user ticked; static, so it is cleared explicitly on back press, in
     * onDestroy, on the CD-key link and whenever the 1001 message finds that now_vip is not the
     * lifelong activity.
     */
    public static MemberShop.ShopType selectShopType;//选中的活动
    private XCRoundImageView mInvateImg1,mInvateImg2,mInvateImg3;
    private TextView mInvateName1,mInvateName2,mInvateName3;
    private LinearLayout mInvateLayout1,mInvateLayout2,mInvateLayout3;
    private LinearLayout mLinearExperienceVipBg;//体验会员
    private TextView mUserNameExperienceVip;
    private XCRoundImageView mUserExperienceVipIMG;
    private TextView mVipTimeExperienceVip;
    private ImageView mExperienceGetView;//体验按钮
    /**
     * Three-slot lists filled in initView in the same order, so index i addresses the avatar, name
     * and tap area of one invite slot in initInvateList.
     */
    private ArrayList<ImageView> userImgs = new ArrayList<>();
    private ArrayList<TextView> userNames = new ArrayList<>();
    private ArrayList<LinearLayout> userButton = new ArrayList<>();

    /**
     * Countdown parts; initShopActivity seeds them from the seconds remaining and timeHandler
     * decrements them by one second per tick message.
     */
    private long mDay, mHour, mMin, mSecond;

    /**
     * Loop flag for the countdown thread; onDestroy sets it to false so the loop ends after its
     * current one-second sleep.
     */
    private boolean isRun = true;

    private ComDialog comDialog;//点击申领体验会员按钮dialog

    private ImageView ivMembersShop;
    /**
     * One loading popup shared by several requests, each showing and dismissing the same instance;
     * DelayLoading also dismisses it after 15 seconds whatever the requests are doing.
     */
    private BasePopupView mLoadingDialog;
    /**
     * Rewards parsed by getShopList. initShopListView also stores each card's tick images on its
     * entry, so a tap in one card can clear the ticks in every other card.
     */
    private ArrayList<MemberShop> memberShops;
    private String WXLog;//微信日志

    /**
     * Request code passed when opening the Baidu authorization screen; onActivityResult compares
     * the returned result code with this same value.
     */
    public static final int VIP_BAIDU_CODE = 10001;//百度会员获取权限 requestCode
    /**
     * Activity ID compared with a tier's activity ID: a match shows the reward list and requires a
     * reward choice before paying, and in getVipTime a match on Global.activityId opens the
     * lifelong invite panel.
     */
    public static final String payActivityId = "1427552917799706631";


    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy only if it still
     * points at this object, so a newer instance is not cleared by an older one finishing.
     */
    public static MembersActivity instance;
    private Thread LodingThread;

    /**
     * Main-thread handler receiving the Alipay result that zfbPay's worker thread posts, so the
     * toasts and the PaySuccess call run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by PayTask.payV2; PayResult wraps it to expose
                    // the status code and the result text.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // 支付宝返回此次支付结果
                    JSONObject data = JSON.parseObject(payResult.getResult());
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ShowToast.showTextLongToast(MembersActivity.this, "支付成功");
                        // Success path for status 9000: the order number comes from the result
                        // JSON parsed above, while the amount and the title come from Global
                        // fields rather than from now_vip.
                        PaySuccess.onSuccess(MembersActivity.this, data.getString("out_trade_no"),
                                Global.PRICE, "支付宝", Global.PURCHASE_TITLE);

                    } else {
                        // Every status other than 9000 is a non-success: 6001 gets the cancel
                        // toast and any other code the generic failure toast.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ShowToast.showTextShortToast(MembersActivity.this, "支付取消");
                        } else {
                            ShowToast.showTextShortToast(MembersActivity.this, "支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };
    /**
     * 微信开放平台开放appid
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * WeChat API handle created in onCreate with APP_ID; wxPay sends its payment requests through
     * it.
     */
    IWXAPI api;

    ImageView mVipBaiduActivity;//百度网盘会员充值

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全局Window属性
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_members);
        // The title comes from the launching intent; initToolBar concatenates it into a string, so
        // a missing extra is shown as the text null.
        initToolBar(getIntent().getStringExtra("title"));
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // Published before the views are bound, so other code reading instance can see a screen
        // whose fields are still being set up.
        instance = this;
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));


        // Built once with the experience-membership texts and shown through XPopup each time the
        // experience button is tapped.
        comDialog = new ComDialog(MembersActivity.this, getResources().getString(R.string.members_free),
                getResources().getString(R.string.members_free_button));

        // Without a network no view is bound or filled and no listener is attached below, so the
        // screen shows only the layout and the toolbar.
        if (NetworkUtils.isNetWorkAvailable(this)) {

            // Order matters: initView binds the fields the next three calls write to; initVipBg
            // may start getVipTime or getShopList, and initVipList fills the tier row
            // asynchronously.
            initView();
            initVipBg();
            initPayType();
            initVipList();


            // Pay click: the button is disabled and FiveTimeButton re-enables it two seconds
            // later, which also happens when the click returns early below.
            payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    payButton.setEnabled(false);
                    FiveTimeButton(payButton);
                    // When the chosen tier belongs to the lifelong activity a reward must be
                    // picked first; otherwise an order request is built for the current payment
                    // method with empty Baidu account fields.
                    if (vipCanPay) {
                        //会员选择了福利却没有选择赠送的商品
                        if (payActivityId.equals(now_vip.getActivityId()) && selectShopType == null) {
                            ShowToast.showTextShortToast(MembersActivity.this, "请选择商品");
                            return;
                        }
                        // payType is matched against literal labels; a value matching neither ends
                        // the click without any request.
                        switch (payType) {
                            case "支付宝支付":
                                getAlipayId("", "");
                                break;
                            case "微信支付":
                                getWeixinPayId("", "");
                                break;
                            default:
                        }
                    } else {
                        ShowToast.showTextShortToast(MembersActivity.this, "活动已过期");
                    }
                }
            });
            // Shared generator for the stammp query value, so each open of a notice page requests
            // a different URL.
            Random random = new Random();
            // Each notice row opens WebActivity with a page address and a title taken from
            // resources.
            mVipNotice01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MembersActivity.this, WebActivity.class);
                    intent.putExtra("web_url", "https://www.service.example/APPMap/app-html/member-interests.html?stammp=" + random.nextInt());
                    intent.putExtra("title", getResources().getString(R.string.pay_vipmsg1));
                    startActivity(intent);
                }
            });

            mVipNotice03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MembersActivity.this, WebActivity.class);
                    intent.putExtra("web_url", "https://www.service.example/APPMap/app-html/member-agreement.html?stammp=" + random.nextInt());
                    intent.putExtra("title", getResources().getString(R.string.pay_vipmsg3));
                    startActivity(intent);
                }
            });

            mVipNotice04.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MembersActivity.this, WebActivity.class);
                    intent.putExtra("web_url", "https://www.service.example/APPMap/app-html/illustrate.html?stammp=" + random.nextInt());
                    intent.putExtra("title", getResources().getString(R.string.pay_vipmsg8));
                    startActivity(intent);
                }
            });

            mVipNotice05.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //释放选中的商品
                    selectShopType = null;
                    //跳转到兑换卡密的页面
                    startActivity(new Intent(MembersActivity.this, CDKeyExchangeActivity.class));
                }
            });

            // Starts the 15-second fallback that dismisses the loading popup even if a request
            // never calls back.
            DelayLoading();
            BaiDuVipActivity();

            // The experience button shows only when GlobalUser.getExpreicenceVip is set; tapping
            // it displays the prebuilt comDialog.
            if (GlobalUser.getExpreicenceVip) {
                mExperienceGetView.setVisibility(View.VISIBLE);
                mExperienceGetView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new XPopup.Builder(MembersActivity.this)
                                .asCustom(comDialog)
                                .show();
                    }
                });
            } else {
                mExperienceGetView.setVisibility(View.GONE);
            }
        }

    }

    private void BaiDuVipActivity() {
        // Lifelong members never see the Baidu banner; others trigger a lookup whose activity end
        // time decides whether it appears.
        if (GlobalUser.isLongVip) {
            mVipBaiduActivity.setVisibility(View.GONE);
        } else {
            getBaiduVipTime();
        }
    }

    //超过15s强行关闭解锁
    private void DelayLoading() {
        // Sleeps 15 seconds on a background thread, then dismisses the loading popup on the UI
        // thread; an interrupt during the sleep, as onDestroy sends, skips the dismissal and only
        // logs the exception.
        LodingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(15000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MembersActivity.this.mLoadingDialog.dismiss();
                        }
                    });
                    LodingThread.interrupt();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        LodingThread.start();
    }

    /**
     * 付款线程
     */
    private Thread payButtonThread;

    /**
     * 两秒后解锁
     */
    private void FiveTimeButton(Button mButton) {
        // Each call starts a new thread and overwrites payButtonThread, so onDestroy can interrupt
        // only the latest one; an interrupted sleep leaves the button disabled.
        payButtonThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    MembersActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mButton.setEnabled(true);
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        payButtonThread.start();
    }

    /**
     * 切换终身会员界面,获取邀请
     */
    private void ForeverVipFunction() {
        // The panel is shown before the reply arrives and hidden again when the reply's apply
        // field is 1; the user is identified by Global.UserToken with IsDevice set to 0.
        mLinearForeverVip.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("IsDevice", "0");
        params.put("TokenDevice", Global.UserToken);
        CommentHttp.getInstance().postAndHeader("https://api.service.example/LifelongActivities/InviteUsers", new HashMap<>(), params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // HttpReasultCode decides whether the reply counts as success; only then is Result
                // parsed, and failures, cancels and parse errors leave the panel as it was.
                if (HttpReasultCode.isReasultSuccess(MembersActivity.this, result, "https://api.service.example/LifelongActivities/InviteUsers")) {

                    try {
                        org.json.JSONObject data = new org.json.JSONObject(result).optJSONObject("Result");
                        // optInt defaults to 0, so a missing apply field falls into the invite
                        // branch.
                        int apply = data.optInt("apply", 0);
                        if (apply == 1) {
                            mLinearForeverVip.setVisibility(View.GONE);
                        } else {
                            mLinearForeverVip.setVisibility(View.VISIBLE);
                            //展示邀请面板
                            result = new org.json.JSONObject(result).optJSONObject("Result").getJSONArray("list").toString();
                            JSONArray jsonArray = new JSONArray(result);
                            ArrayList<MemberInvate> datas = new ArrayList<>();
                            for (int i = 0; i < (jsonArray).length(); i++) {
                                org.json.JSONObject invateList = (jsonArray).getJSONObject(i);
                                String userImg = invateList.optString("headPortrait");
                                String userName = invateList.optString("name");
                                datas.add(new MemberInvate(userImg, userName));
                            }
                            initInvateList(datas);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFail(String message) {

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
     * 得到支付宝id
     */
    private void getAlipayId(String baiduVipToken, String baiduVipId) {
        // Shown until a callback fires; onSuccess, onFail, onCancel and onFinish each dismiss it.
        mLoadingDialog.show();
        //活动id
        Map<String, String> params = new HashMap<>();
        // Every parameter is read from now_vip, so a tier must be selected. TotalAmount drops the
        // first character, the currency sign, so "￥30" is sent as "30".
        params.put("ActivityID", now_vip.getActivityId());
        //总价（去掉人民币符号）
        params.put("TotalAmount", now_vip.getPrice_now().substring(1));
        //会员价格标题
        params.put("Subject", now_vip.getPrice_title());
        //优惠码id
        if (now_vip.getDiscountID() == null) {
            // Tiers parsed with discount ID "0" never get setDiscountID called, so their ID is
            // null here and is sent back as "0".
            params.put("DiscountID", "0");
        } else {
            params.put("DiscountID", now_vip.getDiscountID());
        }
        //百度会员参数
        params.put("BaiduAccount", baiduVipToken);
        // Empty strings come from the pay button; onActivityResult passes the token and uk
        // returned by the Baidu authorization screen.
        params.put("baidu_uk", baiduVipId);
        //选中套餐id
        params.put("priceID", now_vip.getPriceID());
        //APP版本
        params.put("Version", "android_v" + ApkUtils.getVersionCode(MembersActivity.this));
        // Version is "android_v" plus the app version code, and PayAreaCode is always empty.
        params.put("PayAreaCode", "");
        CommentHttp.getInstance().post("https://api.service.example/AliPay/AppPay", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                // The raw reply body is handed unchanged to zfbPay as the order string for the
                // Alipay SDK.
                zfbPay(result);
            }

            @Override
            public void onFail(String message) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                mLoadingDialog.dismiss();
            }
        });

    }

    /**
     * 获取百度会员活动
     */
    private void getBaiduVipTime() {
        // Fetches the Baidu offer. Only the first activity in listActivity is read; a missing
        // field on the required path throws JSONException, which is logged and leaves the banner
        // as it was.
        HashMap<String, String> params = new HashMap<>();
        CommentHttp.getInstance().get("https://api.service.example/BaiDuWnagPan/GetPrice", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (HttpReasultCode.isReasultSuccess(MembersActivity.this, result, "https://api.service.example/BaiDuWnagPan/GetPrice")) {
                    try {
                        JSONArray listDiscount = new org.json.JSONObject(result).getJSONObject("Result").getJSONArray("listActivity").getJSONObject(0).getJSONArray("listDiscount");
                        //活动结束时间
                        long endTime = new org.json.JSONObject(result).getJSONObject("Result").getJSONArray("listActivity").getJSONObject(0).optLong("endTime");
                        // One Vip instance is reused for every discount entry, so after the loop
                        // it holds the fields of the last entry; an empty listDiscount leaves it
                        // with no fields set.
                        Vip vip = new Vip();
                        for (int i = 0; i < listDiscount.length(); i++) {
                            org.json.JSONObject chooseItem = listDiscount.getJSONObject(i);
                            String discountID = chooseItem.optString("discountID");

                            String priceID = chooseItem.getJSONObject("price").optString("priceID");

                            // In this request both price_now and price_old read price.money.
                            int price_now = chooseItem.getJSONObject("price").optInt("money");

                            int effective = chooseItem.optInt("effective");
                            int timeUnit = chooseItem.optInt("timeUnit");
                            String remarks = chooseItem.optString("remarks");
                            String price_title = chooseItem.getJSONObject("price").optString("name");
                            int price_old = chooseItem.getJSONObject("price").optInt("money");
                            String activityId = chooseItem.optString("activityID");

                            String timeUnitStr = "天";
                            // Unit label: 1 gives 天, 2 gives 年, 3 gives 无, which suppresses the
                            // bonus text, and any other value keeps the 天 default. Discount ID "0"
                            // skips this and prices the tier at price.money with no old price and
                            // no bonus.
                            if (!discountID.equals("0")) {
                                switch (timeUnit) {
                                    case 1:
                                        timeUnitStr = "天";
                                        break;
                                    case 2:
                                        timeUnitStr = "年";
                                        break;
                                    case 3:
                                        timeUnitStr = "无";
                                        break;
                                    default:
                                }
                                vip.setDiscountID(discountID);

                                if (!timeUnitStr.equals("无")) {
                                    // The bonus text multiplies effective by timeUnit; for example
                                    // effective 3 with timeUnit 2 gives 送6年莉景会员.
                                    vip.setPrice_text("送" + ((effective * timeUnit) + timeUnitStr) + "莉景会员");

                                } else {
                                    vip.setPrice_text("");
                                }

                                vip.setPrice_now("￥" + price_now);

                                vip.setPrice_old("￥" + price_old);
                            } else {

                                vip.setPrice_old("");
                                vip.setPrice_now("￥" + price_old);
                                vip.setPrice_text("");
                            }

                            // optString turns a JSON null into the text "null", so that literal is
                            // mapped to an empty title.
                            if (remarks.equals("null")) {
                                vip.setVip_title("");

                            } else
                                vip.setVip_title(remarks);

                            vip.setPrice_title(price_title);
                            vip.setPriceID(priceID);

                            vip.setActivityId(activityId);
                        }
                        // The banner shows only while endTime, compared in milliseconds with the
                        // current time, lies in the future.
                        if(endTime>new Date().getTime()){
                            mVipBaiduActivity.setVisibility(View.VISIBLE);
                            mVipBaiduActivity.setOnClickListener(v -> {
                                // A true result from QuickClickUtils.isFastDoubleClick(1000) drops
                                // the tap.
                                if (QuickClickUtils.isFastDoubleClick(1000)) {
                                    return;
                                }
                                Intent mIntent = new Intent(MembersActivity.this, WebActivityActivity.class);
                                mIntent.putExtra("web_url", "http://openapi.baidu.com/oauth/2.0/authorize");
                                mIntent.putExtra("title", "百度会员授权");
                                startActivityForResult(mIntent, VIP_BAIDU_CODE);
                                // now_vip is replaced with the Baidu tier at tap time, so the
                                // order started later in onActivityResult prices the Baidu offer
                                // rather than the tier picked in the row.
                                now_vip = vip;
                            });
                        }else {
                            mVipBaiduActivity.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFail(String message) {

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
     * 得到微信id
     */
    private void getWeixinPayId(String baiduVipToken, String baiduVipId) {
        // Same order parameters as getAlipayId except that DiscountID is put as is, with no "0" in
        // place of null; onCancel here does not dismiss, onFinish does.
        mLoadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("Subject", now_vip.getPrice_title());
        //活动id
        params.put("ActivityID", now_vip.getActivityId());
        //支付金额
        params.put("TotalAmount", now_vip.getPrice_now().substring(1));
        params.put("DiscountID", now_vip.getDiscountID());
        params.put("priceID", now_vip.getPriceID());
        //百度会员参数
        params.put("BaiduAccount", baiduVipToken);
        params.put("baidu_uk", baiduVipId);
        params.put("Version", "android_v" + ApkUtils.getVersionCode(MembersActivity.this));
        params.put("PayAreaCode", "");

        CommentHttp.getInstance().post("https://api.service.example/WeiXinPay/AppPay", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                // The reply body goes to wxPay, which reads the WeChat payment fields from it as
                // JSON.
                wxPay(result);
            }

            @Override
            public void onFail(String message) {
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
    }


    //分享

    /**
     * 终身会员邀请页面
     * 邀请好友
     */
    private void initInvateList(ArrayList<MemberInvate> datas) {
        //分享内容
        String shareUrl = "https://www.service.example/APPMap/LifeLong/register.html?code=" + GlobalUser.userCode;
        // The share link embeds GlobalUser.userCode as the code parameter; the web card carries a
        // bundled thumbnail and a fixed title and description.
        UMWeb web = new UMWeb(shareUrl);
        final UMImage image = new UMImage(MembersActivity.this, R.mipmap.member_invate_sharep);
        web.setTitle("叮！莉景天气上线福利已就位啦！");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("莉景天气APP2.0版震撼上线！两大活动，疯狂豪礼来撩你！");//描述

        // isNeedAuthOnGetUserInfo(true) is applied to the UMShareAPI obtained for this activity
        // before any share can start.
        final UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI mShareAPI = UMShareAPI.get(MembersActivity.this);
        mShareAPI.setShareConfig(config);

        // With three or more invitees the send button gets the active background; nothing here
        // sets it back.
        if (datas.size() >= 3) {
            mSendMsgButton.setBackground(getDrawable(R.drawable.app_button_bg_style));
        }
        // Walks exactly three slots: filled slots show the invitee's name and avatar, with the
        // lijing image for a null URL or a load error, and empty slots become share buttons.
        for (int i = 0; i < 3; i++) {
            if (i < datas.size()) {
                TextView mName = userNames.get(i);
                ImageView mImg = userImgs.get(i);
                mName.setText(datas.get(i).getUserName());
                Glide.with(MembersActivity.this).load(datas.get(i).getUserImg())
                        .fallback(R.mipmap.lijing)
                        .error(R.mipmap.lijing).into(mImg);
            } else {
                //报名人数不满3位 弹出分享界面
                userButton.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Sharing needs WeChat installed; without it a toast is shown and nothing
                        // is shared.
                        if (!mShareAPI.isInstall(MembersActivity.this, SHARE_MEDIA.WEIXIN)) {
                            ShowToast.showTextShortToast(MembersActivity.this, getString(R.string.share_app_install_error));
                            return;
                        }
                        //吊起分享界面
                        new ShareAction(MembersActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(web).share();
                    }
                });

            }
        }
        //赠送月会员
        mSendMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claiming needs a selected reward and at least three invitees in the list
                // captured when the panel was built; the reward ID goes to ActivitySendUserMsg as
                // the shopid extra.
                if (selectShopType != null) {
                    if (datas.size() >= 3) {
                        //跳转至填写信息页面
                        Intent intent = new Intent(MembersActivity.this, ActivitySendUserMsg.class);
                        intent.putExtra("shopid", selectShopType.getShopId());
                        startActivity(intent);
                    } else {
                        ShowToast.showTextShortToast(MembersActivity.this, "请邀请3位好友");
                    }

                } else {
                    ShowToast.showTextShortToast(MembersActivity.this, "请选择商品");
                }
            }
        });

    }

    /**
     * 选择付款方式
     */
    private void initPayType() {
        // WeChat is the method until a row is tapped; each row tap swaps both check icons and
        // payType together so they stay in step.
        payType = getResources().getString(R.string.pay_wechat); //默认微信
        LinearLayout mWeChat = findViewById(R.id.activity_members_linear_wechat);
        LinearLayout mAliPay = findViewById(R.id.activity_members_linear_alipay);
        ImageView mWeChatCheck = findViewById(R.id.activity_members_linear_wechat_check);
        ImageView mAliPayCheck = findViewById(R.id.activity_members_linear_alipay_check);
        // Large-text mode sets the method labels to 27 dip.
        if (Global.AppBigText) {
            TextView mWxText = findViewById(R.id.activity_members_linear_wechat_check_name);
            TextView mAliText = findViewById(R.id.activity_members_linear_alipay_check_name);
            mWxText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            mAliText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }

        mWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAliPayCheck.setImageResource(R.mipmap.uncheck_circle);
                mWeChatCheck.setImageResource(R.mipmap.check_circle);
                payType = getResources().getString(R.string.pay_wechat);
            }
        });

        mAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAliPayCheck.setImageResource(R.mipmap.check_circle);
                mWeChatCheck.setImageResource(R.mipmap.uncheck_circle);
                payType = getResources().getString(R.string.pay_alipay);
            }
        });

    }

    /**
     * 初始化活动倒计时
     */
    private void initShopActivity() {
        // The target is parsed from Global.activityTime; a null parse or a time already past hides
        // both countdown rows and the lifelong panel instead of starting the timer.
        mActivityTimeView.setVisibility(View.VISIBLE);
        Date activtyTime = TimeUtil.stringToDate(Global.activityTime);
        Date nowDate = new Date();
        if (activtyTime != null) {
            if (activtyTime.getTime() - nowDate.getTime() > 0) {
                // Whole seconds split into parts, e.g. 90061 seconds gives 1 day, 1 hour
                // (90061/3600 is 25, and 25 % 24 is 1), 1 minute and 1 second.
                long left = (activtyTime.getTime() - nowDate.getTime()) / 1000;
                mDay = left / 86400;
                mHour = left / 3600 % 24;
                mMin = left / 60 % 60;
                mSecond = left % 60;
                // Starts a new ticking thread each time it runs, and every running thread posts
                // its own tick to timeHandler.
                startTimeRun();

            } else {
                mActivityForeverTimeView.setVisibility(View.GONE);
                mActivityTimeView.setVisibility(View.GONE);
                mLinearForeverVip.setVisibility(View.GONE);

            }
        } else {
            mActivityForeverTimeView.setVisibility(View.GONE);
            mActivityTimeView.setVisibility(View.GONE);
            mLinearForeverVip.setVisibility(View.GONE);
        }
    }

    /**
     * 设置商购活动
     */
    private void initShopListView() {
        //初始化商购列表
        for (int i = 0; i < memberShops.size(); i++) {
            // Per reward card: inflate it, fill image and name, add label chips, build its option
            // rows, then wire the option ticks and the expand arrow.
            MemberShop memberShop = memberShops.get(i);
            View view = View.inflate(MembersActivity.this, R.layout.pay_shop_list_item, null);

            ImageView mShopImg = view.findViewById(R.id.pay_shop_list_item_shop_img);
            ImageView mShopArrow = view.findViewById(R.id.pay_shop_list_item_arrow);
            TextView mShopName = view.findViewById(R.id.pay_shop_list_item_shop_name);
            LinearLayout mTabs = view.findViewById(R.id.pay_shop_list_item_shop_tabs);
            LinearLayout mShopTypeLists = view.findViewById(R.id.pay_shop_list_item_shoplist);
            LinearLayout mArrorView = view.findViewById(R.id.pay_shop_list_item_arrow_view);
            Glide.with(MembersActivity.this).load(memberShop.getShopImg()).into(mShopImg);
            mShopName.setText(memberShop.getShopName());
            //设置标签
            List<String> shopTabs = memberShop.getShopTabs();
            // Label chips are created in code; the margin and padding values are in pixels, the
            // text size in sp.
            for (int x = 0; x < shopTabs.size(); x++) {
                TextView textView = new TextView(MembersActivity.this);
                textView.setText(shopTabs.get(x));
                textView.setTextColor(getColor(R.color.day_blue));
                textView.setBackground(getDrawable(R.drawable.gologin_bg));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMarginEnd(15);
                textView.setLayoutParams(params);
                textView.setPadding(10, 0, 10, 0);
                textView.setTextSize(12);
                mTabs.addView(textView);

            }
            //设置活动列表
            List<MemberShop.ShopType> shopTypes = memberShop.getShopTypes();
            // Tick images for this card in option order, stored on the MemberShop so other cards'
            // click handlers can reach them.
            ArrayList<ImageView> mTypeCheck = new ArrayList<>();
            for (int j = 0; j < shopTypes.size(); j++) {
                MemberShop.ShopType shopType = shopTypes.get(j);
                View inflate = View.inflate(MembersActivity.this, R.layout.pay_shop_list_item_type_item, null);

                TextView mTypeName = inflate.findViewById(R.id.pay_shop_list_item_type_item_typename);
                ImageView mTypeCheckTag = inflate.findViewById(R.id.pay_shop_list_item_type_item_check);
                mTypeName.setText(shopType.getShopTypeName());
                mShopTypeLists.addView(inflate);
                mTypeCheck.add(mTypeCheckTag);
            }
            memberShop.setmTypeCheck(mTypeCheck);
            for (int a = 0; a < mTypeCheck.size(); a++) {
                final int finalI1 = i;
                final int finalA = a;
                // Each option row's tap area is found by child index, which matches the option
                // index because the rows were added in that order.
                LinearLayout mCheckView = mShopTypeLists.getChildAt(a).findViewById(R.id.pay_shop_list_item_type_item_check_linear);
                mCheckView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the ticks of every other card first; the loop below ticks only
                        // the tapped option of this card and makes it selectShopType, so one
                        // option across all cards stays ticked.
                        for (int i = 0; i < memberShops.size(); i++) {
                            if (i != finalI1) {
                                ArrayList<ImageView> mImgCheck = memberShops.get(i).getmTypeCheck();
                                for (int j = 0; j < mImgCheck.size(); j++) {
                                    mImgCheck.get(j).setImageResource(R.mipmap.uncheck_circle);
                                }
                            }
                        }

                        for (int m = 0; m < mTypeCheck.size(); m++) {
                            if (m == finalA) {
                                mTypeCheck.get(m).setImageResource(R.mipmap.check_circle);
                                selectShopType = shopTypes.get(m);
                            } else {
                                mTypeCheck.get(m).setImageResource(R.mipmap.uncheck_circle);
                            }
                        }
                    }
                });
            }
            // Option lists start collapsed; the arrow row toggles the list and swaps the arrow
            // image.
            mShopTypeLists.setVisibility(View.GONE);
            mArrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShopTypeLists.getVisibility() == View.VISIBLE) {
                        mShopTypeLists.setVisibility(View.GONE);
                        mShopArrow.setImageResource(R.mipmap.arrow_down);
                    } else {
                        mShopTypeLists.setVisibility(View.VISIBLE);
                        mShopArrow.setImageResource(R.mipmap.arrow_up);
                    }
                }
            });
            //终身会员展示
            if (mLinearForeverVip.getVisibility() != View.VISIBLE) {
                // Placement follows the panel's visibility at build time; if the panel is hidden
                // later, cards already placed stay in the lifelong container.
                mShopListView.addView(view);
            } else {
                mShopForeverListView.addView(view);
            }
        }
        // The plain list starts hidden; the 1001 message sent next shows it again when now_vip is
        // the lifelong activity.
        mShopListView.setVisibility(View.GONE);

        // Also sent after the tier row is built, because the tier request and the rewards request
        // can finish in either order and each needs the other's state.
        Message msg = new Message();
        msg.what = 1001;
        timeHandler.sendMessage(msg);
    }

    /**
     * 初始化标题条
     */
    private void initToolBar(String toolBarTitle) {
        mToolBack = findViewById(R.id.login_toolbar_back);
        mToolTitle = findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // "" + title turns a null title into the text null.
        mToolTitle.setText("" + toolBarTitle);
        if (Global.AppBigText) {
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // Binds every view field the rest of the class uses; all later init methods and callbacks
        // assume this has run.
        vipList = findViewById(R.id.activity_members_list);
        mPriceCount = findViewById(R.id.activity_members_price_count);
        payButton = findViewById(R.id.activity_members_pay_button);
        mVipTime = findViewById(R.id.activity_members_viptime);
        mUserIMG = findViewById(R.id.activity_members_userimg);
        mUserVipIMG = findViewById(R.id.activity_members_vip_userimg);
        mUserName = findViewById(R.id.activity_members_username);
        mUserVipName = findViewById(R.id.activity_members_vip_username);
        mActivityTime = findViewById(R.id.activity_members_time);
        mActivityTimeView = findViewById(R.id.activity_member_activity_timeview);
        mActivityForeverTime = findViewById(R.id.activity_members_forever_time);
        mActivityForeverTimeView = findViewById(R.id.activity_member_activity_forever_timeview);
        mVipNotice01 = findViewById(R.id.activity_vip_notice01);
        mVipNotice03 = findViewById(R.id.activity_vip_notice03);
        mVipNotice04 = findViewById(R.id.activity_vip_notice04);
        mVipNotice05 = findViewById(R.id.activity_vip_notice05);
        mLinearVip = findViewById(R.id.activity_member_vipview);
        mLinearForeverVip = findViewById(R.id.activity_member_vipview_forever);
        mLinearVip1 = findViewById(R.id.activity_member_vipview1);
        mShopListView = findViewById(R.id.activity_members_shop_listview);
        mShopForeverListView = findViewById(R.id.activity_members_shop_forever_listview);
        mSendMsgButton = findViewById(R.id.activity_members_forever_complete);
        mInvateImg1 = findViewById(R.id.activity_members_forever_invate1_img);
        mInvateImg2 = findViewById(R.id.activity_members_forever_invate2_img);
        mInvateImg3 = findViewById(R.id.activity_members_forever_invate3_img);
        mInvateName1 = findViewById(R.id.activity_members_forever_invate1_name);
        mInvateName2 = findViewById(R.id.activity_members_forever_invate2_name);
        mInvateName3 = findViewById(R.id.activity_members_forever_invate3_name);
        mInvateLayout1 = findViewById(R.id.activity_members_forever_invate1);
        mInvateLayout2 = findViewById(R.id.activity_members_forever_invate2);
        mInvateLayout3 = findViewById(R.id.activity_members_forever_invate3);
        mLinearExperienceVipBg = findViewById(R.id.activity_members_experience_vip_bg);
        mUserNameExperienceVip = findViewById(R.id.activity_members_experience_vip_username);
        mUserExperienceVipIMG = findViewById(R.id.activity_members_experience_vip_userimg);
        mVipTimeExperienceVip = findViewById(R.id.activity_members_experience_viptime);
        mExperienceGetView = findViewById(R.id.activity_member_vip_experience_getview);
        ivMembersShop = findViewById(R.id.iv_members_shop);

        userImgs.add(mInvateImg1);
        userImgs.add(mInvateImg2);
        userImgs.add(mInvateImg3);

        userNames.add(mInvateName1);
        userNames.add(mInvateName2);
        userNames.add(mInvateName3);

        userButton.add(mInvateLayout1);
        userButton.add(mInvateLayout2);
        userButton.add(mInvateLayout3);
        mVipBaiduActivity = findViewById(R.id.activity_member_vip_baidu_activity);


        // Large-text mode enlarges the price, button, membership and notice labels to fixed dip
        // sizes.
        if (Global.AppBigText) {
            TextView mPriceCountNamePayType = findViewById(R.id.activity_members_price_count_name);
            mPriceCountNamePayType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            mPriceCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            payButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            mVipTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);

            TextView mVipNames = findViewById(R.id.activity_members_username_name);
            mVipNames.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mVipNames = findViewById(R.id.activity_members_vip_username_name);
            mVipNames.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mActivityTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mActivityForeverTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mInvateName1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            mInvateName2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            mInvateName3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

            mUserNameExperienceVip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            mVipTimeExperienceVip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            TextView countDown = findViewById(R.id.activity_member_activity_timeview_name);
            TextView limit = findViewById(R.id.activity_members_time_name);
            limit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            countDown.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);

            TextView note01 = findViewById(R.id.activity_vip_notice01_name);
            TextView note03 = findViewById(R.id.activity_vip_notice03_name);
            TextView note04 = findViewById(R.id.activity_vip_notice04_name);
            TextView note06 = findViewById(R.id.activity_vip_notice05_name);
            note01.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            note03.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            note04.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            note06.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }
    }

    /**
     * 初始化membersBG
     */
    private void initVipBg() {
        // Members get the membership card (the experience card when vipType is 2) and a state
        // lookup through getVipTime, which calls getShopList on success; non-members get the
        // upsell rows and getShopList directly.
        boolean vip = GlobalUser.isVip;
        LinearLayout mVipBG = findViewById(R.id.activity_members_vip_bg);
        LinearLayout mUnVipBG = findViewById(R.id.activity_members_unvip_bg);
        LinearLayout mExperienceVip = findViewById(R.id.activity_members_experience_vip_bg);
        if (vip) {
            if (GlobalUser.vipType == 2) {
                mExperienceVip.setVisibility(View.VISIBLE);

            } else {
                mVipBG.setVisibility(View.VISIBLE);
            }
            mUnVipBG.setVisibility(View.GONE);
            //会员获取下一次的没过期时间
            getVipTime();
            mUserVipName.setText("" + GlobalUser.username);
            mUserNameExperienceVip.setText("" + GlobalUser.username);
            // The avatar loads only for a non-null URL that is not the text null; the member
            // branch then keeps the layout image, while the non-member branch loads the bundled
            // lijing image.
            if (GlobalUser.img != null && !GlobalUser.img.equals("null")) {
                Glide.with(MembersActivity.this).load(GlobalUser.img).into(mUserVipIMG);
                Glide.with(MembersActivity.this).load(GlobalUser.img).into(mUserExperienceVipIMG);
            }
        } else {

            mLinearVip.setVisibility(View.VISIBLE);
            mLinearVip1.setVisibility(View.VISIBLE);
            mVipBG.setVisibility(View.GONE);
            mUnVipBG.setVisibility(View.VISIBLE);
            mUserName.setText("" + GlobalUser.username);
            if (GlobalUser.img != null && !GlobalUser.img.equals("null")) {
                Glide.with(MembersActivity.this).load(GlobalUser.img).into(mUserIMG);
            } else {
                Glide.with(MembersActivity.this).load(getDrawable(R.mipmap.lijing)).into(mUserIMG);
            }
            //初始化福利列表,不是会员
            getShopList();

        }
    }

    /**
     * 初始化会员列表
     */
    private void initVipList() {
        mLoadingDialog.show();
        // Old tiers are cleared before the request; setVipListView rebuilds the row from scratch.
        VipDatas.clear();
        HashMap<String, String> hashMap = new HashMap<>();
        CommentHttp.getInstance().get("https://api.service.example/Payment", hashMap, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if (HttpReasultCode.isReasultSuccess(MembersActivity.this, result, "https://api.service.example/Payment")) {
                    try {
                        // Only the first activity's listDiscount is read; each entry becomes one
                        // Vip, kept in server order.
                        JSONArray listDiscount = new org.json.JSONObject(result).getJSONObject("Result").getJSONArray("listActivity").getJSONObject(0).getJSONArray("listDiscount");
                        for (int i = 0; i < listDiscount.length(); i++) {
                            Vip vip = new Vip();
                            org.json.JSONObject chooseItem = listDiscount.getJSONObject(i);
                            String discountID = chooseItem.optString("discountID");
                            String priceID = chooseItem.getJSONObject("price").optString("priceID");
                            // Unlike the Baidu lookup, the current price here is discountMoney and
                            // the old price is price.money.
                            int price_now = chooseItem.optInt("discountMoney");
                            int effective = chooseItem.optInt("effective");
                            int timeUnit = chooseItem.optInt("timeUnit");
                            String remarks = chooseItem.optString("remarks");
                            String price_title = chooseItem.getJSONObject("price").optString("name");
                            int price_old = chooseItem.getJSONObject("price").optInt("money");
                            String activityId = chooseItem.optString("activityID");

                            String timeUnitStr = "天";
                            // Unit label: 0 and 3 give 无 (no bonus text), 1 gives 天, 2 gives 年,
                            // others keep 天. Discount ID "0" shows price.money as the current
                            // price with no old price and no bonus.
                            if (!discountID.equals("0")) {
                                switch (timeUnit) {
                                    case 0:
                                        timeUnitStr = "无";
                                        break;
                                    case 1:
                                        timeUnitStr = "天";
                                        break;
                                    case 2:
                                        timeUnitStr = "年";
                                        break;
                                    case 3:
                                        timeUnitStr = "无";
                                        break;
                                    default:
                                }
                                vip.setDiscountID(discountID);
                                if (!timeUnitStr.equals("无")) {
                                    // For example effective 30 with timeUnit 1 gives 送30天莉景会员.
                                    vip.setPrice_text("送" + ((effective * timeUnit) + timeUnitStr) + "莉景会员");
                                } else {
                                    vip.setPrice_text("");
                                }
                                vip.setPrice_now("￥" + price_now);
                                vip.setPrice_old("￥" + price_old);
                            } else {
                                vip.setPrice_old("");
                                vip.setPrice_now("￥" + price_old);
                                vip.setPrice_text("");
                            }

                            if (remarks.equals("null")) {
                                vip.setVip_title("");
                            } else
                                vip.setVip_title(remarks);

                            vip.setPrice_title(price_title);
                            vip.setPriceID(priceID);
                            vip.setActivityId(activityId);
                            VipDatas.add(vip);
                        }
                        // The row is built once every entry is in VipDatas.
                        setVipListView();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * @pragraph:显示会员列表
     */
    private void setVipListView() {
        // Rebuilds the row; each tier is a third of the screen width less the value
        // DisplayUtils.dp2px returns for 70, e.g. a 1080 px width and a 210 result give 290 px.
        vipList.removeAllViews();
        for (int i = 0; i < VipDatas.size(); i++) {
            final int finalI = i;
            View view = LayoutInflater.from(MembersActivity.this).inflate(R.layout.vip_prices_item, vipList, false);
            RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(
                    (ScreenUtils.getScreenWidth(this) - DisplayUtils.dp2px(MembersActivity.this, 70)) / 3, ViewGroup.LayoutParams.MATCH_PARENT);
            RelativeLayout mLayout = view.findViewById(R.id.vip_prices_item_layout);
            mLayout.setLayoutParams(mLayoutParams);

            TextView mVipTitle = view.findViewById(R.id.vip_item_title);
            TextView mVipPriceTitle = view.findViewById(R.id.vip_item_price_title);
            TextView mVipPrice = view.findViewById(R.id.vip_item_price_price);
            TextView mVipPriceSale = view.findViewById(R.id.vip_item_price_sale);
            TextView mVipPriceText = view.findViewById(R.id.vip_item_price_text);

            RelativeLayout mSelect = view.findViewById(R.id.vip_price_select);
            if (Global.AppBigText) {
                mVipTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                mVipPriceTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                mVipPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                mVipPriceSale.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mVipPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                mVipTitle.setSelected(true);
                mVipPriceText.setSelected(true);
            }

            // The first tier is marked selected here; later clicks move only the visible mark and
            // never change any isSelect flag.
            if (i == 0) {
                VipDatas.get(i).setSelect(true);
            }

            if (VipDatas.get(i).isSelect()) {
                mSelect.setVisibility(View.VISIBLE);
            } else {
                mSelect.setVisibility(View.GONE);
            }

            if (VipDatas.get(i).getVip_title().equals("")) {
                mVipTitle.setVisibility(View.GONE);
            } else {
                mVipTitle.setText(VipDatas.get(i).getVip_title());
            }

            mVipPriceTitle.setText(VipDatas.get(i).getPrice_title());
            mVipPrice.setText(VipDatas.get(i).getPrice_now());

            // The old price is struck through only when present and different from the current
            // one, so a tier priced "￥30" both ways shows one price.
            if (VipDatas.get(i).getPrice_old().equals("") || VipDatas.get(i).getPrice_old().equals(VipDatas.get(i).getPrice_now())) {
                mVipPriceSale.setVisibility(View.GONE);
            } else {
                mVipPriceSale.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mVipPriceSale.setText(VipDatas.get(i).getPrice_old());
            }
            if (VipDatas.get(i).getPrice_text().equals("")) {
                mVipPriceText.setVisibility(View.GONE);
            } else {
                mVipPriceText.setText(VipDatas.get(i).getPrice_text());
            }

            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click updates the total, moves the selection mark by child index, replaces
                    // now_vip, and shows the reward list and its image only for the lifelong
                    // activity.
                    mPriceCount.setText(VipDatas.get(finalI).getPrice_now());
                    for (int i = 0; i < VipDatas.size(); i++) {
                        RelativeLayout check = vipList.getChildAt(i).findViewById(R.id.vip_price_select);
                        if (i == finalI) {
                            check.setVisibility(View.VISIBLE);
                        } else {
                            check.setVisibility(View.GONE);
                        }
                    }
                    now_vip = VipDatas.get(finalI);
                    //切换到终身会员活动页面显示商购列表 不然会员不显示
                    if (now_vip.getActivityId().equals(payActivityId)) {
                        mShopListView.setVisibility(View.VISIBLE);
                        ivMembersShop.setVisibility(View.VISIBLE);
                    } else {
                        mShopListView.setVisibility(View.GONE);
                        ivMembersShop.setVisibility(View.GONE);
                    }
                }
            });
            vipList.addView(view);
        }
        // now_vip defaults to the first tier and the total shows its price; the 1001 message then
        // syncs the reward list visibility.
        now_vip = VipDatas.get(0);
        mPriceCount.setText("" + now_vip.getPrice_now());
        Message msg = new Message();
        msg.what = 1001;
        timeHandler.sendMessage(msg);
    }


    /**
     * @paragraph 倒计时线程,每秒刷新一次
     */

    private void startTimeRun() {
        // Posts message 1 to timeHandler once a second until isRun is false; the decrement and
        // formatting happen on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    try {
                        Thread.sleep(1000);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        timeHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * @paragraph 会员时间显示
     */
    private void getVipTime() {

        // The state lookup drives both membership cards, the reminder notification and the rewards
        // list, which is fetched only after a successful reply.
        mLoadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        CommentHttp.getInstance().post("https://api.service.example/VIP/GetState", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                Log.e("hahah", result);
                if (HttpReasultCode.isReasultSuccess(MembersActivity.this, result, "https://api.service.example/VIP/GetState")) {
                    try {
                        org.json.JSONObject Result = new org.json.JSONObject(result).getJSONObject("Result");
                        // A missing expiresTime gives 0 from optLong, which ends in the 已到期 text
                        // below.
                        long vipTime = Result.optLong("expiresTime");
                        Date mVipDate = TimeUtil.StampToDate(vipTime);
                        Date nowDate = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        // An expiry more than 40 calendar years ahead counts as permanent: the
                        // upsell rows and CD-key link are hidden and, when Global.activityId
                        // equals payActivityId, the invite panel is requested.
                        if (mVipDate.getYear() - nowDate.getYear() > 40) {
                            mVipTime.setText("有效期：永久");
                            mLinearVip.setVisibility(View.GONE);
                            mLinearVip1.setVisibility(View.GONE);
                            mVipNotice05.setVisibility(View.GONE);
                            if (Global.activityId != null) {
                                //如果是active活动切换到终身会员活动
                                if (Global.activityId.equals(payActivityId)) {
                                    ForeverVipFunction();
                                }
                            }
                        } else {
                            int remindDayNumber;
                            // Regular members see the expiry date and a 7-day reminder window;
                            // experience members (vipType 2) see the days left and a 3-day window.
                            if (GlobalUser.vipType != 2) {
                                mVipTime.setText("有效期至：" + sdf.format(mVipDate));
                                remindDayNumber = 7;
                            } else {
                                long exprienceTime = mVipDate.getTime() - nowDate.getTime();
                                // Days left are rounded up, so 1.2 days shows as 2.
                                double ceil = Math.ceil(((exprienceTime / 1000d) / 60d / 60d / 24d));
                                int skyss = Double.valueOf(ceil).intValue();
                                mVipTimeExperienceVip.setText("会员体验还剩" + skyss + "天");
                                remindDayNumber = 3;
                            }
                            mLinearVip.setVisibility(View.VISIBLE);
                            mLinearVip1.setVisibility(View.VISIBLE);
                            mLinearForeverVip.setVisibility(View.GONE);


                            long lasttime = mVipDate.getTime() - nowDate.getTime();

                            // 86400000 为一天的毫秒数
                            if (lasttime < remindDayNumber * 86400000) {
                                //到期天数
                                double ceil = Math.ceil((((mVipDate.getTime() - nowDate.getTime()) / 1000d) / 60d / 60d / 24d));
                                // Inside the window the rounded-up count from 1 to 7 sends one
                                // notification, e.g. 36 hours left gives 2 days; an expired date
                                // gives 0 or less and is skipped.
                                int skyss = Double.valueOf(ceil).intValue();
                                if (skyss > 0 && skyss < 8) {
                                    NotificationFunction notificationFunction = new NotificationFunction(MembersActivity.this,
                                            "会员提醒", "会员还剩" + skyss + "天", mVipDate);
                                    notificationFunction.sendNotificationOnce();
                                }
                            }
                        }

                        // A zero stamp overrides whatever expiry text was set above.
                        if (vipTime == 0) {
                            mVipTime.setText("已到期");
                        }

                        //获取福利列表
                        getShopList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String message) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * @paragraph '终身活动时间显示
     */
    @SuppressLint("HandlerLeak")
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is a countdown tick; message 1001 syncs the reward list with now_vip.
            switch (msg.what) {
                case 1:
                    // Decrement with borrow: a second below zero wraps to 59 and takes a minute,
                    // and so on up to days, so 1 day 00:00:00 becomes 0 days 23:59:59.
                    mSecond--;
                    if (mSecond < 0) {
                        mMin--;
                        mSecond = 59;
                        if (mMin < 0) {
                            mMin = 59;
                            mHour--;
                            if (mHour < 0) {
                                mHour = 23;
                                mDay--;
                            }
                        }
                    }
                    String hourStr = mHour + "";
                    String minStr = mMin + "";
                    String secStr = mSecond + "";
                    // Two-digit display: 5 becomes 05, zero or negative shows 00, and the day
                    // prefix appears only while mDay is above zero.
                    if (mHour <= 0) {
                        hourStr = "00";
                    } else if (mHour < 10) {
                        hourStr = "0" + hourStr;
                    }
                    if (mMin <= 0) {
                        minStr = "00";
                    } else if (mMin < 10) {
                        minStr = "0" + minStr;
                    }
                    if (mSecond <= 0) {
                        secStr = "00";
                    } else if (mSecond < 10) {
                        secStr = "0" + secStr;
                    }
                    if (mDay <= 0) {
                        mActivityTime.setText(hourStr + ":" + minStr + ":" + secStr);
                        mActivityForeverTime.setText(hourStr + ":" + minStr + ":" + secStr);
                    } else {
                        mActivityTime.setText(mDay + "天 " + hourStr + ":" + minStr + ":" + secStr);
                        mActivityForeverTime.setText(mDay + "天 " + hourStr + ":" + minStr + ":" + secStr);
                    }

                    // Exactly zero, or all four parts negative, shows the ended text and hides the
                    // lifelong panel; the ticking thread keeps posting.
                    if ((mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) || (mDay < 0 && mHour < 0 && mMin < 0 && mSecond < 0)) {
                        mActivityTime.setText("活动已结束");
                        mActivityForeverTime.setText("活动已结束");
                        mLinearForeverVip.setVisibility(View.GONE);
                    }
                    break;
                case 1001:
                    //切换活动或领取终身会员状态刷新页面,活动选择控件重洗
                    if (now_vip != null) {
                        // A tier outside the lifelong activity also clears selectShopType, so a
                        // reward choice does not carry over to another tier.
                        if (now_vip.getActivityId().equals(payActivityId)) {
                            mShopListView.setVisibility(View.VISIBLE);
                            ivMembersShop.setVisibility(View.VISIBLE);
                        } else {
                            mShopListView.setVisibility(View.GONE);
                            ivMembersShop.setVisibility(View.GONE);
                            selectShopType = null;
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * @paragraph 获取福利列表
     */
    private void getShopList() {
        // The reply is not checked with HttpReasultCode; a missing name or label throws
        // JSONException, so neither initShopActivity nor initShopListView runs.
        CommentHttp.getInstance().get("https://api.service.example/LifelongActivities/Rewards", new HashMap<>(), new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    result = new org.json.JSONObject(result).getJSONObject("Result").getJSONArray("list").toString();
                    JSONArray jsonArray = new JSONArray(result);
                    // Each reply replaces memberShops with a new list.
                    memberShops = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        org.json.JSONObject shop = jsonArray.getJSONObject(i);
                        String shopTitle = shop.getString("name");
                        JSONArray labels = shop.getJSONArray("label");
                        List<String> tabs = new ArrayList<>();
                        for (int j = 0; j < labels.length(); j++) {
                            String label = labels.getString(j);
                            tabs.add(label);
                        }
                        String shopImgUrls = shop.optString("imgUrl");
                        List<MemberShop.ShopType> shopTypes = new ArrayList<>();
                        JSONArray shopType = shop.optJSONArray("item");
                        for (int s = 0; s < shopType.length(); s++) {
                            org.json.JSONObject shopTypeItem = shopType.getJSONObject(s);
                            String shopId = shopTypeItem.optString("lifelongRewardID");
                            String shopTypeName = shopTypeItem.optString("name");
                            shopTypes.add(new MemberShop.ShopType(shopId, shopTypeName));
                        }
                        MemberShop memberShop = new MemberShop(shopImgUrls, shopTitle, tabs, shopTypes);
                        memberShops.add(memberShop);
                    }
                    // The countdown runs first, so initShopListView sees any panel visibility
                    // change initShopActivity just made when choosing the container for each card.
                    initShopActivity();
                    initShopListView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {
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
     * 阿里支付
     *
     * @param info 支付订单信息
     */
    private void zfbPay(final String info) {
        // payV2 runs on a new worker thread and its result map is posted to mHandler as
        // SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MembersActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wxPay(String data) {


        try {
            org.json.JSONObject pay = new org.json.JSONObject(data);
            PayReq payReq = new PayReq();
            // Fields are copied from the reply by lowercase keys, with empty strings for missing
            // ones; api.sendReq then hands the request to WeChat.
            payReq.appId = pay.optString("appid");
            payReq.partnerId = pay.optString("partnerid");
            payReq.prepayId = pay.optString("prepayid");
            payReq.packageValue = pay.optString("package");
            payReq.nonceStr = pay.optString("noncestr");
            payReq.timeStamp = pay.optString("timestamp");
            payReq.sign = pay.optString("sign");
            api.sendReq(payReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode: a result equal to VIP_BAIDU_CODE with a userId other than
        // null restarts the order for the current method, using the Baidu token and uk and the
        // now_vip set by the banner tap.
        switch (resultCode) {
            case VIP_BAIDU_CODE:
                String mToken = data.getStringExtra("userId");
                String mUk = data.getStringExtra("baiduUk");
                if (mToken != null && !mToken.equals("null")) {
                    ShowToast.showTextShortToast(MembersActivity.this, getString(R.string.get_permission));
                    switch (payType) {
                        case "支付宝支付":
                            getAlipayId(mToken, mUk);
                            break;
                        case "微信支付":
                            getWeixinPayId(mToken, mUk);
                            break;
                        default:

                            break;
                    }
                }
                break;
            default:
        }


    }

    @Override
    public void onBackPressed() {
        // Clears the reward choice on back press as well as in onDestroy.
        super.onBackPressed();
        //重置状态
        selectShopType = null;
    }

    @Override
    public void onDestroy() {
        // Teardown: clears the reward choice, interrupts the button and loading timers, stops the
        // countdown loop and releases the static instance.
        super.onDestroy();

        //重置选中礼物状态
        selectShopType = null;
        if (payButtonThread != null) {
            payButtonThread.interrupt();
        }
        if (LodingThread != null) {
            LodingThread.interrupt();
        }
        isRun = false;
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 缓存丢失时重新启动应用
     */
    @Override
    public void onResume() {
        super.onResume();
        // A null global cache marker relaunches FirstActivity in a new task and kills this
        // process, so nothing after this check runs on this screen.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
