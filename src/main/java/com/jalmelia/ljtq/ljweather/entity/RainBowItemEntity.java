/*
 * Builds bar-chart data from JSON: parseFromJson reads a chart name, type and unit and turns each
 * chanceData element into a DayEntity plus a BarEntry. The constructor runs parseData on an
 * embedded JSON literal, so a new instance already holds data. A later parseFromJson call replaces
 * it with another object's data.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.github.mikephil.chart_3_0_1v.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 概率柱状图所需的数据
 */
public class RainBowItemEntity {

    /**
     * The literal's chanceData has 16 objects, some with a line break inside the time value, so
     * construction yields bars at x = 1 through 16.
     */
    String entityString = "{\"chartName\":\"\u96fe\u51c7\u6982\u7387\",\"chartType\":2,\"chartUnit\":\"%\",\"chanceData\":[{\"time\":\"0\n04-01\",\"chanceValue\":80},{\"time\":\"8\",\"chanceValue\":30},{\"time\":\"16\",\"chanceValue\":0},{\"time\":\"0\n04-02\",\"chanceValue\":90},{\"time\":\"8\",\"chanceValue\":20},{\"time\":\"16\",\"chanceValue\":40},{\"time\":\"0\n04-03\",\"chanceValue\":80},{\"time\":\"8\",\"chanceValue\":30},{\"time\":\"16\",\"chanceValue\":0},{\"time\":\"0\n04-04\",\"chanceValue\":55},{\"time\":\"8\",\"chanceValue\":70},{\"time\":\"16\",\"chanceValue\":60},{\"time\":\"0\n04-05\",\"chanceValue\":20},{\"time\":\"8\",\"chanceValue\":100},{\"time\":\"16\",\"chanceValue\":50},{\"time\":\"0\n04-06\",\"chanceValue\":0}]}";

    private String chartName;  //名称

    private int chartType;

    String chartUnit;  //单位

    /**
     * Index-aligned with monthDatas: the DayEntity at index i matches the BarEntry whose x is i +
     * 1.
     */
    private List<BarEntry> monthEntries = new ArrayList<>();

    private List<DayEntity> monthDatas = new ArrayList<>();

    public RainBowItemEntity() {
        super();
        parseData(entityString);

    }

    public String getChartName() {
        return chartName;
    }

    public int getChartType() {
        return chartType;
    }

    public String getChartUnit() {
        return chartUnit;
    }

    public List<DayEntity> getMonthDatas() {
        return monthDatas;
    }

    public List<BarEntry> getMonthEntries() {
        return monthEntries;
    }

    public void parseData(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            parseFromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This clears the existing lists first, so each call replaces the previous entries.
     */
    public void parseFromJson(JSONObject dataJsonObject) {
        // The lists are cleared in place, so a list obtained from a getter or passed to a setter
        // is emptied and refilled, not replaced.
        monthDatas.clear();
        monthEntries.clear();
        // Missing keys fall back to org.json defaults: empty string for name and unit, 0 for
        // chartType, null for the array.
        chartName = dataJsonObject.optString("chartName");
        chartType = dataJsonObject.optInt("chartType");
        chartUnit = dataJsonObject.optString("chartUnit");
        JSONArray chanceDataArray = dataJsonObject.optJSONArray("chanceData");

        // A null or empty chanceData array leaves both lists empty.
        if (null != chanceDataArray && chanceDataArray.length() > 0) {
            int length = chanceDataArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject data1Object = chanceDataArray.optJSONObject(i);
                DayEntity m = new RainBowItemEntity.DayEntity();
                m.parseFromJson(data1Object);
                monthDatas.add(m);
                try {
                    // optString renders a numeric chanceValue as text, so 80 becomes "80" and
                    // parses to 80.0f; the first element's bar is BarEntry(1, 80).
                    float y = Float.parseFloat(m.getChance());
                    monthEntries.add(new BarEntry(i + 1, y));
                } catch (NumberFormatException e) {
                    monthEntries.add(new BarEntry(i + 1,0));
                    e.printStackTrace();
                }
            }

        }
    }

    public void setChartName(String chartName) {
        this.chartName = chartName;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    public void setChartUnit(String chartUnit) {
        this.chartUnit = chartUnit;
    }

    public void setMonthDatas(List<DayEntity> monthDatas) {
        this.monthDatas = monthDatas;
    }

    public void setMonthEntries(List<BarEntry> monthEntries) {
        this.monthEntries = monthEntries;
    }


    public static class DayEntity {

        String time;  //时间

        String chance;  //百分比


        public String getChance() {
            return chance;
        }

        public String getTime() {
            return time;
        }

        /**
         * Both values are kept as strings, and a missing key gives an empty string rather than
         * null.
         */
        public void parseFromJson(JSONObject chanceJsonObject) {
            time = chanceJsonObject.optString("time");
            chance = chanceJsonObject.optString("chanceValue");
        }

        public void setChance(String chance) {
            this.chance = chance;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
