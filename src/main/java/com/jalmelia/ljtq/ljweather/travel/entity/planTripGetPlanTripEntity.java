/*
 * Response model for a trip list: an error code and message plus an ArrayList of Result items.
 * Each item has a PlanTripId, name, image, int mileage, int count and creation time, all
 * read-only.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import java.util.ArrayList;

/**
 * 我的行程（PlanTrip/GetPlanTrip）
 */
public class planTripGetPlanTripEntity {
    private int ErrorCode;
    private String ErrorMessage;
    private ArrayList<Result> Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public ArrayList<Result> getResult() {
        return Result;
    }

    public static class Result {
        /**
         * A String here, whereas LinePlanEntity keeps planTripId as a long, so mapping one to the
         * other needs a parse.
         */
        private String PlanTripId;
        private String Name;
        private String Image;
        private int Mileage;
        private int Num;
        private String CreateTime;

        public String getPlanTripId() {
            return PlanTripId;
        }

        public String getName() {
            return Name;
        }

        public String getImage() {
            return Image;
        }

        public int getMileage() {
            return Mileage;
        }

        public int getNum() {
            return Num;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
