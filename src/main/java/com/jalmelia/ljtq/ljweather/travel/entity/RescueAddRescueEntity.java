/*
 * Holds a success flag, a version string, the server time as a long, an int error code, an error
 * message and one Result carrying a RescueId string and an Exists flag. Accessors read and write
 * package-private fields with no checks, and Result is an inner class created through a
 * RescueAddRescueEntity instance.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

public class RescueAddRescueEntity {


    boolean Succeeded;
    String Version;
    long ServerTime;
    int ErrorCode;
    /**
     * Null until setResult is called, so getResult().getRescueId() throws NullPointerException on
     * an unfilled object.
     */
    Result Result;
    String ErrorMessage;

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

    public long getServerTime() {
        return ServerTime;
    }

    public void setServerTime(long ServerTime) {
        this.ServerTime = ServerTime;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result Result) {
        this.Result = Result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public class Result {

        String RescueId;
        /**
         * False until set, so an unfilled Result reports Exists as false rather than as unknown.
         */
        boolean Exists;

        public String getRescueId() {
            return RescueId;
        }

        public void setRescueId(String RescueId) {
            this.RescueId = RescueId;
        }

        public boolean isExists() {
            return Exists;
        }

        public void setExists(boolean Exists) {
            this.Exists = Exists;
        }
    }
}
