/*
 * Collects the network addresses the app uses as public static final String constants, with no
 * methods and no state that changes at runtime. Most absolute addresses join one of a few root
 * constants to a path suffix. Each root therefore ends in a slash, and nearly every suffix starts
 * without one. Some constants hold only a path, with no scheme or host, and resolve only against a
 * base address the caller supplies. Every value is a compile-time constant expression, so javac
 * copies it into each class that reads it, and a changed value reaches those callers only after
 * they are recompiled.
 */
package com.jalmelia.ljtq.ljweather.Global;

/**
 * Declares no constructor and no instance members, so it is used only through static field access
 * such as GlobalUrl.URL; the implicit public constructor still allows instantiation.
 */
public class GlobalUrl {

    //base地址
    public static final String BaseURL1 = "https://www.weather-app.example/";
    public static final String BaseURL2 = "https://www.weather-app.example/APPMap/";

    /**
     * Holds the same literal as BaseURL1 but is a separate constant, so editing one leaves the
     * other unchanged.
     */
    public static final String TravelBaseURL1 = "https://www.weather-app.example/";
    /**
     * Root for the travel-channel group further down, on its own host; its suffixes begin with
     * segments such as AppApi/, AppTokenApi/ or AppPayApi/.
     */
    public static final String TravelURL = "https://nav.weather-app.example/";

    public static final String URL = "https://auth.weather-app.example/";
    //XJ 天气数据地址
    public static final String XJ_URL = "http://gfapi.mlogcn.com/";
    //极光接口
    public static final String JG_URL = "https://www.weather-app.example/NewAPI/";

    //彩云天气接口
    public static final String WEATHER_CY_URL = "https://api.caiyunapp.com/v2.5/";
    /**
     * Differs from WEATHER_CY_URL only in its version segment; the caller decides which version a
     * request goes to.
     */
    public static final String WEATHER_CY_URL_COMPREHENSIVE = "https://api.caiyunapp.com/v2.6/";

    //region     天气相关接口

    //彩虹
    public static final String CAIHONG_URL = BaseURL1 + "Rainbstsm/GetByLocationToArea";

    //预报大图页面
    public static final String YHWSCH_BIG = BaseURL2 + "map-cloud/forecast_ycw_2026_05_11.html";

    //朝晚霞预报大图页面
    public static final String ZHAOWANXIA_BIG = BaseURL2 + "forecastmap/forecast__zw_2026_05_11.html";

    //云图地图页面
    public static final String MAP_FRAGMENT = BaseURL2 + "map-cloud/cloud_2026_05_11.html";
    //云海
    public static final String YUNHAI_URL = BaseURL1 + "SeaOfClouds/GetPRByLocationToArea";
    //雾凇
    public static final String WUSONG_URL = BaseURL1 + "rime/GetByLocationToArea";
    //湿度
    public static final String WEATHER_SHIDU_IMG = BaseURL1 + "Relative/GetByLocationLong";
    //实时天气路径
    public static final String INDEXT_DAY_URL = "/realtime.json";
    //逐日天气
    public static final String INDEXT_DAY_7_URL = "/daily.json";
    //逐小时天气
    public static final String INDEXT_DAY_HOUR_URL = "/hourly";
    //天气预警
    public static final String INEXT_PREDICTION_URL = "https://singer.caiyunhub.com/v3/alert/location";

    /**
     * Written out as a full address on the same host as INEXT_PREDICTION_URL rather than built
     * from a root, so none of the root constants affects it.
     */
    public static final String INEXT_TIDE_URL = "https://singer.caiyunhub.com/v3/sea/tide/by_port";

    //天气数据接口
    public static final String WEATHER_SERVICE_INDEXT_DAY_URL = URL + "XJWeatherData/RealtimeWeather";
    //逐小时天气（相对路径）
    public static final String WEATHER_SERVICE_INDEXT_HOUR_URL = "XJWeatherData/HourWeather";
    //逐日天气
    public static final String WEATHER_SERVICE_INDEXT_15_URL = URL + "XJWeatherData/DayWeather";
    //实时空气质量
    public static final String WEATHER_SERVICE_INDEXT_DAY_AQI_URL = URL + "XJWeatherData/RealtimeAir";
    //天气预警
    public static final String WEATHER_SERVICE_INDEXT_PREDICTION_URL = URL + "XJWeatherData/WeatherWarning";
    /**
     * Ends the XJWeatherData group on the URL root; in that group only
     * WEATHER_SERVICE_INDEXT_HOUR_URL leaves out the root, so it alone needs a base prepended.
     */
    public static final String WEATHER_SERVICE_INEXT_TIDE_URL = URL + "XJWeatherData/TideData";

    //彩虹
    public static final String TRAVEL_CAIHONG_URL = BaseURL1 + "Rainbstsm/GetByLocationToArea";
    //朝霞
    public static final String ZHAOXIA_URL = BaseURL1 + "MorningGlow/GetExtremumByLocation";
    //最近的朝霞点
    public static final String ZHAOXIA_DISTANCE_URL = BaseURL1 + "MorningGlow/GetNearest";
    //晚霞
    public static final String WANXIA_URL = BaseURL1 + "SunsetGlow/GetExtremumByLocation";
    //最近的晚霞那个点
    public static final String WANXIA_DISTANCE_URL = BaseURL1 + "SunsetGlow/GetNearest";
    //瓦片图片
    public static final String WAPIAN_IMG_URL = BaseURL1 + "Picture/GetLocation";

    /**
     * Sits on the URL root, apart from TIDE_URL_XJ below, which is built on XJ_URL and so goes to
     * a different host.
     */
    public static final String TIDE_URL = URL + "Port/GetPortData";
    //XJ 潮汐数据
    public static final String TIDE_URL_XJ = XJ_URL + "lives_geo/v001/tide";

    //以下 XJ 接口为相对路径
    //实时天气
    public static final String WEATHER_XJ_INDEXT_DAY_URL = "weather/v001/now";
    //高分辨率逐小时天气预报
    public static final String WEATHER_XJ_INDEX_HOUR_URL = "high_res/v001/gridhour";
    //逐日天气预报
    public static final String WEATHER_XJ_INDEXT_15_URL = "weather/v001/day";
    //实时空气质量
    public static final String WEATHER_XJ_INDEXT_DAY_AQI_URL = "air/v001/aqi";
    //天气预警
    public static final String WEATHER_XJ_INDEX_PREDICTION_URL = "weather/v001/alarm";

    //星空指数
    public static final String START_VALUE_URL = BaseURL1 + "StarIndex/GetByLocation";

    //endregion 天气相关

    /**
     * 视频地址
     */
    public static final String WS_VIDEO = "https://video.baichuan.tech/sv/582c99b1-18ec1f18af7/582c99b1-18ec1f18af7.mp4";
    /**
     * Like WS_VIDEO, this and the four lines after it are complete addresses of single media
     * files, independent of every root constant here.
     */
    public static final String ZX_VIDEO = "https://video.baichuan.tech/sv/4e1394c5-18ec1f0ccfa/4e1394c5-18ec1f0ccfa.mp4";
    public static final String YH_VIDEO = "https://video.baichuan.tech/sv/2f93651e-18ec1f1a841/2f93651e-18ec1f1a841.mp4";
    public static final String WX_VIDEO = "https://video.baichuan.tech/sv/23b0c9fd-18ec1f3ad67/23b0c9fd-18ec1f3ad67.mp4";
    public static final String TW_VIDEO = "https://video.baichuan.tech/sv/2d13ff54-18ec1f16901/2d13ff54-18ec1f16901.mp4";
    public static final String GX_VIDEO = "https://video.baichuan.tech/sv/2ec1fd1d-18ec1f12580/2ec1fd1d-18ec1f12580.mp4";


    //region              用户表/登录相关

    //通知消息列表
    public static final String NOTICE_MESSAGE_LIST = URL + "Notice/GetNoticeShow";
    //加载更多通知
    public static final String NOTICE_MESSAGE_MORE_LIST = URL + "Notice/GetNoticeLoad";
    /**
     * Has the same path as NOTICE_NOTICE_TYPE_LIST_NEW further down; this form already includes
     * the URL root, and the other is relative.
     */
    public static final String NOTICE_NOTICE_TYPE_LIST = URL + "Message/GetModular";
    //用户消息
    public static final String NOTICE_NOTICE_TYPE_LIST_INFO = URL + "Message/GetUserMessage";
    //更新用户消息
    public static final String NOTICE_NOTICE_TYPE_LIST_INFO_UPDATA = URL + "Message/GetUpdateUserMessage";
    /**
     * 请求服务器是否处于维护状态
     */
    public static final String SERVICE_UPDATA_STOP = BaseURL1 + "Updates/Deploy/IsDeploy";
    /**
     * 获取app版本升级情况
     */
    public static final String APP_DOWNLOAD = URL + "AndroidUpdate";
    /**
     * 请求设备Token
     */
    public static final String DEVICE_TOKEN = URL + "Login/Device";

    /**
     * Opens a run of Subscribe/ endpoints on the URL root; GET_WEATHER_PREDICTION_LIST and its
     * neighbours further down share the same prefix.
     */
    public static final String SUBSCRIPT_CITY = URL + "Subscribe/Add";
    public static final String DELECT_CITYS = URL + "Subscribe/Del";
    public static final String USER_PUSH_BUTTON = URL + "Subscribe/IsPush";
    public static final String SUBSCRIPT_CITY_NEW = URL + "Subscribe/SubscribeArea";
    public static final String GET_HOT_TIDE_CITY_LIST = URL + "Hot/GetHotPortCY";
    public static final String GET_CITY_LIST = URL + "Hot/GetCitys";
    public static final String GET_HOT_CITY_LIST = URL + "Hot/GetHotCitys";
    public static final String GET_HOT_SITES_LIST = URL + "Hot/GetHotSites";
    /**
     * Uses the bare controller path with no action segment; VIP_TOKEN, CHECK_TOKEN and HEAR_SEND
     * append actions to the same TokenVerification prefix.
     */
    public static final String CHECK_VIP = URL + "TokenVerification";
    public static final String VIP_TOKEN = URL + "TokenVerification/GetNewToken";
    public static final String CHECK_TOKEN = URL + "TokenVerification/Token";
    public static final String VIP_TIME = URL + "VIP/GetState";
    /**
     * This line and the next three share the URL root; the first three use the Hot/ prefix like
     * the city lists above, while DATABASE_GET_NEW_STAR uses Ephemeris/.
     */
    public static final String DATABASE_GET_VERSION = URL + "Hot/GetVersion";
    public static final String DATABASE_GET_NEW_CITY = URL + "Hot/GetUpdateArea";
    public static final String DATABASE_GET_NEW_TIDE = URL + "Hot/GetUpdatePort";
    public static final String DATABASE_GET_NEW_STAR = URL + "Ephemeris/GetEphemeris";
    /**
     * Shares the TokenVerification/ prefix with CHECK_VIP, and AUTO_LOGIN on the next line shares
     * the Login/ prefix with DEVICE_TOKEN.
     */
    public static final String HEAR_SEND = URL + "TokenVerification/Auto";
    public static final String AUTO_LOGIN = URL + "Login/Token";

    /**
     * Uses the same Seat/ prefix as GetSeatDetail and the map lists further down.
     */
    public static final String GET_SKY_REAL_LIFE = URL + "Seat/GetSkyRealLifeShow";

    //广告
    public static final String USER_AD_SPLASH = URL + "AD/GetAD";
    //广告记录
    public static final String AddADRecord = URL + "AD/AddADRecord";

    /**
     * Named in mixed case unlike most neighbours; the value is still URL +
     * "AppStatistics/GetAPPInstall".
     */
    public static final String AppInstallCount = URL + "AppStatistics/GetAPPInstall";
    /**
     * Reads from the NoticeActivities/ controller, separate from the LifelongActivities/ group
     * that follows.
     */
    public static final String ACTIVITY_DIALY_LIST = URL + "NoticeActivities/GetList";
    //申请奖励
    public static final String ACTIVITY_FOREVER = URL + "LifelongActivities/ApplyReward";
    //奖品列表
    public static final String VIP_SHOP_LIST = URL + "LifelongActivities/Rewards";
    //邀请用户列表
    public static final String VIP_ACTIVITY_INVATE_USER_LIST = URL + "LifelongActivities/InviteUsers";
    //邀请好友分享页面
    public static final String VIP_ACTVIITY_INVATE_USER_SHARE_URL = BaseURL2 + "LifeLong/register.html";
    //上传摄影图片
    public static final String ACTIVITY_MOON_ADD_IMG = URL + "Photography/Add";
    //获取用户上传情况
    public static final String ACTIVITY_MOON_USER_STATE = URL + "Photography/IsExist";
    //OSS 上传
    public static final String OSS_UPDATE_IMG = URL + "OSSService/ossType";

    /**
     * This and the next four lines all call the EmailCode/ controller on URL and differ only in
     * their final action segment.
     */
    public static final String EMAIL_POST = URL + "EmailCode/SendEmail";
    public static final String EMAIL_CHECK_J = URL + "EmailCode/Verify";
    public static final String EMAIL_CHECK_Pwd = URL + "EmailCode/Vfy";
    public static final String EMAIL_REGISTER = URL + "EmailCode/VerifyEmail";
    public static final String EMAIL_PWD = URL + "EmailCode/SetEmailPwd";

    /**
     * Sends feedback to the FeedBack/Add action on the URL root.
     */
    public static final String SUGGEST_SEND = URL + "FeedBack/Add";

    /**
     * Calls the VIPExtra/Exchange action on the URL root.
     */
    public static final String VIP_EXPERIENCE_FREE = URL + "VIPExtra/Exchange";

    /**
     * Shares the UserSharing/ prefix with SHARE_EWM_URL near the end of the class.
     */
    public static final String USER_BIND_SHARE = URL + "UserSharing/BindUser";

    public static final String PAY_VIP_LIST = URL + "Payment";
    public static final String WEIXIN_VIP_ALIPAY = URL + "WeiXinPay/AppPay";
    public static final String PAY_VIP_ALIPAY = URL + "AliPay/AppPay";

    /**
     * Like PAY_VIP_LIST, this is a bare controller path on the URL root with no action segment.
     */
    public static final String CARD_LIST = URL + "Coupon";

    /**
     * Starts the sky-live group, all on URL; this line uses the SkyLive/ prefix, and the next
     * lines use SkyLiveSite/, SkyLiveLiyouShare/, SkyLiveBanner/ and SkyLiveUserSite/.
     */
    public static final String SKY_LIVE_GET_SEARCH_FILTERS = URL + "SkyLive/GetSearchFilters";
    public static final String SKY_LIVE_SITE_SEARCH = URL + "SkyLiveSite/Search";
    public static final String SKY_LIVE_SITE_SEARCH_BY_TAG = URL + "SkyLiveSite/SearchByTag";
    public static final String SKY_LIVE_SITE_GET_DETAIL = URL + "SkyLiveSite/GetDetail";
    public static final String SKY_LIVE_SITE_GET_SCENIC_DETAIL = URL + "SkyLiveSite/GetScenicDetail";
    public static final String SKY_LIVE_SITE_GET_DISPLAY_TAGS = URL + "SkyLiveSite/GetDisplayTags";
    public static final String SKY_LIVE_SITE_RECORD_CLICK = URL + "SkyLiveSite/RecordClick";
    /**
     * This and the next four lines share the SkyLiveLiyouShare/ prefix and differ only in the
     * action name.
     */
    public static final String SKY_LIVE_LIYOU_SEARCH = URL + "SkyLiveLiyouShare/Search";
    public static final String SKY_LIVE_LIYOU_GET_DETAIL = URL + "SkyLiveLiyouShare/GetDetail";
    public static final String SKY_LIVE_LIYOU_PUBLISH = URL + "SkyLiveLiyouShare/Publish";
    public static final String SKY_LIVE_LIYOU_REPORT_ACCURACY = URL + "SkyLiveLiyouShare/ReportAccuracy";
    public static final String SKY_LIVE_LIYOU_SUPPORT = URL + "SkyLiveLiyouShare/Support";
    /**
     * Uses the SkyLiveBanner/ prefix on the URL root.
     */
    public static final String SKY_LIVE_BANNER_GET_LIST = URL + "SkyLiveBanner/GetList";
    /**
     * This line and the next share the SkyLiveUserSite/ prefix on URL.
     */
    public static final String SKY_LIVE_USER_SITE_PUBLISH = URL + "SkyLiveUserSite/Publish";
    public static final String SKY_LIVE_USER_SITE_GET_LIST_BY_SITE = URL + "SkyLiveUserSite/GetListBySite";

    //endregion  用户表/登录相关


    //region              出行频道相关


    /**
     * ----------------------------用户模块---------------------------------------------------------
     */
    //获取当前用户信息
    public static final String GET_USER_INFORMATION = URL + "User/GetPrivateUsers";
    //修改密码
    public static final String CHANGE_PWD = URL + "UserEdit/SetPwd";
    //修改信息
    public static final String UPDATA_USER_INFORMATION = URL + "User/EditInfomation";
    //修改头像
    public static final String IMG_CHANGE = URL + "User/UpdateHead";
    //注销账号
    public static final String USERNAME_DESTROY = URL + "User/CancelAccount";
    /**
     * 第三方登录相关
     */
    //账号密码登录
    public static final String USERNAME_LOGIN = URL + "Login";
    /**
     * Shares the OtherLogin/ prefix with OTHER_LOGIN and OTHER_BIND; all three are on the URL
     * root, not TravelURL.
     */
    public static final String UNBIND_OTHER_LOGIN = URL + "OtherLogin/Unbind";
    //第三方登录
    public static final String OTHER_LOGIN = URL + "OtherLogin";
    //第三方账号绑定
    public static final String OTHER_BIND = URL + "OtherLogin/Bind";
    //发送验证码
    public static final String PHONE_POST = URL + "VerifyCode/SendCode";
    /**
     * This line and the next share the VerifyCode/ prefix with PHONE_POST; the actions differ only
     * in name.
     */
    public static final String PHONE_CHECK = URL + "VerifyCode/VerifyCode";
    public static final String PHONE_CHECK_J = URL + "VerifyCode/Verify";

    /**
     * ----------------------------出行---------------------------------------------------------
     */
    public static final String GET_ROUTE_SUB = TravelURL + "AppApi/Route/Sub";

    /**
     * Carries no host although its neighbours are built on TravelURL; its path uses the same User/
     * controller as GET_USER_INFORMATION, which is built on URL.
     */
    public static final String GET_PUBLIC_USERS = "User/GetPublicUsers";
    //收藏
    public static final String GET_POST_COLLECT = TravelURL + "AppApi/LineTotal/PostCollect";
    /**
     * Uses the VIPCollection/ controller, while GET_POST_COLLECT above goes through LineTotal/.
     */
    public static final String ADD_COLLECT = TravelURL + "AppApi/VIPCollection/AddCollect";

    //请求默认地点预测数据
    public static final String GET_DEFAULT_POINT = TravelURL + "AppApi/Point";
    //请求任意地点预测数据
    public static final String GET_POINT = TravelURL + "AppApi/Point/GetPoint";
    /**
     * Uses the AppPayApi/ segment like GET_TRAVEL_PAY, not the AppApi/ segment used by the Point/
     * neighbours around it.
     */
    public static final String GET_PAYMENT_PAGE = TravelURL + "AppPayApi/Pay/PaymentPage";
    //列表详情天气
    public static final String GET_DETAILS_POINT = TravelURL + "AppApi/Point/GetDetailsPoint";
    //景点推荐
    public static final String GET_SCENERY = TravelURL + "AppApi/Point/GetScenery";
    public static final String POINT_INDEX_SCENERY = TravelURL + "AppApi/Point/IndexScenery";
    //范围内景点
    public static final String GET_RANGE_POINT = TravelURL + "AppApi/Point/GetRangePoint";
    //聚合点
    public static final String GET_POLYMERIZATION = TravelURL + "AppApi/Point/GetPolymerization";
    //按指数获取列表
    public static final String GET_LIST_BY_INDEX = TravelURL + "AppApi/PointType/GetListByIndex";
    //景点搜索
    public static final String GET_LIST_BY_SEARCH = TravelURL + "AppApi/PointType/GetListBySeach";
    //景点推荐
    public static final String GET_LIST_BY_SCENERY = TravelURL + "AppApi/PointType/GetListByScenery";
    //路线计算
    public static final String GET_ROUTE_CAL = TravelURL + "AppApi/Route/Cal";
    //获取模块信息
    public static final String GET_MODEL = TravelURL + "AppTokenApi/Token/GetModel";
    //定位导航获取
    public static final String GET_NAVIGATION = TravelURL + "AppApi/Navigation";
    //生成定位导航
    public static final String ADD_NAVIGATION = TravelURL + "AppApi/Navigation/AddNavigation";
    //获取上传间隔
    public static final String NAVIGATION_GET_INTERVAL = TravelURL + "AppApi/Navigation/GetInterval";
    /**
     * Shares the Rescue/ prefix with GET_RESCUE_ADD and GET_RESCUE_SAVE below; the three differ
     * only in the final segment.
     */
    public static final String GET_RESCUE_ADD_RESCUE = TravelURL + "AppApi/Rescue/AddRescue";
    //救援添加
    public static final String GET_RESCUE_ADD = TravelURL + "AppApi/Rescue/Add";
    //救援保存
    public static final String GET_RESCUE_SAVE = TravelURL + "AppApi/Rescue/Save";

    //获取app和模块的token
    public static final String GET_APP_TOKEN = TravelURL + "AppTokenApi/Login";
    //绑定手机号
    public static final String TOKEN_BIND_TEL = TravelURL + "AppTokenApi/Token/BindTel";

    //出行支付
    public static final String GET_TRAVEL_PAY = TravelURL + "AppPayApi/Pay";
    //支付 token
    public static final String GET_TRAVEL_PAY_TOKEN = TravelURL + "AppPayApi/Pay/GetPayToken";
    //微信支付
    public static final String GET_TRAVEL_WX_PAY = TravelURL + "AppWeChatPayApi/WeiXinPay/AppPay";
    //支付宝支付
    public static final String GET_TRAVEL_ZFB_PAY = TravelURL + "AppAlipayApi/Alipay/AppPay";

    /**------------------------------------------行程版本接口组-----------------------------*/
    public static final String GET_TRAVEL_VERSION = TravelURL + "AppApi/Version";
    /**
     * This line and the next two add one action each to the bare Version path held by
     * GET_TRAVEL_VERSION.
     */
    public static final String GET_TRAVEL_VERSION_AREA = TravelURL + "AppApi/Version/GetArea";
    public static final String GET_TRAVEL_VERSION_LINE = TravelURL + "AppApi/Version/GetLine";
    public static final String GET_TRAVEL_VERSION_ROUTE = TravelURL + "AppApi/Version/GetRoute";

    /**------------------------------------------预警上报------------------------------------------*/
    //添加
    public static final String ADD_WARN_REPORT = TravelURL + "AppApi/Report/AddWarnReport";
    //类别
    public static final String GET_WARNING_TYPE = TravelURL + "AppApi/WarningType/GetReportType";
    //告警
    public static final String WARNING_INDEX = TravelURL + "AppApi/Warning/Index";
    /*告警详情*/
    public static final String POINT_GET_WARNING = TravelURL + "AppApi/Point/GetWarning";
    /**
     * This line and the next two share the Warning/ prefix with WARNING_INDEX and GET_WARNING_SUM.
     */
    public static final String WARNING_GET_OFFICIAL = TravelURL + "AppApi/Warning/GetOfficial";
    public static final String WARNING_GET_NOT_OFFICIAL = TravelURL + "AppApi/Warning/GetNotOfficial";
    public static final String WARNING_GET_RELIEVE = TravelURL + "AppApi/Warning/GetRelieve";


    /**------------------------------------------预警统计-------------------------------------*/
    public static final String GET_WARNING_SUM = TravelURL + "AppApi/Warning/WarningSum";

    /**------------------------------------------路线汇总 频道/官方/非官方------------------------*/
    public static final String LINE_TOTAL_LIST = TravelURL + "AppApi/LineTotal/List";
    //频道
    public static final String LINE_TOTAL_DICT = TravelURL + "AppApi/LineTotal/Dict";
    /**
     * This line and the following LineTotal/ constants all sit on TravelURL and differ only in the
     * final action segment.
     */
    public static final String LINE_TOTAL_DICT_DETAILS = TravelURL + "AppApi/LineTotal/ListByDict";
    public static final String LINE_TOTAL_OFFICIAL = TravelURL + "AppApi/LineTotal/Official";
    public static final String LINE_TOTAL_NOT_OFFICIAL = TravelURL + "AppApi/LineTotal/NotOfficial";
    public static final String LINE_TOTAL_DAY_LIST = TravelURL + "AppApi/LineTotal/DayList";
    public static final String LINE_TOTAL_DETAILS = TravelURL + "AppApi/LineTotal/Details";
    public static final String LINE_TOTAL_DIC_DAY = TravelURL + "AppApi/LineTotal/DicDay";
    public static final String LINE_TOTAL_SEARCH = TravelURL + "AppApi/LineTotal/Search";
    public static final String LINE_TOTAL_SCENERY = TravelURL + "AppApi/LineTotal/Scenery";
    public static final String LINE_TOTAL_RAIN = TravelURL + "AppApi/LineTotal/Rain";
    /**
     * Is built on URL rather than TravelURL, unlike the LineTotal/ lines around it, so it goes to
     * the other host.
     */
    public static final String MATCH_GETUSER_MSG_INFO = URL + "matchs/GetUserExt";


    /**------------------------------------------计划行程-------------------------------------------*/
    /***
     * 获取可添加次数
     * */
    public static final String PLAN_TRIP_GET_LIMIT = TravelURL + "AppApi/PlanTrip/GetLimit";
    /***
     * 添加行程
     * */
    public static final String PLAN_TRIP_ADD_PLAN_TRIP = TravelURL + "AppApi/PlanTrip/AddPlanTrip";
    /**
     * This and the other PlanTrip/ constants are all built on TravelURL + "AppApi/PlanTrip/".
     */
    public static final String PLAN_TRIP_DEL_PLAN_TRIP = TravelURL + "AppApi/PlanTrip/DelPlanTrip";
    /***
     * 修改
     * */
    public static final String PLAN_TRIP_UP_PLAN_TRIP = TravelURL + "AppApi/PlanTrip/UpPlanTrip";
    /**
     * Reads a trip; the two lines after it add and delete sub-entries, whose action names end in
     * Sub.
     */
    public static final String PLAN_TRIP_GET_PLAN_TRIP = TravelURL + "AppApi/PlanTrip/GetPlanTrip";
    public static final String PLAN_TRIP_ADD_PLAN_TRIP_SUB = TravelURL + "AppApi/PlanTrip/AddPlanTripSub";
    public static final String PLAN_TRIP_DEL_PLAN_TRIP_SUB = TravelURL + "AppApi/PlanTrip/DelPlanTripSub";
    /***
     * 行程路线
     * */
    public static final String PLAN_TRIP_GET_PLAN_TRIP_LINE = TravelURL + "AppApi/PlanTrip/GetPlanTripLine";


    /**-----------------------------------------------旅行锦囊--------------------*/
    public static final String INFORMATION_GET_LIST = TravelURL + "AppApi/Information/GetList";

    /*活动页面*/
    public static final String ACTIVITY_RULE = "https://www.weather-app.example/APPMap/app-html/ActivityRule.html";
    /**
     * Spells out the host and folder in full instead of using BaseURL2, so it does not follow a
     * change to BaseURL2 even though its text currently begins with that value.
     */
    public static final String ACTIVITY_1212_INFO = "https://www.weather-app.example/APPMap/app-html/double12.html";
    /**
     * Complete address of an outside page; its query string is fixed inside the literal.
     */
    public static final String ACTIVITY_CDK = "https://wk.baidu.com/wkbusiness/browse/vipdistribution?page=wkds_6d1e1f10999fcc22bcd126fff705cc1754275f17_400000058_1";

    /** 积分与购买说明页面*/
    public static final String SCORE_RULE = "https://www.weather-app.example/APPMap/app-html/IntegralRule.html";
    /**
     * Like SCORE_RULE, this and the next two lines write out the APPMap/app-html/ prefix literally
     * rather than building it from BaseURL2.
     */
    public static final String SCORE_SHOP = "https://www.weather-app.example/APPMap/app-html/Product.html";
    public static final String SHARE_SCORE_RULE = "https://www.weather-app.example/APPMap/app-html/IntegralUse.html";
    public static final String PURCHASE_NOTES = "https://www.weather-app.example/APPMap/app-html/member-318PurchaseNotes.html";

    /**
     * Calls ALLMenu/GetByLocation on the BaseURL1 root.
     */
    public static final String  TAB_WEATHER_PR = BaseURL1 + "ALLMenu/GetByLocation";

    public static final String AURORA_GET_AE_INDEX = BaseURL1 + "NewAPI/Aurora/GetAEIndex";

    /**
     * Calls the Tags/ controller on the URL root; named in mixed case like AppInstallCount.
     */
    public static final String GetTagsToMenu = URL + "Tags/GetTagsToMenu";

    //以下为不含域名的相对路径
    public static final String NOTICE_NOTICE_TYPE_LIST_NEW = "Message/GetModular";

    /**
     * Relative form of the path DEVICE_TOKEN appends to URL.
     */
    public static final String DEVICE_TOKEN_NEW = "Login/Device";

    /**
     * Relative form of the path GET_USER_INFORMATION appends to URL.
     */
    public static final String GET_USER_INFORMATION_NEW = "User/GetPrivateUsers";

    /**
     * Has the same path as SERVICE_UPDATA_STOP, but that constant uses BaseURL1, so resolving this
     * one against URL would reach a different host.
     */
    public static final String SERVICE_UPDATA_STOP_NEW = "Updates/Deploy/IsDeploy";

    /**
     * Relative form of the path that SHARE_EWM_URL appends to URL.
     */
    public static final String SHARE_EWM_URL_NEW = "UserSharing/GetSharngLink";

    /**
     * This and the next three lines are static pages under BaseURL2 + "app-html/".
     */
    public static final String  USER_NOTICE1 = BaseURL2 + "app-html/user-agreement.html";
    public static final String  USER_NOTICE2 = BaseURL2 + "app-html/privacy.html";
    public static final String  USER_NOTICE3 = BaseURL2 + "app-html/letter.html";
    public static final String  USER_NOTICE4 = BaseURL2 + "app-html/business.html";

    /**
     * This and the next three lines build static pages the same way as USER_NOTICE1 to
     * USER_NOTICE4.
     */
    public static final String  VIP_NOTICE1 = BaseURL2 + "app-html/member-interests.html";
    /**
     * Its file name contains an ampersand, so it must be percent-encoded if this address is ever
     * placed inside a query string.
     */
    public static final String  VIP_NOTICE2 = BaseURL2 + "app-html/Q&A.html";
    public static final String  VIP_NOTICE3 = BaseURL2 + "app-html/member-agreement.html";
    public static final String  VIP_NOTICE4 = BaseURL2 + "app-html/illustrate.html";
    //百度网盘授权
    public static final String  BaiDuVip = "http://openapi.baidu.com/oauth/2.0/authorize";
    //百度网盘会员价格
    public static final String  BaiDuVipActivityTime = "https://auth.weather-app.example/BaiDuWnagPan/GetPrice";
    //百度网盘用户信息
    public static final String  BaiDuVipUserInformation = "https://pan.baidu.com/rest/2.0/xpan/nas";

    /**
     * Page under BaseURL2; the concatenation has extra spaces but the same value.
     */
    public static final String  USER_CREATIVE = BaseURL2 +  "Creative/index.html";

    /**
     * Help list page under the BaseURL2 folder.
     */
    public static final String  USER_HELP = BaseURL2 +  "Help/helpList.html";

    /**
     * Page nested two folders deep under BaseURL2's app-html/ path.
     */
    public static final String TRAVEL_VIP =  BaseURL2 +  "app-html/hyqy_318/index.html";

    /**
     * This and the next three lines also have the form BaseURL1 + "NewAPI/...", the path that
     * JG_URL already covers.
     */
    public static final String AURORA_GET_HOUR_FORECAST = BaseURL1 + "NewAPI/Aurora/GetHourForecast";
    public static final String AURORA_GET_DAY_FORECAST = BaseURL1 + "NewAPI/Aurora/GetDayForecast";
    public static final String AURORA_GET_BY_LOCATION = BaseURL1 + "NewAPI/Aurora/GetByLocation";
    public static final String AURORA_GET_SOLAR_WIND = BaseURL1 + "NewAPI/Aurora/GetSolarWind";
    /**
     * This line and the next three share the Subscribe/ prefix on the URL root with SUBSCRIPT_CITY
     * and its neighbours.
     */
    public static final String GET_WEATHER_PREDICTION_LIST = URL + "Subscribe/GetSubscribeElement";
    public static final String GET_WEATHER_PREDICIONT_LIST_INFO_SETTING = URL + "Subscribe/GetSubAreaElementConfig";
    public static final String SET_WEATHER_PREDICTION_LIST_INFO_SETTING = URL + "Subscribe/AreaConfig";
    public static final String GET_WEATHER_PUSH_LIST = URL + "Subscribe/GetSubscribeArea";

    /**
     * Each DRAW constant is paired with a _CACHE constant that has the same controller path but a
     * different action.
     */
    public static final String SUN_SET_GLOW_DRAW = URL + "SunSetGlowDraw/GetECByLocation";
    public static final String SUN_SET_GLOW_DRAW_CACHE = URL +  "SunsetGlowDraw/GetNewCacheByEC";
    public static final String MORNING_GLOW_DRAW = URL + "MorningGlowDraw/GetECByLocation";
    public static final String MORNING_GLOW_DRAW_CACHE = URL +  "MorningGlowDraw/GetNewCacheByEC";
    //空间天气
    public static final String AURORA_GET_SPACE_WEATHER = BaseURL1 + "NewAPI/SpaceWeather/GetSpaceWeather";

    /**
     * This line and the next use the Seat/ prefix on the URL root.
     */
    public static final String GetSeatDetail = URL + "Seat/GetSeatDetail";
    public static final String GetSeatMoreList = URL + "Seat/GetSeatMoreList";

    /**
     * This and the next two lines list map entries; the city list calls the GetNewMapCityList
     * action even though its constant is named GetMapCityList.
     */
    public static final String GetMapFirstList = URL + "Seat/GetMapFirstList";
    public static final String GetMapProvinceList = URL + "Seat/GetMapProvinceList";
    public static final String GetMapCityList = URL + "Seat/GetNewMapCityList";
    /**
     * This and the next three lines use the SeatStatistics/, SeatComment/ and SeatScore/
     * controllers on the URL root.
     */
    public static final String SetHaveTo = URL + "SeatStatistics/SetHaveTo";
    public static final String SetWantGo = URL + "SeatStatistics/SetWantGo";
    public static final String SeatComment = URL + "SeatComment/GetFirst";
    public static final String GetScoreRead = URL + "SeatScore/Read";

    /**
     * This and the next three lines have the same values as WANXIA_URL, WANXIA_DISTANCE_URL,
     * ZHAOXIA_URL and ZHAOXIA_DISTANCE_URL, but they are separate constants and must be edited
     * separately.
     */
    public static final String TRAVEL_WANXIA_URL = BaseURL1 + "SunsetGlow/GetExtremumByLocation";
    public static final String TRAVEL_WANXIA_DISTANCE_URL = BaseURL1 + "SunsetGlow/GetNearest";
    public static final String TRAVEL_ZHAOXIA_URL = BaseURL1 + "MorningGlow/GetExtremumByLocation";
    public static final String TRAVEL_ZHAOXIA_DISTANCE_URL = BaseURL1 + "MorningGlow/GetNearest";

    /**
     * Same value as YUNHAI_URL, and the next line the same as WUSONG_URL; each pair is held
     * independently.
     */
    public static final String TRAVEL_YUNHAI_URL = BaseURL1 + "SeaOfClouds/GetPRByLocationToArea";
    public static final String TRAVEL_WUSONG_URL = BaseURL1 + "rime/GetByLocationToArea";

    /**
     * Points at a fixed image file name, so every request asks for the same path.
     */
    public static final String JG_NORTH_IMG_URL = BaseURL1 + "AuroraImage/north/latest.jpg";
    public static final String JG_SORTH_IMG_URL = BaseURL1 + "AuroraImage/south/latest.jpg";

    /**
     * This line and the next are pages in the map-cloud/ folder under BaseURL2, beside
     * MAP_FRAGMENT.
     */
    public static final String AURORA_BIG = BaseURL2 + "map-cloud/aurora_2026_05_11.html";
    public static final String MAP_STAR = BaseURL2 + "map-cloud/star_2026_05_11.html";

    /**
     * Writes BaseURL1 + "APPMap/..." by hand, which gives the same text as BaseURL2 +
     * "app-html/match.html".
     */
    public static final String LJ_MATCH = BaseURL1 + "APPMap/app-html/match.html";

    /**
     * Complete address of an outside page, unaffected by any root constant.
     */
    public static final String  THANKS_XJ = "https://kantian.weahunter.cn/download-for-zqa/";

    //赛季详情分享URL
    public static final String  MATCH_SHARE_WEB_URL = "app-html/Match/Details.html";

    /**
     * --------------------------------------------------用户分享
     * */

    /**分享链接*/
    public static final String SHARE_EWM_URL =   URL +  "UserSharing/GetSharngLink";

    /**
     * This and the next four lines share the UserIntegral/ prefix on URL; the Show and Load
     * actions come in pairs for details and for cost history.
     */
    public static final String USER_SCORE_LIST = URL + "UserIntegral/GetIntegralDetailShow";
    public static final String USER_SCORE_COUNT = URL + "UserIntegral/GetUserIntegral";
    public static final String USER_SCORE_LIST_MORE = URL + "UserIntegral/GetIntegralDetailLoad";
    public static final String USER_SCORE_LIST_HISTORY_SHOW = URL + "UserIntegral/GetCostDetailShow";
    public static final String USER_SCORE_LIST_HISTORY_LOAD = URL + "UserIntegral/GetCostDetailLoad";

    /**
     * Complete address of a single media file, like WS_VIDEO and the four constants after it.
     */
    public static final String  CX_VIDEO = "https://video.baichuan.tech/sv/d182174-18ec1f10688/d182174-18ec1f10688.mp4";

}
