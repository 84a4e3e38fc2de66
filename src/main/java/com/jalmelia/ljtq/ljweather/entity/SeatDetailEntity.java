/*
 * Holds a response envelope for one seat's details: an error code and message, a server time, a
 * version string, and a Result that carries the seat's own data. Result nests a SeatType class for
 * grouped entries. It also holds lists of tag and sharing objects whose types come from
 * RespTrendDetail and RespTrendsList, so this shape depends on those classes. The members are
 * plain fields with getter and setter pairs, and nothing is computed, checked or copied, so
 * whatever is stored is returned as is.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields here and in Result are package-private rather than private, so code in the same package
 * can read or write them without going through the accessors.
 */
public class SeatDetailEntity {

        /**
         * ErrorCode is a primitive int, so an instance that was never filled in reports 0 rather
         * than null.
         */
        int ErrorCode;
        String ErrorMessage;
        /**
         * This stays null until set, and getResult does not create one on demand, so callers must
         * check it before reading any seat field.
         */
        SeatDetailEntity.Result Result;
        /**
         * ServerTime is a boxed Long: it stays null when never set, and assigning getServerTime()
         * to a primitive long then throws NullPointerException on unboxing.
         */
        Long ServerTime;
        String Version;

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

        public SeatDetailEntity.Result getResult() {
            return Result;
        }

        public void setResult(SeatDetailEntity.Result Result) {
            this.Result = Result;
        }

        public Long getServerTime() {
            return ServerTime;
        }

        public void setServerTime(Long ServerTime) {
            this.ServerTime = ServerTime;
        }

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }

        /**
         * Result is a non-static inner class, so a Result created in code must be tied to an outer
         * SeatDetailEntity instance, as in outer.new Result().
         */
        public  class Result {
        long seatID;
        int seatType;
        String seatName;
        String equipment;
        String attribute;
        String shootingLocation;
        String picture;
        /**
         * The ints wantGo and haveTo are separate from the String fields isWantGo and isHaveTo
         * below; no setter keeps the two pairs in step, and nothing here converts the Strings to
         * booleans.
         */
        int wantGo;
        int haveTo;
        /**
         * avgScore is a float that defaults to 0.0 when unset, which cannot be told apart from a
         * stored score of 0.
         */
        float avgScore;
        String areaCode;
        String seatDescribe;
        /**
         * userID, createTime and auditTime are boxed Longs and may be null, unlike the primitive
         * seatID and sharingID, which default to 0.
         */
        Long userID;
        long sharingID;
        Long createTime;
        Long auditTime;
        double longitude;
        double latitude;
        int visits;
        int auditState;
        int verify;
        String isHaveTo;
        String isWantGo;


            /**
             * tagList is the only private field of Result and is typed as java.util.List.
             * sharingList and seatTypeList are declared as ArrayList, so their setters accept only
             * ArrayList instances and not other List implementations.
             */
            private List<RespTrendDetail.ResultBean.TagBean> tagList;
        ArrayList<RespTrendsList.ResultBean.ListBean> sharingList;
        ArrayList<SeatType> seatTypeList;
        /**
         * SeatType is an inner class of the inner class Result. Building one in code therefore
         * needs a Result instance, which in turn needs a SeatDetailEntity.
         */
        public class SeatType{
            private int seatSum;
            private int haveTo;
            private int wantGo;
            private String picture;
            private String title;
            private String groupDescribe;
            /**
             * seatList is a single String, not a collection; nothing in this class splits or
             * parses it.
             */
            private String seatList;
            private long groupID;
            /**
             * socrce and sort are ints that default to 0; nothing here orders seatTypeList by
             * sort.
             */
            private int socrce;
            private int sort;

            public int getHaveTo() {
                return haveTo;
            }

            public void setHaveTo(int haveTo) {
                this.haveTo = haveTo;
            }

            public int getWantGo() {
                return wantGo;
            }

            public void setWantGo(int wantGo) {
                this.wantGo = wantGo;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getSocrce() {
                return socrce;
            }

            public void setSocrce(int socrce) {
                this.socrce = socrce;
            }

            public long getGroupID() {
                return groupID;
            }

            public void setGroupID(long groupID) {
                this.groupID = groupID;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }



            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getGroupDescribe() {
                return groupDescribe;
            }

            public void setGroupDescribe(String groupDescribe) {
                this.groupDescribe = groupDescribe;
            }

            public String getSeatList() {
                return seatList;
            }

            public void setSeatList(String seatList) {
                this.seatList = seatList;
            }

            public int getSeatSum() {
                return seatSum;
            }

            public void setSeatSum(int seatSum) {
                this.seatSum = seatSum;
            }
        }


        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public int getAuditState() {
            return auditState;
        }

        public void setAuditState(int auditState) {
            this.auditState = auditState;
        }

        public Long getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(Long auditTime) {
            this.auditTime = auditTime;
        }

        public float getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(float avgScore) {
            this.avgScore = avgScore;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getEquipment() {
            return equipment;
        }

        public void setEquipment(String equipment) {
            this.equipment = equipment;
        }

        public int getHaveTo() {
            return haveTo;
        }

        public void setHaveTo(int haveTo) {
            this.haveTo = haveTo;
        }

        public String getIsHaveTo() {
            return isHaveTo;
        }

        public void setIsHaveTo(String isHaveTo) {
            this.isHaveTo = isHaveTo;
        }

        public String getIsWantGo() {
            return isWantGo;
        }

        public void setIsWantGo(String isWantGo) {
            this.isWantGo = isWantGo;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }


        /**
         * Returns the stored list itself, not a copy, so changes a caller makes through it show up
         * in this Result.
         */
        public ArrayList<SeatType> getSeatTypeList() {
            return seatTypeList;
        }

        public void setSeatTypeList(ArrayList<SeatType> seatTypeList) {
            this.seatTypeList = seatTypeList;
        }

        public long getSeatID() {
            return seatID;
        }

        public void setSeatID(long seatID) {
            this.seatID = seatID;
        }

        public String getSeatName() {
            return seatName;
        }

        public void setSeatName(String seatName) {
            this.seatName = seatName;
        }

        public long getSharingID() {
            return sharingID;
        }

        public void setSharingID(long sharingID) {
            this.sharingID = sharingID;
        }

        public ArrayList<RespTrendsList.ResultBean.ListBean> getSharingList() {
            return sharingList;
        }

        public void setSharingList(ArrayList<RespTrendsList.ResultBean.ListBean> sharingList) {
            this.sharingList = sharingList;
        }

        public int getSeatType() {
            return seatType;
        }

        public void setSeatType(int seatType) {
            this.seatType = seatType;
        }

        public String getSeatDescribe() {
            return seatDescribe;
        }

        public void setSeatDescribe(String seatDescribe) {
            this.seatDescribe = seatDescribe;
        }

        public String getShootingLocation() {
            return shootingLocation;
        }

        public void setShootingLocation(String shootingLocation) {
            this.shootingLocation = shootingLocation;
        }

        /**
         * May return null, since tagList has no initial value and is only filled through
         * setTagList.
         */
        public List<RespTrendDetail.ResultBean.TagBean> getTagList() {
            return tagList;
        }

        public void setTagList(List<RespTrendDetail.ResultBean.TagBean> tagList) {
            this.tagList = tagList;
        }

        public Long getUserID() {
            return userID;
        }

        public void setUserID(Long userID) {
            this.userID = userID;
        }

        public int getVerify() {
            return verify;
        }

        public void setVerify(int verify) {
            this.verify = verify;
        }

        public int getVisits() {
            return visits;
        }

        public void setVisits(int visits) {
            this.visits = visits;
        }

        public int getWantGo() {
            return wantGo;
        }

        public void setWantGo(int wantGo) {
            this.wantGo = wantGo;
        }
    }

}
