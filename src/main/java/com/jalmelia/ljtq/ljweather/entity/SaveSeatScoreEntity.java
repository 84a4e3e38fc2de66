/*
 * Holds a save-score response envelope (version, error code and message, server time) around a
 * ResultBean with a status flag and an explanation string. All members are plain accessors.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class SaveSeatScoreEntity {

    private String Version;
    private ResultBean Result;
    private String ErrorMessage;
    private int ErrorCode;
    /**
     * Primitive long, so it reads 0 when unset rather than null.
     */
    private long ServerTime;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public ResultBean getResult() {
        return Result;
    }

    public long getServerTime() {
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

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public void setServerTime(long serverTime) {
        ServerTime = serverTime;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * Inner, not static: new ResultBean() needs an enclosing SaveSeatScoreEntity instance.
     */
    public class ResultBean {
        /**
         * Status is false and Explain is null until set.
         */
        boolean Status;
        String Explain ;

        public String getExplain() {
            return Explain;
        }

        public boolean isStatus() {
            return Status;
        }

        public void setExplain(String explain) {
            Explain = explain;
        }

        public void setStatus(boolean status) {
            Status = status;
        }
    }
}
