/*
 * Builds a full-width, wrap-height popup menu with take, record, album and cancel entries. The
 * first three entries forward clicks to one caller-supplied listener, and cancel only dismisses.
 * The tag and media list decide whether the record entry shows, and albumEnabled can hide the
 * album entry. Constructing the popup dims the owning activity's window at once, and only the
 * dismiss listener undoes that, so create it just before it is shown.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalmelia.ljtq.ljweather.R;

import java.util.ArrayList;

public class TakePhotoPopWindow extends PopupWindow {
    private View mMenuView;
    private AppCompatTextView share_pic_popw;
    private AppCompatTextView share_record_popw;
    private AppCompatTextView share_take_popw;
    private AppCompatTextView share_cancel_popw;


    /**
     * Shorthand for the full constructor with the album entry left visible.
     */
    @SuppressLint("InflateParams")
    public TakePhotoPopWindow(Activity context, ArrayList<String> mDatas, View.OnClickListener itemsOnClick, String tag) {
        this(context, mDatas, itemsOnClick, tag, true);
    }

    /** albumEnabled 为 false 时隐藏相册入口及其分隔线 */
    @SuppressLint("InflateParams")
    public TakePhotoPopWindow(Activity context, ArrayList<String> mDatas, View.OnClickListener itemsOnClick, String tag,
                              boolean albumEnabled) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the popup's size comes from the setWidth and setHeight calls
        // below rather than from the layout root.
        mMenuView = inflater.inflate(R.layout.layout_take_popwindow, null);
        this.share_take_popw = mMenuView.findViewById(R.id.share_take_popw);
        this.share_record_popw = mMenuView.findViewById(R.id.share_record_popw);
        this.share_pic_popw = mMenuView.findViewById(R.id.share_pic_popw);
        this.share_cancel_popw = mMenuView.findViewById(R.id.share_cancel_popw);
        // 设置按钮监听
        this.share_take_popw.setOnClickListener(itemsOnClick);
        this.share_record_popw.setOnClickListener(itemsOnClick);
        this.share_pic_popw.setOnClickListener(itemsOnClick);
        // Cancel gets its own listener, so the shared listener never receives the cancel view.
        this.share_cancel_popw.setOnClickListener(view -> dismiss());

        // tag must not be null. For "shareUI" or "sky", a null or empty list shows the record
        // entry. A non-empty list shows it only if one element equals ".mp4" exactly, because
        // List.contains compares whole elements; for example, ["a.mp4"] hides it. Every other tag
        // hides it.
        if (tag.equals("shareUI") || tag.equals("sky")) {
            if (mDatas != null && mDatas.size() > 0) {
                if (mDatas.contains(".mp4")) {
                    this.share_record_popw.setVisibility(View.VISIBLE);
                } else {
                    this.share_record_popw.setVisibility(View.GONE);
                }
            } else {
                this.share_record_popw.setVisibility(View.VISIBLE);
            }

        } else {
            this.share_record_popw.setVisibility(View.GONE);
        }
        if (!albumEnabled) {
            this.share_pic_popw.setVisibility(View.GONE);
            // The divider is looked up by id and may be absent from the layout, hence the null
            // check.
            View pic_div = mMenuView.findViewById(R.id.share_pic_popw_divider);
            if (pic_div != null) {
                pic_div.setVisibility(View.GONE);
            }
        }
        // 设置弹出窗体的 View
        this.setContentView(mMenuView);
        // 设置弹出窗体宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // The activity window is dimmed here, at construction, not when the popup is shown; the
        // same params object is set back to full opacity in the dismiss listener.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Restores full opacity and clears the dim flag however the popup closes.
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(params);
                dismiss();
            }
        });
    }

}
