/*
 * Holds one city row for the greenDAO city table: name, coordinates, codes, two integer categories
 * and distance data relative to a located point. The distance text and the squared distance sit
 * side by side, so ordering can use distance2 while display uses distance.
 */
package com.jalmelia.ljtq.ljweather.dbPojo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class City {
    //城市
    @Id(autoincrement = true)
    private Long id;
    private String name;
    /**
     * lat and lng are primitives, so a City built with the empty constructor holds 0,0 until set;
     * greenDAO also stores primitive fields as non-null columns.
     */
    private double lat;
    private double lng;
    private String code;
    private int type;//3为潮汐城市
    private int tide;//景区类型(sceneryType)
    private String areaCode;
    private String distance;
    /**
     * A squared distance keeps the same ordering as the true distance without taking a square
     * root: offsets of 3 and 4 give 25, which ranks below 50 from offsets of 5 and 5.
     */
    private double distance2;//与定位点距离的平方
    public City(Long id, String name, double lat, double lng, String code, int type, int tide, String areaCode, String distance, double distance2) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lng = lng;
        this.code = code;
        this.type = type;
        this.tide = tide;
        this.areaCode = areaCode;
        this.distance = distance;
        this.distance2 = distance2;
    }
    public City() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public double getLat() {
        return this.lat;
    }
    public void setLat(double lat) {
        this.lat = lat;
    }
    public double getLng() {
        return this.lng;
    }
    public void setLng(double lng) {
        this.lng = lng;
    }
    public String getCode() {
        return this.code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getTide() {
        return this.tide;
    }
    public void setTide(int tide) {
        this.tide = tide;
    }
    public String getAreaCode() {
        return this.areaCode;
    }
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
    public String getDistance() {
        return this.distance;
    }
    public void setDistance(String distance) {
        this.distance = distance;
    }
    public double getDistance2() {
        return this.distance2;
    }
    public void setDistance2(double distance2) {
        this.distance2 = distance2;
    }
}
