/*
 * Shows a centered confirmation popup with a title, an HTML-formatted message, an OK button
 * labelled by the caller and a cancel button. The constructor stores the texts and both listeners.
 * onCreate finds the views in waring_dialog and fills them. Neither button closes the popup
 * itself; each only calls its listener, which has to handle dismissal.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;

import com.lxj.xpopup.util.XPopupUtils;

public class WaringDialog extends CenterPopupView {


    public interface OnCancelClickListener {
        void onCancelClick();
    }

    public interface OnOkClickListener {
        void onOkClick();
    }

    private TextView mContent;
    private String content;
    private TextView mOK;

    private String buttontext;
    private TextView mTitle;
    private String title;
    private TextView mCancel;
    private Activity context;
    private OnCancelClickListener mOnCancelClickListener;
    private OnOkClickListener mOnOkClickListener;

    public WaringDialog(@NonNull Activity context, String title, String content, String buttontext, OnOkClickListener mOnOkClickListener, OnCancelClickListener mOnCancelClickListener) {
        super(context);
        this.context = context;
        this.content = content;
        this.title = title;
        this.buttontext = buttontext;
        this.mOnOkClickListener = mOnOkClickListener;
        this.mOnCancelClickListener = mOnCancelClickListener;
    }

    /**
     * Looks up all four views, and is called from onCreate so that the layout is already in place.
     */
    private void initView() {
        mContent = findViewById(R.id.waring_dialog_text);
        mCancel = findViewById(R.id.waring_dialog_cancel);
        mOK = findViewById(R.id.waring_dialog_ok);
        mTitle = findViewById(R.id.waring_dialog_title);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.waring_dialog;
    }

    @Override
    public int getMaxHeight() {

        // Caps the height at 35% of the screen; for example, a 1920 px screen allows 672 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .35f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        mOK.setText(buttontext + "");
        // The message is parsed as HTML, so tags in content such as <b> render as styling rather
        // than as literal text.
        mContent.setText(Html.fromHtml(content));


        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks are invoked without a null check, so each listener passed to the
                // constructor must be non-null.
                mOnCancelClickListener.onCancelClick();
            }
        });

        mOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnOkClickListener.onOkClick();
            }
        });

        mTitle.setText(title);

    }


}
