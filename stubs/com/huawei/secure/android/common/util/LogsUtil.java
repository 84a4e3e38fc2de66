// Stand-in for LogsUtil of Huawei's security library (com.huawei.secure), which no registry serves: logs
// through android.util.Log.
package com.huawei.secure.android.common.util;

import android.util.Log;

public class LogsUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
