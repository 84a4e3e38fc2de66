/*
 * Wraps status values (error code, message, server time, version) around a Result holding four
 * booleans, an explain text and a token. All fields are private and reached only through getters
 * and setters, which store and return values exactly as given.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class DeviceEntity {

    private int ErrorCode;
    private String ErrorMessage;
    /**
     * Has the same name as its type. Inside the setter, this.Result is the field and the bare
     * Result is the parameter.
     */
    private Result Result;
    /**
     * Boxed, so getServerTime() returns null until it is set.
     */
    private Long ServerTime;
    private String Version;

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

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public void setResult(Result Result) {
        this.Result = Result;
    }

    public void setServerTime(Long ServerTime) {
        this.ServerTime = ServerTime;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    /**
     * Static nested, so it can be built without a DeviceEntity. Each boolean is false until it is
     * set.
     */
    public static class Result {

        private String Explain;
        private boolean Status;
        private boolean isCreate;
        private String token;
        private boolean isAlert;
        private  boolean isVIP;

        public String getExplain() {
            return Explain;
        }

        public String getToken() {
            return token;
        }

        public boolean isAlert() {
            return isAlert;
        }

        public boolean isCreate() {
            return isCreate;
        }

        public boolean isStatus() {
            return Status;
        }

        public boolean isVIP() {
            return isVIP;
        }

        /**
         * The setters drop the field's "is" prefix: setAlert writes isAlert, which isAlert() reads
         * back, and setCreate and setVIP follow the same pattern. setStatus and isStatus use the
         * field Status.
         */
        public void setAlert(boolean alert) {
            isAlert = alert;
        }

        public void setCreate(boolean create) {
            isCreate = create;
        }

        public void setExplain(String Explain) {
            this.Explain = Explain;
        }

        public void setStatus(boolean Status) {
            this.Status = Status;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setVIP(boolean VIP) {
            isVIP = VIP;
        }
    }
}
