/*
 * Holds a paged response for a list of seats: an error code and message, a server time and a
 * version around a Result with a nextPage flag and an ArrayList of seat entries. Each entry is the
 * nested class List, which implements Serializable. An entry can be built empty or with a
 * 19-argument constructor that fills most fields at once. Each entry keeps both int counts and
 * boolean flags under the shared names haveTo and wantGo, and overloaded setters pick the field by
 * argument type.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatMorelistEntity {

        int ErrorCode;
        String ErrorMessage;
        /**
         * This stays null until set; the outer accessors do not create a Result.
         */
        Result Result;
        /**
         * Boxed Long: it is null when never set, and unboxing that null into a long throws
         * NullPointerException.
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

        public Result getResult() {
            return Result;
        }

        public void setResult(Result Result) {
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
         * Result is a static nested class, so it can be created without an outer
         * SeatMorelistEntity instance.
         */
        public static class Result {

            /**
             * nextPage defaults to false, so a Result that was never filled reports no next page.
             */
            private boolean nextPage;
            /**
             * List here names the nested Result.List class declared below, because this file does
             * not import java.util.List.
             */
            private ArrayList<List> list;

            public boolean isNextPage() {
                return nextPage;
            }

            public void setNextPage(boolean nextPage) {
                this.nextPage = nextPage;
            }

            public ArrayList<List> getList() {
                return list;
            }

            public void setList(ArrayList<List> list) {
                this.list = list;
            }

            /**
             * A member class named List hides java.util.List inside Result, which is why tagList
             * spells out java.util.List in full. If tagList is non-null and non-empty, its
             * elements must also be serializable, or writing the entry throws
             * NotSerializableException.
             */
            public static class List implements Serializable{

                double lat;
                double lon;
                String url;
                long seatID;
                int seatType;
                String seatName;
                String shootingLocation;
                String attribute;
                int wantGo;
                int haveTo;
                /**
                 * avgScore and socrce are Strings here, while SeatDetailEntity keeps avgScore as a
                 * float and socrce as an int, so values moved between the two need conversion.
                 */
                String avgScore;
                int visits;
                String socrce;
                /**
                 * isHaveTo and isWantGo are booleans distinct from the int fields haveTo and
                 * wantGo; the boolean setter overloads write these, and the int overloads write
                 * the counts.
                 */
                boolean isHaveTo;
                boolean isWantGo;
                String updateDateText;
                String seatDescribe;
                java.util.List<RespTrendDetail.ResultBean.TagBean> tagList;
                long auditTime;
                int isTop;
                int isNew;
                String linkUrl;

                public void setHaveTo(int haveTo) {
                    this.haveTo = haveTo;
                }

                public void setLat(double lat) {
                    this.lat = lat;
                }

                public void setLon(double lon) {
                    this.lon = lon;
                }

                public void setWantGo(int wantGo) {
                    this.wantGo = wantGo;
                }

                /**
                 * Fills 19 fields in parameter order and leaves updateDateText, auditTime and
                 * linkUrl at null, 0 and null, so callers set those afterwards if needed.
                 * Arguments are stored as given with no null checks, and tagList keeps the
                 * caller's list reference.
                 */
                public List(double lat, double lon, String url, long seatID, int seatType, String seatName, String shootingLocation, String attribute, int wantGo, int haveTo, String avgScore, int visits, String socrce, boolean isHaveTo, boolean isWantGo, String seatDescribe, java.util.List<RespTrendDetail.ResultBean.TagBean> tagList, int isTop,int isNew) {
                    this.lat = lat;
                    this.lon = lon;
                    this.url = url;
                    this.seatID = seatID;
                    this.seatType = seatType;
                    this.seatName = seatName;
                    this.shootingLocation = shootingLocation;
                    this.attribute = attribute;
                    this.wantGo = wantGo;
                    this.haveTo = haveTo;
                    this.avgScore = avgScore;
                    this.visits = visits;
                    this.socrce = socrce;
                    this.isHaveTo = isHaveTo;
                    this.isWantGo = isWantGo;
                    this.seatDescribe = seatDescribe;
                    this.tagList = tagList;
                    this.isTop = isTop;
                    this.isNew = isNew;
                }

                /**
                 * Leaves every field at its default: 0 for numbers, false for flags and null for
                 * Strings and tagList.
                 */
                public List() {

                }

                /**
                 * The overload is chosen by argument type. setHaveTo(true) writes the boolean
                 * isHaveTo, while setHaveTo(3) goes to the int version and writes haveTo; neither
                 * call affects the other field.
                 */
                public void setHaveTo(boolean haveTo) {
                    isHaveTo = haveTo;
                }

                /**
                 * A long argument is widened to double, so setLat(30L) stores 30.0. An int
                 * argument such as setLat(30) also picks this overload over setLat(double),
                 * because long is the more specific widening target.
                 */
                public void setLat(long lat) {
                    this.lat = lat;
                }

                public void setLon(long lon) {
                    this.lon = lon;
                }

                /**
                 * The boolean overload writes isWantGo and leaves the int wantGo untouched.
                 */
                public void setWantGo(boolean wantGo) {
                    isWantGo = wantGo;
                }

                public String getAttribute() {
                    return attribute;
                }

                public void setAttribute(String attribute) {
                    this.attribute = attribute;
                }

                /**
                 * auditTime is a primitive long here, so it reads 0, not null, when never set.
                 */
                public long getAuditTime() {
                    return auditTime;
                }

                public void setAuditTime(long auditTime) {
                    this.auditTime = auditTime;
                }

                public String getAvgScore() {
                    return avgScore;
                }

                public void setAvgScore(String avgScore) {
                    this.avgScore = avgScore;
                }

                public int getHaveTo() {
                    return haveTo;
                }

                public int getIsNew() {
                    return isNew;
                }

                public void setIsNew(int isNew) {
                    this.isNew = isNew;
                }

                public int getIsTop() {
                    return isTop;
                }

                public void setIsTop(int isTop) {
                    this.isTop = isTop;
                }

                public double getLat() {
                    return lat;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public double getLon() {
                    return lon;
                }

                public String getSeatDescribe() {
                    return seatDescribe;
                }

                public void setSeatDescribe(String seatDescribe) {
                    this.seatDescribe = seatDescribe;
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

                public int getSeatType() {
                    return seatType;
                }

                public void setSeatType(int seatType) {
                    this.seatType = seatType;
                }

                public String getShootingLocation() {
                    return shootingLocation;
                }

                public void setShootingLocation(String shootingLocation) {
                    this.shootingLocation = shootingLocation;
                }

                public String getSocrce() {
                    return socrce;
                }

                public void setSocrce(String socrce) {
                    this.socrce = socrce;
                }

                public java.util.List<RespTrendDetail.ResultBean.TagBean> getTagList() {
                    return tagList;
                }

                public void setTagList(java.util.List<RespTrendDetail.ResultBean.TagBean> tagList) {
                    this.tagList = tagList;
                }

                public String getUpdateDateText() {
                    return updateDateText;
                }

                public void setUpdateDateText(String updateDateText) {
                    this.updateDateText = updateDateText;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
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

                /**
                 * isHaveTo() and isWantGo() return the boolean flags, whereas getHaveTo() and
                 * getWantGo() return the separate int fields.
                 */
                public boolean isHaveTo() {
                    return isHaveTo;
                }

                public boolean isWantGo() {
                    return isWantGo;
                }
            }
        }
    }
