/*
 * Models a response with an error code and message, server time, status, time zone and version,
 * wrapping a Result that carries three integer counters named Area, Line and Route. Accessors read
 * or write fields directly without validation. Result is a non-static inner class, so it needs an
 * enclosing TravelVersionEntity to be created.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class TravelVersionEntity {
    int ErrorCode;
    String ErrorMessage;
    Result Result;
    String ServerTime;
    String Status;
    String TimeZone;
    String Version;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    /**
     * Declares the return type by its simple name while setResult spells out the full name; both
     * refer to the same nested Result class.
     */
    public Result getResult() {
        return Result;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public String getStatus() {
        return Status;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public String getVersion() {
        return Version;
    }

    public void setErrorCode(int value) {
        this.ErrorCode = value;
    }

    public void setErrorMessage(String value) {
        this.ErrorMessage = value;
    }

    public void setResult(com.jalmelia.ljtq.ljweather.entity.TravelVersionEntity.Result result) {
        this.Result = result;
    }

    public void setServerTime(String value) {
        this.ServerTime = value;
    }

    public void setStatus(String value) {
        this.Status = value;
    }

    public void setTimeZone(String value) {
        this.TimeZone = value;
    }

    public void setVersion(String value) {
        this.Version = value;
    }

    public class Result {
        /**
         * Area, Line and Route are ints defaulting to 0, so a Result created but never filled
         * reports 0 for all three.
         */
        int Area;
        int Line;
        int Route;

        public int getArea() {
            return Area;
        }

        public int getLine() {
            return Line;
        }

        public int getRoute() {
            return Route;
        }

        public void setArea(int value) {
            this.Area = value;
        }

        public void setLine(int value) {
            this.Line = value;
        }

        public void setRoute(int value) {
            this.Route = value;
        }
    }
}
