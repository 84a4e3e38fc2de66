/*
 * Runs the verification-code step for registration, password change and forgotten password, and
 * the "title" extra picks the flow. The code button checks the typed phone or email and asks
 * CommentHttp to send a code. It then starts a 60-second countdown thread and records in
 * registType which channel was used. The next button posts that channel's code check and, on
 * success, opens RegisterFinishActivity with the account, the code and any returned token. The
 * title and the email URLs set in onCreate decide which endpoint and extra parameters later calls
 * use.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class PhoneCheckActivity extends Activity {
    String[] perms = {
            Manifest.permission.READ_PHONE_STATE
    };
    private ImageView mToolBack;
    private TextView mToolTitle;
    /**
     * Points to the most recently created instance until it is destroyed.
     */
    public static PhoneCheckActivity instance = null;
    /**
     * Built once in initView and reused by every request: shown before each post and dismissed in
     * onSuccess or onFail.
     */
    private BasePopupView mLoadingDialog;
    /**
     * Holds the permission-denied popup so that its cancel listener can dismiss it.
     */
    private BasePopupView mDialog;
    /**
     * Starts as the "title" extra, but onCreate swaps the password-change title for the
     * set-new-password one, and the click handlers compare against the swapped value, which is
     * also what RegisterFinishActivity receives.
     */
    private String title;
    private Button mNextButton;//下一步按钮
    private TextView mCodeButton;//发送按钮

    private EditText mRegisterCode;
    private EditText mRegistTel;
    /**
     * Only the most recently started countdown thread is kept here, and that is the one
     * onBackPressed and onDestroy interrupt.
     */
    private Thread mLoginThread;
    private String registType = "";//登录类型
   private String  MailCheckUrl = "https://auth.weather-service.example/EmailCode/Verify";//邮箱确认接口
   private String PhoneCheck  = "https://auth.weather-service.example/VerifyCode/VerifyCode";//手机确认接口
   private String EmailCheck = "";//邮箱确认接口(修改或找回密码时使用)

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_register);
        title = getIntent().getStringExtra("title");
        // The toolbar gets the title before the password-change swap below, so it keeps showing
        // the original title while the field changes.
        initToolBar(title);
        initView();
        instance = this;

        // After the swap the forget-password test below and in the code button no longer matches,
        // and because the title is not the register title the account-must-match checks apply.
        // Both password flows set EmailCheck, which makes LoginEmail post to it with extra Device
        // and Pwd parameters and read a token from the reply.
        if(title.equals(getResources().getString(R.string.change_pwd))){
            //密码修改时使用这个判断
            title = getResources().getString(R.string.setnew_pwd);
            EmailCheck = "https://auth.weather-service.example/EmailCode/VerifyEmail";
            MailCheckUrl = "https://auth.weather-service.example/EmailCode/Vfy";
        }

        if(title.equals(getResources().getString(R.string.forget_pwd))){
            //忘记密码使用这个判断
            EmailCheck = "https://auth.weather-service.example/EmailCode/VerifyEmail";
            MailCheckUrl = "https://auth.weather-service.example/EmailCode/Vfy";
        }

        mCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field gives the email_phone_null toast, and otherwise the text is tried
                // with CheckPhone first, then CheckEmail. Text matching neither gets the
                // email_phone_lenght toast.
                if(!mRegistTel.getText().toString().equals("")){
                    if(title.equals(getResources().getString(R.string.forget_pwd))){
                         //如果是忘记密码，不校验是否为当前账号，只判断账号类型
                        if(CheckPhone(mRegistTel.getText().toString())){
                            // loginCode performs the same three steps as the phone branch below:
                            // send the SMS, start the countdown, mark the phone channel.
                            loginCode();
                        } else if(CheckEmail(mRegistTel.getText().toString())){
                            PostEmail(mRegistTel.getText().toString());
                            LoadingCode(mCodeButton);
                            registType = "邮箱";
                        }else{
                            ShowToast.showTextShortToast(PhoneCheckActivity.this,
                                    getResources().getString(R.string.email_phone_lenght));
                        }
                        // Returning here keeps the forgot-password flow away from the
                        // account-must-match checks that follow.
                        return;
                    }

                    if(CheckPhone(mRegistTel.getText().toString())){
                        //非注册页时，号码必须与当前登录账号一致
                        if(!mRegistTel.getText().toString().equals(GlobalUser.phone)&&
                                !title.equals(getResources().getString(R.string.register))){
                             ShowToast.showTextShortToast(PhoneCheckActivity.this,"输入账号与当前账号不一致，请重新输入");
                                 return;
                        }


                        //如果是手机
                        PostPhone(mRegistTel.getText().toString());
                        // The countdown starts as soon as the request is queued, without waiting
                        // for the send result. registType is set last, and the next button uses it
                        // to choose which check to run.
                        LoadingCode(mCodeButton);
                        registType = "手机";
                    }else if(CheckEmail(mRegistTel.getText().toString())){
                        //如果是邮箱
                        //非注册页时，邮箱必须与当前登录账号一致
                        if(!mRegistTel.getText().toString().equals(GlobalUser.mailbox)&&
                                !title.equals(getResources().getString(R.string.register))){
                            ShowToast.showTextShortToast(PhoneCheckActivity.this,"输入账号与当前账号不一致，请重新输入");
                            return;
                        }

                        PostEmail(mRegistTel.getText().toString());
                        LoadingCode(mCodeButton);
                        registType = "邮箱";
                    }else{
                        ShowToast.showTextShortToast(PhoneCheckActivity.this,
                                getResources().getString(R.string.email_phone_lenght));
                    }
                } else{
                    ShowToast.showTextShortToast(PhoneCheckActivity.this,
                            getResources().getString(R.string.email_phone_null));
                }
            }
        });


        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty code gives code_null. An empty registType means no code was requested
                // on this screen, which gives email_phone_null.
                if(!mRegisterCode.getText().toString().equals("")){
                    //判断登录类型
                    switch (registType){
                        case "手机":
                            // The field is checked again against the recorded channel. If it was
                            // edited into the other format after sending, the tap does nothing.
                            if(CheckPhone(mRegistTel.getText().toString())){
                                LoginPhone();
                            }
                            break;
                        case "邮箱":
                            if(CheckEmail(mRegistTel.getText().toString())){
                                LoginEmail();
                            }
                            break;
                        default:
                            ShowToast.showTextShortToast(PhoneCheckActivity.this,
                                    getResources().getString(R.string.email_phone_null));
                            break;
                    }
                }else {
                    ShowToast.showTextShortToast(PhoneCheckActivity.this,
                             getResources().getString(R.string.code_null));
                }
            }
        });
    }

    /**
     * The back icon finishes this activity. Concatenating with "" makes a null title show as the
     * text "null".
     */
    private void initToolBar(String title){
        mToolBack = findViewById(R.id.login_toolbar_back);
        mToolTitle = findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneCheckActivity.this.finish();
            }
        });
        //设置标题
        mToolTitle.setText(""+title);
        //单独处理字体大小
        if(Global.AppBigText){
            // With AppBigText the toolbar title gets a fixed 27sp size.
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
        }
    }

    private void initView(){
        mNextButton = findViewById(R.id.activity_register_next);
        mRegistTel = findViewById(R.id.activity_register_tel_edit);
        mRegisterCode = findViewById(R.id.activity_register_tel_code_edit);
        mCodeButton = findViewById(R.id.activity_register_tel_code_button);
        mLoadingDialog = ShowLoadingDialog.getLoading(this,getResources().getString(R.string.loading));

        //单独处理字体大小
        if(Global.AppBigText){
            mRegistTel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            mRegisterCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            mCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            mNextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
        }
    }

    /**
     * Runs the resend countdown on a background thread, and every view change goes through
     * runOnUiThread because views may only be touched on the main thread. The button turns gray
     * and unclickable, then shows 60秒, 59秒 … 1秒 one second apart. After about 60 seconds it
     * becomes clickable again with the phone_repost text.
     */
    private void LoadingCode(final TextView mCodeButton){
        mLoginThread  = new Thread( new Runnable() {
            @Override
            public void run() {
                //注册当前按钮不可用
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCodeButton.setTextColor(getResources().getColor(R.color.white_gray));
                        mCodeButton.setClickable(false);
                    }
                });
                // Counts i from 60 down to 1, giving 60 labels. finalI is the effectively final
                // copy the inner Runnable needs.
                for (int i = 60;i>0;i--){
                    final int finalI = i;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCodeButton.setText(finalI+"秒");
                        }
                    });
                    // An interrupt ends the countdown and the thread stops.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Returning here also skips the reset block below, so an interrupted
                        // countdown leaves the button disabled.
                        return;
                    }
                }
                // Runs only after the last sleep completes, restoring colour, clickability and
                // text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCodeButton.setTextColor(getResources().getColor(R.color.app_style_dialog_text));
                        mCodeButton.setClickable(true);
                        mCodeButton.setText(getResources().getString(R.string.phone_repost));
                    }
                });
            }
        });
        mLoginThread.start();
    }



    /**
     * Also called when the permission result for request code 1001 is granted.
     */
    private void loginCode(){

        PostPhone(mRegistTel.getText().toString());
        LoadingCode(mCodeButton);
        registType = "手机";
    }

    /**
     * 发送邮件验证码
     */
    private void PostEmail(String email){
        mLoadingDialog.show();
        Map<String , String> map = new HashMap<>();
        map.put("Email",email);

        // Only "Email" is posted. The success toast appears only when
        // HttpReasultCode.isReasultSuccess accepts the result, and that call also receives this
        // URL.
        CommentHttp.getInstance().post("https://auth.weather-service.example/EmailCode/SendEmail", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if(HttpReasultCode.isReasultSuccess(PhoneCheckActivity.this,result, "https://auth.weather-service.example/EmailCode/SendEmail")){
                    ShowToast.showTextShortToast(PhoneCheckActivity.this,getResources().getString(R.string.send_success));
                }
            }

            @Override
            public void onFail(String error) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });

    }

    /**
     * 发送短信
     */
    private void PostPhone(String tel){
        mLoadingDialog.show();
        Map<String, String> headers = new HashMap<>();
        // The phone send adds a TokenDevice header from Global.DeviceToken alongside the Tel
        // parameter.
        headers.put("TokenDevice", Global.DeviceToken);
        Map<String , String> params = new HashMap<>();
        params.put("Tel",tel);

        CommentHttp.getInstance().postAndHeader("https://auth.weather-service.example/VerifyCode/SendCode", params,headers,new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if(HttpReasultCode.isReasultSuccess(PhoneCheckActivity.this,result,"https://auth.weather-service.example/VerifyCode/SendCode")){
                    ShowToast.showTextShortToast(PhoneCheckActivity.this,getResources().getString(R.string.send_success));
                }
            }

            @Override
            public void onFail(String error) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    //登录邮件
    private void LoginEmail(){
        mLoadingDialog.show();
        // Url defaults to MailCheckUrl. A non-empty EmailCheck, set only in the password-change
        // and forgot-password flows, replaces it and adds Device and Pwd.
        String Url = MailCheckUrl;
        final Map<String , String> map = new HashMap<>();
        if(!EmailCheck.equals("")){
            Url = EmailCheck;
            // Device is read from SPUtil under a fixed key, the same read LoginPhone uses.
            map.put("Device", SPUtil.decodeString("ANDROIDIDANDROIDID"));
            map.put("Pwd","123456");
        }

        map.put("Email",mRegistTel.getText().toString());
        map.put("Code",mRegisterCode.getText().toString());
        // finalUrl is the effectively final copy the callback needs to hand the chosen URL to the
        // result check.
        final String finalUrl = Url;
        CommentHttp.getInstance().post(Url, map, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if(HttpReasultCode.isReasultSuccess(PhoneCheckActivity.this,result, finalUrl)){
                    Intent intent = new Intent(PhoneCheckActivity.this,RegisterFinishActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("Email",mRegistTel.getText().toString());
                    intent.putExtra("Code",mRegisterCode.getText().toString());
                    // In the EmailCheck flows the reply's "Result" object is parsed. If it is
                    // missing, getJSONObject throws JSONException, which is caught, and
                    // RegisterFinishActivity still starts without a token. optString gives "" when
                    // "token" is absent.
                    if(!EmailCheck.equals("")){
                         try {
                             JSONObject jsonObject = new JSONObject(result).getJSONObject("Result");
                             intent.putExtra("token",jsonObject.optString("token"));
                             if(EmailCheck.equals("https://auth.weather-service.example/EmailCode/VerifyEmail")){
                                 //接收新参数，注册为新用户 以及可赠送会员的内容
                                 boolean isCreate = jsonObject.optBoolean("isCreate");
                                 boolean isAlert = jsonObject.optBoolean("isAlert");
                                 // optBoolean yields false for missing keys, so experienceVip is
                                 // set only when the reply has both isCreate and isAlert true.
                                 if(isCreate)
                                     if(isAlert){
                                         //此项即是否赠送
                                         GlobalUser.experienceVip = true;
                                     }
                             }
                         } catch (JSONException e) {
                             e.printStackTrace();
                         }
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(String error) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    //登录手机
    private void LoginPhone(){
        mLoadingDialog.show();
        // The phone check always sends Device, Tel and Code, plus RegisterChannel when
        // Global.QDBindCode is non-empty.
        final String Url = PhoneCheck;
        Map<String , String> map = new HashMap<>();
        map.put("Device", SPUtil.decodeString("ANDROIDIDANDROIDID"));
        map.put("Tel",mRegistTel.getText().toString());
        map.put("Code",mRegisterCode.getText().toString());
        if(!TextUtils.isEmpty(Global.QDBindCode)){
            //有渠道码时一并传入
            map.put("RegisterChannel",Global.QDBindCode);
        }
        CommentHttp.getInstance().post(Url, map, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if(HttpReasultCode.isReasultSuccess(PhoneCheckActivity.this,result,Url)){
                    //清空渠道号
                    Global.QDBindCode = "";
                    Intent intent = new Intent(PhoneCheckActivity.this,RegisterFinishActivity.class);
                    intent.putExtra("title",title);
                    intent.putExtra("Phone",mRegistTel.getText().toString());
                    intent.putExtra("Code",mRegisterCode.getText().toString());
                    if(!PhoneCheck.equals("")){
                        try {
                            JSONObject jsonObject = new JSONObject(result).getJSONObject("Result");

                            // The gift flag is considered only on the register screen, not in the
                            // password flows.
                            if(title.equals(getResources().getString(R.string.register))){
                                //接收新参数，注册为新用户 以及可赠送会员的内容
                                boolean isCreate = jsonObject.optBoolean("isCreate");
                                boolean isAlert = jsonObject.optBoolean("isAlert");
                                if(isCreate)
                                    if(isAlert){
                                        //此项即是否赠送
                                        GlobalUser.experienceVip = true;
                                    }
                            }

                            // The token is read from the same "Result" object. If parsing throws,
                            // the intent goes out without it.
                            intent.putExtra("token",jsonObject.optString("token"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(String error) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * 验证手机号
     */
    private boolean CheckPhone(String phone){
        // matches() requires the whole string to fit: 11 characters, a leading 1, a second
        // character from the listed class, then nine digits. Example: "13812345678" passes,
        // "12812345678" fails at the second digit, and "1381234567" fails at 10 characters. A null
        // argument makes matcher throw NullPointerException, which the catch turns into false.
        try {
            //验证手机号
            Pattern pattern = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$");
            Matcher matcher = pattern.matcher(phone);
            return matcher.matches();
        }catch (Exception e){
            return false;
        }
    }


    /**
     * 邮件验证方法
     */
    public boolean CheckEmail(String email){
        try {
            Pattern pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
            Matcher matcher = pattern.matcher(email);
            return matcher.matches();
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 安卓返回键
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interrupt stops the countdown thread.
        if(mLoginThread != null){
            mLoginThread.interrupt();
        }
    }

    /**
     * 安卓页面销毁方法
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // This also stops the countdown when the activity finishes without onBackPressed, such as
        // through the toolbar back icon.
        if(mLoginThread != null){
            mLoginThread.interrupt();
        }
        // instance is cleared only if it still points here, so destroying an older instance does
        // not erase a newer one.
        if(instance == this){
            instance = null;
        }

    }
    /**
     * The request code that onRequestPermissionsResult acts on. Other codes fall through the
     * switch with no effect.
     */
    private final int REQUEST_CONTACTS = 1001;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CONTACTS:
                // An empty grantResults, as for a cancelled request, counts as denied and shows
                // the settings dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loginCode();
                } else {
                    //权限如果不同意，弹窗提示去设置里打开
                    ComDialog dialog = new ComDialog(
                            PhoneCheckActivity.this,
                            getResources().getString(R.string.opend_systeam_camera),
                            getResources().getString(R.string.opend_systeam_location_button),
                            new ComDialog.onOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    //跳转授权
                                    OpenNotificationUtil.toSetting(PhoneCheckActivity.this);
                                }
                            },
                            new ComDialog.onCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    // mDialog is read at click time, and by then the assignment
                                    // below has run.
                                    mDialog.dismiss();
                                }
                            }
                    );

                    // dismissOnTouchOutside(false) keeps the popup open until one of its buttons
                    // is pressed.
                    mDialog =  new XPopup.Builder(PhoneCheckActivity.this) .dismissOnTouchOutside(false)
                            .asCustom(dialog);
                    mDialog.show();
                }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // A null Global.IS_HAD_CACHE launches FirstActivity in a new task with no transition
        // animation, then kills this process, so this screen does not keep running without that
        // global value.
        if(Global.IS_HAD_CACHE == null){
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
