/*
 * Shows one daily activity as an image popup that is 80% of the screen width, with its height set
 * by the activity's own width and height. Tapping the image dismisses the popup and passes the
 * activity's type, web URL and title to DailyActivityIntent to open the target. The activity's
 * cancel position picks which of two close buttons is visible, and both only dismiss.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.DailyActivityIntent;
import com.jalmelia.ljtq.ljweather.pojo.DailyActivityListBean;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;

public class DailyActivityDialog extends CenterPopupView {

    private DailyActivityListBean.DailyActivity dailyActivity;
    private ImageView mCancel,mCardCancel,mActivityImg;
    private Context context;
    private RelativeLayout mDialog;


    public DailyActivityDialog(@NonNull Context context, DailyActivityListBean.DailyActivity dailyActivity) {
        super(context);
        this.context = context;
        this.dailyActivity = dailyActivity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_daily_activity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mCancel = findViewById(R.id.dialog_daily_activity_cancel);
        mCardCancel = findViewById(R.id.dialog_daily_activity_card_cancel);
        mActivityImg = findViewById(R.id.dialog_daily_activity_mainimg);
        mDialog = findViewById(R.id.dialog_width_height);
        // Aspect ratio of height over width; for example, an 800 × 600 activity gives 0.75.
        double scale = (dailyActivity.getHeight()*1.0 / dailyActivity.getWidth()*1.0);
        // Width uses integer division, so 1080 px gives 108 × 8 = 864. Height uses floating point,
        // 1080 / 10.0 × 8 × 0.75 = 648, then truncated to int.
        RelativeLayout.LayoutParams ColumnParams = new RelativeLayout.LayoutParams(ScreenWidthHeight.getScreenWidth(getContext())/10*8, (Double.valueOf((ScreenWidthHeight.getScreenWidth(getContext())/10.0*8*scale)).intValue()));

        //左、上、右、下
        ColumnParams.setMargins(0,0,0, DisplayUtils.dp2px(context,40));
        mActivityImg.setLayoutParams(ColumnParams);
        // The container is 30 pixels taller than the image; in the example above that is 678.
        // These 30 pixels are raw pixels, not converted from dp.
        LinearLayout.LayoutParams DialogColumnParams = new LinearLayout.LayoutParams(ScreenWidthHeight.getScreenWidth(getContext())/10*8, (Double.valueOf((ScreenWidthHeight.getScreenWidth(getContext())/10.0*8*scale) +30).intValue()));

        mDialog.setLayoutParams(DialogColumnParams);
        // Glide loads the image asynchronously into the view that was already sized above.
        Glide.with(context).load(dailyActivity.getImgUrl()).into(mActivityImg);
        mActivityImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                DailyActivityIntent.dialogStartActivity(context,dailyActivity.getActivityInto(),dailyActivity.getWebUrl(),dailyActivity.getTitle());
            }
        });

        // 0 shows the outer close button and 1 shows the one on the card; any other value leaves
        // both at the visibility set in the layout.
        switch (dailyActivity.getCancle_position()){
            case 0:
                mCancel.setVisibility(View.VISIBLE);
                mCardCancel.setVisibility(View.GONE);
                break;
            case 1:
                mCancel.setVisibility(View.GONE);
                mCardCancel.setVisibility(View.VISIBLE);
                break;

        }

        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mCardCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
