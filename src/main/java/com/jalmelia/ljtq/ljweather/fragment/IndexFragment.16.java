package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.lxj.xpopup.XPopup;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.HelpVideoActivity;
import com.jalmelia.ljtq.ljweather.adapter.NewHourListAdapter;
import com.jalmelia.ljtq.ljweather.adapter.TideHourListAdapter;
import com.jalmelia.ljtq.ljweather.dialog.SingleScrollComDialog;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.HourListData;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;
import com.jalmelia.ljtq.ljweather.wight.MyHorizontalScrollView;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {

    private LinearLayout llFragmentIndexWeather;

    //天气显示大的scrollview
    private MyHorizontalScrollView horizontalScrollView;
    private MyHorizontalScrollView horizontalScrollView7day;
    //横向的GridView1
    private HorizontalListView dayListView;
    //横向的GridView的小时版本
     private RecyclerView hourListView;
    //纵向的ListView 备用
    private ListView dayVerListView;
    //纵向的ListView 备用的多余的部分
    private LinearLayout dayVerListViewMore;
    //备用的多余的
    private TextView mDayVerListText;
    //备用的多余的
    private ImageView mDayVerListImage;
    // Its text is driven by the x offset of the touch-blocked weather scroll view.
    private TextView mHorizontalTimeText;
    private TextView mClound;
    //AQI的等级
    private TextView mAirQualit;
    private TextView mMaxMinTemp;
    //加载错误的页面
    private LinearLayout IndexErrorImg;
    //加载标题
    private TextView mCloundName,mAirQualitName,mHumidityName;

    private TextView mHumidity;

    private LinearLayout ll_linchart;
    private ImageView imageView1;
    //线性数据
    private ImageView lineChart1,lineChart2;

    private ImageView ZXquImg, ZXprImg, ZXduImg, ZXliImg;

    private ImageView WSprImg;
    private ImageView YHprImg;
    private ImageView CHprImg;
    private ImageView mCloundimg;
    private TextView mDuText,mLiText;
    private TextView mAQIText,mPrText,mDistanceText;
    private SquareImageView WXprImg,WXduImg,WXquImg,WXliImg,jgImg1,jgImg2;
    private TextView mDuText1,mLiText1;
    private TextView mAQIText1,mDistanceText1;
    private LinearLayout ChErrorImg,JgErrorImg,WxErrorImg,ZxErrorImg,WsErrorImg,CxErrorImg,YhErrorImg;
    private LinearLayout CHnoData,WSnoData,WXnoData,ZXnoData,YHnoData;
    // Replaced with a new instance each time page 0 is built.
    private LinearLayoutManager linearLayoutManager;
    private NewHourListAdapter hourListAdapter;
    // Handed to the hourly adapter when page 0 is built.
    private ArrayList<HourListData> hourListDatas;

    // Filled in by page 1 of MyAdapter.initView.
    private TextView ChanceTab1,ChanceTab2,ChanceTab3,ChanceTime;
    // Filled in by page 2 of MyAdapter.initView.
    private TextView ChanceTab11,ChanceTab21,ChanceTab31,ChanceTime1;
    private TextView mDay1Value,mDay2Value,mDay3Value;
    private ProgressBar mDay1Progress,mDay2Progress,mDay3Progress;
    private TextView mDay1Value1,mDay2Value1,mDay3Value1;
    private ProgressBar mDay1Progress1,mDay2Progress1,mDay3Progress1;
    private TextView mChartTime1,mChartTime2,mCharTime1,mCharTime2;
    private LinearLayout mLinearWXvip,mLinearZXvip;

    // Set up on page 3 as a static, touch-disabled chart.
    private CombinedChart YHcombinedChart;

    // Filled in by page 4 of MyAdapter.initView.
    private TextView mCaiHongTab1,mCaiHongTab2,mCaiHongTab3;
    private TextView caihongSeat;
    private TextView mCaiHongUpdateTime1,mCaiHongUpdateTime2,mCaiHongUpdateTime3;
    private TextView mCaiHongPrText,mCaiHongTimeText;
    private CombinedChart CHcombinedChart;
    private LinearLayout mCHvip;

    // Filled in by page 5 of MyAdapter.initView.
    private CombinedChart WScombinedChart;

    // Filled in by page 6 of MyAdapter.initView.
    private TextView mNowTideTime,mNowTideHeight,mNowTideType;
    private ConstraintLayout clFragmentIndexWeatherTime;

    // Filled in by page 7 of MyAdapter.initView.
    private TextView jgTab1,jgTab2,jgTab3;
    private LinearLayout lljg1,lljg2,lljg3;
    private TextView chartRefreshTime1,chartRefreshTime2,chartRefreshTime3,chartRefreshTime4,chartRefreshTime5,chartRefreshTime6;
    private CombinedChart auroraChart1,auroraChart2;
    private LineChart auroraChart3,auroraChart4,auroraChart5,auroraChart6;
    private ImageView ivSolarLevel1,ivSolarLevel2,ivGeomagneticLevel1,ivGeomagneticLevel2,ivRadioWaveLevel1,ivRadioWaveLevel2;
    private View lineAuroraChart2;
    private LinearLayout llAuroraChart3;

    // Pager adapter for the index pages. Its initView fills the outer fragment's view fields for
    // one page position. A page's fields therefore stay null until that page has been built, and
    // rebuilding a page replaces them with the new view's children.
    public class MyAdapter extends PagerAdapter {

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
    }

}
