/*
 * Holds a response envelope whose Result carries a list of Data items, each an int pr with a time
 * string, plus a list of Float values and an update time; every class is plain fields with
 * accessors and no logic.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.util.ArrayList;

public class StarEntity {

    /**
     * Fields are package-private, so classes in this package can read and write them directly,
     * bypassing the setters.
     */
    int ErrorCode;
    String ErrorMessage;
    Result result;
    /**
     * Kept as a String here, unlike the long ServerTime in RespTrendsList.
     */
    String serverTime;
    String status;
    String timeZone;
    String version;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Result getResult() {
        return result;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getVersion() {
        return version;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * An inner, not static, class, so every Result needs an enclosing StarEntity instance to be
     * created.
     */
    public class Result {

        ArrayList<Data> data;
        /**
         * Holds boxed Float values, so elements can be null, and unboxing a null element to float
         * throws NullPointerException.
         */
        ArrayList<Float> location;
        String updateTime;

        public ArrayList<Data> getData() {
            return data;
        }

        public ArrayList<Float> getLocation() {
            return location;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setData(ArrayList<Data> data) {
            this.data = data;
        }

        public void setLocation(ArrayList<Float> location) {
            this.location = location;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Also an inner class, so creating a Data needs an enclosing Result instance.
         */
        public class Data {

            int pr;
            String time;

            public int getPr() {
                return pr;
            }

            public String getTime() {
                return time;
            }

            public void setPr(int pr) {
                this.pr = pr;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
