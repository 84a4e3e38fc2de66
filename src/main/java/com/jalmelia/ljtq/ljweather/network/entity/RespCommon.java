/*
 * Shared reply shape that nests itself, so id, status or token are read as getResult().getId() and
 * so on; getResult() is null when the key is absent.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

/**
 * 通用应答：Result 与外层同形，带 id（新评论的 ID）、status（关注状态）或 token（刷新的令牌）
 */
public class RespCommon {
    private int ErrorCode;
    private RespCommon Result;
    private long id;
    private int status;
    private String token;

    public int getErrorCode() {
        return ErrorCode;
    }

    public RespCommon getResult() {
        return Result;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }
}
