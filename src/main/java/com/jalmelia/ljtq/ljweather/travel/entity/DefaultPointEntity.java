/*
 * Wraps a status envelope (success flag, version, server time, error code, error message) around a
 * Result that holds one longitude and latitude pair as doubles. Data only flows through the
 * getters and setters. No range check is made, so any double, including NaN, is kept as given.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

public class DefaultPointEntity {

        boolean Succeeded;
        String Version;
        String ServerTime;
        int ErrorCode;
        /**
         * Null until setResult is called; getResult() then returns that same instance.
         */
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

        public DefaultPointEntity.Result getResult() {
            return Result;
        }

        public void setResult(DefaultPointEntity.Result result) {
            Result = result;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            ErrorMessage = errorMessage;
        }

        /**
         * Inner class holding one coordinate pair, declared Longitude before Latitude; both read
         * 0.0 when never set, which callers cannot tell apart from a real zero.
         */
        public class Result {

            double Longitude;
            double Latitude;

            public double getLongitude() {
                return Longitude;
            }

            public void setLongitude(double longitude) {
                Longitude = longitude;
            }

            public double getLatitude() {
                return Latitude;
            }

            public void setLatitude(double latitude) {
                Latitude = latitude;
            }
        }

}
