/*
 * Reply with an int status and a Result wrapping realtimeAqi, whose only field is aqi_level.
 */
package com.jalmelia.ljtq.ljweather.entity;

/**
 * 心知天气空气质量，status 为 0 表示成功
 */
public class XjAqiEntity {
    private int status;
    private Result result;

    public int getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private RealtimeAqi realtimeAqi;

        public RealtimeAqi getRealtimeAqi() {
            return realtimeAqi;
        }

        public static class RealtimeAqi {
            /**
             * Kept as a string, not a number, so any ordering of levels needs parsing first.
             */
            private String aqi_level;

            public String getAqi_level() {
                return aqi_level;
            }
        }
    }
}
