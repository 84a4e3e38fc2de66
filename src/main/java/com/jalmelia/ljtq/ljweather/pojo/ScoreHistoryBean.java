/*
 * Holds one points-spending record for a list row, fixed at construction with no setters, so a
 * changed record means building a new object.
 */
package com.jalmelia.ljtq.ljweather.pojo;

/**
 * 积分消费记录的一条：标题、格式化后的时间、变动值；id 为创建时间戳，作下一页的游标。
 */
public class ScoreHistoryBean {
    private String title;
    /**
     * Already formatted text, so no date arithmetic is possible here; the raw timestamp survives
     * only as id.
     */
    private String time;
    private int score;
    private String id;

    public ScoreHistoryBean(String title, String time, int score, String id) {
        this.title = title;
        this.time = time;
        this.score = score;
        this.id = id;
    }

    public String getTitle() {
        return title;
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
