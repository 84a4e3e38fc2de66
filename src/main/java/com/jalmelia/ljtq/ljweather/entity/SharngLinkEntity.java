/*
 * Holds a response carrying links: an error code and message, a server time, a version, and a
 * Result with a shortLink and a sharingLink string. Result is a static nested class, so it can be
 * created on its own, and neither link is checked or derived from the other.
 */
package com.jalmelia.ljtq.ljweather.entity;

public class SharngLinkEntity {

    private int ErrorCode;
    private String ErrorMessage;
    private Result Result;
    /**
     * Boxed Long: it is null when never set, and unboxing that null into a long throws
     * NullPointerException.
     */
    private Long ServerTime;
    private String Version;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result Result) {
        this.Result = Result;
    }

    public Long getServerTime() {
        return ServerTime;
    }

    public void setServerTime(Long ServerTime) {
        this.ServerTime = ServerTime;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public static class Result {

        private String shortLink;
        private String sharingLink;

        public String getShortLink() {
            return shortLink;
        }

        public void setShortLink(String shortLink) {
            this.shortLink = shortLink;
        }

        public String getSharingLink() {
            return sharingLink;
        }

        public void setSharingLink(String sharingLink) {
            this.sharingLink = sharingLink;
        }
    }
}
