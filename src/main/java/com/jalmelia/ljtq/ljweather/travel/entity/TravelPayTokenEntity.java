/*
 * Holds a payment-token reply: a Result with a finish flag, an int pay result and a token String,
 * plus version, server time, error code and message, with no Succeeded field.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

public class TravelPayTokenEntity {
    private Result Result;
    private String Version;
    /**
     * ServerTime is a boxed Long, unlike the String the other response holders use, so it is null
     * until set and unboxing it to long then throws NullPointerException.
     */
    private Long ServerTime;
    private int ErrorCode;
    private String ErrorMessage;
    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public Long getServerTime() {
        return ServerTime;
    }

    public void setServerTime(Long serverTime) {
        ServerTime = serverTime;
    }

    public TravelPayTokenEntity.Result getResult() {
        return Result;
    }

    public void setResult(TravelPayTokenEntity.Result result) {
        Result = result;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

/**
 * Inner class with private fields, created as entity.new Result(); IsFinish starts false,
 * PayResult 0 and Token null.
 */
public class Result {
    private boolean IsFinish;

    public int getPayResult() {
        return PayResult;
    }

    public void setPayResult(int payResult) {
        PayResult = payResult;
    }

    private int PayResult;

    /**
     * The accessor pair is named isFinish and setFinish, so under JavaBeans naming the property is
     * finish, not IsFinish.
     */
    public boolean isFinish() {
        return IsFinish;
    }

    public void setFinish(boolean finish) {
        IsFinish = finish;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    private String Token;
}
}
