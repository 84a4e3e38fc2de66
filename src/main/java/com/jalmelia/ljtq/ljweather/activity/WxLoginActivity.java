/*
 * Finishes a sign-in that began with an external account: profile data (name, image, code, sex,
 * type) arrives as intent extras, and the screen offers two pages in a ViewPager kept in step with
 * a TabLayout, one for a phone number or email plus verification code and one for account plus
 * password. Sending a code sets registType, and that value later picks which verify request the
 * login button sends. Each request goes through CommentHttp with the shared loading dialog. A
 * successful reply stores the token in Global and SPUtil, then either opens RegisterFinishActivity
 * for a new user or runs the token login, which loads the user profile and opens IndexActivity.
 * The static instance and LoginActivity.instance let other screens and this one close each other.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.fragment.MeFragment;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.IndexActivityClear;
import com.jalmelia.ljtq.ljweather.function.UserMessageFunction;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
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

public class WxLoginActivity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this object, so an
     * older instance being destroyed cannot clear a newer one.
     */
    public static WxLoginActivity instance;
    private TabLayout mTablayout;
    private ViewPager mViewPager;
    private MyAdapter adapter;
    /**
     * Filled in initTablayout before the adapter is attached; MyAdapter.getCount reads its length,
     * so it must be non-null by then.
     */
    private String[] TabNames = null;
    private ImageView mBack;
    /**
     * These page fields stay null until MyAdapter.instantiateItem inflates page 0 and binds them
     * through MyAdapter.initView.
     */
    private EditText mLoginTel, mLoginCode;
    private TextView mLoginCodeButton;
    private Button mLoginButton;
    /**
     * Copied from intent extras in onCreate. OtherSex drives several switch statements, and a
     * switch on a null String throws NullPointerException, so the "sex" extra must be present.
     */
    private String OtherName, OtherImg, OtherCode, OtherSex;
    private BasePopupView mDialog, mLoadingDialog;
    /**
     * Replaced in onCreate by the "type" extra, with 500 as the fallback when the extra is absent;
     * it is sent as its decimal string.
     */
    private int OtherType = 500;
    /**
     * Holds only the most recently started countdown thread; onDestroy interrupts that one.
     */
    private Thread codeThread;

    private EditText mLoginPwdTel, mLoginPwdPwd;
    private Button mLoginPwdButton;
    String[] perms = {Manifest.permission.READ_PHONE_STATE};
    /**
     * Empty until a code is requested; becomes "手机" after a phone code request or "邮箱" after an
     * email code request, and the login button switches on it.
     */
    private String registType = "";
    /**
     * Request code that onRequestPermissionsResult matches before deciding whether to request a
     * phone code.
     */
    private final int REQUEST_CONTACTS = 1001;

    // 验证是不是邮箱地址
    private boolean CheckEmail(String email) {
        try {
            String RULE_EMAIL = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
            //正则表达式的模式
            Pattern p = Pattern.compile(RULE_EMAIL);
            //正则表达式的匹配器
            Matcher m = p.matcher(email);
            //进行正则匹配
            return m.matches();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its own toast: phone empty, code
     * empty, code length not 6, phone length not 11. For example an 11 digit phone with a 5 digit
     * code shows code_length and returns false; only when all four pass is true returned.
     */
    private boolean CheckLogin() {
        if (!mLoginTel.getText().toString().equals("")) {
            if (!mLoginCode.getText().toString().equals("")) {
                if (mLoginCode.getText().length() == 6) {
                    if (mLoginTel.getText().length() == 11) {
                        return true;
                    } else {
                        ShowToast.showTextShortToast(WxLoginActivity.this, getResources().getString(R.string.phone_length));
                    }
                } else {
                    ShowToast.showTextShortToast(WxLoginActivity.this, getResources().getString(R.string.code_length));
                }
            } else {
                ShowToast.showTextShortToast(WxLoginActivity.this, getResources().getString(R.string.code_null));
            }
        } else {
            ShowToast.showTextShortToast(WxLoginActivity.this, getResources().getString(R.string.phone_null));
        }
        return false;
    }

    // 验证是不是手机号
    private boolean CheckPhone(String phone) {
        if (!phone.equals("")) {
            try {
                String TEL_REGEX = "^[1][3-9][0-9]{9}$"; //简单的验证手机号
                //正则表达式的模式
                Pattern p = Pattern.compile(TEL_REGEX);
                //正则表达式的匹配器
                Matcher m = p.matcher(phone);
                //进行正则匹配
                return m.matches();
            } catch (Exception e) {
                return false;
            }
        } else {
            ShowToast.showTextShortToast(WxLoginActivity.this, getResources().getString(R.string.phone_null));
            return false;
        }
    }

    // 开启计时线程
    private void LoadingCode(final TextView mCodeButton) {
        // The countdown sleeps on a background thread, so every change to the button is posted
        // with runOnUiThread, because views may only be touched on the main thread.
        codeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The button is greyed out and made unclickable before counting, so no new
                        // code can be requested during the countdown.
                        mCodeButton.setTextColor(getResources().getColor(R.color.white_gray));
                        mCodeButton.setClickable(false);
                    }
                });
                // Worked trace: time starts at 60, the label shows 60, then after each one second
                // sleep drops by one; after the label shows 1 the value becomes 0 and the loop
                // ends, so 60 labels appear over about 60 seconds and "0" is never shown.
                int time = 60;
                do {
                    // The anonymous Runnable can only capture an effectively final local, so the
                    // changing counter is copied into one each pass.
                    final int finalTime = time;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mCodeButton.setText(finalTime + "秒");
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt, sent from onDestroy, leaves the thread here and skips the
                        // restore step below, so the button keeps its last label and stays
                        // unclickable.
                        return;
                    }
                    time -= 1;
                } while (time != 0);
                // After the countdown the button gets its normal colour back, becomes clickable
                // again and shows the resend text.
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
        // Each call starts a fresh thread and overwrites codeThread.
        codeThread.start();
    }

    // 通过邮箱注册
    private void LoginEmail(String registerTel, String registerCode) {
        mLoadingDialog.show();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("Device", SPUtil.decodeString("ANDROIDIDANDROIDID")); //设备ID
        mMap.put("Email", registerTel); //Email信息
        mMap.put("Code", registerCode); //验证码
        mMap.put("UserCode", Global.UserBindCode); //绑定码
        mMap.put("OtherType", OtherType + ""); //第三方登陆类型
        mMap.put("OtherCode", OtherCode); //第三方登陆识别码
        // Maps the external sex text to the server code: "男" gives "1", "女" gives "0", and any
        // other value gives "2".
        switch (OtherSex) {
            case "男":
                mMap.put("Sex", "1"); //性别: 2，未知 ; 0,女; 1，男
                break;
            case "女":
                mMap.put("Sex", "0"); //性别: 2，未知 ; 0,女; 1，男
                break;
            default:
                mMap.put("Sex", "2"); //性别: 2，未知 ; 0,女; 1，男
                break;
        }
        mMap.put("NickName", OtherName); //第三方登陆昵称
        mMap.put("Head", OtherImg); //第三方登陆头像
        // RegisterChannel is only added when Global.QDBindCode is neither null nor empty, since
        // TextUtils.isEmpty treats both the same way.
        if (!TextUtils.isEmpty(Global.QDBindCode)) {
            mMap.put("RegisterChannel", Global.QDBindCode); //注册渠道
        }
        mMap.put("DeviceType", "0"); //设备类型
        CommentHttp.getInstance().post("https://auth.weather.example/EmailCode/VerifyEmail", mMap, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String result) {
                // The dialog is dismissed before the result is checked, so it also closes when the
                // server reports an error.
                mLoadingDialog.dismiss();
                if (HttpReasultCode.isReasultSuccess(WxLoginActivity.this, result, "https://auth.weather.example/EmailCode/VerifyEmail")){
                    try {
                        // Both one-shot codes are cleared once the request succeeds, so later
                        // requests do not send them again.
                        Global.UserBindCode = "";
                        Global.QDBindCode = "";
                        // If "Result" is missing, getJSONObject throws and the catch below skips
                        // everything that follows, token storage included. optString yields ""
                        // when "token" is absent, which is why the empty check guards the write to
                        // SPUtil.
                        JSONObject data = new JSONObject(result).getJSONObject("Result");
                        Global.UserToken = data.optString("token");
                        if (!Global.UserToken.equals("")) {
                            SPUtil.encode("UserUserToken", Global.UserToken);
                        }
                        String deviceId = SPUtil.decodeString("ANDROIDIDANDROIDID");

                        MeFragment.isDownload = false;
                        boolean isCreate = data.optBoolean("isCreate");
                        boolean isAlert = data.optBoolean("isAlert");
                        // optBoolean returns false for missing keys, so experienceVip is only set
                        // when the reply carries both flags as true.
                        if (isCreate && isAlert) {
                            GlobalUser.experienceVip = true;
                        }
                        boolean isNewUser = data.optBoolean("isNewUser");
                        // A new user goes on to set a password; the token, email, code and
                        // external profile are all passed so RegisterFinishActivity can finish the
                        // registration without asking again.
                        if (isNewUser) {
                            Intent iRegist = new Intent(WxLoginActivity.this, RegisterFinishActivity.class);
                            iRegist.putExtra("title", getResources().getString(R.string.set_pwd));
                            iRegist.putExtra("token", Global.UserToken);
                            iRegist.putExtra("Email", registerTel);
                            iRegist.putExtra("Code", registerCode);
                            iRegist.putExtra("OtherType", OtherType + ""); //第三方登陆类型
                            iRegist.putExtra("OtherCode", OtherCode); //第三方登陆识别码
                            iRegist.putExtra("NickName", OtherName); //第三方登陆昵称
                            iRegist.putExtra("Head", OtherImg); //第三方登陆头像
                            switch (OtherSex) {
                                case "男":
                                    iRegist.putExtra("Sex", "1"); //性别: 2，未知 ; 0,女; 1，男
                                    break;
                                case "女":
                                    iRegist.putExtra("Sex", "0"); //性别: 2，未知 ; 0,女; 1，男
                                    break;
                                default:
                                    iRegist.putExtra("Sex", "2"); //性别: 2，未知 ; 0,女; 1，男
                                    break;
                            }
                            startActivity(iRegist);
                        } else {
                            // An existing account skips the password step and completes login with
                            // the token just received.
                            UserAutoLogin(Global.UserToken, deviceId);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFail(String failResult) {
                // A network failure only logs and closes the dialog; no toast is shown.
                LogUtil.e("EMAIL_REGISTER",failResult);
                mLoadingDialog.dismiss();
            }
        });
    }
    // 登录
    private void LoginPhone(final String registTel, String registerCode) {
        mLoadingDialog.show();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("Device", SPUtil.decodeString("ANDROIDIDANDROIDID"));
        // UserCode is only sent when the bind code is non-empty and not the literal text "null";
        // Global.UserBindCode must not be null here because equals is called on it.
        if (!Global.UserBindCode.equals("null") && Global.UserBindCode.length() > 0) {
            mMap.put("UserCode", Global.UserBindCode);
        }
        mMap.put("Tel", registTel);
        mMap.put("Code", registerCode);
        mMap.put("OtherType", OtherType + "");
        mMap.put("OtherCode", OtherCode);
        switch (OtherSex) {
            case "男":
                mMap.put("Sex", "1"); //性别: 2，未知 ; 0,女; 1，男
                break;
            case "女":
                mMap.put("Sex", "0"); //性别: 2，未知 ; 0,女; 1，男
                break;
            default:
                mMap.put("Sex", "2"); //性别: 2，未知 ; 0,女; 1，男
                break;
        }
        mMap.put("NickName", OtherName);
        mMap.put("Head", OtherImg);
        if (!TextUtils.isEmpty(Global.QDBindCode)) {
            mMap.put("RegisterChannel", Global.QDBindCode); //注册渠道
        }
        mMap.put("DeviceType", "0"); //设备类型
        CommentHttp.getInstance().post("https://auth.weather.example/VerifyCode/VerifyCode", mMap, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if (HttpReasultCode.isReasultSuccess(WxLoginActivity.this, result, "https://auth.weather.example/VerifyCode/VerifyCode")){
                    Global.UserBindCode = "";
                    Global.QDBindCode = "";
                    // Both login-expired flags are reset once a fresh login succeeds.
                    Global.LOGIN_EXPIRES_FLAG1 = false;
                    Global.LOGIN_EXPIRES_FLAG2 = false;
                    try {
                        JSONObject data = new JSONObject(result).getJSONObject("Result");
                        Global.UserToken = data.optString("token");
                        // isLogin is set as soon as this request succeeds, before UserAutoLogin
                        // confirms the token.
                        Global.isLogin = true;
                        if (!Global.UserToken.equals("")) {
                            SPUtil.encode("UserUserToken", Global.UserToken);
                        }
                        // checkVip is asynchronous; its answer lands in GlobalUser.isVip later and
                        // may arrive after this method has already moved on to another screen.
                        checkVip();
                        // Unlike the request body, an unknown sex leaves GlobalUser.sex unchanged
                        // instead of writing a code of 2.
                        switch (OtherSex) {
                            case "男":
                                GlobalUser.sex = 1; //性别: 0,女; 1，男
                                break;
                            case "女":
                                GlobalUser.sex = 0; //性别: 0,女; 1，男
                                break;
                            default:
                                break;
                        }
                        GlobalUser.username = OtherName;
                        GlobalUser.img = OtherImg;
                        MeFragment.isDownload = false;
                        boolean isCreate = data.optBoolean("isCreate");
                        boolean isAlert = data.optBoolean("isAlert");
                        if (isCreate && isAlert) {
                            GlobalUser.experienceVip = true;
                        }
                        GlobalUser.img = OtherImg;
                        boolean isNewUser = data.optBoolean("isNewUser");
                        // For a new phone user experienceVip is set regardless of isCreate and
                        // isAlert, and RegisterFinishActivity receives only the title, token,
                        // phone and code, without the external profile fields the email path
                        // sends.
                        if (isNewUser) { //是否新用户
                            GlobalUser.experienceVip = true;

                            Intent iRegist = new Intent(WxLoginActivity.this, RegisterFinishActivity.class);
                            iRegist.putExtra("title", getResources().getString(R.string.set_pwd));
                            iRegist.putExtra("token", Global.UserToken);
                            iRegist.putExtra("Phone", registTel);
                            iRegist.putExtra("Code", registerCode);
                            startActivity(iRegist);
                        } else {
                            String deviceId = SPUtil.decodeString("ANDROIDIDANDROIDID");
                            UserAutoLogin(Global.UserToken, deviceId);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFail(String failResult) {
                mLoadingDialog.dismiss();
            }
        });
    }

    // 邮箱获取验证码
    private void PostEmail(String email) {
        // Only the address is sent. The countdown is started by the caller at the same time, so it
        // runs even if this request fails.
        mLoadingDialog.show();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("Email", email);
        CommentHttp.getInstance().post("https://auth.weather.example/EmailCode/SendEmail", mMap, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if (HttpReasultCode.isReasultSuccess(WxLoginActivity.this, result, "https://auth.weather.example/EmailCode/SendEmail")){
                    ShowToast.showTextShortToast(WxLoginActivity.this, getResources().getString(R.string.send_success));
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFail(String failResult) {
                mLoadingDialog.dismiss();
            }
        });
    }

    // 手机获取验证码
    private void PostPhone(String tel) {
        // The phone number goes in the body and Global.DeviceToken in a TokenDevice header, which
        // is why postAndHeader is used here.
        mLoadingDialog.show();
        Map<String, String> mHand = new HashMap<>();
        mHand.put("TokenDevice", Global.DeviceToken);
        Map<String, String> mMap = new HashMap<>();
        mMap.put("Tel", tel);
        CommentHttp.getInstance().postAndHeader("https://auth.weather.example/VerifyCode/SendCode", mMap, mHand, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if (HttpReasultCode.isReasultSuccess(WxLoginActivity.this, result, "https://auth.weather.example/VerifyCode/SendCode")){
                    // A long toast is shown here, while the email path shows a short one.
                    ShowToast.showTextLongToast(WxLoginActivity.this, getResources().getString(R.string.send_success));
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFail(String failResult) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Confirms the token by posting the device id with the token as a header. No loading dialog is
     * shown. On success the session is marked logged in, the token is persisted, the profile load
     * is started, and navigation happens at once without waiting for that load.
     */
    private void UserAutoLogin(final String token, String device) {
        Map<String, String> mMap = new HashMap<>();
        mMap.put("Device", device);
        Map<String, String> mHeader = new HashMap<>();
        mHeader.put("Token", token);
        CommentHttp.getInstance().postAndHeader("https://auth.weather.example/Login/Token", mMap, mHeader, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                if (HttpReasultCode.isReasultSuccess(WxLoginActivity.this, result, "https://auth.weather.example/Login/Token")){
                    // Global.UserToken is rewritten from the parameter because this method can be
                    // called with any token, not only the one already held in Global.
                    Global.isLogin = true;

                    Global.UserToken = token;
                    if (!Global.UserToken.equals("")) {
                        SPUtil.encode("UserUserToken", token);
                    }
                    // getUserInformation runs asynchronously, so its result may be applied after
                    // IndexActivity has already started.
                    getUserInformation(token);
                    myStartActivity();
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFail(String failResult) {
                // Any network failure shows one fixed toast text and leaves the user on this
                // screen.
                ShowToast.showTextShortToast(WxLoginActivity.this, "登录异常");
            }
        });
    }

    // 登录
    private void UserNameLogin(String account, String pwd) {
        if (TextUtils.isEmpty(account)) {
            ShowToast.showTextShortToast(this, getResources().getString(R.string.login_username_account));
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ShowToast.showTextShortToast(this, getResources().getString(R.string.login_username_pwd));
            return;
        }
        mLoadingDialog.show();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("AccountNum", account);// 账号
        mMap.put("Pwd", pwd); //密码
        mMap.put("Device", SPUtil.decodeString("ANDROIDIDANDROIDID")); //设备code
        mMap.put("OtherType", OtherType + ""); //第三方登陆类型
        mMap.put("OtherCode", OtherCode); //第三方登陆识别码
        switch (OtherSex) {
            case "男":
                mMap.put("Sex", "1"); //性别: 2，未知 ; 0,女; 1，男
                break;
            case "女":
                mMap.put("Sex", "0"); //性别: 2，未知 ; 0,女; 1，男
                break;
            default:
                mMap.put("Sex", "2"); //性别: 2，未知 ; 0,女; 1，男
                break;
        }
        mMap.put("NickName", OtherName); //第三方登陆昵称
        mMap.put("Head", OtherImg); //第三方登陆头像
        CommentHttp.getInstance().post("https://auth.weather.example/Login", mMap, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if (HttpReasultCode.isReasultSuccess(WxLoginActivity.this, result, "https://auth.weather.example/Login")){
                    try {
                        JSONObject data = new JSONObject(result).getJSONObject("Result");
                        Global.UserToken = data.optString("token");
                        Global.isLogin = true;
                        Global.LOGIN_EXPIRES_FLAG1 = false;
                        Global.LOGIN_EXPIRES_FLAG2 = false;
                        if (!Global.UserToken.equals("")) {
                            SPUtil.encode("UserUserToken", Global.UserToken);
                        }
                        checkVip();
                        switch (OtherSex) {
                            case "男":
                                GlobalUser.sex = 1; //性别: 0,女; 1，男
                                break;
                            case "女":
                                GlobalUser.sex = 0; //性别: 0,女; 1，男
                                break;
                            default:
                                break;
                        }
                        GlobalUser.username = OtherName;
                        GlobalUser.img = OtherImg;
                        MeFragment.view = null;
                        // This dereferences LoginActivity.instance directly, so this path requires
                        // that activity to exist; myStartActivity checks it for null first.
                        LoginActivity.instance.finish();
                        IndexActivityClear.clear();
                        Intent i = new Intent(WxLoginActivity.this, IndexActivity.class);
                        // The start position is passed as the string "0", not as an int extra.
                        i.putExtra("position", "0");
                        startActivity(i);
                        // Unlike myStartActivity, this path also finishes the current screen after
                        // opening IndexActivity.
                        WxLoginActivity.this.finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFail(String failResult) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts with no body fields. Any response text other than exactly "false" sets isVip to true;
     * a failed request leaves isVip unchanged.
     */
    private void checkVip() {
        CommentHttp.getInstance().post("https://auth.weather.example/TokenVerification", new HashMap<String, String>(), new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (result.equals("false")) {
                    GlobalUser.isVip = false;
                } else {
                    GlobalUser.isVip = true;
                }
            }

            @Override
            public void onFail(String failResult) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInformation(String token) {
        Map<String, String> token_map = new HashMap<>();
        token_map.put("Token", token);
        CommentHttp.getInstance().getAndHeader(
                "https://auth.weather.example/User/GetPrivateUsers", new HashMap<String, String>(), token_map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (HttpReasultCode.isReasultSuccess(WxLoginActivity.this, result, "https://auth.weather.example/User/GetPrivateUsers")){
                    UserMessageFunction umf = new UserMessageFunction();
                    umf.getUserMessage(WxLoginActivity.this, result);
                    Global.LOGIN_EXPIRES_FLAG1 = false;
                    Global.LOGIN_EXPIRES_FLAG2 = false;
                }
            }

            @Override
            public void onFail(String failResult) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initClick() {
        // Back only finishes this screen, leaving any LoginActivity underneath in place.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The tabs are added by hand with custom TextView labels instead of being tied to the pager
     * automatically, so two listeners keep them in step. Selecting a tab moves the pager, and
     * swiping the pager selects the tab. No loop arises: moving the pager to the item it already
     * shows fires no page event, and selecting a tab that is already selected goes to
     * onTabReselected, which does nothing.
     */
    private void initTablayout() {
        TabNames = new String[]{
                getResources().getString(R.string.wxlogin_tabname1)
                , getResources().getString(R.string.wxlogin_tabname2)
        };
        for (int i = 0; i < TabNames.length; i++) {
            TabLayout.Tab mTab = mTablayout.newTab();
            TextView mChildTab = new TextView(this);
            mChildTab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT));
            // The first tab starts in the sunrise colour and the rest in gray, matching what the
            // selection listener sets later.
            if (i != 0) {
                mChildTab.setTextColor(getResources().getColor(R.color.gray));
            } else {
                mChildTab.setTextColor(getResources().getColor(R.color.sunrise));
            }
            mChildTab.setText("" + TabNames[i]);
            mChildTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mTab.setCustomView(mChildTab);
            mTablayout.addTab(mTab);
        }
        // The adapter is attached only after TabNames is filled, because getCount reads it.
        adapter = new MyAdapter();
        mViewPager.setAdapter(adapter);
        // 添加条目选中监听器
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager here inflates the page through MyAdapter if it does not exist
                // yet.
                mViewPager.setCurrentItem(tab.getPosition());
                View mChild = tab.getCustomView();
                if (mChild != null) {
                    if (mChild instanceof TextView) {
                        ((TextView) mChild).setTextColor(getResources().getColor(R.color.sunrise));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // An unselected tab turns gray, the same as the initial labels.
                View mChild = tab.getCustomView();
                if (mChild != null) {
                    if (mChild instanceof TextView) {
                        ((TextView) mChild).setTextColor(getResources().getColor(R.color.gray));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setScrollPosition moves the indicator, and select() fires onTabSelected, which
                // recolours the label.
                mTablayout.setScrollPosition(position, 0f, true);
                mTablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only binds the activity's own views; the fields on each page are bound later by
     * MyAdapter.initView.
     */
    private void initView() {
        mTablayout = (TabLayout) findViewById(R.id.wxlogin_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.wxlogin_viewpager);
        mBack = (ImageView) findViewById(R.id.wxlogin_back);
    }

    /**
     * Shared by the send-code button and the permission callback. registType is set to phone right
     * away, whatever the request later returns.
     */
    private void loginCode() {
        PostPhone(mLoginTel.getText().toString());
        LoadingCode(mLoginCodeButton);
        registType = "手机";
    }


    /**
     * Pages are plain inflated views, not fragments. instantiateItem returns the view itself, so
     * isViewFromObject compares by identity and destroyItem removes that same view. When a page is
     * rebuilt, the activity fields are rebound to the new views and the listeners are set again.
     */
    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return TabNames.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View mView = null;
            switch (position) {
                case 0:
                    mView = View.inflate(WxLoginActivity.this, R.layout.fragment_wxlogin_phone, null);
                    initView(mView, position);
                    mLoginCodeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Returns early when QuickClickUtils reports a repeated click inside
                            // its 10000 window, so one press cannot send two requests.
                            if (QuickClickUtils.isFastDoubleClick(10000)){
                                return;
                            }
                            if (!mLoginTel.getText().toString().equals("")) {
                                if (CheckPhone(mLoginTel.getText().toString())) {
                                    loginCode();
                                } else if (CheckEmail(mLoginTel.getText().toString())) {
                                    PostEmail(mLoginTel.getText().toString());
                                    LoadingCode(mLoginCodeButton);
                                    registType = "邮箱";
                                } else {
                                    ShowToast.showTextShortToast(WxLoginActivity.this, getResources().getString(R.string.email_phone_lenght));
                                }
                            } else {
                                ShowToast.showTextShortToast(WxLoginActivity.this, getResources().getString(R.string.email_phone_null));
                            }
                        }
                    });
                    mLoginButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (QuickClickUtils.isFastDoubleClick(10000)){
                                return;
                            }
                            // Only emptiness is checked here; the code's length is not checked on
                            // this path.
                            if (mLoginCode.getText().toString().equals("")){
                                ShowToast.showTextShortToast(WxLoginActivity.this, getResources().getString(R.string.code_null));
                                return;
                            }
                            // The kind of code last requested picks the verify request. If the
                            // field was changed to the other kind after sending, the matching
                            // check fails and nothing is sent.
                            switch (registType) {
                                case "手机":
                                    if (CheckPhone(mLoginTel.getText().toString())) {
                                        LoginPhone(mLoginTel.getText().toString(), mLoginCode.getText().toString());
                                    }
                                    break;
                                case "邮箱":
                                    if (CheckEmail(mLoginTel.getText().toString())) {
                                        LoginEmail(mLoginTel.getText().toString(), mLoginCode.getText().toString());
                                    }
                                    break;
                                // Reached when no code has been requested yet, because registType
                                // is still empty.
                                default:
                                    ShowToast.showTextShortToast(WxLoginActivity.this, getResources().getString(R.string.email_phone_null));
                                    break;
                            }
                        }
                    });
                    break;
                case 1:
                    mView = View.inflate(WxLoginActivity.this, R.layout.fragment_wxlogin_username, null);
                    initView(mView, position);
                    mLoginPwdButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (QuickClickUtils.isFastDoubleClick(10000)){
                                return;
                            }
                            // Empty fields are checked inside UserNameLogin, not here.
                            UserNameLogin(mLoginPwdTel.getText().toString(), mLoginPwdPwd.getText().toString());
                        }
                    });
                    break;
            }
            container.addView(mView);
            return mView;
        }

        /**
         * Binds only the fields of the given page; any other position binds nothing.
         */
        private void initView(View mView, int position) {
            switch (position) {
                case 0:
                    mLoginButton = mView.findViewById(R.id.fragment_wxlogin_phone_loginbutton);
                    mLoginTel = mView.findViewById(R.id.fragment_wxlogin_phone_tel);
                    mLoginCodeButton = mView.findViewById(R.id.fragment_wxlogin_phone_codebutton);
                    mLoginCode = mView.findViewById(R.id.fragment_wxlogin_phone_code);
                    break;
                case 1:
                    mLoginPwdTel = mView.findViewById(R.id.fragment_wxlogin_username_tel);
                    mLoginPwdPwd = mView.findViewById(R.id.fragment_wxlogin_username_pwd);
                    mLoginPwdButton = mView.findViewById(R.id.fragment_wxlogin_username_loginpwd);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window setup is done through AppManager before the layout is set.
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activty_wx_login);
        instance = this;
        // The external profile is read before the tabs are built, because every request sent from
        // the pages uses these values.
        OtherName = getIntent().getStringExtra("name");
        OtherImg = getIntent().getStringExtra("img");
        OtherCode = getIntent().getStringExtra("code");
        OtherSex = getIntent().getStringExtra("sex");
        OtherType = getIntent().getIntExtra("type", 500);
        initView();
        initTablayout();
        initClick();
        // The loading dialog is created last, but every request starts from a click handler, which
        // can only run after onCreate returns.
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
    }

    @Override
    public void onDestroy() {
        // Interrupting the countdown ends its sleep so the thread stops instead of posting updates
        // to a destroyed screen.
        super.onDestroy();
        if (codeThread != null) {
            codeThread.interrupt();
        }
        if (instance == this) instance = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array, which comes from a cancelled request, falls into the denial
        // branch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CONTACTS:
                // 如果请求被取消，那么结果数组为空
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loginCode();
                } else {
                    // When permission is denied, a dialog offers to open the system settings
                    // through OpenNotificationUtil.
                    ComDialog comDialog = new ComDialog(this,
                            getResources().getString(R.string.opend_systeam_camera),
                            getResources().getString(R.string.opend_systeam_location_button)
                            , new ComDialog.onOkClickListener() {
                        @Override
                        public void onOkClick() {
                            OpenNotificationUtil.toSetting(WxLoginActivity.this);
                        }
                    }
                            , new ComDialog.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            // mDialog is already assigned by the time this button can be pressed,
                            // because the popup is built and stored before it is shown.
                            mDialog.dismiss();
                        }
                    });
                    // Touching outside does not close this popup, so only its two buttons can
                    // dismiss it.
                    mDialog = new XPopup.Builder(this)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(comDialog);
                    mDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 缓存丢失时重新从启动页进入并结束当前进程
        if (Global.IS_HAD_CACHE == null){
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Passing 0 for both animations makes the restart appear without a transition.
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }


    }

    /**
     * Clears state through IndexActivityClear, opens IndexActivity on position "0", and finishes
     * LoginActivity only if it still exists; this screen itself is not finished here.
     */
    private void myStartActivity() {
        IndexActivityClear.clear();
        Intent i = new Intent(WxLoginActivity.this, IndexActivity.class);
        i.putExtra("position", "0");
        startActivity(i);
        if (LoginActivity.instance != null) {
            LoginActivity.instance.finish();
        }
    }
}
