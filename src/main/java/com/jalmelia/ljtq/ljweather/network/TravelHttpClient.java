/*
 * Builds one shared travel-backend service from HttpClient.build(...).create(...), with an OkHttp
 * interceptor that adds four headers to every request. The JVM initialises SingletonHolder once,
 * on the first getInstance() call, so the client is created lazily and only once, even with
 * concurrent callers.
 */
package com.jalmelia.ljtq.ljweather.network;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUrl;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;

import okhttp3.Interceptor;
import okhttp3.Request;

import org.xutils.x;

/**
 * Client of the travel backend (TravelRestApi, absolute URLs). Sends the travel tokens.
 */
public class TravelHttpClient {
    public TravelRestApi service;

    public static class SingletonHolder {
        private static final TravelHttpClient INSTANCE = new TravelHttpClient();

        private SingletonHolder(){}
    }

    //获取单例
    public static TravelHttpClient getInstance(){
        return SingletonHolder.INSTANCE;
    }

    private TravelHttpClient(){
        // The token fields are read inside the lambda on each request, so a token changed in
        // Global after this client exists is sent from the next call on.
        Interceptor headerInterceptor = (chain)->{
            Request request = chain.request().newBuilder()
                    .addHeader("Token", Global.TravelToken)
                    .addHeader("TokenDevice",Global.TravelDeviceToken)
                    .addHeader("APPVersion", ""+ApkUtils.getVersionCode(x.app()))
                    .addHeader("Equipment","Android")
                    .build();
            return chain.proceed(request);
        };
        service = HttpClient.build(GlobalUrl.TravelURL, headerInterceptor).create(TravelRestApi.class);
    }
}
