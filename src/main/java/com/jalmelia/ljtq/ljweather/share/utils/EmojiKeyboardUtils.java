package com.jalmelia.ljtq.ljweather.share.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Switches a comment box between the soft keyboard and an emoji panel: the toggle opens the panel
 * in place of the keyboard (or the keyboard in place of the panel), tapping the text field brings
 * the keyboard back, and Back first closes an open panel.
 */
public class EmojiKeyboardUtils {

    public interface OnEmojiPanelVisibilityChangeListener {
        void onShowEmojiPanel();

        void onHideEmojiPanel();
    }

    private final Activity activity;
    private final EditText editText;
    private final View emojiPanel;
    private final InputMethodManager imm;
    private OnEmojiPanelVisibilityChangeListener listener;

    public EmojiKeyboardUtils(Activity activity, EditText editText, View emojiPanel, View emojiToggle, View contentView) {
        this.activity = activity;
        this.editText = editText;
        this.emojiPanel = emojiPanel;
        this.imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        emojiToggle.setOnClickListener(v -> {
            if (emojiPanel.isShown()) {
                hideEmojiPanel();
                showSoftInput();
            } else {
                hideSoftInput();
                showEmojiPanel();
            }
        });
        editText.setOnClickListener(v -> {
            if (emojiPanel.isShown()) {
                hideEmojiPanel();
            }
            showSoftInput();
        });
    }

    public void setEmoticonPanelVisibilityChangeListener(OnEmojiPanelVisibilityChangeListener listener) {
        this.listener = listener;
    }

    //表情面板打开时关闭它并返回 true
    public boolean interceptBackPress() {
        if (emojiPanel.isShown()) {
            hideEmojiPanel();
            return true;
        }
        return false;
    }

    private void showEmojiPanel() {
        emojiPanel.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onShowEmojiPanel();
        }
    }

    private void hideEmojiPanel() {
        emojiPanel.setVisibility(View.GONE);
        if (listener != null) {
            listener.onHideEmojiPanel();
        }
    }

    private void showSoftInput() {
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideSoftInput() {
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
