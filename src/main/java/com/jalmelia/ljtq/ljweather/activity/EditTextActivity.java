/*
 * Lets the user edit either a user name or a description handed in through the launching intent,
 * with a live character count, and returns the text to the caller as the activity result. onCreate
 * looks up the views with initToolbar and initView, then reads the "text" and "type" extras and,
 * depending on the type, hides one of the two input blocks and attaches a counter watcher to the
 * other. The toolbar buttons choose which result to send by comparing the toolbar title with the
 * user_description and user_name string resources, not by the type extra. The left button returns
 * the original text and the save button returns the field's current contents. Whenever
 * Global.IS_HAD_CACHE is null on resume, the app restarts at FirstActivity.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.AppManager;

public class EditTextActivity extends Activity {
    private TextView toolbar_left, toolbar_title, toolbar_right;
    /**
     * Both constants are passed to setResult as the result code, not used as request codes, so the
     * caller tells the two cases apart by resultCode: 10001 for a user name, 10002 for a
     * description.
     */
    private final int REQUESTCODE_USERNAME = 10001;
    private final int REQUESTCODE_DESCRIPT = 10002;
    private EditText mEditText;
    private TextView mNowText;
    private TextView mDescriptText;
    private TextView mDescriptNowText;
    private LinearLayout mLinearUserName, mLinearDescript, mLinearUserDescript;
    private String activityType; //当前传过来的类型
    private String text; //当前传过来的字符串
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);
        setContentView(R.layout.activity_descript_edit);
        // Both init methods must run after setContentView because they look views up in the
        // inflated layout, and the switch below uses the fields that initView fills.
        initToolbar();
        initView();
        // The left toolbar listener reads this field when it is clicked, so the value stored here
        // is what a cancel returns, even though the listener was registered before it.
        text = getIntent().getStringExtra("text");
        activityType = getIntent().getStringExtra("type");
        // Only "name" and "descript" are handled; any other type leaves both input blocks visible
        // and attaches no counter watcher.
        switch (activityType){
            case "name" :
                mLinearDescript.setVisibility(View.GONE);
                mEditText.setText(""+text);
                // The counter starts at the length of the incoming text; for example "Sunny" shows
                // 5.
                mNowText.setText(""+text.length());
                // onTextChanged receives the whole current text, so the counter shows the full new
                // length rather than the size of the edit.
                mEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Typing one character into "abc" makes s "abcd", and the counter shows 4.
                        mNowText.setText(""+s.length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
            case "descript" :
                mLinearUserName.setVisibility(View.GONE);
                mDescriptText.setText(""+text);
                mDescriptNowText.setText(""+text.length());
                // The description field is held as a TextView, and the watcher works because
                // TextView itself supports text-change listeners.
                mDescriptText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Like the name counter, this shows the full length after each change.
                        mDescriptNowText.setText(""+s.length());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;

        }
    }

    //初始化标题栏
    private void initToolbar(){
        toolbar_left = (TextView) findViewById(R.id.toolbar_left);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_right = (TextView) findViewById(R.id.toolbar_save);
        // The left button acts as cancel: it sends back the unchanged original text under the key
        // that matches the title.
        toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // If the title matches neither resource, no result is set and finish hands the
                // caller the default canceled result.
                if (toolbar_title.getText().toString().equals(getResources().getString(R.string.user_description))){
                    intent.putExtra("descript",text);
                    setResult(REQUESTCODE_DESCRIPT,intent);
                }
                if (toolbar_title.getText().toString().equals(getResources().getString(R.string.user_name))){
                    intent.putExtra("username",text);
                    setResult(REQUESTCODE_USERNAME,intent);
                }
                // finish runs after setResult, so the chosen result and extras are delivered to
                // the caller.
                finish();
            }
        });
        // The title comes from the "toolbar_title" extra; both button listeners compare against it
        // at click time, so its value decides which key and code are returned.
        toolbar_title.setText(getIntent().getStringExtra("toolbar_title"));
        // The save button returns the edited contents: "descript" is read from the description
        // field and "username" from the name field.
        toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                if (toolbar_title.getText().toString().equals(getResources().getString(R.string.user_description))){
                    intent.putExtra("descript",mDescriptText.getText().toString());
                    setResult(REQUESTCODE_DESCRIPT,intent);
                }
                if (toolbar_title.getText().toString().equals(getResources().getString(R.string.user_name))){
                    intent.putExtra("username",mEditText.getText().toString());
                    setResult(REQUESTCODE_USERNAME,intent);
                }
                finish();
            }
        });
        // When large text is enabled globally, all three toolbar labels are set to 27dip.
        if (Global.AppBigText) {
            toolbar_left.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            toolbar_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
            toolbar_right.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
        }
    }

    //初始化控件
    private void initView(){
        mEditText = (EditText) findViewById(R.id.activity_edit_text);
        mNowText = (TextView) findViewById(R.id.activity_edit_nowtext);
        mLinearUserName = (LinearLayout) findViewById(R.id.activity_edit_usernamelayout);
        mLinearDescript = (LinearLayout) findViewById(R.id.activity_edit_descriptlayout);
        mLinearUserDescript = (LinearLayout) findViewById(R.id.activity_edit_userdescript);
        mDescriptText = (TextView) findViewById(R.id.activity_edit_content);
        mDescriptNowText = (TextView) findViewById(R.id.activity_edit_nowtext_content);
        // When large text is enabled, the input fields are raised to 23dip and the counter labels
        // to 20dip or 23dip.
        if (Global.AppBigText){
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            ((TextView) findViewById(R.id.activity_edit_nowtext_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            mNowText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            mDescriptText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            ((TextView) findViewById(R.id.activity_edit_nowtext_content_name)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mDescriptNowText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null cache flag starts FirstActivity in a new task with no transition animation and
        // then kills this process, so nothing after this in the current screen continues.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
