/*
 * Wraps a status envelope (success flag, version, server time, error code, error message) around
 * one inner Result that holds an Exists flag and a Message string. Each field is package-private
 * and reached through a public getter and setter. Nothing validates or derives values, so fields
 * never set keep Java defaults: false, 0 or null.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

public class AddCollectEntity {

        boolean Succeeded;
        String Version;
        String ServerTime;
        int ErrorCode;
        /**
         * The field and the nested type share the name Result; the getter and setter spell the
         * type as AddCollectEntity.Result so it reads as the nested class.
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

        public AddCollectEntity.Result getResult() {
            return Result;
        }

        public void setResult(AddCollectEntity.Result result) {
            Result = result;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            ErrorMessage = errorMessage;
        }

        /**
         * Non-static inner class, so an instance needs an enclosing AddCollectEntity and is
         * created as outer.new Result().
         */
        public class Result {

            boolean Exists;
            String Message;

            public String getMessage() {
                return Message;
            }

            public void setMessage(String message) {
                Message = message;
            }

            public boolean isExists() {
                return Exists;
            }

            public void setExists(boolean exists) {
                Exists = exists;
            }
        }

}
