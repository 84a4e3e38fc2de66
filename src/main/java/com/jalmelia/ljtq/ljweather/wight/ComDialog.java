/*
 * Shows a centered confirm dialog whose message and OK-button label come from the caller, and uses
 * that label to choose what OK does: open login, open the members page with a title, clear the
 * city history, or open the suggestion page. Both buttons reset the shared login-dialog flag in
 * Global, so the dialog can be shown again. getOKButton hands out the same view whose text the
 * click handler compares, so a caller who changes that text also changes the action.
 */
package com.jalmelia.ljtq.ljweather.wight;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.CityChooseAcitivty;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.activity.MembersActivity;
import com.jalmelia.ljtq.ljweather.activity.SuggestActivity;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

public class ComDialog extends CenterPopupView {
    private int i = 0;

    private Context context;

    private TextView mCancel;
    private TextView mOK;
    private TextView mContent;


    private String content;
    private String buttontext;
    public ComDialog(Context context, String content,String buttontext  ){
        super(context);
        this.context = context;
        this.content = content;
        this.buttontext = buttontext;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mContent = findViewById(R.id.com_dialog_text);
        mCancel = findViewById(R.id.com_dialog_cancel);
        mOK = findViewById(R.id.com_dialog_ok);
        // Concatenating with an empty string turns a null label into the text "null", which
        // matches none of the actions below.
        mOK.setText(""+buttontext);
        mContent.setText(""+content);


        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Global.LOGIN_DIALOG_FLAG = false;
            }
        });
        // the button text decides which action the dialog performs
        mOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.LOGIN_DIALOG_FLAG = false;
                // Each check compares the live button text with a string resource; if none
                // matches, OK only clears the flag and the dialog stays open.
                if (mOK.getText().equals(getResources().getString(R.string.login_okbutton))){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    dismiss();
                }
                if (mOK.getText().equals(getResources().getString(R.string.vip_okbutton))){
                    Intent intent = new Intent(context, MembersActivity.class);
                    intent.putExtra("title",getResources().getString(R.string.members_center));
                    context.startActivity(intent);
                    dismiss();
                }
                if (mOK.getText().equals(getResources().getString(R.string.clear_history))){
                    // Clearing history empties the in-memory list, the stored history string and
                    // its saved preference, then finishes the city chooser through its static
                    // instance, which must be set whenever this label is used.
                    Global.cities.clear();
                    Global.historyCity = "";
                    SPutilsReadGet.setHistoryCity(context,"");
                    dismiss();
                    CityChooseAcitivty.instance.finish();
                    ShowToast.showTextShortToast(context,"清除历史记录成功");
                }
                if (mOK.getText().equals(getResources().getString(R.string.send_city))){
                    Intent intent = new Intent(context, SuggestActivity.class);
                    intent.putExtra("title",getResources().getString(R.string.pay_vipmsg4));
                    context.startActivity(intent);
                    dismiss();
                }
            }
        });
    }


    public TextView getOKButton(){
       return mOK;
    }

    @Override
    protected int getMaxHeight() {
        return (int)(XPopupUtils.getWindowHeight(getContext())*0.35f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.com_dialog;
    }
}
