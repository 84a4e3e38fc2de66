/*
 * Carries the rainbow view's data: a list of integer values to draw, the highest value with the
 * time it occurs, and the update time text. Only the default constructor exists, so each field
 * stays null until its setter is called.
 */
package com.jalmelia.ljtq.ljweather.pojo.indexWeather;

import java.util.ArrayList;

/**
 * 封装彩虹界面视图所需的数据
 */

public class CaiHongViewBean {
    
    private MaxPrTime max;     //最大值及其时间
    private ArrayList<Integer> prs;     //绘制图形的数据

    private String dateUpdate;     //彩虹数据的更新时间

    /**
     * Pairs one integer value with its time text. It is built whole by its constructor and used as
     * the max field.
     */
    public static class MaxPrTime{
        
        private int pr;     //数值
        private String time;     //此数值对应的时间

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
}
