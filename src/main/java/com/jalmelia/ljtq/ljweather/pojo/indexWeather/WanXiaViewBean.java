/*
 * A mutable holder for one view's display values: update time, a qu label, a max/min text, start
 * and finish times, distance, an AQI max/min text, a list of condition strings and four ints for
 * values and progress bars. Only the implicit no-argument constructor exists, so setters fill
 * every field, and each field starts as null or 0.
 */
package com.jalmelia.ljtq.ljweather.pojo.indexWeather;

import java.util.ArrayList;

public class WanXiaViewBean {

    private String dataUpdate;
    private String qu;
    private String prMaxMin;    //最大最小值
    private String startTime,finishTime;    //开始和结束时间
    private String distance;
    private int quPr, prMax;
    /**
     * Kept apart from quPr and prMax, so the value shown as text and the progress bar position are
     * set independently, and nothing here keeps them in step.
     */
    private int progressPr,progressQu;     //实际进度条
    /**
     * The list is stored by reference, so items added to it after setListConditions appear in what
     * getListConditions returns.
     */
    private ArrayList<String> listConditions;  //符合条件的
    private String AQIMaxMin;

    public String getAQIMaxMin() {
        return AQIMaxMin;
    }

    public String getDataUpdate() {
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

    public void setDataUpdate(String dataUpdate) {
        this.dataUpdate = dataUpdate;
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
