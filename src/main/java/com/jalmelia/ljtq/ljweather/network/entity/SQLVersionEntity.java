/*
 * Response envelope that carries an error code and message, a version, the server time and a
 * Result holding two integer values, with plain getters and setters.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

public class SQLVersionEntity {
    int ErrorCode;
    String ErrorMessage;
    Result Result;
    String Version;
    Long ServerTime;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Result getResult() {
        return Result;
    }

    /**
     * ServerTime is a boxed Long, so it may be null when absent, and unboxing it would throw.
     */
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
     * Non-static inner class, so each instance is tied to an enclosing SQLVersionEntity. Both ints
     * default to 0 when not set.
     */
    public class Result{
        int eephemeris;
        int area;

        public int getEephemeris() {
            return eephemeris;
        }

        public int getArea() {
            return area;
        }

        public void setEephemeris(int eephemeris) {
            this.eephemeris = eephemeris;
        }

        public void setArea(int area) {
            this.area = area;
        }
    }

}
