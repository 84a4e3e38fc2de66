/*
 * Sends requests through xUtils3 from one shared instance and turns xUtils callbacks into the two
 * listener interfaces below. Each URL first passes through ServerRedirect.rewrite. String requests
 * are adapted by StringCallback, while downFile writes the response to a file and forwards its
 * progress. build picks the headers, based on whether a header map was given.
 */
package com.jalmelia.ljtq.ljweather.http;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import java.io.File;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xUtils3 wrapper for the absolute-URL calls. get/post send the user token headers, the
 * ...AndHeader variants only the caller's headers, travelPost the travel tokens. Callbacks arrive on
 * the main thread.
 */
public class CommentHttp {
    /**
     * The class keeps no per-request state, only static final fields, so one instance can serve
     * every caller.
     */
    private static final CommentHttp INSTANCE = new CommentHttp();

    public static CommentHttp getInstance() {
        return INSTANCE;
    }

    public interface HttpCallBack {
        void onSuccess(String result);

        void onFail(String error);

        void onCancel(Callback.CancelledException cex);

        void onFinish();
    }

    public interface HttpDownLoadCallBack {
        void onstart();

        void onLoading(long total, long current, boolean isUpLoading);

        void onSuccess(File file);

        void onFail(String ex);

        void onFinished();
    }

    public void get(String url, Map<String, ?> params, HttpCallBack callBack) {
        // A null header map makes build add the user token, app version and platform headers.
        getAndHeader(url, params, null, callBack);
    }

    public void post(String url, Map<String, ?> params, HttpCallBack callBack) {
        postAndHeader(url, params, null, callBack);
    }

    public void getAndHeader(String url, Map<String, ?> params, Map<String, ?> headers, HttpCallBack callBack) {
        RequestParams requestParams = build(url, headers);
        // params must not be null; each entry becomes a query string parameter on the GET URL.
        for (Map.Entry<String, ?> entry : params.entrySet())
            requestParams.addQueryStringParameter(entry.getKey(), entry.getValue());
        x.http().get(requestParams, new StringCallback(callBack));
    }

    public void postAndHeader(String url, Map<String, ?> params, Map<String, ?> headers, HttpCallBack callBack) {
        RequestParams requestParams = build(url, headers);
        // For POST each entry goes into the request body instead of the query string.
        for (Map.Entry<String, ?> entry : params.entrySet())
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        x.http().post(requestParams, new StringCallback(callBack));
    }

    //出行会员接口，携带出行token
    public void travelPost(String url, Map<String, ?> params, HttpCallBack callBack) {
        // Only the two travel token headers are added here; the user token and version headers
        // from build are not sent.
        RequestParams requestParams = new RequestParams(ServerRedirect.rewrite(url));
        requestParams.addHeader("Token", Global.TravelToken);
        requestParams.addHeader("TokenDevice", Global.TravelDeviceToken);
        for (Map.Entry<String, ?> entry : params.entrySet())
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        x.http().post(requestParams, new StringCallback(callBack));
    }

    public void downFile(String url, String filePath, final HttpDownLoadCallBack callBack) {
        RequestParams requestParams = new RequestParams(ServerRedirect.rewrite(url));
        requestParams.setSaveFilePath(filePath);
        // With auto-rename off, the file is written at filePath itself rather than under a name
        // taken from the response.
        requestParams.setAutoRename(false);
        x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                callBack.onstart();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                callBack.onLoading(total, current, isDownloading);
            }

            @Override
            public void onSuccess(File result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the exception message reaches the caller, and getMessage can be null for an
                // exception without one.
                callBack.onFail(ex.getMessage());
            }

            // Cancellation is not passed on to HttpDownLoadCallBack.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callBack.onFinished();
            }
        });
    }

    //headers 为空时带用户 token
    private static RequestParams build(String url, Map<String, ?> headers) {
        RequestParams requestParams = new RequestParams(ServerRedirect.rewrite(url));
        // Headers are either these defaults or the caller's map, never both.
        if (headers == null) {
            requestParams.addHeader("Token", Global.UserToken);
            // The version code is sent as a decimal string.
            requestParams.addHeader("APPVersion", ApkUtils.getVersionCode(x.app()) + "");
            requestParams.addHeader("Equipment", "Android");
        } else {
            for (Map.Entry<String, ?> entry : headers.entrySet())
                requestParams.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return requestParams;
    }

    /**
     * Adapts xUtils' CommonCallback to HttpCallBack, one instance per request, forwarding each
     * event unchanged except that errors are reduced to their message.
     */
    private static class StringCallback implements Callback.CommonCallback<String> {
        private final HttpCallBack callBack;

        StringCallback(HttpCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(String result) {
            callBack.onSuccess(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            callBack.onFail(ex.getMessage());
        }

        @Override
        public void onCancelled(CancelledException cex) {
            callBack.onCancel(cex);
        }

        @Override
        public void onFinished() {
            callBack.onFinish();
        }
    }
}
