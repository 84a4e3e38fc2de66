/*
 * Packs the sea-of-clouds view's chart data: columns of integer values, one per time point
 * (YunHaiPr), two more integer lists, a minimum value for drawing, height bounds, a flag, a
 * height-line text, and a YunHaiData summary of the peak value, its time, a line height and its
 * own flag. Setters fill everything after the default constructor. The outer hasbl and
 * YunHaiData.hasBL are stored separately, so a caller must set both if they are meant to agree.
 */
package com.jalmelia.ljtq.ljweather.pojo.indexWeather;

import java.util.ArrayList;

/**
 * 对应主界面的云海界面的数据封装
 */

public class YunHaiViewBean {

    private int minPr;       //画图时要显示的最小值
    /**
     * Each element is one x-axis column. Nothing here checks that the x indexes are unique or
     * sorted, or that each values list has the same length.
     */
    private ArrayList<YunHaiPr> Prs;     //画图用的每个时间点的数据
    private ArrayList<Integer> ccHeght;
    private ArrayList<Integer> blPrs;
    private String dateUpdate;       //更新时间

    /**
     * Set independently, with no check that minHeight stays below maxHeight.
     */
    private int maxHeight, minHeight;     //云海界面的最大和最小高度
    private boolean hasbl;
    private String heightLine;
    private YunHaiData yunHaiData;

    public ArrayList<Integer> getBlPrs() {
        return blPrs;
    }

    public ArrayList<Integer> getCcHeght() {
        return ccHeght;
    }

    public String getDateUpdate() {
        return dateUpdate;
    }

    public String getHeightLine() {
        return heightLine;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMinPr() {
        return minPr;
    }

    public ArrayList<YunHaiPr> getPrs() {
        return Prs;
    }

    public YunHaiData getYunHaiData() {
        return yunHaiData;
    }

    public boolean isHasbl() {
        return hasbl;
    }

    public void setBlPrs(ArrayList<Integer> blPrs) {
        this.blPrs = blPrs;
    }

    public void setCcHeght(ArrayList<Integer> ccHeght) {
        this.ccHeght = ccHeght;
    }

    public void setDateUpdate(String dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public void setHasbl(boolean hasbl) {
        this.hasbl = hasbl;
    }

    public void setHeightLine(String heightLine) {
        this.heightLine = heightLine;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinPr(int minPr) {
        this.minPr = minPr;
    }

    public void setPrs(ArrayList<YunHaiPr> prs) {
        Prs = prs;
    }

    public void setYunHaiData(YunHaiData yunHaiData) {
        this.yunHaiData = yunHaiData;
    }

    /**
     * The values list is kept by reference and may hold any number of readings in the caller's
     * order. x stays 0 until setX is called.
     */
    public static class YunHaiPr {
        /**
         * 每一列数据，即一个时间点的所有值
         */
        private int x;                //时间点的index，即x轴的值
        private ArrayList<Integer> values;    //这个时间点的各个值

        public ArrayList<Integer> getValues() {
            return values;
        }

        public int getX() {
            return x;
        }

        public void setValues(ArrayList<Integer> values) {
            this.values = values;
        }

        public void setX(int x) {
            this.x = x;
        }
    }

    /**
     * A summary built whole by its constructor from the peak value, the time it occurs, the
     * dividing line height and a flag. Setters allow later changes.
     */
    public static class YunHaiData {

        private int pr;
        private String maxPrTime;     //最大值出现的时间
        private int lineHeight;       //分界线的高度
        private boolean hasBL;

        public YunHaiData(int pr, String maxPrTime, int lineHeight, boolean hasBL) {
            this.pr = pr;
            this.maxPrTime = maxPrTime;
            this.lineHeight = lineHeight;
            this.hasBL = hasBL;
        }

        public int getLineHeight() {
            return lineHeight;
        }

        public String getMaxPrTime() {
            return maxPrTime;
        }

        public int getPr() {
            return pr;
        }

        public boolean isHasBL() {
            return hasBL;
        }

        public void setHasBL(boolean hasBL) {
            this.hasBL = hasBL;
        }

        public void setLineHeight(int lineHeight) {
            this.lineHeight = lineHeight;
        }

        public void setMaxPrTime(String maxPrTime) {
            this.maxPrTime = maxPrTime;
        }

        public void setPr(int pr) {
            this.pr = pr;
        }
    }


}
