/*
 * Holds a route reply: status envelope fields wrap one Result with route-wide totals and an
 * ArrayList of Days, each Days entry repeating the same kinds of counters for one part of the
 * route. Result and Days are non-static inner classes, so every Days keeps a hidden reference to
 * its Result and every Result to its outer entity. Java serialization writes those hidden
 * references too, so serializing a single Days also writes its Result and the outer object, and
 * all three must stay Serializable or a NotSerializableException follows. No sums are computed
 * here; route totals and per-day values are independent fields.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Envelope for a route and its per-day breakdown. Result, Days and this outer class declare
 * Serializable.
 */
public class LineTotalDayListEntity implements Serializable {

        /**
         * No serialVersionUID is declared in this class or its inner classes, so the JVM derives
         * one from each class's shape; adding, removing or retyping a field changes it, and older
         * serialized forms then fail to read back with InvalidClassException.
         */
        boolean Succeeded;
        String Version;
        String ServerTime;
        int ErrorCode;
        /**
         * Null until setResult is called; the getter returns the same Result instance.
         */
        Result Result;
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

        public LineTotalDayListEntity.Result getResult() {
            return Result;
        }

        public void setResult(LineTotalDayListEntity.Result result) {
            Result = result;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            ErrorMessage = errorMessage;
        }

        /**
         * Inner class: constructing one needs an enclosing entity, as entity.new Result(), and
         * serializing it writes that enclosing entity as well.
         */
        public class Result implements Serializable {

            int ID;
            String RouteID;
            String Type;
            int Num;
            String Title;
            /**
             * Mileage and Travel are ints at this level, while Days stores Travel as a double;
             * putting a Days.getTravel() value into this field needs an explicit cast, which drops
             * the fraction, so 2.7 becomes 2.
             */
            int Mileage;
            int Travel;
            int AllAttractions;
            String Descript;
            String BackdropImage;
            /**
             * OfficialSum, NotOfficialSum, ScenerySum and RainSum are route-level counts set from
             * outside; they are not recomputed from Days, so the totals and the per-day values can
             * disagree.
             */
            int OfficialSum;
            int NotOfficialSum;
            int ScenerySum;
            int RainSum;
            /**
             * The Days list is stored and returned by reference; it is null if never set and empty
             * if set to an empty list.
             */
            ArrayList<Days> Days;

            public ArrayList<LineTotalDayListEntity.Result.Days> getDays() {
                return Days;
            }

            public void setDays(ArrayList<LineTotalDayListEntity.Result.Days> days) {
                Days = days;
            }

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getRouteID() {
                return RouteID;
            }

            public void setRouteID(String routeID) {
                RouteID = routeID;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public int getNum() {
                return Num;
            }

            public void setNum(int num) {
                Num = num;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public int getMileage() {
                return Mileage;
            }

            public void setMileage(int mileage) {
                Mileage = mileage;
            }

            public int getTravel() {
                return Travel;
            }

            public void setTravel(int travel) {
                Travel = travel;
            }

            public int getAllAttractions() {
                return AllAttractions;
            }

            public void setAllAttractions(int allAttractions) {
                AllAttractions = allAttractions;
            }

            public String getDescript() {
                return Descript;
            }

            public void setDescript(String descript) {
                Descript = descript;
            }

            public String getBackdropImage() {
                return BackdropImage;
            }

            public void setBackdropImage(String backdropImage) {
                BackdropImage = backdropImage;
            }

            public int getOfficialSum() {
                return OfficialSum;
            }

            public void setOfficialSum(int officialSum) {
                OfficialSum = officialSum;
            }

            public int getNotOfficialSum() {
                return NotOfficialSum;
            }

            public void setNotOfficialSum(int notOfficialSum) {
                NotOfficialSum = notOfficialSum;
            }

            public int getScenerySum() {
                return ScenerySum;
            }

            public void setScenerySum(int scenerySum) {
                ScenerySum = scenerySum;
            }

            public int getRainSum() {
                return RainSum;
            }

            public void setRainSum(int rainSum) {
                RainSum = rainSum;
            }

            /**
             * Inner class of Result; each Days is created as result.new Days() and is serialized
             * together with its Result.
             */
            public class Days implements Serializable {

                /**
                 * RouteSubId is a long, while Result.RouteID is a String.
                 */
                long RouteSubId;
                String Title;
                /**
                 * IsLook is read through isLook() and written through setLook(), so the accessor
                 * names drop the Is prefix of the field.
                 */
                boolean IsLook;
                /**
                 * These counters read 0 when never set, so a zero cannot be told apart from a
                 * value that was never supplied.
                 */
                int OfficialSum;
                int NotOfficialSum;
                int ScenerySum;
                int RainSum;
                int Mileage;
                /**
                 * Travel is a double here but an int in Result, so per-part values can keep
                 * fractions that the route total cannot.
                 */
                double Travel;

                public int getMileage() {
                    return Mileage;
                }

                public void setMileage(int mileage) {
                    Mileage = mileage;
                }

                public double getTravel() {
                    return Travel;
                }

                public void setTravel(double travel) {
                    Travel = travel;
                }

                public long getRouteSubId() {
                    return RouteSubId;
                }

                public void setRouteSubId(long routeSubId) {
                    RouteSubId = routeSubId;
                }

                public String getTitle() {
                    return Title;
                }

                public void setTitle(String title) {
                    Title = title;
                }

                public boolean isLook() {
                    return IsLook;
                }

                public void setLook(boolean look) {
                    IsLook = look;
                }

                public int getOfficialSum() {
                    return OfficialSum;
                }

                public void setOfficialSum(int officialSum) {
                    OfficialSum = officialSum;
                }

                public int getNotOfficialSum() {
                    return NotOfficialSum;
                }

                public void setNotOfficialSum(int notOfficialSum) {
                    NotOfficialSum = notOfficialSum;
                }

                public int getScenerySum() {
                    return ScenerySum;
                }

                public void setScenerySum(int scenerySum) {
                    ScenerySum = scenerySum;
                }

                public int getRainSum() {
                    return RainSum;
                }

                public void setRainSum(int rainSum) {
                    RainSum = rainSum;
                }
            }
        }

}
