/*
 * Paged list of seat comments: Result carries one page of CommentBean entries, a nextPage flag and
 * a separate commentCount, and each comment may carry its own list of ChildrenBean replies. Most
 * fields are fixed once parsed. A few have setters: the like count, the like flag and the
 * child-comment count on a comment, and the name and text of a reply. These let a loaded page be
 * changed in place without fetching it again.
 */
package com.jalmelia.ljtq.ljweather.entity;

import java.util.List;

/**
 * 机位评价列表
 */
public class SeatCommentEntity {
    private Result Result;

    public Result getResult() {
        return Result;
    }

    public static class Result {
        /**
         * Null when the reply omits the list, since nothing here initializes it; check before
         * iterating.
         */
        private List<CommentBean> comment;
        private boolean nextPage;
        /**
         * Nothing here ties this count to comment.size(), so do not use one in place of the other.
         */
        private int commentCount;

        public List<CommentBean> getComment() {
            return comment;
        }

        public boolean isNextPage() {
            return nextPage;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public static class CommentBean {
            private long seatScoreID;
            private long userID;
            private String userName;
            private String headPortrait;
            private String content;
            private float score;
            private long createTime;
            private int supportNum;
            private int isSupport;
            private int childrenComment;
            private long socrce;
            /**
             * Also null when absent; a comment with no replies may have either a null or an empty
             * list.
             */
            private List<ChildrenBean> childCommentList;

            public long getSeatScoreID() {
                return seatScoreID;
            }

            public long getUserID() {
                return userID;
            }

            public String getUserName() {
                return userName;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getContent() {
                return content;
            }

            public float getScore() {
                return score;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getSupportNum() {
                return supportNum;
            }

            /**
             * Along with setIsSupport, this changes the like state of a parsed comment; the class
             * does not keep the two in step, so update both together.
             */
            public void setSupportNum(int supportNum) {
                this.supportNum = supportNum;
            }

            public int getIsSupport() {
                return isSupport;
            }

            public void setIsSupport(int isSupport) {
                this.isSupport = isSupport;
            }

            public int getChildrenComment() {
                return childrenComment;
            }

            /**
             * Changes only the stored count; childCommentList is left as it was, so the count and
             * the list size can differ afterwards.
             */
            public void setChildrenComment(int childrenComment) {
                this.childrenComment = childrenComment;
            }

            public long getSocrce() {
                return socrce;
            }

            public List<ChildrenBean> getChildCommentList() {
                return childCommentList;
            }

            public static class ChildrenBean {
                private long userID;
                private String userName;
                private String content;
                private long socrce;

                public long getUserID() {
                    return userID;
                }

                public String getUserName() {
                    return userName;
                }

                /**
                 * Name and text are the only reply fields with setters; userID and socrce keep
                 * their parsed values.
                 */
                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public long getSocrce() {
                    return socrce;
                }
            }
        }
    }
}
