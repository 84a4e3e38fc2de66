/*
 * Mirrors an hourly forecast response as nested static classes: status, then result.hourly with
 * one list per quantity (sky condition, temperature, cloud rate, humidity, precipitation,
 * visibility, wind and air quality). A reader walks getResult().getHourly() and then indexes each
 * list by hour. Nothing here ties the lists together or checks that they have equal length, so
 * code reading several lists with one index must stay within the shortest.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 彩云天气逐小时预报（hourly），列表按小时排列
 */
public class CaiYun15WeatherEntity {
    /**
     * status is kept as text; nothing here turns it into an error, so callers compare it
     * themselves.
     */
    private String status;
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * Any level under result, down to each list, may be null when its key is absent, since
         * object fields start as null.
         */
        private Hourly hourly;

        public Hourly getHourly() {
            return hourly;
        }

        public static class Hourly {
            private ArrayList<StringValue> skycon;
            private ArrayList<FloatValue> temperature;
            private ArrayList<FloatValue> cloudrate;
            private ArrayList<FloatValue> humidity;
            private ArrayList<FloatValue> precipitation;
            private ArrayList<FloatValue> visibility;
            private ArrayList<Wind> wind;
            private AirQuality air_quality;

            public ArrayList<StringValue> getSkycon() {
                return skycon;
            }

            public ArrayList<FloatValue> getTemperature() {
                return temperature;
            }

            public ArrayList<FloatValue> getCloudrate() {
                return cloudrate;
            }

            public ArrayList<FloatValue> getHumidity() {
                return humidity;
            }

            public ArrayList<FloatValue> getPrecipitation() {
                return precipitation;
            }

            public ArrayList<FloatValue> getVisibility() {
                return visibility;
            }

            public ArrayList<Wind> getWind() {
                return wind;
            }

            public AirQuality getAir_quality() {
                return air_quality;
            }

            public static class StringValue {
                private String value;

                public String getValue() {
                    return value;
                }
            }

            /**
             * One class wraps every numeric series, so temperature, humidity and the others share
             * the same value accessor; value is a float and reads 0 when absent.
             */
            public static class FloatValue {
                private float value;

                public float getValue() {
                    return value;
                }
            }

            public static class Wind {
                private double speed;
                private double direction;

                public double getSpeed() {
                    return speed;
                }

                public double getDirection() {
                    return direction;
                }
            }

            /**
             * Unlike the other series, air quality is an object whose aqi list holds entries
             * reached through value.usa.
             */
            public static class AirQuality {
                private ArrayList<Aqi> aqi;

                public ArrayList<Aqi> getAqi() {
                    return aqi;
                }

                public static class Aqi {
                    private Value value;

                    public Value getValue() {
                        return value;
                    }

                    public static class Value {
                        private float usa;

                        public float getUsa() {
                            return usa;
                        }
                    }
                }
            }
        }
    }
}
