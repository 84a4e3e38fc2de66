// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload), which no registry serves: there is no
// VOD service to upload to, so each file starts and then fails on the main thread; nothing is left to resume.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl {
    private VODUploadCallback callback;
    private final List<UploadFileInfo> files = new ArrayList<>();

    public VODUploadClientImpl(Context context) {
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    public void start() {
        Handler handler = new Handler(Looper.getMainLooper());
        for (UploadFileInfo info : files) {
            handler.post(() -> {
                callback.onUploadStarted(info);
                callback.onUploadFailed(info, "-1", "no VOD service");
            });
        }
        files.clear();
    }

    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
    }

    public void resumeWithAuth(String uploadAuth) {
    }
}
