/*
 * Shows a centered popup with a title, an HTML-formatted message and a single button, all taken
 * from the values passed to the constructor. The constructor only stores them. onCreate finds the
 * three views in single_com_white_dialog and fills them. A click on the button only calls the
 * listener, so closing the popup is left to the caller.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;

import com.luck.picture.lib.tools.ScreenUtils;

public class SingleComWhiteDialog extends CenterPopupView {


    public interface OnOkClickListener {
        void onOkClick();
    }

    private TextView mContent;
    private String content;
    private TextView mOK;

    private String buttontext;
    private TextView mTitle;
    private String title;
    private Activity context;
    private OnOkClickListener mOnOkClickListener;

    public SingleComWhiteDialog(@NonNull Activity context, String title, String content, String buttontext, OnOkClickListener mOnOkClickListener) {
        super(context);
        this.context = context;
        this.content = content;
        this.title = title;
        this.buttontext = buttontext;
        this.mOnOkClickListener = mOnOkClickListener;
    }

    /**
     * Called from onCreate, after super.onCreate, so the views exist when they are looked up.
     */
    private void initView() {
        mContent = findViewById(R.id.waring_dialog_text);
        mOK = findViewById(R.id.waring_dialog_ok);
        mTitle = findViewById(R.id.waring_dialog_title);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.single_com_white_dialog;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at the full screen height, so a long message is bounded only by the
        // screen.
        return ScreenUtils.getScreenHeight(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        // Appending "" makes a null button text show as the word null instead of an empty label.
        mOK.setText(buttontext + "");
        mContent.setText(Html.fromHtml(content));

        mOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check here, so the listener given to the constructor must not
                // be null.
                mOnOkClickListener.onOkClick();

            }
        });

        mTitle.setText(title);

    }


}
