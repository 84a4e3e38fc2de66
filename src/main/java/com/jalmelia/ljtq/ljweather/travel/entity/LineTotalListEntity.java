/*
 * Holds a status envelope around one Result. The Result has an IsData flag, a TitleImg string and
 * a list of List entries, each carrying an int ID, a String RouteID, a title, a description, a
 * backdrop image, several int counts and an IsCollection flag. Everything is a plain holder:
 * setters store and getters return the field itself, and no method computes, checks or copies. The
 * nested types are non-static inner classes, so each is created from an enclosing instance, as in
 * entity.new Result() and result.new List().
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class LineTotalListEntity {

    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    /**
     * The field shares its name with the nested type. In a declaration like this one, Result names
     * the type; in an expression, a simple name that could be either resolves to the field.
     */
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
         * Stored apart from List, so nothing keeps the two in step: a filled List with IsData
         * false, or the reverse, is accepted as given.
         */
        boolean IsData;
        String TitleImg;
        /**
         * Inside Result, the simple name List denotes the nested class declared below, so
         * java.util.List would have to be written out in full here.
         */
        ArrayList<LineTotalListEntity.Result.List> List;

        public String getTitleImg() {
            return TitleImg;
        }

        public void setTitleImg(String TitleImg) {
            this.TitleImg = TitleImg;
        }

        public ArrayList<LineTotalListEntity.Result.List> getList() {
            return List;
        }

        public void setList(ArrayList<LineTotalListEntity.Result.List> List) {
            this.List = List;
        }

        /**
         * Named isData and setData, so JavaBeans introspection reports a property called data
         * rather than isData.
         */
        public boolean isData() {
            return IsData;
        }

        public void setData(boolean Data) {
            IsData = Data;
        }
        /**
         * Each entry keeps both an int ID and a String RouteID as separate fields, with no link
         * enforced between them.
         */
        public class List {

            int ID;
            String RouteID;
            String Type;
            int Num;
            String Title;
            /**
             * Mileage and Travel are ints, so a fractional value must be rounded before setMileage
             * or setTravel, and an unset value reads as 0.
             */
            int Mileage;
            int Travel;
            int AllAttractions;
            String Descript;
            String BackdropImage;
            /**
             * The four sums are stored as given; none is checked against AllAttractions or against
             * the others.
             */
            int OfficialSum;
            int NotOfficialSum;
            int ScenerySum;
            int RainSum;
            boolean IsCollection;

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

            public void setNum(int Num) {
                this.Num = Num;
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

            /**
             * As with IsData, the accessors drop the Is prefix, so the bean property is
             * collection.
             */
            public boolean isCollection() {
                return IsCollection;
            }

            public void setCollection(boolean collection) {
                IsCollection = collection;
            }
        }
    }
}
