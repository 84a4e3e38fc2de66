/*
 * Runs the user's "me" tab: it shows the profile header, a four-tab pager of the user's own posts,
 * a small daily pager with page dots, and a native ad slot. Profile data comes from an
 * authenticated HTTP call. That call runs on pull-to-refresh, and on resume or when the tab
 * becomes visible while the static isDownload flag is still false. A successful call parses the
 * result into GlobalUser and redraws the header through initUserView; a failed one falls back to
 * the cached user message. When the call finishes, the child list on the current tab is reloaded.
 * initAd requests two ad sources in parallel, and getWinPrice shows whichever reports the higher
 * price once both have answered.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cj.mobile.CJNativeExpress;
import cj.mobile.listener.CJNativeExpressListener;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.activity.AppSettingActivity;
import com.jalmelia.ljtq.ljweather.activity.MeSettingAcitivty;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.activity.NoticeListActivity;
import com.jalmelia.ljtq.ljweather.adapter.DailyActivity.MeFragmentDailyAdapterNew;
import com.jalmelia.ljtq.ljweather.entity.ADEntity;
import com.jalmelia.ljtq.ljweather.entity.ADRecordEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.UserMessageFunction;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.CommonListActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.UserHomeViewAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.event.DynamicNumEvent;
import com.jalmelia.ljtq.ljweather.share.fragment.MeMatchListFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.UserHomeCollectFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.UserHomeDynamicFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.UserHomeHeartFragment;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xyz.calretra.amps.ad.nativead.AMPSNativeAd;
import xyz.calretra.amps.ad.nativead.AMPSNativeLoadEventListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.tool.util.AMPSScreenUtil;

@SuppressLint("NonConstantResourceId")
public class MeFragment extends BaseFragment {

    @BindView(R.id.appbar)
    AppBarLayout layout_appbar;
    @BindView(R.id.law_refresh)
    SmartRefreshLayout layout_refresh;
    @BindView(R.id.me_setting_button)
    LinearLayout mMeAppSetting;
    @BindView(R.id.me_user_name)
    TextView mUserName;
    @BindView(R.id.user_img)
    XCRoundImageView mUserImg;
    @BindView(R.id.me_member_button)
    LinearLayout mMeMemberButton;
    @BindView(R.id.member_text)
    TextView mMeMemberButtonName;
    @BindView(R.id.message_list_button)
    RelativeLayout mMessageListButton;
    @BindView(R.id.points)
    LinearLayout mPoints;
    private ImageView mUserSexImg;
    @BindView(R.id.user_vip)
    ImageView mUserVip;
    @BindView(R.id.user_vip_icon)
    ImageView mUserVipIcon;
    @BindView(R.id.me_user_sign)
    TextView mUserSign;

    @BindView(R.id.city_vip)
    ImageView mCityVip;

    @BindView(R.id.contract_user)
    ImageView mContractUser;

    @BindView(R.id.xuni_banner)
    FrameLayout bannerShowLayout;

    @BindView(R.id.zan_num)
    TextView mZanCount;

    @BindView(R.id.follow_num)
    TextView mFollowCount;

    @BindView(R.id.fan_num)
    TextView mFanCount;

    @BindView(R.id.zan)
    TextView mZanCountName;

    @BindView(R.id.follow)
    TextView mFollowCountName;

    @BindView(R.id.fans)
    TextView mFanCountName;

    @BindView(R.id.iv_vip_claim)
    ImageView ivVipClaim;

    @BindView(R.id.notice_icon)
    @SuppressLint("StaticFieldLeak")
    ImageView mNoticeIcon;
    public static final int INDEXT_WEATHER_REFREASH = 700101;

    /**
     * Holds the list that the AMPS loader returns; only its first element is rendered and listened
     * to.
     */
    private List<AMPSNativeAdExpressInfo> ampsNativeAdExpressInfoList;
    private AMPSNativeAd mNativeAd;
    public static View view;
    /**
     * Each entry carries one ad source's price; getWinPrice does nothing until both are non-null,
     * that is, until both sources have reported success or failure.
     */
    private ADEntity AMPSadEntity, LYadEntity;
    /**
     * Views rendered by each source, waiting for getWinPrice to pick one; AMPSView may be set even
     * when rendering failed.
     */
    private View AMPSView, LYView;

    @BindView(R.id.user_ta)
    NoScrollViewPager viewpager;

    @BindView(R.id.sliding)
    SlidingTabLayout tablayout;

    UserHomeViewAdapter userHomeViewAdapter;
    private UserHomeDynamicFragment userHomeDynamicFragment;//动态
    private UserHomeHeartFragment userHomeHeartFragment;//点赞
    private UserHomeCollectFragment userHomeCollectFragment;//收藏
    private MeMatchListFragment meMatchListFragment;//大赛

    /**
     * Index 0–3 of the tab that is showing, in the same order as fragmentList in initViewPager;
     * onFinish in getUserInformation reads it to choose which child list to reload.
     */
    private int mCurrentPosition = 0;    //当前位置

    private RespTrendsList.ResultBean.ListBean listBean;
    //LY广告
    private CJNativeExpress nativeExpress = new CJNativeExpress();

    private boolean isShowAD = true;

    @SuppressLint("CheckResult")
    private void addADRecord(int adType, int codeId, String androidId, String userId, int type) {
        RetrofitUtil.getApi().addADRecord(adType, codeId, androidId, userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ADRecordEntity>() {
                    @Override
                    public void accept(ADRecordEntity adRecordEntity) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_me_new;
    }


    /**
     * Number of page dots that initPoints creates; setViewPagerPointPos indexes mPoints children
     * from 0 to daily_count - 1, so this value must never exceed the number of dots added.
     */
    private int daily_count = 2;

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        iniView();
        initViewPager();
        setAppBarLayout();
        initListener();
        initClick();
        mDaiyViewPagerNew.setAdapter(new MeFragmentDailyAdapterNew(getActivity()));
        // Keeps one page on each side of the daily pager alive.
        mDaiyViewPagerNew.setOffscreenPageLimit(1);
        initPoints(mDaiyViewPagerNew);
    }

    /**
     * Fetches the profile only when a token is present. A recognised success sets isDownload,
     * parses into GlobalUser and redraws the header; any other outcome leaves isDownload false and
     * redraws from the cached message if one exists. Each path stops the refresh spinner, and
     * onFinish also reloads the current tab's list.
     */
    private void getUserInformation() {
        // An empty token means no logged-in user, so the request is skipped and only the spinner
        // is stopped.
        if (!Global.UserToken.equals("")) {
            CommentHttp.getInstance().get("https://authapi.weatherapp.example/User/GetPrivateUsers", new HashMap<>(), new CommentHttp.HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    // The callback arrives after the request completes, by which time the fragment
                    // may be detached; without this guard getContext() and the views could be
                    // gone.
                    if (isAdded() && getContext() != null) {
                        UserMessageFunction userMessageFunction = new UserMessageFunction();
                        Log.e("getUserInformation", "result=" + result);
                        // The body can parse as a response and still carry a failure code; only a
                        // result accepted by HttpReasultCode counts as fresh data.
                        if (HttpReasultCode.isReasultSuccess(getContext(), result, "https://authapi.weatherapp.example/User/GetPrivateUsers")) {
                            isDownload = true;
                            userMessageFunction.getUserMessage(getContext(), result);
                            // A good response proves the login is still valid, so both expiry
                            // flags are cleared.
                            Global.LOGIN_EXPIRES_FLAG1 = false;
                            Global.LOGIN_EXPIRES_FLAG2 = false;
                            initUserView();
                            // Timestamps are in milliseconds. The stored stamp moves forward only
                            // when it is older than Global.AD_TIME. For example, with a stored
                            // value of 0 any current time passes, so it is replaced with now; a
                            // second success shortly after leaves it unchanged.
                            long time5 = System.currentTimeMillis();
                            if (time5 - SPUtil.decodeLong("AdTime4") > Global.AD_TIME) {
                                SPUtil.encode("AdTime4", time5);
                            }
                            // The ad slot is hidden after each successful profile load.
                            bannerShowLayout.setVisibility(View.GONE);
                        } else {
                            isDownload = false;
                            // Falls back to the last user message saved locally, so a server-side
                            // rejection still shows the previous profile instead of empty fields.
                            String userMsg = SPutilsReadGet.getUserMsg(getActivity());
                            if (!TextUtils.isEmpty(userMsg) && getContext() != null) {
                                userMessageFunction.getUserMessage(getContext(), userMsg);
                                initUserView();
                            }
                        }
                        // The refresh layout may already be unbound if the view was torn down
                        // while the request was in flight.
                        if (layout_refresh != null) {
                            layout_refresh.finishRefresh();
                        }
                    }
                }

                @Override
                public void onFail(String s) {
                    // Cleared before the attach check, so a later onResume or tab switch still
                    // retries even if the fragment was detached when the failure arrived.
                    isDownload = false;
                    if (isAdded() && getContext() != null) {
                        String userMsg = SPutilsReadGet.getUserMsg(getContext());
                        if (!TextUtils.isEmpty(userMsg)) {
                            UserMessageFunction userMessageFunction = new UserMessageFunction();
                            userMessageFunction.getUserMessage(getContext(), userMsg);
                            initUserView();
                        }
                        if (layout_refresh != null) {
                            layout_refresh.finishRefresh();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    layout_refresh.finishRefresh();
                    switch (mCurrentPosition){
                        case 0:
                            userHomeDynamicFragment.getDataInfo();
                            break;
                        case 1:
                            userHomeHeartFragment.getDataInfo();
                            break;
                        case 2:
                            userHomeCollectFragment.getDataInfo();
                            break;
                        case 3:
                            meMatchListFragment.getDataInfo();
                            break;
                    }
                }

                @Override
                public void onCancel(Callback.CancelledException cex) {
                    if (layout_refresh != null) {
                        layout_refresh.finishRefresh();
                    }
                    isDownload = false;
                }
            });
        } else if (layout_refresh != null) {
            layout_refresh.finishRefresh();
        }
    }

    /**
     * Applies the large-text setting: header texts go to 23–27dp and tab titles to 23, otherwise
     * tab titles use 20.
     */
    private void iniView() {
        tablayout.setIndicatorWidth(75);
        if (Global.AppBigText) {
            mUserName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            mUserSign.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mFollowCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mZanCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mFanCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mZanCountName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mFollowCountName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mFanCountName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mMeMemberButtonName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tablayout.setTextsize(23);
        } else {
            tablayout.setTextsize(20);
        }
    }

    /**
     * Starts both ad requests only while the banner slot is empty, so an ad already shown is not
     * reloaded over. Each source reports a price and a view, then calls getWinPrice. The slot
     * width is the screen width minus 62dp; for example, a 1080px screen at density 3 gives 1080 -
     * 186 = 894px. The AMPS request asks for one ad with a height of 0 and a 5000 ms timeout.
     */
    private void initAd() {
        if (bannerShowLayout.getChildCount() == 0) {
            int width = AMPSScreenUtil.getScreenWidth(requireActivity()) - DisplayUtils.dp2px(requireActivity(), 62);
            AMPSRequestParameters adParams = new AMPSRequestParameters.Builder().setSpaceId(Global.NATIVE_EXPRESS_ID2).setTimeOut(5000).setWidth(width)
                    .setHeight(0).setAdCount(1).build();
            mNativeAd = new AMPSNativeAd(requireActivity(), adParams, new AMPSNativeLoadEventListener() {
                @Override
                public void onAmpsAdLoad(List<AMPSNativeAdExpressInfo> list) {
                    Log.e("amps_log_tag", "信息流 onAmpsAdLoad" + mNativeAd.getEcpm());
                    ampsNativeAdExpressInfoList = list;
                    // Only the first ad in the returned list is used; the request asks for a count
                    // of 1.
                    AMPSNativeAdExpressInfo ampsNativeAdExpressInfo = ampsNativeAdExpressInfoList.get(0);
                    ampsNativeAdExpressInfo.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
                        @Override
                        public void onAdShow() {
                            Log.e("amps_log_tag", "信息流 onAdShow");
                            // Records an AMPS impression (type 0) against the mine banner code id,
                            // the stored Android id and the current user id.
                            addADRecord(Global.AMPS_ADS, Global.LJ_MINE_BANNER_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 0);
                        }

                        @Override
                        public void onAdClicked() {
                            Log.e("amps_log_tag", "信息流 onAdClicked");
                            addADRecord(Global.AMPS_ADS, Global.LJ_MINE_BANNER_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 1);
                        }

                        @Override
                        public void onAdClosed(View view) {
                            Log.e("amps_log_tag", "信息流 onAdClosed");
                            // Empties the slot, which also lets a later initAd call load again
                            // because the child count returns to 0.
                            bannerShowLayout.removeAllViews();
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Log.e("amps_log_tag", "信息流 onRenderSuccess");
                            // Captures the eCPM only after rendering succeeds, so the price used
                            // in getWinPrice belongs to a view that can be displayed.
                            AMPSadEntity = new ADEntity(mNativeAd.getEcpm(), Global.AMPS_ADS);
                            AMPSView = view;
                            getWinPrice();
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            Log.e("amps_log_tag", "信息流 onRenderFail");
                            // A render failure still counts as a report, with price 0, so
                            // getWinPrice is not left waiting on this source.
                            AMPSadEntity = new ADEntity(0, Global.AMPS_ADS);
                            AMPSView = view;
                            getWinPrice();
                        }
                    });
                    ampsNativeAdExpressInfo.render();
                }

                //广告加载失败
                @Override
                public void onAmpsAdFailed(AMPSError error) {
                    // A load failure reports price 0 and no view; without this call, getWinPrice
                    // would never see both entries filled.
                    AMPSadEntity = new ADEntity(0, Global.AMPS_ADS);
                    getWinPrice();
                    Log.e("amps_log_tag", "信息流 onAdError" + " code:" + error.getCode() + "; message:" + error.getMessage());
                }
            });
            // The AMPS load and the LY load below run at the same time; the order in which their
            // callbacks arrive is not fixed.
            mNativeAd.loadAd();
            //LY广告
            nativeExpress.loadAd(requireActivity(), AMPSScreenUtil.getScreenWidth(requireActivity()) - DisplayUtils.dp2px(requireActivity(), 62), 0, Global.LY_NATIVE_EXPRESS, new CJNativeExpressListener() {
                @Override
                public void loadSuccess(View view) {
                    Log.e("ly_ad", "loadSuccess");
                    // The LY price is read from nativeExpress when the load succeeds.
                    LYadEntity = new ADEntity(nativeExpress.getEcpm(), Global.LY_ADS);
                    LYView = view;
                    getWinPrice();
                }

                @Override
                public void onError(String s, String s1) {
                    Log.e("ly_ad", "onError");
                    // The error path reports price 0 so the comparison can still complete.
                    LYadEntity = new ADEntity(0, Global.LY_ADS);
                    getWinPrice();
                }

                @Override
                public void onClose(View view) {
                    Log.e("ly_ad", "onClose");
                }

                @Override
                public void onClick(View view) {
                    Log.e("ly_ad", "onClick");
                    // Records an LY click (type 1), using the same identifiers as the AMPS events.
                    addADRecord(Global.LY_ADS, Global.LJ_MINE_BANNER_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 1);
                }

                @Override
                public void onShow(View view) {
                    Log.e("ly_ad", "onShow");
                    addADRecord(Global.LY_ADS, Global.LJ_MINE_BANNER_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 0);
                }
            });

        }
    }

    /**
     * Picks one ad once both sources have reported. If both prices are 0 nothing changes. A tie
     * goes to AMPS. For example, AMPS 120 and LY 80 shows the AMPS view, while AMPS 0 and LY 50
     * shows the LY view. If the winner has no view, the slot is left as it was and the other
     * source's view is not used instead.
     */
    private void getWinPrice() {
        if (AMPSadEntity != null && LYadEntity != null) {
            if (AMPSadEntity.getAD_Price() + LYadEntity.getAD_Price() != 0) {
                if (AMPSadEntity.getAD_Price() >= LYadEntity.getAD_Price()) {
                    if (bannerShowLayout != null && AMPSView != null) {
                        bannerShowLayout.setVisibility(View.VISIBLE);
                        // Any previously added ad view is removed first, so the slot holds exactly
                        // one child.
                        bannerShowLayout.removeAllViews();
                        bannerShowLayout.addView(AMPSView);
                        LogUtil.e("getWinPrice", "AMPS,WIN:");
                    }
                } else {
                    if (bannerShowLayout != null && LYView != null) {
                        bannerShowLayout.setVisibility(View.VISIBLE);
                        bannerShowLayout.removeAllViews();
                        bannerShowLayout.addView(LYView);
                        LogUtil.e("getWinPrice", "LY,WIN:");
                    }
                }
            }
        }
    }

    /**
     * Tapping the user name or the avatar opens the same profile settings screen. The settings and
     * notice screens receive their title through the "title" extra. Both the member button and the
     * VIP claim icon open MemberActivity.
     */
    private void initClick() {
        mUserName.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MeSettingAcitivty.class));
        });
        mUserImg.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), MeSettingAcitivty.class));
        });
        mMeAppSetting.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), AppSettingActivity.class);
            intent.putExtra("title", getResources().getString(R.string.setting));
            startActivity(intent);
        });
        mMeMemberButton.setOnClickListener(view -> startActivity(new Intent(getActivity(), MemberActivity.class)));
        mMessageListButton.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), NoticeListActivity.class);
            intent.putExtra("title", getResources().getString(R.string.system_messagelist));
            startActivity(intent);
        });
        ivVipClaim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MemberActivity.class);
                startActivity(intent);
            }
        });
    }

    @BindView(R.id.daily_viewpager)
    ViewPager mDailyViewpager;

    /**
     * The daily pager that receives MeFragmentDailyAdapterNew and the dot indicator in initView.
     */
    @BindView(R.id.daily_viewpager_new)
    ViewPager mDaiyViewPagerNew;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doRetry() {

    }

    private void setAppBarLayout() {
        // Posted so it runs after layout, when the app bar's CoordinatorLayout behavior has been
        // attached; before that, getBehavior() can return null, and the early return covers that
        // case.
        layout_appbar.post(() -> {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layout_appbar.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            if (behavior == null) {
                return;
            }
            // Returning true always lets the user drag the collapsing header by touching the app
            // bar itself.
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(DynamicNumEvent dynamicNumEvent) {
        tablayout.getTitleView(0).setText("动态 " + NumUtils.formatBigNum(dynamicNumEvent.sharingNum));
    }

    /**
     * Builds the four profile tabs. Titles are built from the GlobalUser counters read at this
     * moment, and initUserView and onEvent rewrite them later. All four children share one Bundle
     * that carries the user id as a string under "userhome_userId".
     */
    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        String[] titles = {"动态 " + NumUtils.formatBigNum(GlobalUser.sharingNum),
                "点赞 " + NumUtils.formatBigNum(GlobalUser.supportNum),
                "收藏 " + NumUtils.formatBigNum(GlobalUser.collectNum),
                "大赛 " + NumUtils.formatBigNum(GlobalUser.matchWorksNum),
        };
        Bundle bundle = new Bundle();
        bundle.putString("userhome_userId", String.valueOf(GlobalUser.userid));
        bundle.putString("userhome_userId", String.valueOf(GlobalUser.userid));
        userHomeDynamicFragment = new UserHomeDynamicFragment();
        userHomeDynamicFragment.setArguments(bundle);
        userHomeHeartFragment = new UserHomeHeartFragment();
        userHomeHeartFragment.setArguments(bundle);
        userHomeCollectFragment = new UserHomeCollectFragment();
        userHomeCollectFragment.setArguments(bundle);
        meMatchListFragment = new MeMatchListFragment();
        meMatchListFragment.setArguments(bundle);
        fragmentList.add(userHomeDynamicFragment);
        fragmentList.add(userHomeHeartFragment);
        fragmentList.add(userHomeCollectFragment);
        fragmentList.add(meMatchListFragment);
        // The second argument is passed as is to UserHomeViewAdapter's constructor.
        userHomeViewAdapter = new UserHomeViewAdapter(getChildFragmentManager(), 1);
        userHomeViewAdapter.setTitles(titles);
        userHomeViewAdapter.setFragments(fragmentList);
        viewpager.setAdapter(userHomeViewAdapter);
        tablayout.setViewPager(viewpager);
        // An offscreen limit equal to the page count keeps all four children alive, so onFinish
        // can call getDataInfo on any of them.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        //禁用viewpager左右滑动
        viewpager.setNoScroll(true);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The only writer of mCurrentPosition.
                mCurrentPosition = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        layout_refresh.finishRefresh();
    }

    private void initListener() {
        // Pull-to-refresh always refetches, whatever isDownload says; load-more is turned off
        // because this screen has no paged list of its own.
        layout_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Logs the identity hash of the listener object, not of the fragment.
                LogUtil.e("MeRefresh", "MeRefresh=" + System.identityHashCode(this));
                getUserInformation();
            }
        });
        layout_refresh.setEnableLoadMore(false);
        //关注列表点击
        mLayoutFollow.setOnClickListener(v -> {
            // Constant.SWITCH_UI is set on every tap, even when the follow count is 0 and no
            // screen opens.
            Constant.SWITCH_UI = "userhome";
            // The follow list opens only when GlobalUser.follow is above zero, with the user id
            // and the "other_follow" mode.
            if (GlobalUser.follow > 0) {
                Intent intent = new Intent(getActivity(), CommonListActivity.class);
                intent.putExtra("userhome_userId", GlobalUser.userid);
                intent.putExtra("switch_ui", "other_follow");
                startActivity(intent);
            }
        });
        //粉丝列表点击
        mLayoutFan.setOnClickListener(v -> {
            Constant.SWITCH_UI = "userhome";
            // Same gate for fans: a count of 0 makes the tap do nothing beyond setting SWITCH_UI.
            if (GlobalUser.fans > 0) {
                Intent intent = new Intent(getActivity(), CommonListActivity.class);
                intent.putExtra("userhome_userId", GlobalUser.userid);
                intent.putExtra("switch_ui", "other_fans");
                startActivity(intent);
            }
        });
    }

    @BindView(R.id.layout_follow)
    LinearLayout mLayoutFollow;

    @BindView(R.id.layout_fan)
    LinearLayout mLayoutFan;

    @BindView(R.id.layout_zan)
    LinearLayout mLayoutZan;

    /**
     * Redraws the header from GlobalUser. The name colour and the two VIP badges follow isVip and
     * isCityVip, and the contract badge shows only when contractUser equals 1. Counts go through
     * NumUtils.formatBigNum, and the four tab titles are rewritten in the same order as
     * initViewPager.
     */
    @SuppressLint("SetTextI18n")
    private void initUserView() {
        if (GlobalUser.isVip || GlobalUser.isCityVip) {
            mUserName.setTextColor(getContext().getResources().getColor(R.color.city_vip));
        } else {
            mUserName.setTextColor(getContext().getResources().getColor(R.color.white));
        }
        if (GlobalUser.isVip) {
            mUserVipIcon.setImageResource(R.mipmap.user_vvip);
            mUserVip.setVisibility(View.VISIBLE);
        } else {
            mUserVipIcon.setImageResource(R.mipmap.user_vip);
            mUserVip.setVisibility(View.GONE);
        }
        if (GlobalUser.isCityVip) {
            mCityVip.setVisibility(View.VISIBLE);
        } else {
            mCityVip.setVisibility(View.GONE);
        }
        if (GlobalUser.contractUser == 1) {
            mContractUser.setVisibility(View.VISIBLE);
        } else {
            mContractUser.setVisibility(View.GONE);
        }
        // Concatenating with "" turns a null username into the text "null" instead of throwing.
        mUserName.setText(GlobalUser.username + "");
        // A null sign leaves the old text in place, while the literal string "null" from the
        // server shows the placeholder.
        if (GlobalUser.sign != null) {
            if (!GlobalUser.sign.equals("null")) {
                mUserSign.setText(GlobalUser.sign + "");
            } else {
                mUserSign.setText("暂无");
            }
        }

        // The avatar is loaded only for a real value; null, the string "null" and an empty string
        // all keep the current image.
        if (GlobalUser.img != null && !GlobalUser.img.equals("null") && !GlobalUser.img.equals("")) {
            Glide.with(getActivity()).load(GlobalUser.img).into(mUserImg);
        }
        mZanCount.setText(NumUtils.formatBigNum(GlobalUser.support));
        mFollowCount.setText(NumUtils.formatBigNum(GlobalUser.follow));
        mFanCount.setText(NumUtils.formatBigNum(GlobalUser.fans));

        if (Global.NoticeIcon) {
            mNoticeIcon.setVisibility(View.VISIBLE);
        } else {
            mNoticeIcon.setVisibility(View.GONE);
        }
        tablayout.getTitleView(0).setText("动态 " + NumUtils.formatBigNum(GlobalUser.sharingNum));
        tablayout.getTitleView(1).setText("点赞 " + NumUtils.formatBigNum(GlobalUser.supportNum));
        tablayout.getTitleView(2).setText("收藏 " + NumUtils.formatBigNum(GlobalUser.collectNum));
        tablayout.getTitleView(3).setText("大赛 " + NumUtils.formatBigNum(GlobalUser.matchWorksNum));
    }

    /**
     * With daily_count above 1, adds one 7dp gray dot per page and highlights the dot that matches
     * the selected page. For example, daily_count 2 gives two dots with the first one white. A
     * count of 1 or less hides the dot row instead.
     */
    private void initPoints(ViewPager mViewPager) {
        if (daily_count > 1) {

            for (int i = 0; i < daily_count; i++) {
                LinearLayout point = new LinearLayout(getActivity());
                point.setBackground(getResources().getDrawable(R.drawable.viewpage_circle_point_gray));
                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getActivity(), 7), DisplayUtils.dp2px(getActivity(), 7));
                // The 15 passed here is a pixel margin, not dp, unlike the dot size above.
                lps.setMargins(15, 0, 0, 0);
                point.setLayoutParams(lps);
                mPoints.addView(point);
            }
            // setOnPageChangeListener replaces any single listener set earlier on this pager.
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {
                }

                @Override
                public void onPageSelected(int i) {
                    setViewPagerPointPos(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            setViewPagerPointPos(0);
        } else {
            mPoints.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the dot at pos white and all others gray; a pos outside 0 to daily_count - 1 leaves
     * every dot gray.
     */
    private void setViewPagerPointPos(int pos) {
        for (int i = 0; i < daily_count; i++) {
            if (i == pos) {
                mPoints.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.viewpage_circle_point_select_white));
            } else {
                mPoints.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.viewpage_circle_point_gray));
            }
        }
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String message) {
    }

    /**
     * Static, so it is shared by every instance of this fragment. It becomes true only after a
     * successful profile fetch, and onResume and setMenuVisibility skip fetching while it is true.
     */
    public static boolean isDownload = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Lets outside code show or hide the notice dot without a full header redraw; it needs the
     * view to be bound.
     */
    public void setNoticeIcon(boolean is) {
        if (is) {
            mNoticeIcon.setVisibility(View.VISIBLE);
        } else {
            mNoticeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNativeAd != null) {
            mNativeAd.resume();
        }
        if (Global.isLogin && Global.FragmentPosition == 4 && !isDownload) {
            getUserInformation();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            if (Global.isLogin) {
                if (!isDownload) {
                    getUserInformation();
                }
                Global.FragmentPosition = 4;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
