/*
 * Holds a response envelope of plain data objects: the outer class carries an error code, message,
 * server time and version, and wraps a ResultBean that holds a list of ListBean records and a
 * nextPage flag. Each ListBean carries its own nested lists of CommentListBean (with
 * ChildrenListBean replies), PicListBean (with LabelBean items), SupportUserBean and tag objects
 * typed from RespTrendDetail. Every class here is only fields with getters and setters, with no
 * checks or logic, so object fields stay null and numbers stay zero or false until a setter fills
 * them. The nested classes implement Serializable; the outer envelope does not.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Not Serializable, unlike its nested ResultBean, so only the result part can go through Java
 * serialization on its own; the envelope fields would have to be carried separately.
 */
public class RespTrendsList {

    /**
     * A primitive int that defaults to 0 when never set, so an absent code and a code of 0 read
     * the same through getErrorCode.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private ResultBean Result;
    /**
     * Kept as a long here, while StarEntity keeps its serverTime as a String, so code that reads
     * both envelopes cannot treat the two values the same way.
     */
    private long ServerTime;
    private String Version;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    /**
     * Returns null until setResult has been called, so callers must check it before calling
     * getList or isNextPage on it.
     */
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
     * Static nested, so it can be created without a RespTrendsList instance; being Serializable,
     * it can be handed on by itself once taken out of the envelope.
     */
    public static class ResultBean implements Serializable {
        /**
         * Null until setList is called, which is different from an empty list; getList hands back
         * this same reference, not a copy, so changes made through it change the bean.
         */
        private List<ListBean> list;

        /**
         * Defaults to false, so a bean whose flag was never set reads as having no next page.
         */
        private boolean nextPage;

        public List<ListBean> getList() {
            return list;
        }

        public boolean isNextPage() {
            return nextPage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNextPage(boolean nextPage) {
            this.nextPage = nextPage;
        }

        /**
         * Static nested and Serializable, so a single record can be built or passed around without
         * its ResultBean.
         */
        public static class ListBean implements Serializable {
            private String areaCode;
            private String attribute;
            private int auditState;
            private long auditTime;
            private String awardId;
            private String awardTitle;
            /**
             * collection and comment are plain ints held apart from commentList; nothing in this
             * class keeps comment equal to commentList.size(), so the two can disagree.
             */
            private int collection;
            private int comment;
            private List<CommentListBean> commentList;
            private String content;
            private int contractUser;
            private String groupID;
            private String headPortrait;
            /**
             * isCollection and isSupport are ints, not booleans, and their getters isIsCollection
             * and isIsSupport return the int as stored, so callers compare against a number
             * instead of testing the value directly.
             */
            private int isCollection;
            private int isSupport;
            private String lastTime;
            /**
             * latitude and longitude are primitive doubles defaulting to 0.0, so a record with no
             * position set cannot be told apart from one placed at 0.0, 0.0.
             */
            private double latitude;
            private double longitude;
            /**
             * Read and written through getMatchId and setMatchId, whose case differs from the
             * field name matchID.
             */
            private String matchID;
            private String matchTitle;
            private int opusTotal;
            private long shareTime;
            private long sharingID;
            private int sharingType;
            private String shootingLocation;
            private long shootingTime;
            private long socrce;
            private int status;
            private int support;
            private String title;
            private String userID;
            private String userName;
            private int verify;
            private int vip;
            /**
             * picList, supportUser and commentList are all null until their setters run, and each
             * getter returns the stored reference itself.
             */
            private List<PicListBean> picList;
            private List<SupportUserBean> supportUser;
            /**
             * Typed with a class nested in RespTrendDetail, so this class depends on
             * RespTrendDetail.ResultBean.TagBean; the field and its setter take an ArrayList, so a
             * plain List will not fit.
             */
            private ArrayList<RespTrendDetail.ResultBean.TagBean> tagList;
            /**
             * Defaults to false and is reached through setShowAwardTitle and isShowAwardTitle,
             * whose names drop the field's is prefix on the setter side.
             */
            private boolean isShowAwardTitle;

            public String getAreaCode() {
                return areaCode;
            }

            public String getAttribute() {
                return attribute;
            }

            public int getAuditState() {
                return auditState;
            }

            public long getAuditTime() {
                return auditTime;
            }

            public String getAwardId() {
                return awardId;
            }

            public String getAwardTitle() {
                return awardTitle;
            }

            public int getCollection() {
                return collection;
            }

            public int getComment() {
                return comment;
            }

            /**
             * Returns null when no list was set and the live list otherwise; callers iterating it
             * must check for null first.
             */
            public List<CommentListBean> getCommentList() {
                return commentList;
            }

            public String getContent() {
                return content;
            }

            public int getContractUser() {
                return contractUser;
            }

            public String getGroupID() {
                return groupID;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            /**
             * Returns the raw int; the is prefix does not make it a boolean.
             */
            public int isIsCollection() {
                return isCollection;
            }

            public int isIsSupport() {
                return isSupport;
            }

            public String getLastTime() {
                return lastTime;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            /**
             * Returns matchID under a method name spelled with Id, not ID.
             */
            public String getMatchId() {
                return matchID;
            }

            public String getMatchTitle() {
                return matchTitle;
            }

            public int getOpusTotal() {
                return opusTotal;
            }

            public long getShareTime() {
                return shareTime;
            }

            public long getSharingID() {
                return sharingID;
            }

            public int getSharingType() {
                return sharingType;
            }

            public String getShootingLocation() {
                return shootingLocation;
            }

            public long getShootingTime() {
                return shootingTime;
            }

            public long getSocrce() {
                return socrce;
            }

            public int getStatus() {
                return status;
            }

            public int getSupport() {
                return support;
            }

            public String getTitle() {
                return title;
            }

            public String getUserID() {
                return userID;
            }

            public String getUserName() {
                return userName;
            }

            public int getVerify() {
                return verify;
            }

            public int getVip() {
                return vip;
            }

            public List<PicListBean> getPicList() {
                return picList;
            }

            public List<SupportUserBean> getSupportUser() {
                return supportUser;
            }

            /**
             * Returns the stored ArrayList itself, or null when setTagList was never called.
             */
            public ArrayList<RespTrendDetail.ResultBean.TagBean> getTagList() {
                return tagList;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public void setAttribute(String attribute) {
                this.attribute = attribute;
            }

            public void setAuditState(int auditState) {
                this.auditState = auditState;
            }

            public void setAuditTime(long auditTime) {
                this.auditTime = auditTime;
            }

            public void setAwardId(String awardId) {
                this.awardId = awardId;
            }

            public void setAwardTitle(String awardTitle) {
                this.awardTitle = awardTitle;
            }

            public void setCollection(int collection) {
                this.collection = collection;
            }

            public void setComment(int comment) {
                this.comment = comment;
            }

            public void setCommentList(List<CommentListBean> commentList) {
                this.commentList = commentList;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setContractUser(int contractUser) {
                this.contractUser = contractUser;
            }

            public void setGroupID(String groupID) {
                this.groupID = groupID;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public void setIsSupport(int isSupport) {
                this.isSupport = isSupport;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setMatchId(String matchID) {
                this.matchID = matchID;
            }

            public void setMatchTitle(String matchTitle) {
                this.matchTitle = matchTitle;
            }

            public void setOpusTotal(int opusTotal) {
                this.opusTotal = opusTotal;
            }

            public void setShareTime(long shareTime) {
                this.shareTime = shareTime;
            }

            public void setSharingID(long sharingID) {
                this.sharingID = sharingID;
            }

            public void setSharingType(int sharingType) {
                this.sharingType = sharingType;
            }

            public void setShootingLocation(String shootingLocation) {
                this.shootingLocation = shootingLocation;
            }

            public void setShootingTime(long shootingTime) {
                this.shootingTime = shootingTime;
            }

            public void setSocrce(long socrce) {
                this.socrce = socrce;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSupport(int support) {
                this.support = support;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setVerify(int verify) {
                this.verify = verify;
            }

            public void setVip(int vip) {
                this.vip = vip;
            }

            public void setPicList(List<PicListBean> picList) {
                this.picList = picList;
            }

            public void setSupportUser(List<SupportUserBean> supportUser) {
                this.supportUser = supportUser;
            }

            /**
             * Stores the given ArrayList by reference, so later changes the caller makes to that
             * list show up here.
             */
            public void setTagList(ArrayList<RespTrendDetail.ResultBean.TagBean> tagList) {
                this.tagList = tagList;
            }

            /**
             * Writes the field without a this prefix, which works because the parameter name
             * showAwardTitle differs from the field name isShowAwardTitle.
             */
            public void setShowAwardTitle(boolean showAwardTitle) {
                isShowAwardTitle = showAwardTitle;
            }

            public boolean isShowAwardTitle() {
                return isShowAwardTitle;
            }

            /**
             * Static nested and Serializable; one instance per entry of a ListBean's commentList,
             * with its own nested children list.
             */
            public static class CommentListBean implements Serializable {
                private List<ChildrenListBean> children;
                /**
                 * childrenCount is a String held apart from the children list; nothing here ties
                 * it to children.size(), and reading it as a number needs parsing that must handle
                 * null or non-numeric text.
                 */
                private String childrenCount;
                private String commentID;
                private String content;
                /**
                 * Kept as a long here, while ChildrenListBean keeps createTime as a String, so the
                 * two levels need different handling.
                 */
                private long createTime;
                /**
                 * A primitive int defaulting to 0, while ChildrenListBean keeps fabulousCount as a
                 * String.
                 */
                private int fabulousCount;
                private String headPortrait;
                /**
                 * psid is a String in this class but a long in PicListBean, so matching the two
                 * needs a conversion.
                 */
                private String psid;
                private String userID;
                private String userName;

                /**
                 * Null until setChildren is called; the returned list is the stored reference.
                 */
                public List<ChildrenListBean> getChildren() {
                    return children;
                }

                public String getChildrenCount() {
                    return childrenCount;
                }

                public String getCommentID() {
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

                public String getPsid() {
                    return psid;
                }

                public String getUserID() {
                    return userID;
                }

                public String getUserName() {
                    return userName;
                }

                public void setChildren(List<ChildrenListBean> children) {
                    this.children = children;
                }

                public void setChildrenCount(String childrenCount) {
                    this.childrenCount = childrenCount;
                }

                public void setCommentID(String commentID) {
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

                public void setPsid(String psid) {
                    this.psid = psid;
                }

                public void setUserID(String userID) {
                    this.userID = userID;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                /**
                 * Every field is a String, including createTime and fabulousCount, so any numeric
                 * use needs parsing and handling of null or malformed text.
                 */
                public static class ChildrenListBean implements Serializable {
                    private String commentID;
                    private String content;
                    private String createTime;
                    private String fabulousCount;
                    private String userID;
                    private String userName;

                    public String getCommentID() {
                        return commentID;
                    }

                    public String getContent() {
                        return content;
                    }

                    public String getCreateTime() {
                        return createTime;
                    }

                    public String getFabulousCount() {
                        return fabulousCount;
                    }

                    public String getUserID() {
                        return userID;
                    }

                    public String getUserName() {
                        return userName;
                    }

                    public void setCommentID(String commentID) {
                        this.commentID = commentID;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public void setFabulousCount(String fabulousCount) {
                        this.fabulousCount = fabulousCount;
                    }

                    public void setUserID(String userID) {
                        this.userID = userID;
                    }

                    public void setUserName(String userName) {
                        this.userName = userName;
                    }
                }
            }

            /**
             * Static nested and Serializable; one instance per entry of a ListBean's picList, with
             * its own nested label list.
             */
            public static class PicListBean implements Serializable {
                private String auditStatus;
                private long createTime;
                private String equipment;
                /**
                 * height, width and size are all Strings, so layout code needs to parse them and
                 * handle null or non-numeric values before using them as numbers.
                 */
                private String height;
                /**
                 * Held as a String rather than a boolean, so callers must compare text to decide
                 * anything from it.
                 */
                private String isDelete;
                private List<LabelBean> label;
                private long pictureID;
                private long psid;
                private String remarks;
                private String size;
                /**
                 * A primitive int defaulting to 0; nothing in this class orders picList by it, so
                 * any ordering has to be done by the caller.
                 */
                private int sort;
                private String suffix;
                private int type;
                private String url;
                private String width;

                public String getAuditStatus() {
                    return auditStatus;
                }

                public long getCreateTime() {
                    return createTime;
                }

                public String getEquipment() {
                    return equipment;
                }

                public String getHeight() {
                    return height;
                }

                public String getIsDelete() {
                    return isDelete;
                }

                /**
                 * Returns null when no labels were set, otherwise the stored list itself.
                 */
                public List<LabelBean> getLabel() {
                    return label;
                }

                public long getPictureID() {
                    return pictureID;
                }

                public long getPsid() {
                    return psid;
                }

                public String getRemarks() {
                    return remarks;
                }

                public String getSize() {
                    return size;
                }

                public int getSort() {
                    return sort;
                }

                public String getSuffix() {
                    return suffix;
                }

                public int getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public String getWidth() {
                    return width;
                }

                public void setAuditStatus(String auditStatus) {
                    this.auditStatus = auditStatus;
                }

                public void setCreateTime(long createTime) {
                    this.createTime = createTime;
                }

                public void setEquipment(String equipment) {
                    this.equipment = equipment;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public void setIsDelete(String isDelete) {
                    this.isDelete = isDelete;
                }

                public void setLabel(List<LabelBean> label) {
                    this.label = label;
                }

                public void setPictureID(long pictureID) {
                    this.pictureID = pictureID;
                }

                public void setPsid(long psid) {
                    this.psid = psid;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setSuffix(String suffix) {
                    this.suffix = suffix;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                /**
                 * Every field is a String; any structure inside coordinate or direction is not
                 * parsed here and is left to callers.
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

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public void setCoordinate(String coordinate) {
                        this.coordinate = coordinate;
                    }

                    public void setDirection(String direction) {
                        this.direction = direction;
                    }
                }
            }

            /**
             * Holds userId as a long, while ListBean and CommentListBean keep userID as a String,
             * so comparing a supporting user with a record's author needs a conversion.
             */
            public static class SupportUserBean implements Serializable {

                private String headPortrait;
                private long userId;

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public long getUserId() {
                    return userId;
                }

                public void setHeadPortrait(String headPortrait) {
                    this.headPortrait = headPortrait;
                }

                public void setUserId(long userId) {
                    this.userId = userId;
                }
            }
        }
    }
}
