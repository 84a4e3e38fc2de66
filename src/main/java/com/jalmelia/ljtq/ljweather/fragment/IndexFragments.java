/*
 * Runs the home weather screen. It takes a position from one of three sources: a location fix, a
 * city picked elsewhere and passed in through the activity intent or a `HistoryCity`, or a pending
 * notification in `Global`. It writes that position and its city codes into shared `Global`
 * fields, then asks the presenter for sun and moon times and the star value, and asks the tab
 * pager for weather. Coordinates are turned into a city name and codes by a web geocoder, and the
 * answers are cached in `SPUtil` under keys built from rounded coordinates. `initView` needs
 * `getPresenter` to have set `indexFragmentPresenter` first, or `attachView` throws a
 * `NullPointerException`.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.CameraStandActivity;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.entity.IndexWeatherAllData;
import com.jalmelia.ljtq.ljweather.entity.TimeGlobalEntity;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentsContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentsPresenter;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.indexFragmentView.SunMoonRiseView;
import com.jalmelia.ljtq.ljweather.view.indexFragmentView.WeatherTabViewPage;
import com.jalmelia.ljtq.ljweather.view.indexFragmentView.WeatherUtilView;
import com.jalmelia.ljtq.ljweather.wight.ListDrawerPopupView;
import com.jalmelia.ljtq.ljweather.wight.MyScrollView;

import org.xutils.common.Callback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 首页 Fragments
 */

public class IndexFragments extends BaseFragment<IndexFragmentsPresenter,Object> implements IndexFragmentsContract.View {

    @BindView(R.id.fragment_index_content1)
    LinearLayout mTopView;

    @BindView(R.id.sun_moon_rise_view)
    SunMoonRiseView mSunMoonRiseView;

    @BindView(R.id.fragment_index_nowcity)
    TextView mNowCity;
    @BindView(R.id.index_city_choice)
    LinearLayout mChoiceCity;
    @BindView(R.id.iv_index_map_button)
    ImageView mMapButton;
    @BindView(R.id.weather_util_view)
    WeatherUtilView mWeatherUtilView;

    @BindView(R.id.my_scrollview)
    MyScrollView mScrollView;

    @BindView(R.id.layout_user_home_refresh)
    SmartRefreshLayout swipe_refresh_layout;

    @BindView(R.id.weather_tab_viewpager)
    WeatherTabViewPage mWeatherTabViewPage;

    /**
     * Requested together in `showContacts`. `ACCESS_FINE_LOCATION` is first, so it is the entry
     * that `onRequestPermissionsResult` inspects through `grantResults[0]`.
     */
    private final String[] PERMISSIONS_CONTACT = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,//定位权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    //请求权限的请求码
    private final int REQUEST_CONTACTS = 1000;
    /**
     * Set only by `getPresenter`. Every later method uses it without a null check.
     */
    private IndexFragmentsPresenter indexFragmentPresenter;
    /**
     * Starts at the fallback point and is overwritten by the location listener and both
     * `getLocWeatherData` overloads. `MyHandler` reads it for star refreshes, so it always holds
     * the latest position used for drawing.
     */
    private LatLng nowLatLng = Global.BeiJingLatLng;
    private TencentLocationManager locationManager;//声明一个定位管理器
    private String city;
    /**
     * Holds the drawer popup opened by the city selector.
     */
    private BasePopupView mDrawView;

    //设置开屏数据保存
    private final String OpenTimeFileName = "PopupTime";
    private final String OpenTimeFileKey = "PopupKey";
    private final String today=new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Filled by `checkLatlng` on a cache hit and read right after by `getAddress`. It holds
     * "code;city;0;province", as written by the geocoder success path.
     */
    private String address_reasult = "";

    /**
     * Static so other screens can post `INDEXT_*` messages to it. It is replaced each time
     * `initView` runs.
     */
    public static MyHandler myHandler;
    /**
     * Message code that makes `MyHandler` consume the pending `Global.IndexRefresh` history city.
     */
    public static final int INDEXT_WEATHER_REFREASH = 700101;
    /**
     * Message code that makes `MyHandler` re-request the star value for `nowLatLng`.
     */
    public static final int INDEXT_STAR_REFREASH = 700102;
    @Override
    public IndexFragmentsPresenter getPresenter() {
        indexFragmentPresenter = new IndexFragmentsPresenter((IndexActivity) getActivity());

        return indexFragmentPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragments_index;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initView() {
        // Must come before any presenter call below, such as `computeMoonTime`, so results have a
        // view to return to.
        indexFragmentPresenter.attachView(this,getActivity());

        //初始化定位管理器
        if (locationManager == null){
            // Created once and reused. The refresh listener and `onDestroy` also rely on this
            // field.
            locationManager = TencentLocationManager.getInstance(getActivity());//获取定位管理器实例
        }
        // With no network, no location request is made at all and only a toast is shown. The page
        // then stays empty until a refresh or a resume trigger.
        if (NetworkUtils.isNetWorkAvailable(getContext())){
            //初始化定位请求
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                TencentLocationRequest request=TencentLocationRequest.create();//创建定位请求
                // 1800000 ms is 30 minutes between periodic fixes. Each fix arrives in
                // `locationListener`.
                request.setInterval(1800000);//设置定位请求的时间间隔
                locationManager.requestLocationUpdates(request,locationListener);//发起定位请求
            } else {
                // The permission dialog is skipped when `Global.notAllowPermission` is set. Sun
                // and moon times are still drawn for `nowLatLng`, which is the fallback point at
                // this stage.
                if (!Global.notAllowPermission) {
                    showContacts();
                }
                indexFragmentPresenter.computeMoonTime(nowLatLng);
            }
        } else {
            ShowToast.showTextShortToast(getContext(), getResources().getString(R.string.error_network));
        }

        //城市选择事件
        mChoiceCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() != null){
                    // Rewrites entries of the shared `Global.cities` list in place, keeping only
                    // the text before the first comma of each name. The drawer then shows a single
                    // name per city.
                    for (int s = 0; s < Global.cities.size(); s++) {
                        HistoryCity historyCity = Global.cities.get(s);
                        if (historyCity.getCityName().contains(",")){//防止两个名称的问题
                            historyCity.setCityName(historyCity.getCityName().split(",")[0]);//只取第一个
                        }
                    }

                    String open_time = SPUtil.decodeString(OpenTimeFileName + OpenTimeFileKey);
                    if (!open_time.equals("")){
                        Long.parseLong(open_time);
                    }

                    // Stops periodic fixes before the drawer opens, so a late fix does not replace
                    // the city the user is about to pick.
                    locationManager.removeUpdates(locationListener);
                    mDrawView = new XPopup.Builder(getContext())
                            .asCustom(new ListDrawerPopupView(getContext()))
                            .show();
                }

            }
        });

        //对刷新功能的设置
        swipe_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // If the manager is missing, a single fresh fix is requested and the result arrives
            // through the listener. Otherwise the current `nowLatLng` is reloaded with a null
            // location and `isNeedLocName` false, so no geocoding request is sent.
            if (NetworkUtils.isNetWorkAvailable(getActivity())) {
                if (locationManager == null){
                    locationManager = TencentLocationManager.getInstance(getActivity());
                    locationManager.requestSingleFreshLocation(TencentLocationRequest.create(), locationListener, Looper.getMainLooper());
                } else {
                    getLocWeatherData(null,false);
                }
            } else {
                swipe_refresh_layout.finishRefresh();
                ShowToast.showTextShortToast(getActivity(), getString(R.string.error_network));
            }

            // Ends the refresh spinner after 5 seconds whatever happens. Otherwise the spinner
            // would stay up when `startMapDraw`, which also ends it, is never reached.
            Handler handler = new Handler(){
                @Override
                public void handleMessage(@NonNull Message msg) {
                    swipe_refresh_layout.finishRefresh();
                }
            };
            handler.sendEmptyMessageDelayed(0,5000);
        });

        mMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to the login screen. Logged-in users get the
                // camera screen, with the city text currently shown passed on through
                // `Global.NowCity`.
                if (!Global.isLogin){
                    Intent goIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(goIntent);
                } else {
                    Intent goIntent = new Intent(getActivity(), CameraStandActivity.class);
                    Global.NowCity = mNowCity.getText().toString();
                    startActivity(goIntent);
                }
            }
        });

        mSunMoonRiseView.startAnimationBreathe();

        // Bound to the looper of the thread running `initView`. Messages posted to it are
        // therefore handled on that thread.
        myHandler = new MyHandler();

    }

    //请求定位、存储及手机状态权限
    private void showContacts() {
        // Asks for the whole `PERMISSIONS_CONTACT` set in one dialog. The answer comes back to
        // `onRequestPermissionsResult` with `REQUEST_CONTACTS`.
        if ((ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_DENIED)
        ) {
            requestPermissions(PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        }
    }

    /*
        定义定位回调，将返回的经纬度赋值给nowLatLng，并通知getLocWeatherData刷新数据
     */
    TencentLocationListener locationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
            // A fix of exactly 0 latitude and 0 longitude counts as no fix and falls back to
            // `Global.BeiJingLatLng`.
            nowLatLng = new LatLng(tencentLocation.getLatitude(),tencentLocation.getLongitude());

            if (tencentLocation.getLatitude() == 0 && tencentLocation.getLongitude() == 0){
                nowLatLng = Global.BeiJingLatLng;
            }

            // `isNeedLocName` is true here, so fresh fixes are geocoded into a city name unless a
            // notification is pending.
            getLocWeatherData(tencentLocation,true);
        }
        @Override
        public void onStatusUpdate(String s, int i, String s1) { }
    };

    @Override
    public void onResume() {
        super.onResume();
        // `Global.IndexRefresh` is a one-shot flag. It is cleared before the load so it fires
        // once, and the history city it refers to is then cleared as well.
        indexFragmentPresenter.checkLoginState();

        if (Global.IndexRefresh){
            Global.IndexRefresh = false;
            getLocWeatherData(Global.IndexRefreshHistory);
            Global.IndexRefreshHistory = null;
        }
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            // Unregisters the listener so no further fixes call into this fragment after it is
            // destroyed.
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    /**
     * 根据定位结果刷新首页天气数据
     * @param aLocation 定位回调返回的定位类
     */

    private void getLocWeatherData(TencentLocation aLocation,boolean isNeedLocName) {
        //TODO 刷新的时候，是否需要重新定位查询？
        
        if (Global.NoticeCode != null){//来自通知

            // When a notification code is pending, it takes priority over the fix passed in.
            // Without coordinates the code is dropped and nothing is refreshed.
            if (Global.NoticeLatLng == null){//错误数据
                Global.NoticeCode = null;
                return;
            }

            double latitude = Global.NoticeLatLng.getLatitude();
            double longitude = Global.NoticeLatLng.getLongitude();

            // A notification always counts as a changed location for the height flag.
            Global.isChangeLoc_YunHaiHeight = true;

            Global.CityLatLng = Global.NoticeLatLng;

            //登录的vip用户才请求星空值
            if(Global.isLogin && GlobalUser.isVip) {
                indexFragmentPresenter.getStartValue("" + latitude, "" + longitude);
            } else {
                mWeatherUtilView.setStartValue("--");
            }

            mNowCity.setText("" + Global.NoticeCityName);

            Global.NowCode = Global.NoticeCode;
            Global.PredictionCityCode = Global.NoticeCode;

            //这里还需要重新计算一波日出日落，以及天气信息
            indexFragmentPresenter.computeMoonTime(Global.NoticeLatLng);

            // The pager takes longitude first and latitude second. The presenter's `getStartValue`
            // takes latitude first.
            mWeatherTabViewPage.initWeatherData("" + longitude, "" + latitude);
            mWeatherTabViewPage.weatherPrediction("" + longitude, "" + latitude,Global.NoticeCityName);

            // Cleared last, so the next call follows the location path again.
            Global.NoticeCode = null;//置空,防止下次不是通知居然定到了

        } else {
            if (aLocation != null){
                // A 0,0 fix resets both city codes to the fixed fallback code used together with
                // `Global.BeiJingLatLng`.
                if (aLocation.getLatitude() == 0 && aLocation.getLongitude() == 0){
                    Global.NowCode = "110000";//110000
                    Global.PredictionCityCode = "110000";
                    nowLatLng = Global.BeiJingLatLng;
                }
            }

            //检测是否允许定位权限
            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //不允许定位权限的时候

                Global.UserLatLng = nowLatLng = Global.BeiJingLatLng;
                // Without location permission, the user point, the city point and `nowLatLng` are
                // all forced to the fallback point, and the label is fixed to that city.
                Global.CityLatLng = nowLatLng;
                if (isNeedLocName){
                    getMapKey(nowLatLng);
                }

                indexFragmentPresenter.computeMoonTime(nowLatLng);

                mWeatherTabViewPage.initWeatherData("" + nowLatLng.getLongitude(), "" + nowLatLng.getLatitude());

                mNowCity.setText("北京市");

            } else {
                if (NetworkUtils.isNetWorkAvailable(getActivity())) {
                    if (aLocation != null){
                        // The fix replaces `nowLatLng`, with 0,0 again meaning the fallback point.
                        // With a null location, the previous `nowLatLng` is kept.
                        nowLatLng = new LatLng(aLocation.getLatitude(),aLocation.getLongitude());//导入数据到全局定位的数据上
                        if (aLocation.getLatitude() == 0 && aLocation.getLongitude() == 0){
                            nowLatLng = Global.BeiJingLatLng;
                        }
                    }

                    Global.NowLatLng = nowLatLng;//代表当前定位点数据，无论是否在vip下
                    // `UserLatLng` is set only while it is unset or still the fallback, so later
                    // fixes do not move it. From here on it is non-null, which the rounded
                    // comparisons below depend on.
                    if (Global.UserLatLng == null || Global.UserLatLng.equals(Global.BeiJingLatLng)){
                        Global.UserLatLng = nowLatLng;//设置用户数据，vip用户不能更改定位点数据，必须是用户新的或者不同才能改变
                    }

                    // Extras placed on the activity intent when a city was picked elsewhere. A
                    // latitude or longitude of 0 means no pick, and a null `now_code` leaves the
                    // codes unchanged.
                    city = getActivity().getIntent().getStringExtra("now_city");
                    double lat = getActivity().getIntent().getDoubleExtra("now_lat", 0);
                    double lng = getActivity().getIntent().getDoubleExtra("now_lng", 0);
                    String nowCode = getActivity().getIntent().getStringExtra("now_code");
                    if (nowCode != null) {
                        Global.NowCode = nowCode;
                        Global.PredictionCityCode = nowCode;
                    }
                    // The pattern is "#." followed by `Global.AddressReserved` '#' characters,
                    // giving at most that many decimals. With 2 it becomes "#.##", so 39.9042
                    // formats as "39.9". Two points count as equal when both formatted parts
                    // match.
                    String mAddressPattern = "#.";
                    for (int i = 0; i < Global.AddressReserved; i++) {
                        mAddressPattern = mAddressPattern + "#";
                    }
                    DecimalFormat mAdressFormat = new DecimalFormat(mAddressPattern);
                    if (city != null) {
                        // The part before the first '-' is the city. With three or more parts the
                        // second one becomes the province, otherwise the city name is used as the
                        // province.
                        String[] cityParts = city.split("-");
                        city = cityParts[0];//取城市，如果不是通过定位获得，则取-做分隔符，前面是市
                        mNowCity.setText("" + city);
                        if (cityParts.length>2) {
                            Global.NowProvince = cityParts[1];
                        } else {
                            Global.NowProvince = city;
                        }

                        mWeatherTabViewPage.weatherPrediction("" + nowLatLng.getLongitude(), "" + nowLatLng.getLatitude(),city);

                    }

                    //只有用户改变定位的时候才允许发送经纬度给服务器，并返回对应的页面效果
                    if (!GlobalUser.isVip){
                        if (lat != 0 && lng != 0){
                            if (mAdressFormat.format(Global.UserLatLng.getLatitude()).equals(mAdressFormat.format(lat))
                            && mAdressFormat.format(Global.UserLatLng.getLongitude()).equals(mAdressFormat.format(lng))){
                                Global.isChangeLoc = false;
                            } else {
                                Global.isChangeLoc = true;
                            }
                        }
                    }

                    //判断是否改变定位点用于通知服务器刷新页面
                    if (lat != 0 && lng != 0){
                        //定位点的位置没有改变，不刷新页面
                        if (mAdressFormat.format(Global.UserLatLng.getLatitude()).equals(mAdressFormat.format(lat))
                                && mAdressFormat.format(Global.UserLatLng.getLongitude()).equals(mAdressFormat.format(lng))){
                            Global.isChangeLoc_YunHaiHeight = false;
                        } else {
                            Global.isChangeLoc_YunHaiHeight = true;
                        }
                    }

                    // A picked city wins over the fix. `nowLatLng` is replaced so the page keeps
                    // the chosen city instead of jumping back to the located one.
                    if (lat != 0 && lng != 0) {
                        SPUtil.encode(OpenTimeFileName + OpenTimeFileKey, "0");

                        nowLatLng = new LatLng(lat, lng);//防止只为了获取选择城市数据后，跳回来又自己变成定位的数据
                        Global.CityLatLng = nowLatLng;

                        indexFragmentPresenter.computeMoonTime(nowLatLng);

                        mWeatherTabViewPage.initWeatherData("" + nowLatLng.getLongitude(), "" + nowLatLng.getLatitude());
                        // Here the star value needs a logged-in user whose location has not
                        // changed, rather than VIP status.
                        if (Global.isLogin && !Global.isChangeLoc) {
                            indexFragmentPresenter.getStartValue("" + nowLatLng.getLatitude(),"" + nowLatLng.getLongitude());
                        } else {
                            mWeatherUtilView.setStartValue("--");
                        }

                    } else if (nowLatLng != null){

                        // Geocoding runs only when the caller asked for a location name. A
                        // pull-to-refresh passes false and keeps the current label.
                        if (isNeedLocName){
                            getMapKey(nowLatLng);
                        }

                        indexFragmentPresenter.computeMoonTime(nowLatLng);

                        mWeatherTabViewPage.initWeatherData("" + nowLatLng.getLongitude(), "" + nowLatLng.getLatitude());
                        if (Global.isLogin && GlobalUser.isVip){
                            indexFragmentPresenter.getStartValue("" + nowLatLng.getLatitude(),"" + nowLatLng.getLongitude());
                        } else {
                            mWeatherUtilView.setStartValue("--");
                        }
                    }
                    // After any branch, `CityLatLng` equals whatever `nowLatLng` ended as.
                    Global.CityLatLng = nowLatLng;
                } else {
                    // Without network the pager shows error state 0 and nothing else is updated.
                    mWeatherTabViewPage.setErrorShow(0);
                    ShowToast.showTextShortToast(getContext(), getResources().getString(R.string.error_network));
                }
            }
        }
    }

    /**
     * 根据历史城市刷新首页天气数据
     */
    private void getLocWeatherData(HistoryCity aLocation) {
        //TODO 刷新的时候，是否需要重新定位查询？

        if (aLocation == null || aLocation.getLat() == 0 || aLocation.getLng() == 0){
            // A null city, or a latitude or longitude of 0, resets both codes and `nowLatLng` to
            // the fallback.
            Global.NowCode = "110000";//110000
            Global.PredictionCityCode = "110000";
            nowLatLng = Global.BeiJingLatLng;
        }

        // A null city or a missing location permission takes the fallback path. This path always
        // geocodes the fallback point to set the label.
        if (aLocation == null || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            Global.UserLatLng = nowLatLng = Global.BeiJingLatLng;
            Global.CityLatLng = nowLatLng;
            getMapKey(nowLatLng);

            indexFragmentPresenter.computeMoonTime(nowLatLng);

            mWeatherTabViewPage.initWeatherData("" + nowLatLng.getLongitude(), "" + nowLatLng.getLatitude());

        } else {
            if (NetworkUtils.isNetWorkAvailable(getActivity())) {
                // With either coordinate 0 and the other not, this rebuilds the point from the raw
                // values, because only 0,0 is mapped to the fallback here.
                nowLatLng = new LatLng(aLocation.getLat(),aLocation.getLng());//导入数据到全局定位的数据上
                if (aLocation.getLat() == 0 && aLocation.getLng() == 0){
                    nowLatLng = Global.BeiJingLatLng;
                }

                Global.NowLatLng = nowLatLng;//代表当前定位点数据，无论是否在vip下
                if (Global.UserLatLng == null || Global.UserLatLng.equals(Global.BeiJingLatLng)){
                    Global.UserLatLng = nowLatLng;//设置用户数据，vip用户不能更改定位点数据，必须是用户新的或者不同才能改变
                }

                city = aLocation.getCityName();
                double lat = aLocation.getLat();
                double lng = aLocation.getLng();
                // `NowCode` comes from the city code. Forecasts use the area code when it is
                // present and non-empty, otherwise the city code.
                Global.NowCode = aLocation.getCode();
                if (aLocation.getAreaCode() != null && !aLocation.getAreaCode().equals("")){
                    Global.PredictionCityCode = aLocation.getAreaCode();
                } else {
                    Global.PredictionCityCode = aLocation.getCode();
                }

                String mAddressPattern = "#.";
                for (int i = 0; i < Global.AddressReserved; i++) {
                    mAddressPattern = mAddressPattern + "#";
                }
                DecimalFormat mAdressFormat = new DecimalFormat(mAddressPattern);
                if (city != null) {
                    city = city.split("-")[0];//取城市，如果不是通过定位获得，则取-做分隔符，前面是市
                    mNowCity.setText("" + city);
                    if (city.split("-").length>2) {
                        Global.NowProvince = city.split("-")[1];
                    } else {
                        Global.NowProvince = city;
                    }

                    mWeatherTabViewPage.weatherPrediction("" + nowLatLng.getLongitude(), "" + nowLatLng.getLatitude(), city);

                }

                //只有用户改变定位的时候才允许发送经纬度给服务器，并返回对应的页面效果
                if (!GlobalUser.isVip){
                    if (lat != 0 && lng != 0){
                        if (mAdressFormat.format(Global.UserLatLng.getLatitude()).equals(mAdressFormat.format(lat))
                                && mAdressFormat.format(Global.UserLatLng.getLongitude()).equals(mAdressFormat.format(lng))){
                            Global.isChangeLoc = false;
                        } else {
                            Global.isChangeLoc = true;
                        }
                    }
                }

                //判断是否改变定位点用于通知服务器刷新页面
                if (lat != 0 && lng != 0){
                    //定位点的位置没有改变，不刷新页面
                    if (mAdressFormat.format(Global.UserLatLng.getLatitude()).equals(mAdressFormat.format(lat))
                            && mAdressFormat.format(Global.UserLatLng.getLongitude()).equals(mAdressFormat.format(lng))){
                        Global.isChangeLoc_YunHaiHeight = false;
                    } else {
                        Global.isChangeLoc_YunHaiHeight = true;
                    }
                }

                if (lat != 0 && lng != 0) {
                    SPUtil.encode(OpenTimeFileName + OpenTimeFileKey, "0");

                    nowLatLng = new LatLng(lat, lng);//防止只为了获取选择城市数据后，跳回来又自己变成定位的数据
                    Global.CityLatLng = nowLatLng;

                    indexFragmentPresenter.computeMoonTime(nowLatLng);

                    mWeatherTabViewPage.initWeatherData("" + nowLatLng.getLongitude(), "" + nowLatLng.getLatitude());
                    // For a history city, the star value depends on a logged-in VIP user, like the
                    // location path.
                    if (Global.isLogin && GlobalUser.isVip) {
                        indexFragmentPresenter.getStartValue("" + nowLatLng.getLatitude(),"" + nowLatLng.getLongitude());
                    } else {
                        mWeatherUtilView.setStartValue("--");
                    }

                } else if (nowLatLng != null){

                    getMapKey(nowLatLng);

                    indexFragmentPresenter.computeMoonTime(nowLatLng);

                    mWeatherTabViewPage.initWeatherData("" + nowLatLng.getLongitude(), "" + nowLatLng.getLatitude());

                    nowLatLng.getLatitude();
                    nowLatLng.getLongitude();
                    indexFragmentPresenter.computeMoonTime(nowLatLng);

                    mWeatherTabViewPage.initWeatherData("" + nowLatLng.getLongitude(), "" + nowLatLng.getLatitude());
                    if (Global.isLogin && GlobalUser.isVip){
                        indexFragmentPresenter.getStartValue("" + nowLatLng.getLatitude(),"" + nowLatLng.getLongitude());
                    } else {
                        mWeatherUtilView.setStartValue("--");
                    }
                }
                // Ensures `CityLatLng` equals the `nowLatLng` chosen above.
                Global.CityLatLng = nowLatLng;
            } else {
                mWeatherTabViewPage.setErrorShow(0);
                ShowToast.showTextShortToast(getContext(), getResources().getString(R.string.error_network));
            }

        }
    }

    /**
     * 日出日落等时间数据返回后刷新界面
     */

    @Override
    public void startMapDraw(TimeGlobalEntity timeGlobal) {
        // Called by the presenter once sun and moon times are computed. It also ends any refresh
        // spinner that is still running.
        swipe_refresh_layout.finishRefresh();
        mSunMoonRiseView.startMapDraw(timeGlobal);
        mWeatherUtilView.setWeatherUtil(timeGlobal);
        // Stored in the shared `IndexWeatherAllData` singleton so other views can read the same
        // times.
        IndexWeatherAllData.getInstance().setTimeGlobalEntity(timeGlobal);//添加对象进入最外层类
    }

    /**
     * 星座控制台数据返回
     */
    @Override
    public void setStartValue(String sv) {
        // Called by the presenter with the star value, which is shown as given.
        mWeatherUtilView.setStartValue(sv);
    }

    /**
     * 根据经纬度去换取对应的地址
     */
    private void getMapKey(LatLng latlng) {
        // Single entry point for reverse geocoding. `getAddress` also calls it again to retry with
        // another key.
        getAddress(latlng);
    }

    private void getAddress(final LatLng latLng) {
        // Each retry reloads the list, so a key deleted after a failure is no longer among the
        // choices.
        ArrayList<String> mapKeys = MapKeyGlobal.getMapKey(requireActivity());
        // With every key rejected there is nothing to look up with.
        if (mapKeys.isEmpty()) {
            return;
        }
        Random random = new Random();
        // A key is picked at random from the list on every lookup.
        int position = random.nextInt(mapKeys.size());
        final String mapKey = mapKeys.get(position);//更新key

        // `checkLatlng` returns true only when no cached address exists for the rounded point. On
        // a hit it fills `address_reasult` as a side effect.
        if (checkLatlng(latLng)) {//需要重新计算
            Map<String, String> pamars = new HashMap<>();
            // The geocoder gets "latitude,longitude" in that order.
            pamars.put("location", latLng.getLatitude() + "," + latLng.getLongitude());
            pamars.put("key", mapKey);

            String htp = "https://apis.map.qq.com/ws/geocoder/v1/";

            // The request is asynchronous. The label and globals change only inside `onSuccess`.
            CommentHttp.getInstance().get(htp, pamars, new CommentHttp.HttpCallBack() {
                @Override
                public void onCancel(Callback.CancelledException cex) {

                }

                @Override
                public void onSuccess(String result) {
                    Log.e("IndexFragmentGetAddress", "result=" + result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int state = jsonObject.getIntValue("status");
                    // These statuses are treated as an unusable key. That key is deleted and the
                    // lookup retried, which repeats until another status comes back or the key
                    // list is empty.
                    if (state == 121 || state == 111) {//key不可用
                        MapKeyGlobal.MapKeyDelete(requireActivity(), mapKey);//删除不可用的key
                        getMapKey(latLng);//重新获取key
                    } else if (state == 0) {
                        String mAddressPattern = "#.";
                        for (int i = 0; i < Global.AddressReserved; i++) {
                            mAddressPattern = mAddressPattern + "#";
                        }
                        DecimalFormat mAdressFormat = new DecimalFormat(mAddressPattern);
                        JSONObject object = jsonObject.getJSONObject("result");
                        JSONObject ad_info = object.getJSONObject("ad_info");//行政信息
                        String city_code = ad_info.getString("adcode");//城市编码
                        String city = ad_info.getString("district");
                        String province = ad_info.getString("province");
                        Global.NowProvince = province;
                        Global.NowCode = city_code;
                        Global.PredictionCityCode = city_code;
                        Global.LocationCity = city;

                        // With `AddressReserved` at 2, the point 39.9042, 116.4074 gives the key
                        // "AddressLocLatlngMsg39.9116.41". The value "code;district;0;province" is
                        // the format the cache branch below splits.
                        SPUtil.encode("AddressLocLatlngMsg" + mAdressFormat.format(latLng.getLatitude()) + mAdressFormat.format(latLng.getLongitude()), city_code + ";" + city + ";" + "0" + ";" + province);
                        //设置地址
                        if (city.equals("东城区")){
                            mNowCity.setText("北京市");
                        } else {
                            mNowCity.setText(""+city);
                        }
                        if (mNowCity.getText().equals("东城区")){
                            mNowCity.setText("北京市");
                        }
                        Global.NowCity = city;
                        mWeatherTabViewPage.weatherPrediction(""+latLng.getLongitude(), ""+latLng.getLatitude(),city);
                    }
                }

                @Override
                public void onFail(String ex) {
                }

                @Override
                public void onFinish() {
                }
            });
        } else {
            // Cache hit. The province is updated only when all four fields are present, the code
            // is field 0 and the city is field 1.
            if(address_reasult.split(";").length>=4){
                Global.NowProvince = address_reasult.split(";")[3];
            }
            String city_code = address_reasult.split(";")[0];//城市编码
            String city = address_reasult.split(";")[1];

            Global.NowCode = city_code;
            Global.PredictionCityCode = city_code;
            Global.NowCity = city;
            Global.LocationCity = city;

            // Only the displayed text is renamed, after `NowCity` and `LocationCity` have already
            // been set to the stored name.
            if (city.equals("东城区")){
                city = "北京市";
            }
            mNowCity.setText(""+city);
            mWeatherTabViewPage.weatherPrediction(""+latLng.getLongitude(),""+latLng.getLatitude(),city);
        }
    }

    /**
     * Builds the same rounded key format used when the cache is written. An empty stored value
     * means no entry, so true means a network lookup is needed.
     */
    private boolean checkLatlng(LatLng latLng) {
        String mAddressPattern = "#.";
        for (int i = 0; i < Global.AddressReserved; i++) {
            mAddressPattern = mAddressPattern + "#";
        }
        DecimalFormat mAdressFormat = new DecimalFormat(mAddressPattern);

        double dlatitude = latLng.getLatitude();
        double dlongitude = latLng.getLongitude();
        if (SPUtil.decodeString("AddressLocLatlngMsg" + mAdressFormat.format(dlatitude) + mAdressFormat.format(dlongitude)).equals("")) {
            return true;
        }
        // `getAddress` reads this field right after a false return, so the two calls must stay in
        // that order.
        address_reasult = SPUtil.decodeString("AddressLocLatlngMsg" + mAdressFormat.format(dlatitude) + mAdressFormat.format(dlongitude));
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is `ACCESS_FINE_LOCATION`. Granting it triggers
        // one fresh fix delivered on the main looper. `locationManager` is already set, because
        // `showContacts` is only called after `initView` creates it.
        if (requestCode == REQUEST_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestSingleFreshLocation(TencentLocationRequest.create(), locationListener, Looper.getMainLooper());
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /************************************ getData callback ****************************************/
    @Override
    public void showDataSuccess(Object datas) {

    }

    @Override
    public void showDataError(String errorMessage) {
    }

    /**
     * An inner class, so it can reach the fragment's fields and methods. It is used only through
     * the static `myHandler`.
     */
    public class MyHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Same one-shot handling as in `onResume`, for when the fragment is already
                // showing.
                case INDEXT_WEATHER_REFREASH:
                    if (Global.IndexRefresh) {
                        Global.IndexRefresh = false;
                        getLocWeatherData(Global.IndexRefreshHistory);
                        Global.IndexRefreshHistory = null;
                    }
                    break;
                case INDEXT_STAR_REFREASH:
                    // Re-requests the star value for the current `nowLatLng`, with no login or VIP
                    // check on this path.
                    indexFragmentPresenter.getStartValue(nowLatLng.getLatitude()+"",nowLatLng.getLongitude()+"");
                    break;
            }
        }
    }
}
