/*
 * Collects the parts of one HTTP or local-file request and hands them to an executor. The setters
 * get, post, postStream, download and cacheImage each overwrite both method and URL, so the last
 * one called before perform wins. Headers start from a basic header set. perform packs every field
 * into an HttpRequest, lets HttpExecutorCreator choose an executor, gives a LocalIOExecutor the
 * save file, and queues the executor on the global thread pool. When no executor is returned, it
 * reports ERROR_METHOD to the callback instead. performLocalIO builds the executor the same way
 * but returns it without running it.
 */
package xyz.calretra.common.v2.conn.http;

import android.content.Context;

import java.io.File;
import java.util.Map;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.conn.http.exec.HttpExecutorCreator;
import xyz.calretra.common.v2.conn.http.exec.IBaseHttpExecutor;
import xyz.calretra.common.v2.conn.http.exec.LocalIOExecutor;
import xyz.calretra.common.v2.dev.info.UserAgentHelper;
import xyz.calretra.common.v2.thread.pool.IBaseThreadPool;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;

/**
 * 构建请求 通过建造者模式 构建请求
 */
public class CommonRequestBuilder {
    //头部
    private final   CommonHeader                mHeader            = CommonHeader.obtainBasicHeader();
    //重定向
    private         boolean isAutoRedirected = true;
    //请求体
    private         byte[]                      mReqBody;
    //请求方式
    private         RequestMethod               mReqMethod;
    //请求地址
    private         String                      mReqUrl;
    //回调
    private         IBaseHttpResponseCallback   mResponseCallback;
    //文件
    private         File                        mSaveFile;

    public CommonRequestBuilder() {
    }

    /**
     * 添加头部
     * @return 构建器
     */
    public CommonRequestBuilder appendHeader(Map<String, String> header) {
        mHeader.putAll(header);
        // Returns this so calls can be chained, unlike the two-argument overload below, which
        // returns void.
        return this;
    }

    /**
     * 添加头部
     * @param key key
     * @param value value
     */
    public void appendHeader(String key, String value) {
        mHeader.put(key, value);
    }

    /**
     * 失败回调
     * @param reason 失败原因
     */
    private void callbackFailedResult(IHttpRequestError reason) {
        // With no callback set, a failure is silent and no exception is thrown.
        if (mResponseCallback != null) {
            mResponseCallback.failCallback(reason);
        }
    }

    /**
     * 是否重定向
     */

    public CommonRequestBuilder autoRedirected(boolean autoRedirected) {
        // Defaults to true. The flag is copied into each HttpRequest built by perform or
        // performLocalIO.
        isAutoRedirected =  autoRedirected;
        return this;
    }

    public CommonRequestBuilder body(byte[] body) {
        // Stores the caller's array reference, so changes made to the array before the executor
        // reads it reach the request.
        this.mReqBody = body;
        return this;
    }

    public void cacheImage(String url) {
        this.mReqMethod = RequestMethod.CACHE_IMAGE;
        this.mReqUrl = url;
    }

    public CommonRequestBuilder concern(IBaseHttpResponseCallback baseHttpResponseCallback) {
        this.mResponseCallback = baseHttpResponseCallback;
        return this;
    }

    public void download(String url, File saveFileName) {
        this.mReqMethod = RequestMethod.DOWNLOAD;
        this.mReqUrl = url;
        // The file only reaches the executor when that executor is a LocalIOExecutor, through
        // setIOFile in perform or performLocalIO.
        this.mSaveFile = saveFileName;
    }

    public void get(String url) {
        this.mReqMethod = RequestMethod.GET;
        this.mReqUrl = url;
    }

    /**
     * 执行
     */
    public void perform(Context context) {
        //线程池
        IBaseThreadPool baseThreadPool = ScopeThreadPoolManager.getInstance().getGlobalInstance(context);
        //头部 请求头
        mHeader.put("User-Agent", UserAgentHelper.getInstance().getUserAgent(context));
        //请求执行器
        IBaseHttpExecutor baseHttpExecutor = HttpExecutorCreator.createHttpExecutor(new HttpRequest(
                mReqUrl,
                mReqMethod,
                mReqBody,
                mHeader,
                isAutoRedirected
        ), mResponseCallback);

        // User-Agent was put into the header just above, from the same Context. A null executor
        // means nothing is queued, and the callback receives NetworkError.DEFAULT.ERROR_METHOD
        // instead.
        if (baseHttpExecutor != null) {
            //文件
            if (baseHttpExecutor instanceof LocalIOExecutor) {
                ((LocalIOExecutor) baseHttpExecutor).setIOFile(mSaveFile);
            }
            //执行
            baseThreadPool.executeRequestAsyncTask(baseHttpExecutor);
        } else {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_METHOD);
        }
    }

    /**
     * 执行文件读写
     */
    public IBaseHttpExecutor performLocalIO() {
        //请求执行器
        IBaseHttpExecutor baseHttpExecutor = HttpExecutorCreator.createHttpExecutor(new HttpRequest(
                mReqUrl,
                mReqMethod,
                mReqBody,
                mHeader,
                isAutoRedirected
        ), mResponseCallback);
        //文件读写
        if (baseHttpExecutor instanceof LocalIOExecutor) {
            ((LocalIOExecutor) baseHttpExecutor).setIOFile(mSaveFile);
        }

        // Unlike perform, this adds no User-Agent and queues nothing. A null executor is returned
        // as is, with no failure callback, and the caller is left to run the result.
        return baseHttpExecutor;
    }

    /**
     * POST 请求
     */
    public void post(String url) {
        this.mReqMethod = RequestMethod.POST;
        this.mReqUrl = url;
    }

    /**
     * POST 流
     */
    public void postStream(String url) {
        // Only the method and URL are set here. The octet-stream Content-Type is added by
        // IBaseSimpleRequest, so callers that use this directly get no such header unless they add
        // it themselves.
        this.mReqMethod = RequestMethod.STREAM;
        this.mReqUrl = url;
    }
}
