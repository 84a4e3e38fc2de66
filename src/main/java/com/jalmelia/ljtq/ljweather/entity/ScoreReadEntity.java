/*
 * Read-only reply shape for one rating: everything sits in a single nested Result, and nothing in
 * either class sets a field, so the values come only from the parsed reply.
 */
package com.jalmelia.ljtq.ljweather.entity;

/**
 * 用户对机位的评分（createTime 为 0 表示未评分）
 */
public class ScoreReadEntity {
    /**
     * Null until a reply is parsed, and it stays null if the reply has no Result, so check it
     * before reading any score.
     */
    private Result Result;

    public Result getResult() {
        return Result;
    }

    public static class Result {
        private long seatScoreID;
        private float score;
        private String content;
        private long createTime;

        public long getSeatScoreID() {
            return seatScoreID;
        }

        public float getScore() {
            return score;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
