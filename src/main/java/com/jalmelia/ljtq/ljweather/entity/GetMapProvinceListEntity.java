/*
 * Mirrors a map response of points grouped by province: an error code and message, and a result
 * list of MapCity points, each with a sharing id, head image, link, coordinates, a count and a
 * seat type.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 机位地图按省聚合的点
 */
public class GetMapProvinceListEntity {
    private int ErrorCode;
    private String ErrorMessage;
    private Result Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Result getResult() {
        return Result;
    }

    public static class Result {
        private ArrayList<MapCity> list;

        public ArrayList<MapCity> getList() {
            return list;
        }
    }

    /**
     * MapCity sits beside Result rather than inside it, so it is referred to as
     * GetMapProvinceListEntity.MapCity.
     */
    public static class MapCity {
        private long sharingID;
        private String sharingHead;
        private String url;
        private double lat;
        /**
         * Longitude is named lon here, not lng as in City.
         */
        private double lon;
        private int count;
        private int seatType;

        public long getSharingID() {
            return sharingID;
        }

        public String getSharingHead() {
            return sharingHead;
        }

        public String getUrl() {
            return url;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public int getCount() {
            return count;
        }

        public int getSeatType() {
            return seatType;
        }
    }
}
