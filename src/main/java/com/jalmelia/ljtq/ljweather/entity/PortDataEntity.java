/*
 * Mirrors a port tide response: an error code and a result holding tides, each with detail rows
 * and a list of high and low tide ranges with time and level.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 港口潮汐：tidedetails 每项为 [时间, 潮高]，ranges 为高低潮
 */
public class PortDataEntity {
    private int ErrorCode;
    private Result result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private ArrayList<Tide> tides;

        public ArrayList<Tide> getTides() {
            return tides;
        }

        public static class Tide {
            /**
             * Each detail is a list of strings, so time and height must be parsed before use;
             * nothing here checks that an inner list has two items.
             */
            private ArrayList<ArrayList<String>> tidedetails;
            private ArrayList<Range> ranges;

            public ArrayList<ArrayList<String>> getTidedetails() {
                return tidedetails;
            }

            public ArrayList<Range> getRanges() {
                return ranges;
            }

            public static class Range {
                private String time;
                private String level;

                public String getTime() {
                    return time;
                }

                public String getLevel() {
                    return level;
                }
            }
        }
    }
}
