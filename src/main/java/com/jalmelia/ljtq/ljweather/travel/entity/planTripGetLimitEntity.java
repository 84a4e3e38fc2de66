/*
 * Response model with an error code, a message and a Result of four read-only ints. The ints pair
 * a base value with a VIP value: PlanTrip with PlanTripVIP, and PlanTripSub with PlanTripSubVIP.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

/**
 * 行程数量上限（PlanTrip/GetLimit）：行程数与每个行程的线路数，普通用户与 VIP
 */
public class planTripGetLimitEntity {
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

    /**
     * Int fields default to 0 in Java, so any field left unfilled reads as a limit of 0.
     */
    public static class Result {
        private int PlanTrip;
        private int PlanTripVIP;
        private int PlanTripSub;
        private int PlanTripSubVIP;

        public int getPlanTrip() {
            return PlanTrip;
        }

        public int getPlanTripVIP() {
            return PlanTripVIP;
        }

        public int getPlanTripSub() {
            return PlanTripSub;
        }

        public int getPlanTripSubVIP() {
            return PlanTripSubVIP;
        }
    }
}
