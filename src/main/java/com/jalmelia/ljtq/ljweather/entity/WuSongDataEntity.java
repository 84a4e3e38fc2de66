/*
 * Reply of an error code and a Result with an update time and two nested lists: Result.data holds
 * Day entries, and each Day.data holds Hour entries, each with a time string and an int pr.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 雾凇概率：每天一组逐时概率
 */
public class WuSongDataEntity {
    private int ErrorCode;
    private Result result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String updateTime;
        private ArrayList<Day> data;

        public String getUpdateTime() {
            return updateTime;
        }

        public ArrayList<Day> getData() {
            return data;
        }

        /**
         * Both levels use a field named data, so Result.getData() returns days and Day.getData()
         * returns hours; one hour is reached as getData().get(d).getData().get(h).
         */
        public static class Day {
            private ArrayList<Hour> data;

            public ArrayList<Hour> getData() {
                return data;
            }

            public static class Hour {
                private String time;
                private int pr;

                public String getTime() {
                    return time;
                }

                public int getPr() {
                    return pr;
                }
            }
        }
    }
}
