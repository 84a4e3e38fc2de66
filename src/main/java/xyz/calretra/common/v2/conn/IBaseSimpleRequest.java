/*
 * Turns simple POST, GET and octet-stream calls into configured CommonRequestBuilder instances and
 * sends them. createNewRequest applies the redirect flag fixed at construction and the caller's
 * callback, then sets the method and URL. Each request method adds a body where one is needed and
 * calls perform with the stored Context, which queues the request on the global thread pool. A
 * body that is null or empty stops the call before anything is sent.
 */
package xyz.calretra.common.v2.conn;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import xyz.calretra.common.v2.conn.http.CommonRequestBuilder;
import xyz.calretra.common.v2.conn.http.RequestMethod;

public class IBaseSimpleRequest implements IBaseHttpRequest {

    /**
     * Passed to every perform call; the builder uses it to get the global thread pool and the
     * User-Agent string.
     */
    protected final Context         mContext;
    //是否开启自动重定向
    private final   boolean         mAutoRedirect;

    public IBaseSimpleRequest(Context context, boolean autoRedirect) {
        this.mContext           = context;
        this.mAutoRedirect      =   autoRedirect;
    }

    /**
     * 创建一个新的请求
     * @param method 请求方法
     * @param url 请求地址
     * @param responseCallback 请求回调
     * @return 请求构建器
     */
    public CommonRequestBuilder createNewRequest(RequestMethod method, String url , IBaseHttpResponseCallback responseCallback){

        // The three if blocks below test different enum values, so at most one of them sets a
        // method and URL. For any other RequestMethod the builder is returned with neither set.
        CommonRequestBuilder builder = new CommonRequestBuilder()
                //是否开启自动重定向
                .autoRedirected(this.mAutoRedirect)
                //设置回调
                .concern(responseCallback);
        //POST
        if (RequestMethod.POST == method) {
            builder.post(url);
        }
        //GET
        if (RequestMethod.GET == method) {
            builder.get(url);
        }
        //POST 流
        if (RequestMethod.STREAM == method) {
            // STREAM posts raw bytes, so the octet-stream Content-Type is added here rather than
            // by the callers. appendHeader(String, String) returns void, which is why it is a
            // separate statement.
            builder.postStream(url);
            //添加头 "Content-Type", "application/octet-stream"
            builder.appendHeader("Content-Type", "application/octet-stream");
        }

        return builder;
    }

    /**
     * POST请求-->构建一个缺省的请求
     *
     * @param reqUrl           请求地址
     * @param postBody         请求体
     * @param responseCallback 回调
     */
    @Override
    public void requestWithPostMethod(String reqUrl,  String postBody, IBaseHttpResponseCallback responseCallback) {
        //创建一个请求构建器
        CommonRequestBuilder builder = this.createNewRequest(RequestMethod.POST, reqUrl,responseCallback);
        if(null == builder){
            return;
        }
        // The body is sent as UTF-8 bytes. A null or empty string skips perform entirely, so the
        // callback is never invoked and the caller gets neither a result nor an error.
        if (!TextUtils.isEmpty(postBody)) {
            //添加请求体
            builder.body(postBody.getBytes(StandardCharsets.UTF_8));
            //执行请求
            builder.perform(mContext);
        }
    }

    /**
     * POST请求-->构建一个缺省的请求
     *
     * @param url              请求地址
     * @param postBody         请求体
     * @param responseCallback 回调
     */
    @Override
    public void requestWithPostMethod(String url, byte[] postBody, IBaseHttpResponseCallback responseCallback) {
        CommonRequestBuilder builder = this.createNewRequest(RequestMethod.POST, url,responseCallback);
        if(null == builder){
            return;
        }
        // A null array, and below it a zero-length one, both return without sending anything or
        // calling the callback.
        if(null == postBody){
            return;
        }
        if (postBody.length > 0) {
            builder.body(postBody);
            //执行请求
            builder.perform(mContext);
        }
    }

    /**
     * GET请求-->构建一个缺省的请求
     *
     * @param reqUrl           请求地址
     * @param responseCallback 回调
     */
    @Override
    public void requestWithGetMethod(String reqUrl, IBaseHttpResponseCallback responseCallback) {
        // GET carries no body, so the request is performed as soon as the builder exists.
        CommonRequestBuilder builder = this.createNewRequest(RequestMethod.GET, reqUrl, responseCallback);
        if(null == builder){
            return;
        }

        //执行请求
        builder.perform(mContext);
    }

    /**
     * STREAM 流请求-->构建一个缺省的请求
     *
     * @param url              请求地址
     * @param postBody         请求体
     * @param responseCallback 回调
     */
    @Override
    public void requestWithStreamMethod(String url, byte[] postBody, IBaseHttpResponseCallback responseCallback) {
        // Same flow as the byte-array POST, except that createNewRequest marks the request STREAM
        // and adds the octet-stream Content-Type header.
        CommonRequestBuilder builder = this.createNewRequest(RequestMethod.STREAM, url,responseCallback);
        if(null == builder){
            return;
        }
        if(null == postBody){
            return;
        }
        if (postBody.length > 0) {
            builder.body(postBody);
            //执行请求
            builder.perform(mContext);
        }
    }


}
