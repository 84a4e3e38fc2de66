/*
 * Models one paged response: a status envelope (error code and message, server time, version)
 * wraps a ResultBean, which carries a next-page flag and a list of ListBean entries. Each ListBean
 * entry holds follow data and profile text for one user. No member validates or derives anything,
 * so an unset int or long reads 0, an unset boolean reads false and an unset reference reads null.
 * A caller checks getErrorCode and getErrorMessage, then walks getResult().getList(), which stays
 * null until setList is called.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

import java.util.List;

public class RespGetLikesShow {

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
         * Defaults to false, so a result whose flag was never set reads through isNextPage as
         * having no further page.
         */
        private boolean nextPage;
        private List<ListBean> list;

        public boolean isNextPage() {
            return nextPage;
        }

        public void setNextPage(boolean nextPage) {
            this.nextPage = nextPage;
        }

        /**
         * Returns the stored list itself, not a copy, so any change made through it is seen by
         * every holder of this ResultBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int followID;
            private int followStatus;
            private long followTime;
            private String headPortrait;
            /**
             * The only flag in ListBean stored as a boolean; its getter is named isIsFriend
             * because the is-prefix is added to a field already named isFriend.
             */
            private boolean isFriend;
            /**
             * isMutual and isTrue are Strings, not booleans, so they can be null or hold any text,
             * and no accessor here converts them to a flag.
             */
            private String isMutual;
            private String isTrue;
            private String nickName;
            private String sign;
            private long socrce;
            private String targetID;
            private String userID;

            public int getFollowID() {
                return followID;
            }

            public void setFollowID(int followID) {
                this.followID = followID;
            }

            public int getFollowStatus() {
                return followStatus;
            }

            public void setFollowStatus(int followStatus) {
                this.followStatus = followStatus;
            }

            public long getFollowTime() {
                return followTime;
            }

            public void setFollowTime(long followTime) {
                this.followTime = followTime;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public boolean isIsFriend() {
                return isFriend;
            }

            public void setIsFriend(boolean isFriend) {
                this.isFriend = isFriend;
            }

            /**
             * Declared to return Object although the field is a String, so a caller needs a cast
             * to use String methods; getTargetID does the same with targetID.
             */
            public Object getIsMutual() {
                return isMutual;
            }

            public void setIsMutual(String isMutual) {
                this.isMutual = isMutual;
            }

            public String getIsTrue() {
                return isTrue;
            }

            public void setIsTrue(String isTrue) {
                this.isTrue = isTrue;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public long getSocrce() {
                return socrce;
            }

            public void setSocrce(long socrce) {
                this.socrce = socrce;
            }

            public Object getTargetID() {
                return targetID;
            }

            public void setTargetID(String targetID) {
                this.targetID = targetID;
            }

            public String getUserID() {
                return userID;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }
        }
    }
}
