/*
 * Holds the reply to a token and phone binding call: success flag, version, server time, error
 * code and message, and a Result that carries one boolean Flag.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

public class TokenBindTelEntity {
   boolean Succeeded;
   String Version;
   String ServerTime;
   Result Result;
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

   public TokenBindTelEntity.Result getResult() {
      return Result;
   }

   public void setResult(TokenBindTelEntity.Result result) {
      Result = result;
   }

   public String getErrorMessage() {
      return ErrorMessage;
   }

   public void setErrorMessage(String errorMessage) {
      ErrorMessage = errorMessage;
   }

   /**
    * Result is an inner class, so code outside needs an enclosing instance to create one, as in
    * entity.new Result(true); Flag is false until set.
    */
   public class Result {
      boolean Flag;

      /**
       * The empty constructor is written out because declaring Result(boolean) would otherwise
       * remove the implicit no-argument one.
       */
      public Result(){

      }
      public Result(boolean flag) {
         Flag = flag;
      }

      public boolean isFlag() {
         return Flag;
      }

      public void setFlag(boolean flag) {
         Flag = flag;
      }
   }
}
