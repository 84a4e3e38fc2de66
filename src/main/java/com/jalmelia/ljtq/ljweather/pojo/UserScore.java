/*
 * Holds one points-detail row for display, fixed at construction with no setters, so any change
 * means creating a new object.
 */
package com.jalmelia.ljtq.ljweather.pojo;

/**
 * 积分明细的一条：名称、格式化后的时间、变动值；id 为创建时间戳，作下一页的游标。
 */
public class UserScore {
    private String name;
    /**
     * Already formatted for display; the raw creation timestamp is kept only in id, as text.
     */
    private String time;
    private int score;
    private String id;

    public UserScore(String name, String time, int score, String id) {
        this.name = name;
        this.time = time;
        this.score = score;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public int getScore() {
        return score;
    }

    public String getId() {
        return id;
    }
}
