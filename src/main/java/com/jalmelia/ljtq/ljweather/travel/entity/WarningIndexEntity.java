/*
 * Carries a response envelope whose Result is a list of warning records, each with IDs, type,
 * level, title, content, area code and two int codes. All state is plain fields behind
 * pass-through getters and setters, with no validation, defaults or conversion.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

/**
 * 指数预警
 */
public class WarningIndexEntity {

    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    /**
     * The field and its element type share the name Result; Java tells them apart by context, so
     * renaming one does not rename the other.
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
     * Returns the stored list itself, not a copy, so edits through the returned reference change
     * this entity; it is null until setResult runs.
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
     * Non-static inner class: each record is tied to an enclosing WarningIndexEntity, and outside
     * code can only create one as entity.new Result().
     */
    public class Result {

        String ID;
        String WarningID;
        String WarningType;
        String Level;
        String Title;
        String Content;
        String AreaCode;
        /**
         * OriginType and IsRelieve are ints that read 0 when never set, so 0 cannot be told apart
         * from a missing value.
         */
        int OriginType;
        int IsRelieve;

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
    }
}
