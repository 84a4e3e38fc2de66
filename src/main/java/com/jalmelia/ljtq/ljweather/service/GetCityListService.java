/*
 * Background worker that brings the app's local reference tables up to date when it is started
 * with an intent. onHandleIntent runs its steps in order on the IntentService worker thread. First
 * it seeds the festival calendar table from a bundled JSON file if the table is empty. Then it
 * requests ephemeris updates for the stored star version and reloads the city list from the
 * bundled data when the table holds too few rows. Last, it requests city changes when the stored
 * city version is behind GlobalDBVersion.CityVersion. onCreate first posts a low-importance
 * foreground notification on the service's own channel.
 */
package com.jalmelia.ljtq.ljweather.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jalmelia.ljtq.ljweather.DBfunction.CalendarWeatherDBfunction;
import com.jalmelia.ljtq.ljweather.DBfunction.CityDBfunction;
import com.jalmelia.ljtq.ljweather.DBfunction.HistoryCityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.GlobalDBVersion;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.DBdatabaseVersion;
import com.jalmelia.ljtq.ljweather.dbPojo.CalendarWeather;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.entity.UpdateStarEntity;
import com.jalmelia.ljtq.ljweather.function.GetSearchCityList;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.CameraInformationUtils;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class GetCityListService extends IntentService {
    /**
     * Id of the notification channel created in onCreate and used for the foreground notification.
     */
    public static final String CHANNEL_ID_STRING = "service_chatroom";

    //IntentService需要一个无参的构造方法
    public GetCityListService() {
        // IntentService uses this name for its worker thread.
        super("GetCityListService");
    }

    /*/
     * /  取两个列表的交集，
     * /  删除交集中的历史城市，
     * /  已订阅的同时取消服务器上的订阅
     * /
     */
    private void DeleteHistoryCity(List<HistoryCity> list, HistoryCityDBfunction historyCityDBfunction) {
        //在所有的城市列表里取交集
        List<HistoryCity> Allcitys = historyCityDBfunction.selectAllHistoryCitys();
        HistoryCity Allcity;
        HistoryCity INcity;
        // Compares every stored history city with every city in the given list by code, so the
        // cost is stored size times list size. Stored entries with a null code never match.
        for (int i = 0; i < Allcitys.size(); i++) {
            Allcity = Allcitys.get(i);
            for (int j = 0; j < list.size(); j++) {//判断代码相等
                INcity = list.get(j);
                if (Allcity.getCode() != null && Allcity.getCode().equals(INcity.getCode())) {
                    //如果两个城市相等，在所有的城市里判断这个城市是否有,有就删掉
                    historyCityDBfunction.deleteHistoryCity(INcity.getCode());
                    // Removal uses the code of the passed-in city. If the codes repeat, the delete
                    // runs once per matching pair, and so does the server unsubscribe for
                    // subscribed cities.
                    if (INcity.getSubscribe()) {
                        //以下为取消订阅在服务器的城市
                        unCheckCity(INcity.getCode());
                    }
                }

            }
        }
    }

    /*/
     * 取消订阅服务器里的城市代码
     * /
     */
    private void unCheckCity(String cityCode) {
        Map<String, String> map = new HashMap<>();
        map.put("Code", cityCode);
        // Posts the code as form field Code to the subscription delete endpoint. All four
        // callbacks are empty, so the local delete in DeleteHistoryCity stands whatever the server
        // answers.
        CommentHttp.getInstance().post("https://auth.weatherapp.example/Subscribe/Del", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFail(String errorInfo) {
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
     * /
     * 从网络获取星历更新
     */
    @SuppressLint("CheckResult")
    private void getNewStar(int currentVersion) {
        // Sends the stored ephemeris version. The request runs on the RxJava io scheduler, and
        // both consumers run on the main thread, where a failure is only logged.
        RetrofitUtil.getApi()
                .getNewStar(currentVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateStarEntity>() {
                    @Override
                    public void accept(UpdateStarEntity updateStarEntity) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("appdebug", "数据更新星历更新失败=" + throwable.getMessage());
                    }
                });
    }

    /*/
     * /设置节日代码，在本地assets目录下读取json数据
     * /存到数据库中
     * /
     */
    private void setCalendarWeathers(Context context) {
        // The file is read as a JSON array of entries, each with a date, a type and a content
        // array of title/time items.
        String json = CameraInformationUtils.getJson("weather.json", context);
        CalendarWeatherDBfunction calendarWeatherDBfunction = new CalendarWeatherDBfunction();
        Long dateTime;
        String date;
        String type;
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; jsonArray.length() > i; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Slashes in dates become dashes, so rows are stored and looked up with dashed
                // dates.
                date = jsonObject.optString("date").replace("/", "-");
                type = jsonObject.optString("type");
                {
                    //不是第一个时，需要取出上一个与此进行对比，如果相同，存到相同的类中，不相同的另存
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i > 0 ? i - 1 : i);
                    String lastDate = jsonObject2.optString("date").replace("/", "-");
                    String latsType = jsonObject2.optString("type");
                    // Only consecutive entries merge. Two adjacent entries with equal date and
                    // type become one row whose contents hold both entries' items, while a
                    // matching entry further down the file starts a new row.
                    if (i > 0 && date.equals(lastDate) && type.equals(latsType)) {
                        //说明此数据与上一个是相同的
                        CalendarWeather calendarWeather = calendarWeatherDBfunction.selectCalendarWeatherByDateAndType(date, type);
                        List<com.jalmelia.ljtq.ljweather.pojo.CalendarWeather.Content> contents = JSON.parseArray(calendarWeather.getContents(), com.jalmelia.ljtq.ljweather.pojo.CalendarWeather.Content.class);
                        for (int c = 0; jsonObject.getJSONArray("content").length() > c; c++) {
                            JSONObject contentObject = jsonObject.getJSONArray("content").getJSONObject(c);
                            String title = contentObject.optString("title");
                            String time = contentObject.optString("time");
                            // Items are stored with false as the third field, whether they are new
                            // or merged.
                            contents.add(new com.jalmelia.ljtq.ljweather.pojo.CalendarWeather.Content(title, time, false));
                        }
                        calendarWeather.setContents(JSON.toJSONString(contents));
                        calendarWeatherDBfunction.updateCitysByCode(calendarWeather);
                    } else {
                        List contents = new ArrayList();
                        for (int c = 0; jsonObject.getJSONArray("content").length() > c; c++) {
                            JSONObject contentObject = jsonObject.getJSONArray("content").getJSONObject(c);
                            String title = contentObject.optString("title");
                            String time = contentObject.optString("time");
                            contents.add(new com.jalmelia.ljtq.ljweather.pojo.CalendarWeather.Content(title, time, false));
                        }
                        // The row's timestamp comes from the time of the first content item only.
                        String time = ((com.jalmelia.ljtq.ljweather.pojo.CalendarWeather.Content) contents.get(0)).getTime();
                        String contentss = JSON.toJSONString(contents);
                        LogUtil.e("dateToStamp3", date + " " + time);
                        // An empty time gives a timestamp for the date alone; otherwise date and
                        // time are joined with a space and parsed together.
                        if (TextUtils.isEmpty(time)) {
                            //获取到date的毫秒数
                            dateTime = TimeUtil.dateToStamp1(date);
                        } else {
                            //获取到date+time的毫秒数
                            dateTime = TimeUtil.dateToStamp3(date + " " + time);
                        }
                        // A null id is passed for the new row.
                        calendarWeatherDBfunction.addCalendarWeather(new CalendarWeather(null, date, dateTime, type, contentss));
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error stops the loop, and rows already written stay in the table.
            e.printStackTrace();
        }
    }

    /**
     * Maps one city JSON object onto a City. Missing fields fall back to the org.json defaults:
     * empty strings, 0 for ints and NaN for doubles.
     */
    private City JsonToCity(JSONObject jsonObject) {
        String cityName;
        String cityCode;
        double cityLat;
        double cityLng;
        int cityType;
        int sceneryType;
        String areaCode;
        //获取实体字段
        cityName = jsonObject.optString("name");
        cityCode = jsonObject.optString("code");
        cityLat = jsonObject.optDouble("lat");
        // The JSON key is lon, while the entity field is lng.
        cityLng = jsonObject.optDouble("lon");
        cityType = jsonObject.optInt("type");
        sceneryType = jsonObject.optInt("sceneryType");
        areaCode = jsonObject.optString("areaCode");
        City city = new City();
        city.setName(cityName);
        city.setCode(cityCode);
        city.setLat(cityLat);
        city.setLng(cityLng);
        city.setType(cityType);
        // sceneryType is stored through setTide.
        city.setTide(sceneryType);
        city.setAreaCode(areaCode);
        return city;
    }

    /*/
     * 从网络请求当前版本之后的城市改动信息
     * /
     */
    private void getNewCity(int version) {
        Map<String, String> map = new HashMap<>();
        map.put("version", version + "");
        // Sends the local city version as the version form field; only a failure is acted on, by
        // logging it.
        CommentHttp.getInstance().post("https://auth.weatherapp.example/Hot/GetUpdateArea", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFail(String errorInfo) {
                Log.e("appdebug", "数据更新城市更新失败=" + errorInfo);
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // A null intent skips all updates.
        if (null != intent) {
            //更新节日数据  当数据库中无数据时候,使用assets中的静态数据
            CalendarWeatherDBfunction calendarWeatherDBfunction = new CalendarWeatherDBfunction();
            List<CalendarWeather> CalendarWeathers = calendarWeatherDBfunction.selectAllCalendarWeather();
            // Seeding happens only when the calendar table is empty, so while any row exists,
            // later runs never re-read the bundled file.
            if (CalendarWeathers.size() == 0) {
                setCalendarWeathers(getApplicationContext());
            }
            //星历更新
            int currentVersion = DBdatabaseVersion.getStartDatabaseVersion(getApplicationContext());
            // The stored star version is sent without first being compared to a target version,
            // unlike the city version below.
            getNewStar(currentVersion);

            //城市数据更新
            //获取所有城市数据

            CityDBfunction cityDBfunction = new CityDBfunction();
            //为了避免城市数据库在逻辑运行中出现缺失的问题
            //APP会检测此数据库，如果有城市数量缺失，则从assets中从新获取
            List<City> citys = cityDBfunction.selectAllCitys();
            // Any count below 10374, an empty table included, triggers a reload of the bundled
            // city list.
            if (citys.size() == 0 || citys.size() < 10374) {//当城市数据缺失
                // Only the in-memory list is cleared here; this line does not touch the table
                // itself.
                citys.clear();
                GetSearchCityList.getCityByJson(getApplicationContext());
            }
            //获取本地城市数据更新版本
            int currentCityVersion = DBdatabaseVersion.getCityDatabaseVersion(getApplicationContext());
            // Example: with stored version 3 and CityVersion 5, version 3 is sent to ask for the
            // changes after it; equal versions skip the request.
            if (currentCityVersion < GlobalDBVersion.CityVersion) {
                getNewCity(currentCityVersion);
            }
            // IntentService also stops itself once its queue of intents is empty.
            stopService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before a notification on it is built; IMPORTANCE_LOW posts it
        // without sound.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
        notificationManager.createNotificationChannel(channel);
        Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build();
        // Runs as a foreground service under notification id 1 while it is alive.
        startForeground(1, notification);
    }
}
