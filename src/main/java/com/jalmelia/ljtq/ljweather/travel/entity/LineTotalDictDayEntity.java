/*
 * Holds a status envelope (success flag, version, server time, error code and message) around a
 * list of Result entries, each made of an int DictValue, a String DictName and an int Sort. The
 * types only store values: getters return the stored fields, and no method derives or checks
 * anything.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class LineTotalDictDayEntity {

    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    String ErrorMessage;
    /**
     * Null until set. The list keeps the order it was given in, and nothing here sorts it by Sort,
     * so callers that need that order must sort it themselves.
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
     * Has the same three fields as LineTotalDictEntity.Result but is a separate type, so entries
     * must be copied field by field to move between the two.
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
