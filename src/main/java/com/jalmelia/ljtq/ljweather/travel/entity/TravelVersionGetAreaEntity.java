/*
 * Holds an area-version response: status, version, server time, time zone, error code and message,
 * and a list of Result entries, each with an area id, a range String and an int version.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class TravelVersionGetAreaEntity {
   String Status;
   String Version;
   String ServerTime;
   String TimeZone;
   int ErrorCode;
   /**
    * Null until setResult; the getter hands back this same list, so changes made through it show
    * here.
    */
   ArrayList<Result> Result;
   String ErrorMessage;

   public String getStatus() {
      return Status;
   }

   public void setStatus(String status) {
      Status = status;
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

   public String getTimeZone() {
      return TimeZone;
   }

   public void setTimeZone(String timeZone) {
      TimeZone = timeZone;
   }

   public int getErrorCode() {
      return ErrorCode;
   }

   public void setErrorCode(int errorCode) {
      ErrorCode = errorCode;
   }

   public ArrayList<TravelVersionGetAreaEntity.Result> getResult() {
      return Result;
   }

   public void setResult(ArrayList<TravelVersionGetAreaEntity.Result> result) {
      Result = result;
   }

   public String getErrorMessage() {
      return ErrorMessage;
   }

   public void setErrorMessage(String errorMessage) {
      ErrorMessage = errorMessage;
   }

   /**
    * Inner class, so entries are made as entity.new Result() and each keeps a link to its outer
    * entity.
    */
   public class Result {
      long AreaID;
      String AreaRange;
      /**
       * This Version is an int per area, separate from the outer String Version; the two share a
       * name but not a type, and inside Result the name refers to this field.
       */
      int Version;

      public long getAreaID() {
         return AreaID;
      }

      public void setAreaID(long areaID) {
         AreaID = areaID;
      }

      public String getAreaRange() {
         return AreaRange;
      }

      public void setAreaRange(String areaRange) {
         AreaRange = areaRange;
      }

      public int getVersion() {
         return Version;
      }

      public void setVersion(int version) {
         Version = version;
      }
   }
}
