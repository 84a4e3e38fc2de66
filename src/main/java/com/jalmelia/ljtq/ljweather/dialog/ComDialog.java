/*
 * Shows a centred popup with a message, an OK button and a cancel button, where the OK button's
 * label decides what the dialog does. The OK handler compares that label with string resources to
 * pick an action: open login, open the VIP center, clear search or city history, suggest a city,
 * bind a share code, open notification settings, or claim free membership. For history clearing,
 * the switchUI value chosen at construction and the message text pick which history is cleared.
 * Both buttons read and write fields on Global and GlobalUser that other screens share. After a
 * matched action, except the VIP one, the optional OK listener runs and the dialog is dismissed.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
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

public class ComDialog extends CenterPopupView {
    private String content;
    private String buttontext;
    private TextView mContent;
    private TextView mCancel;
    /**
     * The OK button of this dialog, set in onCreate.
     */
    private TextView mOK;
    private Context context;
    private onOkClickListener monOkClickListener;
    private onCancelClickListener monCancelClickListener;
    /**
     * Default label for constructors that take no cancel text; only the six-argument constructor
     * replaces it.
     */
    private String canceltext="取消";
    private int i = 0;
    /**
     * Empty by default; only "sharesearch" and "seatSearch" change how the clear-history action
     * works, and any other value falls to the tide and city branch.
     */
    private String switchUI="";


    public interface onOkClickListener {
        public void onOkClick();
    }

    public interface onCancelClickListener {
        public void onCancelClick();
    }


    /**
     * Keeps the default cancel label and stores both listeners; either may be null, and the click
     * handlers check for that.
     */
    public ComDialog(@NonNull Context context,String content,String okbuttontext, final onOkClickListener ok,final onCancelClickListener cancel) {
        super(context);
        this.context=context;
        this.content=content;
        this.buttontext=okbuttontext;
        monOkClickListener=ok;
        monCancelClickListener=cancel;

    }

    public ComDialog(@NonNull Context context,String content,String okbuttontext,String canceltext, final onOkClickListener ok,final onCancelClickListener cancel) {
        super(context);
        this.context=context;
        this.content=content;
        this.buttontext=okbuttontext;
        this.canceltext=canceltext;
        monOkClickListener=ok;
        monCancelClickListener=cancel;

    }

    /**
     * No listeners are stored, so both stay null and clicks only do the label-matched actions and
     * dismiss.
     */
    public ComDialog(@NonNull Context context,String content,String okbuttontext) {
        super(context);
        this.context=context;
        this.content=content;
        this.buttontext=okbuttontext;
    }

    /**
     * Stores the switchUI value that routes the clear-history action; no listeners are set.
     */
    public ComDialog(@NonNull Context context,String content,String okbuttontext,String switchUI) {
        super(context);
        this.context=context;
        this.content=content;
        this.buttontext=okbuttontext;
        this.switchUI=switchUI;
    }

    /**
     * Returns this dialog's OK button, or null before onCreate.
     */
    public TextView getOKButton(){
        return mOK;
    }


    //弹窗高度设置
    @Override
    public int getMaxHeight() {
        // Caps height at 35% of the screen width; for example, a 1080 px wide screen gives 378 px.
        return (int) (ScreenUtils.getScreenWidth(getContext()) * 0.35f);
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.com_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContent=findViewById(R.id.com_dialog_text);
        mCancel=findViewById(R.id.com_dialog_cancel);
        mOK=findViewById(R.id.com_dialog_ok);
        // Concatenating with "" turns a null label or message into the text "null" instead of
        // throwing.
        mOK.setText(""+buttontext);
        mCancel.setText(""+canceltext);
        mContent.setText(""+content);

        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the bind-share prompt drops the pending share code, so a later bind
                // does not send it.
                if (mOK.getText().equals(getResources().getString(R.string.bind_share_usercode))){
                    Global.UserBindCode="";
                }
                dismiss();
                // Runs after dismiss on every cancel, whatever the label, so the shared
                // login-dialog flag is always reset.
                Global.LOGIN_DIALOG_FLAG=false;
                if(monCancelClickListener!=null){
                    monCancelClickListener.onCancelClick();
                }
            }
        });

        mOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Reset first on every OK click, before any branch runs and whichever branch
                    // is taken.
                    Global.LOGIN_DIALOG_FLAG=false;

                //跳转登录
                if (mOK.getText().equals(getResources().getString(R.string.login_okbutton))){
                    Global.NoticeCount = 0;
                    //更新华为应用角标
                    HuaWeiAppNoticeIcon.AddNewAppNotice(context);
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    dismiss();
                }

                // VIP branch: a supplied OK listener replaces the default jump to the member
                // screen. Both paths return, so the generic listener at the end does not run a
                // second time.
                if (mOK.getText().equals(getResources().getString(R.string.vip_okbutton))){
                    dismiss();

                    if(monOkClickListener!=null){

                        monOkClickListener.onOkClick();
                        return;
                    }
                    //vip中心
                    Intent intent = new Intent(context, MemberActivity.class);
                    context.startActivity(intent);
                    return;
                }

                if (mOK.getText().equals(getResources().getString(R.string.clear_history))){
                    // For the share and seat searches, only a toast and a refresh signal are sent
                    // here; clearing the stored history is left to the receivers of those signals.
                    if(switchUI.equals("sharesearch")){
                        dismiss();
                        ShowToast.showTextShortToast(context,"清除历史记录成功");
                        EventBus.getDefault().post(new ShareSearchEvent(""));
                    }else if(switchUI.equals("seatSearch")){
                        dismiss();
                        ShowToast.showTextShortToast(context,"清除历史记录成功");
                        Message message = new Message();
                        message.what = SeatSearchActivity.RefreshUI;
                        // handleMessage is called directly rather than sent, so the refresh runs
                        // at once on the calling thread instead of through the message queue.
                        SeatSearchActivity.myHandler.handleMessage(message);

                    }else {
                        //清除潮汐点或城市的历史记录
                        if (mContent.getText().equals("是否清除潮汐点记录")) {
                            Global.historyTideCities.clear();
                            Global.historyTideHistoryCity = "";
                            SPutilsReadGet.setTideHistoryCity(context, "");
                            dismiss();

                            // The tide chooser adapter is cleared first; the index tide adapter is
                            // cleared only when that call returns false.
                            if (!TideChooseAdapter.clearHistoryList()) {
                                IndexTideChooseAdapter.clearHistoryList();
                            }

                        } else {
                            Global.historyCities.clear();
                            Global.historyHistoryCity = "";
                            SPutilsReadGet.setHistoryCity(context, "");
                            dismiss();
                            CityChooseAdapter.clearHistoryList();
                        }

                        ShowToast.showTextShortToast(context, "清除历史记录成功");
                    }
                }

                if(mOK.getText().equals(getResources().getString(R.string.send_city))){
                    Intent intent=new Intent(context, SuggestBBActivity.class);
                    intent.putExtra("title",getResources().getString(R.string.suggest_address));
                    intent.putExtra("type",1);
                    context.startActivity(intent);
                    dismiss();
                }
                if (mOK.getText().equals(getResources().getString(R.string.bind_share_usercode))){
                    // When logged out, the pending code stays in Global.UserBindCode and the login
                    // screen opens; when logged in, bindUser sends that code.
                    if(!Global.isLogin){
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }else {
                        bindUser();
                    }
                    dismiss();
                }
                if(mOK.getText().equals(getResources().getString(R.string.opend_systeam_notice_button))){
                    OpenNotificationUtil.toSetting(context);
                    dismiss();
                }
                if(mOK.getText().equals(getResources().getString(R.string.members_free_button))){
                    Map<String, String> map = new HashMap<>();
                    // The request sends an empty parameter map. The dialog is dismissed right
                    // after sending, so these callbacks run after the popup is gone.
                    CommentHttp.getInstance().post("https://authapi.app.example/VIPExtra/Exchange", map, new CommentHttp.HttpCallBack() {

                        @Override
                        public void onSuccess(String result) {
                            if(HttpReasultCode.isReasultSuccess(context,result,"https://authapi.app.example/VIPExtra/Exchange")){
                                //领取免费权益成功
                                ShowToast.showTextShortToast(context,"领取成功");
                                DailyActivityListBean dailyActivity = Global.DailyActivities;
                                if(dailyActivity!=null){
                                    ArrayList<DailyActivityListBean.DailyActivity> DailyActivities = dailyActivity.getMenu();
                                    if(DailyActivities!=null){
                                        // Walks backwards so that removing an entry does not shift
                                        // entries not yet visited. For example, with size 3, index
                                        // 2 is checked and maybe removed before 1 and 0. Entries
                                        // with activity type 6 are dropped.
                                        for(int i=DailyActivities.size()-1;i>=0;i--){
                                            if(DailyActivities.get(i)!=null && DailyActivities.get(i).getActivityInto() == 6){
                                                DailyActivities.remove(i);
                                            }
                                        }
                                        dailyActivity.setMenu(DailyActivities);
                                        Global.DailyActivities = dailyActivity;
                                    }
                                }
                                // Set on every successful claim, whether or not a new token is
                                // found below.
                                GlobalUser.vipType = 2;

                                //更新token
                                com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                                if(json!=null){
                                    com.alibaba.fastjson.JSONObject jresult = json.getJSONObject("Result");
                                    if(jresult!=null){
                                        String token = jresult.getString("token");
                                        if(token!=null){
                                            Global.UserToken=token;
                                        }
                                    }
                                }

                                // Casts the context to Activity, so this branch needs the dialog
                                // to have been built with an Activity context.
                                PaySuccess.changeTokenSuccess((Activity) context);
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            //领取失败
                            ShowToast.showTextShortToast(context,"领取失败");
                        }

                        @Override
                        public void onCancel(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinish() {

                        }

                    });
                    dismiss();
                }


                // Reached after every matched branch except VIP, and also when no label matched,
                // so a supplied listener runs for any such OK click.
                if(monOkClickListener!=null){
                    monOkClickListener.onOkClick();
                }
                dismiss();
            }
        });




    }






    //绑定分享用户
    private void bindUser() {

        // Sends the code saved in Global.UserBindCode; it is cleared only when the server reports
        // success.
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", Global.UserBindCode);

        CommentHttp.getInstance().post("https://authapi.app.example/UserSharing/BindUser", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {

                if(HttpReasultCode.isReasultSuccess(context, result, "https://authapi.app.example/UserSharing/BindUser")){
                    Global.UserBindCode = "";
                    try {
                        JSONObject json = new JSONObject(result);
                        JSONObject jresult = null;
                        // getJSONObject throws if Result is missing; the catch only prints the
                        // stack trace, so no toast appears in that case.
                        jresult = json.getJSONObject("Result");
                        if(jresult!=null){
                            // A missing or non-boolean Status counts as false and shows the
                            // bind-error toast.
                            boolean Status = jresult.optBoolean("Status",false);
                            if(Status){
                                ShowToast.showTextShortToast(context,context.getString(R.string.bind_user_success));
                            }else {
                                ShowToast.showTextShortToast(context,context.getString(R.string.bind_user_error));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String error) {
                ShowToast.showTextShortToast(context, context.getString(R.string.error_network));
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


}
