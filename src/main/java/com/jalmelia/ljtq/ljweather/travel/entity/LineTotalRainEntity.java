/*
 * Holds a status envelope around a list of Result entries. Each entry has a PointID, Name, Type,
 * TypeName, Lon and Lat doubles, an Image string and one nested Weather holding Text, Code, a
 * double Rain and an int Hours. All types are plain mutable holders whose getters return the
 * stored fields, and nothing is computed or checked. Result and Weather are non-static inner
 * classes, so code creates them through enclosing instances, as in entity.new Result() and
 * result.new Weather().
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class LineTotalRainEntity {

    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    String ErrorMessage;
    /**
     * Null until set. Entries keep the order given, and getResult returns this same ArrayList, so
     * changes made through it alter the entity.
     */
    ArrayList<LineTotalRainEntity.Result> Result;

    public boolean isSucceeded() {
        return Succeeded;
    }

    public void setSucceeded(boolean Succeeded) {
        this.Succeeded = Succeeded;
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

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public ArrayList<LineTotalRainEntity.Result> getResult() {
        return Result;
    }

    public void setResult(ArrayList<LineTotalRainEntity.Result> Result) {
        this.Result = Result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public class Result {

        String PointID;
        String Name;
        String Type;
        String TypeName;
        /**
         * Unset coordinates read as 0.0, which cannot be told apart from a real 0,0 position.
         */
        double Lon;
        double Lat;
        String Image;
        /**
         * Null until setWeather is called, so getWeather().getRain() on a fresh Result throws
         * NullPointerException.
         */
        LineTotalRainEntity.Result.Weather Weather;

        public String getPointID() {
            return PointID;
        }

        public void setPointID(String PointID) {
            this.PointID = PointID;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getType() {
            return Type;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public double getLon() {
            return Lon;
        }

        public void setLon(double Lon) {
            this.Lon = Lon;
        }

        public double getLat() {
            return Lat;
        }

        public void setLat(double Lat) {
            this.Lat = Lat;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public LineTotalRainEntity.Result.Weather getWeather() {
            return Weather;
        }

        public void setWeather(LineTotalRainEntity.Result.Weather Weather) {
            this.Weather = Weather;
        }

        /**
         * Like LineTotalDetailsEntity.Result.Point.Weather but with an extra Hours field. The two
         * are separate types, so values must be copied field by field between them.
         */
        public class Weather {

            String Text;
            String Code;
            /**
             * Rain defaults to 0.0 and Hours to 0 when unset, so a missing reading looks the same
             * as a zero one.
             */
            double Rain;
            int Hours;

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }

            public String getCode() {
                return Code;
            }

            public void setCode(String Code) {
                this.Code = Code;
            }

            public double getRain() {
                return Rain;
            }

            public void setRain(double Rain) {
                this.Rain = Rain;
            }

            public int getHours() {
                return Hours;
            }

            public void setHours(int Hours) {
                this.Hours = Hours;
            }
        }
    }
}
