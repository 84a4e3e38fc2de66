/*
 * Popup activity the Alibaba push SDK opens when a system-channel notice is tapped. It registers
 * itself with AppManager and keeps itself in a static field. onSysNoticeOpened raises the shared
 * notice count and routes by the type extra, and it finishes the activity for each of the three
 * known types.
 */
package com.jalmelia.ljtq.ljweather.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.SplashActivity;
import com.jalmelia.ljtq.ljweather.function.HuaWeiAppNoticeIcon;
import com.jalmelia.ljtq.ljweather.function.PushFunction;
import com.jalmelia.ljtq.ljweather.utils.AppManager;

import java.util.Map;

@SuppressLint("Registered")
public class PopupPushActivity extends AndroidPopupActivity {
    static final String TAG = "PopupPushActivity";
    /**
     * Holds the most recently created instance.
     */
    public static PopupPushActivity instance = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate");
        AppManager.getAppManager().setWindow(this);
        instance = this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.e("onSysNoticeOpened", extraMap.toString());
        Global.NoticeCount++;
        HuaWeiAppNoticeIcon.AddNewAppNotice(this);
        // A missing type becomes 999, which falls to the default branch; for example, an extra map
        // with only code set opens SplashActivity.
        int type = extraMap.get("type") == null ? 999 : Integer.parseInt(extraMap.get("type"));  //0.按code跳转 1.跳转到消息详情 2.跳转到系统消息页面 其他跳转到首界面
        switch (type) {
            case 0:
                String extra = extraMap.get("code");
                if (extra == null) {
                    // A missing code is sent as an empty string.
                    extra = "";
                }
                PushFunction.sendNoticeCode(this, extra);
                finish();
                break;
            case 1:
                int messageType = Integer.parseInt(extraMap.get("messageType"));
                PushFunction.startNoticeMessage(this, messageType, Global.IS_NEW_LOGIN);
                finish();
                break;
            case 2:
                // Passes the opposite of IS_NEW_LOGIN, while case 1 passes it unchanged.
                PushFunction.sendSystemNotice(this, !Global.IS_NEW_LOGIN);
                finish();
                break;
            default:
                // Clears the existing activities and restarts from the splash screen in a new
                // task; this branch does not call finish.
                PushFunction.ClearActivity();
                Intent intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }

    }

}
