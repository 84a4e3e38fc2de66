/*
 * Declares the Retrofit service contract for the app's remote calls: each method maps one HTTP
 * endpoint to an RxJava Observable that emits the parsed response entity. Most methods name
 * absolute URLs, which override the Retrofit base URL, while the few with relative paths resolve
 * against whatever base URL the Retrofit instance was built with. Many calls carry a fixed "lj"
 * marker header through @Headers, and authenticated calls take a Token header per call. Nothing is
 * sent until a returned Observable is subscribed, and each subscription issues its own request.
 */
package com.jalmelia.ljtq.ljweather.http;

import com.jalmelia.ljtq.ljweather.entity.ADRecordEntity;
import com.jalmelia.ljtq.ljweather.entity.CaiHongDataEntity;
import com.jalmelia.ljtq.ljweather.entity.CaiYun15WeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.CaiYunDayWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.CaiYunWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.CameraFirstListEntity;
import com.jalmelia.ljtq.ljweather.entity.DeviceEntity;
import com.jalmelia.ljtq.ljweather.entity.GetMapCityListEntity;
import com.jalmelia.ljtq.ljweather.entity.GetMapProvinceListEntity;
import com.jalmelia.ljtq.ljweather.entity.HumidityImgEntity;
import com.jalmelia.ljtq.ljweather.entity.IsDeployEntity;
import com.jalmelia.ljtq.ljweather.entity.ModularEntity;
import com.jalmelia.ljtq.ljweather.entity.PortDataEntity;
import com.jalmelia.ljtq.ljweather.entity.PrivateUsersEntity;
import com.jalmelia.ljtq.ljweather.entity.ScoreReadEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatCommentEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatDetailEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatToMenuEntity;
import com.jalmelia.ljtq.ljweather.entity.SharngLinkEntity;
import com.jalmelia.ljtq.ljweather.entity.StartValueEntity;
import com.jalmelia.ljtq.ljweather.entity.UpdateStarEntity;
import com.jalmelia.ljtq.ljweather.entity.WaPianDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.WanXiaData3Entity;
import com.jalmelia.ljtq.ljweather.entity.WantGoEntity;
import com.jalmelia.ljtq.ljweather.entity.WeatherXjIndexHourEntity;
import com.jalmelia.ljtq.ljweather.entity.WuSongDataEntity;
import com.jalmelia.ljtq.ljweather.entity.XjAqiEntity;
import com.jalmelia.ljtq.ljweather.entity.XjDayWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.XjWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.YunHaiDataEntity;
import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3DistanceEntity;
import com.jalmelia.ljtq.ljweather.entity.ZhaoXiaData3Entity;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetPublicUsers;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LJApi {
    String LJ_MAIN = "lj:main";
    String LJ_MAIN_BASE = "lj:main_base";
    String LJ_XJ_URL = "lj:xj_url";

    /**
     * Form-encoded POST whose five arguments become the PlatformID, ADID, EquipmentCode, UserID
     * and Action body fields. Retrofit leaves out a field whose value is null, so a null
     * equipmentCode or userId is dropped rather than sent empty, while the int fields are always
     * present.
     */
    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("https://authapi.service.example/AD/AddADRecord")
    Observable<ADRecordEntity> addADRecord(@Field("PlatformID") int platformId, @Field("ADID") int adId, @Field("EquipmentCode") String equipmentCode, @Field("UserID") String userId, @Field("Action") int action);

    /**
     * seatId is a boxed Long, so a null id omits the SeatID field entirely; the token travels as a
     * header, not as a form field.
     */
    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("https://authapi.service.example/Seat/GetSeatDetail")
    Observable<SeatDetailEntity> GetSeatDetail(@Header("Token") String token, @Field("SeatID") Long seatId);

    /**
     * Every query value is a String, so callers format coordinates and flags themselves; note lon
     * comes before lat here, while getStartValue takes lat first.
     */
    @GET("https://ljw.service.example//Relative/GetByLocationLong")
    Observable<HumidityImgEntity> getHumidityImgData(@Query("lon") String lon, @Query("lat") String lat, @Query("isY") String isY, @Query("vf") String vf, @Query("days") String days);

    @GET("https://ljw.service.example//StarIndex/GetByLocation")
    Observable<StartValueEntity> getStartValue(@Query("lat") String lat, @Query("lon") String lon, @Query("vf") String vf);

    /**
     * This lookup, getWuSongData and getCaiHongData share the same lon, lat, difference and vf
     * query shape on different paths, so one way of building arguments fits all three.
     */
    @GET("https://ljw.service.example/SeaOfClouds/GetPRByLocationToArea")
    Observable<YunHaiDataEntity> getYunHaiData(@Query("lon") String lon, @Query("lat") String lat, @Query("difference") String difference, @Query("vf") String vf);

    @GET("https://ljw.service.example/Picture/GetLocation")
    Observable<WaPianDataEntity> getWaPianData(@Query("lon") String lon, @Query("lat") String lat, @Query("width") String width, @Query("height") String height, @Query("zoom") String zoom);

    @GET("https://ljw.service.example/rime/GetByLocationToArea")
    Observable<WuSongDataEntity> getWuSongData(@Query("lon") String lon, @Query("lat") String lat, @Query("difference") String difference, @Query("vf") String vf);

    @GET("https://ljw.service.example/Rainbstsm/GetByLocationToArea")
    Observable<CaiHongDataEntity> getCaiHongData(@Query("lon") String lon, @Query("lat") String lat, @Query("difference") String difference, @Query("vf") String vf);

    /**
     * The extremum calls take only a point; their GetNearest counterparts add pr and distance to
     * search around that point.
     */
    @GET("https://ljw.service.example/SunsetGlow/GetExtremumByLocation")
    Observable<WanXiaData3Entity> getWanXiaData3(@Query("lon") String lon, @Query("lat") String lat, @Query("vf") String vf);

    @GET("https://ljw.service.example/SunsetGlow/GetNearest")
    Observable<WanXiaData3DistanceEntity> getWanXiaData3Distance(@Query("lon") String lon, @Query("lat") String lat, @Query("pr") String pr, @Query("distance") String distance, @Query("vf") String vf);

    @GET("https://ljw.service.example/MorningGlow/GetExtremumByLocation")
    Observable<ZhaoXiaData3Entity> getZhaoXiaData3(@Query("lon") String lon, @Query("lat") String lat, @Query("vf") String vf);

    @GET("https://ljw.service.example/MorningGlow/GetNearest")
    Observable<ZhaoXiaData3DistanceEntity> getZhaoXiaData3Distance(@Query("lon") String lon, @Query("lat") String lat, @Query("pr") String pr, @Query("distance") String distance, @Query("vf") String vf);

    /**
     * key and lonlat fill adjacent path placeholders with nothing between them, so any separator
     * between the key and the coordinates must be part of one of the arguments. Path values cannot
     * be null; Retrofit throws when building the request.
     */
    @GET("https://api.caiyunapp.com/v2.5/{key}{lonlat}/daily.json")
    Observable<CaiYunDayWeatherEntity> getCaiYunDayWeatherData(@Path("key") String key, @Path("lonlat") String lonLat, @Query("dailysteps") String dailySteps, @Query("begin") String begin);

    @GET("https://api.caiyunapp.com/v2.5/{key}{lonlat}/realtime.json")
    Observable<CaiYunWeatherEntity> getCaiYunWeatherData(@Path("key") String key, @Path("lonlat") String lonLat);

    /**
     * Unlike the daily and realtime calls, this path has no .json suffix; a null hourlySteps or
     * begin leaves that query parameter out.
     */
    @GET("https://api.caiyunapp.com/v2.5/{key}{lonlat}/hourly")
    Observable<CaiYun15WeatherEntity> getCaiYunHoursWeatherData(@Path("key") String key, @Path("lonlat") String lonLat, @Query("hourlysteps") String hourlySteps, @Query("begin") String begin);

    /**
     * These XJWeatherData calls pass the key as a query parameter, unlike the CaiYun calls, which
     * put it in the path.
     */
    @GET("https://authapi.service.example/XJWeatherData/DayWeather")
    Observable<XjDayWeatherEntity> getXjDayWeatherData(@Query("lonlat") String lonLat, @Query("days") String days, @Query("key") String key);

    @GET("https://authapi.service.example/XJWeatherData/RealtimeWeather")
    Observable<XjWeatherEntity> getXjWeatherData(@Query("lonlat") String lonLat, @Query("key") String key);

    @GET("https://authapi.service.example/XJWeatherData/RealtimeAir")
    Observable<XjAqiEntity> getXjAqiData(@Query("lonlat") String lonLat, @Query("key") String key);

    /**
     * Relative path, so the host comes from the Retrofit base URL; start and end bound the hours
     * requested, each sent as its own query parameter.
     */
    @GET("XJWeatherData/HourWeather")
    @Headers({"lj:main"})
    Observable<WeatherXjIndexHourEntity> weatherXjIndexHourUrl(@Query("lonlat") String lonLat, @Query("hours") String hours, @Query("start") String start, @Query("end") String end, @Query("key") String key);

    /**
     * userId fills the path segment and must not be null; a null token omits the Token header
     * instead of failing.
     */
    @GET("User/GetPublicUsers/{userId}")
    @Headers({"lj:main"})
    Observable<RespGetPublicUsers> getPublicUsers(@Header("Token") String token, @Path("userId") String userId);

    @GET("User/GetPrivateUsers")
    @Headers({"lj:main"})
    Observable<PrivateUsersEntity> getPrivateUsers(@Header("Token") String token);

    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("https://authapi.service.example/Seat/GetNewMapCityList")
    Observable<GetMapCityListEntity> getMapCityList(@Header("Token") String token, @Field("Group") String group, @Field("GroupValue") String groupValue);

    /**
     * Unlike the neighbouring Seat calls this one carries no "lj" header. The four doubles
     * describe a bounding box; pageSize and source are boxed, so null drops those fields, while
     * all is a primitive int and is always sent.
     */
    @FormUrlEncoded
    @POST("https://authapi.service.example/Seat/GetMapFirstList")
    Observable<CameraFirstListEntity> getMapFirstList(@Header("Token") String token, @Field("MinLon") double minLon, @Field("MinLat") double minLat, @Field("MaxLon") double maxLon, @Field("MaxLat") double maxLat, @Field("PageSize") Integer pageSize, @Field("Socrce") Long source, @Field("Level") String level, @Field("ALL") int all, @Field("Group") String group, @Field("GroupValue") String groupValue);

    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("https://authapi.service.example/Seat/GetMapProvinceList")
    Observable<GetMapProvinceListEntity> getMapProvinceList(@Field("Group") String group, @Field("GroupValue") String groupValue);

    /**
     * id is a primitive long and always sent, so there is no way to omit it; pageSize limits how
     * many comments come back in the first page.
     */
    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("https://authapi.service.example/SeatComment/GetFirst")
    Observable<SeatCommentEntity> seatComment(@Header("Token") String token, @Field("id") long id, @Field("PageSize") int pageSize);

    /**
     * Relative path; each of the five flags becomes a separately named form field, and any null
     * flag is left out of the body.
     */
    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("Message/GetModular")
    Observable<ModularEntity> getRedMsg(@Header("Token") String token, @Field("Follow") String follow, @Field("Support") String support, @Field("Comment") String comment, @Field("Notice") String notice, @Field("Forecast") String forecast);

    /**
     * Takes no parameters and sends no extra headers: a plain GET of the absolute URL.
     */
    @GET("https://authapi.service.example/Tags/GetTagsToMenu")
    Observable<SeatToMenuEntity> getTagsToMenu();

    /**
     * pageIndex together with pageSize pages through results around lon and lat; every field here
     * is primitive, so all six are always present in the body.
     */
    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("https://authapi.service.example/Seat/GetSeatMoreList")
    Observable<SeatMorelistEntity> getSeatMorelist(@Header("Token") String token, @Field("PageSize") int pageSize, @Field("Socrce") int source, @Field("Lon") double lon, @Field("Lat") double lat, @Field("PageIndex") int pageIndex);

    /**
     * Relative path resolved against the base URL; sends the device string as the Device field
     * alongside the Token header.
     */
    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("Login/Device")
    Observable<DeviceEntity> getDeviceToken(@Header("Token") String token, @Field("Device") String device);

    /**
     * id is a String here, while the other seat calls take it as a long, so callers convert before
     * calling.
     */
    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("https://authapi.service.example/SeatScore/Read")
    Observable<ScoreReadEntity> getScoreRead(@Header("Token") String token, @Field("id") String id);

    /**
     * setHaveTo and setWantGo share parameters and response type and differ only in path; state is
     * sent as the raw int value given.
     */
    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("https://authapi.service.example/SeatStatistics/SetHaveTo")
    Observable<WantGoEntity> setHaveTo(@Header("Token") String token, @Field("id") long id, @Field("State") int state);

    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("https://authapi.service.example/SeatStatistics/SetWantGo")
    Observable<WantGoEntity> setWantGo(@Header("Token") String token, @Field("id") long id, @Field("State") int state);

    /**
     * getNewStar and getDailyActivityList both send a single Version field and both parse their
     * responses into UpdateStarEntity.
     */
    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("https://authapi.service.example/Ephemeris/GetEphemeris")
    Observable<UpdateStarEntity> getNewStar(@Field("Version") int version);

    @FormUrlEncoded
    @Headers({"lj:main"})
    @POST("https://authapi.service.example/NoticeActivities/GetList")
    Observable<UpdateStarEntity> getDailyActivityList(@Field("Version") int version);

    /**
     * The only method marked with "lj:main_base", so its "lj" header carries a different value
     * from the "main" calls; id is a primitive and always sent.
     */
    @GET("https://ljw.service.example/Updates/Deploy/IsDeploy")
    @Headers({"lj:main_base"})
    Observable<IsDeployEntity> initServiceUpDataDialog(@Query("id") int id);

    /**
     * Carries no marker header; portId, days and key are all sent as query strings, and a null one
     * is left out.
     */
    @GET("https://authapi.service.example/XJWeatherData/TideData")
    Observable<PortDataEntity> getPortData(@Query("portid") String portId, @Query("days") String days, @Query("key") String key);

    /**
     * Relative path whose only input is the Token header; no body or query parameters are sent.
     */
    @GET("UserSharing/GetSharngLink")
    @Headers({"lj:main"})
    Observable<SharngLinkEntity> getEwmURL(@Header("Token") String token);
}
