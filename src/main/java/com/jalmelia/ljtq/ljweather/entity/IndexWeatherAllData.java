/*
 * Keeps a single, lazily created instance whose fields each cache one weather-related entity.
 * Values go in through the setters and come back through the matching getters, so every piece of
 * code that calls getInstance shares the same data. A getter returns null until its setter has
 * run. Only the creation of the instance is guarded by a lock, and the getters and setters are
 * plain, unsynchronized field reads and writes.
 */
package com.jalmelia.ljtq.ljweather.entity;

/**
 * 首页所有的天气单例
 */

public class IndexWeatherAllData {
    /**
     * volatile stops another thread from seeing a non-null reference to an object that is not yet
     * fully constructed. The unlocked first check in getInstance relies on that.
     */
    private static volatile IndexWeatherAllData mInstance;
    /**
     * Private, so getInstance is the only way to get an instance from outside the class.
     */
    private IndexWeatherAllData(){}
    /**
     * Double-checked locking: once the instance exists, callers get it without taking the lock.
     */
    public static IndexWeatherAllData getInstance(){
        if(mInstance==null)
        {
            // Two threads can both see null at the first check. The lock lets one of them create
            // the instance, and the second check inside makes the other reuse it, so at most one
            // instance is ever built.
            synchronized (IndexWeatherAllData.class){
                if(mInstance==null){
                    mInstance=new IndexWeatherAllData();
                }
            }
        }
        // Never null once this line is reached.
        return mInstance;
    }

    /**
     * Each field starts as null and changes only through its own setter, which replaces the
     * reference (passing null clears it). Otherwise it keeps the last value set for as long as the
     * singleton lives.
     */
    XjAqiEntity xjAqiEntity;
    XjWeatherEntity xjWeatherEntity;
    XjDayWeatherEntity xjDayWeatherEntity;
    HumidityImgEntity humidityImgEntity;
    WeatherXjIndexHourEntity weatherXjIndexHourEntity;
    TimeGlobalEntity timeGlobalEntity;
    //彩云天气
    CaiYunWeatherEntity caiYunWeatherEntity;
    CaiYun15WeatherEntity caiYun15WeatherEntity;
    CaiYunDayWeatherEntity caiYunDayWeatherEntity;


    CaiHongDataEntity caiHongDataEntity;
    YunHaiDataEntity yunHaiDataEntity;
    WanXiaData3Entity wanXiaData3Entity;
    ZhaoXiaData3Entity zhaoXiaData3Entity;
    WuSongDataEntity wuSongDataEntity;

    /**
     * All five fields share the type WaPianDataEntity, so only the setter name decides which slot
     * a value lands in. Passing the yunHai data to setZhaoXiaWaPianDataEntity compiles and
     * silently crosses the two.
     */
    WaPianDataEntity yunHaiWaPianDataEntity;
    WaPianDataEntity zhaoXiaWaPianDataEntity;
    WaPianDataEntity caiHongWaPianDataEntity;
    WaPianDataEntity wanXiaWaPianDataEntity;
    WaPianDataEntity wuSongWaPianDataEntity;


    /**
     * These are separate from wanXiaData3Entity and zhaoXiaData3Entity, each with its own getter
     * and setter, so setting one never updates its counterpart.
     */
    WanXiaData3DistanceEntity wanXiaData3DistanceEntity;
    ZhaoXiaData3DistanceEntity zhaoXiaData3DistanceEntity;

    /**
     * Getters return the stored reference itself, so any change made through the returned object
     * is seen by every other reader of the singleton.
     */
    public CaiHongDataEntity getCaiHongDataEntity() {
        return caiHongDataEntity;
    }

    public WaPianDataEntity getCaiHongWaPianDataEntity() {
        return caiHongWaPianDataEntity;
    }

    public CaiYun15WeatherEntity getCaiYun15WeatherEntity() {
        return caiYun15WeatherEntity;
    }

    public CaiYunDayWeatherEntity getCaiYunDayWeatherEntity() {
        return caiYunDayWeatherEntity;
    }

    public CaiYunWeatherEntity getCaiYunWeatherEntity() {
        return caiYunWeatherEntity;
    }

    public HumidityImgEntity getHumidityImgEntity() {
        return humidityImgEntity;
    }

    public TimeGlobalEntity getTimeGlobalEntity() {
        return timeGlobalEntity;
    }

    public WanXiaData3DistanceEntity getWanXiaData3DistanceEntity() {
        return wanXiaData3DistanceEntity;
    }

    public WanXiaData3Entity getWanXiaData3Entity() {
        return wanXiaData3Entity;
    }

    public WaPianDataEntity getWanXiaWaPianDataEntity() {
        return wanXiaWaPianDataEntity;
    }

    public WeatherXjIndexHourEntity getWeatherXjIndexHourEntity() {
        return weatherXjIndexHourEntity;
    }

    public WuSongDataEntity getWuSongDataEntity() {
        return wuSongDataEntity;
    }

    public WaPianDataEntity getWuSongWaPianDataEntity() {
        return wuSongWaPianDataEntity;
    }


    public XjAqiEntity getXjAqiEntity() {
        return xjAqiEntity;
    }

    public XjDayWeatherEntity getXjDayWeatherEntity() {
        return xjDayWeatherEntity;
    }

    public XjWeatherEntity getXjWeatherEntity() {
        return xjWeatherEntity;
    }

    public YunHaiDataEntity getYunHaiDataEntity() {
        return yunHaiDataEntity;
    }

    public WaPianDataEntity getYunHaiWaPianDataEntity() {
        return yunHaiWaPianDataEntity;
    }

    public ZhaoXiaData3DistanceEntity getZhaoXiaData3DistanceEntity() {
        return zhaoXiaData3DistanceEntity;
    }

    public ZhaoXiaData3Entity getZhaoXiaData3Entity() {
        return zhaoXiaData3Entity;
    }

    public WaPianDataEntity getZhaoXiaWaPianDataEntity() {
        return zhaoXiaWaPianDataEntity;
    }

    /**
     * Setters store the reference without copying it and without notifying anyone. Readers see the
     * new value only when they call the getter again.
     */
    public void setCaiHongDataEntity(CaiHongDataEntity caiHongDataEntity) {
        this.caiHongDataEntity = caiHongDataEntity;
    }

    public void setCaiHongWaPianDataEntity(WaPianDataEntity caiHongWaPianDataEntity) {
        this.caiHongWaPianDataEntity = caiHongWaPianDataEntity;
    }

    public void setCaiYun15WeatherEntity(CaiYun15WeatherEntity caiYun15WeatherEntity) {
        this.caiYun15WeatherEntity = caiYun15WeatherEntity;
    }

    public void setCaiYunDayWeatherEntity(CaiYunDayWeatherEntity caiYunDayWeatherEntity) {
        this.caiYunDayWeatherEntity = caiYunDayWeatherEntity;
    }

    public void setCaiYunWeatherEntity(CaiYunWeatherEntity caiYunWeatherEntity) {
        this.caiYunWeatherEntity = caiYunWeatherEntity;
    }

    public void setHumidityImgEntity(HumidityImgEntity humidityImgEntity) {
        this.humidityImgEntity = humidityImgEntity;
    }

    public void setTimeGlobalEntity(TimeGlobalEntity timeGlobalEntity) {
        this.timeGlobalEntity = timeGlobalEntity;
    }

    public void setWanXiaData3DistanceEntity(WanXiaData3DistanceEntity wanXiaData3DistanceEntity) {
        this.wanXiaData3DistanceEntity = wanXiaData3DistanceEntity;
    }

    public void setWanXiaData3Entity(WanXiaData3Entity wanXiaData3Entity) {
        this.wanXiaData3Entity = wanXiaData3Entity;
    }

    public void setWanXiaWaPianDataEntity(WaPianDataEntity wanXiaWaPianDataEntity) {
        this.wanXiaWaPianDataEntity = wanXiaWaPianDataEntity;
    }

    public void setWeatherXjIndexHourEntity(WeatherXjIndexHourEntity weatherXjIndexHourEntity) {
        this.weatherXjIndexHourEntity = weatherXjIndexHourEntity;
    }

    public void setWuSongDataEntity(WuSongDataEntity wuSongDataEntity) {
        this.wuSongDataEntity = wuSongDataEntity;
    }

    public void setWuSongWaPianDataEntity(WaPianDataEntity wuSongWaPianDataEntity) {
        this.wuSongWaPianDataEntity = wuSongWaPianDataEntity;
    }

    public void setXjAqiEntity(XjAqiEntity xjAqiEntity) {
        this.xjAqiEntity = xjAqiEntity;
    }

    public void setXjDayWeatherEntity(XjDayWeatherEntity xjDayWeatherEntity) {
        this.xjDayWeatherEntity = xjDayWeatherEntity;
    }

    public void setXjWeatherEntity(XjWeatherEntity xjWeatherEntity) {
        this.xjWeatherEntity = xjWeatherEntity;
    }

    public void setYunHaiDataEntity(YunHaiDataEntity yunHaiDataEntity) {
        this.yunHaiDataEntity = yunHaiDataEntity;
    }

    public void setYunHaiWaPianDataEntity(WaPianDataEntity yunHaiWaPianDataEntity) {
        this.yunHaiWaPianDataEntity = yunHaiWaPianDataEntity;
    }

    /**
     * Stored separately from setZhaoXiaData3Entity, so a caller that needs both values must set
     * both.
     */
    public void setZhaoXiaData3DistanceEntity(ZhaoXiaData3DistanceEntity zhaoXiaData3DistanceEntity) {
        this.zhaoXiaData3DistanceEntity = zhaoXiaData3DistanceEntity;
    }

    public void setZhaoXiaData3Entity(ZhaoXiaData3Entity zhaoXiaData3Entity) {
        this.zhaoXiaData3Entity = zhaoXiaData3Entity;
    }

    public void setZhaoXiaWaPianDataEntity(WaPianDataEntity zhaoXiaWaPianDataEntity) {
        this.zhaoXiaWaPianDataEntity = zhaoXiaWaPianDataEntity;
    }

}
