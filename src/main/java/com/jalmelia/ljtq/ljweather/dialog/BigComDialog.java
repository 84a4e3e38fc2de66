/*
 * Shows a centered popup with a message, an OK button and a cancel button, and chooses what OK
 * does by comparing the button's displayed text with string resources. Depending on the label, OK
 * opens login, membership, suggestion or notification settings, clears city, tide or search
 * histories, binds a shared user code, or claims a free membership over HTTP. The constructors
 * only store texts, listeners and a switchUI tag, and onCreate builds the views and wires both
 * clicks. A caller's OK text must match a resource exactly for a built-in action to run. Either
 * button resets Global.LOGIN_DIALOG_FLAG, calls its optional listener and dismisses the popup.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.activity.suggest.SuggestBBActivity;
import com.jalmelia.ljtq.ljweather.adapter.CityChooseAdapter;
import com.jalmelia.ljtq.ljweather.adapter.IndexTideChooseAdapter;
import com.jalmelia.ljtq.ljweather.adapter.TideChooseAdapter;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.HuaWeiAppNoticeIcon;
import com.jalmelia.ljtq.ljweather.function.PaySuccess;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.pojo.DailyActivityListBean;
import com.jalmelia.ljtq.ljweather.share.SeatSearchActivity;
import com.jalmelia.ljtq.ljweather.share.event.ShareSearchEvent;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import org.greenrobot.eventbus.EventBus;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class BigComDialog extends CenterPopupView {
    /**
     * Optional callbacks; the three- and four-argument constructors leave both null, and the click
     * handlers check for null before calling them.
     */
    private onOkClickListener monOkClickListener;
    private onCancelClickListener monCancelClickListener;
    private Context context;
    private String content;
    private TextView mContent;
    /**
     * The OK button of this dialog; null until onCreate.
     */
    private TextView mOK;
    private TextView mCancel;
    /**
     * Default label kept by every constructor except the six-argument one, which replaces it.
     */
    private String canceltext = "取消";
    private String buttontext;
    private int count = 0;
    /**
     * Tag read only by the clear-history action: "sharesearch" and "seatSearch" pick those
     * screens, and any other value, including this empty default, clears the city or tide history
     * instead.
     */
    private String switchUI = "";

    public BigComDialog(@NonNull Context context, String content, String buttontext, String canceltext, onOkClickListener monOkClickListener, onCancelClickListener monCancelClickListener) {
        super(context);
        this.context = context;
        this.content = content;
        this.buttontext = buttontext;
        this.canceltext = canceltext;
        this.monOkClickListener = monOkClickListener;
        this.monCancelClickListener = monCancelClickListener;
    }

    public BigComDialog(@NonNull Context context, String content, String buttontext, onOkClickListener monOkClickListener, onCancelClickListener monCancelClickListener) {
        super(context);
        this.context = context;
        this.content = content;
        this.buttontext = buttontext;
        this.monOkClickListener = monOkClickListener;
        this.monCancelClickListener = monCancelClickListener;
    }


    public BigComDialog(@NonNull Context context, String content, String buttontext) {
        super(context);
        this.context = context;
        this.content = content;
        this.buttontext = buttontext;
    }

    /**
     * The only constructor that sets switchUI; no listeners are stored, so OK runs just the
     * built-in action matched by its label.
     */
    public BigComDialog(@NonNull Context context, String content, String buttontext, String switchUI) {
        super(context);
        this.context = context;
        this.content = content;
        this.buttontext = buttontext;
        this.switchUI = switchUI;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.big_com_dialog;
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 35% of the screen height, e.g. 700 px on a 2000 px tall screen.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * .35f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContent = (TextView) findViewById(R.id.com_dialog_text);
        mCancel = (TextView) findViewById(R.id.com_dialog_cancel);
        mOK = (TextView) findViewById(R.id.com_dialog_ok);
        // Appending an empty string turns a null label into the text "null" before it reaches
        // setText.
        mOK.setText(buttontext + "");
        mCancel.setText(canceltext + "");
        mContent.setText(content + "");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the bind prompt empties the pending code, so it is not left in Global
                // for a later bindUser call.
                if (mOK.getText().equals(getResources().getString(R.string.bind_share_usercode))) {
                    Global.UserBindCode = "";
                }
                dismiss();
                // Reset on both buttons so the flag is false once the popup is closed either way.
                Global.LOGIN_DIALOG_FLAG = false;
                if (monCancelClickListener != null) {
                    monCancelClickListener.onCancelClick();
                }
            }
        });
        mOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.LOGIN_DIALOG_FLAG = false;
                // Each block below fires only when the OK label equals its resource string; they
                // are independent ifs, so the listener call and final dismiss at the end still run
                // after any of them.
                if (mOK.getText().equals(getResources().getString(R.string.login_okbutton))) {
                    // Resets the notice counter before refreshing the app notice icon and opening
                    // login.
                    Global.NoticeCount = 0;
                    HuaWeiAppNoticeIcon.AddNewAppNotice(context);
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    dismiss();
                }

                if (mOK.getText().equals(getResources().getString(R.string.vip_okbutton))) {
                    Intent intent = new Intent(context, MemberActivity.class);
                    context.startActivity(intent);
                    dismiss();
                }
                if (mOK.getText().equals(getResources().getString(R.string.clear_history))) {
                    if (switchUI.equals("sharesearch")) {
                        dismiss();
                        ShowToast.showTextShortToast(context, "清除历史记录成功");
                        EventBus.getDefault().post(new ShareSearchEvent(""));
                    } else if (switchUI.equals("seatSearch")) {
                        dismiss();
                        ShowToast.showTextShortToast(context, "清除历史记录成功");
                        // handleMessage is called directly on the static handler, so the refresh
                        // runs synchronously on this thread rather than being queued.
                        Message message = new Message();
                        message.what = SeatSearchActivity.RefreshUI;
                        SeatSearchActivity.myHandler.handleMessage(message);
                    } else {
                        // The tide prompt is recognised only by this exact content text; any other
                        // content falls through to clearing the city history.
                        if (mContent.getText().equals("是否清除潮汐点记录")) {
                            Global.historyTideCities.clear();
                            Global.historyTideHistoryCity = "";
                            // Stores the emptied string so the persisted history matches the
                            // cleared in-memory list.
                            SPutilsReadGet.setTideHistoryCity(context, Global.historyTideHistoryCity);
                            dismiss();
                            // When TideChooseAdapter reports false from its clear, the index tide
                            // adapter's list is cleared instead.
                            if (!TideChooseAdapter.clearHistoryList()) {
                                IndexTideChooseAdapter.clearHistoryList();
                            }
                        } else {
                            Global.historyCities.clear();
                            Global.historyHistoryCity = "";
                            SPutilsReadGet.setHistoryCity(context, Global.historyHistoryCity);
                            dismiss();
                            CityChooseAdapter.clearHistoryList();
                        }
                        ShowToast.showTextShortToast(context, "清除历史记录成功");
                    }
                }


                if (mOK.getText().equals(getResources().getString(R.string.send_city))) {
                    Intent intent = new Intent(context, SuggestBBActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.suggest_address));
                    intent.putExtra("type", 1);
                    context.startActivity(intent);
                    dismiss();
                }
                if (mOK.getText().equals(getResources().getString(R.string.bind_share_usercode))) {
                    // A logged-out user is sent to login and the code stays in
                    // Global.UserBindCode; a logged-in user binds it now.
                    if (!Global.isLogin) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        bindUser();
                    }
                    dismiss();
                }

                if (mOK.getText().equals(getResources().getString(R.string.opend_systeam_notice_button))) {
                    OpenNotificationUtil.toSetting(context);
                    dismiss();
                }

                if (mOK.getText().equals(getResources().getString(R.string.members_free_button))) {
                    //领取限时免费
                    Map<String, String> map = new HashMap<>();
                    // The request carries an empty parameter map, and the popup is dismissed right
                    // after posting, so the callback runs after the popup is gone and uses only
                    // context and Global.
                    CommentHttp.getInstance().post("https://auth.weather.example/VIPExtra/Exchange", map, new CommentHttp.HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e("devlog", "result received");
                            if (HttpReasultCode.isReasultSuccess(context, result, "https://auth.weather.example/VIPExtra/Exchange")) {
                                ShowToast.showTextShortToast(context, "领取成功");
                                DailyActivityListBean bean = Global.DailyActivities;
                                if (bean != null) {
                                    ArrayList<DailyActivityListBean.DailyActivity> menu_list = bean.getMenu();
                                    if (menu_list != null) {
                                        // Walking from the end means remove(i) only shifts entries
                                        // already visited; e.g. with matches at indexes 1 and 2,
                                        // removing 2 then 1 leaves index 0 and skips nothing.
                                        for (int i = menu_list.size() - 1; i >= 0; i--) {
                                            if (menu_list.get(i) != null)
                                                if (menu_list.get(i).getActivityInto() == 6) {
                                                    menu_list.remove(i);
                                                }
                                        }
                                        Global.DailyActivities.setMenu(menu_list);
                                    }
                                }
                                // Marks the user as VIP type 2 locally, then adopts Result.token
                                // when the response carries it; a missing Result or token keeps
                                // the old token.
                                GlobalUser.vipType = 2;
                                com.alibaba.fastjson.JSONObject json_result = JSON.parseObject(result);
                                if (json_result != null) {
                                    com.alibaba.fastjson.JSONObject json_result_arr = json_result.getJSONObject("Result");
                                    if (json_result_arr != null) {
                                        String token_str = json_result_arr.getString("token");
                                        if (token_str != null) {
                                            Global.UserToken = token_str;
                                        }
                                    }
                                }
                                // Casts context to Activity, so this action needs the dialog to
                                // have been created with an Activity context.
                                PaySuccess.changeTokenSuccess((Activity) context);
                            }

                        }

                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onFail(String message) {
                            // A network failure only shows a toast; no state is changed.
                            ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
                        }

                        @Override
                        public void onCancel(Callback.CancelledException cex) {
                        }
                    });

                    dismiss();
                }
                // Runs after whichever built-in action matched, or alone when none did.
                if (monOkClickListener != null) {
                    monOkClickListener.onOkClick();
                }
                // For labels that matched no resource this is the only dismiss; after a matched
                // branch it repeats an earlier dismiss.
                dismiss();
            }
        });
    }

    /**
     * Returns this dialog's OK button.
     */
    public TextView getOKButton() {
        return mOK;
    }

    public interface onOkClickListener {
        void onOkClick();
    }

    public interface onCancelClickListener {
        void onCancelClick();
    }

    /**
     * Sends the pending Global.UserBindCode as UserCode. On a successful response the pending code
     * is cleared first, then Result.Status, taken as false when absent, picks the success or error
     * toast. A JSON parse error is only printed, so no toast appears.
     */
    private void bindUser(){
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", Global.UserBindCode);
        CommentHttp.getInstance().post("https://auth.weather.example/UserSharing/BindUser", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (HttpReasultCode.isReasultSuccess(context, result, "https://auth.weather.example/UserSharing/BindUser")) {
                    Global.UserBindCode = "";
                    try {
                        JSONObject result_json = new JSONObject(result);
                        JSONObject result_obj_json = result_json.getJSONObject("Result");
                        boolean is_success = result_obj_json.optBoolean("Status",false);
                        if (is_success) {
                            ShowToast.showTextShortToast(context, context.getString(R.string.bind_user_success));
                        }else{
                            ShowToast.showTextShortToast(context, context.getString(R.string.bind_user_error));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFinish() {
            }
            @Override
            public void onFail(String message) {
                ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
            }
            @Override
            public void onCancel(Callback.CancelledException cex) {
            }
        });
    }
}
