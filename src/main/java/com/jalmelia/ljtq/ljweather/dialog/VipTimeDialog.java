/*
 * Shows a centered promotional image with a close icon. Tapping the image opens MemberActivity,
 * and tapping the icon dismisses the popup. Resources pass through an AndroidAutoSize density
 * conversion, so vip_time_dialog is scaled against a design 375 units wide.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;

import com.lxj.xpopup.util.XPopupUtils;

import me.jessyan.autosize.AutoSizeCompat;

public class VipTimeDialog extends CenterPopupView {

    private ImageView cancel,imageView;
    private Context context;

    public VipTimeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.vip_time_dialog;
    }

    @Override
    public int getMaxHeight() {

        // Caps the height at 85% of the screen; for example, 2000 px gives 1700 px.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    public Resources getResources() {
        // Adjusts the density on every call before returning, so layout sizes track a 375 dp
        // design width. For example, a 1080 px wide screen gets a density of 1080 / 375 = 2.88.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        return super.getResources();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        imageView = findViewById(R.id.experience_dialog_img);
        cancel = findViewById(R.id.dialog_daily_activity_card_cancel);


        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



        // The popup stays open while MemberActivity is started from the stored context.
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, MemberActivity.class);
            context.startActivity(intent);
        });

    }



    @Override
    public void onDismiss() {
        super.onDismiss();

    }




}
