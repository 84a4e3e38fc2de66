/*
 * Holds a response envelope around one Result that groups three lists: ListLift strings, Point
 * entries and Warning entries. A Point carries an ID, type code, voice note, integer voice range,
 * image, name, coordinates and a String array Voice. A Warning carries an ID, type, level, title,
 * content, origin type, long Effective and Expires values, range, coordinates, area code and a
 * list of LinePoints, each with lat, lng and height. Every nested class is an inner, non-static
 * class, so each needs an instance of its enclosing class. Nothing is initialised, so any list,
 * array or string may be null.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

/**
 * 导航语音信息
 */

public class NavigationVoiceEntity {
    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    String ErrorMessage;
    /**
     * One Result object, null until setResult is called, so check it before reaching any of the
     * three lists.
     */
    Result Result;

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

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public Result getResult() {
        return Result;
    }

    public void setResult(Result Result) {
        this.Result = Result;
    }

    public class Result {
        /**
         * The three lists are independent; nothing here links a Point to a Warning or requires the
         * lists to have matching sizes.
         */
        java.util.ArrayList<String> ListLift;
        java.util.ArrayList<Point> Points;
        java.util.ArrayList<Warning> Warnings;

        /**
         * Each getter returns the stored list object, not a copy, so adding to a returned list
         * changes this Result.
         */
        public java.util.ArrayList<String> getListLift() {
            return ListLift;
        }

        public void setListLift(java.util.ArrayList<String> ListLift) {
            this.ListLift = ListLift;
        }

        public java.util.ArrayList<Point> getPoints() {
            return Points;
        }

        public void setPoints(java.util.ArrayList<Point> Points) {
            this.Points = Points;
        }

        public java.util.ArrayList<Warning> getWarnings() {
            return Warnings;
        }

        public void setWarnings(java.util.ArrayList<Warning> Warnings) {
            this.Warnings = Warnings;
        }

        /**
         * Inner class of Result, created through an existing Result, as in result.new Point().
         */
        public class Point {
            String PointID;
            String TypeCode;
            String VoiceNote;
            /**
             * VoiceRange is an int stored as given; this class enforces no unit or bound, and it
             * reads 0 until set.
             */
            int VoiceRange;
            String Image;
            String Name;
            /**
             * Longitude and Latitude are separate doubles with no range check; each must go to its
             * own setter, since both accept any double.
             */
            double Longitude;
            double Latitude;
            String[] Voice;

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

            public String getVoiceNote() {
                return VoiceNote;
            }

            public void setVoiceNote(String VoiceNote) {
                this.VoiceNote = VoiceNote;
            }

            public int getVoiceRange() {
                return VoiceRange;
            }

            public void setVoiceRange(int VoiceRange) {
                this.VoiceRange = VoiceRange;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String Image) {
                this.Image = Image;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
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

            /**
             * Returns the array itself, so writing an element through the returned array changes
             * this Point; the array is null until setVoice runs.
             */
            public String[] getVoice() {
                return Voice;
            }

            public void setVoice(String[] Voice) {
                this.Voice = Voice;
            }
        }

        /**
         * Inner class of Result; every value, including OriginType, WarningRange and the
         * coordinates, is stored without checks.
         */
        public class Warning {
            String WarningID;
            String WarningType;
            String Level;
            String Title;
            String Content;
            int OriginType;
            /**
             * Effective and Expires are raw longs; no conversion or order check is made, so
             * nothing here stops Expires from being earlier than Effective.
             */
            long Effective;
            long Expires;
            int WarningRange;
            double Longitude;
            double Latitude;
            String AreaCode;
            /**
             * The field has the same name as the LinePoints type; in an expression inside Warning,
             * the bare name means this list.
             */
            ArrayList<LinePoints> LinePoints;


            /**
             * setLinePoints can assign without this. because its parameter, linePoints, differs
             * from the field name in case.
             */
            public ArrayList<LinePoints> getLinePoints() {
                return LinePoints;
            }

            public void setLinePoints(ArrayList<LinePoints> linePoints) {
                LinePoints = linePoints;
            }

            public String getWarningID() {
                return WarningID;
            }

            public void setWarningID(String WarningID) {
                this.WarningID = WarningID;
            }

            public String getWarningType() {
                return WarningType;
            }

            public void setWarningType(String WarningType) {
                this.WarningType = WarningType;
            }

            public String getLevel() {
                return Level;
            }

            public void setLevel(String Level) {
                this.Level = Level;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public int getOriginType() {
                return OriginType;
            }

            public void setOriginType(int OriginType) {
                this.OriginType = OriginType;
            }

            public long getEffective() {
                return Effective;
            }

            public void setEffective(long Effective) {
                this.Effective = Effective;
            }

            public long getExpires() {
                return Expires;
            }

            public void setExpires(long Expires) {
                this.Expires = Expires;
            }

            public int getWarningRange() {
                return WarningRange;
            }

            public void setWarningRange(int WarningRange) {
                this.WarningRange = WarningRange;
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

            public String getAreaCode() {
                return AreaCode;
            }

            public void setAreaCode(String AreaCode) {
                this.AreaCode = AreaCode;
            }
            public class LinePoint{

            }
            /**
             * Inner class of Warning holding one point; it uses lowercase field names lat, lng and
             * height, unlike the capitalised fields elsewhere in this file.
             */
            public class LinePoints{

                double lat;
                double lng;
                /**
                 * height is an int while lat and lng are doubles, so a fractional height must be
                 * converted by the caller before setHeight.
                 */
                int height;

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
            }
        }
    }
}
