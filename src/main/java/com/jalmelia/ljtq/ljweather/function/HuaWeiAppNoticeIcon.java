/*
 * Sends the app's badge count, Global.NoticeCount, to a launcher badge provider through
 * ContentResolver.call, naming this package and an activity class; any failure is logged and
 * ignored.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.jalmelia.ljtq.ljweather.Global.Global;

public class HuaWeiAppNoticeIcon {


    public static void AddNewAppNotice(Context context) {
        try {
            Bundle localBundle = new Bundle();
            localBundle.putString("package", "com.jalmelia.ljtq.ljweather");
            localBundle.putString("class", "com.jalmelia.ljtq.ljweather.FirstActivity");
            localBundle.putInt("badgenumber", Global.NoticeCount);
            // The call throws when no provider serves this URI, which the catch below absorbs.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);
        } catch (Exception e) {

            Log.e("bazzi", "华为推送红点异常e=" + e);
        }
    }
}
