/*
 * Holds one paged response: status values (error code, message, server time, version) around a
 * Result that carries a list of CameraStand records and a next-page flag. Every member is a plain
 * field with a getter and setter, with no checks and no copying. A caller reads the status values
 * first, then walks getResult().getList().
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CameraFirstListEntity{

    /**
     * Primitive int, so it reads 0 when never set, the same as an explicit 0.
     */
    int ErrorCode;
    String ErrorMessage;
    /**
     * The field has the same name as the nested type Result, and Java tells them apart by
     * position: the getter's return type names the class, while "Result = result" in the setter
     * assigns the field.
     */
    Result Result;
    /**
     * Boxed Long, so it is null when unset, and unboxing getServerTime() into a long then throws
     * NullPointerException.
     */
    Long ServerTime;
    String Version;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Result getResult() {
        return Result;
    }

    public Long getServerTime() {
        return ServerTime;
    }

    public String getVersion() {
        return Version;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setResult(Result result) {
        Result = result;
    }

    public void setServerTime(Long serverTime) {
        ServerTime = serverTime;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * Static nested, so it can be created without an enclosing CameraFirstListEntity.
     */
    public static class Result {

        /**
         * Null until setList is called. getList returns this same list object, so edits made
         * through it change this Result.
         */
        ArrayList<CameraStand> list;
        boolean nextPage;

        public ArrayList<CameraStand> getList() {
            return list;
        }

        public boolean isNextPage() {
            return nextPage;
        }

        public void setList(ArrayList<CameraStand> list) {
            this.list = list;
        }

        public void setNextPage(boolean nextPage) {
            this.nextPage = nextPage;
        }

    }



    /**
     * Serializable, so a stand can be written out on its own. Java serialization then succeeds
     * only if tagList is null or every tag in it is serializable as well.
     */
    public static class CameraStand implements Serializable{

        String attribute;
        String avgScore;
        int haveTo;
        boolean isHaveTo;
        int isNew;
        int isTop;
        /**
         * Coordinates are kept as text, and parsing them into numbers is left to callers.
         */
        String lat;
        String lon;
        String seatID;
        String seatName;
        int seatType;
        String shootingLocation;
        String socrce;
        String url;
        int visits;
        int wantGo;
        boolean isWantGo;

        /**
         * Elements use RespTrendDetail's nested TagBean type, so any change to that class changes
         * what this list holds.
         */
        List<RespTrendDetail.ResultBean.TagBean> tagList;
        /**
         * The overload is chosen by the argument's static type. setHaveTo(5) writes the int read
         * by getHaveTo, while setHaveTo(true) writes the flag read by isHaveTo, and neither
         * touches the other.
         */
        public void setHaveTo(int haveTo) {
            this.haveTo = haveTo;
        }

        /**
         * Writes the int read by getWantGo. The boolean overload below writes isWantGo instead.
         */
        public void setWantGo(int wantGo) {
            this.wantGo = wantGo;
        }

        public void setHaveTo(boolean haveTo) {
            isHaveTo = haveTo;
        }

        public void setWantGo(boolean wantGo) {
            isWantGo = wantGo;
        }

        public String getAttribute() {
            return attribute;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public int getHaveTo() {
            return haveTo;
        }

        public int getIsNew() {
            return isNew;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getSeatID() {
            return seatID;
        }

        public String getSeatName() {
            return seatName;
        }

        public int getSeatType() {
            return seatType;
        }

        public String getShootingLocation() {
            return shootingLocation;
        }

        public String getSocrce() {
            return socrce;
        }

        public List<RespTrendDetail.ResultBean.TagBean> getTagList() {
            return tagList;
        }

        public String getUrl() {
            return url;
        }

        public int getVisits() {
            return visits;
        }

        public int getWantGo() {
            return wantGo;
        }

        public boolean isHaveTo() {
            return isHaveTo;
        }

        public boolean isWantGo() {
            return isWantGo;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public void setAvgScore(String avgScore) {
            this.avgScore = avgScore;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public void setSeatID(String seatID) {
            this.seatID = seatID;
        }

        public void setSeatName(String seatName) {
            this.seatName = seatName;
        }

        public void setSeatType(int seatType) {
            this.seatType = seatType;
        }

        public void setShootingLocation(String shootingLocation) {
            this.shootingLocation = shootingLocation;
        }

        public void setSocrce(String socrce) {
            this.socrce = socrce;
        }

        public void setTagList(List<RespTrendDetail.ResultBean.TagBean> tagList) {
            this.tagList = tagList;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVisits(int visits) {
            this.visits = visits;
        }
    }
}
