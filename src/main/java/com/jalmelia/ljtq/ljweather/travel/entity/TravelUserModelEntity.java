/*
 * Holds a user-record reply: success flag, version, server time, error code and message, and a
 * single Result with a numeric id, a name, a device string, an int VIP state and a long VIP time.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

public class TravelUserModelEntity {
   boolean Succeeded;
   String Version;
   String ServerTime;
   int ErrorCode;
   /**
    * A single object, not a list; it is null until setResult is called.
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

   public TravelUserModelEntity.Result getResult() {
      return Result;
   }

   public void setResult(TravelUserModelEntity.Result result) {
      Result = result;
   }

   public String getErrorMessage() {
      return ErrorMessage;
   }

   public void setErrorMessage(String errorMessage) {
      ErrorMessage = errorMessage;
   }

   /**
    * Inner class, so it is created as entity.new Result(); Id and Viptime are longs and Vipstate
    * an int, all 0 until set, and Name and Device start null.
    */
   public class Result {
      long Id;
      String Name;
      String Device;
      int Vipstate;
      /**
       * Viptime is a long, so values beyond the int range, such as 3000000000, fit without
       * overflow.
       */
      long Viptime;

      public long getId() {
         return Id;
      }

      public void setId(long id) {
         Id = id;
      }

      public String getName() {
         return Name;
      }

      public void setName(String name) {
         Name = name;
      }

      public String getDevice() {
         return Device;
      }

      public void setDevice(String device) {
         Device = device;
      }

      public int getVipstate() {
         return Vipstate;
      }

      public void setVipstate(int vipstate) {
         Vipstate = vipstate;
      }

      public long getViptime() {
         return Viptime;
      }

      public void setViptime(long viptime) {
         Viptime = viptime;
      }
   }
}
