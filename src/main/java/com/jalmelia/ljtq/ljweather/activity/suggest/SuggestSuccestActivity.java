/*
 * Shows a confirmation screen after a suggestion is sent. The toolbar title comes from the "title"
 * extra and the back arrow closes the screen. The same resume check as the other activities sends
 * the user back to FirstActivity and kills the process when Global.IS_HAD_CACHE is null.
 */
package com.jalmelia.ljtq.ljweather.activity.suggest;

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
import com.jalmelia.ljtq.ljweather.utils.AppManager;

/**
 * 提交建议成功
 */
public class SuggestSuccestActivity extends Activity {
    private ImageView mToolBack;
    private TextView mToolTitle;

    /**
     * setContentView must run first, or the toolbar views are not found; a missing "title" extra
     * shows as the text "null".
     */
    private void initToolBar() {
        String title = getIntent().getStringExtra("title");
        mToolBack = findViewById(R.id.login_toolbar_back);
        mToolTitle = findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolTitle.setText("" + title);
        // In large-text mode the title becomes 27 dip.
        if (Global.AppBigText) {
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27.0F);
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_suggest_success);
        initToolBar();
    }

    public void onResume() {
        super.onResume();
        // A null global triggers a restart from FirstActivity in a new task, then this process
        // ends.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);  //去除进入动画
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
