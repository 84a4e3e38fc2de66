/*
 * Holds a status envelope (success flag, version, server time, error code and message) around a
 * list of Result entries, each an int DictValue, a String DictName and an int Sort. Every method
 * either stores one field or returns it, and nothing is computed.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class LineTotalDictEntity {

    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    String ErrorMessage;
    /**
     * Stays null, not empty, until setResult is called. getResult hands back this same ArrayList,
     * whose order is the insertion order; Sort is not applied to it.
     */
    ArrayList<Result> Result;

    public boolean isSucceeded() {
        return Succeeded;
    }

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

    public ArrayList<Result> getResult() {
        return Result;
    }

    public void setResult(ArrayList<Result> Result) {
        this.Result = Result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    /**
     * Non-static inner class, so code that creates an entry needs an envelope first, as in
     * dict.new Result(); DictValue and Sort read 0 when unset.
     */
    public class Result {

        int DictValue;
        String DictName;
        int Sort;

        public int getDictValue() {
            return DictValue;
        }

        public void setDictValue(int DictValue) {
            this.DictValue = DictValue;
        }

        public String getDictName() {
            return DictName;
        }

        public void setDictName(String DictName) {
            this.DictName = DictName;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }
    }
}
