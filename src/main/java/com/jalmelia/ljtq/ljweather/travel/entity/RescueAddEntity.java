/*
 * Holds a success flag, a version string, the server time as a long, an int error code, an error
 * message and one Result with an explanation string and a boolean status. Accessors read and write
 * package-private fields directly, and Result is an inner class that needs a RescueAddEntity
 * instance.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

public class RescueAddEntity {


    boolean Succeeded;
    String Version;
    /**
     * A long here, whereas the point holders store server time as a String, so code reading this
     * field cannot be shared with them without conversion.
     */
    long ServerTime;
    int ErrorCode;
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

        String Explain;
        /**
         * Starts false; the boolean getter isStatus makes the JavaBeans property name status.
         */
        boolean Status;

        public String getExplain() {
            return Explain;
        }

        public void setExplain(String explain) {
            Explain = explain;
        }

        public boolean isStatus() {
            return Status;
        }

        public void setStatus(boolean status) {
            Status = status;
        }
    }
}
