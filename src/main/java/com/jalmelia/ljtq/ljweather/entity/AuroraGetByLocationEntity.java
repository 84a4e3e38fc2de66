/*
 * Holds a location lookup response: the envelope of error code, message, server time and version
 * wraps a ResultBean whose only value is an int kp.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class AuroraGetByLocationEntity {

    private int errorCode;
    private String errorMessage;
    private ResultBean result;
    private String serverTime;
    private String version;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getVersion() {
        return version;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * This is an inner, non-static class, so creating one directly needs an
     * AuroraGetByLocationEntity instance. Its kp is a whole number and stays 0 until it is set.
     */
    public class ResultBean {

        int kp;

        public int getKp() {
            return kp;
        }

        public void setKp(int kp) {
            this.kp = kp;
        }
    }
}
