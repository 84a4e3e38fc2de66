/*
 * Shows a full-width popup with three publishing choices and a cancel button over a host Activity.
 * The three choice rows all report to one caller-supplied click listener, so the caller tells them
 * apart by view id, while cancel only dismisses. Building the popup at once dims the host window
 * to half opacity, and only the dismiss listener restores it. When the global big-text flag is
 * set, the labels are enlarged.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;

//发布图文，天象的popwindow
public class PublishPopWindow extends PopupWindow {
    /**
     * Root of the inflated layout that holds every row; it is assigned only when the inflater
     * service is returned.
     */
    private View mMenuView;
    private final LinearLayout img, stargazing, takephoto;
    private final AppCompatTextView cancel;

    @SuppressLint("InflateParams")
    public PublishPopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mInflater != null) {
            mMenuView = mInflater.inflate(R.layout.layout_publish_popwindow, null);
        }


        img = mMenuView.findViewById(R.id.layout_publish_img);
        stargazing = mMenuView.findViewById(R.id.layout_publish_stargazing);
        takephoto = mMenuView.findViewById(R.id.layout_publish_takephoto);
        cancel = mMenuView.findViewById(R.id.publish_cancel_popw);

        // The three rows share the caller's listener, which must branch on the clicked view's id.
        img.setOnClickListener(itemsOnClick);
        stargazing.setOnClickListener(itemsOnClick);
        takephoto.setOnClickListener(itemsOnClick);

        cancel.setOnClickListener((v) -> dismiss());

        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable lets the popup take key input such as Back, which dismisses it and so runs the
        // dismiss listener.
        setFocusable(true);

        // ARGB black with alpha 0xb0 (176 of 255) gives the popup a translucent dark backdrop.
        ColorDrawable cd = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(cd);

        // The live attributes object is captured so the dismiss listener can write alpha back to 1
        // on the same instance.
        final WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 0.5f;
        context.getWindow().setAttributes(params);
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Undoes both the alpha change and the dim flag, then reapplies the attributes so the host
        // window returns to normal.
        setOnDismissListener(() -> {
            params.alpha = 1f;
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            context.getWindow().setAttributes(params);
            dismiss();
        });
        // setTextSize(float) uses sp units, so the labels become 23sp and cancel 24sp.
        if(Global.AppBigText)
        {
            TextView mal=(TextView)mMenuView.findViewById(R.id.publish_img_tv);
            TextView sta=(TextView)mMenuView.findViewById(R.id.publish_img_tv_start);
            TextView take=(TextView)mMenuView.findViewById(R.id.publish_img_tv_photo);
            mal.setTextSize(23.0f);
            sta.setTextSize(23.0f);
            take.setTextSize(23.0f);
            cancel.setTextSize(24.0f);
        }
    }

}
