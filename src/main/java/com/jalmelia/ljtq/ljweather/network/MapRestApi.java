/*
 * Declares Retrofit endpoints for reverse geocoding a map point and for keyword place search, each
 * returned as a Flowable.
 */
package com.jalmelia.ljtq.ljweather.network;

import com.jalmelia.ljtq.ljweather.network.entity.RespMapInfo;
import com.jalmelia.ljtq.ljweather.network.entity.RespMapSearchInfo;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The paths are relative and resolve against the base URL of whichever Retrofit instance creates
 * this interface. All values are passed as strings, and Retrofit omits any query parameter whose
 * value is null.
 */
public interface MapRestApi {
    /**
     * 地图中心点信息
     * */
    @GET("v3/geocode/regeo")
    Flowable<RespMapInfo> getMapInfo(@Query("location") String location,
                                     @Query("key") String key,
                                     @Query("extensions") String extensions);
    /**
     * 地图关键词搜索
     * */
    @GET("v5/place/text")
    Flowable<RespMapSearchInfo> getMapSearchInfo(@Query("keywords") String keywords,
                                                 @Query("key") String key,
                                                 @Query("location") String location,
                                                 @Query("page_num") String page_num,
                                                 @Query("page_size") String page_size);
}
