/*
 * Centre popup that shows one remote image, loaded with Glide, sized to 90% of the screen width at
 * the aspect ratio given by the caller's width and height. Its close icon finishes the host
 * activity rather than only dismissing the popup.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;

public class ServiceStopDialog extends CenterPopupView {
    private Activity context;
    private int width;
    private int height;
    private ImageView mShowImg;
    private ImageView mCancel;
    private String url;
    public ServiceStopDialog(@NonNull Activity context,String url,int width, int height) {
        super(context);
        this.context =context;
        this.width = width;
        this.height =height;
        this.url = url;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_service_stop;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mCancel = findViewById(R.id.dialog_daily_activity_card_cancel);
        mShowImg = findViewById(R.id.dialog_daily_activity_mainimg);
        //宽高比
        double bi=height*1.0/width *1.0;
        //设置图片宽高
        RelativeLayout.LayoutParams imageViewLp = new RelativeLayout.LayoutParams(ScreenWidthHeight.getScreenWidth(getContext()) / 10 * 9,
                Double.valueOf(ScreenWidthHeight.getScreenWidth(getContext()) / 10.0 * 9.0 * bi).intValue());
        // With a 1080 px screen the image is 1080 / 10 * 9 = 972 px wide and 972 * 1.333 ≈ 1296 px
        // high, with a 40 dp bottom margin.
        imageViewLp.setMargins(0, 0, 0, DisplayUtils.dp2px(context,40));
        mShowImg.setLayoutParams(imageViewLp);
        Glide.with(context).load(url).into(mShowImg);
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the whole activity, and the popup goes with it.
                context.finish();
            }
        });
    }
}
