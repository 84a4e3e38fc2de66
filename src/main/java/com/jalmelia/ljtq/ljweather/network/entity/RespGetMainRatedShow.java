/*
 * Models a paged comment response: the status envelope wraps a ResultBean holding a total comment
 * count, next-page and sub-page flags and a list of CommentBean entries. Each CommentBean can hold
 * its own list of ChildrenBean entries, which have no list of their own, so the tree is at most
 * two comment levels deep under one result. Members only store and return values. Counts are kept
 * apart from the lists they describe and are never recomputed from them.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, and so does ResultBean. Serializing an instance works whether or not
 * Result is null.
 */
public class RespGetMainRatedShow implements Serializable {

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

    /**
     * Serializable, like the enclosing class and CommentBean.
     */
    public static class ResultBean implements Serializable {

        /**
         * Kept independently of the comment list; setComment leaves it untouched, so a result can
         * report 40 while the list holds 10 entries.
         */
        private int commentCount;
        private boolean nextPage;
        /**
         * False until set; nothing in these classes relates it to nextPage or to the contents of
         * the comment list.
         */
        private boolean subPage;
        /**
         * Java serialization of this result succeeds only if the List object stored here and every
         * element in it are serializable, as an ArrayList of CommentBean is; with the list null it
         * writes null.
         */
        private List<CommentBean> comment;

        public int getCommentCount() {
            return commentCount;
        }

        public boolean isNextPage() {
            return nextPage;
        }

        public boolean isSubPage() {
            return subPage;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setNextPage(boolean nextPage) {
            this.nextPage = nextPage;
        }

        public void setSubPage(boolean subPage) {
            this.subPage = subPage;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        public static class CommentBean implements Serializable{

            /**
             * Separate from children, so childrenCount can be 5 while children holds 2 entries or
             * is null; setChildren never updates it.
             */
            private int childrenCount;
            /**
             * Held as a long, like psid, sorce and userID, so it carries values beyond the int
             * range without truncation.
             */
            private long commentID;
            private String content;
            private long createTime;
            private int fabulousCount;
            private String headPortrait;
            /**
             * An int, not a boolean, exposed through two getters, getIsSupport and isIsSupport,
             * that return the same stored value.
             */
            private int isSupport;
            private long psid;
            private long sorce;
            private long userID;
            private String userName;
            /**
             * Null until setChildren is called, so a comment that never received a list holds null
             * rather than an empty list, and iteration must check for that.
             */
            private List<ChildrenBean> children;

            public int getChildrenCount() {
                return childrenCount;
            }

            public long getCommentID() {
                return commentID;
            }

            public String getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getFabulousCount() {
                return fabulousCount;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public int getIsSupport() {
                return isSupport;
            }

            /**
             * Reads the same field as getIsSupport; either getter may be used, and only
             * setIsSupport changes the value.
             */
            public int isIsSupport() {
                return isSupport;
            }

            public long getPsid() {
                return psid;
            }

            public long getSorce() {
                return sorce;
            }

            public long getUserID() {
                return userID;
            }

            public String getUserName() {
                return userName;
            }

            public void setChildrenCount(int childrenCount) {
                this.childrenCount = childrenCount;
            }

            public void setCommentID(long commentID) {
                this.commentID = commentID;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setFabulousCount(int fabulousCount) {
                this.fabulousCount = fabulousCount;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public void setIsSupport(int isSupport) {
                this.isSupport = isSupport;
            }

            public void setPsid(long psid) {
                this.psid = psid;
            }

            public void setSorce(long sorce) {
                this.sorce = sorce;
            }

            public void setUserID(long userID) {
                this.userID = userID;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Carries a nested entry with a subset of CommentBean's fields: there is no child
             * count, no child list, no head portrait, no psid and no sorce. Its isSupport value is
             * readable only through isIsSupport.
             */
            public static class ChildrenBean implements Serializable{

                private long commentID;
                private String content;
                private long createTime;
                private int fabulousCount;
                private int isSupport;
                private long userID;
                private String userName;

                public long getCommentID() {
                    return commentID;
                }

                public String getContent() {
                    return content;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public int getFabulousCount() {
                    return fabulousCount;
                }

                public int isIsSupport() {
                    return isSupport;
                }

                public long getUserID() {
                    return userID;
                }

                public String getUserName() {
                    return userName;
                }

                public void setCommentID(long commentID) {
                    this.commentID = commentID;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setFabulousCount(int fabulousCount) {
                    this.fabulousCount = fabulousCount;
                }

                public void setIsSupport(int isSupport) {
                    this.isSupport = isSupport;
                }

                public void setUserID(long userID) {
                    this.userID = userID;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }
            }
        }
    }
}
