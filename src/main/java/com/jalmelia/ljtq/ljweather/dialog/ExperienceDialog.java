/*
 * Shows a centered popup built from the experience_dialog layout, with a close button that
 * dismisses it and an image that opens MemberActivity while the popup stays up.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;

/**
 * 体验会员弹框：新用户登录时获得体验会员（GlobalUser.experienceVip），首页开屏结束后弹出一次。
 * 点图片进入会员中心，弹框保留；点关闭消失。
 */
public class ExperienceDialog extends CenterPopupView {
    /**
     * Kept so the image click can start an activity from the same context the popup was built
     * with.
     */
    private Context context;

    public ExperienceDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.experience_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.dialog_daily_activity_card_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.experience_dialog_img).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No dismiss is called here, so on returning from MemberActivity the popup is
                // still showing.
                context.startActivity(new Intent(context, MemberActivity.class));
            }
        });
    }
}
