/*
 * Uploads local files or byte arrays to an Alibaba Cloud OSS bucket and deletes objects from it,
 * reporting progress and a presigned URL (or null on failure) through OssUpCallback. Every method
 * that takes credentials first calls getOSs, which replaces the shared oss client with one built
 * from temporary STS credentials and creates the yyyyMMdd formatter once. The byte-array upload
 * reuses whatever client and formatter the last such call left behind, so it must follow one. All
 * transfers are asynchronous and their results arrive in SDK callbacks.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalmelia.ljtq.ljweather.utils.netutil.ServerRedirect;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyOSSUtils {
    /**
     * Lazily created shared instance; the constructor is public, so other instances can still be
     * created, each with its own client and formatter.
     */
    private static MyOSSUtils instance;
    /**
     * Null until the first getOSs call on this instance.
     */
    private OSS oss;
    private final String P_ENDPOINT = "https://oss-cn-zhangjiakou.aliyuncs.com";
    private final String P_BUCKETNAME = "lijingtest";
    private String token = "";
    private final String OBJECT_NAME = "";
    /**
     * Created once in getOSs and kept when the client is replaced; it formats the current day into
     * the eight-digit folder prefix used by date-keyed uploads.
     */
    private SimpleDateFormat simpleDateFormat;



    public MyOSSUtils() {
    }

    /**
     * The outer test skips locking once the instance exists; the inner test keeps two first
     * callers that both passed the outer test from each building one.
     */
    public static MyOSSUtils getInstance() {
        if (instance == null) {
            synchronized (MyOSSUtils.class) {
                if (instance == null) {
                    instance = new MyOSSUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a client from the three STS strings: connections and socket reads each wait up to 15
     * seconds (15 * 1000 ms), at most 5 requests run at once, and a failed request is retried up
     * to 2 times.
     */
    private void getOSs(Context context,String accessToken,String accessKeySecret,String securityToken) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessToken
            , accessKeySecret, securityToken);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        // Pending callbacks read this field when presigning, so an upload that finishes after
        // another call uses the newest client.
        // ServerRedirect points the client at the stand-in server while one is configured
        oss = new OSSClient(context, ServerRedirect.rewrite(P_ENDPOINT), credentialProvider, conf);
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        }
    }

    //删除阿里云上面的上传的图片
    public void deleteImg(Context mContext, String oosPath,String accessToken,String accessKeySecret,String securityToken) {
        // The key is used as given. Success is not reported to the caller, and on failure only a
        // local ClientException is printed.
        getOSs(mContext,accessToken,accessKeySecret,securityToken);
        //删除文件，请求对象
        DeleteObjectRequest delete = new DeleteObjectRequest(P_BUCKETNAME, oosPath);
        //异步删除
        oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {

            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    //上传图片（本地文件路径）
    public void upImage(Context mContext, final OssUpCallback ossUpCallback, String img_name,
                        String oss_path,String accessToken,String accessKeySecret,String securityToken) {
        getOSs(mContext,accessToken,accessKeySecret,securityToken);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(P_BUCKETNAME, img_name, oss_path);


        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is relayed unchanged as currentSize bytes sent out of totalSize.
                ossUpCallback.inProgress(currentSize,totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is built from img_name, which is also the key this request uploaded to.
                ossUpCallback.successImg(oss.presignPublicObjectURL(P_BUCKETNAME,
                        img_name));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A null name is the only failure signal the caller gets; the local exception is
                // printed after the caller has been told.
                ossUpCallback.successImg(null);
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }

            }
        });
    }

    //上传图片（字节数组），使用已创建的 OSS 客户端
    public void upImage(Context mContext, final OssUpCallback ossUpCallback, String img_name,
                        byte[] imagebyte,String oss_path) {
        // Needs an earlier credential-taking call, because the client and date format come from
        // getOSs. The URL is presigned for the request's own key, so they match
        // even if the upload crosses midnight.
        Date date = new Date();
        // The key becomes the current day's yyyyMMdd folder, a slash and img_name, so the same
        // name uploaded on two different days gives two objects; the byte array is the body.
        date.setTime(System.currentTimeMillis());

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(P_BUCKETNAME, simpleDateFormat.format(date)+"/" + img_name, imagebyte);


        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ossUpCallback.inProgress(currentSize,totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Logs the server's request id at error level on every success.
                Log.e("MyOSSUtils", "------getRequestId:" + result.getRequestId());

                ossUpCallback.successImg(oss.presignPublicObjectURL(P_BUCKETNAME,
                        request.getObjectKey()));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure reaches the caller only as a null name; neither exception is printed or
                // passed on.
                ossUpCallback.successImg(null);
            }
        });
    }

    //上传视频
    public void upVideo(Context mContext, final OssUpCallback ossUpCallback, String video_name,
                        String oss_path,String accessToken,String accessKeySecret,String securityToken) {
        getOSs(mContext,accessToken,accessKeySecret,securityToken);
        final Date date = new Date();
        date.setTime(System.currentTimeMillis());
        // Video keys use the same day-folder scheme as byte uploads, with the file at oss_path as
        // the body.
        PutObjectRequest put = new PutObjectRequest(P_BUCKETNAME, simpleDateFormat.format(date)+"/" + video_name, oss_path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                ossUpCallback.inProgress(currentSize,totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 返回文件在线路径
                ossUpCallback.successVideo(oss.presignPublicObjectURL(P_BUCKETNAME,
                        request.getObjectKey()));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Failure reaches the caller as successVideo(null) and the exceptions are dropped.
                ossUpCallback.successVideo(null);
            }
        });
    }

    /**
     * Caller-side listener: image uploads report through successImg and video uploads through
     * successVideo, each with a presigned URL or null on failure, and all three uploads report
     * progress through inProgress.
     */
    public interface OssUpCallback {
        void successImg(String filename);

        void inProgress(long currentSize, long totalSize);

        void successVideo(String filename);
    }
}
