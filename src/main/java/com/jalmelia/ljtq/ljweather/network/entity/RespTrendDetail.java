/*
 * Reply for one post: ErrorCode and a ResultBean with the author, text, shooting place and time,
 * counters with the viewer's own flags, and lists of media, comments and tags. Each media item
 * holds a URL, size strings, a type and positioned labels.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情（Trends/GetDetail）。ResultBean 与其内层类可序列化，随 Intent 传递；分享长图用 fastjson 把列表项按同名字段拷入 ResultBean，故其读到的字段有 setter
 */
public class RespTrendDetail {
    private int ErrorCode;
    private ResultBean Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public ResultBean getResult() {
        return Result;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * removing a field changes it, and bytes written by one build will not read back in another.
     */
    public static class ResultBean implements Serializable {
        private long sharingID;
        private String userID;
        private String userName;
        private String headPortrait;
        /**
         * vip, verify and contractUser are ints here, while RespThumbsRankList keeps vip as a
         * boolean.
         */
        private int vip;
        private int verify;
        private int contractUser;
        private String content;
        private String attribute;
        private String shootingLocation;
        /**
         * latitude and longitude read 0.0 when absent, and that is itself a valid point, so a post
         * without a place looks like one at 0,0.
         */
        private double latitude;
        private double longitude;
        private long shootingTime;
        private long shareTime;
        private long auditTime;
        /**
         * Each counter sits next to an is-flag (support/isSupport, collection/isCollection), and
         * both members of each pair have setters, so code that changes one in place can change the
         * other alongside it.
         */
        private int support;
        private int isSupport;
        private int collection;
        private int isCollection;
        /**
         * comment has no setter, unlike support and collection, so a copy made through setters
         * leaves it at 0.
         */
        private int comment;
        /**
         * picList and commentList are typed List, so whether they serialise depends on the list
         * object placed in them; every element type is Serializable.
         */
        private List<PicListBean> picList;
        private List<CommentListBean> commentList;
        /**
         * tagList is declared ArrayList, a Serializable class, and getTagList() hands back that
         * same list, so edits by the caller change this bean.
         */
        private ArrayList<TagBean> tagList;

        public long getSharingID() {
            return sharingID;
        }

        public String getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getVerify() {
            return verify;
        }

        public int getContractUser() {
            return contractUser;
        }

        public void setContractUser(int contractUser) {
            this.contractUser = contractUser;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getShootingLocation() {
            return shootingLocation;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public long getShootingTime() {
            return shootingTime;
        }

        public long getShareTime() {
            return shareTime;
        }

        public void setShareTime(long shareTime) {
            this.shareTime = shareTime;
        }

        public long getAuditTime() {
            return auditTime;
        }

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(int isSupport) {
            this.isSupport = isSupport;
        }

        public int getCollection() {
            return collection;
        }

        public void setCollection(int collection) {
            this.collection = collection;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getComment() {
            return comment;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public ArrayList<TagBean> getTagList() {
            return tagList;
        }

        /**
         * width, height and size are Strings as delivered; callers parse them before any layout
         * arithmetic.
         */
        public static class PicListBean implements Serializable {
            private String url;
            private String width;
            private String height;
            private String size;
            private int type;
            private List<LabelBean> label;

            public String getUrl() {
                return url;
            }

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

            public String getSize() {
                return size;
            }

            public int getType() {
                return type;
            }

            public List<LabelBean> getLabel() {
                return label;
            }

            /**
             * LabelBean matches ReqPicList.PicLabelBean in content, coordinate and direction but
             * has no verify field, so labels read here carry no verify value.
             */
            public static class LabelBean implements Serializable {
                private String content;
                private String coordinate;
                private String direction;

                public String getContent() {
                    return content;
                }

                public String getCoordinate() {
                    return coordinate;
                }

                public String getDirection() {
                    return direction;
                }
            }
        }

        /**
         * Only the commenter's name and the text are kept for each comment.
         */
        public static class CommentListBean implements Serializable {
            private String userName;
            private String content;

            public String getUserName() {
                return userName;
            }

            public String getContent() {
                return content;
            }
        }

        public static class TagBean implements Serializable {
            private long tagID;
            private int sort;
            private String name;
            private String picture;
            private int state;

            /**
             * Declaring the five-argument constructor removes Java's implicit no-argument one, so
             * this empty constructor is written out for code that creates a TagBean first and
             * fills it later.
             */
            public TagBean() {
            }

            /**
             * sort, picture and state are set only here and have no getters, so after construction
             * only tagID and name can be read back.
             */
            public TagBean(long tagID, int sort, String name, String picture, int state) {
                this.tagID = tagID;
                this.sort = sort;
                this.name = name;
                this.picture = picture;
                this.state = state;
            }

            public long getTagID() {
                return tagID;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
