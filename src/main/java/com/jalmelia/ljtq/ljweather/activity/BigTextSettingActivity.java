/*
 * Switches the app between normal and large-text ("长辈版") mode. The screen shows an image and a
 * button for the action opposite to the current mode. Tapping the button flips Global.AppBigText,
 * stores it with SPutilsReadGet, resets the download and location flags, clears the index screen
 * and restarts from SplashActivity, so the screens are rebuilt with the new text size. onResume
 * returns to FirstActivity and kills the process when Global.IS_HAD_CACHE is null.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.SplashActivity;
import com.jalmelia.ljtq.ljweather.fragment.MeFragment;
import com.jalmelia.ljtq.ljweather.function.IndexActivityClear;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.AppManager;

public class BigTextSettingActivity extends Activity {
    private ImageView toolbar_left;
    private TextView toolbar_title;
    private ImageView mShowIndxt;
    private TextView mButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_bigtext_setting_activity);
        initToolbar();
        initView();
        //点击去开启或者取消还原
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeat tap inside the window given by 2000 is ignored, so a double tap cannot
                // flip the mode twice and start two restarts.
                if(QuickClickUtils.isFastDoubleClick(2000)){
                    return;
                }
                if(Global.AppBigText){
                    Global.AppBigText = false;
                }else{
                    Global.AppBigText = true;
                }
                //重置下载标志位
                MeFragment.isDownload = false;
                // Stored after the flip, so the saved value matches the new mode.
                SPutilsReadGet.setAppBigText(BigTextSettingActivity.this,Global.AppBigText);
                //设置定位标志位false
                Global.isChangeLoc = false;
                //清理首页
                IndexActivityClear.clear();
                //启动启动页并关闭当前页面
                Intent intent = new Intent(BigTextSettingActivity.this,SplashActivity.class);
                // The splash screen starts before this page finishes, so the app rebuilds in the
                // new mode.
                startActivity(intent);
                finish();
            }
        });
    }

    private void initToolbar() {
        toolbar_left = (ImageView) findViewById(R.id.login_toolbar_back);
        toolbar_title = (TextView) findViewById(R.id.login_toolbar_title);
        String title = getIntent().getStringExtra("title");
        toolbar_title.setText(title + "");
        toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title is enlarged only when large-text mode is already on.
        if(Global.AppBigText){
            toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        }
    }

    private void initView() {
        mButton = (TextView) findViewById(R.id.activity_bigtext_setting_activity_button);
        mShowIndxt = (ImageView) findViewById(R.id.activity_bigtext_setting_activity_img);
        // In large-text mode the button offers to turn the mode off, and otherwise to turn it on.
        if(Global.AppBigText){
            mShowIndxt.setImageResource(R.mipmap.bigtext_show_index_off);
            mButton.setText("关闭长辈版");
            mButton.setBackground(getDrawable(R.mipmap.button_cancle_big));
            mButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        }else{
            mShowIndxt.setImageResource(R.mipmap.bigtext_show_index_on);
            mButton.setText("开启长辈版");
            mButton.setBackground(getDrawable(R.drawable.app_button_bg_style));
            // setTextSize(float) uses sp, while large-text mode sets 27 dip explicitly.
            mButton.setTextSize(20);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same check as the other screens: a null cache flag restarts at FirstActivity and kills
        // the process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            //关闭动画
            overridePendingTransition(0, 0);
            //强制结束进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
