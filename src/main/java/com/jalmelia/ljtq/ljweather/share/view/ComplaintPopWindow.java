/*
 * Builds a small report popup for a post: the caller's click listener is attached to its one
 * report button, and the window sizes itself to its content and closes on a touch outside it.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalmelia.ljtq.ljweather.R;

/**
 * 帖子右上角的举报弹窗：点击举报按钮交给调用方处理
 */
public class ComplaintPopWindow extends PopupWindow {

    @SuppressLint("InflateParams")
    public ComplaintPopWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        // Inflated with no parent, so the layout root's own size attributes are not applied; the
        // window size set below decides it instead.
        View mMenuView = LayoutInflater.from(context).inflate(R.layout.layout_complaint_popwindow, null);
        mMenuView.findViewById(R.id.newest_complaint_btn).setOnClickListener(itemsOnClick);
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
