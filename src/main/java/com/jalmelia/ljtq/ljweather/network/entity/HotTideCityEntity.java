/*
 * Reply listing places as City entries inside Result, next to an ErrorCode. Each City carries a
 * name, two code strings, an int type, a scenery type and a coordinate, with getters only.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.util.List;

/**
 * 热门潮汐港口（Hot/GetHotPortCY）
 */
public class HotTideCityEntity {
    private int ErrorCode;
    private Result Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public Result getResult() {
        return Result;
    }

    public static class Result {
        private List<City> list;

        public List<City> getList() {
            return list;
        }

        public static class City {
            private String name;
            private String code;
            private int type;
            private String areaCode;
            private String sceneryType;
            /**
             * lat and lon read 0.0 when their keys are missing, and that is a valid point, so a
             * missing coordinate looks like one at 0,0 instead of failing.
             */
            private double lat;
            private double lon;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }

            public int getType() {
                return type;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public String getSceneryType() {
                return sceneryType;
            }

            public double getLat() {
                return lat;
            }

            public double getLon() {
                return lon;
            }
        }
    }
}
