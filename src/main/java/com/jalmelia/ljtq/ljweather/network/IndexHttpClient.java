/*
 * Builds a single shared Retrofit client for IndexApi. It is created lazily through a holder
 * class, and it adds auth and device headers, logging and a 10-second timeout to every request.
 */
package com.jalmelia.ljtq.ljweather.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.netutil.HttpLog;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class IndexHttpClient {
    /**
     * IndexApi proxy created once in the constructor; callers use it through
     * getInstance().service.
     */
    public IndexApi service;
    /**
     * The JVM initialises this holder only when getInstance first touches INSTANCE, which gives
     * lazy, thread-safe creation without locking.
     */
    public static class SingletonHolder {
        private static final IndexHttpClient INSTANCE = new IndexHttpClient();

        private SingletonHolder(){}
    }

    //获取单例
    public static IndexHttpClient getInstance(){
        return SingletonHolder.INSTANCE;

    }
    //超时时间
    private static final int TIME_OUT = 10*1000;
    /**
     * Only relative paths resolve against this base, and every path in IndexApi is absolute.
     */
    public static final String BASE_URL="https://auth.weather.example/";
    public Retrofit retrofit;
    private IndexHttpClient(){
        Interceptor headerInterceptor;
        // Global.UserToken and Global.DeviceToken are read again on every request, so token
        // changes apply without rebuilding the client. They must be non-null, because OkHttp
        // rejects null header values.
        headerInterceptor=(chain)->{
            Request request;
            request= chain.request().newBuilder()
                    .addHeader("Token", Global.UserToken)
                    .addHeader("TokenDevice",Global.DeviceToken)
                    .addHeader("APPVersion", ""+ApkUtils.getVersionCode(MyApplication.getContext()))
                    .addHeader("Equipment","Android")
                    .addHeader("Connection","close")
                    .build();
            return chain.proceed(request);
        };
        // BODY level logs full request and response bodies through HttpLog.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLog());
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //构建 OkHttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)//十秒连接超时
                .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)//十秒读取超时
                .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(headerInterceptor).addInterceptor(new ServerRedirect()).addInterceptor(loggingInterceptor)
                .build();
        // Z writes the zone offset as a numeric offset such as +0800.
        String date_format="yyyy-MM-dd'T'HH:mm:ssZ";
        // serializeNulls makes request bodies include null fields instead of omitting them.
        Gson gson = new GsonBuilder()
                .setDateFormat(date_format)
                .serializeNulls()
                .create();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        service=retrofit.create(IndexApi.class);

    }
}
