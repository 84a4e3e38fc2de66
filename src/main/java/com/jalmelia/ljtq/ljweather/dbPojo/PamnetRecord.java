/*
 * Holds one purchase record row for greenDAO: title, payment id, pay and creation times, pay
 * method, amount and a success flag.
 */
package com.jalmelia.ljtq.ljweather.dbPojo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PamnetRecord {
    //购买记录
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private long paymentID;//支付ID
    private long payTime;//支付时间
    private long createTime;//创建时间
    private String payType;//支付方式
    private double payMoney;//支付金额
    /**
     * isSuccess is reached through two accessor pairs below, getIsSuccess/setIsSuccess and
     * isSuccess/setSuccess; both read and write this one field, so either pair may be used.
     */
    private boolean isSuccess;//是否支付成功
    /**
     * The payment id and both times are primitive longs, so a missing value must be passed as 0;
     * only id may be null.
     */
    public PamnetRecord(Long id, String title, long paymentID, long payTime, long createTime, String payType, double payMoney, boolean isSuccess) {
        this.id = id;
        this.title = title;
        this.paymentID = paymentID;
        this.payTime = payTime;
        this.createTime = createTime;
        this.payType = payType;
        this.payMoney = payMoney;
        this.isSuccess = isSuccess;
    }
    public PamnetRecord() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public long getPaymentID() {
        return this.paymentID;
    }
    public void setPaymentID(long paymentID) {
        this.paymentID = paymentID;
    }
    public long getPayTime() {
        return this.payTime;
    }
    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }
    public long getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public String getPayType() {
        return this.payType;
    }
    public void setPayType(String payType) {
        this.payType = payType;
    }
    public double getPayMoney() {
        return this.payMoney;
    }
    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }
    public boolean getIsSuccess() {
        return this.isSuccess;
    }
    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
    /**
     * Same field as getIsSuccess, in the usual is-prefix form for a boolean property.
     */
    public boolean isSuccess() {
        return this.isSuccess;
    }
    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
