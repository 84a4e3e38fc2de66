/*
 * Shows a centered update prompt with fixed text and, on OK, looks for the apk named by the last
 * path segment of the download URL in a folder on external storage. A file found there goes to
 * ApkUtils for install; a missing one makes UpdataService start with the URL and file name to
 * fetch it.
 */
package com.jalmelia.ljtq.ljweather.wight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.service.UpdataService;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;

import java.io.File;

public class UpdataAppDialog extends CenterPopupView {
    private int i = 0;

    private Context context;
    private Activity activity;
    private TextView mCancel;
    private TextView mOK;
    private TextView mContent;
    private String AppUrl;

    /**
     * Computed once when the class loads, from the external storage root.
     */
    private static final String path =    Environment.getExternalStorageDirectory().getAbsolutePath()+
            "/lijintianqi/";

    private String content;
    private String buttontext;
    /**
     * The context is cast to Activity, so it must be one or construction throws
     * ClassCastException; the installer needs the activity.
     */
    public UpdataAppDialog(Context context, String AppUrl  ){
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        this.AppUrl = AppUrl;
        content = this.context.getResources().getString(R.string.app_updata_content);
        buttontext = this.context.getResources().getString(R.string.app_updata);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mContent = findViewById(R.id.com_dialog_text);
        mCancel = findViewById(R.id.com_dialog_cancel);
        mOK = findViewById(R.id.com_dialog_ok);
        mOK.setText(""+buttontext);
        mContent.setText(""+content);


        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              // The file name is what follows the last '/': "a/files/app.apk" gives "app.apk", and
              // a URL with no '/' gives the whole string because lastIndexOf returns -1.
              fileIsExists(path + AppUrl.substring(AppUrl.lastIndexOf('/') + 1));
                dismiss();
            }
        });
    }
    // installs the downloaded apk if present, otherwise starts the download service
    public void fileIsExists(String name){
        File f=new File(name);
        if(f.exists()){
          ApkUtils.installAPK(activity,f);
           dismiss();
        }
        else {
            Intent downloadservice = new Intent(context, UpdataService.class);
            downloadservice.putExtra("downloadUrl", AppUrl);
            // The service receives only the bare file name, not the folder path.
            downloadservice.putExtra("apkName", f.getName());
            context.startService(downloadservice);
        }

    }

    @Override
    protected int getMaxHeight() {
        return (int)(XPopupUtils.getWindowHeight(getContext())*0.35f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.com_dialog;
    }
}
