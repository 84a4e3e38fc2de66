/*
 * Holds one scenery-point response: status, version, server time, time zone, an error code and
 * message, and a list of Result records. Each Result describes one point with its type, name,
 * text, images, coordinates, level and district. The outer object has only accessors, so any field
 * never set stays null, or 0 for ErrorCode. Result is a static nested class that implements
 * Serializable, so a point can be built without an outer SceneryEntity and written out on its own;
 * the outer class does not implement Serializable.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 景点信息实体类
 */
public class SceneryEntity {
   String Status;
   String Version;
   String ServerTime;
   String TimeZone;
   int ErrorCode;
   /**
    * The list is stored and returned by reference, so adding to what getResult returns changes
    * this object; it is null until setResult is called.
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

   public ArrayList<SceneryEntity.Result> getResult() {
      return Result;
   }

   public void setResult(ArrayList<SceneryEntity.Result> result) {
      Result = result;
   }

   public String getErrorMessage() {
      return ErrorMessage;
   }

   public void setErrorMessage(String errorMessage) {
      ErrorMessage = errorMessage;
   }

   public static class Result implements Serializable{
      /**
       * Declaring the eleven-argument constructor removes Java's implicit no-argument one, so this
       * empty constructor is what keeps new SceneryEntity.Result() working; every field then
       * starts at null or 0.
       */
      public Result(){}
      /**
       * Sets eleven fields in parameter order, taking the coordinates as doubles; TypeIco,
       * Background, TypeColor, Content, ImgPic, PointLevel, District and Specificname stay null or
       * 0 and must be filled through their setters.
       */
      public Result(String pointID, String typeCode, String typeName, String name, double longitude, double latitude, String imgURL, String r, String s, String YH, String star) {
         PointID = pointID;
         TypeCode = typeCode;
         TypeName = typeName;
         Name = name;
         Longitude = longitude;
         Latitude = latitude;
         ImgURL = imgURL;
         R = r;
         S = s;
         // this. is needed here because the parameter YH has exactly the field's name, while the
         // other parameters differ from their fields in case.
         this.YH = YH;
         Star = star;
      }
      String PointID;
      String TypeCode;
      String TypeName;
      String TypeIco;
      String Background;
      String TypeColor;
      String Name;
      String Content;
      /**
       * ImgURL and ImgPic are two separate image fields, and the constructor fills only ImgURL.
       */
      String ImgURL;
      String ImgPic;
      /**
       * PointLevel is an int, so an unset level reads as 0.
       */
      int PointLevel;
      String District;
      String Specificname;
      String R;
      String S;
      String YH;
      String Star;

      public String getImgURL() {
         return ImgURL;
      }

      public void setImgURL(String imgURL) {
         ImgURL = imgURL;
      }

      public String getPointID() {
         return PointID;
      }

      public void setPointID(String pointID) {
         PointID = pointID;
      }

      public String getTypeCode() {
         return TypeCode;
      }

      public void setTypeCode(String typeCode) {
         TypeCode = typeCode;
      }

      public String getTypeName() {
         return TypeName;
      }

      public void setTypeName(String typeName) {
         TypeName = typeName;
      }

      public String getTypeIco() {
         return TypeIco;
      }

      public void setTypeIco(String typeIco) {
         TypeIco = typeIco;
      }

      public String getBackground() {
         return Background;
      }

      public void setBackground(String background) {
         Background = background;
      }

      public String getTypeColor() {
         return TypeColor;
      }

      public void setTypeColor(String typeColor) {
         TypeColor = typeColor;
      }

      public String getName() {
         return Name;
      }

      public void setName(String name) {
         Name = name;
      }

      public String getContent() {
         return Content;
      }

      public void setContent(String content) {
         Content = content;
      }

      public double getLongitude() {
         return Longitude;
      }

      public void setLongitude(double longitude) {
         Longitude = longitude;
      }

      /**
       * Longitude and Latitude are declared among the accessors rather than with the other fields;
       * as doubles they default to 0.0, which cannot be told apart from a real coordinate of zero.
       */
      double Longitude;
      public double getLatitude() {
         return Latitude;
      }

      public void setLatitude(double latitude) {
         Latitude = latitude;
      }

      double Latitude;

      public String getImgPic() {
         return ImgPic;
      }

      public void setImgPic(String imgPic) {
         ImgPic = imgPic;
      }

      public int getPointLevel() {
         return PointLevel;
      }

      public void setPointLevel(int pointLevel) {
         PointLevel = pointLevel;
      }

      public String getDistrict() {
         return District;
      }

      public void setDistrict(String district) {
         District = district;
      }

      public String getSpecificname() {
         return Specificname;
      }

      public void setSpecificname(String specificname) {
         Specificname = specificname;
      }

      public String getR() {
         return R;
      }

      public void setR(String r) {
         R = r;
      }

      public String getS() {
         return S;
      }

      public void setS(String s) {
         S = s;
      }

      public String getYH() {
         return YH;
      }

      public void setYH(String YH) {
         this.YH = YH;
      }

      public String getStar() {
         return Star;
      }

      public void setStar(String star) {
         Star = star;
      }
   }
}
