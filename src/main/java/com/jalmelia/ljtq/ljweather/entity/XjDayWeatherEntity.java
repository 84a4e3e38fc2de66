/*
 * Reply with an int status and Result.daily_fcsts, a list of DailyFcst entries. Each holds a date,
 * a day text, day and night codes, int high and low values, and two more string fields for the
 * day. The underscored field names carry over to the getters, for example getText_day.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 心知天气逐日预报，status 为 0 表示成功
 */
public class XjDayWeatherEntity {
    private int status;
    private Result result;

    public int getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private ArrayList<DailyFcst> daily_fcsts;

        public ArrayList<DailyFcst> getDaily_fcsts() {
            return daily_fcsts;
        }

        public static class DailyFcst {
            private String date;
            private String text_day;
            /**
             * Codes are strings, so comparing them with an int constant needs Integer.parseInt
             * first.
             */
            private String code_day;
            private String code_night;
            /**
             * high and low are ints, so a fractional value in the reply does not fit these fields.
             */
            private int high;
            private int low;
            private String wd_day;
            private String wc_day;

            public String getDate() {
                return date;
            }

            public String getText_day() {
                return text_day;
            }

            public String getCode_day() {
                return code_day;
            }

            public String getCode_night() {
                return code_night;
            }

            public int getHigh() {
                return high;
            }

            public int getLow() {
                return low;
            }

            public String getWd_day() {
                return wd_day;
            }

            public String getWc_day() {
                return wc_day;
            }
        }
    }
}
