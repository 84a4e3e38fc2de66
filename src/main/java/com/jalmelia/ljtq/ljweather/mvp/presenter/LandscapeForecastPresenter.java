/*
 * Drives the scenic-spot forecast map: scenic lists, points inside the visible map bounds,
 * clustered points, and a place search. The search runs getPlaceSearch, which checks a daily quota
 * kept in SPUtil. searchAddress then queries the map suggestion API, getRangePoint adds scenic
 * points within a distance band from the travel service, and the merged list goes to the view
 * through setRangePoint. mapCities gathers the results of both stages, and pageDistanceMin and
 * pageDistanceMax carry the distance band from one page to the next. mSceneryEntity collects the
 * points already shown, so getScenery passes on only new ones until cleanCamera resets it.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.location.Location;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.mvp.contract.LandscapeForecastContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeForecastActivity;
import com.jalmelia.ljtq.ljweather.travel.entity.RangePointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SceneryEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.xutils.common.Callback;

/**
 * 热门景区预报
 */
public class LandscapeForecastPresenter extends BasePresenter<LandscapeForecastContract.View> implements LandscapeForecastContract.Presenter {
    private final LandscapeForecastActivity mContext;

    /**
     * Holds search results: suggestions (type 0) first, then appended range points (type 1). It is
     * kept sorted by distance, and listSorting hands back this same list.
     */
    private ArrayList<SearchTravelEntity> mapCities = new ArrayList<>();
    /**
     * Set once at construction, so the daily search counter key stays the same for the presenter's
     * lifetime.
     */
    private String today;


    public LandscapeForecastPresenter(LandscapeForecastActivity context) {
        mContext = context;
        Date d = new Date();
        // Formats with the device's default locale and time zone, e.g. "2020-01-31" style.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        today = sdf.format(d);
    }

    /**
     * Every scenic point loaded since the last cleanCamera, used to filter repeats out of later
     * bounds queries.
     */
    private SceneryEntity mSceneryEntity;

    /**
     * After this the next getScenery reply becomes the new cache and is delivered in full.
     */
    public void cleanCamera() {
        mSceneryEntity = null;
    }

    @Override
    public void getListByScenery() {
        // Reply goes straight to the view; nothing is cached.
        TravelHttpClient.getInstance().service.getListByScenery().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (HttpReasultCode.isReasultSuccessNew(context, result.getErrorCode(), "https://api.example/UserSharing/BindUser")) {
                        mView.setListByScenery(result.getResult());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void getScenery(double minLon, double minLat, double mxaLon, double maxLat, String cid) {
        TravelHttpClient.getInstance().service.getScenery(minLon, minLat, mxaLon, maxLat, cid).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (HttpReasultCode.isReasultSuccessNew(context, result.getErrorCode(), "https://api.example/UserSharing/BindUser")) {
                        // The first reply object itself becomes the cache, so its list is the one
                        // later replies are added to.
                        if (mSceneryEntity == null) {
                            mSceneryEntity = result;
                        } else {
                            // keep only points not loaded before
                            for (int i = result.getResult().size() - 1; i >= 0; i--) {
                                for (int j = 0; j < mSceneryEntity.getResult().size(); j++) {
                                    if (result.getResult().get(i).getPointID().equals(mSceneryEntity.getResult().get(j).getPointID())) {
                                        result.getResult().remove(i);
                                        break;
                                    }
                                }
                            }
                            mSceneryEntity.getResult().addAll(result.getResult());
                        }
                        // The view receives only points it has not seen, or the full first reply.
                        mView.setScenery(result.getResult());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void getPolymerization(double minLon, double minLat, double mxaLon, double maxLat, String cid, int level) {
        // Cluster level is passed through unchanged; results are not cached.
        TravelHttpClient.getInstance().service.getPolymerization(minLon, minLat, mxaLon, maxLat, cid, level).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (HttpReasultCode.isReasultSuccessNew(context, result.getErrorCode(), "https://api.example/UserSharing/BindUser")) {
                        mView.setPolymerization(result.getResult());
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    @Override
    public void getPlaceSearch(String recommendName, LatLng latLng, int page) {
        // A second call within the fast-click window is dropped without searching.
        if (QuickClickUtils.isFastDoubleClick()) {
            return;
        }
        // The day's count is stored as a string under a key containing today; no stored value
        // means zero searches so far.
        if (SPUtil.decodeString("AddressSearchCount" + today + "count").equals("")) {
            Global.AddressSearchCount = 0;
        } else {
            Global.AddressSearchCount = Integer.valueOf(SPUtil.decodeString("AddressSearchCount" + today + "count"));
        }
        // Allowed while the count is at most AddressCount. The count rises only after a successful
        // search, so if AddressCount were 3, searches at counts 0 to 3 would run, four a day.
        if (Global.AddressSearchCount <= Global.AddressCount) {
            // Previous results are discarded before a new search starts.
            mapCities.clear();
            searchAddress(recommendName, latLng, page);
        } else {
            ShowToast.showTextLongToast(Objects.requireNonNull(context), context.getResources().getString(R.string.search_address_error));
        }
    }

    /**
     * @param Address 搜索地区
     * @param mLatLng 经纬度
     */
    private void searchAddress(final String Address, final LatLng mLatLng, final int page_index) {
        // Only the first key is used. With no key the method does nothing and the view is not
        // called.
        ArrayList<String> mapkeyList = MapKeyGlobal.getMapKey(context);
        if (!mapkeyList.isEmpty()) {
            final String key = mapkeyList.get(0);
            final Map<String, String> map = new HashMap<>();
            map.put("key", key);
            // The API takes "lat,lng", so latitude comes first; results are limited to 10 per
            // page.
            map.put("location", mLatLng.getLatitude() + "," + mLatLng.getLongitude());
            map.put("region_fix", "0");
            map.put("page_index", page_index + "");
            map.put("page_size", "10");
            map.put("keyword", Address);
            CommentHttp.getInstance().get("https://apis.map.qq.com/ws/place/v1/suggestion", map, new CommentHttp.HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    // A copy without the key is logged, so the key does not appear in the log.
                    Map<String, String> logMap = new HashMap<>(map);
                    logMap.remove("key");
                    Log.e("placeSearch", "map=" + logMap + " result=" + result);
                    // Cleared again because a retry after a bad key reaches this point a second
                    // time.
                    mapCities.clear();
                    JSONObject jsonObject = JSON.parseObject(result);
                    int status = jsonObject.getInteger("status");
                    // isMapKey judges whether the status leaves the key usable. Only status 0
                    // builds results; any other accepted status ends the search without notifying
                    // the view.
                    if (MapKeyGlobal.isMapKey(status)) {
                        if (status == 0) {
                            // Only successful replies count toward the daily quota. The new value
                            // is saved at once, so it persists under the same day key.
                            Global.AddressSearchCount++;
                            SPUtil.encode("AddressSearchCount" + today + "count", Global.AddressSearchCount + "");
                            // Accumulates records joined by ';', each as
                            // title,province-city-district,distance,lat_lng,adcode, e.g.
                            // "Park,P-C-D,1.2km,30.1_120.2,330100".
                            String locsearchmag = "";
                            JSONArray message = jsonObject.getJSONArray("data");
                            for (int i = 0; i < message.size(); i++) {
                                JSONObject obj = message.getJSONObject(i);
                                String title = obj.getString("title");
                                String province = obj.getString("province");
                                String city = obj.getString("city");
                                String district = obj.getString("district");
                                String address = obj.getString("address");
                                LatLng latLng = new LatLng(obj.getJSONObject("location").getDouble("lat"), obj.getJSONObject("location").getDouble("lng"));
                                // Distance is measured from the search centre, not from the
                                // previous result.
                                String distance = getDistanceStr(latLng.getLongitude(), latLng.getLatitude(), mLatLng.getLongitude(), mLatLng.getLatitude());
                                int distanceNum = getDistanceNum(latLng.getLongitude(), latLng.getLatitude(), mLatLng.getLongitude(), mLatLng.getLatitude());
                                String adcode = obj.getString("adcode");
                                String area = province + "-" + city + "-" + district;
                                if (locsearchmag.length() == 0) {
                                    locsearchmag = title + "," + area + "," + distance + "," + latLng.getLatitude() + "_" + latLng.getLongitude() + "," + adcode;
                                } else {
                                    locsearchmag = locsearchmag + ";" + title + "," + area + "," + distance + "," + latLng.getLatitude() + "_" + latLng.getLongitude() + "," + adcode;
                                }
                                SearchTravelEntity searchEntity = new SearchTravelEntity();
                                searchEntity.setName(title);
                                searchEntity.setArea(area);
                                searchEntity.setSpecificname(address);
                                searchEntity.setLatLng(latLng);
                                searchEntity.setDistance(distance);
                                // Type 0 marks map suggestions; getRangePoint tags its scenic
                                // points with 1.
                                searchEntity.setType(0);
                                searchEntity.setDistanceNum(distanceNum);
                                searchEntity.setCode(adcode);
                                mapCities.add(searchEntity);

                            }
                            // The formatted records are stored per keyword, replacing any earlier
                            // value for the same keyword.
                            SPUtil.encode("AddressLocSearchMsg" + Address, locsearchmag);

                            // Nearest first, so the last entry is the farthest suggestion.
                            mapCities = listSorting(mapCities);
                            // With no suggestions the view gets the empty list, and the range
                            // query and distance band are skipped.
                            if (mapCities.isEmpty()) {

                                mView.setRangePoint(mapCities, Address, page_index);
                            } else {
                                // Page 1 starts the band at 0 m; later pages start where the
                                // previous successful range query ended (set in getRangePoint).
                                if (page_index == 1) {
                                    pageDistanceMin = 0;
                                }
                                // The band ends at the farthest suggestion. For example, page 1
                                // with suggestions at 300, 1200 and 4500 m queries 0 to 4500. If
                                // page 2's farthest is 9000 m, page 2 queries 4500 to 9000.
                                pageDistanceMax = mapCities.get(mapCities.size() - 1).getDistanceNum();
                                getRangePoint(mLatLng.getLongitude(), mLatLng.getLatitude(), pageDistanceMin, pageDistanceMax, Address, page_index);
                            }
                        }
                    } else {
                        // key no longer usable: drop it and retry with the next one
                        MapKeyGlobal.MapKeyDelete(context, key);
                        // Removes the rejected key through MapKeyGlobal and repeats the search,
                        // which reads the key list afresh.
                        searchAddress(Address, mLatLng, page_index);
                    }
                }

                @Override
                public void onCancel(Callback.CancelledException cex) {

                }

                @Override
                public void onFail(String error) {
                    // The view gets mapCities as it stands, which holds no new suggestions, so the
                    // screen can end its loading state.
                    mView.setRangePoint(mapCities, Address, page_index);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * Lower edge in metres of the next range query; advanced only by a successful getRangePoint.
     */
    private int pageDistanceMin = 0;
    /**
     * Upper edge in metres, taken from the farthest suggestion of the current page.
     */
    private int pageDistanceMax = 0;


    private void getRangePoint(double lon, double lat, int distanceMin, int distanceMax, String findText, int page) {
        // findText is the same keyword sent to the map API, so scenic points are matched by name
        // within the band.
        TravelHttpClient.getInstance().service.getRangePoint(lon, lat, distanceMin, distanceMax, "", findText).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (HttpReasultCode.isReasultSuccessNew(context, result.getErrorCode(), "https://api.example/UserSharing/BindUser")) {

                        // Scenic points are appended to the suggestions already in mapCities, with
                        // distances from the same centre.
                        for (RangePointEntity.Result result1 : result.getResult()) {
                            SearchTravelEntity searchEntity = new SearchTravelEntity();
                            searchEntity.setName(result1.getName());
                            searchEntity.setArea(result1.getDistrict());
                            searchEntity.setSpecificname(result1.getSpecificname());
                            searchEntity.setLatLng(new LatLng(result1.getLatitude(), result1.getLongitude()));
                            searchEntity.setDistance(getDistanceStr(result1.getLongitude(), result1.getLatitude(), lon, lat));
                            searchEntity.setType(1);
                            searchEntity.setDistanceNum(getDistanceNum(result1.getLongitude(), result1.getLatitude(), lon, lat));
                            searchEntity.setImgPic(result1.getImgPic());
                            searchEntity.setImgUrl(result1.getImgURL());
                            mapCities.add(searchEntity);
                        }
                        // The list is sorted again so suggestions and scenic points interleave by
                        // distance.
                        mapCities = listSorting(mapCities);

                        // remove entries whose position matches to 5 decimal places
                        for (int i = 0; i < mapCities.size(); i++) {
                            for (int j = mapCities.size() - 1; j > i; j--) {
                                double lat1 = BigDecimal.valueOf(mapCities.get(i).getLatLng().getLatitude()).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
                                double lon1 = BigDecimal.valueOf(mapCities.get(i).getLatLng().getLongitude()).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
                                double lat2 = BigDecimal.valueOf(mapCities.get(j).getLatLng().getLatitude()).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
                                double lon2 = BigDecimal.valueOf(mapCities.get(j).getLatLng().getLongitude()).setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();
                                if (lat1 == lat2) {
                                    if (lon1 == lon2) {
                                        mapCities.remove(j);
                                    }
                                }
                            }
                        }
                        // The next page's band starts where this one ended.
                        pageDistanceMin = distanceMax;
                        mView.setRangePoint(mapCities, findText, page);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    // On a network error the view still gets the suggestions, and the band is not
                    // advanced.
                    mView.setRangePoint(mapCities, findText, page);
                });
    }

    /**
     * @param lon1 需要计算的目的地的经度
     * @param lat1 需要计算的目的地的纬度
     * @param lon2 目前所在的位置的经度
     * @param lat2 目前所在的位置的纬度
     */
    public String getDistanceStr(double lon1, double lat1, double lon2, double lat2) {
        float[] results = new float[1];
        // Android writes the distance in metres to results[0].
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        // Above 1000 m the distance shows in km with one decimal, e.g. 1534.7 m gives "1.5km".
        // Otherwise the metres are truncated, e.g. 850.9 m gives "850m", and exactly 1000 gives
        // "1000m".
        if (results[0] > 1000) {
            DecimalFormat df = new DecimalFormat("##0.0");
            return df.format(results[0] / 1000) + "km";
        } else {
            return (int) results[0] + "m";
        }
    }

    /**
     * @param lon1 需要计算的目的地的经度
     * @param lat1 需要计算的目的地的纬度
     * @param lon2 目前所在的位置的经度
     * @param lat2 目前所在的位置的纬度
     */
    public int getDistanceNum(double lon1, double lat1, double lon2, double lat2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        // The cast truncates toward zero; these integer metres are what listSorting and the
        // distance band use.
        return (int) results[0];
    }

    /**
     * @param lon1 需要计算的目的地的经度
     * @param lat1 需要计算的目的地的纬度
     * @param lon2 目前所在的位置的经度
     * @param lat2 目前所在的位置的纬度
     */
    public double getDistance(double lon1, double lat1, double lon2, double lat2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        // Same metres as getDistanceNum but without truncation, widened from float.
        return results[0];
    }

    /**
     * Sorts in place by integer distance, nearest first, and returns the list it was given.
     * Collections.sort is stable, so entries with equal distance keep their order.
     */
    public ArrayList<SearchTravelEntity> listSorting(ArrayList<SearchTravelEntity> list) {
        Collections.sort(list, new Comparator<SearchTravelEntity>() {
            @Override
            public int compare(SearchTravelEntity o1, SearchTravelEntity o2) {
                return Integer.compare(o1.getDistanceNum(), o2.getDistanceNum());
            }
        });
        return list;
    }
}
