/*
 * Models a response with an error code and message, a numeric server time and a version, wrapping
 * a Result with an explanation string and a status string. Accessors read or write fields
 * directly. Result is a non-static inner class and needs an enclosing WantGoEntity to be created.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class WantGoEntity {
    int ErrorCode;
    String ErrorMessage;
    Result Result;
    /**
     * A boxed Long, so it stays null until set, and assigning getServerTime() to a primitive long
     * in that state throws NullPointerException.
     */
    Long ServerTime;
    String Version;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public com.jalmelia.ljtq.ljweather.entity.WantGoEntity.Result getResult() {
        return Result;
    }

    public Long getServerTime() {
        return ServerTime;
    }

    public String getVersion() {
        return Version;
    }

    public void setErrorCode(int value) {
        this.ErrorCode = value;
    }

    public void setErrorMessage(String value) {
        this.ErrorMessage = value;
    }

    public void setResult(com.jalmelia.ljtq.ljweather.entity.WantGoEntity.Result result) {
        this.Result = result;
    }

    public void setServerTime(Long value) {
        this.ServerTime = value;
    }

    public void setVersion(String value) {
        this.Version = value;
    }

    public class Result {
        /**
         * Both are plain strings; this Status lives inside Result and is unrelated to the outer
         * ErrorCode.
         */
        String Explain;
        String Status;

        public String getExplain() {
            return Explain;
        }

        public String getStatus() {
            return Status;
        }

        public void setExplain(String value) {
            this.Explain = value;
        }

        public void setStatus(String value) {
            this.Status = value;
        }
    }
}
