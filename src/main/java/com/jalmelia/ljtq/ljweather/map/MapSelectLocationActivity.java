/*
 * The shared state is center. The camera listener and list taps replace it, each getMapInfo answer
 * is applied only if center is still the same object it asked about, and the confirm button
 * returns whatever city, center and code hold when pressed. The MapView gets the activity's
 * lifecycle calls forwarded.
 */
package com.jalmelia.ljtq.ljweather.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.MapHttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.RespMapInfo;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks a place on the map for a publish screen: the map opens at center_lat/center_lng, the
 * place under the map centre is reverse geocoded when the map stops (its district, and the places
 * near it listed below the map; a tapped place is taken instead), and the confirm button returns
 * now_city, now_lat, now_lng and now_code with result code 1112.
 */
public class MapSelectLocationActivity extends BaseActivity {

    public static final int RESULT_CODE_SELECTLOCAL = 1112;

    private MapView mapView;
    private TextView cityTv;
    /**
     * The key sent with every reverse-geocode request, taken from the starting intent.
     */
    private String curkey;
    /**
     * city and code start empty, so confirming before any answer arrives returns empty strings for
     * both.
     */
    private String city = "";
    private String code = "";
    private LatLng center;
    /**
     * Kept in the same order as placeNames, so a list position indexes straight into places.
     */
    private final List<RespMapInfo.ResultBean.PoisBean> places = new ArrayList<>();
    private ArrayAdapter<String> placeNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_select_location;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        curkey = getIntent().getStringExtra("curkey");
        // Missing extras fall back to Global.BeiJingLatLng.
        center = new LatLng(getIntent().getDoubleExtra("center_lat", Global.BeiJingLatLng.latitude),
                getIntent().getDoubleExtra("center_lng", Global.BeiJingLatLng.longitude));
        cityTv = findViewById(R.id.map_select_location_city);
        mapView = findViewById(R.id.map_select_location_map);
        // AMap's MapView must get onCreate before getMap is used, and it also gets the later
        // lifecycle calls forwarded below.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 14));
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Storing the new target object first makes answers for older positions fail the
                // identity check in getMapInfo.
                center = cameraPosition.target;
                getMapInfo(center);
            }
        });
        ListView list = findViewById(R.id.map_select_location_list);
        placeNames = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(placeNames);
        list.setOnItemClickListener((parent, view, position, id) -> {
            RespMapInfo.ResultBean.PoisBean place = places.get(position);
            // Locations come as "longitude,latitude", so "116.40,39.90" gives LatLng(39.90,
            // 116.40), with index 1 as the latitude.
            String[] lngLat = place.getLocation().split(",");
            // A tap takes the place's name and position but keeps code from the last geocode
            // answer; the camera does not move, so no new request is made.
            city = place.getName();
            center = new LatLng(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
            cityTv.setText(city);
        });
        findViewById(R.id.map_select_location_back).setOnClickListener(v -> finish());
        findViewById(R.id.map_select_location_ok).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("now_city", city);
            intent.putExtra("now_lat", center.latitude);
            intent.putExtra("now_lng", center.longitude);
            intent.putExtra("now_code", code);
            // city and code may still be empty here if no answer has arrived for the current
            // position.
            setResult(RESULT_CODE_SELECTLOCAL, intent);
            finish();
        });
        getMapInfo(center);
    }

    @SuppressLint("CheckResult")
    private void getMapInfo(LatLng latLng) {
        // The position is sent as "longitude,latitude", the reverse of LatLng's order. The request
        // runs on the io scheduler and its answer is handled on the main thread, where views and
        // the lists may be touched.
        MapHttpClient.getInstance().service
                .getMapInfo(latLng.longitude + "," + latLng.latitude, curkey, "all")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // an answer for a place the map has left is dropped (the opening place is asked for more than once)
                    if (result.getStatus() == 1 && latLng == center) {
                        RespMapInfo.ResultBean.AddressComponent address = result.getRegeocode().getAddressComponent();
                        city = address.getDistrict();
                        code = address.getAdcode();
                        cityTv.setText(city);
                        // Both lists are cleared together so they stay in step; when the answer
                        // has no pois, the list below the map ends up empty.
                        places.clear();
                        placeNames.clear();
                        if (result.getRegeocode().getPois() != null) {
                            places.addAll(result.getRegeocode().getPois());
                            for (RespMapInfo.ResultBean.PoisBean place : places) {
                                placeNames.add(place.getName());
                            }
                        }
                    }
                }, error -> {
                    error.printStackTrace();
                    // A failed request for the current position clears city and code, so an
                    // earlier district is not returned for the new spot.
                    if (latLng == center) {
                        city = "";
                        code = "";
                        cityTv.setText(city);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap needs these lifecycle calls to run and release the map.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
    }
}
