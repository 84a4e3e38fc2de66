/*
 * Shows a centered popup with a title, a list driven by SingleScrollAdapter and one button.
 * onCreate finds the views in single_scroll_com_dialog, attaches a new adapter built from the
 * stored context and sets the texts. onShow then applies the rounded background drawable to the
 * root view each time the popup appears. The OK button calls the optional listener and then always
 * closes the popup.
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
import com.jalmelia.ljtq.ljweather.adapter.SingleScrollAdapter;
import com.jalmelia.ljtq.ljweather.view.MyListView;

public class SingleScrollComDialog extends CenterPopupView {

    public interface onCancelClickListener {
        void onCancelClick();
    }

    public interface onOkClickListener {
        void onOkClick();
    }

    private MyListView mContent;
    private String content;
    private TextView mOK;
    private int index = 0;
    private String buttontext;
    private TextView mTitle;
    private String title;
    private Context context;
    private onOkClickListener monOkClickListener;
    private LinearLayout com_dialog_view;

    private SingleScrollAdapter singleScrollAdapter;

    public SingleScrollComDialog(@NonNull Context context, String title, String buttontext, onOkClickListener monOkClickListener) {
        super(context);
        this.title = title;
        this.context = context;
        this.buttontext = buttontext;
        this.monOkClickListener = monOkClickListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.single_scroll_com_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mTitle = findViewById(R.id.dialog_title);
        mContent = findViewById(R.id.list);
        mOK = findViewById(R.id.com_dialog_ok);
        com_dialog_view = findViewById(R.id.com_dialog_view);

        // A fresh adapter is made on each creation and is given only the context, so this dialog
        // passes it no data.
        singleScrollAdapter = new SingleScrollAdapter(context);
        mContent.setAdapter(singleScrollAdapter);


        // Appending "" shows a null title or button text as "null" rather than leaving it blank.
        mTitle.setText(title + "");
        mOK.setText(buttontext + "");

        mOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null. Either way the popup is dismissed, and the dismissal
                // comes after the callback.
                if (monOkClickListener != null) {
                    monOkClickListener.onOkClick();
                }
                SingleScrollComDialog.this.dismiss();
            }
        });

    }

    @Override
    public void onShow() {
        super.onShow();

        // Runs on every show, after super.onShow, so com_dialog_view must already have been found
        // in onCreate.
        com_dialog_view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.app_view_circle_shape));


    }


}
