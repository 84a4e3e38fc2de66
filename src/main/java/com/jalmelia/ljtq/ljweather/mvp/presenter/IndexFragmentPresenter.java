/*
 * Runs every network call of the index tabs and turns the answers into view calls, beans and chart
 * data on the main thread. Rx requests are kept through addSubscription; text requests go through
 * CommentHttp with a TextCallBack. View calls are guarded by a null test of mView, since a reply
 * may come after the view is gone. Three pieces of state link the calls. getAddress raises
 * addressPending, so a weather reply arriving meanwhile is held in weatherToCache and its warnings
 * wait until showAddress or addressFailed. The stored hourly block completes the glow AQI
 * whichever of the two replies arrives last. The glow bean lists are filled by the glow reply and
 * completed by the distance reply before the page is shown.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.jalmelia.ljtq.ljweather.DBfunction.IndexWeatherDBfunciton;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.DBdatabaseVersion;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.dbPojo.IndexWeatherData;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetAeIndexEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetDayForecastEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetHourForecastEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetSolarWindEntity;
import com.jalmelia.ljtq.ljweather.entity.CaiHongDataEntity;
import com.jalmelia.ljtq.ljweather.entity.KPBean;
import com.jalmelia.ljtq.ljweather.entity.StartValueEntity;
import com.jalmelia.ljtq.ljweather.entity.SunAllTimeEntity;
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3Entity;
import com.jalmelia.ljtq.ljweather.entity.WeatherXjIndexHourEntity;
import com.jalmelia.ljtq.ljweather.entity.WuSongDataEntity;
import com.jalmelia.ljtq.ljweather.entity.YunHaiDataEntity;
import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3Entity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.function.UserMessageFunction;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.model.IndexFragmentModel;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.IndexHttpClient;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.TideHourBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.service.GetCityListService;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.lxj.xpopup.core.BasePopupView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.xutils.common.Callback;

/**
 * Presenter of the index (tab 0): the weather page with its hour, day, cloud and tide data and the
 * sunset glow, morning glow, sea of clouds, rainbow, rime and aurora pages. Weather, pictures, tide
 * and address come as text through CommentHttp and are parsed by the view; the forecast pages come
 * through LJApi and are turned into the view beans here; aurora data comes through IndexHttpClient.
 */
public class IndexFragmentPresenter extends BasePresenter<IndexFragmentContract.View> implements IndexFragmentContract.Presenter {

    /**
     * Caiyun base path: each request appends a key drawn at random from MapKeyGlobal, "/", the
     * point as "lng,lat" and the endpoint file, e.g. key + "/116.4,39.9/weather.json".
     */
    private static final String CAIYUN = "https://api.caiyunapp.com/v2.5/";
    /**
     * Picture endpoint; it is also passed as the tag to HttpReasultCode.isReasultSuccessNew when a
     * reply's errorCode is judged.
     */
    private static final String PICTURE = "https://ljw.service.example/Picture/GetLocation";
    private static final String HUMIDITY = "https://ljw.service.example//Relative/GetByLocationLong";
    /**
     * Tide endpoint, asked with the port ids, TIDE_DAYS and TIDE_TOKEN.
     */
    private static final String TIDE = "https://singer.caiyunhub.com/v3/sea/tide/by_port";
    private static final String REGEO = "https://restapi.amap.com/v3/geocode/regeo";
    /**
     * XJ base path: RealtimeWeather, DayWeather and RealtimeAir are appended, and each of these
     * requests sends XJ_KEY as "key".
     */
    private static final String XJ = "https://authapi.service.example/XJWeatherData/";
    private static final String XJ_KEY = "YOUR_WEATHER_API_KEY";
    private static final String TIDE_TOKEN = "YOUR_TOKEN";
    /**
     * Sent as "key" with every AMap reverse-geocoding request.
     */
    private static final String AMAP_KEY = "YOUR_AMAP_WEB_API_KEY";
    /**
     * Seven days both ways: the tide hour list asks Caiyun for 7 * 24 = 168 hours and the port
     * request for 7 days.
     */
    private static final int TIDE_DAYS = 7;

    /**
     * Serves screen sizes, colours, strings, dialogs and activity starts; the key, network,
     * service and database checks use the inherited context instead.
     */
    private final IndexActivity mContext;
    private final IndexFragmentModel indexFragmentModel;
    /**
     * Days of the weather list: 15 for Caiyun, 10 for the other source, as in the fragment.
     */
    private final int day = Global.weatherType == 0 ? 15 : 10;
    /**
     * The hourly block of the last weather reply, starting at yesterday 00:00; the glow pages read
     * their AQI from it.
     */
    private JSONObject hourly;
    /**
     * Latest sunset-glow beans, replaced by each successful glow reply, the tab-label ones
     * included. The distance reply and setZhaoWanXiaoDataBeans write into whatever list is
     * current.
     */
    private ArrayList<WanXiaViewBean> wanXiaViewBeans = new ArrayList<>();
    /**
     * Morning-glow counterpart of wanXiaViewBeans, with the same replacement rule.
     */
    private ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans = new ArrayList<>();
    /**
     * Built by initDialog; loginDialogShow and vipDialogShow build them on first use.
     */
    private BasePopupView mLoginDialog;
    private BasePopupView mVipDialog;
    /**
     * Set once a daily activity popup is shown, which stops initDailyActivityDialog from showing
     * another for this presenter.
     */
    private BasePopupView mDailyActivityDialog;

    public IndexFragmentPresenter(IndexActivity context) {
        mContext = context;
        indexFragmentModel = new IndexFragmentModel();
    }

    /**
     * Moves a WGS-84 fix (GPS, network provider) onto the GCJ-02 grid the AMap coordinates use.
     * Points outside China are left as they are.
     */
    public static void wgs2GCJ(Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // A coarse longitude/latitude rectangle; a point outside it returns unchanged.
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return;
        }
        // Ellipsoid constants of the conversion: a is the semi-major axis in metres and ee the
        // squared eccentricity.
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        // Both offsets are functions of the point measured from longitude 105, latitude 35; they
        // come back in metres and are turned into degrees below.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Metres to degrees. Latitude goes through the meridian radius of curvature
        // a(1-ee)/(1-ee·sin²φ)^1.5; longitude goes through the prime-vertical radius
        // a/√(1-ee·sin²φ) times cos φ.
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        location.setLatitude(lat + dLat);
        location.setLongitude(lng + dLng);
    }

    /**
     * Latitude offset for x = lng - 105 and y = lat - 35: a quadratic term plus three sine sums,
     * each scaled by 2/3. Math.abs keeps the square root defined west of 105.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Longitude counterpart of transformLat with its own coefficients; both are called only from
     * wgs2GCJ.
     */
    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /*----------------------------------- 数据版本 -----------------------------------*/

    /**
     * Asks the server for the data versions; when the local city table is empty or older than
     * the server's area version, or the ephemeris is older, GetCityListService refreshes them.
     */
    public void initSQLVersion() {
        // The reply never reaches the view; it only decides whether the city-list service is
        // started.
        addSubscription(HttpClient.getInstance().service.initSQLVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // A non-zero ErrorCode, a missing result or a null context leaves the tables
                    // as they are.
                    if (entity.getErrorCode() == 0 && entity.getResult() != null && context != null) {
                        // Either version being ahead of the local one is enough; equal or older
                        // versions start nothing.
                        if (entity.getResult().getArea() > DBdatabaseVersion.getCityDatabaseVersion(context)
                                || entity.getResult().getEephemeris() > DBdatabaseVersion.getStartDatabaseVersion(context)) {
                            startCityListService();
                        }
                    }
                }, throwable -> {
                    Log.e(MyTag.TAG_P_ERROR, "initSQLVersion error :" + throwable);
                    // Without the versions the service still checks that the city table is complete.
                    startCityListService();
                }));
    }

    private void startCityListService() {
        // ContextCompat starts it as a foreground service on platform levels that require one, so
        // the service has to call startForeground itself soon after starting.
        if (context != null) {
            ContextCompat.startForegroundService(context, new Intent(context, GetCityListService.class));
        }
    }

    /*----------------------------------- 天气 -----------------------------------*/

    /**
     * Realtime, 15-day and hourly weather in one Caiyun request, starting yesterday 00:00. The
     * reply is cached per city (IndexWeatherData) and shown from the cache when the request fails.
     */
    @Override
    public void getWeatherData(double lng, double lat) {
        // The warnings follow the place shown: a chosen city's now, a located place's once its address is known.
        if (addressPending) {
            // getAddress is still running: showAddress calls WeatherPrediction once the place's
            // city code is set.
            predictionPending = true;
        } else if (mView != null) {
            mView.WeatherPrediction();
        }
        // Any source other than Caiyun takes the XJ path, which neither reads nor writes the
        // weather cache.
        if (Global.weatherType != 0) {
            getXjWeatherData(lng + "," + lat);
            return;
        }
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(context);
        // With no Caiyun key left or no network, the cached reply of the current city is shown at
        // once without a request.
        if (keys.isEmpty() || !NetworkUtils.isNetWorkAvailable(context)) {
            showCachedWeather();
            return;
        }
        // One key is drawn per request; this same key is the one deleted if the reply is a 429.
        final String key = keys.get(new Random().nextInt(keys.size()));
        Map<String, String> params = new HashMap<>();
        // With day 15: dailysteps is 15 and hourlysteps 360. begin is yesterday 00:00 as Unix
        // seconds, so index 0 of every hourly series is yesterday midnight.
        params.put("dailysteps", day + "");
        params.put("hourlysteps", day * 24 + "");
        params.put("begin", yesterdayMidnight().getTime() / 1000 + "");
        params.put("alert", "true");
        CommentHttp.getInstance().get(CAIYUN + key + "/" + lng + "," + lat + "/weather.json", params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                // With the view gone the reply is dropped and not cached.
                if (mView == null) {
                    return;
                }
                // Any status other than "ok" falls back to the cache. A good reply is filed before
                // it is shown, so a later failure can show it.
                if ("ok".equals(JSON.parseObject(result).getString("status"))) {
                    saveWeatherCache(result);
                    mView.weatherPageDataSuccess();
                    mView.weatherDataSet(result);
                } else {
                    showCachedWeather();
                }
            }

            @Override
            public void onFail(String error) {
                // A key over its quota (429) is dropped for today and the request repeated.
                if (error != null && error.contains("429")) {
                    MapKeyGlobal.CaiYunKeyDelete(context, key);
                    // The retry runs the whole method again, the warning step included. It stops
                    // when a reply is not a 429 or when getCaiYunKey comes back empty.
                    getWeatherData(lng, lat);
                } else {
                    showCachedWeather();
                }
            }
        });
    }

    /**
     * Local time: any moment of a day gives the previous day at 00:00:00.000 in the default time
     * zone.
     */
    static Date yesterdayMidnight() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The cache row's name: the city shown, "" before the address is known.
     */
    private String cacheName() {
        // Global.NowCity is not set in this class; whatever holds it when a reply is filed decides
        // the row.
        return Global.NowCity == null ? "" : Global.NowCity;
    }

    /** A reply that came before the place's address: filed once its city is known (showAddress). */
    private String weatherToCache;
    /**
     * True from getAddress until showAddress or addressFailed. While true, replies go to
     * weatherToCache and warnings wait in predictionPending.
     */
    private boolean addressPending;
    /** The weather of a place was asked for while its address was: its warnings are asked for with the address. */
    private boolean predictionPending;

    /**
     * One row per city name. Only the last held reply is kept, since each held reply overwrites
     * weatherToCache. A new row takes Global.NowCode; an existing row only gets new text and keeps
     * its code.
     */
    private void saveWeatherCache(String result) {
        if (addressPending || cacheName().isEmpty()) {
            weatherToCache = result;
            return;
        }
        IndexWeatherDBfunciton function = new IndexWeatherDBfunciton();
        IndexWeatherData data = function.selectIndexWeatherByName(cacheName());
        if (data == null) {
            data = new IndexWeatherData();
            data.setCityName(cacheName());
            data.setCode(Global.NowCode);
            data.setIndexDayTime(result);
            function.addIndexWeatherData(data);
        } else {
            data.setIndexDayTime(result);
            function.getIndexWeatherDataDao().update(data);
        }
    }

    private void showCachedWeather() {
        if (mView == null) {
            return;
        }
        // The cached text is shown exactly like a fresh reply, through weatherPageDataSuccess then
        // weatherDataSet; no row or no text shows the error page.
        IndexWeatherData data = new IndexWeatherDBfunciton().selectIndexWeatherByName(cacheName());
        if (data != null && data.getIndexDayTime() != null) {
            mView.weatherPageDataSuccess();
            mView.weatherDataSet(data.getIndexDayTime());
        } else {
            mView.weatherPageDataError();
        }
    }

    /**
     * XJ path: realtime first, then the AQI only after the realtime reply arrived. A failure shows
     * the error page, and no cached text is tried.
     */
    private void getXjWeatherData(String lonlat) {
        Map<String, String> params = new HashMap<>();
        params.put("lonlat", lonlat);
        params.put("key", XJ_KEY);
        CommentHttp.getInstance().get(XJ + "RealtimeWeather", params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.weatherDataSet(result);
                    getDataAqiXj(lonlat);
                }
            }

            @Override
            public void onFail(String error) {
                if (mView != null) {
                    mView.weatherPageDataError();
                }
            }
        });
    }

    @Override
    public void getWeatherDayData(String lonlat) {
        Map<String, String> params = new HashMap<>();
        params.put("lonlat", lonlat);
        params.put("days", day + "");
        params.put("key", XJ_KEY);
        CommentHttp.getInstance().get(XJ + "DayWeather", params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.weatherDayDataSet(result);
                }
            }
        });
    }

    /**
     * Hourly weather of the other source, from yesterday on.
     */
    @Override
    public void getWeatherHourData(String lonlat) {
        // The hour count is day * 24 (240 for 10 days), and the two empty arguments are sent as
        // they are. Failures are only logged.
        addSubscription(RetrofitUtil.getApi().weatherXjIndexHourUrl(lonlat, day * 24 + "", "", "", XJ_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView != null) {
                        // The first argument is null because this reply carries no Caiyun text;
                        // the point goes back with the entity.
                        mView.weatherHourDataSet(null, entity, lonlat);
                    }
                }, throwable -> Log.e(MyTag.TAG_P_ERROR, "getWeatherHourData error :" + throwable)));
    }

    /**
     * Caiyun hourly data read only for visibility and AQI of the hour list.
     */
    @Override
    public void getCYWeatherHourData(String lonlat) {
        // Without a key nothing is asked and the view gets nothing; unlike getWeatherData there is
        // no network test and no cache.
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(context);
        if (keys.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("hourlysteps", day * 24 + "");
        params.put("begin", yesterdayMidnight().getTime() / 1000 + "");
        // lonlat is put into the path as given, so it must already read "lng,lat" like the path
        // built in getWeatherData.
        CommentHttp.getInstance().get(CAIYUN + keys.get(new Random().nextInt(keys.size())) + "/" + lonlat + "/hourly.json", params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.SetCYWeatherHourData(result);
                }
            }
        });
    }

    @Override
    public void getDataAqiXj(String lonlat) {
        Map<String, String> params = new HashMap<>();
        params.put("lonlat", lonlat);
        params.put("key", XJ_KEY);
        CommentHttp.getInstance().get(XJ + "RealtimeAir", params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                // XJ replies mark success with status 0, unlike Caiyun's "ok". The AQI number is
                // turned into a quality text by IndexWeatherFunction.getAirQuality before the view
                // gets it.
                if (mView != null && object.getIntValue("status") == 0) {
                    int aqi = object.getJSONObject("result").getJSONObject("realtime").getIntValue("aqi");
                    mView.setDataAqiXj(IndexWeatherFunction.getAirQuality(aqi));
                }
            }
        });
    }

    /**
     * Relative humidity by pressure level for the cloud picture of the hour list.
     */
    @Override
    public void getHumeidityImgData(String lat, String lng) {
        Map<String, String> params = new HashMap<>();
        params.put("lon", lng);
        params.put("lat", lat);
        params.put("isY", "1");
        params.put("vf", lng + "," + lat);
        params.put("days", (day - 1) + "");
        CommentHttp.getInstance().get(HUMIDITY, params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.setHumeidityImgData(result);
                }
            }
        });
    }

    /**
     * Keeps the hourly block of the weather reply; the glow pages take the AQI around sunset and
     * sunrise from it.
     */
    public void setZhaoWanXiaoDataBeans(JSONObject hourly) {
        this.hourly = hourly;
        if (!wanXiaViewBeans.isEmpty()) {
            setAqiConditions(wanXiaViewBeans, true, hourly);
        }
        if (!zhaoXiaViewBeans.isEmpty()) {
            setAqiConditions(zhaoXiaViewBeans, false, hourly);
        }
    }

    /*----------------------------------- 地址 -----------------------------------*/

    /**
     * AMap reverse geocoding of the located point; the result is kept per rounded point
     * ("AddressLocLatlngMsg"), so a nearby fix needs no request.
     */
    @Override
    public void getAddress(LatLng pt) {
        // Set first, so a weather reply that lands during the lookup is held and its warnings
        // wait.
        addressPending = true;
        // Rounding pattern with Global.AddressReserved decimals: with 3 it is "#.###", so
        // 39.904211 becomes "39.904". DecimalFormat rounds half-even, and fixes that round alike
        // share one cached address.
        String pattern = "#.";
        for (int i = 0; i < Global.AddressReserved; i++) {
            pattern = pattern + "#";
        }
        DecimalFormat format = new DecimalFormat(pattern);
        // Latitude and longitude are joined without a separator, e.g. 39.904 and 116.407 give the
        // suffix "39.904116.407".
        final String cacheKey = "AddressLocLatlngMsg" + format.format(pt.latitude) + format.format(pt.longitude);
        String cached = SPUtil.decodeString(cacheKey);
        // A usable entry has the four ";" parts written below; anything shorter goes to AMap.
        if (cached.split(";").length >= 4) {
            String[] address = cached.split(";");
            // A cached hit has no formatted address or street, and passes the city as both city
            // and district.
            showAddress(address[0], "", address[1], address[1], "");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("location", pt.longitude + "," + pt.latitude);
        params.put("key", AMAP_KEY);
        CommentHttp.getInstance().get(REGEO, params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                // AMap marks success with status 1; any other reply counts as a failed lookup.
                if (object.getIntValue("status") != 1) {
                    addressFailed();
                    return;
                }
                JSONObject regeocode = object.getJSONObject("regeocode");
                JSONObject component = regeocode.getJSONObject("addressComponent");
                // adcode becomes Global.NowCode and PredictionCityCode in showAddress.
                String adcode = component.getString("adcode");
                String city = component.getString("city");
                String district = component.getString("district");
                String province = component.getString("province");
                String street = component.getJSONObject("streetNumber") == null ? "" : component.getJSONObject("streetNumber").getString("street");
                if (city == null || city.equals("[]") || city.isEmpty()) {
                    // Municipalities have no city level: the province names the city.
                    city = province;
                }
                // Stored as adcode;city;0;province; the read side above uses only the first two
                // parts.
                SPUtil.encode(cacheKey, adcode + ";" + city + ";0;" + province);
                showAddress(adcode, regeocode.getString("formatted_address"), city, district, street);
            }

            @Override
            public void onFail(String error) {
                // super.onFail logs the error before the pending state is dropped.
                super.onFail(error);
                addressFailed();
            }
        });
    }

    /**
     * Ends the pending state without a city: the held reply is discarded rather than filed, and
     * the deferred warnings are not asked for.
     */
    private void addressFailed() {
        addressPending = false;
        predictionPending = false;
        weatherToCache = null;
    }

    private void showAddress(String adcode, String address, String city, String district, String street) {
        // Cleared before the held reply is filed below, otherwise saveWeatherCache would hold it
        // again.
        addressPending = false;
        // The adcode serves both as the cache code and as the warning city code; Global.NowCity,
        // which names the cache row, is not set here.
        Global.NowCode = adcode;
        Global.PredictionCityCode = adcode;
        Global.LocationCity = city;
        if (mView != null) {
            mView.getAddress(address, city, district, street);
            // Warnings deferred by getWeatherData are asked for now that the city code is known.
            if (predictionPending) {
                mView.WeatherPrediction();
            }
        }
        predictionPending = false;
        String pending = weatherToCache;
        weatherToCache = null;
        if (pending != null) {
            saveWeatherCache(pending); // kept again if the address named no city
        }
    }

    /*----------------------------------- 头部 -----------------------------------*/

    @Override
    public void getStartValue(LatLng locationPoint) {
        String lat = locationPoint.latitude + "";
        String lng = locationPoint.longitude + "";
        // The point is sent as lat, lng and "lng,lat". Only the pr of the first data item reaches
        // the view; an empty list or an error code sends nothing.
        addSubscription(RetrofitUtil.getApi().getStartValue(lat, lng, lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView != null && entity.getErrorCode() == 0 && !entity.getResult().getData().isEmpty()) {
                        mView.getStartValue(entity.getResult().getData().get(0).getPr());
                    }
                }, throwable -> Log.e(MyTag.TAG_P_ERROR, "getStartValue error :" + throwable)));
    }

    /**
     * Fills the tab labels of the glow, cloud-sea, rainbow and rime pages with today's values
     * without drawing the pages.
     */
    @Override
    public void getTabPrText(String lat, String lng) {
        // All five run in parallel with showPage false. A thrown error then stays silent, but a
        // reply with a non-zero ErrorCode or too little data still shows that page's error image.
        requestWanXia(lat, lng, false);
        requestZhaoXia(lat, lng, false);
        requestYunHai(lat, lng, false);
        requestCaiHong(lat, lng, false);
        requestWuSong(lat, lng, false);
    }

    /*----------------------------------- 晚霞 / 朝霞 -----------------------------------*/

    @Override
    public void getWanXiaData3(String lat, String lng) {
        requestWanXia(lat, lng, true);
    }

    @Override
    public void getZhaoXiaData3(String lat, String lng) {
        requestZhaoXia(lat, lng, true);
    }

    /**
     * The API takes longitude first, then latitude and the point as "lng,lat". Fewer than three
     * days counts as an error, which keeps index 0 valid below. This page uses error image index 0
     * and tab index 1. The morning glow uses 1 and 2, the sea of clouds 2 and 3, rime 3 and 5, and
     * the rainbow 4 and 4; tide uses error index 5 and aurora 7.
     */
    private void requestWanXia(String lat, String lng, boolean showPage) {
        addSubscription(RetrofitUtil.getApi().getWanXiaData3(lng, lat, lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView == null) {
                        return;
                    }
                    if (entity.getErrorCode() != 0 || entity.getResult() == null || entity.getResult().getData().size() < 3) {
                        mView.setErrorImageVisibility(View.VISIBLE, 0);
                        return;
                    }
                    // Replaced before AQI and distances are filled in, so both write into this new
                    // list.
                    wanXiaViewBeans = buildWanXiaBeans(entity);
                    setAqiConditions(wanXiaViewBeans, true, hourly);
                    mView.getTabPrText(wanXiaViewBeans.get(0).getPrMaxMin(), 1);
                    if (showPage) {
                        mView.setErrorImageVisibility(View.GONE, 0);
                        // Only the full page asks for distances and the picture. The page itself
                        // is shown by the distance callback, whether that succeeds or not.
                        getWanXiaData3Distance(lat, lng);
                        getWaPianData(lat, lng, 0, "wanxia");
                    }
                }, throwable -> {
                    Log.e(MyTag.TAG_P_ERROR, "getWanXiaData3 error :" + throwable);
                    if (mView != null && showPage) {
                        mView.setErrorImageVisibility(View.VISIBLE, 0);
                    }
                }));
    }

    /**
     * Same flow as requestWanXia with sunrise AQI, error image index 1 and tab index 2.
     */
    private void requestZhaoXia(String lat, String lng, boolean showPage) {
        addSubscription(RetrofitUtil.getApi().getZhaoXiaData3(lng, lat, lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView == null) {
                        return;
                    }
                    if (entity.getErrorCode() != 0 || entity.getResult() == null || entity.getResult().getData().size() < 3) {
                        mView.setErrorImageVisibility(View.VISIBLE, 1);
                        return;
                    }
                    zhaoXiaViewBeans = buildZhaoXiaBeans(entity);
                    setAqiConditions(zhaoXiaViewBeans, false, hourly);
                    mView.getTabPrText(zhaoXiaViewBeans.get(0).getPrMaxMin(), 2);
                    if (showPage) {
                        mView.setErrorImageVisibility(View.GONE, 1);
                        getZhaoXiaData3Distance(lat, lng);
                        getWaPianData(lat, lng, 0, "zhaoxia");
                    }
                }, throwable -> {
                    Log.e(MyTag.TAG_P_ERROR, "getZhaoXiaData3 error :" + throwable);
                    if (mView != null && showPage) {
                        mView.setErrorImageVisibility(View.VISIBLE, 1);
                    }
                }));
    }

    /**
     * -99 marks a missing value. A maximum probability of 2 or less counts as no glow: range,
     * quality, time window and progress then read "无" or 0.
     */
    static ArrayList<WanXiaViewBean> buildWanXiaBeans(WanXiaData3Entity entity) {
        ArrayList<WanXiaViewBean> beans = new ArrayList<>();
        // Update time with its "T" replaced by a space, "" when missing; the same text goes to
        // every day.
        String update = entity.getResult().getUpdateTime() == null ? "" : entity.getResult().getUpdateTime().replace("T", " ");
        for (WanXiaData3Entity.Result.Data data : entity.getResult().getData()) {
            WanXiaViewBean bean = new WanXiaViewBean();
            // Example: maxpr 60, minpr 20, maxqu 3, minqu 1, qu 2 give "20-60%", quality "1-3" and
            // progress values pr and 2. With maxpr 2 the text fields read "无" and the progress
            // values 0, though prMax and quPr keep their numbers.
            int[] pr = glowValues(data.getMaxpr(), data.getMinpr(), data.getMaxqu(), data.getMinqu(), data.getQu());
            bean.setPrMax(pr[0]);
            bean.setPrMaxMin(pr[0] > 2 ? pr[1] + "-" + pr[0] + "%" : "无");
            bean.setQuPr(pr[4]);
            // A quality maximum of 0, also when the pair was -99, reads "无" even when the
            // probability is high.
            bean.setQu(pr[0] > 2 && pr[2] != 0 ? pr[3] + "-" + pr[2] : "无");
            boolean window = pr[0] > 2 && data.getStartTime() != null && !data.getStartTime().equals("null");
            // Characters 11 to 16 of an ISO date-time such as "...T18:45:00" are "18:45". The
            // literal text "null" is treated like a missing start time.
            bean.setStartTime(window ? data.getStartTime().substring(11, 16) : "无");
            bean.setFinishTime(window ? data.getEndTime().substring(11, 16) : "无");
            bean.setProgressPr(pr[0] > 2 ? data.getPr() : 0);
            bean.setProgressQu(pr[0] > 2 ? pr[4] : 0);
            // A null condition list becomes an empty one, so setAqiConditions has a list to add
            // the haze condition to.
            bean.setListConditions(data.getListCondition() == null ? new ArrayList<>() : data.getListCondition());
            bean.setDataUpdate(update);
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Same rules as buildWanXiaBeans for the morning glow; only the bean type and its
     * setDateUpdate name differ.
     */
    static ArrayList<ZhaoXiaViewBean> buildZhaoXiaBeans(ZhaoXiaData3Entity entity) {
        ArrayList<ZhaoXiaViewBean> beans = new ArrayList<>();
        String update = entity.getResult().getUpdateTime() == null ? "" : entity.getResult().getUpdateTime().replace("T", " ");
        for (ZhaoXiaData3Entity.Result.Data data : entity.getResult().getData()) {
            ZhaoXiaViewBean bean = new ZhaoXiaViewBean();
            int[] pr = glowValues(data.getMaxpr(), data.getMinpr(), data.getMaxqu(), data.getMinqu(), data.getQu());
            bean.setPrMax(pr[0]);
            bean.setPrMaxMin(pr[0] > 2 ? pr[1] + "-" + pr[0] + "%" : "无");
            bean.setQuPr(pr[4]);
            bean.setQu(pr[0] > 2 && pr[2] != 0 ? pr[3] + "-" + pr[2] : "无");
            boolean window = pr[0] > 2 && data.getStartTime() != null && !data.getStartTime().equals("null");
            bean.setStartTime(window ? data.getStartTime().substring(11, 16) : "无");
            bean.setFinishTime(window ? data.getEndTime().substring(11, 16) : "无");
            bean.setProgressPr(pr[0] > 2 ? data.getPr() : 0);
            bean.setProgressQu(pr[0] > 2 ? pr[4] : 0);
            bean.setListConditions(data.getListCondition() == null ? new ArrayList<>() : data.getListCondition());
            bean.setDateUpdate(update);
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Returns {maxPr, minPr, maxQu, minQu, quPr} with the -99 markers turned into 0.
     */
    private static int[] glowValues(int maxPr, int minPr, int maxQu, int minQu, int qu) {
        // Each pair is zeroed together: maxPr 40 with minPr -99 gives 0 and 0, so a half-missing
        // range never shows. qu is zeroed alone.
        if (maxPr == -99 || minPr == -99) {
            maxPr = 0;
            minPr = 0;
        }
        if (maxQu == -99 || minQu == -99) {
            maxQu = 0;
            minQu = 0;
        }
        return new int[]{maxPr, minPr, maxQu, minQu, qu == -99 ? 0 : qu};
    }

    /**
     * AQI around sunset (sunrise for the morning glow) of days 1-3 of the hourly block; an upper
     * AQI of 100 or more adds the haze condition.
     */
    static void setAqiConditions(ArrayList<?> beans, boolean sunset, JSONObject hourly) {
        // beans must hold WanXiaViewBean when sunset is true and ZhaoXiaViewBean otherwise, or the
        // casts fail. The three TimeGlobal times go with beans 0, 1 and 2, so only the first three
        // beans get an AQI.
        String[] times = sunset ? new String[]{com.jalmelia.ljtq.ljweather.Global.TimeGlobal.SunSet, com.jalmelia.ljtq.ljweather.Global.TimeGlobal.SunSetT, com.jalmelia.ljtq.ljweather.Global.TimeGlobal.SunSetDT}
                : new String[]{com.jalmelia.ljtq.ljweather.Global.TimeGlobal.SunRise, com.jalmelia.ljtq.ljweather.Global.TimeGlobal.SunRiseT, com.jalmelia.ljtq.ljweather.Global.TimeGlobal.SunRiseDT};
        for (int i = 0; i < beans.size() && i < 3; i++) {
            // The hourly day is i + 1 because the hourly block starts yesterday.
            String aqi = getAqiValue(times[i], i + 1, hourly);
            ArrayList<String> conditions;
            if (sunset) {
                WanXiaViewBean bean = (WanXiaViewBean) beans.get(i);
                bean.setAQIMaxMin(aqi);
                conditions = bean.getListConditions();
            } else {
                ZhaoXiaViewBean bean = (ZhaoXiaViewBean) beans.get(i);
                bean.setAQIMaxMin(aqi);
                conditions = bean.getListConditions();
            }
            // Skipped for "无" and when the condition is already there, so repeated calls add it
            // once.
            if (conditions != null && !aqi.equals("无") && !conditions.contains("雾霾过大")) {
                String[] range = aqi.split("-");
                // The last part is the upper bound or the single value: "85-120" gives 120, which
                // adds the condition at the front of the list; "70" adds nothing.
                if (Integer.parseInt(range[range.length - 1]) >= 100) {
                    conditions.add(0, "雾霾过大");
                }
            }
        }
    }

    /**
     * AQI of the hour of time and the hours either side, as "min-max", one value, or "无".
     */
    private static String getAqiValue(String time, int dayIndex, JSONObject hourly) {
        // time must carry the hour at characters 11-12. Shorter or null times, and a missing
        // hourly block, read "无".
        if (hourly == null || time == null || time.length() < 13) {
            return "无";
        }
        JSONArray aqiArray = hourly.getJSONObject("air_quality").getJSONArray("aqi");
        // Index from yesterday 00:00: dayIndex 1 (today) with hour 18 gives 24 + 18 = 42, so
        // samples 41, 42 and 43 are read.
        int position = dayIndex * 24 + Integer.parseInt(time.substring(11, 13));
        // Both neighbours must exist, so the first and last samples of the series never serve as
        // centre.
        if (position < 1 || position + 1 >= aqiArray.size()) {
            return "无";
        }
        int max = 0;
        int min = Integer.MAX_VALUE;
        for (int p = position - 1; p <= position + 1; p++) {
            int value = aqiArray.getJSONObject(p).getJSONObject("value").getIntValue("chn");
            max = Math.max(max, value);
            min = Math.min(min, value);
        }
        // All three at 0 means no data. Example: 80, 95 and 110 give "80-110"; 70, 70 and 70 give
        // "70".
        if (max == 0) {
            return "无";
        }
        return max == min ? "" + max : min + "-" + max;
    }

    @Override
    public void getWanXiaData3Distance(String lat, String lng) {
        // Asked with pr "50" and distance "300000", the 300 km that distanceText names when
        // nothing is found. Distances fill the current beans by day index as far as both lists
        // reach; a null item gives ">300km".
        addSubscription(RetrofitUtil.getApi().getWanXiaData3Distance(lng, lat, "50", "300000", lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getErrorCode() == 0 && entity.getResult() != null) {
                        for (int i = 0; i < entity.getResult().getData().size() && i < wanXiaViewBeans.size(); i++) {
                            WanXiaData3DistanceEntity.Result.Data data = entity.getResult().getData().get(i);
                            wanXiaViewBeans.get(i).setDistance(distanceText(data == null ? -1 : data.getDistance()));
                        }
                    }
                    // The page is shown on success and on failure, so a failed distance request
                    // only leaves the distances unset.
                    showWanXia();
                }, throwable -> {
                    Log.e(MyTag.TAG_P_ERROR, "getWanXiaData3Distance error :" + throwable);
                    showWanXia();
                }));
    }

    @Override
    public void getZhaoXiaData3Distance(String lat, String lng) {
        // Morning-glow twin of getWanXiaData3Distance, filling zhaoXiaViewBeans.
        addSubscription(RetrofitUtil.getApi().getZhaoXiaData3Distance(lng, lat, "50", "300000", lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getErrorCode() == 0 && entity.getResult() != null) {
                        for (int i = 0; i < entity.getResult().getData().size() && i < zhaoXiaViewBeans.size(); i++) {
                            ZhaoXiaData3DistanceEntity.Result.Data data = entity.getResult().getData().get(i);
                            zhaoXiaViewBeans.get(i).setDistance(distanceText(data == null ? -1 : data.getDistance()));
                        }
                    }
                    showZhaoXia();
                }, throwable -> {
                    Log.e(MyTag.TAG_P_ERROR, "getZhaoXiaData3Distance error :" + throwable);
                    showZhaoXia();
                }));
    }

    /**
     * Metres to "12.3km"; no place within 300 km shows ">300km".
     */
    static String distanceText(long metres) {
        // Example: 12345 gives "12.3km" and 800 gives "0.8km". Only the -1 of a null item is
        // negative here.
        return metres < 0 ? ">300km" : new DecimalFormat("0.0").format(metres / 1000.0) + "km";
    }

    private void showWanXia() {
        if (mView != null) {
            mView.setWanXiaDataView(wanXiaViewBeans, 0);
        }
    }

    private void showZhaoXia() {
        if (mView != null) {
            mView.setZhaoXiaDataView(zhaoXiaViewBeans, 0);
        }
    }

    /*----------------------------------- 云海 / 彩虹 / 雾凇 -----------------------------------*/

    @Override
    public void getYunHaiData(String lat, String lng) {
        requestYunHai(lat, lng, true);
    }

    @Override
    public void getCaiHongData(String lat, String lng) {
        requestCaiHong(lat, lng, true);
    }

    @Override
    public void getWuSongData(String lat, String lng) {
        requestWuSong(lat, lng, true);
    }

    private void requestYunHai(String lat, String lng, boolean showPage) {
        // difference is sent as "0.9" and vf as "lng,lat".
        addSubscription(RetrofitUtil.getApi().getYunHaiData(lng, lat, "0.9", lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView == null) {
                        return;
                    }
                    if (entity.getErrorCode() != 0 || entity.getResult() == null || entity.getResult().getData().isEmpty()) {
                        mView.setErrorImageVisibility(View.VISIBLE, 2);
                        return;
                    }
                    ArrayList<YunHaiViewBean> beans = buildYunHaiBeans(entity);
                    // today is the first day's hour of highest probability, chosen by
                    // buildYunHaiBeans. Examples: minimum 10 and peak 40 give "10-40%"; both 40
                    // give "40%"; a peak of 0 gives "无".
                    YunHaiViewBean.YunHaiData today = beans.get(0).getYunHaiData();
                    if (today.getPr() == 0) {
                        mView.getTabPrText("无", 3);
                    } else if (beans.get(0).getMinPr() != today.getPr()) {
                        mView.getTabPrText(beans.get(0).getMinPr() + "-" + today.getPr() + "%", 3);
                    } else {
                        mView.getTabPrText(today.getPr() + "%", 3);
                    }
                    if (showPage) {
                        mView.setErrorImageVisibility(View.GONE, 2);
                        mView.setYunHaiData(beans);
                        // The wide picture (which 1) goes with this page.
                        getWaPianData(lat, lng, 1, "yunhai");
                    }
                }, throwable -> {
                    Log.e(MyTag.TAG_P_ERROR, "getYunHaiData error :" + throwable);
                    if (mView != null && showPage) {
                        mView.setErrorImageVisibility(View.VISIBLE, 2);
                    }
                }));
    }

    /**
     * One bean per day: the hourly probabilities, the runs of cloud-top heights where the
     * probability is 10 or more (one chart line each), the halo levels, and the hour of the
     * highest probability (the middle one when several hours share it).
     */
    static ArrayList<YunHaiViewBean> buildYunHaiBeans(YunHaiDataEntity entity) {
        ArrayList<YunHaiViewBean> beans = new ArrayList<>();
        String update = entity.getResult().getUpdateTime() == null ? "" : entity.getResult().getUpdateTime().replace("T", " ");
        List<YunHaiDataEntity.Result.Day> days = entity.getResult().getData();
        for (int i = 0; i < days.size(); i++) {
            YunHaiViewBean bean = new YunHaiViewBean();
            ArrayList<YunHaiViewBean.YunHaiData> hours = new ArrayList<>();
            ArrayList<YunHaiViewBean.YunHaiPr> lines = new ArrayList<>();
            ArrayList<Integer> line = new ArrayList<>();
            ArrayList<Integer> blPrs = new ArrayList<>();
            ArrayList<Integer> prs = new ArrayList<>();
            int start = 0;
            List<YunHaiDataEntity.Result.Day.Hour> data = days.get(i).getData();
            for (int j = 0; j < data.size(); j++) {
                // -99 counts as 0, and a 0 probability also zeroes the hour's cloud height.
                int pr = data.get(j).getYhPr() == -99 ? 0 : data.get(j).getYhPr();
                int blPr = data.get(j).getBlPr();
                int height = pr == 0 ? 0 : data.get(j).getCcHeight();
                // Halo levels 1 and 2 count as a halo; the raw level is kept in blPrs.
                boolean hasBl = blPr == 1 || blPr == 2;
                blPrs.add(blPr);
                prs.add(pr);
                // An hour with a height and a probability of 10 or more extends the current run;
                // the run starts at the first such hour.
                if (height != 0 && pr >= 10) {
                    if (line.isEmpty()) {
                        start = j;
                    }
                    line.add(height);
                }
                // A run closes at the first hour that fails the test, or at the last hour after
                // that hour was added. Example: (pr, height) 5/0, 20/1200, 30/1300, 8/900 give one
                // run [1200, 1300] with x = i * 24 + 1.
                if ((height == 0 || pr < 10 || j == data.size() - 1) && !line.isEmpty()) {
                    YunHaiViewBean.YunHaiPr run = new YunHaiViewBean.YunHaiPr();
                    // A copy is stored because line is cleared and reused for the next run.
                    run.setValues(new ArrayList<>(line));
                    run.setX(i * 24 + start);
                    lines.add(run);
                    line.clear();
                }
                hours.add(new YunHaiViewBean.YunHaiData(pr, data.get(j).getTime(), height, hasBl));
                // The bean's halo flag needs a halo in an hour whose probability is over 30.
                if (pr > 30 && hasBl) {
                    bean.setHasbl(true);
                }
            }
            bean.setBlPrs(blPrs);
            bean.setPrs(lines);
            // setCcHeght receives the hourly probabilities, prs.
            bean.setCcHeght(prs);
            int max = 0;
            // min starts from the first hour; it is 0 when the day has no hours.
            int min = hours.isEmpty() ? 0 : hours.get(0).getPr();
            for (YunHaiViewBean.YunHaiData hour : hours) {
                max = Math.max(max, hour.getPr());
                min = Math.min(min, hour.getPr());
            }
            ArrayList<YunHaiViewBean.YunHaiData> maxList = new ArrayList<>();
            for (YunHaiViewBean.YunHaiData hour : hours) {
                if (hour.getPr() == max) {
                    maxList.add(hour);
                }
            }
            // The middle hour of those sharing the peak: three give the second, two give the later
            // one. The same hour's height becomes maxHeight.
            bean.setYunHaiData(maxList.get(maxList.size() / 2));
            bean.setMinPr(min);
            bean.setMaxHeight(maxList.get(maxList.size() / 2).getLineHeight());
            bean.setMinHeight(0);
            // The day's altitudeMax, as text.
            bean.setHeightLine("" + days.get(i).getAltitudeMax());
            bean.setDateUpdate(update);
            beans.add(bean);
        }
        return beans;
    }

    /**
     * One bean per day: the hourly probabilities (-99, missing, as 0) and the highest with its time.
     */
    static ArrayList<CaiHongViewBean> buildCaiHongBeans(CaiHongDataEntity entity) {
        ArrayList<CaiHongViewBean> beans = new ArrayList<>();
        String update = updateText(entity.getResult().getUpdateTime());
        for (CaiHongDataEntity.Result.Day dayBean : entity.getResult().getData()) {
            CaiHongViewBean bean = new CaiHongViewBean();
            ArrayList<Integer> prs = new ArrayList<>();
            ArrayList<String> times = new ArrayList<>();
            for (CaiHongDataEntity.Result.Day.Hour hour : dayBean.getData()) {
                prs.add(hour.getPr() == -99 ? 0 : hour.getPr());
                // Characters 11-16 of each hour's time give "HH:mm".
                times.add(hour.getTime().substring(11, 16));
            }
            // Example: probabilities 0, 20, 35, 35, 35, 10 peak at indexes 2, 3 and 4. maxIndex
            // returns 3, so the bean holds 35 and that hour's time.
            int index = maxIndex(prs);
            bean.setMax(index < 0 ? new CaiHongViewBean.MaxPrTime(0, "无") : new CaiHongViewBean.MaxPrTime(prs.get(index), times.get(index)));
            bean.setPrs(prs);
            bean.setDateUpdate(update);
            beans.add(bean);
        }
        return beans;
    }

    private void requestCaiHong(String lat, String lng, boolean showPage) {
        // No picture is asked for here; getRbWaPianData fetches it in the size of its view.
        addSubscription(RetrofitUtil.getApi().getCaiHongData(lng, lat, "0.9", lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView == null) {
                        return;
                    }
                    if (entity.getErrorCode() != 0 || entity.getResult() == null || entity.getResult().getData().isEmpty()) {
                        mView.setErrorImageVisibility(View.VISIBLE, 4);
                        return;
                    }
                    ArrayList<CaiHongViewBean> beans = buildCaiHongBeans(entity);
                    int pr = beans.get(0).getMax().getPr();
                    // The label shows only the first day's peak, "无" when it is 0.
                    mView.getTabPrText(pr == 0 ? "无" : pr + "%", 4);
                    if (showPage) {
                        mView.setErrorImageVisibility(View.GONE, 4);
                        mView.setCaiHongData(beans);
                    }
                }, throwable -> {
                    Log.e(MyTag.TAG_P_ERROR, "getCaiHongData error :" + throwable);
                    if (mView != null && showPage) {
                        mView.setErrorImageVisibility(View.VISIBLE, 4);
                    }
                }));
    }

    private void requestWuSong(String lat, String lng, boolean showPage) {
        // Rime uses error index 3 but tab index 5; its beans are built inline with the same rules
        // as buildCaiHongBeans.
        addSubscription(RetrofitUtil.getApi().getWuSongData(lng, lat, "0.9", lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView == null) {
                        return;
                    }
                    if (entity.getErrorCode() != 0 || entity.getResult() == null || entity.getResult().getData().isEmpty()) {
                        mView.setErrorImageVisibility(View.VISIBLE, 3);
                        return;
                    }
                    ArrayList<WuSongViewBean> beans = new ArrayList<>();
                    String update = updateText(entity.getResult().getUpdateTime());
                    for (WuSongDataEntity.Result.Day dayBean : entity.getResult().getData()) {
                        WuSongViewBean bean = new WuSongViewBean();
                        ArrayList<Integer> prs = new ArrayList<>();
                        ArrayList<String> times = new ArrayList<>();
                        for (WuSongDataEntity.Result.Day.Hour hour : dayBean.getData()) {
                            prs.add(hour.getPr() == -99 ? 0 : hour.getPr());
                            times.add(hour.getTime().substring(11, 16));
                        }
                        int index = maxIndex(prs);
                        bean.setMax(index < 0 ? new WuSongViewBean.MaxPrTime(0, "无") : new WuSongViewBean.MaxPrTime(prs.get(index), times.get(index)));
                        bean.setPrs(prs);
                        bean.setDateUpdate(update);
                        beans.add(bean);
                    }
                    int pr = beans.get(0).getMax().getPr();
                    mView.getTabPrText(pr == 0 ? "无" : pr + "%", 5);
                    if (showPage) {
                        mView.setErrorImageVisibility(View.GONE, 3);
                        mView.setWuSongData(beans);
                        // Wide picture, as for the sea of clouds.
                        getWaPianData(lat, lng, 1, "wusong");
                    }
                }, throwable -> {
                    Log.e(MyTag.TAG_P_ERROR, "getWuSongData error :" + throwable);
                    if (mView != null && showPage) {
                        mView.setErrorImageVisibility(View.VISIBLE, 3);
                    }
                }));
    }

    /**
     * Shared update-time text: "T" replaced by a space, "" for null.
     */
    static String updateText(String time) {
        return time == null ? "" : time.replace("T", " ");
    }

    /**
     * Index of the highest value (the middle one of several equal highs), -1 when all are 0.
     */
    static int maxIndex(List<Integer> values) {
        // max starts at 0, so an empty list or one with no positive value returns -1.
        int max = 0;
        for (int value : values) {
            max = Math.max(max, value);
        }
        if (max == 0) {
            return -1;
        }
        ArrayList<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == max) {
                indexes.add(i);
            }
        }
        // Example: highs at indexes 1 and 5 give indexes.get(1), the later one; highs at 2, 3 and
        // 4 give 3.
        return indexes.get(indexes.size() / 2);
    }

    /*----------------------------------- 瓦片图 -----------------------------------*/

    /**
     * Map tiles of a forecast picture. which 0 asks for the small square pictures of the glow
     * pages, 1 for the wide ones (height half the width); the view draws them by "from".
     */
    @Override
    public void getWaPianData(String lat, String lng, int which, String from) {
        int width;
        int height;
        if (which == 0) {
            // Two squares side by side: if the screen is 1080 px and dp2px gives 96 for 32 dp,
            // each is (1080 - 96) / 2 = 492 px square.
            width = (ScreenWidthHeight.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 8 * 4)) / 2;
            height = width;
        } else {
            // One wide picture: with dp2px giving 60 for 20 dp, a 1080 px screen gives 1020 x 510.
            width = ScreenWidthHeight.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, 10 * 2);
            height = width / 2;
        }
        requestPicture(lat, lng, width + "", height + "", result -> {
            if (mView != null) {
                // which and from come back unchanged with the reply.
                mView.setWaPianData(result, which, from);
            }
        });
    }

    /**
     * The rainbow picture, in the size of its image view.
     */
    @Override
    public void getRbWaPianData(String lat, String lng, String width, String height) {
        requestPicture(lat, lng, width, height, result -> {
            if (mView != null) {
                mView.setRbWaPianData(result);
            }
        });
    }

    /**
     * Lets getWaPianData and getRbWaPianData share requestPicture while sending the reply to
     * different view methods.
     */
    private interface PictureResult {
        void onPicture(String result);
    }

    /**
     * zoom is fixed at "0.75". Only a reply whose errorCode HttpReasultCode accepts reaches
     * pictureResult; a rejected code, or a failed request that TextCallBack logs, gives the caller
     * nothing.
     */
    private void requestPicture(String lat, String lng, String width, String height, PictureResult pictureResult) {
        Map<String, String> params = new HashMap<>();
        params.put("lon", lng);
        params.put("lat", lat);
        params.put("width", width);
        params.put("height", height);
        params.put("zoom", "0.75");
        CommentHttp.getInstance().get(PICTURE, params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                if (HttpReasultCode.isReasultSuccessNew(mContext, JSON.parseObject(result).getIntValue("errorCode"), PICTURE)) {
                    pictureResult.onPicture(result);
                }
            }
        });
    }

    /*----------------------------------- 潮汐 -----------------------------------*/

    /**
     * Hourly weather of the next seven days for the tide hour list, then the tide of the port.
     */
    public void getTideHourData(String lonlat, Date date, City city) {
        // Without a Caiyun key the hour list is skipped and only the tide is asked for. Otherwise
        // the tide request starts after the hourly one has ended, so the hour list reaches the
        // view first.
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(context);
        if (keys.isEmpty()) {
            getPortData(city.getCode(), date);
            return;
        }
        // Today 00:00, unlike the weather requests that start yesterday. The milliseconds are left
        // in, but the division by 1000 drops them, so begin is a whole second.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Map<String, String> params = new HashMap<>();
        params.put("hourlysteps", TIDE_DAYS * 24 + "");
        params.put("begin", calendar.getTimeInMillis() / 1000 + "");
        CommentHttp.getInstance().get(CAIYUN + keys.get(new Random().nextInt(keys.size())) + "/" + lonlat + "/hourly.json", params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                if (mView != null && "ok".equals(object.getString("status"))) {
                    // The 168 hours go to the view only for an "ok" status; the tide is asked for
                    // either way.
                    mView.setTideLinearDate(buildTideHourBeans(object.getJSONObject("result").getJSONObject("hourly")));
                }
                getPortData(city.getCode(), date);
            }

            @Override
            public void onFail(String error) {
                getPortData(city.getCode(), date);
            }
        });
    }

    /**
     * Every hourly series is read at the same index as skycon, so each must be at least as long.
     */
    private ArrayList<TideHourBean> buildTideHourBeans(JSONObject hourly) {
        ArrayList<TideHourBean> beans = new ArrayList<>();
        JSONArray skycon = hourly.getJSONArray("skycon");
        for (int i = 0; i < skycon.size(); i++) {
            TideHourBean bean = new TideHourBean();
            String sky = skycon.getJSONObject(i).getString("value");
            // Hour labels count from today 00:00: i = 27 gives "03".
            bean.setTimeNumber((i % 24 < 10 ? "0" : "") + i % 24);
            bean.setWeatherIcon(IndexWeatherFunction.getWeatherSmallIcon(sky));
            bean.setWeatherName(IndexWeatherFunction.getWeatherName(sky));
            bean.setTemp((int) Math.round(hourly.getJSONArray("temperature").getJSONObject(i).getDoubleValue("value")));
            JSONObject wind = hourly.getJSONArray("wind").getJSONObject(i);
            // Wind speed is turned into a level by getWindSpeed, with "级" appended.
            bean.setSpeed(IndexWeatherFunction.getWindSpeed(wind.getDoubleValue("speed")) + "级");
            bean.setDirectionIcon(IndexWeatherFunction.getWindImgDirect(wind.getDoubleValue("direction")));
            // Humidity is a fraction: 0.634 gives "63%", truncated.
            bean.setHumidity((int) (hourly.getJSONArray("humidity").getJSONObject(i).getDoubleValue("value") * 100) + "%");
            // Pressure is read as an int and divided by 100: 101325 gives "1013hPa".
            bean.setPressure(hourly.getJSONArray("pressure").getJSONObject(i).getIntValue("value") / 100 + "hPa");
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Tide of a port for seven days from today: the hourly heights of all days, the high and low
     * waters (x in hours from today 00:00), and today's curve with its high and low waters put
     * in between the hours.
     */
    @Override
    public void getPortData(String regionId, Date date) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", regionId);
        params.put("days", TIDE_DAYS + "");
        params.put("token", TIDE_TOKEN);
        CommentHttp.getInstance().get(TIDE, params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                if (mView == null) {
                    return;
                }
                JSONArray tide = object.getJSONArray("tide");
                // A missing or empty tide list shows the tide error image, index 5.
                if (tide == null || tide.isEmpty()) {
                    mView.setErrorImageVisibility(View.VISIBLE, 5);
                    return;
                }
                List<Entry> all = new ArrayList<>();
                List<Entry> points = new ArrayList<>();
                List<Entry> today = new ArrayList<>();
                List<Entry> todayPoints = new ArrayList<>();
                for (int i = 0; i < tide.size(); i++) {
                    JSONObject oneDay = tide.getJSONObject(i);
                    JSONArray heights = oneDay.getJSONArray("tide");
                    for (int j = 0; j < heights.size(); j++) {
                        // x is hours from today 00:00: day i, hour j is i * 24 + j. Today's values
                        // also go to a list of their own.
                        Entry entry = new Entry(i * 24 + j, Float.parseFloat(String.valueOf(heights.get(j))));
                        all.add(entry);
                        if (i == 0) {
                            today.add(entry);
                        }
                    }
                    JSONArray eventTime = oneDay.getJSONArray("event_time");
                    JSONArray eventTide = oneDay.getJSONArray("event_tide");
                    if (eventTime == null || eventTide == null) {
                        continue;
                    }
                    for (int k = 0; k < Math.min(eventTime.size(), eventTide.size()); k++) {
                        // Event times are joined to the day's date with two spaces before parsing;
                        // an unreadable time is skipped.
                        Date time = TimeUtil.stringToDate1(oneDay.getString("date") + "  " + eventTime.getString(k));
                        if (time == null) {
                            continue;
                        }
                        // Fractional hour: an event at 14:30 has x 14.5 on its day and 48 + 14.5 =
                        // 62.5 two days on.
                        float hour = (float) (time.getHours() + time.getMinutes() / 60.0);
                        points.add(new Entry(i * 24 + hour, eventTide.getIntValue(k)));
                        if (i == 0) {
                            todayPoints.add(new Entry(hour, eventTide.getIntValue(k)));
                        }
                    }
                }
                mView.setErrorImageVisibility(View.GONE, 5);
                // The current-tide readout needs a full 24 hours of today.
                if (today.size() >= 24) {
                    mView.setNowTideTime(today);
                }
                List<Entry> todayCurve = new ArrayList<>(today);
                if (!todayCurve.isEmpty()) {
                    Entry last = todayCurve.get(todayCurve.size() - 1);
                    // An extra point one hour past today's last value and 10 higher is appended
                    // after the hourly values.
                    todayCurve.add(new Entry(last.getX() + 1, last.getY() + 10));
                }
                for (int k = 0; k < todayPoints.size(); k++) {
                    Entry point = todayPoints.get(k);
                    // Each high or low water goes right after the hour it follows; + k counts the
                    // events already inserted, and Math.min clamps to the end. Example: events at
                    // 3.2 and 9.8 land at indexes 4 and 11, after x 3 and x 9. This relies on
                    // today starting at hour 0 with one value per hour and on events in time
                    // order.
                    todayCurve.add(Math.min(todayCurve.size(), (int) point.getX() + 1 + k), point);
                }
                mView.setTideHeightView(todayPoints, todayCurve);
                // date and the raw tide array are handed on unchanged.
                mView.setTideHeightData(all, points, date, tide);
            }

            @Override
            public void onFail(String error) {
                if (mView != null) {
                    mView.setErrorImageVisibility(View.VISIBLE, 5);
                }
            }
        });
    }

    /*----------------------------------- 极光 -----------------------------------*/

    /**
     * Aurora page: Kp at the point, hourly and daily Kp forecast, AE index, solar wind and the
     * space weather summary.
     */
    @Override
    public void getJGData(double lng, double lat) {
        // Six requests run in parallel: five here and the space weather summary. A failure of any
        // of the five shows error image 7; only the location reply hides it again.
        IndexHttpClient client = IndexHttpClient.getInstance();
        addSubscription(client.service.getAuroraGetByLocation(lng, lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView != null && entity.getErrorCode() == 0) {
                        mView.setErrorImageVisibility(View.GONE, 7);
                        mView.setAuroraGetByLocation(entity.getResult().getKp());
                    }
                }, this::auroraError));
        addSubscription(client.service.getAuroraGetHourForecast()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView != null && entity.getErrorCode() == 0) {
                        mView.setAuroraGetHourForecast(entity.getResult());
                        ArrayList<AuroraGetHourForecastEntity.ResultBean.ValuesBean> data = entity.getResult().getData();
                        if (data != null && !data.isEmpty()) {
                            // Kp of the last hour of the first entry not later than the current
                            // hour. With hours 0, 3, 6, 9 and 12 at 10 o'clock, the value for 9 is
                            // picked; it stays 0 when every hour is later.
                            double[] kp = data.get(0).getKp();
                            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                            int[] hours = data.get(0).getHour();
                            float last = 0;
                            for (int i = 0; i < kp.length && i < hours.length; i++) {
                                if (hours[i] <= hour) {
                                    last = (float) kp[i];
                                }
                            }
                            mView.setKpValue(last);
                        }
                    }
                }, this::auroraError));
        addSubscription(client.service.getAuroraGetDayForecast()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView != null && entity.getErrorCode() == 0) {
                        mView.setAuroraGetDayForecast(entity.getResult());
                    }
                }, this::auroraError));
        addSubscription(client.service.getAuroraGetAeIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView != null && entity.getErrorCode() == 0) {
                        mView.setAuroraGetAeIndex(entity.getResult());
                    }
                }, this::auroraError));
        addSubscription(client.service.getAuroraGetSolarWind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView != null && entity.getErrorCode() == 0) {
                        mView.setAuroraGetSolarWind(entity.getResult());
                    }
                }, this::auroraError));
        getAuroraGetSpaceWeather();
    }

    private void auroraError(Throwable throwable) {
        // Shared failure handler of the five aurora requests; the space weather request only logs.
        Log.e(MyTag.TAG_P_ERROR, "aurora error :" + throwable);
        if (mView != null) {
            mView.setErrorImageVisibility(View.VISIBLE, 7);
        }
    }

    @Override
    public void getAuroraGetSpaceWeather() {
        // A failure here is only logged and leaves the error image as it is.
        addSubscription(IndexHttpClient.getInstance().service.getSpaceWeather()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView != null && entity.getErrorCode() == 0) {
                        mView.setAuroraGetSpaceWeather(entity.getResult());
                    }
                }, throwable -> Log.e(MyTag.TAG_P_ERROR, "getSpaceWeather error :" + throwable)));
    }

    /**
     * Highest and lowest Kp of each forecast day.
     */
    @Override
    public ArrayList<KPBean> getKPMaxMin(AuroraGetHourForecastEntity.ResultBean result) {
        // An entry without Kp values is skipped, so the list can be shorter than the data.
        // Example: 1.3, 2.7 and 4.0 give KPBean(4.0, 1.3).
        ArrayList<KPBean> list = new ArrayList<>();
        if (result.getData() == null) {
            return list;
        }
        for (AuroraGetHourForecastEntity.ResultBean.ValuesBean bean : result.getData()) {
            double[] kp = bean.getKp();
            if (kp == null || kp.length == 0) {
                continue;
            }
            double max = kp[0];
            double min = kp[0];
            for (double value : kp) {
                max = Math.max(max, value);
                min = Math.min(min, value);
            }
            list.add(new KPBean(max, min));
        }
        return list;
    }

    /**
     * Bar colour of a Kp value, in the bands the page uses (up to 2, 3, 4, 5, above 5).
     */
    private int kpColor(double kp) {
        int color;
        // Upper bounds are inclusive: 2.0 is bar1, 2.33 bar2, 5.0 bar4 and 5.33 bar5.
        if (kp <= 2.0) {
            color = R.color.jg_bar1;
        } else if (kp <= 3.0) {
            color = R.color.jg_bar2;
        } else if (kp <= 4.0) {
            color = R.color.jg_bar3;
        } else if (kp <= 5.0) {
            color = R.color.jg_bar4;
        } else {
            color = R.color.jg_bar5;
        }
        return ContextCompat.getColor(mContext, color);
    }

    /**
     * Hourly Kp forecast: one bar per forecast hour, days after each other.
     */
    @Override
    public BarData getJGBarData1(CombinedChart combinedChart, ArrayList<AuroraGetHourForecastEntity.ResultBean.ValuesBean> data, long startTime) {
        List<BarEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // x runs on across days: with eight values a day, day one fills 0-7 and day two 8-15.
        // Colours are added in the same order.
        int x = 0;
        for (AuroraGetHourForecastEntity.ResultBean.ValuesBean bean : data) {
            for (double kp : bean.getKp()) {
                entries.add(new BarEntry(x++, (float) kp));
                colors.add(kpColor(kp));
            }
        }
        return barData(entries, colors, "Kp");
    }

    /**
     * Daily forecast: the three values of each day side by side.
     */
    @Override
    public BarData getJGBarData2(CombinedChart combinedChart, ArrayList<AuroraGetDayForecastEntity.ResultBean.ValuesBean> data, long startTime) {
        BarData barData = new BarData();
        int[] colors = {R.color.jg_bar1, R.color.jg_bar3, R.color.jg_bar5};
        for (int set = 0; set < 3; set++) {
            List<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                AuroraGetDayForecastEntity.ResultBean.ValuesBean bean = data.get(i);
                int value = set == 0 ? bean.getLk() : set == 1 ? bean.getPa() : bean.getRf();
                // Three bars per day at i - 0.3, i and i + 0.3; with width 0.25 they do not
                // overlap. Example for day 2: 1.7, 2.0 and 2.3.
                entries.add(new BarEntry(i + (set - 1) * 0.3f, value));
            }
            BarDataSet dataSet = new BarDataSet(entries, "" + set);
            dataSet.setColor(ContextCompat.getColor(mContext, colors[set]));
            dataSet.setDrawValues(false);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            barData.addDataSet(dataSet);
        }
        barData.setBarWidth(0.25f);
        return barData;
    }

    private BarData barData(List<BarEntry> entries, List<Integer> colors, String label) {
        BarData barData = new BarData();
        BarDataSet dataSet = new BarDataSet(entries, label);
        // One colour per bar, in the order of entries.
        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            colorArray[i] = colors.get(i);
        }
        dataSet.setColors(colorArray);
        dataSet.setDrawValues(false);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        barData.addDataSet(dataSet);
        // Bars take 0.6 of each one-unit x step.
        barData.setBarWidth(0.6f);
        return barData;
    }

    /**
     * AE index line of the AE chart.
     */
    @Override
    public LineData getJGBarData3(LineChart chart, AuroraGetAeIndexEntity.ResultBean.ValuesBean values, long startTime) {
        LineData lineData = new LineData();
        // x is the sample index, which minuteAxis reads as minutes from startTime.
        lineData.addDataSet(lineSet(values.getAe(), "AE", R.color.white));
        return lineData;
    }

    /**
     * AU and AL lines of the second AE chart.
     */
    @Override
    public LineData getJGBarData4(LineChart chart, AuroraGetAeIndexEntity.ResultBean.ValuesBean values, long startTime) {
        LineData lineData = new LineData();
        lineData.addDataSet(lineSet(values.getAu(), "AU", R.color.jg_bar5));
        lineData.addDataSet(lineSet(values.getAl(), "AL", R.color.jg_bar1));
        return lineData;
    }

    /**
     * Solar wind density.
     */
    @Override
    public LineData getJGBarData5(LineChart chart, ArrayList<AuroraGetSolarWindEntity.ResultBean.ValuesBean> data, long startTime) {
        float[] values = new float[data.size()];
        for (int i = 0; i < data.size(); i++) {
            values[i] = data.get(i).getDensity();
        }
        LineData lineData = new LineData();
        lineData.addDataSet(lineSet(values, "density", R.color.jg_bar2));
        return lineData;
    }

    /**
     * Solar wind speed.
     */
    @Override
    public LineData getJGBarData6(LineChart chart, ArrayList<AuroraGetSolarWindEntity.ResultBean.ValuesBean> data, long startTime) {
        float[] values = new float[data.size()];
        for (int i = 0; i < data.size(); i++) {
            values[i] = data.get(i).getSpeed();
        }
        LineData lineData = new LineData();
        lineData.addDataSet(lineSet(values, "speed", R.color.jg_bar4));
        return lineData;
    }

    private LineDataSet lineSet(float[] values, String label, int color) {
        List<Entry> entries = new ArrayList<>();
        // A null array gives an empty set rather than no set.
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                entries.add(new Entry(i, values[i]));
            }
        }
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(ContextCompat.getColor(mContext, color));
        dataSet.setLineWidth(1.5f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * Hour labels of the hourly forecast ("HH", one per bar).
     */
    @Override
    public void setJGAxisXBottom1(CombinedChart chart, CombinedData data, ArrayList<AuroraGetHourForecastEntity.ResultBean.ValuesBean> values) {
        final ArrayList<String> labels = new ArrayList<>();
        for (AuroraGetHourForecastEntity.ResultBean.ValuesBean bean : values) {
            for (int hour : bean.getHour()) {
                // Labels are built in the same nested order as getJGBarData1, so label i belongs
                // to bar i as long as the hour and Kp arrays have equal lengths.
                labels.add((hour < 10 ? "0" : "") + hour);
            }
        }
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        // Half a unit of margin on each side keeps the first and last bars whole.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(labels.size() - 0.5f);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values are rounded to the nearest label; anything off the ends shows nothing.
                int index = Math.round(value);
                return index >= 0 && index < labels.size() ? labels.get(index) : "";
            }
        });
    }

    /**
     * Date labels of the daily forecast, one day per group of bars from startTime.
     */
    @Override
    public void setJGAxisXBottom2(CombinedChart chart, CombinedData data, ArrayList<AuroraGetDayForecastEntity.ResultBean.ValuesBean> values, long startTime) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(values.size() - 0.5f);
        xAxis.setGranularity(1f);
        // Step of one day: value 2 shows startTime plus two days as "MM/dd", and the side bars at
        // ±0.3 round to their day.
        xAxis.setValueFormatter(timeFormatter(startTime, 24 * 60, "MM/dd"));
    }

    @Override
    public void setJGAxisXBottom3(LineChart chart, AuroraGetAeIndexEntity.ResultBean.ValuesBean values, long startTime) {
        minuteAxis(chart, startTime);
    }

    @Override
    public void setJGAxisXBottom4(LineChart chart, AuroraGetAeIndexEntity.ResultBean.ValuesBean values, long startTime) {
        minuteAxis(chart, startTime);
    }

    @Override
    public void setJGAxisXBottom5(LineChart chart, ArrayList<AuroraGetSolarWindEntity.ResultBean.ValuesBean> values, long startTime) {
        minuteAxis(chart, startTime);
    }

    @Override
    public void setJGAxisXBottom6(LineChart chart, ArrayList<AuroraGetSolarWindEntity.ResultBean.ValuesBean> values, long startTime) {
        minuteAxis(chart, startTime);
    }

    /**
     * One sample a minute from startTime, labelled "HH:mm".
     */
    private void minuteAxis(LineChart chart, long startTime) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setLabelCount(5);
        // Step of one minute: value 90 shows startTime plus 90 minutes as "HH:mm".
        xAxis.setValueFormatter(timeFormatter(startTime, 1, "HH:mm"));
    }

    private IAxisValueFormatter timeFormatter(long startTime, int stepMinutes, String pattern) {
        // The format uses the device's default locale and time zone.
        final SimpleDateFormat format = new SimpleDateFormat(pattern);
        return new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Math.round gives the sample number; multiplying by 60000L turns the offset into
                // milliseconds in long arithmetic.
                return format.format(new Date(startTime + Math.round(value) * stepMinutes * 60000L));
            }
        };
    }

    @Override
    public void setJGAxisYLeft1(CombinedChart chart) {
        // Kp axis fixed from 0 to 9, with the right axis hidden.
        leftAxis(chart.getAxisLeft(), 0f, 9f);
        chart.getAxisRight().setEnabled(false);
    }

    @Override
    public void setJGAxisYLeft2(CombinedChart chart) {
        // Daily forecast axis fixed from 0 to 100.
        leftAxis(chart.getAxisLeft(), 0f, 100f);
        chart.getAxisRight().setEnabled(false);
    }

    @Override
    public void setJGAxisYLeft3(LineChart chart) {
        lineLeftAxis(chart);
    }

    @Override
    public void setJGAxisYLeft4(LineChart chart) {
        lineLeftAxis(chart);
    }

    @Override
    public void setJGAxisYLeft5(LineChart chart) {
        lineLeftAxis(chart);
    }

    @Override
    public void setJGAxisYLeft6(LineChart chart) {
        lineLeftAxis(chart);
    }

    /**
     * No fixed range here, so the line charts scale to their data.
     */
    private void lineLeftAxis(LineChart chart) {
        YAxis axis = chart.getAxisLeft();
        axis.setTextColor(Color.WHITE);
        axis.setGridColor(ContextCompat.getColor(mContext, R.color.app_cardview_nodata_style));
        chart.getAxisRight().setEnabled(false);
    }

    private void leftAxis(YAxis axis, float min, float max) {
        axis.setAxisMinimum(min);
        axis.setAxisMaximum(max);
        axis.setTextColor(Color.WHITE);
        axis.setGridColor(ContextCompat.getColor(mContext, R.color.app_cardview_nodata_style));
    }

    /*----------------------------------- 日月时间线 -----------------------------------*/

    /**
     * The sun, moon and light phases of yesterday, today and tomorrow for the day strip; each
     * point carries its colour and a fixed index.
     */
    @Override
    public void setDayMapLineDate(SunAllTimeRangeGet today, SunAllTimeRangeGet yesterday, SunAllTimeRangeGet tomorrow,
                                  MoonTimeReasult todayMoon, MoonTimeReasult yesterdayMoon, MoonTimeReasult tomorrowMoon) {
        ArrayList<SunAllTimeEntity> sunList = new ArrayList<>();
        ArrayList<SunAllTimeEntity> moonList = new ArrayList<>();
        ArrayList<SunAllTimeEntity> lightList = new ArrayList<>();
        // Days are added as yesterday, today, tomorrow, each with its events in the fixed order
        // below.
        SunAllTimeRangeGet[] suns = {yesterday, today, tomorrow};
        MoonTimeReasult[] moons = {yesterdayMoon, todayMoon, tomorrowMoon};
        for (int i = 0; i < 3; i++) {
            SunAllTimeRangeGet sun = suns[i];
            // The last argument is the point's fixed index: sun times use 1-3, 6 and 8-11, moon
            // times 0 and 12, and light times 3-5 and 7-9. No sun argument may be null, since its
            // phases are read directly.
            addTime(sunList, sun.getDawn().getStart(), R.color.transparent, 1);
            addTime(sunList, sun.getNauticalTwilight_am().getStart(), R.color.day_sun, 2);
            addTime(sunList, sun.getBlueHour_am().getStart(), R.color.day_nauticalTwilight, 3);
            addTime(sunList, sun.getSunrise().getStart(), R.color.day_bluehour, 6);
            addTime(sunList, sun.getSunset().getStart(), R.color.day_light, 8);
            addTime(sunList, sun.getBlueHour_pm().getEnd(), R.color.day_bluehour, 9);
            addTime(sunList, sun.getNauticalTwilight_pm().getEnd(), R.color.day_nauticalTwilight, 10);
            addTime(sunList, sun.getDusk().getStart(), R.color.day_sun, 11);
            addTime(moonList, moons[i].getMoonTime_Set(), R.color.day_moon, 0);
            addTime(moonList, moons[i].getMoonTime_rise(), R.color.transparent, 12);
            addTime(lightList, sun.getBlueHour_am().getStart(), R.color.transparent, 3);
            addTime(lightList, sun.getGoldenHour_am().getStart(), R.color.day_blue, 4);
            addTime(lightList, sun.getGoldenHour_am().getEnd(), R.color.day_gold, 5);
            addTime(lightList, sun.getGoldenHour_pm().getStart(), R.color.white, 7);
            addTime(lightList, sun.getBlueHour_pm().getStart(), R.color.day_gold, 8);
            addTime(lightList, sun.getNauticalTwilight_pm().getStart(), R.color.day_blue, 9);
        }
        if (mView != null) {
            mView.setDayMapLineDate(sunList, moonList, lightList);
        }
    }

    private void addTime(ArrayList<SunAllTimeEntity> list, Date time, int color, int type) {
        // A null time is skipped, so for example a missing moonrise only shortens the list.
        if (time != null) {
            list.add(new SunAllTimeEntity(time, ContextCompat.getColor(mContext, color), type));
        }
    }

    /*----------------------------------- 对话框与会员 -----------------------------------*/

    @Override
    public void initDialog() {
        // Rebuilds both dialogs on every call.
        mLoginDialog = ShowLoadingDialog.getComDialog(mContext, mContext.getString(R.string.login_content), mContext.getString(R.string.login_okbutton));
        mVipDialog = ShowLoadingDialog.getComDialog(mContext, mContext.getString(R.string.vip_content), mContext.getString(R.string.vip_okbutton));
    }

    @Override
    public void loginDialogShow() {
        // Built on first use if initDialog was never called.
        if (mLoginDialog == null) {
            initDialog();
        }
        mLoginDialog.show();
    }

    @Override
    public void vipDialogShow() {
        if (mVipDialog == null) {
            initDialog();
        }
        mVipDialog.show();
    }

    /**
     * Members area, where a non-VIP user can subscribe.
     */
    @Override
    public void startVipActivity() {
        // The title extra carries the members_center string.
        Intent intent = new Intent(mContext, MemberActivity.class);
        intent.putExtra("title", mContext.getString(R.string.members_center));
        mContext.startActivity(intent);
    }

    /**
     * The daily activity popup of the index: the first alert activity of Global.DailyActivities;
     * lifelong VIPs do not see activities hidden from them.
     */
    @Override
    public void initDailyActivityDialog() {
        // Nothing happens without activities, or once this presenter has shown a popup.
        if (Global.DailyActivities == null || Global.DailyActivities.getAlert() == null || mDailyActivityDialog != null) {
            return;
        }
        for (com.jalmelia.ljtq.ljweather.pojo.DailyActivityListBean.DailyActivity activity : Global.DailyActivities.getAlert()) {
            // LifeLongShow 0 hides an activity from lifelong VIPs; anyone else sees the first
            // non-null activity.
            if (activity != null && !(activity.getLifeLongShow() == 0 && GlobalUser.isLongVip)) {
                mDailyActivityDialog = new com.lxj.xpopup.XPopup.Builder(mContext)
                        .asCustom(new com.jalmelia.ljtq.ljweather.dialog.DailyActivityDialog(mContext, activity));
                mDailyActivityDialog.show();
                return;
            }
        }
    }

    /**
     * Deploy notice: when the service is down (IsDeploy 1) the stop dialog is shown.
     */
    @Override
    public void initServiceUpDataDialog() {
        // Sends Global.UserToken as it stands, without a stored-token fallback, and 1 as the
        // second argument.
        addSubscription(indexFragmentModel.initServiceUpDataDialog(Global.UserToken, 1)
                .subscribe(entity -> {
                    // The deploy globals are updated on every reply, whether or not the dialog is
                    // shown.
                    Global.IsDeploy = entity.getIsDeploy();
                    Global.DeployURL = entity.getUrl();
                    Global.DeployWidth = (int) com.jalmelia.ljtq.ljweather.utils.SystemUtil.safeConvert(entity.getWidth());
                    Global.DeployHeight = (int) com.jalmelia.ljtq.ljweather.utils.SystemUtil.safeConvert(entity.getHeight());
                    if (Global.IsDeploy == 1) {
                        // Neither the back key nor a touch outside closes the stop dialog.
                        new com.lxj.xpopup.XPopup.Builder(mContext).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                .asCustom(new com.jalmelia.ljtq.ljweather.dialog.ServiceStopDialog(mContext, Global.DeployURL, Global.DeployWidth, Global.DeployHeight)).show();
                    }
                }, throwable -> Log.e(MyTag.TAG_P_ERROR, "initServiceUpDataDialog error :" + throwable)));
    }

    /**
     * Endless breathing of the sun and moon circles: the two animation sets start each other.
     */
    @Override
    public void animationBreathe(FrameLayout frameLayout) {
        final AnimationSet breathe1 = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.day_circle_breathe1);
        final AnimationSet breathe2 = (AnimationSet) AnimationUtils.loadAnimation(mContext, R.anim.day_circle_breathe2);
        // Each set's listener starts the other when it ends, so the two alternate until
        // stopAnimationBreathe.
        breathe1.setAnimationListener(new EndListener(frameLayout, breathe2));
        breathe2.setAnimationListener(new EndListener(frameLayout, breathe1));
        frameLayout.startAnimation(breathe1);
    }

    public void stopAnimationBreathe(FrameLayout frameLayout) {
        Animation animation = frameLayout.getAnimation();
        if (animation != null) {
            // The listener is removed before clearing, so the end of the running set cannot start
            // the other one.
            animation.setAnimationListener(null);
        }
        frameLayout.clearAnimation();
    }

    /**
     * Holds the frame and the set to play next; the two listeners point at each other's sets,
     * which forms the loop.
     */
    private static class EndListener implements Animation.AnimationListener {
        private final FrameLayout frameLayout;
        private final Animation next;

        EndListener(FrameLayout frameLayout, Animation next) {
            this.frameLayout = frameLayout;
            this.next = next;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            frameLayout.startAnimation(next);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The sunset and sunrise glow drawings of the header have no data of their own; the view
     * draws them from the sun times.
     */
    @Override
    public void getSunSetGlowDraw() {
        // No request is made; the plain and the Cache methods end in the same view call.
        getSunSetGlowDrawCache();
    }

    @Override
    public void getMorningGlowDraw() {
        getMorningGlowDrawCache();
    }

    @Override
    public void getSunSetGlowDrawCache() {
        if (mView != null) {
            mView.setSunSetGlowDraw();
        }
    }

    @Override
    public void getMorningGlowDrawCache() {
        if (mView != null) {
            mView.setMorningGlowDraw();
        }
    }

    /**
     * Restores the saved login of a user who is not logged in, as the other screens do.
     */
    @Override
    public void checkLoginState() {
        // Only a user not yet logged in is restored; Global.UserToken must not be null here.
        if (!Global.isLogin) {
            // An empty token or the text "null" counts as missing and is read again from the saved
            // "UserUserToken".
            if (Global.UserToken.length() <= 0 || Global.UserToken.equals("null")) {
                Global.UserToken = SPUtil.decodeString("UserUserToken");
            }
            // A login is restored only with a usable token, Global.allowLocalUser set and a saved
            // user UID. isLogin is set before the user message is fetched.
            if (Global.UserToken.length() > 0 && !Global.UserToken.equals("null") && Global.allowLocalUser) {
                String userUID = SPutilsReadGet.getUserMsg(context);
                if (!userUID.equals("")) {
                    Global.isLogin = true;
                    new UserMessageFunction().getUserMessage(context, userUID);
                }
            }
        }
    }

    /**
     * Text callback whose cancel and finish are not needed; failures are logged.
     */
    private abstract static class TextCallBack implements CommentHttp.HttpCallBack {
        @Override
        public void onFail(String error) {
            Log.e(MyTag.TAG_P_ERROR, "IndexFragmentPresenter request error :" + error);
        }

        @Override
        public void onCancel(Callback.CancelledException cex) {
        }

        @Override
        public void onFinish() {
        }
    }
}
