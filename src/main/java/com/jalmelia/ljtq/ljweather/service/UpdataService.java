/*
 * Started service that downloads an APK and then launches the installer. onCreate creates a silent
 * notification channel and posts a custom progress notification under id titleId. onStartCommand
 * reads downloadUrl and apkName from the intent and calls downLoadFile. The download callbacks
 * update the text and progress bar of that same notification. On success, the service stops
 * itself, collapses the status bar and starts the install intent, and onDestroy cancels the
 * notification.
 */
package com.jalmelia.ljtq.ljweather.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Objects;

public class UpdataService extends Service {
    /**
     * Created in onCreate and used by every later notify and by onDestroy.
     */
    private NotificationManager nm;
    /**
     * Built once in onCreate; the download callbacks edit its contentView and post it again.
     */
    private Notification notification;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //消息处理
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = sendNotificationchannel();

        builder.setDefaults(8);
        builder.setVibrate(new long[]{0});
        builder.setSound(null);
        builder.setOnlyAlertOnce(true);
        notification = builder.build();
        // titleId is 0 here because field initialisers run before onCreate, so this call and the
        // later notify(0, ...) calls all post the same notification.
        nm.notify(titleId, notification);
    }

    private NotificationCompat.Builder sendNotificationchannel() {
        // The channel is set up with sound, vibration and lights off and hidden on the lock
        // screen, so repeated progress updates stay silent.
        String channelId = "ljtq_id";
        String channelName = "ljtq_name";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.canBypassDnd();//可否绕过，请勿打扰模式
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
        channel.setLightColor(Color.BLUE);//指定通知灯光的的颜色
        channel.getGroup();//获取通知所属组
        channel.setBypassDnd(true);//设置绕过请勿打扰模式
        channel.shouldShowLights();//是否允许闪灯
        channel.enableLights(false);//不允许闪灯
        channel.enableVibration(false);//不允许震动
        channel.setVibrationPattern(new long[]{0});  //设置震动模式
        channel.setSound(null, null);
        nm.createNotificationChannel(channel);

        final RemoteViews views = new RemoteViews(getPackageName(), R.layout.notifycation_download);
        // The builder carries the channel id, so the notification goes to the silent channel
        // created above.
        return new NotificationCompat.Builder(getApplicationContext())
                .setAutoCancel(true)
                .setChannelId(channelId)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(views)
                .setSmallIcon(R.mipmap.lijing);
    }

    private void progressNoticefaction() {
        NotificationCompat.Builder builder = sendNotificationchannel();
        //创建通知栏布局
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.notifycation_download);
        views.setTextViewText(R.id.msg, "");
        views.setProgressBar(R.id.progressBar1, 100, 0, false);
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle()).setCustomContentView(views);
    }

    /**
     * Stays 0 and is used as the notification id.
     */
    private int titleId = 0;
    /**
     * First total reported by the download, kept for all later percentage computations.
     */
    private long initTotal = 0L;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BaseBundle extras = intent.getExtras();
        // Without extras nothing is downloaded. START_REDELIVER_INTENT asks the system to restart
        // the service with the last intent if it is killed.
        if (extras == null) {
            return START_REDELIVER_INTENT;
        }
        String downloadUrl = extras.getString("downloadUrl");
        String apkName = extras.getString("apkName");
        SPUtil.decodeString("apkDownloadurl" + downloadUrl);
        downLoadFile(downloadUrl, apkName);

        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        //清除和本消息的所有通知
        nm.cancel(titleId);
        System.out.println("UpdateVersionService----onDestroy");
        super.onDestroy();
    }

    public void downLoadFile(final String url, final String apkName) {
        String external_storage_path = Environment.getExternalStorageDirectory().getPath();
        // Above API 29, the app-specific external files directory replaces the shared external
        // storage root.
        if (Build.VERSION.SDK_INT > 29) {
            external_storage_path = Objects.requireNonNull(getExternalFilesDir(null)).getAbsolutePath();
        }
        File file = new File(external_storage_path + "/lijintianqi/" + apkName);
        // Resolves both paths and skips the download when apkName would place the file outside the
        // lijintianqi folder, for example a name with ../ segments.
        if (!isInsideFolder(new File(external_storage_path + "/lijintianqi"), file)) {
            return;
        }
        CommentHttp.getInstance().downFile(url, file.getAbsolutePath(), new CommentHttp.HttpDownLoadCallBack() {
            @Override
            public void onstart() {
                //提示开始下载
                ShowToast.showTextShortToast(UpdataService.this, "开始下载");
                notification.contentView.setTextViewText(R.id.msg, "开始下载：莉景天气");
                nm.notify(titleId, notification);
            }

            @Override
            public void onLoading(long total, long current, boolean isUpLoading) {
                // The first reported total is kept, and later calls that report a different total
                // use it instead.
                if (initTotal == 0) {
                    initTotal = total;
                }
                if (initTotal != total) {
                    total = initTotal;
                }
                // Example: total 2000 and current 500 give 100 * 500 / 2000 = 25, shown as 25%.
                // Multiplying first keeps integer division from rounding the fraction down to 0.
                long percent = ((100 * current) / total);
                notification.contentView.setTextViewText(R.id.msg, "莉景天气正在下载最新版本");
                notification.contentView.setTextViewText(R.id.bartext, percent + "%");
                notification.contentView.setProgressBar(R.id.progressBar1, 100, (int) percent, false);
                nm.notify(0, notification);
            }

            @Override
            public void onSuccess(File file) {

                notification.contentView.setTextViewText(R.id.msg, "下载完成!点击安装");
                nm.notify(0, notification);
                // stopSelf leads to onDestroy, which cancels notification titleId.
                stopSelf();
                collapseStatusBar(UpdataService.this);
                Intent intent = installApk(file.getAbsoluteFile());
                startActivity(intent);
            }

            @Override
            public void onFail(String ex) {
                ShowToast.showTextShortToast(UpdataService.this, "下载失败");
                stopSelf();
            }


            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. Appending
     * the separator stops a sibling such as lijintianqi2 from matching, and any IOException counts
     * as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    //安装  Apk
    public Intent installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority must match the FileProvider declared for this app, and the file must sit
        // under one of its configured paths.
        Uri apkUri = FileProvider.getUriForFile(this, "com.jalmelia.ljtq.ljweather.provider", file);
        //临时授予该URI的读取权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The package-archive MIME type makes ACTION_VIEW open the system package installer.
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        return intent;
    }

    //关闭通知栏
    public static void collapseStatusBar(Context context) {
        try {
            // Reaches the statusbar service through reflection; any failure, including a missing
            // collapsePanels method, is printed and ignored.
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            collapse = statusBarManager.getClass().getMethod("collapsePanels");
            collapse.invoke(statusBarManager);
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
