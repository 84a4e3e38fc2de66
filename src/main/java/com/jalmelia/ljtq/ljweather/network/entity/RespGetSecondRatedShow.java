/*
 * Models a paged response of nested entries: the status envelope wraps a ResultBean holding a
 * next-page flag and a list of ChildrenBean entries. Each entry holds a commentID, content,
 * createTime, fabulousCount, headPortrait, isSupport and its author's userID and userName. Unlike
 * the classes in RespGetMainRatedShow, none of these implements Serializable, so
 * ObjectOutputStream rejects them with NotSerializableException. Members only store and return
 * values, with Java's defaults when unset.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.util.List;

public class RespGetSecondRatedShow {

    private int ErrorCode;
    private String ErrorMessage;
    private ResultBean Result;
    private long ServerTime;
    private String Version;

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

    public static class ResultBean {

        /**
         * False until set; no member here derives it from the size of children.
         */
        private boolean nextPage;
        /**
         * Null until setChildren runs, and getChildren returns the stored list itself, so edits
         * made through it change this result.
         */
        private List<ChildrenBean> children;

        public boolean isNextPage() {
            return nextPage;
        }

        public void setNextPage(boolean nextPage) {
            this.nextPage = nextPage;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Has the same fields as the nested ChildrenBean in RespGetMainRatedShow plus
         * headPortrait, but the two are distinct types and neither converts to the other.
         */
        public static class ChildrenBean {

            /**
             * commentID and userID are longs, matching the nested entry in RespGetMainRatedShow,
             * so values compare across the two responses without conversion.
             */
            private long commentID;
            private String content;
            private long createTime;
            private int fabulousCount;
            private String headPortrait;
            /**
             * An int read only through getIsSupport; there is no isIsSupport here, unlike both
             * nested types in RespGetMainRatedShow.
             */
            private int isSupport;
            private long userID;
            private String userName;

            public long getCommentID() {
                return commentID;
            }

            public void setCommentID(long commentID) {
                this.commentID = commentID;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getFabulousCount() {
                return fabulousCount;
            }

            public void setFabulousCount(int fabulousCount) {
                this.fabulousCount = fabulousCount;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public int getIsSupport() {
                return isSupport;
            }

            public void setIsSupport(int isSupport) {
                this.isSupport = isSupport;
            }

            public long getUserID() {
                return userID;
            }

            public void setUserID(long userID) {
                this.userID = userID;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
