/*
 * Holds an invited user's avatar address and user name, both fixed in the constructor; there are
 * no setters.
 */
package com.jalmelia.ljtq.ljweather.pojo;

/**
 * 已邀请的用户：头像地址与用户名。
 */
public class MemberInvate {
    private String userImg;
    private String userName;

    public MemberInvate(String userImg, String userName) {
        this.userImg = userImg;
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }
}
