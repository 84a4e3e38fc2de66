/*
 * Holds a response made of status values (error count, extras, status code, success flag,
 * timestamp) plus a list of Result entries. Each entry carries an area ID, a range string, a
 * company ID, a state and a version. The outer class only stores and returns the list, and the
 * entries are plain holders with getters and setters.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

public class GetAreaEntity {

    int Errors;
    String Extras;
    int StatusCode;
    boolean Succeeded;
    /**
     * Primitive long, so it reads 0 when unset.
     */
    long Timestamp;
    /**
     * Null until setResult is called. The getter returns the stored list itself.
     */
    ArrayList<Result> Result;

    public int getErrors() {
        return Errors;
    }

    public String getExtras() {
        return Extras;
    }

    public ArrayList<Result> getResult() {
        return Result;
    }

    public int getStatusCode() {
        return StatusCode;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public boolean isSucceeded() {
        return Succeeded;
    }

    public void setErrors(int Errors) {
        this.Errors = Errors;
    }

    public void setExtras(String Extras) {
        this.Extras = Extras;
    }

    public void setResult(ArrayList<Result> Result) {
        this.Result = Result;
    }

    public void setStatusCode(int StatusCode) {
        this.StatusCode = StatusCode;
    }

    public void setSucceeded(boolean Succeeded) {
        this.Succeeded = Succeeded;
    }

    public void setTimestamp(long Timestamp) {
        this.Timestamp = Timestamp;
    }

    /**
     * Non-static inner class, so each instance is bound to a GetAreaEntity. Code outside must
     * create one as outer.new Result(), not as new GetAreaEntity.Result().
     */
    public class Result {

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

        /**
         * Declared after the accessors, which Java allows. Every field starts at 0 or null.
         */
        long areaID;
        /**
         * Kept as a raw string, and nothing in this class parses it.
         */
        String areaRange;
        long companyID;
        int state;
        int version;
    }
}
