// Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves: the receiver base
// that hands each delivered broadcast to the callback of its action, with the title, summary and extras
// ("title", "summary", "extraMap" as JSON; "messageId" for a removed notice) that the intent carries.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extra = intent.getStringExtra("extraMap");
        switch (String.valueOf(intent.getAction())) {
            case "com.alibaba.push2.action.NOTIFICATION_OPENED":
                onNotificationOpened(context, title, summary, extra);
                break;
            case "com.alibaba.push2.action.NOTIFICATION_REMOVED":
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
            case "com.alibaba.sdk.android.push.RECEIVE":
                Map<String, String> extraMap = new HashMap<>();
                try {
                    JSONObject json = new JSONObject(extra == null ? "{}" : extra);
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        extraMap.put(key, json.optString(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                onNotification(context, title, summary, extraMap);
                break;
        }
    }

    /**
     * onReceive in this stub never calls this, unlike the Aliyun push SDK, which hands each in-app
     * message it receives to onMessage.
     */
    public void onMessage(Context context, CPushMessage message) {
    }

    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationRemoved(Context context, String messageId) {
    }

    /**
     * Like onNotificationReceivedInApp below, this is never reached from onReceive in this stub,
     * though the SDK calls both.
     */
    public void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
    }

    public void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                            int openType, String openActivity, String openUrl) {
    }
}
