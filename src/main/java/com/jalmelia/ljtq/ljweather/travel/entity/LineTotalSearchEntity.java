/*
 * Holds a response envelope (success flag, version, server time, error code and message) around a
 * list of Result route entries. Each entry carries a route ID, a route sub-ID, a title, a day
 * title and an IsLook flag. No field has an initializer, so the list and strings start null and
 * the flags and code start false and zero.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class LineTotalSearchEntity {
    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    String ErrorMessage;
    /**
     * The field is named like its type; setResult needs this.Result because its parameter has the
     * same name.
     */
    ArrayList<Result> Result;

    public boolean isSucceeded() {
        return Succeeded;
    }

    /**
     * Each setter's parameter has the same name as its field, so the this. prefix is what makes
     * the assignment reach the field.
     */
    public void setSucceeded(boolean Succeeded) {
        this.Succeeded = Succeeded;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String ServerTime) {
        this.ServerTime = ServerTime;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public java.util.ArrayList<Result> getResult() {
        return Result;
    }

    public void setResult(java.util.ArrayList<Result> Result) {
        this.Result = Result;
    }

    /**
     * Non-static inner class, so each Result is tied to an enclosing LineTotalSearchEntity, as in
     * entity.new Result().
     */
    public class Result {
        String RouteID;
        String RouteSubId;
        String Title;
        String TitleDay;
        boolean IsLook;

        public String getRouteID() {
            return RouteID;
        }

        public void setRouteID(String RouteID) {
            this.RouteID = RouteID;
        }

        public String getRouteSubId() {
            return RouteSubId;
        }

        public void setRouteSubId(String RouteSubId) {
            this.RouteSubId = RouteSubId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getTitleDay() {
            return TitleDay;
        }

        public void setTitleDay(String TitleDay) {
            this.TitleDay = TitleDay;
        }

        /**
         * The accessors drop the Is prefix: isLook reads IsLook and setLook writes it, and IsLook
         * is false until set.
         */
        public boolean isLook() {
            return IsLook;
        }

        public void setLook(boolean IsLook) {
            this.IsLook = IsLook;
        }
    }
}
