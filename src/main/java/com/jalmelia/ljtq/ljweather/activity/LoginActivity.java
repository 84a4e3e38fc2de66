/*
 * Runs the sign-in screen, with two pager pages for phone-plus-SMS-code login and
 * account-plus-password login, and buttons for WeChat, QQ and Weibo login through the Umeng share
 * SDK. Every path first checks network and the ticked agreement flag, then posts to the auth
 * server. A success clears the shared bind codes and expiry flags in Global and stores the
 * returned token. It then calls getUserInformation, which loads the profile, opens IndexActivity
 * and finishes this screen. Third-party logins go getPlatformInfo, then umAuthListener.onComplete,
 * then OtherLogin; LoginType, set at click time, chooses which id key is read and what is sent as
 * OtherType.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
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

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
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
import com.jalmelia.ljtq.ljweather.utils.ModelUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.AutoSizeCompat;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The EasyPermissions callbacks are empty; the only permission handling is in
 * onRequestPermissionsResult, which retries the SMS request.
 */
public class LoginActivity extends Activity implements EasyPermissions.PermissionCallbacks{

    private TabLayout mTablayout;
    private ViewPager mViewPager;
    private LinearLayout mWeixin;
    private LinearLayout mQQ;
    private LinearLayout mWeiBo;
    private LinearLayout mDelete;
    private ImageView mCheckBox;
    /**
     * Agreement checkbox state, toggled by mCheckBox and read by CheckLogin, platformLogin, the
     * password login button and the WeChat retry in onError; nothing can log in while it is false.
     */
    private boolean Checkflag = false;
    private TextView mUserText1;
    private TextView mUserText2;
    private UMShareConfig config;
    private UMShareAPI mShareAPI;
    private BasePopupView mDialog,mDialog1;
    private BasePopupView mLoadingDialog;
    private BasePopupView mUserShareBind;
    private String TabNames[] = null;
    private EditText mLoginPwdTel,mLoginPwdPwd;
    /**
     * Written by platformLogin and read later by the asynchronous umAuthListener and OtherLogin,
     * so it reflects the most recent platform button pressed.
     */
    private int LoginType;//0微信，1QQ，2微博
    /**
     * Number of automatic WeChat retries made after the 2002 authorization error; reset to 0 only
     * when the retry limit is hit.
     */
    private int WXLoginCount = 0;
    /**
     * Static handle set in onCreate; MyAdapter.instantiateItem reads its resources to apply
     * AutoSize density before inflating pages.
     */
    public static LoginActivity instance;
    /**
     * The SMS countdown thread started by LoadingCode; onDestroy interrupts it so it stops
     * touching the button after the screen is gone.
     */
    private Thread codeThread;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_login);
        instance = this;
        config = new UMShareConfig();
        // Asks the SDK to run authorization when fetching user info; the config must be set on
        // mShareAPI before any getPlatformInfo call.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI = UMShareAPI.get(this);
        mShareAPI.setShareConfig(config);
        // Order matters: initView binds the views that initTablayout and initClick then use, and
        // the dialogs below are built afterwards.
        initView();
        initTablayout();
        initClick();
        mLoadingDialog = ShowLoadingDialog.getLoading(LoginActivity.this, getResources().getString(R.string.loading));
        mUserShareBind = ShowLoadingDialog.getComDialog(LoginActivity.this, getString( R.string.bind_share_usercontent), getString(R.string.bind_share_usercode));

        // A random integer is appended as a query parameter, so each open of the agreement or
        // privacy page asks for a different URL and a cached copy is not reused.
        final Random rnd = new Random();
        mUserText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("web_url","https://web.weatherapp.example/APPMap/app-html/user-agreement.html?stammp="+rnd.nextInt());
                intent.putExtra("title", getResources().getString(R.string.login_user_xy1));
                startActivity(intent);
            }
        });
        mUserText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                intent.putExtra("web_url","https://web.weatherapp.example/APPMap/app-html/privacy.html?stammp="+rnd.nextInt());
                intent.putExtra("title", getResources().getString(R.string.login_user_xy2));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // A null IS_HAD_CACHE is treated as the app's global state not being set up; the startup
        // activity is launched in a new task and this process is killed, so the login screen never
        // runs without that state.
        if(Global.IS_HAD_CACHE == null){
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Passing 0, 0 disables the transition animation so the switch is not visible before
            // the process dies.
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupting makes the countdown's sleep throw, and its catch returns, ending the thread
        // without further UI updates.
        if(codeThread != null){
            codeThread.interrupt();
        }
    }

    private void initView(){
        mTablayout = (TabLayout) findViewById(R.id.login_tablayout);
        mViewPager = (ViewPager) findViewById(R.id.login_viewpager);
        mWeixin = (LinearLayout) findViewById(R.id.activity_login_weixin);
        mQQ = (LinearLayout) findViewById(R.id.activity_login_qq);
        mWeiBo = (LinearLayout) findViewById(R.id.activity_login_weibo);
        mDelete = (LinearLayout)findViewById(R.id.finish_activity);
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored LoginTravel flag before closing, so the choice to leave
                // without logging in is persisted.
                SPUtil.encode("LoginTravel",false);
                finish();
            }
        });
        mCheckBox = (ImageView)findViewById(R.id.activity_login_checkbox);
        mUserText1 = (TextView)findViewById(R.id.acitivity_login_user01);
        mUserText2 = (TextView)findViewById(R.id.acitivity_login_user02);
        // With large-text mode on, the five labels on the main layout are raised to 23dip; the
        // pager pages do their own resizing in MyAdapter.initView.
        if(Global.AppBigText){
            TextView name1 = (TextView)findViewById(R.id.activity_login_weixin_name);
            TextView name2 = (TextView)findViewById(R.id.activity_login_qq_name);
            TextView name3 = (TextView)findViewById(R.id.acitivity_login_user01_name);
            TextView name4 = (TextView)findViewById(R.id.acitivity_login_user02_name);
            TextView name5 = (TextView)findViewById(R.id.activity_login_other_name);
            name1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            name2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            name3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            name4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            name5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);

        }
    }

    // WeChat, QQ and Weibo need the network and the ticked agreement. LoginType is assigned right
    // after the request, and umAuthListener reads it only when it fires.
    private void platformLogin(SHARE_MEDIA media, int type){
        // The request is sent only with a network and the agreement ticked; otherwise a toast is
        // shown, LoginType keeps its old value and no listener fires.
        if(NetworkUtils.isNetWorkAvailable(LoginActivity.this)){
            if(Checkflag) {
                mShareAPI.getPlatformInfo(LoginActivity.this, media, umAuthListener);
                LoginType = type;
            }else {
                ShowToast.showTextShortToast(LoginActivity.this,"请勾选协议");
            }
        }else {
            ShowToast.showTextShortToast(LoginActivity.this,getResources().getString(R.string.error_network));
        }
    }

    private void initClick(){
        mWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that QuickClickUtils reports as a fast repeat within the 1000 window is
                // dropped, so one press cannot start two authorization flows.
                if (QuickClickUtils.isFastDoubleClick(1000)) return;
                platformLogin(SHARE_MEDIA.WEIXIN, 0);
            }
        });
        mQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QuickClickUtils.isFastDoubleClick(1000)) return;

                platformLogin(SHARE_MEDIA.QQ, 1);
            }
        });
        mWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (QuickClickUtils.isFastDoubleClick(1000)) return;
                    // Weibo sets LoginType 2, which onComplete reads the uid for.
                    platformLogin(SHARE_MEDIA.SINA, 2);
            }
        });
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The image is chosen from the old flag value before it is flipped: unticked shows
                // checkbox, ticked shows uncheckbox.
                if(Checkflag){
                    mCheckBox.setImageResource(R.mipmap.uncheckbox);
                }else {
                    mCheckBox.setImageResource(R.mipmap.checkbox);
                }
                Checkflag = !Checkflag;
            }
        });
    }

    private void initTablayout(){
        // Two tab names give getCount a value of 2, so the pager only ever builds positions 0
        // (phone code) and 1 (account and password).
        TabNames = new String[]{getResources().getString(R.string.login_tabname1) , getResources().getString(R.string.login_tabname2)};
        for (int i = 0; i < TabNames.length; i++) {
            TabLayout.Tab tab = mTablayout.newTab();
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);

            // Tab 0 starts in the selected colour because it is the pager's initial page; later
            // colour changes come from the selection listener below.
            if(i == 0){ //设置字体选中态颜色
                textView.setTextColor(getResources().getColor(R.color.sunrise));
            }else {
                textView.setTextColor(getResources().getColor(R.color.gray));
            }


            textView.setText("" + TabNames[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            if(Global.AppBigText){
                // Large-text mode overrides the 21dip set just above with 27dip.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            }
            tab.setCustomView(textView);
            mTablayout.addTab(tab);
        }

        adapter = new MyAdapter();
        mViewPager.setAdapter(adapter);
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps move the pager, and onPageSelected below moves the tab strip on swipes,
                // keeping the two in step in both directions.
                mViewPager.setCurrentItem(tab.getPosition());

                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.sunrise));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.white));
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
                mTablayout.setScrollPosition(position, 0f, true);
                // Selecting the tab also fires onTabSelected, which recolours it and sets the
                // pager to the page it is already on.
                mTablayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Created in initTablayout and used by onRequestPermissionsResult to retry the SMS code
     * request.
     */
    private MyAdapter adapter;

    /**
     * Builds the two login pages from layouts on demand and wires their buttons; it also keeps
     * page 0's phone field and code button for loginCode.
     */
    public class MyAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return TabNames.length;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Density is converted before inflating so the page layouts are measured with the
            // AutoSize scale.
            AutoSizeCompat.autoConvertDensityOfGlobal(instance.getResources());
            View view = null;
            // Only positions 0 and 1 produce a view; getCount limits the pager to those two.
            switch (position){
                case 0:
                    view = View.inflate(LoginActivity.this, R.layout.fragment_phone_login, null);
                    initView(view,position);
                    break;
                case 1:
                    view = View.inflate(LoginActivity.this, R.layout.fragment_username_login, null);
                    initView(view,position);
                    break;
            }
            // The inflated view itself is the page key, which is why isViewFromObject compares by
            // identity and destroyItem casts it back to View.
            container.addView(view);
            return view;
        }

        /**
         * Set only when page 0 is built; loginCode depends on them, so page 0 must have been
         * instantiated before it runs.
         */
        TextView mLoginCodeButton;
        EditText mLoginTel;
        private void initView(View view,int i) {
            switch (i){
                case 0:
                    Button mLoginButton = (Button) view.findViewById(R.id.fragment_phone_login_button);
                    mLoginTel = (EditText) view.findViewById(R.id.fragment_phone_login_username);
                    mLoginCodeButton = (TextView) view.findViewById(R.id.fragment_phone_login_code_button);
                    final EditText mLoginCode = (EditText) view.findViewById(R.id.fragment_phone_login_code_text);
                    Log.i("Global.AppBigText","Global.AppBigText="+Global.AppBigText);
                    if(Global.AppBigText){
                        mLoginTel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
                        mLoginCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
                        mLoginCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
                        TextView textView = (TextView) view.findViewById(R.id.fragment_phone_login_button_name);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                    }
                    // The code button checks only the network here; phone format is checked inside
                    // loginCode through CheckPhone.
                    mLoginCodeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(NetworkUtils.isNetWorkAvailable(LoginActivity.this)){
                                loginCode();
                            }else {
                                ShowToast.showTextShortToast(LoginActivity.this,getResources().getString(R.string.error_network));
                            }
                        }
                    });
                    mLoginButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(NetworkUtils.isNetWorkAvailable(LoginActivity.this)){
                                // CheckLogin shows its own toast on any failed check, so nothing
                                // more is shown when it returns false.
                                if(CheckLogin(mLoginTel,mLoginCode)) {
                                    LoginPhone(mLoginTel, mLoginCode);
                                }
                            }else {
                                ShowToast.showTextShortToast(LoginActivity.this,getResources().getString(R.string.error_network));
                            }
                        }
                    });
                    break;
                case 1:

                    TextView mRegister = (TextView)view.findViewById(R.id.fragment_username_register);
                    TextView mForgetPwd = (TextView)view.findViewById(R.id.fragment_username_forgetpwd);
                    Button mLoginButton1 = (Button)view.findViewById(R.id.fragment_username_loginbutton);
                    // This local shadows the adapter field of the same name, so the password page
                    // never overwrites the phone page's field that loginCode reads.
                    final EditText mLoginTel = (EditText)view.findViewById(R.id.fragment_username_username);
                    final EditText mLoginPwd = (EditText)view.findViewById(R.id.fragment_username_userpwd);
                    // Setting TYPE_CLASS_TEXT drops the password input variation, so the password
                    // transformation is applied again to keep typed characters masked on these
                    // devices.
                    if(ModelUtils.isEMUI() && Build.VERSION.SDK_INT >= 27){
                        mLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                        mLoginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    Log.i("Global.AppBigText","Global.AppBigText="+Global.AppBigText);
                    if(Global.AppBigText){
                        mRegister.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                        mForgetPwd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                        mLoginButton1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                        mLoginTel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                        mLoginPwd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                    }

                    mRegister.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Register and forgot-password both open PhoneCheckActivity; only the
                            // title extra differs.
                            Intent intent = new Intent(LoginActivity.this, PhoneCheckActivity.class);
                            intent.putExtra("title", getResources().getString(R.string.register));
                            startActivity(intent);
                        }
                    });

                    mForgetPwd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(LoginActivity.this, PhoneCheckActivity.class);
                            intent.putExtra("title", getResources().getString(R.string.forget_pwd));
                            startActivity(intent);
                        }
                    });

                    mLoginButton1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(NetworkUtils.isNetWorkAvailable(LoginActivity.this)){
                                // Checks run in order: empty account, empty password, then
                                // agreement; the first failure shows its toast and stops. Unlike
                                // the phone page, no format or length is checked.
                                if(mLoginTel.getText().length() == 0){
                                    ShowToast.showTextShortToast(LoginActivity.this,"请填写账号");
                                    return;
                                }
                                if(mLoginPwd.getText().toString().length() == 0){
                                    ShowToast.showTextShortToast(LoginActivity.this,"请填写密码");
                                    return;
                                }
                                if(!Checkflag) {
                                    ShowToast.showTextShortToast(LoginActivity.this, "请勾选协议");
                                    return;
                                }
                                UserNameLogin(mLoginTel.getText().toString(),mLoginPwd.getText().toString());
                            }else {
                                ShowToast.showTextShortToast(LoginActivity.this,getResources().getString(R.string.error_network));
                            }
                        }
                    });
                    break;
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE; //使notifyDataSetChanged()时重建页面
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Sends the SMS request and starts the 60-second countdown only when CheckPhone accepts
         * the number; a rejected number gets CheckPhone's toast and nothing else.
         */
        public void loginCode(){
            if(CheckPhone(mLoginTel.getText().toString())){
                PostPhone(mLoginTel.getText().toString());
                // The countdown starts as soon as the request is posted, without waiting for the
                // server reply, so the button is locked even if sending fails.
                LoadingCode(mLoginCodeButton);
            }
        }
    }

    /**
     * Checks in a fixed order and toasts only the first failure: agreement, empty phone, empty
     * code, code length 6, phone length 11. For example phone 1390000000 (10 digits) with code
     * 123456 passes the code checks and fails on phone length. Only lengths are tested here, not
     * the pattern used by CheckPhone.
     */
    private boolean CheckLogin(EditText telnumber,EditText code){
        if(Checkflag){
            if(!telnumber.getText().toString().equals("")){
                if(!code.getText().toString().equals("")){
                    if(code.getText().length() == 6){
                        if(telnumber.getText().length() == 11){
                            return true;
                        }else {
                            ShowToast.showTextShortToast(this,getResources().getString(R.string.phone_length));
                        }

                    }else {
                        ShowToast.showTextShortToast(this,getResources().getString(R.string.code_length));
                    }

                }else {
                    ShowToast.showTextShortToast(this,getResources().getString(R.string.code_null));
                }

            }else {
                ShowToast.showTextShortToast(this,getResources().getString(R.string.phone_null));
            }
        }else {
            ShowToast.showTextShortToast(LoginActivity.this,"请勾选协议");
        }

        return false;
    }

    private boolean CheckPhone(String tel){
        if(!tel.equals("")){
            boolean check = false;
            try {
                // Accepts exactly 11 digits starting with 1 whose second digit is 3 to 9:
                // 13900000000 matches, 12900000000 fails on the second digit and 1390000000 fails
                // on length.
                Pattern pattern = Pattern.compile("^[1][3-9][0-9]{9}$");
                Matcher matcher = pattern.matcher(tel);
                check = matcher.matches();
            }catch (Exception e){
                ShowToast.showTextShortToast(this,getResources().getString(R.string.phone_length));
                return false;
            }

            // A non-matching number gets the phone-length toast even when its length is right,
            // since the same message serves every pattern failure.
            if (!check) {
                ShowToast.showTextShortToast(this,getResources().getString(R.string.phone_length));
            }
            return check;

        }else {
            ShowToast.showTextShortToast(this,getResources().getString(R.string.phone_null));
        }
        return false;
    }

    private void PostPhone(String tel){
        // The loading dialog is shown before the request and dismissed in both onSuccess and
        // onFail; onCancel leaves it open.
        mLoadingDialog.show();
        Map<String,String> headermap = new HashMap<>();
        // The device token goes in a header for this endpoint, while the phone number goes in the
        // form parameters.
        headermap.put("TokenDevice", Global.DeviceToken);

        Map<String,String> parammap = new HashMap<>();
        parammap.put("Tel",tel);
        LogUtil.e("SendCode","LoginActivity PostPhone Tel="+tel+", url=https://auth.weatherapp.example/VerifyCode/SendCode");
        CommentHttp.getInstance().postAndHeader("https://auth.weatherapp.example/VerifyCode/SendCode", parammap, headermap, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                LogUtil.e("SendCode","LoginActivity response="+result);
                Log.e("手机号获取验证码",result);
                mLoadingDialog.dismiss();
                // isReasultSuccess decides success from the body; the success toast appears only
                // when it returns true.
                if(HttpReasultCode.isReasultSuccess(LoginActivity.this,result,"https://auth.weatherapp.example/VerifyCode/SendCode")) {
                    ShowToast.showTextShortToast(LoginActivity.this, getResources().getString(R.string.send_success));
                }
            }

            @Override
            public void onFail(String result) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    private void LoadingCode(final TextView mCodeButton){
        // The countdown runs on its own thread so the one-second sleeps do not block the UI; every
        // view change is posted back with runOnUiThread.
        codeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCodeButton.setTextColor(getResources().getColor(R.color.white_gray));
                        // The button is greyed out and made unclickable first, so a second code
                        // request cannot start while the countdown runs.
                        mCodeButton.setClickable(false);
                    }
                });
               // The do-while shows 60, sleeps, decrements, and stops when len reaches 0, so the
               // button reads 60秒 down to 1秒 over about 60 seconds before being restored.
               int len = 60;
               do{

                   // A final copy is needed because the anonymous Runnable can only capture
                   // effectively final locals, and len changes each pass.
                   final int finalLen = len;
                   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           mCodeButton.setText(finalLen +"秒");
                       }
                   });
                   try {
                       // An interrupted sleep ends the thread, since onDestroy interrupts it.
                       Thread.sleep(1000);
                   } catch (InterruptedException e) {
                       return;
                   }

                   len--;
               }while (len != 0);

               if(codeThread != null){
                   codeThread.interrupt();
               }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After the countdown the button gets its normal colour back, becomes
                        // clickable and shows the resend text.
                        mCodeButton.setTextColor(getResources().getColor(R.color.app_style_dialog_text));
                        mCodeButton.setClickable(true);
                        mCodeButton.setText(getResources().getString(R.string.phone_repost));
                    }
                });
            }
        });
        codeThread.start();

    }

    private void LoginPhone(EditText phone,EditText code){
        mLoadingDialog.show();
        Map<String,String> map = new HashMap<>();
        // The device id is read from local storage; UserCode carries a pending bind code from
        // Global and is cleared on success.
        map.put("Device", SPUtil.decodeString("ANDROIDIDANDROIDID"));
        map.put("UserCode", Global.UserBindCode);//用于绑定
        map.put("Tel",phone.getText().toString());
        map.put("Code",code.getText().toString());
        // RegisterChannel is sent only when a channel bind code is present; an empty or null value
        // leaves the key out.
        if(!TextUtils.isEmpty(Global.QDBindCode)){
            map.put("RegisterChannel",Global.QDBindCode);//用于绑定
        }
        map.put("DeviceType","0");
        Log.e("PHONE_CHECK","map="+map.toString());
        CommentHttp.getInstance().post("https://auth.weatherapp.example/VerifyCode/VerifyCode", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if(HttpReasultCode.isReasultSuccess(LoginActivity.this,result,"https://auth.weatherapp.example/VerifyCode/VerifyCode")) {
                    // Both bind codes and both login-expiry flags are reset before the body is
                    // parsed, so they stay cleared even if parsing then fails.
                    Global.UserBindCode = "";
                    Global.QDBindCode = "";
                    Global.LOGIN_EXPIRES_FLAG1 = false;
                    Global.LOGIN_EXPIRES_FLAG2 = false;

                    try {
                        JSONObject object = new JSONObject(result);
                        // A missing Result object throws JSONException, which is only printed; the
                        // user stays on this screen with no token saved.
                        JSONObject object1 = object.getJSONObject("Result");
                        Global.UserToken = object1.optString("token");
                        Global.isLogin = true;
                        Global.isChangeLoc = false;
                        // optString gives an empty string for a missing token; an empty token is
                        // not persisted, but isLogin is still set and the profile is requested.
                        if(!Global.UserToken.equals("")) {
                            SPUtil.encode("UserUserToken", Global.UserToken);
                        }

                        boolean isCreate = object1.optBoolean("isCreate");
                        boolean isAlert = object1.optBoolean("isAlert");

                        // The trial VIP flag is set only when the server reports both isCreate and
                        // isAlert; either being false or missing leaves it unchanged.
                        if(isCreate && isAlert){
                            GlobalUser.experienceVip = true;
                        }
                        getUserInformation(Global.UserToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String result) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * Same success handling as LoginPhone, except that the channel bind code is neither sent nor
     * cleared here.
     */
    private void UserNameLogin(String tel, String pwd){
        mLoadingDialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("AccountNum",tel);
        map.put("UserCode", Global.UserBindCode);//用于绑定
        map.put("Pwd",pwd);
        map.put("Device", SPUtil.decodeString("ANDROIDIDANDROIDID"));
        CommentHttp.getInstance().post("https://auth.weatherapp.example/Login", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if(HttpReasultCode.isReasultSuccess(LoginActivity.this,result,"https://auth.weatherapp.example/Login")){
                    Global.UserBindCode = "";
                    Global.LOGIN_EXPIRES_FLAG1 = false;
                    Global.LOGIN_EXPIRES_FLAG2 = false;
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONObject object1 = object.getJSONObject("Result");
                        Global.UserToken = object1.optString("token");
                        Global.isLogin = true;
                        Global.isChangeLoc = false;
                        if(!Global.UserToken.equals("")) {
                            SPUtil.encode("UserUserToken", Global.UserToken);
                        }

                        boolean isCreate = object1.optBoolean("isCreate");
                        boolean isAlert = object1.optBoolean("isAlert");

                        if(isCreate && isAlert){
                            GlobalUser.experienceVip = true;
                        }

                        getUserInformation(Global.UserToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }

            }

            @Override
            public void onFail(String result) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    private void getUserInformation(String token){
        Map<String,String> map = new HashMap<>();
        // The request is sent with an empty parameter map.
        CommentHttp.getInstance().get("https://auth.weatherapp.example/User/GetPrivateUsers", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                Log.e("bazzi","用户信息="+result);
                // On success the profile is parsed into app state, IndexActivity is cleared, and
                // the home screen opens on position 0 before this screen finishes. A failure does
                // nothing visible, and the login flags already set remain.
                if(HttpReasultCode.isReasultSuccess(LoginActivity.this,result,"https://auth.weatherapp.example/User/GetPrivateUsers")){
                    UserMessageFunction messageFunction = new UserMessageFunction();
                    messageFunction.getUserMessage(LoginActivity.this,result);
                    IndexActivityClear.clear();
                    Intent intent = new Intent(LoginActivity.this, IndexActivity.class);
                    intent.putExtra("position","0");
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * Sends the third-party profile plus LoginType as OtherType. An empty token in the reply means
     * the account is not linked yet and hands off to WxLoginActivity with the same data; a
     * non-empty token logs in directly.
     */
    private void OtherLogin(final String name, final String openid, final String sex, final String img){
        mLoadingDialog.show();
        Map<String,String> map = new HashMap<>();
        map.put("UserCode", Global.UserBindCode);//用于绑定
        map.put("NickName",name);
        map.put("Head",img);

        // A null gender is treated as an empty string; 男 maps to 1, 女 to 0 and anything else,
        // empty included, to 2.
        switch (sex == null ? "" : sex){
            case "男":
                map.put("Sex","1");
                break;
            case "女":
                map.put("Sex","0");
                break;
            default:
                map.put("Sex","2");
                break;
        }

        map.put("OtherCode",openid);
        map.put("OtherType",LoginType+"");
        map.put("Device", SPUtil.decodeString("ANDROIDIDANDROIDID"));
        Log.e("OTHER_LOGIN",map.toString());
        CommentHttp.getInstance().post("https://auth.weatherapp.example/OtherLogin", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                if(HttpReasultCode.isReasultSuccess(LoginActivity.this,result,"https://auth.weatherapp.example/OtherLogin")) {
                    Global.UserBindCode = "";
                    String UserToken = "";
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONObject object1 = object.getJSONObject("Result");
                        UserToken = object1.optString("token");

                        Global.LOGIN_EXPIRES_FLAG1 = false;
                        Global.LOGIN_EXPIRES_FLAG2 = false;

                        // On this path isLogin and UserToken are left untouched; WxLoginActivity
                        // receives the raw gender text rather than the mapped number.
                        if (UserToken.equals("")) {
                            Intent intent = new Intent(LoginActivity.this, WxLoginActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("img", img);
                            intent.putExtra("sex", sex == null ? "" : sex);
                            intent.putExtra("type", LoginType);
                            intent.putExtra("code", openid);
                            startActivity(intent);
                        } else {
                            Global.isLogin = true;
                            Global.UserToken = UserToken;
                            Global.isChangeLoc = false;
                            // The token is persisted unconditionally here because this branch is
                            // only reached when it is non-empty.
                            SPUtil.encode("UserUserToken", Global.UserToken);
                            getUserInformation(Global.UserToken);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String result) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK finish the authorization that getPlatformInfo
        // started in another app; without it umAuthListener would not be called.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public Resources getResources() {
        // Every resource lookup reapplies AutoSize density, so sizes stay scaled even after the
        // system resets the display metrics.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    /**
     * Request code matched in onRequestPermissionsResult to retry the SMS request.
     */
    private final int REQUEST_CONTACTS = 1001;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Any result for REQUEST_CONTACTS, whether granted or denied, retries loginCode on the
            // adapter.
            case REQUEST_CONTACTS:
                adapter.loginCode();
                break;
        }
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * Shared by platformLogin and the WeChat retry in onError; each event is interpreted using the
     * current LoginType.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // 三方登录开始回调
            Log.e("bazzi","三方登录开始回调");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // 三方登录成功回调
            Log.e("三方登陆","三方登录回调结束");
            // Keys come from the Umeng user-info map: name, unionid, openid or uid, gender and iconurl.
            // A key the platform does not return yields null.
            String name = data.get("name");
            //三方唯一标识  微信的是 unionid QQ是openid 微博是uid
            String openid = "";
            // WeChat (0) is identified by unionid, QQ (1) by openid and Weibo (2) by uid. Any
            // other type leaves openid as "".
            switch (LoginType) {
                case 0:
                    openid = data.get("unionid");
                    break;
                case 1:
                    openid = data.get("openid");
                    break;
                case 2:
                    openid = data.get("uid");
                    break;
            }
            // openid may be null here if the platform map lacks the expected key; OtherLogin
            // passes it on as OtherCode.
            Log.e("三方登陆","uuid="+openid);
            // Gender and icon are passed through unchanged; OtherLogin maps the gender text to the
            // server's numbers.
            String sex = data.get("gender");
            String img = data.get("iconurl");
            Log.e("三方登陆","img="+img);
            OtherLogin(name, openid, sex, img);
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // 三方登录失败回调
            Log.e("bazzi","微信三方回调失败="+t.getMessage());
            // Only this authorization-failure message triggers retries; any other error just shows
            // the login-failed toast.
            if(t.getMessage().contains("错误码：2002 错误信息：授权失败")){
                // Retries apply only to WeChat with the agreement still ticked; a QQ or Weibo
                // error with this message, or an unticked box, ends silently with no toast.
                if(Checkflag && LoginType == 0){
                    // Up to 7 retries: counts 0 through 6 each schedule one more attempt, and the
                    // next failure with the count at 7 resets it to 0 and shows the failure toast.
                    if(WXLoginCount < 7){
                        WXLoginCount++;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Waits 1.1 seconds on a background thread before asking
                                    // WeChat again, so the UI thread is not blocked during the
                                    // delay.
                                    Thread.sleep(1100);
                                    mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                                } catch (Exception e) {
                                    Log.e("tmessages",e.getMessage());
                                }
                            }
                        }).start();
                    }else {
                        WXLoginCount = 0;
                        ShowToast.showTextShortToast(LoginActivity.this,"登录失败");
                    }
                }
            }else {
                ShowToast.showTextShortToast(LoginActivity.this,"登录失败");
            }
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // A cancel only shows a toast; LoginType and WXLoginCount are left as they are.
            ShowToast.showTextShortToast(LoginActivity.this,"登录取消");
        }
    };

    private void checkVip(){
        Map<String,String> map = new HashMap<>();
        CommentHttp.getInstance().post("https://auth.weatherapp.example/TokenVerification", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                Log.e("bazzi","vip="+result);
                // Only a body that is exactly the text false clears the VIP flag; any other body,
                // empty included, sets it true.
                if(result.equals("false")){
                    GlobalUser.isVip = false;
                }else {
                    GlobalUser.isVip = true;
                }
            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

}
