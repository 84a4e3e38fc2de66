/*
 * Shows a menu of three feedback options, each opening its own form. Two rows open
 * SuggestBBActivity with the "type" extra 0 or 1 and their own titles, and the third opens
 * SuggestActivity with only a title. onCreate must find the rows in initView before initClick
 * attaches their listeners. Large-text mode enlarges the toolbar title to 27 dip and the menu
 * texts to 23 dip. On resume, a null Global.IS_HAD_CACHE restarts the app from FirstActivity and
 * kills the process.
 */
package com.jalmelia.ljtq.ljweather.activity.suggest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.AppManager;

/**
 * 选择提交建议
 */
public class SuggestType extends Activity {
    private LinearLayout mBBLinear;
    private LinearLayout mSendLinear;
    private LinearLayout mAddressLinear;
    private ImageView mToolBack;
    private TextView mToolTitle;

    /**
     * Every intent carries a "title" string resource that the opened screen shows in its toolbar.
     */
    private void initClick() {
        mBBLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SuggestType.this, SuggestBBActivity.class);
                intent.putExtra("title", getString(R.string.suggest_bb));
                // Type 0 tells SuggestBBActivity which variant this is; the address row opens the
                // same activity with type 1.
                intent.putExtra("type",0);
                startActivity(intent);
            }
        });

        mSendLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row opens a separate activity and sends no "type" extra.
                Intent intent = new Intent(SuggestType.this, SuggestActivity.class);
                intent.putExtra("title", getString(R.string.suggest_send));
                startActivity(intent);
            }
        });

        mAddressLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SuggestType.this, SuggestBBActivity.class);
                intent.putExtra("title", getString(R.string.suggest_address));
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
    }

    private void initToolBar() {
        mToolBack = findViewById(R.id.login_toolbar_back);
        mToolTitle = findViewById(R.id.login_toolbar_title);
        // A missing "title" extra makes the title text read "null", since it is joined onto "".
        String title = getIntent().getStringExtra("title");
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolTitle.setText("" + title);
        if (Global.AppBigText) {
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27.0F);
        }
    }

    /**
     * The three rows must be found here before initClick, which would otherwise throw on null
     * views.
     */
    private void initView() {
        mBBLinear = findViewById(R.id.activity_suggest_type_bb_linear);
        mSendLinear = findViewById(R.id.activity_suggest_type_send_linear);
        mAddressLinear = findViewById(R.id.activity_suggest_type_address_linear);
        // The enlarged texts are found only in large-text mode, so none of them are stored in
        // fields.
        if (Global.AppBigText) {
            TextView title = findViewById(R.id.activity_suggest_type_name);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23.0F);

            TextView mTitle1 = findViewById(R.id.activity_suggest_type_bb_linear_name);
            TextView mTitle1Name = findViewById(R.id.activity_suggest_type_bb_linear_name_name);
            mTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23.0F);
            mTitle1Name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23.0F);

            TextView mTitle2 = findViewById(R.id.activity_suggest_type_send_linear_name);
            TextView mTitle2Name = findViewById(R.id.activity_suggest_type_send_linear_name_name);
            mTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23.0F);
            mTitle2Name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23.0F);

            TextView mTitle3 = findViewById(R.id.activity_suggest_type_address_linear_name);
            TextView mTitle3Name = findViewById(R.id.activity_suggest_type_address_linear_name_name);
            mTitle3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23.0F);
            mTitle3Name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23.0F);
            // A selected TextView runs its marquee, if the layout sets one, so a long third label
            // can scroll instead of staying cut off.
            mTitle3.setSelected(true);
        }
    }

    /**
     * initView comes before initToolBar and initClick, and all three need the layout set by
     * setContentView first.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_suggest_type);
        initView();
        initToolBar();
        initClick();
    }

    public void onResume() {
        super.onResume();
        // When the global is null, the app starts over at FirstActivity in a new task and this
        // process is killed, closing every screen in it.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);  //去除进入动画
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
