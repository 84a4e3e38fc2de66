/*
 * Shows one custom-layout notification that opens MemberActivity, at most once per user and date
 * as recorded in shared preferences. sendNotificationOnce checks and clears that flag and fetches
 * the NotificationManager. sendNotificationchannel registers the channel and prepares the builder,
 * and setNotificationContent fills in the text and posts the notification. The manager must be set
 * before the channel step, and the notification must be built before its text is filled in.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;

import java.util.Date;

public class NotificationFunction {

    private NotificationManager notificationManager;
    private Notification notification;
    private Context context;
    private String title;
    private String content;
    private Date date;//需要发送的时间

    public NotificationFunction(Context context, String title, String content, Date date) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.date = date;
    }


    /**
     * Channel "ljtq_id" is registered on every call; registering an existing id again does not
     * reset its settings. The builder uses the notifycation layout as its custom content view.
     */
    private NotificationCompat.Builder sendNotificationchannel() {
        NotificationChannel mNotificationChannel;
        mNotificationChannel = new NotificationChannel("ljtq_id",
                "ljtq_name",
                NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationChannel.canBypassDnd();//可否绕过，请勿打扰模式
        mNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        mNotificationChannel.setLightColor(Color.BLUE);//指示灯
        mNotificationChannel.getGroup();
        mNotificationChannel.setBypassDnd(true);
        mNotificationChannel.shouldShowLights();//是否会闪光
        mNotificationChannel.enableLights(false);
        mNotificationChannel.enableVibration(false);//是否震动
        mNotificationChannel.setVibrationPattern(new long[]{0});
        mNotificationChannel.setSound(null, null);//通知音效
        notificationManager.createNotificationChannel(mNotificationChannel);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notifycation);//自定义通知栏
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext())
                .setAutoCancel(true)
                .setChannelId("ljtq_id")
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteViews)
                .setSmallIcon(R.mipmap.lijing);
        return builder;
    }

    /**
     * Writes into R.id.title and R.id.content of the built notification's content view; posting
     * with id 0 replaces any earlier notification from this class.
     */
    private void setNotificationContent() {
        notification.contentView.setTextViewText(R.id.title, title);
        notification.contentView.setTextViewText(R.id.content, content);
        notificationManager.notify(0, notification);
    }


    public void sendNotificationOnce() {
        // A false flag for this user and date means the notification was already shown, so nothing
        // happens.
        if (!SPutilsReadGet.getVipAleartNotificationDate(context, GlobalUser.userid, date)) {
            return;
        }
        // The flag is stored as "false" before anything is built, so the date counts as used even
        // if a later step throws.
        SPutilsReadGet.setVipAleartNotificationDate(context, GlobalUser.userid, date,"false");
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MemberActivity.class);
        intent.putExtra("title", context.getString(R.string.members_center));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = sendNotificationchannel();
        builder.setDefaults(Notification.FLAG_AUTO_CANCEL);
        builder.setVibrate(new long[]{0}); // 振动反馈
        // Only the last setDefaults call is kept, so DEFAULT_ALL replaces the earlier value.
        builder.setDefaults(Notification.DEFAULT_ALL); //全部声音
        builder.setOnlyAlertOnce(true); // 只提示一次铃声
        builder.setFullScreenIntent(pendingIntent, true);
        notification = builder.build();
        // The intent is also set directly on the built notification, so a tap opens MemberActivity
        // with the member-center title.
        notification.contentIntent = pendingIntent;
        setNotificationContent();
    }

}
