/*
 * A mutable holder with the same fields as WanXiaViewBean, kept as its own type: update time, a qu
 * label, max/min and AQI max/min texts, start and finish times, distance, four ints and a list of
 * condition strings. No constructor is declared, so fields start as null or 0 until their setters
 * run.
 */
package com.jalmelia.ljtq.ljweather.pojo.indexWeather;

import java.util.ArrayList;

public class ZhaoXiaViewBean {

    private String dataUpdate;
    private String qu;
    private String prMaxMin;    //最大最小值
    private String startTime,finishTime;    //开始和结束时间
    private String distance;
    private int quPr, prMax;
    /**
     * Progress values are set apart from quPr and prMax. Nothing here ties them together or keeps
     * them within a range.
     */
    private int progressPr,progressQu;     //实际进度条
    private ArrayList<String> listConditions;  //符合条件的
    private String AQIMaxMin;

    public String getAQIMaxMin() {
        return AQIMaxMin;
    }

    /**
     * Reads the dataUpdate field through an accessor pair named getDateUpdate and setDateUpdate.
     * WanXiaViewBean names its pair getDataUpdate, so code that handles both beans must call
     * different names.
     */
    public String getDateUpdate() {
        return dataUpdate;
    }

    public String getDistance() {
        return distance;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public ArrayList<String> getListConditions() {
        return listConditions;
    }

    public int getPrMax() {
        return prMax;
    }

    public String getPrMaxMin() {
        return prMaxMin;
    }

    public int getProgressPr() {
        return progressPr;
    }

    public int getProgressQu() {
        return progressQu;
    }

    public String getQu() {
        return qu;
    }

    public int getQuPr() {
        return quPr;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAQIMaxMin(String AQIMaxMin) {
        this.AQIMaxMin = AQIMaxMin;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dataUpdate = dateUpdate;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setListConditions(ArrayList<String> listConditions) {
        this.listConditions = listConditions;
    }

    public void setPrMax(int prMax) {
        this.prMax = prMax;
    }

    public void setPrMaxMin(String prMaxMin) {
        this.prMaxMin = prMaxMin;
    }

    public void setProgressPr(int progressPr) {
        this.progressPr = progressPr;
    }

    public void setProgressQu(int progressQu) {
        this.progressQu = progressQu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public void setQuPr(int quPr) {
        this.quPr = quPr;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
