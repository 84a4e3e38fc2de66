/*
 * Builds a popup menu with two choice rows and a cancel label, and dims the host activity while
 * the popup exists. The caller's click listener receives both rows, while cancel closes the popup
 * on its own. The dimming is applied in the constructor, before any show call, so it takes effect
 * as soon as the object is built. The dismiss listener undoes it by restoring the window alpha and
 * clearing the dim flag. Label text and size depend on the from argument and the static
 * Global.AppBigText flag.
 */
package com.jalmelia.ljtq.ljweather.map.view;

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

public class MapPopWindow extends PopupWindow {
    private final View mMenuView;
    private final RelativeLayout stargazing;
    private final RelativeLayout takephoto;
    private final AppCompatTextView cancel;
    private final AppCompatTextView stargazing_tv;
    private final AppCompatTextView takephoto_tv;

    @SuppressLint("InflateParams")
    public MapPopWindow(Activity context, View.OnClickListener itemsOnClick, String from) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        mMenuView = inflater.inflate(R.layout.layout_map_popwindow, null);

        stargazing = mMenuView.findViewById(R.id.layout_map_stargazing);
        takephoto = mMenuView.findViewById(R.id.layout_map_takephoto);
        cancel = mMenuView.findViewById(R.id.map_cancel_popw);
        stargazing_tv = mMenuView.findViewById(R.id.map_stargazing_tv);
        takephoto_tv = mMenuView.findViewById(R.id.map_takephoto_tv);

        // from must be non-null, because equals is called on it. Only "match_ui" swaps both labels
        // to the contribution strings; any other value keeps the layout's own text.
        if (from.equals("match_ui")) {
            stargazing_tv.setText(context.getString(R.string.match_contribution_pop1));
            takephoto_tv.setText(context.getString(R.string.match_contribution_pop2));
        }

        //添加监听事件
        stargazing.setOnClickListener(itemsOnClick);
        takephoto.setOnClickListener(itemsOnClick);
        // dismiss() fires the OnDismissListener set below, so cancelling also restores the
        // activity window.
        cancel.setOnClickListener(v -> dismiss());

        // 设置MyPopWindow的View
        this.setContentView(mMenuView);
        // 设置MyPopWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置MyPopWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置MyPopWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //窗口背景设置透明度
        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        // attributes is the window's own params object, and the dismiss lambda captures and
        // mutates it again later. Changing alpha alone has no visible effect until setAttributes
        // is called on the next line.
        attributes.alpha = 0.5f;//透明度
        //给活动的窗体添加背景效果
        context.getWindow().setAttributes(attributes);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //退出时窗口背景恢复
        setOnDismissListener(() -> {
            // This reverses the constructor: alpha goes back to 1 and FLAG_DIM_BEHIND is cleared
            // before the params are reapplied.
            attributes.alpha = 1f;
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            context.getWindow().setAttributes(attributes);
            dismiss();
        });

        // COMPLEX_UNIT_DIP is not scaled by the user's font-size setting, so the 23dp size is
        // fixed whatever that setting is.
        if (Global.AppBigText) {
            stargazing_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            takephoto_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        }

    }

}
