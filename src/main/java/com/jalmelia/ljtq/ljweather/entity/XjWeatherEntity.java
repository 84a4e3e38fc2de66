/*
 * Reply with an int status and Result.realtime, a single Realtime snapshot holding text, code,
 * temp, feels_like, rh, wind class and direction, clouds, pressure and uv. Nothing is set after
 * parsing.
 */
package com.jalmelia.ljtq.ljweather.entity;

/**
 * 心知天气实况，status 为 0 表示成功
 */
public class XjWeatherEntity {
    private int status;
    private Result result;

    public int getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Realtime realtime;

        public Realtime getRealtime() {
            return realtime;
        }

        public static class Realtime {
            private String text;
            /**
             * A string, like the day and night codes of the daily entity, so it is compared as
             * text.
             */
            private String code;
            /**
             * The only double here; feels_like and the other numbers are ints, so temp can keep a
             * fraction and feels_like cannot.
             */
            private double temp;
            private int feels_like;
            private int rh;
            /**
             * Wind class and direction stay strings as received; nothing here converts them.
             */
            private String wind_class;
            private String wind_dir;
            private int clouds;
            private int pressure;
            private int uv;

            public String getText() {
                return text;
            }

            public String getCode() {
                return code;
            }

            public double getTemp() {
                return temp;
            }

            public int getFeels_like() {
                return feels_like;
            }

            public int getRh() {
                return rh;
            }

            public String getWind_class() {
                return wind_class;
            }

            public String getWind_dir() {
                return wind_dir;
            }

            public int getClouds() {
                return clouds;
            }

            public int getPressure() {
                return pressure;
            }

            public int getUv() {
                return uv;
            }
        }
    }
}
