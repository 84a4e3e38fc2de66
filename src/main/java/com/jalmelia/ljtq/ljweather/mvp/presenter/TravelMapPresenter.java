/*
 * Drives the travel map screen, and every view callback here is guarded by a null check on mView.
 * Travel-backend responses must pass isReasultSuccessNew, while the landscape tabs only need error
 * code 0. getTravelToken is the entry point: it stores the travel tokens in Global, then starts
 * the user model, warning sum, index list and area version requests. Area, line and route versions
 * are kept through DBdatabaseVersion so that only newer data is fetched. nowLocation, set by
 * setNowLocation, is the position used for the area check and for every rescue call. The rescue
 * flow starts one background thread that repeats getRescueAddRescue until
 * rescueAddThreadInterrupt.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.jalmelia.ljtq.ljweather.DBfunction.TravelAreaDbfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelArea;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.mvp.contract.TravelMapContract;
import com.jalmelia.ljtq.ljweather.mvp.model.TravelMapModel;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelVersionGetAreaEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TravelVersionGetLineEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.DBdatabaseVersion;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.xutils.common.Callback;

/**
 * Presenter of the travel map: token, user model, areas, points, information, warnings, weather
 * and the one-click rescue. Results reach the view on the main thread.
 */
public class TravelMapPresenter extends BasePresenter<TravelMapContract.View> implements TravelMapContract.Presenter {
    /**
     * Passed to every isReasultSuccessNew check in this class, whatever the request.
     */
    private static final String URL = "https://api.travel-weather.example/UserSharing/BindUser";
    // The rescue check is sent with the map screen's type.
    private static final int MAP_TYPE = 1;
    private final Context mContext;
    /**
     * Source of the travel-backend Observables; the landscape, CaiYun and rescue calls don't go
     * through it.
     */
    private final TravelMapModel model = new TravelMapModel();
    /**
     * Null until setNowLocation runs; while it is null, the area re-check is skipped and every
     * rescue call returns without a request.
     */
    private LatLng nowLocation;
    /**
     * Empty until a rescue check returns a non-null id; after that, each later check sends the
     * last id received.
     */
    private String rescueId = "";
    /**
     * Polling thread started by getRescueAdd, or null; getRescueAdd interrupts any earlier one
     * first, so only one keeps polling.
     */
    private Thread rescueThread;

    public TravelMapPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void setNowLocation(LatLng latLng) {
        nowLocation = latLng;
    }

    /**
     * After the token is stored, the user model, the sums, the index list and the area version
     * are fetched.
     */
    @Override
    public void getTravelToken() {
        // The tokens are written to Global before the four follow-up requests start; a failed
        // check starts none of them.
        addSubscription(model.getTravelToken().subscribe(entity -> {
            if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                Global.TravelToken = entity.getResult().getToken();
                Global.TravelDeviceToken = entity.getResult().getTokenDevice();
                getModel();
                getWarningSum();
                getListByIndex();
                getTravelVersion();
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void getModel() {
        addSubscription(model.getModel().subscribe(entity -> {
            if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                // The user fields go to GlobalTravelUser even when no view is attached; only
                // initVip is skipped then.
                GlobalTravelUser.Id = entity.getResult().getId();
                GlobalTravelUser.Name = entity.getResult().getName();
                GlobalTravelUser.Device = entity.getResult().getDevice();
                GlobalTravelUser.Vipstate = entity.getResult().getVipstate();
                GlobalTravelUser.Viptime = entity.getResult().getViptime();
                if (mView != null) {
                    mView.initVip();
                }
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void getInformationList() {
        addSubscription(model.getInformationList().subscribe(entity -> {
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                mView.setInformationList(entity.getResult());
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void getListByIndex() {
        addSubscription(model.getListByIndex().subscribe(entity -> {
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                mView.setListByIndex(entity.getResult());
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void getWarningSum() {
        addSubscription(model.getWarningSum().subscribe(entity -> {
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                mView.setWarningSum(entity.getResult());
            }
        }, Throwable::printStackTrace));
    }

    /**
     * A newer area version on the server is fetched first; otherwise the stored areas are used
     * for the current position.
     */
    @Override
    public void getTravelVersion() {
        addSubscription(model.getTravelVersion().subscribe(entity -> {
            if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                int area = entity.getResult().getArea();
                // Example: stored data version 3 and server area 5. Then 5 is kept as the port
                // version and areas newer than 3 are requested. If that request fails, the stored
                // data version stays 3 and the next check asks again.
                if (area > DBdatabaseVersion.getTravelAreaDataVersion(mContext)) {
                    DBdatabaseVersion.setTravelAreaPortDataVersion(mContext, area);
                    getTravelVersionArea(DBdatabaseVersion.getTravelAreaDataVersion(mContext));
                } else if (mView != null && nowLocation != null) {
                    mView.setTravelVersionArea(nowLocation);
                }
            }
        }, Throwable::printStackTrace));
    }

    /**
     * Stores the areas newer than version, raises the stored version and checks the position again.
     */
    @Override
    public void getTravelVersionArea(int version) {
        addSubscription(model.getTravelVersionArea(version).subscribe(entity -> {
            if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                List<TravelArea> areas = new ArrayList<>();
                // max starts at the requested version, so an empty result leaves it unchanged.
                int max = version;
                for (TravelVersionGetAreaEntity.Result r : entity.getResult()) {
                    areas.add(new TravelArea(null, r.getAreaID(), r.getAreaRange(), r.getVersion()));
                    max = Math.max(max, r.getVersion());
                }
                new TravelAreaDbfunction().addTravelArea(areas);
                // The port version wins when it is higher. Continuing the example: areas at
                // versions 4 and 4 with port 5 make the stored version 5. The next
                // getTravelVersion with server 5 then takes the else branch. An empty result also
                // stores 5.
                DBdatabaseVersion.setTravelAreaDataVersion(mContext, Math.max(max, DBdatabaseVersion.getTravelAreaPortDataVersion(mContext)));
                // With no new areas, the view isn't asked to check the position again.
                if (mView != null && nowLocation != null && !areas.isEmpty()) {
                    mView.setTravelVersionArea(nowLocation);
                }
            }
        }, Throwable::printStackTrace));
    }

    /**
     * Lines newer than version: the highest version among them is recorded as the stored one.
     */
    @Override
    public void getTravelVersionLine(int version) {
        addSubscription(model.getTravelVersionGetLine(version).subscribe(entity -> {
            if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                // Example: version 7 with lines at 8 and 10 stores 10; an empty list stores 7
                // again.
                int max = version;
                for (TravelVersionGetLineEntity.Result r : entity.getResult()) {
                    max = Math.max(max, r.getVersion());
                }
                DBdatabaseVersion.setTravelLineDataVersion(mContext, max);
            }
        }, Throwable::printStackTrace));
    }

    /**
     * Routes newer than version: once they have come, version is recorded as the stored one.
     */
    @Override
    public void getTravelVersionRoute(int version) {
        addSubscription(model.getTravelVersionGetRoute(version).subscribe(entity -> {
            if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                DBdatabaseVersion.setTravelRouteDataVersion(mContext, version);
            }
        }, Throwable::printStackTrace));
    }

    /**
     * Binds the phone number to the travel account, then reloads the user model.
     */
    @Override
    public void tokenBindTel(String code) {
        addSubscription(model.tokenBindTel(code).subscribe(entity -> {
            // The user model is reloaded only when the server flags the bind as done; a false flag
            // or a failed check leaves GlobalTravelUser as it was.
            if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL) && entity.getResult().isFlag()) {
                getModel();
            }
        }, Throwable::printStackTrace));
    }

    /*
     * Today's morning glow, sunset glow, sea of clouds and rainbow at "longitude, latitude", built
     * as the home page builds them.
     */
    @Override
    public void getZhaoXiaData(String longitude, String latitude) {
        // The point is sent both as separate values and joined as "lng,lat".
        addSubscription(RetrofitUtil.getApi().getZhaoXiaData3(longitude, latitude, longitude + "," + latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    // Only a zero error code with non-empty data reaches the view, and only the
                    // first bean built from it is passed on.
                    if (mView != null && e.getErrorCode() == 0 && e.getResult() != null && !e.getResult().getData().isEmpty()) {
                        mView.setZhaoXiaData(IndexFragmentPresenter.buildZhaoXiaBeans(e).get(0));
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void getWanXiaData(String longitude, String latitude) {
        // Same pattern as getZhaoXiaData, with the sunset-glow builder.
        addSubscription(RetrofitUtil.getApi().getWanXiaData3(longitude, latitude, longitude + "," + latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    if (mView != null && e.getErrorCode() == 0 && e.getResult() != null && !e.getResult().getData().isEmpty()) {
                        mView.setWanXiaData(IndexFragmentPresenter.buildWanXiaBeans(e).get(0));
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void getYunHaiData(String longitude, String latitude) {
        // Same as the glow requests, plus a fixed "0.9" argument before the joined point.
        addSubscription(RetrofitUtil.getApi().getYunHaiData(longitude, latitude, "0.9", longitude + "," + latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    if (mView != null && e.getErrorCode() == 0 && e.getResult() != null && !e.getResult().getData().isEmpty()) {
                        mView.setYunHaiData(IndexFragmentPresenter.buildYunHaiBeans(e).get(0));
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void getCaiHongData(String longitude, String latitude) {
        addSubscription(RetrofitUtil.getApi().getCaiHongData(longitude, latitude, "0.9", longitude + "," + latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    if (mView != null && e.getErrorCode() == 0 && e.getResult() != null && !e.getResult().getData().isEmpty()) {
                        mView.setCaiHongData(IndexFragmentPresenter.buildCaiHongBeans(e).get(0));
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void getDefaultPoint(double longitude, double latitude) {
        addSubscription(model.getDefaultPoint(longitude, latitude).subscribe(entity -> {
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                mView.setDefaultPoint(entity.getResult());
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void getPoint(double lng1, double lat1, double lng2, double lat2) {
        addSubscription(model.getPoint(lng1, lat1, lng2, lat2).subscribe(entity -> {
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                // The whole entity is passed on, not just its result.
                mView.setPoint(entity);
            }
        }, Throwable::printStackTrace));
    }

    /**
     * Straight-line distance, in km with one decimal from 1 km on, else in m.
     */
    @Override
    public String getDistance(double lat1, double lng1, double lat2, double lng2) {
        // TencentLocationUtils takes latitude first, like this method's parameters, unlike the
        // longitude-first order of getDefaultPoint and getPoint.
        double m = TencentLocationUtils.distanceBetween(lat1, lng1, lat2, lng2);
        // Examples: 1234.5 m gives "1.2km"; 999.9 m is cut, not rounded, to "999m". Locale.CHINA
        // keeps a dot as the decimal mark.
        return m >= 1000 ? String.format(Locale.CHINA, "%.1fkm", m / 1000) : (int) m + "m";
    }

    /**
     * Country, province, city and district of a point, looked up off the main thread.
     */
    public void getAddress(LatLng latLng) {
        // A new raw thread per call, because Geocoder.getFromLocation blocks; this work isn't
        // tracked by addSubscription.
        new Thread(() -> {
            try {
                // At most one address is asked for; an IOException from a failed lookup is only
                // printed by the catch below.
                List<Address> list = new Geocoder(mContext, Locale.CHINA).getFromLocation(latLng.getLatitude(), latLng.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    // Posted to the main thread because the view is touched there; an empty or
                    // null list sends nothing to the view.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        if (mView != null) {
                            mView.getAddress(a.getCountryName(), a.getAdminArea(), a.getLocality(), a.getSubLocality());
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * The weather of "lng,lat" and the four landscape tabs of the same point.
     */
    @Override
    public void getWeatherData(String lonlat) {
        // A string without a comma makes point[1] throw before any request starts.
        String[] point = lonlat.split(",");
        getZhaoXiaData(point[0], point[1]);
        getWanXiaData(point[0], point[1]);
        getYunHaiData(point[0], point[1]);
        getCaiHongData(point[0], point[1]);
        // The full string is reused unchanged as the CaiYun path segment.
        getCaiYunWeather(lonlat);
    }

    /**
     * Realtime weather of "lng,lat" as JSON text, from a random CaiYun key (its path is
     * v2.5/key/lng,lat/realtime.json); a 429 drops the key.
     */
    private void getCaiYunWeather(String lonlat) {
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(mContext);
        // No keys: no request is made and the view gets nothing.
        if (keys.isEmpty()) {
            return;
        }
        // A random pick spreads the requests over the stored keys.
        String key = keys.get(new Random().nextInt(keys.size()));
        CommentHttp.getInstance().get("https://api.caiyunapp.com/v2.5/" + key + "/" + lonlat + "/realtime.json", new HashMap<>(), new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The raw JSON text goes to the view unparsed.
                if (mView != null) {
                    mView.weatherDataSet(result);
                }
            }

            @Override
            public void onFail(String error) {
                // String.valueOf turns a null error into "null", which never matches. Any failure
                // other than a 429 ends here with nothing sent to the view.
                if (String.valueOf(error).contains("429")) {
                    // The rate-limited key is deleted before the retry, which draws again from
                    // getCaiYunKey.
                    MapKeyGlobal.CaiYunKeyDelete(mContext, key);
                    getCaiYunWeather(lonlat);
                }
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
     * Reports the user at the current position; on success the rescue state is checked every
     * minute until rescueAddThreadInterrupt.
     */
    @Override
    public void getRescueAdd() {
        // Without a position, nothing is sent and no polling starts.
        if (nowLocation == null) {
            return;
        }
        addSubscription(TravelHttpClient.getInstance().service.getRescueAdd(nowLocation.getLongitude(), nowLocation.getLatitude(), MAP_TYPE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Polling starts only when the server reports status true, and any running
                    // poller is stopped first.
                    if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL) && entity.getResult().isStatus()) {
                        rescueAddThreadInterrupt();
                        rescueThread = new Thread(() -> {
                            try {
                                // The first check runs at once, then one runs every 60 000 ms. An
                                // interrupt during sleep throws and ends the loop; one between
                                // checks is caught by the while test.
                                while (!Thread.currentThread().isInterrupted()) {
                                    // Called on this worker thread; the request itself runs on a
                                    // new thread and its result lands on the main thread.
                                    getRescueAddRescue();
                                    Thread.sleep(60 * 1000);
                                }
                            } catch (InterruptedException ignored) {
                            }
                        });
                        rescueThread.start();
                    }
                }, Throwable::printStackTrace));
    }

    @Override
    public void getRescueAddRescue() {
        if (nowLocation == null) {
            return;
        }
        addSubscription(TravelHttpClient.getInstance().service.getRescueAddRescue(nowLocation.getLongitude(), nowLocation.getLatitude(), MAP_TYPE, rescueId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // With no view attached, the result is dropped, rescueId included.
                    if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                        // A null id keeps the earlier one, so later checks keep referring to the
                        // same rescue.
                        if (entity.getResult().getRescueId() != null) {
                            rescueId = entity.getResult().getRescueId();
                        }
                        mView.rescueAddRescue(entity.getResult().isExists());
                    }
                }, Throwable::printStackTrace));
    }

    public void getRescueSave() {
        if (nowLocation == null) {
            return;
        }
        addSubscription(TravelHttpClient.getInstance().service.getRescueSave(nowLocation.getLongitude(), nowLocation.getLatitude(), MAP_TYPE)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), URL)) {
                        // The server's status flag goes to the view as is.
                        mView.rescueSave(entity.getResult().isStatus());
                    }
                }, Throwable::printStackTrace));
    }

    public void rescueAddThreadInterrupt() {
        if (rescueThread != null) {
            rescueThread.interrupt();
            // Clearing the field makes a second call do nothing and lets getRescueAdd start a
            // fresh thread.
            rescueThread = null;
        }
    }
}
