/*
 * Serves the route planning and navigation screen. Searches merge map place suggestions with
 * travel-server points and sort them by distance from the user. Route answers become lists of
 * HardLineNavigationEntity, each either an SDK-driven node path (type 0) or a hand-drawn run (type
 * 1). While navigating, a background thread repeatedly posts getNavigation to the main thread and
 * runs speakReached. getNavigation fills the shared voices list, and speakReached empties it as
 * the user comes within range. spokenPoints and knownWarnings record what was already handled. A
 * second thread polls rescue state after a successful rescue report. unsubcrible ends the
 * navigation thread and the speech engine, while rescueAddThreadInterrupt ends rescue polling.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.location.Location;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexWeatherPrediction;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.MoonTime;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.model.PlanRouteModel;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.Prediction;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.travel.activity.PlanRouteActivity;
import com.jalmelia.ljtq.ljweather.travel.entity.HardLineNavigationEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.NavigationVoiceEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RangePointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteCalEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteSubEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TTSVoiceEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;
import com.tencent.navix.api.navigator.NavigatorDrive;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.xutils.common.Callback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of route planning and navigation: place search (map suggestions merged with the
 * travel server's points), route calculation and route details, the warnings of a line, the
 * weather, warning and landscape cards of the hand-drawn screen, and during navigation the timed
 * voice requests, the prompts spoken near their points, and the one-click rescue.
 */
public class PlanRoutePresenter extends BasePresenter<PlanRouteContract.View> implements PlanRouteContract.Presenter {
    // the travel server's calls; each error is logged with its own address
    private static final String TRAVEL = "https://api.travelweather.example/AppApi/";
    /**
     * Caiyun base. A randomly chosen key and "lng,lat" complete the path.
     */
    private static final String CAIYUN = "https://api.caiyunapp.com/v2.5/";
    private static final String XJ = "https://authapi.service.example/XJWeatherData/";
    private static final String XJ_KEY = "YOUR_WEATHER_API_KEY";
    // Rescue requests are sent with the navigation screen's type (the map screen sends 1).
    private static final int MAP_TYPE = 2;
    /**
     * The activity provides the Context and runOnUiThread for prompts spoken from the navigation
     * thread.
     */
    private final PlanRouteActivity mContext;
    private final PlanRouteModel model = new PlanRouteModel();
    /**
     * Prompts waiting for the user to come within their range. getNavigation adds to it on the
     * main thread while the navigation thread iterates and removes, so a CopyOnWriteArrayList lets
     * both proceed without locking.
     */
    private final List<TTSVoiceEntity> voices = new CopyOnWriteArrayList<>();
    /**
     * Ids already spoken. A copy goes with each navigation request, and a returned point with one
     * of these ids is not queued again.
     */
    private final List<Long> spokenPoints = new CopyOnWriteArrayList<>();
    /**
     * Warning ids already shown. New warnings already in this list are skipped, and a lifted
     * warning's id is removed.
     */
    private final List<Long> knownWarnings = new CopyOnWriteArrayList<>();
    /**
     * Last position set by the screen. The navigation thread reads it each pass, and the rescue
     * calls do nothing while it is null.
     */
    private LatLng nowLatLng;
    /**
     * Written on the UI thread and read by the navigation loop on every pass, hence volatile.
     */
    private volatile boolean navigating;
    private boolean muted;
    // Seconds between navigation requests and between rescue checks; getInterval replaces them.
    private int intervalTime = 30;
    private int rescueTime = 60;
    /**
     * Empty until a rescue check answer carries an id. From then on, that id is sent with each
     * check.
     */
    private String rescueId = "";
    private Thread missionThread;
    private Thread rescueThread;
    private TextToSpeech tts;

    public PlanRoutePresenter(PlanRouteActivity context) {
        mContext = context;
    }

    @Override
    public void setNowLatLng(LatLng nowLatLng) {
        this.nowLatLng = nowLatLng;
    }

    /**
     * Setting false interrupts the loop thread, which wakes it from its sleep. Setting true starts
     * nothing by itself; timeMission does that.
     */
    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
        if (!navigating && missionThread != null) {
            missionThread.interrupt();
            missionThread = null;
        }
    }

    @Override
    public void setMuted(boolean isMuted) {
        muted = isMuted;
    }

    @Override
    public void setWarningVoice(ArrayList<TTSVoiceEntity> list) {
        // Entries are appended without comparing ids with prompts already queued.
        voices.addAll(list);
    }

    @Override
    public void voicesClear() {
        // Clearing all three lists means the next navigation request reports no known points or
        // warnings, and nothing is remembered as spoken.
        voices.clear();
        spokenPoints.clear();
        knownWarnings.clear();
    }

    /**
     * Stops the prompt being spoken.
     */
    @Override
    public void NavigationVoiceThreadInterrupt() {
        if (tts != null) {
            tts.stop();
        }
    }

    /**
     * The screen is gone: the timed navigation requests end and the speech engine is shut down.
     */
    @Override
    public void unsubcrible() {
        // The base class handles the subscriptions first. Then the loop is stopped and the speech
        // engine is released, so a later prompt would create a new one.
        super.unsubcrible();
        setNavigating(false);
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }

    /*----------------------------------- 搜索 -----------------------------------*/

    @Override
    public void getListBySearch() {
        addSubscription(model.getListBySearch().subscribe(entity -> {
            // The search categories come from the travel server and are shown as returned.
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), TRAVEL + "PointType/GetListBySeach")) {
                mView.setListSearch(entity.getResult());
            }
        }, Throwable::printStackTrace));
    }

    /**
     * Map suggestions around the centre (a category search sends searchName with the category
     * filter), then the server's points out to the farthest suggestion, nearest first. type 0
     * fills the planning list, 1 the list shown during navigation; a page above 1 is appended.
     */
    @Override
    public void getPlaceSearch(String keyword, LatLng center, int pointType, int pageIndex, int type, String searchName) {
        // Only the first map key is tried. Without a key or a centre, the method returns without
        // calling the view.
        ArrayList<String> keys = MapKeyGlobal.getMapKey(mContext);
        if (keys.isEmpty() || center == null) {
            return;
        }
        String key = keys.get(0);
        Map<String, String> map = new HashMap<>();
        map.put("key", key);
        // The map service takes "lat,lng", the reverse of the "lng,lat" order used elsewhere in
        // this class.
        map.put("location", center.getLatitude() + "," + center.getLongitude());
        map.put("region_fix", "0");
        map.put("page_index", pageIndex + "");
        map.put("page_size", "10");
        // A category search puts the category in the filter and sends searchName as the keyword.
        // The view still receives the original keyword.
        if (pointType != 0) {
            map.put("filter", "category=" + pointType);
            map.put("keyword", searchName);
        } else {
            map.put("keyword", keyword);
        }
        get("https://apis.map.qq.com/ws/place/v1/suggestion", map, s -> {
            // Both the map-key check below and the server query run inside this success callback
            // of the suggestion request.
            JSONObject json = JSON.parseObject(s);
            int status = json.getIntValue("status");
            // The retry reads the key list again, so each rejected key is dropped in turn. When
            // none remain, the early return above ends the retries without calling the view.
            if (!MapKeyGlobal.isMapKey(status)) {
                // The map key was rejected: drop it and ask again with the next one.
                MapKeyGlobal.MapKeyDelete(mContext, key);
                getPlaceSearch(keyword, center, pointType, pageIndex, type, searchName);
                return;
            }
            // Any other non-zero status ends the search silently.
            if (status != 0) {
                return;
            }
            ArrayList<SearchTravelEntity> list = new ArrayList<>();
            JSONArray data = json.getJSONArray("data");
            // The farthest suggestion from the search centre, in metres. Suggestions at 800 m and
            // 2300 m give 2300, and the server is then asked for points from 0 to 2300 m around
            // the centre.
            int max = 0;
            for (int i = 0; data != null && i < data.size(); i++) {
                JSONObject d = data.getJSONObject(i);
                SearchTravelEntity e = new SearchTravelEntity();
                e.setName(d.getString("title"));
                e.setArea(d.getString("province") + "-" + d.getString("city") + "-" + d.getString("district"));
                e.setSpecificname(d.getString("address"));
                e.setCode(d.getString("adcode"));
                // The distance stored on each entry is measured from the user's own position,
                // Global.UserLatLng, not from the search centre used for max.
                add(list, e, d.getJSONObject("location").getDoubleValue("lat"), d.getJSONObject("location").getDoubleValue("lng"), 0);
                max = Math.max(max, getDistanceNum(d.getJSONObject("location").getDoubleValue("lng"), d.getJSONObject("location").getDoubleValue("lat"), center.getLongitude(), center.getLatitude()));
            }
            // With no suggestions, the empty list is shown and the server is not queried.
            if (list.isEmpty()) {
                showPlaces(list, keyword, pointType, pageIndex, type, searchName);
                return;
            }
            sort(list);
            // Whether the server rejects the code or the request throws, the map suggestions
            // already collected are still shown.
            addSubscription(model.getRangePoint(center.getLongitude(), center.getLatitude(), 0, max, pointType, keyword).subscribe(entity -> {
                if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), TRAVEL + "Point/GetRangePoint")) {
                    // Server points are appended as type 1 and the whole list is sorted again, so
                    // both sources interleave by distance.
                    addPoints(list, entity);
                    sort(list);
                }
                showPlaces(list, keyword, pointType, pageIndex, type, searchName);
            }, e -> showPlaces(list, keyword, pointType, pageIndex, type, searchName)));
        }, () -> showPlaces(new ArrayList<>(), keyword, pointType, pageIndex, type, searchName));
    }

    /**
     * The server's points of a type named like keyword, between minRange and maxRange metres
     * from the point, nearest first, as the planning list.
     */
    @Override
    public void getRangePoint(double latitude, double longitude, int minRange, int maxRange, int type, String token, int danger, int riverType, String keyword) {
        // The model takes longitude before latitude. The result is always shown as page 1 of the
        // planning list, with keyword also passed as the search name.
        addSubscription(model.getRangePoint(longitude, latitude, minRange, maxRange, type, keyword).subscribe(entity -> {
            ArrayList<SearchTravelEntity> list = new ArrayList<>();
            if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), TRAVEL + "Point/GetRangePoint")) {
                addPoints(list, entity);
                sort(list);
            }
            showPlaces(list, keyword, type, 1, 0, keyword);
        }, Throwable::printStackTrace));
    }

    /**
     * Turns each server point into a SearchTravelEntity with its pictures, marked type 1.
     */
    private void addPoints(ArrayList<SearchTravelEntity> list, RangePointEntity entity) {
        for (RangePointEntity.Result bean : entity.getResult()) {
            SearchTravelEntity e = new SearchTravelEntity();
            e.setName(bean.getName());
            e.setArea(bean.getDistrict());
            e.setSpecificname(bean.getSpecificname());
            e.setImgPic(bean.getImgPic());
            e.setImgUrl(bean.getImgURL());
            add(list, e, bean.getLatitude(), bean.getLongitude(), 1);
        }
    }

    /**
     * type 0 marks a map suggestion and 1 a server point. Both the text and the numeric distance
     * are measured from the user's position.
     */
    private void add(ArrayList<SearchTravelEntity> list, SearchTravelEntity e, double lat, double lng, int type) {
        e.setLatLng(new LatLng(lat, lng));
        e.setDistance(getDistance(lng, lat, Global.UserLatLng.longitude, Global.UserLatLng.latitude));
        e.setDistanceNum(getDistanceNum(lng, lat, Global.UserLatLng.longitude, Global.UserLatLng.latitude));
        e.setType(type);
        list.add(e);
    }

    private void sort(ArrayList<SearchTravelEntity> list) {
        // Ascending by whole-metre distance. ArrayList.sort is stable, so entries at equal
        // distance keep the order they were added in.
        list.sort((a, b) -> Integer.compare(a.getDistanceNum(), b.getDistanceNum()));
    }

    private void showPlaces(ArrayList<SearchTravelEntity> list, String keyword, int pointType, int pageIndex, int type, String searchName) {
        if (mView == null) {
            return;
        }
        if (type == 0) {
            mView.setRangePoint(list, keyword, pointType, pageIndex, searchName);
        } else {
            mView.setNavigationRangePoint(list, keyword, pointType, pageIndex, searchName);
        }
    }

    /**
     * Longitude first. Above 1000 m in km with one decimal, else whole metres.
     */
    public String getDistance(double lng1, double lat1, double lng2, double lat2) {
        int m = getDistanceNum(lng1, lat1, lng2, lat2);
        // Only values above 1000 switch to kilometres. 1000 reads "1000m", 1500 reads "1.5km", and
        // 12345 reads "12.3km" after DecimalFormat's default half-even rounding.
        return m > 1000 ? new DecimalFormat("##0.0").format(m / 1000f) + "km" : m + "m";
    }

    public int getDistanceNum(double lng1, double lat1, double lng2, double lat2) {
        float[] results = new float[1];
        // distanceBetween takes latitude first, so the arguments are swapped here. The float
        // result is truncated to whole metres.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return (int) results[0];
    }

    /*----------------------------------- 路线 -----------------------------------*/

    /**
     * Tour lines between two points; an empty result tells the view no line was found.
     */
    @Override
    public void getRouteCal(double lngStart, double latStart, double lngEnd, double latEnd, int count) {
        addSubscription(model.getRouteCal(lngStart, latStart, lngEnd, latEnd, count).subscribe(entity -> {
            if (mView == null || !HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), TRAVEL + "Route/Cal")) {
                return;
            }
            // A null result is treated as an empty list, so the view is still called and can
            // report that no line was found.
            ArrayList<RouteCalEntity.Result> result = entity.getResult() == null ? new ArrayList<>() : entity.getResult();
            ArrayList<ArrayList<HardLineNavigationEntity>> hardLines = new ArrayList<>();
            for (RouteCalEntity.Result r : result) {
                ArrayList<HardLineNavigationEntity> lines = new ArrayList<>();
                // All node lists of a segment are flattened, in order, into one path of {lat, lng}
                // pairs.
                for (RouteCalEntity.Result.Linesegment s : r.getLinesegment()) {
                    ArrayList<double[]> nodes = new ArrayList<>();
                    for (RouteCalEntity.Result.Linesegment.NodeList n : s.getNodeList()) {
                        for (RouteCalEntity.Result.Linesegment.NodeList.latlng p : n.getLatlng()) {
                            nodes.add(new double[]{p.getLat(), p.getLng()});
                        }
                    }
                    // Each hand-drawn run keeps its own point list. A segment may have none.
                    ArrayList<ArrayList<double[]>> runs = new ArrayList<>();
                    if (s.getHandDrawnLine() != null) {
                        for (List<RouteCalEntity.Result.Linesegment.HandDrawnLine> run : s.getHandDrawnLine()) {
                            ArrayList<double[]> points = new ArrayList<>();
                            for (RouteCalEntity.Result.Linesegment.HandDrawnLine p : run) {
                                points.add(new double[]{p.getLat(), p.getLng()});
                            }
                            runs.add(points);
                        }
                    }
                    // segment adds at most one driven line and one line per usable run for this
                    // segment. hardLines ends with one list per route in result.
                    segment(lines, nodes, runs);
                }
                hardLines.add(lines);
            }
            mView.setRouteCal(result, hardLines);
        }, Throwable::printStackTrace));
    }

    /**
     * A segment's nodes are driven through by the navigation SDK (type 0: start, end, the points
     * between); each hand-drawn run is drawn as it is (type 1).
     */
    private void segment(ArrayList<HardLineNavigationEntity> lines, ArrayList<double[]> nodes, ArrayList<ArrayList<double[]>> runs) {
        // A path needs at least two nodes. With four nodes, node 0 is the start, node 3 the end,
        // and nodes 1 and 2 are the middle points.
        if (nodes.size() > 1) {
            ArrayList<HardLineNavigationEntity.Point> middles = new ArrayList<>();
            for (int i = 1; i < nodes.size() - 1; i++) {
                middles.add(new HardLineNavigationEntity.Point(nodes.get(i)[0], nodes.get(i)[1]));
            }
            double[] a = nodes.get(0);
            double[] b = nodes.get(nodes.size() - 1);
            lines.add(new HardLineNavigationEntity(0, new HardLineNavigationEntity.Point(a[0], a[1]), new HardLineNavigationEntity.Point(b[0], b[1]), middles));
        }
        for (ArrayList<double[]> run : runs) {
            // A run with fewer than two points cannot form a line and is skipped. A kept run lists
            // all its points, including both ends, unlike the type 0 middle points.
            if (run.size() < 2) {
                continue;
            }
            ArrayList<HardLineNavigationEntity.Point> points = new ArrayList<>();
            for (double[] p : run) {
                points.add(new HardLineNavigationEntity.Point(p[0], p[1]));
            }
            lines.add(new HardLineNavigationEntity(1, points.get(0), points.get(points.size() - 1), points));
        }
    }

    /**
     * A line's details: its geological warnings first (drawn with the line), then the line with
     * its segments. isMuch: more than one segment; isCalWater: a segment is driven by the SDK.
     */
    @Override
    public void getRouteSub(String parameter, double longitude, double latitude) {
        addSubscription(model.getRouteSub(parameter, longitude, latitude).subscribe(entity -> {
            if (mView == null || !HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), TRAVEL + "Route/Sub")) {
                return;
            }
            RouteSubEntity.Result r = entity.getResult();
            // Warnings are handed over before setRouteSub, so the view already has them when the
            // line arrives.
            if (r.getWarnings() != null) {
                mView.setWarningGeology(r.getWarnings());
            }
            ArrayList<HardLineNavigationEntity> lines = new ArrayList<>();
            for (RouteSubEntity.Result.Linesegment s : r.getLinesegment()) {
                ArrayList<double[]> nodes = new ArrayList<>();
                for (RouteSubEntity.Result.Linesegment.NodeList n : s.getNodeList()) {
                    for (RouteSubEntity.Result.Linesegment.NodeList.latlng p : n.getLatlng()) {
                        nodes.add(new double[]{p.getLat(), p.getLng()});
                    }
                }
                ArrayList<ArrayList<double[]>> runs = new ArrayList<>();
                if (s.getHandDrawnLine() != null) {
                    for (List<RouteSubEntity.Result.Linesegment.HandDrawnLine> run : s.getHandDrawnLine()) {
                        ArrayList<double[]> points = new ArrayList<>();
                        for (RouteSubEntity.Result.Linesegment.HandDrawnLine p : run) {
                            points.add(new double[]{p.getLat(), p.getLng()});
                        }
                        runs.add(points);
                    }
                }
                segment(lines, nodes, runs);
            }
            boolean driven = false;
            for (HardLineNavigationEntity line : lines) {
                // True as soon as any built line is of the SDK-driven type 0.
                driven |= line.getType() == 0;
            }
            // lines.size() > 1 counts every built line. A segment with a node path and two runs
            // contributes three.
            mView.setRouteSub(r.getContentjsonb(), lines, lines.size() > 1, driven);
        }, Throwable::printStackTrace));
    }

    /**
     * The warnings reported along a line.
     */
    @Override
    public void getWarning(long modelId) {
        // This request bypasses the model and sets its own threads: it subscribes on a new thread
        // and observes on the main thread. 100 and "" are fixed arguments.
        addSubscription(TravelHttpClient.getInstance().service.getLineTotalNotOfficial(modelId, 100, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), TRAVEL + "LineTotal/NotOfficial")) {
                        mView.setWarningNotOfficial(entity.getResult().getList());
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Records a navigation along the route whose id is given; the view hears whether it was kept.
     */
    @Override
    public void addNavigation(String routeId) {
        // routeId must parse as a long, or Long.parseLong throws here, before any request is made.
        // The time is formatted by time().
        addSubscription(model.addNavigation(Long.parseLong(routeId), "", time(new Date())).subscribe(entity -> {
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), TRAVEL + "Navigation/AddNavigation")) {
                mView.addNavigation(entity.isSucceeded());
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void getInterval() {
        addSubscription(model.getInterval().subscribe(entity -> {
            if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), TRAVEL + "Navigation/GetInterval")) {
                // Both intervals are kept at one second or more, so a 0 from the server becomes 1
                // and the loops never run without sleeping. The new values take effect at the next
                // sleep.
                intervalTime = Math.max(1, entity.getResult().getIntervalTime());
                rescueTime = Math.max(1, entity.getResult().getRescueTime());
            }
        }, Throwable::printStackTrace));
    }

    /*----------------------------------- 导航 -----------------------------------*/

    /**
     * While navigating, asks every intervalTime seconds for the voice points and warnings near
     * the position, and speaks the prompts whose range has been reached.
     */
    public void timeMission(NavigatorDrive navigatorDrive, LatLng start, String parameter) {
        // With no position reported yet, the route's start is used for the first requests.
        if (nowLatLng == null) {
            nowLatLng = start;
        }
        // The flag is set before the thread starts, so the loop condition holds on its first
        // check.
        setNavigating(true);
        missionThread = new Thread(() -> {
            try {
                while (navigating && !Thread.currentThread().isInterrupted()) {
                    // A local copy means the request and the range check use the same position,
                    // even if setNowLatLng changes it during the pass.
                    LatLng now = nowLatLng;
                    // The request is started on the main thread with copies of the two id lists,
                    // so the server gets a snapshot. parameter is sent as the segment id, with
                    // empty lines and expiration 0.
                    AndroidSchedulers.mainThread().scheduleDirect(() -> getNavigation(navigatorDrive, now.getLatitude(), now.getLongitude(), parameter,
                            new ArrayList<>(spokenPoints), new ArrayList<>(knownWarnings), "", 0));
                    // This runs on the background thread straight after posting, so it checks
                    // prompts from earlier answers, not from the request just posted.
                    speakReached(now);
                    // An interrupt from setNavigating(false) ends the sleep with
                    // InterruptedException, which leaves the loop.
                    Thread.sleep(intervalTime * 1000L);
                }
            } catch (InterruptedException ignored) {
            }
        });
        missionThread.start();
    }

    /**
     * Lifted warnings leave the maps; new points and warnings wait for their range to be reached.
     */
    @Override
    public void getNavigation(NavigatorDrive naviController, double latitude, double longitude, String segmentId, List<Long> points, List<Long> warnings, String lines, int expiration) {
        addSubscription(model.getNavigation(longitude, latitude, segmentId, points, warnings, lines, expiration).subscribe(entity -> {
            if (mView == null || !HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), TRAVEL + "Navigation")) {
                return;
            }
            NavigationVoiceEntity.Result r = entity.getResult();
            if (r.getListLift() != null && !r.getListLift().isEmpty()) {
                for (String id : r.getListLift()) {
                    // Long.valueOf makes this remove(Object), taking out the matching id rather
                    // than an element by index. The matching pending prompt is dropped as well.
                    knownWarnings.remove(Long.valueOf(id));
                    voices.removeIf(v -> Long.valueOf(id).equals(v.getId()));
                }
                mView.DeleteWarning(r.getListLift());
            }
            if (r.getPoints() != null) {
                for (NavigationVoiceEntity.Result.Point p : r.getPoints()) {
                    long id = Long.parseLong(p.getPointID());
                    // A point is queued only if it was neither spoken before nor already waiting.
                    if (!spokenPoints.contains(id) && voices.stream().noneMatch(v -> Long.valueOf(id).equals(v.getId()))) {
                        voices.add(new TTSVoiceEntity(id, p.getVoiceNote(), p.getName(), p.getVoiceRange(), p.getImage(), p.getTypeCode(), 0, p.getLongitude(), p.getLatitude()));
                    }
                }
            }
            if (r.getWarnings() != null) {
                for (NavigationVoiceEntity.Result.Warning w : r.getWarnings()) {
                    long id = Long.parseLong(w.getWarningID());
                    if (knownWarnings.contains(id)) {
                        continue;
                    }
                    knownWarnings.add(id);
                    // originType 3 is shown through the geology view, and every other warning as a
                    // road warning. Either way it is shown at once and also queued for speaking.
                    if (w.getOriginType() == 3) {
                        mView.setNavigationWarningGeology(w);
                    } else {
                        mView.setNavigationRoadWarning(w);
                    }
                    // Warnings carry their expiry, while points are queued with 0. speakReached
                    // uses this difference to tell them apart.
                    voices.add(new TTSVoiceEntity(id, w.getContent(), w.getTitle(), w.getWarningRange(), "", w.getWarningType(), w.getExpires(), w.getLongitude(), w.getLatitude()));
                }
            }
        }, Throwable::printStackTrace));
    }

    /**
     * Each prompt within its range is shown once (1 scenic area, 2 other point, 3 warning) and
     * spoken unless muted; expired warnings are dropped.
     */
    private void speakReached(LatLng now) {
        // The CopyOnWriteArrayList iterator walks a snapshot, so removing entries inside this loop
        // neither throws nor skips any.
        for (TTSVoiceEntity v : voices) {
            // expires is compared in Unix seconds. A value of 0 never expires.
            if (v.getExpires() > 0 && v.getExpires() < System.currentTimeMillis() / 1000) {
                voices.remove(v);
                continue;
            }
            // Whole-metre distance against the prompt's range. With a range of 500, a prompt at
            // 480 m fires and one at 520 m waits.
            if (getDistanceNum(now.getLongitude(), now.getLatitude(), v.getLongitude(), v.getLatitude()) > v.getRange()) {
                continue;
            }
            // Removed and recorded before display, so each prompt fires once. Warnings are
            // recorded in spokenPoints too.
            voices.remove(v);
            spokenPoints.add(v.getId());
            // Any expiry makes the prompt a warning (3). Otherwise type "1" gives 1 and everything
            // else gives 2.
            int voiceType = v.getExpires() > 0 ? 3 : "1".equals(v.getType()) ? 1 : 2;
            mContext.runOnUiThread(() -> {
                if (mView != null) {
                    mView.showTTSView(v.getLatitude(), v.getLongitude(), v.getContent(), voiceType, v.getName(), v.getImage(), v.getType(), v.getExpires());
                }
            });
            if (!muted) {
                mContext.runOnUiThread(() -> {
                    // The engine is created lazily on the UI thread. The first prompt is spoken
                    // from the init callback once status is SUCCESS, and later prompts are queued
                    // behind the current one, with the prompt id as utterance id.
                    if (tts == null) {
                        tts = new TextToSpeech(mContext, status -> {
                            if (status == TextToSpeech.SUCCESS) {
                                tts.speak(v.getContent(), TextToSpeech.QUEUE_ADD, null, "" + v.getId());
                            }
                        });
                    } else {
                        tts.speak(v.getContent(), TextToSpeech.QUEUE_ADD, null, "" + v.getId());
                    }
                });
            }
        }
    }

    /*----------------------------------- 救援 -----------------------------------*/

    /**
     * Reports the user at the current position; on success the rescue state is checked every
     * rescueTime seconds until rescueAddThreadInterrupt.
     */
    @Override
    public void getRescueAdd() {
        if (nowLatLng == null) {
            return;
        }
        // MAP_TYPE marks the request as coming from the navigation screen.
        addSubscription(model.getRescueAdd(nowLatLng.getLongitude(), nowLatLng.getLatitude(), MAP_TYPE).subscribe(entity -> {
            if (HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), TRAVEL + "Rescue/Add")) {
                // A refused report shows the server's explanation, and no polling starts.
                if (!entity.getResult().isStatus()) {
                    ShowToast.showTextSmallShortToast(mContext, entity.getResult().getExplain());
                    return;
                }
                // Any earlier polling thread is stopped first, so only one polls at a time.
                rescueAddThreadInterrupt();
                rescueThread = new Thread(() -> {
                    try {
                        // The first check runs at once, then one every rescueTime seconds.
                        // getRescueAddRescue is called from this background thread.
                        while (!Thread.currentThread().isInterrupted()) {
                            getRescueAddRescue();
                            Thread.sleep(rescueTime * 1000L);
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
        if (nowLatLng == null) {
            return;
        }
        addSubscription(model.getRescueAddRescue(nowLatLng.getLongitude(), nowLatLng.getLatitude(), MAP_TYPE, rescueId).subscribe(entity -> {
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), TRAVEL + "Rescue/AddRescue")) {
                // A null id in the answer leaves the stored rescueId as it was.
                if (entity.getResult().getRescueId() != null) {
                    rescueId = entity.getResult().getRescueId();
                }
                mView.rescueAddRescue(entity.getResult().isExists());
            }
        }, Throwable::printStackTrace));
    }

    /**
     * Asks whether a rescue may be saved for this trip.
     */
    @Override
    public void getRescueSave() {
        if (nowLatLng == null) {
            return;
        }
        addSubscription(model.getRescueSave(nowLatLng.getLongitude(), nowLatLng.getLatitude(), MAP_TYPE).subscribe(entity -> {
            // Only the status flag of the answer reaches the view.
            if (mView != null && HttpReasultCode.isReasultSuccessNew(mContext, entity.getErrorCode(), TRAVEL + "Rescue/Save")) {
                mView.rescueSave(entity.getResult().isStatus());
            }
        }, Throwable::printStackTrace));
    }

    @Override
    public void rescueAddThreadInterrupt() {
        if (rescueThread != null) {
            rescueThread.interrupt();
            rescueThread = null;
        }
    }

    /*----------------------------------- 天气卡片 -----------------------------------*/

    /**
     * Realtime weather of "lng,lat" as text for the view, from Caiyun or the other source.
     */
    @Override
    public void getWeatherData(String lonlat) {
        // The other source gets two requests, realtime weather and air. Failures only reach the
        // log through get.
        if (Global.weatherType != 0) {
            Map<String, String> params = new HashMap<>();
            params.put("lonlat", lonlat);
            params.put("key", XJ_KEY);
            get(XJ + "RealtimeWeather", params, result -> {
                if (mView != null) {
                    mView.weatherDataSet(result);
                }
            });
            get(XJ + "RealtimeAir", params, result -> {
                JSONObject object = JSON.parseObject(result);
                if (mView != null && object.getIntValue("status") == 0) {
                    mView.setDataAqiXj(com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction.getAirQuality(object.getJSONObject("result").getJSONObject("realtime").getIntValue("aqi")));
                }
            });
            return;
        }
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(mContext);
        // Without a Caiyun key, nothing is requested or shown.
        if (keys.isEmpty()) {
            return;
        }
        get(CAIYUN + keys.get(new Random().nextInt(keys.size())) + "/" + lonlat + "/realtime.json", new HashMap<>(), result -> {
            if (mView != null) {
                mView.weatherDataSet(result);
            }
        });
    }

    /**
     * The same for "lng,lat".
     */
    @Override
    public void getPrediction(String lonlat) {
        // The text must be "lng,lat": "120.1,30.2" gives longitude 120.1 and latitude 30.2. Text
        // without a comma throws here.
        String[] p = lonlat.split(",");
        getPrediction(Double.parseDouble(p[0]), Double.parseDouble(p[1]));
    }

    /**
     * Weather warnings in force at the point (Caiyun alert codes "TTLL": type, level).
     */
    public void getPrediction(double longitude, double latitude) {
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(mContext);
        if (keys.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("alert", "true");
        get(CAIYUN + keys.get(new Random().nextInt(keys.size())) + "/" + longitude + "," + latitude + "/realtime.json", params, result -> {
            JSONObject object = JSON.parseObject(result);
            // Only a status of "ok" is read. Otherwise the view is not called.
            if (mView == null || !"ok".equals(object.getString("status"))) {
                return;
            }
            JSONObject alert = object.getJSONObject("result").getJSONObject("alert");
            JSONArray content = alert == null ? null : alert.getJSONArray("content");
            ArrayList<Prediction> predictions = new ArrayList<>();
            for (int i = 0; content != null && i < content.size(); i++) {
                JSONObject a = content.getJSONObject(i);
                String code = a.getString("code");
                // Only four-character codes are used. "0902" gives type 9 and level 2. A level
                // outside LEVELS falls back to LEVELS[0], and a type outside TYPES gives an empty
                // type.
                if (code == null || code.length() != 4) {
                    continue;
                }
                int type = Integer.parseInt(code.substring(0, 2));
                int level = Integer.parseInt(code.substring(2, 4));
                predictions.add(new Prediction(a.getString("title"), a.getString("description"),
                        IndexWeatherPrediction.LEVELS[level < IndexWeatherPrediction.LEVELS.length ? level : 0],
                        type < IndexWeatherPrediction.TYPES.length ? IndexWeatherPrediction.TYPES[type] : ""));
            }
            // An answer with no alert still reaches the view, as an empty list.
            mView.getPrediction(predictions);
        });
    }

    /**
     * Today's sunrise, sunset, moonrise and moonset at the point, as "yyyy-MM-dd HH:mm:ss";
     * a moon that does not rise or set today reads "--:--".
     */
    @Override
    public void ComputeMoonTime(LatLng lng) {
        try {
            Date now = new Date();
            // Any exception from the sun or moon calculation is caught and logged, and the view is
            // not called.
            com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet sun = SunTime.getAllTimeRange(now, lng.getLatitude(), lng.getLongitude(), Global.TIMEZOONE, 0);
            MoonTimeReasult moon = MoonTime.getMoonTime(now, lng.getLatitude(), lng.getLongitude(), Global.TIMEZOONE);
            if (mView != null) {
                mView.ComputeMoonTime(time(sun.getSunrise().getStart()), time(sun.getSunset().getStart()), time(moon.getMoonTime_rise()), time(moon.getMoonTime_Set()));
            }
        } catch (Exception e) {
            Log.e(MyTag.TAG_P_ERROR, "ComputeMoonTime error :" + e);
        }
    }

    private String time(Date d) {
        // A null date gives the placeholder "0000-00-00 --:--:--". Other dates are formatted in
        // Locale.CHINA as "yyyy-MM-dd HH:mm:ss".
        return d == null ? "0000-00-00 --:--:--" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(d);
    }

    /**
     * Starry sky probability at the point.
     */
    @Override
    public void getStartValue(LatLng nowLatLng) {
        String lat = nowLatLng.getLatitude() + "";
        String lng = nowLatLng.getLongitude() + "";
        // Latitude and longitude go as strings and again joined as "lng,lat".
        addSubscription(RetrofitUtil.getApi().getStartValue(lat, lng, lng + "," + lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Only errorCode 0 with at least one entry is shown, and only the first
                    // entry's pr.
                    if (mView != null && entity.getErrorCode() == 0 && !entity.getResult().getData().isEmpty()) {
                        mView.getStartValue(entity.getResult().getData().get(0).getPr());
                    }
                }, throwable -> Log.e(MyTag.TAG_P_ERROR, "getStartValue error :" + throwable)));
    }

    /**
     * Today's sunset glow, morning glow, sea of clouds and rime probabilities, "无" where there is
     * none, shown together once all four have come.
     */
    @Override
    public void getTabPrText(String lat, String lng) {
        String lonlat = lng + "," + lat;
        // Each of the four sources is mapped to display text. A rejected or empty answer becomes
        // "无" rather than an error.
        Observable<String> wx = RetrofitUtil.getApi().getWanXiaData3(lng, lat, lonlat)
                .map(e -> e.getErrorCode() == 0 && e.getResult() != null && !e.getResult().getData().isEmpty()
                        ? IndexFragmentPresenter.buildWanXiaBeans(e).get(0).getPrMaxMin() : "无");
        Observable<String> zx = RetrofitUtil.getApi().getZhaoXiaData3(lng, lat, lonlat)
                .map(e -> e.getErrorCode() == 0 && e.getResult() != null && !e.getResult().getData().isEmpty()
                        ? IndexFragmentPresenter.buildZhaoXiaBeans(e).get(0).getPrMaxMin() : "无");
        Observable<String> yh = RetrofitUtil.getApi().getYunHaiData(lng, lat, "0.9", lonlat)
                .map(e -> {
                    if (e.getErrorCode() != 0 || e.getResult() == null || e.getResult().getData().isEmpty()) {
                        return "无";
                    }
                    int pr = IndexFragmentPresenter.buildYunHaiBeans(e).get(0).getYunHaiData().getPr();
                    // A probability of 0 reads "无", and 35 reads "35%".
                    return pr == 0 ? "无" : pr + "%";
                });
        Observable<String> ws = RetrofitUtil.getApi().getWuSongData(lng, lat, "0.9", lonlat)
                .map(e -> {
                    // The rime value is the highest hourly pr of the first entry. Hours of 10, 40
                    // and 25 give "40%", and all zeros give "无".
                    int max = 0;
                    if (e.getErrorCode() == 0 && e.getResult() != null && !e.getResult().getData().isEmpty()) {
                        for (com.jalmelia.ljtq.ljweather.entity.WuSongDataEntity.Result.Day.Hour h : e.getResult().getData().get(0).getData()) {
                            max = Math.max(max, h.getPr());
                        }
                    }
                    return max <= 0 ? "无" : max + "%";
                });
        // zip waits for all four answers. An exception in any one of them goes to the error
        // handler, and then the view gets none of the four.
        addSubscription(Observable.zip(wx, zx, yh, ws, (a, b, c, d) -> new String[]{a, b, c, d})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (mView != null) {
                        mView.getTabPrText(t[0], t[1], t[2], t[3]);
                    }
                }, throwable -> Log.e(MyTag.TAG_P_ERROR, "getTabPrText error :" + throwable)));
    }

    /**
     * Receives the response text of a successful request.
     */
    private interface Text {
        void onText(String result);
    }

    /**
     * Same as the four-argument get, with a failure action that does nothing.
     */
    private void get(String url, Map<String, String> params, Text text) {
        get(url, params, text, () -> { });
    }

    /**
     * A failure is logged and then runs the caller's fail action. Cancel and finish are ignored.
     */
    private void get(String url, Map<String, String> params, Text text, Runnable fail) {
        CommentHttp.getInstance().get(url, params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                text.onText(result);
            }

            @Override
            public void onFail(String error) {
                Log.e(MyTag.TAG_P_ERROR, "PlanRoutePresenter request error :" + error);
                fail.run();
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
