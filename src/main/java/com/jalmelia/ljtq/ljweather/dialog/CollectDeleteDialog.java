/*
 * A centered confirmation popup with a title, an HTML-formatted message and two buttons whose
 * clicks go to caller-supplied listeners. The constructors only store the texts and listeners.
 * onCreate finds the views through initView, fills them and attaches the click handlers. The popup
 * never dismisses itself, so each listener is responsible for closing it.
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

public  class CollectDeleteDialog extends CenterPopupView {

    private String title;
    private String content;
    private String buttontext;
    /**
     * Default cancel label, meaning Cancel; only the seven-argument constructor replaces it.
     */
    private String cancelText = "取消";
    private OnCancelClickListener mOnCancelClickListener;
    private OnOkClickListener mOnOkClickListener;
    private Activity context;
    private TextView mContent;
    private TextView mCancel;
    /**
     * The OK button of this instance, set by initView.
     */
    private TextView mOK;
    private TextView mTitle;


    //构造方法
    public CollectDeleteDialog(@NonNull Activity context, String title, String waringContent, String buttontext, OnOkClickListener okClickListener, OnCancelClickListener cancelClickListener) {
        super(context);
        this.context = context;
        this.content = waringContent;
        this.title = title;
        this.buttontext = buttontext;
        this.mOnOkClickListener = okClickListener;
        this.mOnCancelClickListener = cancelClickListener;
    }

    /**
     * Same as the six-argument constructor, except that canceltext replaces the default cancel
     * label.
     */
    public CollectDeleteDialog(@NonNull Activity context, String title, String waringContent, String buttontext, String canceltext, OnOkClickListener okClickListener, OnCancelClickListener cancelClickListener) {
        super(context);
        this.context = context;
        this.content = waringContent;
        this.title = title;
        this.buttontext = buttontext;
        this.cancelText = canceltext;
        this.mOnOkClickListener = okClickListener;
        this.mOnCancelClickListener = cancelClickListener;
    }

    //取消按钮的点击事件
    public interface OnCancelClickListener {
        void onCancelClick();
    }

    //确认按钮的点击事件
    public interface OnOkClickListener {
        void onOkClick();
    }

    //初始化view
    private void initView() {
        // Called only from onCreate, so these view fields stay null until the popup is created.
        mContent = findViewById(R.id.waring_dialog_text);
        mCancel = findViewById(R.id.waring_dialog_cancel);
        mOK = findViewById(R.id.waring_dialog_ok);
        mTitle = findViewById(R.id.waring_dialog_title);
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.collect_delete_dialog;
    }

    @Override
    public int getMaxHeight() {
        // Limits the popup to 35% of the screen height.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * .35f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        // Prepending "" turns a null label into the text null.
        mOK.setText("" + buttontext);
        mCancel.setText("" + cancelText);
        // The message is parsed as HTML, so markup in it is rendered and a literal < has to be
        // escaped.
        mContent.setText(Html.fromHtml(content));
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither listener is checked for null, so a null listener throws
                // NullPointerException when its button is clicked.
                mOnCancelClickListener.onCancelClick();
            }
        });
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnOkClickListener.onOkClick();
            }
        });
        mTitle.setText(title);
    }
}
