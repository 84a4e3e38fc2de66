/*
 * Reply of an error code and Result.data, a list of Data entries, each holding one long distance
 * and nothing else.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 最近的晚霞区域距离（SunsetGlow/GetNearest），每天一项，单位米，无则为 null
 */
public class WanXiaData3DistanceEntity {
    private int ErrorCode;
    private Result result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * Null when the reply omits data; check before indexing by day.
         */
        private ArrayList<Data> data;

        public ArrayList<Data> getData() {
            return data;
        }

        public static class Data {
            private long distance;

            public long getDistance() {
                return distance;
            }
        }
    }
}
