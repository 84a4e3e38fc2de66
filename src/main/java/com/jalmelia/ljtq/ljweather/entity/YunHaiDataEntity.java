/*
 * Reply of an error code and a Result with an update time and a list of Day entries. Each Day has
 * an int altitudeMax and a list of Hour entries, each with a time string and three ints: yhPr,
 * ccHeight and blPr.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 云海：每天一组逐时云海概率、云底高度与边界层概率
 */
public class YunHaiDataEntity {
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
         * As in WuSongDataEntity, data appears at two levels: Result.getData() gives days and
         * Day.getData() gives hours.
         */
        public static class Day {
            /**
             * Stored once per day, beside the hourly list, not inside each Hour.
             */
            private int altitudeMax;
            private ArrayList<Hour> data;

            public int getAltitudeMax() {
                return altitudeMax;
            }

            public ArrayList<Hour> getData() {
                return data;
            }

            public static class Hour {
                private String time;
                private int yhPr;
                private int ccHeight;
                private int blPr;

                public String getTime() {
                    return time;
                }

                public int getYhPr() {
                    return yhPr;
                }

                public int getCcHeight() {
                    return ccHeight;
                }

                public int getBlPr() {
                    return blPr;
                }
            }
        }
    }
}
