package com.jalmelia.ljtq.ljweather.utils.netutil;

import com.jalmelia.ljtq.ljweather.http.LJApi;
import com.jalmelia.ljtq.ljweather.network.HttpClient;

/**
 * LJApi client: BaseUrlInterceptor picks the host from the "lj" header and adds the token headers.
 */
public class RetrofitUtil {
    private static LJApi api;

    public static synchronized LJApi getApi() {
        if (api == null)
            api = HttpClient.build("https://auth.service.example/", new BaseUrlInterceptor()).create(LJApi.class);
        return api;
    }
}
