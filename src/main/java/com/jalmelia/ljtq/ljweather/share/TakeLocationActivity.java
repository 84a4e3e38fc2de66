/*
 * Lets the user pick a place: it reverse-geocodes a centre point through the AMap web service,
 * shows the district and a list of nearby points of interest, and returns the chosen one to the
 * caller. On start the centre is the last known point in Global or a Beijing default; the refresh
 * button runs a one-shot AMap location whose listener replaces the centre and repeats the query.
 * getMapKey gates each query on a per-day counter read from SPUtil, and getNowCityAddress fills
 * mapCities, which the adapter shares, and caches the raw results. A list tap or a result from the
 * search screen ends the activity with PublishActivity.RESULT_CODE_LOC and the same extra keys.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.base.BaseHelper;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.network.MapHttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespMapInfo;
import com.jalmelia.ljtq.ljweather.pojo.MapCity;
import com.jalmelia.ljtq.ljweather.share.adapter.TakeLocAdapter;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.AmapPrivacyHelper;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakeLocationActivity extends BaseActivity {
    /**
     * Result code the search screen must return for onActivityResult to forward its choice; any
     * other code is ignored.
     */
    public static final int RESULT_CODE_LOCATION = 100001;

    @SuppressLint("StaticFieldLeak")
    public static TakeLocationActivity instance;

    private AppCompatImageView takeloc_cancel_tv;
    private RelativeLayout takeloc_search_rl;
    private AppCompatTextView takeloc_cur_tv;

    private AppCompatTextView takeloc_search_tv;
    private AppCompatImageView takeloc_refresh_iv;
    private RecyclerView takeloc_list;

    /**
     * Backing list handed to TakeLocAdapter; the adapter sees every add and clear, so each change
     * is followed by notifyDataSetChanged.
     */
    private final ArrayList<MapCity> mapCities = new ArrayList<>();
    private TakeLocAdapter takeLocAdapter;
    /**
     * Day string in yyyy-MM-dd form, set only by the location listener, so the query run from
     * initData builds its counter key before any location has set it.
     */
    private String today;

    /**
     * Point that getMapKey sends to reverse geocoding; initData seeds it before any location
     * arrives.
     */
    private LatLng center_latlng;
    private final int loc_time = 100000;
    /**
     * Current permission or GPS prompt; both dialog branches assign it, and their cancel actions
     * read it when clicked.
     */
    BasePopupView mDialog;
    private BasePopupView mLoadingDialog;
    private String address_reasult;
    private AMapLocationClient mLocationClient;
    /**
     * Receives the one-shot location started by the refresh button; error code 0 marks success.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Log.e("TakeLocationActivity", "onLocationChanged");
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                //固定日期格式
                Date whichdate = new Date();
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Stamps the day so getMapKey reads that day's counter.
                today = sdf.format(whichdate);
                center_latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // A new location replaces the centre and at once re-runs the gated query, which
                // appends to the list the refresh button just cleared.
                getMapKey();
            } else {
                Log.e("TakeLocationActivity", "onLocationChanged failed, errorCode=" + (aMapLocation != null ? aMapLocation.getErrorCode() : "null"));
                // On a failed location only the loading popup is closed, so the list stays empty
                // after a refresh.
                mLoadingDialog.dismiss();
            }
        }
    };
    private AMapLocationClientOption mLocationOption = null;

    private boolean checkLatlng(LatLng latLng) {
        NumberFormat nf = new DecimalFormat("#.##");
        double lat = latLng.latitude;
        double lng = latLng.longitude;
        //查询缓存中有没有该缓存
        String msg = SPUtil.decodeString("AddressLocLatlngMsg" + nf.format(lat) + nf.format(lng));
        if (msg.equals("")) {
            return true;
        } else {
            address_reasult = SPUtil.decodeString("AddressLocLatlngMsg" + nf.format(lat) + nf.format(lng));
            return false;
        }
    }

    /**
     * Reads the day's query count from SPUtil, treating a missing entry as 0, and queries only
     * while the count is at most Global.AddressCount. For example, a stored "20" with a limit of
     * 20 still queries, while "21" just closes the loading popup.
     */
    private void getMapKey() {
        String count = SPUtil.decodeString("AddressCount" + today + "count");
        if (count.equals("")) {
            Global.AddressLatlngCount = 0;
        } else {
            Global.AddressLatlngCount = Integer.parseInt(SPUtil.decodeString("AddressCount" + today + "count"));
        }

        if (Global.AddressLatlngCount <= Global.AddressCount) {
            LatLng latLng = center_latlng;
            if (latLng != null) {
                getNowCityAddress(latLng);
            } else {
                ShowToast.showTextShortToast(this, getResources().getString(R.string.address_error));
            }
        } else {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Reverse-geocodes latLng on a new thread and handles the reply on the main thread. Because
     * the reply is posted to the main looper, initData finishes and assigns takeLocAdapter before
     * it runs.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void getNowCityAddress(LatLng latLng) {
        // The location argument is longitude first, then latitude, joined by a comma.
        MapHttpClient.getInstance()
                .service
                .getMapInfo(latLng.longitude + "," + latLng.latitude,
                        "YOUR_AMAP_WEB_API_KEY",
                        "all")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Log.e("infoTakeLocationActivity", result.toString());
                    // The popup closes on any reply, before the status is checked.
                    mLoadingDialog.dismiss();
                    // Status 1 is success; any other status shows a toast only when the info code
                    // is 10004.
                    if (result.getStatus() == 1) {
                        RespMapInfo.ResultBean.AddressComponent address = result.getRegeocode().getAddressComponent();
                        String area = address.getDistrict();
                        //把地址的区县缓存一次
                        takeloc_cur_tv.setText(area);
                        Global.NowCity = area;
                        // Area label in Province-City-District form, shared by every entry of this
                        // reply.
                        String Area2nd = address.getProvince() +
                                "-" +
                                address.getCity() +
                                "-" +
                                address.getDistrict();
                        String adcode = address.getAdcode();
                        List<RespMapInfo.ResultBean.PoisBean> pois = result.getRegeocode().getPois();
                        if (pois != null) {
                            String cache = "";
                            for (int i = 0; i < pois.size(); i++) {
                                String name = pois.get(i).getName();
                                double distance = Double.parseDouble(pois.get(i).getDistance());
                                // POI location strings are "lng,lat", so index 1 is latitude:
                                // "116.48,39.99" gives lat 39.99 and lng 116.48.
                                double lat = Double.parseDouble(pois.get(i).getLocation().split(",")[1]);
                                double lng = Double.parseDouble(pois.get(i).getLocation().split(",")[0]);
                                LatLng latlng = new LatLng(lat, lng);
                                if (cache.length() == 0) {
                                    // Record fields are joined by "_" and records by ";"; a
                                    // distance string "120" parses to 120.0, giving for example
                                    // "Park_<area>_120.0m_39.99,116.48_<adcode>".
                                    cache = name + "_" + Area2nd + "_" + distance + "m_" + lat + "," + lng + "_" + adcode;
                                } else {
                                    cache = cache + ";" + name + "_" + Area2nd + "_" + distance + "m_" + lat + "," + lng + "_" + adcode;
                                }
                                MapCity mapCity = new MapCity(name
                                        , Area2nd
                                        , distance + "m"
                                        , latlng
                                        , adcode);
                                // Entries are appended, not replaced; only the refresh button
                                // clears the list.
                                mapCities.add(mapCity);
                            }
                            //把缓存搜索出的结果
                            String preMsg = "#.";
                            // Builds a DecimalFormat pattern with Global.AddressReserved fraction
                            // digits: with 4 it is "#.####", so 39.991234 formats as "39.9912".
                            for (int i = 0; i < Global.AddressReserved; i++) {
                                preMsg = preMsg + "#";
                            }
                            NumberFormat nf = new DecimalFormat(preMsg);
                            // The key is the queried centre, not a POI, so the whole list is
                            // stored under that rounded point.
                            SPUtil.encode("AddressLocSearchLatLng" + nf.format(latLng.latitude) + "," + nf.format(latLng.longitude), cache);
                            //刷新adapter
                            takeLocAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (result.getInfocode().equals("10004")) {
                            ShowToast.showTextShortToast(TakeLocationActivity.this, result.getInfo());
                        }
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mLoadingDialog.dismiss();
                });
    }

    /**
     * Wires list taps: the tapped entry's name, area, coordinates as strings and adcode go back to
     * the caller, then the activity closes.
     */
    private void initRecycleView() {
        takeLocAdapter = new TakeLocAdapter(this, mapCities, clickedPosition -> {
            Intent intent = new Intent();
            intent.putExtra("now_city", mapCities.get(clickedPosition).getName());
            intent.putExtra("now_city_area", mapCities.get(clickedPosition).getArea());
            intent.putExtra("longitude", String.valueOf(mapCities.get(clickedPosition).getLatLng().longitude));
            intent.putExtra("latitude", String.valueOf(mapCities.get(clickedPosition).getLatLng().latitude));
            intent.putExtra("areacode", String.valueOf(mapCities.get(clickedPosition).getCode()));
            // Uses PublishActivity's code, so the caller handles this the same way as a forwarded
            // search result.
            setResult(PublishActivity.RESULT_CODE_LOC, intent);
            finish();
        });
        BaseHelper.setLinearLayoutManagerVertical(TakeLocationActivity.this, takeloc_list, takeLocAdapter);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_takelocation;
    }

    /**
     * Binds views, shows the cached district or a placeholder, seeds the centre and runs the first
     * gated query. The AMap client is only configured here; no location is requested until the
     * refresh button starts one.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        takeloc_cancel_tv = (AppCompatImageView) findViewById(R.id.takeloc_cancel_tv);
        takeloc_search_rl = (RelativeLayout) findViewById(R.id.takeloc_search_rl);
        takeloc_cur_tv = (AppCompatTextView) findViewById(R.id.takeloc_cur_tv);
        takeloc_refresh_iv = (AppCompatImageView) findViewById(R.id.takeloc_refresh_iv);
        takeloc_list = (RecyclerView) findViewById(R.id.takeloc_list);
        instance = this;
        if (Global.NowCity == null) {
            takeloc_cur_tv.setText("当前定位");
        } else {
            takeloc_cur_tv.setText("" + Global.NowCity);
        }
        mLoadingDialog = ShowLoadingDialog.getLoading(TakeLocationActivity.this, getResources().getString(R.string.loading));
        if (NetworkUtils.isNetWorkAvailable(TakeLocationActivity.this)) {
            // Without a network the popup is never shown, though later paths still call dismiss on
            // it.
            mLoadingDialog.show();
        }
        LatLng defaultLatLng = Global.NowLatLng;
        if (defaultLatLng == null) {
            // With no earlier location in Global, the Beijing point gives the first query a
            // centre.
            defaultLatLng = Global.BeiJingLatLng;
        }
        center_latlng = new LatLng(defaultLatLng.latitude, defaultLatLng.longitude);

        try {
            mLocationClient = AmapPrivacyHelper.createLocationClient(TakeLocationActivity.this);
            mLocationClient.setLocationListener(locationListener);
            mLocationOption = new AMapLocationClientOption();
            // One location per startLocation call; each refresh tap requests a new one.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            mLocationClient.setLocationOption(mLocationOption);
        } catch (Exception e) {
            Log.e("TakeLocationActivity", "AMapLocationClient init failed", e);
            // A client that failed to build stays null; the refresh handler and lifecycle methods
            // check for null before using it.
            mLocationClient = null;
        }

        getMapKey();
        initRecycleView();

        //救治大字体问题
        if (Global.AppBigText) {
            TextView came_name = (TextView) findViewById(R.id.takeloc_cancel_tv_name);
            // Large-text mode enlarges the cancel label to 27dp and the search label and district
            // to 23dp.
            came_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            TextView search_name = (TextView) findViewById(R.id.search_icon_name);
            search_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            takeloc_cur_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        }
    }

    @Override
    public void initListener() {
        takeloc_cancel_tv.setOnClickListener(v -> {
            finish();
        });

        takeloc_search_rl.setOnClickListener(v -> {
            // Ignores taps within 1000 ms of the last one so only one search screen opens.
            if (QuickClickUtils.isFastDoubleClick(1000)) {
                return;
            }
            ArrayList<String> key = MapKeyGlobal.getMapKey(TakeLocationActivity.this);
            Intent intent = new Intent(TakeLocationActivity.this, TakeLocationSearchCityActivity.class);
            // The search screen receives the key list under "curkey" and is started with request
            // code 0, which onActivityResult does not check.
            intent.putExtra("curkey", key);
            startActivityForResult(intent, 0);
        });

        takeloc_refresh_iv.setOnClickListener(v -> {
            // A 3000 ms guard, longer than for search, since each tap can start a location and a
            // network query.
            if (QuickClickUtils.isFastDoubleClick(3000)) {
                return;
            }
            if (mapCities != null) {
                // Clears old entries first because getNowCityAddress appends.
                mapCities.clear();
                takeLocAdapter.notifyDataSetChanged();
            }
            final LocationManager gpsManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (gpsManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//判断GPS模块是否开启，如果没有则开启
                // With GPS on but no fine-location permission, a dialog offers the settings screen
                // instead of starting a location.
                if (ContextCompat.checkSelfPermission(TakeLocationActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (mLocationClient != null) {
                        mLocationClient.startLocation();//启动高德定位
                    }
                    // Also tells IndexFragment to refresh its own location.
                    IndexFragment.notifyRefreshLocationSafely();
                } else {
                    ComDialog dialog = new ComDialog(TakeLocationActivity.this,
                            getResources().getString(R.string.opend_systeam_location),
                            getResources().getString(R.string.opend_systeam_location_button),
                            () -> {
                                OpenNotificationUtil.toSetting(TakeLocationActivity.this);
                            }, () -> {
                        // Reads mDialog when clicked, by which time it holds the popup assigned
                        // just below.
                        mDialog.dismiss();
                    });
                    // Outside taps do not close the prompt; only its buttons do.
                    mDialog = new XPopup.Builder(TakeLocationActivity.this)
                            .dismissOnTouchOutside(Boolean.FALSE).asCustom(dialog);
                    mDialog.show();
                }
            } else {
                ComDialog dialog = new ComDialog(TakeLocationActivity.this,
                        getResources().getString(R.string.opend_systeam_location_server),
                        getResources().getString(R.string.opend_systeam_location_button),
                        () -> {
                            // With GPS off, the button opens the system location-source settings
                            // in a new task.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }, () -> {
                    mDialog.dismiss();
                });
                mDialog = new XPopup.Builder(TakeLocationActivity.this)
                        .dismissOnTouchOutside(Boolean.FALSE).asCustom(dialog);
                mDialog.show();
            }
        });
    }

    /**
     * Forwards a search-screen choice, renaming its now_lat, now_lng and now_code extras to the
     * latitude, longitude and areacode keys used for list taps, so the caller reads both the same
     * way.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CODE_LOCATION) {
            Intent intentLocation = new Intent(this, PublishActivity.class);
            intentLocation.putExtra("now_city", data.getStringExtra("now_city"));
            intentLocation.putExtra("now_city_area", data.getStringExtra("now_city_area"));
            intentLocation.putExtra("latitude", data.getStringExtra("now_lat"));
            intentLocation.putExtra("longitude", data.getStringExtra("now_lng"));
            intentLocation.putExtra("areacode", data.getStringExtra("now_code"));
            setResult(PublishActivity.RESULT_CODE_LOC, intentLocation);
            finish();
        }
    }
    /**
     * 防止AppKill之後再進入
     */
    @Override
    public void onResume() {
        super.onResume();
        // A null IS_HAD_CACHE means the Global state is gone; the app restarts at FirstActivity
        // without animation and this process is killed.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent_first = new Intent(this, FirstActivity.class);
            intent_first.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent_first);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the client only when finishing, so a pause while a settings screen is open keeps a
        // running location request alive.
        if (isFinishing() && mLocationClient != null) {
            mLocationClient.stopLocation();//停止高德定位
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so a newer instance set in its own initData is not cleared.
        if (instance == this) instance = null;
        if (mLocationClient != null) {
            // Releases the AMap client after any stop done in onPause.
            mLocationClient.onDestroy();
        }
    }
}
