/*
 * Runs the membership purchase screen: it loads the paid plans, picks the cheapest usable coupon
 * for the selected plan, and shows VIP status, partner memberships and a banner of menu
 * activities, then starts an Alipay or WeChat payment. initView creates the adapters and lists
 * that initData and the network callbacks write into, so initView has to run before initData.
 * Loading the plans sets the static now_vip to the first plan and then fetches coupons. setCoupon,
 * or a coupon returned from CouponsActivity, writes the amount to pay into tv_price and sets
 * userCoupon. A pay click stops if any local payment record is unfinished; otherwise it posts the
 * tv_price text and the coupon or plan ids to the server and passes the reply to the chosen
 * payment SDK, and the Alipay result comes back through mHandler on the main thread. Values are
 * shared through static fields here and in Global and GlobalUser, including instance, now_vip and
 * the price and title read after a successful payment.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;
import com.jalmelia.ljtq.ljweather.DBfunction.PamentDBfunction;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.MemberPriceAdapter;
import com.jalmelia.ljtq.ljweather.adapter.UnionMemberAdapter;
import com.jalmelia.ljtq.ljweather.adapter.VipClaimAdapter;
import com.jalmelia.ljtq.ljweather.dbPojo.PamnetRecord;
import com.jalmelia.ljtq.ljweather.dialog.SingleComDialog;
import com.jalmelia.ljtq.ljweather.entity.UserCouponsEntity;
import com.jalmelia.ljtq.ljweather.entity.VipClaim;
import com.jalmelia.ljtq.ljweather.function.DailyActivityIntent;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.NotificationFunction;
import com.jalmelia.ljtq.ljweather.function.PaySuccess;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.pojo.DailyActivityListBean;
import com.jalmelia.ljtq.ljweather.pojo.Vip;
import com.jalmelia.ljtq.ljweather.share.utils.MapUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;
import com.jalmelia.ljtq.ljweather.wight.MyScrollView;
import com.jalmelia.ljtq.ljweather.zfb.PayResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.youth.banner.listener.OnBannerListener;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds the screen's view bindings, the selected plan and coupon, and the payment state. Several
 * fields are static, so their values outlive this instance and can be read by other code while the
 * screen is closed.
 */
@SuppressLint({"StaticFieldLeak", "NonConstantResourceId", "SetTextI18n", "CheckResult"})
public class MemberActivity extends BaseActivity implements OnBannerListener {
    /**
     * 支付标识符
     */
    public static final int SDK_PAY_FLAG = 1;
    // Set in initView to the most recently created instance of this screen, so code outside the
    // activity can reach the current instance.
    public static MemberActivity instance;
    // Every coupon returned for the user. getUserCoupons appends to this list and nothing here
    // clears it, so each new fetch adds on top of earlier results.
    private List<UserCouponsEntity.ResultBean.listBean> couponsList;
    // The coupons from couponsList that apply to now_vip. setCoupon rebuilds it, sorted by the
    // price left after the coupon, lowest first. The same list is sent to CouponsActivity so the
    // user can choose a different coupon.
    private List<UserCouponsEntity.ResultBean.listBean> myCouponsList;
    // Used both as the request code when CouponsActivity is opened and as the result code that
    // onActivityResult checks before it reads the chosen coupon.
    public static final int COUPONTYPE = 1001;
    private VipClaimAdapter vipClaimAdapter;
    private BasePopupView mLoadingDialog;
    // The popup that warns about an unfinished order. Its confirm action dismisses it through this
    // static field, so the field must be assigned before the popup is shown.
    public static BasePopupView mReLoadDialog;
    // Holds the label of the selected payment method, read from string resources. The pay switch
    // compares it with two literal labels, so a pay click only reaches a payment branch when the
    // resource text equals one of them.
    private String payType;//点击的是什么支付
    // 微信APPID
    public static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    // Banner image URLs. Entry i is the image for entry i of bannerClickActivities, so both lists
    // must be filled together and in the same order.
    private ArrayList<String> listPath;
    // The plan that is currently selected. It is set to the first plan when plans load and to the
    // tapped plan on an adapter click, and it stays null until one of those happens. setCoupon,
    // FinalPrice and both order requests read it.
    public static Vip now_vip;
    // The activities behind the banner images, in the same order as listPath, so OnBannerClick can
    // map a banner position straight to an activity.
    private ArrayList<DailyActivityListBean.DailyActivity> bannerClickActivities;
    // The coupon applied to the current price, or null when none is. The order requests send
    // UseType 1 with the coupon's ids when it is set, and UseType 0 with the plan's ids when it is
    // null.
    private UserCouponsEntity.ResultBean.listBean userCoupon;
    @BindView(R.id.rv_members_list)
    RecyclerView rvMembersList;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.null_view3)
    View null_view3;
    @BindView(R.id.null_view4)
    View null_view4;
    @BindView(R.id.iv_diamond)
    ImageView ivDiamond;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.payButton)
    TextView payButton;
    @BindView(R.id.wechat_pay_check)
    ImageView wechat_pay_check;
    @BindView(R.id.alipay_pay_check)
    ImageView alipay_pay_check;
    @BindView(R.id.tv_unite_vip)
    TextView tvUniteVip;
    @BindView(R.id.tv_congratulation)
    TextView tvCongratulation;
    @BindView(R.id.pay_user_img_rv)
    XCRoundImageView mUserIMG;
    @BindView(R.id.pay_username_tv)
    TextView mUserName;
    @BindView(R.id.tv_vip_deadline)
    TextView tvVipDeadline;
    @BindView(R.id.vip_level_bg)
    ImageView vipLevelBg;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_coupon_detail)
    TextView tvCouponDetail;
    @BindView(R.id.rv_more_claim)
    RecyclerView rvMoreClaim;
    @BindView(R.id.rv_union_members)
    RecyclerView rvUnionMembers;
    @BindView(R.id.cl_member)
    ConstraintLayout clMember;
    @BindView(R.id.cl_pay)
    ConstraintLayout clPay;
    @BindView(R.id.myMember_scroll)
    MyScrollView myMember_scroll;
    // Intent extra key. Its value is stored in payAreaCode and sent as AreaCode with both order
    // requests.
    public static final String EXTRA_PAY_AREA_CODE = "payAreaCode";

    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    // Plans parsed from the payment endpoint. It is cleared at the start of each load so plans
    // from an earlier load are not kept.
    private ArrayList<Vip> VipDatas = new ArrayList<Vip>();
    private MemberPriceAdapter memberPriceAdapter;
    private UnionMemberAdapter unionMemberAdapter;
    private ArrayList<DailyActivityListBean.DailyActivity> dailyActivities;
    // The worker that re-enables the pay button after a delay. onDestroy interrupts it so it does
    // not post to a screen that is gone.
    private Thread payButtonThread;
    private DailyActivityListBean dailyActivityListBean;
    // Starts as an empty string so AreaCode is never null in the order requests, even before
    // initData runs.
    private String payAreaCode = "";

    // A coupon with no activity list applies only to a plan whose activity id equals this value.
    private String defaultID = "1263722694613278720";

    @Override
    public int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    public Resources getResources() {
        // Resets the density for a design width of 375, or 325 when large text is on, every time
        // resources are read. A smaller design width gives a larger density, so the same dp values
        // draw bigger.
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375.0f, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 325.0f, true);
        }
        return super.getResources();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives null, so it is replaced with an empty string.
        payAreaCode = getIntent().getStringExtra(EXTRA_PAY_AREA_CODE);
        if (payAreaCode == null) {
            payAreaCode = "";
        }
        // The three claim tiles are fixed locally and do not depend on any server reply.
        ArrayList<VipClaim> vipClaims = new ArrayList<>();
        vipClaims.add(new VipClaim(R.mipmap.icon_vip_identification, getString(R.string.vip_identification)));
        vipClaims.add(new VipClaim(R.mipmap.icon_vip_future, getString(R.string.vip_future)));
        vipClaims.add(new VipClaim(R.mipmap.icon_vip_location, getString(R.string.vip_location)));
        vipClaimAdapter.setListAll(vipClaims);
        // WeChat is the default method until the user taps the Alipay row.
        payType = getResources().getString(R.string.pay_wechat);
        // Plans, and with them the coupons and the price, are only requested when the network is
        // up. Otherwise now_vip keeps its earlier value, which may be null.
        if (NetworkUtils.isNetWorkAvailable(MemberActivity.this)) {
            initVipList();
        }
        // The partner list and the banner are requested whatever the network check found.
        getCooperation();
        initBanner();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        // Creates the WeChat API object that wxPay later sends the payment request through.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        instance = this;
        // One loading popup is shared by the plan, VIP state and order requests, and each of their
        // callbacks dismisses it.
        mLoadingDialog = ShowLoadingDialog.getLoading(this, this.getResources().getString(R.string.loading));
        mUserName.setText(GlobalUser.username + "");
        // Falls back to the bundled avatar drawable when the user has no image URL.
        if (GlobalUser.img == null || GlobalUser.img.isEmpty()) {
            Glide.with(this).load(ContextCompat.getDrawable(this, R.mipmap.lijing)).into(mUserIMG);
        } else {
            Glide.with(this).load(GlobalUser.img).into(mUserIMG);
        }
        // The left title button closes the screen. The right one opens the purchase history with
        // start set to 0, while the unfinished-order dialog opens it with 1.
        title.setOnTitleBarListener(new com.hjq.bar.OnTitleBarListener() {

            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(MemberActivity.this, PurchaseHistoryActivity.class);
                intent.putExtra("start", 0);
                startActivity(intent);
            }
        });
        // The diamond icon and the greeting text depend only on GlobalUser.isVip.
        ivDiamond.setVisibility(GlobalUser.isVip ? View.VISIBLE : View.GONE);
        tvCongratulation.setText(getString(GlobalUser.isVip ? R.string.congratulation : R.string.pay_unuser_msg));
        // For a VIP this starts the VIP state request; for anyone else it only sets the non-VIP
        // background.
        initVipBg();
        listPath = new ArrayList<>();
        // All three lists scroll horizontally and each gets its own layout manager.
        LinearLayoutManager membersLSM = new LinearLayoutManager(this);
        membersLSM.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMembersList.setLayoutManager(membersLSM);
        LinearLayoutManager moreClaimLSM = new LinearLayoutManager(this);
        moreClaimLSM.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvMoreClaim.setLayoutManager(moreClaimLSM);
        LinearLayoutManager unionMemberLSM = new LinearLayoutManager(this);
        unionMemberLSM.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUnionMembers.setLayoutManager(unionMemberLSM);
        // onClickListener is an instance field set during construction, so it is already non-null
        // here.
        memberPriceAdapter = new MemberPriceAdapter(this, onClickListener);
        rvMembersList.setAdapter(memberPriceAdapter);
        vipClaimAdapter = new VipClaimAdapter(this);
        rvMoreClaim.setAdapter(vipClaimAdapter);
        unionMemberAdapter = new UnionMemberAdapter(this);
        rvUnionMembers.setAdapter(unionMemberAdapter);
        // These lists must exist before getUserCoupons or setCoupon runs, because both add to them
        // without a null check.
        couponsList = new ArrayList<>();
        myCouponsList = new ArrayList<>();
    }

    // Loads the partner memberships. The section shows only when the reply is successful and its
    // list is non-empty, and an empty list hides the list, its heading and the spacer. On a failed
    // reply the views are left as they were, and errors are only printed.
    private void getCooperation() {
        HttpClient.getInstance().service.getCooperationList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (HttpReasultCode.isReasultSuccessNew(this, entity.getErrorCode(), "Pay/Cooperation")) {
                        if (entity.getResult().getList() != null && entity.getResult().getList().size() > 0) {
                            rvUnionMembers.setVisibility(View.VISIBLE);
                            tvUniteVip.setVisibility(View.VISIBLE);
                            null_view3.setVisibility(View.VISIBLE);
                            unionMemberAdapter.setListAll(entity.getResult().getList());
                        } else {
                            rvUnionMembers.setVisibility(View.GONE);
                            tvUniteVip.setVisibility(View.GONE);
                            null_view3.setVisibility(View.GONE);
                        }
                    }
                }, Throwable::printStackTrace);
    }

    // Tapping a plan makes it the selected plan and runs the coupon choice again, so the price and
    // coupon text always follow the selection.
    private final MemberPriceAdapter.onClickListener onClickListener = new MemberPriceAdapter.onClickListener() {

        @Override
        public void onAddClick(Vip vip, int position) {
            now_vip = vip;
            setCoupon();
        }
    };

    // Runs after the plans load. Coupons from a successful reply are appended to couponsList, and
    // setCoupon runs even when the list is empty so the plain plan price is still shown.
    private void getUserCoupons() {
        HttpClient.getInstance().service.getUserCoupons(1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (HttpReasultCode.isReasultSuccessNew(this, entity.getErrorCode(), "Coupons/GetUserCoupons")) {
                        if (entity.getResult().getList() != null && entity.getResult().getList().size() > 0) {
                            couponsList.addAll(entity.getResult().getList());
                        }
                        setCoupon();
                    }
                }, Throwable::printStackTrace);
    }

    // Picks the coupon for now_vip and shows the resulting price. A coupon with no activity list
    // applies only when the plan's activity id equals defaultID and the plan price is at least the
    // coupon's useMoney. A coupon with an activity list applies when the plan's activity id is
    // empty or matches one of its entries, under the same price check. Example: with a price of 68
    // and a useMoney of 50, a coupon listing the plan's activity applies; with a useMoney of 80 it
    // does not.
    private void setCoupon() {
        // Cleared first, because this runs again on every plan tap.
        myCouponsList.clear();
        for (int i = 0; i < couponsList.size(); i++) {
            if (couponsList.get(i).getActivityList() == null || couponsList.get(i).getActivityList().size() == 0) {
                if (now_vip.getActivityId().equals(defaultID)) {
                    if (SystemUtil.safeConvert(now_vip.getPrice_now()) >= couponsList.get(i).getUseMoney()) {
                        myCouponsList.add(couponsList.get(i));
                    }
                }
            } else {
                for (int j = 0; j < couponsList.get(i).getActivityList().size(); j++) {
                    if (TextUtils.isEmpty(now_vip.getActivityId()) || now_vip.getActivityId().equals("" + couponsList.get(i).getActivityList().get(j))) {
                        if (SystemUtil.safeConvert(now_vip.getPrice_now()) >= couponsList.get(i).getUseMoney()) {
                            myCouponsList.add(couponsList.get(i));
                            // Stops after the first matching activity so a coupon is not added
                            // twice.
                            break;
                        }
                    }
                }
            }
        }
        // After sorting ascending by FinalPrice, the first coupon leaves the lowest price.
        if (myCouponsList.size() > 0) {
            listSorting(myCouponsList);
            userCoupon = myCouponsList.get(0);
            // A deduction coupon takes its money off the price: 68 minus 10 gives 58, and the
            // detail shows 10 off.
            if (userCoupon.getCouponType() == 0) {//抵扣券
                tv_price.setText("" + (SystemUtil.safeConvert(now_vip.getPrice_now()) - userCoupon.getMoney()));
                tvCouponDetail.setText("优惠明细：优惠券已减￥" + (int) userCoupon.getMoney());
            } else {//折扣券
                // A discount coupon multiplies the price and rounds up: 68 times 0.8 is 54.4,
                // which becomes 55, and the detail shows 68 minus 55, so 13 off. parseInt works
                // here because price_now is always built from an int.
                tv_price.setText("" + (int) Math.ceil(SystemUtil.safeConvert(now_vip.getPrice_now()) * userCoupon.getDiscount()));
                tvCouponDetail.setText("优惠明细：优惠券已减￥" +
                        (Integer.parseInt(now_vip.getPrice_now()) - (int) Math.ceil(SystemUtil.safeConvert(now_vip.getPrice_now()) * userCoupon.getDiscount())));
            }
            tvCouponPrice.setText(userCoupon.getCouponName());
            tvCouponPrice.setTextColor(ContextCompat.getColor(this, R.color.color_EE6146));
        } else {
            // With no coupon, userCoupon is cleared so the order requests send UseType 0, and the
            // plain plan price is shown.
            userCoupon = null;
            tv_price.setText(now_vip.getPrice_now());
            tvCouponPrice.setText(getString(R.string.no_coupon));
            tvCouponDetail.setText("");
            tvCouponPrice.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    // Sorts the given list in place, from lowest to highest price left after the coupon, and
    // returns that same list.
    private List<UserCouponsEntity.ResultBean.listBean> listSorting(List<UserCouponsEntity.ResultBean.listBean> myCouponsList) {
        Collections.sort(myCouponsList, new Comparator<UserCouponsEntity.ResultBean.listBean>() {

            @Override
            public int compare(UserCouponsEntity.ResultBean.listBean o1,
                               UserCouponsEntity.ResultBean.listBean o2) {
                return Double.compare(FinalPrice(o1), FinalPrice(o2));
            }
        });
        return myCouponsList;
    }

    //折后金额
    private double FinalPrice(UserCouponsEntity.ResultBean.listBean bean) {
        // Price after the coupon, used only for sorting. It is not rounded, unlike the displayed
        // discount price. Example at a price of 100: a deduction of 20 gives 80 and a 0.85
        // discount gives 85, so the deduction coupon sorts first.
        if (bean.getCouponType() == 0) {//抵扣券
            return SystemUtil.safeConvert(now_vip.getPrice_now()) - bean.getMoney();
        } else {//折扣券
            return SystemUtil.safeConvert(now_vip.getPrice_now()) * bean.getDiscount();
        }
    }

    private void initVipBg() {
        // VIPs get their background and expiry text from the server; everyone else gets the fixed
        // non-VIP background.
        if (GlobalUser.isVip) {
            getVipTime();
        } else {
            vipLevelBg.setImageResource(R.mipmap.icon_no_vip_bg);
        }
    }

    // Loads the plans with a GET request. Each discount entry becomes a Vip, and the first one is
    // selected both in the adapter and as now_vip. Coupons are fetched only after that, because
    // setCoupon reads now_vip.
    private void initVipList() {
        mLoadingDialog.show();
        // Cleared before the request so a reload does not add the plans twice.
        VipDatas.clear();
        HashMap<String, String> map = new HashMap<>();
        CommentHttp.HttpCallBack onjectCallback = new CommentHttp.HttpCallBack() {

            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFail(String result) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                Log.e("bazzi", "result=" + result);
                mLoadingDialog.dismiss();
                if (HttpReasultCode.isReasultSuccess(MemberActivity.this, result,
                        "https://api.weather.example/Payment")) {
                    try {
                        org.json.JSONObject jsonObj = new org.json.JSONObject(result);
                        // Only the listDiscount array of the first entry in listActivity is read.
                        JSONArray array = jsonObj.getJSONObject("Result").getJSONArray("listActivity").getJSONObject(0).getJSONArray("listDiscount");
                        for (int i = 0; i < array.length(); i++) {
                            Vip vip = new Vip();
                            org.json.JSONObject object = array.getJSONObject(i);
                            String discountID = object.optString("discountID");
                            String priceID = object.getJSONObject("price").optString("priceID");
                            int discountMoney = object.optInt("discountMoney");
                            int effective = object.optInt("effective");
                            int timeUnit = object.optInt("timeUnit");
                            String remarks = object.optString("remarks");
                            String price_title = object.getJSONObject("price").optString("name");
                            int price = object.getJSONObject("price").optInt("money");
                            String activityID = object.optString("activityID");
                            // A discountID of "0" means the plan is sold at its list price with no
                            // old price shown. Any other id shows discountMoney as the current
                            // price and the list price, with ￥, as the old price.
                            if (discountID.equals("0")) {
                                vip.setPrice_old("");
                                vip.setPrice_now(price + "");
                                vip.setPrice_text("");
                            } else {
                                // Unit 0 or 3 gives no bonus text, 1 gives days, 2 gives years,
                                // and any other unit keeps the default of days. The count is
                                // effective times timeUnit, so effective 7 with unit 1 gives
                                // 送7天莉景会员.
                                String plus = "天";
                                switch (timeUnit) {
                                    case 0:
                                    case 3:
                                        plus = "无";
                                        break;
                                    case 1:
                                        plus = "天";
                                        break;
                                    case 2:
                                        plus = "年";
                                        break;
                                }
                                vip.setDiscountID(discountID);
                                if (!plus.equals("无")) {
                                    vip.setPrice_text("送" + (effective * timeUnit) + plus + "莉景会员");
                                } else {
                                    vip.setPrice_text("");
                                }
                                vip.setPrice_now(discountMoney + "");
                                vip.setPrice_old("￥" + price);
                            }
                            // optString turns a JSON null into the text "null", so that text is
                            // mapped to an empty title here, and to an empty activity id below.
                            if (remarks.equals("null")) {
                                vip.setVip_title("");
                            } else {
                                vip.setVip_title(remarks);
                            }
                            vip.setPrice_title(price_title);
                            vip.setPriceID(priceID);
                            vip.setActivityId(activityID.equals("null") ? "" : activityID);
                            // Only the first plan starts selected, matching now_vip below.
                            if (i == 0) {
                                vip.setSelect(true);
                            }
                            VipDatas.add(vip);
                        }
                        memberPriceAdapter.setListAll(VipDatas);
                        now_vip = VipDatas.get(0);//默认选中第一个
                        // Coupons are requested only after a successful plan load, so setCoupon
                        // always has a plan to work with.
                        getUserCoupons();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLoadingDialog.dismiss();
                    }
                }
            }
        };
        CommentHttp.getInstance().get("https://api.weather.example/Payment", map, onjectCallback);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String message) {

    }

    // Handles the pay button, the two payment-method rows, the three info pages and the coupon
    // row.
    @OnClick({R.id.tv_now_pay, R.id.activity_members_linear_alipay, R.id.activity_members_linear_wechat, R.id.cl_vip_claim,
            R.id.cl_vip_agreement, R.id.cl_vip_explain, R.id.cl_coupon})
    public void onViewClicked(View view) {
        // Each web page URL gets a random int in its stammp parameter, so the URL differs on every
        // open.
        Random random = new Random();
        switch (view.getId()) {
            case R.id.tv_now_pay:
                // The button is disabled at once and re-enabled by FiveTimeButton after two
                // seconds, which limits repeated taps.
                payButton.setEnabled(false);
                FiveTimeButton(payButton);
                boolean isNormal = true;
                // 查询是否还有未完成的订单，有则提示用户
                List<PamnetRecord> pament_records = new PamentDBfunction().selectAllPaments();
                for (PamnetRecord record : pament_records) {
                    if (!record.getIsSuccess() && record.getPaymentID() != 0) {
                        isNormal = false;
                        SingleComDialog singleComDialog = new SingleComDialog(this, "您有异常订单正在处理，请勿重复支付。", "异常处理", () -> {
                            mReLoadDialog.dismiss();
                            Intent intent = new Intent(this, PurchaseHistoryActivity.class);
                            intent.putExtra("start", 1);
                            startActivity(intent);
                        });
                        mReLoadDialog = new XPopup.Builder(this).dismissOnTouchOutside(true).asCustom(singleComDialog);
                        mReLoadDialog.show();
                        break;
                    }
                }
                if (isNormal) {
                    switch (payType) {
                        case "微信支付":
                            //查询应用程序列表的权限 判断是否安装了微信
                            ContextCompat.checkSelfPermission(this, "android.permission.QUERY_ALL_PACKAGES");
                            MapUtils.isWXInstalled(context);
                            // Both order requests are sent with empty BaiduAccount and baidu_uk
                            // values.
                            getWeixinPayId("", "");
                            break;
                        case "支付宝支付":
                            getAlipayId("", "");
                            break;
                    }
                }
                break;
            case R.id.activity_members_linear_wechat:
                // Each payment row switches the check icons and sets payType to that method's
                // label.
                alipay_pay_check.setImageResource(R.mipmap.icon_uncheck_circle);
                wechat_pay_check.setImageResource(R.mipmap.icon_check_circle);
                payType = getResources().getString(R.string.pay_wechat);
                break;
            case R.id.activity_members_linear_alipay:
                alipay_pay_check.setImageResource(R.mipmap.icon_check_circle);
                wechat_pay_check.setImageResource(R.mipmap.icon_uncheck_circle);
                payType = getResources().getString(R.string.pay_alipay);
                break;
            case R.id.cl_vip_claim://vip权益页面
                Intent intent1 = new Intent(this, WebActivity.class);
                // Only the claims page gets the user token in its URL.
                intent1.putExtra("web_url", "https://web.weather.example/APPMap/app-html/member-interests.html?" + "&token=" + Global.UserToken + "&stammp=" + random.nextInt());
                intent1.putExtra("title", getResources().getString(R.string.vip_claim));
                startActivity(intent1);
                break;
            case R.id.cl_vip_agreement://会员协议与隐私政策
                Intent intent2 = new Intent(this, WebActivity.class);
                intent2.putExtra("web_url", "https://web.weather.example/APPMap/app-html/member-agreement.html?" + "stammp=" + random.nextInt());
                intent2.putExtra("title", getResources().getString(R.string.pay_vipmsg3));
                startActivity(intent2);
                break;
            case R.id.cl_vip_explain://会员说明
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("web_url", "https://web.weather.example/APPMap/app-html/illustrate.html?" + "stammp=" + random.nextInt());
                intent.putExtra("title", getResources().getString(R.string.pay_vipmsg8));
                startActivity(intent);
                break;
            case R.id.cl_coupon:
                // Taps within 1000 ms of the last one are ignored. The chosen coupon comes back in
                // onActivityResult.
                if (!QuickClickUtils.isFastDoubleClick(1000)) {
                    Intent intent3 = new Intent(this, CouponsActivity.class);
                    intent3.putExtra("myCouponsList", (Serializable) myCouponsList);
                    startActivityForResult(intent3, COUPONTYPE);
                }
                break;
        }
    }

    //这有vip信息
    private void getVipTime() {
        // Posts for the VIP state and sets the background and expiry text. Lifelong members have
        // the member and pay sections hidden. Other members get a days-left or date label, and a
        // notification when expiry is near.
        mLoadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        CommentHttp.HttpCallBack loginJsonCallback = new CommentHttp.HttpCallBack() {

            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFail(String result) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                Log.e("hahah", result);
                if (!HttpReasultCode.isReasultSuccess(MemberActivity.this, result,
                        "https://api.weather.example/VIP/GetState")) {
                    return;
                }
                try {
                    long time = new org.json.JSONObject(result).getJSONObject("Result").optLong("expiresTime");
                    int isLifelong = new org.json.JSONObject(result).getJSONObject("Result").optInt("isLifelong");
                    Date lastTime = TimeUtil.StampToDate(time);
                    Date nowTime = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // Counts as lifelong when the flag is 1 or the expiry year is more than 40
                    // years after the current one.
                    if (lastTime.getYear() - nowTime.getYear() > 40 || isLifelong == 1) {
                        vipLevelBg.setImageResource(R.mipmap.icon_infinite_vip_bg);
                        tvVipDeadline.setText("永久");
                        clMember.setVisibility(View.GONE);
                        clPay.setVisibility(View.GONE);
                        String activityId = Global.activityId;
                        if (activityId != null) {
                            activityId.equals("1427552917799706631");
                        }
                    } else {
                        int day;
                        // Trial members (vipType 2) are warned from 3 days before expiry and see
                        // days left. Other members are warned from 7 days before and see the
                        // expiry date.
                        if (GlobalUser.vipType == 2) {
                            vipLevelBg.setImageResource(R.mipmap.icon_experience_vip_bg);
                            day = 3;
                            long diff = (lastTime.getTime() - nowTime.getTime()); // 毫秒数
                            // Rounds partial days up: 1.5 days left shows as 2.
                            long diffDays = Double.valueOf(Math.ceil((double) diff / 1000 / 60 / 60 / 24)).intValue(); // 计算相差的天数
                            tvVipDeadline.setText("体验会员还剩" + diffDays + "天");
                        } else {
                            vipLevelBg.setImageResource(R.mipmap.icon_vip_title_bg1);
                            day = 7;
                            tvVipDeadline.setText(sdf.format(lastTime) + "到期");
                        }

                        // 如果vip时间未过期且倒计时小于设置时间，则发送系统消息通知用户
                        if (lastTime.getTime() - nowTime.getTime() < day * 24 * 3600 * 1000) {
                            double toDay = nowTime.getTime();
                            int leftDays = Double.valueOf(Math.ceil((lastTime.getTime() - toDay) / 1000 / 60 / 60 / 24)) //ceil-->向上取整
                                    .intValue();
                            // Ceil again: 2.2 days left gives 3, so a notification is sent. An
                            // expiry that has already passed gives 0 or less, so none is sent.
                            if (leftDays > 0 && leftDays < 8) { // 0 < leftDays <= 7
                                // 发送系统消息
                                NotificationFunction function = new NotificationFunction(MemberActivity.this, "会员提醒", "会员还剩" + leftDays + "天", lastTime);
                                function.sendNotificationOnce();
                            }
                        }
                    }
                    // A zero expiry time replaces the deadline text with the expired label,
                    // whatever text was set above.
                    if (time == 0) {
                        tvVipDeadline.setText("已到期");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        };
        CommentHttp.getInstance().post("https://api.weather.example/VIP/GetState", map,
                loginJsonCallback);
    }

    /**
     * 支付宝支付模块
     */
    private void getAlipayId(String BaiduAccount, String baidu_uk) {
        // Builds the Alipay order. TotalAmount is the text shown in tv_price, so the last coupon
        // choice sets the amount charged. With a coupon it sends UseType 1 with the coupon's ids.
        // Without one it sends UseType 0 with the plan's activity id and its discount id, or "0"
        // when that id is null. The server reply is passed to zfbPay unchanged.
        mLoadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("TotalAmount", tv_price.getText().toString());
        map.put("Subject", now_vip.getPrice_title());
        if (userCoupon != null) {//使用了优惠券
            map.put("UseType", "1");
            map.put("DiscountID", "" + userCoupon.getCouponID());
            map.put("ActivityID", "" + userCoupon.getGetID());
        } else {
            map.put("UseType", "0");//不使用优惠券
            map.put("ActivityID", now_vip.getActivityId());
            if (now_vip.getDiscountID() == null) {
                map.put("DiscountID", "0");
            } else {
                map.put("DiscountID", now_vip.getDiscountID());
            }
        }
        map.put("BaiduAccount", BaiduAccount);
        map.put("baidu_uk", baidu_uk);
        map.put("priceID", now_vip.getPriceID());
        map.put("Version", "android_v" + ApkUtils.getVersionCode(MemberActivity.this));
        map.put("AreaCode", payAreaCode);
        Log.e("map", map.toString());
        CommentHttp.HttpCallBack loginJsonCallback = new CommentHttp.HttpCallBack() {

            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFail(String error) {
                Log.e("支付宝error", error);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                Log.e("支付宝", result);
                mLoadingDialog.dismiss();
                // The price and title are kept in Global because the success branch of mHandler
                // reads them after the SDK returns.
                Global.PRICE = tv_price.getText().toString();
                Global.PURCHASE_TITLE = now_vip.getPrice_title();
                zfbPay(result);
            }
        };
        CommentHttp.getInstance().post("https://api.weather.example/AliPay/AppPay", map, loginJsonCallback);
    }

    /**
     * 支付宝
     *
     * @param zfbTestPay 订单参数
     */
    private void zfbPay(final String zfbTestPay) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map
        // goes to mHandler to be handled on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //创建一个PayTask对象
                PayTask alipay = new PayTask(MemberActivity.this);
                //调用payV2方法，获取返回结果
                Map<String, String> result = alipay.payV2(zfbTestPay, true);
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

    //调起微信支付
    private void wxPay(String payInfo) {
        // Copies the server's order JSON into a PayReq and sends it through api. OutID is stored
        // with SPUtil and PAY_TYPE is set to 0 before sending, so code that handles the WeChat
        // result can read them. Missing fields become empty strings through optString.
        try {
            org.json.JSONObject json = new org.json.JSONObject(payInfo);
            PayReq request = new PayReq();
            request.appId = json.optString("appid");
            request.partnerId = json.optString("partnerid");
            SPUtil.encode("OutID", json.optString("OutID"));
            request.prepayId = json.optString("prepayid");
            request.packageValue = json.optString("package");
            request.nonceStr = json.optString("noncestr");
            request.timeStamp = json.optString("timestamp");
            request.sign = json.optString("sign");
            Global.PAY_TYPE = 0;
            api.sendReq(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Builds the WeChat order with the same fields as the Alipay order, posts it to the WeChat
    // endpoint and passes the reply to wxPay.
    private void getWeixinPayId(String BaiduAccount, String baidu_uk) {
        mLoadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("Subject", now_vip.getPrice_title());
        map.put("TotalAmount", tv_price.getText().toString());
        if (userCoupon != null) {//使用了优惠券
            map.put("UseType", "1");
            map.put("DiscountID", "" + userCoupon.getCouponID());
            map.put("ActivityID", "" + userCoupon.getGetID());
        } else {
            map.put("UseType", "0");//不使用优惠券
            if (now_vip.getDiscountID() == null) {
                map.put("DiscountID", "0");
            } else {
                map.put("DiscountID", now_vip.getDiscountID());
            }
            map.put("ActivityID", now_vip.getActivityId());
        }
        map.put("priceID", now_vip.getPriceID());
        map.put("BaiduAccount", BaiduAccount);
        map.put("baidu_uk", baidu_uk);
        map.put("Version", "android_v" + ApkUtils.getVersionCode(MemberActivity.this));
        map.put("AreaCode", payAreaCode);
        Log.e("map", map.toString());
        CommentHttp.HttpCallBack loginJsonCallback = new CommentHttp.HttpCallBack() {

            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFail(String error) {
                Log.e("微信error", "result=" + error);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinish() {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(String result) {
                Log.e("微信", "result=" + result);
                mLoadingDialog.dismiss();
                Global.PRICE = tv_price.getText().toString();
                Global.PURCHASE_TITLE = now_vip.getPrice_title();
                wxPay(result);
            }
        };
        CommentHttp.getInstance().post("https://api.weather.example/WeiXinPay/AppPay", map, loginJsonCallback);
    }

    // 支付宝支付回调
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Handles the Alipay result on the main thread. Status 9000 is treated as success and
        // reports the trade number with the stored price and title. Status 6001 shows the cancel
        // toast, and any other status shows the failure toast.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    //获取结果
                    String info = payResult.getResult();
                    //获取状态码
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The result is a JSON string whose alipay_trade_app_pay_response field is
                        // itself JSON, so it is parsed twice to reach out_trade_no.
                        JSONObject jsonObj = JSON.parseObject(JSON.parseObject(info).getString("alipay_trade_app_pay_response"));
                        ShowToast.showTextLongToast(MemberActivity.this, "支付成功");
                        PaySuccess.onSuccess(MemberActivity.this, jsonObj.getString("out_trade_no"), Global.PRICE, "支付宝支付", Global.PURCHASE_TITLE);
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ShowToast.showTextShortToast(MemberActivity.this, "支付取消");//取消
                        } else {
                            ShowToast.showTextShortToast(MemberActivity.this, "支付失败");//失败
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code, against COUPONTYPE. It then prices the
        // returned coupon the same way setCoupon does, for example 68 × 0.8 rounds up to 55.
        if (resultCode == COUPONTYPE) {
            userCoupon = (UserCouponsEntity.ResultBean.listBean) data.getSerializableExtra("userCoupon");
            if (userCoupon.getCouponType() == 0) {//抵扣券
                tv_price.setText("" + (SystemUtil.safeConvert(now_vip.getPrice_now()) - userCoupon.getMoney()));
                tvCouponDetail.setText("优惠明细：优惠券已减￥" + (int) userCoupon.getMoney());
            } else {//折扣券
                tv_price.setText("" + (int) Math.ceil(SystemUtil.safeConvert(now_vip.getPrice_now()) * userCoupon.getDiscount()));
                tvCouponDetail.setText("优惠明细：优惠券已减￥" +
                        (Integer.parseInt(now_vip.getPrice_now()) - (int) Math.ceil(SystemUtil.safeConvert(now_vip.getPrice_now()) * userCoupon.getDiscount())));
            }
            tvCouponPrice.setText(userCoupon.getCouponName());
            tvCouponPrice.setTextColor(ContextCompat.getColor(this, R.color.color_EE6146));
        }
    }

    // Re-enables the given button after sleeping 2000 ms on a new thread, setting it on the UI
    // thread. An interrupt, such as the one in onDestroy, skips the re-enable.
    private void FiveTimeButton(TextView button) {
        payButtonThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button.setEnabled(true);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        payButtonThread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When Global.IS_HAD_CACHE is null, this reopens FirstActivity in a new task and kills the
        // current process, so the screen never runs without that state.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    // Resets the global activity lists, then posts for the four activity groups and stores them in
    // Global. The menu group drives the banner. A group missing from the reply throws a
    // JSONException, which is caught, and the banner is left as it was.
    private void initBanner() {
        Global.DailyActivities = new DailyActivityListBean();
        // 构建请求类
        Map<String, String> map = new HashMap<>();
        map.put("DeviceType", "0");
        map.put("PlatForm", "0");
        map.put("Version", "" + ApkUtils.getVersionCode(this));
        CommentHttp.HttpCallBack loginJsonCallback = new CommentHttp.HttpCallBack() {

            @Override
            public void onCancel(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFail(String result) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String result) {
                // Nothing is touched once the screen is finishing or destroyed.
                if (!isActivityAlive()) return;
                try {
                    Log.e("bazzi", "活动日常列表=" + result);
                    String[] activityGroups = {"alert", "suspen", "floatingHead", "menu"};
                    DailyActivityListBean dailyActivityListBean1 = new DailyActivityListBean();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result).getJSONObject("Result");
                    for (int i = 0; i < activityGroups.length; i++) {
                        JSONArray jsonArray = jsonObject.getJSONArray(activityGroups[i]); // 0,弹框   1,悬浮窗   2,浮头   3,菜单
                        ArrayList<DailyActivityListBean.DailyActivity> dailyActivities = new ArrayList<>();
                        for (int j = 0; j < jsonArray.length(); j++) {
                            org.json.JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                            long startTime = jsonObject1.optLong("startTime"); // 活动开始时间
                            long endTime = jsonObject1.optLong("endTime"); // 活动结束时间
                            String startTime1 = TimeUtil.DateToString(TimeUtil.StampToDate(startTime)); // 类型转换
                            String endTime1 = TimeUtil.DateToString(TimeUtil.StampToDate(endTime));
                            int r = jsonObject1.optInt("into", 0);
                            String url = jsonObject1.optString("url"); // 跳转
                            String title = jsonObject1.optString("title"); // 标题
                            String context2 = jsonObject1.optString("content"); // 内容
                            int frequency = jsonObject1.optInt("frequency"); // 频率（次）
                            String imgUrl = jsonObject1.optString("imgUrl");  // 图标路径
                            int imgWidth = jsonObject1.optInt("imgWidth");  // 图标宽度
                            int imgHeight = jsonObject1.optInt("imgHeight"); // 图标高度
                            String activitiesID = jsonObject1.optString("activitiesID"); // 活动id
                            boolean showBut = jsonObject1.optBoolean("showBut", false); // 是否展示按钮
                            String intoBut = jsonObject1.optString("intoBut"); // 按钮上文字显示
                            int frequencyUnit = jsonObject1.optInt("frequencyUnit"); // 频率单位
                            int lifeLongShow = jsonObject1.optInt("lifeLongShow", 0); // 终身VIP展示标识
                            DailyActivityListBean.DailyActivity dailyActivity = new DailyActivityListBean.DailyActivity(startTime1, endTime1, r, url, title,
                                    context2, frequency, imgUrl, imgWidth, imgHeight, activitiesID, showBut, intoBut, frequencyUnit, 1, lifeLongShow);
                            // An activity with this fixed id has its id and finish time copied
                            // into Global.
                            if (activitiesID.equals("1427552917799706631")) {
                                Global.activityId = dailyActivity.getActivitiesID();
                                Global.activityTime = dailyActivity.getFinishTime();
                            }
                            dailyActivities.add(dailyActivity);
                        }
                        switch (activityGroups[i]) {
                            case "floatingHead":
                                dailyActivityListBean1.setFloatingHead(dailyActivities);
                                break;
                            case "alert":
                                dailyActivityListBean1.setAlert(dailyActivities);
                                break;
                            case "suspen":
                                dailyActivityListBean1.setSuspen(dailyActivities);
                                break;
                            case "menu":
                                dailyActivityListBean1.setMenu(dailyActivities);
                                break;
                            default:
                                break;
                        }
                    }
                    Global.DailyActivities = dailyActivityListBean1;
                    // Only the menu group is shown in the banner, and an empty or missing group
                    // hides the banner and its spacer.
                    dailyActivities = Global.DailyActivities.getMenu();
                    if (dailyActivities == null || dailyActivities.size() < 1) {
                        null_view4.setVisibility(View.GONE);
                        banner.setVisibility(View.GONE);
                        return;
                    } else {
                        null_view4.setVisibility(View.VISIBLE);
                        banner.setVisibility(View.VISIBLE);
                    }
                    // With the isExperienceVip extra, the scroll view moves to the banner. post
                    // runs this after layout, so banner.getTop() is correct by then.
                    if (getIntent().getBooleanExtra("isExperienceVip", false)) {
                        myMember_scroll.post(new Runnable() {

                            @Override
                            public void run() {
                                myMember_scroll.scrollTo(0, banner.getTop());
                            }
                        });
                    }
                    listPath.clear();
                    if (bannerClickActivities == null) {
                        bannerClickActivities = new ArrayList<>();
                    } else {
                        bannerClickActivities.clear();
                    }
                    for (int i = 0; i < dailyActivities.size(); i++) {
                        // Activities with a non-zero lifeLongShow are always shown, and those with
                        // zero are hidden from lifelong VIPs. Each image and its activity are
                        // added together so the two lists stay aligned.
                        if (dailyActivities.get(i) != null) { // lifeLongShow为0时不对终身VIP展示
                            if (dailyActivities.get(i).getLifeLongShow() != 0) {
                                // 展示该活动
                                listPath.add(dailyActivities.get(i).getImgUrl());
                                bannerClickActivities.add(dailyActivities.get(i));
                            } else if (!GlobalUser.isLongVip) {
                                // 展示该活动
                                listPath.add(dailyActivities.get(i).getImgUrl());
                                bannerClickActivities.add(dailyActivities.get(i));
                            }
                        }

                    }
                    // If filtering leaves nothing, the banner and its spacer are hidden rather
                    // than started empty.
                    if (listPath.isEmpty()) {
                        banner.setVisibility(View.GONE);
                        null_view4.setVisibility(View.GONE);
                        return;
                    }
                    //设置banner样式
                    banner.setBannerStyle(1);
                    //设置图片加载器
                    banner.setImageLoader(new MyLoader());
                    //设置图片集合
                    banner.setImages(listPath);
                    //设置轮播时间
                    banner.setDelayTime(2000);
                    //设置自动轮播
                    banner.isAutoPlay(true);
                    //设置指示器位置（当banner模式中有指示器时）
                    banner.setIndicatorGravity(6);
                    // Clicks come back to OnBannerClick, which maps the banner position to
                    // bannerClickActivities.
                    banner.setOnBannerListener(MemberActivity.this);
                    //banner设置方法全部调用完毕时最后调用
                    if (isActivityAlive()) {
                        // start is the last call, after all settings, and is skipped if the screen
                        // closed while the reply was being parsed.
                        banner.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        CommentHttp.getInstance().post("https://api.weather.example/NoticeActivities/GetList", map, loginJsonCallback);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    // Loads banner images with Glide. Only this activity creates it, through its private
    // constructor.
    public class MyLoader implements ImageLoaderInterface {

        private MyLoader() {
        }

        @Override
        public View createImageView(Context context) {
            return null;
        }

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            ImageView ivPath = (ImageView) imageView;
            // Skips loading into a finishing or destroyed activity, which Glide does not allow.
            if (!isActivityAlive()) return;
            ivPath.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(ivPath).load((String) path).into(ivPath);
        }

    }

    @Override
    public void OnBannerClick(int position) {
        // Ignores positions outside bannerClickActivities, including clicks before the list
        // exists.
        if (bannerClickActivities == null || position < 0 || position >= bannerClickActivities.size()) {
            return;
        }
        DailyActivityListBean.DailyActivity activity = bannerClickActivities.get(position);
        if (activity != null) {
            DailyActivityIntent.dialogStartActivity(context, activity.getActivityInto(), activity.getWebUrl(), activity.getTitle());
        }
    }

    // True only while the activity is neither finishing nor destroyed. The banner callbacks check
    // it before they touch any view.
    private boolean isActivityAlive() {
        if (isFinishing()) {
            return false;
        } else return !isDestroyed();
    }

    @Override
    public void onDestroy() {
        // Autoplay is stopped before super.onDestroy so the banner stops scheduling image changes.
        if (banner != null) {
            //结束轮播
            banner.stopAutoPlay();
        }
        super.onDestroy();
        if (payButtonThread != null) {
            payButtonThread.interrupt();
        }
    }
}
