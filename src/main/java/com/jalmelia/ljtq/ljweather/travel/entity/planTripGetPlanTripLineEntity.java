/*
 * Response model for the lines in a trip: an error code and message, then a Result holding the
 * Data flag and a list of Line items. Each Line carries four String ids, a title, a summary and
 * three ints: Mileage, SumDay and Travel. Every field is read-only.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

/**
 * 行程中的线路（PlanTrip/GetPlanTripLine），Data 为 false 表示没有更多
 */
public class planTripGetPlanTripLineEntity {
    private int ErrorCode;
    private String ErrorMessage;
    private Result Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public Result getResult() {
        return Result;
    }

    public static class Result {
        private boolean Data;
        private ArrayList<Line> List;

        public boolean isData() {
            return Data;
        }

        public ArrayList<Line> getList() {
            return List;
        }

        public static class Line {
            /**
             * The four ids are Strings here but longs in LinePlanDetailsEntity, which has fields
             * with the same names, so moving values between them requires a conversion.
             */
            private String PlanTripId;
            private String PlanTripSubId;
            private String RouteID;
            private String RouteSubId;
            private String Title;
            private String Summary;
            /**
             * Mileage, SumDay and Travel are ints, so a value that is never filled reads as 0.
             */
            private int Mileage;
            private int SumDay;
            private int Travel;

            public String getPlanTripId() {
                return PlanTripId;
            }

            public String getPlanTripSubId() {
                return PlanTripSubId;
            }

            public String getRouteID() {
                return RouteID;
            }

            public String getRouteSubId() {
                return RouteSubId;
            }

            public String getTitle() {
                return Title;
            }

            public String getSummary() {
                return Summary;
            }

            public int getMileage() {
                return Mileage;
            }

            public int getSumDay() {
                return SumDay;
            }

            public int getTravel() {
                return Travel;
            }
        }
    }
}
