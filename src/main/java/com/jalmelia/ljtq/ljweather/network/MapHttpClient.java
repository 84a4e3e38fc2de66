package com.jalmelia.ljtq.ljweather.network;

/**
 * Client of the AMap web API (MapRestApi, relative paths); the key goes in the query.
 */
public class MapHttpClient {
    public MapRestApi service;
    public static final String BASE_URL = "https://restapi.amap.com/";

    public static class SingletonHolder {
        private static final MapHttpClient INSTANCE = new MapHttpClient();

        private SingletonHolder(){}
    }

    //获取单例
    public static MapHttpClient getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private MapHttpClient(){
        service = HttpClient.build(BASE_URL).create(MapRestApi.class);
    }
}
