/*
 * Holds a response envelope (success flag, version, server time, error code and message) around a
 * list of Result points. Each Result has an ID, name, type, type name, longitude, latitude, image
 * and a nested Scenery record of four strings. No field has an initializer, so lists, strings and
 * the Scenery are null and numbers are zero or false until something sets them. The nested classes
 * are inner, not static, so a Result belongs to an enclosing LineTotalSceneryEntity and a Scenery
 * belongs to an enclosing Result.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

/** 
* @Description: 线路景点信息
*/
public class LineTotalSceneryEntity {
    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    /**
     * The field shares its name with the Result type; as an expression the name means this field,
     * and as a type it means the inner class.
     */
    ArrayList<Result> Result;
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

    /**
     * Returns the stored list object itself, not a copy, so adding to or removing from it changes
     * this entity.
     */
    public java.util.ArrayList<Result> getResult() {
        return Result;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getResult.
     */
    public void setResult(java.util.ArrayList<Result> result) {
        Result = result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }
    /**
     * Because this is an inner class, creating one outside the entity needs an existing instance,
     * as in entity.new Result().
     */
    public class Result{
        String PointID;
        String Name;
        String Type;
        String TypeName;
        /**
         * Lon and Lat are stored exactly as given, with no range check, and remain 0.0 until set.
         */
        double Lon;
        double Lat;
        String Image;
        Scenery Scenery;

        public String getPointID() {
            return PointID;
        }

        public void setPointID(String pointID) {
            PointID = pointID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public double getLon() {
            return Lon;
        }

        public void setLon(double lon) {
            Lon = lon;
        }

        public double getLat() {
            return Lat;
        }

        public void setLat(double lat) {
            Lat = lat;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            Image = image;
        }

        /**
         * Reads the Scenery field under the getter name getWeather; no method in this class
         * assigns that field, so it is null unless other code writes it directly.
         */
        public Scenery getWeather() {
            return Scenery;
        }

        // Does not store the given value
        public void setWeather(Scenery scenery) {

        }
        /**
         * Inner class of Result, so one can only be created through an existing Result, as in
         * result.new Scenery().
         */
        public class Scenery{
            String R;
            String S;
            String YH;
            String Star;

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

            /**
             * The parameter has the same name as the field, so this.YH is needed to write the
             * field instead of the parameter.
             */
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
}
