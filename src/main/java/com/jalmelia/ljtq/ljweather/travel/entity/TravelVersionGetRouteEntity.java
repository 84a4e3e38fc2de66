/*
 * Holds a route-version response: status, version, server time, time zone, error code and message,
 * and a list of Result entries. Each entry is a route with an id, two Strings for its route points
 * and a point, an int version and an int state. The accessors store and return fields without
 * checks, so unset values read null or 0.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class TravelVersionGetRouteEntity {
   String Status;
   String Version;
   String ServerTime;
   String TimeZone;
   int ErrorCode;
   /**
    * The list is returned by reference and is null until setResult is called.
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

   public ArrayList<TravelVersionGetRouteEntity.Result> getResult() {
      return Result;
   }

   public void setResult(ArrayList<TravelVersionGetRouteEntity.Result> result) {
      Result = result;
   }

   public String getErrorMessage() {
      return ErrorMessage;
   }

   public void setErrorMessage(String errorMessage) {
      ErrorMessage = errorMessage;
   }

   /**
    * Result is a public inner class, so code outside this file can name it, and each instance
    * needs an enclosing TravelVersionGetRouteEntity.
    */
   public class Result {
      /**
       * RouteID is a long and reads 0 until set.
       */
      long RouteID;
      /**
       * RoutePoints and Point are stored as given, with no parsing or checks.
       */
      String RoutePoints;
      String Point;
      /**
       * Version is the route's int version and, inside Result, hides the outer String Version.
       */
      int Version;
      /**
       * State reads 0 until set.
       */
      int State;

      /**
       * This constructor is public, the same access the implicit default constructor would take
       * from the class.
       */
      public Result() {}

      public long getRouteID() {
         return RouteID;
      }

      public void setRouteID(long routeID) {
         RouteID = routeID;
      }

      public String getRoutePoints() {
         return RoutePoints;
      }

      public void setRoutePoints(String routePoints) {
         RoutePoints = routePoints;
      }

      public String getPoint() {
         return Point;
      }

      public void setPoint(String point) {
         Point = point;
      }

      public int getVersion() {
         return Version;
      }

      public void setVersion(int version) {
         Version = version;
      }

      public int getState() {
         return State;
      }

      public void setState(int state) {
         State = state;
      }
   }
}
