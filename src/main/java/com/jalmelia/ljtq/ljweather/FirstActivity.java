/*
 * Shows the first-launch user notice and sends every later launch straight to SplashActivity.
 * initView checks the stored AppFirst value, and an older "App"/"First" preference, to decide
 * whether to reveal the notice layout or leave at once. Accepting through the OK button, the
 * agreement dialog or the permission result writes UserXyisOk and AppFirst and then opens
 * SplashActivity. Global.notAllowPermission is raised while the notice is up and lowered on
 * acceptance, and the agreement and privacy links open in WebActivity.
 */
package com.jalmelia.ljtq.ljweather;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.activity.WebActivity;
import com.jalmelia.ljtq.ljweather.dialog.WaringDialog;
import com.jalmelia.ljtq.ljweather.function.GetPhoneSerialNumber;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.SharedPreferencesUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CancelAdapt;

import org.xutils.common.Callback;

/**
* @Description: 用户须知
*/
public class FirstActivity extends BaseActivity implements CancelAdapt {

    private TextView mContent,mCancel,mUserText1,mUserText2;
    private TextView mOK;
    private ImageView mCheckBox;
    private BasePopupView mDialog;
    /**
     * Static, so its value outlives this activity instance. In this class it is only ever set back
     * to false, and while it is false a checkbox tap opens the agreement dialog instead of
     * toggling the box.
     */
    private static boolean Checkflag = false;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int REQUEST_CONTACTS = 1000;
    private TextView textView1,textView2;
    private String isFirst = "";
    private final boolean isTencent = false;

    /**
     * Posts a form with Type "0" and EquipmentCode from GetPhoneSerialNumber.getAndroid through
     * CommentHttp. Every callback body is empty, so neither success nor failure changes anything
     * here.
     */
    private void sendInstall(){
        Map<String, String> maps = new HashMap<>();
        maps.put("Type","0");
        maps.put("EquipmentCode", GetPhoneSerialNumber.getAndroid(this));
        CommentHttp.getInstance().post("https://authapi.company.example/AppStatistics/GetAPPInstall",
                maps, new CommentHttp.HttpCallBack() {
                    @Override
                    public void onCancel(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFail(String text) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(String text) {

                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.permission_dialog;
    }

    @Override
    public Resources getResources() {
        // Density is recomputed on each resource lookup because the class implements CancelAdapt,
        // which opts it out of the library's automatic adaptation. Here 812 is the design size in
        // dp, and false makes the conversion relative to screen height rather than width.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 812, false);
        return super.getResources();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        AppManager.getAppManager().setWindow(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }


    @Override
    public void initView() {

        mContent = (TextView)findViewById(R.id.com_dialog_text);
        mCancel = findViewById(R.id.com_dialog_cancel);
        mOK = (TextView)findViewById(R.id.com_dialog_ok);
        mCheckBox = findViewById(R.id.activity_login_checkbox);
        mUserText1 = findViewById(R.id.acitivity_login_user01);
        mUserText2 = findViewById(R.id.acitivity_login_user02);

        // Set to true while the notice is pending; showContacts and a fully granted permission
        // result set it back to false.
        Global.notAllowPermission = true;
        Global.AppBigText = SPutilsReadGet.getAppBigText(FirstActivity.this);

        LinearLayout linearLayout = findViewById(R.id.com_dialog_view);

        // This confirmation dialog is offered when the checkbox is tapped while unchecked. Its
        // confirm button runs showContacts, so agreeing here completes the notice just as the OK
        // button does; its cancel button only dismisses the dialog.
        WaringDialog waringDialog = new WaringDialog(this, getString(R.string.please),
                "我已阅读并同意<font color=\"#8AACFF\">《服务协议》</font>和<font color=\"#8AACFF\">《隐私政策》</font>",
                "同意",
                new WaringDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick() {
                        showContacts();
                    }
                },
                new WaringDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        mDialog.dismiss();
                    }
                });

        // mDialog has to be assigned before any checkbox tap, since that listener calls
        // mDialog.show().
        mDialog = new XPopup.Builder(FirstActivity.this).asCustom(waringDialog);
        textView1 = findViewById(R.id.user_dialog_xy1);
        textView2 = findViewById(R.id.user_dialog_xy2);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap that arrives too quickly is ignored, so showContacts cannot start
                // SplashActivity twice.
                if (QuickClickUtils.isFastDoubleClick()) {
                    return;
                }
                SPUtil.encode("seatseatHelp", "0");
                showContacts();
            }
        });

        // 判断是否第一次打开App
        isFirst = SPUtil.decodeString("AppFirst");
        // There are three outcomes: no new flag and no old flag shows the notice; an old flag
        // alone calls SPUtil.setALL and skips to SplashActivity; a new flag skips directly.
        // finish() does not return from initView, so the listener setup below still runs in both
        // skip cases.
        if (TextUtils.isEmpty(isFirst)){ // isFirst为空
            if (TextUtils.isEmpty(SharedPreferencesUtils.readData(getApplicationContext(), "App", "First"))) { // 老App返回的也是空
                linearLayout.setVisibility(View.VISIBLE);
            } else { // 老app是不是第一次打开
                SPUtil.setALL(getApplicationContext());
                startActivity(new Intent(FirstActivity.this, SplashActivity.class));
                finish();
            }
        } else { // 不是第一次打开
            startActivity(new Intent(FirstActivity.this, SplashActivity.class));
            finish();
        }

        // 为WebView进行赋值

        final Random random = new Random();

        mUserText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FirstActivity.this,WebActivity.class);
                intent.putExtra("web_url", "https://web.company.example/APPMap/app-html/user-agreement.html?stammp=" + random.nextInt());
                intent.putExtra("title", getResources().getString(R.string.login_user_xy1));
                startActivity(intent);
            }
        });

        mUserText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FirstActivity.this,WebActivity.class);
                intent.putExtra("web_url", "https://web.company.example/APPMap/app-html/privacy.html?stammp=" + random.nextInt());
                intent.putExtra("title",getResources().getString(R.string.login_user_xy2));
                startActivity(intent);
            }
        });

        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A checked box is unchecked directly. An unchecked box is not ticked here but is
                // routed through mDialog, whose confirm button completes the notice.
                if (Checkflag){

                    mCheckBox.setImageResource(R.mipmap.uncheckbox);
                    Checkflag = false;

                }else{
                    mDialog.show();
                }
            }
        });

        // These have the same targets as mUserText1 and mUserText2, wired to the second pair of
        // link views in the layout.
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FirstActivity.this,WebActivity.class);
                intent.putExtra("web_url", "https://web.company.example/APPMap/app-html/user-agreement.html?stammp=" + random.nextInt());
                intent.putExtra("title", getResources().getString(R.string.login_user_xy1));
                startActivity(intent);
            }
        });
        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FirstActivity.this,WebActivity.class);
                intent.putExtra("web_url", "https://web.company.example/APPMap/app-html/privacy.html?stammp=" + random.nextInt());
                intent.putExtra("title",getResources().getString(R.string.login_user_xy2));
                startActivity(intent);
            }
        });

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CONTACTS:
                // Success needs results 0, 1 and 2 all granted. Any refusal keeps
                // notAllowPermission true and shows a toast, but the activity moves on to
                // SplashActivity in both cases.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    Global.notAllowPermission = false;
                } else {
                    Global.notAllowPermission = true;
                    ShowToast.showTextLongToast(FirstActivity.this, "拒绝权限可能导致\n某些功能无法使用");
                }
                // This is the same pair of keys that showContacts writes. initView reads AppFirst
                // to decide whether the notice is shown again.
                SPUtil.encode("UserXyisOk", Boolean.TRUE);
                SPUtil.encode("AppFirst", "isFirst");

                startActivity(new Intent(FirstActivity.this, SplashActivity.class));
                finish();

                break;
        }
    }

    /**
     * Records acceptance, clears the permission-blocked flag and replaces this activity with
     * SplashActivity. The stored AppFirst value makes the next initView skip the notice.
     */
    public void showContacts() {

        SPUtil.encode("UserXyisOk", Boolean.TRUE);
        SPUtil.encode("AppFirst", "isFirst");
        Global.notAllowPermission = false;
        startActivity(new Intent(FirstActivity.this, SplashActivity.class));
        finish();
    }

}
