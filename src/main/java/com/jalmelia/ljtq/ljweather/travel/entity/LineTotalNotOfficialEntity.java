/*
 * Holds a status envelope around one Result, which pairs an IsData flag with a list of ListBean
 * entries. Each ListBean holds strings (ID, WarningID, WarningType, Level, Title, Content,
 * AreaCode) and one int OriginType. No method computes or checks anything, and each getter returns
 * its stored field. Result and ListBean are non-static inner classes, so code creates them through
 * enclosing instances, as in entity.new Result() and result.new ListBean().
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

public class LineTotalNotOfficialEntity {

    boolean Succeeded;
    String Version;
    String ServerTime;
    int ErrorCode;
    /**
     * Null until setResult is called, so getResult().getList() on such an entity throws
     * NullPointerException.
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
         * Null until set, not empty. Order and duplicates stay as the ArrayList was given, and
         * getList returns this same list.
         */
        ArrayList<ListBean> List;

        public ArrayList<ListBean> getList() {
            return List;
        }

        public void setList(ArrayList<ListBean> List) {
            this.List = List;
        }

        /**
         * The accessors are isData and setData, so a bean-based tool names this property data.
         */
        public boolean isData() {
            return IsData;
        }

        public void setData(boolean Data) {
            IsData = Data;
        }

        /**
         * Same fields as LineTotalOfficialEntity.Result.ListBean but a distinct type, so entries
         * must be copied field by field to pass between the two entities.
         */
        public class ListBean {

            String ID;
            String WarningID;
            String WarningType;
            /**
             * Level is a String, so ordering or comparing levels needs parsing first; OriginType
             * is the only int field and reads 0 when unset.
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
