/*
 * Drives a travel search screen. getPlaceSearch checks a per-day search counter kept in SPUtil.
 * searchAddress then queries a map place-suggestion web service around a centre point and turns
 * each hit into a SearchTravelEntity, and getRangePoint adds range points from the travel backend.
 * Both steps fill the shared mapCities list, which is sorted by distance and stripped of entries
 * with the same rounded coordinates before setRangePoint passes it to the view. pageDistanceMin
 * and pageDistanceMax carry the distance band from one page to the next, and a rejected map key is
 * deleted and the search retried with the next key.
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
import com.jalmelia.ljtq.ljweather.mvp.contract.SearchTravelContract;
import com.jalmelia.ljtq.ljweather.network.TravelHttpClient;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.travel.activity.SearchTravelActivity;
import com.jalmelia.ljtq.ljweather.travel.entity.RangePointEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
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

public class SearchTravelPresenter extends BasePresenter<SearchTravelContract.View>
        implements SearchTravelContract.Presenter
{
    private final SearchTravelActivity mContext;
    /**
     * Current date as yyyy-MM-dd, set once in the constructor; it is part of the SPUtil key for
     * the daily search counter, so the counter key follows the day this presenter was created.
     */
    private String today;
    /**
     * Shared result list: cleared before each place search, filled by searchAddress with
     * suggestions (type 0), extended by getRangePoint with range points (type 1), and handed to
     * the view as it stands.
     */
    private ArrayList<SearchTravelEntity> mapCities = new ArrayList<>();

    /**
     * Filled by checkSearch with the saved summary string for a keyword.
     */
    private String search_reasult = "";

    /**
     * Lower bound in metres of the next range query: reset to 0 on page 1 and moved to the last
     * query's upper bound after each accepted range result, so pages cover adjacent distance
     * bands.
     */
    private int pageDistanceMin = 0;
    /**
     * Upper bound in metres of the range query, recomputed from each page of suggestions.
     */
    private int pageDistanceMax = 0;

    /**
     * Search centre of the latest searchAddress call.
     */
    LatLng center_latlng;

    public SearchTravelPresenter(SearchTravelActivity SearchTravelActivity)
    {
        mContext = SearchTravelActivity;

        Date now = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        today = df.format(now);//格式化当前时间
    }

    @Override
    public void getListBySearch()
    {
        // Runs the request on a new thread and delivers the result on the main thread, where
        // setListSearch is called only if isReasultSuccessNew accepts the error code; a thrown
        // error is printed and the view is not told.
        TravelHttpClient.getInstance().service.getListBySearch()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result ->
                {
                    if (HttpReasultCode.isReasultSuccessNew(context, result.getErrorCode(), "https://api.travel-weather.example/UserSharing/BindUser"))
                    {
                        mView.setListSearch(result.getResult());
                    }
                }, e -> e.printStackTrace());
    }

    @Override
    public void getRangePoint(double longitude, double latitude, int distanceMin, int distanceMax, int pointType, String keyword, int page_index, String searchName)
    {
        // pointType 0 is sent as an empty string and any other value as its decimal text, e.g. 5
        // becomes "5".
        TravelHttpClient.getInstance().service.getRangePoint(longitude, latitude, distanceMin, distanceMax, pointType == 0 ? "" : pointType+"", keyword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result ->
                {
                    // A rejected error code ends here without a view callback, unlike the error
                    // handler below, which still reports the list.
                    if (HttpReasultCode.isReasultSuccessNew(context, result.getErrorCode(),  "https://api.travel-weather.example/UserSharing/BindUser"))
                    {
                        // Range points are appended after whatever mapCities already holds, such
                        // as the suggestions from searchAddress. Their distances are measured from
                        // Global.UserLatLng, not from the query centre, and type 1 marks them
                        // apart from type 0 suggestions.
                        for (RangePointEntity.Result bean : result.getResult())
                        {
                            SearchTravelEntity searchTravelEntity = new SearchTravelEntity();
                            searchTravelEntity.setName(bean.getName());
                            searchTravelEntity.setArea(bean.getDistrict());
                            searchTravelEntity.setSpecificname(bean.getSpecificname());
                            searchTravelEntity.setLatLng(new LatLng(bean.getLatitude(),
                                    bean.getLongitude()));
                            searchTravelEntity.setDistance(getDistance(bean.getLongitude(), bean.getLatitude(),
                                    Global.UserLatLng.longitude, Global.UserLatLng.latitude));
                            searchTravelEntity.setType(1);
                            searchTravelEntity.setDistanceNum(getDistanceNum(bean.getLongitude(), bean.getLatitude(),
                                    Global.UserLatLng.longitude, Global.UserLatLng.latitude));
                            searchTravelEntity.setImgPic(bean.getImgPic());
                            searchTravelEntity.setImgUrl(bean.getImgURL());
                            mapCities.add(searchTravelEntity);

                        }
                        // Sorting first gives the nearer of two entries with the same coordinates
                        // the lower index. The loop below walks j down from the end and removes
                        // the later entry, so the nearer one is kept, and removing at j leaves the
                        // indices still to be visited unchanged.
                        mapCities = listSorting(mapCities);
//                      去除重复值
                        for (int i = 0; i < mapCities.size(); i++)
                        {
                            for (int j = mapCities.size() - 1; j > i; j--)
                            {

                                // Coordinates are compared after rounding to five decimals, e.g.
                                // latitudes 39.904211 and 39.904214 both become 39.90421 and count
                                // as equal if the longitudes match too.
                                double lat1 = BigDecimal.valueOf(mapCities.get(i).getLatLng().getLatitude())
                                        .setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double lng1 = BigDecimal.valueOf(mapCities.get(i).getLatLng().getLongitude())
                                        .setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double lat2 = BigDecimal.valueOf(mapCities.get(j).getLatLng().getLatitude())
                                        .setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double lng2 = BigDecimal.valueOf(mapCities.get(j).getLatLng().getLongitude())
                                        .setScale(5, RoundingMode.HALF_UP).doubleValue();

                                if (lat1 == lat2 && lng1 == lng2)
                                {
                                    mapCities.remove(j);
                                }
                            }
                        }

                        // The next page's band starts where this one ended.
                        pageDistanceMin = distanceMax;
                        mView.setRangePoint(mapCities, keyword, pointType, page_index, searchName);

                    }
                }, e ->
                {
                    // On a thrown error the view still receives mapCities, which then holds only
                    // what was added before this request.
                    e.printStackTrace();
                    mView.setRangePoint(mapCities, keyword, pointType, page_index, searchName);
                });
    }

    @Override
    public void getPlaceSearch(String keyword, LatLng center_latlng, int pointType, int page_index, String searchName)
    {
        // A rapid repeat tap returns at once, without searching or clearing the current results.
        if (QuickClickUtils.isFastDoubleClick())
        {
            return;
        }
        // Loads today's search count: no stored value counts as 0, otherwise the stored text is
        // parsed, and Integer.valueOf throws NumberFormatException if that text is not an integer.
        if (SPUtil.decodeString("AddressSearchCount" + today + "count").equals(""))
        {
            Global.AddressSearchCount = 0;
        } else
        {
            Global.AddressSearchCount = Integer.valueOf(SPUtil.decodeString("AddressSearchCount" + today + "count"));
        }
        // Searching goes ahead while the count is at most Global.AddressCount; past that a toast
        // is shown instead and the view gets no callback.
        if (Global.AddressSearchCount <= Global.AddressCount)
        {
            mapCities.clear();
            searchAddress(keyword, center_latlng, pointType, page_index, searchName);
        } else
        {
            ShowToast.showTextLongToast(Objects.requireNonNull(context), context.getResources().getString(R.string.search_address_error));
        }
    }

    /**
     * Uses the first stored map key; with no keys left nothing is requested and the view gets no
     * callback. It asks for page page_index with 10 suggestions per page, with the location sent
     * as "lat,lng" of center_latlng.
     */
    private void searchAddress(String keyword, LatLng center_latlng, int pointType, int page_index, String searchName)
    {
        this.center_latlng = center_latlng;
        ArrayList<String> mapKey = MapKeyGlobal.getMapKey(context);
        if (!mapKey.isEmpty())
        {
            String key = mapKey.get(0);
            Map<String, String> map = new HashMap<>();
            map.put("key", key);
            String location = center_latlng.getLatitude() + "," + center_latlng.getLongitude();
            map.put("location", location);
            map.put("region_fix", "0");
            map.put("page_index", page_index+"");
            map.put("page_size", "10");
            if (pointType != 0)
            {
                // With a type filter the request sends category=<pointType> as the filter and
                // searchName as the keyword, in place of keyword.
                String type = "category=" + pointType;
                map.put("filter", type);
                map.put("keyword", searchName);
            } else
            {
                map.put("keyword", keyword);
            }
            CommentHttp.getInstance().get("https://apis.map.qq.com/ws/place/v1/suggestion", map, new CommentHttp.HttpCallBack()
            {
                @Override
                public void onSuccess(String s)
                {
                    Log.e("travel_search", "result=" + s);
                    // Cleared again so that the list holds only this response's suggestions.
                    mapCities.clear();
                    JSONObject json = JSON.parseObject(s);
                    int status = json.getInteger("status");
                    // isMapKey decides whether the status is accepted for this key; when it is
                    // not, the else branch drops the key. Of the accepted statuses only 0 is
                    // processed, and any other ends the callback with no view call.
                    if (MapKeyGlobal.isMapKey(status))
                    {
                        if (status == 0)
                        {
                            // Only a successful response raises the daily count, and the new value
                            // is written back to SPUtil at once.
                            Global.AddressSearchCount = Global.AddressSearchCount + 1;
                            SPUtil.encode("AddressSearchCount" + today + "count", "" + Global.AddressSearchCount);

                            JSONArray dataJSON = json.getJSONArray("data");
                            // locmsg collects each suggestion as
                            // name,area,distance,lat_lng,adcode, with entries joined by ';' and no
                            // leading separator.
                            String locmsg = "";
                            for (int i = 0; i < dataJSON.size(); i++)
                            {
                                JSONObject data_ = dataJSON.getJSONObject(i);
                                String name = data_.getString("title");
                                String province = data_.getString("province");
                                String city = data_.getString("city");
                                String district = data_.getString("district");
                                String address = data_.getString("address");
                                // area joins province, city and district with hyphens.
                                String area = province + "-" + city + "-" + district;
                                LatLng latLng = new LatLng(data_.getJSONObject("location").getDouble("lat"), data_.getJSONObject("location").getDouble("lng"));
                                String distance = getDistance(latLng.getLongitude(), latLng.getLatitude(), Global.UserLatLng.longitude,
                                        Global.UserLatLng.latitude);
                                int distanceNum = getDistanceNum(latLng.getLongitude(), latLng.getLatitude(), Global.UserLatLng.longitude,
                                        Global.UserLatLng.latitude);
                                String code = data_.getString("adcode");

                                if (locmsg.length() == 0)
                                {
                                    locmsg += name + "," + area + "," + distance
                                            + "," + latLng.getLatitude() + "_" + latLng.getLongitude() + "," + code;
                                } else
                                {
                                    locmsg += ";" + name + "," + area + "," + distance
                                            + "," + latLng.getLatitude() + "_" + latLng.getLongitude() + "," + code;
                                }


                                SearchTravelEntity searchTravelEntity = new SearchTravelEntity();
                                searchTravelEntity.setName(name);
                                searchTravelEntity.setArea(area);
                                searchTravelEntity.setSpecificname(address);
                                searchTravelEntity.setLatLng(latLng);
                                searchTravelEntity.setDistance(distance);
                                searchTravelEntity.setType(0);
                                searchTravelEntity.setDistanceNum(distanceNum);
                                searchTravelEntity.setCode(code);
                                mapCities.add(searchTravelEntity);
                            }
                            // Saved under the keyword so that checkSearch can read the same
                            // summary back later.
                            SPUtil.encode("AddressLocSearchMsg" + keyword, locmsg);


                            mapCities = listSorting(mapCities);

                                // With no suggestions the range query is skipped and the empty
                                // list goes straight to the view.
                                if (mapCities.isEmpty())
                                {
                                    mView.setRangePoint(mapCities, keyword, pointType, page_index, searchName);
                                    return;
                                }

                                if (page_index == 1)
                                {
                                    pageDistanceMin = 0;
                                }
                                // The farthest suggestion from the search centre sets the upper
                                // bound of the range query, which is centred there too.
                                pageDistanceMax = 0;
                                for (SearchTravelEntity entity : mapCities)
                                {
                                    pageDistanceMax = Math.max(pageDistanceMax, getDistanceNum(entity.getLatLng().getLongitude(),
                                            entity.getLatLng().getLatitude(), center_latlng.getLongitude(), center_latlng.getLatitude()));
                                }
                                // The view is told only from the range request's own callbacks.
                                getRangePoint(center_latlng.getLongitude(), center_latlng.getLatitude(), pageDistanceMin,
                                        pageDistanceMax, pointType, keyword, page_index, searchName);


                        }

                    } else
                    {
                        // The map key was rejected: drop it and retry with the next one
                        MapKeyGlobal.MapKeyDelete(context, key);
                        // The retry clears mapCities and calls searchAddress directly, so the
                        // quick-click guard cannot stop it; a rejected key did not raise the count.
                        mapCities.clear();
                        searchAddress(keyword, center_latlng, pointType, page_index, searchName);
                    }
                }

                @Override
                public void onCancel(Callback.CancelledException e)
                {

                }

                @Override
                public void onFail(String e)
                {
                    // On a network failure the view gets mapCities, which was cleared before the
                    // request was sent.
                    mView.setRangePoint(mapCities, keyword, pointType, page_index, searchName);
                }

                @Override
                public void onFinish()
                {

                }
            });
        }
    }

    /**
     * Returns true when nothing is saved for the keyword; otherwise it stores the saved summary in
     * search_reasult and returns false.
     */
    private boolean checkSearch(String keyware)
    {
        if (SPUtil.decodeString("AddressLocSearchMsg" + keyware).equals(""))
        {
            return true;
        } else
        {
            search_reasult = SPUtil.decodeString("AddressLocSearchMsg" + keyware);
            return false;
        }
    }

    /**
     * Distance text between two points given longitude first; the arguments are reordered into the
     * latitude-first order of Location.distanceBetween, which writes metres into results[0]. Above
     * 1000 m it shows kilometres with one decimal, e.g. 2560 m gives "2.6km". Otherwise it shows
     * whole metres with the fraction cut off, e.g. 999.7 gives "999m", and exactly 1000 gives
     * "1000m".
     */
    public String getDistance(double lng1, double lat1, double lng2, double lat2)
    {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        String d = "";
        if (results[0] > 1000)
        {
            DecimalFormat df = new DecimalFormat("##0.0");//格式化小数，不足的补0
            String kilometres = df.format((results[0] / 1000) * 1.0f);//返回的距离单位是米
            d = kilometres + "km";
        } else
        {
            d = ((int) results[0]) + "m";
        }
        return d;
    }

    /**
     * Same measurement as getDistance, returned as whole metres with the fraction dropped; callers
     * use it for sorting and for the range bounds.
     */
    public int getDistanceNum(double lng1, double lat1, double lng2, double lat2)
    {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return ((int) results[0]);
    }

    /**
     * Sorts the given list in place by distanceNum, nearest first, and returns the same list.
     * Collections.sort is stable, so entries at equal distances keep their order.
     */
    public ArrayList<SearchTravelEntity> listSorting(ArrayList<SearchTravelEntity> mapCities)
    {
        Collections.sort(mapCities, new Comparator<SearchTravelEntity>()
        {
            @Override
            public int compare(SearchTravelEntity o1, SearchTravelEntity o2)
            {
                if (o1.getDistanceNum() > o2.getDistanceNum())
                    return 1;
                if (o1.getDistanceNum() < o2.getDistanceNum())
                    return -1;
                return 0;
            }
        });
        return mapCities;
    }
}
