/*
 * Holds a user-profile response: an envelope with version, server time, error code and message,
 * wrapping a static Result with the account's profile, counts, contact details, binding flags and
 * VIP state. Result uses HistoryCity for its area list and OhterLogin for other-login data. Every
 * member is a direct getter or setter with no validation or copying.
 */
package com.jalmelia.ljtq.ljweather.entity;

import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.pojo.OhterLogin;

public class PrivateUsersEntity {

    private String Version;
    /**
     * Boxed Long: null when unset, and unboxing a null to long throws NullPointerException.
     */
    private Long ServerTime;
    private int ErrorCode;
    private String ErrorMessage;
    /**
     * The field has the same name as the nested type; in type positions Result still resolves to
     * the nested class, not to this field.
     */
    private Result Result;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public PrivateUsersEntity.Result getResult() {
        return Result;
    }

    public Long getServerTime() {
        return ServerTime;
    }

    public String getVersion() {
        return Version;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public void setResult(PrivateUsersEntity.Result result) {
        Result = result;
    }

    public void setServerTime(Long serverTime) {
        ServerTime = serverTime;
    }

    public void setVersion(String version) {
        Version = version;
    }

    /**
     * Static, so it can be created without an enclosing PrivateUsersEntity instance.
     */
    public static class Result {
        /**
         * The array is stored and returned by reference, so changes a caller makes to its elements
         * are seen by every holder of this Result.
         */
        private HistoryCity[] areaList;
        private boolean bindPartner;
        private boolean bindUser;
        /**
         * birthday and createTime are primitive longs and read 0 when never set; userCode and
         * userID below are boxed and read null instead.
         */
        private long birthday;
        private int collect;
        private int commentNum;
        private String constellation;
        private long createTime;
        private int fans;
        private int follow;
        private String habitation;
        private String headPortrait;
        /**
         * An int, not a boolean, read through getIsContract; 0 is its unset value.
         */
        private int isContract;
        /**
         * Flags named with an is prefix have setters without it: setExtraWait, setMail,
         * setPartner, setPwd and setVIP, while isTel is set through the boolean overload of
         * setTel.
         */
        private boolean isExtraWait;
        private boolean isMail;
        private boolean isPartner;
        private boolean isPwd;
        private boolean isTel;
        /**
         * Boxed, unlike the other flags, so isVIP() can return null; testing it in an if or with !
         * unboxes it and throws NullPointerException when unset.
         */
        private Boolean isVIP;
        private String mailbox;
        private int matchWorksNum;
        private String name;
        /**
         * Holds a single OhterLogin object, not a collection.
         */
        private OhterLogin otherList;
        private String pushId;
        private int sex;
        private int sharingNum;
        private String sign;
        private int support;
        private int supportNum;
        private String tel;
        /**
         * Boxed Long ids: null until set, so compare with equals or check for null rather than
         * unboxing.
         */
        private Long userCode;
        private Long userID;
        private int vipType;

        /**
         * Overloaded with the next method: a String argument sets tel and a boolean sets the
         * separate isTel flag, so the argument's static type picks the field; setTel(null) can
         * only resolve to this String version.
         */
        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * Example: setTel(true) changes only isTel and leaves the tel string as it was.
         */
        public void setTel(boolean isTel) {
            this.isTel = isTel;
        }

        public HistoryCity[] getAreaList() {
            return areaList;
        }

        public long getBirthday() {
            return birthday;
        }

        public int getCollect() {
            return collect;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getConstellation() {
            return constellation;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getFans() {
            return fans;
        }

        public int getFollow() {
            return follow;
        }

        public String getHabitation() {
            return habitation;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getIsContract() {
            return isContract;
        }

        public String getMailbox() {
            return mailbox;
        }

        public int getMatchWorksNum() {
            return matchWorksNum;
        }

        public String getName() {
            return name;
        }

        public OhterLogin getOtherList() {
            return otherList;
        }

        public String getPushId() {
            return pushId;
        }

        public int getSex() {
            return sex;
        }

        public int getSharingNum() {
            return sharingNum;
        }

        public String getSign() {
            return sign;
        }

        public int getSupport() {
            return support;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public String getTel() {
            return tel;
        }

        public Long getUserCode() {
            return userCode;
        }

        public Long getUserID() {
            return userID;
        }

        public int getVipType() {
            return vipType;
        }

        public boolean isBindPartner() {
            return bindPartner;
        }

        public boolean isBindUser() {
            return bindUser;
        }

        public boolean isExtraWait() {
            return isExtraWait;
        }

        public boolean isMail() {
            return isMail;
        }

        public boolean isPartner() {
            return isPartner;
        }

        public boolean isPwd() {
            return isPwd;
        }

        public boolean isTel() {
            return isTel;
        }

        public Boolean isVIP() {
            return isVIP;
        }

        /**
         * Stores the caller's array itself, so later changes to that array show through
         * getAreaList.
         */
        public void setAreaList(HistoryCity[] areaList) {
            this.areaList = areaList;
        }

        public void setBindPartner(boolean bindPartner) {
            this.bindPartner = bindPartner;
        }

        public void setBindUser(boolean bindUser) {
            this.bindUser = bindUser;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setExtraWait(boolean isExtraWait) {
            this.isExtraWait = isExtraWait;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setHabitation(String habitation) {
            this.habitation = habitation;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public void setIsContract(int isContract) {
            this.isContract = isContract;
        }

        public void setMail(boolean isMail) {
            this.isMail = isMail;
        }

        public void setMailbox(String mailbox) {
            this.mailbox = mailbox;
        }

        public void setMatchWorksNum(int matchWorksNum) {
            this.matchWorksNum = matchWorksNum;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOtherList(OhterLogin otherList) {
            this.otherList = otherList;
        }

        public void setPartner(boolean isPartner) {
            this.isPartner = isPartner;
        }

        public void setPushId(String pushId) {
            this.pushId = pushId;
        }

        public void setPwd(boolean isPwd) {
            this.isPwd = isPwd;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSharingNum(int sharingNum) {
            this.sharingNum = sharingNum;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public void setUserCode(Long userCode) {
            this.userCode = userCode;
        }

        public void setUserID(Long userID) {
            this.userID = userID;
        }

        /**
         * Accepts null, which puts isVIP back to its unset state.
         */
        public void setVIP(Boolean isVIP) {
            this.isVIP = isVIP;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }
    }
}
