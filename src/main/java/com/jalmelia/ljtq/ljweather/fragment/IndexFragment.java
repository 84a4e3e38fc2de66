package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.fastjson.JSONArray;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.DayListAdapter1;
import com.jalmelia.ljtq.ljweather.adapter.DayListAdapter1BigText;
import com.jalmelia.ljtq.ljweather.adapter.IndexTideChooseAdapter;
import com.jalmelia.ljtq.ljweather.adapter.NewHourListAdapter;
import com.jalmelia.ljtq.ljweather.adapter.TideHourListAdapter;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.entity.SpaceWeatherEntity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexWeatherPrediction;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.WeatherUtilScrollview;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.CloudBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.DayListData;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.HourListData;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.TideHourBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.DayMap;
import com.jalmelia.ljtq.ljweather.view.DayMapLine;
import com.jalmelia.ljtq.ljweather.view.DragFloatActionButton;
import com.jalmelia.ljtq.ljweather.view.DrawSunGlowView;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.view.MoonMap;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;
import com.jalmelia.ljtq.ljweather.view.ViewPagerMap;
import com.jalmelia.ljtq.ljweather.wight.ListDrawerPopupView;
import com.jalmelia.ljtq.ljweather.wight.MyHorizontalScrollView;
import com.jalmelia.ljtq.ljweather.wight.MyScrollView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.activity.AroundTidePlace;
import com.jalmelia.ljtq.ljweather.function.TidePointHeight;
import java.util.Date;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import com.lxj.xpopup.XPopup;
import com.jalmelia.ljtq.ljweather.activity.HelpVideoActivity;
import com.jalmelia.ljtq.ljweather.dialog.SingleScrollComDialog;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import android.graphics.Bitmap;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmelia.ljtq.ljweather.Global.HomePageData;
import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.activity.SharePostImgActivity;
import com.jalmelia.ljtq.ljweather.entity.WeatherXjIndexHourEntity;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.pojo.PostImgData;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import android.text.TextUtils;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import java.time.LocalDate;
import android.app.Activity;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.jalmelia.ljtq.ljweather.entity.HumidityImgEntity;
import com.jalmelia.ljtq.ljweather.entity.SunAllTimeEntity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.TideHeightView;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import android.content.pm.PackageManager;
import android.os.Process;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.activity.IndexWebActivity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetAeIndexEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetDayForecastEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetHourForecastEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetSolarWindEntity;
import com.jalmelia.ljtq.ljweather.entity.KPBean;
import java.util.Calendar;
import java.util.Random;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import java.io.UnsupportedEncodingException;
import android.graphics.Color;
import android.os.Build;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IndexAxisValueFormatter;
import java.util.Locale;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.Global.TimeGlobal;
import android.Manifest;
import androidx.fragment.app.FragmentActivity;
import com.jalmelia.ljtq.ljweather.function.IndexActivityClear;
import com.jalmelia.ljtq.ljweather.utils.AmapPrivacyHelper;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import com.jalmelia.ljtq.ljweather.DBfunction.CityDBfunction;
import com.jalmelia.ljtq.ljweather.activity.CameraStandActivity;
import com.jalmelia.ljtq.ljweather.activity.LocationActivity;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.dialog.PopupHelper;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.widget.AdapterView;
import androidx.core.content.res.ResourcesCompat;
import com.google.gson.reflect.TypeToken;
import com.jalmelia.ljtq.ljweather.activity.SeatByTagActivity;
import com.jalmelia.ljtq.ljweather.pojo.BitMapDocReasult;
import com.jalmelia.ljtq.ljweather.utils.BitMapDocDrawUtil;
import com.jalmelia.ljtq.ljweather.utils.GetBitmapDocUtil;
import com.amap.api.location.AMapLocation;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.DayListLinearChartUtil;
import com.jalmelia.ljtq.ljweather.function.MoonPhase;
import com.jalmelia.ljtq.ljweather.function.MoonTime;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonPhaseReasult;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import android.graphics.Matrix;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;


/**
 * 首页
 */
@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {

    // Callbacks to the hosting context; onAttach requires the attaching context to implement this.
    public interface OnFragmentInteractionListener {
        void dismissLoading();

        void onFragmentInteraction(Bundle bundle);}

    // Assigned only in onAttach from the host context; after a successful attach it is never null.
    private OnFragmentInteractionListener mListener;
    private AMapLocationClient mLocationClient;


    private IndexFragmentPresenter indexFragmentPresenter;
    private final String OpenTimeFileName = "PopupTime";
    private final ArrayList<TextView> TabsPrs = new ArrayList<>();
    private final ArrayList<TextView> TabsPrs1 = new ArrayList<>();
    private final int BigTextSize_top = 18;
    private final int BigTextSize_moonphase = 16;
    private final String[] TabsPrsContent = new String[13];
    private final int[] tab_colorbg = {R.color.tablayout_bg, R.color.transparent};
    private boolean jiGuangReload;
    private boolean wuSongReload;
    private boolean yunHaiReload;
    private boolean caiHongReload;
    private boolean zhaoXiaReload;
    private boolean wanXiaReload;
    private TextView mNowTideType, mNowTideTime, mNowTideHeight, mTideDate;
    private final ArrayList<TextView> mTideScrollTimes = new ArrayList<>();
    private RecyclerView mTideListView;
    private TideHourListAdapter tideHourListAdapter;
    private IndexTideChooseAdapter tideChooseAdapter;
    private JSONArray tideDataReasult;
    private MyHorizontalScrollView myTideHorizontalScrollView;
    private TabLayout mTideTablayout;
    private ViewPagerMap mTideViewPager;
    private final ArrayList<String> tideDayTabs = new ArrayList<>();
    private LineChartInViewPager mTideLinearchatData;
    private LinearLayout mTideTimePickLayout;
    private TextView mTideAroundName;
    private ArrayList<TideHourBean> tideHourBeans = new ArrayList<>();
    private String[] mTideTabNames = null;
    private ListDrawerPopupView listDrawerPopupView;

    //数据点击
    private LinearLayout WxErrorImg, ZxErrorImg, YhErrorImg, WsErrorImg, CxErrorImg, JgErrorImg, ChErrorImg, IndexErrorImg;
    public static final int INDEXT_WEATHER_REFREASH = 700101;
    public static final int INDEXT_SHARE_DATE = 700103;
    public static final int INDEXT_CLOUD = 700104;

    public static final int RefreshLocation = 1010;
    public static final int RELEASE_AMAP_LOCATION = 1011;
    public static final int RefreshTravel = 1012;

    // Static, so one handler is shared by every instance of this fragment and can be reached from
    // outside without a fragment reference.
    public static MyHandler myHandler;
    // Static like myHandler; these sensor fields are shared across fragment instances rather than
    // held per instance.
    private static SensorManager sensorManager;
    //数据变化监听器
    private static SensorEventListener pressureListener;
    private static String provider;
    // Beijing is used until the first location arrives.
    private LatLng nowLatLng = Global.BeiJingLatLng;

    private String city;

    private int select_bg;
    private int unselect_bg;
    private final int[] imageRequestIds = new int[7];
    private final ArrayList<WanXiaViewBean> wanXiaViewBeans = new ArrayList<>();
    private final ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans = new ArrayList<>();
    private final ArrayList<YunHaiViewBean> yunHaiViewBeans = new ArrayList<>();
    private final ArrayList<WuSongViewBean> wuSongViewBeans = new ArrayList<>();
    private ArrayList<CaiHongViewBean> caiHongViewBeans = new ArrayList<>();

    private NewHourListAdapter hourListAdapter;
    private RecyclerView hourListView;
    private int hourListWidth = 35;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager myRecyclerManager1;

    private Bundle saveInstanceState;
    // This is read once, when the fragment is built; a later change to Global.weatherType does not
    // change it.
    private final int day = Global.weatherType == 0 ? 15 : 10;
    private final int REQUEST_CONTACTS = 1000;
    public AMapLocationClientOption mLocationOption = null;

    private boolean stopAnimationBreathe = false;
    // 云图bitmap任务ID，只接收最新一次任务的结果，避免快速切换时序错乱
    private int cloudBitmapTaskId = 0;//获取csv云图时，防止后从前请求

    private BasePopupView cityPopup;
    private BasePopupView mDialog;

    private boolean allowTabSyncWithPager = false;//允许滚动tab设置viewpager的位置
    private boolean isSyncingTabFromPager = false;
    private final LocationListener networkLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            // Network callbacks can arrive after the fragment is detached.
            if (!isAdded() || getActivity() == null) return;
            Log.e("IndexFragment", "onLocationChanged");
            MyApplication.getLocationTime = System.currentTimeMillis();
            if (location.getLatitude() == 0.0 && location.getLongitude() == 0.0) {
                applyDefaultBeijingLocation();
                return;
            }
            // This runs before the coordinates are read, so any change it makes to location shows
            // in the values below.
            IndexFragmentPresenter.wgs2GCJ(location);
            NumberFormat NLToStr = new DecimalFormat("#.00000");
            NumberFormat ALToStr = new DecimalFormat("#.00000");
            double latitude = SystemUtil.safeConvert(NLToStr.format(location.getLatitude()));
            double longitude = SystemUtil.safeConvert(ALToStr.format(location.getLongitude()));
            // The same rounded position skips the refresh and only clears the flag.
            if (nowLatLng.latitude == latitude && nowLatLng.longitude == longitude) {
                Global.isChangeLoc = false;
                return;
            }
            nowLatLng = new LatLng(latitude, longitude);
            Global.isChangeLoc = false;
            Global.UserLatLng = new LatLng(nowLatLng.latitude, nowLatLng.longitude);
            // A failed refresh is logged and not passed back to the location callback.
            try {
                changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 0);
                RefreshOtherPage();
            } catch (Exception e) {
                Log.e("IndexFragment", "network onLocationChanged refresh failed", e);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {
        }
    };
    private final List<RealListEntity> realList = new ArrayList<>();
    SpaceWeatherEntity.ResultBean resultBaen;


    /**
     * 首页
     */
    @BindView(R.id.travel)
    DragFloatActionButton travel;

    @BindView(R.id.myscrollview)
    MyScrollView mScrollView;
    @BindView(R.id.fragment_weatherutil1_time)
    TextView NowTime;

    @BindView(R.id.fragment_weatherutil1_sunrise)
    TextView SunRise;
    @BindView(R.id.fragment_weatherutil1_startvalue)
    TextView StartValue;
    @BindView(R.id.fragment_weatherutil1_sunset)
    TextView SunSet;

    @BindView(R.id.fragment_weatherutil1_moonrise)
    TextView MoonRise;
    @BindView(R.id.fragment_weatherutil1_moonset)
    TextView MoonSet;
    @BindView(R.id.fragment_weatherutil1_moonphase)
    TextView MoonPhase_2;

    @BindView(R.id.fragment_weatherutil1_blue_am)
    TextView BlueAM;
    @BindView(R.id.fragment_weatherutil1_blue_pm)
    TextView BluePM;
    @BindView(R.id.cl_index)
    ConstraintLayout cl_index;
    @BindView(R.id.fragment_weatherutil1_twilight_start)
    TextView TwilightStart;
    @BindView(R.id.fragment_weatherutil1_twilight_end)
    TextView TwilightEnd;
    @BindView(R.id.fragment_weatherutil1_gold_am)
    TextView GlodAM;
    @BindView(R.id.fragment_weatherutil1_gold_pm)
    TextView GlodPM;
    @BindView(R.id.index_city_choose)
    LinearLayout ChosseCity;
    @BindView(R.id.fragment_index_nowcity)
    TextView mNowCity;
    @BindView(R.id.fragment_index_startbutton)
    ConstraintLayout mStartButton;
    @BindView(R.id.iv_index_map_button)
    ImageView mMapButton;
    @BindView(R.id.fragment_index_daymap)
    DayMap dayMap;
    @BindView(R.id.fragment_index_daymapline)
    DayMapLine dayMapLine;
    @BindView(R.id.hsv_dayMapLine)
    HorizontalScrollView hsv_dayMapLine;
    @BindView(R.id.fragment_index_content1)
    LinearLayout mTopView;
    @BindView(R.id.layout_userhome_refresh)
    SmartRefreshLayout swipe_refresh_layout;
    @BindView(R.id.fragment_index_viewpager)
    AutoHeightViewPager viewPager;
    private TabLayout title_tablayout;
    private TabLayout tabLayout;


    //==============天气显示主页面

    private ConstraintLayout clFragmentIndexWeatherTime;
    private LinearLayout llFragmentIndexWeather;
    private HorizontalListView dayListView;
    private ListView dayVerListView;
    private LinearLayout dayVerListViewMore;
    private ImageView mDayVerListImage;
    private TextView mDayVerListText;
    private MyHorizontalScrollView horizontalScrollView;
    private MyHorizontalScrollView horizontalScrollView7day;
    private TextView mTempTextView, mWxContiditonTextView, mZxContiditonTextView, mWeatherName, mSuggestName, mSuggest;
    private TextView mPressureName, mPressure, mHumidityName, mHumidity;
    private TextView mUltravioletName, mUltraviolet;
    private TextView mMaxMinTemp;
    private TextView mTempWind;
    private ImageView mWeatherIcon;
    private LinearLayout mWxContiditonLayout, mZxContiditonLayout;
    // Message codes 1000 to 1008 and 1011; 1009 and 1010 are not used. RefreshUI shares the value
    // 1000 with REQUEST_CONTACTS below.
    private final int RefreshUI = 1000;
    private final int RefreshAllPage = 1001;
    public final int RefreshWeatherData = 1002;
    private final int RefreshWXData = 1003;
    private final int RefreshZXData = 1004;
    private final int RefreshYHData = 1005;
    private final int RefreshWSData = 1006;
    private final int RefreshCHData = 1007;
    private final int RefreshCXData = 1008;
    private final int RefreshJGData = 1011;
    ViewFlipper mWeatherPrediciton;
    private IndexWeatherPrediction indexWeatherPrediction;
    private WeatherUtilScrollview weatherUtilScrollview;
    //数据状态指示图片
    private ImageView ZXliImg, ZXduImg, ZXprImg, ZXquImg, mCloundimg;
    @BindView(R.id.daybreathe1)
    FrameLayout dayBreathe1;
    @BindView(R.id.daybreathe2)
    FrameLayout dayBreathe2;

    @BindView(R.id.fragment_index_moonmap)
    MoonMap moonMap;
    private final Runnable initHourListRecyclerRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable runs later on the main looper, when the fragment may already be
            // detached or have no view.
            if (!isAdded() || getView() == null || getActivity() == null) return;
            initRecyclerView();
        }
    };
    private final Handler hourListUiHandler = new Handler(Looper.getMainLooper());
    /**
     * 7日气温图
     */
    private DayListAdapter1 dayListAdapter;
    private DayListAdapter1BigText dayListAdapter1BigText;

    private DrawSunGlowView morningDSGV, sunSetDSGV;

    private String dataJson_small;
    private String dataJson_big_RB, dataJson_big;

    private ArrayList<DayListData> dayListDatas;
    private ArrayList<HourListData> hourListDatas;
    private ArrayList<CloudBean> cloudImageStr;
    private boolean isShowHelp;//weatherType为0时预报15天，否则10天
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            Log.e("IndexFragment", "onLocationChanged");
            MyApplication.getLocationTime = System.currentTimeMillis();
            if (location != null) {
                // A 0,0 fix counts as no fix, and the city codes and position fall back to
                // Beijing.
                if (location.getLatitude() == 0.0 && location.getLongitude() == 0.0) {
                    //定位无效，使用北京
                    Global.NowCode = "110000";
                    Global.PredictionCityCode = "110000";
                    nowLatLng = Global.BeiJingLatLng;
                } else {
                    // Coordinates are cut to five decimals through text, e.g. 39.9042101 becomes
                    // "39.90421".
                    String latitude = new DecimalFormat("#.00000").format(location.getLatitude());
                    String longitude = new DecimalFormat("#.00000").format(location.getLongitude());
                    nowLatLng = new LatLng(SystemUtil.safeConvert(latitude), SystemUtil.safeConvert(longitude));
                }
                // The flag is cleared only when a location object arrived; the null branch leaves
                // it as it was.
                Global.isChangeLoc = false;
            } else {
                Global.NowCode = "110000";
                Global.PredictionCityCode = "110000";
                nowLatLng = Global.BeiJingLatLng;
            }
            // A separate LatLng is stored so Global.UserLatLng and nowLatLng are not the same
            // object.
            Global.UserLatLng = new LatLng(nowLatLng.latitude, nowLatLng.longitude);
            changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 0);
            RefreshOtherPage();
            // The client is released after the first callback, so this listener serves a single
            // fix.
            releaseAmapLocationClient();
        }
    };
    // Tab order: weather, sunset glow, morning glow, cloud sea, rainbow, rime, tide, aurora.
    private final String[] TabNames = {"天气", "晚霞", "朝霞", "云海", "彩虹", "雾凇", "潮汐", "极光"};
    private final ArrayList<String> dayTabs = new ArrayList<>();
    private final ArrayList<TextView> mWeatherScrollTimes = new ArrayList<>();
    private LineChartInViewPager mWeatherTimeLinearChartMinTemp, mWeatherTimeLinearChartMaxTemp;
    private MyHorizontalScrollView mWeatherHorizontalScrollView;
    private LinearLayout mWeatherScrollLiner, mTideAroundLayout, mTideScrollLiner;
    private TextView mTimeText, mPrText, mDuText, mLiText, mQuText, mAQIText, mAirQualit, mAirQualitName, mCloundName, mClound;
    private TextView mWuSongTab1, mWuSongUpdateTime1, mWuSongTab2, mWuSongTab3, mWuSongPrText, mWuSongUpdateTime2;
    private TextView mWuSongUpdateTime3;
    private TextView mAQIText1, mPrText1, mDuText1, mLiText1, mQuText1, mDay1Value, mDay2Value, mDay3Value, mDay1Value1, mDay2Value1, mDay3Value1;
    private ProgressBar mDay1Progress, mDay2Progress, mDay3Progress, mDay1Progress1, mDay2Progress1, mDay3Progress1;
    private TextView mDistanceText, mCharTime1, mCharTime2, tvSpeedDate, tvDensityDate, mDistanceText1, mChartTime1, mChartTime2;
    private TextView mWuSongTimeText, mTimeText1, mHorizontalTimeText;
    private TextView mCaiHongTimeText, mCaiHongUpdateTime1, mCaiHongUpdateTime2, mCaiHongUpdateTime3, mCaiHongPrText, mCaiHongTab1, mCaiHongTab2, mCaiHongTab3;
    private TextView mYunhaiUpdateTime1, mYunhaiUpdateTime2, mYunhaiUpdateTime3, mYunHaiTab1, mYunHaiTab2, mYunHaiTab3, mYunHaiPr, mYunHaiLineHeight, mYunHaiCcHeight, mYunHaiLight, mYunHaiPrTime, mYunhaiLocHeight;
    private TextView jgTab1, jgTab2, jgTab3, tvAE, tvAU, tvGeomagnetic1, tvGeomagnetic2, tvSolar1;
    private TextView tvSolar2, tvRadioWave1, tvRadioWave2, tvJGKp, tvPushTime1, tvPushTime2, tvDay1, tvDay2, tvDay3;
    private TextView tvTodayMax1, tvTodayMax2, tvTodayMax3, tvTodayMin1, tvTodayMin2, tvTodayMin3, ChanceTime, ChanceTime1, ChanceTab1, ChanceTab2, ChanceTab3, ChanceTab11, ChanceTab21, ChanceTab31;
    private TextView tvLightPollutionMap;
    private TextView chartRefreshTime1, chartRefreshTime2, chartRefreshTime3, chartRefreshTime4, chartRefreshTime5, chartRefreshTime6;
    private TextView wanxiaSeat, zhaoxiaSeat, yunhaiSeat, wusongSeat, caihongSeat;
    private TextView mDistanceTextUnusedGuard;

    private ImageView ivGeomagneticLevel1, ivGeomagneticLevel2, ivSolarLevel1, ivSolarLevel2, ivRadioWaveLevel1, ivRadioWaveLevel2;

    private ImageView CHprImg, WSprImg, lineChart1, lineChart2, imageView1;
    private ImageView YHprImg;

    private CombinedChart CHcombinedChart, WScombinedChart, YHcombinedChart;
    private CombinedData CHcombinedData, WScombinedData, YHcombinedData;
    private LinearLayout CHnoData, WSnoData, WXnoData, YHnoData, ZXnoData;
    private LinearLayout mCHvip, mWSvip, mYHvip, mLinearWXvip, mLinearZXvip;
    private ArrayList<LinearLayout> vipNodata;
    private ArrayList<LinearLayout> vipViews;

    private CombinedChart auroraChart1, auroraChart2;
    private LineChart auroraChart3, auroraChart4, auroraChart5, auroraChart6;
    private CombinedData auroraChartData1, auroraChartData2;
    private View lineAuroraChart2;
    private LinearLayout llAuroraChart3;
    private LinearLayout ll_linchart;
    private LinearLayout lljg1, lljg2, lljg3;

    private int imageView_W;
    private int imageView_H;
    int index_height = 1290;

    private SquareImageView WXquImg, WXliImg, WXduImg, WXprImg, jgImg1, jgImg2;
    private Thread thread;


    private ICallBack iCallBack;

    //添加图片设置接口
    public interface ICallBack {
        void setImageVisible();}

    // Convenience overload that forwards to the five-argument version with null as the last
    // argument.
    private void getImageData(final String json, final ImageView imageView, final int imageId, final int product) {
        getImageData(json, imageView, imageId, product, null);
    }

    // Convenience overload that forwards to the five-argument getImageData2 with null as the last
    // argument.
    private void getImageData2(final String json, final ImageView imageView, final int imageId, final int product) {
        getImageData2(json, imageView, imageId, product, null);
    }


    // Shared setup for the line charts: no legend or description, no scaling, highlight-on-drag,
    // and a touch listener that stops the parent ViewPager from taking the chart's drags.
    private void initSet(LineChart mChart) {
        // 禁用默认图例
        mChart.getLegend().setEnabled(false);

        // 隐藏右下角描述文字
        mChart.getDescription().setEnabled(false);

        // 配置交互
        mChart.setTouchEnabled(true);
        mChart.setDrawGridBackground(false);
        // Touch stays enabled while scaling is turned off below, so a drag only moves the
        // highlighted entry along the line and never zooms.
        mChart.setHighlightPerDragEnabled(true);

        //禁用 X 和 Y 轴的缩放
        mChart.setScaleMinima(1f, 1f);  // 固定缩放级别为 1f，即禁止缩放
        mChart.setScaleEnabled(false);   // 禁用缩放功能

        // 拖动图表时不让外层 ViewPager 拦截触摸事件
        mChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only MOVE and UP are handled. On DOWN the outer pager may still intercept. From
                // the first MOVE the pager is told to stay out, so a horizontal drag scrubs the
                // chart instead of turning the page. UP hands touch control back to the pager.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // viewPager is a ButterKnife binding, so it can be null outside the bound
                        // view's lifetime. This check keeps a late touch event from throwing.
                        if (viewPager != null) {
                            viewPager.requestDisallowInterceptTouchEvent(false);
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (viewPager != null) {
                            viewPager.requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                }

                // Returning false leaves the event unconsumed. The chart's own onTouchEvent still
                // runs, so drag highlighting keeps working alongside the intercept control above.
                return false;
            }
        });

        // 没有数据时不显示文本
        mChart.setNoDataText("");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host context must implement OnFragmentInteractionListener. A failed cast is
            // rethrown with the host's description, so a wrong host fails here at attach time
            // rather than when the listener is first used.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    // Builds a new view for each page every time the pager asks, and binds the page's fields
    // through initView.
    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {//返回Viewpager的页面数
            // The page count follows TabNames. Only positions 0 to 7 have a layout below.
            return TabNames.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so the key and the view are the same
            // object.
            return view == object;
        }

        @NonNull
        @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Log.e("startTime", "instantiateItem=" + position);
            Log.e("MyAdapter", "instantiateItem=" + position);
            View view = null;
            // Each case inflates its own layout and then wires that page's controls. The views
            // passed on the following lines are the ones this page uses.
            switch (position) {
                case 0:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2, container, false);
                    initView(view, position);
                    break;
                case 1:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2_wanxia, container, false);
                    initView(view, position);
                    //选择天数
                    initWanDayButtonClick(ChanceTab1, ChanceTab2, ChanceTab3);
                    //VIP
                    vipViews.add(mLinearWXvip);
                    // These lists grow each time a page is instantiated, in instantiation order
                    // rather than by position. A page that is destroyed and built again adds a
                    // second entry. Pages 0, 6 and 7 add nothing.
                    vipNodata.add(WXnoData);
                    break;
                case 2:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2_zhaoxia, container, false);
                    initView(view, position);
                    initZhaoDayButtonClick(ChanceTab11, ChanceTab21, ChanceTab31);
                    vipViews.add(mLinearZXvip);
                    vipNodata.add(ZXnoData);
                    break;
                case 3:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2_yunhai, container, false);
                    initView(view, position);
                    //初始化云海图表
                    CombinedChartInit();
                    initYunHaiButtonClick(mYunHaiTab1, mYunHaiTab2, mYunHaiTab3);
                    vipViews.add(mYHvip);
                    vipNodata.add(YHnoData);
                    break;
                case 4:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2_caihong, container, false);
                    initView(view, position);
                    //初始化彩虹图表
                    CombinedCHChartInit();
                    initCaiHongButtonClick(mCaiHongTab1, mCaiHongTab2, mCaiHongTab3);
                    vipViews.add(mCHvip);
                    vipNodata.add(CHnoData);
                    break;
                case 5:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2_wusong, container, false);
                    initView(view, position);
                    CombinedWSChartInit();
                    initWuSongButtonClick(mWuSongTab1, mWuSongTab2, mWuSongTab3);
                    vipViews.add(mWSvip);
                    vipNodata.add(WSnoData);
                    break;
                case 6:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weather_item2_chaoxi, container, false);
                    initView(view, position);

                    // The tide state is computed once for the current time when the page is built.
                    // It changes only when the page is instantiated again.
                    String tempNowTideType = TidePointHeight.getNowTidePointText(new Date());
                    mNowTideType.setText(tempNowTideType);
                    mTideTimePickLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ininTidePicker();
                        }
                    });
                    //周边潮汐
                    mTideAroundLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), AroundTidePlace.class);
                            // nowLatLng is read at click time, not when the page is built, so it
                            // must be set before the user taps.
                            intent.putExtra("lat", nowLatLng.latitude);
                            intent.putExtra("lng", nowLatLng.longitude);
                            intent.putExtra("title", Global.NowProvince);
                            // The date is passed as the text currently shown, so a date chosen in
                            // the picker carries over to the next screen.
                            intent.putExtra("time", mTideDate.getText().toString());
                            startActivity(intent);
                        }
                    });
                    break;
                case 7:
                    view = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_index_weathertime2_jiguang, container, false);
                    initView(view, position);
                    initJGChart();
                    initJGDayButtonClick(jgTab1, jgTab2, jgTab3);
                    break;
                default:
                    break;
            }
            // Each layout is inflated with attachToRoot false, so the parent is normally null. If
            // one is present, it is cleared here so that addView does not throw for a view that
            // already has a parent. This removes every child of that parent, not just this view.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            //每次都是new新的view出来，所以这里要移除旧的view
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Existing pages are never rebuilt on notifyDataSetChanged. Content changes must go
            // through the views held in the fields.
            return POSITION_UNCHANGED;
        }

        /**
         * Looks up and configures the views of the page at the given position, 0 through 7. Any
         * other position does nothing. Every requireActivity call below throws
         * IllegalStateException if the fragment is not attached, so this must only run while it is
         * attached.
         */
        private void initView(View view,int position){
            switch (position){
                case 0:{
                    // Must run before lWidth is computed further down, because that width is built
                    // from hourListWidth. In big-text mode every hourly cell becomes 50 dp wide.
                    if (Global.AppBigText)hourListWidth = 50;
                    mWeatherPrediciton = view.findViewById(R.id.fragment_index_weather_prediction);
                    hourListView = view.findViewById(R.id.fragment_index_weathertime2_horizontalscrollview2);
                    dayListView = view.findViewById(R.id.fragment_index_weathertime2_horizontalscrollview01);
                    dayVerListView = view.findViewById(R.id.fragment_index_weathertime2_horizontalscrollview01_daylistview);
                    lineChart1 = view.findViewById(R.id.index_weathertime_linchart1);
                    lineChart2 = view.findViewById(R.id.index_weathertime_linchart2);
                    dayVerListViewMore = view.findViewById(R.id.fragment_index_weathertime2_horizontalscrollview01_daylistview_more);
                    imageView1 = view.findViewById(R.id.index_weathertime_cloundimg1);
                    ll_linchart = view.findViewById(R.id.ll_linchart);
                    //天气界面
                    horizontalScrollView = view.findViewById(R.id.index_weathertime2_horizonta_scrollview);
                    // A new layout manager is created every time page 0 is built. A RecyclerView
                    // cannot share one layout manager with another list, so each build needs its
                    // own.
                    linearLayoutManager = new LinearLayoutManager(requireActivity());
                    linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    hourListView.setLayoutManager(linearLayoutManager);
                    // The adapter is built around the hourListDatas field as it is at this moment.
                    // The hourly data shown is whatever that list holds when the adapter reads it.
                    hourListAdapter = new NewHourListAdapter(hourListDatas,requireActivity());
                    hourListView.setAdapter(hourListAdapter);
                    // Tells the RecyclerView that adapter content changes never change its own
                    // size, so item updates do not trigger a full layout pass of the list.
                    hourListView.setHasFixedSize(true);

                    mWeatherScrollLiner = view.findViewById(R.id.weather_time_scrollview_linearlayout);
                    mWeatherHorizontalScrollView = view.findViewById(R.id.weather_time_horizonta_scrollview);
                    // The horizontal offset of the big scroll view is copied onto the hourly list.
                    // The vertical offset is always forced to 0, so only sideways movement is
                    // shared.
                    horizontalScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            hourListView.scrollTo(scrollX, 0);
                        }
                    });
                    // Returning true consumes every touch, so the user cannot drag this scroll
                    // view. It moves only when scrolled from code, and its listener below then
                    // updates the time text from x.
                    mWeatherHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
//禁止触摸滑动
                            return true;
                        }
                    });
                    // The time label follows this view's x offset. Because touches are blocked
                    // above, x changes only when code scrolls this view.
                    mWeatherHorizontalScrollView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                        @Override
                        public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                            ScrollTimeText(x);
                        }
                    });
                    mHorizontalTimeText = view.findViewById(R.id.index_weathertime_scrollview_linearlayout);
                    // Integer division runs first, so each day column is a sixth of the screen
                    // width, truncated. For example, 1080/6 = 180 px, and with day 7 that is 1260
                    // px; a 1081 px screen gives the same 1260. The day list and both temperature
                    // charts below use this width, so they line up column for column.
                    int screenWidth = DisplayUtils.getScreenWeight(requireActivity()) / 6 * day;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                    dayListView.setLayoutParams(layoutParams);
                    // The seven-day scroll view is only looked up here. Its width is not set on
                    // this page.
                    horizontalScrollView7day = view.findViewById(R.id.fragment_index_weathertime2_horizontalscrollview00);
                    mWeatherIcon = view.findViewById(R.id.index_weathertime2_weathericon);
                    mTempTextView = view.findViewById(R.id.index_weathertime2_temp);
                    mWeatherName = view.findViewById(R.id.index_weathertime2_weathername);
                    mTempWind = view.findViewById(R.id.index_weathertime2_wind);
                    mClound = view.findViewById(R.id.index_weathertime2_cloud);
                    mAirQualit = view.findViewById(R.id.index_weathertime2_airqualit);
                    mSuggest = view.findViewById(R.id.index_weathertime2_suggest);
                    mMaxMinTemp = view.findViewById(R.id.index_weathertime2_minmaxwind);
                    IndexErrorImg = view.findViewById(R.id.index_errordata_img);
                    llFragmentIndexWeather = view.findViewById(R.id.ll_fragment_index_weather);

                    mPressure =view.findViewById(R.id.index_weathertime2_pressure);
                    mHumidity  = view.findViewById(R.id.index_weathertime2_humidity);
                    mUltraviolet  = view.findViewById(R.id.index_weathertime2_ultraviolet);
                    mSuggestName = view.findViewById(R.id.index_weathertime2_suggest_name);
                    mCloundName = view.findViewById(R.id.index_weathertime2_cloud_name);
                    mAirQualitName = view.findViewById(R.id.index_weathertime2_airqualit_name);
                    mPressureName = view.findViewById(R.id.index_weathertime2_pressure_name);
                    mHumidityName = view.findViewById(R.id.index_weathertime2_humidity_name);
                    mUltravioletName = view.findViewById(R.id.index_weathertime2_ultraviolet_name);
                    mDayVerListText = view.findViewById(R.id.fragment_index_weathertime2_horizontalscrollview01_daylistview_more_text);
                    mDayVerListImage = view.findViewById(R.id.fragment_index_weathertime2_horizontalscrollview01_daylistview_more_img);
                    //这里特别注意，因为在父级ViewPager里面所以需要优化谋于情况
                    mWeatherTimeLinearChartMaxTemp = view.findViewById(R.id.fragment_index_weathertime2_linerchar1);
                    mWeatherTimeLinearChartMinTemp = view.findViewById(R.id.fragment_index_weathertime2_linerchar2);
                    // Both temperature charts are 70 dp tall, with top margins of 130 and 180 dp.
                    // The max chart ends at 200 dp, so the min chart overlaps it by 20 dp.
                    // Changing a height or a margin shifts that overlap.
                    android.widget.RelativeLayout.LayoutParams linearChartParams1 = new RelativeLayout.LayoutParams(screenWidth, DisplayUtils.dp2px(requireActivity(), 70));
                    android.widget.RelativeLayout.LayoutParams linearChartParams2 = new RelativeLayout.LayoutParams(screenWidth, DisplayUtils.dp2px(requireActivity(), 70));
                    linearChartParams1.setMargins(0, DisplayUtils.dp2px(requireActivity(), 130), 0, 0);
                    linearChartParams2.setMargins(0, DisplayUtils.dp2px(requireActivity(), 180), 0, 0);
                    mWeatherTimeLinearChartMaxTemp.setLayoutParams(linearChartParams1);
                    // Both charts take screenWidth as their width, so they stay aligned with the
                    // day list's columns.
                    mWeatherTimeLinearChartMinTemp.setLayoutParams(linearChartParams2);
                    (view.findViewById(R.id.nodata_reload)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The exception is wrapped and rethrown unchecked, so it leaves this
                            // click callback. The same pattern repeats on every page.
                            try {
                                initLocation();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                    //图片自适应长度
                    int lWidth = 24*day*DisplayUtils.dp2px(requireActivity(), hourListWidth)+DisplayUtils.dp2px(requireActivity(), hourListWidth);

                    // A single LayoutParams instance is shared by imageView1 and ll_linchart.
                    // Changing its fields later resizes both views, so give each its own instance
                    // if they ever need to differ.
                    FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(lWidth, DisplayUtils.dp2px(requireActivity(), 230));
                    imageView1.setLayoutParams(layoutParams1);
                    ll_linchart.setLayoutParams(layoutParams1);
                    // DIP units are not scaled by the system font-size setting. In big-text mode
                    // these sizes are therefore fixed, whatever the user's font scale is.
                    if (Global.AppBigText) {
                        mTempTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);
                        mTempWind.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mWeatherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mClound.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                        mAirQualit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

                        mPressure.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                        mHumidity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                        mUltraviolet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);

                        mCloundName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                        mAirQualitName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                        mPressureName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                        mHumidityName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                        mUltravioletName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    }
                    break;
                }
                case 1:{
                    ChanceTab1 = view.findViewById(R.id.index_weathertime2_chance_tab1);
                    ChanceTab2 = view.findViewById(R.id.index_weathertime2_chance_tab2);
                    ChanceTab3 = view.findViewById(R.id.index_weathertime2_chance_tab3);
                    ChanceTime = view.findViewById(R.id.index_weathertime2_chance_titletime);
                    wanxiaSeat = view.findViewById(R.id.wanxia_seat);
                    mPrText = view.findViewById(R.id.index_weathertime2_chance_pr);
                    mQuText = view.findViewById(R.id.index_weathertime2_chance_qu);
                    mTimeText = view.findViewById(R.id.index_weathertime2_chance_time);
                    mAQIText = view.findViewById(R.id.index_weathertime2_chance_aqi);
                    mDistanceText = view.findViewById(R.id.index_weathertime2_chance_distance);
                    //显示的是数字
                    mDay1Value = view.findViewById(R.id.index_weathertime2_chance_day1_value);
                    mDay2Value = view.findViewById(R.id.index_weathertime2_chance_day2_value);
                    mDay3Value = view.findViewById(R.id.index_weathertime2_chance_day3_value);
                    mDay1Progress = view.findViewById(R.id.index_weathertime2_chance_day1_progress);
                    mDay2Progress = view.findViewById(R.id.index_weathertime2_chance_day2_progress);
                    mDay3Progress = view.findViewById(R.id.index_weathertime2_chance_day3_progress);
                    mChartTime1 = view.findViewById(R.id.index_weathertime2_chance_charttime1);
                    mChartTime2 = view.findViewById(R.id.index_weathertime2_chance_charttime2);
                    WXprImg = view.findViewById(R.id.fragment_index_weathertime2_wx_img1);
                    WXquImg = view.findViewById(R.id.fragment_index_weathertime2_wx_img2);
                    WXduImg = view.findViewById(R.id.fragment_index_weathertime2_wx_img3);
                    WXliImg = view.findViewById(R.id.fragment_index_weathertime2_wx_img4);
                    mDuText = view.findViewById(R.id.index_weathertime2_chance_du);
                    mLiText = view.findViewById(R.id.index_weathertime2_chance_li);
                    hideGuangZhuiAlgoViews(view, R.id.fragment_index_weathertime2_wanxia_guangzhui_title, R.id.fragment_index_weathertime2_wanxia_du_imgkuang, R.id.fragment_index_weathertime2_wanxia_du_distancelayout, R.id.fragment_index_weathertime2_wanxia_du_divider);
                    mLinearWXvip = view.findViewById(R.id.framgnet_index_wanxia_vip);

                    WXnoData = view.findViewById(R.id.no_data_linear_wx);
                    WxErrorImg = view.findViewById(R.id.wanxia_errordata_img);

                    // This page and page 2 both look up R.id.dsgv. Each lookup is scoped to its
                    // own page view, so sunSetDSGV and morningDSGV refer to different instances.
                    sunSetDSGV = view.findViewById(R.id.dsgv);
                    (view.findViewById(R.id.nodata_reload)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                initLocation();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                    mWxContiditonLayout = view.findViewById(R.id.index_weathertime2_chance_condition_layout);
                    mWxContiditonTextView = view.findViewById(R.id.index_weathertime2_chance_condition);
                    ImageView zwxHelpButton = view.findViewById(R.id.zwx_help_button);
                    ImageView wxVideoHelpButton = view.findViewById(R.id.wx_video_help_button);
                    zwxHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initZhaoWanXiaHelp("wanxia?_help",true);
                        }
                    });
                    wxVideoHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            // Every help-video button here passes its link under the same extra
                            // key, Video_Url.
                            intent.putExtra("Video_Url","https://video.example/sv/23b0c9fd-18ec1f3ad67/23b0c9fd-18ec1f3ad67.mp4");
                            startActivity(intent);
                        }
                    });
                    // The TabNames index matches this page's position, as it does on pages 2 to 5.
                    // Reordering pages means keeping those indices in step.
                    bindNearbySeatEntry(wanxiaSeat, "1561534390813990912", TabNames[1]);

                    //适配大字体
                    if (Global.AppBigText) {
                        TextView mWxPrImgName = view.findViewById(R.id.fragment_index_weathertime2_wanxia_primg_name);
                        TextView mWxQuImgName = view.findViewById(R.id.fragment_index_weathertime2_wanxia_quimg_name);
                        TextView mWxDuImgName = view.findViewById(R.id.fragment_index_weathertime2_wanxia_dataname);
                        TextView mWxDistanceName = view.findViewById(R.id.fragment_index_weathertime2_wanxia_distancename);
                        LinearLayout mWxDuImgLinear = view.findViewById(R.id.fragment_index_weathertime2_wanxia_datalinear);
                        LinearLayout mWxDistanceNameLinear = view.findViewById(R.id.fragment_index_weathertime2_wanxia_distancelayout);
                        TextView mWxPrName = view.findViewById(R.id.index_weathertime2_chance_pr_name);
                        TextView mWxQuName = view.findViewById(R.id.index_weathertime2_chance_qu_name);
                        TextView mWxTimeName = view.findViewById(R.id.index_weathertime2_chance_time_name);
                        TextView mWxAqiName = view.findViewById(R.id.index_weathertime2_chance_aqi_name);
                        TextView mWxDistanceName2 = view.findViewById(R.id.index_weathertime2_chance_distance_name);
                        TextView mChartTitle = view.findViewById(R.id.index_weathertime2_chance_charttitle);
                        mChartTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        // Setting the selected state is what lets a TextView run a marquee, when
                        // its layout uses marquee ellipsizing. In big-text mode the long time text
                        // scrolls instead of being cut off.
                        mChartTime1.setSelected(true);
                        mChartTime1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mChartTime1.setGravity(Gravity.CENTER_VERTICAL);
                        // In big-text mode the first chart time label is hidden and the second one
                        // is shown instead. The title row also switches to vertical so the larger
                        // text fits.
                        mChartTime1.setVisibility(View.GONE);
                        mChartTime2.setSelected(true);
                        mChartTime2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mChartTime2.setGravity(Gravity.CENTER_VERTICAL);
                        mChartTime2.setVisibility(View.VISIBLE);
                        LinearLayout mChartTitleLinear = view.findViewById(R.id.index_weathertime2_chance_charttitle_linear);
                        mChartTitleLinear.setOrientation(LinearLayout.VERTICAL);
                        mWxPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxQuImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxDuImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mWxDistanceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mWxDuImgLinear.setOrientation(LinearLayout.VERTICAL);
                        mWxDistanceNameLinear.setOrientation(LinearLayout.VERTICAL);
                        mWxPrName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxQuName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxTimeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxAqiName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxDistanceName2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        applyBigTextNearbySeat(wanxiaSeat);
                        keepDayTabsSingleLine(new TextView[]{ChanceTab1, ChanceTab2, ChanceTab3});
                    }
                    break;
                }
                case 2:{
                    ChanceTab11 = view.findViewById(R.id.index_weathertime2_chance1_tab1);
                    ChanceTab21 = view.findViewById(R.id.index_weathertime2_chance1_tab2);
                    ChanceTab31 = view.findViewById(R.id.index_weathertime2_chance1_tab3);
                    ChanceTime1 = view.findViewById(R.id.index_weathertime2_chance1_titletime);
                    zhaoxiaSeat = view.findViewById(R.id.zhaoxia_seat);
                    mPrText1 = view.findViewById(R.id.index_weathertime2_chance1_pr);
                    mQuText1 = view.findViewById(R.id.index_weathertime2_chance1_qu);
                    mTimeText1 = view.findViewById(R.id.index_weathertime2_chance1_time);
                    mAQIText1 = view.findViewById(R.id.index_weathertime2_chance1_aqi);
                    mDistanceText1 = view.findViewById(R.id.index_weathertime2_chance1_distance);
                    //显示的是数字
                    mDay1Value1 = view.findViewById(R.id.index_weathertime2_chance1_day1_value);
                    mDay2Value1 = view.findViewById(R.id.index_weathertime2_chance1_day2_value);
                    mDay3Value1 = view.findViewById(R.id.index_weathertime2_chance1_day3_value);
                    mDay1Progress1 = view.findViewById(R.id.index_weathertime2_chance1_day1_progress);
                    mDay2Progress1 = view.findViewById(R.id.index_weathertime2_chance1_day2_progress);
                    mDay3Progress1 = view.findViewById(R.id.index_weathertime2_chance1_day3_progress);
                    mCharTime1 = view.findViewById(R.id.index_weathertime2_chance1_charttime1);
                    mCharTime2 = view.findViewById(R.id.index_weathertime2_chance1_charttime2);
                    ZXprImg = view.findViewById(R.id.fragment_index_weathertime2_zx_img1);
                    ZXquImg = view.findViewById(R.id.fragment_index_weathertime2_zx_img2);
                    ZXduImg = view.findViewById(R.id.fragment_index_weathertime2_zx_img3);
                    ZXliImg = view.findViewById(R.id.fragment_index_weathertime2_zx_img4);
                    mDuText1 = view.findViewById(R.id.index_weathertime2_chance1_du);
                    mLiText1 = view.findViewById(R.id.index_weathertime2_chance1_li);
                    hideGuangZhuiAlgoViews(view, R.id.fragment_index_weathertime2_zhaoxia_guangzhui_title, R.id.fragment_index_weathertime2_zhaoxia_du_imgkuang, R.id.fragment_index_weathertime2_zhaoxia_du_distancelayout, R.id.fragment_index_weathertime2_zhaoxia_du_divider);
                    mLinearZXvip = view.findViewById(R.id.framgnet_index_zhaoxia_vip);
                    ZXnoData = view.findViewById(R.id.no_data_linear_zx);
                    ZxErrorImg = view.findViewById(R.id.zhaoxia_errordata_img);
                    // Same id as sunSetDSGV on page 1, but found inside this page's view, so it is
                    // a separate instance.
                    morningDSGV = view.findViewById(R.id.dsgv);
                    //添加监听
                    (view.findViewById(R.id.nodata_reload)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                initLocation();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                    mZxContiditonLayout = view.findViewById(R.id.index_weathertime2_chance1_condition_layout);
                    mZxContiditonTextView = view.findViewById(R.id.index_weathertime2_chance1_condition);
                    ImageView zwxHelpButton = view.findViewById(R.id.zwx_help_button);
                    ImageView zxVideoHelpButton = view.findViewById(R.id.zx_video_help_button);
                    zxVideoHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            intent.putExtra("Video_Url","https://video.example/sv/4e1394c5-18ec1f0ccfa/4e1394c5-18ec1f0ccfa.mp4");
                            startActivity(intent);
                        }
                    });
                    zwxHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initZhaoWanXiaHelp("zhaoxia?_help",true);
                        }
                    });
                    bindNearbySeatEntry(zhaoxiaSeat, "1561534363748147200", TabNames[2]);
                    //大字体适配
                    if (Global.AppBigText) {
                        TextView mWxPrImgName = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_primg_name);
                        TextView mWxQuImgName = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_quimg_name);
                        TextView mWxDuImgNameText = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_dataname);
                        TextView mWxDistanceName = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_distancename);
                        LinearLayout mWxDuImgName = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_datalinear);
                        LinearLayout mWxDistanceNameLinear = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_distancelayout);
                        TextView mWxPrName = view.findViewById(R.id.index_weathertime2_chance1_pr_name);
                        TextView mWxQuName = view.findViewById(R.id.index_weathertime2_chance1_qu_name);
                        TextView mWxTimeName = view.findViewById(R.id.index_weathertime2_chance1_time_name);
                        TextView mWxAqiName = view.findViewById(R.id.index_weathertime2_chance1_aqi_name);
                        TextView mWxDistanceName2 = view.findViewById(R.id.index_weathertime2_chance1_distance_name);
                        TextView mZhaoxiaChartTitle = view.findViewById(R.id.index_weathertime2_chance1_charttitle);
                        mZhaoxiaChartTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        // Same big-text swap as page 1: the first chart time label is hidden, the
                        // second is shown and marqueed, and the title row turns vertical.
                        mCharTime1.setSelected(true);
                        mCharTime1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mCharTime1.setGravity(Gravity.CENTER_VERTICAL);
                        mCharTime1.setVisibility(View.GONE);
                        mCharTime2.setSelected(true);
                        mCharTime2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mCharTime2.setGravity(Gravity.CENTER_VERTICAL);
                        mCharTime2.setVisibility(View.VISIBLE);
                        LinearLayout mChartTitleLinear = view.findViewById(R.id.index_weathertime2_chance1_charttitle_linear);
                        mChartTitleLinear.setOrientation(LinearLayout.VERTICAL);
                        mWxPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxQuImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxDuImgNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mWxDistanceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mWxDuImgName.setOrientation(LinearLayout.VERTICAL);
                        mWxDistanceNameLinear.setOrientation(LinearLayout.VERTICAL);
                        mWxPrName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxQuName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxTimeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxAqiName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxDistanceName2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        applyBigTextNearbySeat(zhaoxiaSeat);
                        keepDayTabsSingleLine(new TextView[]{ChanceTab11, ChanceTab21, ChanceTab31});
                    }
                    break;
                }
                case 3:{
                    YHcombinedChart = view.findViewById(R.id.index_weathertime2_yh_chart);
                    //不能点击
                    YHcombinedChart.setTouchEnabled(false);
                    YHcombinedChart.getDescription().setEnabled(false);
                    YHcombinedChart.setDrawGridBackground(false);
                    YHcombinedChart.setDrawBarShadow(false);
                    YHcombinedChart.setHighlightFullBarEnabled(true);
                    // A scale minimum of 1 on both axes, together with X scaling turned off, keeps
                    // the chart at its full, unzoomed extent.
                    YHcombinedChart.setScaleMinima(1f, 1f);
                    YHcombinedChart.setScaleXEnabled(false);
                    // The text set here is replaced later on this same page by a second
                    // setNoDataText call, and that later value is what shows.
                    YHcombinedChart.setNoDataText("");
                    YHcombinedChart.setExtraOffsets(DisplayUtils.dp2px(requireActivity(),5),DisplayUtils.dp2px(requireActivity(),0),DisplayUtils.dp2px(requireActivity(),5),DisplayUtils.dp2px(requireActivity(),0));
                    mYunHaiTab1 = view.findViewById(R.id.index_weathertime2_yunhai_tab1);
                    mYunHaiTab2 = view.findViewById(R.id.index_weathertime2_yunhai_tab2);
                    mYunHaiTab3 = view.findViewById(R.id.index_weathertime2_yunhai_tab3);
                    yunhaiSeat = view.findViewById(R.id.yunhai_seat);
                    mYunhaiUpdateTime1 = view.findViewById(R.id.index_weathertime2_yunhai_updatetime1);
                    mYunhaiUpdateTime2 = view.findViewById(R.id.index_weathertime2_yunhai_updatetime2);
                    mYunhaiUpdateTime3 = view.findViewById(R.id.index_weathertime2_yunhai_updatetime3);
                    mYunHaiPr = view.findViewById(R.id.index_weathertime2_yunhai_pr);
                    mYunHaiPrTime = view.findViewById(R.id.index_weathertime2_yunhai_maxpr_time);
                    mYunHaiCcHeight = view.findViewById(R.id.index_weathertime2_yunhai_cc_height);
                    mYunHaiLineHeight = view.findViewById(R.id.index_weathertime2_yunhai_heightline);
                    mYunHaiLight = view.findViewById(R.id.index_weathertime2_yunhai_light);
                    YHprImg = view.findViewById(R.id.fragment_index_weathertime2_yh_img1);
                    YHnoData = view.findViewById(R.id.no_data_linear_yh);
                    YhErrorImg = view.findViewById(R.id.yunhai_errordata_img);
                    mYunhaiLocHeight = view.findViewById(R.id.index_weathertime2_yunhai_height_loc);
                    mCloundimg = view.findViewById(R.id.index_weathertime_cloundimg);
                    //会员界面
                    mYHvip = view.findViewById(R.id.mYHvip);
                    (view.findViewById(R.id.nodata_reload)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                initLocation();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });

                    ImageView yhVideo = view.findViewById(R.id.yh_video_help_button);
                    yhVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            intent.putExtra("Video_Url","https://video.example/sv/2f93651e-18ec1f1a841/2f93651e-18ec1f1a841.mp4");
                            startActivity(intent);
                        }
                    });

                    // This call overrides the empty no-data text set earlier. This text is shown
                    // until chart data arrives.
                    YHcombinedChart.setNoDataText("数据加载中");
                    bindNearbySeatEntry(yunhaiSeat, "1561534412641148928", TabNames[3]);

                    if (Global.AppBigText) {
                        TextView mYhPrImg = view.findViewById(R.id.fragment_yunhai_primg_name);
                        TextView mYhDistanceName = view.findViewById(R.id.fragment_yunhai_distance_name);
                        TextView mYhPrName = view.findViewById(R.id.index_weathertime2_yunhai_pr_name);
                        TextView mYhLight = view.findViewById(R.id.index_weathertime2_yunhai_light_name);
                        TextView mYhCCheight = view.findViewById(R.id.index_weathertime2_yunhai_cc_height_name);
                        TextView mYhMaxPrTime = view.findViewById(R.id.index_weathertime2_yunhai_maxpr_time_name);
                        TextView mYhChartTitle = view.findViewById(R.id.index_weathertime2_yunhai_chart_title);
                        mYhPrImg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mYunhaiLocHeight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mYhDistanceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYhPrName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mYhLight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mYhCCheight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mYhMaxPrTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mYhChartTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        // In big-text mode the third update-time label is shown and marqueed, and
                        // the second is hidden.
                        mYunhaiUpdateTime3.setSelected(true);
                        mYunhaiUpdateTime3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mYunhaiUpdateTime3.setGravity(Gravity.CENTER_VERTICAL);
                        mYunhaiUpdateTime3.setVisibility(View.VISIBLE);
                        mYunhaiUpdateTime2.setVisibility(View.GONE);
                        mYunHaiPr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYunHaiPrTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYunHaiCcHeight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYunHaiLineHeight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYunHaiLight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        applyBigTextNearbySeat(yunhaiSeat);
                    }
                    break;
                }

                case 4:{
                    mCaiHongTab1 = view.findViewById(R.id.index_weathertime2_caihong_tab1);
                    mCaiHongTab2 = view.findViewById(R.id.index_weathertime2_caihong_tab2);
                    mCaiHongTab3 = view.findViewById(R.id.index_weathertime2_caihong_tab3);
                    caihongSeat = view.findViewById(R.id.caihong_seat);
                    mCaiHongUpdateTime1 = view.findViewById(R.id.index_weathertime2_caihong_updatetime1);
                    mCaiHongUpdateTime2 = view.findViewById(R.id.index_weathertime2_caihong_updatetime2);
                    mCaiHongUpdateTime3 = view.findViewById(R.id.index_weathertime2_caihong_updatetime3);
                    mCaiHongPrText = view.findViewById(R.id.index_weathertime2_caihong_pr);
                    mCaiHongTimeText = view.findViewById(R.id.index_weathertime2_caihong_maxpr_time);
                    CHcombinedChart = view.findViewById(R.id.index_weathertime2_caihong_chart);
                    CHprImg = view.findViewById(R.id.fragment_index_weathertime2_ch_img1);
                    CHnoData = view.findViewById(R.id.no_data_linear_ch);
                    ChErrorImg = view.findViewById(R.id.caihong_errordata_img);
                    // Unlike the other pages, this page requires nodata_reload to be a TextView. A
                    // layout with a different view type under that id would fail with
                    // ClassCastException here.
                    TextView loadAgain = view.findViewById(R.id.nodata_reload);
                    mCHvip = view.findViewById(R.id.mCHvip);
                    loadAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                initLocation();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                    // Shown by the chart until data is bound to it.
                    CHcombinedChart.setNoDataText("数据加载中");
                    bindNearbySeatEntry(caihongSeat, "1561534473408225280", TabNames[4]);

                    if (Global.AppBigText) {
                        TextView mWxPrImgName = view.findViewById(R.id.fragment_caihong_primg_name);
                        TextView mWxDistanceName = view.findViewById(R.id.fragment_caihong_distance_name);
                        TextView mWxPrName = view.findViewById(R.id.fragment_caihong_pr_name);
                        TextView mWxTimeName = view.findViewById(R.id.fragment_caihong_time_name);
                        TextView mWxUpdateTime = view.findViewById(R.id.fragment_caihong_updatetime_title);
                        // This view is hidden only in big-text mode. Normal mode leaves it as the
                        // layout defines it.
                        view.findViewById(R.id.framgnet_caihong_kongbai).setVisibility(View.GONE);
                        mWxPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxDistanceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mWxPrName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxTimeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxUpdateTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        // Same big-text swap as page 3: the third update-time label is shown and
                        // the second is hidden.
                        mCaiHongUpdateTime3.setSelected(true);
                        mCaiHongUpdateTime3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mCaiHongUpdateTime3.setGravity(Gravity.CENTER_VERTICAL);
                        mCaiHongUpdateTime3.setVisibility(View.VISIBLE);
                        mCaiHongUpdateTime2.setVisibility(View.GONE);
                        mCaiHongPrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mCaiHongTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        applyBigTextNearbySeat(caihongSeat);
                    }

                    break;
                }
                case 5:{
                    mWuSongTab1 = view.findViewById(R.id.index_weathertime2_wusong_tab1);
                    mWuSongTab2 = view.findViewById(R.id.index_weathertime2_wusong_tab2);
                    mWuSongTab3 = view.findViewById(R.id.index_weathertime2_wusong_tab3);
                    wusongSeat = view.findViewById(R.id.wusong_seat);
                    mWuSongUpdateTime1 = view.findViewById(R.id.index_weathertime2_wusong_updatetime1);
                    mWuSongUpdateTime2 = view.findViewById(R.id.index_weathertime2_wusong_updatetime2);
                    mWuSongUpdateTime3 = view.findViewById(R.id.index_weathertime2_wusong_updatetime3);
                    mWuSongPrText = view.findViewById(R.id.index_weathertime2_wusong_pr);
                    mWuSongTimeText = view.findViewById(R.id.index_weathertime2_wusong_maxpr_time);
                    WScombinedChart = view.findViewById(R.id.index_weathertime2_wusong_chart);
                    WSprImg = view.findViewById(R.id.fragment_index_weathertime2_ws_img1);
                    WSnoData = view.findViewById(R.id.no_data_linear_ws);
                    WsErrorImg = view.findViewById(R.id.wusong_errordata_img);
                    // Same typed lookup as page 4, so this layout's nodata_reload must also be a
                    // TextView.
                    TextView loadAgain = view.findViewById(R.id.nodata_reload);
                    mWSvip = view.findViewById(R.id.mWSvip);
                    loadAgain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                initLocation();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                    // Shown by the chart until data is bound to it.
                    WScombinedChart.setNoDataText("数据加载中");
                    bindNearbySeatEntry(wusongSeat, "1561534451497181184", TabNames[5]);

                    ImageView wsVideo = view.findViewById(R.id.ws_video_help_button);
                    wsVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            intent.putExtra("Video_Url","https://video.example/sv/582c99b1-18ec1f18af7/582c99b1-18ec1f18af7.mp4");
                            startActivity(intent);
                        }
                    });
                    if (Global.AppBigText) {
                        TextView mWxPrImgName = view.findViewById(R.id.fragment_wusong_primg_name);
                        TextView mWxDistanceName = view.findViewById(R.id.fragment_wusong_distance_name);
                        TextView mWxPrName = view.findViewById(R.id.index_weathertime2_wusong_pr_name);
                        TextView mWxTimeName = view.findViewById(R.id.index_weathertime2_wusong_maxpr_time_name);
                        TextView mWxUpdateTime = view.findViewById(R.id.fragment_wusong_updatetime_title);
                        mWxPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxDistanceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mWxPrName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxTimeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWxUpdateTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        // Same big-text swap as pages 3 and 4: the third update-time label
                        // replaces the second.
                        mWuSongUpdateTime3.setSelected(true);
                        mWuSongUpdateTime3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWuSongUpdateTime3.setGravity(Gravity.CENTER_VERTICAL);
                        mWuSongUpdateTime3.setVisibility(View.VISIBLE);
                        mWuSongUpdateTime2.setVisibility(View.GONE);
                        mWuSongPrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mWuSongTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        applyBigTextNearbySeat(wusongSeat);
                    }

                    break;
                }
                case 6:{
                    mTideLinearchatData = view.findViewById(R.id.chaoxi_linechat_data);
                    CxErrorImg = view.findViewById(R.id.chaoxi_errordata_img);
                    mTideListView = view.findViewById(R.id.fragment_chaoxi_weathertime2_horizontalscrollview2);
                    //初始化适配器
                    tideHourListAdapter = new TideHourListAdapter(requireActivity());
                    mTideListView.setAdapter(tideHourListAdapter);
                    //初始化其他数据
                    mTideTimePickLayout = view.findViewById(R.id.fragment_index_weathertime2_chaoxi_timepick);

                    mTideDate = view.findViewById(R.id.fragment_index_weathertime2_chaoxi_timepick_text);
                    Date now = new Date();
                    // Keeps only the first ten characters of the formatted current date. If
                    // TimeUtil.DateToString ever returns fewer than ten characters, this throws
                    // StringIndexOutOfBoundsException. The date is set once, when this page is
                    // built.
                    mTideDate.setText(TimeUtil.DateToString(now).substring(0,10));
                    mTideAroundLayout = view.findViewById(R.id.fragment_index_weathertime2_chaoxi_around);
                    mTideAroundName = view.findViewById(R.id.fragment_index_weathertime2_chaoxi_around_name);
                    myRecyclerManager1 = new LinearLayoutManager(requireActivity());
                    myRecyclerManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mTideListView.setLayoutManager(myRecyclerManager1);
                    mNowTideTime = view.findViewById(R.id.chaoxi_now_tidetime);
                    mNowTideHeight = view.findViewById(R.id.chaoxi_now_tideheight);
                    mNowTideType = view.findViewById(R.id.chaoxi_tide_type);
                    mTideScrollLiner = view.findViewById(R.id.chaoxi_weathertime_scrollview_linearlayout);
                    myTideHorizontalScrollView = view.findViewById(R.id.chaoxi_weathertime2_horizonta_scrollview);
                    mTideTablayout = view.findViewById(R.id.tide_choose_tablayout);
                    mTideViewPager = view.findViewById(R.id.tide_choose_viewpager);
                    clFragmentIndexWeatherTime = view.findViewById(R.id.cl_fragment_index_weathertime2_chaoxi_timepick);


                    // Runs only after mTideTablayout and mTideViewPager have been looked up just
                    // above, so those fields are already assigned when it is called.
                    initTideTablayout();

                    // The tide scroll view is blocked from touch just like the weather one. The
                    // tide list is what the user drags: the list's onScrolled deltas move this
                    // view with scrollBy. This view's listener then pushes its offset back into
                    // the list and refreshes the tide time text. Keep both directions in mind when
                    // changing either listener.
                    myTideHorizontalScrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                    // Each change in the scroll view's offset is forwarded both to the tide list
                    // and to the tide time text.
                    myTideHorizontalScrollView.setScrollViewListener(new MyHorizontalScrollView.ScrollViewListener() {
                        @Override
                        public void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                            // Unlike the weather page, both x and y are passed to the list here,
                            // not just x.
                            mTideListView.scrollTo(x,y);
                            TideScrollTimeText(x);
                        }
                    });
                    mTideListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                        }

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // Applies the list's own dx/dy to the scroll view, so both move by the
                            // same pixel amount. The time text reads that offset.
                            myTideHorizontalScrollView.scrollBy(dx, dy);
                        }
                    });
                    ImageView cxVideo = view.findViewById(R.id.cx_video_help_button);
                    cxVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            intent.putExtra("Video_Url","https://video.example/sv/d182174-18ec1f10688/d182174-18ec1f10688.mp4");
                            startActivity(intent);
                        }
                    });
                    if (Global.AppBigText) {
                        TextView mChaoxiChartName = view.findViewById(R.id.fragment_index_weather_chart_name);
                        TextView mChaoxiTideTimeName = view.findViewById(R.id.chaoxi_now_tidetime_name);
                        TextView mChaoxiTideHeightName = view.findViewById(R.id.chaoxi_now_tideheight_name);
                        TextView mChaoxiTideTypeName = view.findViewById(R.id.chaoxi_tide_type_name);
                        mChaoxiChartName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                        mTideDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                        mTideAroundName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
                        mChaoxiTideTimeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                        mChaoxiTideHeightName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                        mChaoxiTideTypeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                        mNowTideTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                        mNowTideHeight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                        mNowTideType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27);
                    }
                    break;
                }case 7:{
                    jgImg1 = view.findViewById(R.id.fragment_index_weathertime2_jg_img1);
                    jgImg2 = view.findViewById(R.id.fragment_index_weathertime2_jg_img2);
                    tvLightPollutionMap = view.findViewById(R.id.tv_light_pollution_map);

                    tvJGKp = view.findViewById(R.id.index_weathertime2_jiguang_kp);
                    jgTab1 = view.findViewById(R.id.index_weathertime2_jiguang_tab1);
                    jgTab2 = view.findViewById(R.id.index_weathertime2_jiguang_tab2);
                    jgTab3 = view.findViewById(R.id.index_weathertime2_jiguang_tab3);
                    JgErrorImg = view.findViewById(R.id.jiguang_errordata_img);
                    (view.findViewById(R.id.nodata_reload)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                initLocation();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                    tvLightPollutionMap.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SingleScrollComDialog dialog = new SingleScrollComDialog(requireActivity(),getString(R.string.aurora_data_tip),getString(R.string.i_now),new SingleScrollComDialog.onOkClickListener() {
                                @Override
                                public void onOkClick() {

                                }
                            });
                            // The dialog closes on the back key or on a touch outside it. The OK
                            // callback passed above does nothing.
                            new XPopup.Builder(requireActivity())
                                    .dismissOnBackPressed(Boolean.TRUE)
                                    .dismissOnTouchOutside(Boolean.TRUE)
                                    .asCustom(dialog)
                                    .show();
                        }
                    });
                    lljg1 = view.findViewById(R.id.ll_jg1);
                    lljg2 = view.findViewById(R.id.ll_jg2);
                    lljg3 = view.findViewById(R.id.ll_jg3);
                    chartRefreshTime1 = view.findViewById(R.id.chart_refresh_time1);
                    chartRefreshTime2 = view.findViewById(R.id.chart_refresh_time2);
                    chartRefreshTime3 = view.findViewById(R.id.chart_refresh_time3);
                    chartRefreshTime4 = view.findViewById(R.id.chart_refresh_time4);
                    chartRefreshTime5 = view.findViewById(R.id.chart_refresh_time5);
                    chartRefreshTime6 = view.findViewById(R.id.chart_refresh_time6);
                    tvDay1 = view.findViewById(R.id.tv_day1);
                    tvDay2 = view.findViewById(R.id.tv_day2);
                    tvDay3 = view.findViewById(R.id.tv_day3);
                    tvTodayMax1 = view.findViewById(R.id.tv_today_max);
                    tvTodayMax2 = view.findViewById(R.id.tv_tomorrow_max);
                    tvTodayMax3 = view.findViewById(R.id.tv_after_tomorrow_max);
                    tvTodayMin1 = view.findViewById(R.id.tv_today_min);
                    tvTodayMin2 = view.findViewById(R.id.tv_tomorrow_min);
                    tvTodayMin3 = view.findViewById(R.id.tv_after_tomorrow_min);
                    //极光数据
                    auroraChart1 = view.findViewById(R.id.aurora_chart1);
                    auroraChart2 = view.findViewById(R.id.aurora_chart2);
                    auroraChart3 = view.findViewById(R.id.aurora_chart3);
                    auroraChart4 = view.findViewById(R.id.aurora_chart4);
                    auroraChart5 = view.findViewById(R.id.aurora_chart5);
                    auroraChart6 = view.findViewById(R.id.aurora_chart6);
                    tvAU = view.findViewById(R.id.tv_AU);
                    tvAE = view.findViewById(R.id.tv_AE);
                    tvDensityDate = view.findViewById(R.id.tv_density_date);
                    tvSpeedDate = view.findViewById(R.id.tv_speed_date);
                    //极光预测
                    tvPushTime1 = view.findViewById(R.id.tv_push_time1);
                    tvPushTime2 = view.findViewById(R.id.tv_push_time2);
                    tvSolar1 = view.findViewById(R.id.tv_solar1);
                    tvSolar2 = view.findViewById(R.id.tv_solar2);
                    tvGeomagnetic1 = view.findViewById(R.id.tv_geomagnetic1);
                    tvGeomagnetic2 = view.findViewById(R.id.tv_geomagnetic2);
                    tvRadioWave1 = view.findViewById(R.id.tv_radioWave1);
                    tvRadioWave2 = view.findViewById(R.id.tv_radioWave2);
                    ivSolarLevel1 = view.findViewById(R.id.iv_solar_level1);
                    ivSolarLevel2 = view.findViewById(R.id.iv_solar_level2);
                    ivGeomagneticLevel1 = view.findViewById(R.id.iv_geomagnetic_level1);
                    ivGeomagneticLevel2 = view.findViewById(R.id.iv_geomagnetic_level2);
                    ivRadioWaveLevel1 = view.findViewById(R.id.iv_radioWave_level1);
                    ivRadioWaveLevel2 = view.findViewById(R.id.iv_radioWave_level2);

                    lineAuroraChart2 = view.findViewById(R.id.line_aurora_chart2);
                    llAuroraChart3 = view.findViewById(R.id.ll_aurora_chart3);
                    // Only the value 1 shows the third chart group. This code only ever sets these
                    // views VISIBLE and never hides them, so with any other value they keep the
                    // visibility their layout defines.
                    boolean showThirdChart = Global.ShowAuroraAE == 1;
                    if (showThirdChart) {
                        lineAuroraChart2.setVisibility(View.VISIBLE);
                        llAuroraChart3.setVisibility(View.VISIBLE);
                        tvAU.setVisibility(View.VISIBLE);
                        auroraChart3.setVisibility(View.VISIBLE);
                        tvAE.setVisibility(View.VISIBLE);
                        auroraChart4.setVisibility(View.VISIBLE);
                    }
                    //适配大小字体
                    if (Global.AppBigText) {
                        TextView mJgPrImgName = view.findViewById(R.id.fragment_index_weathertime2_jiguang_primg_name);
                        mJgPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView mJgQuImgName = view.findViewById(R.id.fragment_index_weathertime2_jiguang_quimg_name);
                        mJgQuImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView mJgDistanceName = view.findViewById(R.id.fragment_jiguang_distance_name);
                        mJgDistanceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvJGKp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        jgTab1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        jgTab2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        jgTab3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvTodayMax1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvTodayMax2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvTodayMax3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvTodayMin1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvTodayMin2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvTodayMin3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                        TextView tvAuroraChart1 = view.findViewById(R.id.tv_aurora_chart1);
                        TextView tvAuroraChart2 = view.findViewById(R.id.tv_aurora_chart2);
                        TextView tvAuroraChart3 = view.findViewById(R.id.tv_aurora_chart3);
                        TextView tvAuroraChart4 = view.findViewById(R.id.tv_aurora_chart4);
                        TextView tvAuroraChart5 = view.findViewById(R.id.tv_aurora_chart5);
                        tvAuroraChart1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvAuroraChart2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvAuroraChart3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        // This label uses 16 dip rather than 17 like its neighbours.
                        // chartRefreshTime4 below matches it.
                        tvAuroraChart4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tvAuroraChart5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvAU.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvAE.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                        chartRefreshTime1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        chartRefreshTime2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        chartRefreshTime3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        chartRefreshTime4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        chartRefreshTime5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        chartRefreshTime6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                        tvLightPollutionMap.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                        TextView tvOverview1 = view.findViewById(R.id.tv_overview1);
                        TextView tvOverview2 = view.findViewById(R.id.tv_overview2);
                        TextView tvPastHours = view.findViewById(R.id.tv_past_hours);
                        TextView tvNextDay = view.findViewById(R.id.tv_next_day);

                        tvOverview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvOverview2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvPastHours.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvNextDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvPushTime1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvSolar1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvGeomagnetic1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvRadioWave1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                        tvPushTime2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvSolar2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvGeomagnetic2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvRadioWave2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

                    }

                    break;
                }
                default:
                    break;
            }
        }

        private void initTideTablayout() {
            // Only two tabs exist, and index 0 and index 1 each get their own custom layout.
            mTideTabNames = new String[]{getResources().getString(R.string.tide_add_city), getResources().getString(R.string.tide_map_mode)};
            mTideTablayout.removeAllTabs();
            for (int i = 0; i < mTideTabNames.length; i++) {
                TabLayout.Tab tab = mTideTablayout.newTab();
                if (i == 0) {
                    tab.setCustomView(R.layout.index_tide_tab1);
                } else {
                    tab.setCustomView(R.layout.index_tide_tab2);
                }
                mTideTablayout.addTab(tab);
            }
            // Large-text mode assumes both custom tab views exist. The second tab also enlarges
            // its null_view.
            if (Global.AppBigText) {
                View tabView1 = mTideTablayout.getTabAt(0).getCustomView();
                TextView tv_tab_title1 = tabView1.findViewById(R.id.tv_tab_title);
                tv_tab_title1.setTextSize(23);

                View tabView2 = mTideTablayout.getTabAt(1).getCustomView();
                TextView tv_tab_title = tabView2.findViewById(R.id.tv_tab_title);
                tv_tab_title.setTextSize(23);
                TextView mline = tabView2.findViewById(R.id.null_view);
                mline.setTextSize(23);
            }
            // nowLatLng and saveInstanceState are read at the moment the adapter is built, so
            // later changes to them do not reach it.
            tideChooseAdapter = new IndexTideChooseAdapter(
                    mTideTabNames,
                    requireActivity(),
                    nowLatLng,
                    1,
                    mScrollView,
                    viewPager,
                    saveInstanceState);
            mTideViewPager.setAdapter(tideChooseAdapter);
            // This listener and the page listener below keep the tab strip and the pager in step.
            // A page change selects its tab, which calls setCurrentItem again with the same
            // position.
            mTideTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    mTideViewPager.setCurrentItem(tab.getPosition());
                    View mView = tab.getCustomView();
                    if (mView != null) {
                        TextView tv_tab_title = mView.findViewById(R.id.tv_tab_title);
                        View line = mView.findViewById(R.id.line);
                        // A selected tab shows the sunrise colour and its underline.
                        // onTabUnselected restores activity_finish and hides the line.
                        tv_tab_title.setTextColor(getResources().getColor(R.color.sunrise));
                        line.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View mView = tab.getCustomView();
                    if (mView != null) {
                        TextView tv_tab_title = mView.findViewById(R.id.tv_tab_title);
                        View line = mView.findViewById(R.id.line);
                        tv_tab_title.setTextColor(getResources().getColor(R.color.activity_finish));
                        line.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            mTideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    mTideTablayout.setScrollPosition(position, 0, true);
                    mTideTablayout.getTabAt(position).select();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }}

    //刷新底部逐小时天气数据显示
    @Override
    public void weatherHourDataSet(String data, WeatherXjIndexHourEntity xjEntity, String date) {
        swipe_refresh_layout.finishRefresh();
        // The list is emptied and handed to the adapter first, so a non-ok response leaves an
        // empty list instead of the previous location's hours.
        hourListDatas.clear();
        hourListAdapter.setData(hourListDatas);
        // When weatherType is 0, the raw JSON in data drives this method. Otherwise only xjEntity
        // is read and data is ignored.
        if (Global.weatherType == 0){
            int mTextValue = 100;
            int mTextValue1 = 0;
            JSONObject jsonObject = JSON.parseObject(data);
            //1、判断status是否为ok
            if (jsonObject.getString("status").equals("ok")){
                JSONObject dayIndexObject = jsonObject.getJSONObject("result");
                JSONObject jsonData = dayIndexObject.getJSONObject("hourly");
                realList.clear();
                //1、每日的逐小时天气数据
                //2、遍历每日24小时数据
                for (int c = 0; c < day; c++) {//day:已加载天气数据的天数
                    // Each day is read as exactly 24 hourly slots, whatever the array length.
                    for (int i = 0; i < 24; i++) {
                        String dataTime = "" + i;
                        // Pads the hour label to two digits, so 7 becomes "07" and 14 stays "14".
                        if (i < 10) {
                            dataTime = "0" + i;
                        }
                        //1、当前时间天气图标
                        JSONArray jsonArray = jsonData.getJSONArray("skycon");
                        // The hourly arrays hold every loaded day back to back, so hour i of day c
                        // sits at index 24 * c + i. For example, day 1 at hour 5 reads index 29.
                        // Each array must hold at least 24 * day entries.
                        String skycon = jsonArray.getJSONObject(24 * c + i).getString("value");
                        int weatherImg = IndexWeatherFunction.getWeatherSmallIcon(skycon);
                        //2、当前时间天气信息
                        String weatherInfo = IndexWeatherFunction.getWeatherName(skycon);
                        //3、当前时间天气温度
                        JSONArray jsonArrayT = jsonData.getJSONArray("temperature");
                        double weatherTempT = jsonArrayT.getJSONObject(24 * c + i).getDoubleValue("value");
                        // Math.round rounds halves upward, so 12.5 gives 13 and -2.5 gives -2.
                        int weatherTemp = new Double(Math.round(weatherTempT)).intValue();//这个温度已经四舍五入了
                        //云量
                        JSONArray jsonArrayC = jsonData.getJSONArray("cloudrate");
                        // The cloud rate is a fraction scaled to a percent and then truncated, so
                        // 0.456 gives 45.
                        double cloudrateD = jsonArrayC.getJSONObject(24 * c + i).getDoubleValue("value") * 100;
                        int cloudrate = new Double(cloudrateD).intValue();
                        //湿度
                        JSONArray jsonArrayH = jsonData.getJSONArray("humidity");
                        // Humidity is scaled and truncated the same way, so 0.789 gives 78.
                        double humidityD = jsonArrayH.getJSONObject(24 * c + i).getDoubleValue("value") * 100;
                        int humidity = new Double(humidityD).intValue();
                        //风级风向风速
                        //风级
                        JSONArray jsonArrayW = jsonData.getJSONArray("wind");
                        double windSpeedD = jsonArrayW.getJSONObject(24 * c + i).getDoubleValue("speed");
                        String windLevel = IndexWeatherFunction.getWindSpeed(windSpeedD);
                        // The wind level must be a numeric string, or Integer.valueOf throws.
                        // Level 4 gives "4-5级", and anything below 3 collapses to "<3级".
                        if (Integer.valueOf(windLevel) >= 3) {
                            windLevel = windLevel + "-" + (Integer.valueOf(windLevel) + 1) + "级";
                        } else {
                            windLevel = "<3级";
                        }
                        //风速、风向
                        DecimalFormat df1 = new DecimalFormat("#.#");//保留一位小数
                        // Divides by 3.6, the km/h to m/s factor. "#.#" drops a trailing zero, so
                        // 36 gives "10" and 44.4 gives "12.3".
                        String windSpeed = df1.format(windSpeedD / 3.6);

                        String windDirect = IndexWeatherFunction.getWindDirect(jsonArrayW.getJSONObject(24 * c + i).getDoubleValue("direction"));
                        int windImgDirect = IndexWeatherFunction.getWindImgDirect(jsonArrayW.getJSONObject(24 * c + i).getDoubleValue("direction"));

                        //1、折线图数据
                        RealListEntity realListEntity = new RealListEntity();
                        realListEntity.setTime((24 * c + i) + "");
                        realListEntity.setValue(weatherTemp + "");
                        mTextValue1 = Math.max(mTextValue1, weatherTemp);
                        mTextValue = Math.min(mTextValue, weatherTemp);
                        realList.add(realListEntity);
                        //降水量数据
                        float rain = (float) jsonData.getJSONArray("precipitation").getJSONObject(24 * c + i).getDoubleValue("value"); //降雨强度 单位mm
                        DecimalFormat df = new DecimalFormat("0.0");//格式化小数

                        // The absolute value keeps a negative reading from showing a minus sign.
                        // "0.0" always shows one decimal, so 0 gives "0.0".
                        String rainNum = df.format(Math.abs(rain));
                        // Visibility is rounded up, so 9.2 gives "10".
                        String weatherVisual = "" + Double.valueOf(Math.ceil(jsonData.getJSONArray("visibility").getJSONObject(24 * c + i).getDoubleValue("value"))).intValue();

                        String weatherAqi = "" + jsonData.getJSONObject("air_quality").getJSONArray("aqi").getJSONObject(24 * c + i).getJSONObject("value").getIntValue("chn");

                        //2、每个item项数据
                        HourListData hourListData = new HourListData(dataTime, weatherImg, weatherInfo, weatherTemp, cloudrate, (int) humidity + "", rainNum,
                                windLevel, windDirect, weatherVisual, weatherAqi, windSpeed, windImgDirect, skycon);
                        hourListDatas.add(hourListData);
                    }
                }

                // Removing any pending rebuild before posting means several refreshes within 300
                // ms rebuild the hour list only once.
                hourListUiHandler.removeCallbacks(initHourListRecyclerRunnable);
                hourListUiHandler.postDelayed(initHourListRecyclerRunnable, 300);

                //温度折线图
                initWeatherUtil2_OOM(realList);
                //查询朝晚霞指数数据
                indexFragmentPresenter.setZhaoWanXiaoDataBeans(dayIndexObject.getJSONObject("hourly"));
            }else{
                // Any status other than "ok" shows the error view and leaves realList untouched.
                weatherPageDataError();
            }
        }else {
            // Status 0 is the only value treated as success for this entity.
            if (xjEntity != null && xjEntity.getStatus() == 0){
                int mTextValue = 100;
                int mTextValue1 = 0;
                IndexErrorImg.setVisibility(View.GONE);
                llFragmentIndexWeather.setVisibility(View.VISIBLE);
                realList.clear();
                //1、每日的逐小时天气数据
                //2、遍历每日24小时数据

                for (int i = 0; i < xjEntity.getResult().getGrid_hourly().size(); i++) {
                    // Labels wrap every 24 entries and are not padded, so entry 30 shows "6".
                    String dataTime = "" + i % 24;
                    //1、当前时间天气图标
                    String skycon = xjEntity.getResult().getGrid_hourly().get(i).getCode();
                    int weatherImg = IndexWeatherFunction.getWeatherSmallIconXj(skycon);
                    //2、当前时间天气信息
                    String weatherInfo = xjEntity.getResult().getGrid_hourly().get(i).getText();
                    //3、当前时间天气温度
                    double weatherTempT = xjEntity.getResult().getGrid_hourly().get(i).getTemp_fc();
                    // Math.round on a double returns a long, which is narrowed back to int here.
                    int weatherTemp = Long.valueOf(Math.round(weatherTempT)).intValue();//温度
                    //云量
                    int cloudrate = xjEntity.getResult().getGrid_hourly().get(i).getClouds();
                    //湿度
                    int humidityD = xjEntity.getResult().getGrid_hourly().get(i).getRh();
                    int humidity = new Double(humidityD).intValue();
                    //风级风向风速
                    //风级
                    String windLevel = xjEntity.getResult().getGrid_hourly().get(i).getWind_class();
                    //风速
                    String windSpeed = String.valueOf(xjEntity.getResult().getGrid_hourly().get(i).getWind_speed());

                    String windDirect = xjEntity.getResult().getGrid_hourly().get(i).getWind_dir();
                    int windImgDirect = IndexWeatherFunction.getWindImgDirect(xjEntity.getResult().getGrid_hourly().get(i).getWind_angle());

                    //1、折线图数据
                    RealListEntity realListEntity = new RealListEntity();
                    realListEntity.setTime(i + "");
                    realListEntity.setValue(weatherTemp + "");
                    mTextValue1 = Math.max(mTextValue1, weatherTemp);
                    mTextValue = Math.min(mTextValue, weatherTemp);
                    realList.add(realListEntity);
                    //降水量数据
                    float rain = xjEntity.getResult().getGrid_hourly().get(i).getPrec_1h();//降雨强度 单位mm
                    DecimalFormat df = new DecimalFormat("0.0");//格式化小数

                    // Unlike the JSON branch, a negative value keeps its sign here.
                    String rainNum = df.format(rain);
                    // This source supplies no visibility or AQI, so both fields stay empty.
                    String weatherVisual = "";

                    String weatherAqi = "";

                    //2、每个item项数据
                    HourListData hourListData = new HourListData(dataTime, weatherImg, weatherInfo, weatherTemp, cloudrate, humidity + "", rainNum,
                            windLevel, windDirect, weatherVisual, weatherAqi, windSpeed, windImgDirect, skycon);
                    hourListDatas.add(hourListData);
                }

                // A successful entity still triggers a second fetch for the same date. A failed
                // one falls back to getWeatherHourData instead.
                indexFragmentPresenter.getCYWeatherHourData(date);
            }else{
                indexFragmentPresenter.getWeatherHourData(date);
            }

        }


    }

    @Override
    public void weatherPageDataError() {
        // The error view and the weather content are shown one at a time. weatherPageDataSuccess
        // reverses this pair.
        IndexErrorImg.setVisibility(View.VISIBLE);
        llFragmentIndexWeather.setVisibility(View.GONE);
        Log.e("startTime", "weatherPageDataError");
    }

    @Override
    public void weatherPageDataSuccess() {
        llFragmentIndexWeather.setVisibility(View.VISIBLE);
        IndexErrorImg.setVisibility(View.GONE);
    }

    public class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INDEXT_SHARE_DATE:
                    // A share is built only while Global.isChangeLoc is false.
                    if (!Global.isChangeLoc) {
                        String city = mNowCity.getText().toString();
                        // Only the text before the first comma of the displayed city is kept.
                        if (city.contains(",")) {
                            String[] c_name = city.split(",");
                            city = c_name[0];
                        }
                        Date date = new Date(System.currentTimeMillis());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String strDate = simpleDateFormat.format(date);

                        // All five date slots get the same current day in yyyy-MM-dd form.
                        Global.shareData = new PostImgData(city,
                                StartValue.getText().toString(),
                                HomePageData.getInstance().getWanXia(),
                                HomePageData.getInstance().getWanXiaPr(),
                                HomePageData.getInstance().getZhaoXia(),
                                HomePageData.getInstance().getZhaoXiaPr(),
                                HomePageData.getInstance().getYunHai(),
                                HomePageData.getInstance().getWuSong(),
                                HomePageData.getInstance().getCaiHong(),
                                strDate, strDate, strDate, strDate, strDate);
                        Intent intent = new Intent(requireActivity(), SharePostImgActivity.class);
                        intent.putExtra("title", getString(R.string.share_title));
                        startActivity(intent);
                    }
                    break;
                case H_WEATHER_REFRESH:
                    // 刷新UI
                    Log.e("ChosseCity", "刷新UI");
                    Log.e("ChosseCity", "" + listDrawerPopupView.isShow());
                    Log.e("ChosseCity", "" + cityPopup.isShow());
                    if (listDrawerPopupView != null && listDrawerPopupView.isShow()) {
                        listDrawerPopupView.dismiss();
                    }
                    if (cityPopup != null && cityPopup.isShow()) {
                        cityPopup.dismiss();
                    }
                    // Any open drawers are dismissed first, then the global position is refreshed
                    // and the other pages reload.
                    changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 1);
                    RefreshOtherPage();
                    break;
                case H_DRAW_CLOUD2:
                    int flag = msg.arg1;
                    // Only the bitmap whose arg1 matches the current cloudBitmapTaskId is shown.
                    // Results from earlier tasks are dropped.
                    if (flag != cloudBitmapTaskId) {
                        return;
                    }
                    // The worker thread is interrupted and cleared once its matching result
                    // arrives.
                    if (thread != null) {
                        thread.interrupt();
                        thread = null;
                    }
                    // A message can arrive after the fragment is detached, and touching views then
                    // would fail.
                    if (!isAdded()) {
                        return;
                    }
                    Bitmap bitmap = (Bitmap) msg.obj;
                    // A recycled bitmap cannot be drawn, so it is skipped rather than set on the
                    // view.
                    if (imageView1 == null || bitmap == null || bitmap.isRecycled()) {
                        return;
                    }
                    imageView1.setImageBitmap(bitmap);
                    break;
                case H_REFRESH_LOCATION:
                    if (!isAdded()) {
                        return;
                    }
                    if (getActivity() == null) {
                        return;
                    }
                    dismissCityDrawer();
                    // arg1 equal to 1 only closes the drawer. Any other value resets the manual
                    // location and locates again.
                    if (msg.arg1 != 1) {
                        //重新定位
                        Global.isChangeLoc = false;
                        Global.IndexRefreshHistory = null;
                        if (Global.IS_HAD_CACHE != null) {
                            // A failure while locating is logged so the handler thread keeps
                            // running.
                            try {
                                initLocation();
                            } catch (Exception e) {
                                Log.e("IndexFragment", "RefreshLocation initLocation failed", e);
                            }
                        } else {
                            //无缓存时重启应用
                            Intent i = MyApplication.getContext().getApplicationContext().getPackageManager().getLaunchIntentForPackage(MyApplication.getContext().getApplicationContext().getPackageName());
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    }
                    break;
                case H_RELEASE_LOCATION:
                    //释放高德定位客户端
                    releaseAmapLocationClient();
                    break;
                case RefreshTravel:
                    setShow318();
                    break;
                default:
                    break;
            }
        }
    }


    //填充实况和日列表数据
    @Override
    public void weatherDataSet(String result) {
        // Global.weatherType picks the response format. For 0, success is status "ok" and values
        // are read from result.realtime; for any other value, success is integer status 0.
        if (Global.weatherType==0){
            JSONObject resultJson=JSON.parseObject(result);
            if (resultJson.getString("status").equals("ok"))//请求成功
            {
                JSONObject realtime=resultJson.getJSONObject("result").getJSONObject("realtime");
                int temp= realtime.getIntValue("temperature");//实时温度
                double sendibleTemp= realtime.getDoubleValue("apparent_temperature");//体感温度
                String sky=realtime.getString("skycon");//天气代码
                double windD= realtime.getJSONObject("wind").getDoubleValue("direction");//风向角度
                double windS= realtime.getJSONObject("wind").getDoubleValue("speed");//风速
                double cloud= realtime.getDoubleValue("cloudrate");//云率
                int airQualityID= realtime.getJSONObject("air_quality").getJSONObject("aqi").getIntValue("chn");//空气质量
                // The raw pressure is divided by 100 to show hPa, and integer division truncates.
                // For example, 101325 becomes 1013.
                int press= realtime.getIntValue("pressure")/100;//气压
                // Humidity arrives as a fraction and the cast truncates toward zero, so 0.5 shows
                // as 50.
                int humidity= (int) (realtime.getDoubleValue("humidity")*100);//湿度
                String ultravioletLevel= realtime.getJSONObject("life_index").getJSONObject("ultraviolet").getString("desc");//紫外线
                // 获取天气名称
                String sky1=IndexWeatherFunction.getWeatherName(sky);

                //*******设置全局数值*********
                Global.NowTemp=temp;
                // This stores the raw sky code, not the display name from getWeatherName.
                Global.NowWeather=sky;

                //修改城市列表天气与气温
                for (int i=0;i<Global.cities.size();i++){
                    HistoryCity historyCity=Global.cities.get(i);
                    if (TextUtils.isEmpty(historyCity.getCode())){
                        if(historyCity.getCityName().equals(Global.NowCity)){
                            historyCity.setWeather(sky);
                            historyCity.setTemp(temp);
                        }
                    }else {
                        // Entries that have a code must match both NowCode and NowCity. Entries
                        // without a code match on the name alone. Every matching entry in
                        // Global.cities is updated in place.
                        if (historyCity.getCode().equals(Global.NowCode)&& historyCity.getCityName().equals(Global.NowCity)){
                            historyCity.setWeather(sky);
                            historyCity.setTemp(temp);
                        }
                    }
                }

                // The tab shows the mapped weather name, not the raw code.
                getTabPrText(sky1,0);//设置TabLayout上的文字及Tab上的天气图标
                mTempTextView.setText(temp+"℃");//温度显示
                mWeatherIcon.setImageResource(IndexWeatherFunction.getWeatherBigIcon(sky));//图标显示
                mWeatherName.setText(sky1);//天气名字显示
                mTempWind.setText("体感"+sendibleTemp+"℃ \n"+IndexWeatherFunction.getWindDirect(windD)+IndexWeatherFunction.getWindSpeed(windS)+"级");//风向风速温度显示
                // Cloud rate is a fraction scaled to a percentage, truncated by the int cast.
                mClound.setText(((int) (cloud*100))+"%");//云率
                mAirQualit.setText(IndexWeatherFunction.getAirQuality(airQualityID));//空气质量
                mPressure.setText(press+"hPa");//气压
                mHumidity.setText(humidity+"%");//湿度
                mUltraviolet.setText(ultravioletLevel);//紫外线
            }else {
                // Only a non-ok status in this format reports a page error here.
                weatherPageDataError();
            }
        }else {
            JSONObject resultJson=JSON.parseObject(result);
            if (resultJson.getIntValue("status")==0)//请求成功
            {
                JSONObject realtime=resultJson.getJSONObject("result").getJSONObject("realtime");
                // The int cast truncates toward zero, so -2.7 shows as -2.
                int temp= (int) realtime.getDoubleValue("temp");//实时温度
                String sky= realtime.getString("code");//天气代码
                int sendibleTemp=realtime.getIntValue("feels_like");//体感温度
                String windDe=realtime.getString("wind_dir");//风向
                String windS=realtime.getString("wind_class");//风速
                int cloud= realtime.getIntValue("clouds");//云率
                int press= realtime.getIntValue("pressure");//气压
                int humidity=realtime.getIntValue("rh");//湿度
                int uv= realtime.getIntValue("uv");//紫外线
                String uvText=IndexWeatherFunction.getUltraviolet(uv);//紫外线uv文字

                // This source uses its own weather codes, so icons come from the Xj mapping, not
                // getWeatherBigIcon.
                mWeatherIcon.setImageResource(IndexWeatherFunction.getWeatherBigIconXj(sky));//图标显示
                // The display name comes straight from the response and is not mapped from the
                // code.
                String weatherName=realtime.getString("text");//天气描述
                mWeatherName.setText(weatherName);//天气显示
                getTabPrText(weatherName,0);//更新TabLayout
                mTempTextView.setText(temp+"℃");//温度显示
                Global.NowTemp=temp;
                Global.NowWeather=sky;

                // Direction and wind class are shown exactly as the response sends them.
                mTempWind.setText("体感"+sendibleTemp+"℃ \n"+windDe+windS);//风向风速
                mClound.setText(cloud+"%");//云率
                mPressure.setText(press+"hPa");//气压
                mHumidity.setText(humidity+"%");//湿度
                mUltraviolet.setText(uvText);//紫外线

                //大字版
                if (Global.AppBigText){
                    mTempTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,60);
                    mTempWind.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
                    mWeatherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
                    mClound.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
                    mAirQualit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
                    mPressure.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
                    mHumidity.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
                    mUltraviolet.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);

                    mCloundName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                    mAirQualitName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                    mPressureName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                    mHumidityName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                    mUltravioletName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                }
            }
        }
        // This runs whatever the status was. weatherDayDataSet parses the same string again and
        // checks the status itself.
        weatherDayDataSet(result);//填充逐日天气数据
    }

    @Override
    public void weatherDayDataSet(String result) {
        // Tabs are rebuilt on every call so labels follow the current date.
        dayTabs.clear();
        // The list starts one day before the current date, so index i maps to today.plusDays(i):
        // i=0 is yesterday, i=1 is the current day, and i=2 and i=3 are the next two days.
        LocalDate today= LocalDate.now().minusDays(1);//昨天的日期，列表从昨天开始
        if (Global.weatherType==0){
            ArrayList<Integer> dayTemMax=new ArrayList<>();//最高气温集合
            ArrayList<Integer> dayTemMin=new ArrayList<>();//最低气温集合
            JSONObject resultJson=JSON.parseObject(result);
            if (resultJson.getString("status").equals("ok"))//请求成功
            {
                JSONObject dailyData=resultJson.getJSONObject("result").getJSONObject("daily");
                //*********遍历数据集*********
                for (int i=0;i<day;i++){
                    String week;//一周中日
                    // The first four entries get relative labels and later ones get the weekday
                    // name.
                    if (i==0){
                        week="昨天";
                    }else if (i==1){
                        week="今天";
                    }else if (i==2){
                        week="明天";
                    }else if (i==3){
                        week="后天";
                    }else {
                        week= TimeUtil.dateToWeek(today.plusDays(i)+"");
                    }

                    // One tab label is added per day, so dayTabs index i lines up with
                    // dayListDatas entries added in this call.
                    dayTabs.add(today.plusDays(i)+" "+TimeUtil.dateToWeek(today.plusDays(i)+""));//天数标签集合
                    // LocalDate prints as yyyy-MM-dd, so substring(5) drops the "yyyy-" prefix and
                    // the dashes become slashes, turning MM-dd into MM/dd.
                    String date=(today.plusDays(i)+"").substring(5).replace("-","/");//日期

                    String weather1=dailyData.getJSONArray("skycon_08h_20h").getJSONObject(i).getString("value");//白天天气代码
                    int iconATmp= IndexWeatherFunction.getWeatherBigIcon(weather1);//天气图标
                    String weatherName=IndexWeatherFunction.getWeatherName(weather1);//天气名字

                    int iconBTmp= IndexWeatherFunction.getWeatherBigIcon(dailyData.getJSONArray("skycon_20h_32h").getJSONObject(i).getString("value"));//晚间天气图标
                    // Math.round rounds half up, so 23.5 becomes 24 and -0.5 becomes 0.
                    long temMax= Math.round(dailyData.getJSONArray("temperature").getJSONObject(i).getDoubleValue("max"));//最高温
                    long temMin= Math.round(dailyData.getJSONArray("temperature").getJSONObject(i).getDoubleValue("min"));//最低温
                    // This is rounded like the high and low but kept as a double for
                    // getWeatherSuggest.
                    double temAvg= Math.round(dailyData.getJSONArray("temperature").getJSONObject(i).getDoubleValue("avg"));//平均温

                    dayTemMax.add(Long.valueOf(temMax).intValue());//最高气温集合
                    dayTemMin.add(Long.valueOf(temMin).intValue());//最低气温集合

                    //今天的数据
                    if (i==1){
                        mMaxMinTemp.setText(temMax+"°/ "+temMin+"℃");//当日最高温和最低温
                        mSuggest.setText(IndexWeatherFunction.getWeatherSuggest(temAvg));//出行建议文字
                        //大字版
                        if (Global.AppBigText){
                            mSuggest.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
                            mSuggestName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                        }
                    }

                    // The average wind speed is turned into a level string before it becomes a
                    // range label.
                    String dayWindDengJi= IndexWeatherFunction.getWindSpeed(dailyData.getJSONArray("wind").getJSONObject(i).getJSONObject("avg").getDoubleValue("speed"));//风速等级
                    String dayWindDirect;//风向角度文字
                    //风级小于3时显示"<3级"
                    if (Integer.parseInt(dayWindDengJi)<3){
                        dayWindDengJi="<3级";
                    }else {//否则显示风级区间
                        dayWindDengJi=dayWindDengJi+"-"+(Integer.parseInt(dayWindDengJi)+1)+"级";
                    }
                    dayWindDirect=IndexWeatherFunction.getWindDirect(dailyData.getJSONArray("wind").getJSONObject(i).getJSONObject("avg").getDoubleValue("direction"));

                    //创建日列表数据
                    DayListData dayListData=new DayListData(week,date,iconATmp,iconBTmp,temMax+"°",temMin+"°",dayWindDengJi,dayWindDirect);
                    dayListData.setWeatherName(weatherName);
                    dayListDatas.add(dayListData);
                }
                // Chart data and item clicks are set up before the normal or big-text layout is
                // chosen, so both layouts get them.
                initWeatherLinearDate();
                bindDayListItemClick();

                //**********普通版***********
                if (!Global.AppBigText){
                    dayListAdapter=new DayListAdapter1(requireActivity(),dayListDatas);//实例化适配器
                    dayListView.setAdapter(dayListAdapter);//设置适配器
                    // This needs day to be at least 1, or get(0) fails on the empty tab list.
                    mHorizontalTimeText.setText(dayTabs.get(0));
                    DrawDayLine(dayTemMax,dayTemMin);//绘制气温折线图
                }else{
                    //设置大字版适配器
                    dayListAdapter1BigText = new DayListAdapter1BigText(requireActivity(), dayListDatas);
                    // Big-text mode shows the vertical list and its expand control. It hides the
                    // horizontal list, both temperature charts and the seven-day scroll view.
                    dayVerListView.setAdapter(dayListAdapter1BigText);
                    dayVerListView.setVisibility(View.VISIBLE);
                    dayVerListViewMore.setVisibility(View.VISIBLE);
                    dayListView.setVisibility(View.GONE);
                    mWeatherTimeLinearChartMaxTemp.setVisibility(View.GONE);
                    mWeatherTimeLinearChartMinTemp.setVisibility(View.GONE);
                    horizontalScrollView7day.setVisibility(View.GONE);
                    //解决ListView在ScrollView中滑动冲突
                    dayVerListView.setOnTouchListener(new View.OnTouchListener() {
                        // Returning true for ACTION_MOVE consumes drag events, so the ListView
                        // does not scroll inside the outer scroll view. Down, up and tap events
                        // still reach the list.
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // 处理ListView的滑动事件
                            return event.getAction() == MotionEvent.ACTION_MOVE;
                        }
                    });
                    //展开更多列表
                    dayVerListViewMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //重新设置竖向listviewd的高度
                            int height=dayVerListView.getLayoutParams().height;
                            // The collapsed state is found by converting the current pixel height
                            // back to dp and checking for exactly 250. Any other value, including
                            // a first layout height that is not 250dp, takes the collapse branch.
                            if (DisplayUtils.px2dp(requireActivity(),height)==250){
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(requireActivity(),750));
                                dayVerListView.setLayoutParams(params);
                                mDayVerListText.setText("点击收起15天预报");
                                mDayVerListImage.setImageResource(R.mipmap.arrow_up_list);
                            }else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(requireActivity(),250));
                                dayVerListView.setLayoutParams(params);
                                mDayVerListText.setText("点击查看15天预报");
                                mDayVerListImage.setImageResource(R.mipmap.arrow_down_list);
                            }
                            // The adapter is refreshed so rows are laid out again for the new
                            // height.
                            dayListAdapter1BigText.notifyDataSetChanged();
                        }
                    });
                    // The one-argument setTextSize uses sp, unlike the dip sizes set elsewhere.
                    mMaxMinTemp.setTextSize(23);
                }
            }else {
                weatherPageDataError();
            }
        }else {
            ArrayList<Integer> dayTemMax=new ArrayList<>();//最高气温集合
            ArrayList<Integer> dayTemMin=new ArrayList<>();//最低气温集合
            JSONObject resultJson=JSON.parseObject(result);
            if (resultJson.getIntValue("status")==0)//请求成功
            {
                JSONObject dailyData=resultJson.getJSONObject("result");
                //*********遍历数据集*********
                for (int i=0;i<day;i++){
                    String week;//一周中日
                    if (i==0){
                        week="昨天";
                    }else if (i==1){
                        week="今天";
                    }else if (i==2){
                        week="明天";
                    }else if (i==3){
                        week="后天";
                    }else {
                        week= TimeUtil.dateToWeek(today.plusDays(i)+"");
                    }

                    dayTabs.add(today.plusDays(i)+" "+TimeUtil.dateToWeek(today.plusDays(i)+""));//天数标签集合
                    String date=(today.plusDays(i)+"").substring(5).replace("-","/");//日期

                    // Icons use the Xj mapping because this source sends different codes.
                    int iconATmp=IndexWeatherFunction.getWeatherBigIconXj(dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getString("code_day"));//天气图标
                    String description=dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getString("text_day");//描述
                    int iconBTmp=IndexWeatherFunction.getWeatherBigIconXj(dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getString("code_night"));//晚间天气图标
                    int temMax=dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getIntValue("high");//日最高温
                    int temMin=dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getIntValue("low");//日最低温
                    // Integer division truncates toward zero. High 25 and low 18 give 21.
                    int temAvg= (temMax+temMin)/2;//日平均温

                    // Converting an int through Long and back leaves the value unchanged.
                    dayTemMax.add(Long.valueOf(temMax).intValue());//最高气温集合
                    dayTemMin.add(Long.valueOf(temMin).intValue());//最低气温集合

                    if (i==1){
                        mMaxMinTemp.setText(temMax+"°/ "+temMin+"℃");//当日最高温和最低温
                        mSuggest.setText(IndexWeatherFunction.getWeatherSuggest(temAvg));//出行建议文字
                        //大字版
                        if (Global.AppBigText){
                            mSuggest.setTextSize(TypedValue.COMPLEX_UNIT_DIP,26);
                            mSuggestName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,23);
                        }
                    }

                    // Wind class and direction are daytime strings from the response, shown as
                    // received.
                    String windDengJi=dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getString("wc_day");//风速等级
                    String windDirect=dailyData.getJSONArray("daily_fcsts").getJSONObject(i).getString("wd_day");//风向

                    //创建日列表数据
                    DayListData dayListData=new DayListData(week,date,iconATmp,iconBTmp,temMax+"°",temMin+"°",windDengJi,windDirect);
                    dayListData.setWeatherName(description);
                    dayListDatas.add(dayListData);
                }
                // This runs before the layout is chosen, as in the first branch.
                initWeatherLinearDate();
                bindDayListItemClick();

                //**********普通版 start***********
                if (!Global.AppBigText){
                    dayListAdapter=new DayListAdapter1(requireActivity(),dayListDatas);//实例化适配器
                    dayListView.setAdapter(dayListAdapter);//设置适配器
                    mHorizontalTimeText.setText(dayTabs.get(0));
                    DrawDayLine(dayTemMax,dayTemMin);//绘制气温折线图
                }else{//大字版 start
                    dayListAdapter1BigText = new DayListAdapter1BigText(requireActivity(), dayListDatas);
                    dayVerListView.setAdapter(dayListAdapter1BigText);
                    dayVerListView.setVisibility(View.VISIBLE);
                    dayVerListViewMore.setVisibility(View.VISIBLE);
                    dayListView.setVisibility(View.GONE);
                    mWeatherTimeLinearChartMaxTemp.setVisibility(View.GONE);
                    mWeatherTimeLinearChartMinTemp.setVisibility(View.GONE);
                    horizontalScrollView7day.setVisibility(View.GONE);
                    //解决ListView在ScrollView中滑动冲突
                    dayVerListView.setOnTouchListener(new View.OnTouchListener() {
                        // Moves are consumed here too, so the outer scroll view keeps the drag
                        // while taps still reach the list.
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // 处理ListView的滑动事件
                            return event.getAction() == MotionEvent.ACTION_MOVE;
                        }
                    });
                    //展开更多列表
                    dayVerListViewMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //重新设置竖向listviewd的高度
                            int height=dayVerListView.getLayoutParams().height;
                            // The same check as in the first branch: exactly 250dp expands the
                            // list to 750dp, and any other height collapses it to 250dp.
                            if (DisplayUtils.px2dp(requireActivity(),height)==250){
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(requireActivity(),750));
                                dayVerListView.setLayoutParams(params);
                                mDayVerListText.setText("点击收起15天预报");
                                mDayVerListImage.setImageResource(R.mipmap.arrow_up_list);
                            }else {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(requireActivity(),250));
                                dayVerListView.setLayoutParams(params);
                                mDayVerListText.setText("点击查看15天预报");
                                mDayVerListImage.setImageResource(R.mipmap.arrow_down_list);
                            }
                            dayListAdapter1BigText.notifyDataSetChanged();
                        }
                    });
                    // The unit here is sp, as in the first branch.
                    mMaxMinTemp.setTextSize(23);
                }
            }
        }
        // nowLatLng must be set before this runs. The location is passed as "longitude,latitude",
        // and the call is made whatever the status was.
        weatherHourDataSet(result,null,nowLatLng.longitude+","+nowLatLng.latitude);//获取逐小时天气数据
    }



    @Override
    public void setDataAqiXj(String aqiText) {
        mAirQualit.setText(aqiText);
    }

    @Override
    public void setMenuVisibility(final boolean isVisible) {
        super.setMenuVisibility(isVisible);

        if (isVisible) {
            // The breathe animation restarts only if it was marked stopped, so showing the page
            // again does not start it twice.
            if (stopAnimationBreathe) {
                stopAnimationBreathe = false;
                indexFragmentPresenter.animationBreathe(dayBreathe1);
                indexFragmentPresenter.animationBreathe(dayBreathe2);
            }
            // Records that this page is the one currently shown.
            Global.FragmentPosition = 0;
        }
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String error) {
    }

    @Override
    public void setDayMapLineDate(ArrayList<SunAllTimeEntity> list0, ArrayList<SunAllTimeEntity> list1, ArrayList<SunAllTimeEntity> list2) {
        Date date = new Date();
        try {
            // Returning true consumes every touch, so the user cannot scroll this view. Its
            // position is set only by the scrollTo call below.
            hsv_dayMapLine.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            //添加值
            dayMapLine.setDayValue(date, list0, list1, list2, false);
            //设置宽度
            dayMapLine.setWidthHeight(DisplayUtils.dp2px(requireActivity(), 50));
            //刷新数据
            dayMapLine.invalidate();
            //滚动到中间位置
            hsv_dayMapLine.scrollTo(dayMapLine.getView_with(), 0);
        } catch (ParseException e) {
            // setDayValue declares ParseException, which is rethrown unchecked and will crash the
            // caller on the main thread.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setNowTideTime(List<Entry> list) {
        //获取时间
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        String nowTime = dateFormat.format(date);
        mNowTideTime.setText(nowTime);
        //根据时间设置现在的高度
        NumberFormat numberFormat = new DecimalFormat("0.00");
        // The index is the current hour (0–23), so the list needs at least 24 entries, one per
        // hour. The value is divided by 100 and shown with two decimals, e.g. 235 becomes "2.35m".
        String nowHeight = numberFormat.format((float) list.get(date.getHours()).getY() / 100) + "m";
        mNowTideHeight.setText(nowHeight);
    }

    @Override
    public void setWanXiaDataView(ArrayList<WanXiaViewBean> wanXiaViewBean, int day) {
        //1.添加数据
        wanXiaViewBeans.clear();
        wanXiaViewBeans.addAll(wanXiaViewBean);
        setWanXiaDayDataView(day);
        //应用大字号
        if (Global.AppBigText) {
            mPrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mQuText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mAQIText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mDistanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mWxContiditonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        //2.更新ui
        mDay1Value.setText(wanXiaViewBeans.get(0).getProgressPr() + "%");
        mDay2Value.setText(wanXiaViewBeans.get(1).getProgressPr() + "%");
        mDay3Value.setText(wanXiaViewBeans.get(2).getProgressPr() + "%");
        mDay1Progress.setProgress(wanXiaViewBeans.get(0).getProgressPr());
        mDay1Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(0).getProgressQu()));
        mDay2Progress.setProgress(wanXiaViewBeans.get(1).getProgressPr());
        mDay2Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(1).getProgressQu()));
        mDay3Progress.setProgress(wanXiaViewBeans.get(2).getProgressPr());
        mDay3Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(2).getProgressQu()));
    }

    @Override
    public void setZhaoXiaDataView(ArrayList<ZhaoXiaViewBean> zhaoXiaViewBean, int day) {
        //1.添加数据
        zhaoXiaViewBeans.clear();
        zhaoXiaViewBeans.addAll(zhaoXiaViewBean);
        setZhaoXiaDayDataView(day);
        //应用大字号
        if (Global.AppBigText) {
            mPrText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mQuText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mTimeText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mAQIText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mDistanceText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mZxContiditonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        //2.更新ui
        mDay1Value1.setText(zhaoXiaViewBeans.get(0).getProgressPr() + "%");
        mDay2Value1.setText(zhaoXiaViewBeans.get(1).getProgressPr() + "%");
        mDay3Value1.setText(zhaoXiaViewBeans.get(2).getProgressPr() + "%");
        mDay1Progress1.setProgress(zhaoXiaViewBeans.get(0).getProgressPr());
        mDay1Progress1.setProgressDrawable(getProgressColor(zhaoXiaViewBeans.get(0).getProgressQu()));
        mDay2Progress1.setProgress(zhaoXiaViewBeans.get(1).getProgressPr());
        mDay2Progress1.setProgressDrawable(getProgressColor(zhaoXiaViewBeans.get(1).getProgressQu()));
        mDay3Progress1.setProgress(zhaoXiaViewBeans.get(2).getProgressPr());
        mDay3Progress1.setProgressDrawable(getProgressColor(zhaoXiaViewBeans.get(2).getProgressQu()));
    }

    //获取云图png
    @Override
    public void setHumeidityImgData(String imgData) {
        // A null or empty response, or a non-zero error code, is ignored and the previous cloud
        // data stays as it was.
        if (!TextUtils.isEmpty(imgData)) {
            HumidityImgEntity humidityImgEntity = JSON.parseObject(imgData, HumidityImgEntity.class);
            if (humidityImgEntity.getErrorCode() == 0) {
                // The list is reused when it exists and created only on the first successful
                // response.
                if (cloudImageStr != null) {
                    cloudImageStr.clear();
                } else {
                    cloudImageStr = new ArrayList<>();
                }
                cloudImageStr.addAll(humidityImgEntity.getResult().getData());
                indexFragmentPresenter.animationBreathe(dayBreathe1);
                indexFragmentPresenter.animationBreathe(dayBreathe2);
                final int layoutId = day;
                final Activity cloudActivity = getActivity();
                final ArrayList<CloudBean> cloudData = new ArrayList<>(cloudImageStr);
                // 使用线程处理耗时逻辑
                if (thread != null) {
                    thread.interrupt();
                    thread = null;
                }
                // 每次新任务递增ID，handler 只处理最新任务的结果
                final int currentTaskId = ++cloudBitmapTaskId;
                thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Aborts before the costly bitmap build if this task was already replaced,
                        // the activity is gone or finishing, or the fragment is detached.
                        // getActivity() is read once, before the thread starts, so this check and
                        // the build use the same activity.
                        if (Thread.currentThread().isInterrupted() || cloudActivity == null || cloudActivity.isFinishing() || !isAdded()) {
                            return;
                        }
                        Bitmap bitmap = null;
                        try {
                            bitmap = WeatherUtilScrollview.getDocBitmap(cloudActivity, cloudData, layoutId);
                        } catch (OutOfMemoryError e) {
                            Log.e("IndexFragment", "cloud bitmap OOM", e);
                            System.gc();
                        }
                        // 线程已被中断，不发送结果
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        Message message = Message.obtain();
                        // 云图bitmap生成完毕
                        message.what = H_DRAW_CLOUD2;
                        message.arg1 = currentTaskId;
                        message.obj = bitmap;
                        if (myHandler != null) {
                            myHandler.sendMessage(message);
                        }
                    }
                };
                thread.start();
            }
        }
    }

    @Override
    public void setImageVisible() {
        Log.e("startTime", "setImageVisible");
        iCallBack.setImageVisible();
    }

    @Override
    public void setTideLinearDate(ArrayList<TideHourBean> tideHourBeansData) {
        this.tideHourBeans.clear();
        // tideHourBeans must be created before this call. It is cleared and refilled in place
        // rather than replaced.
        tideHourBeans.addAll(tideHourBeansData);
        initTideLinearDate();
    }

    @Override
    public void setTideHeightData(List<Entry> mTideAllSumEntry, List<Entry> mTideHeightSumEntry, Date dateSun, JSONArray data) {
        // Stored before initTideHeightData runs, so the field already holds this data during that
        // call.
        this.tideDataReasult = data;
        initTideHeightData(mTideAllSumEntry, mTideHeightSumEntry, dateSun);
    }

    @Override
    public void setTideHeightView(List<Entry> mTideAllSumEntry, List<Entry> mTideHeightSumEntry) {
        TideHeightView tideHeightView = new TideHeightView(requireActivity(), mTideLinearchatData, viewPager, mTideAllSumEntry);
        tideHeightView.setData(mTideHeightSumEntry);
        tideHeightView.initChatViews();
    }

    @Override
    public void setWuSongData(ArrayList<WuSongViewBean> data) {
        wuSongViewBeans.clear();
        wuSongViewBeans.addAll(data);
        showWSDataOnChart(wuSongViewBeans);
        // After new data the view resets to the first day, index 0.
        setWuSongDataView(0);
    }

    @Override
    public void setCaiHongData(ArrayList<CaiHongViewBean> data) {
        caiHongViewBeans.clear();
        caiHongViewBeans.addAll(data);
        // getWidth() is 0 if the image has not been laid out yet, and then a 0x0 image is
        // requested. The height is half the width using integer division, e.g. 601 gives 300.
        imageView_W = CHprImg.getWidth();
        imageView_H = imageView_W / 2;
        // nowLatLng must already be set, or this throws NullPointerException.
        indexFragmentPresenter.getRbWaPianData(nowLatLng.latitude + "", nowLatLng.longitude + "", imageView_W + "", imageView_H + "");
        showCHDataOnChart(caiHongViewBeans);
        setCaiHongDataView(0);
    }

    @Override
    public void setRbWaPianData(String dataJson) {
        this.dataJson_big_RB = dataJson;
        Log.e("logdev", "dataJson_big=" + this.dataJson_big_RB);
        getImageData(this.dataJson_big_RB, CHprImg, 0, 5);
        WeatherImgClick(CHprImg, "彩虹概率", 0, "RB", "PR");
    }

    @Override
    public void setYunHaiData(ArrayList<YunHaiViewBean> data) {
        yunHaiViewBeans.clear();
        yunHaiViewBeans.addAll(data);
        showYHDataOnChart(yunHaiViewBeans);
        setYunHaiDataView(0);
        // The cloud image request follows the cloud-sea data, so it runs on each cloud-sea update.
        getCloudImgData();
    }

    @Override
    public void setWaPianData(String dataJson, int flag, String type) {
        // Flag 0 stores the JSON as the small image data, and any other flag stores it as the big
        // data. The JSON is stored even when type matches no case, and then no image is drawn.
        if (flag == 0) {
            this.dataJson_small = dataJson;
            switch (type) {
                case "wanxia":
                    getImageData2(dataJson_small, WXprImg, 0, 0);
                    getImageData2(dataJson_small, WXquImg, 0, 1);
                    WeatherImgClick(WXprImg, "晚霞概率", 0, "S", "PR");
                    WeatherImgClick(WXquImg, "晚霞质量", 0, "S", "QU");
                    break;
                case "zhaoxia":
                    getImageData2(dataJson_small, ZXprImg, 0, 2);
                    getImageData2(dataJson_small, ZXquImg, 0, 3);
                    WeatherImgClick(ZXprImg, "朝霞概率", 0, "R", "PR");
                    WeatherImgClick(ZXquImg, "朝霞质量", 0, "R", "QU");
                    break;
            }
        } else {
            this.dataJson_big = dataJson;
            switch (type) {
                case "yunhai":
                    getImageData(dataJson_big, YHprImg, 0, 4);
                    WeatherImgClick(YHprImg, "云海概率", 0, "YH", "PR");
                    break;
                case "wusong":
                    getImageData(dataJson_big, WSprImg, 0, 6);
                    WeatherImgClick(WSprImg, "雾凇概率", 0, "RM", "PR");
                    break;
            }
        }

    }

    @Override
    public void setAuroraGetSpaceWeather(SpaceWeatherEntity.ResultBean resultBean) {
        // A null bean, or one without a create time, leaves the previous space-weather views
        // unchanged.
        if (resultBean != null) {
            this.resultBaen = resultBean;
            if (resultBean.getValue().getCreateTime() != null) {
                // Swaps the date–time separator "T" for a space before showing the time.
                String pushTime = resultBean.getValue().getCreateTime().replace("T", " ");
                tvPushTime1.setText(pushTime + "发布");
                tvPushTime2.setText(pushTime + "发布");
                //设置图标状态
                setSpaceWeatherImg(resultBean.getValue().getWeatherOverview().getSolarActivity().getLevel(), ivSolarLevel1, 0);
                setSpaceWeatherImg(resultBean.getValue().getWeatherForecast().getSolarActivity().getLevel(), ivSolarLevel2, 0);
                setSpaceWeatherImg(resultBean.getValue().getWeatherOverview().getGeomagneticActivity().getLevel(), ivGeomagneticLevel1, 1);
                setSpaceWeatherImg(resultBean.getValue().getWeatherForecast().getGeomagneticActivity().getLevel(), ivGeomagneticLevel2, 1);
                setSpaceWeatherImg(resultBean.getValue().getWeatherOverview().getRadioWave().getLevel(), ivRadioWaveLevel1, 2);
                setSpaceWeatherImg(resultBean.getValue().getWeatherForecast().getRadioWave().getLevel(), ivRadioWaveLevel2, 2);
                //设置内容文本
                setSpaceWeatherStr(tvSolar1, tvSolar2,
                        resultBean.getValue().getWeatherOverview().getSolarActivity().getDescribe(),
                        resultBean.getValue().getWeatherForecast().getSolarActivity().getDescribe());
                setSpaceWeatherStr(tvGeomagnetic1, tvGeomagnetic2,
                        resultBean.getValue().getWeatherOverview().getGeomagneticActivity().getDescribe(),
                        resultBean.getValue().getWeatherForecast().getGeomagneticActivity().getDescribe());
                setSpaceWeatherStr(tvRadioWave1, tvRadioWave2,
                        resultBean.getValue().getWeatherOverview().getRadioWave().getDescribe(),
                        resultBean.getValue().getWeatherForecast().getRadioWave().getDescribe());
            }
        }
    }

    @Override
    public void setKpValue(float jgDataNumber) {
        // Uses default float text, so 3f is shown as "3.0".
        tvJGKp.setText("" + jgDataNumber);
    }

    //处理error图片
    @Override
    public void setErrorImageVisibility(int visibility, int index) {
        // Index 6 has no case, and any index outside the listed ones is ignored.
        switch (index) {
            case 0:
                WxErrorImg.setVisibility(visibility);
                break;
            case 1:
                ZxErrorImg.setVisibility(visibility);
                break;
            case 2:
                YhErrorImg.setVisibility(visibility);
                break;
            case 3:
                WsErrorImg.setVisibility(visibility);
                break;
            case 4:
                ChErrorImg.setVisibility(visibility);
                break;
            case 5:
                CxErrorImg.setVisibility(visibility);
                // The time header is shown only when the error view is hidden. Otherwise it
                // becomes INVISIBLE, so it keeps its layout space.
                clFragmentIndexWeatherTime.setVisibility(visibility == View.GONE ? View.VISIBLE : View.INVISIBLE);
                break;
            case 7:
                JgErrorImg.setVisibility(visibility);
                break;
        }
    }


    //判断是不是显示318专享的图标
    public void setShow318() {
        String st = String.valueOf(SPUtil.decodeIsShowTravelBoolean("IS_SHOW_TRAVEL"));

        switch (st) {
            default:
                break;
        }
    }

    @Override
    public void setMorningGlowDraw() {
    }

    @Override
    public void setSunSetGlowDraw() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1000 is handled and only the first grant result is checked. An empty
        // result array, as with a cancelled dialog, changes nothing here.
        if (requestCode == REQUEST_CONTACTS) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    refreshLocationAfterPermissionGranted();
                } else {
                    // On denial the current time in milliseconds is stored as a string, then the
                    // location falls back to the values passed in the activity's intent.
                    SPUtil.encode("LOCATION_PERMISSIONS_TIMELOCATION_PERMISSIONS_TIME", "" + System.currentTimeMillis());
                    city = requireActivity().getIntent().getStringExtra("now_city");
                    double lat = requireActivity().getIntent().getDoubleExtra("now_lat", 0);
                    double lng = requireActivity().getIntent().getDoubleExtra("now_lng", 0);
                    Global.NowCode = requireActivity().getIntent().getStringExtra("now_code");
                    Global.PredictionCityCode = requireActivity().getIntent().getStringExtra("now_code");
                    nowLatLng = Global.BeiJingLatLng;
                    // A coordinate of 0 counts as missing, so both must be non-zero to replace the
                    // Beijing default. A point exactly on the equator or prime meridian also falls
                    // back.
                    if (lat != 0 && lng != 0) {
                        nowLatLng = new LatLng(lat, lng);
                    }
                    // UserLatLng and CityLatLng each get their own LatLng built from the same
                    // coordinates.
                    Global.UserLatLng = new LatLng(nowLatLng.latitude, nowLatLng.longitude);
                    Global.CityLatLng = new LatLng(nowLatLng.latitude, nowLatLng.longitude);
                    changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 0);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (indexFragmentPresenter == null) {
            Intent firstIntent = new Intent(requireActivity(), FirstActivity.class);
            firstIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(firstIntent);
            // The process is killed right after FirstActivity is started when no presenter is
            // attached, so nothing below runs and the app restarts from its first screen.
            Process.killProcess(Process.myPid());
            return;
        }
        // The breathing animation restarts only when it was stopped in onStop and this tab is the
        // current one (FragmentPosition 0); otherwise it stays stopped until the next resume on
        // this tab.
        if (Global.FragmentPosition == 0) {
            if (stopAnimationBreathe) {
                stopAnimationBreathe = false;
                indexFragmentPresenter.animationBreathe(dayBreathe1);
                indexFragmentPresenter.animationBreathe(dayBreathe2);
            }
        }

        if (tideChooseAdapter != null) {
            tideChooseAdapter.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        onStopAnimation();
    }

    public void onStopAnimation(){
        // The flag is set even when the presenter is null, so the next onResume on this tab still
        // tries to restart the animation.
        stopAnimationBreathe = true;
        if (this.indexFragmentPresenter != null) {
            indexFragmentPresenter.stopAnimationBreathe(dayBreathe1);
            indexFragmentPresenter.stopAnimationBreathe(dayBreathe2);
        }
    }

    @Override
    public void setAuroraGetAeIndex(AuroraGetAeIndexEntity.ResultBean resultBean) {
        // The "T" between date and time in the server timestamp becomes a space before " 更新" is
        // appended.
        String refreshTime = resultBean.getCreateTime().replace("T", " ");
        chartRefreshTime3.setText(refreshTime + "更新");
        // The parsed start time is moved forward by 28800000 ms, which is 8 hours (8 × 3600 ×
        // 1000). The day and hour forecasts use dateToStamp1 without this shift.
        long time = TimeUtil.dateToStamp3(resultBean.getStartTime()) + 28800000L;
        // For each chart, data is set first, the axes are configured from the same data and start
        // time, and invalidate comes last to redraw.
        auroraChart3.setData(indexFragmentPresenter.getJGBarData3(auroraChart3, resultBean.getData(), time));
        indexFragmentPresenter.setJGAxisXBottom3(auroraChart3, resultBean.getData(), time);
        indexFragmentPresenter.setJGAxisYLeft3(auroraChart3);
        auroraChart3.invalidate();
        auroraChart4.setData(indexFragmentPresenter.getJGBarData4(auroraChart4, resultBean.getData(), time));
        indexFragmentPresenter.setJGAxisXBottom4(auroraChart4, resultBean.getData(), time);
        indexFragmentPresenter.setJGAxisYLeft4(auroraChart4);
        auroraChart4.invalidate();
    }

    @Override
    public void setAuroraGetByLocation(float auroraValue) {
        if (tvJGKp != null) {
            // A value of zero, a negative value or NaN is shown as "0".
            if (auroraValue > 0.0) {
                getTabPrText(auroraValue + "", 7);
            } else {
                getTabPrText("0", 7);
            }
            // Disk and memory caching are both skipped, so every call downloads the image again
            // rather than showing an earlier copy.
            Glide.with(requireActivity())
                    .load("https://aurora.example/AuroraImage/north/latest.jpg")
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(jgImg1);
            Glide.with(requireActivity())
                    .load("https://aurora.example/AuroraImage/south/latest.jpg")
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(jgImg2);
        }

        // Click listeners are attached even when tvJGKp is null. nowLatLng and NowProvince are
        // read at click time, not when the listener is set.
        jgImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), IndexWebActivity.class);
                intent.putExtra("title", "title");
                intent.putExtra("lat", nowLatLng.latitude + "");
                intent.putExtra("lng", nowLatLng.longitude + "");
                Random random = new Random();
                // A new random stamp makes each opened URL differ from the last one.
                intent.putExtra("web_url", "https://aurora.example/APPMap/map-cloud/aurora_2026_05_11.html?lon=" + nowLatLng.longitude + "&lat=" + nowLatLng.latitude + "&location=" + Global.NowProvince + "&stamp=" + random.nextInt());
                intent.putExtra("show_tool", false);
                intent.putExtra("showhelp_type", "star_bigimg_help");
                startActivity(intent);
            }
        });
        jgImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), IndexWebActivity.class);
                intent.putExtra("title", "title");
                intent.putExtra("lat", nowLatLng.latitude + "");
                intent.putExtra("lng", nowLatLng.longitude + "");
                Random random = new Random();
                intent.putExtra("web_url", "https://aurora.example/APPMap/map-cloud/aurora_2026_05_11.html?lon=" + nowLatLng.longitude + "&lat=" + nowLatLng.latitude + "&location=" + Global.NowProvince + "&stamp=" + random.nextInt());
                intent.putExtra("show_tool", false);
                intent.putExtra("showhelp_type", "star_bigimg_help");
                startActivity(intent);
            }
        });

    }

    @Override
    public void setAuroraGetDayForecast(AuroraGetDayForecastEntity.ResultBean resultBean) {
        String refreshTime = resultBean.getCreateTime().replace("T", " ");
        chartRefreshTime2.setText(refreshTime + "更新");
        long time = TimeUtil.dateToStamp1(resultBean.getStartDate());
        // The bar data goes into auroraChartData2 before that combined data is handed to the
        // chart, so the chart sees the new bars.
        auroraChartData2.setData(indexFragmentPresenter.getJGBarData2(auroraChart2, resultBean.getData(), time));
        auroraChart2.setData(auroraChartData2);
        indexFragmentPresenter.setJGAxisXBottom2(auroraChart2, auroraChartData2, resultBean.getData(), time);
        indexFragmentPresenter.setJGAxisYLeft2(auroraChart2);
        auroraChart2.invalidate();
    }

    @Override
    public void setAuroraGetHourForecast(AuroraGetHourForecastEntity.ResultBean resultBean) {
        String refreshTime = resultBean.getCreateTime().replace("T", " ");
        chartRefreshTime1.setText(refreshTime + "更新");
        chartRefreshTime6.setText(refreshTime + "更新");
        long time = TimeUtil.dateToStamp1(resultBean.getStartDate());
        Date date = TimeUtil.StampToDate(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, hence the +1. Labels are not zero-padded, for example
        // "5月3日".
        String today = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        // Adding days rolls over months and years, so the 31st of January is followed by "2月1日".
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String day2 = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String day3 = (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日";
        tvDay1.setText(today);
        tvDay2.setText(day2);
        tvDay3.setText(day3);
        auroraChartData1.setData(indexFragmentPresenter.getJGBarData1(auroraChart1, resultBean.getData(), time));
        auroraChart1.setData(auroraChartData1);
        indexFragmentPresenter.setJGAxisXBottom1(auroraChart1, auroraChartData1, resultBean.getData());
        indexFragmentPresenter.setJGAxisYLeft1(auroraChart1);
        auroraChart1.invalidate();

        // Only the first three entries are shown, one per day label. Extra entries are ignored,
        // and with fewer entries the remaining views keep their previous text and color.
        ArrayList<KPBean> arrayList = indexFragmentPresenter.getKPMaxMin(resultBean);
        for (int i = 0; i < arrayList.size(); i++) {
            KPBean kpBean = arrayList.get(i);
            switch (i) {
                case 0:
                    // The color bands include their upper bound: up to 2 gives jg_bar1, above 2 up
                    // to 3 gives jg_bar2, up to 4 gives jg_bar3, up to 5 gives jg_bar4, and above
                    // 5 gives jg_bar5. For example, 3.0 gets jg_bar2 and 3.3 gets jg_bar3.
                    if (kpBean.getMax() <= 2.0) {
                        tvTodayMax1.setBackgroundColor(getResources().getColor(R.color.jg_bar1));
                    } else if (kpBean.getMax() <= 3.0) {
                        tvTodayMax1.setBackgroundColor(getResources().getColor(R.color.jg_bar2));
                    } else if (kpBean.getMax() <= 4.0) {
                        tvTodayMax1.setBackgroundColor(getResources().getColor(R.color.jg_bar3));
                    } else if (kpBean.getMax() <= 5.0) {
                        tvTodayMax1.setBackgroundColor(getResources().getColor(R.color.jg_bar4));
                    } else {
                        tvTodayMax1.setBackgroundColor(getResources().getColor(R.color.jg_bar5));
                    }
                    tvTodayMax1.setText("Kp" + kpBean.getMax());
                    if (kpBean.getMin() <= 2.0) {
                        tvTodayMin1.setBackgroundColor(getResources().getColor(R.color.jg_bar1));
                    } else if (kpBean.getMin() <= 3.0) {
                        tvTodayMin1.setBackgroundColor(getResources().getColor(R.color.jg_bar2));
                    } else if (kpBean.getMin() <= 4.0) {
                        tvTodayMin1.setBackgroundColor(getResources().getColor(R.color.jg_bar3));
                    } else if (kpBean.getMin() <= 5.0) {
                        tvTodayMin1.setBackgroundColor(getResources().getColor(R.color.jg_bar4));
                    } else {
                        tvTodayMin1.setBackgroundColor(getResources().getColor(R.color.jg_bar5));
                    }
                    tvTodayMin1.setText("Kp" + kpBean.getMin());
                    break;
                case 1:
                    if (kpBean.getMax() <= 2.0) {
                        tvTodayMax2.setBackgroundColor(getResources().getColor(R.color.jg_bar1));
                    } else if (kpBean.getMax() <= 3.0) {
                        tvTodayMax2.setBackgroundColor(getResources().getColor(R.color.jg_bar2));
                    } else if (kpBean.getMax() <= 4.0) {
                        tvTodayMax2.setBackgroundColor(getResources().getColor(R.color.jg_bar3));
                    } else if (kpBean.getMax() <= 5.0) {
                        tvTodayMax2.setBackgroundColor(getResources().getColor(R.color.jg_bar4));
                    } else {
                        tvTodayMax2.setBackgroundColor(getResources().getColor(R.color.jg_bar5));
                    }
                    tvTodayMax2.setText("Kp" + kpBean.getMax());
                    if (kpBean.getMin() <= 2.0) {
                        tvTodayMin2.setBackgroundColor(getResources().getColor(R.color.jg_bar1));
                    } else if (kpBean.getMin() <= 3.0) {
                        tvTodayMin2.setBackgroundColor(getResources().getColor(R.color.jg_bar2));
                    } else if (kpBean.getMin() <= 4.0) {
                        tvTodayMin2.setBackgroundColor(getResources().getColor(R.color.jg_bar3));
                    } else if (kpBean.getMin() <= 5.0) {
                        tvTodayMin2.setBackgroundColor(getResources().getColor(R.color.jg_bar4));
                    } else {
                        tvTodayMin2.setBackgroundColor(getResources().getColor(R.color.jg_bar5));
                    }
                    tvTodayMin2.setText("Kp" + kpBean.getMin());
                    break;
                case 2:
                    if (kpBean.getMax() <= 2.0) {
                        tvTodayMax3.setBackgroundColor(getResources().getColor(R.color.jg_bar1));
                    } else if (kpBean.getMax() <= 3.0) {
                        tvTodayMax3.setBackgroundColor(getResources().getColor(R.color.jg_bar2));
                    } else if (kpBean.getMax() <= 4.0) {
                        tvTodayMax3.setBackgroundColor(getResources().getColor(R.color.jg_bar3));
                    } else if (kpBean.getMax() <= 5.0) {
                        tvTodayMax3.setBackgroundColor(getResources().getColor(R.color.jg_bar4));
                    } else {
                        tvTodayMax3.setBackgroundColor(getResources().getColor(R.color.jg_bar5));
                    }
                    tvTodayMax3.setText("Kp" + kpBean.getMax());
                    if (kpBean.getMin() <= 2.0) {
                        tvTodayMin3.setBackgroundColor(getResources().getColor(R.color.jg_bar1));
                    } else if (kpBean.getMin() <= 3.0) {
                        tvTodayMin3.setBackgroundColor(getResources().getColor(R.color.jg_bar2));
                    } else if (kpBean.getMin() <= 4.0) {
                        tvTodayMin3.setBackgroundColor(getResources().getColor(R.color.jg_bar3));
                    } else if (kpBean.getMin() <= 5.0) {
                        tvTodayMin3.setBackgroundColor(getResources().getColor(R.color.jg_bar4));
                    } else {
                        tvTodayMin3.setBackgroundColor(getResources().getColor(R.color.jg_bar5));
                    }
                    tvTodayMin3.setText("Kp" + kpBean.getMin());
                    break;
            }

        }
    }

    @Override
    public void setAuroraGetSolarWind(AuroraGetSolarWindEntity.ResultBean resultBean) {
        String refreshTime = resultBean.getCreateTime().replace("T", " ");
        // The same 8-hour shift is applied here as for the AE index, so both charts share one time
        // base.
        long time = TimeUtil.dateToStamp3(resultBean.getStartTime()) + 28800000L;
        chartRefreshTime4.setText(refreshTime + "更新");
        chartRefreshTime5.setText(refreshTime + "更新");
        Date date = TimeUtil.StampToDate(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The "00" pattern zero-pads month and day, for example "05月03日", unlike the unpadded
        // labels of the hour forecast.
        DecimalFormat df = new DecimalFormat("00");
        String today = df.format(calendar.get(Calendar.MONTH) + 1) + "月" + df.format(calendar.get(Calendar.DAY_OF_MONTH)) + "日";
        tvDensityDate.setText(today);
        tvSpeedDate.setText(today);
        auroraChart5.setData(indexFragmentPresenter.getJGBarData5(auroraChart5, resultBean.getData(), time));
        indexFragmentPresenter.setJGAxisXBottom5(auroraChart5, resultBean.getData(), time);
        indexFragmentPresenter.setJGAxisYLeft5(auroraChart5);
        auroraChart5.invalidate();

        // Density and speed charts are built from the same data list and start time, and both date
        // labels show the same day.
        auroraChart6.setData(indexFragmentPresenter.getJGBarData6(auroraChart6, resultBean.getData(), time));
        indexFragmentPresenter.setJGAxisXBottom6(auroraChart6, resultBean.getData(), time);
        indexFragmentPresenter.setJGAxisYLeft6(auroraChart6);
        auroraChart6.invalidate();
    }

    /**
     * 展示9宫格图片
     */
    private void showImageview(ArrayList<NineImgPos> list, int item_w, int item_h, int imageView_x, int imageView_y, int imageView_w, int imageView_h, int w_meterialForImageView, int h_meterialForImageView, ImageView mImageView) {
        // Tiles are drawn at a stride of item_w - 3, so a canvas of (item_w - 2) * n fits n tiles
        // exactly only when n is 3. For example, item_w 256 and 3 columns give 762 px, and the
        // last tile starts at 506 and ends at 762. ARGB_4444 uses 2 bytes per pixel, so 762×762
        // takes about 1.16 MB.
        Bitmap mBitmap = Bitmap.createBitmap((item_w - 2) * imageView_w, (item_h - 2) * imageView_h, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(mBitmap);
        for (int m = 0; m < list.size(); m++) {
            Bitmap b = list.get(m).getBitmap();
            int x = list.get(m).getPostion_x();
            int y = list.get(m).getPostion_y();
            // Each tile is shifted by 3 px less than its size, so neighbouring tiles overlap by 3
            // px in both directions.
            int top = y * (item_h - 3);
            int buttom = top + item_h;
            int letf = x * (item_w - 3);
            int right = letf + item_w;
            // The source rect is always item_w × item_h, so every tile bitmap must be at least
            // that large.
            canvas.drawBitmap(b, new Rect(0, 0, item_w, item_h), new RectF(letf, top, right, buttom), null);
        }
        // An x of exactly 0 goes to the else branch. With an in-range size, that branch produces
        // the same crop.
        if (imageView_x > 0 && imageView_y >= 0 && (imageView_y + h_meterialForImageView <= mBitmap.getHeight()) && (imageView_x + w_meterialForImageView <= mBitmap.getWidth())) {
            Log.e("x_pos1:", imageView_x + "");
            Log.e("y_pos1:", imageView_y + "");
            Log.e("imageView_w1:", w_meterialForImageView + "");
            Log.e("imageView_h1:", h_meterialForImageView + "");
            //如果位置正常
            mBitmap = Bitmap.createBitmap(mBitmap, imageView_x, imageView_y, w_meterialForImageView, h_meterialForImageView);//截取定锚位置
            Bitmap finalMBitmap = mBitmap;
            // This runs 100 ms later on the calling thread's looper. If the fragment is detached
            // by then, requireActivity throws IllegalStateException.
            new Handler().postDelayed(() -> Glide.with(requireActivity())
                    .load(finalMBitmap)
                    .into(mImageView), 100);//延迟0.1秒展示

        } else {
            Log.e("x_pos0:", imageView_x + "");
            Log.e("y_pos0:", imageView_y + "");
            //如果位置异常
            if (imageView_x < 0) imageView_x = 0;
            if (imageView_y < 0) imageView_y = 0;
            // createBitmap throws if the crop leaves the source, so the width is cut to what
            // remains. For example, with a width of 762, x 700 and w 100, the width becomes 62.
            w_meterialForImageView = (imageView_x + w_meterialForImageView > mBitmap.getWidth()) ? (mBitmap.getWidth() - imageView_x) : w_meterialForImageView;//最大宽度为图片大小
            h_meterialForImageView = (imageView_y + h_meterialForImageView > mBitmap.getHeight()) ? (mBitmap.getHeight() - imageView_y) : h_meterialForImageView;//最大高度为图片大小
            mBitmap = Bitmap.createBitmap(mBitmap, imageView_x, imageView_y, w_meterialForImageView, h_meterialForImageView);//截取定锚位置
            Bitmap finalMBitmap1 = mBitmap;
            new Handler().postDelayed(() -> Glide.with(requireActivity())
                    .load(finalMBitmap1)
                    .into(mImageView), 100);//延迟0.1秒展示

        }
    }


    private void showWSDataOnChart(ArrayList<WuSongViewBean> lineDatas) {
        //设置柱状部分的数据
        WScombinedData.setData(getWSBarData(lineDatas));
        //设置数据
        WScombinedChart.setData(WScombinedData);
        setWSAxisXBottom();
        //设置左轴
        setWSAxisYLeft();
        //设置右轴
        setWSAxisYRight();
        WScombinedChart.setTouchEnabled(false);
        WScombinedChart.getDescription().setEnabled(false);
        WScombinedChart.setDrawGridBackground(false);
        WScombinedChart.setDrawBarShadow(false);
        WScombinedChart.setHighlightFullBarEnabled(true);
        WScombinedChart.setScaleMinima(1f, 1f);//设置最小的缩放
        WScombinedChart.setScaleXEnabled(false);
        // An empty string shows nothing while the chart has no data.
        WScombinedChart.setNoDataText("");
        //刷新界面
        WScombinedChart.invalidate();
    }

    private void showYHDataOnChart(ArrayList<YunHaiViewBean> lineDatas) {
        //设置折线和柱状部分的数据
        YHcombinedData.setData(getLineData(lineDatas));
        YHcombinedData.setData(getBarData(lineDatas));
        //设置数据
        YHcombinedChart.setData(YHcombinedData);
        //设置X轴
        setAxisXBottom();
        //设置右轴
        setAxisYRight();
        //设置左轴
        setAxisYLeft();
        //刷新界面
        YHcombinedChart.invalidate();

    }

    // This writes the shared static provider field.
    private void startNetworkLocationSafely(LocationManager locationManager) {
        provider = LocationManager.NETWORK_PROVIDER;
        try {
            if (locationManager.isProviderEnabled(provider)) {
                // A fresh single fix is requested, but the last known location is used immediately
                // so the page does not wait for it. Network comes first and GPS is the fallback.
                locationManager.requestSingleUpdate(provider, networkLocationListener, Looper.myLooper());
            }
            Log.e("startTime", "onLocationNoChanged");
            Location location = locationManager.isProviderEnabled(provider)
                    ? locationManager.getLastKnownLocation(provider)
                    : null;
            if (location == null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location != null) {
                // The fix time is stamped before the location is applied and other pages are
                // refreshed.
                MyApplication.getLocationTime = System.currentTimeMillis();
                applyLastKnownLocation(location);
                changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 0);
                RefreshOtherPage();
            } else {
                applyDefaultBeijingLocation();
            }
        } catch (Exception e) {
            Log.e("IndexFragment", "startNetworkLocationSafely failed", e);
            applyDefaultBeijingLocation();
        }
    }

    private void syncTabLayoutWithPager(int position) {
        // 同步期间置位isSyncingTabFromPager，结束后复位
        isSyncingTabFromPager = true;
        try {
            if (tabLayout != null && tabLayout.getTabAt(position) != null) {
                tabLayout.getTabAt(position).select();
                tabLayout.setScrollPosition(position, 0, true);
            }
            if (title_tablayout != null && title_tablayout.getTabAt(position) != null) {
                title_tablayout.getTabAt(position).select();
            }
        } finally {
            isSyncingTabFromPager = false;
        }
    }

    private void syncWeatherHourDateHeader() {
        // Nothing to sync until the scroll view exists and the time labels are filled.
        if (mWeatherHorizontalScrollView == null || mWeatherScrollTimes.isEmpty()) {
            return;
        }
        // Posting waits for the pending layout so getScrollX reflects the current position. The
        // fragment may be detached before the post runs, hence the second check.
        mWeatherHorizontalScrollView.post(() -> {
            if (!isAdded() || mWeatherHorizontalScrollView == null || mWeatherScrollTimes.isEmpty()) {
                return;
            }
            // 按当前横向滚动位置刷新日期头
            ScrollTimeText(mWeatherHorizontalScrollView.getScrollX());
        });
    }

    public static String toUtf8(String str) {
        String result = null;
        try {
            result = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 按照用户VIP状态切换两个布局的显示。
     */
    private void updateChanceTabVipVisibility(LinearLayout vipLayout, LinearLayout normalLayout) {
        // Both layouts must be present, otherwise neither is changed.
        if (vipLayout == null || normalLayout == null) {
            return;
        }
        if (GlobalUser.isVip) {
            vipLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateTabView(TabLayout.Tab tab, boolean isSelected) {
        // Every tab must have a custom view containing both text ids, otherwise this throws
        // NullPointerException.
        TextView t1 = tab.getCustomView().findViewById(R.id.tablayout_item_text1);
        TextView t2 = tab.getCustomView().findViewById(R.id.tablayout_item_text2);
        if (isSelected) {
            t1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.sunrise));
            t2.setTextColor(ContextCompat.getColor(requireActivity(), R.color.sunrise));
        } else {
            t1.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white_gray));
            t2.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white_gray));
        }

    }

    /**
     * 解析小时级能见度和AQI
     */
    @Override
    public void SetCYWeatherHourData(String response) {
        JSONObject mJo = JSON.parseObject(response);
        if (mJo.getString("status").equals("ok")) {
            mJo = mJo.getJSONObject("result");
            JSONObject obj = mJo.getJSONObject("hourly");

            // Every hourly array in the response must hold at least hourListDatas.size() items. A
            // null element leaves that hour at 0.
            for (int x = 0; x < hourListDatas.size(); x++) {

                double v = 0;
                JSONObject jsonObject = obj.getJSONArray("visibility").getJSONObject(x);
                if (jsonObject != null) {
                    v = jsonObject.getDoubleValue("value");
                }
                // Visibility is rounded up, so 4.2 is shown as "5". The AQI uses the "chn" value.
                v = Math.ceil(v);
                String visibility = (int) v + "";
                v = 0;
                jsonObject = obj.getJSONObject("air_quality").getJSONArray("aqi").getJSONObject(x);
                if (jsonObject != null) {
                    v = jsonObject.getJSONObject("value").getIntValue("chn");
                }

                String aqi = (int) v + "";
                hourListDatas.get(x).setVisibility(visibility);
                hourListDatas.get(x).setAqi(aqi);
            }
            // 在主线程延迟300ms合并刷新小时列表
            hourListUiHandler.removeCallbacks(initHourListRecyclerRunnable);
            hourListUiHandler.postDelayed(initHourListRecyclerRunnable, 300L);
            indexFragmentPresenter.setZhaoWanXiaoDataBeans(obj);
            initWeatherUtil2_OOM(realList);
        } else {
            weatherPageDataError();
        }

    }

    /**
     * 初始化天气预测工具类
     */
    @Override
    public void WeatherPrediction() {
        indexWeatherPrediction = new IndexWeatherPrediction(
                requireActivity(),
                mWeatherPrediciton,
                mNowCity.getText().toString()
        );
        // Longitude comes before latitude here. nowLatLng must already be set.
        indexWeatherPrediction.getPrediction(nowLatLng.longitude, nowLatLng.latitude);
    }


    @Override
    public void doRetry() {

    }

    @Override
    public void getAddress(String address, String city, String district, String street) {
        // 城市为空时退回到第二个名称
        if (!TextUtils.isEmpty(city) && !city.equals("[]")) {
            mNowCity.setText("" + city);
        } else if (!TextUtils.isEmpty(district) && !district.equals("[]")) {
            mNowCity.setText("" + district);
            // The district replaces city so the globals below receive the shown name.
            city = district;
        } else {
            mNowCity.setText("");
        }
        Global.NowCity = city;
        Global.NowProvince = city;
    }

    public BarData getBarData(ArrayList<YunHaiViewBean> list) {
        BarData barData = new BarData();
        barData.clearValues();
        List<BarEntry> entries = new ArrayList<>();
        // Bars sit at x = day * 24 + hour (day 1, hour 5 at 29), but are coloured in entry order,
        // so colours are kept in that order. A day with more than 24 hours would overrun the array.
        int[] colors = new int[list.size() * 24];
        for (int day = 0; day < list.size(); day++) {
            YunHaiViewBean bean = list.get(day);
            if (bean.getCcHeght() != null) {
                for (int hour = 0; hour < bean.getCcHeght().size(); hour++) {
                    int index = day * 24 + hour;
                    entries.add(new BarEntry(index, bean.getCcHeght().get(hour).intValue()));
                    // 按等级着色：1中、2高、其余低
                    int level = bean.getBlPrs().get(hour);
                    if (level == 1) {
                        colors[entries.size() - 1] = getResources().getColor(R.color.yh_midle8);
                    } else if (level == 2) {
                        colors[entries.size() - 1] = getResources().getColor(R.color.yh_high8);
                    } else {
                        colors[entries.size() - 1] = getResources().getColor(R.color.yh_low8);
                    }
                }
            }
        }
        BarDataSet dataSet = new BarDataSet(entries, "概率");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColors(Arrays.copyOf(colors, entries.size()));
        dataSet.setValueTextSize(10.0F);
        dataSet.setDrawValues(false);
        barData.addDataSet(dataSet);
        barData.setBarWidth(0.5F);
        return barData;
    }

    public BarData getCHBarData(ArrayList<CaiHongViewBean> list) {
        BarData barData = new BarData();
        barData.clearValues();
        List<BarEntry> entries = new ArrayList<>();
        for (int day = 0; day < list.size(); day++) {
            CaiHongViewBean bean = list.get(day);
            if (bean.getPrs() != null) {
                for (int hour = 0; hour < bean.getPrs().size(); hour++) {
                    entries.add(new BarEntry(day * 24 + hour, bean.getPrs().get(hour).intValue()));
                }
            }
        }
        BarDataSet dataSet = new BarDataSet(entries, "概率");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(getResources().getColor(R.color.yh_low));
        dataSet.setValueTextSize(10.0F);
        dataSet.setDrawValues(false);
        barData.addDataSet(dataSet);
        barData.setBarWidth(0.5F);
        return barData;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_index;
    }

    public LineData getLineData(ArrayList<YunHaiViewBean> list) {
        LineData lineData = new LineData();
        lineData.clearValues();
        for (int day = 0; day < list.size(); day++) {
            YunHaiViewBean bean = list.get(day);
            if (bean.getPrs() != null) {
                for (int i = 0; i < bean.getPrs().size(); i++) {
                    YunHaiViewBean.YunHaiPr pr = bean.getPrs().get(i);
                    List<Entry> entries = new ArrayList<>();
                    for (int offset = 0; offset < pr.getValues().size(); offset++) {
                        // Each YunHaiPr becomes its own line, starting at its own x and advancing
                        // by one per value.
                        entries.add(new Entry(pr.getX() + offset,
                                YhDataSwitch(pr.getValues().get(offset).intValue() / 100).floatValue()));
                    }
                    setChartData(lineData, new LineDataSet(entries, "云海高度"));
                }
            }
        }
        return lineData;
    }

    @Override
    public void getStartValue(int value) {
        StartValue.setText(value + "%");
        if (Global.AppBigText) {
            // Only the big-text case changes the size, so the normal size comes from the layout.
            StartValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
        }
        HomePageData.getInstance().setStartValue(value + "%");
    }

    @Override
    public void getTabPrText(String text, int position) {
        // Both label lists share the same index. Out-of-range positions skip the labels, but the
        // switch below still stores the text. When the user is not logged in, the text is stored
        // while the labels stay hidden.
        if (position < TabsPrs.size() && Global.isLogin) {
            TabsPrs.get(position).setVisibility(View.VISIBLE);
            TabsPrs1.get(position).setVisibility(View.VISIBLE);
            TabsPrs.get(position).setText(text);
            TabsPrs1.get(position).setText(text);
        } else if (position < TabsPrs.size()) {
            TabsPrs.get(position).setVisibility(View.GONE);
            TabsPrs1.get(position).setVisibility(View.GONE);
        }
        // Only the positions listed are copied into HomePageData. Any other position is ignored.
        switch (position) {
            case 0:
                HomePageData.getInstance().setWeather(text);
                break;
            case 1:
                HomePageData.getInstance().setWanXia(text);
                break;
            case 2:
                HomePageData.getInstance().setZhaoXia(text);
                break;
            case 3:
                HomePageData.getInstance().setYunHai(text);
                break;
            case 4:
                HomePageData.getInstance().setCaiHong(text);
                break;
            case 5:
                HomePageData.getInstance().setWuSong(text);
                break;
            case 6:
                HomePageData.getInstance().setChaoXi(text);
                break;
            case 8:
                HomePageData.getInstance().setWanXiaPr(text);
                break;
            case 9:
                HomePageData.getInstance().setZhaoXiaPr(text);
                break;
            default:
                break;
        }
    }

    public BarData getWSBarData(ArrayList<WuSongViewBean> list) {
        BarData barData = new BarData();
        barData.clearValues();
        List<BarEntry> entries = new ArrayList<>();
        for (int day = 0; day < list.size(); day++) {
            WuSongViewBean bean = list.get(day);
            if (bean.getPrs() != null) {
                for (int hour = 0; hour < bean.getPrs().size(); hour++) {
                    entries.add(new BarEntry(day * 24 + hour, bean.getPrs().get(hour).intValue()));
                }
            }
        }
        BarDataSet dataSet = new BarDataSet(entries, "概率");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(getResources().getColor(R.color.yh_low));
        dataSet.setValueTextSize(10.0F);
        dataSet.setDrawValues(false);
        barData.addDataSet(dataSet);
        barData.setBarWidth(0.5F);
        return barData;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        indexFragmentPresenter.attachView(this, requireActivity());
        dataIndex();
        initUI();
        initHandler();// 初始化消息体
        initListener();
        initClickEvent();//初始化点击事件
        initCityDialog();//初始化选定城市的dialog对话框
        indexFragmentPresenter.initDialog();
        // 在ViewPager布局之后再初始化定位，失败时使用北京的默认位置
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                try {
                    initLocation();//定位初始化（最后初始化）
                } catch (Exception e) {
                    Log.e("IndexFragment", "initLocation failed, use default location", e);
                    Global.NowCode = "110000";
                    Global.PredictionCityCode = "110000";
                    nowLatLng = Global.BeiJingLatLng;
                    // UserLatLng gets its own LatLng instance rather than sharing nowLatLng.
                    Global.UserLatLng = new LatLng(nowLatLng.latitude, nowLatLng.longitude);
                    try {
                        // A failure here is dropped so the fallback location still stands.
                        changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 0);
                    } catch (Exception ignored) {}
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        saveInstanceState = savedInstanceState;
        // The bundle is kept in the field, and super receives null instead.
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onDestroy() {
        // 移除待执行的小时列表初始化任务
        hourListUiHandler.removeCallbacks(initHourListRecyclerRunnable);
        // Clearing the static field stops it from keeping this fragment reachable after
        // destruction.
        myHandler = null;
        // 释放高德定位客户端
        releaseAmapLocationClient();
        // 释放潮汐类型切换适配器
        releaseTideChooseAdapter();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // This prevents the delayed hour-list rebuild from touching views that no longer exist.
        hourListUiHandler.removeCallbacks(initHourListRecyclerRunnable);
        //停止定位
        releaseAmapLocationClient();
        releaseTideChooseAdapter();
        //释放云图Bitmap线程
        releaseCloudBitmapThread();
        if (sensorManager != null && pressureListener != null) {
            sensorManager.unregisterListener(pressureListener);
            pressureListener = null;
        }
        LogUtil.e("onDestroy", "onDestroy");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseAmapLocationClient();
        LogUtil.e("MapFragment", "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tideChooseAdapter != null) {
            tideChooseAdapter.onPause();
        }
    }

    // The index must be valid for caiHongViewBeans, and the bean's getMax() must not be null.
    private void setCaiHongDataView(int should) {
        /*最大可能概率*/
        CaiHongViewBean caiHongViewBean = caiHongViewBeans.get(should);
        int pr = caiHongViewBean.getMax().getPr();
        // A probability of 0 is shown as "无" on both the card and its tab, which uses slot 4.
        if (pr != 0) {
            mCaiHongPrText.setText("" + pr);
            getTabPrText("" + pr, 4);
        } else {
            mCaiHongPrText.setText("无");
            getTabPrText("无", 4);
        }

        if (caiHongViewBean.getDateUpdate() != null && caiHongViewBean.getDateUpdate().length() > 0 && !caiHongViewBean.getDateUpdate().equals("null")) {
            mCaiHongUpdateTime1.setText(caiHongViewBean.getDateUpdate() + "更新");
            mCaiHongUpdateTime2.setText(caiHongViewBean.getDateUpdate() + "更新");
            mCaiHongUpdateTime3.setText(caiHongViewBean.getDateUpdate() + "更新");
        } else {
            mCaiHongUpdateTime1.setText(getString(R.string.data_errror));
            mCaiHongUpdateTime2.setText(getString(R.string.data_errror));
            mCaiHongUpdateTime3.setText(getString(R.string.data_errror));
        }
        mCaiHongTimeText.setText(caiHongViewBean.getMax().getTime());
    }

    //折线图处理
    private void setChartData(LineData data, LineDataSet set1) {
        // Binds the set to the right axis, whose labels setWSAxisYRight replaces with empty
        // strings.
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set1.setColor(getResources().getColor(R.color.white));
        set1.setLineWidth(2f);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        data.addDataSet(set1);

    }

    //设置每日太阳活跃、地磁活跃、射电活跃图标
    private void setSpaceWeatherImg(int level, ImageView imageView, int type) {
        // Solar activity has five levels (0 to 4), the other two types have four (0 to 3). A level
        // outside these ranges, or an unknown type, leaves the current image unchanged.
        switch (type) {
            case 0:
                //太阳风
                if (level == 0) {

                    imageView.setImageResource(R.mipmap.icon_solar_level1);

                } else if (level == 1) {
                    imageView.setImageResource(R.mipmap.icon_solar_level2);
                } else if (level == 2) {
                    imageView.setImageResource(R.mipmap.icon_solar_level3);
                } else if (level == 3) {
                    imageView.setImageResource(R.mipmap.icon_solar_level4);
                } else if (level == 4) {
                    imageView.setImageResource(R.mipmap.icon_solar_level5);
                }
                break;
            case 1:
                //地磁
                if (level == 0) {
                    imageView.setImageResource(R.mipmap.icon_geomagnetic_level1);
                } else if (level == 1) {
                    imageView.setImageResource(R.mipmap.icon_geomagnetic_level2);
                } else if (level == 2) {
                    imageView.setImageResource(R.mipmap.icon_geomagnetic_level3);
                } else if (level == 3) {
                    imageView.setImageResource(R.mipmap.icon_geomagnetic_level4);
                }
                break;
            case 2:
                //短波
                if (level == 0) {
                    imageView.setImageResource(R.mipmap.icon_radio_wave_level1);
                } else if (level == 1) {
                    imageView.setImageResource(R.mipmap.icon_radio_wave_level2);
                } else if (level == 2) {
                    imageView.setImageResource(R.mipmap.icon_radio_wave_level3);
                } else if (level == 3) {
                    imageView.setImageResource(R.mipmap.icon_radio_wave_level4);
                }
                break;
            default:
                break;

        }


    }


    /**
     * 设置空间天气文字
     */
    private void setSpaceWeatherStr(TextView textView1, TextView textView2, String solarStr, final String geoStr) {

        // Compares character counts, not rendered width, to decide which view sets the shared
        // height.
        final boolean solarStrlong = solarStr.length() > geoStr.length();
        textView1.setText(solarStr);
        textView2.setText(geoStr);

        // Each post runs after the next layout pass, so measured heights are real by then. Only
        // one runnable acts: the view holding the longer string gives its height to the other,
        // keeping both rows level. On equal lengths textView2's height is copied to textView1.
        textView1.post(new Runnable() {
            @Override
            public void run() {
                if (solarStrlong) {
                    int height = textView1.getMeasuredHeight();
                    textView2.setHeight(height);

                }
            }
        });
        textView2.post(new Runnable() {
            @Override
            public void run() {
                if (!solarStrlong) {
                    int height = textView2.getMeasuredHeight();
                    textView1.setHeight(height);
                }
            }
        });

    }

    /**
     * 设置X轴：下
     */
    private void setWSAxisXBottom() {
        // Builds 73 labels: "0" to "23" three times, then a closing "0". Position 25 shows "1" and
        // position 72 shows the final "0".
        final List WSMxValues = new ArrayList<>();
        for (int j = 0; j < 3; j++) {

            for (int i = 0; i < 24; i++) {
                String time = i + "";
                Object s;
                s = time;
                WSMxValues.add(s);
            }
        }
        WSMxValues.add("0");


        XAxis xAxis = WScombinedChart.getXAxis();
        //x轴位置底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(WSMxValues));
        // The lower bound is read from WScombinedData, so the combined data must be filled before
        // this runs.
        xAxis.setAxisMinimum(WScombinedData.getXMin() - 0.2f);
        // With 73 labels this passes 72 here and 73 on the next line.
        xAxis.setAxisMaximum(WSMxValues.size() - 1f);
        xAxis.setLabelCount(WSMxValues.size());
        xAxis.setGranularity(12);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGridColor(Color.BLACK);
    }

    /**
     * 设置Y轴：左
     */
    private void setWSAxisYLeft() {
        YAxis leftAxis = WScombinedChart.getAxisLeft();
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float i, AxisBase axis) {
                // Truncates rather than rounds, so 37.8 is shown as "37".
                return (int) i + "";

            }
        });
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.BLACK);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setGranularity(25);
    }

    /**
     * 设置Y轴：右
     */
    private void setWSAxisYRight() {
        YAxis rightAxis = WScombinedChart.getAxisRight();
        // Every right-axis label is an empty string, so values on that axis are plotted without
        // visible labels.
        rightAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float i, AxisBase axis) {
                return "";

            }
        });

        rightAxis.setAxisMaximum(5000f);

        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(Color.WHITE);

        rightAxis.setAxisMinimum(0f);
    }


    private void setWanXiaDayDataView(int i) {
        /*晚霞*/
        WanXiaViewBean wanXiaViewBean = wanXiaViewBeans.get(i);

        //概率
        mPrText.setText(wanXiaViewBean.getPrMaxMin());
        // A null value leaves mQuText untouched. "%" is added only when the value is not "无".
        if (wanXiaViewBean.getQu() != null) {
            //浓度
            if (!wanXiaViewBean.getQu().equals("无")) {
                mQuText.setText(wanXiaViewBean.getQu() + "%");
            } else {
                mQuText.setText(wanXiaViewBean.getQu());
            }

        }
        getTabPrText(wanXiaViewBean.getPrMaxMin(), 1);
        // Reads the text back from mQuText, so a "%" suffix added above is forwarded. If getQu()
        // is null, the text left from the previously shown day is forwarded.
        getTabPrText(mQuText.getText().toString(), 8);


        // A null start time leaves the earlier text in place. "无" is shown alone, without a range.
        if (wanXiaViewBean.getStartTime() != null) {
            if (wanXiaViewBean.getStartTime().equals("无")) {
                mTimeText.setText("无");
            } else {
                String time = wanXiaViewBean.getStartTime() + "-" + wanXiaViewBean.getFinishTime();
                mTimeText.setText(time);
            }
        }
        if (wanXiaViewBean.getAQIMaxMin() == null) {
            mAQIText.setText("无");

        } else {
            mAQIText.setText(wanXiaViewBean.getAQIMaxMin());

        }

        //影响条件
        ArrayList<String> conditions = new ArrayList<>();
        if (wanXiaViewBean.getListConditions() != null && wanXiaViewBean.getListConditions().size() > 0) {
            conditions = wanXiaViewBean.getListConditions();
        }
        //能见度
        if (wanXiaViewBean.getDistance() != null && !wanXiaViewBean.getDistance().equals("null")) {
            mDistanceText.setText(wanXiaViewBean.getDistance());
        } else {
            mDistanceText.setText("无");
        }
        //概率进度条
        if (mDuText != null) {
            // Zero and negative progress values both show "无".
            mDuText.setText(wanXiaViewBean.getProgressPr() > 0 ? String.valueOf(wanXiaViewBean.getProgressPr()) : "无");
        }
        //浓度进度条
        if (mLiText != null) {
            mLiText.setText(wanXiaViewBean.getProgressQu() > 0 ? String.valueOf(wanXiaViewBean.getProgressQu()) : "无");
        }
        // Conditions are numbered from 1 and each ends with a full-width semicolon, e.g. two give
        // "本地影响概率条件：1.A；2.B；". An empty or null list hides the whole block.
        if (conditions.size() > 0) {
            mWxContiditonLayout.setVisibility(View.VISIBLE);
            //设置影响条件
            String condition = "本地影响概率条件：";
            for (int j = 0; j < conditions.size(); j++) {
                //有几个影响条件
                condition = condition + (j + 1) + "." + conditions.get(j) + "；";
            }
            mWxContiditonTextView.setText(condition);
        } else {
            //如果当地影响概率计算结果为空，则隐藏
            mWxContiditonLayout.setVisibility(View.GONE);
        }

        //显示时间标签
        if (wanXiaViewBean.getDataUpdate() != null && wanXiaViewBean.getDataUpdate().length() > 0 && !wanXiaViewBean.getDataUpdate().equals("null")) {
            ChanceTime.setText(wanXiaViewBean.getDataUpdate() + "更新");
            mChartTime1.setText(wanXiaViewBean.getDataUpdate() + "更新");
            mChartTime2.setText(wanXiaViewBean.getDataUpdate() + "更新");

        } else {
            ChanceTime.setText(getString(R.string.data_errror));
            mChartTime1.setText(getString(R.string.data_errror));
            mChartTime2.setText(getString(R.string.data_errror));
        }
    }

    private void setWuSongDataView(int should) {
        /*最大可能概率*/
        WuSongViewBean wuSongViewBean = wuSongViewBeans.get(should);
        int pr = wuSongViewBean.getMax().getPr();
        // A probability of 0 is shown as "无". Nonzero values get a "%" suffix on both the card and
        // tab 5.
        if (pr != 0) {
            mWuSongPrText.setText(pr + "%");
            TabsPrsContent[4] = pr + "%";

            getTabPrText(pr + "%", 5);
        } else {
            mWuSongPrText.setText("无");
            getTabPrText("无", 5);
        }

        if (wuSongViewBean.getDateUpdate() != null && wuSongViewBean.getDateUpdate().length() > 0 && !wuSongViewBean.getDateUpdate().equals("null")) {
            mWuSongUpdateTime1.setText(wuSongViewBean.getDateUpdate() + "更新");
            mWuSongUpdateTime2.setText(wuSongViewBean.getDateUpdate() + "更新");
            mWuSongUpdateTime3.setText(wuSongViewBean.getDateUpdate() + "更新");
        } else {
            mWuSongUpdateTime1.setText(getString(R.string.data_errror));
            mWuSongUpdateTime2.setText(getString(R.string.data_errror));
            mWuSongUpdateTime3.setText(getString(R.string.data_errror));
        }
        mWuSongTimeText.setText(wuSongViewBean.getMax().getTime());

    }

    @SuppressLint("SetTextI18n")
    private void setYunHaiDataView(int i) {
        /*云海*/
        YunHaiViewBean yunHaiViewBean = yunHaiViewBeans.get(i);

        // A probability of 0 replaces the probability, time and height with "无" and skips the
        // parsing below.
        if (yunHaiViewBean.getYunHaiData().getPr() == 0) {
            mYunHaiPr.setText("无");
            mYunHaiPrTime.setText("无");
            mYunHaiCcHeight.setText("无");
            getTabPrText("无", 3);
            PostImgData shareData = Global.shareData;
            if (null != shareData) {
                shareData.setYunhaiPr("无");
            }

        } else {
            /*概率*/
            if (yunHaiViewBean.getMinPr() != yunHaiViewBean.getYunHaiData().getPr()) {
                mYunHaiPr.setText(yunHaiViewBean.getMinPr() + "-" + yunHaiViewBean.getYunHaiData().getPr() + "%");
                getTabPrText(yunHaiViewBean.getMinPr() + "-" + yunHaiViewBean.getYunHaiData().getPr() + "%", 3);
                PostImgData shareData = Global.shareData;
                if (null != shareData) {
                    shareData.setYunhaiPr(yunHaiViewBean.getMinPr() + "-" + yunHaiViewBean.getYunHaiData().getPr() + "%");
                }

            } else {
                mYunHaiPr.setText(yunHaiViewBean.getYunHaiData().getPr() + "%");
                getTabPrText(yunHaiViewBean.getYunHaiData().getPr() + "%", 3);
                if (null != Global.shareData) {
                    Global.shareData.setYunhaiPr(yunHaiViewBean.getYunHaiData().getPr() + "%");
                }
            }
            /*概率时段*/
            mYunHaiPrTime.setText(yunHaiViewBean.getYunHaiData().getMaxPrTime().substring(11, 16));
            /*层高*/
            if (yunHaiViewBean.getYunHaiData().getLineHeight() == 0) {
                mYunHaiCcHeight.setText("无");

            } else {
                // The raw line height is divided by 100 before "m" is appended.
                mYunHaiCcHeight.setText((yunHaiViewBean.getYunHaiData().getLineHeight() / 100) + "m");

            }
        }


        //有无光环
        if (yunHaiViewBean.isHasbl()) {
            mYunHaiLight.setText("有光云海");
        } else {
            mYunHaiLight.setText("无光云海");
        }
        if (yunHaiViewBean.getDateUpdate() != null && yunHaiViewBean.getDateUpdate().length() > 0 && !yunHaiViewBean.getDateUpdate().equals("null")) {
            mYunhaiUpdateTime1.setText(yunHaiViewBean.getDateUpdate() + "更新");
            mYunhaiUpdateTime2.setText(yunHaiViewBean.getDateUpdate() + "更新");
            mYunhaiUpdateTime3.setText(yunHaiViewBean.getDateUpdate() + "更新");

        } else {
            mYunhaiUpdateTime1.setText(getString(R.string.data_errror));
            mYunhaiUpdateTime2.setText(getString(R.string.data_errror));
            mYunhaiUpdateTime3.setText(getString(R.string.data_errror));
        }
        //海拔高度(定位高度)
        if (Global.isChangeLoc) {
            mYunhaiLocHeight.setText(getResources().getString(R.string.chance_yh_text2_11));
            mYunHaiLineHeight.setText(yunHaiViewBean.getHeightLine() + "m");
        } else {
            mYunhaiLocHeight.setText(getResources().getString(R.string.chance_yh_text2_1));
            getSensorPv(mYunHaiLineHeight, yunHaiViewBean.getHeightLine());
            // Copies whatever text getSensorPv has put on the view at this point, so this line
            // must stay after that call.
            Global.Altitude = mYunHaiLineHeight.getText().toString();
        }


    }

    // Unlike the evening section, this also writes the probability and intensity into the shared
    // Global data when it exists.
    private void setZhaoXiaDayDataView(int position) {
        /*朝霞*/
        ZhaoXiaViewBean zhaoXiaViewBean = zhaoXiaViewBeans.get(position);

        //概率
        mPrText1.setText(zhaoXiaViewBean.getPrMaxMin());
        PostImgData shareData = Global.shareData;
        if (null != shareData) {
            shareData.setZhaoxiaPr(zhaoXiaViewBean.getPrMaxMin());
        }

        if (zhaoXiaViewBean.getQu() != null) {
            //浓度
            if (!zhaoXiaViewBean.getQu().equals("无")) {
                mQuText1.setText(zhaoXiaViewBean.getQu() + "%");
            } else {
                mQuText1.setText(zhaoXiaViewBean.getQu());
            }

        }
        // The intensity sent to the shared data comes from mQuText1, so it needs the text set just
        // above.
        getTabPrText(zhaoXiaViewBean.getPrMaxMin(), 2);
        PostImgData shareData1 = Global.shareData;
        if (null != shareData1) {
            shareData1.setZhaoxiaQu(mQuText1.getText().toString());
        }

        if (zhaoXiaViewBean.getStartTime() != null) {
            if (zhaoXiaViewBean.getStartTime().equals("无")) {
                mTimeText1.setText("无");
            } else {
                String time = zhaoXiaViewBean.getStartTime() + "-" + zhaoXiaViewBean.getFinishTime();
                mTimeText1.setText(time);
            }
        }

        // Reads the same bean again through the list; the result matches zhaoXiaViewBean.
        if (zhaoXiaViewBeans.get(position).getAQIMaxMin() == null) {
            mAQIText1.setText("无");

        } else {
            mAQIText1.setText(zhaoXiaViewBeans.get(position).getAQIMaxMin());

        }
        //影响条件
        ArrayList<String> conditions = new ArrayList<>();
        if (zhaoXiaViewBean.getListConditions() != null && zhaoXiaViewBean.getListConditions().size() > 0) {
            conditions = zhaoXiaViewBean.getListConditions();
        }
        //能见度
        if (zhaoXiaViewBean.getDistance() != null && !zhaoXiaViewBean.getDistance().equals("null")) {
            mDistanceText1.setText(zhaoXiaViewBean.getDistance());
        } else {
            mDistanceText1.setText("无");
        }
        //概率进度条
        if (mDuText1 != null) {
            mDuText1.setText(zhaoXiaViewBean.getProgressPr() > 0 ? String.valueOf(zhaoXiaViewBean.getProgressPr()) : "无");
        }
        //浓度进度条
        if (mLiText1 != null) {
            mLiText1.setText(zhaoXiaViewBean.getProgressQu() > 0 ? String.valueOf(zhaoXiaViewBean.getProgressQu()) : "无");
        }
        if (conditions.size() > 0) {
            mZxContiditonLayout.setVisibility(View.VISIBLE);
            //设置影响条件
            String condition = "本地影响概率条件：";
            for (int j = 0; j < conditions.size(); j++) {
                //有几个影响条件
                condition = condition + (j + 1) + "." + conditions.get(j) + "；";
            }
            mZxContiditonTextView.setText(condition);
        } else {
            //如果当地影响概率计算结果为空，则隐藏
            mZxContiditonLayout.setVisibility(View.GONE);
        }

        //显示数据更新时间
        if (zhaoXiaViewBean.getDateUpdate() != null && zhaoXiaViewBean.getDateUpdate().length() > 0 && !zhaoXiaViewBean.getDateUpdate().equals("null")) {
            ChanceTime1.setText(zhaoXiaViewBean.getDateUpdate() + "更新");
            mCharTime1.setText(zhaoXiaViewBean.getDateUpdate() + "更新");
            mCharTime2.setText(zhaoXiaViewBean.getDateUpdate() + "更新");

        } else {
            ChanceTime1.setText(getString(R.string.data_errror));
            mCharTime1.setText(getString(R.string.data_errror));
            mCharTime2.setText(getString(R.string.data_errror));
        }
    }


    /**
     * 三星手机，荣耀，华为，优先高德定位
     */
    private boolean shouldPreferAmapLocation() {
        String manufacturer = Build.MANUFACTURER;
        String modelName = Build.MODEL;
        // Lower-cased with a fixed locale so the "sm" test does not depend on the device language.
        modelName = modelName.toLowerCase(Locale.US);
        // Any model name containing "sm", in any case, matches regardless of manufacturer, as do
        // the three listed manufacturers.
        return manufacturer.equalsIgnoreCase("samsung") ||
                modelName.contains("sm") ||
                manufacturer.equalsIgnoreCase("HONOR") ||
                manufacturer.equalsIgnoreCase("HUAWEI");
    }

    /**
     * 显示彩虹日历曲线
     */
    private void showCHDataOnChart(ArrayList<CaiHongViewBean> caiHongViewBeans) {


        // The bar data is put into CHcombinedData before the chart receives it, and the axes are
        // set up after that.
        CHcombinedData.setData(getCHBarData(caiHongViewBeans));
        CHcombinedChart.setData(CHcombinedData);
        setCHAxisXBottom();//x轴
        setCHAxisYLeft();//y轴左
        setCHAxisYRight();//y轴右

        CHcombinedChart.setTouchEnabled(false);
        CHcombinedChart.getDescription().setEnabled(false);
        CHcombinedChart.setDrawGridBackground(false);
        CHcombinedChart.setDrawBarShadow(false);
        CHcombinedChart.setHighlightFullBarEnabled(true);
        CHcombinedChart.setScaleMinima(1f, 1f);
        CHcombinedChart.setScaleXEnabled(false);

        // An empty text means a chart with no data is drawn blank.
        CHcombinedChart.setNoDataText("");
        //向右偏移，避免概率显示不全
        CHcombinedChart.setExtraOffsets(DisplayUtils.dp2px(requireActivity(), 5f), DisplayUtils.dp2px(requireActivity(), 0f),
                DisplayUtils.dp2px(requireActivity(), 0f), DisplayUtils.dp2px(requireActivity(), 0f));

        CHcombinedChart.invalidate();

    }

    // Handler message codes. requestData also handles RefreshUI (1000), which refreshes the
    // header.
    private static final int H_REFRESH_ALL = 1001;
    private static final int H_SET_WEATHERVIEWDATA = 1002;
    private static final int H_GET_WANXIADATA = 1003;
    private static final int H_GET_ZHAOXIADATA = 1004;
    private static final int H_GET_YUNHAIDATA = 1005;
    private static final int H_GET_WUSONGDATA = 1006;
    private static final int H_GET_CAIHONGDATA = 1007;
    private static final int H_GET_TIDEDATA = 1008;
    private static final int H_REFRESH_LOCATION = 1010;
    private static final int H_RELEASE_LOCATION = 1011;
    //请求刷新WeatherGo查询page的 数据
    public static final int H_WEATHER_REFRESH = 700101;

    private static final int H_DRAW_CLOUD2 = 700104;

    // Handler存在时才发送天气刷新消息。
    public static void notifyWeatherRefreshSafely() {
        // myHandler is static and may be null. Senders that find no handler drop the message
        // instead of throwing.
        if (myHandler != null) {
            Message msg = new Message();
            msg.what = H_WEATHER_REFRESH;
            myHandler.sendMessage(msg);
        }
    }

    // Handler存在时才发送刷新定位消息。
    public static void notifyRefreshLocationSafely() {
        if (myHandler != null) {
            Message msg = new Message();
            msg.what = H_REFRESH_LOCATION;
            myHandler.sendMessage(msg);
        }
    }

    // 停止并销毁高德定位实例；实例不存在时直接返回。
    private void releaseAmapLocationClient() {
        if (mLocationClient == null) {
            return;
        }
        try {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        } catch (Throwable e) {
            Log.e("IndexFragment", "releaseAmapLocationClient failed", e);
        }
        // The field is cleared even when stop or destroy throws. Later calls then return early
        // instead of touching the same instance again.
        mLocationClient = null;
    }

    // 通过Handler发送释放高德定位实例的消息。
    public static void releaseAmapLocationSafely() {
        if (myHandler != null) {
            // Release goes through the handler, so the client is stopped on the handler's thread
            // rather than the caller's.
            myHandler.sendEmptyMessage(H_RELEASE_LOCATION);
        }
    }

    private void initZhaoDayButtonClick(final TextView textView1,
                                        final TextView textView2,
                                        final TextView textView3) {
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty bean list ignores the click before any highlight changes, so the
                // selection never points at a day with no data.
                if (zhaoXiaViewBeans.isEmpty()) {
                    return;
                }
                textView1.setBackgroundColor(select_bg);
                textView2.setBackgroundColor(unselect_bg);
                textView3.setBackgroundColor(unselect_bg);

                setZhaoXiaDayDataView(0);

                getImageData(dataJson_small, ZXprImg, 0, 2);
                getImageData(dataJson_small, ZXquImg, 0, 3);

                WeatherImgClick(ZXprImg, "朝霞概率", 0, "R", "PR");
                WeatherImgClick(ZXquImg, "朝霞质量", 0, "R", "QU");
            }
        });

        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only day 0 is free. Days 1 and 2 need VIP, and a non-VIP click opens the VIP
                // page without changing the selection.
                if (GlobalUser.isVip) {
                    if (zhaoXiaViewBeans.isEmpty()) {
                        return;
                    }
                    textView1.setBackgroundColor(unselect_bg);
                    textView2.setBackgroundColor(select_bg);
                    textView3.setBackgroundColor(unselect_bg);

                    setZhaoXiaDayDataView(1);


                    getImageData(dataJson_small, ZXprImg, 1, 2);
                    getImageData(dataJson_small, ZXquImg, 1, 3);

                    WeatherImgClick(ZXprImg, "朝霞概率", 1, "R", "PR");
                    WeatherImgClick(ZXquImg, "朝霞质量", 1, "R", "QU");
                } else {
                    indexFragmentPresenter.startVipActivity();
                }

            }
        });

        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (GlobalUser.isVip) {
                    if (zhaoXiaViewBeans.isEmpty()) {
                        return;
                    }
                    textView1.setBackgroundColor(unselect_bg);
                    textView2.setBackgroundColor(unselect_bg);
                    textView3.setBackgroundColor(select_bg);

                    setZhaoXiaDayDataView(2);


                    getImageData(dataJson_small, ZXprImg, 2, 2);
                    getImageData(dataJson_small, ZXquImg, 2, 3);
                    WeatherImgClick(ZXprImg, "朝霞概率", 2, "R", "PR");
                    WeatherImgClick(ZXquImg, "朝霞质量", 2, "R", "QU");
                } else {
                    indexFragmentPresenter.startVipActivity();
                }

            }
        });

    }

    private void initZhaoWanXiaHelp(String type, boolean needStop) {

        // Rapid repeat taps are dropped, so one burst of clicks does not build the four-page guide
        // twice.
        if (!QuickClickUtils.isFastDoubleClick()) {
            com.app.hubert.guide.NewbieGuide.with(IndexFragment.this)
                    .setLabel(type)
                    .setShowCounts(1)
                    .alwaysShow(needStop)
                    .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                        @Override
                        public void onShowed(com.app.hubert.guide.core.Controller controller) {
                            // isShowHelp is set on every show and cleared on removal. If it is
                            // still set when another guide shows, that new controller is removed.
                            if (isShowHelp) {
                                controller.remove();
                            }
                            isShowHelp = true;
                            LogUtil.e("Controller", "onShowed" + controller.toString());
                        }

                        @Override
                        public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                            isShowHelp = false;
                            LogUtil.e("Controller", "onRemoved" + controller.toString());
                        }
                    })/* 监听回调 */
                    .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.zhaowanxia_help1, R.id.zwx_help))
                    .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.zhaowanxia_help2, R.id.zwx_help))
                    .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.zhaowanxia_help3, R.id.zwx_help))
                    .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setEverywhereCancelable(true)
                            .setLayoutRes(R.layout.zhaowanxia_help4, R.id.zwx_help))
                    .show();
        }


    }

    private boolean isChanceTabHeaderLayout(View view) {
        int layoutId = view.getId();
        // These five ids are the chance-tab header layouts. Every other view id returns false.
        return layoutId == R.id.ll_index_weathertime2_yunhai
                || layoutId == R.id.ll_index_weathertime2_caihong
                || layoutId == R.id.ll_index_weathertime2_wusong
                || layoutId == R.id.ll_index_weathertime2_chance
                || layoutId == R.id.ll_index_weathertime2_chance1;
    }

    // 判断对应主Tab页面的控件是否已初始化。
    private boolean isMainTabPageViewReady(int taskType) {
        switch (taskType) {
            case 1:
                // Task types 1 to 7 map to the Wanxia, Zhaoxia, Yunhai, Caihong, Wusong, tide and
                // JG pages, in that order. Any other type is treated as ready.
                return mLinearWXvip != null && WXnoData != null;
            case 2:
                return mLinearZXvip != null && ZXnoData != null;
            case 3:
                return mYHvip != null && YHnoData != null;
            case 4:
                return mCHvip != null && CHnoData != null;
            case 5:
                return mWSvip != null && WSnoData != null;
            case 6:
                return tideChooseAdapter != null;
            case 7:
                return jgTab1 != null;
            default:
                return true;
        }
    }

    // 保持日期标签单行显示，不截断。
    private void keepDayTabsSingleLine(TextView... dayTabs) {
        // Both a null array and null entries are skipped. setEllipsize(null) keeps the text from
        // being cut with an ellipsis.
        if (dayTabs == null) {
            return;
        }
        for (TextView dayTab : dayTabs) {
            if (dayTab == null) {
                continue;
            }
            dayTab.setSingleLine(true);
            dayTab.setMaxLines(1);
            dayTab.setEllipsize(null);
        }
    }

    // 会员显示数据控件；非会员显示提示并跳转会员中心。
    private void refreshAllPage() {
        if (GlobalUser.isVip) {
            // vipViews and vipNodata are parallel lists. vipNodata must be at least as long as
            // vipViews, or get(i) throws.
            for (int i = 0; i < vipViews.size(); i++) {
                vipViews.get(i).setVisibility(View.VISIBLE);
                vipNodata.get(i).setVisibility(View.GONE);
            }
        } else {
            for (int i = 0; i < vipViews.size(); i++) {
                vipViews.get(i).setVisibility(View.GONE);
                vipNodata.get(i).setVisibility(View.VISIBLE);
                // The listener is set again on every refresh and replaces the previous one. It
                // opens the member centre with its title passed as the "title" extra.
                vipNodata.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent memberIntent = new Intent(requireActivity(), MemberActivity.class);
                        memberIntent.putExtra("title",
                                getResources().getString(R.string.members_center));
                        startActivity(memberIntent);
                    }
                });
            }
        }
    }

    private void refreshHeadPage() {
        ComputeMoonTime(nowLatLng);
        MoonMapDarw();
        DayMapDarw();
        initViewData();
        // Data is requested only for a logged-in user who either has not changed location or is
        // VIP. Every other case shows "--" and fills tabs 1 to 5 with "无".
        if (Global.isLogin && (!Global.isChangeLoc || GlobalUser.isVip)) {
            indexFragmentPresenter.getStartValue(nowLatLng);
            indexFragmentPresenter.getTabPrText(nowLatLng.latitude + "", nowLatLng.longitude + "");
            return;
        }
        StartValue.setText("--");
        getTabPrText("无", 1);
        getTabPrText("无", 2);
        getTabPrText("无", 3);
        getTabPrText("无", 4);
        getTabPrText("无", 5);
    }

    // 定位失败时回退到默认位置。
    private void refreshLocationAfterPermissionGranted() {
        try {
            ensureLocationClient();
            initLocation();
        } catch (Exception e) {
            Log.e("IndexFragment", "refreshLocationAfterPermissionGranted failed", e);
            // Any exception while creating or starting the client falls back to the default
            // location instead of leaving the page without one.
            applyDefaultBeijingLocation();
        }
    }

    // 使正在运行的云图任务失效并中断线程。
    private void releaseCloudBitmapThread() {
        // Bumping the id before the interrupt means a task that captured the old cloudBitmapTaskId
        // no longer matches the current value. Pending H_DRAW_CLOUD2 messages are removed too, so
        // nothing already queued can draw a cloud bitmap after release.
        cloudBitmapTaskId++;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        if (myHandler != null) {
            myHandler.removeMessages(H_DRAW_CLOUD2);
        }
    }

    private void releaseTideChooseAdapter() {
        if (tideChooseAdapter != null) {
            // The adapter is destroyed and cleared together, so repeated calls do nothing after
            // the first.
            tideChooseAdapter.onDestroy();
            tideChooseAdapter = null;
        }
    }

    private void requestData(int what) {
        // nowLatLng is read before the switch, so every message code, including the ones that
        // ignore it, needs a non-null location.
        double latitude = nowLatLng.latitude;
        double longitude = nowLatLng.longitude;
        switch (what) {
            case RefreshUI:
                refreshHeadPage();
                break;
            case H_REFRESH_ALL:
                refreshAllPage();
                break;
            case H_SET_WEATHERVIEWDATA:
                // The day and hour lists are replaced before the request, so results from the
                // previous location are not mixed with the new ones.
                dayListDatas = new ArrayList<>();
                hourListDatas = new ArrayList<>();
                indexFragmentPresenter.getWeatherData(longitude, latitude);
                break;
            case H_GET_WANXIADATA:
                // Each reload flag is cleared after its request is issued. Repeated messages for
                // the same tab send no new request until the flag is set to true again.
                if (wanXiaReload) {
                    updateChanceTabVipVisibility(mLinearWXvip, WXnoData);
                    indexFragmentPresenter.getWanXiaData3(latitude + "", longitude + "");
                    wanXiaReload = false;
                }
                break;
            case H_GET_ZHAOXIADATA:
                if (zhaoXiaReload) {
                    updateChanceTabVipVisibility(mLinearZXvip, ZXnoData);
                    indexFragmentPresenter.getZhaoXiaData3(latitude + "", longitude + "");
                    zhaoXiaReload = false;
                }
                break;
            case H_GET_YUNHAIDATA:
                if (yunHaiReload) {
                    updateChanceTabVipVisibility(mYHvip, YHnoData);
                    indexFragmentPresenter.getYunHaiData(latitude + "", longitude + "");
                    yunHaiReload = false;
                }
                break;
            case H_GET_WUSONGDATA:
                if (wuSongReload) {
                    updateChanceTabVipVisibility(mWSvip, WSnoData);
                    indexFragmentPresenter.getWuSongData(latitude + "", longitude + "");
                    wuSongReload = false;
                }
                break;
            case H_GET_CAIHONGDATA:
                if (caiHongReload) {
                    updateChanceTabVipVisibility(mCHvip, CHnoData);
                    indexFragmentPresenter.getCaiHongData(latitude + "", longitude + "");
                    caiHongReload = false;
                }
                break;
            case H_GET_TIDEDATA:
                getTideData(nowLatLng, new Date());
                break;
            // RefreshJGData has the same value as H_RELEASE_LOCATION (1011). It runs the JG request
            // once and then clears jiGuangReload.
            case RefreshJGData:
                if (jiGuangReload) {
                    indexFragmentPresenter.getJGData(longitude, latitude);
                    jiGuangReload = false;
                }
                break;
            default:
                break;
        }
    }

    // 高亮选中的日期项；普通字体时同时滚动横向列表。
    private void selectWeatherBg(LinearLayout layout, int position) {
        if (!Global.AppBigText) {
            // Each day item is a sixth of the screen width. For example, on a 1080 px screen
            // itemWidth is 180, so position 3 scrolls to x = 540.
            int itemWidth = DisplayUtils.getScreenWeight(requireActivity()) / 6;
            for (int i = 0; i < dayListView.getChildCount(); i++) {
                LinearLayout itemBg = dayListView.getChildAt(i)
                        .findViewById(R.id.fragment_index_weather_item01_selectbg);
                if (layout == itemBg) {
                    horizontalScrollView7day.smoothScrollTo(itemWidth * position, 0);
                    // The first item always scrolls the strip back to x = 0, and this overrides
                    // the scroll issued just above.
                    if (itemBg == getDayListViewBg(0)) {
                        horizontalScrollView7day.smoothScrollTo(0, 0);
                    }
                    itemBg.setBackgroundResource(R.drawable.weather_circle_shape_white_select);
                } else {
                    itemBg.setBackground(null);
                }
            }
        } else {
            // In large-text mode the days are in a vertical list, so only the highlight changes
            // and nothing is scrolled.
            for (int i = 0; i < dayVerListView.getChildCount(); i++) {
                LinearLayout itemBg = dayVerListView.getChildAt(i)
                        .findViewById(R.id.fragment_index_weather_item01_selectbg);
                if (layout == itemBg) {
                    itemBg.setBackgroundResource(R.drawable.weather_circle_shape_white_select);
                } else {
                    itemBg.setBackground(null);
                }
            }
        }
    }

    public static void sendEmptyMessageSafely(int what) {
        if (myHandler != null) {
            myHandler.sendEmptyMessage(what);
        }
    }

    private void sendMessage(String lat, String lon) {
        Bundle bundle = new Bundle();
        bundle.putString("lat", lat);
        bundle.putString("lon", lon);
        // mListener must be set before this runs. The bundle carries the coordinates as strings
        // under "lat" and "lon".
        mListener.onFragmentInteraction(bundle);
    }

    // 三天逐小时的X轴标签，末尾补一个0点。
    private void setAxisXBottom() {
        List<String> labels = new ArrayList<>();
        // 3 days × 24 hourly labels gives 72 labels. The trailing "0" makes 73, so labels.size() -
        // 1.0F passes 72.
        for (int day = 0; day < 3; day++) {
            for (int hour = 0; hour < 24; hour++) {
                labels.add("" + hour);
            }
        }
        labels.add("0");
        XAxis xAxis = YHcombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        // This starts half a step before the first entry of the chart data.
        xAxis.setAxisMinimum(YHcombinedData.getXMin() - 0.5F);
        xAxis.setAxisMaximum(labels.size() - 1.0F);
        xAxis.setLabelCount(labels.size());
        xAxis.setGranularity(12.0F);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGridColor(Color.BLACK);
    }

    private void setAxisYLeft() {
        YAxis axisLeft = YHcombinedChart.getAxisLeft();
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates toward zero, so 37.9 prints as "37".
                return "" + (int) value;
            }
        });
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(Color.BLACK);
        axisLeft.setTextColor(Color.WHITE);
        axisLeft.setGranularity(25.0F);
        axisLeft.setAxisMinimum(0.0F);
        axisLeft.setAxisMaximum(100.0F);
    }

    // 右轴把0~100的刻度映射为高度标签。
    private void setAxisYRight() {
        YAxis axisRight = YHcombinedChart.getAxisRight();
        axisRight.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The scale is not linear. 25 maps to 500 but 75 maps to 2000, so the gaps do not
                // match height differences. Any value off the 25-step ticks falls through as float
                // text, such as "12.5".
                if (value == 0.0F) {
                    return "0";
                }
                if (value == 25.0F) {
                    return "500";
                }
                if (value == 50.0F) {
                    return "1000";
                }
                if (value == 75.0F) {
                    return "2000";
                }
                if (value == 100.0F) {
                    return "5000";
                }
                return "" + value;
            }
        });
        axisRight.setGranularity(25.0F);
        axisRight.setAxisMaximum(100.0F);
        axisRight.setDrawGridLines(false);
        axisRight.setTextColor(Color.WHITE);
        axisRight.setAxisMinimum(0.0F);
    }

    private void setCHAxisXBottom() {
        List<String> labels = new ArrayList<>();
        for (int day = 0; day < 3; day++) {
            for (int hour = 0; hour < 24; hour++) {
                labels.add("" + hour);
            }
        }
        labels.add("0");
        XAxis xAxis = CHcombinedChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        // This mirrors setAxisXBottom, but it is based on the CH chart and its data.
        xAxis.setAxisMinimum(CHcombinedData.getXMin() - 0.5F);
        xAxis.setAxisMaximum(labels.size() - 1.0F);
        xAxis.setLabelCount(labels.size());
        xAxis.setGranularity(12.0F);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setGridColor(Color.BLACK);
    }

    private void setCHAxisYLeft() {
        YAxis axisLeft = CHcombinedChart.getAxisLeft();
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(Color.BLACK);
        axisLeft.setTextColor(Color.WHITE);
        axisLeft.setAxisMinimum(0.0F);
        axisLeft.setAxisMaximum(100.0F);
        axisLeft.setGranularity(25.0F);
    }

    private void setCHAxisYRight() {
        YAxis axisRight = CHcombinedChart.getAxisRight();
        axisRight.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Every right-axis label is blank on this chart, so only the left 0 to 100 scale
                // shows text.
                return "";
            }
        });
        axisRight.setAxisMaximum(5000.0F);
        axisRight.setDrawGridLines(false);
        axisRight.setTextColor(Color.WHITE);
        axisRight.setAxisMinimum(0.0F);
    }

    private void initUI() {
        if (Global.AppBigText) {//如果是大字版
            //大字版把所有标题放大一号
            mNowCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

            // Big-text mode uses its own pair of tab layouts. Only the chosen tabLayout is made
            // visible below.
            tabLayout = (TabLayout) rootView.findViewById(R.id.fragment_index_tablayout_bigtext);
            title_tablayout = (TabLayout) rootView.findViewById(R.id.fragment_index_tablayout_title_bigtext);
        } else {
            tabLayout = (TabLayout) rootView.findViewById(R.id.fragment_index_tablayout);
            title_tablayout = (TabLayout) rootView.findViewById(R.id.fragment_index_tablayout_title);
        }
        tabLayout.setVisibility(View.VISIBLE);
        // The lists are created fresh on every call, so views collected by an earlier call are
        // dropped.
        vipViews = new ArrayList<>();
        vipNodata = new ArrayList<>();
        MyAdapter myAdapter = new MyAdapter();
        viewPager.setAdapter(myAdapter);

        viewPager.setCurrentItem(0);
        // The offscreen limit equals the tab count, so the ViewPager keeps every page alive
        // instead of recreating it on swipe.
        viewPager.setOffscreenPageLimit(TabNames.length);
        // Tab setup needs a host activity and context; without them it is skipped, and the pager
        // still has its adapter.
        if (getActivity() != null && getContext() != null) {
            initTablayoutSetting();
        }
    }


    //界面数据
    private void initViewData() {
        //日出日落，月出月落，黄金时段，蓝色时段，晨昏蒙影
        SunRise.setText(TimeGlobal.SunRise.substring(11, 16));
        // Each TimeGlobal time string must be at least 16 characters long, or substring throws.
        // Characters 11 to 15 are taken as HH:mm from a value laid out as date, space, time.
        SunSet.setText(TimeGlobal.SunSet.substring(11, 16));
        // The moon may not rise or set on a given day, in which case the value is the literal "无".
        // It is shown as is because substring would fail on it.
        if (!TimeGlobal.MoonRise.equals("无")) {
            MoonRise.setText(TimeGlobal.MoonRise.substring(11, 16));
        } else {
            MoonRise.setText(TimeGlobal.MoonRise);
        }

        if (!TimeGlobal.MoonSet.equals("无")) {
            MoonSet.setText(TimeGlobal.MoonSet.substring(11, 16));
        } else {
            MoonSet.setText(TimeGlobal.MoonSet);
        }
        GlodAM.setText(TimeGlobal.GoldenHour_am_s.substring(11, 16) + "-" + TimeGlobal.GoldenHour_am_e.substring(11, 16));
        GlodPM.setText(TimeGlobal.GoldenHour_pm_s.substring(11, 16) + "-" + TimeGlobal.GoldenHour_pm_e.substring(11, 16));
        BlueAM.setText(TimeGlobal.BlueHour_am_s.substring(11, 16) + "-" + TimeGlobal.BlueHour_am_e.substring(11, 16));
        BluePM.setText(TimeGlobal.BlueHour_pm_s.substring(11, 16) + "-" + TimeGlobal.BlueHour_pm_e.substring(11, 16));
        TwilightStart.setText(TimeGlobal.Dawn.substring(11, 16));
        TwilightEnd.setText(TimeGlobal.Dusk.substring(11, 16));

        if (Global.AppBigText) {
            // In big-text mode the time values also get a larger size. This runs after the text is
            // set, so it only changes size, not content.
            SunRise.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            SunSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            MoonRise.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            MoonSet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            GlodAM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            GlodPM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            BlueAM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            BluePM.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            TwilightStart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            TwilightEnd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            ((LinearLayout) rootView.findViewById(R.id.fragment_index_hours)).setOrientation(LinearLayout.VERTICAL);
        }
    }

    private void initWanDayButtonClick(TextView chanceTab1, TextView chanceTab2, TextView chanceTab3) {
        Date date = new Date();


        SimpleDateFormat sft = new SimpleDateFormat("yyyy-MM-dd");

        //晚霞切换
        chanceTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no beans there is nothing to show, so the tab keeps its old highlight and
                // images.
                if (wanXiaViewBeans.isEmpty()) return;
                //如果当前日期是今天，无需判断VIP
                chanceTab1.setBackgroundColor(select_bg);
                chanceTab2.setBackgroundColor(unselect_bg);
                chanceTab3.setBackgroundColor(unselect_bg);

                //设置好数据
                setWanXiaDayDataView(0);
                //换图片，允许点击图片
                getImageData(dataJson_small, WXprImg, 0, 0);
                getImageData(dataJson_small, WXquImg, 0, 1);
                WeatherImgClick(WXprImg, "晚霞概率", 0, "S", "PR");
                WeatherImgClick(WXquImg, "晚霞质量", 0, "S", "QU");
            }
        });
        chanceTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP check comes before the empty-list check, so a non-VIP user is sent to
                // the VIP screen even when there is no data. Only the first tab skips the VIP
                // check.
                if (GlobalUser.isVip) {
                    if (wanXiaViewBeans.isEmpty()) return;
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab2.setBackgroundColor(select_bg);
                    chanceTab3.setBackgroundColor(unselect_bg);

                    //设置好数据
                    setWanXiaDayDataView(1);
                    //换图片，允许点击图片
                    getImageData(dataJson_small, WXprImg, 1, 0);
                    getImageData(dataJson_small, WXquImg, 1, 1);
                    WeatherImgClick(WXprImg, "晚霞概率", 1, "S", "PR");
                    WeatherImgClick(WXquImg, "晚霞质量", 1, "S", "QU");
                } else indexFragmentPresenter.startVipActivity();
            }
        });
        chanceTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    if (wanXiaViewBeans.isEmpty()) return;
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab2.setBackgroundColor(unselect_bg);
                    chanceTab3.setBackgroundColor(select_bg);

                    //设置好数据
                    setWanXiaDayDataView(2);
                    //换图片，允许点击图片
                    getImageData(dataJson_small, WXprImg, 2, 0);
                    getImageData(dataJson_small, WXquImg, 2, 1);
                    WeatherImgClick(WXprImg, "晚霞概率", 2, "S", "PR");
                    WeatherImgClick(WXquImg, "晚霞质量", 2, "S", "QU");
                } else indexFragmentPresenter.startVipActivity();
            }
        });
    }

    private void initYunHaiButtonClick(TextView chanceTab1, TextView chanceTab2, TextView chanceTab3) {
        Date date = new Date();


        SimpleDateFormat sft = new SimpleDateFormat("yyyy-MM-dd");

        //云海切换
        chanceTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yunHaiViewBeans.isEmpty()) return;
                //如果当前日期是今天，无需判断VIP
                chanceTab1.setBackgroundColor(select_bg);
                chanceTab2.setBackgroundColor(unselect_bg);
                chanceTab3.setBackgroundColor(unselect_bg);

                //设置好数据
                setYunHaiDataView(0);
                //换图片，允许点击图片
                getImageData(dataJson_big, YHprImg, 0, 4);
                WeatherImgClick(YHprImg, "云海概率", 0, "YH", "PR");
            }
        });
        chanceTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    if (yunHaiViewBeans.isEmpty()) return;
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab2.setBackgroundColor(select_bg);
                    chanceTab3.setBackgroundColor(unselect_bg);

                    //设置好数据
                    setYunHaiDataView(1);
                    //换图片，允许点击图片
                    getImageData(dataJson_big, YHprImg, 1, 4);
                    WeatherImgClick(YHprImg, "云海概率", 1, "YH", "PR");
                } else indexFragmentPresenter.startVipActivity();
            }
        });
        chanceTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    if (yunHaiViewBeans.isEmpty()) return;
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab2.setBackgroundColor(unselect_bg);
                    chanceTab3.setBackgroundColor(select_bg);

                    //设置好数据
                    setYunHaiDataView(2);
                    //换图片，允许点击图片
                    getImageData(dataJson_big, YHprImg, 2, 4);
                    WeatherImgClick(YHprImg, "云海概率", 2, "YH", "PR");
                } else indexFragmentPresenter.startVipActivity();
            }
        });
    }

    private void initWuSongButtonClick(TextView chanceTab1, TextView chanceTab2, TextView chanceTab3) {
        chanceTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wuSongViewBeans.isEmpty()) return;
                //如果当前日期是今天，无需判断VIP
                chanceTab1.setBackgroundColor(select_bg);
                chanceTab2.setBackgroundColor(unselect_bg);
                chanceTab3.setBackgroundColor(unselect_bg);

                //设置好数据
                setWuSongDataView(0);
                //换图片，允许点击图片
                getImageData(dataJson_big, WSprImg, 0, 6);
                WeatherImgClick(WSprImg, "雾凇概率", 0, "RM", "PR");
            }
        });
        chanceTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    if (wuSongViewBeans.isEmpty()) return;
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab2.setBackgroundColor(select_bg);
                    chanceTab3.setBackgroundColor(unselect_bg);

                    //设置好数据
                    setWuSongDataView(1);
                    //换图片，允许点击图片
                    getImageData(dataJson_big, WSprImg, 1, 6);
                    WeatherImgClick(WSprImg, "雾凇概率", 1, "RM", "PR");
                } else indexFragmentPresenter.startVipActivity();
            }
        });
        chanceTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    if (wuSongViewBeans.isEmpty()) return;
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab2.setBackgroundColor(unselect_bg);
                    chanceTab3.setBackgroundColor(select_bg);

                    //设置好数据
                    setWuSongDataView(2);
                    //换图片，允许点击图片
                    getImageData(dataJson_big, WSprImg, 2, 6);
                    WeatherImgClick(WSprImg, "雾凇概率", 2, "RM", "PR");
                } else indexFragmentPresenter.startVipActivity();
            }
        });
    }

    private void initTideLinearDate() {
        // w is the pixel width of one hour column, and each day label spans a whole day of 24
        // columns. For example, 20 dp at density 2 gives 40 px per hour and a label 960 px wide.
        int w = DisplayUtils.dp2px(requireActivity(), hourListWidth);
        if (mTideScrollLiner != null) {
            mTideScrollLiner.removeAllViews();
        }
        mTideScrollTimes.clear();
        // The loop below reads indices 0 to 6, so tideDayTabs must hold at least seven entries
        // after this call.
        initTideDayTabs(7);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(24 * w, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        TextView textView = new TextView(requireActivity());
        textView.setLayoutParams(lp);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        textView.setText(tideDayTabs.get(0));
        // The minimum width is in pixels, not dp.
        textView.setMinWidth(50);
        // Labels stay on one line, and a long label is cut at its start so its end stays visible.
        textView.setEllipsize(TextUtils.TruncateAt.START);
        textView.setMaxLines(1);
        mTideScrollLiner.addView(textView);
        mTideScrollTimes.add(textView);
        // Index 0 is built before the loop with the same settings, so all seven labels share one
        // layout.
        for (int i = 1; i < 7; i++) {
            lp = new LinearLayout.LayoutParams(24 * w, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textView = new TextView(requireActivity());
            textView.setLayoutParams(lp);
            textView.setMinWidth(50);
            textView.setEllipsize(TextUtils.TruncateAt.START);
            textView.setMaxLines(1);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            textView.setText("" + tideDayTabs.get(i));
            mTideScrollLiner.addView(textView);
            mTideScrollTimes.add(textView);
        }
    }

    private void initWeatherLinearDate() {
        int w = DisplayUtils.dp2px(requireActivity(), hourListWidth);
        if (mWeatherScrollLiner != null) {
            mWeatherScrollLiner.removeAllViews();
        }
        mWeatherScrollTimes.clear();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(24 * w, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        TextView textView = new TextView(requireActivity());
        textView.setLayoutParams(lp);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // dayTabs must not be empty, because the first label is read before the loop.
        textView.setText(dayTabs.get(0));
        textView.setMinWidth(50);
        textView.setEllipsize(TextUtils.TruncateAt.START);
        textView.setMaxLines(1);
        mWeatherScrollLiner.addView(textView);
        mWeatherScrollTimes.add(textView);
        for (int i = 1; i < dayTabs.size(); i++) {
            lp = new LinearLayout.LayoutParams(24 * w, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            textView = new TextView(requireActivity());
            textView.setLayoutParams(lp);
            textView.setMinWidth(50);
            textView.setTextColor(Color.WHITE);
            textView.setEllipsize(TextUtils.TruncateAt.START);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            textView.setMaxLines(1);

            textView.setText(dayTabs.get(i));
            mWeatherScrollLiner.addView(textView);
            mWeatherScrollTimes.add(textView);
        }

        // The header is synced only after the labels are rebuilt, so it works on the new views.
        syncWeatherHourDateHeader();

    }

    private void initWeatherUtil2_OOM(List<RealListEntity> list) {

        LineChartInViewPager lineChart4idviewpager = new LineChartInViewPager(requireActivity());

        weatherUtilScrollview = new WeatherUtilScrollview(requireActivity(), lineChart4idviewpager);


        // Total chart width is 24 hour columns per day for day days plus half a column. For
        // example, 40 px per hour and 7 days give 40*24*7 + 40/2 = 6740 px; the half column is
        // truncated by integer division when odd.
        int chartWidth = DisplayUtils.dp2px(requireActivity(), hourListWidth) * 24 * day + DisplayUtils.dp2px(requireActivity(), hourListWidth) / 2;
        int chartHeight = DisplayUtils.dp2px(requireActivity(), 213.0F);
        // The same chartWidth and chartHeight go to the layout params, the viewport handler and
        // createBitmap, so all three agree on the size.
        lineChart4idviewpager.setLayoutParams(new FrameLayout.LayoutParams(chartWidth, chartHeight));
        lineChart4idviewpager.getViewPortHandler().setChartDimens(chartWidth, chartHeight);

        //绑定视图
        WeatherUtilScrollview.updateLinehart(list);
        Bitmap lineCharBitmap = WeatherUtilScrollview.createBitmap(lineChart4idviewpager, chartWidth, chartHeight);
        // The crop must yield at least two pieces, since pieces 0 and 1 fill the two chart
        // ImageViews.
        ArrayList<Bitmap> bitmaps = WeatherUtilScrollview.cropBitmap(lineCharBitmap);//分割图片
        lineChart1.setImageBitmap(bitmaps.get(0));
        lineChart2.setImageBitmap(bitmaps.get(1));
        // The chart is cleared only after both pieces are set. The ImageViews hold the cropped
        // bitmaps, so what is shown no longer depends on the chart's data.
        lineChart4idviewpager.clear();

    }

    // Picks the starting position: a pending warning city, an AMap or network fix, or the fixed
    // fallback.
    @SuppressLint({"HandlerLeak", "SimpleDateFormat"})
    private void initLocation() throws Exception {
        Log.e("startTime", "initLocation");
        if (NetworkUtils.isNetWorkAvailable(requireActivity())) {
            LogUtil.e("onCreat", "isNetWorkAvailable = true");
            LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
            // A city from the warning page is used once and then cleared, so the next call
            // resolves the location normally.
            if (Global.noticeCity != null) {
                //天气预警页面
                //设置城市信息
                Global.isChangeLoc = true;
                // The last argument tells the paths apart: 1 here, 0 for the fixed fallbacks, 3
                // for pull-to-refresh.
                changeGlobalLatLng(nowLatLng, Global.noticeCity, 1);
                Global.noticeCity = null;
            } else {
                //判断GPS是否正常启动
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Without fine-location permission, with GPS off, or with no network, the same
                    // fixed code and Global.BeiJingLatLng are used.
                    if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        //没有权限，跳转到北京
                        Global.NowCode = "110000";
                        Global.PredictionCityCode = "110000";
                        nowLatLng = Global.BeiJingLatLng;
                        // A new LatLng is built, so Global.UserLatLng is a separate object from
                        // Global.BeiJingLatLng.
                        Global.UserLatLng = new LatLng(nowLatLng.latitude, nowLatLng.longitude);
                        changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 0);
                    } else {
                        //定位初始设置
                        try {
                            // If the client cannot be created it is set to null, and network
                            // location is used instead of AMap.
                            mLocationClient = AmapPrivacyHelper.createLocationClient(requireContext());
                            mLocationClient.setLocationListener(locationListener);
                            mLocationOption = new AMapLocationClientOption();
                            // Requests a single fix only.
                            mLocationOption.setOnceLocation(true);
                            mLocationOption.setOnceLocationLatest(true);
                            mLocationClient.setLocationOption(mLocationOption);
                        } catch (Exception e) {
                            Log.e("IndexFragment", "AMapLocationClient init failed, degrade", e);
                            mLocationClient = null;
                        }
                        if (shouldPreferAmapLocation() && mLocationClient != null) {
                            mLocationClient.startLocation();
                        } else {
                            startNetworkLocationSafely(locationManager);
                        }
                    }
                } else {
                    //GPS未启动
                    Global.NowCode = "110000";
                    Global.PredictionCityCode = "110000";
                    nowLatLng = Global.BeiJingLatLng;
                    Global.UserLatLng = new LatLng(nowLatLng.latitude, nowLatLng.longitude);
                    changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 0);
                }
            }
        } else {
            //没有网络
            Global.NowCode = "110000";
            Global.PredictionCityCode = "110000";
            nowLatLng = Global.BeiJingLatLng;
            Global.UserLatLng = new LatLng(nowLatLng.latitude, nowLatLng.longitude);
            changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 0);
            ShowToast.showTextShortToast(requireActivity(), getResources().getString(R.string.error_network));
        }
        // Runs after every branch, including the fallbacks.
        if (iCallBack != null) {
            iCallBack.setImageVisible();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initRecyclerView() {
        FragmentActivity activity = getActivity();
        // Returns without doing anything if the fragment is detached or any view or adapter is
        // unbound.
        if (!isAdded() || activity == null || getView() == null) {
            return;
        }
        if (hourListAdapter == null || hourListView == null || linearLayoutManager == null
                || horizontalScrollView == null || mWeatherHorizontalScrollView == null) {
            return;
        }
        // 逐小时 - 列
        hourListAdapter.setData(hourListDatas);
        // Listeners are cleared first so repeated calls do not stack listeners that would scroll
        // the two rows more than once per pixel.
        hourListView.clearOnScrollListeners();
        hourListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 同滑动
                if (horizontalScrollView != null) {
                    // Both rows follow the list by the same pixel delta, so the columns stay
                    // aligned.
                    horizontalScrollView.scrollBy(dx, dy);
                }
                if (mWeatherHorizontalScrollView != null) {
                    mWeatherHorizontalScrollView.scrollBy(dx, dy);
                }
            }
        });

        int nowHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The current hour's item sits at nowHours + 24, so the data must start 24 hours before
        // today's midnight. At 14:00 that is position 38.
        linearLayoutManager.scrollToPositionWithOffset(nowHours + 24, 0);

        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Offsets are in pixels. With 50 dp columns at density 2, 14:00 gives 100 × 38 + 10 = 3810
        // px, and the smooth scroll then adds 10 more. The weather row stops at 3800 without the 5
        // dp nudge.
        horizontalScrollView.scrollTo(DisplayUtils.dp2px(activity, hourListWidth) * (nowHours + 24) + DisplayUtils.dp2px(activity, 5), 0);
        mWeatherHorizontalScrollView.scrollTo(DisplayUtils.dp2px(activity, hourListWidth) * (nowHours + 24), 0);
        horizontalScrollView.smoothScrollBy(DisplayUtils.dp2px(activity, 5), 0);
        syncWeatherHourDateHeader();
        if (indexFragmentPresenter != null) {
            if (nowLatLng != null){
                // Requested only once a position is known; the coordinates are sent as decimal
                // strings.
                indexFragmentPresenter.getHumeidityImgData(""+nowLatLng.latitude,""+nowLatLng.longitude);
            }
        }
    }

    /**
     * 下拉刷新初始化相关
     */
    private void initRefreshListener() {
        swipe_refresh_layout.setOnRefreshListener(refreshLayout -> {
            LogUtil.e("Refresh","Refresh="+System.identityHashCode(IndexFragment.this));

            //重新刷新数据
            if (NetworkUtils.isNetWorkAvailable(requireActivity())) {
                changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 3);
                RefreshOtherPage();
            } else {
                // When offline, r() is called at once and no data is requested.
                swipe_refresh_layout.finishRefresh();
                ShowToast.showTextShortToast(requireActivity(),getString(R.string.error_network));
            }
            // 5秒后结束刷新状态
            Handler handler = new Handler() {
                @SuppressLint("HandlerLeak")
                @Override
                public void handleMessage(@NonNull Message msg) {
                    swipe_refresh_layout.finishRefresh();
                }
            };
            handler.sendEmptyMessageDelayed(0, 5000);

        });
    }

    /**
     * 初始化TabLayout并与ViewPager联动
     *
     */
    @SuppressLint({"ClickableViewAccessibility", "HandlerLeak"})
    private void initTablayout(TabLayout tabs) {
        // tabLayout fills TabsPrs1 and title_tablayout fills TabsPrs. Each list stays
        // index-aligned with TabNames.
        if (tabs == tabLayout) {
            TabsPrs1.clear();
        } else {
            TabsPrs.clear();
        }
        // With no tab layout or pager, the activity is restarted with its own intent instead of
        // building tabs.
        if(tabs == null || viewPager == null){
            startActivity(requireActivity().getIntent());
            IndexActivityClear.clear();
            return;
        }
        tabs.removeAllTabs();
        for (int i = 0; i < TabNames.length; i++) {
            TabLayout.Tab tab = tabs.newTab();
            View view = View.inflate(requireActivity(), R.layout.tablayout_item, null);
            TextView title = view.findViewById(R.id.tablayout_item_text1);
            TextView mPr = view.findViewById(R.id.tablayout_item_text2);
            // Large text uses 18 dp and a single line for the secondary text.
            if (Global.AppBigText) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                mPr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                mPr.setMaxLines(1);
            }
            // 设置tablayout 默认选中样式
            if (i == 0) {
                title.setTextColor(getResources().getColor(R.color.sunrise));
                mPr.setTextColor(getResources().getColor(R.color.sunrise));
            }

            title.setText(TabNames[i]);
            // VIP clears isChangeLoc here as well as in both listeners, so any logged-in VIP user
            // sees the secondary text.
            if (GlobalUser.isVip) {
                Global.isChangeLoc = false;
            }
            if (Global.isLogin && !Global.isChangeLoc) {
                mPr.setVisibility(View.VISIBLE);
            } else {
                mPr.setVisibility(View.GONE);
            }
            mPr.setSelected(true);
            tab.setCustomView(view);
            tabs.addTab(tab);
            if (tabs == tabLayout) {
                TabsPrs1.add(mPr);
            } else {
                TabsPrs.add(mPr);
            }
        }

        // tablayout点击事件
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (GlobalUser.isVip) {
                    Global.isChangeLoc = false;
                }
                if (Global.AppBigText) {
                    index_height = 1170;
                }
                // Selections are ignored until the post in initTablayoutSetting sets
                // allowTabSyncWithPager, and while isSyncingTabFromPager is true.
                if (!allowTabSyncWithPager || isSyncingTabFromPager) {
                    return;
                }
                // Tabs 0, 6 and 7 are always open. The others need isChangeLoc to be false, which
                // VIP users always get. Logged-out users are sent back to tab 0 from any other tab
                // and shown the login dialog.
                if (!Global.isChangeLoc || (tab.getPosition() == 6 || tab.getPosition() == 0 || tab.getPosition() == 7)) {
                    if (Global.isLogin) {
                        if (viewPager.getCurrentItem() != tab.getPosition()) {
                            viewPager.setCurrentItem(tab.getPosition());
                        }
                        if (getActivity() != null) {
                            updateTabView(tab, true);
                        }
                        handleMainTabPageSelected(tab.getPosition());
                    } else {
                        if (tab.getPosition() > 0) {
                            indexFragmentPresenter.loginDialogShow();
                            viewPager.setCurrentItem(0);
                            // Selecting tab 0 re-enters this listener, but tab 0 always passes the
                            // gate above, so the bounce does not repeat.
                            tabs.getTabAt(0).select();
                            tabs.setScrollPosition(0, 0, true);
                        }
                    }
                } else {
                    if (Global.isLogin) {
                        viewPager.setCurrentItem(0);
                        tabs.getTabAt(0).select();
                        tabs.setScrollPosition(0, 0, true);
                        indexFragmentPresenter.vipDialogShow();
                    } else {
                        if (tab.getPosition() > 0) {
                            indexFragmentPresenter.loginDialogShow();
                            viewPager.setCurrentItem(0);
                            tabs.getTabAt(0).select();
                            tabs.setScrollPosition(0, 0, true);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // When logged out, leaving any tab also sends the pager back to page 0.
                if (Global.isLogin && getActivity() != null) {
                    updateTabView(tab, false);
                } else {
                    viewPager.setCurrentItem(0);
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // viewpager 事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            // initTablayout runs once per tab layout, so the pager holds one of these listeners
            // per call, and each runs on every page change.
            @Override
            public void onPageSelected(int position) {
                // The pager is re-laid out on every page change, even before the sync gate below.
                viewPager.requestLayout();
                if (!allowTabSyncWithPager) {
                    return;
                }
                if (Global.isChangeLoc) {
                    LogUtil.e("Global.isChangeLoc", "1");
                }

                if (GlobalUser.isVip) {
                    Global.isChangeLoc = false;
                }
                // This is the same gate as onTabSelected, applied to swipes. A locked page shows
                // the VIP or login dialog and returns to page 0.
                if (Global.isChangeLoc && (position != 6 && position != 0 && position!=7)) {
                    if (Global.isLogin) {
                        indexFragmentPresenter.vipDialogShow();
                    } else {
                        indexFragmentPresenter.loginDialogShow();
                    }
                    viewPager.setCurrentItem(0);
                    syncTabLayoutWithPager(0);
                } else {
                    syncTabLayoutWithPager(position);
                    if (Global.isLogin) {
                        handleMainTabPageSelected(position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 设置item间距
        viewPager.setPageMargin(DisplayUtils.dp2px(requireActivity(), 10));
        tabs.getTabAt(0).select();
        tabs.setScrollPosition(0, 0, true);
    }

    /**
     * initTabs 设置  选中的tab
     */
    private void initTablayoutSetting() {
        initTablayout(tabLayout);
        initTablayout(title_tablayout);
        title_tablayout.setBackgroundColor(getResources().getColor(R.color.tablayout_bg));
        if (viewPager != null) {
            // This is posted so it runs after layout. Syncing is enabled only after the current
            // page is instantiated, so tab events fired while the tabs are built do nothing.
            viewPager.post(() -> {
                final int currentItem = viewPager.getCurrentItem();
                ensureMainTabPageInstantiated(currentItem);
                allowTabSyncWithPager = true;
                syncTabLayoutWithPager(currentItem);
                if (Global.isLogin) {
                    handleMainTabPageSelected(currentItem);
                }
            });
        }
        // 滚动时切换顶部悬浮tab的显示
        mScrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The top tab row shows once the scroll passes the top view's height plus 8 dp.
                // INVISIBLE keeps the space of both rows, so the layout does not jump.
                if (y > mTopView.getHeight() + DisplayUtils.dp2px(requireActivity(), 8)) {
                    title_tablayout.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.INVISIBLE);
                } else {
                    title_tablayout.setVisibility(View.INVISIBLE);
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // 潮汐预报
    private void initTideDayTabs(int numberPeriods) {
        // The list is rebuilt from today, one entry per day. A numberPeriods of 0 leaves it empty.
        tideDayTabs.clear();
        Date date = new Date();
        for (int i = 0; i < numberPeriods; i++) {
            String dates = TimeUtil.DateToString(date);
            // The first 10 characters of DateToString are taken as the date, so its output must be
            // at least that long. Each label is that date, a space, then dateWeek's result.
            String datess = dates.substring(0, 10);
            String dateWeek = TimeUtil.dateToWeek(datess);
            dates = datess + " " + dateWeek;
            tideDayTabs.add(dates);
            date = TimeUtil.addDays(date, 1);
        }
    }

    // 逐小时潮汐
    @SuppressLint("ClickableViewAccessibility")
    private void initTideHeightData(List<Entry> tideHeightEntries, List<Entry> lowTideEntries, Date theDate) {
        /*初始化潮汐逐小时预报图标*/
        int[] tideIcon = {
                R.mipmap.cx_icon_down,// 0
                R.mipmap.cx_icon_up, // 1 往上
                R.mipmap.cx_icon_top, //2高潮
                R.mipmap.cx_icon_bottom //3低潮
        };
        // tideIcon[2] 为高潮 ，tideIcon[3] 为低潮

        boolean changeCount = false; // 切换标志位
        DecimalFormat df1 = new DecimalFormat("0.00");
        for (int i = 0; i < tideHeightEntries.size(); i++) {
            // tideHourBeans must hold at least as many entries as tideHeightEntries, or get(i)
            // throws.
            TideHourBean tideHourBean = tideHourBeans.get(i); // 每一个小时 潮汐
            // The value is scaled down by 100 and shown with two decimals, so 152 becomes "1.52".
            float TotalSec = tideHeightEntries.get(i).getY() / 100;
            tideHourBean.setTideHeight(df1.format(TotalSec)); // 此小时获取潮高2位数
            tideHourBean.setWaveHeight("0"); // 此小时 浪高置 0
            tideHourBean.setWaterTemp("0"); // 此小时 水温置 0

            // 设置潮汐升降的 icon
            if (i > 0) {
                // 直接设置第一个小时
                if (i == 1) {
                    // Hour 0 gets hour 1's icon as it stands before hour 1 is recomputed below.
                    // The trend then overwrites it unless it holds a high or low icon.
                    tideHourBeans.get(0).setTideHeightIcon(tideHourBean.getTideHeightIcon());
                }
                // Any "m" suffix is stripped before comparing, and an equal height counts as
                // rising.
                if (Float.valueOf(tideHourBean.getTideHeight().replace("m", "")) >= Float.valueOf(tideHourBeans.get(i - 1).getTideHeight().replace("m", ""))) {
                    tideHourBeans.get(i).setTideHeightIcon(tideIcon[1]);
                    // 设置按需更新 前一小时icon
                    if (tideHourBeans.get(i - 1).getTideHeightIcon() != tideIcon[2] && tideHourBeans.get(i - 1).getTideHeightIcon() != tideIcon[3]) {
                        tideHourBeans.get(i - 1).setTideHeightIcon(tideIcon[1]); // 如果不是高低潮则上升
                    }
                } else {
                    tideHourBeans.get(i).setTideHeightIcon(tideIcon[0]);
                    if (tideHourBeans.get(i - 1).getTideHeightIcon() != tideIcon[2] && tideHourBeans.get(i - 1).getTideHeightIcon() != tideIcon[3]) {
                        tideHourBeans.get(i - 1).setTideHeightIcon(tideIcon[0]); // 如果不是高低潮则下降
                    }
                }
            }

            // 当次小时有高低点 设置高低 icon 格式
            for (int j = 0; j < lowTideEntries.size(); j++) {
                Entry lowTideEntry = lowTideEntries.get(j); //  y 高度  ，X 时间（点数从时间0开始计算）
                // The cast truncates, so an extreme at 14.75 belongs to hour 14.
                if (i == (int) lowTideEntry.getX()) {
                    float tideHeight = lowTideEntry.getY() / 100;
                    tideHourBean.setTidePointHeight(df1.format(tideHeight));

                    DateFormat df = new SimpleDateFormat("HH:mm");
                    Date lowTideTime = new Date();
                    // Hours past 24 wrap to the clock hour, and the fraction becomes minutes. For
                    // example, 38.75 gives h = 14 and 0.75 × 60 = 45, shown as "14:45".
                    int h = (int) lowTideEntry.getX() % 24;
                    lowTideTime.setHours(h);
                    // 分钟要换成 float 点 % 24 的小数点部分
                    float min = (lowTideEntry.getX() % 24) - h; // 求出小数部分 小于1
                    min = min * 60;
                    lowTideTime.setMinutes(Math.round(min));
                    tideHourBean.setTidePointTime(df.format(lowTideTime));

                    // 更改 icon tideHeight
                    int j1 = Math.max (0, i - 1);
                    // An extreme in hour 0 or 1 has no settled trend before it, so it is not
                    // marked here. changeCount defers the mark to a later hour that holds no
                    // extreme.
                    if (i <= 1) {
                        changeCount = true;
                        break;
                    } else if (tideHourBeans.get(j1).getTideHeightIcon() == tideIcon[0]) {
                        tideHourBean.setTideHeightIcon(tideIcon[3]);
                        if (!changeCount) {
                            break;
                        }
                    } else if (tideHourBeans.get(j1).getTideHeightIcon() == tideIcon[1]) {
                        tideHourBean.setTideHeightIcon(tideIcon[2]);
                        if (!changeCount) {
                            break;
                        }
                    }
                } else if (changeCount) {
                    // 标志一下 下一个小时因该把上一个改了
                    if (tideHourBeans.get(i).getTideHeightIcon() == tideIcon[0]) {
                        tideHourBeans.get(i - 1).setTideHeightIcon(tideIcon[2]);
                        changeCount = false;
                    } else if (tideHourBeans.get(i).getTideHeightIcon() == tideIcon[1]) {
                        tideHourBeans.get(i - 1).setTideHeightIcon(tideIcon[3]);
                        changeCount = false;
                    }
                }
            }
        }
        // Scrolling waits 200 ms after the icons are set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 根据所选日期 ，时间对应滚动对应定位
                initTideHourListView(theDate);
            }
        }, 200);
    }

    /**
     * 刷新潮汐逐小时列表并滚动到对应时间
     */
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private void initTideHourListView(Date theDate) {
        tideHourListAdapter.setData(tideHourBeans);
        tideHourListAdapter.notifyDataSetChanged();

        // 定位滚动到 当前时间 （潮汐逐小时）
        Date curDate = new Date();
        // If theDate is two days after today and it is now 09:00, the list goes to position 9 + 48
        // = 57 and the bubble row scrolls to the column width in pixels × 57.
        int dlyDay = theDate.getDate() - curDate.getDate();

        myRecyclerManager1.scrollToPositionWithOffset(curDate.getHours() + dlyDay * 24, 0);
        // 定位滚动到 当前时间（潮汐气泡滚动图）
        myTideHorizontalScrollView.scrollTo(DisplayUtils.dp2px(requireActivity(), hourListWidth) * 24 * dlyDay +
                DisplayUtils.dp2px(requireActivity(), hourListWidth) * curDate.getHours(), 0);
        TideScrollTimeText(DisplayUtils.dp2px(requireActivity(), hourListWidth) * 24 * dlyDay +
                DisplayUtils.dp2px(requireActivity(), hourListWidth) * curDate.getHours());
    }
    // The presenter's SQL version step runs only after myHandler exists.
    private void initHandler(){
        myHandler = new MyHandler();
        indexFragmentPresenter.initSQLVersion();
    }

    private void getSensorPv(TextView textView , String heightLine){
        sensorManager =
                (SensorManager)requireActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor =
                sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        // Without a pressure sensor the stored height is shown as given and no listener is
        // registered.
        if (sensor == null){
            Log.e("getSensorPv","您的手机不支持气压传感器，无法使用本软件功能.");
            textView.setText(heightLine+"m");
        }else {
            if (pressureListener != null) {
                sensorManager.unregisterListener(pressureListener);
            }
            pressureListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    //获取手机气压传感器的值
                    float value = event.values[0];
                    Log.e("getSensorPv","您的手机支持气压传感器，使用本软件功能.");
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    decimalFormat.getRoundingMode();
                    // The sensor reports pressure in hPa, so this holds the pressure rounded to
                    // two decimals, not an elevation. In the formula below, 1013.25 hPa gives 0 m
                    // and 900 hPa gives about 999.8, which intValue truncates to 999 m.
                    double predictedElevation = SystemUtil.safeConvert(decimalFormat.format(value));

                    //由气压估算海拔（取整）
                    double TangYaji = Double.valueOf((1.0 - Math.pow(predictedElevation / 1013.25, 0.00019029495718363463))
                            * 4.433E07).intValue();
                    // If the stored height is more than 50 m above the sensor estimate, the stored
                    // height is shown with the chance_yh_text2_11 hint. Otherwise the estimate
                    // replaces it.
                    if (SystemUtil.safeConvert(heightLine)-TangYaji>50){
                        mYunhaiLocHeight.setText(getResources().getString(R.string.chance_yh_text2_11));
                        textView.setText(heightLine+"m");
                    }else {
                        textView.setText(Math.round(TangYaji)+"m");
                    }
                    // Only one reading is needed, so the listener unregisters itself after the
                    // first event.
                    if (pressureListener != null){
                        sensorManager.unregisterListener(pressureListener);
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                    // Not used
                }
            };
            // 注册监听器，设置事件刷新频率，这里设置为中等速度
            sensorManager.registerListener(pressureListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }


    }//标签预报值

    //在附近的潮汐站中优先选当前城市，否则选最近的站点
    private void getTideData(LatLng latLng,Date date){
        CityDBfunction function = new CityDBfunction();
        List<City> cities =  function.selectAroundTideHistoryCitys(latLng.latitude,latLng.longitude,true);
        if (cities.size() > 0){
            if (CxErrorImg != null){
                CxErrorImg.setVisibility(View.GONE);
                clFragmentIndexWeatherTime.setVisibility(View.VISIBLE);
            }
            // This is the default when no station matches the current city by name or distance.
            City nowCity = cities.get(0);
            double min = 999999;
            for (int i = 0;i < cities.size();i++){
                City city = cities.get(i);
                // Stored names look like "name,...", so only the part before the first comma is
                // compared with the displayed city. A match wins over distance.
                if (mNowCity.getText().equals(city.getName().split(",")[0])){
                    nowCity = city;
                    break;
                }
                // Stations that match by name end the loop early. Until then, the station that
                // passes this squared-distance test becomes the pick.
                if (min >= (Math.pow((latLng.latitude - city.getLat()), 2) + Math.pow((latLng.longitude - city.getLng()), 2))){
                    min = Math.pow((latLng.latitude - city.getLat()), 2) + Math.pow((latLng.longitude - city.getLng()), 2);
                    nowCity = city;
                }
            }

            //获取当前潮汐数据
            indexFragmentPresenter.getTideHourData(latLng.longitude+","+latLng.latitude,date,nowCity);
            mTideAroundName.setText(nowCity.getName().split(",")[0]);

            String TideType = TidePointHeight.getNowTidePointText(date);
            getTabPrText(TideType,6);
        }else {
            // If CxErrorImg is not bound yet, an empty result leaves every view and the tab text
            // unchanged.
            if (CxErrorImg != null){
                getTabPrText("无",6);
                CxErrorImg.setVisibility(View.VISIBLE);
                clFragmentIndexWeatherTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void handleMainTabPageSelected(int tab){
        // Until the page's views are ready, the same tab is reposted on each frame. If viewPager
        // is null, the selection is dropped.
        if (!isMainTabPageViewReady(tab)){
            //页面未就绪时等待下一帧再处理
            if (viewPager != null){
                int finalTab = tab;
                viewPager.post(()-> handleMainTabPageSelected(finalTab));
            }
            return;
        }

        // Each tab index maps to one request code, from 1003 for tab 1 to 1011 for tab 7. Tab 6
        // loads tide data instead, and tab 0 does nothing.
        switch (tab){
            case 6:
                applyTideNowCityAfterPageReady();
                break;
            case 7:
                requestData(RefreshJGData);
                break;
            case 4:
                //彩虹
                updateChanceTabVipVisibility(mCHvip, CHnoData);
                requestData(H_GET_CAIHONGDATA);
                break;
            case 5:
                updateChanceTabVipVisibility(mWSvip, WSnoData);
                requestData(H_GET_WUSONGDATA);
                break;

            case 3:
                updateChanceTabVipVisibility(mYHvip, YHnoData);
                //云海
                requestData(H_GET_YUNHAIDATA);
                break;
            case 1:
                initZhaoWanXiaHelp("wanxia_help",false);
                updateChanceTabVipVisibility(mLinearWXvip, WXnoData);
                requestData(H_GET_WANXIADATA);
                break;
            case 2:
                initZhaoWanXiaHelp("zhaoxia_help",false);
                updateChanceTabVipVisibility(mLinearZXvip, ZXnoData);
                requestData(H_GET_ZHAOXIADATA);
                break;

            default:
                break;
        }
    }

    // IDs with no matching view are skipped, and a null root or a null ID array does nothing.
    private void hideGuangZhuiAlgoViews(View root, int... viewIds) {
        if (root == null || viewIds == null) return;
        for (int viewId : viewIds) {
            View view = root.findViewById(viewId);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void ininTidePicker(){
        Date date = new Date();
        Calendar calendar_week = Calendar.getInstance();
        Calendar startD = Calendar.getInstance();
        startD.setTime(date);//当前时间,可以自己设置
        Calendar endD = Calendar.getInstance();
        //设置范围
        endD.setTime(TimeUtil.addDays(date,6.0));//结束时间,可以自己设置

        //时间范围跨度设置

        TimePickerBuilder pvTime = new TimePickerBuilder(requireActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mTideDate.setText(TimeUtil.DateToString(date).substring(0,10));

                        // The day offset comes from day-of-month only. For example, picking the
                        // 2nd when today is the 30th of a 31-day month gives 2 - 30 = -28, plus 31
                        // = 3. This only holds while the picker range stays within six days.
                        int time = date.getDate() - new Date().getDate();
                        if (time < 0){
                            //跨月时补上本月天数
                            time += Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
                        }
                           //当前需取到获取的第几日数据
                        changeTideChartTime(time);

                        String TideType = TidePointHeight.getNowTidePointText(date);
                        // The tab labels keep their old text when the tide text is empty, but
                        // mNowTideType is still overwritten.
                        if (!TideType.isEmpty()){
                            TabsPrs.get(6).setText(TideType);
                            TabsPrs1.get(6).setText(TideType);
                        }
                        mNowTideType.setText(TideType);
                        getTabPrText(TideType,6);
                    }
                })
                .setType(new boolean[]{false,true,true,false,false,false})
                .setLabel("", "", "", "", "", "")//最下面时间单位
                .setTitleBgColor(requireActivity().getResources().getColor(R.color.list_item_bg))
                .setBgColor(requireActivity().getResources().getColor(R.color.list_item_bg))//底部背景颜色
                .setTitleColor(requireActivity().getResources().getColor(R.color.app_style_dialog_text))//确定颜色
                .setTextColorCenter(Color.WHITE)
                .setContentTextSize(18)
                .setSubCalSize(18)
                .setLineSpacingMultiplier(2.5f)
                .isCyclic(true)//设置是否循环滚动
                .setSubmitColor(ContextCompat.getColor(requireActivity(), R.color.app_style_dialog_text))//取消文字颜色
                .setCancelColor(ContextCompat.getColor(requireActivity(), R.color.white))//中间结果文字颜色
                .isCenterLabel(false)
                .setRangDate(startD, endD)//设置日期范围
                .setDate(calendar_week);//当前选中日期
        pvTime.build().show();
    }

    //城市区域初始化

    private void initCityDialog() {
        listDrawerPopupView = new ListDrawerPopupView(requireActivity());
        cityPopup = new XPopup.Builder(requireActivity())
                .dismissOnTouchOutside(Boolean.TRUE)
                .asCustom(listDrawerPopupView);

    }

    private void initClickEvent(){

        ChosseCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("ChosseCity","onClick");
                Log.e("ChosseCity",""+cityPopup.isShow());
                Log.e("ChosseCity",""+listDrawerPopupView.isShow());

                // This edits the shared Global.cities entries in place and cuts each name at its
                // first comma.
                for (int j = 0;j<Global.cities.size();j++){
                    HistoryCity city = Global.cities.get(j);
                    if (city.getCityName() != null){
                        if (city.getCityName().contains(",")){
                            city.setCityName(city.getCityName().split(",")[0]);
                        }
                    }
                }
                // The stored time is kept per user name. An empty value means 0, and a value that
                // is not numeric makes parseLong throw.
                String agoStr = SPUtil.decodeString("PopupTime"+GlobalUser.username);
                long ago = 0;
                if (!agoStr.isEmpty()){
                    ago = Long.parseLong(agoStr);
                }
                Log.e("ChosseCity","ago"+ago);
                listDrawerPopupView.setCityList(Global.cities,ago);
                Log.e("ChosseCity","listDrawerPopupView.setCityList");
                Log.e("ChosseCity",""+cityPopup.isShow());
                Log.e("ChosseCity",""+listDrawerPopupView.isShow());

                // The popup is shown 100 ms after the list is filled. The handler is posted on the
                // looper of the click thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("ChosseCity","showPopupSafely1");
                        Log.e("ChosseCity",""+listDrawerPopupView.isShow());
                        Log.e("ChosseCity",""+cityPopup.isShow());
                        PopupHelper.showPopupSafely(cityPopup, v.getRootView());
                        Log.e("ChosseCity","showPopupSafely2");
                        Log.e("ChosseCity",""+listDrawerPopupView.isShow());
                        Log.e("ChosseCity",""+cityPopup.isShow());
                    }
                }, 100);


            }
        });

        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登陆的校验

                if (!Global.isLogin) {
                    // Visitors who are not logged in get the login dialog and never reach the VIP
                    // check.
                    indexFragmentPresenter.loginDialogShow();
                    return;
                }

                //版本校验
                if (GlobalUser.isVip) {
                    //打开
                    Intent intent0 = new Intent(requireActivity(), IndexWebActivity.class);
                    intent0.putExtra("title", "title");
                    // nowLatLng must be set before this button is used, or these lines throw.
                    intent0.putExtra("lat", nowLatLng.latitude+"");
                    intent0.putExtra("lng", nowLatLng.longitude+"");
                    // The random stamp makes each opened URL different.
                    Random random = new Random();

                    String urlAdress = "https://maps.example/APPMap/map-cloud/star_2026_05_11.html?lon=" + nowLatLng.longitude + "&lat=" + nowLatLng.latitude + "&stamp=" + random.nextInt() + "&vip=1&token=" + Global.UserToken;
                    intent0.putExtra("web_url", urlAdress);
                    intent0.putExtra("show_tool", false);
                    intent0.putExtra("showhelp_type", "star_bigimg_help");
                    startActivity(intent0);

                } else {
                    //不是会员提示会员信息,并前往开通会员
                    ShowToast.showTextShortToast(requireActivity(),
                            requireActivity().getResources().getString(R.string.vip_content));
                    indexFragmentPresenter.startVipActivity();
                }
            }
        });

        mMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登陆的校验
                if (!Global.isLogin) {
                    Intent intent = new Intent(requireActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Global.NowCity is set from the displayed city before either activity starts.
                Global.NowCity = mNowCity.getText().toString();
                LocationManager locationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
                Intent intent = null;
                // CameraStandActivity opens only when GPS is on and both location permissions are
                // granted. Otherwise LocationActivity opens with the same "activity" extra.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    intent = new Intent(requireActivity(), CameraStandActivity.class);
                }else {
                    intent = new Intent(requireActivity(), LocationActivity.class);
                }

                intent.putExtra("activity","CameraStandActivity");
                startActivity(intent);
            }
        });

        // The floating travel button is always hidden once click setup has run.
        travel.setVisibility(View.GONE);
    }

    private void initCaiHongButtonClick(TextView CHDayPr1,TextView CHDayPr2,TextView CHDayPr3){
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        CHDayPr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no rainbow data the click is ignored and the selected day stays as it was.
                if (caiHongViewBeans.isEmpty()){
                    return;
                }
                CHDayPr1.setBackgroundColor(select_bg);
                CHDayPr2.setBackgroundColor(unselect_bg);
                CHDayPr3.setBackgroundColor(unselect_bg);
                setCaiHongDataView(0);
                getImageData(dataJson_big_RB,CHprImg,0,5);
                WeatherImgClick(CHprImg, "彩虹概率", 0, "RB", "PR");
            }
        });

        CHDayPr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Days 2 and 3 are for VIP users only. Others are sent to the VIP screen without
                // the selection changing.
                if (GlobalUser.isVip){
                    if (caiHongViewBeans.isEmpty()){
                        return;
                    }
                    CHDayPr1.setBackgroundColor(unselect_bg);
                    CHDayPr2.setBackgroundColor(select_bg);
                    CHDayPr3.setBackgroundColor(unselect_bg);
                    setCaiHongDataView(1);
                    getImageData(dataJson_big_RB,CHprImg,1,5);
                    WeatherImgClick(CHprImg, "彩虹概率", 1, "RB", "PR");
                }else {
                    indexFragmentPresenter.startVipActivity();
                }
            }
        });

        CHDayPr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalUser.isVip){
                    if (caiHongViewBeans.isEmpty()){
                        return;
                    }
                    CHDayPr1.setBackgroundColor(unselect_bg);
                    CHDayPr2.setBackgroundColor(unselect_bg);
                    CHDayPr3.setBackgroundColor(select_bg);
                    setCaiHongDataView(2);
                    getImageData(dataJson_big_RB,CHprImg,2,5);
                    WeatherImgClick(CHprImg, "彩虹概率", 2, "RB", "PR");
                }else {
                    indexFragmentPresenter.startVipActivity();
                }
            }
        });

    }

    private void initJGDayButtonClick(TextView jgDay1,TextView jgDay2,TextView jgDay3){
        jgDay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jgDay1.setBackgroundColor(select_bg);
                jgDay2.setBackgroundColor(unselect_bg);
                jgDay3.setBackgroundColor(unselect_bg);
                lljg1.setVisibility(View.VISIBLE);
                lljg2.setVisibility(View.GONE);
                lljg3.setVisibility(View.GONE);
            }
        });
        jgDay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jgDay1.setBackgroundColor(unselect_bg);
                jgDay2.setBackgroundColor(select_bg);
                jgDay3.setBackgroundColor(unselect_bg);
                lljg1.setVisibility(View.GONE);
                lljg2.setVisibility(View.VISIBLE);
                lljg3.setVisibility(View.GONE);
            }
        });
        jgDay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jgDay1.setBackgroundColor(unselect_bg);
                jgDay2.setBackgroundColor(unselect_bg);
                jgDay3.setBackgroundColor(select_bg);
                lljg1.setVisibility(View.GONE);
                lljg2.setVisibility(View.GONE);
                lljg3.setVisibility(View.VISIBLE);

                // Only the third day reloads aurora data, and it passes resultBaen as it is, which
                // may still be null.
                setAuroraGetSpaceWeather(resultBaen);
            }
        });
    }

    private void initJGChart(){

        // Only the two combined charts get a CombinedData object. The line charts are only configured.
        auroraChartData1 = new CombinedData();
        initSet(auroraChart1);


        auroraChartData2 = new CombinedData();
        initSet(auroraChart2);


        initSet(auroraChart3);

        initSet(auroraChart4);

        initSet(auroraChart5);

        initSet(auroraChart6);

    }


    private void initListener(){
        initRefreshListener();
    }


    private void applyTideNowCityAfterPageReady() {
        if (mTideViewPager == null || tideChooseAdapter == null || nowLatLng == null) {
            return;
        }
        // Posting defers the update until the pager has finished its pending layout.
        mTideViewPager.post(this::applyTideNowCityIfReady);
    }

    private void applyTideNowCityIfReady() {
        // Re-checked because the fields can change between posting and running.
        if (tideChooseAdapter != null && nowLatLng != null) {
            tideChooseAdapter.setNowCity(nowLatLng);
        }
    }

    // index 0: resolve the address of the given position; index 1: take the position from the history city
    private void changeGlobalLatLng(LatLng latLng, HistoryCity region, int index) {
        switch (index) {
            case 0: {
                Global.CityLatLng = latLng;
                indexFragmentPresenter.getAddress(latLng);
            }
            break;
            case 1: {
                if (region == null) {
                    // With no history city, the given position is used, or Beijing when that is
                    // null too.
                    nowLatLng = latLng != null ? latLng : Global.BeiJingLatLng;
                } else {
                    if (region.getLat() == 0 || region.getLng() == 0) {
                        nowLatLng = Global.BeiJingLatLng;
                        Global.NowCode = "110000";
                        Global.PredictionCityCode = "110000";
                    } else {
                        nowLatLng = new LatLng(region.getLat(), region.getLng());
                    }
                    city = region.getCityName();
                    Global.NowCode = region.getCode();
                    // An area code that is null or empty falls back to the city code for
                    // predictions.
                    if (region.getAreaCode() == null || region.getAreaCode().equals("")) {
                        Global.PredictionCityCode = region.getCode();
                    } else {
                        Global.PredictionCityCode = region.getAreaCode();
                    }
                    if (city != null) {
                        // Only the text before the first "-" is kept and shown.
                        String[] cityParts = city.split("-");
                        city = cityParts[0];
                        mNowCity.setText("" + city);
                        if (cityParts.length > 2) {
                            Global.NowProvince = cityParts[1];
                        } else {
                            Global.NowProvince = city;
                        }
                    }
                    // Read back from the view, so when the city name is null the previously shown
                    // text is kept.
                    Global.NowCity = mNowCity.getText().toString();
                }
                break;
            }
            default:
                break;
        }
        // All six reload flags are raised for every index, including unknown ones, so each section
        // refetches after any location change.
        wanXiaReload = true;
        zhaoXiaReload = true;
        yunHaiReload = true;
        wuSongReload = true;
        caiHongReload = true;
        jiGuangReload = true;

        Global.NowLatLng = nowLatLng;
        // nowLatLng is dereferenced here without a check. Case 0 never assigns it, so the caller
        // must have set it first.
        sendMessage("" + nowLatLng.latitude, "" + nowLatLng.longitude);
        requestData(RefreshUI);
        requestData(H_REFRESH_ALL);
        requestData(H_SET_WEATHERVIEWDATA);
        requestData(H_GET_TIDEDATA);

    }

    private void changeTideChartTime(int day) {
        // The fragment may already be detached when this runs, and the views and activity below
        // depend on it.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        if (tideDataReasult == null || tideDataReasult.isEmpty()) {
            Log.e("IndexFragment", "changeTideChartTime tideDataReasult empty");
            return;
        }
        // The day must index an existing entry of the tide data. Otherwise nothing is drawn and
        // the scroll positions stay unchanged.
        if (day < 0 || day >= tideDataReasult.size()) {
            Log.e("IndexFragment", "changeTideChartTime invalid day=" + day);
            return;
        }
        List<com.github.mikephil.chart_3_0_1v.data.Entry> entries = new ArrayList<>();
        List<com.github.mikephil.chart_3_0_1v.data.Entry> eventEntries = new ArrayList<>();
        for (int i = 0; i < tideDataReasult.size(); i++) {
            JSONObject result = tideDataReasult.getJSONObject(i);
            if (result == null) {
                continue;
            }
            String date = result.getString("date");
            JSONArray tide = result.getJSONArray("tide");
            JSONArray eventTime = result.getJSONArray("event_time");
            JSONArray eventTide = result.getJSONArray("event_tide");

            if (tide == null) {
                continue;
            }

            ArrayList<String> tideTime = new ArrayList<>();
            ArrayList<String> tideHigh_Low = new ArrayList<>();

            List<com.github.mikephil.chart_3_0_1v.data.Entry> chartEntries = new ArrayList<>();
            for (int j = 0; j < tide.size(); j++) {
                float data = Float.parseFloat(String.valueOf(tide.get(j)));
                com.github.mikephil.chart_3_0_1v.data.Entry entry = new com.github.mikephil.chart_3_0_1v.data.Entry(j, data);
                chartEntries.add(entry);
            }
            entries.addAll(chartEntries);
            // Every day's hourly points are collected, but only the selected day goes on to be
            // labelled and drawn.
            if (i != day) {
                continue;
            }

            if (chartEntries.isEmpty()) {
                continue;
            }
            com.github.mikephil.chart_3_0_1v.data.Entry entry = chartEntries.get(chartEntries.size() - 1);
            chartEntries.add(new com.github.mikephil.chart_3_0_1v.data.Entry(entry.getX() + 1, entry.getY() + 10));
            Date date3 = new Date();
            DateFormat format3 = new SimpleDateFormat("HH:mm");
            if (mNowTideTime != null) {
                mNowTideTime.setText(format3.format(date3));
            }
            NumberFormat nf = new DecimalFormat("0.0");
            // Uses the current clock hour as an index into the hourly entries, clamped to the last
            // entry. For example, at 15:20 it reads entry 15.
            int index = Math.min(date3.getHours(), chartEntries.size() - 1);
            if (mNowTideHeight != null && index >= 0) {
                mNowTideHeight.setText(nf.format(chartEntries.get(index).getY() / 100) + "m");
            }

            if (eventTime != null && eventTide != null) {
                // Times and heights are paired by index, so any extra items in the longer array
                // are ignored.
                int eventCount = Math.min(eventTime.size(), eventTide.size());
                for (int j = 0; j < eventCount; j++) {
                    String time = date + "  " + eventTime.getString(j);
                    Date date1 = TimeUtil.stringToDate1(time);
                    // Events whose date and time string does not parse are skipped entirely. They
                    // add no label, no chart point and no shift to later positions.
                    if (date1 != null) {
                        time = eventTime.getString(j);
                        int data = eventTide.getIntValue(j);
                        tideTime.add("" + time);
                        // Event heights are divided by 100 and shown with one decimal. For
                        // example, 123 becomes "1.2m".
                        tideHigh_Low.add(nf.format(data / 100.0) + "m");
                        // Each event point is inserted after its hour's hourly entry, and every
                        // earlier insertion shifts later indexes by one, hence the added j. For
                        // example, a second event (j = 1) at 14:30 goes in at position 14 + 1 + 1
                        // = 16, with a chart value of 14.5.
                        int position = date1.getHours() + 1 + j;
                        chartEntries.add(position, new com.github.mikephil.chart_3_0_1v.data.Entry((float) (date1.getHours() + date1.getMinutes() / 60.0), data));
                        eventEntries.add(new com.github.mikephil.chart_3_0_1v.data.Entry((float) (date1.getHours() + date1.getMinutes() / 60.0), data));
                    }
                }
            }
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            LineChartInViewPager chart = mTideLinearchatData;
            if (chart == null) {
                return;
            }
            TideHeightView tideHeightView = new TideHeightView(activity, chart, viewPager, eventEntries);
            tideHeightView.setData(chartEntries);
            tideHeightView.initChatViews();
        }

        FragmentActivity activity = getActivity();
        if (activity == null || myRecyclerManager1 == null || myTideHorizontalScrollView == null) {
            return;
        }
        if (day != 0) {
            // The hour list holds 24 rows per day, so day N starts at row N * 24.
            myRecyclerManager1.scrollToPositionWithOffset(day * 24, 0);
            // Each day spans 24 hour columns. For example, if a column were 80px, day 2 would
            // scroll to 80 * 24 * 2 = 3840px.
            myTideHorizontalScrollView.scrollTo(DisplayUtils.dp2px(activity, hourListWidth) * 24 * day, 0);
        } else {
            myRecyclerManager1.scrollToPositionWithOffset(0, 0);
            myTideHorizontalScrollView.scrollTo(0, 0);
        }
    }

    private void dismissCityDrawer() {
        if (cityPopup == null) {
            return;
        }
        // Dismissal is posted to the popup's queue, and any exception it throws is ignored.
        cityPopup.post(() -> {
            try {
                cityPopup.dismiss();
            } catch (Exception ignored) {
            }
        });
    }

    private void applyDefaultBeijingLocation() {
        Global.NowCode = "110000";
        Global.PredictionCityCode = "110000";
        nowLatLng = Global.BeiJingLatLng;
        Global.UserLatLng = new LatLng(nowLatLng.latitude, nowLatLng.longitude);
        Global.isChangeLoc = false;
        try {
            // Index 0 does not read the history city argument. Any failure is logged rather than
            // thrown to the caller.
            changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 0);
        } catch (Exception e) {
            Log.e("IndexFragment", "applyDefaultBeijingLocation failed", e);
        }
    }

    private void applyLastKnownLocation(@NonNull Location location) {
        // A fix of exactly 0,0 is treated as no location and replaced by the Beijing default.
        if (location.getLatitude() == 0 && location.getLongitude() == 0) {
            applyDefaultBeijingLocation();
            return;
        }
        // The return value is unused, so the coordinates read below come from location after this
        // call.
        IndexFragmentPresenter.wgs2GCJ(location);
        // Coordinates are rounded to five decimals by formatting and parsing back. For example,
        // 39.9042123 becomes 39.90421.
        NumberFormat Latnf = new DecimalFormat("#.00000");
        NumberFormat Lngnf = new DecimalFormat("#.00000");
        nowLatLng = Global.UserLatLng = new LatLng(SystemUtil.safeConvert(Latnf.format(location.getLatitude())), SystemUtil.safeConvert(Lngnf.format(location.getLongitude())));
        Global.isChangeLoc = false;
    }

    private void ensureLocationClient() {
        if (mLocationClient != null) {
            return;
        }
        try {
            mLocationClient = AmapPrivacyHelper.createLocationClient(requireContext());
            mLocationClient.setLocationListener(locationListener);
            mLocationOption = new AMapLocationClientOption();
            // Requests a single, most recent fix instead of continuous updates.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            mLocationClient.setLocationOption(mLocationOption);
        } catch (Exception e) {
            Log.e("IndexFragment", "ensureLocationClient failed", e);
            // Resetting to null lets the next call try to create the client again.
            mLocationClient = null;
        }
    }

    private void bindDayListItemClick() {
        new Date().getHours();
        // Large-text mode uses the vertical list, otherwise the horizontal one. Both listeners
        // perform the same scrolling.
        if (Global.AppBigText) {
            dayVerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    linearLayoutManager.scrollToPositionWithOffset(position * 24, 0);
                    // This scroller adds an extra 5dp for every day before the selected one. The
                    // weather scroller on the next line does not.
                    horizontalScrollView.scrollTo(DisplayUtils.dp2px(requireActivity(), hourListWidth) * position * 24 + DisplayUtils.dp2px(requireActivity(), 5.0f) * position, 0);
                    mWeatherHorizontalScrollView.scrollTo(position * DisplayUtils.dp2px(requireActivity(), hourListWidth) * 24, 0);
                }
            });
        } else {
            dayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    linearLayoutManager.scrollToPositionWithOffset(position * 24, 0);
                    horizontalScrollView.scrollTo(DisplayUtils.dp2px(requireActivity(), hourListWidth) * position * 24 + DisplayUtils.dp2px(requireActivity(), 5.0f) * position, 0);
                    mWeatherHorizontalScrollView.scrollTo(position * DisplayUtils.dp2px(requireActivity(), hourListWidth) * 24, 0);
                }
            });
        }
    }

    private LinearLayout getDayListViewBg(int index) {
        if (Global.AppBigText) {
            // getChildAt only covers rows that currently exist as views. For a missing row, a
            // detached LinearLayout is returned so callers can style it without null checks.
            return dayVerListView.getChildAt(index) == null ?
                    new LinearLayout(requireActivity()) :
                    (LinearLayout) dayVerListView.getChildAt(index).findViewById(R.id.fragment_index_weather_item01_selectbg);
        } else {
            return dayListView.getChildAt(index) == null ?
                    new LinearLayout(requireActivity()) :
                    (LinearLayout) dayListView.getChildAt(index).findViewById(R.id.fragment_index_weather_item01_selectbg);
        }
    }

    private void ensureMainTabPageInstantiated(int pageIndex) {
        if (viewPager == null || viewPager.getAdapter() == null || isMainTabPageViewReady(pageIndex)) {
            return;
        }
        // Switching to another page and then back forces the pager to create the requested page.
        // With a single tab, Math.min(1, 0) gives 0, so both calls select the same page.
        int other = pageIndex == 0 ? Math.min(1, TabNames.length - 1) : 0;
        viewPager.setCurrentItem(other, false);
        viewPager.setCurrentItem(pageIndex, false);
    }

    private void applyBigTextNearbySeat(TextView mChance) {
        if (mChance == null) {
            return;
        }
        mChance.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        mChance.setMaxLines(1);
        mChance.setSingleLine(true);
        // Index 2 is the end drawable. The relative end is tried first, then the absolute right.
        Drawable end = mChance.getCompoundDrawablesRelative()[2];
        if (end == null) {
            end = mChance.getCompoundDrawables()[2];
        }
        if (end != null) {
            int size = DisplayUtils.dp2px(requireContext(), 12f);
            // Mutating first keeps the new bounds from affecting other users of the same drawable
            // state.
            end = end.mutate();
            end.setBounds(0, 0, size, size);
            mChance.setCompoundDrawablesRelative(null, null, end, null);
        }
        View parent = (View) mChance.getParent();
        // Weight 0 stops the parent from stretching. The chance-tab header layout keeps its
        // weight.
        if (parent != null && !isChanceTabHeaderLayout(parent) && parent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parent.getLayoutParams();
            params.weight = 0;
            parent.setLayoutParams(params);
        }
    }

    private void bindNearbySeatEntry(View entryView, String tagId, String title) {
        if (entryView == null || !isAdded()) {
            return;
        }
        entryView.setVisibility(View.VISIBLE);
        View clickTarget = entryView;
        // The parent becomes the visible click target unless it is the chance-tab header.
        if (clickTarget.getParent() instanceof View) {
            View parent = (View) clickTarget.getParent();
            if (!isChanceTabHeaderLayout(parent)) {
                parent.setVisibility(View.VISIBLE);
                clickTarget = parent;
            }
        }
        clickTarget.setClickable(true);
        clickTarget.setFocusable(true);
        clickTarget.setOnClickListener(v -> {
            Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
            // nowLatLng is read when the click happens, not when the entry is bound.
            intent.putExtra("lat", nowLatLng.latitude);
            intent.putExtra("lng", nowLatLng.longitude);
            intent.putExtra("tagID", tagId);
            intent.putExtra("title", title);
            startActivity(intent);
        });
    }

    private void dataIndex() {
        select_bg = getResources().getColor(R.color.app_cardview_chance_tab_bg);
        unselect_bg = getResources().getColor(R.color.app_cardview_chance_untab_bg);
    }

    private void getCloudImgData() {
        ArrayList<CloudBean> clouds = new ArrayList<>();
        new TypeToken<List<CloudBean>>() {
        }.getType();
        if (cloudImageStr == null) {
            cloudImageStr = new ArrayList<>();
        }
        for (int i = 0; i < cloudImageStr.size(); i++) {
            ArrayList<Integer> Rh = new ArrayList<>();
            for (int j = 0; j < cloudImageStr.get(i).getRH().length; j++) {
                // Keeps only indexes 24 to 95, which is 72 values per cloud. This must match the
                // 72 columns passed to initBitmapDoc below.
                if (j > 23 && j < 96) {
                    Rh.add(cloudImageStr.get(i).getRH()[j]);
                }
            }
            int[] RH = new int[Rh.size()];
            for (int j = 0; j < Rh.size(); j++) {
                RH[j] = Rh.get(j);
            }
            clouds.add(new CloudBean(cloudImageStr.get(i).getLevel(), null, RH));
        }
        if (!clouds.isEmpty()) {
            Display display = requireActivity().getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            GetBitmapDocUtil getBitmapDoc = new GetBitmapDocUtil();
            // Column width in pixels is (screen width minus 120dp) divided by 72, using integer
            // division. For example, at 1080px wide and density 3 this is (1080 - 360) / 72 = 10.
            getBitmapDoc.initBitmapDoc(WeatherUtilScrollview.hrAltNameYH, WeatherUtilScrollview.hrAltYH, 72, (screenWidth - DisplayUtils.dp2px(requireActivity(), 120)) / 72, 150, 0, 0, 0);
            BitMapDocReasult bitMapDocReasult = getBitmapDoc.drawClouds(clouds);
            Bitmap weatherImg = BitMapDocDrawUtil.GetBitMapDoc(requireActivity(), bitMapDocReasult);
            Glide.with(requireActivity()).load(weatherImg).into(mCloundimg);
        }
    }

    private Drawable getProgressColor(int progress) {
        Drawable progressGradientDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wx_progress_style90_100, null);
        // Buckets are 0 to 10, then upper-inclusive steps of 10 up to 100. For example, 10 maps to
        // 0_10 and 11 maps to 10_20. Values outside 0 to 100 keep the 90_100 drawable.
        if (progress >= 0 && progress <= 10) {
            progressGradientDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wx_progress_style0_10, null);
        } else if (progress > 10 && progress <= 20) {
            progressGradientDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wx_progress_style10_20, null);
        } else if (progress > 20 && progress <= 30) {
            progressGradientDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wx_progress_style20_30, null);
        } else if (progress > 30 && progress <= 40) {
            progressGradientDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wx_progress_style30_40, null);
        } else if (progress > 40 && progress <= 50) {
            progressGradientDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wx_progress_style40_50, null);
        } else if (progress > 50 && progress <= 60) {
            progressGradientDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wx_progress_style50_60, null);
        } else if (progress > 60 && progress <= 70) {
            progressGradientDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wx_progress_style60_70, null);
        } else if (progress > 70 && progress <= 80) {
            progressGradientDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wx_progress_style70_80, null);
        } else if (progress > 80 && progress <= 90) {
            progressGradientDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wx_progress_style80_90, null);
        } else if (progress > 90 && progress <= 100) {
            progressGradientDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.wx_progress_style90_100, null);
        }
        return progressGradientDrawable;
    }


    // Refreshes whichever page is current. Pages 0 and 6 are never reset, even for a logged-in
    // non-VIP user after a location change.
    private void RefreshOtherPage() {
        // The reset must run before the switch so that the switch then takes the page-0 branch
        // instead of loading a page the user is sent away from.
        if (viewPager.getCurrentItem() != 0 && viewPager.getCurrentItem() != 6) {
            if (Global.isLogin && !GlobalUser.isVip) {
                // 已登录的非会员在切换位置后回到第一页
                if (Global.isChangeLoc) {
                    viewPager.setCurrentItem(0);
                    tabLayout.getTabAt(0).select();
                    tabLayout.setScrollPosition(0, 0, true);
                }
            }
        }

        switch (viewPager.getCurrentItem()) {
            case 0:
                // The larger height is set only when big text is on. Otherwise the previous value
                // is kept.
                if (Global.AppBigText) {
                    index_height = 1170;
                }
                break;
            case 1:
                // The tab views may still be null if this page's layout has not been bound yet, so
                // the highlight is skipped rather than crashing. The data request still goes out.
                if (ChanceTab1 != null && ChanceTab2 != null && ChanceTab3 != null) {
                    ChanceTab1.setBackgroundColor(select_bg);
                    ChanceTab2.setBackgroundColor(unselect_bg);
                    ChanceTab3.setBackgroundColor(unselect_bg);
                }
                updateChanceTabVipVisibility(mLinearWXvip, WXnoData);
                // Each page has its own request code. The codes do not follow page order: page 4
                // uses 1007 and page 5 uses 1006.
                requestData(H_GET_WANXIADATA);
                break;
            case 2:
                if (ChanceTab11 != null && ChanceTab21 != null && ChanceTab31 != null) {
                    ChanceTab11.setBackgroundColor(select_bg);
                    ChanceTab21.setBackgroundColor(unselect_bg);
                    ChanceTab31.setBackgroundColor(unselect_bg);
                }
                updateChanceTabVipVisibility(mLinearZXvip, ZXnoData);
                requestData(H_GET_ZHAOXIADATA);
                break;
            case 3:
                if (mYunHaiTab1 != null && mYunHaiTab2 != null && mYunHaiTab3 != null) {
                    mYunHaiTab1.setBackgroundColor(select_bg);
                    mYunHaiTab2.setBackgroundColor(unselect_bg);
                    mYunHaiTab3.setBackgroundColor(unselect_bg);
                }
                updateChanceTabVipVisibility(mYHvip, YHnoData);
                requestData(H_GET_YUNHAIDATA);
                break;
            case 4:
                if (mCaiHongTab1 != null && mCaiHongTab2 != null && mCaiHongTab3 != null) {
                    mCaiHongTab1.setBackgroundColor(select_bg);
                    mCaiHongTab2.setBackgroundColor(unselect_bg);
                    mCaiHongTab3.setBackgroundColor(unselect_bg);
                }
                updateChanceTabVipVisibility(mCHvip, CHnoData);
                requestData(H_GET_CAIHONGDATA);
                break;
            case 5:
                if (mWuSongTab1 != null && mWuSongTab2 != null && mWuSongTab3 != null) {
                    mWuSongTab1.setBackgroundColor(select_bg);
                    mWuSongTab2.setBackgroundColor(unselect_bg);
                    mWuSongTab3.setBackgroundColor(unselect_bg);
                }
                updateChanceTabVipVisibility(mWSvip, WSnoData);
                requestData(H_GET_WUSONGDATA);
                break;
            case 6:
                applyTideNowCityAfterPageReady();
                break;
            case 7:
                if (jgTab1 != null && jgTab2 != null && jgTab3 != null) {
                    jgTab1.setBackgroundColor(select_bg);
                    lljg1.setVisibility(View.VISIBLE);
                    jgTab2.setBackgroundColor(unselect_bg);
                    lljg2.setVisibility(View.GONE);
                    jgTab3.setBackgroundColor(unselect_bg);
                    lljg3.setVisibility(View.GONE);
                }
                requestData(RefreshJGData);
                break;
        }


    }

    // Maps a horizontal scroll offset in px to the day under the view. It updates the header text
    // and the day background, and slides that day's label by padding. Each day spans oneHourWidth
    // * 24 px. The band for day n runs from 24n hours to 24(n+1) hours minus four label widths, so
    // in the last 4 * 35 dp of each day nothing changes. For example, with hourListWidth 40 at
    // density 1, day 0 covers 0..820 px and 820..960 px is a dead zone.
    private void ScrollTimeText(int ScrollTime) {
        int oneHourWidth = DisplayUtils.dp2px(requireActivity(), hourListWidth);
        // Integer division: an odd hourListWidth loses its half dp here.
        int oneHourWidth_1half = DisplayUtils.dp2px(requireActivity(), hourListWidth / 2);
        int RttmTvWidth = DisplayUtils.dp2px(requireActivity(), 35.0F);
        Log.e("bazzi", "x=" + ScrollTime);

        // With no day tabs nothing is updated. mWeatherScrollTimes is not checked, so it must hold
        // at least as many labels as the highest day reached, or get() throws.
        if (!dayTabs.isEmpty()) {

            // Offsets below 0 match no band and leave everything as it was.
            if (ScrollTime >= 0 && ScrollTime <= oneHourWidth * 24 - RttmTvWidth * 4) {//第一天
                mHorizontalTimeText.setText(dayTabs.get(0));
                mWeatherScrollTimes.get(0).setPadding(ScrollTime, 0, 0, 0);
                selectWeatherBg(getDayListViewBg(0), 0);

            } else if (oneHourWidth * 24 <= ScrollTime && ScrollTime <= oneHourWidth * 48 - RttmTvWidth * 4) {//第二天
                mHorizontalTimeText.setText(dayTabs.get(1));
                selectWeatherBg(getDayListViewBg(1), 1);
                // Padding is the offset into the day, clamped to 0 at the exact day start.
                if (ScrollTime - oneHourWidth * 24 > 0) {
                    mWeatherScrollTimes.get(1).setPadding(ScrollTime - oneHourWidth * 24, 0, 0, 0);
                } else {
                    mWeatherScrollTimes.get(1).setPadding(0, 0, 0, 0);
                }

            } else if (oneHourWidth * 48 <= ScrollTime && ScrollTime <= oneHourWidth * 72 - RttmTvWidth * 4) {//第三天
                mHorizontalTimeText.setText(dayTabs.get(2));
                selectWeatherBg(getDayListViewBg(2), 2);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 48) {//居中
                    if (ScrollTime - oneHourWidth * 48 > 0) {
                        mWeatherScrollTimes.get(2).setPadding(ScrollTime - oneHourWidth * 48, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(2).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (oneHourWidth * 72 <= ScrollTime && ScrollTime <= oneHourWidth * 96 - RttmTvWidth * 4) {//第四天
                mHorizontalTimeText.setText(dayTabs.get(3));
                selectWeatherBg(getDayListViewBg(3), 3);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 72) {
                    if (ScrollTime - oneHourWidth * 72 > 0) {
                        mWeatherScrollTimes.get(3).setPadding(ScrollTime - oneHourWidth * 72, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(3).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 96 && ScrollTime <= oneHourWidth * 120 - RttmTvWidth * 4) {//第五天
                mHorizontalTimeText.setText(dayTabs.get(4));
                selectWeatherBg(getDayListViewBg(4), 4);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 96) {
                    if (ScrollTime - oneHourWidth * 96 > 0) {
                        mWeatherScrollTimes.get(4).setPadding(ScrollTime - oneHourWidth * 96, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(4).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 120 && ScrollTime <= oneHourWidth * 144 - RttmTvWidth * 4) {//第六天
                mHorizontalTimeText.setText(dayTabs.get(5));
                selectWeatherBg(getDayListViewBg(5), 5);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 120) {
                    if (ScrollTime - oneHourWidth * 120 > 0) {
                        mWeatherScrollTimes.get(5).setPadding(ScrollTime - oneHourWidth * 120, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(5).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 144 && ScrollTime <= oneHourWidth * 168 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(6));
                selectWeatherBg(getDayListViewBg(6), 6);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 144) {
                    if (ScrollTime - oneHourWidth * 144 > 0) {
                        mWeatherScrollTimes.get(6).setPadding(ScrollTime - oneHourWidth * 144, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(6).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 168 && ScrollTime <= oneHourWidth * 192 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(7));
                selectWeatherBg(getDayListViewBg(7), 7);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 168) {
                    if (ScrollTime - oneHourWidth * 168 > 0) {
                        mWeatherScrollTimes.get(7).setPadding(ScrollTime - oneHourWidth * 168, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(7).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 192 && ScrollTime <= oneHourWidth * 216 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(8));
                selectWeatherBg(getDayListViewBg(8), 8);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 192) {
                    if (ScrollTime - oneHourWidth * 192 > 0) {
                        mWeatherScrollTimes.get(8).setPadding(ScrollTime - oneHourWidth * 192, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(8).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 216 && ScrollTime <= oneHourWidth * 240 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(9));
                selectWeatherBg(getDayListViewBg(9), 9);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 216) {
                    if (ScrollTime - oneHourWidth * 216 > 0) {
                        mWeatherScrollTimes.get(9).setPadding(ScrollTime - oneHourWidth * 216, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(9).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 240 && ScrollTime <= oneHourWidth * 264 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(10));
                selectWeatherBg(getDayListViewBg(10), 10);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 240) {
                    if (ScrollTime - oneHourWidth * 240 > 0) {
                        mWeatherScrollTimes.get(10).setPadding(ScrollTime - oneHourWidth * 240, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(10).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 264 && ScrollTime <= oneHourWidth * 288 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(11));
                selectWeatherBg(getDayListViewBg(11), 11);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 264) {
                    if (ScrollTime - oneHourWidth * 264 > 0) {
                        mWeatherScrollTimes.get(11).setPadding(ScrollTime - oneHourWidth * 264, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(11).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 288 && ScrollTime <= oneHourWidth * 312 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(12));
                selectWeatherBg(getDayListViewBg(12), 12);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 288) {
                    if (ScrollTime - oneHourWidth * 288 > 0) {
                        mWeatherScrollTimes.get(12).setPadding(ScrollTime - oneHourWidth * 288, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(12).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 312 && ScrollTime <= oneHourWidth * 336 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(13));
                selectWeatherBg(getDayListViewBg(13), 13);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 312) {
                    if (ScrollTime - oneHourWidth * 312 > 0) {
                        mWeatherScrollTimes.get(13).setPadding(ScrollTime - oneHourWidth * 312, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(13).setPadding(0, 0, 0, 0);
                    }
                }

            } else if (ScrollTime >= oneHourWidth * 336 && ScrollTime <= oneHourWidth * 360 - RttmTvWidth * 4) {
                mHorizontalTimeText.setText(dayTabs.get(14));
                selectWeatherBg(getDayListViewBg(14), 14);
                if (ScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 336) {
                    if (ScrollTime - oneHourWidth * 336 > 0) {
                        mWeatherScrollTimes.get(14).setPadding(ScrollTime - oneHourWidth * 336, 0, 0, 0);
                    } else {
                        mWeatherScrollTimes.get(14).setPadding(0, 0, 0, 0);
                    }
                }

            }
        }
    }

    // Same banding as ScrollTimeText but for the tide list, with only seven days (0..6) and no
    // header text or background change. Beyond 168 hours nothing is updated.
    private void TideScrollTimeText(int TideScrollTime) {//潮汐页面滚动时时间控件
        int oneHourWidth = DisplayUtils.dp2px(requireActivity(), hourListWidth);
        int oneHourWidth_1half = DisplayUtils.dp2px(requireActivity(), hourListWidth / 2);
        // Unlike ScrollTimeText, the four-label margin is already multiplied in here, so the band
        // ends subtract RttmTvWidth once.
        int RttmTvWidth = DisplayUtils.dp2px(requireActivity(), 35.0F) * 4;

        LogUtil.e("TideScrollTimeText", TideScrollTime + "");
        if (TideScrollTime >= 0 && TideScrollTime <= oneHourWidth * 24 - RttmTvWidth) {//第一天

            mTideScrollTimes.get(0).setPadding(TideScrollTime, 0, 0, 0);

        } else if (TideScrollTime >= oneHourWidth * 24 && TideScrollTime <= oneHourWidth * 48 - RttmTvWidth) {//第二天

            if (TideScrollTime - oneHourWidth * 24 > 0) {
                mTideScrollTimes.get(1).setPadding(TideScrollTime - oneHourWidth * 24, 0, 0, 0);
            } else {
                mTideScrollTimes.get(1).setPadding(0, 0, 0, 0);
            }

        } else if (TideScrollTime >= oneHourWidth * 48 && TideScrollTime <= oneHourWidth * 72 - RttmTvWidth) {//第三天

            if (TideScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 48) {//居中
                if (TideScrollTime - oneHourWidth * 48 > 0) {
                    mTideScrollTimes.get(2).setPadding(TideScrollTime - oneHourWidth * 48, 0, 0, 0);
                } else {
                    mTideScrollTimes.get(2).setPadding(0, 0, 0, 0);
                }
            }

        } else if (TideScrollTime >= oneHourWidth * 72 && TideScrollTime <= oneHourWidth * 96 - RttmTvWidth) {//第四天

            if (TideScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 72) {
                if (TideScrollTime - oneHourWidth * 72 > 0) {
                    mTideScrollTimes.get(3).setPadding(TideScrollTime - oneHourWidth * 72, 0, 0, 0);
                } else {
                    mTideScrollTimes.get(3).setPadding(0, 0, 0, 0);
                }
            }

        } else if (TideScrollTime >= oneHourWidth * 96 && TideScrollTime <= oneHourWidth * 120 - RttmTvWidth) {//第五天

            if (TideScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 96) {
                if (TideScrollTime - oneHourWidth * 96 > 0) {
                    mTideScrollTimes.get(4).setPadding(TideScrollTime - oneHourWidth * 96, 0, 0, 0);
                } else {
                    mTideScrollTimes.get(4).setPadding(0, 0, 0, 0);
                }
            }

        } else if (TideScrollTime >= oneHourWidth * 120 && TideScrollTime <= oneHourWidth * 144 - RttmTvWidth) {//第六天

            if (TideScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 120) {
                if (TideScrollTime - oneHourWidth * 120 > 0) {
                    mTideScrollTimes.get(5).setPadding(TideScrollTime - oneHourWidth * 120, 0, 0, 0);
                } else {
                    mTideScrollTimes.get(5).setPadding(0, 0, 0, 0);
                }
            }

        } else if (TideScrollTime >= oneHourWidth * 144 && TideScrollTime <= oneHourWidth * 168 - RttmTvWidth) {

            if (TideScrollTime <= oneHourWidth * oneHourWidth_1half + oneHourWidth * 144) {
                if (TideScrollTime - oneHourWidth * 144 > 0) {
                    mTideScrollTimes.get(6).setPadding(TideScrollTime - oneHourWidth * 144, 0, 0, 0);
                } else {
                    mTideScrollTimes.get(6).setPadding(0, 0, 0, 0);
                }
            }

        }
    }

    // Binds a click handler to a map thumbnail. nowLatLng is read when the click happens, not when
    // the handler is bound, so it must be set by then or the click throws. Non-VIP users are sent
    // to the VIP screen instead.
    private void WeatherImgClick(ImageView DixImg, String Title, int number, String type, String PrQu) {
        DixImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GlobalUser.isVip) {
                    Intent intent = new Intent(requireActivity(), IndexWebActivity.class);
                    intent.putExtra("title", Title);
                    intent.putExtra("lat", "" + nowLatLng.latitude);
                    intent.putExtra("lng", "" + nowLatLng.longitude);

                    // A fresh random value is added to the query on every click.
                    Random random = new Random();

                    // Reference comparison: only these four exact image views use the first page
                    // and its version stamp. Every other image falls through to the cloud page.
                    if (DixImg == WXprImg || DixImg == WXquImg
                            || DixImg == ZXquImg || DixImg == ZXprImg) {
                        intent.putExtra("web_url", "https://weather.example/APPMap/forecastmap/forecast__zw_2026_05_11.html?lon=" + nowLatLng.longitude + "&lat=" + nowLatLng.latitude + "&type=" + type + "&day=" + number + "&token=" + Global.UserToken + "&mold=" + PrQu + "&stamp=" + Global.ZW_Version + "&location=" + Global.NowProvince + "&random1=" + random.nextInt());
                        intent.putExtra("showhelp", true);
                        // Only types "R" and "S" get a help key. Any other type shows help with no
                        // showhelp_type extra.
                        if (type.equals("R")) {
                            intent.putExtra("showhelp_type", "zhaoxia_bigimg_help");
                        }
                        if (type.equals("S")) {
                            intent.putExtra("showhelp_type", "wanxia_bigimg_help");
                        }
                    } else {
                        intent.putExtra("web_url", "https://weather.example/APPMap/map-cloud/forecast_ycw_2026_05_11.html?lon=" + nowLatLng.longitude + "&lat=" + nowLatLng.latitude + "&type=" + type + "&day=" + number + "&token=" + Global.UserToken + "&mold=" + PrQu + "&stamp=" + Global.YWC_Version + "&location=" + Global.NowProvince + "&random1=" + random.nextInt());
                        // The cloud page never shows help.
                        intent.putExtra("showhelp", false);
                    }
                    intent.putExtra("show_tool", false);

                    startActivity(intent);
                } else {
                    indexFragmentPresenter.startVipActivity();
                }
            }
        });
    }


    // Rescales a value onto a 0..100 scale made of four equal 25-point bands: 0..500 maps to
    // 0..25, 500..1000 to 25..50, 1000..2000 to 50..75, and 2000..5000 to 75..100. For example,
    // 1500 maps to 62.5 and 3500 maps to 87.5. Values above 5000 give more than 100, and negative
    // values give a negative result. The result is boxed as a Float.
    private Float YhDataSwitch(float cf){
        float mf;
        if (cf>=2000){
            mf=(cf-2000)/3000*25+75;
        } else if (cf>=1000) {
            mf=(cf-1000)/1000*25+50;
        } else if (cf >= 500) {
            mf=(cf-500)/500*25+25;
        } else {
            mf=cf/500*25;
        }
        return mf;
    }

    public IndexFragment() {
    }

    private void CombinedCHChartInit() {
        CHcombinedData = new CombinedData();
        CHcombinedChart.getLegend().setEnabled(false);
    }

    private void CombinedChartInit() {
        YHcombinedData = new CombinedData();
        YHcombinedChart.getLegend().setEnabled(false);
    }

    private void CombinedWSChartInit() {
        WScombinedData = new CombinedData();
        WScombinedChart.getLegend().setEnabled(false);
    }

    /**
     * 计算日出日落、黄金时刻、蓝调时刻、月出月落及月相，并写入TimeGlobal
     *
     * @param lng 经纬度
     */
    @SuppressLint("SetTextI18n")
    private void ComputeMoonTime(LatLng lng) {
        // A 0,0 position only shows a toast; the computation still runs for that point.
        if (lng.latitude == 0.0 && lng.longitude == 0.0) {
            ShowToast.showTextShortToast(requireActivity(), getResources().getString(R.string.loc_error));
        }
        // Used only for SunDistance.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        double latitude = lng.latitude;
        double longitude = lng.longitude;
        // All sun and moon times use this shared time zone, not the device's.
        double timeZone = Global.TIMEZOONE;
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date today = new Date();
            Calendar yesterdayCalendar = Calendar.getInstance();
            yesterdayCalendar.add(Calendar.DATE, -1);
            Date yesterday = yesterdayCalendar.getTime();
            Calendar tomorrowCalendar = Calendar.getInstance();
            tomorrowCalendar.add(Calendar.DATE, 1);
            Date tomorrow = tomorrowCalendar.getTime();
            SunAllTimeRangeGet todayRange = SunTime.getAllTimeRange(today, latitude, longitude, timeZone, 0.0);
            SunAllTimeRangeGet yesterdayRange = SunTime.getAllTimeRange(yesterday, latitude, longitude, timeZone, 0.0);
            SunAllTimeRangeGet tomorrowRange = SunTime.getAllTimeRange(tomorrow, latitude, longitude, timeZone, 0.0);
            Date now = new Date();
            String nowText = format.format(now);
            MoonTimeReasult todayMoon = MoonTime.getMoonTime(now, latitude, longitude, timeZone);
            MoonPhaseReasult phaseResult = MoonPhase.MoonPhaseTime(nowText);
            MoonTimeReasult yesterdayMoon = MoonTime.getMoonTime(yesterday, latitude, longitude, timeZone);
            MoonTimeReasult tomorrowMoon = MoonTime.getMoonTime(tomorrow, latitude, longitude, timeZone);
            // Yesterday, today and tomorrow are handed over together, so the presenter gets ranges
            // on both sides of today.
            indexFragmentPresenter.setDayMapLineDate(todayRange, yesterdayRange, tomorrowRange, todayMoon, yesterdayMoon,
                    tomorrowMoon);
            TimeGlobal.SunRise = DateToString(todayRange.getSunrise().getStart());
            TimeGlobal.SunSet = DateToString(todayRange.getSunset().getStart());
            TimeGlobal.GoldenHour_am_s = DateToString(todayRange.getGoldenHour_am().getStart());
            TimeGlobal.GoldenHour_am_e = DateToString(todayRange.getGoldenHour_am().getEnd());
            TimeGlobal.GoldenHour_pm_s = DateToString(todayRange.getGoldenHour_pm().getStart());
            TimeGlobal.GoldenHour_pm_e = DateToString(todayRange.getGoldenHour_pm().getEnd());
            TimeGlobal.BlueHour_am_s = DateToString(todayRange.getBlueHour_am().getStart());
            TimeGlobal.BlueHour_am_e = DateToString(todayRange.getBlueHour_am().getEnd());
            TimeGlobal.BlueHour_pm_s = DateToString(todayRange.getBlueHour_pm().getStart());
            TimeGlobal.BlueHour_pm_e = DateToString(todayRange.getBlueHour_pm().getEnd());
            TimeGlobal.NauticalTwilight_am_s = DateToString(todayRange.getNauticalTwilight_am().getStart());
            TimeGlobal.NauticalTwilight_am_e = DateToString(todayRange.getNauticalTwilight_am().getEnd());
            TimeGlobal.NauticalTwilight_pm_s = DateToString(todayRange.getNauticalTwilight_pm().getStart());
            TimeGlobal.NauticalTwilight_pm_e = DateToString(todayRange.getNauticalTwilight_pm().getEnd());
            TimeGlobal.Dawn = DateToString(todayRange.getDawn().getStart());
            TimeGlobal.Dusk = DateToString(todayRange.getDusk().getStart());
            TimeGlobal.MoonRise = DateToString(todayMoon.getMoonTime_rise());
            TimeGlobal.MoonSet = DateToString(todayMoon.getMoonTime_Set());
            // Rounded to four decimals, e.g. 0.123456 becomes 0.1235.
            TimeGlobal.MoonPhase = Math.round(phaseResult.getMoonPhase() * 10000.0) / 10000.0;
            // The ratio becomes a percentage with two decimals, e.g. 0.87654 becomes 8765 and then
            // 87.65. MoonMapDarw relies on this 0 to 100 scale.
            TimeGlobal.Illumination = Math.round(phaseResult.getIllumination() * 10000.0) / 100.0;
            TimeGlobal.Diamter = Math.round(phaseResult.getDiameter() * 10000.0) / 10000.0;
            TimeGlobal.Distance = Math.round(phaseResult.getDistance() * 10000.0) / 10000.0;
            TimeGlobal.SunDiameter = Math.round(phaseResult.getSunDiameter() * 10000.0) / 10000.0;
            // Grouping is off, so a large distance prints as 149597870 rather than 149,597,870.
            TimeGlobal.SunDistance = numberFormat.format(Math.round(phaseResult.getSunDistance() * 10000.0) / 10000.0);
            TimeGlobal.MoonDirection = todayMoon.getDirection();
            TimeGlobal.MoonAltitude = todayMoon.getAltitude();
            // The T and DT fields always come from today plus one and plus two days through
            // TimeUtil.addDays, not from the tomorrow range above.
            SunAllTimeRangeGet nextDayRange = SunTime.getAllTimeRange(TimeUtil.addDays(today, 1.0), latitude, longitude,
                    timeZone, 0.0);
            TimeGlobal.SunRiseT = DateToString(nextDayRange.getSunrise().getStart());
            TimeGlobal.SunSetT = DateToString(nextDayRange.getSunset().getStart());
            SunAllTimeRangeGet dayAfterNextRange = SunTime.getAllTimeRange(TimeUtil.addDays(today, 2.0), latitude,
                    longitude, timeZone, 0.0);
            TimeGlobal.SunRiseDT = DateToString(dayAfterNextRange.getSunrise().getStart());
            TimeGlobal.SunSetDT = DateToString(dayAfterNextRange.getSunset().getStart());
        } catch (ParseException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    // Every TimeGlobal time string is either "yyyy-MM-dd HH:mm:ss" or "无" for a null date.
    private String DateToString(Date date) {
        if (date != null) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        }
        return "无";
    }

    private void DayMapDarw() {
        if (getActivity() != null) {
            Date date = new Date();
            //当天已过去的分钟数
            double minutes = date.getHours() * 60.0 + date.getMinutes() + date.getSeconds() / 60.0;
            // Characters 11 to 16 of "yyyy-MM-dd HH:mm:ss" are "HH:mm".
            NowTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date).substring(11, 16));
            dayMap.setDayValue(minutes, TimeGlobal.Dusk, TimeGlobal.Dawn, TimeGlobal.MoonRise, TimeGlobal.MoonSet,
                    TimeGlobal.GoldenHour_am_e, TimeGlobal.GoldenHour_pm_s, TimeGlobal.SunRise, TimeGlobal.SunSet);
            dayMap.setCircleSize(DisplayUtils.dp2px(requireActivity(), 39.0F), DisplayUtils.dp2px(requireActivity(), 13.0F),
                    DisplayUtils.dp2px(requireActivity(), 8.0F));
            dayMap.invalidate();
            if (Global.AppBigText) {
                // The unit is dip, so the size follows screen density.
                NowTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
                NowTime.setSelected(true);
            }
        }
    }

    private void DrawDayLine(ArrayList<Integer> maxTemps, ArrayList<Integer> minTemps) {
        mWeatherTimeLinearChartMaxTemp.setVisibility(View.VISIBLE);
        mWeatherTimeLinearChartMinTemp.setVisibility(View.VISIBLE);
        // Both charts are cleared first so a repeated call does not stack old data under the new
        // lines.
        mWeatherTimeLinearChartMaxTemp.clear();
        mWeatherTimeLinearChartMinTemp.clear();
        DayListLinearChartUtil maxTempUtil = new DayListLinearChartUtil(requireActivity(), mWeatherTimeLinearChartMaxTemp,
                maxTemps, getResources().getColor(R.color.index_max_temp_linearchart));
        // Data is built before the chart is set up, and this order is kept for both charts.
        maxTempUtil.initData();
        maxTempUtil.initLinearChart();
        DayListLinearChartUtil minTempUtil = new DayListLinearChartUtil(requireActivity(), mWeatherTimeLinearChartMinTemp,
                minTemps, getResources().getColor(R.color.index_min_temp_linearchart));
        minTempUtil.initData();
        minTempUtil.initLinearChart();
    }

    /**
     * 取该小时及前后各一小时的AQI，返回范围文字
     *
     * @param time     时间字符串，第11-13位为小时
     * @param data     接口数据
     * @param dayIndex 第几天
     */
    private String GetAQIvalue(String time, JSONObject data, int dayIndex) {
        // Characters 11 to 13 must be the two hour digits, as in "yyyy-MM-dd HH:mm:ss".
        int hour = Integer.valueOf(time.substring(11, 13));
        JSONArray aqiArray = data.getJSONObject("air_quality").getJSONArray("aqi");
        // Each day holds 24 hourly entries, so dayIndex 1 at hour 08 gives position 32, and the
        // entries at 31, 32 and 33 are read. The array must have entries at position minus 1 and
        // position plus 1, so position must run from 1 to size minus 2.
        int position = dayIndex * 24 + hour;
        int previous = aqiArray.getJSONObject(position - 1).getJSONObject("value").getIntValue("chn");
        int current = data.getJSONObject("air_quality").getJSONArray("aqi").getJSONObject(position).getJSONObject("value")
                .getIntValue("chn");
        int next = data.getJSONObject("air_quality").getJSONArray("aqi").getJSONObject(position + 1)
                .getJSONObject("value").getIntValue("chn");
        int max = Math.max(Math.max(previous, current), next);
        int min = Math.min(Math.min(previous, current), next);
        // A missing "chn" value reads as 0, so a maximum of 0 shows "无" rather than a number.
        if (max == 0) {
            return "无";
        }
        if (max == min) {
            return "" + max;
        }
        // Readings 45, 52 and 48 give "45-52"; three equal readings of 50 give "50" above.
        return min + "-" + max;
    }

    private void MoonMapDarw() {
        // Without an activity the process is ended here; requireActivity below would otherwise
        // throw.
        if (getActivity() == null) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        moonMap.setMoonValue(TimeGlobal.MoonPhase, (float) TimeGlobal.Illumination);
        moonMap.setMoonSize(DisplayUtils.dp2px(requireActivity(), 25.0F));
        moonMap.invalidate();
        // At most one decimal is shown, e.g. 87.64 shows as "87.6".
        NumberFormat format = new DecimalFormat("###.#");
        MoonPhase_2.setText(format.format(TimeGlobal.Illumination) + "%");
        if (Global.AppBigText) {
            MoonPhase_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            MoonPhase_2.setSelected(true);
        }
    }

    /**
     * 拼接图片的方法，加载各个瓦片图并缩放后再拼接
     */
    private void getImageData(String json, ImageView imageView, int imageId, int product, String Host) {
        if (null != json) {
            ArrayList<NineImgPos> nineImgPos = new ArrayList<>();
            final int requestId = ++imageRequestIds[product];
            // The JSON must contain result.data.Product[product].Picture[imageId]. Otherwise this
            // chain throws before any tile is requested. Missing numeric keys read as 0.
            JSONObject jsonObject1 = JSON.parseObject(json).getJSONObject("result").getJSONObject("data");
            JSONArray jsonArray = jsonObject1.getJSONArray("Product");
            JSONArray jsonArray1 = jsonArray.getJSONObject(product).getJSONArray("Picture");
            JSONObject jsonObject = jsonArray1.getJSONObject(imageId);

            int pointX = jsonObject1.getIntValue("PointX");
            int pointY = jsonObject1.getIntValue("PointY");
            int imagew1 = jsonObject1.getIntValue("Width");
            int imageh1 = jsonObject1.getIntValue("Height");

            int xNum = jsonObject1.getIntValue("XNum");
            int yNum = jsonObject1.getIntValue("YNum");
            // A non-empty Host argument overrides the Host from the JSON. A trailing slash is
            // added so the URL joins with exactly one slash.
            String host = TextUtils.isEmpty(Host) ? jsonObject1.getString("Host") : Host;
            if (!TextUtils.isEmpty(host)) {
                host = host.endsWith("/") ? host : host + "/";
            }

            String folder = jsonObject.getString("Folder");
            // A leading slash is dropped from Folder, for the same single-slash join.
            if (!TextUtils.isEmpty(folder)) {
                if (folder.startsWith("/")) {
                    folder = folder.substring(1);
                }
            }

            //判断图片有几行几列
            double v = (imageView.getMeasuredWidth() * 1.0 + pointX * 1.0) / imagew1 * 1.0;
            Double v1 = new Double(Math.ceil(v));
            int jx = v1.intValue();

            // Rows are worked out the same way. For example, height 600, pointY 100 and tile
            // Height 256 give ceil(2.73) = 3 rows, so 5 x 3 = 15 tiles are requested.
            double v2 = (imageView.getMeasuredHeight() * 1.0 + pointY * 1.0) / imageh1 * 1.0;
            Double v3 = new Double(Math.ceil(v2));
            int ky = v3.intValue();

            final int imagew = imagew1;
            final int imageh = imageh1;


            int j = jx;
            int k = ky;

            RequestOptions requestOptions = new RequestOptions().
                    placeholder(R.mipmap.icon_traspense).
                    fallback(R.mipmap.icon_traspense).
                    error(R.mipmap.icon_traspense);

            for (int p = 0; p < j; p++) {
                for (int a = 0; a < k; a++) {
                    String img_url = "";
                    // A folder given as the text "null" counts as missing, so the URL stays empty.
                    if (TextUtils.isEmpty(folder) || folder.equals("null")) {

                    } else {
                        // Tile file names are absolute grid numbers, offset from XNum/YNum. For
                        // example, with xNum 10, yNum 5, p 2 and a 1, "tiles/" + "a" gives
                        // "tiles/a/12_6.jpg".
                        img_url = host + folder + "/" + (xNum + p) + "_" + (yNum + a) + ".jpg";
                    }

                    Log.e("Bitmap_url", "img_url");

                    int finalP = p;
                    int finalA = a;
                    // Tiles arrive in any order. Each result carries its own column p and row a,
                    // so showImageview can place it no matter when it finished.
                    Glide.with(requireActivity()).asBitmap().apply(requestOptions).load(img_url).into(new SimpleTarget<Bitmap>() {//拼接图片采取异步加载的方式,全部加载完成后执行showImageview()方法
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            Matrix matrix = new Matrix();
                            // Every tile is stretched to the Width x Height from the JSON,
                            // whatever size the server sent. For example, a 512x512 tile with
                            // Width 256 is scaled by 0.5.
                            matrix.preScale(imagew * 1.0f / resource.getWidth() * 1.0f, imageh * 1.0f / resource.getHeight() * 1.0f);

                            Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);

                            NineImgPos nineImgPos1 = new NineImgPos(finalP, finalA, bitmap);
                            nineImgPos.add(nineImgPos1);

                            // The mosaic is drawn only once every one of the j x k slots has a
                            // bitmap. The view's measured size is read at that moment, not when
                            // the loads started.
                            if (requestId == imageRequestIds[product] && nineImgPos.size() == j * k) {

                                showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);

                            }
                        }

                        // A failed tile is filled with the scaled error image. This way the count
                        // still reaches j x k and the mosaic is still shown.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Bitmap bitmap = ImgHelper.getBitmapFormDrawable(errorDrawable);

                            Matrix matrix = new Matrix();
                            matrix.preScale(imagew * 1.0f / bitmap.getWidth() * 1.0f, imageh * 1.0f / bitmap.getHeight() * 1.0f);

                            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

                            NineImgPos nineImgPos1 = new NineImgPos(finalP, finalA, bitmap1);
                            nineImgPos.add(nineImgPos1);

                            if (requestId == imageRequestIds[product] && nineImgPos.size() == j * k) {

                                showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);

                            }
                            if (requestId == imageRequestIds[product] && nineImgPos.size() == j * k * 2) {

                                showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);

                            }
                        }
                    });
                }
            }
        }
    }

    // Same tiling as getImageData, but without the null check, so json must be non-null.
    private void getImageData2(String json, ImageView imageView, int imageId, int product, String Host) {

        ArrayList<NineImgPos> nineImgPos = new ArrayList<>();
        final int requestId = ++imageRequestIds[product];
        // As above, result.data.Product[product].Picture[imageId] must exist.
        JSONObject jsonObject1 = JSON.parseObject(json).getJSONObject("result").getJSONObject("data");
        JSONArray jsonArray = jsonObject1.getJSONArray("Product");
        JSONArray jsonArray1 = jsonArray.getJSONObject(product).getJSONArray("Picture");
        JSONObject jsonObject = jsonArray1.getJSONObject(imageId);

        int pointX = jsonObject1.getIntValue("PointX");
        int pointY = jsonObject1.getIntValue("PointY");
        int imagew1 = jsonObject1.getIntValue("Width");
        int imageh1 = jsonObject1.getIntValue("Height");

        int xNum = jsonObject1.getIntValue("XNum");
        int yNum = jsonObject1.getIntValue("YNum");
        String host = TextUtils.isEmpty(Host) ? jsonObject1.getString("Host") : Host;
        if (!TextUtils.isEmpty(host)) {
            host = host.endsWith("/") ? host : host + "/";
        }

        String folder = jsonObject.getString("Folder");
        if (!TextUtils.isEmpty(folder)) {
            if (folder.startsWith("/")) {
                folder = folder.substring(1);
            }
        }

        //判断图片有几行几列
        double v = (imageView.getMeasuredWidth() * 1.0 + pointX * 1.0) / imagew1 * 1.0;
        Double v1 = new Double(Math.ceil(v));
        int jx = v1.intValue();

        double v2 = (imageView.getMeasuredHeight() * 1.0 + pointY * 1.0) / imageh1 * 1.0;
        Double v3 = new Double(Math.ceil(v2));
        int ky = v3.intValue();

        final int imagew = imagew1;
        final int imageh = imageh1;


        int j = jx;
        int k = ky;

        ImgHelper.getBitmapFormDrawable(getResources().getDrawable(R.mipmap.map_error_big));

        RequestOptions requestOptions = new RequestOptions().
                placeholder(R.mipmap.icon_traspense).
                fallback(R.mipmap.icon_traspense).
                error(R.mipmap.icon_traspense);

        for (int p = 0; p < j; p++) {
            for (int a = 0; a < k; a++) {

                String img_url = "";
                if (TextUtils.isEmpty(folder) || folder.equals("null")) {

                } else {
                    img_url = host + folder + "/" + (xNum + p) + "_" + (yNum + a) + ".jpg";
                }

                Log.e("Bitmap_url", img_url);

                int finalP = p;
                int finalA = a;
                // Glide delivers these callbacks on the main thread, so the shared list is only
                // added to from one thread.
                Glide.with(requireActivity()).asBitmap().apply(requestOptions).load(img_url).into(new SimpleTarget<Bitmap>() {//拼接图片采取异步加载的方式
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Matrix matrix = new Matrix();
                        matrix.preScale(imagew * 1.0f / resource.getWidth() * 1.0f, imageh * 1.0f / resource.getHeight() * 1.0f);

                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);

                        NineImgPos nineImgPos1 = new NineImgPos(finalP, finalA, bitmap);
                        nineImgPos.add(nineImgPos1);

                        if (requestId == imageRequestIds[product] && nineImgPos.size() == j * k) {

                            showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                        }
                        if (requestId == imageRequestIds[product] && nineImgPos.size() == j * k * 2) {

                            showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Bitmap bitmap = ImgHelper.getBitmapFormDrawable(errorDrawable);

                        Matrix matrix = new Matrix();
                        matrix.preScale(imagew * 1.0f / bitmap.getWidth() * 1.0f, imageh * 1.0f / bitmap.getHeight() * 1.0f);

                        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

                        NineImgPos nineImgPos1 = new NineImgPos(finalP, finalA, bitmap1);
                        nineImgPos.add(nineImgPos1);

                        if (requestId == imageRequestIds[product] && nineImgPos.size() == j * k) {

                            showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);

                        }
                        if (requestId == imageRequestIds[product] && nineImgPos.size() == j * k * 2) {

                            showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);

                        }
                    }
                });

            }

        }

    }

    // A new presenter is built on each call and kept in the field. The host activity must be an
    // IndexActivity or the cast throws.
    @Override
    public IndexFragmentPresenter getPresenter() {
        indexFragmentPresenter = new IndexFragmentPresenter((IndexActivity) requireActivity());
        return indexFragmentPresenter;
    }
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            iCallBack = (ICallBack) activity;
        }
    }

    // Sets up a combined chart that accepts touches but does not zoom and shows no legend,
    // description or empty-data text.
    private void initSet(CombinedChart chart) {
        chart.getLegend().setEnabled(false);//不显示图例
        chart.getDescription().setEnabled(false);//不显示描述


        chart.setTouchEnabled(true);//允许与图表的所有触摸交互
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);

        chart.setScaleMinima(1f, 1f);// 设置x轴和y轴的最小缩放。
        chart.setScaleEnabled(false);//禁用/启用图表上的两轴中缩放
        chart.setNoDataText("");


        chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // 滑动时禁止ViewPager拦截触摸事件
                    case MotionEvent.ACTION_MOVE:
                        if (viewPager != null)
                            viewPager.requestDisallowInterceptTouchEvent(true);
                        break;
                    // 抬起时恢复ViewPager拦截触摸事件
                    case MotionEvent.ACTION_UP:
                        if (viewPager != null)
                            viewPager.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the chart still receive and handle the same event.
                return false;
            }
        });

    }}
