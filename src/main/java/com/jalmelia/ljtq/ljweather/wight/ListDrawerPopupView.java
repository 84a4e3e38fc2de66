/*
 * Shows the saved cities in a drawer and keeps them current. setCityList supplies the list and the
 * time of the last weather fetch, and onCreate builds the list view and wires the taps. The cities
 * field and the adapter are shared by the tap handlers, the delete path and the weather callbacks,
 * and each change is followed by adapter.setList. setCityList may run before onCreate: it skips
 * the adapter while it is null, and onCreate then hands the adapter whatever list is held.
 */
package com.jalmelia.ljtq.ljweather.wight;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmelia.ljtq.ljweather.DBfunction.HistoryCityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.CityChooseAcitivty;
import com.jalmelia.ljtq.ljweather.adapter.ListDrawerPopupAdapter;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.DrawerPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.xutils.common.Callback;

/**
 * City drawer of the index: the located place, the saved cities with their weather (subscribe and
 * push settings through ListDrawerPopupAdapter), and adding a city (CityChooseAcitivty: map or search).
 * A tap switches the index to a city, a long tap deletes it. The cities' weather is fetched again
 * when the last fetch ("PopupTime" of the user) is older than half an hour.
 */
public class ListDrawerPopupView extends DrawerPopupView {

    /**
     * Thirty minutes in milliseconds (1,800,000), the age past which setCityList fetches the
     * weather again.
     */
    private static final long WEATHER_INTERVAL = 30 * 60 * 1000L;
    /**
     * Starts empty so onCreate always has a list for the adapter; setCityList replaces the
     * reference rather than the contents.
     */
    private ArrayList<HistoryCity> cities = new ArrayList<>();
    private ListDrawerPopupAdapter adapter;

    public ListDrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.list_drawer_popup;
    }

    @Override
    protected void onCreate() {
        ListView listView = findViewById(R.id.list_drawer_popup_list);
        TextView location = findViewById(R.id.list_drawer_popup_location);
        adapter = new ListDrawerPopupAdapter(getContext());
        listView.setAdapter(adapter);
        // Picks up a list that setCityList set before the popup was created.
        adapter.setList(cities);
        // With no located city, the label keeps the text from its layout.
        if (!TextUtils.isEmpty(Global.LocationCity)) {
            location.setText(Global.LocationCity);
        }
        location.setOnClickListener(v -> {
            // The index locates again and closes this drawer.
            Global.isChangeLoc = false;
            IndexFragment.notifyRefreshLocationSafely();
        });
        findViewById(R.id.list_drawer_popup_add).setOnClickListener(v ->
                getContext().startActivity(new Intent(getContext(), CityChooseAcitivty.class)));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The chosen city and both flags are stored in Global before the notification, so they
            // are in place when the index refreshes.
            Global.IndexRefreshHistory = cities.get(position);
            Global.IndexRefresh = true;
            Global.isChangeLoc = true;
            IndexFragment.notifyWeatherRefreshSafely();
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            // Captured before the dialog opens, so confirming deletes this city even if the list
            // changes while the dialog is shown.
            HistoryCity city = cities.get(position);
            // The dialog shows the city name with OK and cancel labels; OK deletes the city and
            // cancel does nothing.
            new XPopup.Builder(getContext()).asCustom(new ComDialog(getContext(), city.getCityName(),
                    getContext().getString(R.string.ok), getContext().getString(R.string.cancel),
                    () -> deleteCity(city), () -> {
            })).show();
            // Returning true consumes the long press, so the item click does not also fire.
            return true;
        });
    }

    /**
     * ago is the time of the last fetch in milliseconds. If it was 40 minutes ago, 2,400,000 >
     * 1,800,000, so the time is stamped and every city is fetched; 10 minutes ago fetches nothing.
     */
    public void setCityList(ArrayList<HistoryCity> list, long ago) {
        cities = list;
        if (adapter != null) {
            adapter.setList(cities);
        }
        if (System.currentTimeMillis() - ago > WEATHER_INTERVAL) {
            // The stamp is written before any request, so a call within the next half hour skips
            // fetching even if these requests fail.
            SPUtil.encode("PopupTime" + GlobalUser.username, System.currentTimeMillis() + "");
            // Loops over a copy, so changes to cities while requests are being started do not
            // disturb the loop.
            for (HistoryCity city : new ArrayList<>(cities)) {
                getCityWeather(city);
            }
        }
    }

    /**
     * Removes the city from the list and the database; a subscribed city is first unsubscribed on
     * the server and removed only when that succeeds.
     */
    private void deleteCity(HistoryCity city) {
        // If the unsubscribe fails, the list and database stay as they are and only a network
        // toast appears.
        if (city.getSubscribe()) {
            Map<String, String> params = new HashMap<>();
            params.put("Code", city.getCode());
            CommentHttp.getInstance().post("https://auth.weatherapp.example/Subscribe/Del", params, new WeatherCallBack() {
                @Override
                public void onSuccess(String result) {
                    // GlobalUser.cities loses the city only on this subscribed path; removeCity
                    // handles the other stores.
                    GlobalUser.cities.remove(city);
                    removeCity(city);
                }

                @Override
                public void onFail(String error) {
                    ShowToast.showTextShortToast(getContext(), getContext().getString(R.string.error_network));
                }
            });
            return;
        }
        removeCity(city);
    }

    private void removeCity(HistoryCity city) {
        // The city leaves Global.cities, this list and the database, where its row is found by
        // city name rather than code.
        Global.cities.remove(city);
        cities.remove(city);
        new HistoryCityDBfunction().deleteHistoryCitybyName(city.getCityName());
        adapter.setList(cities);
    }

    /**
     * Realtime temperature and sky of one city; the list and the stored cities show them.
     */
    private void getCityWeather(HistoryCity city) {
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(getContext());
        // Nothing is requested without a key, or for a city at exactly 0,0; the shown values then
        // stay as they were.
        if (keys.isEmpty() || (city.getLat() == 0 && city.getLng() == 0)) {
            return;
        }
        // A random key is chosen on each call, and the path puts longitude first: lng 121.6 and
        // lat 29.9 give ".../121.6,29.9/realtime.json".
        String url = "https://api.caiyunapp.com/v2.5/" + keys.get(new Random().nextInt(keys.size())) + "/" + city.getLng() + "," + city.getLat() + "/realtime.json";
        CommentHttp.getInstance().get(url, new HashMap<String, String>(), new WeatherCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                // Any status other than "ok" leaves the city unchanged.
                if (!"ok".equals(object.getString("status"))) {
                    return;
                }
                JSONObject realtime = object.getJSONObject("result").getJSONObject("realtime");
                // getIntValue drops the fraction, so 23.7 is stored as 23.
                city.setTemp(realtime.getIntValue("temperature"));
                city.setWeather(realtime.getString("skycon"));
                ArrayList<HistoryCity> changed = new ArrayList<>();
                changed.add(city);
                // Only this city is written, passed as a one-element list.
                new HistoryCityDBfunction().updateHistoryCityList(changed);
                if (adapter != null) {
                    adapter.setList(cities);
                }
            }
        });
    }

    /**
     * Failure, cancel and finish do nothing here, so a request only has to handle success;
     * deleteCity also overrides onFail to show its toast.
     */
    private abstract static class WeatherCallBack implements CommentHttp.HttpCallBack {
        @Override
        public void onFail(String error) {
        }

        @Override
        public void onCancel(Callback.CancelledException cex) {
        }

        @Override
        public void onFinish() {
        }
    }
}
