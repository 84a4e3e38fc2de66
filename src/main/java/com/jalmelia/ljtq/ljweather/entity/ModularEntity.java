package com.jalmelia.ljtq.ljweather.entity;

/**
 * Message/GetModular: the number of new messages per message type (follow, support, comment,
 * notice, forecast), counted from the last-read times sent with the request.
 */
public class ModularEntity {
    private int ErrorCode;
    private Result Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public Result getResult() {
        return Result;
    }

    public static class Result {
        private Data[] data;

        public Data[] getData() {
            return data;
        }
    }

    public static class Data {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
