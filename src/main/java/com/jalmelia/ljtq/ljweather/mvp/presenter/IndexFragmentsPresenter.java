/*
 * Supplies the index screen with sun, moon and start-value data and restores a stored login.
 * computeMoonTime turns a position into a TimeGlobalEntity holding today's formatted times and
 * rounded moon figures, plus sunrise and sunset for the next two days, then hands it to the view.
 * getStartValue requests a value through the model and shows the first entry as a percentage.
 * checkLoginState reads global flags and stored preferences; when a usable token and a stored user
 * id exist, it marks the user logged in and refreshes VIP state.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.util.Log;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.entity.StartValueEntity;
import com.jalmelia.ljtq.ljweather.entity.TimeGlobalEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.MoonPhase;
import com.jalmelia.ljtq.ljweather.function.MoonTime;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.function.UserMessageFunction;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentsContract;
import com.jalmelia.ljtq.ljweather.mvp.model.IndexFragmentsModel;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonPhaseReasult;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import io.reactivex.functions.Consumer;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IndexFragmentsPresenter extends BasePresenter<IndexFragmentsContract.View>
        implements IndexFragmentsContract.Presenter {

    private final IndexFragmentsModel indexFragmentsModel;
    private final IndexActivity mContext;
    /**
     * One entity is reused by every computeMoonTime call: its fields are overwritten in place, and
     * the same object is passed to the view each time.
     */
    private TimeGlobalEntity timeGlobalEntity;

    public IndexFragmentsPresenter(IndexActivity mContext) {
        this.mContext = mContext;
        indexFragmentsModel = new IndexFragmentsModel();
        timeGlobalEntity = new TimeGlobalEntity();

    }


    /**
     * Every date-time field uses the pattern yyyy-MM-dd HH:mm:ss, and any null time becomes the
     * placeholder from DateToString.
     */
    @Override
    public void computeMoonTime(LatLng nowLatLng) {
        // Grouping is turned off so the sun distance is written without thousands separators.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        double latitude = nowLatLng.getLatitude();
        double longitude = nowLatLng.getLongitude();
        // One time zone from Global is used for every sun and moon computation below.
        double TIME_ZONE = Global.TIMEZOONE;

        try {
            Date nowDate = new Date();

            // The pattern has no milliseconds, so the current time is reduced to whole seconds
            // before TimeUtil parses it back.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String nowDateString = simpleDateFormat.format(nowDate);
            nowDate = TimeUtil.stringToDate(nowDateString);
            // startDate keeps this base so that the second and third days below are offset from
            // the same moment.
            Date startDate = nowDate;
            // The last argument is the daylight-saving offset, which is zero here as in the
            // later-day calls.
            SunAllTimeRangeGet allTimeRangeGet = SunTime.getAllTimeRange(nowDate, latitude, longitude, TIME_ZONE, 0d);
            //实时时间
            nowDate = new Date();
            nowDateString = simpleDateFormat.format(nowDate);
            double DST = 0;
            // Moon rise, set, direction and altitude use the fresh current time, not the
            // second-rounded one.
            MoonTimeReasult moonTimeReasult = MoonTime.getMoonTime(nowDate, latitude, longitude, TIME_ZONE);
            // The phase computation takes the formatted string rather than a Date.
            MoonPhaseReasult moonPhaseReasult = MoonPhase.MoonPhaseTime(nowDateString);

            timeGlobalEntity.setSunRise(DateToString(allTimeRangeGet.getSunrise().getStart()));
            timeGlobalEntity.setSunSet(DateToString(allTimeRangeGet.getSunset().getStart()));

            timeGlobalEntity.setGoldenHour_am_s(DateToString(allTimeRangeGet.getGoldenHour_am().getStart()));
            timeGlobalEntity.setGoldenHour_am_e(DateToString(allTimeRangeGet.getGoldenHour_am().getEnd()));
            timeGlobalEntity.setGoldenHour_pm_s(DateToString(allTimeRangeGet.getGoldenHour_pm().getStart()));
            timeGlobalEntity.setGoldenHour_pm_e(DateToString(allTimeRangeGet.getGoldenHour_pm().getEnd()));

            timeGlobalEntity.setBlueHour_am_s(DateToString(allTimeRangeGet.getBlueHour_am().getStart()));
            timeGlobalEntity.setBlueHour_am_e(DateToString(allTimeRangeGet.getBlueHour_am().getEnd()));
            timeGlobalEntity.setBlueHour_pm_s(DateToString(allTimeRangeGet.getBlueHour_pm().getStart()));
            timeGlobalEntity.setBlueHour_pm_e(DateToString(allTimeRangeGet.getBlueHour_pm().getEnd()));

            // Nautical twilight spans from the morning range's start to the evening range's end.
            timeGlobalEntity.setNauticalTwilightStart(DateToString(allTimeRangeGet.getNauticalTwilight_am().getStart()));
            timeGlobalEntity.setNauticalTwilightEnd(DateToString(allTimeRangeGet.getNauticalTwilight_pm().getEnd()));


            timeGlobalEntity.setDawn(DateToString(allTimeRangeGet.getDawn().getStart()));
            timeGlobalEntity.setDusk(DateToString(allTimeRangeGet.getDusk().getStart()));

            timeGlobalEntity.setMoonRise(DateToString(moonTimeReasult.getMoonTime_rise()));

            timeGlobalEntity.setMoonSet(DateToString(moonTimeReasult.getMoonTime_Set()));


            // Multiplying by 10000, rounding and dividing back keeps four decimals, e.g. 0.123456
            // becomes round(1234.56) = 1235, then 0.1235.
            timeGlobalEntity.setMoonPhase(Math.round(moonPhaseReasult.getMoonPhase() * 10000.0) / 10000.0);
            // Dividing by 100 instead turns the fraction into a percentage with two decimals:
            // 0.87654 gives 8765, then 87.65.
            timeGlobalEntity.setIllumination(Math.round(moonPhaseReasult.getIllumination() * 10000.0) / 100.0);
            timeGlobalEntity.setDiamter(Math.round(moonPhaseReasult.getDiameter() * 10000.0) / 10000.0);
            timeGlobalEntity.setDistance(Math.round(moonPhaseReasult.getDistance() * 10000.0) / 10000.0);
            timeGlobalEntity.setSunDiameter(Math.round(moonPhaseReasult.getSunDiameter() * 10000.0) / 10000.0);
            // Sun distance is stored as a string through the grouping-free formatter.
            // NumberFormat's default keeps at most three fraction digits, so the four-decimal
            // rounding may be shortened further.
            timeGlobalEntity.setSunDistance(nf.format(Math.round(moonPhaseReasult.getSunDistance() * 10000.0) / 10000.0));
            timeGlobalEntity.setMoonDirection(moonTimeReasult.getDirection());
            timeGlobalEntity.setMoonAltitude(moonTimeReasult.getAltitude());


            //第二天计算
            nowDate = TimeUtil.addDays(startDate, 1);
            allTimeRangeGet = SunTime.getAllTimeRange(nowDate, latitude, longitude, TIME_ZONE, DST);
            timeGlobalEntity.setSunRiseT(DateToString(allTimeRangeGet.getSunrise().getStart()));
            timeGlobalEntity.setSunSetT(DateToString(allTimeRangeGet.getSunset().getStart()));


            //第三天计算
            nowDate = TimeUtil.addDays(startDate, 2);
            allTimeRangeGet = SunTime.getAllTimeRange(nowDate, latitude, longitude, TIME_ZONE, DST);
            timeGlobalEntity.setSunRiseDT(DateToString(allTimeRangeGet.getSunrise().getStart()));
            timeGlobalEntity.setSunSetDT(DateToString(allTimeRangeGet.getSunset().getStart()));

            // The view is updated only after every computation succeeds; an exception skips this
            // call.
            mView.startMapDraw(timeGlobalEntity);


        } catch (ParseException | IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats a date with the shared pattern, or returns the placeholder 无 for a null date, so
     * absent events still fill their field.
     */
    private String DateToString(Date baseDate) {
        if (baseDate != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return simpleDateFormat.format(baseDate);
        } else {
            return "无";
        }
    }

    @Override
    public void getStartValue(String lat, String lng) {

        // The third argument puts longitude first, e.g. lat "39.9" and lng "116.4" give
        // "116.4,39.9".
        addSubscription(indexFragmentsModel.getStartValue(lat, lng, lng + "," + lat)
                .subscribe(new Consumer<StartValueEntity>() {
                    @Override
                    public void accept(StartValueEntity startValueEntity) throws Exception {
                        // The view changes only when the error code passes the success check;
                        // otherwise the response is dropped without any message.
                        if (HttpReasultCode.isReasultSuccessNew(context,
                                startValueEntity.getErrorCode(), "https://api.weather.example//StarIndex/GetByLocation")) {
                            // Only the first entry is shown, e.g. a pr of 80 becomes "80%"; an
                            // empty list shows "--".
                            if (startValueEntity.getResult().getData().size() > 0) {
                                mView.setStartValue(startValueEntity.getResult().getData().get(0).getPr() + "%");
                            } else {
                                mView.setStartValue("--");
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged, so the view keeps whatever value it had.
                        Log.e(MyTag.TAG_P_ERROR, "request home data error error :"
                                + throwable.getLocalizedMessage());
                    }
                }));

    }


    /**
     * Does nothing when already logged in. Otherwise, an empty token or the literal string "null"
     * is replaced by the one saved under UserUserToken, and a usable token after that triggers the
     * local login.
     */
    public void checkLoginState() {
        if (Global.isLogin == false) {
            //检查是否需要自动登录
            if (Global.UserToken.length() <= 0 || Global.UserToken.equals("null")) {
                Global.UserToken = SPUtil.decodeString("UserUserToken");
            }

            // Checked again because the stored token may itself be empty or "null".
            if (Global.UserToken.length() > 0 && !Global.UserToken.equals("null")) {
                //自动登录
                loadLocaUserMsg(Global.UserToken);
            }
        }
    }

    /**
     * Skipped entirely unless Global.allowLocalUser is set. With a non-empty stored user id, it
     * marks the user logged in, keeps the token and re-requests user details. For non-VIP users it
     * also applies a trial VIP that has not yet expired.
     */
    private void loadLocaUserMsg(String ACCESS_TOKEN) {
        if (!Global.allowLocalUser) return;
        String userUID = SPutilsReadGet.getUserMsg(context);
        UserMessageFunction userMessageFunction = new UserMessageFunction();
        if (!userUID.equals("")) {
            Global.isLogin = true;
            Global.UserToken = ACCESS_TOKEN;

            //重新拉取用户信息
            userMessageFunction.getUserMessage(context, userUID);

            if (!GlobalUser.isVip) {
                //判断临时vip是否已经过期
                String vipState = SPutilsReadGet.getTempVipState(context);
                // The trial state is an expiry time in epoch milliseconds. An empty value means no
                // trial, and a non-numeric one makes Long.parseLong throw.
                if (vipState.length() > 0) {
                    long overTime = Long.parseLong(vipState);
                    // An expiry still in the future means the trial is active, e.g. one hour ahead
                    // sets isVip; an expired value leaves it false.
                    if (overTime > new Date().getTime()) {
                        //试用vip未到期，还是vip
                        GlobalUser.isVip = true;
                    }
                }
            }
        }

    }

}
