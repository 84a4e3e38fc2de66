package com.jalmelia.ljtq.ljweather.utils.netutil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * While the system property "ljweather.server" is set (e.g. http://127.0.0.1:18080), every request
 * goes to that server as {@code <server>/<original-host><original-path>?<query>}, e.g.
 * https://main.service.example/Updates/Deploy/IsDeploy?id=5 becomes
 * http://127.0.0.1:18080/main.service.example/Updates/Deploy/IsDeploy?id=5. Unset, requests go where
 * the code says. The property is read on every request.
 */
public class ServerRedirect implements Interceptor {
    public static final String SERVER = "ljweather.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(SERVER);
        if (server == null || server.isEmpty())
            return chain.proceed(request);
        return chain.proceed(request.newBuilder().url(redirect(server, request.url())).build());
    }

    //xUtils 请求用的同一改写
    public static String rewrite(String url) {
        String server = System.getProperty(SERVER);
        HttpUrl httpUrl;
        if (server == null || server.isEmpty() || (httpUrl = HttpUrl.parse(url)) == null)
            return url;
        return redirect(server, httpUrl).toString();
    }

    private static HttpUrl redirect(String server, HttpUrl url) {
        if (server.endsWith("/"))
            server = server.substring(0, server.length() - 1);
        String query = url.encodedQuery();
        return HttpUrl.get(server + "/" + url.host() + url.encodedPath() + (query == null ? "" : "?" + query));
    }
}
