/*
 * Response model for adding a line to a trip, shaped like the other PlanTrip responses. It holds
 * an int error code, an error message, and a nested Result whose Exists flag and Message can be
 * read but not set.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

/**
 * 把线路加入行程（PlanTrip/AddPlanTripSub），Exists 为线路已在行程中
 */
public class planTripAddPlanTripSubEntity {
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
        private boolean Exists;
        private String Message;

        public boolean isExists() {
            return Exists;
        }

        public String getMessage() {
            return Message;
        }
    }
}
