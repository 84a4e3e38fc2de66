// Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves: an activity
// that no push notification ever opens, so onSysNoticeOpened is never called by it.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    public abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
