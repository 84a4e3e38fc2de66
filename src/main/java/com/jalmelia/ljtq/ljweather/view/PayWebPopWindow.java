/*
 * Popup with two option rows and a cancel button, inflated from a fixed layout. The caller's
 * listener receives clicks on both rows, while cancel only dismisses. Building the popup dims the
 * host activity's window, and its dismiss listener undoes the dimming.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;

@SuppressLint("InflateParams")
public class PayWebPopWindow extends PopupWindow {
    private final View mMenuView;
    private final RelativeLayout stargazing,takephoto;
    private final AppCompatTextView cancel,stargazing_tv,takephoto_tv;

    /**
     * type must be non-null because equals is called on it; only "match_ui" replaces the two row
     * labels, and any other value keeps the layout's text.
     */
    public PayWebPopWindow(Activity mContext, View.OnClickListener itemsOnClick, String type) {
        super(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are not applied; setWidth and
        // setHeight below set the size instead.
        mMenuView = inflater.inflate(R.layout.layout_pay_web_popwindow, null);
        stargazing = mMenuView.findViewById(R.id.layout_map_stargazing);
        takephoto = mMenuView.findViewById(R.id.layout_map_takephoto);
        cancel=mMenuView.findViewById(R.id.map_cancel_popw);
        stargazing_tv = mMenuView.findViewById(R.id.map_stargazing_tv);
        takephoto_tv = mMenuView.findViewById(R.id.map_takephoto_tv);
        if (type.equals("match_ui")){
            stargazing_tv.setText(mContext.getString(R.string.match_contribution_pop1));
            takephoto_tv.setText(mContext.getString(R.string.match_contribution_pop2));
        }
        //设置按钮监听
        stargazing.setOnClickListener(itemsOnClick);
        // Both rows share one listener, which receives the tapped row so it can tell them apart by
        // id.
        takephoto.setOnClickListener(itemsOnClick);
        cancel.setOnClickListener(v -> dismiss());
        //设置内容视图
        setContentView(mMenuView);
        // 设置弹出窗口的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗口可获得焦点
        setFocusable(true);
        // 设置背景
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // The same attributes object is changed here and again on dismiss. The window is dimmed as
        // soon as this constructor runs, before the popup is shown.
        final WindowManager.LayoutParams attributes = mContext.getWindow().getAttributes();
        attributes.alpha = 0.5f;
        mContext.getWindow().setAttributes(attributes);
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // 设置弹出窗口的灰色背景 、、在onDismiss中恢复透明度
        setOnDismissListener(() -> {
            // 当popupwindow消失时。设置回成不透明
            attributes.alpha = 1.0f;
            // Alpha is set back to 1.0 and the dim flag is cleared before the attributes are
            // reapplied.
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(attributes);
            dismiss();
        });
        //字体比例调整
        if (Global.AppBigText){
            // When Global.AppBigText is set, all three labels are enlarged to 23dp.
            stargazing_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            takephoto_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
        }
    }
}
