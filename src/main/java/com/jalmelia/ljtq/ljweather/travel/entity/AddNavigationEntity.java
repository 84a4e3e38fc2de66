/*
 * Carries the same status envelope fields as the other entities here (success flag, version,
 * server time, error code, error message) around an inner Result whose only content is one boolean
 * Flag. Values are stored and returned as given. A Result that was never set reads back as null,
 * so it has to be checked before calling isFlag() on it.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

public class AddNavigationEntity {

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

        public AddNavigationEntity.Result getResult() {
            return Result;
        }

        public void setResult(AddNavigationEntity.Result result) {
            Result = result;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            ErrorMessage = errorMessage;
        }

        /**
         * Non-static inner class: a new Result must be created through an AddNavigationEntity
         * instance, and Flag reads false until set.
         */
        public class Result {

            boolean Flag;

            public boolean isFlag() {
                return Flag;
            }

            public void setFlag(boolean flag) {
                Flag = flag;
            }
        }

}
