/*
 * Asks for consent at first launch. Cancel finishes the host activity, and confirm requests
 * location and storage permissions through that activity before dismissing. The permission result
 * is delivered to the activity with request code 1000, not to this dialog.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;

import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 初次启动同意权限弹窗
 */
public class FirstPermissionDialog extends CenterPopupView {
    private TextView mCancel,mContent;
    /**
     * Holds this dialog's confirm button.
     */
    private TextView mOK;
    private Context context;
    private Activity activity;

    /**
     * Request code the host activity receives in its permission-result callback.
     */
    private final int REQUEST_CONTACTS = 1000;
    /**
     * All three permissions are requested together whenever a request is made.
     */
    private final String[] PERMISSIONS_CONTACT = new String[]{"android.permission.ACCESS_FINE_LOCATION", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public FirstPermissionDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    /**
     * 提供自定义的布局，会覆盖默认布局
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.permission_dialog;
    }

    @Override
    public int getMaxWidth() {
        // Lets the popup span the full screen width.
        return ScreenUtils.getScreenWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContent=findViewById(R.id.com_dialog_text);
        mCancel=findViewById(R.id.com_dialog_cancel);
        mOK=findViewById(R.id.com_dialog_ok);

        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity closes the app screen behind the popup; dismiss
                // follows.
                activity.finish();
                dismiss();
            }
        });

        mOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContacts();
                dismiss();
            }
        });
    }

    /**
     * 缺少存储权限时申请所需权限
     */
    public void showContacts() {
        // Only the two storage permissions are checked; if both are granted, nothing is requested,
        // whatever the location permission's state.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED  ) {
            // 没有权限，申请权限。
            activity.requestPermissions(PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        }
    }
}
