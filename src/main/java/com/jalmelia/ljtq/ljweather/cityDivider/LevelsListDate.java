/*
 * Parses a province JSON asset into the three lists a three-level picker uses: the provinces, the
 * city names of each province, and the district names of each city, all with matching indexes.
 * Each method reads and parses the file again.
 */
package com.jalmelia.ljtq.ljweather.cityDivider;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 省市区三级选择器的数据：initJsonData 为省，initJsonData1 为各省的市名，initJsonData2 为各市的区县名，
 * 三者下标对应。
 */
public class LevelsListDate {
    private Context context;

    public LevelsListDate(Context context) {
        this.context = context;
    }

    public ArrayList<JsonBean> initJsonData(String fileName) {
        ArrayList<JsonBean> provinces = new Gson().fromJson(JsonFileReader.getJson(context, fileName),
                new TypeToken<ArrayList<JsonBean>>() {
                }.getType());
        // Gson returns null for empty input, as when the asset could not be read, so an empty list
        // is returned instead.
        return provinces == null ? new ArrayList<JsonBean>() : provinces;
    }

    public ArrayList<ArrayList<String>> initJsonData1(String fileName) {
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        for (JsonBean province : initJsonData(fileName)) {
            ArrayList<String> names = new ArrayList<>();
            // A province without cities still adds an empty list, keeping indexes aligned with
            // initJsonData.
            if (province.getCity() != null) {
                for (JsonBean.CityBean city : province.getCity()) {
                    names.add(city.getREGION_NAME());
                }
            }
            cities.add(names);
        }
        return cities;
    }

    public ArrayList<ArrayList<ArrayList<String>>> initJsonData2(String fileName) {
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
        for (JsonBean province : initJsonData(fileName)) {
            ArrayList<ArrayList<String>> provinceAreas = new ArrayList<>();
            if (province.getCity() != null) {
                for (JsonBean.CityBean city : province.getCity()) {
                    ArrayList<String> names = new ArrayList<>();
                    // A city without districts likewise adds an empty list, so its slot stays in
                    // place.
                    if (city.getRes() != null) {
                        for (JsonBean.ResBean area : city.getRes()) {
                            names.add(area.getREGION_NAME());
                        }
                    }
                    provinceAreas.add(names);
                }
            }
            areas.add(provinceAreas);
        }
        return areas;
    }
}
