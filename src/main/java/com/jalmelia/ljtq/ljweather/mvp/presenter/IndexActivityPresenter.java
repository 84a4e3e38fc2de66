/*
 * Drives the home screen's startup work and forwards results to the view through mView, mostly by
 * writing static fields in Global and GlobalUser. Its jobs are the unread-message badge, device
 * token, silent auto-login, user profile loading with a local fallback, share codes read from the
 * clipboard, the talk-icon badge, daily activity popups, the service-stop dialog and VIP expiry
 * reminders. Some requests go through IndexActivityModel as RxJava streams registered with
 * addSubscription; others are CommentHttp callbacks parsed with org.json or fastjson. Shared state
 * carries results from one call to another: typeTimes is filled by getRedMsg before its request,
 * publicStartDate is set by getMatchListShow and persisted by changeTalkIcon, and
 * DailyActivityDialogFlag stops repeat activity fetches.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lxj.xpopup.XPopup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.DBfunction.NoticeDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.dbPojo.NoticeDbBean;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.dialog.DailyActivityDialog;
import com.jalmelia.ljtq.ljweather.dialog.ExperienceDialog;
import com.jalmelia.ljtq.ljweather.dialog.ServiceStopDialog;
import com.jalmelia.ljtq.ljweather.dialog.VipTimeDialog;
import com.jalmelia.ljtq.ljweather.entity.ADRecordEntity;
import com.jalmelia.ljtq.ljweather.entity.DeviceEntity;
import com.jalmelia.ljtq.ljweather.entity.ModularEntity;
import com.jalmelia.ljtq.ljweather.entity.PrivateUsersEntity;
import com.jalmelia.ljtq.ljweather.function.CheckAppVersion;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.UserMessageFunction;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexActivityContract;
import com.jalmelia.ljtq.ljweather.mvp.model.IndexActivityModel;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.pojo.DailyActivityListBean;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.ClipUtil;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class IndexActivityPresenter extends BasePresenter<IndexActivityContract.View> implements IndexActivityContract.Presenter {
    /**
     * Popup built once in the constructor; bindUserCode shows it when the clipboard holds a share
     * code with the user prefix.
     */
    private BasePopupView mUserShareBind;
    /**
     * Newest creation time among qualifying topics seen by getMatchListShow. It is 0 until that
     * method loads a non-empty list, and changeTalkIcon persists whatever it holds.
     */
    private long publicStartDate;
    private BasePopupView mUserShareLoginBind;
    private final Context mContext;
    private final IndexActivityModel indexActivityModel;
    private final UserMessageFunction userMessageFunction;
    /**
     * Last-seen notice timestamps as strings, indexed by notice type 0 to 4. A slot stays "0"
     * while no local notice of that type exists; initTimeList fills the slots and initListData
     * sends all five.
     */
    private final String[] typeTimes = {"0", "0", "0", "0", "0"};
    /**
     * Holds the most recently shown daily activity popup.
     */
    private BasePopupView mDailogDailyActivity;
    /**
     * True until initDailyActivityDialog shows a popup; after that, showExperienceDialog no longer
     * fetches the activity list.
     */
    private boolean DailyActivityDialogFlag = true;

    /**
     * Both share-code popups are built eagerly here. The cancel listener can refer to
     * mUserShareBind even though that field is assigned after the dialog is created, because the
     * listener only runs after a click.
     */
    public IndexActivityPresenter(Context context) {
        this.mContext = context;
        indexActivityModel = new IndexActivityModel();
        //绑定用户
        ComDialog bindUserDialog = new ComDialog(mContext, mContext.getString(R.string.bind_share_usercontent), mContext.getString(R.string.bind_share_usercode),
                new ComDialog.onOkClickListener() {
                    @Override
                    public void onOkClick() {
                        // Clearing the clipboard stops bindUserCode from matching the same text
                        // again on its next call.
                        ClipUtil.clearClipboard(mContext);
                    }
                }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                ClipUtil.clearClipboard(mContext);
                // The popup is built with dismissOnTouchOutside(false), so the buttons are the way
                // to close it.
                mUserShareBind.dismiss();
            }
        });
        mUserShareBind = new XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(bindUserDialog);
        //未登录
        mUserShareLoginBind = ShowLoadingDialog.getComDialog(context, mContext.getString(R.string.bind_share_login_usercontent), mContext.getString(R.string.bind_share_usercode));
        userMessageFunction = new UserMessageFunction();
    }

    /**
     * Restores the token from storage when the global copy is empty. It then sends the five type
     * timestamps and sets the badge from the per-module counts that come back.
     */
    private void initListData() {
        if (Global.UserToken.equals("")) {
            Global.UserToken = SPUtil.decodeString("UserUserToken");
        }

        addSubscription(indexActivityModel.getRedMsg(Global.UserToken, typeTimes[0], typeTimes[1], typeTimes[2], typeTimes[3],
                typeTimes[4]).subscribe(new Consumer<ModularEntity>() {
            @Override
            public void accept(ModularEntity result) throws Exception {
                if (HttpReasultCode.isReasultSuccessNew(mContext, result.getErrorCode(), "https://api.weatherapp.example/Message/GetModular")) {
                    int newCount = 0;
                    //从第一个数据开始获取，当获取到消息总数有值时，跳出。
                    for (int i = 0; i < result.getResult().getData().length; i++) {
                        newCount = result.getResult().getData()[i].getCount();
                        if (newCount > 0)
                            break;
                    }
                    //当newCount对应的消息总数>0，显示首页消息整体布局
                    if (newCount > 0) {
                        // The badge state is recorded in Global.NoticeIcon as well as on the view.
                        Global.NoticeIcon = true;
                        mView.setMsgTextVisibility(true);
                        mView.setNoticeIconVisibility(true);
                    } else {
                        Global.NoticeIcon = false;
                        mView.setMsgTextVisibility(false);
                        mView.setNoticeIconVisibility(false);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only logged, so the badge keeps its previous state.
                Log.e(MyTag.TAG_P_ERROR, "request home data error error :" + throwable.getMessage());
            }
        }));
    }

    private void initTimeList(int flag) {
        NoticeDBfunction noticeDBfunction = new NoticeDBfunction();
        // Looks up the newest stored notice of the given type. If none exists, the slot keeps its
        // previous value, which starts as "0".
        NoticeDbBean entity = noticeDBfunction.selectNewNotice(mContext, flag);
        //上一次时间戳格式与本次一致，用以接口向服务器查询
        if (entity != null)
            typeTimes[flag] = entity.getNoticeTime() + "";

    }

    @Override
    public void getRedMsg() {
        // Five passes, one per typeTimes slot. They must finish before initListData, which reads
        // the array.
        for (int i = 0; i < 5; i++) {
            initTimeList(i);
        }
        initListData();
    }

    @Override
    public void checkAppVersion() {
        // The version check runs only while Global.versionNotice is set.
        if (Global.versionNotice)
            CheckAppVersion.getNewAppVersion(mContext);
    }

    @Override
    public void bindUserCode() {
        // Recognises two clipboard tags. The tag must be the whole text before the first colon.
        // "#LJTQTK#:abc" shows the bind popup and stores "abc" in Global.UserBindCode.
        // "#LJTQQD#:xyz" stores "xyz" in Global.QDBindCode with no popup. Text with nothing after
        // the colon is ignored. Only the segment after the first colon and before any second colon
        // is kept, so "#LJTQTK#:a:b" yields "a".
        if (ClipUtil.getClipContent(mContext).contains("#LJTQTK#") || ClipUtil.getClipContent(mContext).contains("#LJTQQD#")) {
            String value = ClipUtil.getClipContent(mContext);
            if (!value.equals("null") && !value.equals("") && value.contains(":") && value.split(":").length > 1) {
                switch (value.split(":")[0]) {
                    case "#LJTQTK#":
                        mUserShareBind.show();
                        Global.UserBindCode = value.split(":")[1];
                        break;
                    case "#LJTQQD#":
                        Global.QDBindCode = value.split(":")[1];
                        break;
                }
            }
        }
    }

    @Override
    public void getEwmURL() {
        // Fetches the sharing link and the short link into Global. On failure nothing changes; a
        // missing key becomes "" through optString.
        CommentHttp.getInstance().get("https://api.weatherapp.example/UserSharing/GetSharngLink", new HashMap<>(), new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                if (HttpReasultCode.isReasultSuccess(context, responseInfo, "https://api.weatherapp.example/UserSharing/GetSharngLink")) {
                    try {
                        JSONObject data = new JSONObject(responseInfo).getJSONObject("Result");
                        Global.ewmUrl = data.optString("sharingLink");
                        Global.shareUrl = data.optString("shortLink");
                        // Set only after both links are stored.
                        Global.LOGIN_DIALOG_FLAG = true;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String error) {
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void getDeviceToken() {
        // Same token fallback as initListData. The request pairs the token with the Android id
        // kept in storage.
        if (Global.UserToken.equals("")) {
            Global.UserToken = SPUtil.decodeString("UserUserToken");
        }
        addSubscription(indexActivityModel.getDeviceToken(Global.UserToken, SPUtil.decodeString("ANDROIDIDANDROIDID")).subscribe(new Consumer<DeviceEntity>() {
            @Override
            public void accept(DeviceEntity result) throws Exception {
                if (HttpReasultCode.isReasultSuccessNew(mContext, result.getErrorCode(), "https://api.weatherapp.example/Login/Device")) {
                    // Global.DeviceToken changes only on a success code; errors are logged and
                    // leave it as it was.
                    Global.DeviceToken = result.getResult().getToken();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e(MyTag.TAG_P_ERROR, "request home data error error :" + throwable.getMessage());
            }
        }));
    }

    @Override
    public void getUserInformation(final String token) {
        Log.e("AUTO_LOGIN", "isLogin=" + Global.isLogin);
        // Returns at once unless the user is marked logged in. UserAutoLogin sets Global.isLogin
        // before it calls here for that reason.
        if (!Global.isLogin) {
            return;
        }
        addSubscription(indexActivityModel.getPrivateUsers(token).subscribe(new Consumer<PrivateUsersEntity>() {
            @Override
            public void accept(PrivateUsersEntity result) throws Exception {
                Log.e("AUTO_LOGIN", "UserInformation=" + result.toString());
                if (HttpReasultCode.isReasultSuccessNew(mContext, result.getErrorCode(), "https://api.weatherapp.example/User/GetPrivateUsers")) {
                    //当返回用户信息失败时，调用本地保存的数据
                    if (!userMessageFunction.getUserMessageNew(mContext, result)) {
                        loadLocaUserMsg(token);
                    }
                    // Both login-expiry flags are cleared whenever the server answers with a
                    // success code.
                    Global.LOGIN_EXPIRES_FLAG1 = false;
                    Global.LOGIN_EXPIRES_FLAG2 = false;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Network or stream errors also fall back to the cached profile.
                loadLocaUserMsg(token);
                Log.e(MyTag.TAG_P_ERROR, "getUserInformation request home data error error :" + throwable.getMessage());
            }
        }));
    }

    @Override
    public void checkLoginState() {
        if (!Global.isLogin) {
            // Treats both an empty token and the literal text "null" as missing before reading the
            // stored token.
            if (Global.UserToken.isEmpty() || Global.UserToken.equals("null")) {
                Global.UserToken = SPUtil.decodeString("UserUserToken");
            }
            if (!Global.UserToken.isEmpty() && !Global.UserToken.equals("null")) {
                // Loading the cached profile may already mark the user logged in. The auto-login
                // below still runs, and the server result then replaces that state.
                loadLocaUserMsg(Global.UserToken);
            }
            //不是登录状态，允许显示广告
            mView.EnableAD();
            String androidId = SPUtil.decodeString("ANDROIDIDANDROIDID");
            if (!Global.UserToken.isEmpty() && !androidId.isEmpty()) {
                // Auto-login needs both a token and a stored Android id.
                UserAutoLogin(Global.UserToken, androidId);
            }
        } else {
            //是登录状态，允许显示广告
            mView.EnableAD();
        }
    }

    @Override
    public void addADRecord(int platformId, int adId, String equipmentCode, String userId, int action) {
        // Reports an ad event. The result and any error are both ignored, but the stream is still
        // registered through addSubscription like the other requests.
        addSubscription(indexActivityModel.addADRecord(platformId, adId, equipmentCode, userId, action).subscribe(new Consumer<ADRecordEntity>() {
            @Override
            public void accept(ADRecordEntity result) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }));
    }

    @Override
    @SuppressLint("CheckResult")
    public void getMatchListShow() {
        // Asks for 10 match topics on a new thread and handles the answer on the main thread,
        // where view calls are made.
        addSubscription(HttpClient.getInstance().service.getMatchListShow(10)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // An empty list changes nothing, and publicStartDate keeps its in-memory
                    // value.
                    if (!list.getResult().getList().isEmpty()) {
                        publicStartDate = SPutilsReadGet.getIndexTalkIconHasNewMatchState(mContext);
                        for (int i = 0; i < list.getResult().getList().size(); i++) {
                            //有比上次记录时间更新、且状态为0或1的话题时，显示首页圈圈
                            if ((list.getResult().getList().get(i).getCreatedTime() - publicStartDate) > 1
                                    && (list.getResult().getList().get(i).getStatus() == 1
                                    || list.getResult().getList().get(i).getStatus() == 0)) {
                                mView.setTalkIcon(true);
                                publicStartDate = list.getResult().getList().get(i)
                                        .getCreatedTime();
                            }
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                }));
    }

    //点击首页聊聊天，首页圈圈消失
    @Override
    public void changeTalkIcon(ImageView ivTalk) {
        // Saves the time reached by getMatchListShow, so later checks only flag topics created
        // after it. The icon is then resized to 75 by 73 dp and given the plain circle image.
        SPutilsReadGet.setIndexTalkIconHasNewMatchState(mContext, publicStartDate);
        ViewGroup.LayoutParams layoutParams = ivTalk.getLayoutParams();
        layoutParams.width = DisplayUtils.dp2px(mContext, 75);
        layoutParams.height = DisplayUtils.dp2px(mContext, 73);
        ivTalk.setLayoutParams(layoutParams);
        ivTalk.setImageResource(R.mipmap.index_circle);
    }

    /**
     * Posts the stored device id to renew the session. On a success code it marks the user logged
     * in and clears the expiry flags. It then chains the profile and share-link requests.
     */
    private void UserAutoLogin(String token, String androidId) {
        Map<String, String> map = new HashMap<>();
        map.put("Device", androidId);
        CommentHttp.getInstance().post("https://api.weatherapp.example/Login/Token", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                Log.e("AUTO_LOGIN", "自动登录信息=" + responseInfo);
                if (HttpReasultCode.isReasultSuccess(context, responseInfo, "https://api.weatherapp.example/Login/Token")) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseInfo);
                        JSONObject dataObject = jsonObject.getJSONObject("Result");
                        String mToken = dataObject.optString("token");
                        // Must be set before getUserInformation below, which returns early
                        // otherwise.
                        Global.isLogin = true;
                        Global.LOGIN_DIALOG_FLAG = true;
                        Global.LOGIN_EXPIRES_FLAG1 = false;
                        Global.LOGIN_EXPIRES_FLAG2 = false;
                        // The new token replaces the stored one only when it is non-empty and not
                        // the text "null".
                        if (mToken.length() > 0 && !mToken.equals("null")) {
                            Global.UserToken = mToken;
                            SPUtil.encode("UserUserToken", mToken);
                        }
                        Log.e("AUTO_LOGIN", "token=" + mToken);
                        // getUserInformation receives the server token as given, even when the
                        // checks above kept the old one.
                        getUserInformation(mToken);
                        getEwmURL();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFail(String error) {
                // Failure and cancel are only logged, so the login state stays as it was.
                Log.e("AUTO_LOGIN", "自动登录信息onFail=" + error);
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
                Log.e("AUTO_LOGIN", "自动登录信息onCancel=" + cex.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Posts Global.UserBindCode. Each outcome the server returns ends in a toast.
     */
    private void bindUser() {
        Map<String, String> map = new HashMap<>();
        map.put("UserCode", Global.UserBindCode);

        CommentHttp.getInstance().post("https://api.weatherapp.example/UserSharing/BindUser", map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                Log.e("bindUser", responseInfo);
                if (HttpReasultCode.isReasultSuccess(context, responseInfo, "https://api.weatherapp.example/UserSharing/BindUser")) {
                    // The code is cleared on any success code, before the Status field is read, so
                    // the same code is not sent twice.
                    Global.UserBindCode = "";
                    try {
                        JSONObject response = new JSONObject(responseInfo);
                        JSONObject responseData = response.getJSONObject("Result");
                        // A missing Status reads as false and shows the failure toast.
                        if (responseData.optBoolean("Status", false)) {
                            ShowToast.showTextShortToast(context, context.getString(R.string.bind_user_success));
                        } else {
                            ShowToast.showTextShortToast(context, context.getString(R.string.bind_user_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String error) {
                // Network failure keeps UserBindCode, so the code is still available.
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

    /**
     * Does nothing unless Global.allowLocalUser is set and a cached profile string exists. In that
     * case it marks the user logged in with the given token and parses the cached profile.
     */
    public void loadLocaUserMsg(String token) {
        if (Global.allowLocalUser) {
            String local = SPutilsReadGet.getUserMsg(mContext);
            if (!TextUtils.isEmpty(local)) {
                Global.isLogin = true;
                Global.UserToken = token;
                userMessageFunction.getUserMessage(mContext, local);
                //判断是否有会员（true：没会员），尝试获取‘体验会员’时间
                if (!GlobalUser.isVip) {
                    String tempVip = SPutilsReadGet.getTempVipState(mContext);
                    if (tempVip.length() > 0) {
                        long tempVipTime = Long.parseLong(tempVip);
                        if (tempVipTime > new Date().getTime())
                            GlobalUser.isVip = true;
                    }
                }
            }
        }
    }

    @Override
    public void showExperienceDialog() {
        // Clears GlobalUser.experienceVip before showing the popup, so it appears at most once per
        // time the flag is set.
        if (GlobalUser.experienceVip) {
            GlobalUser.experienceVip = false;
            new XPopup.Builder(mContext).dismissOnTouchOutside(true).asCustom(new ExperienceDialog(mContext)).show();
        }
        //日常活动弹框尚未显示过时，尝试获取日常活动列表
        if (DailyActivityDialogFlag) {
            // When Global.IsDeploy is 1, initIsDeploy shows the service-stop dialog instead, so no
            // activity list is fetched.
            if (Global.IsDeploy != 1)
                getDailyActivityList();
        }
    }

    private void getDailyActivityList() {
        // Replaced with an empty bean before the request, so readers see no activities until the
        // new list has been parsed.
        Global.DailyActivities = new DailyActivityListBean();
        Map<String, String> map = new HashMap<>();
        map.put("DeviceType", "0");
        map.put("PlatForm", "0");
        // The device type and platform are always sent as "0", together with the app's version
        // code.
        map.put("Version", ApkUtils.getVersionCode(mContext) + "");
        String url = "https://api.weatherapp.example/NoticeActivities/GetList";
        CommentHttp.getInstance().post(url, map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                Log.e("bazzi", "活动日常列表=" + responseInfo);
                com.alibaba.fastjson.JSONObject result = JSON.parseObject(responseInfo);
                com.alibaba.fastjson.JSONObject dataBeans = result.getJSONObject("Result");
                // Without a Result object, Global.DailyActivities stays empty and no popup is
                // tried.
                if (dataBeans != null) {
                    // The four keys match, one to one, the setters in the switch below.
                    String[] strings = new String[]{"alert", "suspen", "floatingHead", "menu"};
                    DailyActivityListBean dailyActivityListBean = new DailyActivityListBean();
                    for (int i = 0; i < strings.length; i++) {
                        JSONArray array = dataBeans.getJSONArray(strings[i]);
                        ArrayList<DailyActivityListBean.DailyActivity> dailyList = new ArrayList<>();
                        for (int j = 0; j < array.size(); j++) {
                            com.alibaba.fastjson.JSONObject activity = array.getJSONObject(j);
                            long startTime = activity.getLongValue("startTime");
                            long endTime = activity.getLongValue("endTime");

                            // Start and end stamps are turned into display strings with TimeUtil
                            // before being stored on each entry.
                            String StrTime = TimeUtil.DateToString(TimeUtil.StampToDate(startTime));
                            String EndTime = TimeUtil.DateToString(TimeUtil.StampToDate(endTime));

                            int into = activity.getIntValue("into");
                            String url = activity.getString("url");
                            String title = activity.getString("title");
                            String content = activity.getString("content");
                            int frequency = activity.getIntValue("frequency");
                            String imgUrl = activity.getString("imgUrl");
                            int imgWidth = activity.getIntValue("imgWidth");
                            int imgHeight = activity.getIntValue("imgHeight");
                            String activitiesID = activity.getString("activitiesID");
                            boolean showBut = activity.getBoolean("showBut");
                            String intoBut = activity.getString("intoBut");
                            int frequencyUnit = activity.getIntValue("frequencyUnit");
                            int lifeLongShow = activity.getIntValue("lifeLongShow");

                            DailyActivityListBean.DailyActivity dailyActivity =
                                    new DailyActivityListBean.DailyActivity(StrTime, EndTime, into, url, title, content,
                                            frequency, imgUrl, imgWidth, imgHeight, activitiesID, showBut, intoBut,
                                            frequencyUnit, 1, lifeLongShow);
                            // Entries with this exact id also publish their id and finish time to
                            // Global. If several match, the last one wins.
                            if (activitiesID.equals("1427552917799706631")) {
                                Global.activityId = dailyActivity.getActivitiesID();
                                Global.activityTime = dailyActivity.getFinishTime();
                            }
                            dailyList.add(dailyActivity);
                        }
                        switch (strings[i]) {
                            case "alert":
                                dailyActivityListBean.setAlert(dailyList);
                                break;
                            case "suspen":
                                dailyActivityListBean.setSuspen(dailyList);
                                break;
                            case "floatingHead":
                                dailyActivityListBean.setFloatingHead(dailyList);
                                break;
                            case "menu":
                                dailyActivityListBean.setMenu(dailyList);
                                break;
                        }
                    }
                    // The bean is published only after all four lists are filled. The popup
                    // attempt comes after, so it reads the new lists.
                    Global.DailyActivities = dailyActivityListBean;

                    initDailyActivityDialog();
                }
            }

            @Override
            public void onFail(String error) {
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Walks the alert list in order and shows at most one popup per call, the first entry that
     * passes showDailyActivityCount.
     */
    public void initDailyActivityDialog() {
        if (Global.DailyActivities != null) {
            ArrayList<DailyActivityListBean.DailyActivity> dailyActivities = Global.DailyActivities.getAlert();
            if (dailyActivities != null) {
                for (int i = 0; i < dailyActivities.size(); i++) {
                    DailyActivityListBean.DailyActivity activity = dailyActivities.get(i);
                    // A null entry returns from the method rather than skipping, so later entries
                    // are not checked.
                    if (activity == null)
                        return;
                    Log.e("bazzi", "longshow=" + activity.getLifeLongShow()
                            + ",GlobalUser.isLongVip=" + GlobalUser.isLongVip);
                    //长期会员不显示该活动
                    if (activity.getLifeLongShow() == 0 && GlobalUser.isLongVip)
                        return;
                    if (showDailyActivityCount(activity)) {
                        mDailogDailyActivity = new XPopup.Builder(mContext).asCustom(new DailyActivityDialog(mContext, activity));
                        mDailogDailyActivity.show();
                        // Showing a popup clears the flag, which stops showExperienceDialog from
                        // fetching the list again.
                        DailyActivityDialogFlag = false;
                        return;
                    }
                }

            }
        }
    }

    private boolean showDailyActivityCount(DailyActivityListBean.DailyActivity activity) {
        //这两个活动不限制显示次数
        if (activity.getActivitiesID().equals("1324245926411640833")
                || activity.getActivitiesID().equals("1324245926411640834")) {
            return true;
        }
        Date date = new Date();
        // The stored count is kept per activity id and the current date.
        int it = SPutilsReadGet.getDailyActivityCount(mContext, activity.getActivitiesID(), date);
        // With frequency 3 and a stored count of 1, the popup passes and the count becomes 2. A
        // frequency of 0 never passes.
        if (it < activity.getFrequency()) {
            if (!Global.dailyShowFlag) {
                // Global.dailyShowFlag is never reset in this class. Once one counted activity has
                // passed, no other counted activity passes while the flag stays set.
                Global.dailyShowFlag = true;
                SPutilsReadGet.setDailyActivityCount(mContext, activity.getActivitiesID(), date, it + 1);
                return true;
            }
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public void initIsDeploy() {
        // When the service is marked stopped, shows a dialog that back press and outside touches
        // cannot close, sized and sourced from Global.DeployURL, DeployWidth and DeployHeight.
        if (Global.IsDeploy == 1) {
            new XPopup.Builder(mContext).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(new ServiceStopDialog((Activity) context, Global.DeployURL, Global.DeployWidth, Global.DeployHeight)).show();
        }
    }

    public void showVipTimeDialog() {
        // Reads the VIP expiry in milliseconds and the lifelong flag, then may show at most one
        // reminder.
        CommentHttp.getInstance().post("https://api.weatherapp.example/VIP/GetState", new HashMap<>(), new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                Log.e("VipTime", responseInfo);
                if (HttpReasultCode.isReasultSuccess(mContext, responseInfo, "https://api.weatherapp.example/VIP/GetState")) {
                    try {
                        long ts = new JSONObject(responseInfo).getJSONObject("Result").optLong("expiresTime");
                        int isLongVip = new JSONObject(responseInfo).getJSONObject("Result").optInt("isLifelong");
                        Date date = TimeUtil.StampToDate(ts);
                        Date nowDate = new Date();
                        String dateTemp = ts + "";
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        //年份差超过40或为终身会员时，不提示到期
                        if (date.getYear() - nowDate.getYear() > 40 || isLongVip == 1)
                            return;
                        // Days left, rounded up. For example, 2.1 days gives 3 and 0.5 days gives
                        // 1; an already expired VIP gives 0 or less and matches no window.
                        int day = Double.valueOf(Math.ceil((date.getTime() - nowDate.getTime()) / 1000d / 60d / 60d / 24d)).intValue();
                        Log.e("VipTime", day + "");
                        // Three windows apply: 4 to 7 days, 2 to 3 days, and 1 day. Each stores
                        // the expiry it warned about under its own key, so a window shows once per
                        // expiry value. A renewal changes the expiry and enables reminders again.
                        if (day <= 7 && day > 3) {
                            Log.e("VipTime7", SPUtil.decodeString("vipTime7"));
                            if (!dateTemp.equals(SPUtil.decodeString("vipTime7"))) {
                                SPUtil.encode("vipTime7", dateTemp);
                                new XPopup.Builder(mContext).asCustom(new VipTimeDialog(mContext)).show();
                            }
                            // The return keeps a single response from reaching the later windows.
                            // The ranges do not overlap anyway.
                            return;
                        }
                        if (day <= 3 && day > 1) {
                            Log.e("VipTime3", SPUtil.decodeString("vipTime3"));
                            if (!dateTemp.equals(SPUtil.decodeString("vipTime3"))) {
                                SPUtil.encode("vipTime3", dateTemp);
                                new XPopup.Builder(mContext).asCustom(new VipTimeDialog(mContext)).show();
                            }
                            return;
                        }
                        if (day <= 1 && day > 0) {
                            Log.e("VipTime1", SPUtil.decodeString("vipTime1"));
                            if (!dateTemp.equals(SPUtil.decodeString("vipTime1"))) {
                                SPUtil.encode("vipTime1", dateTemp);
                                new XPopup.Builder(mContext).asCustom(new VipTimeDialog(mContext)).show();
                            }
                        }

                    } catch (JSONException e) {
                        // A malformed Result is only logged, so no reminder appears.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String error) {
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
