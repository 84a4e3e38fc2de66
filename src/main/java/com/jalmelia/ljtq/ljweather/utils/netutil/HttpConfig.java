/*
 * Routing-header name and the three header values that BaseUrlInterceptor matches to choose a base
 * URL.
 */
package com.jalmelia.ljtq.ljweather.utils.netutil;

public class HttpConfig {
    //Header的KEY，根据其内容确定BaseUrl
    static String HEADER_KEY = "LJ";

    //Header的值，对应不同的BaseUrl
    static String LJ_MAIN = "main";
    //Header的值，对应不同的BaseUrl
    static String LJ_MAIN_BASE = "main_base";
    //Header的值，对应不同的BaseUrl
    static String LJ_XJ_URL = "xj_url";
}
