/*
 * Holds a paged response for a ranked list of seats: an error code and message, a server time, a
 * version, and a ResultBean with a nextPage flag and an ArrayList of seat entries. ResultBean and
 * its entry class List are both non-static inner classes, so code that builds them directly needs
 * the enclosing instances. An entry resembles the list entry in SeatMorelistEntity but keeps
 * seatID as a String and has no tag list. It still pairs int counts with boolean flags under the
 * same setter names.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

public class SeatRankingShowEntity {

    private int ErrorCode;
    private String ErrorMessage;
    private ResultBean Result;
    /**
     * ServerTime is a primitive long here, so it reads 0 rather than null when never set.
     */
    private long ServerTime;
    private String Version;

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

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public long getServerTime() {
        return ServerTime;
    }

    public void setServerTime(long ServerTime) {
        this.ServerTime = ServerTime;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    /**
     * This is a non-static inner class, so creating one in code takes an outer instance, as in
     * response.new ResultBean().
     */
    public class ResultBean {

        /**
         * List is the inner class declared below; this file imports only java.util.ArrayList, so
         * the name cannot mean java.util.List.
         */
        ArrayList<List> list;
        boolean nextPage;


        public ArrayList<List> getList() {
            return list;
        }

        public void setList(ArrayList<List> list) {
            this.list = list;
        }

        public boolean isNextPage() {
            return nextPage;
        }

        public void setNextPage(boolean nextPage) {
            this.nextPage = nextPage;
        }

        /**
         * Creating an entry in code also needs a ResultBean instance, as in bean.new List().
         */
        public class List {

            double lat;
            double lon;
            String url;
            /**
             * seatID is a String here, so a value read from this entity needs parsing before it is
             * used where SeatMorelistEntity or SeatDetailEntity expect a long.
             */
            String seatID;
            int seatType;
            String seatName;
            String shootingLocation;
            String attribute;
            int wantGo;
            int haveTo;
            String avgScore;
            int visits;
            String socrce;
            boolean isHaveTo;
            boolean isWantGo;
            String seatDescribe;

            public void setHaveTo(int haveTo) {
                this.haveTo = haveTo;
            }

            public void setWantGo(int wantGo) {
                this.wantGo = wantGo;
            }

            /**
             * The boolean overload writes isHaveTo; calling with an int picks setHaveTo(int)
             * instead and writes the int field haveTo.
             */
            public void setHaveTo(boolean haveTo) {
                isHaveTo = haveTo;
            }

            public void setWantGo(boolean wantGo) {
                isWantGo = wantGo;
            }

            public String getAttribute() {
                return attribute;
            }

            public void setAttribute(String attribute) {
                this.attribute = attribute;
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

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public String getSeatDescribe() {
                return seatDescribe;
            }

            public void setSeatDescribe(String seatDescribe) {
                this.seatDescribe = seatDescribe;
            }

            public String getSeatID() {
                return seatID;
            }

            public void setSeatID(String seatID) {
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
             * These return the boolean flags, while getHaveTo and getWantGo return the separate
             * int fields.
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
