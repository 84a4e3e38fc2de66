/*
 * Holds one response to a report call: a status envelope (success flag, version, server time,
 * error code and message) plus a single nested Result with a status flag and an explanation. Every
 * field has a plain getter and setter with no checks, so a new instance holds false, 0 and nulls
 * until its setters run.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

/**
 * 发送预警状态
 */
public class WarnReportEntity {

    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    Result Result;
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

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * Result is an inner class, not static, so code outside the outer class can only create one
     * from an existing instance, as report.new Result().
     */
    public class Result {

        boolean Status;
        String Explain;

        public boolean isStatus() {
            return Status;
        }

        public void setStatus(boolean status) {
            Status = status;
        }

        public String getExplain() {
            return Explain;
        }

        public void setExplain(String explain) {
            Explain = explain;
        }
    }
}
