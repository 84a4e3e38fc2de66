/*
 * Rewrites every outgoing OkHttp request before it is sent. It attaches a token, the app version
 * code and a fixed device type as headers. When the request carries the routing header named by
 * HttpConfig.HEADER_KEY, it strips that header and swaps the URL's scheme, host and port for one
 * of three fixed bases, keeping the path and query. The token lives in the shared Global.UserToken
 * and is loaded from SPUtil when that field is found empty. The token header is dropped whenever
 * the final URL is not HTTPS.
 */
package com.jalmelia.ljtq.ljweather.utils.netutil;

import android.util.Log;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Only an empty cached token triggers a reload from preferences, so a token changed in
        // storage is not picked up while the cached field is non-empty.
        if(Global.UserToken.equals(""))
            Global.UserToken = SPUtil.decodeString("UserUserToken");

        Request.Builder builder = request.newBuilder().header("X-Requested-With", "XMLHttpRequest");
        //加入token、版本号和设备类型请求头
        builder.header("token", Global.UserToken);
        builder.header("APPVersion", ApkUtils.getVersionCode(MyApplication.getContext())+"");
        builder.header("Equipment", "Android");

        List<String> urlnameList = request.headers(HttpConfig.HEADER_KEY);

        if (urlnameList != null && urlnameList.size()>0) {
            //去除原有的Header LJ
            builder.removeHeader(HttpConfig.HEADER_KEY);
            HttpUrl httpUrl = null;
            // Only the first routing value is used; any value other than the three known ones
            // falls back to the same base as LJ_MAIN.
            String urlname = urlnameList.get(0);
            //根据 Header中的LJ的 值 来确定 BaseUrl的基域名
            if(HttpConfig.LJ_MAIN.equals(urlname)){
                //BaseUrl为新的 Url
                httpUrl = HttpUrl.parse("https://auth.service.example/");
            }else if(HttpConfig.LJ_MAIN_BASE.equals(urlname)){
                //BaseUrl为新的 Url
                httpUrl = HttpUrl.parse("https://main.service.example/");
            }else if(HttpConfig.LJ_XJ_URL.equals(urlname)){
                //BaseUrl为新的 Url
                httpUrl = HttpUrl.parse("http://gfapi.mlogcn.com/");
            }else{
                //BaseUrl为新的 Url
                httpUrl = HttpUrl.parse("https://auth.service.example/");
            }
            //重建新的HttpUrl，修改需要修改的
            HttpUrl  newHttpUrl = request.url().newBuilder()
                    .scheme(httpUrl.scheme())
                    .host(httpUrl.host())
                    .port(httpUrl.port())
                    .build();


            Log.i("intercept",newHttpUrl.url().toString());
            // The xj_url base is plain http, so requests routed there go out without the token
            // header.
            if (!newHttpUrl.isHttps()) {
                builder.removeHeader("token");
            }
            return chain.proceed(builder.url(newHttpUrl).build());
        }else{
            if (!request.url().isHttps()) {
                builder.removeHeader("token");
            }
            return chain.proceed(builder.build());
        }
    }
}
