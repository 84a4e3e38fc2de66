/*
 * Builds the app settings screen. It shows and clears the cache size, reflects the system
 * notification permission and a stored travel-weather flag in two switches, loads the user's
 * points and opens agreement, letter, points, card, match, account-binding and big-text screens.
 * onCreate runs initToolbar, initView and then initClick, because the listeners are attached to
 * views that initView looks up. Cache clearing runs on a worker thread, and the UI is updated
 * through the main-thread handler. The points value is shared through GlobalUser.score:
 * getUserScore writes it, and onResume copies it into the label.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.LoginOutDialog;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.share.AddMatchInfoActivity;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.CacheDataManager;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AppSettingActivity extends Activity {
    private ImageView toolbar_left;
    private TextView toolbar_title;
    private LinearLayout mLinearClearDate,mLinearBindUser,mLinearXy1,mLinearXy2;
    private Switch btNotification;
    private Switch btTravel;
    private NotificationManager notificationManager;
    private TextView mClearDate,mLoginOut,mVersion;
    private TextView ICP_code;
    private NotificationManagerCompat manager;
    /**
     * Built once in initView. It is shown by the clear-cache click and dismissed only by the
     * handler, so every show needs a matching message 0.
     */
    private BasePopupView mLoadingDilaog;
    private LinearLayout mVipLinear4,mScoreLinear6,mCardListsLinear7,mLinearJoinMatch;
    private TextView mUserScore,mBigText,mBigTextButton;
    private LinearLayout mBigTextLinear;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. handleMessage can therefore touch views even though the message
     * comes from the clearCache worker thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Sent by clearCache once every clear attempt ends; this is the
            // only place the loading dialog is dismissed after a clear.
            if(msg.what == 0){
                mLoadingDilaog.dismiss();
                ShowToast.showTextShortToast(AppSettingActivity.this,getResources().getString(R.string.clear_finish));
                try {
                    // Re-reads the size after clearing, so the label shows what is left. If the
                    // size lookup throws, the label keeps the value it had before the clear.
                    mClearDate.setText(CacheDataManager.getTotalCacheSize(AppSettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_app_setting);
        initToolbar();
        initView();
        // Must come after initView. Every listener is set on a field that initView assigns, so
        // running it earlier would hit null views.
        initClick();

        try {
            // Initial cache size. If the lookup throws, the label keeps its layout text until a
            // clear completes.
            mClearDate.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取用户积分
        if(Global.isLogin){
            // Guests skip the request, so the label shows whatever GlobalUser.score holds when
            // onResume runs.
            getUserScore();
        }
    }

    //获取用户的积分
    private void getUserScore(){
        Map<String,String> params = new HashMap<String, String>();
        String url = "https://authapi.weather.example/UserIntegral/GetUserIntegral";
        CommentHttp.getInstance().get(url, params, new CommentHttp.HttpCallBack() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String result) {
                // When the response is not judged a success, nothing is written, and both the
                // label and GlobalUser.score keep their previous values.
                boolean isRight = HttpReasultCode.isReasultSuccess(AppSettingActivity.this,result,url);
                if(isRight){//请求到数据了，获取积分值
                    try {
                        JSONObject dataOb = new JSONObject(result);
                        JSONObject resultOb = dataOb.getJSONObject("Result");
                        // A missing "integration" key gives 0. A missing "Result" object throws
                        // JSONException instead, which is caught, and the old score stays.
                        int userScore = resultOb.optInt("integration",0);
                        // Stored globally so that onResume and other screens show the same number
                        // after this request returns.
                        GlobalUser.score = userScore;//赋值给全局
                        mUserScore.setText(""+userScore);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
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

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the global unset, the launch activity is opened in a new task without animation and
        // this process is killed. The app then restarts from FirstActivity instead of continuing
        // on this screen.
        if(Global.IS_HAD_CACHE == null){
            Intent intent = new Intent(AppSettingActivity.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在新任务中打开启动页
            startActivity(intent);
            overridePendingTransition(0,0);
            Process.killProcess(Process.myPid());
        }
        // Read again on every resume, so the switch matches the system setting after the user
        // comes back from the settings page opened below.
        boolean flag = manager.areNotificationsEnabled();
        btNotification.setChecked(flag);
        boolean state = SPUtil.decodeIsShowTravelBoolean("IS_SHOW_TRAVEL");
        // setChecked fires the OnCheckedChangeListener from initClick only when the state actually
        // changes. If the stored flag differs from the switch's current state, resuming writes the
        // flag back and sends RefreshTravel once.
        btTravel.setChecked(state);
        mUserScore.setText(""+ GlobalUser.score);
    }

    private void initClick(){
        //通知栏
        btNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    // Opens the per-app notification page. If no activity handles this action,
                    // startActivity throws, and the catch opens the general app details page for
                    // this package instead.
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            }
        });

        //出行气象
        btTravel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@NonNull CompoundButton compoundButton, boolean b) {
                //设置是否开启
                SPUtil.encode("IS_SHOW_TRAVEL",b);
                Message mMessage = new Message();
                mMessage.what = IndexFragment.RefreshTravel;//动态的添加出行气象项
                // handleMessage is called directly rather than sent. The fragment's handler code
                // therefore runs synchronously on this thread before the listener returns.
                IndexFragment.myHandler.handleMessage(mMessage);
            }
        });

        //清除缓存
        mLinearClearDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before the thread starts. It is dismissed only when
                // clearCache's finally block posts message 0.
                mLoadingDilaog.show();
                new Thread(new clearCache()).start();
            }
        });
        //退出
        mLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(AppSettingActivity.this).asCustom(new LoginOutDialog(AppSettingActivity.this,AppSettingActivity.this)).show();
            }
        });

        //绑定账号
        mLinearBindUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingActivity.this, ActivityBindUser.class);
                startActivity(intent);
            }
        });

        // One Random is shared by the three web links below. Each open appends a fresh integer to
        // the query, for example "?stammp=-8412", so the URL differs every time and an earlier
        // cached copy of the page is not reused.
        Random random = new Random();
        //用户协议
        mLinearXy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingActivity.this,WebActivity.class);
                intent.putExtra("web_url","https://web.weather.example/APPMap/app-html/user-agreement.html?stammp="+random.nextInt());
                intent.putExtra("title",getResources().getString(R.string.login_user_xy1));
                startActivity(intent);
            }
        });

        //隐私政策
        mLinearXy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingActivity.this,WebActivity.class);
                intent.putExtra("web_url","https://web.weather.example/APPMap/app-html/privacy.html?stammp="+random.nextInt());
                intent.putExtra("title",getResources().getString(R.string.login_user_xy2));
                startActivity(intent);
            }
        });

        //致用户的一封信
        mVipLinear4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingActivity.this,WebActivity.class);
                intent.putExtra("web_url","https://web.weather.example/APPMap/app-html/letter.html?stamp="+random.nextInt());
                intent.putExtra("title","致用户的一封信");
                startActivity(intent);
            }
        });

        //我的积分
        mScoreLinear6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingActivity.this,UserScoreActivity.class);
                // The points are parsed back from the label text, which onResume and getUserScore
                // fill with an integer, for example "120" becomes 120.
                intent.putExtra("score",Integer.valueOf(mUserScore.getText().toString()));
                intent.putExtra("title",getString(R.string.score_title));
                startActivity(intent);
            }
        });

        //我的卡片
        mCardListsLinear7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingActivity.this,MyCardListActivity.class);
                intent.putExtra("title",getString(R.string.mycards));
                startActivity(intent);
            }
        });

        //参加比赛
        mLinearJoinMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //参赛信息
                Intent intent = new Intent(AppSettingActivity.this, AddMatchInfoActivity.class);
                // An empty title is passed as the matchTitle extra.
                intent.putExtra("matchTitle","");
                startActivity(intent);
            }
        });

        //大字体
        mBigTextLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AppSettingActivity.this,BigTextSettingActivity.class);
                intent.putExtra("title",getString(R.string.daily_bigtext));
                startActivity(intent);
            }
        });
    }

    /**
     * Runs on a new thread for each clear-cache click. The private constructor is still reachable
     * from the enclosing activity, which is the only place it is created.
     */
    public class clearCache implements Runnable{

        private clearCache() {}

        @Override
        public void run() {
            try {
                CacheDataManager.clearAllCache(AppSettingActivity.this);
                // After the clear, the worker waits three seconds, so the loading dialog stays up
                // at least that long before message 0 is posted.
                Thread.sleep(3000);
                // The message is sent whatever size remains, or after an exception, so the
                // dialog is always dismissed and the handler shows the current size.
            } catch (Exception e) {

            } finally {
                handler.sendEmptyMessage(0);
            }
        }
    }

    private void initToolbar(){
        toolbar_left = (ImageView) findViewById(R.id.login_toolbar_back);
        toolbar_title = (TextView) findViewById(R.id.login_toolbar_title);
        Intent it = getIntent();
        String title = it.getStringExtra("title");
        // The title comes from the launching intent. If the extra is absent, the concatenation
        // shows the text "null".
        toolbar_title.setText(""+title);
        toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Big-text mode uses 27dip for the title, the same size initView applies to the row
        // labels.
        if(Global.AppBigText){
            toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        }
    }

    /**
     * 初始化UI
     */
    private void initView(){
        // Created here, before initClick, so the clear-cache listener always finds a dialog to
        // show.
        mLoadingDilaog = ShowLoadingDialog.getLoading(AppSettingActivity.this,getResources().getString(R.string.loading));
        mLinearClearDate = (LinearLayout) findViewById(R.id.activity_app_setting_cleardate);
        mLinearBindUser = (LinearLayout) findViewById(R.id.activity_app_setting_binduser);
        mClearDate = (TextView) findViewById(R.id.activity_app_setting_cleardate_text);
        mLoginOut = (TextView) findViewById(R.id.activity_app_setting_loginout);
        mLinearXy1 = (LinearLayout) findViewById(R.id.activity_app_setting_xy1);
        mLinearXy2 = (LinearLayout) findViewById(R.id.activity_app_setting_xy2);
        mVersion = (TextView) findViewById(R.id.activity_app_setting_version);
        // The version label shows the installed app's version name.
        mVersion.setText(ApkUtils.getAppVersionName(this));
        mVipLinear4 = (LinearLayout) findViewById(R.id.activity_vip_notice04);
        mScoreLinear6 = (LinearLayout) findViewById(R.id.activity_my_score06);
        mCardListsLinear7 = (LinearLayout) findViewById(R.id.activity_vip_notice07);
        mUserScore = (TextView) findViewById(R.id.fragment_me_myscore_value);
        mLinearJoinMatch = (LinearLayout) findViewById(R.id.activity_app_setting_joinmatch);
        mBigText = (TextView) findViewById(R.id.activity_app_setting_bigtext_name);
        mBigTextButton = (TextView) findViewById(R.id.activity_app_setting_bigtext_state);
        mBigTextLinear = (LinearLayout) findViewById(R.id.activity_app_setting_bigtext_linear);
        btNotification = (Switch) findViewById(R.id.bt_notification);
        btTravel = (Switch) findViewById(R.id.bt_travel);
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // This compat manager is what onResume queries for the notification switch state.
        manager = NotificationManagerCompat.from(this);
        ICP_code = (TextView) findViewById(R.id.ICP_code);


        // Two font runs give the label two colours: the app ICP prefix in white and the code in
        // grey. Html.fromHtml with FROM_HTML_MODE_LEGACY parses the font tags into styled text.
        String code = "<font color=#FFFFFF>"+getString(R.string.app_icp)+"</font><font color=#7b7d96>"+getString(R.string.icp_code)+"</font>";
        ICP_code.setText(Html.fromHtml(code, Html.FROM_HTML_MODE_LEGACY));

        TextView mJoinName = (TextView) findViewById(R.id.activity_app_setting_joinmatch_name);//参加比赛
        TextView mBindUser = (TextView) findViewById(R.id.activity_app_setting_binduser_name);//绑定账号
        TextView mUserXy = (TextView) findViewById(R.id.activity_app_setting_xy1_name);//用户协议
        TextView mUserPrivate = (TextView) findViewById(R.id.activity_app_setting_xy2_name);//隐私政策
        TextView mVersionName = (TextView) findViewById(R.id.activity_app_setting_version_name);//版本
        TextView mClearDateName = (TextView) findViewById(R.id.activity_app_setting_cleardate_name);//清除缓存
        TextView mScoreName = (TextView) findViewById(R.id.activity_my_score06_name);//我的积分
        TextView mAppSettingName = (TextView) findViewById(R.id.tv_activity_app_setting_notification);//通知栏

        if(Global.AppBigText){
            mAppSettingName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mJoinName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mBindUser.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mUserXy.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mUserPrivate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mVersionName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mClearDateName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mVersion.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mClearDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mLoginOut.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mBigText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mBigTextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            // In big-text mode the state label reads "已开启" in white. Otherwise it reads "未开启" and
            // its colour is left unchanged.
            mBigTextButton.setText("已开启");
            mBigTextButton.setTextColor(ContextCompat.getColor(this,R.color.white));
            mUserScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mScoreName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);

            ICP_code.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);

        }else{

            mJoinName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mBindUser.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mUserXy.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mUserPrivate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mVersionName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mClearDateName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mVersion.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mClearDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mLoginOut.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mBigText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mBigTextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mBigTextButton.setText("未开启");
            mUserScore.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mScoreName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);

            ICP_code.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

        }

    }
}
