/*
 * Holds seven String values describing one comment: an id, the user's image URL and name, the
 * comment text and time, and a shared item's image URL and id. An instance is either built whole
 * by the seven-argument constructor or created empty and filled by setters. No field is parsed or
 * validated.
 */
package com.jalmelia.ljtq.ljweather.pojo.notice;

public class NoticeComment {
    private String id;
    private String mUserImgurl;
    private String mUserName;
    private String mCommentContent;
    private String mCommentTime;
    private String mShareImgurl;
    private String mShareId;

    /**
     * Arguments are assigned in declaration order. Because all seven are String, swapping two
     * arguments at a call site still compiles but stores the values in the wrong fields.
     */
    public NoticeComment(String id, String mUserImgurl, String mUserName, String mCommentContent, String mCommentTime, String mShareImgurl, String mShareId)
    {
        this.id = id;
        this.mUserImgurl = mUserImgurl;
        this.mUserName = mUserName;
        this.mCommentContent = mCommentContent;
        this.mCommentTime = mCommentTime;
        this.mShareImgurl = mShareImgurl;
        this.mShareId = mShareId;
    }
    /**
     * Leaves every field null until the matching setter runs.
     */
    public NoticeComment()
    {
        super();
    }

    public String getId() {
        return id;
    }

    public String getmCommentContent() {
        return mCommentContent;
    }

    /**
     * Returns the time as the stored text; no format is enforced.
     */
    public String getmCommentTime() {
        return mCommentTime;
    }

    public String getmShareId() {
        return mShareId;
    }

    public String getmShareImgurl() {
        return mShareImgurl;
    }

    public String getmUserImgurl() {
        return mUserImgurl;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setmCommentContent(String mCommentContent) {
        this.mCommentContent = mCommentContent;
    }

    public void setmCommentTime(String mCommentTime) {
        this.mCommentTime = mCommentTime;
    }

    public void setmShareId(String mShareId) {
        this.mShareId = mShareId;
    }

    public void setmShareImgurl(String mShareImgurl) {
        this.mShareImgurl = mShareImgurl;
    }

    public void setmUserImgurl(String mUserImgurl) {
        this.mUserImgurl = mUserImgurl;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }
}
