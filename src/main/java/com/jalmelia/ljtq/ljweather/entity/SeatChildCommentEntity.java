/*
 * Holds a child-comment response envelope (version, error code and message, server time) around a
 * ResultBean. Its list reuses SeatCommentEntity's nested ChildrenBean type, alongside a nextPage
 * flag.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.List;

public class SeatChildCommentEntity {

    private String Version;
    private ResultBean Result;
    private String ErrorMessage;
    private int ErrorCode;
    /**
     * Primitive long, 0 when unset.
     */
    private long ServerTime;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public ResultBean getResult() {
        return Result;
    }

    public long getServerTime() {
        return ServerTime;
    }

    public String getVersion() {
        return Version;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public void setServerTime(long ServerTime) {
        this.ServerTime = ServerTime;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    /**
     * Inner, not static, so constructing it directly needs an outer SeatChildCommentEntity
     * instance.
     */
    public class ResultBean {

        /**
         * Stored and returned as the same list reference, and null, not empty, until set.
         */
        List<SeatCommentEntity.Result.CommentBean.ChildrenBean> list;
        /**
         * false when never set.
         */
        boolean nextPage;

        public List<SeatCommentEntity.Result.CommentBean.ChildrenBean> getList() {
            return list;
        }

        public boolean isNextPage() {
            return nextPage;
        }

        public void setList(List<SeatCommentEntity.Result.CommentBean.ChildrenBean> list) {
            this.list = list;
        }

        public void setNextPage(boolean nextPage) {
            this.nextPage = nextPage;
        }

    }
}
