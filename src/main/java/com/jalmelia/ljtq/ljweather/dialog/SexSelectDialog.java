/*
 * Bottom sheet for picking a sex value. Each choice copies its own label into the caller's
 * TextView at once, dismisses the sheet and posts the matching code through CommentHttp.
 * UpdataUser carries the result back: on a success reply it stores the code in GlobalUser.sex and
 * resets MeFragment.isDownload, and on a failed request it restores the label. Cancel only
 * dismisses.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.fragment.MeFragment;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import com.luck.picture.lib.tools.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class SexSelectDialog extends BottomPopupView {
    private TextView mSecret;
    private TextView mMen;
    private TextView mWomen;
    private TextView mCanle;
    /**
     * The caller's label, not part of this sheet's layout; the choices write into it.
     */
    private TextView textView;
    public SexSelectDialog(@NonNull Context context, TextView textView) {
        super(context);
        this.textView = textView;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_select_sex_dialog;
    }

    //设置最大高度，为屏幕高度 * 0.35f
    @Override
    public int getMaxHeight() {
        // 35% of screen height, for example 700 px on a 2000 px tall screen.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.35f);
    }
    @Override
    public void onCreate() {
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
                // The label changes before the request returns; a failed request puts the earlier
                // text back.
                String old = textView.getText().toString();
                textView.setText(mSecret.getText().toString());
                // Sends "2" for the secret choice; women send "0" and men send "1".
                UpdataUser(getContext(), "sex", "2", textView, old);
                // The sheet closes without waiting for the reply.
                dismiss();
            }
        });
        mWomen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String old = textView.getText().toString();
                textView.setText(mWomen.getText().toString());
                UpdataUser(getContext(), "sex", "0", textView, old);
                dismiss();
            }
        });
        mMen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String old = textView.getText().toString();
                textView.setText(mMen.getText().toString());
                UpdataUser(getContext(), "sex", "1", textView, old);
                dismiss();
            }
        });
        // Large-text mode raises all four labels to 23 dip.
        if (Global.AppBigText) {
            mSecret.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mMen.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mWomen.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
            mCanle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
        }
    }

    /**
     * Static, so the callback holds no reference to the dialog. Sends a single key/value pair.
     * A failure puts the label's earlier text back; cancel and finish are ignored.
     */
    private static void UpdataUser(final Context context, String key,final String values, final TextView label, final String old) {
        Map<String, String> map = new HashMap<String, String>();
        // Key and value go in as one form pair, for example sex -> 1.
        map.put(key, values);
        CommentHttp.getInstance().post("https://authapi.weatherhub.example/User/EditInfomation", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFail(String ex) {
                label.setText(old);
                ShowToast.showTextShortToast(context, "修改失败");
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String s) {
                 // isReasultSuccess decides from the reply text. Only then is the cached sex
                 // updated, parsed from the same string that was sent, and MeFragment.isDownload
                 // set to false. Otherwise nothing here changes and the label keeps the new text.
                 if (HttpReasultCode.isReasultSuccess(context,s,"https://authapi.weatherhub.example/User/EditInfomation")){
                     MeFragment.isDownload = false;
                     GlobalUser.sex = Integer.valueOf(values);
                 }
            }
        });
    }
}
