/*
 * Holds four lists of promotional activity records, one per placement. Each record, the nested
 * DailyActivity, carries its schedule, link, text, image size, button settings and display-count
 * limits. Both classes only hold data: every value passes through unchanged, no field is checked
 * or parsed, and nothing links one list to another. Times stay as strings, so comparing them with
 * the clock is left to the caller.
 */
package com.jalmelia.ljtq.ljweather.pojo;

import java.util.ArrayList;

/**
 * The four list fields have no initializer, so each getter returns null, not an empty list, until
 * its setter assigns one; callers should check before iterating.
 */
public class DailyActivityListBean {
    /**
     * All four lists share the DailyActivity element type, so one record shape serves every
     * placement.
     */
    private ArrayList<DailyActivity> alert;    //弹出式广告
    private ArrayList<DailyActivity> floatingHead;  //活动按钮
    private ArrayList<DailyActivity> menu;     //菜单
    private ArrayList<DailyActivity> suspen;   //悬浮

    public ArrayList<DailyActivity> getAlert() {
        return alert;
    }

    public ArrayList<DailyActivity> getFloatingHead() {
        return floatingHead;
    }

    public ArrayList<DailyActivity> getMenu() {
        return menu;
    }

    public ArrayList<DailyActivity> getSuspen() {
        return suspen;
    }

    /**
     * Setters keep the caller's list reference, so later changes to that list show through the
     * getter.
     */
    public void setAlert(ArrayList<DailyActivity> alert) {
        this.alert = alert;
    }

    public void setFloatingHead(ArrayList<DailyActivity> floatingHead) {
        this.floatingHead = floatingHead;
    }

    public void setMenu(ArrayList<DailyActivity> menu) {
        this.menu = menu;
    }

    public void setSuspen(ArrayList<DailyActivity> suspen) {
        this.suspen = suspen;
    }

    /**
     * One activity record; it is static, so it can be built without an outer DailyActivityListBean
     * instance.
     */
    public static class DailyActivity {
        private String startTime;   //开始时间
        private String finishTime;     //结束时间
        /**
         * activityInto is a bare int whose codes are not defined in this class.
         */
        private int activityInto;
        private String webUrl;          //超链接地址
        private String title;           //标题
        private String content;          //内容
        private int frequency;          //显示次数
        private String imgUrl;          //图片链接
        private int width;              //宽度
        private int height;             //高度
        private String activitiesID;    //活动ID
        private boolean showBut;         //是否显示按钮
        private String intoBut;         //按钮上文词
        /**
         * frequencyUnit is stored apart from frequency; this class never combines the two, so
         * reading them as a pair is up to the caller.
         */
        private int frequencyUnit  ;    //频率单位
        private int cancle_position ;   //取消位置
        private int LifeLongShow ;      //终生显示次数

        /**
         * Sixteen positional arguments in field order. Seven of them are ints (activityInto,
         * frequency, width, height, frequencyUnit, cancle_position, LifeLongShow), so swapping two
         * of those still compiles and only shows up as wrong values.
         */
        public DailyActivity(String startTime, String finishTime, int activityInto, String webUrl, String title, String content, int frequency, String imgUrl, int width, int height, String activitiesID, boolean showBut, String intoBut,int frequencyUnit,int cancle_position,int LifeLongShow) {
            this.startTime = startTime;
            this.finishTime = finishTime;
            this.activityInto = activityInto;
            this.webUrl = webUrl;
            this.title = title;
            this.content = content;
            this.frequency = frequency;
            this.imgUrl = imgUrl;
            this.width = width;
            this.height = height;
            this.activitiesID = activitiesID;
            this.showBut = showBut;
            this.intoBut = intoBut;
            this.frequencyUnit = frequencyUnit ;
            this.cancle_position = cancle_position ;
            this.LifeLongShow = LifeLongShow ;
        }

        public String getActivitiesID() {
            return activitiesID;
        }

        public int getActivityInto() {
            return activityInto;
        }

        public int getCancle_position() {
            return cancle_position;
        }

        public String getContent() {
            return content;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public int getFrequency() {
            return frequency;
        }

        public int getFrequencyUnit() {
            return frequencyUnit;
        }

        public int getHeight() {
            return height;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIntoBut() {
            return intoBut;
        }

        public int getLifeLongShow() {
            return LifeLongShow;
        }

        /**
         * Returns the start time string exactly as stored; no format check happens on set or get.
         */
        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public int getWidth() {
            return width;
        }

        /**
         * The boolean accessor uses the is prefix, isShowBut, rather than get.
         */
        public boolean isShowBut() {
            return showBut;
        }


        public void setActivitiesID(String activitiesID) {
            this.activitiesID = activitiesID;
        }

        public void setActivityInto(int activityInto) {
            this.activityInto = activityInto;
        }

        public void setCancle_position(int cancle_position) {
            this.cancle_position = cancle_position;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setFrequencyUnit(int frequencyUnit) {
            this.frequencyUnit = frequencyUnit;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIntoBut(String intoBut) {
            this.intoBut = intoBut;
        }

        /**
         * The parameter lifeLongShow differs from the field LifeLongShow only in case, so the
         * plain assignment reaches the field without this.
         */
        public void setLifeLongShow(int lifeLongShow) {
            LifeLongShow = lifeLongShow;
        }

        public void setShowBut(boolean showBut) {
            this.showBut = showBut;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public void setWidth(int width) {
            this.width = width;
        }


    }
}
