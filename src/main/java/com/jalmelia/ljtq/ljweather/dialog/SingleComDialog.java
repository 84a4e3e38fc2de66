/*
 * Centre popup with a message and one button. The constructor keeps the texts and an optional OK
 * listener, onCreate fills the views and wires the button, and onShow puts the rounded background
 * on the container each time the popup appears.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;

public class SingleComDialog extends CenterPopupView {
    private Context context;
    private int i = 0;
    private LinearLayout com_dialog_view;
    private TextView mOK;
    private TextView mContent;
    private String content;
    private String buttontext;
    public SingleComDialog(@NonNull Context context,String content,String text,onOkClickListener onOkClickListener) {
        super(context);
        this.context  =context;
        this.content = content;
        this.buttontext = text;
        this.monOkClickListener = onOkClickListener;
    }

    /**
     * May be null; a click then only dismisses.
     */
    private onOkClickListener monOkClickListener;

    public interface onOkClickListener {
        void onOkClick();
    }

    public interface onCancelClickListener {
        void onCancelClick();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.single_com_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContent = findViewById(R.id.com_dialog_text);
        mOK = findViewById(R.id.com_dialog_ok);
        com_dialog_view = findViewById(R.id.com_dialog_view);
        // Concatenating with "" turns a null argument into the text "null".
        mOK.setText(""+buttontext);
        mContent.setText(""+content);
        mOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the popup open.
                if (monOkClickListener != null) {
                    monOkClickListener.onOkClick();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
        //设置背景
        com_dialog_view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.app_view_circle_shape));

    }

}
