/*
 * Shows a bottom sheet to log out or cancel. Logging out clears the login, VIP and location-change
 * flags, drops from the shared city list every city whose name appears in the user's synced list,
 * empties that list, then restarts IndexActivity at position "0" and finishes the current
 * activity. It also overwrites the stored user token with an empty string, shows a toast and
 * clears the push tags.
 */
package com.jalmelia.ljtq.ljweather.wight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.IndexActivityClear;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

public class LoginOutDialog extends BottomPopupView {
    private TextView mCanle,mLoginOut;

    private Context context;
    private Activity activity;

    /**
     * The context is used for the push library call, the activity for the restart and the toast.
     */
    public LoginOutDialog(Context context, Activity activity){
        super(context);
        this.context = context;
        this.activity = activity;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLoginOut = findViewById(R.id.dialog_select_loginout_dialog_loginout);
        mCanle = findViewById(R.id.dialog_select_loginout_dialog_cancle);

        mLoginOut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.isLogin = false;
                GlobalUser.isVip = false;
                Global.isChangeLoc=false;
                // drop the user's synced cities from the local city list
                if (Global.cities.size() > 0 && GlobalUser.cities.size() > 0){
                    for (int i = 0;i<Global.cities.size();i++){
                        for (int j = 0;j<GlobalUser.cities.size();j++){
                            // Cities are matched by name; after a removal, i is stepped back so
                            // the element that slid into slot i is tested next, and the inner loop
                            // stops because that slot now holds another city. Example: local [A,
                            // B, C] and synced [B] remove B at i=1, set i to 0, and the loop
                            // resumes at i=1 with C.
                            if (Global.cities.size() > 0 && Global.cities.get(i).getCityName().equals(GlobalUser.cities.get(j).getCityName())){
                                Global.cities.remove(Global.cities.get(i));
                                i--;
                                break;
                            }
                        }
                    }
                }
                GlobalUser.cities.clear();
                dismiss();
                IndexActivityClear.clear();
                Intent intent = new Intent(activity, IndexActivity.class);
                intent.putExtra("position","0");
                activity.startActivity(intent);
                activity.finish();
                SPUtil.encode("UserUserToken","");
                ShowToast.showTextShortToast(activity,getResources().getString(R.string.loginout));

                JPushInterface.cleanTags(context,3);
            }
        });
        mCanle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


    @Override
    protected int getMaxHeight() {
        return (int)(XPopupUtils.getWindowHeight(getContext())*0.35f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_loginout_dialog;
    }
}
