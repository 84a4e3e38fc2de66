/*
 * Shows a full-width delete confirmation: the caller's listener handles the delete button, and
 * cancel only dismisses. The host Activity's window is dimmed to half alpha as soon as the popup
 * is constructed and set back to full alpha when it is dismissed.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jalmelia.ljtq.ljweather.R;

/**
 * 底部删除确认弹窗：删除按钮交给调用方，取消只关闭。显示期间宿主页面变暗。
 */
public class DeleteCommentPopWindow extends PopupWindow {

    @SuppressLint("InflateParams")
    public DeleteCommentPopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.layout_delcomment_popwindow, null);
        mMenuView.findViewById(R.id.delcomment_popw).setOnClickListener(itemsOnClick);
        // Cancel only dismisses, and that dismissal also runs the dismiss listener below, which
        // restores the window alpha.
        mMenuView.findViewById(R.id.delcomment_cancel_popw).setOnClickListener(view -> dismiss());
        this.setContentView(mMenuView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // Dimming starts here in the constructor, not at show time; the dismiss listener keeps
        // this same attributes object and sets its alpha back to 1.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
        this.setOnDismissListener(() -> {
            params.alpha = 1f;
            context.getWindow().setAttributes(params);
        });
    }
}
