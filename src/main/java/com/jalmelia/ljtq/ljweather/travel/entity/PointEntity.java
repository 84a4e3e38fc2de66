/*
 * Holds a three-level record: top-level strings for status, version, server time, time zone and
 * error message, an int error code, and one Result that owns a list of Points and a list of
 * Warings. Every type is a mutable holder whose getters and setters read and write package-private
 * fields directly, with no checks or conversion. The nested types are inner (non-static) classes,
 * so a Result can only be built through a PointEntity instance, and a Points or Warings only
 * through a Result instance. Unset fields keep Java defaults: null for strings, lists and objects,
 * 0 for numbers.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class PointEntity {


    /**
     * Field names start with capitals; code that reads or fills these fields by name, rather than
     * through the accessors, must use these exact spellings.
     */
    String Status;
    String Version;
    String ServerTime;
    String TimeZone;
    /**
     * Stays 0 unless set, so a 0 here cannot tell a never-filled object apart from an explicit 0.
     */
    int ErrorCode;
    /**
     * The field shares its type's name; Java resolves the type by context, so this compiles, and
     * getResult returns null until setResult is called.
     */
    Result Result;
    String ErrorMessage;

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

    public Result getResult() {
        return Result;
    }

    /**
     * Stores the given reference itself, so later changes made through the caller's Result object
     * show up here.
     */
    public void setResult(Result Result) {
        this.Result = Result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    /**
     * From outside PointEntity it needs an enclosing instance, as in entity.new Result(); a bare
     * new PointEntity.Result() does not compile.
     */
    public class Result {
        /**
         * Either list stays null until its setter runs, so callers that iterate it must check
         * first.
         */
        ArrayList<Points> Points;
        ArrayList<Warings> Warings;

        public ArrayList<Points> getPoints() {
            return Points;
        }

        /**
         * Keeps the caller's list object, not a copy, so adding to or clearing that list
         * afterwards changes what getPoints returns.
         */
        public void setPoints(ArrayList<Points> Points) {
            this.Points = Points;
        }

        public ArrayList<Warings> getWarings() {
            return Warings;
        }

        public void setWarings(ArrayList<Warings> Warings) {
            this.Warings = Warings;
        }

        /**
         * Each instance is tied to the Result it was created from, as in result.new Warings().
         */
        public class Warings {
            String ImgPic;

            public String getImgPic() {
                return ImgPic;
            }

            public void setImgPic(String ImgPic) {
                this.ImgPic = ImgPic;
            }

            String AreaCode;
            String Content;
            /**
             * Effective and Expires are stored as raw long values, with no unit conversion and no
             * check that Expires comes after Effective.
             */
            long Effective;
            long Expires;
            String Level;
            int OriginType;
            String Title;
            String WarningID;
            String WarningType;
            /**
             * Longitude and Latitude default to 0.0, so an entry never given a position reads as
             * lying at coordinates 0, 0.
             */
            double Longitude;
            double Latitude;
            /**
             * State and StateName are set separately; nothing here keeps the number and its name
             * consistent.
             */
            int State;

            public double getLongitude() {
                return Longitude;
            }

            /**
             * The parameter is lower-case, so the bare field name on the left cannot be shadowed
             * and no this. is needed; renaming the parameter to match the field would turn this
             * into a self-assignment.
             */
            public void setLongitude(double longitude) {
                Longitude = longitude;
            }

            public double getLatitude() {
                return Latitude;
            }

            public void setLatitude(double latitude) {
                Latitude = latitude;
            }

            public int getState() {
                return State;
            }
            String StateName;
            public String getStateName() {
                return StateName;
            }

            public void setStateName(String stateName) {
                StateName = stateName;
            }

            public void setState(int state) {
                State = state;
            }

            public String getWarningID() {
                return WarningID;
            }

            public void setWarningID(String warningID) {
                WarningID = warningID;
            }

            public String getWarningType() {
                return WarningType;
            }

            public void setWarningType(String warningType) {
                WarningType = warningType;
            }

            public String getLevel() {
                return Level;
            }

            public void setLevel(String level) {
                Level = level;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String content) {
                Content = content;
            }

            public String getAreaCode() {
                return AreaCode;
            }

            public void setAreaCode(String areaCode) {
                AreaCode = areaCode;
            }

            public int getOriginType() {
                return OriginType;
            }

            public void setOriginType(int originType) {
                OriginType = originType;
            }

            public long getEffective() {
                return Effective;
            }

            public void setEffective(long effective) {
                Effective = effective;
            }

            public long getExpires() {
                return Expires;
            }

            public void setExpires(long expires) {
                Expires = expires;
            }
        }

        /**
         * Needs an enclosing Result, created as result.new Points() or through the full
         * constructor.
         */
        public class Points {
            /**
             * Declaring the 13-argument constructor removes Java's implicit no-argument one, so
             * this empty constructor is what keeps new Points() available; it leaves every field
             * at its default.
             */
            public Points() {

            }
            /**
             * One declaration for ten string fields, each null until set.
             */
            String
                    PointID, TypeCode, TypeName, Background, TypeColor, Name, Content,
                    ImgPic, Specificname, District;

            /**
             * The argument order differs from the field declarations: longitude and latitude come
             * right after content, then imgPic, pointLevel, district and specificname last. For
             * example, passing 120.1, 30.2 and 3 in the eighth, ninth and eleventh positions sets
             * Longitude 120.1, Latitude 30.2 and PointLevel 3; since most arguments are Strings,
             * swapping two of them, such as district and specificname, still compiles but fills
             * the wrong fields.
             */
            public Points(String pointID, String typeCode, String typeName, String background, String typeColor, String name, String content, double longitude, double latitude, String imgPic, int pointLevel, String district, String specificname) {
                PointID = pointID;
                TypeCode = typeCode;
                TypeName = typeName;
                Background = background;
                TypeColor = typeColor;
                Name = name;
                Content = content;
                // Longitude, Latitude and PointLevel are declared further down; a constructor may
                // assign any instance field of its class regardless of declaration order.
                Longitude = longitude;
                Latitude = latitude;
                ImgPic = imgPic;
                PointLevel = pointLevel;
                District = district;
                Specificname = specificname;
            }

            double Longitude, Latitude;
            /**
             * Stays 0 unless set through the constructor or setPointLevel.
             */
            int PointLevel;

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
}
