/*
 * Mirrors a daily forecast response: status, then result.daily with per-day lists for dates
 * (astro), two sky condition series, temperatures and wind. Dates appear only in the astro list;
 * the other lists carry no date of their own.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.ArrayList;

/**
 * 彩云天气逐日预报（daily），列表按天排列
 */
public class CaiYunDayWeatherEntity {
    private String status;
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private Daily daily;

        public Daily getDaily() {
            return daily;
        }

        public static class Daily {
            private ArrayList<Astro> astro;
            /**
             * Each day has two sky condition lists, one per named hour range; both use the same
             * Skycon type, which holds a single string value.
             */
            private ArrayList<Skycon> skycon_08h_20h;
            private ArrayList<Skycon> skycon_20h_32h;
            private ArrayList<Temperature> temperature;
            private ArrayList<Wind> wind;

            public ArrayList<Astro> getAstro() {
                return astro;
            }

            public ArrayList<Skycon> getSkycon_08h_20h() {
                return skycon_08h_20h;
            }

            public ArrayList<Skycon> getSkycon_20h_32h() {
                return skycon_20h_32h;
            }

            public ArrayList<Temperature> getTemperature() {
                return temperature;
            }

            public ArrayList<Wind> getWind() {
                return wind;
            }

            public static class Astro {
                private String date;

                public String getDate() {
                    return date;
                }
            }

            public static class Skycon {
                private String value;

                public String getValue() {
                    return value;
                }
            }

            /**
             * max, min and avg are floats; a missing one reads as 0, which cannot be told apart
             * from a real 0.
             */
            public static class Temperature {
                private float max;
                private float min;
                private float avg;

                public float getMax() {
                    return max;
                }

                public float getMin() {
                    return min;
                }

                public float getAvg() {
                    return avg;
                }
            }

            /**
             * Daily wind nests its numbers one level deeper than the hourly kind, under avg, so
             * the path is getWind().get(i).getAvg().getSpeed().
             */
            public static class Wind {
                private Avg avg;

                public Avg getAvg() {
                    return avg;
                }

                public static class Avg {
                    private double speed;
                    private double direction;

                    public double getSpeed() {
                        return speed;
                    }

                    public double getDirection() {
                        return direction;
                    }
                }
            }
        }
    }
}
