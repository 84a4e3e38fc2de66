/*
 * Holds a response envelope whose Result carries three int counters: OfficialSum, NotOfficialSum
 * and RelieveSum. Fields are set and read only through plain accessors, with no checks.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

public class WarningSumEntity {

    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    Result Result;
    String ErrorMessage;

    public boolean isSucceeded() {
        return Succeeded;
    }

    public void setSucceeded(boolean succeeded) {
        Succeeded = succeeded;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * Inner class bound to an enclosing entity; its counts start at 0, so a count never set reads
     * the same as a real zero, and nothing here checks that counts are non-negative or relates
     * them to each other.
     */
    public class Result {

        int OfficialSum;
        int NotOfficialSum;
        int RelieveSum;

        public int getOfficialSum() {
            return OfficialSum;
        }

        public void setOfficialSum(int officialSum) {
            OfficialSum = officialSum;
        }

        public int getNotOfficialSum() {
            return NotOfficialSum;
        }

        public void setNotOfficialSum(int notOfficialSum) {
            NotOfficialSum = notOfficialSum;
        }

        public int getRelieveSum() {
            return RelieveSum;
        }

        public void setRelieveSum(int relieveSum) {
            RelieveSum = relieveSum;
        }
    }
}
