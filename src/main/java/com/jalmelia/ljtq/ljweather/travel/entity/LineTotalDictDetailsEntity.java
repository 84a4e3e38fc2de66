/*
 * Holds a status envelope around a list of Result entries. Each entry has a RouteID, Type, Title
 * and BackdropImage, several int counts (Num, AllAttractions, OfficialSum, NotOfficialSum,
 * ScenerySum, RainSum) and a boolean IsCollection. No method checks or derives anything, and each
 * getter returns its field directly. Result is a non-static inner class, so code must create it
 * through an enclosing instance, as in entity.new Result().
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class LineTotalDictDetailsEntity {

    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    String ErrorMessage;
    /**
     * Null until set rather than empty. The ArrayList keeps the given order and allows duplicates,
     * and getResult returns this same list, so edits made through it change the entity.
     */
    ArrayList<Result> Result;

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
     * Carries the fields of LineTotalListEntity.Result.List except ID, Mileage, Travel and
     * Descript. The two are distinct types, so one cannot stand in for the other without copying.
     */
    public class Result {

        String RouteID;
        String Type;
        int Num;
        String Title;
        int AllAttractions;
        String BackdropImage;
        /**
         * The sums are plain ints stored as given; nothing here checks that OfficialSum,
         * NotOfficialSum, ScenerySum or RainSum agree with AllAttractions or with each other.
         */
        int OfficialSum;
        int NotOfficialSum;
        int ScenerySum;
        int RainSum;
        boolean IsCollection;

        /**
         * The accessors for IsCollection are isCollection and setCollection, so JavaBeans
         * introspection sees a property called collection, not isCollection.
         */
        public boolean isCollection() {
            return IsCollection;
        }

        public void setCollection(boolean collection) {
            IsCollection = collection;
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

        public int getAllAttractions() {
            return AllAttractions;
        }

        public void setAllAttractions(int AllAttractions) {
            this.AllAttractions = AllAttractions;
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
