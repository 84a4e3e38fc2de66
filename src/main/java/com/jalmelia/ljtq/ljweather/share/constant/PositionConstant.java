/*
 * Two string constants, implicitly public static final, used as lookup keys.
 */
package com.jalmelia.ljtq.ljweather.share.constant;

public interface PositionConstant {

    /**
     * nesest最新列表点赞时位置
     */
    String NESEST_LIST = "newest_list";

    /**
     * 分享页跳转到评论页时的评论id
     */
    String ALLPLAY_COMMENTID = "allreply_commentid";
}
