/*
 * Collects the text of a comment or reply and hands it back to the calling screen through
 * setResult. initData finds the views, attaches the emoji keyboard helper and then schedules focus
 * and the soft keyboard. initListener keeps a live character counter and checks the text when send
 * is tapped. The static Constant.SWITCH_UI value decides two things: whether the reply header is
 * shown, and which result extras carry the text.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.EmojiViewPagerAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.utils.EmojiKeyboardUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

public class CommentDialogActivity extends BaseActivity {

    private ImageView expression;
    private EditText content;
    private TextView num;
    private LinearLayout layout_emoji;
    private View layout_view;
    private EmojiKeyboardUtils emojiKeyboard;
    private ViewPager emoji_viewpager;
    private LinearLayout emoji_point;
    private TextView send;
    private int reply_position;
    private TextView name;
    private TextView tv;

    /**
     * Builds the emoji keyboard helper from views looked up in initView, so this must run after
     * initView. The listener swaps the toggle icon to the keyboard image while the emoji panel is
     * open and back to the smile image when it closes.
     */
    private void initKeybord() {
        emojiKeyboard = new EmojiKeyboardUtils(this, content, layout_emoji, expression, layout_view);
        //设置表情面板可见改变的监听器
        emojiKeyboard.setEmoticonPanelVisibilityChangeListener(new EmojiKeyboardUtils.OnEmojiPanelVisibilityChangeListener() {
            @Override
            public void onHideEmojiPanel() {
                expression.setImageResource(R.mipmap.smile_icon);
            }

            @Override
            public void onShowEmojiPanel() {
                expression.setImageResource(R.mipmap.keybord_icon);
                // A new adapter is built each time the panel opens, so the pager always starts
                // again from the first page.
                initViewPager();
            }
        });
    }


    /**
     * 所有控件初始化
     */
    private void initView() {
        tv = findViewById(R.id.commentwrite_tv);
        name = findViewById(R.id.commentwrite_name);
        content = findViewById(R.id.commentwrite_content);
        num = findViewById(R.id.commentwrite_num);
        expression = findViewById(R.id.commentwrite_expression_iv);
        send = findViewById(R.id.commentwrite_send_tv);
        emoji_point = findViewById(R.id.emoji_point);
        layout_emoji = findViewById(R.id.layout_emoji);
        emoji_viewpager = findViewById(R.id.emoji_viewpager);
        emoji_point = findViewById(R.id.emoji_point);
        layout_view = findViewById(R.id.layout_commentwrite_view);

        // The position of the comment being replied to, which defaults to 0 when the caller sends
        // none. It is returned only in the reply branch of the send handler.
        reply_position = getIntent().getIntExtra("commentreply_position", 0);
        String commentreply_name = getIntent().getStringExtra("commentreply_name");
        name.setText(commentreply_name);

        // Large-text mode sets the main texts to 23dip and the counter and its label to 20dip.
        if (Global.AppBigText) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            num.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            TextView commentwrite_num_name = findViewById(R.id.commentwrite_num_name);
            commentwrite_num_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            send.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        }
    }


    private void initViewPager() {
        final EmojiViewPagerAdapter adapter = new EmojiViewPagerAdapter(this);
        emoji_viewpager.setAdapter(adapter);
        adapter.setOnEmojiClickListener(s -> {
            // The adapter reports "del" for its delete key. Sending a DEL key-down event makes the
            // field delete as a hardware backspace would, instead of appending the text "del".
            if ("del".equals(s)) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                content.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            } else {
                content.append(s);
            }
        });
        emoji_viewpager.setCurrentItem(0);
        adapter.setupWithPagerPoint(emoji_viewpager, emoji_point);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_commentpopwindow;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle savedInstanceState) {
        initView();

        initKeybord();
        // initView has already run, so the delayed task in showKeyboard can reach content.
        showKeyboard(this);

        // In "comment_ui" mode the text is a top-level comment, so the reply name and header are
        // hidden. In every other mode they stay visible.
        if (Constant.SWITCH_UI.equals("comment_ui")) {
            name.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the field's full current length, with whitespace counted, each time the
                // text changes.
                num.setText(String.valueOf(content.length()));

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //评论发表
        send.setOnClickListener(view -> {
            Intent data = new Intent();
            // The second check rejects text made only of whitespace. For example, "   " passes
            // isEmpty but trims to "", so the toast is shown and the screen stays open.
            if (!TextUtils.isEmpty(content.getText()) && !TextUtils.isEmpty(content.getText().toString().trim())) {
                // A second tap within 500 ms is ignored, so the result is not set and finished
                // twice.
                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }
                // The result key follows SWITCH_UI: "first_content" for comment_ui, "seat_comment"
                // for seat_comment, and otherwise "second_content" together with the reply
                // position. The untrimmed text is sent in each case.
                if (Constant.SWITCH_UI.equals("comment_ui")) {
                    data.putExtra("first_content", content.getText().toString());
                } else if (Constant.SWITCH_UI.equals("seat_comment")) {
                    data.putExtra("seat_comment", content.getText().toString());
                } else {
                    data.putExtra("second_content", content.getText().toString());
                    data.putExtra("second_position", reply_position);
                }
                setResult(NewestCommentActivity.RESULTCODE_COMSENT, data);
                finish();
            } else {
                ShowToast.showTextShortToast(this, getString(R.string.please_set_evaluate_content));
            }
        });

        // Tapping the outer area closes the screen without setting a result.
        layout_view.setOnClickListener(view -> finish());
    }

    /**
     * 屏蔽物理事件
     */
    @Override
    public void onBackPressed() {
        // Back first lets the helper consume the press, for example to close the emoji panel. The
        // activity finishes only when the helper reports it did not handle it.
        if (!emojiKeyboard.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the global cache is null, the app relaunches FirstActivity in a new task with no
        // transition and then kills its own process.
        if (Global.IS_HAD_CACHE == null) {
            Intent intent = new Intent(this, FirstActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            this.overridePendingTransition(0, 0);
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * The work is posted with a 100 ms delay. Focus is requested first because showSoftInput acts
     * on the view that will receive input.
     */
    public void showKeyboard(final Activity activity) {
        new Handler().postDelayed(() -> {
            content.setFocusable(true);
            content.setFocusableInTouchMode(true);
            content.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(content, 0);
            }
        }, 100);
    }

}
