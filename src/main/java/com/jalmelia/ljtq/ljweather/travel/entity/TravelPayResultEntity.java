/*
 * Holds a payment reply whose Result pairs a boolean flag with a strPay String, next to the
 * success flag, version, server time, error code and message.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

public class TravelPayResultEntity {
   boolean Succeeded;
   String Version;
   String ServerTime;
   int ErrorCode;
   /**
    * Result is null until setResult is called, so calling getResult().isFlag() on an unfilled
    * object throws NullPointerException.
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

   public TravelPayResultEntity.Result getResult() {
      return Result;
   }

   public void setResult(TravelPayResultEntity.Result result) {
      Result = result;
   }

   public String getErrorMessage() {
      return ErrorMessage;
   }

   public void setErrorMessage(String errorMessage) {
      ErrorMessage = errorMessage;
   }


   /**
    * Inner class, so a Result is made as entity.new Result(); flag starts false and strPay null,
    * and its fields use lower-case names unlike the outer ones.
    */
   public class Result {
      boolean flag;
      String strPay;

      public boolean isFlag() {
         return flag;
      }

      public void setFlag(boolean flag) {
         this.flag = flag;
      }

      public String getStrPay() {
         return strPay;
      }

      public void setStrPay(String strPay) {
         this.strPay = strPay;
      }
   }
}
