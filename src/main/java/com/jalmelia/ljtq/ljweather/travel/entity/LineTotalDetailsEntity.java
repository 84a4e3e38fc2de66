/*
 * Holds one response: a status envelope (success flag, version, server time, error code and
 * message) around a single Result, which carries a title, counts, text fields and an ordered list
 * of Points. Each Point can hold one Scenery, one Weather and a list of List entries. All types
 * only store values: setters assign and getters return the stored field itself, so lists handed
 * out are the live ones. The nested types are non-static inner classes, so code must create them
 * from an enclosing instance, as in details.new Result() and result.new Point(). Nothing is
 * validated: unset numbers read as 0, booleans as false and objects as null.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class LineTotalDetailsEntity {

    /**
     * False until set, and nothing here ties it to ErrorCode or ErrorMessage, so callers must read
     * each of the three on its own.
     */
    boolean Succeeded;
    String Version;
    String ServerTime;
    /**
     * An int defaults to 0, so an unset code and a real code of 0 look the same.
     */
    int ErrorCode;
    /**
     * A single object here, not a list as in the dictionary entities; it stays null until
     * setResult is called, so check it before walking its Point list.
     */
    LineTotalDetailsEntity.Result Result;
    String ErrorMessage;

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

    public LineTotalDetailsEntity.Result getResult() {
        return Result;
    }

    public void setResult(LineTotalDetailsEntity.Result Result) {
        this.Result = Result;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public class Result {

        /**
         * Kept as a long, while the list and dictionary entities keep their identifier as a String
         * RouteID, so values from the two need converting before they can be compared.
         */
        long RouteSubId;
        String Title;
        /**
         * Mileage and Travel are ints, so any fractional value must be rounded before it is set,
         * and an unset value reads as 0.
         */
        int Mileage;
        int Travel;
        String Summary;
        String Remind;
        /**
         * Null rather than empty when never set; the ArrayList keeps the given order and allows
         * duplicates, and getPoint returns this same list, so adding to it changes the entity.
         */
        ArrayList<LineTotalDetailsEntity.Result.Point> Point;

        public long getRouteSubId() {
            return RouteSubId;
        }

        public void setRouteSubId(long RouteSubId) {
            this.RouteSubId = RouteSubId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getMileage() {
            return Mileage;
        }

        public void setMileage(int Mileage) {
            this.Mileage = Mileage;
        }

        public int getTravel() {
            return Travel;
        }

        public void setTravel(int Travel) {
            this.Travel = Travel;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public String getRemind() {
            return Remind;
        }

        public void setRemind(String Remind) {
            this.Remind = Remind;
        }

        public ArrayList<LineTotalDetailsEntity.Result.Point> getPoint() {
            return Point;
        }

        public void setPoint(ArrayList<LineTotalDetailsEntity.Result.Point> Point) {
            this.Point = Point;
        }

        /**
         * One element of Result's Point list. Scenery and Weather are single nested objects that
         * stay null until set, while List holds further entries, each with its own PointID and
         * coordinates.
         */
        public class Point {

            String PointID;
            String Name;
            String Type;
            String Tips;
            int Altitude;
            String TypeName;
            /**
             * Lon and Lat default to 0.0, so a point whose coordinates were never set sits at 0,0
             * instead of failing.
             */
            double Lon;
            double Lat;
            String Image;
            LineTotalDetailsEntity.Result.Point.Scenery Scenery;
            LineTotalDetailsEntity.Result.Point.Weather Weather;
            /**
             * Inside Point, the simple name List means the nested class declared below, not
             * java.util.List, so code added here that needs the collection interface must write
             * java.util.List in full.
             */
            ArrayList<LineTotalDetailsEntity.Result.Point.List> List;

            public String getTips() {
                return Tips;
            }

            public void setTips(String Tips) {
                this.Tips = Tips;
            }

            public int getAltitude() {
                return Altitude;
            }

            public void setAltitude(int Altitude) {
                this.Altitude = Altitude;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setTypeName(String TypeName) {
                this.TypeName = TypeName;
            }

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

            public LineTotalDetailsEntity.Result.Point.Scenery getScenery() {
                return Scenery;
            }

            public void setScenery(LineTotalDetailsEntity.Result.Point.Scenery Scenery) {
                this.Scenery = Scenery;
            }

            public LineTotalDetailsEntity.Result.Point.Weather getWeather() {
                return Weather;
            }

            public void setWeather(LineTotalDetailsEntity.Result.Point.Weather Weather) {
                this.Weather = Weather;
            }

            public ArrayList<LineTotalDetailsEntity.Result.Point.List> getList() {
                return List;
            }

            public void setList(ArrayList<LineTotalDetailsEntity.Result.Point.List> List) {
                this.List = List;
            }

            /**
             * Holds four strings; each setter stores its argument exactly as given, with no
             * trimming and no null check.
             */
            public class Scenery {

                String YH;
                String S;
                String Star;
                String R;

                public String getR() {
                    return R;
                }

                /**
                 * The parameter is lower-case r and the field upper-case R, so the assignment
                 * reaches the field without this.; renaming the parameter to R would make the line
                 * assign the parameter to itself and leave the field unchanged.
                 */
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

                public void setStar(String Star) {
                    this.Star = Star;
                }
            }

            public class Weather {

                String Text;
                String Code;
                /**
                 * Rain defaults to 0.0 when unset, which reads the same as a stored value of zero.
                 */
                double Rain;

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
            }

            /**
             * Shares PointID, Name, Type, TypeName, Lon, Lat and Image with Point and adds
             * Specificname. It has no Scenery, Weather or nested list, so the nesting stops at
             * this level.
             */
            public class List {

                String Name;
                String Type;
                String TypeName;
                double Lon;
                double Lat;
                String Image;
                String Specificname;
                String PointID;

                public String getTypeName() {
                    return TypeName;
                }

                public void setTypeName(String TypeName) {
                    this.TypeName = TypeName;
                }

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

                public String getSpecificname() {
                    return Specificname;
                }

                public void setSpecificname(String Specificname) {
                    this.Specificname = Specificname;
                }
            }
        }
    }
}
