/*
 * Bottom sheet that asks whether to log out and, on confirmation, wipes the signed-in state held
 * in Global, GlobalUser, MeFragment and SPUtil before restarting IndexActivity at tab 0. The
 * cancel text only dismisses the sheet. Both buttons are looked up in onCreate, so their listeners
 * exist only once the popup has been created.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.fragment.MeFragment;
import com.jalmelia.ljtq.ljweather.function.HuaWeiAppNoticeIcon;
import com.jalmelia.ljtq.ljweather.function.IndexActivityClear;
import com.jalmelia.ljtq.ljweather.function.PushFunction;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import com.luck.picture.lib.tools.ScreenUtils;

public class LoginOutDialog extends BottomPopupView {
    private Context context;
    private Activity activity;
    private TextView mLoginOut;
    private TextView mCanle;
    public LoginOutDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity= activity;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_select_loginout_dialog;
    }

    //设置最大高度，为屏幕高度 * 0.35f
    @Override
    public int getMaxHeight() {
        // Caps the sheet at 35% of screen height; a 2000 px tall screen gives (int)(2000 * 0.35f)
        // = 700 px.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.35f);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mLoginOut = findViewById(R.id.dialog_select_loginout_dialog_loginout);
        mCanle = findViewById(R.id.dialog_select_loginout_dialog_cancle);
        // With the large-text setting on, both labels are set to 27 dip, overriding the layout's
        // size.
        if (Global.AppBigText) {
            mLoginOut.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
            mCanle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,27);
        }
        mLoginOut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowToast.showTextLongToast(activity, getResources().getString(R.string.loginout));
                SPUtil.encode("LoginTravel",false);
                Global.isLogin = false;
                GlobalUser.isVip = false;
                Global.UserToken = "";
                Global.ewmUrl = "";
                Global.shareUrl = "";
                Global.FragmentPosition = 0;
                SPUtil.encode("TravelToken","");
                SPUtil.encode("TravelDeviceToken","");
                // Clears the subscribe flag on every city in both city lists; an empty list simply
                // skips its loop.
                for (int i = 0; i < Global.cities.size(); i++) {
                    Global.cities.get(i).setSubscribe(false);
                }
                for (int i = 0; i < GlobalUser.cities.size(); i++) {
                    GlobalUser.cities.get(i).setSubscribe(false);
                }
                Global.isButton = false;
                Global.NoticeCount = 0;
                MeFragment.isDownload = false;

                HuaWeiAppNoticeIcon.AddNewAppNotice(activity);
                dismiss();
                // IndexActivityClear.clear runs before the new IndexActivity is started, and the
                // current activity finishes after that, so the user lands on a fresh index screen
                // with position "0" passed as a string extra.
                IndexActivityClear.clear();
                Intent intent = new Intent(activity, IndexActivity.class);
                intent.putExtra("position","0");
                activity.startActivity(intent);
                activity.finish();
                // finish() only schedules the activity's end, so these last clears of the stored
                // token, the push binding and the saved user message still run in this same click.
                SPUtil.encode("UserUserToken", "");
                PushFunction.unbindPushUserName();
                SPutilsReadGet.setUserMsg(context,"");
            }
        });
        mCanle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
