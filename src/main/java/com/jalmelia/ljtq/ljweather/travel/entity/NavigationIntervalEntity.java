/*
 * Holds a response envelope (success flag, version, server time, error code and message) around a
 * single Result object, not a list. That Result carries three integer timings: RescueTime,
 * IntervalTime and RecordingTime. Result is null until set, so callers must check it before
 * reading the timings.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

/**
 * 导航时间间隔
 */
public class NavigationIntervalEntity {
    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    String ErrorMessage;
    /**
     * A single object rather than a list, named like its type; setResult uses this.Result because
     * its parameter has the same name.
     */
    Result Result;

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

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result Result) {
        this.Result = Result;
    }

    /**
     * Non-static inner class; its three ints default to 0, and a 0 that was never set cannot be
     * told apart from one that was.
     */
    public class Result {
        int RescueTime;
        int IntervalTime;
        int RecordingTime;


        public int getRescueTime() {
            return RescueTime;
        }

        public void setRescueTime(int RescueTime) {
            this.RescueTime = RescueTime;
        }

        public int getIntervalTime() {
            return IntervalTime;
        }

        public void setIntervalTime(int IntervalTime) {
            this.IntervalTime = IntervalTime;
        }

        public int getRecordingTime() {
            return RecordingTime;
        }

        public void setRecordingTime(int RecordingTime) {
            this.RecordingTime = RecordingTime;
        }
    }
}
