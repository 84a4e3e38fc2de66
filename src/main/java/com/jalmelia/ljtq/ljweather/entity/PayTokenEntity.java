/*
 * Holds a payment-token response envelope (version, error code and message, server time) around a
 * Result with a pay result code, a token and a finish flag.
 */
package com.jalmelia.ljtq.ljweather.entity;

/**
 * 支付令牌实体类
 */
public class PayTokenEntity {

    private String Version;
    /**
     * The field shares its name with the nested type, so the type is qualified here; in type
     * positions such as getResult's return, Result still names the class.
     */
    private PayTokenEntity.Result Result;
    private String ErrorMessage;
    private int ErrorCode;
    /**
     * Boxed Long, so it is null when unset and unboxing it to long then throws
     * NullPointerException.
     */
    private Long ServerTime;

    /**
     * Not static, so creating one with new needs an enclosing PayTokenEntity, as outer.new
     * Result().
     */
    public class Result {


        private int payResult;
        private String token;
        private boolean isFinish;

        public int getPayResult() {
            return payResult;
        }

        public void setPayResult(int payResult) {
            this.payResult = payResult;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public boolean isFinish() {
            return isFinish;
        }

        public void setFinish(boolean finish) {
            isFinish = finish;
        }
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Result getResult() {
        return Result;
    }

    public Long getServerTime() {
        return ServerTime;
    }

    public String getVersion() {
        return Version;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setResult(PayTokenEntity.Result result) {
        Result = result;
    }

    public void setServerTime(Long serverTime) {
        ServerTime = serverTime;
    }

    public void setVersion(String version) {
        Version = version;
    }
}
