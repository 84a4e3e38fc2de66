/*
 * Holds a success flag, version and server-time strings, an int error code, an error message and
 * one Result. The Result carries an IsData flag, a title image string and a list of ListBean
 * items, each a set of ints and strings read and written through plain accessors. Result and
 * ListBean are inner classes, so a ListBean needs a Result instance and a Result needs a
 * PostCollectEntity instance. Booleans start false and ints 0 when never set.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.List;

public class PostCollectEntity {


    /**
     * False until set, so an object that was never filled reads as not succeeded.
     */
    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    Result Result;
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

    public Result getResult() {
        return Result;
    }

    public void setResult(Result Result) {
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
         * The field is named List and typed java.util.List; Java resolves each use by context, so
         * List<ListBean> names the type while this.List names the field.
         */
        List<ListBean> List;

        /**
         * TitleImg is declared further down; methods may use fields declared later in the class.
         */
        public String getTitleImg() {
            return TitleImg;
        }

        public void setTitleImg(String titleImg) {
            TitleImg = titleImg;
        }

        boolean IsData;

        /**
         * By JavaBeans naming, isData and setData describe a property called data, not IsData, so
         * tooling that maps by property name sees data while tooling that maps by field name sees
         * IsData.
         */
        public boolean isData() {
            return IsData;
        }

        public void setData(boolean data) {
            IsData = data;
        }

        String TitleImg;

        public List<ListBean> getList() {
            return List;
        }

        /**
         * Stores the caller's list itself; later changes to that list show through getList.
         */
        public void setList(List<ListBean> List) {
            this.List = List;
        }

        /**
         * Created through a Result, as in result.new ListBean(); it has only the implicit
         * no-argument constructor, so every field is filled through setters.
         */
        public class ListBean {

            int ID;
            String RouteID;
            String Type;
            /**
             * Mileage, Travel and the count fields below are plain ints with no range check, each
             * 0 when never set.
             */
            int Mileage;
            int Travel;
            String Title;
            String Descript;
            /**
             * Kept as a string; no parsing or format check happens here.
             */
            String DateTime;
            int Num;
            int AllAttractions;
            String BackdropImage;
            int OfficialSum;
            int NotOfficialSum;
            int ScenerySum;
            int RainSum;

            public String getDateTime() {
                return DateTime;
            }

            public void setDateTime(String dateTime) {
                DateTime = dateTime;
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

            public void setRouteID(String RouteID) {
                this.RouteID = RouteID;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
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

            public int getAllAttractions() {
                return AllAttractions;
            }

            public void setAllAttractions(int AllAttractions) {
                this.AllAttractions = AllAttractions;
            }

            public String getDescript() {
                return Descript;
            }

            public void setDescript(String Descript) {
                this.Descript = Descript;
            }

            public String getBackdropImage() {
                return BackdropImage;
            }

            public void setBackdropImage(String BackdropImage) {
                this.BackdropImage = BackdropImage;
            }

            public int getOfficialSum() {
                return OfficialSum;
            }

            public void setOfficialSum(int OfficialSum) {
                this.OfficialSum = OfficialSum;
            }

            public int getNotOfficialSum() {
                return NotOfficialSum;
            }

            public void setNotOfficialSum(int NotOfficialSum) {
                this.NotOfficialSum = NotOfficialSum;
            }

            public int getScenerySum() {
                return ScenerySum;
            }

            public void setScenerySum(int ScenerySum) {
                this.ScenerySum = ScenerySum;
            }

            public int getRainSum() {
                return RainSum;
            }

            public void setRainSum(int RainSum) {
                this.RainSum = RainSum;
            }
        }
    }
}
