/*
 * Holds one cached notice row for greenDAO: its time, the notice as raw JSON, an integer type, a
 * notice id string, the owning user id and a flag marking the end of paging.
 */
package com.jalmelia.ljtq.ljweather.dbPojo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class NoticeDbBean {
    //通知
    @Id(autoincrement = true)
    private Long id;
    private Long noticeTime;//通知时间
    private String content;//通知的json
    private int type;
    /**
     * noticeId is a String separate from the local row key id, so the same noticeId can appear in
     * more than one row unless callers prevent it.
     */
    private String noticeId;
    private boolean finish;//是否已无下一页
    /**
     * userid is a plain string column, so rows for different users can share one table and be told
     * apart by it.
     */
    private String userid;
    public NoticeDbBean(Long id, Long noticeTime, String content, int type, String noticeId, boolean finish, String userid) {
        this.id = id;
        this.noticeTime = noticeTime;
        this.content = content;
        this.type = type;
        this.noticeId = noticeId;
        this.finish = finish;
        this.userid = userid;
    }
    public NoticeDbBean() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getNoticeTime() {
        return this.noticeTime;
    }
    public void setNoticeTime(Long noticeTime) {
        this.noticeTime = noticeTime;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getNoticeId() {
        return this.noticeId;
    }
    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }
    public boolean getFinish() {
        return this.finish;
    }
    public void setFinish(boolean finish) {
        this.finish = finish;
    }
    public String getUserid() {
        return this.userid;
    }
    public void setUserid(String userid) {
        this.userid = userid;
    }
}
