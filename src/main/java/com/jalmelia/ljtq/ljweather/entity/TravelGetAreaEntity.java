/*
 * Models a status envelope holding errors, extras, a status code, a success flag and a timestamp,
 * and wrapping a Result with an area's ids, range string, state and version. The outer accessors
 * read and write fields directly, and the Result is reached only through getResult, which returns
 * null until setResult is called. Result is a non-static inner class, so creating one needs an
 * enclosing instance, as in outer.new Result().
 */
package com.jalmelia.ljtq.ljweather.entity;

public class TravelGetAreaEntity {
    /**
     * Fields have package-private access, so classes in the same package can read or write them
     * without going through the accessors.
     */
    String Errors;
    String Extras;
    Result Result;
    int StatusCode;
    boolean Succeeded;
    long Timestamp;

    public String getErrors() {
        return Errors;
    }

    public String getExtras() {
        return Extras;
    }

    public com.jalmelia.ljtq.ljweather.entity.TravelGetAreaEntity.Result getResult() {
        return Result;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    /**
     * Succeeded and StatusCode are stored independently; nothing here ties a false flag to any
     * particular code.
     */
    public boolean isSucceeded() {
        return Succeeded;
    }

    public void setErrors(String value) {
        this.Errors = value;
    }

    public void setExtras(String value) {
        this.Extras = value;
    }

    public void setResult(com.jalmelia.ljtq.ljweather.entity.TravelGetAreaEntity.Result result) {
        this.Result = result;
    }

    public void setStatusCode(int value) {
        this.StatusCode = value;
    }

    public void setSucceeded(boolean value) {
        this.Succeeded = value;
    }

    public void setTimestamp(long value) {
        this.Timestamp = value;
    }

    public class Result {
        long areaID;
        /**
         * Kept as an opaque string; any structure inside it must be parsed by the caller.
         */
        String areaRange;
        long companyID;
        int state;
        int version;

        public long getAreaID() {
            return areaID;
        }

        public String getAreaRange() {
            return areaRange;
        }

        public long getCompanyID() {
            return companyID;
        }

        public int getState() {
            return state;
        }

        public int getVersion() {
            return version;
        }

        public void setAreaID(long areaID) {
            this.areaID = areaID;
        }

        public void setAreaRange(String areaRange) {
            this.areaRange = areaRange;
        }

        public void setCompanyID(long companyID) {
            this.companyID = companyID;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
