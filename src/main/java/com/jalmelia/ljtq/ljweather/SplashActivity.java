/*
 * Runs as the app's launch screen. initData first calls config, which sets up messaging, push,
 * crash reporting, analytics and map-SDK privacy flags and seeds globals and stored defaults. It
 * then merges saved history cities into Global.cities and asks the presenter for deploy state.
 * setIsDeploy, the contract callback, starts the ad SDKs only when Global.EnableAD is 1, then
 * always calls myStartActivity. myStartActivity picks the next screen from the device maker, GPS
 * state, permissions and a cached location, and finishes the splash.
 */
package com.jalmelia.ljtq.ljweather;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cj.mobile.CJMobileAd;
import cj.mobile.listener.CJInitListener;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.ServiceSettings;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalmelia.ljtq.ljweather.DBfunction.HistoryCityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.activity.LocationActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.entity.IsDeployEntity;
import com.jalmelia.ljtq.ljweather.function.GetPhoneSerialNumber;
import com.jalmelia.ljtq.ljweather.function.PushFunction;
import com.jalmelia.ljtq.ljweather.function.UserMessageFunction;
import com.jalmelia.ljtq.ljweather.mvp.contract.SplashContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.SplashPresenter;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.AmapPrivacyHelper;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.OAIDHelper;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.UmengSdkHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeCompat;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSPrivacyConfig;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;
import xyz.calretra.common.info.deviceinfo.DeviceInfoUtil;

/**
 * The presenter is built in getPresenter and receives this activity as its view; results come back
 * through the SplashContract.View methods below.
 */
public class SplashActivity extends BaseActivity<SplashPresenter, Object> implements SplashContract.View {
    /**
     * Set in initData to the latest splash created. It is cleared in onDestroy.
     */
    public static SplashActivity instance;

    /**
     * The same id is used both to create the messaging API and to register the app with it in
     * config.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    private final String OpenTimeFileName = "PopupTime";


    /**
     * Assigned by SplashActivity_ViewBinding from R.id.cl_ad and set back to null when unbound.
     */
    @BindView(R.id.cl_ad)
    LinearLayout mAdLayout;

    @BindView(R.id.fl_index)
    FrameLayout mIndexLayout;

    /**
     * initData calls attachView on this field, so getPresenter must have run before initData.
     */
    private SplashPresenter splashPresenter;
    private HistoryCityDBfunction historyCityDBfunction = new HistoryCityDBfunction();//历史城市数据库操作

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public SplashPresenter getPresenter() {
        splashPresenter = new SplashPresenter(this);
        return splashPresenter;
    }

    /**
     * Every call re-applies the AutoSize density conversion, scaled to an 812 dp design height
     * (false selects height rather than width), before returning the resources.
     */
    @Override
    public Resources getResources() {
        AutoSizeCompat.autoConvertDensity(super.getResources(), 812, false);
        return super.getResources();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        splashPresenter.attachView(this, this);
        instance = this;
        Log.d("startTime", SplashActivity.class.getSimpleName());
        config();
        // Cities saved in the database are merged with the current Global.cities by
        // getWriteCityList, and the result replaces Global.cities.
        List<HistoryCity> tempCities = historyCityDBfunction.selectAllHistoryCitys();
        UserMessageFunction userMessageFunction = new UserMessageFunction();
        Global.cities = userMessageFunction.getWriteCityList(tempCities, Global.cities);
        // Every merged city starts with its subscribe flag cleared.
        for (HistoryCity item : Global.cities) {
            item.setSubscribe(false);
        }

        // No screen change happens here; navigation waits for setIsDeploy.
        splashPresenter.initIsDeploy();
    }


    private void config() {

        //强制此activity竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // APP_ID is used both to create the API and to register the app.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        PushServiceFactory.init(this);

        PushFunction.initPush(getApplication());

        // The final false is the debug flag passed to crash reporting.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        UmengSdkHelper.init(this);

        //初始化序列号，一次生成
        if (SPUtil.decodeString("ANDROIDID" + "ANDROIDID").equals(""))
            SPUtil.encode("ANDROIDID" + "ANDROIDID", GetPhoneSerialNumber.getAndroid(this));

        // TODO 高德隐私合规设置
        Context context = getApplicationContext();
        // The search and location privacy flags must be set before any client from these SDKs is
        // created, or those SDKs refuse to work. The map SDK (3dmap 8.0.0) has no such flags.
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);

        // 其他SDK隐私合规设置
        AMapUtilCoreApi.setCollectInfoEnable(true);
        AmapPrivacyHelper.disableIpCollect();

        //初始化通用变量

        Global.TIMEZOONE = Calendar.getInstance(Locale.getDefault()).get(Calendar.ZONE_OFFSET) / 60 / 60 / 1000;

        // All three start from the object BeiJingLatLng holds now. A later reassignment of
        // BeiJingLatLng in myStartActivity does not change these three fields.
        Global.UserLatLng = Global.BeiJingLatLng;
        Global.CityLatLng = Global.BeiJingLatLng;
        Global.NowLatLng = Global.BeiJingLatLng;

        Global.IS_NEW_LOGIN = true;

        // The popup-time entry for the current username is reset to "0" on every launch.
        SPUtil.encode("PopupTime" + GlobalUser.username, "0");


        // These flags and half-state settings are overwritten on every launch, unlike the voice
        // settings below.
        Global.IS_HAD_CACHE = "1";


        SPUtil.encode("LoginTravel", false);

        SPUtil.encode("ScenicAreaIsHalf", "0");
        SPUtil.encode("LandscapeIsHalf", "0");

        //默认播放提示语句
        if (TextUtils.isEmpty(SPUtil.decodeString("WarningIsHalf"))) {
            SPUtil.encode("WarningIsHalf", "1");
        }
        if (TextUtils.isEmpty(SPUtil.decodeString("TravelVoiceSetting1"))) {
            SPUtil.encode("TravelVoiceSetting1", "1");
        }
        if (TextUtils.isEmpty(SPUtil.decodeString("TravelVoiceSetting2"))) {
            SPUtil.encode("TravelVoiceSetting2", "1");
        }
        if (TextUtils.isEmpty(SPUtil.decodeString("TravelVoiceSetting3"))) {
            SPUtil.encode("TravelVoiceSetting3", "1");
        }
        //读取景区会员状态
        GlobalTravelUser.Vipstate = SPUtil.decodeInt("TravelVipState");


    }

    /**
     * The target is IndexActivity unless a location check below switches it to LocationActivity.
     */
    private void myStartActivity() {

        // type and count are forwarded only when a title extra is present.
        int type = this.getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        int count = getIntent().getIntExtra("count", 0);


        String Product = Build.MANUFACTURER;
        String Model = Build.MODEL;
        Intent intent = new Intent(this, IndexActivity.class);
        // On these makers the GPS and permission checks are skipped. A valid cached location
        // replaces BeiJingLatLng, and IndexActivity is always the target.
        if ((Product.equalsIgnoreCase("oneplus") || Product.equalsIgnoreCase("vivo")
                || Model.toLowerCase().contains("vivo") || Product.equalsIgnoreCase("OPPO") || Model.toLowerCase().contains("oppo"))
                || Product.equalsIgnoreCase("HONOR") || Product.equalsIgnoreCase("HUAWEI")) {//解决gps定位问题

            String lastLatLng = SPUtil.decodeString("LastKnownLocation");
            Log.e("LastKnownLocation", lastLatLng);
            // 使用split()方法将字符串分割为数组
            String[] parts = lastLatLng.split(",");
            if ((!lastLatLng.isEmpty()) && (SystemUtil.safeConvert(parts[0]) > 0) && (SystemUtil.safeConvert(parts[1]) > 0)) {
                Global.BeiJingLatLng = new LatLng(SystemUtil.safeConvert(parts[0]), SystemUtil.safeConvert(parts[1]));
            }

        } else {
            // On other makers the cache is used when GPS is off or either location permission is
            // missing. If the cache is also unusable, the user is sent to LocationActivity
            // instead.
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isGPSEnabled || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //使用之前缓存的经纬度
                String lastLatLng = SPUtil.decodeString("LastKnownLocation");
                Log.e("LastKnownLocation", lastLatLng);
                // 使用split()方法将字符串分割为数组
                String[] parts = lastLatLng.split(",");
                if ((!lastLatLng.isEmpty()) && (SystemUtil.safeConvert(parts[0]) > 0) && (SystemUtil.safeConvert(parts[1]) > 0)) {
                    Global.BeiJingLatLng = new LatLng(SystemUtil.safeConvert(parts[0]), SystemUtil.safeConvert(parts[1]));
                } else {
                    intent = new Intent(this, LocationActivity.class);
                }
            }
        }
        // This extra is set on whichever intent was chosen.
        intent.putExtra("activity", "IndexActivity");
        if (title != null) {
            intent.putExtra("type", type);
            intent.putExtra("title", title);
            intent.putExtra("count", count);
        }
        startActivity(intent);
        // The transition animation is suppressed, and finish removes the splash from the back
        // stack so Back does not return to it.
        overridePendingTransition(0, 0);
        finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points at this activity, so a newer splash's
        // reference is kept.
        if (instance == this) {
            instance = null;
        }
        LogUtil.e("splashActivity", "onDestroy");
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * The splash reacts to no generic data results; only setIsDeploy drives it.
     */
    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String desc) {

    }

    /**
     * 设置状态信息
     *
     * @param isDeployEntity 实体类
     */
    @Override
    public void setIsDeploy(IsDeployEntity isDeployEntity) {

        // The choice rests on Global.EnableAD, set elsewhere; with any other value no ad SDK is
        // started and navigation follows at once.
        if (Global.EnableAD == 1) {//可以开广告
            //隐私合规调用
            CJMobileAd.privacyCompliance(getApplication(), true);
            //隐藏获取的ad_id
            CJMobileAd.setAndroidId(getApplication(), "Android-id");
            //是否获取已安装应用列表的方法
            CJMobileAd.isCanUseAppList(false);
            // 用户id
            CJMobileAd.setAppUserId(SPUtil.decodeString("UserUserToken"));


            // This privacy config answers false to every device capability it is asked about. Only
            // the OAID is supplied, through getDevOaid.
            AMPSSDK.init(this, new AMPSInitConfig.Builder()
                    .setAppId(Global.APP_ID)
                    .setAppName("LjWeather")
                    .setAMPSPrivacyConfig(new AMPSPrivacyConfig() {
                        @Override
                        public boolean isCanUsePhoneState() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseAndroidId() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseLocation() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseMacAddress() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseWriteExternal() {
                            return false;
                        }

                        @Override
                        public boolean isCanUseAppList() {
                            return false;
                        }

                        @Override
                        public String getDevOaid() {
                            // The device OAID is returned when it is non-empty; otherwise the
                            // superclass default is used.
                            String oaid = DeviceInfoUtil.getOaid(SplashActivity.this);
                            if (!TextUtils.isEmpty(oaid)) {
                                return oaid;
                            }
                            return super.getDevOaid();
                        }
                    })
                    .build(), new IAMPSInitCallback() {

                @Override
                public void successCallback() {
                }

                @Override
                public void failCallback(AMPSError ampsError) {
                    // A failed init is only logged; it does not stop navigation.
                    LogUtil.i("amps_log_tag", "initAMPSSDK failCallback ampsError : " + ampsError.toString());
                }
            });

            //广告SDK初始化
            CJMobileAd.init(this, Global.LY_APPKEY, new CJInitListener() {
                @Override
                public void initSuccess() {
                    Log.v("ly_ad", "initSuccess");
                }

                @Override
                public void initFailed(String msg) {
                }
            });

            // When the OAID becomes available it is passed to the CJ ad SDK; errors are ignored.
            OAIDHelper oaidHelper = new OAIDHelper(new OAIDHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(@NonNull String oaid) {
                    CJMobileAd.setOaid(getApplication(), oaid);
                }

                @Override
                public void OnError(@NonNull String msg) {
                }
            });
            oaidHelper.getDeviceIds(getApplication());
        }
        // This runs right after the init calls return, without waiting for any SDK callback,
        // whether or not ads were enabled.
        myStartActivity();
    }

}
