/*
 * Holds one system message for display; id has no getter, so only title, content and time can be
 * read back.
 */
package com.jalmelia.ljtq.ljweather.pojo.notice;

/**
 * 系统消息：标题、内容、创建时间（毫秒）与消息 id。
 */
public class MyMessage {
    private String title;
    private String content;
    /**
     * Epoch milliseconds, so formatting is left to whoever reads it.
     */
    private long time;
    private String id;

    public MyMessage(String title, String content, long time, String id) {
        this.title = title;
        this.content = content;
        this.time = time;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }
}
