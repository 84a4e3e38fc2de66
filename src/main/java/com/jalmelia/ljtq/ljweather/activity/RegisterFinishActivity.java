/*
 * Screen that finishes a sign-up or password change by taking a new password twice and sending it
 * to the auth service. onCreate reads the screen title, a token and account extras from the
 * starting Intent. The title and whether ChangePwdUrl is empty decide which request the complete
 * button sends: a set-password request through SetNewPwd, or an email registration through
 * registerEmail. After a successful registration, UserNameLogin signs in with the same account and
 * password, stores the token in Global and opens IndexActivity. The login screens that led here
 * are then closed through their static instance fields.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.IndexActivityClear;
import com.jalmelia.ljtq.ljweather.function.UserMessageFunction;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

//注册完成提示注册账号 输入密码
public class RegisterFinishActivity extends Activity {
    private Button mPreviousButton;                    //上一步
    private EditText mPwdEdit1;                        //密码输入1
    private EditText mPwdEdit2;                        //密码输入2
    private Button mCompleteButton;                    //完成注册

    /**
     * 顶部
     */
    private ImageView mToolBack;
    private TextView mToolTitle;

    /**
     * Value of the "Code" extra, sent under the key "Code" in the registration requests.
     */
    private String Code;
    private String Phone;
    private String Email;   //第三方登录后 绑定邮箱 需要邮箱注册

    /**
     * Third-party profile values from the Intent. registerEmail adds each one to its request only
     * when it is non-empty.
     */
    private String OtherName;
    private String OtherImg;
    private String OtherCode;
    private String OtherSex;
    private String OtherType;
    /**
     * Endpoint used by SetNewPwd. An empty string means registration mode, and a non-empty one
     * makes the complete button call SetNewPwd. It is reassigned in onCreate and in the click
     * handler.
     */
    private String ChangePwdUrl="";

    /**
     * One loading popup shared by every request on this screen, each showing and dismissing it in
     * turn.
     */
    private BasePopupView mLoadingDialog;         //加载框

    /**
     * Title extra, which picks the branch both in the click handler and after SetNewPwd succeeds.
     * It is compared with string resources, so it must be one of those texts.
     */
    private String title;
    /**
     * Token from the starting Intent, sent as the "token" header by SetNewPwd only.
     */
    private String token;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup runs before setContentView, so the layout is inflated into the already
        // configured window.
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_register_finish);

        title=getIntent().getStringExtra("title");

        // Any of the three password-change titles puts the screen in set-password mode from the
        // start, so the click handler goes straight to SetNewPwd.
        if(title.equals(getResources().getString(R.string.setnew_pwd))
                ||title.equals(getResources().getString(R.string.forget_pwd))
                ||title.equals(getResources().getString(R.string.change_pwd))){

            ChangePwdUrl="https://authapi.service.example/UserEdit/SetPwd";
        }

        token=getIntent().getStringExtra("token");


        // initView must run before the listeners below are attached, because it assigns the
        // buttons, the edit fields and mLoadingDialog that they use.
        initToolBar(title);
        initView();

        //获取数据
        Code = getIntent().getStringExtra("Code");
        Email = getIntent().getStringExtra("Email");
        Phone = getIntent().getStringExtra("Phone");
        OtherName = getIntent().getStringExtra("NickName");
        OtherImg = getIntent().getStringExtra("Head");
        OtherCode = getIntent().getStringExtra("OtherCode");
        OtherSex = getIntent().getStringExtra("Sex");
        OtherType = getIntent().getStringExtra("OtherType");

        // Going back just closes this screen. The earlier step stays on the stack beneath it.
        mPreviousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCompleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler acts only when isFastDoubleClick(2000) returns false, so a repeated
                // tap within that window sends nothing.
                if (!QuickClickUtils.isFastDoubleClick(2000)) {
                    //密码
                    if (mPwdEdit1.getText().toString().equals("") && mPwdEdit2.getText().toString().equals("")) {
                        ShowToast.showTextShortToast(RegisterFinishActivity.this, RegisterFinishActivity.this.getResources().getString(R.string.pwd_null));
                    } else if (mPwdEdit1.getText().toString().length() < 6) {
                        ShowToast.showTextShortToast(RegisterFinishActivity.this, RegisterFinishActivity.this.getResources().getString(R.string.change_pwd_lenght));
                    } else if (!mPwdEdit1.getText().toString().equals(mPwdEdit2.getText().toString())) {
                        ShowToast.showTextShortToast(RegisterFinishActivity.this, RegisterFinishActivity.this.getResources().getString(R.string.pwd1_pwd2));
                    } else {

                            // A non-empty ChangePwdUrl routes here with Phone, or Email when Phone
                            // is absent, as the account. It may have been set in onCreate or by an
                            // earlier click at the lines below.
                            if(!ChangePwdUrl.equals("")){
                                // In SetNewPwd the account is used only for the automatic login
                                // after a registration. The password-change branch ignores it.
                                SetNewPwd(Phone != null ? Phone : Email);
                            }else {
                                //邮箱 注册
                                if (Email != null) {
                                //设置密码和邮箱
                                    if(title.equals(RegisterFinishActivity.this.getResources().getString(R.string.set_pwd))){//设置邮箱密码
                                        // Assigning the URL here also moves later clicks onto the
                                        // set-password path at the top of this block.
                                        ChangePwdUrl="https://authapi.service.example/EmailCode/SetEmailPwd";
                                        SetNewPwd(Email);
                                    }else {
                                        //邮箱 注册完成
                                        registerEmail();
                                    }
                                }

                                //手机密码注册
                                if (Phone != null) {
                                    // Phone sign-up ends with the same SetPwd endpoint as a
                                    // password change. Only the title decides what happens after
                                    // success.
                                    ChangePwdUrl="https://authapi.service.example/UserEdit/SetPwd";
                                    SetNewPwd(Phone);//设置密码
                                }
                            }

                    }
                }
            }
        });
    }

    /**
     * Posts only "Pwd", taken from the second field, which validation has made equal to the first.
     * The account is identified by the token header, not by a parameter.
     */
    private void SetNewPwd(String access){
        mLoadingDialog.show();
        Map<String, String> header = new HashMap<>();
        header.put("token", token);
        Map<String, String> params1 = new HashMap<>();
        params1.put("Pwd", mPwdEdit2.getText().toString());
        CommentHttp.getInstance().postAndHeader(ChangePwdUrl, params1,header,  new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The popup is dismissed before the result is checked, so a result the server
                // marks as failed leaves no popup. Any message is left to isReasultSuccess.
                mLoadingDialog.dismiss();
                if(HttpReasultCode.isReasultSuccess(RegisterFinishActivity.this,result,ChangePwdUrl)){
                    // The same three titles as in onCreate mark a password change: show the
                    // success toast, close PhoneCheckActivity and this screen, and log in no one.
                    if(title.equals(getResources().getString(R.string.setnew_pwd))
                            ||title.equals(getResources().getString(R.string.forget_pwd))
                            ||title.equals(getResources().getString(R.string.change_pwd))){
                        ShowToast.showTextShortToast(RegisterFinishActivity.this ,RegisterFinishActivity.this.getResources().getString(R.string.change_pwd_success));

                        if (PhoneCheckActivity.instance != null) //敲代码的时候记得检验是否为空，后面不再赘述
                            PhoneCheckActivity.instance.finish();
                        finish();
                    }else{
                        // Every other title counts as a registration. The login starts first and
                        // the earlier login screens are closed while it is still in flight; this
                        // screen stays open until UserNameLogin succeeds.
                        ShowToast.showTextShortToast(getApplicationContext() ,getResources().getString(R.string.register_success));
                        //自动登录
                        UserNameLogin(access,mPwdEdit2.getText().toString());

                        if (PhoneCheckActivity.instance != null) //敲代码的时候记得检验是否为空，后面不再赘述
                            PhoneCheckActivity.instance.finish();
                        if (WxLoginActivity.instance != null)
                            WxLoginActivity.instance.finish();
                        if (LoginActivity.instance != null)
                            LoginActivity.instance.finish();
                    }
                }
            }

            @Override
            public void onFail(String error) {
                // A transport failure shows a toast and hides the popup. Nothing else changes, so
                // the user can tap complete again.
                ShowToast.showTextShortToast(RegisterFinishActivity.this, "密码设置失败");
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * Sets up the shared login toolbar. The back arrow behaves like the previous button.
     */
    private void initToolBar(String maintitle) {
        mToolBack = findViewById(R.id.login_toolbar_back);
        mToolTitle = findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               RegisterFinishActivity.this.finish();
            }
        });
        mToolTitle.setText("" + maintitle);

        // With the large-text setting on, the title is set to 27dip. initView uses 23dip for the
        // fields and the previous button and 27dip for the complete button.
        if(Global.AppBigText) mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
    }

    private void initView() {
        mPreviousButton = findViewById(R.id.activity_register_previous);
        mPwdEdit1 = findViewById(R.id.register_finish_pwd1);
        mPwdEdit2 = findViewById(R.id.register_finish_pwd2);
        mCompleteButton = findViewById(R.id.activity_register_complete);

        // The popup is built once here and reused by each request, which only calls show and
        // dismiss on it.
        mLoadingDialog = ShowLoadingDialog.getLoading(RegisterFinishActivity.this,getResources().getString(R.string.loading));

        if(Global.AppBigText){
            mPreviousButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mPwdEdit1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mPwdEdit2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mCompleteButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        }
    }

    /**
     * Password login with the account just registered. It also sends the pending
     * Global.UserBindCode and the device id kept under the "ANDROIDIDANDROIDID" key.
     */
    private void UserNameLogin(String PhoneNum, String Pwd) {
        mLoadingDialog.show();
        Map<String, String> params = new HashMap<>();

        params.put("AccountNum", PhoneNum);
        params.put("UserCode", Global.UserBindCode);
        params.put("Pwd", Pwd);
        params.put("Device", SPUtil.decodeString("ANDROIDIDANDROIDID"));
        CommentHttp.getInstance().post("https://authapi.service.example/Login", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if(HttpReasultCode.isReasultSuccess(RegisterFinishActivity.this,result,"https://authapi.service.example/Login")){
                    // The bind code is cleared only after the server accepts the login, so a
                    // failed login keeps it for the next try.
                    Global.UserBindCode = "";
                    try {
                        JSONObject ResultJb = new JSONObject(result).getJSONObject("Result");
                        // optString returns "" when "token" is missing, and the check below then
                        // skips persisting it. Global.UserToken is still overwritten.
                        Global.UserToken = ResultJb.optString("token");
                        Global.isLogin = true;

                        // Both expiry flags are reset here because a fresh login has just replaced
                        // the token.
                        Global.LOGIN_EXPIRES_FLAG1=false;
                        Global.LOGIN_EXPIRES_FLAG2=false;

                        if(!Global.UserToken.equals("")) SPUtil.encode("UserUserToken", Global.UserToken);
                        boolean isCreate = ResultJb.optBoolean("isCreate");
                        boolean isAlert = ResultJb.optBoolean("isAlert");
                        // The trial VIP flag is set only when the response marks the account as
                        // both created and alerted. Missing keys read as false through optBoolean.
                        if (isCreate && isAlert) {
                            GlobalUser.experienceVip = true;
                        }

                        // The profile fetch runs asynchronously and is not awaited. IndexActivity
                        // may open before UserMessageFunction has processed the profile.
                        getUserInformation(Global.UserToken);

                        IndexActivityClear.clear();
                        Intent intent = new Intent(RegisterFinishActivity.this, IndexActivity.class);
                        // Position "0" is passed as a string extra, so the index screen must read
                        // it with getStringExtra.
                        intent.putExtra("position", "0");
                        startActivity(intent);
                        finish();

                    } catch (JSONException e) {
                        // A malformed Result only prints the trace. The user stays on this screen
                        // with the popup already hidden.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFail(String error) {
                mLoadingDialog.dismiss();
                // Network failure here happens after the success toast has already been shown by
                // the caller, so only this login toast reports it.
                ShowToast.showTextShortToast(RegisterFinishActivity.this, "登录异常");
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    //获取用户部分信息
    private void getUserInformation(String token) {
        Map<String, String> header = new HashMap<>();
        // The header key here is "Token", while SetNewPwd sends "token".
        header.put("Token", token);
        CommentHttp.getInstance().getAndHeader("https://authapi.service.example/User/GetPrivateUsers", new HashMap<>(), header, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if(HttpReasultCode.isReasultSuccess(RegisterFinishActivity.this,result,"https://authapi.service.example/User/GetPrivateUsers")){
                    // The raw response is handed to UserMessageFunction, and failures are ignored
                    // without any message.
                    new UserMessageFunction().getUserMessage(RegisterFinishActivity.this, result);
                }
            }

            @Override
            public void onFail(String error) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    //手机注册
    private void registerPhone(){
        mLoadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("Device", SPUtil.decodeString("ANDROIDIDANDROIDID"));
        params.put("Code", Code);
        params.put("Tel", Phone);
        params.put("Pwd", mPwdEdit2.getText().toString());
        if(!(Global.UserBindCode.equals("null")) &&  (Global.UserBindCode.length()>0))  params.put("UserCode", Global.UserBindCode);
        if(!TextUtils.isEmpty(Global.QDBindCode))  params.put("RegisterChannel", Global.QDBindCode);//渠道号
        params.put("DeviceType","0");
        CommentHttp.getInstance().post("https://authapi.service.example/VerifyCode/VerifyCode", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if(HttpReasultCode.isReasultSuccess(RegisterFinishActivity.this,result,"https://authapi.service.example/VerifyCode/VerifyCode")){

                    Global.UserBindCode = "";
                    Global.QDBindCode = "";
                    try {
                        JSONObject mJb = new JSONObject(result).getJSONObject("Result");
                        Global.UserToken = mJb.optString("token");
                        if(!Global.UserToken.equals(""))  SPUtil.encode("UserUserToken", Global.UserToken);

                        boolean isCreate = mJb.optBoolean("isCreate");
                        boolean isAlert = mJb.optBoolean("isAlert");
                        if (isCreate && isAlert) {
                            GlobalUser.experienceVip = true;
                        }

                        String strtelid =   SPUtil.decodeString("ANDROIDIDANDROIDID");
                        UserAutoLogin(Global.UserToken, strtelid);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFail(String error) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    //使用 token 自动登录
    private void UserAutoLogin(String token, String createTel) {
        Map<String, String> header = new HashMap<>();
        header.put("Token", token);
        Map<String, String> params = new HashMap<>();
        params.put("Device", createTel);
        CommentHttp.getInstance().postAndHeader("https://authapi.service.example/Login/Token", params, header, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if(HttpReasultCode.isReasultSuccess(RegisterFinishActivity.this,result,"https://authapi.service.example/Login/Token")){
                    Global.isLogin = true;
                    Global.UserToken = token;

                    Global.LOGIN_EXPIRES_FLAG1=false;
                    Global.LOGIN_EXPIRES_FLAG2=false;

                    if(!Global.UserToken.equals("")) SPUtil.encode("UserUserToken", Global.UserToken);
                    getUserInformation(token);//用户信息

                    //跳转主页面
                    myStartActivity();
                }

            }

            @Override
            public void onFail(String error) {
                ShowToast.showTextShortToast(RegisterFinishActivity.this, "登录异常");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * 跳转主页面
     */
    private void myStartActivity() {

        IndexActivityClear.clear();
        if (PhoneCheckActivity.instance != null) //敲代码的时候记得检验是否为空，后面不再赘述
            PhoneCheckActivity.instance.finish();
        if (WxLoginActivity.instance != null)
            WxLoginActivity.instance.finish();
        if (LoginActivity.instance != null)
            LoginActivity.instance.finish();
        finish();
        IndexActivityClear.clear();
        Intent intent = new Intent(RegisterFinishActivity.this, IndexActivity.class);
        startActivity(intent);

    }

    //邮件注册
    private void registerEmail(){
        // Email registration sends the id from the Intent's "Code" extra, the email, the bind code
        // and the password. The third-party profile fields and the channel code are added only
        // when present.
        mLoadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("Device", SPUtil.decodeString("ANDROIDIDANDROIDID"));
        params.put("Email", Email);
        params.put("Code",  Code);
        params.put("UserCode", Global.UserBindCode);
        params.put("Pwd",  mPwdEdit2.getText().toString());
        // Appending "" does not change a non-null string. Empty or null values are left out by the
        // TextUtils.isEmpty checks.
        if (!TextUtils.isEmpty(OtherType)) params.put("OtherType", OtherType + "");
        if (!TextUtils.isEmpty(OtherCode)) params.put("OtherCode", OtherCode + "");
        if (!TextUtils.isEmpty(OtherSex)) params.put("Sex", OtherSex + "");
        if (!TextUtils.isEmpty(OtherName)) params.put("NickName", OtherName + "");
        if (!TextUtils.isEmpty(OtherImg)) params.put("Head", OtherImg + "");

        if (!TextUtils.isEmpty(Global.QDBindCode))
            params.put("RegisterChannel", Global.QDBindCode);//渠道号
        params.put("DeviceType", "0");

        CommentHttp.getInstance().post("https://authapi.service.example/EmailCode/VerifyEmail", params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("registerEmail",  "result=" + result);
                mLoadingDialog.dismiss();
                if(HttpReasultCode.isReasultSuccess(RegisterFinishActivity.this,result,"https://authapi.service.example/EmailCode/VerifyEmail")){
                    // Both pending bind codes are cleared once the server confirms the
                    // registration, so a later sign-up does not reuse them.
                    Global.UserBindCode = "";
                    Global.QDBindCode = "";
                    try {
                        JSONObject mJb = new JSONObject(result).getJSONObject("Result");
                        Global.UserToken = mJb.optString("token");
                        if (!Global.UserToken.equals("")) {
                            SPUtil.encode("UserUserToken", Global.UserToken);
                        }

                        String telid = SPUtil.decodeString("ANDROIDIDANDROIDID");

                        boolean isCreate = mJb.optBoolean("isCreate");
                        boolean isAlert = mJb.optBoolean("isAlert");
                        if (isCreate && isAlert) {
                            GlobalUser.experienceVip = true;
                        }

                        // After registering, the user is logged in again with the email and
                        // password through UserNameLogin, which also opens the main screen. The
                        // token stored just before is replaced by that login's token.
                        ShowToast.showTextShortToast(getApplicationContext(), getResources().getString(R.string.register_success));
                        //自动登录
                        UserNameLogin(Email,  mPwdEdit2.getText().toString());

                        // The earlier login screens are closed right away, before the automatic
                        // login returns, leaving this screen until the login succeeds.
                        if (PhoneCheckActivity.instance != null) //敲代码的时候记得检验是否为空，后面不再赘述
                            PhoneCheckActivity.instance.finish();
                        if (WxLoginActivity.instance != null)
                            WxLoginActivity.instance.finish();
                        if (LoginActivity.instance != null)
                            LoginActivity.instance.finish();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFail(String error) {
                // A failure is only logged and the popup hidden. No toast is shown to the user.
                LogUtil.e("registerEmail，onFail",  "result=" + error);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // A null IS_HAD_CACHE makes this screen restart the app. FirstActivity starts in a new
        // task with no transition, then the current process is killed, so nothing after this runs.
        if(Global.IS_HAD_CACHE==null){
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }
}
