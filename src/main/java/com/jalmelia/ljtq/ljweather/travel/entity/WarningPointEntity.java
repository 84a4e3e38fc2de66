/*
 * Holds a response envelope whose Result is a list of warning records, each carrying IDs, type,
 * level, title, content, an origin code, two long time values, a state code with its name,
 * coordinates and an area code. The class keeps only data: every getter returns its field as
 * stored and every setter overwrites it with no checks. Unlike the official warning records, these
 * records have no ID, range or relieve field but add State and StateName.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class WarningPointEntity {

    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    /**
     * A fresh entity holds null here, not an empty list, so loops over getResult() need a null
     * check first.
     */
    ArrayList<Result> Result;
    String ErrorMessage;

    public boolean isSucceeded() {
        return Succeeded;
    }

    public void setSucceeded(boolean succeeded) {
        Succeeded = succeeded;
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

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    /**
     * Returns the same list object that was stored, so adding or removing elements through it
     * changes this entity.
     */
    public ArrayList<Result> getResult() {
        return Result;
    }

    public void setResult(ArrayList<Result> result) {
        Result = result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * Non-static inner class, so outside code creates records only through an existing entity, as
     * entity.new Result(); each record keeps a hidden reference to that entity.
     */
    public class Result {

        String WarningID;
        String WarningType;
        String Level;
        String Title;
        String Content;
        int OriginType;
        /**
         * Effective and Expires are raw longs; this class applies no unit or ordering check, so
         * Expires may be set below Effective.
         */
        long Effective;
        long Expires;
        /**
         * State is an int code and StateName a separate String; the two are set independently, so
         * nothing here keeps them in step.
         */
        int State;
        String StateName;
        double Longitude;
        double Latitude;
        String AreaCode;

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

        public int getOriginType() {
            return OriginType;
        }

        public void setOriginType(int originType) {
            OriginType = originType;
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

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String stateName) {
            StateName = stateName;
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

        public String getAreaCode() {
            return AreaCode;
        }

        public void setAreaCode(String areaCode) {
            AreaCode = areaCode;
        }
    }
}
