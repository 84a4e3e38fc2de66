/*
 * Gson model of the province list: each province has a name and its cities, and each city its
 * districts under res. Gson fills the fields by name, so REGION_NAME, city and res must match the
 * JSON keys.
 */
package com.jalmelia.ljtq.ljweather.cityDivider;

import java.util.List;

/**
 * 省（citys_data.json 的一项）：名称与下属的市，市下为区县。
 */
public class JsonBean {
    private String REGION_NAME;
    /**
     * Null when a province item has no city key; LevelsListDate checks for that.
     */
    private List<CityBean> city;

    public String getREGION_NAME() {
        return REGION_NAME;
    }

    public List<CityBean> getCity() {
        return city;
    }

    //选择器第一列显示的文字
    @Override
    public String toString() {
        return REGION_NAME;
    }

    public static class CityBean {
        private String REGION_NAME;
        private List<ResBean> res;

        public String getREGION_NAME() {
            return REGION_NAME;
        }

        public List<ResBean> getRes() {
            return res;
        }
    }

    public static class ResBean {
        private String REGION_NAME;

        public String getREGION_NAME() {
            return REGION_NAME;
        }
    }
}
