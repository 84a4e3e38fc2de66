/*
 * Reads this app's own version code and name from the package manager, falling back to 0 or an
 * empty string, and starts the system installer for a downloaded APK file through a content URI.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkUtils {

    //版本号，取不到时为0
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    //版本名，取不到时为""
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //安装 apk，文件经由与 UpdataService 相同的 FileProvider 授权
    public static void installAPK(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The authority must match a FileProvider declared for this app whose paths cover the
        // file; otherwise getUriForFile throws.
        Uri apkUri = FileProvider.getUriForFile(activity, "com.jalmelia.ljtq.ljweather.provider", file);
        // The read grant lets the installer open the content URI; without it the package cannot be
        // read.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
