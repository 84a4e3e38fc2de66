package com.jalmelia.ljtq.ljweather.dbPojo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class TravelArea {
    //景区范围
    @Id(autoincrement = true)
    private  Long id;
    long AreaID;
    String AreaRange;
    int Version;
    @Generated(hash = 1922488665)
    public TravelArea(Long id, long AreaID, String AreaRange, int Version) {
        this.id = id;
        this.AreaID = AreaID;
        this.AreaRange = AreaRange;
        this.Version = Version;
    }
    @Generated(hash = 702228196)
    public TravelArea() {
    }
    public long getAreaID() {
        return this.AreaID;
    }
    public String getAreaRange() {
        return this.AreaRange;
    }
    public Long getId() {
        return this.id;
    }
    public int getVersion() {
        return this.Version;
    }
    public void setAreaID(long AreaID) {
        this.AreaID = AreaID;
    }
    public void setAreaRange(String AreaRange) {
        this.AreaRange = AreaRange;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setVersion(int Version) {
        this.Version = Version;
    }

}
