/*
 * Models a response carrying an error code and message, server time, status, time zone and
 * version, plus a Result holding a token, a device token and a boolean flag. All accessors read or
 * write their field directly. The nested Result is a non-static inner class, so it needs an
 * enclosing TravelTokenEntity to be created, and getResult stays null until setResult is called.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class TravelTokenEntity {
    /**
     * A primitive int, so an absent code reads 0.
     */
    int ErrorCode;
    String ErrorMessage;
    Result Result;
    /**
     * ServerTime and TimeZone are separate strings; nothing here combines them into one instant.
     */
    String ServerTime;
    String Status;
    String TimeZone;
    String Version;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public com.jalmelia.ljtq.ljweather.entity.TravelTokenEntity.Result getResult() {
        return Result;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public String getStatus() {
        return Status;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public String getVersion() {
        return Version;
    }

    //设置错误代码
    public void setErrorCode(int value) {
        this.ErrorCode = value;
    }

    public void setErrorMessage(String value) {
        this.ErrorMessage = value;
    }

    public void setResult(com.jalmelia.ljtq.ljweather.entity.TravelTokenEntity.Result result) {
        this.Result = result;
    }

    public void setServerTime(String value) {
        this.ServerTime = value;
    }

    //状态
    public void setStatus(String value) {
        this.Status = value;
    }

    public void setTimeZone(String value) {
        this.TimeZone = value;
    }

    public void setVersion(String value) {
        this.Version = value;
    }

    public class Result {
        /**
         * The accessors for IsNotTelephone are named isNotTelephone and setNotTelephone, so under
         * bean naming the property is notTelephone rather than the field's name.
         */
        boolean IsNotTelephone;
        /**
         * Token and TokenDevice are independent; setting one leaves the other unchanged.
         */
        String Token;
        String TokenDevice;

        public String getToken() {
            return Token;
        }

        public String getTokenDevice() {
            return TokenDevice;
        }

        public boolean isNotTelephone() {
            return IsNotTelephone;
        }

        public void setNotTelephone(boolean value) {
            this.IsNotTelephone = value;
        }

        public void setToken(String value) {
            this.Token = value;
        }

        public void setTokenDevice(String value) {
            this.TokenDevice = value;
        }
    }
}
