/*
 * Receives callbacks from the Alibaba push SDK and turns notification clicks into in-app
 * navigation. When a notification arrives, the code only updates the shared Global unread state
 * and calls the notice-icon helper. When a notification is opened, or clicked with no action, the
 * extra JSON is parsed and its integer type field picks a PushFunction route. Both click handlers
 * repeat the same routing table, so a change to the type codes has to be made in each.
 */
package com.jalmelia.ljtq.ljweather.service;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.HuaWeiAppNoticeIcon;
import com.jalmelia.ljtq.ljweather.function.PushFunction;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlibabaReceiver extends MessageReceiver {

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // 消息通道，透传消息
    }

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // Each arriving notification sets the shared flag and raises the count by one.
        // PopupPushActivity also increments this counter when a system notice is opened.
        Global.NoticeIcon = true;
        Global.NoticeCount++;
        HuaWeiAppNoticeIcon.AddNewAppNotice(context);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e("appdebug MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        try {
            JSONObject jsonObject = new JSONObject(extraMap);
            // optInt returns 0 when type is missing or not a number, so a payload without a type
            // is handled as case 0 and not by the error toast.
            int type = jsonObject.optInt("type");  //0.按推送位置处理 1.跳转到消息详情 2.跳转到系统消息页面 其他提示错误
            switch (type) {
                case 0:
                    // The whole raw extra string is passed on, not the parsed object.
                    PushFunction.sendNoticeLatlng(context, extraMap);
                    break;
                case 1:
                    int messageType = jsonObject.optInt("messageType");
                    PushFunction.startNoticeMessage(context, messageType, false);
                    break;
                case 2:
                    PushFunction.sendSystemNotice(context, true);
                    break;
                default:
                    ShowToast.showTextShortToast(context, context.getString(R.string.error34));
                    break;
            }
        } catch (JSONException e) {
            // Malformed extra JSON is only logged; no navigation and no toast happen.
            e.printStackTrace();
        }

    }

    @Override
    public void onNotificationRemoved(Context context, String messageId) {

    }

    /**
     * 在阿里后台点击跳转参数的时候,自定义参数里的 自定义键没有填写的时候,走这个方法
     *
     * @param context
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e("appdebug MyMessageReceiver", "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        try {
            JSONObject jsonObject = new JSONObject(extraMap);
            int type = jsonObject.optInt("type");  //0.按推送位置处理 1.跳转到消息详情 2.跳转到系统消息页面 其他提示错误
            // Unlike onNotificationOpened, this reads messageType before the switch; a missing
            // messageType also yields 0.
            int messageType = jsonObject.optInt("messageType");
            switch (type) {
                case 0:
                    PushFunction.sendNoticeLatlng(context, extraMap);
                    break;
                case 1:
                    PushFunction.startNoticeMessage(context, messageType, false);
                    break;
                case 2:
                    PushFunction.sendSystemNotice(context, true);
                    break;
                default:
                    ShowToast.showTextShortToast(context, context.getString(R.string.error34));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The body is empty, so pushes delivered while the app is in front get no handling here.
     */
    @Override   //处理APP内的推送通知
    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }
}
