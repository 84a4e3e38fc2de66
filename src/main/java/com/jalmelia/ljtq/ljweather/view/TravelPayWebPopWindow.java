/*
 * Popup that shows a price, an optional old price with its line, and two payment choices, and
 * reports the chosen one to a callback when the pay button is tapped. Tapping the stargazing row
 * selects type 0 and the takephoto row selects type 1, swapping the wx and zfb select icons;
 * payType starts at 0. Constructing the popup dims the owning activity's window to half opacity.
 * Dismissing it restores full opacity and clears the dim flag through the same attributes object.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalmelia.ljtq.ljweather.R;

public class TravelPayWebPopWindow extends PopupWindow {
    /**
     * Holds 0 or 1, set only by the two option rows; it is the value the pay callback receives.
     */
    private int payType = 0;
    private final onClickListener mOnClickListener;
    private final View mMenuView;
    private final RelativeLayout stargazing;
    private final RelativeLayout takephoto;
    private final AppCompatTextView stargazing_tv;
    private final AppCompatTextView takephoto_tv;
    private final TextView tvPrice;
    private final LinearLayout llOldPrice;
    private final TextView tvOldPrice;
    private final View oldPriceLine;
    private final ImageView wxSelect;
    private final ImageView zfbSelect;
    private final TextView tvPay;

    /**
     * clickListener must be non-null, since the pay button calls it without a check; price is
     * shown as given.
     */
    public TravelPayWebPopWindow(Activity context, String price, String oldPrice, onClickListener clickListener) {
        super(context);
        this.mOnClickListener = clickListener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.layout_travel_pay_web_popwindow, null);
        stargazing = mMenuView.findViewById(R.id.layout_map_stargazing);
        takephoto = mMenuView.findViewById(R.id.layout_map_takephoto);
        stargazing_tv = mMenuView.findViewById(R.id.map_stargazing_tv);
        takephoto_tv = mMenuView.findViewById(R.id.map_takephoto_tv);

        tvPrice = mMenuView.findViewById(R.id.tv_price);
        llOldPrice = mMenuView.findViewById(R.id.ll_old_price);
        tvOldPrice = mMenuView.findViewById(R.id.tv_old_price);
        oldPriceLine = mMenuView.findViewById(R.id.old_price_line);

        wxSelect = mMenuView.findViewById(R.id.wx_select);
        zfbSelect = mMenuView.findViewById(R.id.zfb_select);
        tvPay = mMenuView.findViewById(R.id.tv_pay);


        tvPrice.setText(price);
        // An empty or null old price hides both the old-price row and its line, so only the
        // current price shows.
        if (TextUtils.isEmpty(oldPrice)) {
            llOldPrice.setVisibility(View.GONE);
            oldPriceLine.setVisibility(View.GONE);
        } else {
            tvOldPrice.setText(oldPrice);
        }
        // 选择
        stargazing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                wxSelect.setImageResource(R.mipmap.icon_travel_pay_select);
                zfbSelect.setImageResource(R.mipmap.icon_travel_pay_unselect);
            }
        });
        takephoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                wxSelect.setImageResource(R.mipmap.icon_travel_pay_unselect);
                zfbSelect.setImageResource(R.mipmap.icon_travel_pay_select);
            }
        });
        // 去支付
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the current selection only; the popup is not dismissed here.
                mOnClickListener.onClick(payType);

            }
        });
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // The attributes object is captured so the dismiss listener can restore the same instance
        // later.
        final WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        attributes.alpha = 0.5f;//设置窗口的透明度，0.0f为完全透明，1.0f为完全不透明
        context.getWindow().setAttributes(attributes);
        // The dim is applied in the constructor, before the popup is shown, so only dismissing
        // this popup undoes it.
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Undoes the dim: alpha goes back to 1.0, the flag is cleared, then the attributes are
        // reapplied to the window.
        this.setOnDismissListener(() -> {
            attributes.alpha = 1.0f;
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            context.getWindow().setAttributes(attributes);
            dismiss();
        });

    }

    public interface onClickListener {
        public void onClick(int payType);
    }


}
