/*
 * Holds a payment reply whose Result is a single String rather than a nested object, next to the
 * success flag, version, server time, error code and message.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

public class TravelAliPayResultEntity {
   /**
    * Succeeded is false and ErrorCode is 0 until set, so a freshly built object cannot be told
    * from one filled with those values.
    */
   boolean Succeeded;
   String Version;
   String ServerTime;
   String Result;
   int ErrorCode;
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

   public String getResult() {
      return Result;
   }

   public void setResult(String result) {
      Result = result;
   }

   public String getErrorMessage() {
      return ErrorMessage;
   }

   public void setErrorMessage(String errorMessage) {
      ErrorMessage = errorMessage;
   }
}
