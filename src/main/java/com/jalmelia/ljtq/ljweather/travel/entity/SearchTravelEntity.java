/*
 * Holds one search hit for a travel place: name, area, distance as text and as an int, a code, a
 * type, two image fields, a specific name and a map coordinate, all set and read through plain
 * accessors.
 */
package com.jalmelia.ljtq.ljweather.travel.entity;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchTravelEntity {
   /**
    * distance and distanceNum are set separately, and nothing here keeps them in step.
    */
   private String name, area, distance, code;
   private int type,distanceNum;
   /**
    * ImgPic and ImgUrl start as empty strings, so their getters return "" rather than null when
    * nothing was set; the other String fields and latLng start null and the ints start at 0.
    */
   String ImgPic ="";
   public String getImgUrl() {
      return ImgUrl;
   }

   public void setImgUrl(String imgUrl) {
      ImgUrl = imgUrl;
   }

   String ImgUrl = "";

   public String getImgPic() {
      return ImgPic;
   }

   public void setImgPic(String imgPic) {
      ImgPic = imgPic;
   }

   String Specificname;

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getArea() {
      return area;
   }

   public void setArea(String area) {
      this.area = area;
   }

   public String getDistance() {
      return distance;
   }

   public void setDistance(String distance) {
      this.distance = distance;
   }

   public int getDistanceNum() {
      return distanceNum;
   }

   public void setDistanceNum(int distanceNum) {
      this.distanceNum = distanceNum;
   }

   public LatLng getLatLng() {
      return latLng;
   }

   public void setLatLng(LatLng latLng) {
      this.latLng = latLng;
   }

   private LatLng latLng;

   public String getCode() {
      return code;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public String getSpecificname() {
      return Specificname;
   }

   public void setSpecificname(String specificname) {
      Specificname = specificname;
   }

   public int getType() {
      return type;
   }

   public void setType(int type) {
      this.type = type;
   }
}
