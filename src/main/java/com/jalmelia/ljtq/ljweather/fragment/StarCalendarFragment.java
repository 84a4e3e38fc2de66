/*
 * Shows a sky calendar for one date and one map point: a month calendar marked with sky-event
 * icons, a sorted list of sun, moon, twilight and galactic-centre times, a sun/moon/galaxy line
 * chart, a day strip of sun and moon ranges, a star chart and map overlays. Calendar selection,
 * map long-press, the locate button, pull-to-refresh, the "today" label, the date picker and a
 * location bundle from outside each settle a Date and nowLatLng. They then mostly call the same
 * group of methods: initListData, the presenter's initMapDate and initChatDate, and
 * ComputeMoonTime or initStart. The presenter answers through the view methods here, such as
 * updateLinehart, initDayMapView and setChartView. Stored calendar rows are read on a worker
 * thread when the fragment becomes visible and are handed back through a Handler. Two reward-video
 * loaders report prices to getWinPrice, which shows the better-priced ad or opens the seat screen
 * directly.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;

import cj.mobile.CJRewardVideo;
import cj.mobile.listener.CJRewardListener;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.Legend;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IValueFormatter;
import com.github.mikephil.chart_3_0_1v.highlight.Highlight;
import com.github.mikephil.chart_3_0_1v.utils.ViewPortHandler;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.LunarCalendar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.DBfunction.CalendarWeatherDBfunction;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyFunction;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyTime;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.HelpVideoActivity;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.activity.SeatByTagActivity;
import com.jalmelia.ljtq.ljweather.activity.StartCalendarMapBigActivity;
import com.jalmelia.ljtq.ljweather.adapter.ListTimeAdapter;
import com.jalmelia.ljtq.ljweather.dialog.BitMapDialog;
import com.jalmelia.ljtq.ljweather.entity.ADEntity;
import com.jalmelia.ljtq.ljweather.entity.GalaxyListEntity;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.entity.SunAllTimeEntity;
import com.jalmelia.ljtq.ljweather.entity.YoyListEntity;
import com.jalmelia.ljtq.ljweather.fragment.StartCalendarFragmentItemView.GalaxyDrawFunction;
import com.jalmelia.ljtq.ljweather.function.MoonTime;
import com.jalmelia.ljtq.ljweather.function.STARTFunction;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.mvp.contract.StarCalendarFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.StarCalendarFragmentPresenter;
import com.jalmelia.ljtq.ljweather.newchart.LineChartEntity;
import com.jalmelia.ljtq.ljweather.pojo.CalendarWeather;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTConstellation;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTLine;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTStart;
import com.jalmelia.ljtq.ljweather.pojo.ToolTimeItem;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.utils.ViewToBitmap;
import com.jalmelia.ljtq.ljweather.view.DayMapLine;
import com.jalmelia.ljtq.ljweather.view.InterceptFramLayout;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.view.NewMarkerView;
import com.jalmelia.ljtq.ljweather.view.RCRelative.RCRelativeLayout;
import com.jalmelia.ljtq.ljweather.view.StartCst;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import com.scwang.smartrefresh.layout.api.RefreshLayout;


import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import xyz.calretra.amps.ad.reward.AMPSRewardVideoAd;
import xyz.calretra.amps.ad.reward.AMPSRewardVideoLoadEventListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

import com.bigkoo.pickerview.view.TimePickerView;

/**
 * View half of the star-calendar contract. Several fields are static or write to Global, so state
 * set here is seen by other screens and by later instances. starCalendarFragmentPresenter is
 * assigned only in getPresenter, and every handler below dereferences it, so getPresenter must
 * have run before initView.
 */
@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class StarCalendarFragment extends BaseFragment<StarCalendarFragmentPresenter, Object>
        implements StarCalendarFragmentContract.View {

    @BindView(R.id.map_loc_button)
    ImageView mapLoc_button;//地图定位
    @BindView(R.id.map_big_button)
    ImageView mapBig_button;//地图放大
    // Hosts the map. The fragment forwards create, pause, resume, destroy and save-state calls to
    // it, and initMapView takes aMap from it.
    @BindView(R.id.mapview_parent)
    InterceptFramLayout mapviewParent;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;
    // Rendered into a Bitmap when the star chart is tapped, so its content is what the user sees
    // in the share dialog.
    @BindView(R.id.mRCRelativeLayout)
    RCRelativeLayout mRcRelativeLayout;//保存图片使用
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title1)
    TextView mTitle1;
    @BindView(R.id.title2)
    TextView mTitle2;
    @BindView(R.id.tv_lineLaber_Galaxy)
    TextView tvLineLaberGalaxy;
    @BindView(R.id.tv_lineLaber_Sun)
    TextView tvLineLaberSun;
    @BindView(R.id.tv_lineLaber_Moon)
    TextView tvLineLaberMoon;
    @BindView(R.id.mRelativeTool)
    RelativeLayout mRelativeTool;
    @BindView(R.id.timePick)
    LinearLayout timePick;
    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.listTimeView)
    RecyclerView listTimeView;
    @BindView(R.id.tv_year)
    TextView mTextYear;
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;
    @BindView(R.id.tv_lunar)
    TextView mTextLunar;
    @BindView(R.id.fl_current)
    TextView mTodayText;
    @BindView(R.id.calendar)
    CalendarView mCalendarView;
    @BindView(R.id.starCst)
    StartCst mStartCst;
    @BindView(R.id.star_calendar)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.line_Chart)
    LineChartInViewPager lineChart;
    @BindView(R.id.star_seat)
    TextView starSeat;
    @BindView(R.id.star_video)
    ImageView starVideo;
    @BindView(R.id.map_tab1)
    TextView mMapTab1;
    @BindView(R.id.map_tab2)
    TextView mMapTab2;
    @BindView(R.id.list_calendarView)
    LinearLayout listCalendarView;
    @BindView(R.id.list_calendarAdd)
    TextView listCalendarAdd;
    // Day strip filled by initDayMapView. It sits in hsv_dayMapLine, which is scrolled only by
    // code.
    @BindView(R.id.mDayMapLine)
    DayMapLine mDayMapLine;
    @BindView(R.id.hsv_dayMapLine)
    HorizontalScrollView hsv_dayMapLine;
    // Static, so every instance and any other class see the same map. initMapView sets it, and
    // onDestroyView clears it only while it still belongs to this view's map container.
    public static AMap aMap;                   //地图对象

    // Year handed to showYearSelectLayout. initUI sets it to the calendar's current year, and
    // every calendar selection updates it.
    public int mYear;

    // Position used by every sky calculation. Refresh sets it to null until locationSuccess runs.
    // The camera-change listener overwrites it on every finished pan, and several paths (gotoSeat,
    // initStart, the map-enlarge button) read its fields directly.
    public LatLng nowLatLng;         //当前显示的经纬度
    // Reconfigured with a new time and position before each initGalaxy call, from the time list,
    // the chart and upDataChartView.
    GalaxyDrawFunction galaxyDrawFunction;
    private StarCalendarFragmentPresenter starCalendarFragmentPresenter;
    private SpannableString spannableString;
    private ListTimeAdapter listTimeAdapter;
    // Raised by the locate button and consumed once by onCameraChangeFinish, so only the camera
    // move it causes triggers a full recalculation.
    public boolean reLocation = false; //是否重新定位 （地图中的定位按钮）

    // Reset to false on every date change, so a new date always starts with the 7-day list.
    private boolean listCalendarAddFlag = false;    //查看七日天气的状态 展开/收起（true/false）
    private final String[] PERMISSIONS_CONTACT = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
    };
    // Request code that onRequestPermissionsResult compares against to spot the calendar
    // permission answer.
    private final int REQUEST_CONTACTS = 1000;

    // Rebuilt by initListData. The adapter click handler reads TimeList.get(position), so the
    // adapter must always hold this same sorted list, in this order.
    public ArrayList<ToolTimeItem> TimeList = new ArrayList<>();

    // All stored calendar rows. The first setMenuVisibility loads it in the background and the
    // Handler replaces it.
    private ArrayList<CalendarWeather> weathers = new ArrayList<>();
    // Subsets of weathers rebuilt by getSevenWeather: rows from 0 to 7 days after the chosen date,
    // and from 0 to 30 days after it.
    private ArrayList<CalendarWeather> weathers_7 = new ArrayList<>();
    private ArrayList<CalendarWeather> weathers_30 = new ArrayList<>();

    private LineChartEntity lineChartEntity;

    private DecimalFormat mFormat;

    // One-based chart x of the last touched or marked point, passed to upDataChartView to move the
    // map and star chart.
    private int chart_index = 1;

    // Field copies of the chart series made in updateLinehart. Series index i is drawn at chart x
    // i + 1.
    private List<RealListEntity> realList = new ArrayList<>();
    private List<YoyListEntity> yoyList = new ArrayList<>();
    private List<GalaxyListEntity> galaxyList = new ArrayList<>();

    private CJRewardVideo rewardVideo = new CJRewardVideo();//初始化激励视频广告对象
    private AMPSRewardVideoAd mAMPSRewardVideoAd;

    // Each stays null until its loader reports a price or a failure. getWinPrice acts only once
    // both are set, then clears both.
    private ADEntity AMPSadEntity;//Amps广告实体
    private ADEntity LYadEntity;  //LY广告实体
    // Cleared when an ad starts showing, set by the reward callback, and checked on close, so the
    // seat screen opens only after a reward for the ad just shown.
    private boolean IsRewardValid = false;


    // Kept from onCreateView so initView can pass it to the map container's onCreate.
    private Bundle savedInstanceState;

    // Handler(Callback) binds to the looper of the thread that creates the fragment. The database
    // result posted from the worker thread in setMenuVisibility is therefore handled on that
    // thread.
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // What-code 123 is the one setMenuVisibility uses for the loaded calendar rows. Any
            // other message is ignored here.
            if (msg.what == 123) {
                weathers = (ArrayList<CalendarWeather>) msg.obj;
                if (weathers != null || weathers.size() != 0) {
                    // Puts icons on the calendar from the rows, then rebuilds the 7- and 30-day
                    // lists around today.
                    initCalendarData(weathers);
                    getSevenWeather(new Date());
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, as Handler does
            // for any callback that returns false.
            return false;
        }
    });

    // Static, so the last picker built by initTimePaker stays reachable from outside this
    // instance.
    public static TimePickerView mStartDatePickerView;
    // Base date that chart minute offsets are added to in upDataChartView. It is also the picker's
    // start date, so initTimePaker needs setChartView to have set it first.
    public static Date now;

    private boolean isFirst = false;


    // Each call builds a new presenter and replaces the field. The cast means the host activity
    // must be IndexActivity, otherwise a ClassCastException is thrown.
    @Override
    public StarCalendarFragmentPresenter getPresenter() {
        starCalendarFragmentPresenter = new StarCalendarFragmentPresenter((IndexActivity) getActivity());
        return starCalendarFragmentPresenter;
    }


    @Override
    public int getLayoutResource() {
        return R.layout.fragment_startcalendar;
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved because the map container's onCreate needs it later in initView, after the base
        // class has inflated and bound the views.
        this.savedInstanceState = savedInstanceState;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the map container's state is written into outState here.
        mapviewParent.onSaveInstanceState(outState);
    }

    @Override
    public void doRetry() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    // The order matters. initMapView assigns aMap before initListener registers the map camera and
    // long-press listeners on it, and attachView runs first because the listeners call into the
    // presenter.
    @Override
    public void initView() {

        starCalendarFragmentPresenter.attachView(this, getActivity());

        mapviewParent.onCreate(savedInstanceState);
        initUI();
        initMapView();
        initListener();
    }

    @Override
    public void setChartView(Date now_t) {
        now = now_t;
        // Index of the current 10-minute slot of the day. For example, 14:35 gives (14*60 + 35) /
        // 10 = 875 / 10 = 87, and upDataChartView(87) then reads series entry 86.
        int dian = (new Date().getHours() * 60 + new Date().getMinutes()) / 10;
        upDataChartView(dian);
    }

    // Auction between the two reward ads. It waits until both entities exist: a failure counts as
    // price 0, a load counts as the reported eCPM.
    private void getWinPrice() {
        if (AMPSadEntity != null && LYadEntity != null) {
            int sum = AMPSadEntity.getAD_Price() + LYadEntity.getAD_Price();
            // No usable ad from either side, so the user goes straight to the seat screen without
            // watching anything.
            if (sum == 0) {
                gotoSeat();
            } else {
                // Ties go to the AMPS ad. For example, AMPS 20 and LY 20 shows AMPS, while AMPS 10
                // and LY 30 shows LY.
                if (AMPSadEntity.getAD_Price() >= LYadEntity.getAD_Price()) {
                    if (mAMPSRewardVideoAd != null) {
                        mAMPSRewardVideoAd.show(requireActivity());
                    }
                } else {
                    rewardVideo.showAd(requireActivity());
                }
            }
            // Cleared so that the next pair of load results starts a new comparison.
            AMPSadEntity = null;
            LYadEntity = null;
        }
    }

    // Splits the stored rows into lists that start at the given date: 7 days and 30 days ahead.
    // The Date argument is changed in place to midnight, which callers also see afterwards.
    private void getSevenWeather(Date date) {
        weathers_7.clear();
        weathers_30.clear();
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        long nowTime = date.getTime(); // 获得日期对象
        // Each row date is split on "-" and expects year, month and day parts. Single-digit month
        // and day parts are zero-padded before being turned into a timestamp.
        for (int i = 0; i < weathers.size(); i++) {
            String[] split = weathers.get(i).getDate().split("-");
            String year = split[0];
            String month = split[1];
            String day = split[2];
            if (Integer.valueOf(month) < 10 && month.length() < 2) {
                month = "0" + month;
            }
            if (Integer.valueOf(day) < 10 && day.length() < 2) {
                day = "0" + day;
            }
            String time = year + "-" + month + "-" + day + " 00:00:00";
            long serviceTime = TimeUtil.dateToStamp(time);
            // Difference in days between the row and the chosen midnight. A row 2 days later gives
            // 2.0 and goes into both lists, a row 12 days later gives 12.0 and goes only into the
            // 30-day list, and a row a day earlier gives -1.0 and is left out.
            double threeTime = ((serviceTime - nowTime) / 60.0) / 60.0 / 24.0 / 1000.0;
            if (threeTime <= 7 && threeTime >= 0.0) {
                weathers_7.add(weathers.get(i));
            } else if (date.getYear() + 1900 == Integer.valueOf(split[0]) && date.getMonth() + 1 == Integer.valueOf(split[1]) && date.getDate() == Integer.valueOf(split[2])) {
                weathers_7.add(weathers.get(i));
            }
            if (threeTime <= 30 && threeTime >= 0.0) {
                weathers_30.add(weathers.get(i));
            } else if (date.getYear() + 1900 == Integer.valueOf(split[0]) && date.getMonth() + 1 == Integer.valueOf(split[1]) && date.getDate() == Integer.valueOf(split[2])) {
                weathers_30.add(weathers.get(i));
            }
        }
        // The 7-day list is always shown first. The click listener below is replaced on every call
        // and swaps between the two lists that this call built.
        starCalendarFragmentPresenter.initCalendarListData(weathers_7, listCalendarView);
        listCalendarAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!listCalendarAddFlag) {
                    starCalendarFragmentPresenter.initCalendarListData(weathers_30, listCalendarView);
                    // Flipping the flag keeps the button text and the shown list in step. The
                    // scroll-to-bottom handler in initMapView sets the same flag.
                    listCalendarAddFlag = !listCalendarAddFlag;
                    listCalendarAdd.setText("折叠");
                } else {
                    starCalendarFragmentPresenter.initCalendarListData(weathers_7, listCalendarView);
                    listCalendarAddFlag = !listCalendarAddFlag;
                    listCalendarAdd.setText("查看未来30天");
                }
            }
        });
    }

    // Opens the seat screen for the current map position. nowLatLng must not be null here, because
    // its fields are read directly.
    private void gotoSeat(){
        Intent intent = new Intent(getActivity(), SeatByTagActivity.class);
        intent.putExtra("lat", nowLatLng.latitude);
        intent.putExtra("lng", nowLatLng.longitude);
        // Fixed tag id and the stars title pick which set of seats the next screen lists.
        intent.putExtra("tagID", "1612365979546165248");
        intent.putExtra("title", getString(R.string.stars));
        startActivity(intent);
    }


    private void initListener() {

        starVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                intent.putExtra("Video_Url", "https://video.example/sv/2d13ff54-18ec1f16901/2d13ff54-18ec1f16901.mp4");
                startActivity(intent);
            }
        });

        // Pull-to-refresh goes back to the default position and today. The refresh spinner is
        // stopped in onCalendarSelect, not here.
        layoutRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @SuppressLint("SimpleDateFormat")
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With the position cleared, locationSuccess falls back to Global.CityLatLng.
                nowLatLng = null;
                Date today = new Date();
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                timeText.setText("" + format.format(today));
                locationSuccess();
                int year = today.getYear() + 1900;
                int month = today.getMonth() + 1;
                int day = today.getDate();
                com.haibin.calendarview.Calendar cal = new com.haibin.calendarview.Calendar();
                cal.setYear(year);
                cal.setMonth(month);
                cal.setDay(day);
                // Marks today in the calendar widget and scrolls there, so the widget matches the
                // refreshed content.
                mCalendarView.putMultiSelect(new com.haibin.calendarview.Calendar[]{cal});
                mCalendarView.scrollToCalendar(year, month, day);
            }
        });

        starSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to login instead. Logged-in users get a 2-second guard
                // against repeated taps that would open the screen twice.
                if (Global.isLogin){
                    if (QuickClickUtils.isFastDoubleClick(2000)) return;
                    gotoSeat();
                }else{
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

            }
        });

        mStartCst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshot size is the screen width minus 20dp on both axes, because the height
                // also starts from the screen width. For example, a 1080px screen at 3x density
                // gives a 1020 by 1020 bitmap.
                int width = ScreenWidthHeight.getScreenWidth(getActivity());
                int height = ScreenWidthHeight.getScreenWidth(getActivity()) - DisplayUtils.dp2px(getActivity(), 20.0f);
                Bitmap bitmap = ViewToBitmap.createBitmapFromView(mRcRelativeLayout, width - DisplayUtils.dp2px(getActivity(), 20.0f), height);
                new XPopup.Builder(getActivity())
                        .asCustom(new BitMapDialog(getActivity(), bitmap)).show();
            }
        });

        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // The spinner is stopped before the debounce check, so even an ignored selection
                // ends a pending refresh.
                layoutRefresh.finishRefresh();

                if (QuickClickUtils.isFastDoubleClick(500)) {
                    return;
                }

                // Selections are handled only while this page is the visible one.
                // setMenuVisibility sets position 3 when it is shown.
                if (Global.FragmentPosition != 3) {
                    return;
                }
                mTextLunar.setVisibility(View.VISIBLE);
                mTextYear.setVisibility(View.VISIBLE);
                spannableString = new SpannableString(calendar.getMonth() + "月" + calendar.getDay() + "日");
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTextMonthDay.setText(spannableString);

                mTextYear.setText(String.valueOf(calendar.getYear()));
                mTextLunar.setText(calendar.getLunar());
                mYear = calendar.getYear();

                // The selected day at 08:00 local time is the date for the chart, list, map and
                // moon strip. Later, getSevenWeather moves this same Date to midnight.
                Date realDate = new Date(calendar.getYear() - 1900, calendar.getMonth() - 1, calendar.getDay(), 8, 0, 0);
                starCalendarFragmentPresenter.initChatDate(realDate, nowLatLng);
                initListData(realDate, nowLatLng);
                starCalendarFragmentPresenter.initMapDate(realDate, nowLatLng, aMap);
                ComputeMoonTime(realDate, nowLatLng);

                // A new date always starts collapsed to the 7-day list.
                listCalendarAddFlag = false;
                listCalendarAdd.setText("查看未来30天");

                getSevenWeather(realDate);

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                formatter.format(realDate);

                // The first 10 characters of "yyyy-MM-dd HH:mm:ss" are the date part shown in the
                // picker button.
                timeText.setText(formatter.format(realDate).substring(0, 10));

            }
        });
        mCalendarView.setOnYearChangeListener(new CalendarView.OnYearChangeListener() {
            @Override
            public void onYearChange(int year) {
                // The second setText replaces the first, so the label ends up showing the saved
                // month-day span.
                mTextMonthDay.setText(String.valueOf(year));
                mTextMonthDay.setText(spannableString);
            }
        });
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap on a collapsed calendar only expands it. The year picker opens on
                // a later tap while the calendar is expanded.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
                mTextMonthDay.setText(spannableString);

            }
        });

        mapLoc_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera move below ends in onCameraChangeFinish, which sees this flag and
                // recalculates everything for now at the new centre.
                reLocation = true;
                CameraPosition mCameraPosition = new CameraPosition(Global.NowLatLng, 15f, 0, 0);
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(mCameraPosition);
                aMap.moveCamera(mCameraUpdate);
            }
        });

        mapBig_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), StartCalendarMapBigActivity.class);
                intent.putExtra("title", "地图方位角");
                intent.putExtra("lat", nowLatLng.latitude);
                intent.putExtra("lng", nowLatLng.longitude);
                // Minute of the day last chosen on the chart marker, so the enlarged map shows the
                // same time.
                intent.putExtra("nowTime", Global.StartCalendarNowTime);
                startActivity(intent);
            }
        });

        //监听地图移动事件
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Every finished pan updates nowLatLng, but only a move started by the locate
                // button refreshes the content. A plain pan changes the position that later date
                // changes will use.
                nowLatLng = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);

                if (reLocation) {
                    reLocation = false;
                    initListData(new Date(), nowLatLng);
                    starCalendarFragmentPresenter.initMapDate(new Date(), nowLatLng, aMap);
                    starCalendarFragmentPresenter.initChatDate(new Date(), nowLatLng);
                    ComputeMoonTime(new Date(), nowLatLng);
                }
            }
        });

        //长按地图以该点为当前位置
        aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // The long-pressed point becomes the position right away and everything is
                // recalculated for the current time. The camera is not moved.
                nowLatLng = latLng;
                initListData(new Date(), nowLatLng);
                starCalendarFragmentPresenter.initMapDate(new Date(), nowLatLng, aMap);
                starCalendarFragmentPresenter.initChatDate(new Date(), nowLatLng);
                ComputeMoonTime(new Date(), nowLatLng);
            }
        });

        timePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTimePaker();
            }
        });

        // Colours are read once when the listeners are set up. The two tabs work as a pair, and
        // each tap swaps their backgrounds and the map type.
        final int select_bg = getResources().getColor(R.color.app_cardview_chance_tab_bg);
        final int unselect_bg = getResources().getColor(R.color.app_cardview_chance_untab_bg);
        mMapTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapTab1.setBackgroundColor(select_bg);
                mMapTab2.setBackgroundColor(unselect_bg);
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            }
        });
        mMapTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMapTab1.setBackgroundColor(unselect_bg);
                mMapTab2.setBackgroundColor(select_bg);
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);

            }
        });

        mTodayText.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Resets to the current time. This path redraws the star chart with initStart
                // instead of recomputing the sun and moon day strip.
                mCalendarView.scrollToCurrent();
                starCalendarFragmentPresenter.initChatDate(new Date(), nowLatLng);
                initListData(new Date(), nowLatLng);
                starCalendarFragmentPresenter.initMapDate(new Date(), nowLatLng, aMap);
                initStart(new Date(), nowLatLng);

                listCalendarAddFlag = false;
                listCalendarAdd.setText("查看未来30天");

                getSevenWeather(new Date());

                spannableString = new SpannableString(new Date().getMonth() + 1 + "月" + new Date().getDate() + "日");
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTextMonthDay.setText(spannableString);
                // Built from unpadded parts, so it reads like "yyyy-M-d", unlike the zero-padded
                // "yyyy-MM-dd" set by the other paths.
                timeText.setText((new Date().getYear() + 1900) + "-" + (new Date().getMonth() + 1) + "-" + new Date().getDate());
                mTextYear.setText(String.valueOf(new Date().getYear() + 1900));
                mTextLunar.setText(LunarCalendar.getLunarText(new Date().getYear() + 1900, new Date().getMonth() + 1, new Date().getDate()));
            }
        });
    }

    private void initUI() {
        Date today = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        timeText.setText("" + format.format(today));
        // Large-text mode raises titles and date to 23dp and the chart line labels to 16dp.
        if (Global.AppBigText) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mTitle1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mTitle2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            tvLineLaberGalaxy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tvLineLaberSun.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tvLineLaberMoon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }

        spannableString = new SpannableString(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextMonthDay.setText(spannableString);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();

        // This local variable shadows the field, so the field keeps the month-day span that
        // onYearChange and the month-day click restore.
        SpannableString spannableString = new SpannableString("今日");
        UnderlineSpan underlineSpan1 = new UnderlineSpan();
        spannableString.setSpan(underlineSpan1, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTodayText.setText(spannableString);
        mTextLunar.setText(mCalendarView.getSelectedCalendar().getLunar());
        mCalendarView.setCalendarItemHeight(130);

        // Pattern "###" prints whole numbers only. For example, 23.6 prints as "24".
        mFormat = new DecimalFormat("###");

        galaxyDrawFunction = new GalaxyDrawFunction();

        // A tap on a time entry moves the map, the chart highlight, the star chart and the galaxy
        // overlay to that entry's time. Its time string is parsed on each use.
        listTimeAdapter = new ListTimeAdapter(getActivity(), new ListTimeAdapter.onItemClickListener() {
            @Override
            public void onAddClick(int position) {
                starCalendarFragmentPresenter.initMapDate(TimeUtil.stringToDate(TimeList.get(position).getTime()), nowLatLng, aMap);
                UpdateCharLine(TimeUtil.stringToDate(TimeList.get(position).getTime()));
                initStart(TimeUtil.stringToDate(TimeList.get(position).getTime()), nowLatLng);
                // The numeric arguments are the same fixed overlay settings used in
                // upDataChartView.
                galaxyDrawFunction.setGalaxyDrawFunction(getActivity(),
                        TimeUtil.stringToDate(TimeList.get(position).getTime()), nowLatLng, aMap, 2.0f, 10, 1.2f);
                galaxyDrawFunction.initGalaxy();
            }
        });

        LinearLayoutManager lm = new LinearLayoutManager(requireActivity());
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        listTimeView.setLayoutManager(lm);
        listTimeView.setAdapter(listTimeAdapter);

    }

    private void initTimePaker() {
        Calendar selectedDate = Calendar.getInstance();
        // Opens on the static now, which must have been set by setChartView, otherwise setTime
        // gets null.
        selectedDate.setTime(now);
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(TimeUtil.stringToDate("1920-01-01 00:00:00"));
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(TimeUtil.stringToDate("2100-01-01 00:00:00"));
        // Wheel text is 18, or 23 in large-text mode, matching the other large-text sizes.
        int itemSize = 18;
        if (Global.AppBigText) {
            itemSize = 23;
        }
        mStartDatePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the date part of the chosen value is shown. The wheels below offer year,
                // month and day only.
                timeText.setText(TimeUtil.DateToString(date).substring(0, 10));
                int year = date.getYear() + 1900;
                int month = date.getMonth() + 1;
                int day = date.getDate();
                com.haibin.calendarview.Calendar cal = new com.haibin.calendarview.Calendar();
                cal.setYear(year);
                cal.setMonth(month);
                cal.setDay(day);

                // Selects and scrolls the calendar widget to the picked day, and refreshes the
                // year, lunar and month-day labels to match.
                mCalendarView.putMultiSelect(new com.haibin.calendarview.Calendar[]{cal});
                mCalendarView.scrollToCalendar(year, month, day);

                mTextYear.setText(String.valueOf(cal.getYear()));
                mTextLunar.setText(LunarCalendar.getLunarText(cal));
                spannableString = new SpannableString(cal.getMonth() + "月" + cal.getDay() + "日");
                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTextMonthDay.setText(spannableString);

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setTitleBgColor(getActivity().getResources().getColor(R.color.list_item_bg))
                .setBgColor(getActivity().getResources().getColor(R.color.list_item_bg))
                .setTitleColor(getActivity().getResources().getColor(R.color.app_style_dialog_text))
                .setTextColorCenter(Color.WHITE)
                .setContentTextSize(itemSize)
                .setSubCalSize(itemSize)
                .isCenterLabel(false)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.5f)
                .isCyclic(true)
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.app_style_dialog_text))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.white))
                .build();
        mStartDatePickerView.show();
    }

    public void UpdateCharLine(Date date) {
        // Maps the clock time onto the series length. For example, 14:35 with 144 samples gives
        // 875 / 1440 * 144 = 87.5 as the highlight x.
        float chartCurrentPosition = (date.getHours() * 60 + date.getMinutes()) / (float) 1440 * realList.size();
        Highlight mHighlight = new Highlight(chartCurrentPosition, 0, 0);
        lineChart.highlightValue(mHighlight);
    }


    @Override
    public void initDayMapView(Date date, ArrayList<SunAllTimeEntity> mSuns, ArrayList<SunAllTimeEntity> mMoons, ArrayList<SunAllTimeEntity> moon_values) {
        try {
            // Consuming every touch stops the user from scrolling the strip. Only the scrollTo
            // below moves it.
            hsv_dayMapLine.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            mDayMapLine.setDayValue(date, mSuns, mMoons, moon_values, true);
            mDayMapLine.setWidthHeight(DisplayUtils.dp2px(getActivity(), 180.0f));
            mDayMapLine.invalidate();
            int drawlinewidth = DisplayUtils.dp2px(requireActivity(), 46.0f);
            int ylinewidth = DisplayUtils.dp2px(requireActivity(), 20.0f);
            // Start offset for the strip: screen width minus 20dp and 46dp. For example, 1080px at
            // 3x density gives 1080 - 60 - 138 = 882.
            int hsvcenterX = ScreenWidthHeight.getScreenWidth(requireActivity()) - ylinewidth - drawlinewidth;
            hsv_dayMapLine.scrollTo(hsvcenterX, 0);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    // Reads the star, constellation and line data again on each call, sizes the view, and hands
    // everything to the view together with the time and position. latLng must not be null.
    public void initStart(Date date, LatLng latLng) {
        STARTFunction function = new STARTFunction(getActivity());
        ArrayList<STARTStart> starts = function.getStarts();
        ArrayList<STARTConstellation> constellations = function.getConstellationList();
        ArrayList<STARTLine> starLines = function.getStartLine();
        int screenWidth = ScreenWidthHeight.getScreenWidth(getActivity());
        int screenHeight = ScreenWidthHeight.getScreenWidth(getActivity()) - DisplayUtils.dp2px(getActivity(), 20.0f);
        // Circle radius is half the screen width minus 30dp, with a 20dp margin on each side.
        int offset_2 = ScreenWidthHeight.getScreenWidth(getActivity()) / 2 - DisplayUtils.dp2px(getActivity(), 30.0f);
        int offset_bothSide = DisplayUtils.dp2px(getActivity(), 20.0f);
        mStartCst.setCircleSize(offset_2, offset_bothSide);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        mStartCst.setLayoutParams(layoutParams);
        mStartCst.setStartCstValue(starts, constellations, starLines, date, latLng.latitude, latLng.longitude);
        mStartCst.invalidate();
    }

    private void initMapView() {
        mapviewParent.setScrollView(mScrollview);
        mapviewParent.setSmartRefreshLayout(layoutRefresh);
        // Refresh starts disabled. The scroll view's touch handler turns it on only while the page
        // is scrolled to the top.
        layoutRefresh.setEnableRefresh(false);
        layoutRefresh.setEnableLoadMore(false);
        mapviewParent.setOnTouchListener(new View.OnTouchListener() {
            private float lastY = 0;
            private boolean isDragging = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = event.getRawY();
                        isDragging = false;
                        layoutRefresh.setEnableRefresh(false);
                        // On touch-down inside the map the scroll view and the refresh layout are
                        // kept from taking the gesture, so panning the map does not scroll the
                        // page or pull to refresh.
                        mScrollview.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentY = event.getRawY();
                        float deltaY = currentY - lastY;

                        // 如果下拉偏移量大于阈值并且当前没有正在拖动，则认为是开始拖动
                        if (deltaY > 5 && !isDragging) {
                            isDragging = true;

                        }

                        // 拖动中时关闭刷新，并阻止 mScrollview 拦截事件
                        if (isDragging) {
                            layoutRefresh.setEnableRefresh(false);
                            layoutRefresh.setEnableLoadMore(false);
                            mScrollview.requestDisallowInterceptTouchEvent(true);

                        }

                        lastY = currentY;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isDragging = false;
                        break;
                }
                return false; // 返回 false，让 mapviewParent 处理触摸事件
            }
        });

        mScrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Touches outside the map turn refresh and load-more back on. The move
                        // branch below then keeps refresh on only at scroll position 0.
                        layoutRefresh.setEnableRefresh(true);
                        layoutRefresh.setEnableLoadMore(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int scrollY =view.getScrollY();
                        int height = view.getHeight();
                        int scrollViewMeasuredHeight = mScrollview.getChildAt(0).getMeasuredHeight();

                        if (scrollY == 0) {
                            layoutRefresh.setEnableRefresh(true);
                        }else{
                            layoutRefresh.setEnableRefresh(false);
                        }
                        // An ACTION_MOVE that ends exactly at the bottom of the content shows
                        // the 30-day list, if it is not shown yet, and sets listCalendarAddFlag.
                        if ((scrollY + height) == scrollViewMeasuredHeight && !listCalendarAddFlag) {
                            starCalendarFragmentPresenter.initCalendarListData(weathers_30, listCalendarView);
                            listCalendarAddFlag = true;
                            listCalendarAdd.setText("折叠");
                        }
                        break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            break;

                }
                return false;
            }
        });


        // Must run before initListener, which registers camera and long-press listeners on aMap.
        // Traffic and zoom buttons are turned off, and the logo is moved to position 1.
        aMap = mapviewParent.getMap();
        aMap.setTrafficEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoPosition(1);

    }

    /**
     * @return void
     * @Description 计算前一天、当天、后一天的日月时间并交给 presenter 绘制
     */
    private void ComputeMoonTime(Date date, LatLng latLng) {
        // A position of exactly (0, 0) shows a location error toast, but the calculation still
        // goes ahead with those values.
        if ((latLng.latitude == 0) && (latLng.longitude == 0)) {
            ShowToast.showTextShortToast(getActivity(), getResources().getString(R.string.loc_error));
        }
        //数字格式不使用分组分隔符
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        double mLatitude = latLng.latitude;
        double mLongitude = latLng.longitude;
        double mTimeZoon = Global.TIMEZOONE;

        Calendar calendar_befor = Calendar.getInstance();
        calendar_befor.setTime(date);
        // Calendar is lenient, so going back from the first day of a month lands on the last day
        // of the previous month. The day after works the same way across a month end.
        calendar_befor.set(Calendar.DATE, calendar_befor.get(Calendar.DATE) - 1);

        Calendar calendar_after = Calendar.getInstance();
        calendar_after.setTime(date);
        calendar_after.set(Calendar.DATE, calendar_after.get(Calendar.DATE) + 1);

        try {
            SunAllTimeRangeGet mSunTimeRangesC = SunTime.getAllTimeRange(date, mLatitude, mLongitude, mTimeZoon, 0); //当天日出日落等时间
            SunAllTimeRangeGet mSunTimeRangesB = SunTime.getAllTimeRange(calendar_befor.getTime(), mLatitude, mLongitude, mTimeZoon, 0);  //前一天日出日落等时间
            SunAllTimeRangeGet mSunTimeRangesA = SunTime.getAllTimeRange(calendar_after.getTime(), mLatitude, mLongitude, mTimeZoon, 0); //后一天日出日落等时间
            MoonTimeReasult mSunTimeRangesC_10_mi = MoonTime.getMoonTime(date, mLatitude, mLongitude, mTimeZoon); //当天月出月落时间
            MoonTimeReasult mSunTimeRangesB_10_mi = MoonTime.getMoonTime(calendar_befor.getTime(), mLatitude, mLongitude, mTimeZoon);  //前一天月出月落时间
            MoonTimeReasult mSunTimeRangesA_10_mi = MoonTime.getMoonTime(calendar_after.getTime(), mLatitude, mLongitude, mTimeZoon);  //后一天月出月落时间
            // The presenter gets today, yesterday and tomorrow for the sun and the moon and builds
            // the day strip, then calls back initDayMapView.
            starCalendarFragmentPresenter.initDayMapView(date, mSunTimeRangesC, mSunTimeRangesB, mSunTimeRangesA, mSunTimeRangesC_10_mi, mSunTimeRangesB_10_mi, mSunTimeRangesA_10_mi);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return void
     * @Description 初始化当天的日月出升落的时间列表
     */
    private void initListData(Date date, LatLng latLng) {
        // Cleared first. If a calculation throws, the adapter still receives whatever was added
        // before the failure, which may be nothing.
        TimeList.clear();
        try {
            SunAllTimeRangeGet mSunTimeRangesC = SunTime.getAllTimeRange(date, latLng.latitude, latLng.longitude, Global.TIMEZOONE, 0); //当天日出日落等时间
            ToolTimeItem toolTimeItem_Moonrise = null;
            ToolTimeItem toolTimeItem_Moonset = null;

            // A day without a moonrise gets a placeholder item whose time is "无". It is stored in
            // Global.MoonRise but not added to the list.
            if (MoonTime.getMoonTime(date, latLng.latitude, latLng.longitude, Global.TIMEZOONE).getMoonTime_rise() != null) {
                Date mMoonRiseTime = MoonTime.getMoonTime(date, latLng.latitude, latLng.longitude, Global.TIMEZOONE).getMoonTime_rise();    //月升
                // Keeps the clock time of the computed moonrise but puts it on the requested date,
                // so the item always sorts within that day.
                Date mMoonRiseTime_real = new Date(date.getYear(), date.getMonth(), date.getDate(), mMoonRiseTime.getHours(), mMoonRiseTime.getMinutes(), mMoonRiseTime.getSeconds());
                toolTimeItem_Moonrise = new ToolTimeItem(R.color.moonrise,
                        "月出",
                        getDirectionValue(MoonTime.getMoonTime(mMoonRiseTime, latLng.latitude, latLng.longitude, Global.TIMEZOONE).getDirection()),
                        TimeUtil.DateToString(mMoonRiseTime_real));
            } else {
                toolTimeItem_Moonrise = new ToolTimeItem(R.color.moonrise, "月出", "", "无");
            }


            if (MoonTime.getMoonTime(date, latLng.latitude, latLng.longitude, Global.TIMEZOONE).getMoonTime_Set() != null) {
                Date mMoonSetTime = MoonTime.getMoonTime(date, latLng.latitude, latLng.longitude, Global.TIMEZOONE).getMoonTime_Set();  //月落
                // Moonset follows the same rule as moonrise: the clock time is moved onto the
                // requested date.
                Date mMoonSetTime_real = new Date(date.getYear(), date.getMonth(), date.getDate(), mMoonSetTime.getHours(), mMoonSetTime.getMinutes(), mMoonSetTime.getSeconds());
                toolTimeItem_Moonset = new ToolTimeItem(R.color.moonset,
                        "月落",
                        getDirectionValue(MoonTime.getMoonTime(mMoonSetTime, latLng.latitude, latLng.longitude, Global.TIMEZOONE).getDirection()),
                        TimeUtil.DateToString(mMoonSetTime_real));
            } else {
                toolTimeItem_Moonset = new ToolTimeItem(R.color.moonset, "月落", "", "无");
            }

            ToolTimeItem toolTimeItem_Sunrise = new ToolTimeItem(R.color.sun_rise,
                    "日出",
                    getDirectionValue(SunTime.getAzimuth(mSunTimeRangesC.getSunrise().getStart(), latLng.latitude, latLng.longitude, Global.TIMEZOONE)),
                    TimeUtil.DateToString(mSunTimeRangesC.getSunrise().getStart()));
            ToolTimeItem toolTimeItem_Sunset = new ToolTimeItem(R.color.sunset,
                    "日落",
                    getDirectionValue(SunTime.getAzimuth(mSunTimeRangesC.getSunset().getStart(), latLng.latitude, latLng.longitude, Global.TIMEZOONE)),
                    TimeUtil.DateToString(mSunTimeRangesC.getSunset().getStart()));

            ToolTimeItem toolTimeItem_dawn = new ToolTimeItem(R.color.transparent,
                    "天文晨",
                    "光始",
                    TimeUtil.DateToString(mSunTimeRangesC.getDawn().getStart()));
            ToolTimeItem toolTimeItem_dusk = new ToolTimeItem(R.color.transparent,
                    "天文昏",
                    "影终",
                    TimeUtil.DateToString(mSunTimeRangesC.getDusk().getStart()));

            ToolTimeItem toolTimeItem_blueHour_am_start = new ToolTimeItem(R.color.transparent,
                    "蓝色时",
                    "刻开始",
                    TimeUtil.DateToString(mSunTimeRangesC.getBlueHour_am().getStart()));
            ToolTimeItem toolTimeItem_blueHour_pm_end = new ToolTimeItem(R.color.transparent,
                    "蓝色时",
                    "刻结束",
                    TimeUtil.DateToString(mSunTimeRangesC.getBlueHour_pm().getEnd()));

            if (!toolTimeItem_Moonrise.getTime().equals("无")) {
                TimeList.add(toolTimeItem_Moonrise);
            }

            if (!toolTimeItem_Moonset.getTime().equals("无")) {
                TimeList.add(toolTimeItem_Moonset);
            }

            // Other screens read today's sun and moon items from Global, including the "无"
            // placeholders.
            Global.SunRise = toolTimeItem_Sunrise;
            Global.SunSet = toolTimeItem_Sunset;
            Global.MoonRise = toolTimeItem_Moonrise;
            Global.MoonSet = toolTimeItem_Moonset;

            // Sunrise, sunset, astronomical dawn and dusk, and the morning start and evening end
            // of the blue hour are always added. They all come from one sun calculation.
            TimeList.add(toolTimeItem_Sunrise);
            TimeList.add(toolTimeItem_Sunset);

            TimeList.add(toolTimeItem_dawn);
            TimeList.add(toolTimeItem_dusk);

            TimeList.add(toolTimeItem_blueHour_am_start);
            TimeList.add(toolTimeItem_blueHour_pm_end);

            //如果有银心的时间也一起加进去
            GalaxyTime galaxyTime = GalaxyFunction.getGalaxyTime(date, latLng.latitude, latLng.longitude * -1, true);

            if (galaxyTime.getRise() != null) {
                TimeList.add(new ToolTimeItem(R.color.linechar_galaxy, "银心", "升起", galaxyTime.getRise()));
            }
            if (galaxyTime.getSet() != null) {
                TimeList.add(new ToolTimeItem(R.color.linechar_galaxy, "银心", "落下", galaxyTime.getSet()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Sorts ascending by parsed time. Two items with the same time keep their order.
        Collections.sort(TimeList, new Comparator<ToolTimeItem>() {
            @Override
            public int compare(ToolTimeItem o1, ToolTimeItem o2) {
                return TimeUtil.stringToDate(o1.getTime()).compareTo(TimeUtil.stringToDate(o2.getTime()));
            }
        });

        // The adapter gets the sorted list. Click positions index TimeList directly, so both must
        // stay in this order.
        listTimeAdapter.setListAll(TimeList);
    }


    @SuppressLint("DefaultLocale")
    private String getDirectionValue(double direction) {
        String[] directions = new String[]{"N", "E", "S", "W"};
        // Rounds to the nearest quarter of the compass. For example, 100° gives round(1.11) = 1,
        // so "100°E". 350° gives round(3.89) = 4, which is past the array, so "350°N".
        int index = (int) Math.round(direction / 90);
        String directionName;
        if (index < directions.length) {
            directionName = directions[index];
        } else {
            directionName = directions[0];
        }
        // intValue truncates, so 44.9° is shown as "44°N".
        return new Double(direction).intValue() + "°" + directionName;
    }

    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, int weather) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // The weather field holds the drawable id of the day's icon. Colour is passed as 0 by
        // initCalendarData.
        calendar.setSchemeColor(color);
        calendar.setCalendarWeather(weather);
        return calendar;
    }

    private void initCalendarData(ArrayList<CalendarWeather> weathers) {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        map.clear();
        // Each row's date is split on "-" into year, month and day, and its type picks the icon.
        for (int i = 0; i < weathers.size(); i++) {
            String[] strings = weathers.get(i).getDate().split("-");
            int year = Integer.valueOf(strings[0]);
            int month = Integer.valueOf(strings[1]);
            int day = Integer.valueOf(strings[2]);
            String type = weathers.get(i).getType();
            int weather = 0;
            // Types "1" to "4" each pick one icon. Any other type leaves the weather id at 0.
            switch (type) {
                case "1":
                    weather = R.mipmap.liuxing_icon;
                    break;
                case "2":
                    weather = R.mipmap.xingstar_icon;
                    break;
                case "3":
                    weather = R.mipmap.xingxing_icon;
                    break;
                case "4":
                    weather = R.mipmap.yueliang_icon;
                    break;
            }


            // Rows that give the same key replace each other, so the last such row decides the
            // day's icon.
            map.put(getSchemeCalendar(year, month, day, 0, weather).toString(),
                    getSchemeCalendar(year, month, day, 0, weather));
        }
        // The whole scheme map is replaced on each call, not merged with earlier marks.
        mCalendarView.setSchemeDate(map);
    }

    // Runs on the worker thread started in setMenuVisibility. Each database row's contents field
    // is a JSON array that is parsed into Content objects.
    private ArrayList<CalendarWeather> getWeathers() {
        CalendarWeatherDBfunction dBfunction = new CalendarWeatherDBfunction();
        List<com.jalmelia.ljtq.ljweather.dbPojo.CalendarWeather> calendarWeatherList = dBfunction.selectAllCalendarWeather();
        // The result is built in a new list and returned; the weathers field is not touched here.
        ArrayList<CalendarWeather> result = new ArrayList<>();
        for (int i = 0; i < calendarWeatherList.size(); i++) {
            String date = calendarWeatherList.get(i).getDate();
            String type = calendarWeatherList.get(i).getType();
            String content = calendarWeatherList.get(i).getContents();
            ArrayList<CalendarWeather.Content> contentList = (ArrayList<CalendarWeather.Content>) JSON.parseArray(content, CalendarWeather.Content.class);
            CalendarWeather weather = new CalendarWeather(date, type, contentList);
            result.add(weather);
        }
        return result;
    }

    /**
     * @return void
     * @Description 定位成功后地图的一些操作
     */
    private void locationSuccess() {
        // A missing position or a latitude of exactly 0 falls back to Global.CityLatLng.
        if (nowLatLng == null || nowLatLng.latitude == 0) {
            nowLatLng = Global.CityLatLng;
        }
        // Zoom 16 around the position, then the same four recalculations as the other position
        // changes, all for the current time.
        CameraPosition mCameraPosition = new CameraPosition(nowLatLng, 16, 0, 0);
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(mCameraPosition);
        aMap.moveCamera(mCameraUpdate);

        initListData(new Date(), nowLatLng);
        starCalendarFragmentPresenter.initMapDate(new Date(), nowLatLng, aMap);
        starCalendarFragmentPresenter.initChatDate(new Date(), nowLatLng);
        ComputeMoonTime(new Date(), nowLatLng);
    }

    @Override
    public void onDestroyView() {
        // Released before super unbinds mapviewParent; initView assigns aMap again for a new view.
        if (mapviewParent != null && aMap == mapviewParent.getMap()) {
            aMap = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover calls made while the bound view field is not set.
        if (mapviewParent != null) {
            mapviewParent.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapviewParent != null) {
            mapviewParent.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapviewParent != null) {
            mapviewParent.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * @return void
     * @Description 预请求广告
     */
    private void initVideoAd() {

        // One rewarded ad with a 5000 ms timeout. Its load and failure callbacks feed getWinPrice
        // together with the LY loader below.
        AMPSRequestParameters request = new AMPSRequestParameters.Builder()
                .setSpaceId(Global.REWARDED_VIDEO_ID)//广告位id
                .setTimeOut(5000)//请求广告超时时间
                .setAdCount(1)//请求广告条目数
                .build();
        mAMPSRewardVideoAd = new AMPSRewardVideoAd(requireActivity(), request, new AMPSRewardVideoLoadEventListener() {
            @Override
            public void onAmpsAdCached() {
                Log.e("amps_log_tag", "激励视频 onAmpsAdCached");
            }

            @Override
            public void onAmpsAdDismiss() {
                Log.e("amps_log_tag", "激励视频 onAmpsAdClose");
                // The seat screen opens only if a reward arrived after this ad started. The close
                // time is stored under "AdTime3" and event code 2 is recorded.
                if (IsRewardValid) {
                    SPUtil.encode("AdTime3", System.currentTimeMillis());
                    starCalendarFragmentPresenter.addADRecord(Global.AMPS_ADS, Global.LJ_CAMERA_STAND_STIMULATE_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 2);
                    gotoSeat();
                }
            }

            @Override
            public void onAmpsAdFailed(AMPSError ampsError) {
                Log.e("amps_log_tag", "激励视频 onAmpsAdFailed");
                // A failed request enters the auction with price 0, so the LY ad wins if it
                // loaded.
                AMPSadEntity = new ADEntity(0, Global.AMPS_ADS);
                getWinPrice();
            }

            @Override
            public void onAmpsAdLoad() {
                Log.e("amps_log_tag", "激励视频 onAmpsAdLoad");
                // The reported eCPM becomes this loader's bid in getWinPrice.
                AMPSadEntity = new ADEntity(mAMPSRewardVideoAd.getEcpm(), Global.AMPS_ADS);
                getWinPrice();
            }

            @Override
            public void onAmpsAdRewardArrived(boolean isRewardValid, int i1, Map<String, Object> map) {
                IsRewardValid = isRewardValid;
                Log.e("amps_log_tag", "激励视频 onAmpsAdRewardArrived");
            }

            @Override
            public void onAmpsAdShow() {
                Log.e("amps_log_tag", "激励视频 onAmpsAdShow");
                // Cleared on show so that a reward flag from an earlier ad cannot open the seat
                // screen. Event code 0 records the impression.
                IsRewardValid = false;
                starCalendarFragmentPresenter.addADRecord(Global.AMPS_ADS, Global.LJ_CAMERA_STAND_STIMULATE_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 0);
            }

            @Override
            public void onAmpsAdVideoClick() {
                Log.e("amps_log_tag", "激励视频 onAmpsAdVideoClick");
                // Event code 1 records a click. Both loaders use codes 0, 1 and 2 for show, click
                // and rewarded close.
                starCalendarFragmentPresenter.addADRecord(Global.AMPS_ADS, Global.LJ_CAMERA_STAND_STIMULATE_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 1);
            }

            @Override
            public void onAmpsAdVideoComplete() {
                Log.e("amps_log_tag", "激励视频 onAmpsAdVideoComplete");
            }

            @Override
            public void onAmpsAdVideoError() {
                // A playback error also counts as price 0 and calls the auction again.
                AMPSadEntity = new ADEntity(0, Global.AMPS_ADS);
                getWinPrice();
                Log.e("amps_log_tag", "激励视频 onAmpsAdVideoError");
            }
        });
        mAMPSRewardVideoAd.loadAd();//发起广告请求

        // 初始化 LY 激励视频广告
        rewardVideo.setMainActivity(requireActivity())
                .setIsPreLoad(false)
                .setUserId(Global.UserToken)//设置合作方userId
                .setExtend("可传入扩展信息")//扩展参数
                .setListener(new CJRewardListener() {
                    @Override
                    public void onClick() {
                        starCalendarFragmentPresenter.addADRecord(Global.LY_ADS, Global.LJ_CAMERA_STAND_STIMULATE_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 1);
                    } //激励广告被点击

                    @Override
                    public void onClose() {    //激励广告被关闭
                        // Same rule as the AMPS close: the seat screen opens only after a reward
                        // for this ad.
                        if (IsRewardValid) {
                            SPUtil.encode("AdTime3", System.currentTimeMillis());
                            starCalendarFragmentPresenter.addADRecord(Global.LY_ADS, Global.LJ_CAMERA_STAND_STIMULATE_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 2);
                            //开始新的界面
                            gotoSeat();
                        }
                    }

                    @Override
                    public void onError(String s, String s1) {
                        LYadEntity = new ADEntity(0, Global.LY_ADS);
                        getWinPrice();
                    } //激励广告请求失败回调

                    @Override
                    public void onLoad() {
                        LYadEntity = new ADEntity(rewardVideo.getEcpm(), Global.LY_ADS);
                        getWinPrice();
                    }  //激励广告加载完回调

                    @Override
                    public void onReward(String s) {
                        Log.e("LY_AD", "onReward" + s);
                        // Read by onClose. onShow clears it again before the next ad.
                        IsRewardValid = true;
                    } //激励广告发放奖励

                    @Override
                    public void onShow() {
                        IsRewardValid = false;
                        starCalendarFragmentPresenter.addADRecord(Global.LY_ADS, Global.LJ_CAMERA_STAND_STIMULATE_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 0);
                    } //激励广告展示

                    @Override
                    public void onVideoEnd() {
                    }  //激励广告视频结束

                    @Override
                    public void onVideoStart() {
                    }//激励广告开始播放
                });
        rewardVideo.loadAd(Global.LY_REWARD_VIDEO);
    }

    @Override
    public void showDataSuccess(Object revGetVersion) {

    }

    @Override
    public void showDataError(String string) {

    }

    @Override
    public void showContacts() {
        // Asks for both calendar permissions when either one is missing. Nothing is requested when
        // both are already granted.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CONTACTS) {
            // Only the first result is checked. Results follow the order of PERMISSIONS_CONTACT,
            // so it is READ_CALENDAR.
            if ((grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                ShowToast.showTextShortToast(getActivity(), getActivity().getResources().getString(R.string.calendar_error));
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        LogUtil.e("StarCalendarFragment", "setMenuVisibility");
        if (menuVisible) {
            // Marks this page as visible, which lets onCalendarSelect act.
            Global.FragmentPosition = 3;
            // Stored rows are loaded only while weathers is empty, so each later visit reuses the
            // list set by the Handler.
            if (weathers == null || weathers.size() == 0) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = Message.obtain();
                        msg.what = 123;
                        msg.obj = getWeathers();
                        handler.sendMessage(msg);
                    }
                });
                thread.start();
            }

            if (aMap != null) {
                // Centres the map on the last used position each time the page is shown.
                CameraUpdate update = CameraUpdateFactory.newLatLng(nowLatLng);
                aMap.moveCamera(update);
            }

        }
    }


    // position is a one-based chart x. Entry position - 1 supplies a minute offset that is added
    // to now. With 144 samples, x 87 reads entry 86, and x 144 reads entry 142.
    public void upDataChartView(int position) {
        // A position equal to the series length reads two back instead of one. A value of 1 or
        // less is raised to 2, so it still reads entry 0.
        if (position == realList.size()) {
            if (position <= 1) {
                position = 2;
            }
            // Two map updates are sent, first for the yoy series time and then for the real series
            // time. The star chart uses the yoy time.
            starCalendarFragmentPresenter.initMapDate(TimeUtil.addMinutes(now, SystemUtil.safeConvert(yoyList.get(position - 2).getTime())), nowLatLng, aMap);
            starCalendarFragmentPresenter.initMapDate(TimeUtil.addMinutes(now, SystemUtil.safeConvert(realList.get(position - 2).getTime())), nowLatLng, aMap);
            initStart(TimeUtil.addMinutes(now, SystemUtil.safeConvert(yoyList.get(position - 2).getTime())), nowLatLng);
        } else {
            // Position 0 is treated as 1, so it reads the first entry. Both series must hold at
            // least one entry.
            if (position == 0) {
                position = 1;
            }
            starCalendarFragmentPresenter.initMapDate(TimeUtil.addMinutes(now, SystemUtil.safeConvert(yoyList.get(position - 1).getTime())), nowLatLng, aMap);
            starCalendarFragmentPresenter.initMapDate(TimeUtil.addMinutes(now, SystemUtil.safeConvert(realList.get(position - 1).getTime())), nowLatLng, aMap);
            initStart(TimeUtil.addMinutes(now, SystemUtil.safeConvert(yoyList.get(position - 1).getTime())), nowLatLng);
        }

        // The galaxy overlay uses the same entry and the same edge rule as the map update above.
        if (position == realList.size()) {
            galaxyDrawFunction.setGalaxyDrawFunction(getActivity(),
                    TimeUtil.addMinutes(now, SystemUtil.safeConvert(yoyList.get(position - 2).getTime())), nowLatLng, aMap, 2.0f, 10, 1.2f);
        } else {
            galaxyDrawFunction.setGalaxyDrawFunction(getActivity(),
                    TimeUtil.addMinutes(now, SystemUtil.safeConvert(yoyList.get(position - 1).getTime())), nowLatLng, aMap, 2.0f, 10, 1.2f);
        }
        galaxyDrawFunction.initGalaxy();
    }


    @Override
    public void updateLinehart(List<YoyListEntity> yoyList, List<RealListEntity> realList, List<GalaxyListEntity> galaxyList, int[] colors, Drawable[] drawables, String unit, List<Entry> valuesReal, List<Entry> valuesYoy, List<Entry> valuesGalaxy, String[] labels) {
        // The fields are cleared and refilled rather than replaced. Inside this method the names
        // realList, yoyList and galaxyList refer to the parameters, so the formatter and marker
        // callbacks keep reading the lists passed in this call.
        this.realList.clear();
        this.yoyList.clear();
        this.galaxyList.clear();
        this.realList.addAll(realList);
        this.yoyList.addAll(yoyList);
        this.galaxyList.addAll(galaxyList);
        // Data set order is yoy, real, galaxy, and the colours and labels are given in the same
        // order.
        List[] listAll = new ArrayList[]{(ArrayList) valuesYoy, (ArrayList) valuesReal, (ArrayList) valuesGalaxy};
        String[] labels_new = labels;
        lineChartEntity = new LineChartEntity(lineChart, listAll, labels_new, colors, Color.parseColor("#999999"), 12f);
        lineChartEntity.drawCircle(false);
        lineChart.setScaleMinima(1f, 1f);


        // The left axis is fixed from -90 to 90 in steps of 45, with a white zero line. Horizontal
        // scaling is turned off.
        lineChart.getAxisLeft().setAxisMaximum(90f);
        lineChart.getAxisLeft().setAxisMinimum(-90f);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getAxisLeft().setGranularity(45f);
        lineChart.setScaleXEnabled(false);
        lineChart.getXAxis().setGranularity(24f);
        lineChart.getXAxis().setLabelCount(5);
        lineChart.getXAxis().setGridColor(getActivity().getColor(R.color.charline_gray));
        lineChart.getAxisLeft().setDrawZeroLine(true);
        lineChart.getAxisLeft().setZeroLineColor(Color.WHITE);
        lineChart.setExtraOffsets(0, 20, 0, 0);

        lineChartEntity.initLegend(Legend.LegendForm.NONE, 12f, Color.parseColor("#00999999"));
        lineChartEntity.updateLegendOrientation(Legend.LegendVerticalAlignment.TOP, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);
        lineChartEntity.setAxisFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // X 轴按分钟数显示为 HH:mm
                String currentMath_Time = realList.get(new Float(value).intValue() - 1).getTime();
                int mHour = Integer.valueOf(currentMath_Time) / 60;
                int mMinute = Integer.valueOf(currentMath_Time) % 60;
                String time = "";
                if (mHour < 10) {
                    time = "0" + mHour;
                } else {
                    time = "" + mHour;
                }
                time = time + ":";
                if (mMinute < 10) {
                    time = time + "0" + mMinute;
                } else {
                    time = time + mMinute;
                }
                return time;
            }
        }, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The value axis prints whole numbers followed by the unit passed in.
                return mFormat.format(value) + unit;
            }
        });

        lineChartEntity.setDataValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return mFormat.format(value) + unit;
            }
        });
        NewMarkerView markerView = new NewMarkerView(getActivity(), R.layout.custom_marker_view_layout);
        markerView.setCallBack(new NewMarkerView.CallBack() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCallBack(float x, String value) {
                // Chart x is the sample index plus one, so the marker reads sample x - 1.
                int position = (int) x - 1;
                // Stored so that the next chart touch moves the map to the marked point.
                chart_index = (int) x;
                if (position >= 0 && (position <= yoyList.size() || position <= realList.size())) {
                    // A slot past the last sample is moved down by one before the time and values
                    // are read.
                    if (position == realList.size()) {
                        position = position - 1;
                    }
                    // Marker time comes from the index at 10 minutes per sample, not from the
                    // series time string. For example, position 87 gives 870 minutes, so "14:30",
                    // which is also stored as StartCalendarNowTime.
                    int time = position * 10;
                    int hour = time / 60;
                    int minute = time % 60;
                    Global.StartCalendarNowTime = hour * 60 + minute;
                    if (hour < 10) {
                        value = "0" + hour;
                    } else {
                        value = hour + "";
                    }
                    value = value + ":";
                    if (minute < 10) {
                        value = value + "0" + minute;
                    } else {
                        value = value + minute;
                    }
                    markerView.getmTime().setText(value);
                    if (position <= yoyList.size()) {
                        // The sun label reads the real series and the moon label reads the yoy
                        // series. Each value is rounded to a whole number and the unit is added.
                        markerView.getmSunText().setText(mFormat.format(Float.parseFloat(realList.get(position).getValue())) + unit);
                    }
                    if (position <= realList.size()) {
                        markerView.getmMoonText().setText(mFormat.format(Float.parseFloat(yoyList.get(position).getValue())) + unit);
                    }
                    if (position <= galaxyList.size()) {
                        markerView.getmGalaxyText().setText(mFormat.format(Float.parseFloat(galaxyList.get(position).getValue())) + unit);
                    }
                }
            }
        });


        lineChart.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float offsetX;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The point under the finger, so the map does not wait for the marker's next draw.
                Highlight touched = lineChart.getHighlightByTouchPoint(motionEvent.getX(), motionEvent.getY());
                if (touched != null) {
                    chart_index = (int) touched.getX();
                }
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = motionEvent.getX();
                        upDataChartView(chart_index);
                        // While a finger is on the chart the scroll view may not take the gesture.
                        // The up branch gives it back.
                        mScrollview.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //手指横向移动时更新
                        offsetX = motionEvent.getX();
                        // Any horizontal movement since touch-down moves the map and the star
                        // chart to the point under the finger.
                        if (offsetX - startX != 0) {
                            upDataChartView(chart_index);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        upDataChartView(chart_index);
                        mScrollview.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the chart still handle the touch and move its marker.
                return false;
            }
        });

        lineChartEntity.setMarkView(markerView);
        // Starts with the highlight at the current clock time.
        UpdateCharLine(new Date());
        // A factor this small zooms out as far as the 1x scale minimum set above allows.
        lineChart.zoom(0.001f, 1f, 0, 0);
    }


    //监听fragment 传出的数据
    public void onFragmentInteraction(Bundle data) {
        // Latitude and longitude arrive as strings under "lat" and "lon" and are converted with
        // SystemUtil.safeConvert.
        final String lat =data.getString("lat");
        final String lon =data.getString("lon");
        // The same position as before changes nothing, which avoids recalculating and moving the
        // camera again.
        if(nowLatLng!=null&&nowLatLng.latitude==SystemUtil.safeConvert(lat)&&nowLatLng.longitude==SystemUtil.safeConvert(lon)){
            return;
        }
        nowLatLng =  new LatLng(SystemUtil.safeConvert(lat),SystemUtil.safeConvert(lon));
        // The presenter is attached again before locationSuccess uses it. A converted latitude of
        // 0 is replaced by the city position there.
        starCalendarFragmentPresenter.attachView(this, getActivity());
        Date today = new Date();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        timeText.setText("" + format.format(today));
        locationSuccess();
    }

}
