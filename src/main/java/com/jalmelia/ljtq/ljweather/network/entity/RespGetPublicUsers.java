/*
 * Models a response that carries one user profile: the status envelope wraps a single ResultBean
 * with identity, counters, flags and display text, not a list or page. No member checks or
 * converts its value. Unset counters read 0, unset flags read false, and unset text and
 * constellation read null.
 */
package com.jalmelia.ljtq.ljweather.network.entity;

public class RespGetPublicUsers {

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

        private boolean bindPartner;
        private boolean bindUser;
        private long birthday;
        private int collect;
        private int commentNum;
        /**
         * Typed Object, so it accepts a value of any runtime type, including null, and
         * getConstellation returns it untyped; callers must test its type before using it.
         */
        private Object constellation;
        private int fans;
        private int follow;
        private String habitation;
        private String headPortrait;
        /**
         * Stored as an int although its getter isContract uses the boolean is-prefix, so the
         * getter returns a number that callers must compare themselves rather than use directly as
         * a condition.
         */
        private int isContract;
        /**
         * isVIP and isPartner use setters without the is-prefix (setVIP, setPartner). Under
         * JavaBeans naming, isVIP and setVIP pair as a property named VIP, and isPartner and
         * setPartner pair as one named partner.
         */
        private boolean isVIP;
        private String name;
        private int sex;
        private int sharingNum;
        private String sign;
        /**
         * support and supportNum are separate fields with separate accessors; setting one never
         * changes the other, and likewise commentNum and sharingNum stand alone.
         */
        private int support;
        private int supportNum;
        /**
         * A long here, while the ListBean in RespGetLikesShow holds userID as a String, so code
         * matching users across the two responses must convert one form.
         */
        private long userID;
        private boolean isPartner;

        public boolean isBindPartner() {
            return bindPartner;
        }

        public void setBindPartner(boolean bindPartner) {
            this.bindPartner = bindPartner;
        }

        public boolean isBindUser() {
            return bindUser;
        }

        public void setBindUser(boolean bindUser) {
            this.bindUser = bindUser;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public int getCollect() {
            return collect;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public Object getConstellation() {
            return constellation;
        }

        public void setConstellation(Object constellation) {
            this.constellation = constellation;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getHabitation() {
            return habitation;
        }

        public void setHabitation(String habitation) {
            this.habitation = habitation;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int isContract() {
            return isContract;
        }

        public void setIsContract(int isContract) {
            this.isContract = isContract;
        }

        public boolean isVIP() {
            return isVIP;
        }

        public void setVIP(boolean VIP) {
            isVIP = VIP;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSharingNum() {
            return sharingNum;
        }

        public void setSharingNum(int sharingNum) {
            this.sharingNum = sharingNum;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public int getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(int supportNum) {
            this.supportNum = supportNum;
        }

        public long getUserID() {
            return userID;
        }

        public void setUserID(long userID) {
            this.userID = userID;
        }

        public boolean isPartner() {
            return isPartner;
        }

        public void setPartner(boolean partner) {
            isPartner = partner;
        }
    }
}
