/*
 * Loads the forecasts of five landscape pages for one point and numbers them 0 to 4 for the error
 * image. Each forecast comes from RetrofitUtil on the io scheduler, is observed on the main thread
 * and turned into view beans by the static helpers of IndexFragmentPresenter. The two glow pages
 * keep their beans in fields, because two later results change them: the distance request, and the
 * Caiyun hourly data from getWeatherHourData. The beans and the hourly data can arrive in either
 * order, and whichever comes second calls setAqiConditions with both. Pictures and hourly data go
 * through CommentHttp, and only successful responses reach the view.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.WuSongDataEntity;
import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.SpecialLandscapeContract;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeForecastDetailActivity;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Special landscape pages of a travel point (morning and evening glow, sea of clouds, rime,
 * rainbow): the same forecasts as the index pages, built into the same view beans. The hourly
 * weather is kept only for the AQI of the glow pages; pictures come as text for the view.
 */
public class SpecialLandscapePresenter extends BasePresenter<SpecialLandscapeContract.View> implements SpecialLandscapeContract.Presenter {
    private static final String CAIYUN = "https://api.caiyunapp.com/v2.5/";
    private static final String PICTURE = "https://ljw.service.example/Picture/GetLocation";
    private final LandscapeForecastDetailActivity mContext;
    /**
     * Forecast length in days, fixed when the presenter is built: 15 when Global.weatherType is 0,
     * otherwise 10. It sets the Caiyun hourly steps, 15 × 24 = 360 or 10 × 24 = 240.
     */
    private final int day = Global.weatherType == 0 ? 15 : 10;
    /**
     * Null until the Caiyun response is parsed; the glow builders pass it to setAqiConditions as
     * it is.
     */
    private JSONObject hourly;
    /**
     * Starts empty so the isEmpty checks in getWeatherHourData skip pages not loaded yet. Each
     * load replaces the list rather than adding to it.
     */
    private ArrayList<WanXiaViewBean> wanXiaViewBeans = new ArrayList<>();
    private ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans = new ArrayList<>();

    public SpecialLandscapePresenter(LandscapeForecastDetailActivity context) {
        mContext = context;
    }

    /**
     * Caiyun hourly data from yesterday 00:00; glow pages already shown get their AQI from it.
     */
    public void getWeatherHourData(String lonlat) {
        // With no key configured, no request is made and hourly stays null.
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(mContext);
        if (keys.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("hourlysteps", day * 24 + "");
        // Caiyun takes the start as seconds, so the millisecond time is divided by 1000.
        params.put("begin", IndexFragmentPresenter.yesterdayMidnight().getTime() / 1000 + "");
        get(CAIYUN + keys.get(new Random().nextInt(keys.size())) + "/" + lonlat + "/hourly.json", params, result -> {
            hourly = JSON.parseObject(result).getJSONObject("result").getJSONObject("hourly");
            // A non-empty list means that glow forecast finished first, so its AQI is filled now
            // and the page redrawn. Otherwise the glow handler reads hourly when its own data
            // comes.
            if (!wanXiaViewBeans.isEmpty()) {
                IndexFragmentPresenter.setAqiConditions(wanXiaViewBeans, true, hourly);
                showWanXia();
            }
            if (!zhaoXiaViewBeans.isEmpty()) {
                IndexFragmentPresenter.setAqiConditions(zhaoXiaViewBeans, false, hourly);
                showZhaoXia();
            }
        });
    }

    @Override
    public void getWanXiaData3(String lat, String lng) {
        // The API takes longitude first, then latitude, then a "lng,lat" string, although this
        // method takes lat first.
        addSubscription(RetrofitUtil.getApi().getWanXiaData3(lng, lat, lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Fewer than three days of data is treated like a failed request and shows the
                    // error image of page 1.
                    if (entity.getErrorCode() != 0 || entity.getResult() == null || entity.getResult().getData().size() < 3) {
                        error(1);
                        return;
                    }
                    wanXiaViewBeans = IndexFragmentPresenter.buildWanXiaBeans(entity);
                    IndexFragmentPresenter.setAqiConditions(wanXiaViewBeans, true, hourly);
                    // Only hides the error image; the beans are drawn later, in the distance
                    // callback below.
                    visible(1);
                    getWaPianData(lat, lng, 0, "wanxia");
                    // The beans are drawn only when this distance request ends, on success and on
                    // error alike. If it fails or returns a non-zero code, they appear without
                    // distances.
                    addSubscription(RetrofitUtil.getApi().getWanXiaData3Distance(lng, lat, "50", "300000", lng + "," + lat)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(distance -> {
                                if (distance.getErrorCode() == 0 && distance.getResult() != null) {
                                    // Bounded by both lists. With 5 distances and 3 beans, only 3
                                    // are set. A null entry is passed to distanceText as -1.
                                    for (int i = 0; i < distance.getResult().getData().size() && i < wanXiaViewBeans.size(); i++) {
                                        WanXiaData3DistanceEntity.Result.Data data = distance.getResult().getData().get(i);
                                        wanXiaViewBeans.get(i).setDistance(IndexFragmentPresenter.distanceText(data == null ? -1 : data.getDistance()));
                                    }
                                }
                                showWanXia();
                            }, throwable -> showWanXia()));
                }, throwable -> error(1)));
    }

    /**
     * Same flow as getWanXiaData3, but for page 0, with the morning flag false for
     * setAqiConditions and the morning-glow endpoints.
     */
    public void getZhaoXiaData3(String lat, String lng) {
        addSubscription(RetrofitUtil.getApi().getZhaoXiaData3(lng, lat, lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getErrorCode() != 0 || entity.getResult() == null || entity.getResult().getData().size() < 3) {
                        error(0);
                        return;
                    }
                    zhaoXiaViewBeans = IndexFragmentPresenter.buildZhaoXiaBeans(entity);
                    IndexFragmentPresenter.setAqiConditions(zhaoXiaViewBeans, false, hourly);
                    visible(0);
                    getWaPianData(lat, lng, 0, "zhaoxia");
                    addSubscription(RetrofitUtil.getApi().getZhaoXiaData3Distance(lng, lat, "50", "300000", lng + "," + lat)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(distance -> {
                                if (distance.getErrorCode() == 0 && distance.getResult() != null) {
                                    for (int i = 0; i < distance.getResult().getData().size() && i < zhaoXiaViewBeans.size(); i++) {
                                        ZhaoXiaData3DistanceEntity.Result.Data data = distance.getResult().getData().get(i);
                                        zhaoXiaViewBeans.get(i).setDistance(IndexFragmentPresenter.distanceText(data == null ? -1 : data.getDistance()));
                                    }
                                }
                                showZhaoXia();
                            }, throwable -> showZhaoXia()));
                }, throwable -> error(0)));
    }

    public void getYunHaiData(String lat, String lng) {
        // "0.9" is a fixed parameter of the request; an empty day list counts as a failure and
        // shows the error image of page 2.
        addSubscription(RetrofitUtil.getApi().getYunHaiData(lng, lat, "0.9", lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getErrorCode() != 0 || entity.getResult() == null || entity.getResult().getData().isEmpty()) {
                        error(2);
                    } else if (mView != null) {
                        visible(2);
                        mView.setYunHaiData(IndexFragmentPresenter.buildYunHaiBeans(entity));
                        // Sea of clouds and rime use the wide picture (which 1).
                        getWaPianData(lat, lng, 1, "yunhai");
                    }
                }, throwable -> error(2)));
    }

    public void getWuSongData(String lat, String lng) {
        addSubscription(RetrofitUtil.getApi().getWuSongData(lng, lat, "0.9", lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getErrorCode() != 0 || entity.getResult() == null || entity.getResult().getData().isEmpty()) {
                        error(3);
                        return;
                    }
                    ArrayList<WuSongViewBean> beans = new ArrayList<>();
                    for (WuSongDataEntity.Result.Day dayBean : entity.getResult().getData()) {
                        WuSongViewBean bean = new WuSongViewBean();
                        ArrayList<Integer> prs = new ArrayList<>();
                        ArrayList<String> times = new ArrayList<>();
                        for (WuSongDataEntity.Result.Day.Hour hour : dayBean.getData()) {
                            // -99 is stored as 0, so a missing hour counts as no chance: [-99, 40,
                            // 70] becomes [0, 40, 70].
                            prs.add(hour.getPr() == -99 ? 0 : hour.getPr());
                            // Characters 11 to 15 of the time text. For a time laid out as
                            // yyyy-MM-dd HH:mm… that is the HH:mm part.
                            times.add(hour.getTime().substring(11, 16));
                        }
                        int index = IndexFragmentPresenter.maxIndex(prs);
                        // The bean keeps the highest value and its time. A negative index from
                        // maxIndex gives 0 with the text "无".
                        bean.setMax(index < 0 ? new WuSongViewBean.MaxPrTime(0, "无") : new WuSongViewBean.MaxPrTime(prs.get(index), times.get(index)));
                        bean.setPrs(prs);
                        // Every day bean gets the same update text, taken from the update time of
                        // the whole result.
                        bean.setDateUpdate(IndexFragmentPresenter.updateText(entity.getResult().getUpdateTime()));
                        beans.add(bean);
                    }
                    if (mView != null) {
                        visible(3);
                        mView.setWuSongData(beans);
                        getWaPianData(lat, lng, 1, "wusong");
                    }
                }, throwable -> error(3)));
    }

    /**
     * No picture is requested here. The rainbow picture comes from getRbWaPianData, sized by the
     * view.
     */
    public void getCaiHongData(String lat, String lng) {
        addSubscription(RetrofitUtil.getApi().getCaiHongData(lng, lat, "0.9", lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.getErrorCode() != 0 || entity.getResult() == null || entity.getResult().getData().isEmpty()) {
                        error(4);
                        return;
                    }
                    ArrayList<CaiHongViewBean> beans = IndexFragmentPresenter.buildCaiHongBeans(entity);
                    if (mView != null) {
                        visible(4);
                        mView.setCaiHongData(beans);
                    }
                }, throwable -> error(4)));
    }

    /**
     * Forecast picture of a page: which 0 the small square glow pictures, 1 the wide ones (height
     * half the width).
     */
    private void getWaPianData(String lat, String lng, int which, String from) {
        // Screen width minus 32dp for the glow pictures, or 20dp for the wide ones. For example,
        // at 1080px and density 3 with which 0: 1080 − 96 = 984, halved to 492, so the picture is
        // 492×492. With which 1: 1080 − 60 = 1020, and the height is 510. Integer division drops
        // any odd pixel.
        int width = ScreenWidthHeight.getScreenWidth(mContext) - DisplayUtils.dp2px(mContext, which == 0 ? 32 : 20);
        width = which == 0 ? width / 2 : width;
        picture(lat, lng, width + "", (which == 0 ? width : width / 2) + "", result -> {
            if (mView != null) {
                // which and from go back unchanged, so the view can tell which page the picture
                // text belongs to.
                mView.setWaPianData(result, which, from);
            }
        });
    }

    /**
     * The rainbow picture, in the size of its image view.
     */
    public void getRbWaPianData(String lat, String lng, String width, String height) {
        picture(lat, lng, width, height, result -> {
            if (mView != null) {
                mView.setRbWaPianData(result);
            }
        });
    }

    private void picture(String lat, String lng, String width, String height, Text text) {
        Map<String, String> params = new HashMap<>();
        params.put("lon", lng);
        params.put("lat", lat);
        params.put("width", width);
        params.put("height", height);
        // The zoom is fixed for every picture request.
        params.put("zoom", "0.75");
        get(PICTURE, params, result -> {
            // A failing errorCode drops the response, and the view gets no picture callback.
            if (HttpReasultCode.isReasultSuccessNew(mContext, JSON.parseObject(result).getIntValue("errorCode"), PICTURE)) {
                text.onText(result);
            }
        });
    }

    private void showWanXia() {
        if (mView != null) {
            // The second argument is always 0 here.
            mView.setWanXiaDataView(wanXiaViewBeans, 0);
        }
    }

    private void showZhaoXia() {
        if (mView != null) {
            mView.setZhaoXiaDataView(zhaoXiaViewBeans, 0);
        }
    }

    /**
     * type is the page: 0 morning glow, 1 sunset glow, 2 sea of clouds, 3 rime, 4 rainbow.
     */
    private void visible(int type) {
        if (mView != null) {
            // GONE hides the error image of the given page only; other pages keep their state.
            mView.setErrorImageVisibility(View.GONE, type);
        }
    }

    private void error(int type) {
        // Logged even when the view is already detached.
        Log.e(MyTag.TAG_P_ERROR, "SpecialLandscape error :" + type);
        if (mView != null) {
            mView.setErrorImageVisibility(View.VISIBLE, type);
        }
    }

    private interface Text {
        void onText(String result);
    }

    /**
     * Shared GET helper. Text runs only on success. A failure is only logged, and cancel and
     * finish do nothing, so the page stays as it was.
     */
    private void get(String url, Map<String, String> params, Text text) {
        CommentHttp.getInstance().get(url, params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                text.onText(result);
            }

            @Override
            public void onFail(String error) {
                Log.e(MyTag.TAG_P_ERROR, "SpecialLandscapePresenter request error :" + error);
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
