/*
 * Shared static settings and session values that screens read and write. Ad ids and intervals are
 * constants; the rest start at their defaults until run-time code assigns them. The two helpers at
 * the end check search text against, and describe, the current QueryMinCount.
 */
package com.jalmelia.ljtq.ljweather.Global;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.entity.HistorySeat;
import com.jalmelia.ljtq.ljweather.pojo.DailyActivityListBean;
import com.jalmelia.ljtq.ljweather.pojo.LjAd;
import com.jalmelia.ljtq.ljweather.pojo.PostImgData;
import com.jalmelia.ljtq.ljweather.pojo.ToolTimeItem;
import com.jalmelia.ljtq.ljweather.travel.entity.SearchTravelEntity;

import java.util.ArrayList;

/**
 * Process-wide state and constants. Every field is static, so a process restart clears it:
 * IS_HAD_CACHE stays null until SplashActivity runs, which screens use to detect the restart.
 */
public class Global {

    //region 广告
    public static final String APP_ID = "YOUR_AMPS_APP_ID";
    /**
     * Ad unit ids for the platform that APP_ID belongs to; the LY_ constants below hold the second
     * platform's key and unit ids.
     */
    public static final String SPLASH_ID = "YOUR_AMPS_SPLASH_ID";
    public static final String REWARDED_VIDEO_ID = "YOUR_AMPS_REWARDED_VIDEO_ID";
    public static final String NATIVE_EXPRESS_ID2 = "YOUR_AMPS_NATIVE_EXPRESS_ID";
    public static final String LY_APPKEY = "YOUR_LY_APPKEY";
    public static final String LY_SPLASH = "YOUR_LY_SPLASH_ID";
    public static final String LY_REWARD_VIDEO = "YOUR_LY_REWARD_VIDEO_ID";
    public static final String LY_NATIVE_EXPRESS = "YOUR_LY_NATIVE_EXPRESS_ID";
    //广告平台 (AD/AddADRecord PlatformID)
    public static final int AMPS_ADS = 1;
    public static final int LY_ADS = 2;
    //广告位 (AD/AddADRecord ADID)
    public static final int LJ_FULL_SCREEN_CODE_ID = 1;
    /**
     * Slot ids are the distinct numbers 1 to 4. A new slot needs a number not already used.
     */
    public static final int LJ_MINE_BANNER_CODE_ID = 2;
    public static final int LJ_CAMERA_STAND_STIMULATE_CODE_ID = 3;
    public static final int LJ_FORESEE_INFORMATION_CODE_ID = 4;
    //广告间隔(毫秒)
    public static final long AD_TIME = 30 * 60 * 1000L;
    /**
     * Both intervals are 30 × 60 × 1000 = 1,800,000 ms, that is 30 minutes. The L makes the last
     * multiplication long.
     */
    public static final long XM_AD_TIME = 30 * 60 * 1000L;
    //回到前台后展示开屏广告的间隔(秒)
    public static final int AdShowTime = 30;
    /**
     * EnableAD starts at 0 and MyLjAd at null until something assigns them.
     */
    public static int EnableAD;
    public static LjAd MyLjAd;
    //endregion

    //region 配置(IsDeploy)
    public static int weatherType;
    public static String ZW_Version;
    public static String YWC_Version;
    public static String Cloud_Version;
    public static int Show318Entrance;
    public static int ShowAuroraAE;
    public static int IsDeploy;
    public static String DeployURL;
    public static int DeployWidth;
    public static int DeployHeight;
    //坐标保留的小数位
    public static int AddressReserved = 4;
    //每日地址查询次数上限
    public static int AddressCount;
    /**
     * These daily limits start at 0 until assigned, so a read before then sees a limit of zero.
     */
    public static int AddressLatlngCount;
    public static int AddressSearchCount;
    public static int QueryPending;
    //地图搜索最少字数
    public static int QueryMinCount = 2;
    /**
     * Defaults to true.
     */
    public static boolean versionNotice = true;
    //endregion

    //region 启动/登录
    public static String IS_HAD_CACHE = null;
    public static boolean IS_NEW_LOGIN;
    public static boolean notAllowPermission;
    public static boolean isLogin;
    /**
     * Tokens and bind codes start as empty strings, not null, so they can be compared or
     * concatenated before login without a NullPointerException.
     */
    public static String UserToken = "";
    public static String DeviceToken = "";
    public static String TravelToken = "";
    public static String TravelDeviceToken = "";
    public static boolean allowLocalUser;
    public static boolean LOGIN_DIALOG_FLAG;
    public static boolean LOGIN_EXPIRES_FLAG1;
    public static boolean LOGIN_EXPIRES_FLAG2;
    public static String UserBindCode = "";
    public static String QDBindCode = "";
    public static boolean AppBigText;
    public static int FragmentPosition;
    public static double TIMEZOONE;
    //endregion

    //region 位置/城市
    public static LatLng BeiJingLatLng = new LatLng(39.904211, 116.407394);
    /**
     * The LatLng fields start null. Only BeiJingLatLng above has a fixed value: latitude
     * 39.904211, longitude 116.407394.
     */
    public static LatLng UserLatLng;
    public static LatLng CityLatLng;
    public static LatLng NowLatLng;
    public static LatLng NoticeLatLng;
    public static String NowCity;
    public static String NowCode;
    public static String NowProvince;
    public static String LocationCity;
    public static String PredictionCityCode;
    public static String NoticeCityName;
    public static String NoticeCode;
    public static HistoryCity noticeCity;
    public static HistoryCity IndexRefreshHistory;
    public static boolean IndexRefresh;
    public static boolean isChangeLoc;
    public static boolean isChangeLoc_YunHaiHeight;
    public static boolean isSortCityList;
    public static boolean isButton;
    public static int isClose;
    public static String Altitude;
    /**
     * These lists start empty, never null. Every screen shares the same objects, so a change made
     * in one place shows everywhere.
     */
    public static ArrayList<HistoryCity> cities = new ArrayList<>();
    public static ArrayList<HistoryCity> historyCities = new ArrayList<>();
    public static ArrayList<HistoryCity> historyTideCities = new ArrayList<>();
    public static ArrayList<HistorySeat> historySeats = new ArrayList<>();
    public static String historyCity;
    /**
     * These two strings start as "" while historyCity and historyHistorySeat start null, so
     * callers must handle both cases.
     */
    public static String historyHistoryCity = "";
    public static String historyTideHistoryCity = "";
    public static String historyHistorySeat;
    //endregion

    //region 天气/星历
    public static int NowTemp;
    public static String NowWeather;
    public static ToolTimeItem SunRise;
    public static ToolTimeItem SunSet;
    public static ToolTimeItem MoonRise;
    public static ToolTimeItem MoonSet;
    public static int StartCalendarNowTime;
    public static boolean BigMapFlag;
    public static boolean SeatMapClusterEnabled;
    //endregion

    //region 消息/活动/分享
    public static int NoticeCount;
    public static boolean NoticeIcon;
    public static DailyActivityListBean DailyActivities;
    public static boolean dailyShowFlag;
    public static String activityId;
    public static String activityTime;
    public static boolean isStartToMatch;
    public static PostImgData shareData;
    public static String shareUrl = "";
    public static String ewmUrl = "";
    public static boolean shareVip;
    /**
     * A bitmap stored here stays referenced for the life of the process until the field is reset.
     */
    public static Bitmap PostImgShareEr;
    public static int PostImgWidth;
    public static int PostImgHeght;
    //endregion

    //region 支付/景区
    public static int PAY_TYPE;
    public static String PRICE;
    public static String PURCHASE_TITLE;
    public static String TRAVEL_PRICE;
    public static String TRAVEL_PURCHASE_TITLE;
    public static String TRAVEL_ADDRESS;
    public static SearchTravelEntity TRAVEL_LATLNG;
    public static int PLAN_TRIP;
    public static int PLAN_TRIP_VIP;
    public static int PLAN_TRIP_SUB;
    public static int PLAN_TRIP_SUB_VIP;
    public static int SPECIAL_LANDSCAPE_VOICE;
    //endregion

    /**
     * The raw text is measured, untrimmed, against QueryMinCount.
     */
    public static boolean isMapSearchTextEnough(String text) {
        // Null gives false. The length counts UTF-16 units, so with QueryMinCount 2 the text 北京
        // (length 2) passes and 北 (length 1) fails.
        return text != null && text.length() >= QueryMinCount;
    }

    public static String getMapSearchMinCountHint() {
        // The count is read at call time, so the hint matches the current QueryMinCount; for
        // example, 2 gives 请至少输入2个字.
        return "请至少输入" + QueryMinCount + "个字";
    }
}
