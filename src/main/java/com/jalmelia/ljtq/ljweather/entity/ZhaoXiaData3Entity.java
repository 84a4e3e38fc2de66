/*
 * Same shape as WanXiaData3Entity: an error code and a Result with an update time and Data
 * entries. Each entry has two int triples, start and end time strings, and a list of condition
 * strings, none settable.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 朝霞三天极值，-99 表示缺值
 */
public class ZhaoXiaData3Entity {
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
        private ArrayList<Data> data;

        public String getUpdateTime() {
            return updateTime;
        }

        public ArrayList<Data> getData() {
            return data;
        }

        public static class Data {
            /**
             * Compare each int with the missing-value marker before plotting or averaging, since
             * it is an ordinary int.
             */
            private int pr;
            private int maxpr;
            private int minpr;
            private int qu;
            private int maxqu;
            private int minqu;
            /**
             * Times stay strings; parsing them is up to the reader.
             */
            private String startTime;
            private String endTime;
            /**
             * Null when the reply omits the list.
             */
            private ArrayList<String> listCondition;

            public int getPr() {
                return pr;
            }

            public int getMaxpr() {
                return maxpr;
            }

            public int getMinpr() {
                return minpr;
            }

            public int getQu() {
                return qu;
            }

            public int getMaxqu() {
                return maxqu;
            }

            public int getMinqu() {
                return minqu;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public ArrayList<String> getListCondition() {
                return listCondition;
            }
        }
    }
}
