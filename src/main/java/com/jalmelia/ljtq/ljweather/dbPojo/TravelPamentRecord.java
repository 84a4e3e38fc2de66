package com.jalmelia.ljtq.ljweather.dbPojo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TravelPamentRecord {
    //购买记录
    @Id(autoincrement = true)
    private Long id;
    String title;//景区标题
    long paymentID;//支付ID
    long payTime ;//支付时间
    long createTime;//创建时间
    long socrce  ;//获取途径
    String payType  ;//支付方式
    double payMoney;//支付金额
    long expiresTime;//过期时间
    boolean isSuccess;//是否支付成功
    @Generated(hash = 1655097638)
    public TravelPamentRecord(Long id, String title, long paymentID, long payTime,
            long createTime, long socrce, String payType, double payMoney,
            long expiresTime, boolean isSuccess) {
        this.id = id;
        this.title = title;
        this.paymentID = paymentID;
        this.payTime = payTime;
        this.createTime = createTime;
        this.socrce = socrce;
        this.payType = payType;
        this.payMoney = payMoney;
        this.expiresTime = expiresTime;
        this.isSuccess = isSuccess;
    }
    @Generated(hash = 1201051932)
    public TravelPamentRecord() {
    }
    public long getCreateTime() {
        return this.createTime;
    }
    public long getExpiresTime() {
        return this.expiresTime;
    }
    public Long getId() {
        return this.id;
    }
    public boolean getIsSuccess() {
        return this.isSuccess;
    }
    public double getPayMoney() {
        return this.payMoney;
    }
    public long getPayTime() {
        return this.payTime;
    }
    public String getPayType() {
        return this.payType;
    }
    public long getPaymentID() {
        return this.paymentID;
    }
    public long getSocrce() {
        return this.socrce;
    }
    public String getTitle() {
        return this.title;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }
    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }
    public void setPayType(String payType) {
        this.payType = payType;
    }
    public void setPaymentID(long paymentID) {
        this.paymentID = paymentID;
    }
    public void setSocrce(long socrce) {
        this.socrce = socrce;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
