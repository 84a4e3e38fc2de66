/*
 * Mirrors a realtime weather response: status, then result.realtime holding single values rather
 * than lists, namely temperature, apparent temperature, sky condition, cloud rate, pressure,
 * humidity, wind, air quality and a life index with ultraviolet text. Reading the UV text takes
 * the chain getResult().getRealtime().getLife_index().getUltraviolet().getDesc(), and any step
 * returns null if its key was absent.
 */
package com.jalmelia.ljtq.ljweather.entity;

/**
 * 彩云天气实时天气（realtime）
 */
public class CaiYunWeatherEntity {
    private String status;
    private Result result;

    public String getStatus() {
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
            /**
             * temperature is an int while apparent_temperature and the other readings are floats,
             * so this field holds whole values only.
             */
            private int temperature;
            private float apparent_temperature;
            private String skycon;
            private float cloudrate;
            private float pressure;
            private float humidity;
            private Wind wind;
            private AirQuality air_quality;
            private LifeIndex life_index;

            public int getTemperature() {
                return temperature;
            }

            public float getApparent_temperature() {
                return apparent_temperature;
            }

            public String getSkycon() {
                return skycon;
            }

            public float getCloudrate() {
                return cloudrate;
            }

            public float getPressure() {
                return pressure;
            }

            public float getHumidity() {
                return humidity;
            }

            public Wind getWind() {
                return wind;
            }

            public AirQuality getAir_quality() {
                return air_quality;
            }

            public LifeIndex getLife_index() {
                return life_index;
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

            public static class AirQuality {
                /**
                 * Here aqi is a single object, not a list as in the hourly entity, and usa sits
                 * directly on it rather than under value.
                 */
                private Aqi aqi;

                public Aqi getAqi() {
                    return aqi;
                }

                public static class Aqi {
                    private float usa;

                    public float getUsa() {
                        return usa;
                    }
                }
            }

            public static class LifeIndex {
                private Ultraviolet ultraviolet;

                public Ultraviolet getUltraviolet() {
                    return ultraviolet;
                }

                public static class Ultraviolet {
                    private String desc;

                    public String getDesc() {
                        return desc;
                    }
                }
            }
        }
    }
}
