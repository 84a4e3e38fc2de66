/*
 * Lets the user type a tag and returns it to the calling activity as a result. initData reads the
 * optional "Tag" extra, which decides the key and result code the confirm button sends back.
 * initListener wires the back and confirm buttons, giving confirm a click listener only while the
 * text box is non-empty. onResume restarts the app at FirstActivity when a global static is null.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;

public class EditTagActivity extends BaseActivity {
    private TextView toolbar_title;

    private TextView toolbar_left;
    TextView toolbar_ok;
    EditText tag_content;
    TextView tag_write_num;
    String tag;

    @Override
    public int getLayoutID() {
        return R.layout.activity_addtag;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbar_left = findViewById(R.id.toolbar_left);
        toolbar_ok = findViewById(R.id.toolbar_ok);
        tag_content = findViewById(R.id.tag_content);
        tag_write_num = findViewById(R.id.tag_write_num);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        // A non-empty "Tag" extra switches the title to the add_tag string and later makes confirm
        // return the seatTag result; a missing or empty extra keeps the layout's title.
        tag = getIntent().getStringExtra("Tag");
        if (!TextUtils.isEmpty(tag))
            toolbar_title.setText(R.string.add_tag);
    }

    @Override
    public void initListener() {
        Constant.SWITCH_UI = "edittag_ui";

        toolbar_left.setOnClickListener(view -> finish());

        tag_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the new character count, for example 3 after typing abc. The
                // confirm listener is replaced on every change, but it reads the text only when
                // tapped.
                tag_write_num.setText(String.valueOf(tag_content.length()));
                if (tag_content.getText().length() != 0) {
                    // Full alpha marks confirm as active, while the 0x66 alpha below dims the same
                    // colour when the box is empty and the listener is removed.
                    toolbar_ok.setTextColor(0xFF8AACFF);
                    toolbar_ok.setOnClickListener(view -> {
                        if (TextUtils.isEmpty(tag)) {
                            Intent intent = new Intent();
                            intent.putExtra("edittag_content", tag_content.getText().toString());
                            setResult(PlusImgActivity.RESULT_CODE_GET_TAG, intent);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("seatTag", tag_content.getText().toString());
                            setResult(1119, intent);
                            finish();
                        }
                    });
                } else {
                    toolbar_ok.setOnClickListener(null);
                    toolbar_ok.setTextColor(0x668AACFF);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the static is null, the activity launches FirstActivity in a new task without
        // animation and then ends its own process, so nothing after this point runs.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
