/*
 * Declares Retrofit endpoints for aurora forecasts, solar wind, the AE index and space weather,
 * each returned as an RxJava Flowable.
 */
package com.jalmelia.ljtq.ljweather.network;

import com.jalmelia.ljtq.ljweather.entity.AuroraGetAeIndexEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetByLocationEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetDayForecastEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetHourForecastEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetSolarWindEntity;
import com.jalmelia.ljtq.ljweather.entity.SpaceWeatherEntity;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Every path here is an absolute URL, so Retrofit uses it as given and ignores the client's base
 * URL. getAuroraGetByLocation sends longitude and latitude as the Lon and Lat query parameters.
 */
public interface IndexApi {
    /**
     * 获取极光逐日预报
     */
    @GET("https://api.weather.example/NewAPI/Aurora/GetDayForecast")
    Flowable<AuroraGetDayForecastEntity> getAuroraGetDayForecast();
    /**
     * 按经纬度获取极光数据
     */
    @GET("https://api.weather.example/NewAPI/Aurora/GetByLocation")
    Flowable<AuroraGetByLocationEntity> getAuroraGetByLocation(@Query("Lon") double Lon,@Query("Lat") double Lat);
    /**
     * 获取太阳风数据
     */
    @GET("https://api.weather.example/NewAPI/Aurora/GetSolarWind")
    Flowable<AuroraGetSolarWindEntity> getAuroraGetSolarWind();
    /**
     * 获取AE指数
     */
    @GET("https://api.weather.example/NewAPI/Aurora/GetAEIndex")
    Flowable<AuroraGetAeIndexEntity> getAuroraGetAeIndex();
    /**
     * 获取极光逐小时预报
     */
    @GET("https://api.weather.example/NewAPI/Aurora/GetHourForecast")
    Flowable<AuroraGetHourForecastEntity> getAuroraGetHourForecast();
    /**
     * 获取空间天气
     */
    @GET("https://api.weather.example/NewAPI/SpaceWeather/GetSpaceWeather")
    Flowable<SpaceWeatherEntity> getSpaceWeather();
}
