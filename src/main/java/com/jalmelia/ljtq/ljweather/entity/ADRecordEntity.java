/*
 * Holds a response envelope of an error code, an error message, a version string, a server time
 * and a nested Result object. Each of these is read and written through plain accessors.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class ADRecordEntity {

    private Result Result;
    private int ErrorCode;

    private String ErrorMessage;
    private String Version;
    /**
     * This is a boxed Long, so the time can be null, unlike the primitive ErrorCode, which
     * defaults to 0.
     */
    private Long ServerTime;

    public Result getResult() {
        return Result;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public String getVersion() {
        return Version;
    }

    public Long getServerTime() {
        return ServerTime;
    }

    public void setResult(Result Result) {
        this.Result = Result;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public void setServerTime(Long ServerTime) {
        this.ServerTime = ServerTime;
    }


    /**
     * Declares no fields, so it carries no data.
     */
    public class Result {

    }


}
