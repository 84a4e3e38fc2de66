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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.alibaba.fastjson.JSONArray;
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
import java.util.List;

/**
 * 首页
 */
@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {

    // Callbacks to the hosting context; onAttach requires the attaching context to implement this.
    public interface OnFragmentInteractionListener {
        void dismissLoading();

        void onFragmentInteraction(Bundle bundle);
    }

    // Assigned only in onAttach from the host context; after a successful attach it is never null.
    private OnFragmentInteractionListener mListener;
    private AMapLocationClient mLocationClient;


    private IndexFragmentPresenter indexFragmentPresenter;

    //气候概率界面
    private final String OpenTimeFileName;
    private final ArrayList<TextView> TabsPrs;
    private final ArrayList<TextView> TabsPrs1;
    private final int BigTextSize_top;
    private final int BigTextSize_moonphase;
    private final String[] TabsPrsContent;
    private final int[] tab_colorbg;
    private boolean jiGuangReload;
    private boolean wuSongReload;
    private boolean yunHaiReload;
    private boolean caiHongReload;
    private boolean zhaoXiaReload;
    private boolean wanXiaReload;
    private TextView mNowTideType, mNowTideTime, mNowTideHeight, mTideDate;
    private final ArrayList<TextView> mTideScrollTimes;
    private RecyclerView mTideListView;
    private TideHourListAdapter tideHourListAdapter;
    private IndexTideChooseAdapter tideChooseAdapter;
    private JSONArray tideDataReasult;
    private MyHorizontalScrollView myTideHorizontalScrollView;
    private TabLayout mTideTablayout;
    private ViewPagerMap mTideViewPager;
    private final ArrayList<String> tideDayTabs;
    private LineChartInViewPager mTideLinearchatData;
    private LinearLayout mTideTimePickLayout;
    private TextView mTideAroundName;

    private ArrayList<TideHourBean> tideHourBeans;


    private String[] mTideTabNames;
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

    private LatLng nowLatLng;

    private String city;

    private int select_bg;
    private int unselect_bg;


    private final ArrayList<WanXiaViewBean> wanXiaViewBeans;
    private final ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans;
    private final ArrayList<YunHaiViewBean> yunHaiViewBeans;
    private final ArrayList<WuSongViewBean> wuSongViewBeans;
    private ArrayList<CaiHongViewBean> caiHongViewBeans;

    private NewHourListAdapter hourListAdapter;
    private RecyclerView hourListView;
    private int hourListWidth;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager myRecyclerManager1;

    private Bundle saveInstanceState;

    private final int day;
    private final int REQUEST_CONTACTS;
    public AMapLocationClientOption mLocationOption = null;

    private boolean stopAnimationBreathe;

    private int cloudBitmapTaskId;//获取csv云图时，防止后从前请求

    private BasePopupView cityPopup;
    private BasePopupView mDialog;

    private boolean allowTabSyncWithPager = false;//允许滚动tab设置viewpager的位置
    private boolean isSyncingTabFromPager = false;

    private final LocationListener networkLocationListener;

    private final List<RealListEntity> realList;
    SpaceWeatherEntity.ResultBean resultBaen;


    /**
     * 首页
     */
    @BindView(R.id.travel)
    DragFloatActionButton travel;

    @BindView(R.id.mScrollView)
    MyScrollView mScrollView;
    @BindView(R.id.NowTime)
    TextView NowTime;

    @BindView(R.id.SunRise)
    TextView SunRise;
    @BindView(R.id.StartValue)
    TextView StartValue;
    @BindView(R.id.SunSet)
    TextView SunSet;

    @BindView(R.id.MoonRise)
    TextView MoonRise;
    @BindView(R.id.MoonSet)
    TextView MoonSet;
    @BindView(R.id.MoonPhase)
    TextView MoonPhase_2;

    @BindView(R.id.BlueAM)
    TextView BlueAM;
    @BindView(R.id.BluePM)
    TextView BluePM;
    @BindView(R.id.jytq)
    ConstraintLayout cl_index;
    @BindView(R.id.TwilightStart)
    TextView TwilightStart;
    @BindView(R.id.TwilightEnd)
    TextView TwilightEnd;
    @BindView(R.id.GlodAM)
    TextView GlodAM;
    @BindView(R.id.GlodPM)
    TextView GlodPM;
    @BindView(R.id.ll_choose_city)
    LinearLayout ChosseCity;
    @BindView(R.id.nowCity)
    TextView mNowCity;
    @BindView(R.id.TeamPage_Start_Button)
    ConstraintLayout mStartButton;
    @BindView(R.id.mapButton)
    ImageView mMapButton;
    @BindView(R.id.dayMap)
    DayMap dayMap;
    @BindView(R.id.dayMapLine)
    DayMapLine dayMapLine;
    @BindView(R.id.hsv_dayMapLine)
    HorizontalScrollView hsv_dayMapLine;
    @BindView(R.id.mTopView)
    LinearLayout mTopView;
    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipe_refresh_layout;
    @BindView(R.id.viewPager)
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
    private final int RefreshUI;
    private final int RefreshAllPage;
    public final int RefreshWeatherData;
    private final int RefreshWXData;
    private final int RefreshZXData;
    private final int RefreshYHData;
    private final int RefreshWSData;
    private final int RefreshCHData;
    private final int RefreshCXData;
    private final int RefreshJGData;
    ViewFlipper mWeatherPrediciton;
    private IndexWeatherPrediction indexWeatherPrediction;
    private WeatherUtilScrollview weatherUtilScrollview;
    //数据状态指示图片
    private ImageView ZXliImg, ZXduImg, ZXprImg, ZXquImg, mCloundimg;
    @BindView(R.id.morning_day_breathe)
    FrameLayout dayBreathe1;
    @BindView(R.id.evening_day_breathe)
    FrameLayout dayBreathe2;

    @BindView(R.id.moon_map)
    MoonMap moonMap;
    private final Runnable initHourListRecyclerRunnable;
    private final Handler hourListUiHandler;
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
    private boolean isShowHelp;
    //定位的api
    AMapLocationListener locationListener;
    private final String[] TabNames;
    private final ArrayList<String> dayTabs;
    private final ArrayList<TextView> mWeatherScrollTimes;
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
    int index_height;

    private SquareImageView WXquImg, WXliImg, WXduImg, WXprImg, jgImg1, jgImg2;
    private Thread thread;


    private ICallBack iCallBack;

    //添加图片设置接口
    public interface ICallBack {
        void setImageVisible();
    }

    // Convenience overload that forwards to the five-argument version with null as the last
    // argument.
    private void getImageData(final String path, final ImageView imageView, final int imageWidth, final int imageHeight) {
        getImageData(path, imageView, imageWidth, imageHeight, null);
    }

    // Convenience overload that forwards to the five-argument getImageData2 with null as the last
    // argument.
    private void getImageData2(final String path, final ImageView imageView, final int imageWidth, final int imageHeight) {
        getImageData2(path, imageView, imageWidth, imageHeight, null);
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

}
