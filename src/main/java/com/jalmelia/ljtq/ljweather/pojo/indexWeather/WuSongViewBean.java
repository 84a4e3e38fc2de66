/*
 * Holds the rime view's data: integer points to draw, the highest value with its time, and the
 * update time. Setters fill all three after construction.
 */
package com.jalmelia.ljtq.ljweather.pojo.indexWeather;

import java.util.ArrayList;

//雾凇界面的数据
public class WuSongViewBean {

    private String dateUpdate;    //数据更新时间
    private MaxPrTime max;      //最大值以及对应的时间
    /**
     * The list is kept by reference, as passed to setPrs.
     */
    private ArrayList<Integer> prs;    //雾凇数据的绘图所需要点值

    public String getDateUpdate() {
        return dateUpdate;
    }

    public MaxPrTime getMax() {
        return max;
    }

    public ArrayList<Integer> getPrs() {
        return prs;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public void setMax(MaxPrTime max) {
        this.max = max;
    }

    public void setPrs(ArrayList<Integer> prs) {
        this.prs = prs;
    }

    /**
     * Has the same shape as the nested MaxPrTime in CaiHongViewBean, but it is a separate type, so
     * one cannot be assigned to the other.
     */
    public static class MaxPrTime{
        private int pr;     //最大值
        private String time;    //对应的时间

        public MaxPrTime(int pr, String time) {
            this.pr = pr;
            this.time = time;
        }

        public int getPr() {
            return pr;
        }

        public String getTime() {
            return time;
        }


        public void setPr(int pr) {
            this.pr = pr;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
