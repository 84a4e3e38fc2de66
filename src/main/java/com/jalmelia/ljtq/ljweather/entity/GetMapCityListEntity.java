/*
 * Carries status values and a Result whose list holds MapCity points. Each MapCity has two
 * coordinate pairs (lat/lon and position_Lat/position_Lon), a level list, a sharing ID, type and
 * head string, a key and a count. These are filled through the full constructor or the setters.
 * toString prints only part of this state, so logs built from it leave some fields out.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

public class GetMapCityListEntity {
    int ErrorCode;
    String ErrorMessage;
    /**
     * The field and the nested type share the name Result, and Java resolves each use by context.
     */
    Result Result;
    /**
     * Boxed, so it stays null until it is set.
     */
    Long ServerTime;
    String Version;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Result getResult() {
        return Result;
    }

    public Long getServerTime() {
        return ServerTime;
    }

    public String getVersion() {
        return Version;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public void setServerTime(Long serverTime) {
        ServerTime = serverTime;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * Non-static inner class, so it needs an enclosing GetMapCityListEntity instance. MapCity, by
     * contrast, is static and can be created on its own.
     */
    public class Result{

        ArrayList<MapCity> list;

        public ArrayList<MapCity> getList() {
            return list;
        }

        public void setList(ArrayList<MapCity> list) {
            this.list = list;
        }
    }

    public static class MapCity{

        private double lat;
        private double lon;
        /**
         * Neither constructor sets it, so it stays null unless setLevel is called.
         */
        private ArrayList<Integer> level;
        private int sharingID;
        private int sharingType;
        private String sharingHead;
        private String key;
        private int count;

        /**
         * A second coordinate pair, independent of lat and lon. The class never derives one pair
         * from the other.
         */
        private double position_Lon;
        private double position_Lat;

        /**
         * Leaves the numbers at 0, and key, sharingHead and level as null.
         */
        public MapCity(){}

        /**
         * Argument order matters: position_Lon comes before position_Lat, the reverse of lat and
         * lon at the front, so a swap still compiles. For example, new MapCity(30.5, 114.3, 7, 1,
         * "h", "k", 3, 114.31, 30.51) stores position_Lon 114.31 and position_Lat 30.51.
         */
        public MapCity(double lat, double lon, int sharingID, int sharingType, String sharingHead, String key, int count, double position_Lon, double position_Lat) {
            this.lat = lat;
            this.lon = lon;
            this.sharingID = sharingID;
            this.sharingType = sharingType;
            this.sharingHead = sharingHead;
            this.key = key;
            this.count = count;
            this.position_Lon = position_Lon;
            this.position_Lat = position_Lat;
        }

        public int getCount() {
            return count;
        }

        public String getKey() {
            return key;
        }

        public double getLat() {
            return lat;
        }

        public ArrayList<Integer> getLevel() {
            return level;
        }

        public double getLon() {
            return lon;
        }

        public double getPosition_Lat() {
            return position_Lat;
        }

        public double getPosition_Lon() {
            return position_Lon;
        }

        public String getSharingHead() {
            return sharingHead;
        }

        public int getSharingID() {
            return sharingID;
        }

        public int getSharingType() {
            return sharingType;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLevel(ArrayList<Integer> level) {
            this.level = level;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public void setPosition_Lat(double position_Lat) {
            this.position_Lat = position_Lat;
        }

        public void setPosition_Lon(double position_Lon) {
            this.position_Lon = position_Lon;
        }

        public void setSharingHead(String sharingHead) {
            this.sharingHead = sharingHead;
        }

        public void setSharingID(int sharingID) {
            this.sharingID = sharingID;
        }

        public void setSharingType(int sharingType) {
            this.sharingType = sharingType;
        }

        @Override
        public String toString() {
            // Leaves out level, position_Lon and position_Lat. For example, lat 1.0, lon 2.0,
            // sharingID 3, sharingType 0, sharingHead null, key "a" and count 4 print as
            // MapCity{lat=1.0, lon=2.0, sharingID=3, sharingType=0, sharingHead='null', key='a',
            // count=4}.
            return "MapCity{" +
                    "lat=" + lat +
                    ", lon=" + lon +
                    ", sharingID=" + sharingID +
                    ", sharingType=" + sharingType +
                    ", sharingHead='" + sharingHead + '\'' +
                    ", key='" + key + '\'' +
                    ", count=" + count +
                    '}';
        }
    }
}
