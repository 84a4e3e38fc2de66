/*
 * Writes OkHttp log messages under one tag in 1000-character chunks, so a 2500-character message
 * logs as 1000, 1000 and 500 characters.
 */
package com.jalmelia.ljtq.ljweather.utils.netutil;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLog implements HttpLoggingInterceptor.Logger{
    @Override
    public void log(String message) {
        //日志过长时按1000个字符分段打印
        int maxLength = 1000;
        // The loop runs length / 1000 + 1 times, so a message of exactly 2000 characters ends with
        // an empty chunk.
        for (int i = 0; i <= message.length() / maxLength; i++) {
            int index = i * maxLength;
            Log.d("ljWeather_net", message.substring(index, Math.min(index + maxLength, message.length())));
        }
    }
}
