/*
 * Holds a status envelope around one Result, which carries an IsData flag and a list of ListBean
 * entries. Each entry has string fields (ID, WarningID, WarningType, Level, Title, Content,
 * AreaCode) and one int OriginType. The setters only assign and the getters only return, so the
 * objects hold whatever they were given. Both nested types are non-static inner classes, created
 * from an enclosing instance, as in entity.new Result() and result.new ListBean().
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class LineTotalOfficialEntity {

    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    /**
     * Stays null until setResult is called, so callers must check it before asking for the list
     * inside.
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

        boolean IsData;
        /**
         * Null rather than empty when never set. getList returns this same ArrayList, in insertion
         * order, so changes made through it show up in the entity.
         */
        ArrayList<ListBean> List;

        public ArrayList<ListBean> getList() {
            return List;
        }

        public void setList(ArrayList<ListBean> List) {
            this.List = List;
        }

        /**
         * Because the accessors drop the Is prefix, JavaBeans introspection sees a property named
         * data.
         */
        public boolean isData() {
            return IsData;
        }

        public void setData(boolean Data) {
            IsData = Data;
        }

        /**
         * A type of its own, distinct from LineTotalNotOfficialEntity.Result.ListBean despite the
         * identical fields, so one cannot be assigned to the other.
         */
        public class ListBean {

            String ID;
            String WarningID;
            String WarningType;
            /**
             * Kept as a String with no parsing or range check; OriginType, the only int here,
             * defaults to 0.
             */
            String Level;
            String Title;
            String Content;
            String AreaCode;
            int OriginType;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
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

            public String getAreaCode() {
                return AreaCode;
            }

            public void setAreaCode(String AreaCode) {
                this.AreaCode = AreaCode;
            }

            public int getOriginType() {
                return OriginType;
            }

            public void setOriginType(int OriginType) {
                this.OriginType = OriginType;
            }
        }
    }
}
