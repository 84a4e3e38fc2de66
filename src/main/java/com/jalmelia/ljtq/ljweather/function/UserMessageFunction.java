/*
 * Loads a signed-in user's profile into the shared GlobalUser static fields, taking it either from
 * a raw JSON string or from a parsed PrivateUsersEntity. After copying the profile, both entry
 * points request the subscribed areas and the VIP state, bind the push user name and start a
 * background thread that checks the login token every five minutes. The subscribed areas are
 * merged into Global.cities and into the local history-city table. The two login-expired popups
 * and the heartbeat thread are static, so all instances share them, and each entry point rebuilds
 * the popups before it starts the heartbeat that may show them. When the token check returns error
 * 1102 or 1103, the session is cleared locally, subscriptions are switched off, a popup is shown
 * and the heartbeat thread is interrupted.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lxj.xpopup.XPopup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.DBfunction.HistoryCityDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.entity.PrivateUsersEntity;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.pojo.OhterLogin;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;


public class UserMessageFunction {

    /**
     * Database helper that getPushNotice uses to read and seed the history-city table.
     */
    private HistoryCityDBfunction historyCityDBfunction = new HistoryCityDBfunction();

    /**
     * Prefix of an SPUtil key; getPushNotice appends the current username to it and stores "0"
     * after a successful subscription load.
     */
    private final String OpenTimeFileName = "PopupTime";
    /**
     * Heartbeat thread shared by every instance; timeMission replaces it and sendHeart interrupts
     * it when the server rejects the token.
     */
    private static Thread mThread;
    /**
     * Heartbeat interval in milliseconds: 5 * 60 * 1000 = 300000, which is five minutes.
     */
    public static final int TIME_MINUTER = 5 * 60 * 1000;

    /**
     * sendHeart shows mLoginDialog1 for error 1103 and mLoginDialog2 for error 1102. Both are
     * built only in getUserMessage and getUserMessageNew, so one of those must run before a
     * heartbeat result arrives.
     */
    public static BasePopupView mLoginDialog1;
    public static BasePopupView mLoginDialog2;


    //获取当前用户的推送数据
    private void getPushNotice(final Context context) {
        // GET with no parameters; the response is handled asynchronously in onSuccess, and the
        // failure callbacks do nothing.
        CommentHttp.getInstance().get("https://authapi.weatherapp.example/Subscribe/GetSubscribeArea", new HashMap<String, Object>(), new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("bazzi", "订阅列表=" + result);

                // A response is processed only when HttpReasultCode accepts it; otherwise no
                // global state changes.
                if (HttpReasultCode.isReasultSuccess(context, result, "https://authapi.weatherapp.example/Subscribe/GetSubscribeArea")) {
                    JSONObject response = JSON.parseObject(result).getJSONObject("Result");
                    Global.isClose = response.getIntValue("isClose");
                    JSONArray array = response.getJSONArray("area");
                    // GlobalUser.cities is rebuilt from scratch, one HistoryCity per server area,
                    // each marked subscribed and subscribable.
                    GlobalUser.cities.clear();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        HistoryCity mHistoryCity = new HistoryCity();
                        String code = jsonObject.getString("code");
                        String name = jsonObject.getString("name");
                        double lat = jsonObject.getDoubleValue("lat");
                        double lng = jsonObject.getDoubleValue("lon");
                        mHistoryCity.setCityName(name);
                        // The same code fills both code and areaCode; concatenating with "" turns
                        // a missing code into the string "null".
                        mHistoryCity.setCode("" + code);
                        mHistoryCity.setAreaCode("" + code);
                        mHistoryCity.setLat(lat);
                        mHistoryCity.setLng(lng);
                        mHistoryCity.setSubscribe(true);
                        mHistoryCity.setCanSubscribe(true);

                        GlobalUser.cities.add(mHistoryCity);
                    }

                    // For each subscribed city, the first Global.cities entry with the same name
                    // is removed and its weather and temperature are carried over. The subscribed
                    // city is then inserted at index 0, so the last area ends up first: areas A, B
                    // give [B, A, ...remaining cities].
                    for (int i = 0; i < GlobalUser.cities.size(); i++) {
                        String writeWeather = "";
                        // These defaults stay (temperature 0, empty weather) when no city of the
                        // same name is already in Global.cities.
                        int temp = 0;
                        for (int i2 = 0; i2 < Global.cities.size(); i2++) {
                            if (GlobalUser.cities.get(i).getCityName()
                                    .equals(Global.cities.get(i2).getCityName())
                            ) {
                                writeWeather = Global.cities.get(i2).getWeather();
                                temp = Global.cities.get(i2).getTemp();
                                // Removing and breaking in the same step means the changing
                                // indices never cause an element to be skipped.
                                Global.cities.remove(i2);
                                break;
                            }
                        }

                        HistoryCity historyCity = GlobalUser.cities.get(i);
                        historyCity.setSubscribe(true);
                        historyCity.setCanSubscribe(true);
                        historyCity.setTemp(temp);
                        historyCity.setWeather(writeWeather);

                        Global.cities.add(0, historyCity);
                    }

                    // With no subscribed areas, every city still in Global.cities is marked
                    // unsubscribed.
                    if (GlobalUser.cities.size() <= 0) {
                        for (int i = 0; i < Global.cities.size(); i++) {
                            Global.cities.get(i).setSubscribe(false);
                        }
                    }

                    List<HistoryCity> myCitys = historyCityDBfunction.selectAllHistoryCitys();
                    // The stored history list is reversed in place before merging, so the cities
                    // are appended in the opposite of the table's return order.
                    Collections.reverse(myCitys);
                    // An empty table is seeded with the current Global.cities; myCitys stays empty
                    // here, so the merge below only trims the list to 20.
                    if (myCitys.size() == 0) {
                        historyCityDBfunction.addHistoryCity(Global.cities);
                    }
                    // Appends history cities whose names are not already present and caps the
                    // result at 20 entries.
                    Global.cities = getWriteCityList(myCitys, Global.cities);

                    SPUtil.encode(OpenTimeFileName + GlobalUser.username, "0");

                }
            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }
        });
    }

    private void getVipTime(final Context context) {
        // POSTs for the VIP state; on an accepted response, only GlobalUser.isLongVip is updated.
        CommentHttp.getInstance().post("https://authapi.weatherapp.example/VIP/GetState", new HashMap<String, Object>(), new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (HttpReasultCode.isReasultSuccess(context, result, "https://authapi.weatherapp.example/VIP/GetState"))  {
                    JSONObject jsonObject = JSON.parseObject(result);
                    // expiresTime is turned into a Date by TimeUtil.StampToDate and compared with
                    // the current time.
                    long time = jsonObject.getJSONObject("Result").getLongValue("expiresTime");
                    int islifelong = jsonObject.getJSONObject("Result").getIntValue("isLifelong");

                    Date date = TimeUtil.StampToDate(time);
                    Date nowTime = new Date();

                    // Date.getYear counts years from 1900, so the difference is the gap in
                    // calendar years. An expiry 45 years ahead counts as lifelong even when
                    // isLifelong is 0; one 40 years ahead does not.
                    boolean isLifelong = (date.getYear() - nowTime.getYear()) > 40 || islifelong == 1;
                    GlobalUser.isLongVip = isLifelong;
                }

            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    //发送定时请求
    private static void sendHeart(final Context context, String token) {

        // The device id is read from SPUtil and the token comes from the caller; the two maps
        // carry them to postAndHeader.
        String phoneNumber = SPUtil.decodeString("ANDROIDIDANDROIDID");
        Map<String, Object> map = new HashMap<>();
        map.put("Token", token);
        Map<String, Object> lllMap = new HashMap<>();
        lllMap.put("Device", phoneNumber);
        Log.e("CHECK_TOKEN", "验证登录信息=" + lllMap);

        CommentHttp.getInstance().postAndHeader("https://authapi.weatherapp.example/TokenVerification/Token", lllMap, map, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.e("CHECK_TOKEN", "验证登录信息=" + result);

                // Every successful response clears LOGIN_DIALOG_FLAG before the error code is
                // examined.
                Global.LOGIN_DIALOG_FLAG = false;

                JSONObject jsonObject = JSON.parseObject(result);
                int errorCode = jsonObject.getIntValue("ErrorCode");
                // Only 1102 and 1103 act. Any other code leaves state unchanged, including the 0
                // that getIntValue returns when ErrorCode is absent.
                switch (errorCode) {
                    // Error 1102 logs the user out locally, sets LOGIN_EXPIRES_FLAG1 and clears
                    // every subscription flag and the stored token. It shows mLoginDialog2, whose
                    // cancel button resets FLAG1, then stops the heartbeat and unbinds push.
                    case 1102:
                        Global.isLogin = false;
                        GlobalUser.isVip = false;
                        Global.allowLocalUser = false;
                        Global.LOGIN_EXPIRES_FLAG1 = true;
                        for (int i = 0; i < Global.cities.size(); i++) {
                            Global.cities.get(i).setSubscribe(false);
                        }
                        for (int i = 0; i < GlobalUser.cities.size(); i++) {
                            GlobalUser.cities.get(i).setSubscribe(false);
                        }

                        SPUtil.encode("UserUserToken", "");
                        mLoginDialog2.show();
                        // Interrupting ends the timeMission loop: a sleeping thread throws and
                        // returns, and an awake one returns at its next flag check.
                        mThread.interrupt();
                        PushFunction.unbindPushUserName();
                        break;

                    // Error 1103 mirrors 1102 but sets LOGIN_EXPIRES_FLAG2 and shows
                    // mLoginDialog1, whose cancel button resets FLAG2.
                    case 1103:

                        Global.isLogin = false;
                        GlobalUser.isVip = false;
                        Global.allowLocalUser = false;
                        Global.LOGIN_EXPIRES_FLAG2 = true;

                        for (int i = 0; i < Global.cities.size(); i++) {
                            Global.cities.get(i).setSubscribe(false);
                        }
                        for (int i = 0; i < GlobalUser.cities.size(); i++) {
                            GlobalUser.cities.get(i).setSubscribe(false);
                        }

                        SPUtil.encode("UserUserToken", "");
                        mLoginDialog1.show();
                        mThread.interrupt();
                        PushFunction.unbindPushUserName();

                        break;
                }

            }

            @Override
            public void onFail(String result) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * 获取存储的用户信息
     */
    public void getUserMessage(Context context, String userMessage) {

        /**判断是否超时的界面回调*/
        if (context == null || TextUtils.isEmpty(userMessage)) return;

        // Past the null and empty guard, the two expiry popups are rebuilt first. Their OK buttons
        // do nothing; cancel resets the matching expiry flag and dismisses the popup.
        ComDialog comDialog1 = new ComDialog(context, context.getString(R.string.login_content_error),
                context.getString(R.string.login_okbutton), new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {

            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                Global.LOGIN_EXPIRES_FLAG2 = false;
                mLoginDialog1.dismiss();
            }
        });

        // dismissOnTouchOutside(false) keeps the popup open until its cancel button is used.
        mLoginDialog1 = new XPopup.Builder(context)
                .dismissOnTouchOutside(false).asCustom(comDialog1);


        ComDialog comDialog2 = new ComDialog(context, context.getString(R.string.login_content_error1),
                context.getString(R.string.login_okbutton), new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {

            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                Global.LOGIN_EXPIRES_FLAG1 = false;
                mLoginDialog2.dismiss();
            }
        });

        mLoginDialog2 = new XPopup.Builder(context)
                .dismissOnTouchOutside(false).asCustom(comDialog2);

        Log.e("bazzi", "用户信息="+userMessage);


        // The message must be valid JSON, because parseObject throws on malformed text.
        JSONObject jsonObject = JSON.parseObject(userMessage);
        JSONObject restObject = jsonObject.getJSONObject("Result");
        // Returns before touching GlobalUser when Result is missing or serialises to an empty
        // string or "null".
        if (restObject == null || (restObject != null && (restObject.toString().length() <= 0 || restObject.toString().equals("null")))) {
            return;
        }

        long birthday = restObject.getLongValue("birthday");
        String phone = restObject.getString("tel");
        String mailbox = restObject.getString("mailbox");
        boolean isPwd = restObject.getBooleanValue("isPwd");
        boolean isMail = restObject.getBooleanValue("isMail");
        boolean isTel = restObject.getBooleanValue("isTel");
        int sex = restObject.getIntValue("sex");
        // A missing isVIP keeps the previous GlobalUser.isVip, while the getBooleanValue fields
        // default to false when absent.
        boolean isVip = restObject.getBoolean("isVIP") != null ? restObject.getBoolean("isVIP") : GlobalUser.isVip;
        boolean isCityVip = restObject.getBooleanValue("IsPartner");
        // A missing constellation or habitation becomes "保密"; a missing headPortrait or userCode
        // becomes "".
        String constellation = TextUtils.isEmpty(restObject.getString("constellation")) ? "保密" : restObject.getString("constellation");
        String habitation = !TextUtils.isEmpty(restObject.getString("habitation")) ? restObject.getString("habitation") : "保密";
        String name = restObject.getString("name");
        String headPortrait = TextUtils.isEmpty(restObject.getString("headPortrait")) ? "" : restObject.getString("headPortrait");
        String userCode = TextUtils.isEmpty(restObject.getString("userCode")) ? "" : restObject.getString("userCode");
        
        // getExpreicenceVip is taken from isExtraWait for non-VIP users and for VIP type 2; other
        // VIP types keep the previous value.
        int vipType = 0;
        if (isVip) {
            vipType = restObject.getIntValue("vipType");
            if (vipType == 2) {
                GlobalUser.getExpreicenceVip = restObject.getBooleanValue("isExtraWait");
            }
        } else {
            GlobalUser.getExpreicenceVip = restObject.getBooleanValue("isExtraWait");
        }

        String sign = restObject.getString("sign");
        String userId = restObject.getString("userID");//用户id
        boolean bindPartner = restObject.getBooleanValue("bindPartner");
        int contractUser = restObject.getIntValue("isContract");
        boolean bindUser = restObject.getBooleanValue("bindUser");
        int follow = restObject.getIntValue("follow");//关注数
        int fans = restObject.getIntValue("fans");//粉丝数
        int support = restObject.getIntValue("support");//获赞数
        int sharingNum = restObject.getIntValue("sharingNum");  //分享数
        int supportNum = restObject.getIntValue("supportNum");  //支持数
        int commentNum = restObject.getIntValue("commentNum");  //评论数
        int matchWorksNum = restObject.getIntValue("matchWorksNum");  //投稿数
        int collect = restObject.getIntValue("collect");  //收藏数


        GlobalUser.birthday = birthday;
        GlobalUser.phone = phone;
        GlobalUser.mailbox = mailbox;
        GlobalUser.isPwd = isPwd;
        GlobalUser.isMail = isMail;
        GlobalUser.isTel = isTel;
        GlobalUser.sex = sex;
        GlobalUser.isVip = isVip;
        GlobalUser.isCityVip = isCityVip;
        GlobalUser.constellation = constellation;
        GlobalUser.habitation = habitation;
        // vipType is written only for VIPs, so a non-VIP user keeps the previously stored
        // GlobalUser.vipType.
        if (isVip) {
            GlobalUser.vipType = vipType;
        }
        GlobalUser.sign = sign;
        GlobalUser.userid = userId;
        GlobalUser.username = name;
        GlobalUser.img = headPortrait;
        GlobalUser.userCode = userCode;

        GlobalUser.bindPartner = bindPartner;
        GlobalUser.contractUser = contractUser;
        GlobalUser.bindUser = bindUser;
        GlobalUser.follow = follow;
        GlobalUser.fans = fans;
        GlobalUser.support = support;
        GlobalUser.sharingNum = sharingNum;
        GlobalUser.supportNum = supportNum;
        GlobalUser.commentNum = commentNum;
        GlobalUser.matchWorksNum = matchWorksNum;
        GlobalUser.collectNum = collect;

        // otherList must be present, since getJSONObject returns null when it is absent and the
        // chained call then throws before any follow-up request starts.
        int Qq = restObject.getJSONObject("otherList").getIntValue("QQ");
        int WeiXin = restObject.getJSONObject("otherList").getIntValue("WeiXin");
        int WeiBo = restObject.getJSONObject("otherList").getIntValue("WeiBo");

        // The raw message is persisted only when it carries an isVIP key.
        if (restObject.containsKey("isVIP")) {
            SPutilsReadGet.setUserMsg(context, userMessage);
        }

        // A non-empty user id is also saved under the UserUserId key.
        if (!GlobalUser.userid.equals("")) {
            SPUtil.encode("UserUserId", GlobalUser.userid);
        }

        //获取订阅信息
        getPushNotice(context);

        //获取会员信息
        getVipTime(context);

        // The fourth OhterLogin argument is always 0 here.
        GlobalUser.ohterLogin = new OhterLogin(Qq, WeiXin, WeiBo, 0);
        PushFunction.bindPushUserName(restObject.getString("pushId"));

        // Restarts the five-minute token heartbeat, interrupting any earlier one.
        timeMission(context);
    }

    /**
     * 获取存储的用户信息
     */
    public boolean getUserMessageNew(Context context, PrivateUsersEntity userBean) {

        /**判断是否超时的界面回调*/
        ComDialog comDialog1 = new ComDialog(context, context.getString(R.string.login_content_error),
                context.getString(R.string.login_okbutton), new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {

            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                Global.LOGIN_EXPIRES_FLAG2 = false;
                mLoginDialog1.dismiss();
            }
        });

        // Same popup setup as getUserMessage, but without the context guard.
        mLoginDialog1 = new XPopup.Builder(context)
                .dismissOnTouchOutside(false).asCustom(comDialog1);


        ComDialog comDialog2 = new ComDialog(context, context.getString(R.string.login_content_error1),
                context.getString(R.string.login_okbutton), new ComDialog.onOkClickListener() {
            @Override
            public void onOkClick() {

            }
        }, new ComDialog.onCancelClickListener() {
            @Override
            public void onCancelClick() {
                Global.LOGIN_EXPIRES_FLAG1 = false;
                mLoginDialog2.dismiss();
            }
        });

        mLoginDialog2 = new XPopup.Builder(context)
                .dismissOnTouchOutside(false).asCustom(comDialog2);


        // Returns false without touching GlobalUser when Result is null; the popups above have
        // been rebuilt either way.
        if (userBean.getResult() == null) return false;

        long birthday = userBean.getResult().getBirthday();
        String phone = userBean.getResult().getTel();
        String mailbox = userBean.getResult().getMailbox();
        boolean isPwd = userBean.getResult().isPwd();
        boolean isMail = userBean.getResult().isMail();
        boolean isTel = userBean.getResult().isTel();
        int sex = userBean.getResult().getSex();
        // Boolean.TRUE.equals treats a null isVIP as false, unlike getUserMessage, which keeps the
        // previous value.
        boolean isVip = Boolean.TRUE.equals(userBean.getResult().isVIP());
        boolean isCityVip = userBean.getResult().isPartner();
        // Unlike getUserMessage, these strings are copied as they are, with no "保密" or ""
        // defaults.
        String constellation = userBean.getResult().getConstellation();
        String habitation =userBean.getResult().getHabitation();
        String name = userBean.getResult().getName();
        String headPortrait = userBean.getResult().getHeadPortrait();
        String userCode = userBean.getResult().getUserCode().toString();

        int vipType = 0;
        if (isVip) {
            vipType = userBean.getResult().getVipType();
            if (vipType == 2) {
                GlobalUser.getExpreicenceVip = userBean.getResult().isExtraWait();
            }
        } else {
            GlobalUser.getExpreicenceVip = userBean.getResult().isExtraWait();
        }

        String sign = userBean.getResult().getSign();
        // Concatenating with "" turns the id into a String, whatever type getUserID returns.
        String userId = userBean.getResult().getUserID() + "";//用户id
        boolean bindPartner = userBean.getResult().isBindPartner();
        int contractUser = userBean.getResult().getIsContract();
        boolean bindUser = userBean.getResult().isBindUser();
        int follow = userBean.getResult().getFollow();//关注数
        int fans = userBean.getResult().getFans();//粉丝数
        int support = userBean.getResult().getSupport();//获赞数
        int sharingNum = userBean.getResult().getSharingNum();  //分享数
        int supportNum = userBean.getResult().getSupportNum();  //支持数
        int commentNum = userBean.getResult().getCommentNum();  //评论数
        int matchWorksNum = userBean.getResult().getMatchWorksNum();  //投稿数
        int collect = userBean.getResult().getCollect();  //收藏数


        GlobalUser.birthday = birthday;
        GlobalUser.phone = phone;
        GlobalUser.mailbox = mailbox;
        GlobalUser.isPwd = isPwd;
        GlobalUser.isMail = isMail;
        GlobalUser.isTel = isTel;
        GlobalUser.sex = sex;
        GlobalUser.isVip = isVip;
        GlobalUser.isCityVip = isCityVip;
        GlobalUser.constellation = constellation;
        GlobalUser.habitation = habitation;
        if (isVip) {
            GlobalUser.vipType = vipType;
        }
        GlobalUser.sign = sign;
        GlobalUser.userid = userId;
        GlobalUser.username = name;
        GlobalUser.img = headPortrait;
        GlobalUser.userCode = userCode;

        GlobalUser.bindPartner = bindPartner;
        GlobalUser.contractUser = contractUser;
        GlobalUser.bindUser = bindUser;
        GlobalUser.follow = follow;
        GlobalUser.fans = fans;
        GlobalUser.support = support;
        GlobalUser.sharingNum = sharingNum;
        GlobalUser.supportNum = supportNum;
        GlobalUser.commentNum = commentNum;
        GlobalUser.matchWorksNum = matchWorksNum;
        GlobalUser.collectNum = collect;

        // getOtherList must not be null, because its counts are read directly.
        int Qq = userBean.getResult().getOtherList().getQQ();
        int WeiXin = userBean.getResult().getOtherList().getWeiXin();
        int WeiBo = userBean.getResult().getOtherList().getWeiBo();

        if (userBean.getResult().isVIP() != null) {
            // The whole entity, serialised back to JSON by Gson, is persisted only when isVIP is
            // non-null.
            SPutilsReadGet.setUserMsg(context, new Gson().toJson(userBean));
        }

        if (!GlobalUser.userid.equals("")) {
            SPUtil.encode("UserUserId", GlobalUser.userid);
        }

        //获取订阅信息
        getPushNotice(context);

        //获取会员信息
        getVipTime(context);

        GlobalUser.ohterLogin = new OhterLogin(Qq, WeiXin, WeiBo, 0);
        PushFunction.bindPushUserName(userBean.getResult().getPushId());

        timeMission(context);
        // true means the profile was copied and the follow-up requests and heartbeat have been
        // started; their results arrive later.
        return  true;
    }



    /**
     * 合并新clity和原来的city
     */
    public ArrayList<HistoryCity> getWriteCityList(List<HistoryCity> myCitys, ArrayList<HistoryCity> mHistoryArray) {

        // Mutates and returns mHistoryArray, appending each city from myCitys whose name matches
        // no existing entry, in myCitys order. For example, existing [A, B] merged with [B, C]
        // gives [A, B, C]. Entries in mHistoryArray with a null name never count as a match.
        if (myCitys.size() > 0) {
            for (int i = 0; i < myCitys.size(); i++) {
                // With an empty mHistoryArray the inner loop never runs, so isIn stays true and
                // every city is appended.
                boolean isIn = true;
                for (int j = 0; j < mHistoryArray.size(); j++) {
                    String h = mHistoryArray.get(j).getCityName();
                    String t = myCitys.get(i).getCityName();
                    if (h != null && h.equals(t)) {
                        isIn = false;
                        break;
                    } else {
                        isIn = true;
                    }
                }
                if (isIn) {
                    mHistoryArray.add(myCitys.get(i));
                }

            }
        }

        // Trims to 20 entries by repeatedly removing index 20, which drops the tail: 23 entries
        // lose their last three.
        while (mHistoryArray.size() > 20) {
            if (mHistoryArray.size() > 20) {
                mHistoryArray.remove(20);
            }
        }

        return mHistoryArray;
    }

    /**
     * Starts a new heartbeat thread after interrupting any earlier one, so at most one heartbeat
     * is meant to be running.
     */
    public void timeMission(final Context context) {
        //防止重复令牌
        if (mThread != null) mThread.interrupt();

        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps TIME_MINUTER and then sends a token check with the current
                // Global.UserToken. The first check therefore happens five minutes after start,
                // not at once.
                while (true) {
                    Log.e("CHECK_TOKEN", "验证登录信息=" + mThread);
                    //判断是否结束
                    if (mThread.isInterrupted()) {

                        return;
                    } else {

                        try{
                            //睡眠
                            Thread.sleep(TIME_MINUTER);
                            //验证请求
                            sendHeart(context, Global.UserToken);
                        }
                        catch (InterruptedException ex) {
                            // An interrupt during sleep ends the thread without sending another
                            // check.
                            ex.printStackTrace();
                            return;
                        }
                    }
                }
            }
        });


        mThread.start();
    }
}
