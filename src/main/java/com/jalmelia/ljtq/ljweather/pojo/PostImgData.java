/*
 * Groups the strings shown for one city's forecast image: a start value, probabilities for evening
 * and morning glow, sea of clouds, rime and rainbow, quality values for the two glows, and a time
 * string for each of the five. All fourteen fields are strings with no parsing or checking. With
 * no no-argument constructor, every instance comes from the fourteen-argument constructor.
 */
package com.jalmelia.ljtq.ljweather.pojo;

public class PostImgData {

    private String city ;           //城市
    private String startValue ;    //开始时间
    /**
     * Probability and quality values are strings, so any numeric comparison needs the caller to
     * parse them first.
     */
    private String wanxiaPr ;      //晚霞概率
    private String wanxiaQu ;       //晚霞质量
    private String zhaoxiaPr ;      //早霞概率
    private String zhaoxiaQu ;      //早霞质量
    private String yunhaiPr ;      //云海概率
    private String wusongPr ;      //雾凇概率
    private String caihongPr ;      //彩虹概率
    /**
     * The five time fields come last in the constructor, in the same order as the probability
     * fields: wanxia, zhaoxia, yunhai, wusong, caihong.
     */
    private String wx_time ;        //晚霞时间
    private String zx_time ;        //早霞时间
    private String yh_time ;        //云海
    private String gx_time ;        //雾凇
    private String ch_time ;        //彩虹

    /**
     * Fourteen positional String arguments; every type is the same, so the compiler cannot catch
     * two swapped arguments such as wanxiaPr and wanxiaQu.
     */
    public PostImgData(String city, String startValue, String wanxiaPr, String wanxiaQu, String zhaoxiaPr, String zhaoxiaQu, String yunhaiPr, String wusongPr, String caihongPr, String wx_time, String zx_time, String yh_time, String gx_time, String ch_time) {
        this.city = city;
        this.startValue = startValue;
        this.wanxiaPr = wanxiaPr;
        this.wanxiaQu = wanxiaQu;
        this.zhaoxiaPr = zhaoxiaPr;
        this.zhaoxiaQu = zhaoxiaQu;
        this.yunhaiPr = yunhaiPr;
        this.wusongPr = wusongPr;
        this.caihongPr = caihongPr;
        this.wx_time = wx_time;
        this.zx_time = zx_time;
        this.yh_time = yh_time;
        this.gx_time = gx_time;
        this.ch_time = ch_time;
    }

    public String getCaihongPr() {
        return caihongPr;
    }

    public String getCh_time() {
        return ch_time;
    }

    public String getCity() {
        return city;
    }

    public String getGx_time() {
        return gx_time;
    }

    public String getStartValue() {
        return startValue;
    }

    public String getWanxiaPr() {
        return wanxiaPr;
    }

    public String getWanxiaQu() {
        return wanxiaQu;
    }

    public String getWusongPr() {
        return wusongPr;
    }

    public String getWx_time() {
        return wx_time;
    }

    public String getYh_time() {
        return yh_time;
    }

    public String getYunhaiPr() {
        return yunhaiPr;
    }

    public String getZhaoxiaPr() {
        return zhaoxiaPr;
    }

    public String getZhaoxiaQu() {
        return zhaoxiaQu;
    }

    public String getZx_time() {
        return zx_time;
    }

    /**
     * Each setter replaces one field; nothing keeps a probability and its time string in step.
     */
    public void setCaihongPr(String caihongPr) {
        this.caihongPr = caihongPr;
    }

    public void setCh_time(String ch_time) {
        this.ch_time = ch_time;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGx_time(String gx_time) {
        this.gx_time = gx_time;
    }

    public void setStartValue(String startValue) {
        this.startValue = startValue;
    }

    public void setWanxiaPr(String wanxiaPr) {
        this.wanxiaPr = wanxiaPr;
    }

    public void setWanxiaQu(String wanxiaQu) {
        this.wanxiaQu = wanxiaQu;
    }

    public void setWusongPr(String wusongPr) {
        this.wusongPr = wusongPr;
    }

    public void setWx_time(String wx_time) {
        this.wx_time = wx_time;
    }

    public void setYh_time(String yh_time) {
        this.yh_time = yh_time;
    }

    public void setYunhaiPr(String yunhaiPr) {
        this.yunhaiPr = yunhaiPr;
    }

    public void setZhaoxiaPr(String zhaoxiaPr) {
        this.zhaoxiaPr = zhaoxiaPr;
    }

    public void setZhaoxiaQu(String zhaoxiaQu) {
        this.zhaoxiaQu = zhaoxiaQu;
    }

    public void setZx_time(String zx_time) {
        this.zx_time = zx_time;
    }
}
