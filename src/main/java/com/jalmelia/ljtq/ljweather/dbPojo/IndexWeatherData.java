package com.jalmelia.ljtq.ljweather.dbPojo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class
IndexWeatherData {
    @Id(autoincrement = true)
    private  Long id;
    private String cityName;
    private String code;
    private double lat;
    private double lng;
    //首页天气表格
    //指数：
    private String indexDayTime;//逐日天气
    private String indexDaySeven;//七天温度
    private String indexDaySevenHour;//逐小时

    private String indexRelativeImg;//相对湿度图片
    private String indexStartTime;//预计开始时间
    private String indexStart;

    private long WanXiaServiceTime;//晚霞服务器请求时间
    private String WanXiaData;
    private String WanXiaDistance;
    private String WanXiaPrImgPath;
    private String WanXiaQuImgPath;

    private long ZhaoXiaServiceTime;//朝霞服务器请求时间
    private String ZhaoXiaData;
    private String ZhaoXiaDistance;
    private String ZhaoXiaPrImgPath;
    private String ZhaoXiaQuImgPath;

    private long YunHaiServiceTime;//云海服务器请求时间
    private String YunHaiData;
    private String YunHaiPrImgPath;

    private  long WuSongServiceTime;//雾凇服务器请求时间
    private String WuSongData;
    private String WuSongPrImgPath;
    //彩虹
    private long CaiHoneServiceTime;//彩虹服务器请求时间
    private String CaiHongData;
    private String CaiHongPrImgPath;
    //美景
    private  long TabWeatheServiceTime;//美景服务器请求时间
    private String TabWeathePr;
    //潮汐情况
   private long ChaoXiServiceTime;//潮汐服务器请求时间
   private String ChaoXiData;

   private String ChaoXiDataSevenHour;
   //紫外线
    private long nameServiceTime1;//紫外线服务器请求时间
    private String nameData1;//保存紫外线数据
    private String nameDataSevenHour1;//保存未来24小时的紫外线数据
    //空气质量
    private long nameServiceTime2;
    private String nameData2;
    private String nameDataSevenHour2;
   @Generated(hash = 617472365)
   public IndexWeatherData(Long id, String cityName, String code, double lat, double lng,
           String indexDayTime, String indexDaySeven, String indexDaySevenHour, String indexRelativeImg,
           String indexStartTime, String indexStart, long WanXiaServiceTime, String WanXiaData,
           String WanXiaDistance, String WanXiaPrImgPath, String WanXiaQuImgPath, long ZhaoXiaServiceTime,
           String ZhaoXiaData, String ZhaoXiaDistance, String ZhaoXiaPrImgPath, String ZhaoXiaQuImgPath,
           long YunHaiServiceTime, String YunHaiData, String YunHaiPrImgPath, long WuSongServiceTime,
           String WuSongData, String WuSongPrImgPath, long CaiHoneServiceTime, String CaiHongData,
           String CaiHongPrImgPath, long TabWeatheServiceTime, String TabWeathePr, long ChaoXiServiceTime,
           String ChaoXiData, String ChaoXiDataSevenHour, long nameServiceTime1, String nameData1,
           String nameDataSevenHour1, long nameServiceTime2, String nameData2, String nameDataSevenHour2) {
       this.id = id;
       this.cityName = cityName;
       this.code = code;
       this.lat = lat;
       this.lng = lng;
       this.indexDayTime = indexDayTime;
       this.indexDaySeven = indexDaySeven;
       this.indexDaySevenHour = indexDaySevenHour;
       this.indexRelativeImg = indexRelativeImg;
       this.indexStartTime = indexStartTime;
       this.indexStart = indexStart;
       this.WanXiaServiceTime = WanXiaServiceTime;
       this.WanXiaData = WanXiaData;
       this.WanXiaDistance = WanXiaDistance;
       this.WanXiaPrImgPath = WanXiaPrImgPath;
       this.WanXiaQuImgPath = WanXiaQuImgPath;
       this.ZhaoXiaServiceTime = ZhaoXiaServiceTime;
       this.ZhaoXiaData = ZhaoXiaData;
       this.ZhaoXiaDistance = ZhaoXiaDistance;
       this.ZhaoXiaPrImgPath = ZhaoXiaPrImgPath;
       this.ZhaoXiaQuImgPath = ZhaoXiaQuImgPath;
       this.YunHaiServiceTime = YunHaiServiceTime;
       this.YunHaiData = YunHaiData;
       this.YunHaiPrImgPath = YunHaiPrImgPath;
       this.WuSongServiceTime = WuSongServiceTime;
       this.WuSongData = WuSongData;
       this.WuSongPrImgPath = WuSongPrImgPath;
       this.CaiHoneServiceTime = CaiHoneServiceTime;
       this.CaiHongData = CaiHongData;
       this.CaiHongPrImgPath = CaiHongPrImgPath;
       this.TabWeatheServiceTime = TabWeatheServiceTime;
       this.TabWeathePr = TabWeathePr;
       this.ChaoXiServiceTime = ChaoXiServiceTime;
       this.ChaoXiData = ChaoXiData;
       this.ChaoXiDataSevenHour = ChaoXiDataSevenHour;
       this.nameServiceTime1 = nameServiceTime1;
       this.nameData1 = nameData1;
       this.nameDataSevenHour1 = nameDataSevenHour1;
       this.nameServiceTime2 = nameServiceTime2;
       this.nameData2 = nameData2;
       this.nameDataSevenHour2 = nameDataSevenHour2;
   }

    @Generated(hash = 1594770831)
    public IndexWeatherData() {
    }

    public long getCaiHoneServiceTime() {
       return this.CaiHoneServiceTime;
   }

    public String getCaiHongData() {
       return this.CaiHongData;
   }

    public String getCaiHongPrImgPath() {
       return this.CaiHongPrImgPath;
   }

    public String getChaoXiData() {
       return this.ChaoXiData;
   }

    public String getChaoXiDataSevenHour() {
       return this.ChaoXiDataSevenHour;
   }

    public long getChaoXiServiceTime() {
       return this.ChaoXiServiceTime;
   }

    public String getCityName() {
       return this.cityName;
   }

    public String getCode() {
       return this.code;
   }

    public Long getId() {
       return this.id;
   }

    public String getIndexDaySeven() {
       return this.indexDaySeven;
   }

    public String getIndexDaySevenHour() {
       return this.indexDaySevenHour;
   }

    public String getIndexDayTime() {
       return this.indexDayTime;
   }

    public String getIndexRelativeImg() {
       return this.indexRelativeImg;
   }

    public String getIndexStart() {
       return this.indexStart;
   }

    public String getIndexStartTime() {
       return this.indexStartTime;
   }

    public double getLat() {
       return this.lat;
   }

    public double getLng() {
       return this.lng;
   }

    public String getNameData1() {
       return this.nameData1;
   }

    public String getNameData2() {
       return this.nameData2;
   }

    public String getNameDataSevenHour1() {
       return this.nameDataSevenHour1;
   }

    public String getNameDataSevenHour2() {
       return this.nameDataSevenHour2;
   }

    public long getNameServiceTime1() {
       return this.nameServiceTime1;
   }

    public long getNameServiceTime2() {
       return this.nameServiceTime2;
   }

    public String getTabWeathePr() {
       return this.TabWeathePr;
   }

    public long getTabWeatheServiceTime() {
       return this.TabWeatheServiceTime;
   }

    public String getWanXiaData() {
       return this.WanXiaData;
   }

    public String getWanXiaDistance() {
       return this.WanXiaDistance;
   }

    public String getWanXiaPrImgPath() {
       return this.WanXiaPrImgPath;
   }

    public String getWanXiaQuImgPath() {
       return this.WanXiaQuImgPath;
   }

    public long getWanXiaServiceTime() {
       return this.WanXiaServiceTime;
   }

    public String getWuSongData() {
       return this.WuSongData;
   }

    public String getWuSongPrImgPath() {
       return this.WuSongPrImgPath;
   }

    public long getWuSongServiceTime() {
       return this.WuSongServiceTime;
   }

    public String getYunHaiData() {
       return this.YunHaiData;
   }

    public String getYunHaiPrImgPath() {
       return this.YunHaiPrImgPath;
   }

    public long getYunHaiServiceTime() {
       return this.YunHaiServiceTime;
   }

    public String getZhaoXiaData() {
       return this.ZhaoXiaData;
   }

    public String getZhaoXiaDistance() {
       return this.ZhaoXiaDistance;
   }

    public String getZhaoXiaPrImgPath() {
       return this.ZhaoXiaPrImgPath;
   }

    public String getZhaoXiaQuImgPath() {
       return this.ZhaoXiaQuImgPath;
   }

    public long getZhaoXiaServiceTime() {
       return this.ZhaoXiaServiceTime;
   }

    public void setCaiHoneServiceTime(long CaiHoneServiceTime) {
       this.CaiHoneServiceTime = CaiHoneServiceTime;
   }

    public void setCaiHongData(String CaiHongData) {
       this.CaiHongData = CaiHongData;
   }

    public void setCaiHongPrImgPath(String CaiHongPrImgPath) {
       this.CaiHongPrImgPath = CaiHongPrImgPath;
   }

    public void setChaoXiData(String ChaoXiData) {
       this.ChaoXiData = ChaoXiData;
   }

    public void setChaoXiDataSevenHour(String ChaoXiDataSevenHour) {
       this.ChaoXiDataSevenHour = ChaoXiDataSevenHour;
   }

    public void setChaoXiServiceTime(long ChaoXiServiceTime) {
       this.ChaoXiServiceTime = ChaoXiServiceTime;
   }

    public void setCityName(String cityName) {
       this.cityName = cityName;
   }

    public void setCode(String code) {
       this.code = code;
   }

    public void setId(Long id) {
       this.id = id;
   }

    public void setIndexDaySeven(String indexDaySeven) {
       this.indexDaySeven = indexDaySeven;
   }

    public void setIndexDaySevenHour(String indexDaySevenHour) {
       this.indexDaySevenHour = indexDaySevenHour;
   }

    public void setIndexDayTime(String indexDayTime) {
       this.indexDayTime = indexDayTime;
   }

    public void setIndexRelativeImg(String indexRelativeImg) {
       this.indexRelativeImg = indexRelativeImg;
   }

    public void setIndexStart(String indexStart) {
       this.indexStart = indexStart;
   }

    public void setIndexStartTime(String indexStartTime) {
       this.indexStartTime = indexStartTime;
   }

    public void setLat(double lat) {
       this.lat = lat;
   }

    public void setLng(double lng) {
       this.lng = lng;
   }

    public void setNameData1(String nameData1) {
       this.nameData1 = nameData1;
   }

    public void setNameData2(String nameData2) {
       this.nameData2 = nameData2;
   }

    public void setNameDataSevenHour1(String nameDataSevenHour1) {
       this.nameDataSevenHour1 = nameDataSevenHour1;
   }

    public void setNameDataSevenHour2(String nameDataSevenHour2) {
       this.nameDataSevenHour2 = nameDataSevenHour2;
   }

    public void setNameServiceTime1(long nameServiceTime1) {
       this.nameServiceTime1 = nameServiceTime1;
   }

    public void setNameServiceTime2(long nameServiceTime2) {
       this.nameServiceTime2 = nameServiceTime2;
   }

    public void setTabWeathePr(String TabWeathePr) {
       this.TabWeathePr = TabWeathePr;
   }

    public void setTabWeatheServiceTime(long TabWeatheServiceTime) {
       this.TabWeatheServiceTime = TabWeatheServiceTime;
   }

    public void setWanXiaData(String WanXiaData) {
       this.WanXiaData = WanXiaData;
   }

    public void setWanXiaDistance(String WanXiaDistance) {
       this.WanXiaDistance = WanXiaDistance;
   }

    public void setWanXiaPrImgPath(String WanXiaPrImgPath) {
       this.WanXiaPrImgPath = WanXiaPrImgPath;
   }

    public void setWanXiaQuImgPath(String WanXiaQuImgPath) {
       this.WanXiaQuImgPath = WanXiaQuImgPath;
   }

    public void setWanXiaServiceTime(long WanXiaServiceTime) {
       this.WanXiaServiceTime = WanXiaServiceTime;
   }

    public void setWuSongData(String WuSongData) {
       this.WuSongData = WuSongData;
   }

    public void setWuSongPrImgPath(String WuSongPrImgPath) {
       this.WuSongPrImgPath = WuSongPrImgPath;
   }

    public void setWuSongServiceTime(long WuSongServiceTime) {
       this.WuSongServiceTime = WuSongServiceTime;
   }

    public void setYunHaiData(String YunHaiData) {
       this.YunHaiData = YunHaiData;
   }

    public void setYunHaiPrImgPath(String YunHaiPrImgPath) {
       this.YunHaiPrImgPath = YunHaiPrImgPath;
   }

    public void setYunHaiServiceTime(long YunHaiServiceTime) {
       this.YunHaiServiceTime = YunHaiServiceTime;
   }

    public void setZhaoXiaData(String ZhaoXiaData) {
       this.ZhaoXiaData = ZhaoXiaData;
   }

    public void setZhaoXiaDistance(String ZhaoXiaDistance) {
       this.ZhaoXiaDistance = ZhaoXiaDistance;
   }

    public void setZhaoXiaPrImgPath(String ZhaoXiaPrImgPath) {
       this.ZhaoXiaPrImgPath = ZhaoXiaPrImgPath;
   }

    public void setZhaoXiaQuImgPath(String ZhaoXiaQuImgPath) {
       this.ZhaoXiaQuImgPath = ZhaoXiaQuImgPath;
   }

    public void setZhaoXiaServiceTime(long ZhaoXiaServiceTime) {
       this.ZhaoXiaServiceTime = ZhaoXiaServiceTime;
   }
}
