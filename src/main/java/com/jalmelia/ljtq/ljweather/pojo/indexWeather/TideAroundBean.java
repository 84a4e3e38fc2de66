/*
 * Bundles one city's tide data for a chart and a detail view: a list of chart Entry points for the
 * tide curve, a separate list of highest and lowest points, four time, height and icon readings,
 * and an int flag, isValue. The eight-argument constructor fills every field at once. Its argument
 * order puts tideDatas first and points last. Setters allow any part to be replaced afterwards,
 * and both lists are kept by reference rather than copied.
 */
package com.jalmelia.ljtq.ljweather.pojo.indexWeather;

import com.github.mikephil.chart_3_0_1v.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class TideAroundBean {

    private String cityName;   //所在的城市
    private int isValue;
    private TideHeightTime mHeightPoint1, mHeightPoint2, mHeightPoint3, mHeightPoint4;   //详细数据界面信息
    private List<Entry> tideDatas;   //潮汐图用的潮汐数据

    /**
     * Lists are stored as given, so a null tideDatas or points makes the matching getter return
     * null.
     */
    public TideAroundBean(List<Entry> tideDatas, String cityName, int isValue, TideHeightTime mHeightPoint1, TideHeightTime mHeightPoint2, TideHeightTime mHeightPoint3, TideHeightTime mHeightPoint4, List<Entry> points) {
        this.tideDatas = new ArrayList<>();
        this.tideDatas = tideDatas;
        this.cityName = cityName;
        this.isValue = isValue;
        this.mHeightPoint1 = mHeightPoint1;
        this.mHeightPoint2 = mHeightPoint2;
        this.mHeightPoint3 = mHeightPoint3;
        this.mHeightPoint4 = mHeightPoint4;
        this.points = points;
    }

    /**
     * One reading for the detail view. Time and height are display text and the icon is an int, so
     * no numeric work is done on the height here.
     */
    public static class TideHeightTime{
        private String time,height;    //时间和高度
        private int icon;    //高低的icon

        public TideHeightTime(String time, String height, int icon) {
            this.time = time;
            this.height = height;
            this.icon = icon;
        }

        public String getHeight() {
            return height;
        }

        public int getIcon() {
            return icon;
        }

        public String getTime() {
            return time;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }


    /**
     * Declared after the nested class but set by the constructor's last argument; Java allows
     * fields anywhere in the class body.
     */
    private List<Entry> points;   //最高与最低点

    public String getCityName() {
        return cityName;
    }

    public int getIsValue() {
        return isValue;
    }

    public List<Entry> getPoints() {
        return points;
    }

    public List<Entry> getTideDatas() {
        return tideDatas;
    }

    public TideHeightTime getmHeightPoint1() {
        return mHeightPoint1;
    }

    public TideHeightTime getmHeightPoint2() {
        return mHeightPoint2;
    }

    public TideHeightTime getmHeightPoint3() {
        return mHeightPoint3;
    }

    public TideHeightTime getmHeightPoint4() {
        return mHeightPoint4;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setIsValue(int isValue) {
        this.isValue = isValue;
    }

    public void setPoints(List<Entry> points) {
        this.points = points;
    }

    public void setTideDatas(List<Entry> tideDatas) {
        this.tideDatas = tideDatas;
    }

    public void setmHeightPoint1(TideHeightTime mHeightPoint1) {
        this.mHeightPoint1 = mHeightPoint1;
    }

    public void setmHeightPoint2(TideHeightTime mHeightPoint2) {
        this.mHeightPoint2 = mHeightPoint2;
    }

    public void setmHeightPoint3(TideHeightTime mHeightPoint3) {
        this.mHeightPoint3 = mHeightPoint3;
    }

    public void setmHeightPoint4(TideHeightTime mHeightPoint4) {
        this.mHeightPoint4 = mHeightPoint4;
    }
}
