/*
 * Builds the pages of the city-choosing pager: position 0 is a map, every other position is the
 * add-city page. The map shows the cities in Global.cities as markers and turns a tap into the
 * nearest city of the city table. The add-city page offers the located city, search and the
 * history cities. Either choice goes through chooseCity, which updates shared Global fields, asks
 * the index to refresh and closes the activity. The activity, history grid and history layout are
 * static, so the adapter created last and the page inflated last are the ones clearHistoryList
 * affects. The host forwards onResume, onPause and onDestroy so the map view follows its
 * lifecycle.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jalmelia.ljtq.ljweather.DBfunction.CityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.SearchCityActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.function.HistoryCityWriteFunction;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages of CityChooseAcitivty: the map mode (the saved cities as markers; a tap on the map picks
 * the nearest city of the city table) and adding a city (search, return to the located place,
 * the history cities). The chosen city becomes the index's city.
 */
public class CityChooseAdapter extends PagerAdapter {

    /**
     * Static so clearHistoryList (called from the clear-history dialog) reaches the page of the
     * adapter created last.
     */
    private static Activity context;
    /**
     * Set by initAddCity; null until an add-city page has been inflated.
     */
    private static GridView mHistoryGrid;
    private static LinearLayout mHistoryLayout;
    private final String[] TabNames;
    private final LatLng center_latlng;
    private final Bundle savedInstanceState;
    /**
     * Set only when page 0 is built; the lifecycle methods below skip it while it is null.
     */
    private TextureMapView mapView;

    public CityChooseAdapter(String[] tabNames, Activity myContext, LatLng center_latlng, Bundle savedInstanceState) {
        this.TabNames = tabNames;
        // Overwrites the static context shared by every instance.
        context = myContext;
        this.center_latlng = center_latlng;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public int getCount() {
        return TabNames.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        // Only position 0 is the map; any other position gets the add-city layout.
        if (position == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.city_choose_map_mod, container, false);
            initMap(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.city_choose_add_city, container, false);
            initAddCity(view);
        }
        container.addView(view);
        return view;
    }

    private void initMap(View view) {
        mapView = view.findViewById(R.id.city_choose_map);
        // The map view gets onCreate with the saved state before its map is read.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center_latlng, 8));
        for (HistoryCity city : Global.cities) {
            aMap.addMarker(new MarkerOptions().position(new LatLng(city.getLat(), city.getLng())).title(city.getCityName()));
        }
        aMap.setOnMapClickListener(latLng -> {
            City nearest = null;
            double min = Double.MAX_VALUE;
            // Reads every city from the table on each tap and keeps the smallest squared distance
            // in degrees; the square root is skipped because it does not change which city is
            // nearest. E.g. a tap at (30.0, 120.0) and a city at (30.3, 120.4) give 0.09 + 0.16 =
            // 0.25.
            for (City city : new CityDBfunction().selectAllCitys()) {
                double distance = Math.pow(city.getLat() - latLng.latitude, 2) + Math.pow(city.getLng() - latLng.longitude, 2);
                // Strict less-than keeps the first city found when two are equally near.
                if (distance < min) {
                    min = distance;
                    nearest = city;
                }
            }
            // Null only when the table has no cities; then the tap does nothing.
            if (nearest != null) {
                HistoryCity historyCity = new HistoryCity();
                // Keeps the part before the first comma, e.g. "A,B" gives "A"; a name without a
                // comma stays whole.
                historyCity.setCityName(nearest.getName().split(",")[0]);
                historyCity.setLat(nearest.getLat());
                historyCity.setLng(nearest.getLng());
                historyCity.setCode(nearest.getCode());
                historyCity.setAreaCode(nearest.getAreaCode());
                historyCity.setCitytype(nearest.getType());
                historyCity.setCanSubscribe(true);
                chooseCity(historyCity);
            }
        });
    }

    private void initAddCity(View view) {
        TextView location = view.findViewById(R.id.city_choose_location);
        mHistoryLayout = view.findViewById(R.id.city_choose_history_layout);
        mHistoryGrid = view.findViewById(R.id.city_choose_history_grid);
        if (Global.LocationCity != null) {
            location.setText(Global.LocationCity);
        }
        location.setOnClickListener(v -> {
            // Clears the flag that chooseCity sets and asks the index to refresh the location
            // before the screen closes.
            Global.isChangeLoc = false;
            IndexFragment.notifyRefreshLocationSafely();
            context.finish();
        });
        view.findViewById(R.id.city_choose_search).setOnClickListener(v ->
                context.startActivityForResult(new Intent(context, SearchCityActivity.class), 0));
        view.findViewById(R.id.city_choose_history_clear).setOnClickListener(v ->
                new XPopup.Builder(context).asCustom(new ComDialog(context, context.getString(R.string.clear_history),
                        context.getString(R.string.clear_history))).show());
        // Reloaded into the shared Global list, which the item click below indexes, so grid
        // positions and list positions match.
        Global.historyCities = HistoryCityWriteFunction.getHistory(context);
        // With no history the section is hidden, but the grid still gets an empty adapter.
        if (Global.historyCities.isEmpty()) {
            mHistoryLayout.setVisibility(View.GONE);
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (HistoryCity city : Global.historyCities) {
            Map<String, Object> item = new HashMap<>();
            item.put("name", city.getCityName());
            data.add(item);
        }
        mHistoryGrid.setAdapter(gridAdapter(data));
        // position indexes Global.historyCities, the same list the rows were built from.
        mHistoryGrid.setOnItemClickListener((parent, v, position, id) -> chooseCity(Global.historyCities.get(position)));
    }

    private static SimpleAdapter gridAdapter(List<Map<String, Object>> data) {
        // Each map's "name" value fills city_gridview_textview; large-text mode uses the bigger
        // item layout.
        return new SimpleAdapter(context, data, Global.AppBigText ? R.layout.city_gridview_item_bigtext : R.layout.city_gridview_item,
                new String[]{"name"}, new int[]{R.id.city_gridview_textview});
    }

    /**
     * The city goes to the front of the saved cities and the index shows it.
     */
    private void chooseCity(HistoryCity city) {
        // The history and the Global fields are updated before the index is notified and the
        // screen finishes.
        HistoryCityWriteFunction.maxHistoryCity(city);
        Global.IndexRefreshHistory = city;
        Global.IndexRefresh = true;
        Global.isChangeLoc = true;
        IndexFragment.notifyWeatherRefreshSafely();
        context.finish();
    }

    /**
     * Empties the history grid and hides its section; false when no page was built yet.
     */
    public static boolean clearHistoryList() {
        // mHistoryLayout is assigned together with mHistoryGrid, so checking the grid covers both.
        if (context == null || mHistoryGrid == null) {
            return false;
        }
        // An empty list removes the rows without touching Global.historyCities.
        mHistoryGrid.setAdapter(gridAdapter(new ArrayList<>()));
        mHistoryLayout.setVisibility(View.GONE);
        return true;
    }

    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
    }

    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
    }

    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
            // Nulled so later onResume or onPause calls skip the destroyed map.
            mapView = null;
        }
    }

    /**
     * This page keeps no location client of its own.
     */
    public void removeUpdates() {
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view itself is the key returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
