/*
 * Runs the app's main screen: a five-page pager driven by custom bottom tabs, with a startup
 * splash phase that can run a price auction between two splash-ad SDKs before the content is
 * revealed. initView does one-time setup and starts the presenter's requests. The view-contract
 * callbacks EnableAD and setImageVisible then either load both splash ads or schedule a
 * five-second fallback. Each SDK's load or failure callback stores a bid and calls getWinPrice1,
 * which shows the higher bidder once both bids exist. Dismissal, close, the skip button, the
 * fallback timer and the no-ad path all end in myStartActivity, which hides the splash views,
 * releases the ads once and shows the first-run guide. Back presses go through one
 * double-press-to-exit routine, guarded so that a single physical press is counted once.
 */
package com.jalmelia.ljtq.ljweather;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.Process;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.Subscribe;

import com.lxj.xpopup.XPopup;

import cj.mobile.CJInterstitial;
import cj.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.activity.MessageActivity;
import com.jalmelia.ljtq.ljweather.activity.NoticeCommonListActivity;
import com.jalmelia.ljtq.ljweather.activity.WebActivity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.entity.ADEntity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.fragment.MapFragment;
import com.jalmelia.ljtq.ljweather.fragment.MeFragment;
import com.jalmelia.ljtq.ljweather.fragment.StarCalendarFragment;
import com.jalmelia.ljtq.ljweather.function.ButtonFastClick;
import com.jalmelia.ljtq.ljweather.function.GetPhoneSerialNumber;
import com.jalmelia.ljtq.ljweather.function.PushFunction;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexActivityContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexActivityPresenter;
import com.jalmelia.ljtq.ljweather.share.event.MessageEvent;
import com.jalmelia.ljtq.ljweather.share.fragment.ShareFragment;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.UmengSdkHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnGuideChangedListener;

import me.jessyan.autosize.AutoSizeCompat;

import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd;
import xyz.calretra.amps.ad.splash.AMPSSplashAd;
import xyz.calretra.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.tool.util.AMPSScreenUtil;

/**
 * StaticFieldLeak is suppressed because instrance, viewpager, mTalkIcon and both login dialogs are
 * static fields that hold this activity or views and dialogs built from it.
 */
@SuppressLint({"StaticFieldLeak", "NonConstantResourceId"})
public class IndexActivity extends BaseActivity<IndexActivityPresenter, Object> implements IndexActivityContract.View,
        IndexFragment.ICallBack, IndexFragment.OnFragmentInteractionListener {
    //微信参数： appId
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    //自定义标识
    public static final int RESULTCODE_INDEX = 10001;
    // Assigned in initData; getWinPrice2 passes it as the host activity when showing an
    // interstitial ad.
    public static IndexActivity instrance;
    // Bound in initData with scrolling disabled, so pages change only through setCurrentItem calls
    // from the tab clicks, the talk icon, onResume and initFragmentTabhost.
    public static NoScrollViewPager viewpager;
    public static ImageView mTalkIcon;
    // Built in setImageVisible and shown from there and from onResume whenever
    // Global.LOGIN_EXPIRES_FLAG2 is set; its cancel button clears that flag.
    public static BasePopupView mLoginDialog1; //登录弹框
    // Built in setImageVisible and shown whenever Global.LOGIN_EXPIRES_FLAG1 is set; its cancel
    // button clears FLAG1.
    public static BasePopupView mLoginDialog2; //登录弹框
    // Request code whose denial in onRequestPermissionsResult only shows a toast, unlike request
    // code 1, which opens the settings dialog.
    private static final int REQUEST_CONTACTS = 1000;
    private final String[] typeTimes = {"0", "0", "0", "0", "0"};
    // Prefix of the key that config resets to "0"; the current GlobalUser.username is appended to
    // it.
    private final String OpenTimeFileName = "PopupTime";
    @BindView(R.id.index)
    View index;
    @BindView(R.id.me)
    View me;
    @BindView(R.id.start_calendar)
    View startCalendar;
    @BindView(R.id.seat)
    View seat;
    @BindView(R.id.share)
    View share;

    @BindView(R.id.ll_agree)
    LinearLayout linearLayout;
    @BindView(R.id.tv_agree)
    TextView textView1;
    @BindView(R.id.tv_agree1)
    TextView textView2;
    @BindView(R.id.tv_canal)
    TextView mCanle;
    @BindView(R.id.tv_ok)
    TextView mOK;
    @BindView(R.id.iv_login)
    ImageView ivLogin;
    @BindView(R.id.iv_skip_ad)
    ImageView mSkipAd;
    @BindView(R.id.fl_index)
    FrameLayout mIndexLayout;
    @BindView(R.id.index_ad)
    LinearLayout mAdLayout;
    @BindView(R.id.participation_three_tab_name)
    TextView mThreeTabText;
    // Set by EnableAD and setImageVisible to whether more than Global.AD_TIME milliseconds have
    // passed since the time stored under "AdTime1".
    private boolean IsShowAD1 = false;
    // Set by either SDK's show callback. myStartActivity writes "AdTime1" only while this is true,
    // so a failed or zero-bid auction does not restart the splash-ad interval.
    private boolean splashAdShowed = false;
    // One-way latch for a single splash load: setEnableAD clears it and releaseSplashAds sets it.
    // Once it is set, canShowSplashAd is false, so SDK callbacks that arrive late do nothing.
    private boolean splashAdsReleased = false;
    // Time of the last back press that showed the exit toast; a second press within 2000 ms of it
    // exits.
    public long exitTime = 0;
    // Set by onKeyDown after it handles a back press and cleared on key up. The dispatcher
    // callback and onBackPressed skip while it is set, so one press cannot be handled twice and
    // exit at once.
    private boolean homeBackHandledThisPress = false;
    /**
     * 广告类
     */
    private Handler handler;
    // Holds only the most recently posted five-second fallback. Each post overwrites it, and
    // myStartActivity and releaseSplashAds remove whichever is current.
    private Runnable callback;
    private boolean amShowing = false;
    private TextView mIndexTab;
    private ImageView mIndexIv;
    private TextView mSeatTab;
    private ImageView mSeatIv;
    private TextView mMsgText;
    private TextView mStartCalendarTab;
    private ImageView mStartCalendarIv;
    private ImageView mShareIv;
    private TextView mMeTab;
    private ImageView mMeIv;
    // The five page fragments are recreated in setTabHost. The order they are added there fixes
    // pager positions 0 to 4, which onPageSelected, onResume and onViewClicked all rely on.
    private IndexFragment indexFragment;
    private MapFragment mapFragment;
    private ShareFragment shareFragment;
    private StarCalendarFragment starCalendarFragment;
    private MeFragment meFragment;

    private IndexActivityPresenter indexActivityPresenter;
    private IWXAPI api; //微信初始化
    // Shared by the listeners of both guides (the camera-stand guide and the seat guide); true
    // while either guide's controller is showing.
    private boolean isShowHelp = false;
    // Built in initIndexView and shown only when the storage request (code 1) is denied and the
    // app is not an external-storage manager.
    private BasePopupView mPermissionDialog;
    private CJSplash cjSplash;
    // Splash bids from the two SDKs. Each stays null until its SDK reports load or failure, and
    // the auction in getWinPrice1 waits until both are non-null.
    private ADEntity LYadEntity1;
    private ADEntity AMPSadEntity1;
    private boolean IsShowAD2 = true;
    private AMPSSplashAd mSplashAd;
    private String position = "";
    // Created with the activity; onDestroy destroys it and sets it to null.
    private CJInterstitial interstitial = new CJInterstitial();
    private AMPSInterstitialAd mAMPSInterstitialAd;
    // Interstitial bids for the seat page. onPageSelected clears them on position 1, and
    // getWinPrice2 acts only when both are non-null.
    private ADEntity LYadEntity2;
    private ADEntity AMPSadEntity2;
    // initView seeds it with the Beijing latitude and longitude as strings. IndexFragment replaces
    // it through onFragmentInteraction, and tab clicks pass it to the map and star-calendar
    // fragments.
    private Bundle latlngBundle = new Bundle();

    // Creates a new presenter and stores it on every call. indexActivityPresenter is assigned
    // nowhere else, so every method that uses the field depends on this having run first.
    @Override
    public IndexActivityPresenter getPresenter() {
        indexActivityPresenter = new IndexActivityPresenter(this);
        return indexActivityPresenter;
    }

    // Gate for splash display and for every SDK load/failure callback. It returns false once the
    // ads are released, while the activity is finishing or destroyed, or if either bound container
    // is missing.
    private boolean canShowSplashAd() {
        return !splashAdsReleased && !isFinishing() && !isDestroyed()
                && mIndexLayout != null && mAdLayout != null;
    }

    // One-time startup setup, run from initView only when cached data exists. The time zone is
    // whole hours from the zone offset by integer division: 28,800,000 ms gives 8, and 19,800,000
    // ms gives 5, because the half hour is dropped. The device id is written only while the stored
    // value is empty. All three location globals are reset to Beijing.
    private void config() {
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //初始化微信
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        //注册微信
        api.registerApp(APP_ID);

        //推送
        PushFunction.initPush(getApplication());
        //Bugly 崩溃上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //友盟初始化
        UmengSdkHelper.init(this);

        //表示读取出来的值是空
        if (SPUtil.decodeString("ANDROIDIDANDROIDID").equals("")) {
            //得到手机id
            SPUtil.encode("ANDROIDIDANDROIDID", GetPhoneSerialNumber.getAndroid(this));
        }
        //获得系统时区值
        Global.TIMEZOONE = (Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET)) / 60 / 60 / 1000;

        //初始化位置为北京
        Global.UserLatLng = Global.BeiJingLatLng;
        // The city and current positions start at the same Beijing point as the user position
        // until other code updates them.
        Global.CityLatLng = Global.BeiJingLatLng;
        Global.NowLatLng = Global.BeiJingLatLng;

        //保存开屏弹窗
        SPUtil.encode(OpenTimeFileName + GlobalUser.username, "0");
    }

    /***
     * 比较开屏广告价格
     */
    private void getWinPrice1() {
        // Runs the auction on the UI thread whichever thread the SDK callback used, so the view
        // changes and the shared bid fields are handled in one place.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The first SDK to report returns here because the other bid is still null; the
                // second report runs the auction. A report after release is also dropped.
                if (!canShowSplashAd()
                        || AMPSadEntity1 == null || LYadEntity1 == null) {
                    return;
                }
                // Reached only when both bids exist. A total of 0 (for example, both SDKs failed
                // and each stored a 0 bid) ends the splash at once without showing anything.
                if ((AMPSadEntity1.getAD_Price() + LYadEntity1.getAD_Price()) == 0) {//两家广告都无报价或者报价为零时
                    myStartActivity();
                } else if (AMPSadEntity1.getAD_Price() >= LYadEntity1.getAD_Price()) {
                    // Ties go to the first SDK: bids of 300 and 300 show mSplashAd, while 200 and
                    // 300 fall through to cjSplash.
                    Log.e("startTime", "showAD");
                    // Checks again, because the ad object may have been released and set to null
                    // since the callback fired.
                    if (mSplashAd != null && canShowSplashAd()) {
                        mAdLayout.setVisibility(View.VISIBLE);
                        mSplashAd.show(mIndexLayout);
                    }
                } else {
                    // The second SDK won, so its ad is rendered into the same container that the
                    // first SDK would have used.
                    if (cjSplash != null && canShowSplashAd()) {
                        mAdLayout.setVisibility(View.VISIBLE);
                        cjSplash.showAd(IndexActivity.this, mIndexLayout);
                        Log.e("startTime", "showAD");
                    }
                }


                //防止漏回调
                handler.postDelayed(callback = new Runnable() {
                    @Override
                    public void run() {
                        // Runs five seconds after the auction. If the ad container or the login
                        // image is still visible, the splash never closed through a callback, so
                        // it is ended here. In the both-zero case myStartActivity has already
                        // hidden both views, so this does nothing.
                        if (mAdLayout.getVisibility() == View.VISIBLE || ivLogin.getVisibility() == View.VISIBLE)
                            myStartActivity();
                    }
                }, 5000);
            }
        });
    }

    /**
     * DSP竞价广告
     */
    private void getWinPrice2() {
        // Interstitial version of the auction. It does nothing until both bids are set.
        if (AMPSadEntity2 == null || LYadEntity2 == null) {
            return;
        }
        // With no positive bid from either side, the seat help guide is shown instead of an ad.
        if ((AMPSadEntity2.getAD_Price() + LYadEntity2.getAD_Price()) == 0) {//两家广告都无报价或者报价为零时
            seatHelp();
        } else if (AMPSadEntity2.getAD_Price() >= LYadEntity2.getAD_Price()) {
            if (null != mAMPSInterstitialAd) {
                // Ties and higher bids from the first SDK show its interstitial, if one exists.
                mAMPSInterstitialAd.show(instrance);
            }
        } else {
            interstitial.showAd(instrance);
        }
    }


    // Back handling in priority order: the video player consumes the press first, then the big-map
    // state swallows it, and only then does the double-press exit apply. With exitTime 0, a press
    // at t=10,000 shows the toast and stores 10,000. A press at 11,500 (1,500 ms later) exits, but
    // one at 12,500 (2,500 ms later) shows the toast again.
    private void handleHomeBackPress() {
        if (Jzvd.backPress()) {
            return;
        }
        if (Global.BigMapFlag) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if ((currentTime - exitTime) > 2000) {
            ShowToast.showTextShortToast(getApplicationContext(), "再按一次退出示例应用");
            exitTime = currentTime;
        } else {
            finish();
            // Ends the whole process, not just this activity, so all static and Global state is
            // discarded.
            System.exit(0);
        }
    }

    // Builds the pager and its page-change handling, then resets to the first page.
    private void initFragmentTabhost() {
        //主要tabhost切换方法
        setTabHost();
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab is first reset to its gray text and inactive icon, so only the
                // selected position is highlighted afterwards.
                mThreeTabText.setTextColor(getColor(R.color.white_gray));

                mIndexTab.setTextColor(getColor(R.color.white_gray));
                mIndexIv.setImageResource(R.mipmap.index_tab11);
                mSeatTab.setTextColor(getColor(R.color.white_gray));
                mSeatIv.setImageResource(R.mipmap.index_tab22);
                mStartCalendarTab.setTextColor(getColor(R.color.white_gray));
                mStartCalendarIv.setImageResource(R.mipmap.index_tab44);
                mMeTab.setTextColor(getColor(R.color.white_gray));
                mMeIv.setImageResource(R.mipmap.index_tab55);

                // Positions follow the fragment order in setTabHost: 0 index, 1 map/seat, 2 share,
                // 3 star calendar, 4 me.
                switch (position) {
                    case 0:
                        mIndexIv.setImageResource(R.mipmap.index_tab1);
                        mIndexTab.setTextColor(getColor(R.color.white));
                        break;
                    case 1:
                        mSeatTab.setTextColor(getColor(R.color.white));
                        mSeatIv.setImageResource(R.mipmap.index_tab2);
                        // "AdTime2" (seat) is updated only when both its own interval has passed
                        // and more than Global.XM_AD_TIME has passed since the last splash
                        // ("AdTime1"). If either interval is still running, the stored time is
                        // left unchanged.
                        long nowTime = System.currentTimeMillis();
                        long AdStartTime = SPUtil.decodeLong("AdTime2");
                        long AdStartTime2 = SPUtil.decodeLong("AdTime1");
                        if (nowTime - AdStartTime > Global.AD_TIME) {//距上次进座位已超过广告间隔
                            if (nowTime - AdStartTime2 > Global.XM_AD_TIME) {//距上次开屏已超过间隔
                                SPUtil.encode("AdTime2", nowTime); // 更新一次时间
                            }
                        }
                        // Clearing both interstitial bids means a later getWinPrice2 call needs
                        // two fresh bids.
                        AMPSadEntity2 = null;
                        LYadEntity2 = null;
                        break;
                    case 2:
                        mThreeTabText.setTextColor(getColor(R.color.white));
                        LogUtil.e("点击预见", "1");
                        // On the share page, the presenter is asked to update the talk icon.
                        indexActivityPresenter.changeTalkIcon(mTalkIcon);
                        break;
                    case 3:
                        mStartCalendarTab.setTextColor(getColor(R.color.white));
                        mStartCalendarIv.setImageResource(R.mipmap.index_tab4);
                        break;
                    case 4:
                        mMeTab.setTextColor(getColor(R.color.white));
                        mMeIv.setImageResource(R.mipmap.index_tab5);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Shows the message dot on the "me" tab when Global.NoticeIcon was already set before the
        // tabs were built.
        if (Global.NoticeIcon) {
            if (mMsgText != null) {
                mMsgText.setVisibility(View.VISIBLE);
            }
        }
        // Starts on the first page and resets Global.FragmentPosition to 0, the value onResume
        // reads back.
        viewpager.setCurrentItem(0);
        // Overrides the limit of 1 set in setTabHost. With five pages, a limit of 4 keeps every
        // page alive from any position.
        viewpager.setOffscreenPageLimit(4);
        Global.FragmentPosition = 0;
    }

    // Tapping the center talk icon opens the share page, but only when
    // ButtonFastClick.isFastClick() returns true. Tapping it while the share page is already
    // showing refreshes that fragment's news first.
    private void initListener() {
        mTalkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonFastClick.isFastClick()) {
                    if (viewpager.getCurrentItem() == 2) {
                        shareFragment.refreshNewsFragment();
                    }
                    viewpager.setCurrentItem(2);
                }
            }
        });
    }

    // Starts the presenter's startup requests. It is called from initView after attachView, so the
    // presenter already has its view.
    private void initRequest() {
        indexActivityPresenter.initIsDeploy();

        indexActivityPresenter.checkLoginState();

        indexActivityPresenter.getDeviceToken();

        indexActivityPresenter.checkAppVersion();

        indexActivityPresenter.getMatchListShow();
    }

    // Common exit from the splash phase, reached from ad dismiss or close, the skip button, both
    // five-second fallbacks and setImageVisible. A second call skips the release step because of
    // the latch, but it still runs the hide, guide and experience-dialog steps.
    private void myStartActivity() {
        // Records the splash time only when an ad actually displayed, then clears the flag so a
        // repeated call does not record it again.
        if (splashAdShowed) {
            SPUtil.encode("AdTime1", System.currentTimeMillis());
            splashAdShowed = false;
        }
        // Ads are destroyed and their containers emptied before the containers are hidden below.
        releaseSplashAds();
        Log.e("startTime", "closeAD");
        if (null != handler && null != callback) {
            handler.removeCallbacks(callback);
        }

        // Hiding ivLogin and mAdLayout is what the fallback runnables test, so a fallback that
        // fires after this point does nothing.
        ivLogin.setVisibility(View.GONE);
        if (mIndexLayout != null) {
            mIndexLayout.setVisibility(View.GONE);
        }
        if (mAdLayout != null) {
            mAdLayout.setVisibility(View.GONE);
        }
        // First-run guide for the camera stand under its own label. Because alwaysShow is false,
        // the guide library shows a label only until it has been shown once.
        NewbieGuide.with(this)
                .setLabel("CameraStand_Help")//设置引导层标示
                .alwaysShow(false)
                .setOnGuideChangedListener(new OnGuideChangedListener() {//监听引导层显示和消失
                    @Override
                    public void onShowed(Controller controller) {
                        // isShowHelp is shared with the seat guide. When it is already set as
                        // another guide shows, the new controller is removed before the flag
                        // is set again.
                        if (isShowHelp) {
                            controller.remove();
                        }
                        isShowHelp = true;
                        LogUtil.e("Controller", "onShowed" + controller.toString());
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        isShowHelp = false;
                        LogUtil.e("Controller", "onRemoved" + controller.toString());
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(true)
                        .setLayoutRes(R.layout.camera_stand_help, R.id.camera_stand_help)//引导层布局及高亮控件id
                        .setBackgroundColor(ContextCompat.getColor(this, R.color.transparent)))//背景色
                .show();
        // The presenter's experience dialog follows the guide request on each pass through this
        // method.
        indexActivityPresenter.showExperienceDialog();
    }

    // Guarded by splashAdsReleased so teardown runs once per load. It is reached from
    // myStartActivity, finish, onDestroy and onPause when the activity is finishing.
    private void releaseSplashAds() {
        if (splashAdsReleased) {
            return;
        }
        splashAdsReleased = true;
        if (null != handler && null != callback) {
            handler.removeCallbacks(callback);
        }
        if (mSplashAd != null) {
            // Each destroy call is wrapped separately, so an exception from one SDK still lets the
            // other SDK and the containers be released.
            try {
                mSplashAd.destroy();
            } catch (Exception ignored) {
            }
            mSplashAd = null;
        }
        if (cjSplash != null) {
            try {
                cjSplash.destroy();
            } catch (Exception ignored) {
            }
            cjSplash = null;
        }
        // Emptying both containers detaches any ad views the SDKs added, so nothing stale remains
        // if the containers are shown again.
        if (mIndexLayout != null) {
            mIndexLayout.removeAllViews();
        }
        if (mAdLayout != null) {
            mAdLayout.removeAllViews();
            mAdLayout.setVisibility(View.GONE);
        }
    }

    // Seat-page help guide, shown by getWinPrice2 when neither interstitial bid is positive. It
    // uses the same isShowHelp rule as the camera-stand guide: if a guide is already showing, the
    // new controller is removed.
    private void seatHelp() {
        NewbieGuide.with(this)
                .setLabel("index_map_help")//设置引导层标示
                .alwaysShow(false)
                .setOnGuideChangedListener(new OnGuideChangedListener() {//监听引导层显示和消失
                    @Override
                    public void onShowed(Controller controller) {
                        if (isShowHelp) {
                            controller.remove();
                        }
                        isShowHelp = true;
                        LogUtil.e("Controller", "onShowed" + controller.toString());
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        isShowHelp = false;
                        LogUtil.e("Controller", "onRemoved" + controller.toString());
                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(true)
                        .setLayoutRes(R.layout.seat_help, R.id.index_map_help)//引导层布局及高亮控件id
                        .setBackgroundColor(ContextCompat.getColor(this, R.color.transparent)))//背景色
                .show();
    }

    // Starts a fresh splash auction. It clears the release latch, the shown flag and both bids,
    // then loads both SDKs at once, each asking for the screen height minus DisplayUtils.dp2px of
    // 200 dp.
    private void setEnableAD() {
        splashAdsReleased = false;
        splashAdShowed = false;
        AMPSadEntity1 = null;
        LYadEntity1 = null;
        AMPSRequestParameters build = new AMPSRequestParameters.Builder()
                .setSpaceId(Global.SPLASH_ID)
                .setTimeOut(5000)
                .setWidth(AMPSScreenUtil.getScreenWidth(this))
                .setHeight(AMPSScreenUtil.getScreenHeight(this) - DisplayUtils.dp2px(this, 200.0f))
                .build();

        /*
         * AMPSSplashLoadEventListener为广告的加载和展示回调错误监听
         */
        mSplashAd = new AMPSSplashAd(this, build, new AMPSSplashLoadEventListener() {
            @Override
            public void onAmpsAdShow() {
                // Marks the splash as shown so that myStartActivity records "AdTime1".
                splashAdShowed = true;
                // The last argument separates the two event kinds: 0 when an ad is shown, 1 when
                // it is clicked.
                indexActivityPresenter.addADRecord(Global.AMPS_ADS,
                        Global.LJ_FULL_SCREEN_CODE_ID,
                        SPUtil.decodeString("ANDROIDIDANDROIDID"),
                        GlobalUser.userid, 0

                );
                Log.e("amps_log_tag", "开屏 onAmpsAdShow");

            }

            @Override
            public void onAmpsAdClicked() {
                Log.e("amps_log_tag", "开屏 onAmpsAdClicked");
                indexActivityPresenter.addADRecord(Global.AMPS_ADS,
                        Global.LJ_FULL_SCREEN_CODE_ID,
                        SPUtil.decodeString("ANDROIDIDANDROIDID"),
                        GlobalUser.userid, 1

                );
            }

            @Override
            public void onAmpsAdDismiss() {
                Log.e("amps_log_tag", "开屏 onAmpsAdDismiss");
                // Closing the ad is the normal end of the splash phase.
                myStartActivity();
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                Log.e("amps_log_tag", "开屏 onAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage());
                // A failure that arrives after release, or after the activity began finishing, is
                // ignored.
                if (!canShowSplashAd()) {
                    return;
                }
                // A failure becomes a 0 bid, so the other SDK can still win. If it also bids 0,
                // the splash ends without an ad.
                AMPSadEntity1 = new ADEntity(0, Global.AMPS_ADS);
                getWinPrice1();
            }

            @Override
            public void onAmpsAdLoaded() {
                Log.e("amps_log_tag", "开屏 onAdLoad" + (mSplashAd != null ? mSplashAd.getEcpm() : ""));
                if (!canShowSplashAd()) {
                    return;
                }
                if (mSplashAd != null) {
                    // The SDK's eCPM is the bid. If the ad object is gone, the bid falls back to 0
                    // so the auction can still finish.
                    AMPSadEntity1 = new ADEntity(mSplashAd.getEcpm(), Global.AMPS_ADS);
                    getWinPrice1();
                } else {
                    AMPSadEntity1 = new ADEntity(0, Global.AMPS_ADS);
                    getWinPrice1();
                }
            }
        });
        mSplashAd.loadAd();

        // Uses ScreenWidthHeight for the size, rather than the first SDK's screen utility, with
        // the same 200 dp taken off the height.
        cjSplash = new CJSplash();
        cjSplash.loadAd(this, Global.LY_SPLASH, ScreenWidthHeight.getScreenWidth(this), ScreenWidthHeight.getScreenHeight(this) - DisplayUtils.dp2px(IndexActivity.this, 200), new CJSplashListener() {
            @Override
            public void onLoad() {
                Log.e("ly_ad", "onLoad");
                if (!canShowSplashAd()) {
                    return;
                }
                if (cjSplash != null) {
                    // Same bid rule as the first SDK: its eCPM, or 0 if the object has been
                    // cleared.
                    LYadEntity1 = new ADEntity(cjSplash.getEcpm(), Global.LY_ADS);
                    getWinPrice1();
                } else {
                    LYadEntity1 = new ADEntity(0, Global.LY_ADS);
                    getWinPrice1();
                }
            }

            @Override
            public void onShow() {
                splashAdShowed = true;
                Log.e("ly_ad", "onShow");
                indexActivityPresenter.addADRecord(Global.LY_ADS,
                        Global.LJ_FULL_SCREEN_CODE_ID,
                        SPUtil.decodeString("ANDROIDIDANDROIDID"),
                        GlobalUser.userid, 0

                );
            }

            @Override
            public void onShowError(String s) {

            }

            @Override
            public void onError(String s, String s1) {
                Log.e("ly_ad", "onError");
                if (!canShowSplashAd()) {
                    return;
                }
                // An error is counted as a 0 bid, so the auction is not left waiting for this SDK.
                LYadEntity1 = new ADEntity(0, Global.LY_ADS);
                getWinPrice1();
            }

            @Override
            public void onClose() {
                Log.e("ly_ad", "onClose");
                // Closing this SDK's ad also ends the splash phase.
                myStartActivity();
            }

            @Override
            public void onClick() {

                Log.e("ly_ad", "onClick");
                indexActivityPresenter.addADRecord(Global.LY_ADS,
                        Global.LJ_FULL_SCREEN_CODE_ID,
                        SPUtil.decodeString("ANDROIDIDANDROIDID"),
                        GlobalUser.userid, 1

                );
            }
        });
    }

    // Creates new instances of all five fragments and installs an adapter over that fixed list.
    // The adapter also keeps a position-to-fragment registry of the pages it has instantiated.
    private void setTabHost() {
        getSupportFragmentManager().getFragments().clear();
        final ArrayList<Fragment> fragments = new ArrayList<>();
        indexFragment = new IndexFragment();
        mapFragment = new MapFragment();
        shareFragment = new ShareFragment();
        starCalendarFragment = new StarCalendarFragment();
        meFragment = new MeFragment();
        fragments.add(indexFragment);
        fragments.add(mapFragment);
        fragments.add(shareFragment);
        fragments.add(starCalendarFragment);
        fragments.add(meFragment);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            private SparseArray<Fragment> registeredFragments = new SparseArray<>();

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // super is not called, so FragmentPagerAdapter never detaches the fragment here;
                // only the registry entry is removed.
                registeredFragments.remove(position);
            }

            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // super returns the fragment already held by the fragment manager for this
                // position, if there is one; otherwise it adds the fragment from getItem. Either
                // way the result is recorded in the registry.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                registeredFragments.put(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            public Fragment getRegisteredFragment(int i) {
                return registeredFragments.get(i);
            }
        });
        // Later overridden by the limit of 4 that initFragmentTabhost sets after this returns.
        viewpager.setOffscreenPageLimit(1);
    }

    // Decides whether this launch loads splash ads. It creates the handler used by the fallback
    // timers, so it must run before getWinPrice1 posts one.
    @Override
    public void EnableAD() {
        long nowTime = System.currentTimeMillis();
        long AdStartTime = SPUtil.decodeLong("AdTime1");
        handler = new Handler();
        // The interval test compares the elapsed time since the stored "AdTime1" with
        // Global.AD_TIME. Exactly equal counts as not yet elapsed.
        if (nowTime - AdStartTime > Global.AD_TIME) {//距上次开屏已超过广告间隔，可以展现广告
            IsShowAD1 = true;
        } else {
            IsShowAD1 = false;
        }

        // 在此处加载开屏广告
        if (Global.EnableAD == 1 && IsShowAD1 && (!Global.isLogin || (!GlobalUser.isVip && GlobalTravelUser.Vipstate == 0))) {
            // Ads load only when they are enabled globally, the interval has passed, and the user
            // is either logged out or logged in with neither VIP flag set.
            Log.e("startTime", "LoadAD");
            setEnableAD();

        } else {
            //防止漏回调
            handler.postDelayed(callback = new Runnable() {
                @Override
                public void run() {
                    // Without ads, this fallback ends the splash after five seconds if nothing
                    // else has hidden the splash views by then.
                    Log.e("startTime", "postDelayed");
                    if (mAdLayout.getVisibility() == View.VISIBLE || ivLogin.getVisibility() == View.VISIBLE)
                        myStartActivity();
                }
            }, 5000);
        }
    }

    // Shows the agreement panel and wires its buttons. It returns true, and hides the panel again,
    // when acceptance is already stored. Otherwise it leaves the panel visible, sets
    // Global.notAllowPermission and returns false.
    public boolean checkUserXy() {
        linearLayout.setVisibility(View.VISIBLE);
        // Each tap on either link appends a new random integer as the "stammp" query value.
        Random rand = new Random();
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IndexActivity.this, WebActivity.class);
                intent.putExtra("web_url", "https://weather.example/APPMap/app-html/user-agreement.html" + "?stammp=" + rand.nextInt());
                intent.putExtra("title", getResources().getString(R.string.login_user_xy1));
                startActivity(intent);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IndexActivity.this, WebActivity.class);
                intent.putExtra("web_url", "https://weather.example/APPMap/app-html/privacy.html" + "?stammp=" + rand.nextInt());
                intent.putExtra("title", getResources().getString(R.string.login_user_xy2));
                startActivity(intent);
            }
        });
        mCanle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel hides the panel without storing acceptance and keeps notAllowPermission
                // set.
                Global.notAllowPermission = true;
                linearLayout.setVisibility(View.GONE);
            }
        });
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting stores the flag, hides the panel, lets the presenter bind the user
                // code and clears both the daily-show and permission-block flags.
                SPUtil.encode("UserXyisOk", "true");
                linearLayout.setVisibility(View.GONE);
                indexActivityPresenter.bindUserCode();
                Global.dailyShowFlag = false;
                Global.notAllowPermission = false;

            }
        });
        if (!SPUtil.decodeBoolean("UserXyisOk")) {
            linearLayout.setVisibility(View.VISIBLE);
            Global.notAllowPermission = true;
            return false;
        } else {
            linearLayout.setVisibility(View.GONE);
            Global.notAllowPermission = false;
            return true;
        }
    }

    @Override
    public void dismissLoading() {

    }

    // Splash ads are released before the activity finishes, and video players are released after
    // it.
    @Override
    public void finish() {
        releaseSplashAds();
        super.finish();
        Jzvd.releaseAllVideos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    // Every resource lookup first re-applies AutoSize density scaling against 812 design units,
    // with false selecting height rather than width as the base.
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 812.f, false);
        return super.getResources();
    }

    // Restoring after the system killed the process relaunches SplashActivity in a cleared task.
    // The rest of this method still runs for this instance afterwards.
    @Override
    public void initData(Bundle savedInstanceState) {
        if (null != savedInstanceState) { // 判断是否系统杀死恢复过来
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Published statically before anything else, so getWinPrice2 and other users of the field
        // see this instance.
        instrance = this;

        viewpager = findViewById(R.id.viewpager);
        // Swiping between pages is disabled; only tab and icon clicks change the page.
        viewpager.setNoScroll(true);

        //底部菜单
        mIndexTab = index.findViewById(R.id.tabhost_item_textview);
        // Each tab layout reuses the same child ids, so text and icon views are found through the
        // tab's own root view.
        mIndexIv = index.findViewById(R.id.tabhost_item_imageview);
        mIndexTab.setText(R.string.index);
        mIndexTab.setTextColor(getColor(R.color.white));

        mSeatTab = seat.findViewById(R.id.tabhost_item_textview);
        mSeatTab.setText(R.string.map_tab1);
        mSeatIv = seat.findViewById(R.id.tabhost_item_imageview);

        mThreeTabText.setText(R.string.share);
        mShareIv = share.findViewById(R.id.tabhost_item_imageview);
        // The share tab's icon gets a fixed 100 dp square, unlike the other tabs.
        RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(
                DisplayUtils.dp2px(this, 100),
                DisplayUtils.dp2px(this, 100));
        mShareIv.setLayoutParams(ivParams);

        mStartCalendarTab = startCalendar.findViewById(R.id.tabhost_item_textview);
        mStartCalendarTab.setText(R.string.start_calendar);
        mStartCalendarIv = startCalendar.findViewById(R.id.tabhost_item_imageview);

        mMeTab = me.findViewById(R.id.tabhost_item_textview);
        mMeTab.setText(R.string.me);
        mMeIv = me.findViewById(R.id.tabhost_item_imageview);
        mMsgText = (TextView) me.findViewById(R.id.tabhost_item_msgicon);
        mTalkIcon = findViewById(R.id.activity_index_tabhost_talk);

        // Initial icons mark page 0 as active and the other pages as inactive, matching what
        // onPageSelected sets for position 0.
        mIndexIv.setImageResource(R.mipmap.index_tab1);
        mSeatIv.setImageResource(R.mipmap.index_tab22);
        mStartCalendarIv.setImageResource(R.mipmap.index_tab44);
        mMeIv.setImageResource(R.mipmap.index_tab55);

        initIndexView();
        initListener();
        // Back presses that arrive through the dispatcher go through the same guard as
        // onBackPressed, so a press already handled in onKeyDown is not handled again.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (homeBackHandledThisPress) {
                    return;
                }
                handleHomeBackPress();
            }
        });
    }

    // Builds the pager, then prepares the storage-permission dialog that
    // onRequestPermissionsResult shows.
    public void initIndexView() {
        initFragmentTabhost();

        ComDialog content = new ComDialog(this, getResources().getString(R.string.opend_systeam_storage), getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {
                // The dialog is dismissed first; API 30 and above then use a separate settings
                // route from older versions.
                mPermissionDialog.dismiss();
                //判断api是否大于等于30
                if (Build.VERSION.SDK_INT >= 30) {
                    //如果大于等于30
                    OpenNotificationUtil.toSettingR(IndexActivity.this);
                } else {
                    //否则
                    OpenNotificationUtil.toSetting(IndexActivity.this);
                }
            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermissionDialog.dismiss();
            }
        });
        mPermissionDialog = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(content);
    }


    // Entry setup. If no cached data exists, it hands off to FirstActivity and kills the process,
    // so config never runs in that case.
    @Override
    public void initView() {
        Log.e("startTime", "IndexActivity");

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // On API 28 and above, the window parameters get cutout mode 1, which is the short-edges
        // mode in the platform's constants.
        if (Build.VERSION.SDK_INT >= 28) {
            cj.mobile.zy.ad.internal.utilities.WindowUtils.setCutoutMode(lp, 1);
        }
        getWindow().setAttributes(lp);

        if (null == Global.IS_HAD_CACHE) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            // Killing the process right after starting FirstActivity leaves that activity as the
            // only thing running.
            Process.killProcess(Process.myPid());
        } else {
            config();
        }

        // Default location bundle, stored as strings, until IndexFragment supplies another one.
        latlngBundle.putString("lat", Global.BeiJingLatLng.latitude + "");
        latlngBundle.putString("lon", Global.BeiJingLatLng.longitude + "");
        position = getIntent().getStringExtra("position");
        LogUtil.e("onIndexActivityCreat", "onCreat");
        // The view is attached before initRequest, so presenter results have a view to report to.
        indexActivityPresenter.attachView(this, this);
        initRequest();
    }

    @Override
    public boolean isDestroyed() {
        return super.isDestroyed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every activity result, so results from its own flows are handled.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null URL clears saved progress for all videos whenever the window attaches.
        JZUtils.clearSavedProgress(this, null);
    }

    @Override
    public void onBackPressed() {
        // Same guard as the dispatcher callback: a press already handled in onKeyDown is skipped
        // here.
        if (homeBackHandledThisPress) {
            return;
        }
        handleHomeBackPress();

    }

    @Override
    public void onDestroy() {
        // Splash ads and both interstitials are released before super.onDestroy.
        releaseSplashAds();
        if (mAMPSInterstitialAd != null) {
            mAMPSInterstitialAd.destroy();
            mAMPSInterstitialAd = null;
        }
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
        super.onDestroy();

    }

    @Subscribe
    public void onEventMainThread(MessageEvent event) {

    }

    @Override
    public void onFragmentInteraction(Bundle typeList) {
        latlngBundle = typeList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press acts. Repeats from holding the key are consumed
        // without action, so a long press counts as one press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                homeBackHandledThisPress = true;
                handleHomeBackPress();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Releasing the key clears the guard, so the next press is handled again.
            homeBackHandledThisPress = false;
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up action finishes this activity, which also releases splash ads and
            // videos.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
        if (isFinishing()) {
            // When leaving for good, ads are released here already instead of waiting for
            // onDestroy.
            releaseSplashAds();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // For request 1, the settings dialog appears only if the permission was denied (or
                // the result is empty) and the app is not an all-files storage manager on Android
                // R or later.
                if ((grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                        && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())) {
                    mPermissionDialog.show();
                }
                break;
            case REQUEST_CONTACTS:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ShowToast.showTextShortToast(this, "获取权限失败，请手动开启");
                }
                break;
        }
        // After any permission result, the presenter binds the user code.
        indexActivityPresenter.bindUserCode();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Same cache guard as initView: without cached data the app restarts through
        // FirstActivity.
        if (null == Global.IS_HAD_CACHE) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            Process.killProcess(Process.myPid());
        }

        // Binds the user code two seconds after each resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                indexActivityPresenter.bindUserCode();
            }
        }, 2000);

        // Fetches the QR and share URLs only for a logged-in user while either one is still empty.
        if ((Global.ewmUrl.equals("") || Global.shareUrl.equals("")) && Global.isLogin) {
            indexActivityPresenter.getEwmURL();
        }

        // Reopens the page stored in Global.FragmentPosition; values outside 0 to 4 leave the page
        // unchanged.
        switch (Global.FragmentPosition) {
            case 0:
                viewpager.setCurrentItem(0);
                break;
            case 1:
                viewpager.setCurrentItem(1);
                break;
            case 2:
                viewpager.setCurrentItem(2);
                break;
            case 3:
                viewpager.setCurrentItem(3);
                break;
            case 4:
                viewpager.setCurrentItem(4);
                break;
            default:
                break;
        }

        Jzvd.goOnPlayOnResume();
        if (Global.isLogin) {
            indexActivityPresenter.getRedMsg();
        } else {
            // Logged-out users never see the message dot; logged-in users get it from the
            // presenter's red-message request.
            if (mMsgText != null) {
                mMsgText.setVisibility(View.GONE);
            }
        }
        // An expired-login flag shows its dialog and clears the stored user token, but only once
        // setImageVisible has built the dialogs.
        if (Global.LOGIN_EXPIRES_FLAG1) {
            if (null != mLoginDialog2) {
                mLoginDialog2.show();

                //清空保存在本地的用户token
                SPUtil.encode("UserUserToken", "");
            }
        }
        if (Global.LOGIN_EXPIRES_FLAG2) {
            if (null != mLoginDialog1) {
                mLoginDialog1.show();

                //清空保存在本地的用户token
                SPUtil.encode("UserUserToken", "");
            }
        }
    }

    // Only the PersistableBundle overload is overridden here; the one-argument onSaveInstanceState
    // keeps its default, and initData treats any non-null saved state as a restore.
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        //不调用父类方法，不保存状态
    }

    @Override
    public void onStart() {
        super.onStart();
        amShowing = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        amShowing = false;
    }

    @OnClick({R.id.index, R.id.me, R.id.seat, R.id.share, R.id.start_calendar, R.id.iv_skip_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.index:
                viewpager.setCurrentItem(0);
                break;
            case R.id.me:
                indexFragment.onStopAnimation();
                if (!Global.isLogin) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                viewpager.setCurrentItem(4);
                break;
            case R.id.seat:
                indexFragment.onStopAnimation();
                viewpager.setCurrentItem(1);
                // Posted to the pager so the location bundle reaches the fragment after the page
                // switch has been processed.
                viewpager.post(new Runnable() {
                    @Override
                    public void run() {
                        mapFragment.onFragmentInteraction(latlngBundle);
                    }
                });
                break;
            case R.id.share:
                indexFragment.onStopAnimation();
                viewpager.setCurrentItem(2);
                break;
            case R.id.start_calendar:
                indexFragment.onStopAnimation();
                viewpager.setCurrentItem(3);
                viewpager.post(new Runnable() {
                    @Override
                    public void run() {
                        starCalendarFragment.onFragmentInteraction(latlngBundle);
                    }
                });
                break;
            case R.id.iv_skip_ad:
                // The skip button ends the splash immediately.
                myStartActivity();
                break;
        }
    }

    // Builds both login-expired dialogs, then applies the same ad-eligibility test as EnableAD. If
    // no ad will show, it ends the splash now; otherwise the ad callbacks or the fallback end it.
    // Finally it opens any screen requested through the launch intent.
    @Override
    public void setImageVisible() {

        ComDialog content1;
        content1 = new ComDialog(this.context, this.context.getString(R.string.login_content_error), this.context.getString(R.string.login_okbutton), new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {

            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                Global.LOGIN_EXPIRES_FLAG2 = false;
                mLoginDialog1.dismiss();
            }
        });
        mLoginDialog1 = new XPopup.Builder(this.context)
                .dismissOnTouchOutside(false)
                .asCustom(content1);
        ComDialog content2;
        content2 = new ComDialog(this.context, this.context.getString(R.string.login_content_error1), this.context.getString(R.string.login_okbutton), new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {

            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                Global.LOGIN_EXPIRES_FLAG1 = false;
                mLoginDialog2.dismiss();
            }
        });
        mLoginDialog2 = new XPopup.Builder(this.context)
                .dismissOnTouchOutside(false)
                .asCustom(content2);
        this.indexFragment.setShow318();
        long nowTime = System.currentTimeMillis();
        long AdStartTime = SPUtil.decodeLong("AdTime1");
        // Recomputed here with the same "AdTime1" interval test, so this method and EnableAD
        // decide the same way.
        if (nowTime - AdStartTime > Global.AD_TIME) {//距上次开屏已超过广告间隔，可以展现广告
            IsShowAD1 = true;
        } else {
            IsShowAD1 = false;
        }

        // 需要展示开屏广告时由广告回调结束开屏
        if (Global.EnableAD == 1 && IsShowAD1 && (!Global.isLogin || (!GlobalUser.isVip && GlobalTravelUser.Vipstate == 0))) {
            // A splash ad is expected, so this method leaves the splash views up for the ad
            // callbacks to close.
            Log.e("startTime", "LoadAD1");
        } else {
            Log.e("startTime", "setImageVisible");
            myStartActivity();
        }
        if (Global.LOGIN_EXPIRES_FLAG1) {
            // isShow prevents showing a dialog that onResume may already have opened.
            if (!mLoginDialog2.isShow()) {
                mLoginDialog2.show();
            }

            //清空保存在本地的用户token
            SPUtil.encode("UserUserToken", "");
        }
        if (Global.LOGIN_EXPIRES_FLAG2) {
            if (!mLoginDialog1.isShow()) {
                mLoginDialog1.show();
            }

            //清空保存在本地的用户token
            SPUtil.encode("UserUserToken", "");
        }

        if (Global.isLogin) {
            if (GlobalUser.isVip) {
                // 弹出 会员到期时间
                indexActivityPresenter.showVipTimeDialog();
            }
        }

        Global.IS_NEW_LOGIN = false;
        // Launch extras: a non-null title triggers navigation. Types 0 to 4 open the notice list
        // and type 5 opens messages, each carrying type, title and count.
        int type = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        int count = getIntent().getIntExtra("count", 0);
        if (title != null) {
            Intent intent = null;
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    intent = new Intent(this, NoticeCommonListActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("title", title);
                    intent.putExtra("count", count);
                    break;
                case 5:
                    intent = new Intent(this, MessageActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("title", title);
                    intent.putExtra("count", count);
                    break;
            }
            startActivity(intent);
        }
    }

    @Override
    public void setMsgTextVisibility(boolean isShow) {
        // Toggles the message dot on the "me" tab for the presenter.
        if (isShow) {
            mMsgText.setVisibility(View.VISIBLE);
        } else {
            mMsgText.setVisibility(View.GONE);
        }

    }


    @Override
    public void setNoticeIconVisibility(boolean showMsgIcon) {
        meFragment.setNoticeIcon(showMsgIcon);
    }

    @Override
    public void setTalkIcon(boolean isShowHighlight) {
        // The highlighted talk icon is 125 by 80 dp with the "new" image; the normal icon is 75 by
        // 73 dp.
        if (isShowHighlight) {
            ViewGroup.LayoutParams layoutParams = mTalkIcon.getLayoutParams();
            layoutParams.width = DisplayUtils.dp2px(this, 125);
            layoutParams.height = DisplayUtils.dp2px(this, 80);
            mTalkIcon.setLayoutParams(layoutParams);
            mTalkIcon.setImageResource(R.mipmap.index_circle_new);
        } else {
            ViewGroup.LayoutParams layoutParams = mTalkIcon.getLayoutParams();
            layoutParams.width = DisplayUtils.dp2px(this, 75);
            layoutParams.height = DisplayUtils.dp2px(this, 73);
            mTalkIcon.setLayoutParams(layoutParams);
            mTalkIcon.setImageResource(R.mipmap.index_circle);
        }

    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    public void showDataSuccess(Object data) {

    }
}
