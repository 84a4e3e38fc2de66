/*
 * Builds the Retrofit RestApi service for the main backend once, through a lazily created
 * singleton. It exposes build so that other clients get the same OkHttp and Gson set-up. Each
 * request gets the user token, device token, app version code and platform headers, then passes
 * through ServerRedirect and body logging.
 */
package com.jalmelia.ljtq.ljweather.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUrl;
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

import org.xutils.x;

/**
 * Client of the main backend (RestApi). Relative paths resolve against GlobalUrl.URL; the token
 * headers are read from Global on every request.
 */
public class HttpClient {
    /**
     * Created once in the private constructor; callers reach it through getInstance().service.
     */
    public RestApi service;

    public static class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the client and its
         * Retrofit are built once and only when first needed.
         */
        private static final HttpClient INSTANCE = new HttpClient();

        private SingletonHolder(){}
    }

    //获取单例
    public static HttpClient getInstance(){
        return SingletonHolder.INSTANCE;
    }
    //超时时间
    private static final int TIME_OUT = 10*1000;
    /**
     * Copied from GlobalUrl.URL when the class loads; later changes to GlobalUrl.URL don't reach
     * it.
     */
    public static final String BASE_URL = GlobalUrl.URL;

    private HttpClient(){
        // addHeader appends rather than replaces, so a Token header set elsewhere on the request
        // would be sent alongside this one.
        Interceptor headerInterceptor = (chain)->{
            Request request = chain.request().newBuilder()
                    .addHeader("Token", Global.UserToken)
                    .addHeader("TokenDevice",Global.DeviceToken)
                    .addHeader("APPVersion", ""+ApkUtils.getVersionCode(x.app()))
                    .addHeader("Equipment","Android")
                    .build();
            return chain.proceed(request);
        };
        service = build(BASE_URL, headerInterceptor).create(RestApi.class);
    }

    /**
     * The Retrofit set-up all clients share: the given interceptors run first (in order), then
     * ServerRedirect, so a host chosen by an interceptor is the one redirected.
     */
    public static Retrofit build(String baseUrl, Interceptor... interceptors){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLog());
        // BODY level logs full request and response bodies, headers included, through HttpLog.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Ten seconds each for connect, read and write; retryOnConnectionFailure lets OkHttp retry
        // on connection problems without telling the caller.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)//十秒连接超时
                .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)//十秒读取超时
                .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : interceptors)
            builder.addInterceptor(interceptor);
        // Logging is added last, so it records the request as ServerRedirect left it.
        builder.addInterceptor(new ServerRedirect()).addInterceptor(loggingInterceptor);
        // serializeNulls writes null fields as JSON null in request bodies; dates use the given
        // pattern with a numeric zone offset.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();
        // Each call builds its own OkHttpClient, so clients made here share no connection pool or
        // dispatcher.
        return new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }
}
