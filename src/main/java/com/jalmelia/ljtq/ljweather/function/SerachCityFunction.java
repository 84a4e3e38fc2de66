/*
 * Looks up places with the Tencent map web service and fills one shared list of MapCity results,
 * checking string caches in SPUtil before any network call. SearchCitys checks a per-day request
 * counter. searchAddress then either sends a keyword suggestion request or rebuilds results from a
 * cached record. getMapKey does the same quota check for reverse geocoding and calls getAddress.
 * getAddress parses the response's points of interest, caches them under the rounded coordinates,
 * and retries through getMapKey with another key when the service rejects the key. Callers read
 * the results through getReasultCitys or getMapCities.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.pojo.MapCity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class SerachCityFunction {

    private Context context;
    private Callback.CommonCallback<String> callback;
    /**
     * The position that getMapKey reverse-geocodes; it is set once in the constructor.
     */
    private LatLng centerLatLng;
    /**
     * The same list object for the instance's whole life; it is cleared and refilled in place, so
     * a list a caller already holds shows later results.
     */
    private ArrayList<MapCity> mapCities = new ArrayList<>();
    /**
     * Set by checkSearch to the cached suggestion record of the keyword it last found in the
     * cache.
     */
    private String searchResult = "";
    /**
     * Set by checkLalng to the cached geocoder record of the position it last found in the cache.
     */
    private String searchLatLngResult = "";
    //    获取当日的日期
    private String today;
    /**
     * Service key picked once per instance for keyword searches; getAddress picks its own key on
     * every call.
     */
    private String key;


    //    实例化获取访问两个接口的接口类
    public SerachCityFunction(Context context, LatLng centerlatLng, Callback.CommonCallback<String> callback) {
        this.context = context;
        this.centerLatLng = centerlatLng;
        this.callback = callback;

        // The day string is fixed at construction, so the per-day counter keys stay on that day
        // for the whole life of the instance.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        today = format.format(date);
        ArrayList<String> keys = MapKeyGlobal.getMapKey(context);
        // Random.nextInt needs a positive bound, so MapKeyGlobal must return at least one key
        // here.
        int k = new Random().nextInt(keys.size());
        key = keys.get(k);
    }

    //  外界调用方法
    public void SearchCitys(String searchText) {

//        如果缓存数据为空，则定义为0
        if (SPUtil.decodeString("AddressSearchCount" + today + "count").equals("")) {
            Global.AddressSearchCount = 0;
        }
//        否则，将缓存的String类型转化为Integer类型
        else {
            // The stored count must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException.
            Global.AddressSearchCount = Integer.valueOf(SPUtil.decodeString("AddressSearchCount" + today + "count"));
        }

//        如果请求次数<=限制的总次数，则请求API，否则提示请求过多
        if (Global.AddressSearchCount <= Global.AddressCount) {
            searchAddress(searchText);
        } else {
            ShowToast.showTextLongToast(Objects.requireNonNull(context), context.getResources().getString(R.string.search_address_error));
        }
    }

    /**
     * Returns the same live list as getMapCities.
     */
    public ArrayList<MapCity> getReasultCitys() {
        return mapCities;
    }

    public ArrayList<MapCity> getMapCities() {
        return mapCities;
    }

    /**
     * checkSearch returns true when nothing is cached for the keyword. Otherwise it loads the
     * cached record into searchResult as a side effect, and this method takes the else branch.
     */
    private void searchAddress(String keytext) {
//        如果本地没有缓存的数据，则请求服务器
        if (checkSearch(keytext)) {
            Map<String, String> paramsSearch = new HashMap<>();
            paramsSearch.put("keyword", keytext);
            paramsSearch.put("key", key);
            // Sends the keyword with the user's current position as "lat,lng" and asks for page 1
            // with a page size of 20.
            paramsSearch.put("location", Global.UserLatLng.latitude + "," + Global.UserLatLng.longitude);
            paramsSearch.put("region_fix", "0");
            paramsSearch.put("page_index", "1");
            paramsSearch.put("page_size", "20");
            CommentHttp.getInstance().get("https://apis.map.qq.com/ws/place/v1/suggestion", paramsSearch, new CommentHttp.HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onFail(String result) {

                }


                @Override
                public void onFinish() {

                }

                @Override
                public void onCancel(Callback.CancelledException cex) {

                }
            });
        }
//        如果本地有数据，则直接使用本地的数据
        else if (!searchResult.equals("")) {
            // Expected cached format: records separated by ';' and fields by ','. The fields are
            // name, address, distance, coordinates written as lat_lng, and an optional city code,
            // e.g. "Park,Main Rd,120m,30.27_120.15,330106".
            mapCities.clear();
            String[] cities = searchResult.split(";");
            for (int i = 0; i < cities.length; i++) {
                String city = cities[i];
                String[] cityss = city.split(",");
//                城市名称，城市地址、城市距离、城市坐标
                String[] latlng = cityss[3].split("_");
                // The coordinates are parsed into the Tencent LatLng, then copied into the AMap
                // LatLng type that MapCity takes.
                LatLng latLng = new LatLng(Double.valueOf(latlng[0]), Double.valueOf(latlng[1]));
//                城市id

                MapCity mapCity = new MapCity(cityss[0], cityss[1], cityss[2], new com.amap.api.maps.model.LatLng(latLng.getLatitude(), latLng.getLongitude()), null);
                // A record with only four fields leaves the city code unset.
                if (cityss.length > 4) {
                    mapCity.setCityCode(cityss[4]);
                }
                mapCities.add(mapCity);
            }
        }
    }

    //    检查本地是否有和查询地址一样的信息
    private boolean checkSearch(String key) {
        // An empty stored string means no cache entry, and true tells the caller to go to the
        // network.
        if (SPUtil.decodeString("AddressLocSearchMsg" + key).equals("")) {
            return true;
        } else {
            searchResult = SPUtil.decodeString("AddressLocSearchMsg" + key);
            return false;
        }
    }

    //    检查本地是否有和定位信息一样的信息
    private boolean checkLalng(LatLng centerLatLng) {
        // The lookup key rounds both coordinates to at most two decimals and drops trailing zeros.
        // So 30.2746, 120.1551 becomes "30.27,120.16", and nearby positions share one entry.
        DecimalFormat df = new DecimalFormat("#.##");

        String a = df.format(centerLatLng.getLatitude());
        String b = df.format(centerLatLng.getLongitude());

        if (SPUtil.decodeString("AddressLocSearchLatLng" + a + "," + b).equals("")) {
            return true;
        } else {
            searchLatLngResult = SPUtil.decodeString("AddressLocSearchLatLng" + a + "," + b);
            return false;
        }

    }


    /**
     * Same quota pattern as SearchCitys, but with its own counter stored under "AddressCount" plus
     * the day. It always geocodes centerLatLng rather than a passed position.
     */
    private void getMapKey() {

//        如果缓存数据为空，则定义为0
        if (SPUtil.decodeString("AddressCount" + today + "count").equals("")) {
            Global.AddressLatlngCount = 0;
        }
//        否则，将缓存的String类型转化为Integer类型
        else {
            Global.AddressLatlngCount = Integer.valueOf(SPUtil.decodeString("AddressCount" + today + "count"));
        }

//        如果请求次数<=限制的总次数，则请求API，否则提示请求过多
        if (Global.AddressLatlngCount <= Global.AddressCount) {
            getAddress(centerLatLng);
        }
//        否则提示
        else {
            ShowToast.showTextShortToast(Objects.requireNonNull(context), context.getResources().getString(R.string.address_error));
        }
    }

    private void getAddress(final LatLng latLng) {
        ArrayList<String> keys = MapKeyGlobal.getMapKey(context);

        int k = new Random().nextInt(keys.size());
        // This local key shadows the field. It is the key the service may reject and that gets
        // deleted below.
        final String key = keys.get(k);

        //        如果本地没有缓存的数据，则请求服务器
        if (checkLalng(latLng)) {
            Map<String, String> paramsLoc = new HashMap<>();
            // Unlike the cache key, the request sends the coordinates unrounded.
            paramsLoc.put("location", latLng.getLatitude() + "," + latLng.getLongitude());
            paramsLoc.put("key", key);
            paramsLoc.put("get_poi", "1");
            CommentHttp.getInstance().get("https://apis.map.qq.com/ws/geocoder/v1/", paramsLoc, new CommentHttp.HttpCallBack() {


                @Override
                public void onSuccess(String resultz) {
//                    请求次数+1
                    Global.AddressLatlngCount++;
                    // The counter is raised and saved on every successful response, before the
                    // status is read. So replies that reject the key, and their retries, also
                    // count against the daily limit.
                    SPUtil.encode("AddressCount" + today + "count", Global.AddressLatlngCount + "");
//                    保存反查的结果到本地，方便进行复查
                    mapCities.clear();
                    // Collects one record per point of interest for the cache while mapCities is
                    // filled in the same loop.
                    String result = "";
                    try {
                        JSONObject jsonObject = new JSONObject(resultz);
//                        status  121 111  key不可用
//                        status  0 成功
                        int status = jsonObject.optInt("status");
                        // optInt gives 0 when status is missing, so such a reply goes down the
                        // success path. Any other status leaves the list cleared and nothing
                        // cached.
                        switch (status) {
                            // Codes 111 and 121 drop the current key from MapKeyGlobal and start
                            // over through getMapKey. That call rechecks the quota and getAddress
                            // picks a new random key from what remains.
                            case 121:
                            case 111:
//                                删除本条key
                                MapKeyGlobal.MapKeyDelete(context, key);
//                                换一个key重新请求
                                getMapKey();
                                break;
                            case 0:
//                                保存数据到本地
                                JSONArray list = jsonObject.getJSONObject("result").getJSONArray("pois");
                                for (int i = 0; i < list.length(); i++) {
                                    jsonObject = list.getJSONObject(i);
                                    String title = jsonObject.optString("title");
                                    String length = jsonObject.optString("_distance");
                                    // The address joins province, city and district with '-'. A
                                    // missing ad_info or location object throws JSONException,
                                    // which ends the loop with the points added so far still in
                                    // mapCities and nothing saved.
                                    String address = jsonObject.getJSONObject("ad_info").optString("province") + "-" + jsonObject.getJSONObject("ad_info").optString("city") + "-" + jsonObject.getJSONObject("ad_info").optString("district");
                                    double lat = jsonObject.getJSONObject("location").optDouble("lat");
                                    double lng = jsonObject.getJSONObject("location").optDouble("lng");
                                    LatLng latLng = null;
                                    latLng = new LatLng(lat, lng);
                                    String cityCode = jsonObject.getJSONObject("ad_info").optString("adcode");
                                    if (result.length() == 0) {
                                        // Cache record layout:
                                        // title_address_distance+m_lat,lng_cityCode, with ';'
                                        // between records, e.g.
                                        // "Museum_P-C-D_35m_30.27,120.15_330106". The else branch
                                        // below splits on this layout.
                                        result = title + "_" + address + "_" + length + "m" + "_" + latLng.getLatitude() + "," + latLng.getLongitude() + "_" + cityCode;
                                    } else {
                                        result = result + ";" + title + "_" + address + "_" + length + "m" + "_" + latLng.getLatitude() + "," + latLng.getLongitude() + "_" + cityCode;
                                    }
                                    MapCity city = new MapCity(title, address, length + "m", new com.amap.api.maps.model.LatLng(latLng.getLatitude(), latLng.getLongitude()), null);
                                    city.setCityCode(cityCode);
                                    mapCities.add(city);

                                }
                                // Here latLng is the queried position parameter again, because the
                                // loop's latLng only lives inside the loop body. The save key uses
                                // Global.AddressReserved decimals: with 3 the pattern is "#.###"
                                // and 30.2746 is written as 30.275, while checkLalng reads with
                                // two.
                                String b = "#.";
                                for (int i = 0; i < Global.AddressReserved; i++) {
                                    b += "#";
                                }
                                DecimalFormat df = new DecimalFormat(b);

                                String a = df.format(latLng.getLatitude());
                                String bb = df.format(latLng.getLongitude());

                                SPUtil.encode("AddressLocSearchLatLng" + a + "," + bb, result);
                                break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(String result) {
                }


                @Override
                public void onFinish() {

                }

                @Override
                public void onCancel(Callback.CancelledException cex) {

                }
            });
        } else {
            // Rebuilds results from the cached geocoder record, appending to whatever mapCities
            // already holds.
            String[] cityrds = searchLatLngResult.split(";");
            for (int i = 0; i < cityrds.length; i++) {
                String city = cityrds[i];
                String[] cityss = city.split("_");
//                城市名称，城市地址、城市距离、城市坐标
                String[] latlng = cityss[3].split(",");
                LatLng cityLatLng = new LatLng(Double.valueOf(latlng[0]), Double.valueOf(latlng[1]));
//                城市id

                MapCity mapCity = new MapCity(cityss[0], cityss[1], cityss[2], new com.amap.api.maps.model.LatLng(cityLatLng.getLatitude(), cityLatLng.getLongitude()), null);
                // A record without the fifth field leaves the city code unset.
                if (cityss.length > 4) {
                    mapCity.setCityCode(cityss[4]);
                }
                mapCities.add(mapCity);
            }
        }


    }

}
