// Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves:
// there is no push server, so registering and (un)binding an account report failure.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    public void register(Context context, CommonCallback callback) {
        callback.onFailed("-1", "push unavailable");
    }

    public void bindAccount(String account, CommonCallback callback) {
        callback.onFailed("-1", "push unavailable");
    }

    public void unbindAccount(CommonCallback callback) {
        callback.onFailed("-1", "push unavailable");
    }
}
