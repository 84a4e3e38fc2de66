/*
 * Models a response listing warnings issued for an area: an envelope with a textual Status,
 * version, server time, time zone, error code and message, wrapping a Result that holds a presence
 * flag and a list of warning records. Unlike the sibling entities, the envelope status is a String
 * and the nested classes are static, so a Result or List can be built with plain new and no outer
 * instance. Each record adds coordinates, a range and two long time values to the fields the index
 * entity's records carry. All access goes through pass-through getters and setters.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 行政区域发布的预警
 */
public class WarningOfficialEntity {

    String Status;
    String Version;
    String ServerTime;
    String TimeZone;
    int ErrorCode;
    /**
     * Null until setResult runs, and the list inside it is null until setList runs, so callers
     * reading getResult().getList() must check both levels.
     */
    Result Result;
    String ErrorMessage;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }


    public static class Result {

        boolean IsData;
        /**
         * Inside Result the simple name List means this nested class, not java.util.List, so any
         * use of the collection interface here has to be fully qualified.
         */
        ArrayList<List> List;

        public ArrayList<List> getList() {
            return List;
        }

        public void setList(ArrayList<List> list) {
            List = list;
        }

        /**
         * The accessors are named isData and setData, so JavaBeans-style introspection sees a
         * property called data, while the field itself is IsData.
         */
        public boolean isData() {
            return IsData;
        }

        public void setData(boolean data) {
            IsData = data;
        }

        /**
         * Only the record class implements Serializable; its fields are Strings and primitives, so
         * a record can be written by Java serialization on its own, but the enclosing Result and
         * entity do not implement Serializable and cannot.
         */
        public static class List implements Serializable {

            String ID;
            String WarningID;
            String WarningType;
            String Level;
            String Title;
            String Content;
            String AreaCode;
            int OriginType;
            int IsRelieve;
            /**
             * Longitude and Latitude read 0.0 when never set, which is also a valid coordinate, so
             * a missing position looks like one at 0,0.
             */
            double Longitude;
            double Latitude;
            int WarningRange;
            /**
             * Effective and Expires are longs with no unit or conversion applied here; they are
             * stored and returned exactly as set.
             */
            long Effective;
            long Expires;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getWarningID() {
                return WarningID;
            }

            public void setWarningID(String warningID) {
                WarningID = warningID;
            }

            public String getWarningType() {
                return WarningType;
            }

            public void setWarningType(String warningType) {
                WarningType = warningType;
            }

            public String getLevel() {
                return Level;
            }

            public void setLevel(String level) {
                Level = level;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public String getAreaCode() {
                return AreaCode;
            }

            public void setAreaCode(String areaCode) {
                AreaCode = areaCode;
            }

            public int getOriginType() {
                return OriginType;
            }

            public void setOriginType(int originType) {
                OriginType = originType;
            }

            public int getIsRelieve() {
                return IsRelieve;
            }

            public void setIsRelieve(int isRelieve) {
                IsRelieve = isRelieve;
            }

            public double getLongitude() {
                return Longitude;
            }

            public void setLongitude(double longitude) {
                Longitude = longitude;
            }

            public double getLatitude() {
                return Latitude;
            }

            public void setLatitude(double latitude) {
                Latitude = latitude;
            }

            public int getWarningRange() {
                return WarningRange;
            }

            public void setWarningRange(int warningRange) {
                WarningRange = warningRange;
            }

            public long getEffective() {
                return Effective;
            }

            public void setEffective(long effective) {
                Effective = effective;
            }

            public long getExpires() {
                return Expires;
            }

            public void setExpires(long expires) {
                Expires = expires;
            }
        }
    }
}
