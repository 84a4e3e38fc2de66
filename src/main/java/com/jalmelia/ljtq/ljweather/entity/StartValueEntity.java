/*
 * Reply of an error code and Result.data, a list of Data points each holding an int pr and a time
 * string; nothing is set after parsing.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 星空指数（StarIndex/GetByLocation），与 network.entity.StarEntity 同形
 */
public class StartValueEntity {
    private int ErrorCode;
    /**
     * Lowercase result, unlike the capital Result field used by several other entities here.
     */
    private Result result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private ArrayList<Data> data;

        public ArrayList<Data> getData() {
            return data;
        }

        public static class Data {
            private int pr;
            private String time;

            public int getPr() {
                return pr;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
