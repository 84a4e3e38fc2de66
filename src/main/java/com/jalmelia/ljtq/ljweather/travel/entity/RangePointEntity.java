/*
 * Holds top-level status, version, server time, time zone and error message strings, an int error
 * code, and a list of Result items that each describe one point: ids, type code, name and icon,
 * colors, name, content, image strings, district, coordinates and a level. Accessors only read and
 * write the package-private fields, and Result is an inner class that needs a RangePointEntity
 * instance to be created. The Result fields match those of Points in PointEntity plus the extra
 * ImgURL and TypeIco strings, but the two types are unrelated, so a value of one cannot be passed
 * where the other is expected.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class RangePointEntity {

    String Status;
    String Version;
    String ServerTime;
    String TimeZone;
    int ErrorCode;
    String ErrorMessage;
    /**
     * Null until setResult is called; held by reference, so the caller's later edits to the list
     * show through getResult.
     */
    ArrayList<Result> Result;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String ServerTime) {
        this.ServerTime = ServerTime;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String TimeZone) {
        this.TimeZone = TimeZone;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public ArrayList<Result> getResult() {
        return Result;
    }

    public void setResult(ArrayList<Result> Result) {
        this.Result = Result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    /**
     * Has only the implicit no-argument constructor, unlike PointEntity's Points, so every field
     * must be filled through its setter after entity.new Result().
     */
    public class Result {
        String ImgURL;
        String PointID;
        String TypeCode;
        String TypeName;
        String TypeIco;
        String Background;
        String TypeColor;
        String Name;
        String Content;
        String ImgPic;
        String Specificname;
        String District;
        /**
         * Coordinates default to 0.0, so an entry whose position was never set reads as 0, 0.
         */
        double Longitude;
        double Latitude;
        /**
         * Defaults to 0 and has no range check.
         */
        int PointLevel;

        public String getImgURL() {
            return ImgURL;
        }

        public void setImgURL(String imgURL) {
            ImgURL = imgURL;
        }

        public String getPointID() {
            return PointID;
        }

        public void setPointID(String PointID) {
            this.PointID = PointID;
        }

        public String getTypeCode() {
            return TypeCode;
        }

        public void setTypeCode(String TypeCode) {
            this.TypeCode = TypeCode;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getTypeIco() {
            return TypeIco;
        }

        public void setTypeIco(String TypeIco) {
            this.TypeIco = TypeIco;
        }

        public String getBackground() {
            return Background;
        }

        public void setBackground(String Background) {
            this.Background = Background;
        }

        public String getTypeColor() {
            return TypeColor;
        }

        public void setTypeColor(String TypeColor) {
            this.TypeColor = TypeColor;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public double getLongitude() {
            return Longitude;
        }

        public void setLongitude(double Longitude) {
            this.Longitude = Longitude;
        }

        public double getLatitude() {
            return Latitude;
        }

        public void setLatitude(double Latitude) {
            this.Latitude = Latitude;
        }

        public String getImgPic() {
            return ImgPic;
        }

        public void setImgPic(String ImgPic) {
            this.ImgPic = ImgPic;
        }

        public int getPointLevel() {
            return PointLevel;
        }

        public void setPointLevel(int PointLevel) {
            this.PointLevel = PointLevel;
        }

        public String getDistrict() {
            return District;
        }

        public void setDistrict(String District) {
            this.District = District;
        }

        public String getSpecificname() {
            return Specificname;
        }

        public void setSpecificname(String Specificname) {
            this.Specificname = Specificname;
        }
    }
}
