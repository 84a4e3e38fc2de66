/*
 * Offers an app update and, on OK, either installs an APK already on the device or asks
 * UpdataService to download it. The download folder is kept in a static field that each
 * constructor call recomputes from the SDK level. onCreate's OK handler reads that folder through
 * fileIsExists. Because the folder is static, every instance sees the value set by the most recent
 * construction.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.service.UpdataService;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;

import com.lxj.xpopup.util.XPopupUtils;

import java.io.File;

/**
 * Update prompt. Cancel closes it, and OK installs the APK at path + apkName or downloads it. The
 * constructor casts the context to Activity, so it must be one.
 */
public class UpdataAppDialog extends CenterPopupView {
    private TextView mContent;
    private TextView mCancel;
    private String content;
    private TextView mOK;
    private int index = 0;
    private String buttontext;
    private Context context;
    /**
     * This is the value from the static initializer; each constructor overwrites it before any
     * click can read it.
     */
    private static String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lijintianqi/";
    private String AppUrl;
    private String apkName;
    private Activity activity;

    public UpdataAppDialog(@NonNull Context context, String AppUrl, String apkName) {
        super(context);
        this.context = context;

        path = Environment.getExternalStorageDirectory().getPath() + "/lijintianqi/";

        // Above API 29 the app-specific external files folder replaces the shared storage root,
        // giving <app files dir>/lijintianqi/ instead of <storage root>/lijintianqi/.
        if (Build.VERSION.SDK_INT > 29) {
            path = context.getExternalFilesDir(null).getAbsolutePath() + "/lijintianqi/";
        }

        activity = (Activity) context;
        this.AppUrl = AppUrl;
        this.apkName = apkName;

    }

    /**
     * The file path is built by plain concatenation, so path must end with a separator, as every
     * value assigned to it does. For example, .../lijintianqi/ plus app.apk gives
     * .../lijintianqi/app.apk.
     */
    public void fileIsExists(String path, String apkName) {

        //判断文件是否存在，存在直接安装，不存在下载
        File file = new File(path + apkName);
        if (file.exists()) {
            ApkUtils.installAPK(activity, file);
            // The dialog closes only when it installs. When a download starts it stays open, so a
            // second OK click before the file exists sends another start request to the service.
            dismiss();
        } else {
            //下载
            Intent intent = new Intent(
                    context, UpdataService.class);

            // The extras under the keys downloadUrl and apkName carry the source URL and the
            // target file name to the service.
            intent.putExtra("downloadUrl",
                    AppUrl);
            intent.putExtra("apkName", apkName);
            context.startService(intent);

        }

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.updata_app_dialog;
    }

    @Override
    public int getMaxHeight() {

        // Caps the height at 35% of the screen; for example, a 2000 px tall screen allows at most
        // 700 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .35f);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        mCancel = findViewById(R.id.com_dialog_cancel);
        mOK = findViewById(R.id.com_dialog_ok);

        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        mOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An APK already downloaded is installed; otherwise UpdataService downloads it.
                fileIsExists(path, apkName);
            }
        });


    }


}
