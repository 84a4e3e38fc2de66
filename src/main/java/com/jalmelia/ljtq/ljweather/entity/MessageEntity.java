/*
 * Holds one follow message: sender id, name and head image, text, image link, creation time, a
 * psid and a follow state.
 */
package com.jalmelia.ljtq.ljweather.entity;

/**
 * 关注消息的一条：follow 为关注状态
 */
public class MessageEntity {
    private long userID;
    private String userName;
    private String headPortrait;
    private String content;
    private String imgUrl;
    private long createTime;
    private long psid;
    private int follow;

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

    public String getImgUrl() {
        return imgUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getPsid() {
        return psid;
    }

    public int getFollow() {
        return follow;
    }

    /**
     * follow is the only field with a setter, so it is the one value that can change after the
     * object is filled.
     */
    public void setFollow(int follow) {
        this.follow = follow;
    }
}
