/*
 * Holds top-level status, version, server time, time zone and error message strings, an int error
 * code, and a list of Result items, each carrying a code, a name, an int count and a
 * longitude/latitude pair. Accessors read and write the package-private fields directly, and
 * Result is an inner class that needs a PolymerizationEntity instance to be created.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class PolymerizationEntity {


    String Status;
    String Version;
    String ServerTime;
    String TimeZone;
    int ErrorCode;
    String ErrorMessage;
    /**
     * Null until setResult is called; the list is held by reference, so the caller's later edits
     * to it show through getResult.
     */
    ArrayList<Result> Result;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String ServerTime) {
        this.ServerTime = ServerTime;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String TimeZone) {
        this.TimeZone = TimeZone;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public ArrayList<Result> getResult() {
        return Result;
    }

    public void setResult(ArrayList<Result> Result) {
        this.Result = Result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public class Result {

        String Code;
        String Name;
        /**
         * Stored as given; nothing here rejects a negative count, and it reads 0 when never set.
         */
        int Count;
        double Longitude;
        double Latitude;

        public String getCode() {
            return Code;
        }

        /**
         * The parameter is named ID but the value lands in Code, so getCode returns whatever was
         * passed here.
         */
        public void setCode(String ID) {
            this.Code = ID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }
    }
}
