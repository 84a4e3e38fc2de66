/*
 * Account-cancellation screen. The toolbar shows a title taken from the intent, and the button
 * opens a confirmation popup. Confirming sends a GET with no parameters to the cancel-account
 * endpoint. If HttpReasultCode accepts the reply, login, token, subscription and notice state is
 * reset in the globals and in SPUtil storage, and the user is sent to IndexActivity on position
 * "0". Like other pages, onResume restarts the app and kills the process when the global cache
 * marker is null.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.dialog.WaringDialog;
import com.jalmelia.ljtq.ljweather.fragment.MeFragment;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.HuaWeiAppNoticeIcon;
import com.jalmelia.ljtq.ljweather.function.IndexActivityClear;
import com.jalmelia.ljtq.ljweather.function.PushFunction;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class UserDestroyActivity extends Activity {

    private ImageView mToolBack;
    private TextView mToolTitle;
    private Button mDestroy;
    /**
     * Shown while the cancel request is in flight and dismissed by each of its outcomes.
     */
    private BasePopupView mLoadingDialog;
    /**
     * The confirmation popup, built once in onCreate and reused for each button press.
     */
    private BasePopupView mDialog;

    private void initToolBar() {
        mToolBack = findViewById(R.id.login_toolbar_back);
        mToolTitle = findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title comes from the "title" extra; concatenating with "" makes a missing extra
        // display as the text "null".
        String title = getIntent().getStringExtra("title");
        mToolTitle.setText("" + title);

        // Big-text mode enlarges the toolbar title to 27 dip.
        if (Global.AppBigText) {
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_userdestroy);
        initToolBar();
        // Created before the popup because the popup's OK handler shows it.
        mLoadingDialog = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        mDestroy = findViewById(R.id.activity_userdestroy_button);

        mDialog = new XPopup.Builder(this).asCustom(new WaringDialog(this, getString(R.string.waring_destroy_user_title), getString(R.string.waring_destroy_user_content),
                                getString(R.string.waring_destroy_user_button), new WaringDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                mLoadingDialog.show();
                                // The request carries an empty parameter map.
                                Map<String, Object> mParams = new HashMap<>();
                                String url = "https://api.service.example/User/CancelAccount";
                                CommentHttp.getInstance().get(url, mParams, new CommentHttp.HttpCallBack() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // The loading popup is dismissed here and again in
                                        // onFinish, so either path closes it.
                                        mLoadingDialog.dismiss();
                                        // HttpReasultCode decides success from the result and url;
                                        // on a rejected result nothing below runs and the user
                                        // stays on this page.
                                        if (HttpReasultCode.isReasultSuccess(UserDestroyActivity.this, result, url)) {
                                            ShowToast.showTextLongToast(UserDestroyActivity.this, "注销账号成功");

                                            // Resets the logged-in state: login flags, VIP flag,
                                            // tokens and share links are cleared in memory and in
                                            // SPUtil storage.
                                            SPUtil.encode("LoginTravel", false);
                                            Global.isLogin = false;
                                            GlobalUser.isVip = false;
                                            Global.UserToken = "";
                                            SPUtil.encode("TravelToken", "");
                                            SPUtil.encode("TravelDeviceToken", "");
                                            Global.ewmUrl = "";
                                            Global.shareUrl = "";
                                            Global.FragmentPosition = 0;
                                            Global.dailyShowFlag = false;
                                            // Each global city whose name matches one of the
                                            // user's cities is marked unsubscribed; for example,
                                            // with global cities A and B and user city B, only B
                                            // is unsubscribed. This must run before
                                            // GlobalUser.cities is cleared, or no names would
                                            // match.
                                            if (Global.cities.size() > 0 && GlobalUser.cities.size() > 0) {
                                                for (int i = 0; i < Global.cities.size(); i++) {
                                                    for (int j = 0; j < GlobalUser.cities.size(); j++) {
                                                        if (Global.cities.size() > 0 && Global.cities.get(i).getCityName().equals(GlobalUser.cities.get(j).getCityName())) {
                                                            Global.cities.get(i).setSubscribe(false);
                                                        }
                                                    }
                                                }
                                            }
                                            Global.isButton = false;
                                            GlobalUser.cities.clear();
                                            Global.NoticeCount = 0;
                                            MeFragment.isDownload = false;
                                            HuaWeiAppNoticeIcon.AddNewAppNotice(UserDestroyActivity.this);
                                            // Runs before IndexActivity is started with the
                                            // position extra set to the string "0".
                                            IndexActivityClear.clear();
                                            Intent index_intent = new Intent(UserDestroyActivity.this, IndexActivity.class);//注销成功后自动回到主页
                                            index_intent.putExtra("position", "0");
                                            startActivity(index_intent);
                                            // finish() only schedules the close, so the stored
                                            // user token, push binding and saved user message are
                                            // still cleared after it.
                                            finish();
                                            SPUtil.encode("UserUserToken", "");
                                            PushFunction.unbindPushUserName();
                                            SPutilsReadGet.setUserMsg(UserDestroyActivity.this, "");
                                        }
                                    }

                                    @Override
                                    public void onCancel(Callback.CancelledException cex) {
                                        mDialog.dismiss();
                                    }

                                    @Override
                                    public void onFinish() {
                                        mLoadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        mLoadingDialog.dismiss();
                                    }
                                });
                            }
                        }, new WaringDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                // Cancelling only closes the popup; no request is sent.
                                mDialog.dismiss();
                            }
                        })
        );


        mDestroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only opens the confirmation, and nothing is sent until OK is pressed.
                mDialog.show();
            }
        });

        // Big-text mode sets the body texts to 23 dip and the headline and button to 27 dip.
        if (Global.AppBigText) {
            TextView textTt = findViewById(R.id.userdestroy_title_name);
            TextView textTt1 = findViewById(R.id.userdestroy_title_name1);
            TextView textT1 = findViewById(R.id.userdestroy_text1);
            TextView textT2 = findViewById(R.id.userdestroy_text2);
            TextView textT3 = findViewById(R.id.userdestroy_text3);
            TextView textT4 = findViewById(R.id.userdestroy_text4);
            TextView textT5 = findViewById(R.id.userdestroy_text5);
            TextView textT6 = findViewById(R.id.userdestroy_text6);

            textTt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            textTt1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);

            textT1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            textT2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            textT3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            textT4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            textT5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            textT6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mDestroy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same restart guard as other pages: with no cached global state, relaunch FirstActivity
        // and kill this process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(UserDestroyActivity.this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            //杀掉进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
