package com.jalmelia.ljtq.ljweather.function;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.jalmelia.ljtq.ljweather.DBfunction.HistoryCityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.SplashActivity;
import com.jalmelia.ljtq.ljweather.activity.NoticeListActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Aliyun push: registration, binding the device to the user account, and opening the screen a
 * tapped notification points to.
 */
public class PushFunction {
    private static final String TAG = "PushFunction";

    private static CommonCallback logCallback(final String what) {
        return new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e(TAG, what + " success " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, what + " failed " + errorCode + " " + errorMessage);
            }
        };
    }

    //注册推送通道（PushServiceFactory.init 之后调用）
    public static void initPush(Application application) {
        PushServiceFactory.getCloudPushService().register(application, logCallback("register"));
    }

    //登录后把设备绑定到账号，按账号推送
    public static void bindPushUserName(String account) {
        PushServiceFactory.getCloudPushService().bindAccount(account, logCallback("bindAccount"));
    }

    //退出登录或登录失效时解绑账号
    public static void unbindPushUserName() {
        PushServiceFactory.getCloudPushService().unbindAccount(logCallback("unbindAccount"));
    }

    //按推送位置处理：extraMap 是通知的自定义参数（JSON），其 code 为城市编码
    public static void sendNoticeLatlng(Context context, String extraMap) {
        try {
            sendNoticeCode(context, new JSONObject(extraMap).optString("code"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the app on the city with this code: a saved city becomes Global.noticeCity, which
     * the index page opens on once; an unknown code just restarts on the usual location.
     */
    public static void sendNoticeCode(Context context, String code) {
        HistoryCity city = new HistoryCityDBfunction().selectHistoryCitysByCode(code);
        if (city != null) {
            Global.noticeCity = city;
        }
        ClearActivity();
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the message list of this type through the start-up path (SplashActivity forwards
     * type, title and count to IndexActivity, which opens the list). While the app is still
     * starting (isNewLogin) the running screens are kept.
     */
    public static void startNoticeMessage(Context context, int messageType, boolean isNewLogin) {
        if (!isNewLogin) {
            ClearActivity();
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", messageType);
        intent.putExtra("title", "");
        intent.putExtra("count", 0);
        context.startActivity(intent);
    }

    //系统消息页面；app 未在运行（openDirectly 为 false）时先正常启动
    public static void sendSystemNotice(Context context, boolean openDirectly) {
        Intent intent = new Intent(context, openDirectly ? NoticeListActivity.class : SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //关闭首页，回到启动流程
    public static void ClearActivity() {
        IndexActivityClear.clear();
    }
}
