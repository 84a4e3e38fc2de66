/*
 * Shows a bottom sheet for picking a sex value for the user profile. Each choice copies its own
 * label into the caller's TextView at once, remembers the previous text and posts its code ("1"
 * men, "0" women, "2" secret) to the profile edit endpoint; the sheet closes without waiting for
 * the reply. The reply decides the rest: a success result stores the code in GlobalUser.sex, a
 * network error puts the old text back.
 */
package com.jalmelia.ljtq.ljweather.wight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SexSelectDialog extends BottomPopupView {
    private TextView mCanle,mSecret,mMen,mWomen;



   private TextView textView;

    public SexSelectDialog(Context activity,TextView textView){
        super(activity);
        this.textView = textView;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mSecret = findViewById(R.id.dialog_select_sex_dialog_secret);
        mMen = findViewById(R.id.dialog_select_sex_dialog_men);
        mWomen = findViewById(R.id.dialog_select_sex_dialog_women);
        mCanle = findViewById(R.id.dialog_select_sex_dialog_canle);
        mCanle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mSecret.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old text is kept so the error callback can restore it if the request fails.
                String old = textView.getText().toString();
                textView.setText(mSecret.getText().toString());
                UpdataUser(getContext(),"sex","2", textView, old);
                dismiss();

            }
        });
        mWomen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String old = textView.getText().toString();
                textView.setText(mWomen.getText().toString());
                UpdataUser(getContext(),"sex","0", textView, old);
                dismiss();
            }
        });
        mMen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String old = textView.getText().toString();
                textView.setText(mMen.getText().toString());
                UpdataUser(getContext(),"sex","1", textView, old);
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
        return R.layout.dialog_select_sex_dialog;
    }

    /**
     * Static, so it works only from its arguments: the label and old text travel with the request
     * into its callbacks. The user token goes in a header and the choice as a form field named by
     * key.
     */
    private static void UpdataUser(final Context context, final String key, final String value, final TextView label, final String old){
        RequestParams params = new RequestParams("https://api.weather.example/User/EditInfomation");
        params.addHeader("token", Global.UserToken);
        params.addBodyParameter(key, value);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result0) {

                if (HttpReasultCode.isReasultSuccess(context,result0,"https://api.weather.example/User/EditInfomation")){
                    // The code string is parsed to an int, e.g. "2" becomes 2; when the result
                    // check fails, nothing changes here and the label keeps the new text.
                    GlobalUser.sex = Integer.valueOf(value);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only this callback restores the label; a cancelled request leaves the new text
                // in place.
                label.setText(old);
                Toast.makeText(context, "修改失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
    }
}
