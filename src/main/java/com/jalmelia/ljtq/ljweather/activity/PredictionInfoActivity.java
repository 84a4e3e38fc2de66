/*
 * Shows one Prediction passed in the intent: its icon, title, description and defence text, under
 * a toolbar titled from the "title" extra. PredictionFunction turns the prediction's level and
 * type into the icon and defence-text resource ids.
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
import com.jalmelia.ljtq.ljweather.function.PredictionFunction;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.Prediction;
import com.jalmelia.ljtq.ljweather.utils.AppManager;

public class PredictionInfoActivity extends Activity {

    private ImageView mToolBack;
    private TextView mToolTitle;

    private TextView mPreTitle;

    private TextView mPreContent;
    private TextView mPreDefence;
    private ImageView mPreIcon;

    private Prediction prediction;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_prediction_info);
        initToolBar(getIntent().getStringExtra("title"));
        initView();
        // The parcelable is read under the key "prediciton", which the sender must use too. If it
        // is absent, the activity finishes and returns before any field is read.
        prediction  = getIntent().getParcelableExtra("prediciton");
        if(prediction == null){
            //打开失败
            finish();
            return;
        }

        // A returned id of 0 means no resource matched, and the icon keeps the layout's default.
        int id  = PredictionFunction.getPreDictionIcon(prediction.getLevel(),prediction.getType());
        if(id != 0){
            mPreIcon.setImageResource(id);
        }

        mPreTitle.setText(prediction.getTitile());
        mPreContent.setText(prediction.getDes());

        // id2 is a string resource id resolved by setText(int). A 0 leaves the layout's text
        // unchanged.
        int id2  = PredictionFunction.getPreDictionDefence(prediction.getLevel(),prediction.getType());
        if(id2 != 0){
            mPreDefence.setText(id2);
        }

    }

    /**
     * The back icon finishes this activity. Concatenating with "" makes a missing title show as
     * "null".
     */
    private void initToolBar(String title){
        mToolBack = findViewById(R.id.login_toolbar_back);
        mToolTitle = findViewById(R.id.login_toolbar_title);
        mToolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PredictionInfoActivity.this.finish();
            }
        });
        //设置标题
        mToolTitle.setText(""+title);

        //单独处理字体大小
        if(Global.AppBigText){
            mToolTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 27);
        }
    }

    private void initView(){
        mPreTitle = findViewById(R.id.activity_prediction_title);
        mPreContent = findViewById(R.id.activity_prediction_content);
        mPreDefence = findViewById(R.id.activity_prediction_defence_content);
        mPreIcon = findViewById(R.id.activity_prediction_img);

        // With AppBigText, title and text views get larger fixed sp sizes.
        if(Global.AppBigText){
            mPreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            mPreContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            mPreDefence.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A null Global.IS_HAD_CACHE restarts the app at FirstActivity in a new task and kills
        // this process, so the screen is not shown without that global value.
        if(Global.IS_HAD_CACHE == null){
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
