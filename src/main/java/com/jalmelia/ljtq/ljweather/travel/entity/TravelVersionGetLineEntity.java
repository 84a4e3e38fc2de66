/*
 * Holds a line-version response: status, version, server time, time zone, error code and message,
 * and a list of Result entries. Each Result is one line with an id, a voice note, a type, a
 * version and a state, plus a LineData holding a type and an ordered list of Line points, each
 * with a latitude, a longitude and an int height. The three nested types are inner classes, so a
 * Line needs a LineData, which needs a Result, which needs the outer entity.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class TravelVersionGetLineEntity {
   String Status;
   String Version;
   String ServerTime;
   String TimeZone;
   int ErrorCode;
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

   public ArrayList<TravelVersionGetLineEntity.Result> getResult() {
      return Result;
   }

   public void setResult(ArrayList<TravelVersionGetLineEntity.Result> result) {
      Result = result;
   }

   public String getErrorMessage() {
      return ErrorMessage;
   }

   public void setErrorMessage(String errorMessage) {
      ErrorMessage = errorMessage;
   }

   public class Result {
      long LineID;
      String VoiceNote;
      int LineType;
      /**
       * Version here is the line's int version and, inside Result, hides the outer String Version.
       */
      int Version;
      int State;
      /**
       * The field and its type are both named LineData; Java resolves the name by context, so
       * LineData = lineData in the setter assigns the field.
       */
      LineData LineData;

      public LineData getLineData() {
         return LineData;
      }

      public void setLineData(LineData lineData) {
         LineData = lineData;
      }

      public long getLineID() {
         return LineID;
      }

      public void setLineID(long lineID) {
         LineID = lineID;
      }

      public String getVoiceNote() {
         return VoiceNote;
      }

      public void setVoiceNote(String voiceNote) {
         VoiceNote = voiceNote;
      }

      public int getLineType() {
         return LineType;
      }

      public void setLineType(int lineType) {
         LineType = lineType;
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

      public class LineData {
         /**
          * ArrayList keeps insertion order, so points stay in the order they were added; the list
          * is null until setLine is called.
          */
         ArrayList<Line> line;

         public ArrayList<Line> getLine() {
            return line;
         }

         public void setLine(ArrayList<Line> line) {
            this.line = line;
         }

         public int getType() {
            return type;
         }

         public void setType(int type) {
            this.type = type;
         }

         /**
          * This type is LineData's own int and is separate from Result's LineType.
          */
         int type;

         /**
          * Inner class of LineData, created as lineData.new Line().
          */
         public class Line {
            /**
             * lat and lng are doubles defaulting to 0.0 and height an int defaulting to 0, so an
             * unset point reads as 0, 0 with height 0.
             */
            double lat;

            public double getLat() {
               return lat;
            }

            public void setLat(double lat) {
               this.lat = lat;
            }

            public double getLng() {
               return lng;
            }

            public void setLng(double lng) {
               this.lng = lng;
            }

            public int getHeight() {
               return height;
            }

            public void setHeight(int height) {
               this.height = height;
            }

            double lng;
            int height;
         }
      }
   }
}
