/*
 * Shows a tabbed landscape forecast for one location: five pager pages, each with a three-day
 * summary and a stitched tile map, three of them with a chart, plus a sixth tab that opens a web
 * page instead of a page. initView reads the location and name from the arguments, computes sun
 * times and builds the tab strip and pager, then asks the presenter for hourly data and, through
 * initLocation, for the current page's forecast. The presenter answers through the set… callbacks,
 * which store beans in the list fields and fill the view fields that MyAdapter.initView bound when
 * it inflated each page. The day buttons redraw a chosen day from the stored beans and stored tile
 * JSON, and imageRequestIds lets only the newest tile load of each product reach its ImageView.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.IndexWebActivity;
import com.jalmelia.ljtq.ljweather.mvp.contract.SpecialLandscapeContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.SpecialLandscapePresenter;
import com.jalmelia.ljtq.ljweather.pojo.CloudBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeForecastDetailActivity;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMemberActivity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.BoutiqueLineScrollView;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import android.view.Gravity;
import androidx.viewpager.widget.PagerAdapter;
import com.jalmelia.ljtq.ljweather.activity.HelpVideoActivity;
import com.jalmelia.ljtq.ljweather.activity.SeatByTagActivity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import java.util.List;
import android.graphics.Color;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IndexAxisValueFormatter;
import com.google.gson.reflect.TypeToken;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.WeatherUtilScrollview;
import com.jalmelia.ljtq.ljweather.pojo.BitMapDocReasult;
import com.jalmelia.ljtq.ljweather.utils.BitMapDocDrawUtil;
import com.jalmelia.ljtq.ljweather.utils.GetBitmapDocUtil;
import java.lang.reflect.Type;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import java.text.DecimalFormat;
import com.alibaba.fastjson.JSONArray;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.jd.ad.sdk.fdt.utils.HandlerUtils;
import com.jalmelia.ljtq.ljweather.Global.TravelTimeGlobal;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Calendar;

public class SpecialLandscapeFragment extends BaseFragment<SpecialLandscapePresenter, Object>implements SpecialLandscapeContract.View {
    /**
     * Six tab labels, but the pager builds only the first five (getCount returns length minus
     * one); index 5 exists only in the tab strip, where onTabSelected opens a web page for it
     * instead of moving the pager.
     */
    private  final String[] TabNames = {"朝霞", "晚霞", "云海", "雾凇", "彩虹", "观星"};
    private CombinedChart CHcombinedChart;
    private CombinedChart WScombinedChart;
    private CombinedChart YHcombinedChart;
    private  String name;
    private CombinedData WScombinedData;
    private CombinedData CHcombinedData;
    private CombinedData YHcombinedData;
    private ConstraintLayout clNodata;
    private TextView mQuText;
    private TextView mQuText1;
    private TextView mCaiHongPrText;
    private TextView mWuSongUpdateTime1;
    private TextView mWuSongUpdateTime2;
    private TextView mWuSongUpdateTime3;
    private TextView mWuSongTab1;
    private TextView mWuSongTab2;
    private TextView mWuSongTab3;
    private TextView mYunHaiCcHeight;
    private TextView mYunHaiLight;
    private TextView mYunHaiLineHeight;
    private TextView mYunHaiPr;
    private TextView mYunHaiPrTime;
    private TextView mYunHaiTab1;
    private TextView mYunHaiTab2;
    private TextView mYunHaiTab3;
    private TextView mYunhaiUpdateTime1;
    private TextView mYunhaiUpdateTime2;
    private TextView mYunhaiUpdateTime3;
    private TextView mYunhaiLocHeight;
    private TextView wanxiaSeat;
    private TextView zhaoxiaSeat;
    private TextView caihongSeat;
    private TextView ChanceTab11;
    private TextView ChanceTab21;
    private TextView ChanceTab31;
    private TextView ChanceTime1;
    private TextView mChartTime1;
    private TextView mChartTime2;
    private TextView mCharTime1;
    private TextView mCharTime2;
    private TextView wusongSeat;
    private TextView yunhaiSeat;
    private TextView mPrText;
    private TextView mPrText1;
    private TextView mCaiHongUpdateTime1;
    private TextView mCaiHongUpdateTime2;
    private TextView mCaiHongUpdateTime3;
    private TextView mCaiHongTab1;
    private TextView mCaiHongTab2;
    private TextView mCaiHongTab3;
    private TextView mTimeText;
    private ImageView mCloundimg;
    private LinearLayout mZxContiditonLayout;
    private TextView mZxContiditonTextView;
    private LinearLayout mWxContiditonLayout;
    private TextView mWxContiditonTextView;
    private TextView mCaiHongTimeText;
    private TextView mWuSongTimeText;
    private TextView ChanceTab1;
    private TextView ChanceTab2;
    private TextView ChanceTab3;
    private TextView ChanceTime;
    private LinearLayout IndexErrorImg ;
    private LinearLayout WxErrorImg;
    private LinearLayout ZxErrorImg;
    private LinearLayout ChErrorImg;
    private LinearLayout YhErrorImg;
    private LinearLayout WsErrorImg;
    private LinearLayout CxErrorImg;

    private ImageView WSprImg;
    private SquareImageView WXquImg;
    private ImageView ZXprImg,ZXquImg;
    private ImageView CHprImg;
    private ImageView YHprImg;

    private SquareImageView WXprImg;
    private LinearLayout YHnoData;
    private LinearLayout ZXnoData;
    private LinearLayout CHnoData;
    private LinearLayout WSnoData;
    private LinearLayout WXnoData;
    private ImageView ivZxVip1;
    private ImageView ivZxVip2;
    private ImageView ivWxVip1;
    private ImageView ivWxVip2;
    private ImageView ivChVip1;
    private ImageView ivChVip2;
    private ImageView ivYhVip1;
    private ImageView ivYhVip2;
    private ImageView ivWsVip1;
    private ImageView ivWsVip2;
    private LinearLayout mLinearZXvip;
    private LinearLayout mLinearWXvip;
    private LinearLayout mYHvip;
    private LinearLayout mCHvip;
    private LinearLayout mWSvip;
    /**
     * Filled in instantiateItem in step, one content layout and one no-data layout per page, so
     * index i of both lists belongs to the same page; setErrorImageVisibility walks them together
     * by that shared index and would go out of step if only one list were appended to.
     */
    private ArrayList<LinearLayout> vipViews ;
    private ArrayList<LinearLayout> vipNodata ;
    private ProgressBar mDay1Progress1;
    private ProgressBar mDay2Progress1;
    private ProgressBar mDay3Progress1;
    private ProgressBar mDay1Progress;
    private ProgressBar mDay2Progress;
    private ProgressBar mDay3Progress;
    private TextView mDay1Value1,mDay2Value1,mDay3Value1,mDay1Value,mDay2Value,mDay3Value;

    private TextView mTimeText1;
    private TextView mAQIText;
    private TextView mAQIText1;
    private TextView mDistanceText;
    private TextView mDistanceText1;
    /**
     * Set by getPresenter and used without a null check by initView, initLocation and the
     * callbacks, so getPresenter has to run before any of them.
     */
    private SpecialLandscapePresenter specialLandscapePresenter;
    private ArrayList<CloudBean> cloudImageStr;
    /**
     * Default point until initView replaces it with the "latLng" argument; every presenter
     * request, web map URL and seat screen in this class reads it at the moment of use.
     */
    private LatLng mLatLng = new LatLng(Global.BeiJingLatLng.latitude, Global.BeiJingLatLng.longitude);
    private LinearLayout llFragmentIndexWeather;
    /**
     * Tile JSON kept from setWaPianData so the day buttons can redraw another day's map without a
     * new request: hourInt 0 stores into dataJson_small (pages 0 and 1), any other value into
     * dataJson_big (pages 2 and 3). Until a response arrives both are null and getImageData
     * returns at once.
     */
    private String dataJson_small;
    private String dataJson_big;

    /**
     * Pixel size sent with the page-4 tile request in setCaiHongData: width is CHprImg's width at
     * that moment and height half of it.
     */
    private int imageView_H;
    private int imageView_W;
    private static SensorManager sensorManager;
    private static SensorEventListener pressureListener;
    @BindView(R.id.fragment_index_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.fragment_index_viewpager)
    AutoHeightViewPager viewPager;
    @BindView(R.id.fragment_index_tablayout_bigtext)
    TabLayout tabLayoutBig;
    @BindView(R.id.sv_boutique_line_detail_day)
    BoutiqueLineScrollView boutiqueLineScrollView;

    /**
     * Tab label size in sp, applied in initTablayout only when Global.AppBigText is set.
     */
    private final int BigTextSize_top = 18;
    /**
     * Tile JSON for the page-4 image (product index 5) from setRbWaPianData; the page-4 day
     * buttons reload from it, so it stays null, and the buttons draw nothing, until that callback
     * has run.
     */
    private String  dataJson_big_RB;

    /**
     * Latest beans per page, index 0 to 2 being the day shown by the first to third day button;
     * the set… callbacks clear and refill them in place, and every day view reads them by that
     * index.
     */
    private final ArrayList<WanXiaViewBean> wanXiaViewBeans = new ArrayList<>();
    private final ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans = new ArrayList<>();
    private final ArrayList<YunHaiViewBean> yunHaiViewBeans = new ArrayList<>();
    private ArrayList<CaiHongViewBean> caiHongViewBeans = new ArrayList<>();
    private final ArrayList<WuSongViewBean> wuSongViewBeans = new ArrayList<>();
    /**
     * One flag per page: true means the next initLocation for that page asks the presenter for
     * data. All start true so the first visit loads; initLocation clears the flag, and only that
     * page's reload button sets it again, so repeated tab switches do not refetch.
     */
    private boolean wanXiaReload = true;
    private boolean zhaoXiaReload = true;
    private boolean yunHaiReload = true;
    private boolean wuSongReload = true;
    private boolean caiHongReload = true;

    /**
     * Host bottom sheet; handed in by the three-argument constructor, or looked up again in
     * initView when the fragment was built with the no-argument constructor.
     */
    BottomSheetBehavior<ConstraintLayout> mBehavior;

    /**
     * Used when the system recreates the fragment: the arguments bundle comes back but mBehavior
     * does not, which initView handles.
     */
    public SpecialLandscapeFragment() {
    }

    /**
     * Coordinates are read from mLatLng at once, so it must be non-null; name may be null and
     * would then appear as "null" in the web URLs.
     */
    public SpecialLandscapeFragment(LatLng mLatLng,BottomSheetBehavior<ConstraintLayout> mBehavior,String name) {
        // A new LatLng is built from the caller's coordinates, so later changes to the caller's
        // object do not move this fragment's location. It and the name go into the arguments,
        // which the system keeps when it builds the fragment again (rotation, a restore);
        // initView reads them there.
        Bundle args = new Bundle();
        args.putParcelable("latLng", new LatLng(mLatLng.getLatitude(), mLatLng.getLongitude()));
        args.putString("name", name);
        setArguments(args);
        this.mBehavior=mBehavior;
    }
    @Override
    public SpecialLandscapePresenter getPresenter() {
        // The cast requires the host to be a LandscapeForecastDetailActivity; any other activity
        // throws ClassCastException here.
        specialLandscapePresenter = new SpecialLandscapePresenter((LandscapeForecastDetailActivity) getActivity());
        return specialLandscapePresenter;
    }

    /**
     * Order matters: the presenter is attached first, the arguments then set mLatLng, and
     * dataIndex caches the tab colours and computes sun times from that location before the tab
     * strip, pager and first data load are set up.
     */
    @Override
    protected void initView() {
        specialLandscapePresenter.attachView(this, getActivity());
        // Requires arguments from the three-argument constructor or a restored bundle; a fragment
        // made with the no-argument constructor and never given arguments has none here.
        mLatLng = getArguments().getParcelable("latLng");
        name = getArguments().getString("name");
        // Built again by the system, the fragment takes the host's sheet anew.
        if (mBehavior == null) {
            // The sheet is the host's R.id.cl_half_screen view and must be a child of a
            // CoordinatorLayout with a BottomSheetBehavior, or from() throws.
            mBehavior = BottomSheetBehavior.from(requireActivity().findViewById(R.id.cl_half_screen));
        }
        boutiqueLineScrollView.setBehavior(mBehavior);

        // Must come before RefreshOtherPage and the day buttons, which read the select/unselect
        // colours it caches, and after mLatLng is read, since ComputeSunTime uses it.
        dataIndex();

        // Only one strip is shown and wired; the hidden one gets no tabs and no listeners.
        if(Global.AppBigText){
            tabLayoutBig.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            initTablayout(tabLayoutBig);
        }else {
            tabLayoutBig.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            initTablayout(tabLayout);
        }

        // The cast requires the scroll view to sit directly in a ConstraintLayout. Height becomes
        // the screen height minus 85 dp, e.g. a 2400 px screen at density 3 gives 2400 − 255 =
        // 2145 px.
        ViewGroup.LayoutParams layoutParams = boutiqueLineScrollView.getLayoutParams();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;

        params.height = XPopupUtils.getScreenHeight(requireActivity()) -
                DisplayUtils.dp2px(requireActivity(), 85 );

        // Created before the adapter is set because instantiateItem appends to them as each page
        // is built.
        vipViews  = new ArrayList<>();
        vipNodata = new ArrayList<>();


        // With the offscreen limit equal to the page count (5), every page lies within range of
        // any current page, so all are instantiated and kept; the view fields of each page
        // therefore stay bound while the user swipes, and the presenter callbacks for any page
        // find their views.
        MyAdapter adapter = new MyAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        //页面缓存，默认为1
        viewPager.setOffscreenPageLimit(adapter.getCount());

        // Unlike the other presenter calls, which pass latitude then longitude, this one takes one
        // "longitude,latitude" string, e.g. lng 116.4 and lat 39.9 give "116.4,39.9".
        specialLandscapePresenter.getWeatherHourData(mLatLng.getLongitude() + "," + mLatLng.getLatitude());

        // The current item is 0 here, so this resets page 0's day buttons when they are bound and
        // requests page 0's data through initLocation(0).
        RefreshOtherPage();
    }

    /**
     * The parameter shadows the field, so every use of tabLayout below, including inside the
     * listeners, refers to the strip that was passed in. Tabs and pager are linked both ways:
     * choosing a tab moves the pager, and selecting a page selects its tab.
     */
    private void initTablayout(TabLayout tabLayout) {

        if (tabLayout == null || viewPager == null) {
            return;
        }
        // Clears tabs left from an earlier call so the loop below does not add a second set.
        tabLayout.removeAllTabs();

        for (int i = 0; i < TabNames.length; i++) {
            //创建一个tab
            TabLayout.Tab tab = tabLayout.newTab();

            View view = View.inflate(getContext(), R.layout.tablayout_item_white, null);
            TextView tabText = view.findViewById(R.id.tablayout_item_text1);
            tabText.setTextColor(getResources().getColor(R.color.color_565459));
            if (Global.AppBigText) {
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP,BigTextSize_top);
            }
            // Tab 0 is styled as selected from the start to match viewPager.setCurrentItem(0) in
            // initView.
            if (i == 0) {
                tabText.setTextColor(getResources().getColor(R.color.color_3F6EEF));
                tabText.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_special_landscape_item_select));
            }
            tabText.setText(TabNames[i]);
            if (GlobalUser.isVip){
                Global.isChangeLoc=false;
            }

            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        // For logged-in users tabs 0 to 4 each move the pager if needed, restyle the tab and
        // request that page's data; tab 5 is gated on membership. For logged-out users any tab
        // other than 0 is sent back to tab 0, so only page 0 can be viewed.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                if (Global.isLogin){
                    switch (tab.getPosition()){
                        case 0:
                            // setCurrentItem is skipped when the pager is already on this page;
                            // moving it fires onPageSelected, which selects this tab again, so the
                            // check keeps the two listeners from calling each other needlessly.
                            if (viewPager.getCurrentItem() != tab.getPosition()) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }
                            // updateTabView uses requireActivity, which throws once the fragment
                            // is detached, so the restyle is skipped then.
                            if (getActivity() != null) {
                                updateTabView(tab, true);
                            }
                            initLocation(0);
                            break;
                        case 1:
                            if (viewPager.getCurrentItem() != tab.getPosition()) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }
                            if (getActivity() != null) {
                                updateTabView(tab, true);
                            }
                            initLocation(1);
                            break;
                        case 2:
                            if (viewPager.getCurrentItem() != tab.getPosition()) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }
                            if (getActivity() != null) {
                                updateTabView(tab, true);
                            }
                            initLocation(2);
                            break;
                        case 3:
                            if (viewPager.getCurrentItem() != tab.getPosition()) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }
                            if (getActivity() != null) {
                                updateTabView(tab, true);
                            }
                            initLocation(3);
                            break;
                        case 4:
                            if (viewPager.getCurrentItem() != tab.getPosition()) {
                                viewPager.setCurrentItem(tab.getPosition());
                            }
                            if (getActivity() != null) {
                                updateTabView(tab, true);
                            }
                            initLocation(4);
                            break;
                        // Tab 5 has no pager page. A member is sent back to tab 4 and the star web
                        // page opens with the location, token and name in its URL plus a fresh
                        // random stamp; a non-member gets a toast, the strip is reselected on the
                        // page still showing, and the membership screen opens.
                        case 5:
                            if (GlobalTravelUser.getVipstate() != 0){
                                if (tab.getPosition()>0) {
                                    viewPager.setCurrentItem(4);
                                    tabLayout.getTabAt(4).select();
                                }
                                Intent intent = new Intent(getActivity(), IndexWebActivity.class);
                                intent.putExtra("title", "title");
                                intent.putExtra("lat", ""+mLatLng.getLatitude());
                                intent.putExtra("lng", ""+mLatLng.getLongitude());
                                Random random = new Random();
                                intent.putExtra("web_url", "https://forecast.example/APPMap/map-cloud/star_2024_03_25.html?lon="+mLatLng.getLongitude()+"&lat="+mLatLng.getLatitude()+"&stamp="+random.nextInt()+"&vip=1&token="+Global.TravelToken+"&location="+name+"&tokenType=1");
                                intent.putExtra("show_tool", false);
                                intent.putExtra("showhelp_type", "star_bigimg_help");
                                startActivity(intent);
                            }else {
                                ShowToast.showTextShortToast(requireActivity(),requireActivity().getResources().getString(R.string.vip_content));
                                tabLayout.getTabAt(viewPager.getCurrentItem()).select();
                                Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                                intent.putExtra("web_url", "https://forecast.example/APPMap/app-html/hyqy_318/index.html");
                                startActivity(intent);
                            }
                            break;
                    }
                }else {
                    // Logged-out branch: selecting tab 0 again runs onTabSelected for it, which
                    // lands here with position 0 and does nothing, so the bounce does not repeat.
                    if (tab.getPosition()>0) {
                        viewPager.setCurrentItem(0);
                        tabLayout.getTabAt(0).select();

                        // Moves the indicator straight to tab 0 without animating from the tab
                        // that was tapped.
                        tabLayout.setScrollPosition(0, 0f, true);
                    }
                }
            }

            // On a tab losing selection, logged-in users get it restyled as unselected; otherwise,
            // including a logged-in user after the fragment is detached, the pager is sent to page
            // 0.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中tab的逻辑
                if (Global.isLogin && getActivity() != null) {
                    updateTabView(tab, false);
                }else {
                    viewPager.setCurrentItem(0);
                }


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //重复选中tab的逻辑
            }
        });

        //监听ViewPager滑动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page heights differ, so the pager is asked to measure and lay out again for
                // the newly selected page.
                viewPager.requestLayout();

                if(Global.isChangeLoc){
                    LogUtil.e("Global.isChangeLoc","1");
                }
                // Selecting the tab runs onTabSelected, which triggers the page's data load, so a
                // swipe and a tap load data the same way.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Adds a 10 dp gap between neighbouring pages while swiping.
        viewPager.setPageMargin(DisplayUtils.dp2px(getActivity(),10));
        //设置第一个被选中
        tabLayout.getTabAt(0).select();
        tabLayout.setScrollPosition(0, 0f, true);
    }

    /**
     * The tab must carry the custom view made in initTablayout, since its text view is looked up
     * inside getCustomView().
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        TextView t1 = tab.getCustomView().findViewById(R.id.tablayout_item_text1);
        if (isSelect) {
            t1.setTextColor(getResources().getColor(R.color.color_3F6EEF));
            t1.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_special_landscape_item_select));
        } else {
            t1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_565459));
            t1.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_special_landscape_item_unselect));
        }
    }

    /**
     * This caches the selected and unselected background and text colours from resources, then
     * works out the sunrise and sunset times for the current location.
     */
    private void dataIndex() {
        select_bg= ContextCompat.getColor(requireContext(), R.color.color_EBF0FC);
        unselect_bg= ContextCompat.getColor(requireContext(), R.color.color_E6E6E6);

        select_text= ContextCompat.getColor(requireContext(), R.color.color_2957c9);
        unselect_text= ContextCompat.getColor(requireContext(), R.color.black);

        // Uses mLatLng, so the arguments must already have been read into it.
        ComputeSunTime( mLatLng);
    }
    /**
     * True while a help guide is on screen; a guide shown while it is still set removes itself in
     * onShowed.
     */
    private  boolean isShowHelp = false;
    private int select_bg,unselect_bg,select_text,unselect_text;
    /**
     * One counter per product index 0 to 6. Each tile load bumps its product's counter and keeps
     * its own copy; a finished set of tiles is drawn only if the counter has not moved since, so a
     * slower earlier load for another day cannot overwrite the newer one.
     */
    private final int[] imageRequestIds = new int[7];
    /**
     * Two VIP badge views per page, appended in instantiateItem; setErrorImageVisibility shows
     * them to non-members and hides them from members.
     */
    private ArrayList<ImageView > vipIvs = new ArrayList<>();
    private TextView mWuSongPrText;

    /**
     * Builds the five pages from separate layouts, using each page's root view as its key.
     * instantiateItem binds the page's views into the fragment's fields, wires its buttons and
     * registers its VIP views, so instantiating a page a second time rebinds those fields to the
     * new view and appends it to the lists again.
     */
    public class MyAdapter extends PagerAdapter {

        // Always report pages as changed so they are rebuilt on notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Valid because instantiateItem returns the page view itself as the key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Binds fields and click handlers for page i; every lookup is inside the given page view,
         * so ids that repeat across layouts, such as the reload button or R.id.zwx_help_button,
         * resolve to that page's copy. In big-text mode labels grow and some rows turn vertical.
         */
        private void initView(View view, int i) {
            switch (i) {
                case 0:
                    ChanceTab11 = view.findViewById(R.id.index_weathertime2_chance1_tab1);
                    ChanceTab21 = view.findViewById(R.id.index_weathertime2_chance1_tab2);
                    ChanceTab31 = view.findViewById(R.id.index_weathertime2_chance1_tab3);
                    ivZxVip1 = view.findViewById(R.id.iv_zx_vip1);
                    ivZxVip2 = view.findViewById(R.id.iv_zx_vip2);
                    ChanceTime1 = view.findViewById(R.id.index_weathertime2_chance1_titletime);
                    zhaoxiaSeat = view.findViewById(R.id.zhaoxia_seat);
                    mPrText1 = view.findViewById(R.id.index_weathertime2_chance1_pr);
                    mQuText1 = view.findViewById(R.id.index_weathertime2_chance1_qu);
                    mTimeText1 = view.findViewById(R.id.index_weathertime2_chance1_time);
                    mAQIText1 = view.findViewById(R.id.index_weathertime2_chance1_aqi);
                    mDistanceText1 = view.findViewById(R.id.index_weathertime2_chance1_distance);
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
                    mLinearZXvip = view.findViewById(R.id.framgnet_index_zhaoxia_vip);
                    ZXnoData = view.findViewById(R.id.no_data_linear_zx);
                    ZxErrorImg = view.findViewById(R.id.zhaoxia_errordata_img);
                    // Each page layout has its own R.id.nodata_reload; the lookup inside this
                    // page's view returns this page's button.
                    TextView ZXNoData = view.findViewById(R.id.nodata_reload);
                    ZXNoData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each page's reload sets its own flag and passes its own index. Keep
                            // these together if pages are reordered or the argument of
                            // initLocation is renumbered.
                            zhaoXiaReload = true;
                            initLocation(0);
                        }
                    });
                    // Shown to non-members in place of the data; opens the membership screen.
                    TextView ZXNoDataVip = view.findViewById(R.id.zx_no_data_vip);
                    ZXNoDataVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                            intent.putExtra("web_url", "https://member.example/APPMap/app-html/hyqy_318/index.html");
                            startActivity(intent);
                        }
                    });
                    mZxContiditonLayout = view.findViewById(R.id.index_weathertime2_chance1_condition_layout);
                    mZxContiditonTextView = view.findViewById(R.id.index_weathertime2_chance1_condition);
                    ImageView ZxVideoHelpButton = view.findViewById(R.id.zx_video_help_button);
                    ZxVideoHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            intent.putExtra("Video_Url", "https://video.baichuan.tech/sv/4e1394c5-18ec1f0ccfa/4e1394c5-18ec1f0ccfa.mp4");
                            startActivity(intent);
                        }
                    });
                    ImageView ZXHelpButton = view.findViewById(R.id.zwx_help_button);
                    ZXHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initZhaoWanXiaHelp("zhaoxia?_help", true);
                        }
                    });
                    // Opens the place list for this page's fixed tag id, passing the location and
                    // TabNames[0] as title; each page passes its own tag id and TabNames index.
                    zhaoxiaSeat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                            intent.putExtra("lat", mLatLng.getLatitude());
                            intent.putExtra("lng", mLatLng.getLongitude());
                            intent.putExtra("tagID", "1561534363748147200");
                            intent.putExtra("title", TabNames[0]);
                            startActivity(intent);
                        }
                    });
                    // Big-text layout: labels grow to 17 or 20 dip, the data and distance rows
                    // stack vertically, and of the two update-time labels only mCharTime2 stays
                    // visible.
                    if (Global.AppBigText) {
                        ((LinearLayout) view.findViewById(R.id.index_weathertime2_chance1_charttitle_linear)).setOrientation(LinearLayout.VERTICAL);
                        TextView ZXPrImgName = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_primg_name);
                        ZXPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView ZXquImgName = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_quimg_name);
                        ZXquImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView ZXdataName = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_dataname);
                        ZXdataName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        TextView ZXDistanceName = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_distancename);
                        ZXDistanceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        LinearLayout W = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_datalinear);
                        W.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout D = view.findViewById(R.id.fragment_index_weathertime2_zhaoxia_distancelayout);
                        D.setOrientation(LinearLayout.VERTICAL);
                        TextView PrText = view.findViewById(R.id.index_weathertime2_chance1_pr_name);
                        PrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView QuText = view.findViewById(R.id.index_weathertime2_chance1_qu_name);
                        QuText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView TimeText = view.findViewById(R.id.index_weathertime2_chance1_time_name);
                        TimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView AQIText = view.findViewById(R.id.index_weathertime2_chance1_aqi_name);
                        AQIText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView DistanceText = view.findViewById(R.id.index_weathertime2_chance1_distance_name);
                        DistanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView Text = view.findViewById(R.id.index_weathertime2_chance1_charttitle);
                        Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        // setSelected(true) on a TextView is what starts marquee scrolling when
                        // its layout asks for marquee ellipsizing.
                        mCharTime1.setSelected(true);
                        mCharTime1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mCharTime1.setGravity(Gravity.CENTER_VERTICAL);
                        mCharTime1.setVisibility(View.GONE);
                        mCharTime2.setSelected(true);
                        mCharTime2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mCharTime2.setGravity(Gravity.CENTER_VERTICAL);
                        mCharTime2.setVisibility(View.VISIBLE);
                        zhaoxiaSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                    break;
                case 1:
                    ChanceTab1 = view.findViewById(R.id.index_weathertime2_chance_tab1);
                    ChanceTab2 = view.findViewById(R.id.index_weathertime2_chance_tab2);
                    ChanceTab3 = view.findViewById(R.id.index_weathertime2_chance_tab3);
                    ivWxVip1 = view.findViewById(R.id.iv_wx_vip1);
                    ivWxVip2 = view.findViewById(R.id.iv_wx_vip2);
                    ChanceTime = view.findViewById(R.id.index_weathertime2_chance_titletime);
                    wanxiaSeat = view.findViewById(R.id.wanxia_seat);
                    mPrText = view.findViewById(R.id.index_weathertime2_chance_pr);
                    mQuText = view.findViewById(R.id.index_weathertime2_chance_qu);
                    mTimeText = view.findViewById(R.id.index_weathertime2_chance_time);
                    mAQIText = view.findViewById(R.id.index_weathertime2_chance_aqi);
                    mDistanceText = view.findViewById(R.id.index_weathertime2_chance_distance);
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
                    mLinearWXvip = view.findViewById(R.id.framgnet_index_wanxia_vip);
                    WXnoData = view.findViewById(R.id.no_data_linear_wx);
                    WxErrorImg = view.findViewById(R.id.wanxia_errordata_img);
                    TextView WXNoDataReload = view.findViewById(R.id.nodata_reload);
                    WXNoDataReload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wanXiaReload = true;
                            initLocation(1);
                        }
                    });
                    TextView WXNoDataVip = view.findViewById(R.id.wx_no_data_vip);
                    WXNoDataVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                            intent.putExtra("web_url", "https://member.example/APPMap/app-html/hyqy_318/index.html");
                            startActivity(intent);
                        }
                    });
                    mWxContiditonLayout = view.findViewById(R.id.index_weathertime2_chance_condition_layout);
                    mWxContiditonTextView = view.findViewById(R.id.index_weathertime2_chance_condition);
                    ImageView helpButton = view.findViewById(R.id.zwx_help_button);
                    ImageView wxVideoHelpButton = view.findViewById(R.id.wx_video_help_button);
                    helpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initZhaoWanXiaHelp("wanxia?_help", true);
                        }
                    });
                    wxVideoHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            intent.putExtra("Video_Url", "https://video.baichuan.tech/sv/23b0c9fd-18ec1f3ad67/23b0c9fd-18ec1f3ad67.mp4");
                            startActivity(intent);
                        }
                    });
                    wanxiaSeat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                            intent.putExtra("lat", mLatLng.getLatitude());
                            intent.putExtra("lng", mLatLng.getLongitude());
                            intent.putExtra("tagID", "1561534390813990912");
                            intent.putExtra("title", TabNames[1]);
                            startActivity(intent);
                        }
                    });
                    if (Global.AppBigText) {
                        TextView WXPrImgName = view.findViewById(R.id.fragment_index_weathertime2_wanxia_primg_name);
                        WXPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView WXquImgName = view.findViewById(R.id.fragment_index_weathertime2_wanxia_quimg_name);
                        WXquImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView WXdataName = view.findViewById(R.id.fragment_index_weathertime2_wanxia_dataname);
                        WXdataName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        TextView WXDistanceName = view.findViewById(R.id.fragment_index_weathertime2_wanxia_distancename);
                        WXDistanceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        LinearLayout W = view.findViewById(R.id.fragment_index_weathertime2_wanxia_datalinear);
                        W.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout D = view.findViewById(R.id.fragment_index_weathertime2_wanxia_distancelayout);
                        D.setOrientation(LinearLayout.VERTICAL);
                        TextView PrText = view.findViewById(R.id.index_weathertime2_chance_pr_name);
                        PrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView QuText = view.findViewById(R.id.index_weathertime2_chance_qu_name);
                        QuText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView TimeText = view.findViewById(R.id.index_weathertime2_chance_time_name);
                        TimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView AQIText = view.findViewById(R.id.index_weathertime2_chance_aqi_name);
                        AQIText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView DistanceText = view.findViewById(R.id.index_weathertime2_chance_distance_name);
                        DistanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView Text = view.findViewById(R.id.index_weathertime2_chance_charttitle);
                        Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mChartTime1.setSelected(true);
                        mChartTime1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mChartTime1.setGravity(Gravity.CENTER_VERTICAL);
                        mChartTime1.setVisibility(View.GONE);
                        mChartTime2.setSelected(true);
                        mChartTime2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mChartTime2.setGravity(Gravity.CENTER_VERTICAL);
                        mChartTime2.setVisibility(View.VISIBLE);
                        ((LinearLayout) view.findViewById(R.id.index_weathertime2_chance_charttitle_linear)).setOrientation(LinearLayout.VERTICAL);
                        wanxiaSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                    break;
                case 2:
                    // The page-2 chart is set up when the page is built, before any data: touch
                    // and x scaling off, no description, no grid background or bar shadows, and 5
                    // dp side padding.
                    YHcombinedChart = view.findViewById(R.id.index_weathertime2_yh_chart);
                    YHcombinedChart.setTouchEnabled(false);
                    YHcombinedChart.getDescription().setEnabled(false);
                    YHcombinedChart.setDrawGridBackground(false);
                    YHcombinedChart.setDrawBarShadow(false);
                    YHcombinedChart.setHighlightFullBarEnabled(true);
                    YHcombinedChart.setScaleMinima(1f, 1f);
                    YHcombinedChart.setScaleXEnabled(false);
                    YHcombinedChart.setNoDataText("");
                    YHcombinedChart.setExtraOffsets(DisplayUtils.dp2px(getActivity(), 5f), DisplayUtils.dp2px(getActivity(), 0f), DisplayUtils.dp2px(getActivity(), 5f)
                            , DisplayUtils.dp2px(getActivity(), 0f));
                    mYunHaiTab1 = view.findViewById(R.id.index_weathertime2_yunhai_tab1);
                    mYunHaiTab2 = view.findViewById(R.id.index_weathertime2_yunhai_tab2);
                    mYunHaiTab3 = view.findViewById(R.id.index_weathertime2_yunhai_tab3);
                    ivYhVip1 = view.findViewById(R.id.iv_yh_vip1);
                    ivYhVip2 = view.findViewById(R.id.iv_yh_vip2);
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
                    mYHvip = view.findViewById(R.id.mYHvip);
                    TextView YHNoData = view.findViewById(R.id.nodata_reload);
                    YHNoData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            yunHaiReload = true;
                            initLocation(2);
                        }
                    });
                    TextView YhNoDataVip = view.findViewById(R.id.yh_no_data_vip);
                    YhNoDataVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                            intent.putExtra("web_url", "https://member.example/APPMap/app-html/hyqy_318/index.html");
                            startActivity(intent);
                        }
                    });
                    ImageView YHVideoHelpButton = view.findViewById(R.id.yh_video_help_button);
                    YHVideoHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            intent.putExtra("Video_Url", "https://video.baichuan.tech/sv/2f93651e-18ec1f1a841/2f93651e-18ec1f1a841.mp4");
                            startActivity(intent);
                        }
                    });
                    // Replaces the empty no-data text set above, so this message is what shows
                    // until setYunHaiData supplies data.
                    YHcombinedChart.setNoDataText("数据加载中");
                    yunhaiSeat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                            intent.putExtra("lat", mLatLng.getLatitude());
                            intent.putExtra("lng", mLatLng.getLongitude());
                            intent.putExtra("tagID", "1561534412641148928");
                            intent.putExtra("title", TabNames[2]);
                            startActivity(intent);
                        }
                    });
                    if (Global.AppBigText) {
                        TextView YHPrImgName = view.findViewById(R.id.fragment_yunhai_primg_name);
                        YHPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView YHquImgName = view.findViewById(R.id.fragment_yunhai_distance_name);
                        YHquImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        TextView PrTextName = view.findViewById(R.id.index_weathertime2_yunhai_pr_name);
                        PrTextName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView LightName = view.findViewById(R.id.index_weathertime2_yunhai_light_name);
                        LightName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView CchHeightName = view.findViewById(R.id.index_weathertime2_yunhai_cc_height_name);
                        CchHeightName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView PrTimeName = view.findViewById(R.id.index_weathertime2_yunhai_maxpr_time_name);
                        PrTimeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView Text = view.findViewById(R.id.index_weathertime2_yunhai_chart_title);
                        Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        // Big-text mode: mYunhaiUpdateTime3 takes over from mYunhaiUpdateTime2;
                        // setYunHaiDataView writes the same text to all three labels, so whichever
                        // is visible is current.
                        mYunhaiUpdateTime3.setSelected(true);
                        mYunhaiUpdateTime3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mYunhaiUpdateTime3.setGravity(Gravity.CENTER_VERTICAL);
                        mYunhaiUpdateTime3.setVisibility(View.VISIBLE);
                        mYunhaiUpdateTime2.setVisibility(View.GONE);
                        mYunhaiLocHeight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mYunHaiPr.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYunHaiPrTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYunHaiCcHeight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYunHaiLineHeight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mYunHaiLight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        yunhaiSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                    break;
                case 3:
                    mWuSongTab1 = view.findViewById(R.id.index_weathertime2_wusong_tab1);
                    mWuSongTab2 = view.findViewById(R.id.index_weathertime2_wusong_tab2);
                    mWuSongTab3 = view.findViewById(R.id.index_weathertime2_wusong_tab3);
                    ivWsVip1 = view.findViewById(R.id.iv_ws_vip1);
                    ivWsVip2 = view.findViewById(R.id.iv_ws_vip2);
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
                    TextView WSNoData = view.findViewById(R.id.nodata_reload);
                    WSNoData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wuSongReload = true;
                            initLocation(3);
                        }
                    });
                    TextView WsNoDataVip = view.findViewById(R.id.ws_no_data_vip);
                    WsNoDataVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                            intent.putExtra("web_url", "https://member.example/APPMap/app-html/hyqy_318/index.html");
                            startActivity(intent);
                        }
                    });
                    mWSvip = view.findViewById(R.id.mWSvip);
                    ImageView WSVideoHelpButton = view.findViewById(R.id.ws_video_help_button);
                    WSVideoHelpButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), HelpVideoActivity.class);
                            intent.putExtra("Video_Url", "https://video.baichuan.tech/sv/582c99b1-18ec1f18af7/582c99b1-18ec1f18af7.mp4");
                            startActivity(intent);
                        }
                    });
                    WScombinedChart.setNoDataText("数据加载中");
                    wusongSeat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                            intent.putExtra("lat", mLatLng.getLatitude());
                            intent.putExtra("lng", mLatLng.getLongitude());
                            intent.putExtra("tagID", "1561534451497181184");
                            intent.putExtra("title", TabNames[3]);
                            startActivity(intent);
                        }
                    });
                    if (Global.AppBigText) {
                        TextView WSPrImgName = view.findViewById(R.id.fragment_wusong_primg_name);
                        WSPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView WSDistanceImgName = view.findViewById(R.id.fragment_wusong_distance_name);
                        WSDistanceImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        TextView PrTextName = view.findViewById(R.id.index_weathertime2_wusong_pr_name);
                        PrTextName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView PrTimeName = view.findViewById(R.id.index_weathertime2_wusong_maxpr_time_name);
                        PrTimeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView Text = view.findViewById(R.id.fragment_wusong_updatetime_title);
                        Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mWuSongUpdateTime3.setSelected(true);
                        mWuSongUpdateTime3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mWuSongUpdateTime3.setGravity(Gravity.CENTER_VERTICAL);
                        mWuSongUpdateTime3.setVisibility(View.VISIBLE);
                        mWuSongUpdateTime2.setVisibility(View.GONE);
                        mWuSongPrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mWuSongTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        wusongSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                    break;
                case 4:
                    mCaiHongTab1 = view.findViewById(R.id.index_weathertime2_caihong_tab1);
                    mCaiHongTab2 = view.findViewById(R.id.index_weathertime2_caihong_tab2);
                    mCaiHongTab3 = view.findViewById(R.id.index_weathertime2_caihong_tab3);
                    ivChVip1 = view.findViewById(R.id.iv_ch_vip1);
                    ivChVip2 = view.findViewById(R.id.iv_ch_vip2);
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
                    TextView CHNoData = view.findViewById(R.id.nodata_reload);
                    mCHvip = view.findViewById(R.id.mCHvip);
                    CHNoData.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            caiHongReload = true;
                            initLocation(4);
                        }
                    });
                    TextView CHNoDataVip = view.findViewById(R.id.ch_no_data_vip);
                    CHNoDataVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                            intent.putExtra("web_url", "https://member.example/APPMap/app-html/hyqy_318/index.html");
                            startActivity(intent);
                        }
                    });
                    CHcombinedChart.setNoDataText("数据加载中");
                    caihongSeat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                            intent.putExtra("lat", mLatLng.getLatitude());
                            intent.putExtra("lng", mLatLng.getLongitude());
                            intent.putExtra("tagID", "1561534473408225280");
                            intent.putExtra("title", TabNames[4]);
                            startActivity(intent);
                        }
                    });
                    if (Global.AppBigText) {
                        TextView CHPrImgName = view.findViewById(R.id.fragment_caihong_primg_name);
                        CHPrImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView CHDistanceImgName = view.findViewById(R.id.fragment_caihong_distance_name);
                        CHDistanceImgName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        TextView PrTextName = view.findViewById(R.id.fragment_caihong_pr_name);
                        PrTextName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView PrTimeName = view.findViewById(R.id.fragment_caihong_time_name);
                        PrTimeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        TextView Text = view.findViewById(R.id.fragment_caihong_updatetime_title);
                        Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        LinearLayout KBLinear = view.findViewById(R.id.framgnet_caihong_kongbai);
                        KBLinear.setVisibility(View.GONE);
                        mCaiHongUpdateTime3.setSelected(true);
                        mCaiHongUpdateTime3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        mCaiHongUpdateTime3.setGravity(Gravity.CENTER_VERTICAL);
                        mCaiHongUpdateTime3.setVisibility(View.VISIBLE);
                        mCaiHongUpdateTime2.setVisibility(View.GONE);
                        mCaiHongPrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        mCaiHongTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        caihongSeat.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    }
                    break;
            }
        }

        @Override
        public int getCount() {
            //最后一项(观星)不显示
            return TabNames.length - 1;
        }

        /**
         * Inflates the page's layout, binds it, wires its three day buttons and, for pages 2 to 4,
         * creates the CombinedData that the chart callbacks fill, then appends the page's VIP
         * views to the shared lists in the order pages are built. Positions other than 0 to 4
         * leave view null.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.e("MyAdapter", "instantiateItem=" + position);
            View view = null;
            switch (position) {
                default:
                    break;
                case 5:
                    break;
                case 0:
                    // Inflated with attachToRoot false and added to the container below, so the
                    // pager decides where the view goes.
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_weathertime2_zhaoxia_white, container, false);
                    initView(view,position);
                    initZhaoDayButtonClick(ChanceTab11, ChanceTab21, ChanceTab31);
                    vipViews.add(mLinearZXvip);
                    vipNodata.add(ZXnoData);
                    vipIvs.add(ivZxVip1);
                    vipIvs.add(ivZxVip2);
                    break;
                case 1:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_weathertime2_wanxia_white, container, false);
                    initView(view,position);
                    initWanDayButtonClick(ChanceTab1, ChanceTab2, ChanceTab3);
                    vipViews.add(mLinearWXvip);
                    vipNodata.add(WXnoData);
                    vipIvs.add(ivWxVip1);
                    vipIvs.add(ivWxVip2);
                    break;
                case 2:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_weathertime2_yunhai_white, container, false);
                    initView(view,position);
                    // Must follow initView so YHcombinedChart is bound; showYHDataOnChart depends
                    // on the YHcombinedData this creates.
                    CombinedChartInit();
                    initYunHaiButtonClick(mYunHaiTab1, mYunHaiTab2, mYunHaiTab3);
                    vipViews.add(mYHvip);
                    vipNodata.add(YHnoData);
                    vipIvs.add(ivYhVip1);
                    vipIvs.add(ivYhVip2);
                    break;
                case 3:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_weathertime2_wusong_white, container, false);
                    initView(view,position);
                    CombinedWSChartInit();
                    initWuSongButtonClick(mWuSongTab1, mWuSongTab2, mWuSongTab3);
                    vipViews.add(mWSvip);
                    vipNodata.add(WSnoData);
                    vipIvs.add(ivWsVip1);
                    vipIvs.add(ivWsVip2);
                    break;
                case 4:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_weathertime2_caihong_white, container, false);
                    initView(view,position);
                    CombinedCHChartInit();
                    initCaiHongButtonClick(mCaiHongTab1, mCaiHongTab2, mCaiHongTab3);
                    vipViews.add(mCHvip);
                    vipNodata.add(CHnoData);
                    vipIvs.add(ivChVip1);
                    vipIvs.add(ivChVip2);
                    break;
            }
            //视图已有父容器时先移除,避免重复添加
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            // The returned view is also the key that isViewFromObject and destroyItem receive.
            container.addView(view);
            return view;
        }

        /**
         * Removes only the view; the fragment's fields and list entries still point at it. With
         * the offscreen limit at the page count, every page stays within range while swiping.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            container.removeView((View) object);
        }}

    public BarData getBarData(ArrayList<YunHaiViewBean> yunHaiViewBeans) {

        // Bar data for the page-2 chart: one bar per hour at x = day × 24 + hour, so day 0 hour 5
        // is x 5 and day 1 hour 5 is x 29, matching the 73 x labels. A day with null heights adds
        // no bars but later days keep their x positions.
        BarData barData = new BarData();
        barData.clearValues();

        List<BarEntry> barEntries = new ArrayList<>();

        // One colour per bar entry, in the same order as barEntries, since the renderer colours
        // bars by entry order.
        int[] barcolors = new int[yunHaiViewBeans.size() * 24];
        for (int i = 0; i < yunHaiViewBeans.size(); i++) {
            YunHaiViewBean yunHaiViewBean = yunHaiViewBeans.get(i);
            // A day with null heights is skipped; each day may give at most 24 heights, since
            // barcolors has 24 slots per day and a 25th would share x with the next day's first
            // hour.
            if (yunHaiViewBean.getCcHeght() != null) {
                for (int j = 0; j < yunHaiViewBean.getCcHeght().size(); j++) {
                    int index = i * 24 + j;
                    //x轴应该统一坐标
                    barEntries.add(new BarEntry(index, yunHaiViewBean.getCcHeght().get(j)));
                    // getBlPrs is read at the same index j as getCcHeght, so it needs at least as
                    // many entries.
                    int pr = yunHaiViewBean.getBlPrs().get(j);
                    // 三级概率:2为大概率,1为中概率,其余为小概率
                    switch (pr) {
                        case 2:
                            // barEntries.size() − 1 is the slot of the entry just added, not i ×
                            // 24 + j, so colours stay aligned with entries even when an earlier
                            // day was skipped.
                            barcolors[barEntries.size() - 1] = getResources().getColor(R.color.yh_high8);
                            break;
                        case 1:
                            barcolors[barEntries.size() - 1] = getResources().getColor(R.color.yh_midle8);
                            break;
                        default:
                            barcolors[barEntries.size() - 1] = getResources().getColor(R.color.yh_low8);
                            break;
                    }

                }
            }
        }

        // All bars hang on the left axis (0 to 100), while the line sets from getLineData use the
        // right axis.
        BarDataSet d1 = new BarDataSet(barEntries, "概率");
        d1.setAxisDependency(YAxis.AxisDependency.LEFT);

        // Trims the colour array to the number of bars actually added, e.g. three days of which
        // one has null heights give 48 bars in a 72-slot array, and only the 48 filled colours are
        // passed.
        d1.setColors(Arrays.copyOf(barcolors, barEntries.size()));

        d1.setValueTextSize(10);
        d1.setDrawValues(false);
        barData.addDataSet(d1);
        // 设置bar宽度
        barData.setBarWidth(0.5f);
        return barData;
    }

    /**
     * Each element of getPrs becomes its own line set, starting at that element's getX() and
     * stepping one x per value, so separate runs are not joined across gaps. Each value is divided
     * by 100 and then mapped onto the right-axis scale by YhDataSwitch, e.g. 150000 gives 1500 and
     * then 62.5.
     */
    public LineData getLineData(ArrayList<YunHaiViewBean> yunHaiViewBeans) {

        LineData mLineData = new LineData();
        mLineData.clearValues();
        //设置折线的坐标点集合
        List<Entry> entries;

        for (int i = 0; i < yunHaiViewBeans.size(); i++) {
            YunHaiViewBean yunHaiViewBean = yunHaiViewBeans.get(i);
            if (yunHaiViewBean.getPrs() != null) {
                for (int j = 0; j < yunHaiViewBean.getPrs().size(); j++) {
                    // A fresh list per run; reusing one list would merge all runs into a single
                    // line.
                    entries = new ArrayList<>();
                    for (int k = 0; k < yunHaiViewBean.getPrs().get(j).getValues().size(); k++) {
                        //x轴应该统一坐标
                        entries.add(new Entry(yunHaiViewBean.getPrs().get(j).getX() + k, YhDataSwitch(yunHaiViewBean.getPrs().get(j).getValues().get(k)/100)));
                    }
                    LineDataSet mLineDataSet = new LineDataSet(entries, "云海高度");
                    setChartData(mLineData, mLineDataSet);
                }
            }
        }

        return mLineData;
    }

    /**
     * 按瓦片加载地图图片,全部加载完成后拼接显示到imageView
     */
    private void getImageData2(String json, ImageView imageView, int pictureIndex, int productIndex) {
        // Collected by the Glide callbacks below; a set is complete once it holds one bitmap per
        // grid cell.
        ArrayList<NineImgPos> imgPos = new ArrayList<>();
        // Reserves a new id for this product; the callbacks compare against it so only the newest
        // load for the product is drawn.
        final int requestId = ++imageRequestIds[productIndex];
        // From the JSON: PointX and PointY are where the view's area starts inside the stitched
        // mosaic, Width and Height the size of one tile, XNum and YNum the numbers of the first
        // tile, Host the URL prefix, and the product's Picture entry gives the Folder.
        JSONObject data = JSON.parseObject(json).getJSONObject("result").getJSONObject("data");
        JSONObject picture = data.getJSONArray("Product").getJSONObject(productIndex).getJSONArray("Picture")
                .getJSONObject(pictureIndex);
        int x_pos = data.getIntValue("PointX");
        int y_pos = data.getIntValue("PointY");
        int imgwidth = data.getIntValue("Width");
        int imgheight = data.getIntValue("Height");
        int xNum = data.getIntValue("XNum");
        int yNum = data.getIntValue("YNum");
        String host = data.getString("Host");
        String folder = picture.getString("Folder");
        //需要的横向、纵向瓦片数
        int finalImgx_num = (int) Math.ceil((imageView.getMeasuredWidth() + x_pos) * 1.0 / imgwidth * 1.0);
        // Tiles needed across and down: ceil((view size + offset) / tile size), e.g. a 600 × 300
        // view at offset 100, 50 with 256 px tiles needs ceil(700 / 256) = 3 by ceil(350 / 256) =
        // 2, six tiles. An unmeasured view counts as size 0.
        int finalImgy_num = (int) Math.ceil((imageView.getMeasuredHeight() + y_pos) * 1.0 / imgheight * 1.0);
        ImgHelper.getBitmapFormDrawable(getResources().getDrawable(R.mipmap.map_error_big));
        // A transparent image is used as placeholder, fallback and error image, so a cell without
        // a tile stays empty in the mosaic.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_traspense)
                .fallback(R.mipmap.icon_traspense)
                .error(R.mipmap.icon_traspense);
        for (int i = 0; i < finalImgx_num; i++) {
            for (int j = 0; j < finalImgy_num; j++) {
                String url;
                // With an empty or "null" folder the URL is empty but a request is still made per
                // cell, so the callbacks still run for every cell.
                if (!TextUtils.isEmpty(folder) && !folder.equals("null")) {
                    url = host + folder + "/" + (xNum + i) + "_" + (yNum + j) + ".jpg";
                } else {
                    url = "";
                }
                Log.e("Bitmap_url", url);
                RequestBuilder<Bitmap> builder = Glide.with(getActivity()).asBitmap().apply(options).load(url);
                final int finalI = i;
                final int finalJ = j;
                // Each callback holds its own grid position (finalI, finalJ), since tiles can
                // finish in any order and showImageview places them by position, not by arrival
                // order.
                builder.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The tile is scaled to exactly Width × Height so showImageview can place
                        // every tile on one fixed grid.
                        Matrix matrix = new Matrix();
                        matrix.preScale(imgwidth * 1.0F / bitmap.getWidth() * 1.0F,
                                imgheight * 1.0F / bitmap.getHeight() * 1.0F);
                        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                matrix, false);
                        imgPos.add(new NineImgPos(finalI, finalJ, scaled));
                        // The mosaic is drawn once the set holds one tile per cell and no newer
                        // load for this product has started.
                        if (requestId == imageRequestIds[productIndex] && imgPos.size() == finalImgy_num * finalImgx_num) {
                            showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num,
                                    imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                        }
                        if (requestId == imageRequestIds[productIndex] && imgPos.size() == finalImgy_num * finalImgx_num * 2) {
                            showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num,
                                    imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Bitmap errorBitmap = ImgHelper.getBitmapFormDrawable(errorDrawable);
                        Matrix matrix = new Matrix();
                        matrix.preScale(imgwidth * 1.0F / errorBitmap.getWidth() * 1.0F,
                                imgheight * 1.0F / errorBitmap.getHeight() * 1.0F);
                        Bitmap scaled = Bitmap.createBitmap(errorBitmap, 0, 0, errorBitmap.getWidth(),
                                errorBitmap.getHeight(), matrix, false);
                        imgPos.add(new NineImgPos(finalI, finalJ, scaled));
                        if (requestId == imageRequestIds[productIndex] && imgPos.size() == finalImgy_num * finalImgx_num) {
                            showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num,
                                    imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                        }
                        if (requestId == imageRequestIds[productIndex] && imgPos.size() == finalImgy_num * finalImgx_num * 2) {
                            showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num,
                                    imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_special_landscape;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    public void showDataSuccess(Object info) {




    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    protected void doRetry() {

    }
 
 

    /**
     * Requires page 2 to have been built, since YHcombinedData and the page-2 views are created in
     * instantiateItem.
     */
    @Override
    public void setYunHaiData(ArrayList<YunHaiViewBean> list) {
        // Refilled in place because the field is final and the day buttons read this same list;
        // addAll copies the references, so later changes to the caller's list are not seen.
        yunHaiViewBeans.clear();
        yunHaiViewBeans.addAll(list);

        /*云海走势图*/

        showYHDataOnChart(yunHaiViewBeans);
        // The summary starts on day 0 whatever day button was last chosen; the buttons are not
        // restyled here.
        setYunHaiDataView(0);

        getCloudImgData();

    }

    /**
     * Same flow as setYunHaiData for page 3: store, chart, day 0 summary; the tile image comes
     * separately through setWaPianData.
     */
    @Override
    public void setWuSongData(ArrayList<WuSongViewBean> list) {
        wuSongViewBeans.clear();
        wuSongViewBeans.addAll(list);

        /*雾淞走势图*/
        showWSDataOnChart(wuSongViewBeans);
        setWuSongDataView(0);

    }

    @Override
    public void setCaiHongData(ArrayList<CaiHongViewBean> list) {
        caiHongViewBeans.clear();
        caiHongViewBeans.addAll(list);

        // CHprImg's current width, e.g. 1000 px asks for a 1000 × 500 image; if page 4 has not
        // been laid out yet the width is 0 and so is the requested size.
        imageView_W = CHprImg.getWidth();
        imageView_H = imageView_W/2;
        // Latitude first, then longitude, width, height, all as strings; the answer arrives in
        // setRbWaPianData.
        specialLandscapePresenter.getRbWaPianData(mLatLng.getLatitude()+""
        ,mLatLng.getLongitude()+""
        ,imageView_W+""
        ,imageView_H+"");

        /*彩虹走势图*/
        showCHDataOnChart(caiHongViewBeans);
        setCaiHongDataView(0);

    }

    @Override
    public void setWaPianData(String dataJson, int hourInt, String weatherType) {
        // hourInt 0 selects the small JSON, used by pages 0 and 1; weatherType then picks the
        // image pair and product indices (2 and 3 for "zhaoxia", 0 and 1 for "wanxia"). Other
        // hourInt values go to dataJson_big for "yunhai" (product 4) and "wusong" (product 6). An
        // unknown weatherType only stores the JSON.
        if (hourInt==0){
            dataJson_small = dataJson;
            switch (weatherType){
                case "zhaoxia":
                    getImageData2(dataJson_small,ZXprImg,0,2);
                    getImageData2(dataJson_small,ZXquImg,0,3);
                    // Click handlers are reset to day 0 to match the images just requested; the
                    // day buttons reset them again for their own day.
                    WeatherImgClick(ZXprImg,"朝霞概率",0,"R","PR");
                    WeatherImgClick(ZXquImg,"朝霞质量",0,"R","QU");
                    break;
                case "wanxia":
                    getImageData2(dataJson_small,WXprImg,0,0);
                    getImageData2(dataJson_small,WXquImg,0,1);
                    WeatherImgClick(WXprImg,"晚霞概率",0,"S","PR");
                    WeatherImgClick(WXquImg,"晚霞质量",0,"S","QU");
                    break;
            }
        }else {
            // Any nonzero hourInt lands here and replaces dataJson_big whatever the weatherType.
            dataJson_big = dataJson;
            switch (weatherType){
                case "yunhai":
                    getImageData(dataJson_big,YHprImg,0,4);
                    WeatherImgClick(YHprImg,"云海概率",0,"YH","PR");
                    break;
                case "wusong":
                    getImageData(dataJson_big,WSprImg,0,6);
                    WeatherImgClick(WSprImg,"雾凇概率",0,"RM","PR");
                    break;
            }
        }
    }

    @Override
    public void setRbWaPianData(String result) {
        dataJson_big_RB = result;
        Log.e("bazzi","dataJson_big="+ dataJson_big_RB);
        // getImageData returns at once for a null result; product 5 of this JSON is the page-4
        // image.
        getImageData(dataJson_big_RB,CHprImg,0,5);
        WeatherImgClick(CHprImg,"彩虹概率",0,"RB","PR");

    }
    /******************************************************彩虹 start************************************************************/
    private void  showCHDataOnChart(ArrayList<CaiHongViewBean> list) {
        // Requires CHcombinedData from CombinedCHChartInit, so page 4 must already be built.
        CHcombinedData.setData(getCHBarData(list));
        CHcombinedChart.setData(CHcombinedData);

        // The axes are set after setData because setCHAxisXBottom reads CHcombinedData.getXMin().
        setCHAxisXBottom();
        setCHAxisYLeft();
        setCHAxisYRight();
        CHcombinedChart.setTouchEnabled(false);
        CHcombinedChart.getDescription().setEnabled(false);
        CHcombinedChart.setDrawGridBackground(false);
        CHcombinedChart.setDrawBarShadow(false);
        CHcombinedChart.setHighlightFullBarEnabled(true);
        CHcombinedChart.setScaleMinima(1f, 1f);
        CHcombinedChart.setScaleXEnabled(false);
        CHcombinedChart.setNoDataText("");

        CHcombinedChart.setExtraOffsets(DisplayUtils.dp2px(getActivity(), 5),DisplayUtils.dp2px(getActivity(), 0)
                ,DisplayUtils.dp2px(getActivity(), 0),DisplayUtils.dp2px(getActivity(), 0));

        CHcombinedChart.invalidate();
    }
    /**
     * 彩虹走势图的X 轴
     */
    private void setCHAxisXBottom() {
        // 73 labels: hours 0 to 23 three times, then a closing "0". Label index i is shown at x =
        // i, so x 30 reads "6" (day 1, hour 6) and x 72 reads the closing "0".
        List<String> mDesList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 24; j++) {
                mDesList.add(j + "");
            }
        }
        mDesList.add("0");

        XAxis mXAxis = CHcombinedChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setValueFormatter(new IndexAxisValueFormatter(mDesList));
        // getXMin() is the first bar's x, normally 0, so the axis starts at −0.5 and a 0.5-wide
        // bar at x 0 (−0.25 to 0.25) is drawn whole.
        mXAxis.setAxisMinimum(CHcombinedData.getXMin() - 0.5f);
        mXAxis.setAxisMaximum(mDesList.size() - 1);
        mXAxis.setLabelCount(mDesList.size());
        // A granularity of 12 keeps labels at least 12 hours apart, so with labels from x 0 the
        // axis reads 0, 12, 0, 12 … at day starts and noons.
        mXAxis.setGranularity(12f);
        mXAxis.setTextColor(Color.BLACK);
        mXAxis.setGridColor(Color.BLACK);
    }
    /**
     * Probability axis 0 to 100 with whole-number labels every 25.
     */
    private void setCHAxisYLeft() {
        YAxis mAxisLeft = CHcombinedChart.getAxisLeft();
        mAxisLeft.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });
        mAxisLeft.setDrawGridLines(true);
        mAxisLeft.setGridColor(Color.BLACK);
        mAxisLeft.setTextColor(Color.BLACK);
        mAxisLeft.setAxisMinimum(0);
        mAxisLeft.setAxisMaximum(100f);
        mAxisLeft.setGranularity(25f);
    }
    /**
     * Only the bar set is drawn and it uses the left axis, so the right axis just carries blank
     * labels over a fixed 0 to 5000 range.
     */
    private void setCHAxisYRight() {
        YAxis mAxisRight = CHcombinedChart.getAxisRight();
        mAxisRight.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {          
                return "";
            }
        });
        mAxisRight.setAxisMaximum(5000f);
        mAxisRight.setDrawGridLines(false);
        mAxisRight.setTextColor(Color.BLACK);
        mAxisRight.setAxisMinimum(0);
    }
    /**
     * 彩虹走势图的柱状数据，每天24小时依次排开
     * @param list
     * @return
     */
    public BarData getCHBarData(ArrayList<CaiHongViewBean> list) {
        // x = day × 24 + hour, so a day with null getPrs leaves its 24 slots empty while later
        // days keep their positions; all bars share one colour.
        BarData barData = new BarData();
        barData.clearValues();
        List<BarEntry> entries = new ArrayList<BarEntry>();

        for (int i = 0; i < list.size(); i++) {
            CaiHongViewBean bean = list.get(i);
            if (bean.getPrs()!=null){
                for (int j=0;j<bean.getPrs().size();j++){
                    entries.add(new BarEntry(i * 24 + j, bean.getPrs().get(j)));
                }
            }
        }


        BarDataSet set = new BarDataSet(entries, "概率");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(getResources().getColor(R.color.yh_low));
        set.setValueTextSize(10f);
        set.setDrawValues(false);
        barData.addDataSet(set);
        barData.setBarWidth(0.5f);

        return barData;
    }/******************************************************彩虹 end************************************************************/

    /******************************************************雾淞 start************************************************************/
    private void showWSDataOnChart(ArrayList<WuSongViewBean> list) {

        // Requires WScombinedData from CombinedWSChartInit, so page 3 must already be built; axes
        // follow setData because setWSAxisXBottom reads getXMin().
        WScombinedData.setData(getWSBarData(list));
        WScombinedChart.setData(WScombinedData);

        setWSAxisXBottom();
        setWSAxisYLeft();
        setWSAxisYRight();
        WScombinedChart.setTouchEnabled(false);
        WScombinedChart.getDescription().setEnabled(false);
        WScombinedChart.setDrawGridBackground(false);
        WScombinedChart.setDrawBarShadow(false);
        WScombinedChart.setHighlightFullBarEnabled(true);
        WScombinedChart.setScaleMinima(1f, 1f);
        WScombinedChart.setScaleXEnabled(false);
        WScombinedChart.setNoDataText("");

        WScombinedChart.invalidate();
    }

    private void setWSAxisXBottom() {
        List<String> mDesList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 24; j++) {
                mDesList.add(j + "");
            }
        }
        mDesList.add("0");

        XAxis mXAxis = WScombinedChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setValueFormatter(new IndexAxisValueFormatter(mDesList));
        // The axis starts 0.2 before the first bar's centre, a smaller margin than the other two
        // charts.
        mXAxis.setAxisMinimum(WScombinedData.getXMin() - 0.2f);
        mXAxis.setAxisMaximum(mDesList.size() - 1);
        mXAxis.setLabelCount(mDesList.size());
        mXAxis.setGranularity(12f);
        mXAxis.setTextColor(Color.BLACK);
        mXAxis.setGridColor(Color.BLACK);
    }

    private void setWSAxisYLeft() {
        YAxis mAxisLeft = WScombinedChart.getAxisLeft();
        mAxisLeft.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });
        mAxisLeft.setDrawGridLines(true);
        mAxisLeft.setGridColor(Color.BLACK);
        mAxisLeft.setTextColor(Color.BLACK);
        mAxisLeft.setAxisMinimum(0);
        mAxisLeft.setAxisMaximum(100f);
        mAxisLeft.setGranularity(25f);
    }

    private void setWSAxisYRight() {
        YAxis mAxisRight = WScombinedChart.getAxisRight();
        mAxisRight.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });
        mAxisRight.setAxisMaximum(5000f);
        mAxisRight.setDrawGridLines(false);
        mAxisRight.setTextColor(Color.BLACK);
        mAxisRight.setAxisMinimum(0);
    }

    /**
     * 雾淞走势图的柱状数据，每天24小时依次排开
     *
     * @param list
     * @return
     */
    public BarData getWSBarData(ArrayList<WuSongViewBean> list) {
        // Same layout as getCHBarData: x = day × 24 + hour, one colour, all on the left axis.
        BarData barData = new BarData();
        barData.clearValues();
        List<BarEntry> entries = new ArrayList<BarEntry>();

        for (int i = 0; i < list.size(); i++) {
            WuSongViewBean bean = list.get(i);
            if (bean.getPrs()!=null){
                for (int j=0;j<bean.getPrs().size();j++){
                    entries.add(new BarEntry(i * 24 + j, bean.getPrs().get(j)));
                }
            }
        }

        BarDataSet set = new BarDataSet(entries, "概率");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(getResources().getColor(R.color.yh_low));
        set.setValueTextSize(10f);
        set.setDrawValues(false);
        barData.addDataSet(set);
        barData.setBarWidth(0.5f);

        return barData;
    }
    /******************************************************雾淞 end************************************************************/
    /*********************************************云海日出 start************************************************/


    private  void  getCloudImgData(){
        // Builds one CloudBean per level from cloudImageStr with only its humidity kept, then
        // draws all levels into one bitmap for mCloundimg. A null cloudImageStr is replaced by an
        // empty list, which draws nothing.
        ArrayList<CloudBean> cloudBeen = new ArrayList<>();
        Type listType = new TypeToken<List<CloudBean>>() {
        }.getType();
        if (cloudImageStr == null) {
            cloudImageStr = new ArrayList<>();
        }

        for (int i = 0; i < cloudImageStr.size(); i++) {
            // 只取第24到第95个湿度值，共72小时
            ArrayList<Integer> rhInt = new ArrayList<>();
            for (int k = 0; k < cloudImageStr.get(i).getRH().length; k++) {
                // k from 24 to 95 inclusive, so an RH array shorter than 96 yields fewer than 72
                // values.
                if (k>23&&k<96){
                    rhInt.add( cloudImageStr.get(i).getRH()[k]);
                }
            }

            int[] rh = new  int[rhInt.size()];
            for (int m=0;m<rhInt.size();m++){
                rh[m] = rhInt.get(m);
            }

            cloudBeen.add(new CloudBean(cloudImageStr.get(i).getLevel(), null, rh));
        }
        // With no levels the image view is left unchanged.
        if (!cloudBeen.isEmpty()){
            // Columns: 72 hours across the screen width minus 120 dp, 150 px high, e.g. a 1080 px
            // screen at density 3 gives (1080 − 360) / 72 = 10 px per hour.
            int screenW = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            GetBitmapDocUtil getBitmapDocUtil = new GetBitmapDocUtil();
            getBitmapDocUtil.initBitmapDoc(WeatherUtilScrollview.hrAltNameYH, WeatherUtilScrollview.hrAltYH, 72,
                    (screenW - DisplayUtils.dp2px(getActivity(), 120)) / 72, 150, 0, 0, 0);

            // The util is set up by initBitmapDoc just above, so drawClouds has to follow it.
            BitMapDocReasult reasult = getBitmapDocUtil.drawClouds(cloudBeen);
            Bitmap mapDoc = BitMapDocDrawUtil.GetBitMapDoc(getActivity(), reasult);

            Glide.with(getActivity()).load(mapDoc).into(mCloundimg);
        }
    }


    private void  showYHDataOnChart(ArrayList<YunHaiViewBean> list) {
        // The line data and the bar data go into separate slots of the CombinedData, so both are
        // drawn together: lines on the right axis, bars on the left.
        YHcombinedData.setData(getLineData(list));
        YHcombinedData.setData(getBarData(list));
        YHcombinedChart.setData(YHcombinedData);

        // Axes follow setData because setAxisXBottom reads YHcombinedData.getXMin().
        setAxisXBottom();
        setAxisYRight();
        setAxisYLeft();
        YHcombinedChart.invalidate();
    }
    /**
     * 云海走势图的X 轴
     */
    private void setAxisXBottom() {
        // Same 73-label hour scheme as the page-4 chart; the line sets start at their getX() on
        // the same hour index as the bars.
        List<String> mDesList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 24; j++) {
                mDesList.add(j + "");
            }
        }
        mDesList.add("0");

        XAxis mXAxis = YHcombinedChart.getXAxis();
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setValueFormatter(new IndexAxisValueFormatter(mDesList));
        mXAxis.setAxisMinimum(YHcombinedData.getXMin() - 0.5f);
        mXAxis.setAxisMaximum(mDesList.size() - 1);
        mXAxis.setLabelCount(mDesList.size());
        mXAxis.setGranularity(12f);
        mXAxis.setTextColor(Color.BLACK);
        mXAxis.setGridColor(Color.BLACK);
    }

    /**
     * 右轴刻度0-100对应高度0、500、1000、2000、5000
     */
    private void setAxisYRight() {
        YAxis mAxisRight = YHcombinedChart.getAxisRight();
        mAxisRight.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // With granularity 25 on a 0 to 100 range the drawn ticks are 0, 25, 50, 75 and
                // 100, each shown as the height that YhDataSwitch maps to it; any other value
                // falls back to its own number.
                if (value==0f){
                    return "0";

                }else if (value==25f){
                    return "500";

                }else if (value==50f){
                    return "1000";

                }else if (value==75f){
                    return "2000";

                }else if (value==100f){
                    return "5000";

                }
                return "" + value;
            }
        });

        mAxisRight.setGranularity(25f);
        mAxisRight.setAxisMaximum(100f);
        mAxisRight.setDrawGridLines(false);
        mAxisRight.setTextColor(Color.BLACK);
        mAxisRight.setAxisMinimum(0);
    }

    private void setAxisYLeft() {
        YAxis mAxisLeft = YHcombinedChart.getAxisLeft();
        mAxisLeft.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });
        mAxisLeft.setDrawGridLines(true);
        mAxisLeft.setGridColor(Color.BLACK);
        mAxisLeft.setTextColor(Color.BLACK);
        mAxisLeft.setGranularity(25f);
        mAxisLeft.setAxisMinimum(0);
        mAxisLeft.setAxisMaximum(100f);
    }


    /**
     * 将高度值分段映射到右轴0-100的刻度上
     * @param value
     * @return
     */
    private Float YhDataSwitch(float value) {
        // Mapping per band: 750 gives 25 + 250 / 500 × 25 = 37.5; 1500 gives 62.5; 3500 gives 75 +
        // 1500 / 3000 × 25 = 87.5; 5000 gives 100. Values above 5000 give more than 100, beyond
        // the right axis maximum, and negative values give less than 0.
        float y = 0;
        if (value >= 2000) {
            y = 75f + (value - 2000) / 3000 * 25;
        } else if (value >= 1000) {
            y = 50f + (value - 1000) / 1000 * 25;
        } else if (value >= 500) {
            y = 25f + (value - 500) / 500 * 25;
        } else {
            y = value / 500 * 25;
        }
        return y;

    }



    private void setChartData(LineData lineData, LineDataSet dataSet) {
        // Must use the right axis, whose 0 to 100 scale is what YhDataSwitch maps heights onto.
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setColor(getResources().getColor(R.color.color_3F6EEF));
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        lineData.addDataSet(dataSet);

    }

    /**
     * Does nothing without data; day_num must be a valid index into zhaoXiaViewBeans.
     */
    private void setZhaoXiaDayDataView(int day_num){
        if(!zhaoXiaViewBeans.isEmpty()){
            // Unlike the page-1 version, this one also writes probability and quality to
            // Global.shareData when it exists.
            ZhaoXiaViewBean bean = zhaoXiaViewBeans.get(day_num);
            mPrText1.setText(bean.getPrMaxMin());
            if(Global.shareData!=null){
                Global.shareData.setZhaoxiaPr(bean.getPrMaxMin());
            }
            // A null quality or null start time leaves the label with its previous text; "无" is
            // shown as is, other quality values get "%".
            if(bean.getQu() != null){
                if(!bean.getQu().equals("无")){
                    mQuText1.setText(bean.getQu()+"%");
                }else{
                    mQuText1.setText(bean.getQu());
                }
            }
            if(Global.shareData!=null){
                Global.shareData.setZhaoxiaQu(mQuText1.getText().toString());
            }
            if(bean.getStartTime() != null){
                if(bean.getStartTime().equals("无")){
                    mTimeText1.setText("无");
                }else{
                    mTimeText1.setText(bean.getStartTime()+"-"+bean.getFinishTime());
                }
            }
            if(zhaoXiaViewBeans.get(day_num).getAQIMaxMin() == null){
                mAQIText1.setText("无");
            }else{
                mAQIText1.setText(zhaoXiaViewBeans.get(day_num).getAQIMaxMin());
            }
            // Conditions are joined into one numbered string, e.g. two conditions A and B give the
            // prefix followed by "1.A；2.B；"; with none the whole row is hidden.
            ArrayList<String> conditions = new ArrayList<> ();
            if(bean.getListConditions() != null && bean.getListConditions().size() > 0){
                conditions = bean.getListConditions();
            }
            if (bean.getDistance() != null && !bean.getDistance().equals("null")) {
                mDistanceText1.setText(bean.getDistance());
            }else{
                mDistanceText1.setText("无");
            }

            if(conditions.size()>0){
                mZxContiditonLayout.setVisibility(View.VISIBLE);
                String conditions_text = "本地影响概率条件：";
                for (int i = 0; i < conditions.size(); i++){
                    conditions_text+=(i+1)+ "." + conditions.get(i) + "；";
                }
                mZxContiditonTextView.setText(conditions_text);
            }else{
                mZxContiditonLayout.setVisibility(View.GONE);
            }

            // Null, empty or "null" update dates show R.string.data_errror on all three update
            // labels; otherwise each gets the date plus "更新".
            if(bean.getDateUpdate() != null && bean.getDateUpdate().length() > 0 && !bean.getDateUpdate().equals("null")){
                ChanceTime1.setText(bean.getDateUpdate() + "更新");
                mCharTime1.setText(bean.getDateUpdate() + "更新");
                mCharTime2.setText(bean.getDateUpdate() + "更新");
            }else{
                ChanceTime1.setText(getString(R.string.data_errror));
                mCharTime1.setText(getString(R.string.data_errror));
                mCharTime2.setText(getString(R.string.data_errror));
            }

        }
    }

    /**
     * Does nothing without data; day_num must be a valid index into yunHaiViewBeans.
     */
    private void setYunHaiDataView(int day_num){
        if(yunHaiViewBeans.size() > 0){
            YunHaiViewBean bean = yunHaiViewBeans.get(day_num);
            // A zero probability shows "无" for probability, time and height and writes "无" to the
            // share data.
            if(bean.getYunHaiData().getPr() == 0){
                mYunHaiPr.setText("无");
                mYunHaiPrTime.setText("无");
                mYunHaiCcHeight.setText("无");
                if(Global.shareData!=null){
                    Global.shareData.setYunhaiPr("无");
                }
            }else{
                // Shows a range when the minimum differs, e.g. 20 and 60 give "20-60%"; only this
                // range case and the zero case write to the share data.
                if(bean.getMinPr() != bean.getYunHaiData().getPr()){
                    mYunHaiPr.setText(bean.getMinPr()+"-"+bean.getYunHaiData().getPr()+"%");
                    if(Global.shareData!=null){
                        Global.shareData.setYunhaiPr(bean.getMinPr()+"-"+bean.getYunHaiData().getPr()+"%");
                    }
                }else{
                    mYunHaiPr.setText(bean.getYunHaiData().getPr()+"%");
                }
                // Characters 11 to 15, the "HH:mm" part of a "yyyy-MM-dd HH:mm…" time string; the
                // string must be at least 16 characters long.
                mYunHaiPrTime.setText(bean.getYunHaiData().getMaxPrTime().substring(11,16));
                if(bean.getYunHaiData().getLineHeight() == 0){
                    mYunHaiCcHeight.setText("无");
                }else{
                    // Divided by 100 before the unit is added, e.g. 150000 shows "1500m"; zero
                    // shows "无".
                    mYunHaiCcHeight.setText(bean.getYunHaiData().getLineHeight() /100 +"m");
                }
            }

            // The label depends only on isHasbl, also when the probability is zero.
            if(bean.isHasbl()){
                mYunHaiLight.setText("有光云海");
            }else {
                mYunHaiLight.setText("无光云海");
            }

            if(bean.getDateUpdate() != null && bean.getDateUpdate().length() > 0 && !bean.getDateUpdate().equals("null")){
                mYunhaiUpdateTime1.setText(bean.getDateUpdate() + "更新");
                mYunhaiUpdateTime2.setText(bean.getDateUpdate() + "更新");
                mYunhaiUpdateTime3.setText(bean.getDateUpdate() + "更新");
            }else{
                mYunhaiUpdateTime1.setText(getString(R.string.data_errror));
                mYunhaiUpdateTime2.setText(getString(R.string.data_errror));
                mYunhaiUpdateTime3.setText(getString(R.string.data_errror));
            }

            mYunhaiLocHeight.setText(getResources().getString(R.string.chance_yh_text2_11));
            mYunHaiLineHeight.setText(bean.getHeightLine()+"m");
        }
    }

    private void getSensorPv(TextView textView, String heightLine){
        //use Sensor to get pressure mPressure and then to calc altitude
        sensorManager = (SensorManager)getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Devices without a pressure sensor get null here and just show heightLine.
        Sensor presSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        if (null == presSensor) {
            Log.e("getSensorPv", "您的手机不支持气压传感器，无法使用本软件功能.");
            textView.setText(heightLine+"m");
        } else {
            pressureListener = new SensorEventListener(){
                @Override
                public void onSensorChanged(SensorEvent event) {
                    float mPressure = event.values[0];
                    Log.e("getSensorPv", "您的手机支持气压传感器，使用本软件功能.");

                    double altitude;
                    DecimalFormat df = new DecimalFormat("0.00");
                    df.getRoundingMode();
                    String mPressureString = df.format(mPressure);
                    // The pressure is rounded to two decimals through the formatter and parsed
                    // back to a double.
                    double mP = SystemUtil.safeConvert(mPressureString);
                    // altitude is truncated to whole numbers before it is compared and shown
                    altitude = Double.valueOf((1.0 - Math.pow(mP/1013.25, 1.0/5255.0)) * 44330000.0).intValue();
                    // Uses altitude = 44330000 × (1 − (p / 1013.25)^(1/5255)), truncated to a
                    // whole number; 900 gives about 999. If heightLine exceeds it by more than 50
                    // the given height is shown, otherwise the computed one, e.g. heightLine 1200
                    // against 999 shows "1200m".
                    if(SystemUtil.safeConvert(heightLine) - altitude > 50){
                        mYunhaiLocHeight.setText(getResources().getString(R.string.chance_yh_text2_11));
                        textView.setText(heightLine+"m");
                    }else{
                        textView.setText(Math.round(altitude) +"m");
                    }

                    //只取一次读数，随后注销监听
                    if (null != pressureListener) {
                        // Unregisters inside the first callback, so only one reading is used per
                        // call.
                        sensorManager.unregisterListener(pressureListener);
                    }
                }
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            // Registration is asynchronous; textView keeps its current text until the first
            // reading arrives.
            sensorManager.registerListener(pressureListener,presSensor,SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Does nothing without data; day_num must be a valid index into caiHongViewBeans.
     */
    private void setCaiHongDataView(int day_num){
        if(caiHongViewBeans.size() > 0){
            CaiHongViewBean bean = caiHongViewBeans.get(day_num);
            // The raw maximum is shown with no unit; 0 shows "无".
            int max = bean.getMax().getPr();
            if(max != 0){
                mCaiHongPrText.setText(max+"");
            }else{
                mCaiHongPrText.setText("无");
            }

            if(bean.getDateUpdate() != null && bean.getDateUpdate().length() > 0 && !bean.getDateUpdate().equals("null")){
                mCaiHongUpdateTime1.setText(bean.getDateUpdate() + "更新");
                mCaiHongUpdateTime2.setText(bean.getDateUpdate() + "更新");
                mCaiHongUpdateTime3.setText(bean.getDateUpdate() + "更新");
            }else{
                mCaiHongUpdateTime1.setText(getString(R.string.data_errror));
                mCaiHongUpdateTime2.setText(getString(R.string.data_errror));
                mCaiHongUpdateTime3.setText(getString(R.string.data_errror));
            }

            mCaiHongTimeText.setText(bean.getMax().getTime());
        }
    }

    private void setWuSongDataView(int day_num){
        if(wuSongViewBeans.size() > 0){
            WuSongViewBean bean = wuSongViewBeans.get(day_num);
            // The maximum is shown with "%"; 0 shows "无".
            int max = bean.getMax().getPr();
            if(max != 0){
                mWuSongPrText.setText(max+"%");
            }else{
                mWuSongPrText.setText("无");
            }

            if(bean.getDateUpdate() != null && bean.getDateUpdate().length() > 0 && !bean.getDateUpdate().equals("null")){
                mWuSongUpdateTime1.setText(bean.getDateUpdate() + "更新");
                mWuSongUpdateTime2.setText(bean.getDateUpdate() + "更新");
                mWuSongUpdateTime3.setText(bean.getDateUpdate() + "更新");
            }else{
                mWuSongUpdateTime1.setText(getString(R.string.data_errror));
                mWuSongUpdateTime2.setText(getString(R.string.data_errror));
                mWuSongUpdateTime3.setText(getString(R.string.data_errror));
            }

            mWuSongTimeText.setText(bean.getMax().getTime());
        }
    }

    /**
     * Stitches the tiles and crops the view's area out of the result; images holds one tile per
     * grid cell, each scaled to bitmap_w × bitmap_h.
     */
    private void showImageview(ArrayList<NineImgPos> images, int bitmap_w, int bitmap_h, int x_pos, int y_pos, int width, int height, int imageView_w, int imageView_h, ImageView view) {
        // Canvas of (tile width − 2) × columns by (tile height − 2) × rows, in ARGB_4444 at 2
        // bytes per pixel; e.g. 256 px tiles in a 3 × 2 grid give 762 × 508.
        Bitmap tempBitmap = Bitmap.createBitmap(bitmap_w * width-2*width, bitmap_h * height-2*height, Bitmap.Config.ARGB_4444);

        Canvas mCanvas = new Canvas(tempBitmap);
        //临时定义的一个缓存Rect
        Rect mSrcRect;
        RectF mDestRect;
        Bitmap mBitmap = null;
        for (int i = 0; i < images.size(); i++) {
            mBitmap = images.get(i).getBitmap();

            mSrcRect = new Rect(0, 0, bitmap_w, bitmap_h);
            // Tile (i, j) is drawn at (i × (w − 3), j × (h − 3)), so neighbours overlap by 3 px;
            // in the example tile (2, 1) lands at (506, 253) and the last column ends at 762, the
            // canvas edge.
            int pos_X_m = images.get(i).getPostion_x() *(bitmap_w-3);
            int pos_Y_m = images.get(i).getPostion_y() *(bitmap_h-3);
            mDestRect = new RectF(pos_X_m,pos_Y_m,pos_X_m+bitmap_w,pos_Y_m+bitmap_h);
            mCanvas.drawBitmap(mBitmap, mSrcRect, mDestRect, null);
        }

        // The crop is taken directly when it lies fully inside the mosaic with x above 0;
        // otherwise, x = 0 included, the origin is clamped to at least 0 and the size shrunk to
        // fit. The view must be measured, since createBitmap rejects a width or height of 0.
        if((x_pos > 0) && (y_pos >= 0) && ((y_pos + imageView_h) <= tempBitmap.getHeight()) && ((x_pos + imageView_w) <= tempBitmap.getWidth())){
            Log.e("x_pos1:", x_pos+"");
            Log.e("y_pos1:", y_pos+"");
            Log.e("imageView_w1:", imageView_w+"");
            Log.e("imageView_h1:", imageView_h+"");
            Bitmap res_map = Bitmap.createBitmap(tempBitmap, x_pos, y_pos, imageView_w, imageView_h);
            Glide.with(requireActivity()).load(res_map).into(view);
        }else{
            Log.e("x_pos0:", x_pos+"");
            Log.e("y_pos0:", y_pos+"");
            if(x_pos < 0){
                x_pos = 0;
            }
            if(y_pos < 0){
                y_pos = 0;
            }

            // Shrinks the crop so it ends at the mosaic edge, e.g. y 100 with height 500 on a 508
            // px mosaic becomes height 408.
            if((y_pos + imageView_h) > tempBitmap.getHeight()){
                imageView_h = tempBitmap.getHeight() - y_pos;
            }

            if((x_pos + imageView_w) > tempBitmap.getWidth()){
                imageView_w = tempBitmap.getWidth() - x_pos;
            }

            Bitmap res_map = Bitmap.createBitmap(tempBitmap, x_pos, y_pos, imageView_w, imageView_h);
            Glide.with(requireActivity()).load(res_map).into(view);
        }


    }

    /**
     * Picks the bar drawable by quality in steps of 10, upper bound inclusive: 10 takes the 0–10
     * style, 11 the 10–20 style, 35 the 30–40 style. Values below 0 or above 100 get the 90–100
     * style set at the start.
     */
    private Drawable getProgressColor(int progress_q){
        Drawable mDrawable = getResources().getDrawable(R.drawable.wx_progress_style90_100_white);
        if(progress_q >= 0 && progress_q <= 10){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style0_10_white);
        }else if(progress_q > 10 && progress_q <= 20){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style10_20_white);
        }else if(progress_q > 20 && progress_q <= 30){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style20_30_white);
        }else if(progress_q > 30 && progress_q <= 40){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style30_40_white);
        }else if(progress_q > 40 && progress_q <= 50){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style40_50_white);
        }else if(progress_q > 50 && progress_q <= 60){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style50_60_white);
        }else if(progress_q > 60 && progress_q <= 70){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style60_70_white);
        }else if(progress_q > 70 && progress_q <= 80){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style70_80_white);
        }else if(progress_q > 80 && progress_q <= 90){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style80_90_white);
        }else if(progress_q > 90 && progress_q <= 100){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style90_100_white);
        }

        return mDrawable;
    }

    /**
     * Reads days 0, 1 and 2 below without checks, so the list must hold at least three beans.
     */
    @Override
    public void setZhaoXiaDataView(ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans, int day_num) {
        this.zhaoXiaViewBeans.clear();
        this.zhaoXiaViewBeans.addAll(zhaoXiaViewBeans);
        // Fills the summary for the chosen day before the big-text sizes are applied to the same
        // labels.
        setZhaoXiaDayDataView(day_num);
        if (Global.AppBigText) {
            mPrText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mQuText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mTimeText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mAQIText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mDistanceText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mZxContiditonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }

        // Each day's bar length comes from getProgressPr and its colour from getProgressQu, e.g.
        // 60 and 35 give a 60 % bar in the 30–40 style.
        mDay1Value1.setText(this.zhaoXiaViewBeans.get(0).getProgressPr()+"%");
        mDay2Value1.setText(this.zhaoXiaViewBeans.get(1).getProgressPr()+"%");
        mDay3Value1.setText(this.zhaoXiaViewBeans.get(2).getProgressPr()+"%");
        mDay1Progress1.setProgress(this.zhaoXiaViewBeans.get(0).getProgressPr());
        mDay1Progress1.setProgressDrawable(getProgressColor(this.zhaoXiaViewBeans.get(0).getProgressQu()));
        mDay2Progress1.setProgress(this.zhaoXiaViewBeans.get(1).getProgressPr());
        mDay2Progress1.setProgressDrawable(getProgressColor(this.zhaoXiaViewBeans.get(1).getProgressQu()));
        mDay3Progress1.setProgress(this.zhaoXiaViewBeans.get(2).getProgressPr());
        mDay3Progress1.setProgressDrawable(getProgressColor(this.zhaoXiaViewBeans.get(2).getProgressQu()));
    }


    //查看某一天的分块图片数据，加载完成后拼接显示
    private void getImageData(String result, ImageView imageView, int timen, int classify) {
        // A null result, as before any tile JSON has arrived, does nothing. timen picks the day
        // from the product's Picture array and classify the product, which must be 0 to 6 to match
        // imageRequestIds.
        if (result == null) {
            return;
        }
        ArrayList<NineImgPos> imgPos = new ArrayList<>();
        // Same request-id scheme as getImageData2: only the newest load for this product is drawn.
        final int requestId = ++imageRequestIds[classify];

        JSONObject jsonObject = JSON.parseObject(result).getJSONObject("result");
        JSONObject dataObject = jsonObject.getJSONObject("data");
        JSONArray jsonArray = dataObject.getJSONArray("Product");

        JSONObject temperature = jsonArray.getJSONObject(classify);
        JSONArray day1 = temperature.getJSONArray("Picture");
        JSONObject oneday = day1.getJSONObject(timen);//某一天的

        int x_pos = dataObject.getIntValue("PointX");
        int y_pos = dataObject.getIntValue("PointY");
        int jpg_width = dataObject.getIntValue("Width");
        int jpg_height = dataObject.getIntValue("Height");
        int ximgnum = dataObject.getIntValue("XNum");
        int yimgnum = dataObject.getIntValue("YNum");
        String img_host = dataObject.getString("Host");
        String img_path = oneday.getString("Folder");
        // Same grid count as in getImageData2, e.g. a 600 × 300 view at offset 100, 50 with 256 px
        // tiles needs 3 × 2 tiles.
        int img_x_num = (int) Math.ceil((imageView.getMeasuredWidth() + x_pos) * 1.0 / jpg_width * 1.0);
        int img_y_num = (int) Math.ceil((imageView.getMeasuredHeight() + y_pos) * 1.0 / jpg_height * 1.0);

        ImgHelper.getBitmapFormDrawable(getResources().getDrawable(R.mipmap.map_error_big));

        // The map error image serves as placeholder, fallback and error here, so a cell without a
        // tile shows it, unlike getImageData2's transparent image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.map_error_big)
                .fallback(R.mipmap.map_error_big)
                .error(R.mipmap.map_error_big);

        for (int i = 0; i < img_x_num; i++) {
            for (int j = 0; j < img_y_num; j++) {
                String img_url = "";
                // An empty or "null" folder keeps img_url empty, but a request is still made so
                // every cell reports back.
                if (!TextUtils.isEmpty(img_path)) {
                    if (!img_path.equals("null")) {
                        img_url = img_host + img_path + "/" + (ximgnum + i) + "_" + (yimgnum + j) + ".jpg";
                    }
                }
                Log.e("Bitmap_url", "img_url");

                int finalI1 = i;
                int finalJ1 = j;
                int finalJpg_width = jpg_width;
                int finalX_pos = x_pos;
                int finalY_pos = y_pos;
                int finalImg_x_num = img_x_num;
                int finalImg_y_num = img_y_num;
                Glide.with(getActivity())
                        .asBitmap()
                        .apply(options)
                        .load(img_url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap trueBitmap, Transition<? super Bitmap> transition) {
                                //拉伸
                                float scaleWidth = finalJpg_width * 1.0f / trueBitmap.getWidth() * 1.0f;
                                float scaleHeight = jpg_height * 1.0f / trueBitmap.getHeight() * 1.0f;
                                Matrix matrix = new Matrix();
                                matrix.preScale(scaleWidth, scaleHeight);
                                Bitmap resize_bitmap = Bitmap.createBitmap(trueBitmap, 0, 0, trueBitmap.getWidth(), trueBitmap.getHeight(), matrix, false);

                                NineImgPos nineImgPos = new NineImgPos(finalI1, finalJ1, resize_bitmap);
                                imgPos.add(nineImgPos);
                                // A fetched tile is scaled to the tile size and the mosaic drawn
                                // once every cell has reported and no newer load for this product
                                // has started.
                                if (requestId == imageRequestIds[classify] && imgPos.size() == finalImg_y_num * finalImg_x_num) {
                                    showImageview(imgPos, finalJpg_width, jpg_height, finalX_pos, finalY_pos, finalImg_x_num, finalImg_y_num, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                Bitmap imgbitmap = ImgHelper.getBitmapFormDrawable(errorDrawable);
                                //拉伸
                                float scaleWidth = finalJpg_width * 1.0f / imgbitmap.getWidth() * 1.0f;
                                float scaleHeight = jpg_height * 1.0f / imgbitmap.getHeight() * 1.0f;
                                Matrix matrix = new Matrix();
                                matrix.preScale(scaleWidth, scaleHeight);
                                Bitmap resize_bitmap = Bitmap.createBitmap(imgbitmap, 0, 0, imgbitmap.getWidth(), imgbitmap.getHeight(), matrix, false);

                                NineImgPos nineImgPos = new NineImgPos(finalI1, finalJ1, resize_bitmap);
                                imgPos.add(nineImgPos);
                                if (requestId == imageRequestIds[classify] && imgPos.size() == finalImg_y_num * finalImg_x_num) {
                                    showImageview(imgPos, finalJpg_width, jpg_height, finalX_pos, finalY_pos, finalImg_x_num, finalImg_y_num, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                                }
                                if (requestId == imageRequestIds[classify] && imgPos.size() == finalImg_y_num * finalImg_x_num * 2) {
                                    showImageview(imgPos, finalJpg_width, jpg_height, finalX_pos, finalY_pos, finalImg_x_num, finalImg_y_num, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                                }
                            }
                        });

            }
        }
    }

    //朝晚霞帮助引导页
    private void initZhaoWanXiaHelp(String key, boolean isAlwaysShow) {
        // Fast repeated taps are ignored, so one tap shows at most one guide.
        if (!QuickClickUtils.isFastDoubleClick()) {
            // Four pages under the label key; both callers pass true for isAlwaysShow. Only the
            // last page can be dismissed by tapping anywhere.
            NewbieGuide.with(this)
                    .setLabel(key)
                    .setShowCounts(1)
                    .alwaysShow(isAlwaysShow)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            // A guide shown while another is still marked as showing removes
                            // itself.
                            if (isShowHelp) {
                                controller.remove();
                            }
                            isShowHelp = true;
                            LogUtil.e("Controller", "onShowed" + controller.toString());
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            isShowHelp = false;
                            LogUtil.e("Controller", "onRemoved" + controller.toString());
                        }
                    })
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.zhaowanxia_help1, R.id.zwx_help)
                    )
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.zhaowanxia_help2, R.id.zwx_help)
                    )
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.zhaowanxia_help3, R.id.zwx_help)
                    )
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(true)
                            .setLayoutRes(R.layout.zhaowanxia_help4, R.id.zwx_help)
                    )

                    .show();
        }


    }

    /**
     * Unlike the page-0 version there is no empty check, so day must be a valid index, and nothing
     * is written to Global.shareData.
     */
    private void setWanXiaDayDataView(int day) {

        WanXiaViewBean wanXiaViewBean = wanXiaViewBeans.get(day);
        mPrText.setText(wanXiaViewBean.getPrMaxMin());

        if (wanXiaViewBean.getQu() != null) {
            if (!wanXiaViewBean.getQu().equals("无")) {
                mQuText.setText(wanXiaViewBean.getQu() + "%");
            } else {
                mQuText.setText(wanXiaViewBean.getQu());
            }
        }

        if (wanXiaViewBean.getStartTime() != null) {
            if (wanXiaViewBean.getStartTime().equals("无")) {
                mTimeText.setText("无");
            } else {
                mTimeText.setText(wanXiaViewBean.getStartTime() + "-" + wanXiaViewBean.getFinishTime());
            }
        }

        if (wanXiaViewBean.getAQIMaxMin() == null) {
            mAQIText.setText("无");
        } else {
            mAQIText.setText(wanXiaViewBean.getAQIMaxMin());
        }
        ArrayList<String> listC = new ArrayList<>();
        if (wanXiaViewBean.getListConditions() != null) {
            if (wanXiaViewBean.getListConditions().size() > 0) {
                listC = wanXiaViewBean.getListConditions();
            }
        }

        // A null or "null" distance shows "无"; the conditions row follows the same numbered
        // joining as page 0, e.g. "1.A；2.B；".
        if (wanXiaViewBean.getDistance() == null || wanXiaViewBean.getDistance().equals("null")) {
            mDistanceText.setText("无");
        } else {
            mDistanceText.setText(wanXiaViewBean.getDistance());
        }
        if (listC.size() > 0) {
            mWxContiditonLayout.setVisibility(View.VISIBLE);
            String t = "本地影响概率条件：";
            for (int i = 0; i < listC.size(); i++) {
                t += i + 1 + "." + listC.get(i) + "；";
            }
            mWxContiditonTextView.setText(t);
        } else {
            mWxContiditonLayout.setVisibility(View.GONE);
        }


        // Same update-date rule as the other pages, read from getDataUpdate.
        if (wanXiaViewBean.getDataUpdate() != null && wanXiaViewBean.getDataUpdate().length() > 0&& !wanXiaViewBean.getDataUpdate().equals("null")) {

            ChanceTime.setText(wanXiaViewBean.getDataUpdate() + "更新");
            mChartTime1.setText(wanXiaViewBean.getDataUpdate() + "更新");
            mChartTime2.setText(wanXiaViewBean.getDataUpdate() + "更新");

        } else {
            ChanceTime.setText(getString(R.string.data_errror));
            mChartTime1.setText(getString(R.string.data_errror));
            mChartTime2.setText(getString(R.string.data_errror));
        }
    }

    /**
     * Replaces the image's click handler on every call, binding the day and type passed now, so a
     * tap opens the map for the day last shown.
     */
    private void WeatherImgClick(ImageView imageView, String title, int days, String type, String multype) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-members get a toast and the membership screen and never reach the map.
                if (GlobalTravelUser.getVipstate() == 0) {
                    ShowToast.showTextShortToast(requireActivity(), requireActivity().getResources().getString(R.string.vip_content));
                    Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://forecast.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(getActivity(), IndexWebActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("lat", "" + mLatLng.getLatitude());
                intent.putExtra("lng", "" + mLatLng.getLongitude());
                Random random = new Random();
                // The four page-0 and page-1 images are matched by identity and open the second
                // map with its help shown; all others open the first map without help.
                if (imageView != WXprImg && imageView != WXquImg && imageView != ZXquImg && imageView != ZXprImg) {
                    intent.putExtra("web_url", "https://forecast.example/APPMap/map-cloud/forecast_ycw_2022_04_13.html" + "?lon=" + mLatLng.getLongitude() + "&lat=" + mLatLng.getLatitude() + "&type=" + type
                            + "&day=" + days + "&token=" + Global.TravelToken + "&tokenType=1" + "&mold=" + multype
                            + "&stamp=" + Global.YWC_Version + "&location=" + name + "&random1=" + random.nextInt());
                    intent.putExtra("showhelp", false);
                } else {
                    intent.putExtra("web_url", "https://forecast.example/APPMap/forecastmap/forecast__zw_2025_01_16.html" + "?lon=" + mLatLng.getLongitude() + "&lat=" + mLatLng.getLatitude() + "&type=" + type
                            + "&day=" + days + "&token=" + Global.TravelToken + "&tokenType=1" + "&mold=" + multype
                            + "&stamp=" + Global.ZW_Version + "&location=" + name + "&random1=" + random.nextInt());
                    intent.putExtra("showhelp", true);
                    // The help type follows the type code: "R" for the page-0 images, "S" for page
                    // 1.
                    if (type.equals("R")) {
                        intent.putExtra("showhelp_type", "zhaoxia_bigimg_help");
                    }
                    if (type.equals("S")) {
                        intent.putExtra("showhelp_type", "wanxia_bigimg_help");
                    }
                }

                // Applies to both branches: the web page opens without its tool bar.
                intent.putExtra("show_tool", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Day 0 is open to all; days 1 and 2 only to members, others are sent to the membership screen
     * with the buttons unchanged. A chosen day restyles the three buttons, redraws the summary
     * from wuSongViewBeans, reloads the tiles from the stored dataJson_big and rebinds the image
     * click.
     */
    private void initWuSongButtonClick(TextView T1, TextView T2, TextView T3) {
        T1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                T1.setBackgroundColor(select_bg);
                T1.setTextColor(select_text);
                T2.setBackgroundColor(unselect_bg);
                T2.setTextColor(unselect_text);
                T3.setBackgroundColor(unselect_bg);
                T3.setTextColor(unselect_text);

                setWuSongDataView(0);
                // Before any tile JSON arrives dataJson_big is null and getImageData returns at
                // once, so the tap only changes the summary.
                getImageData(dataJson_big, WSprImg, 0, 6);//传递雾凇数据
                WeatherImgClick(WSprImg, "雾凇概率",0,"RM", "PR");
            }
        });
        T2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalTravelUser.getVipstate() != 0) {
                    T1.setBackgroundColor(unselect_bg);
                    T1.setTextColor(unselect_text);
                    T2.setBackgroundColor(select_bg);
                    T2.setTextColor(select_text);
                    T3.setBackgroundColor(unselect_bg);
                    T3.setTextColor(unselect_text);

                    setWuSongDataView(1);
                    getImageData(dataJson_big, WSprImg, 1, 6);//传递雾凇数据
                    WeatherImgClick(WSprImg, "雾凇概率",1,"RM", "PR");
                } else {
                    Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://forecast.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);


                }
            }
        });
        T3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalTravelUser.getVipstate() != 0) {
                    T1.setBackgroundColor(unselect_bg);
                    T1.setTextColor(unselect_text);
                    T2.setBackgroundColor(unselect_bg);
                    T2.setTextColor(unselect_text);
                    T3.setBackgroundColor(select_bg);
                    T3.setTextColor(select_text);
                    setWuSongDataView(2);
                    getImageData(dataJson_big, WSprImg, 2, 6);//传递雾凇数据
                    WeatherImgClick(WSprImg, "雾凇概率",2,"RM", "PR");
                } else {
                    Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://forecast.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Page 0 follows the same pattern as page 3, with one image pair on products 2 and 3 of
     * dataJson_small; the buttons redraw through getImageData, while setWaPianData used
     * getImageData2.
     */
    private void initZhaoDayButtonClick(final TextView chanceTab1,final TextView chanceTab2,final TextView chanceTab3){
        chanceTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chanceTab1.setBackgroundColor(select_bg);
                chanceTab1.setTextColor(select_text);
                chanceTab2.setBackgroundColor(unselect_bg);
                chanceTab2.setTextColor(unselect_text);
                chanceTab3.setBackgroundColor(unselect_bg);
                chanceTab3.setTextColor(unselect_text);

                // setZhaoXiaDayDataView checks for an empty list, so a tap before data arrives
                // changes only the button colours.
                setZhaoXiaDayDataView(0);
                getImageData(dataJson_small,ZXprImg,0,2);
                getImageData(dataJson_small,ZXquImg,0,3);

                WeatherImgClick(ZXprImg,"朝霞概率",0,"R","PR");
                WeatherImgClick(ZXquImg,"朝霞质量",0,"R","QU");
            }
        });

        chanceTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The membership state is read on every tap, so a user who joins meanwhile can
                // open days 1 and 2 without rebuilding the page.
                if(GlobalTravelUser.getVipstate() != 0){
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab1.setTextColor(unselect_text);
                    chanceTab2.setBackgroundColor(select_bg);
                    chanceTab2.setTextColor(select_text);
                    chanceTab3.setBackgroundColor(unselect_bg);
                    chanceTab3.setTextColor(unselect_text);

                    setZhaoXiaDayDataView(1);
                    getImageData(dataJson_small,ZXprImg,1,2);
                    getImageData(dataJson_small,ZXquImg,1,3);

                    WeatherImgClick(ZXprImg,"朝霞概率",1,"R","PR");
                    WeatherImgClick(ZXquImg,"朝霞质量",1,"R","QU");
                }else{
                    Intent intent=new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://travel-vip.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });

        chanceTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalTravelUser.getVipstate() != 0){
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab1.setTextColor(unselect_text);
                    chanceTab2.setBackgroundColor(unselect_bg);
                    chanceTab2.setTextColor(unselect_text);
                    chanceTab3.setBackgroundColor(select_bg);
                    chanceTab3.setTextColor(select_text);

                    setZhaoXiaDayDataView(2);
                    getImageData(dataJson_small,ZXprImg,2,2);
                    getImageData(dataJson_small,ZXquImg,2,3);

                    WeatherImgClick(ZXprImg,"朝霞概率",2,"R","PR");
                    WeatherImgClick(ZXquImg,"朝霞质量",2,"R","QU");
                }else{
                    Intent intent=new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://travel-vip.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Needs YHcombinedChart, so it must follow the page-2 initView; the CombinedData it creates is
     * what showYHDataOnChart fills.
     */
    private void CombinedChartInit(){
        YHcombinedData = new CombinedData();
        YHcombinedChart.getLegend().setEnabled(false);//不显示图例
    }


    /**
     * Page 2 follows the same day-button pattern on product 4 of dataJson_big.
     */
    private void initYunHaiButtonClick(final TextView chanceTab1,final TextView chanceTab2,final TextView chanceTab3){
        Date date = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        chanceTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chanceTab1.setBackgroundColor(select_bg);
                chanceTab1.setTextColor(select_text);
                chanceTab2.setBackgroundColor(unselect_bg);
                chanceTab2.setTextColor(unselect_text);
                chanceTab3.setBackgroundColor(unselect_bg);
                chanceTab3.setTextColor(unselect_text);

                // Unlike setZhaoXiaDayDataView, setYunHaiDataView checks only for size above 0, so
                // day 0 is shown as soon as any data exists.
                setYunHaiDataView(0);

                getImageData(dataJson_big,YHprImg,0,4);

                WeatherImgClick(YHprImg,"云海概率",0,"YH","PR");
            }
        });

        chanceTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalTravelUser.getVipstate() != 0){
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab1.setTextColor(unselect_text);
                    chanceTab2.setBackgroundColor(select_bg);
                    chanceTab2.setTextColor(select_text);
                    chanceTab3.setBackgroundColor(unselect_bg);
                    chanceTab3.setTextColor(unselect_text);

                    setYunHaiDataView(1);

                    getImageData(dataJson_big,YHprImg,1,4);

                    WeatherImgClick(YHprImg,"云海概率",1,"YH","PR");
                }else{
                    Intent intent=new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://travel-vip.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });

        chanceTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalTravelUser.getVipstate() != 0){
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab1.setTextColor(unselect_text);
                    chanceTab2.setBackgroundColor(unselect_bg);
                    chanceTab2.setTextColor(unselect_text);
                    chanceTab3.setBackgroundColor(select_bg);
                    chanceTab3.setTextColor(select_text);

                    setYunHaiDataView(2);

                    getImageData(dataJson_big,YHprImg,2,4);

                    WeatherImgClick(YHprImg,"云海概率",2,"YH","PR");
                }else{
                    Intent intent=new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://travel-vip.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Needs CHcombinedChart, so it must follow the page-4 initView; setCaiHongData depends on the
     * CombinedData created here.
     */
    private void CombinedCHChartInit(){
        CHcombinedData = new CombinedData();
        CHcombinedChart.getLegend().setEnabled(false);//不显示图例
    }

    /**
     * Page 4 follows the same day-button pattern on product 5 of dataJson_big_RB.
     */
    private void initCaiHongButtonClick(final TextView chanceTab1,final TextView chanceTab2,final TextView chanceTab3){
        Date date = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        chanceTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chanceTab1.setBackgroundColor(select_bg);
                chanceTab1.setTextColor(select_text);
                chanceTab2.setBackgroundColor(unselect_bg);
                chanceTab2.setTextColor(unselect_text);
                chanceTab3.setBackgroundColor(unselect_bg);
                chanceTab3.setTextColor(unselect_text);

                setCaiHongDataView(0);

                // dataJson_big_RB stays null until setRbWaPianData has run, and getImageData then
                // returns without loading.
                getImageData(dataJson_big_RB,CHprImg,0,5);

                WeatherImgClick(CHprImg,"彩虹概率",0,"RB","PR");
            }
        });

        chanceTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalTravelUser.getVipstate() != 0){
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab1.setTextColor(unselect_text);
                    chanceTab2.setBackgroundColor(select_bg);
                    chanceTab2.setTextColor(select_text);
                    chanceTab3.setBackgroundColor(unselect_bg);
                    chanceTab3.setTextColor(unselect_text);

                    setCaiHongDataView(1);

                    getImageData(dataJson_big_RB,CHprImg,1,5);

                    WeatherImgClick(CHprImg,"彩虹概率",1,"RB","PR");
                }else{
                    Intent intent=new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://travel-vip.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });

        chanceTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GlobalTravelUser.getVipstate() != 0){
                    chanceTab1.setBackgroundColor(unselect_bg);
                    chanceTab1.setTextColor(unselect_text);
                    chanceTab2.setBackgroundColor(unselect_bg);
                    chanceTab2.setTextColor(unselect_text);
                    chanceTab3.setBackgroundColor(select_bg);
                    chanceTab3.setTextColor(select_text);

                    setCaiHongDataView(2);

                    getImageData(dataJson_big_RB,CHprImg,2,5);

                    WeatherImgClick(CHprImg,"彩虹概率",2,"RB","PR");
                }else{
                    Intent intent=new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://travel-vip.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Needs WScombinedChart, so it must follow the page-3 initView; setWuSongData depends on the
     * CombinedData created here.
     */
    private void CombinedWSChartInit(){
        WScombinedData = new CombinedData();
        WScombinedChart.getLegend().setEnabled(false);//不显示图例
    }


    /**
     * Stores the sunrise and sunset start times for today, tomorrow and the day after in
     * TravelTimeGlobal as text through DateToString.
     */
    private void ComputeSunTime(LatLng latlng) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setGroupingUsed(false);
        double Lat = latlng.getLatitude();
        double Lng = latlng.getLongitude();
        // The zone comes from Global.TIMEZOONE, not from the location, and is passed to SunTime
        // with each day.
        double Zone = Global.TIMEZOONE;
        try {
            Date d = new Date();
            Calendar theDate = Calendar.getInstance();
            theDate.add(Calendar.DAY_OF_MONTH, -1);
            theDate.add(Calendar.DAY_OF_MONTH, 1);
            // Today is the current instant d; the two later days come from TimeUtil.addDays on
            // that same instant.
            SunAllTimeRangeGet jistr = SunTime.getAllTimeRange(d, Lat, Lng, Zone, 0);
            TravelTimeGlobal.SunRise = DateToString(jistr.getSunrise().getStart());
            TravelTimeGlobal.SunSet = DateToString(jistr.getSunset().getStart());

            // A ParseException or IllegalAccessException on any day ends the try block, so the
            // later days' fields keep their earlier values.
            Date d1 = TimeUtil.addDays(d, 1);
            SunAllTimeRangeGet jistr1 = SunTime.getAllTimeRange(d1, Lat, Lng, Zone, 0);
            TravelTimeGlobal.SunRiseT = DateToString(jistr1.getSunrise().getStart());
            TravelTimeGlobal.SunSetT = DateToString(jistr1.getSunset().getStart());

            Date d2 = TimeUtil.addDays(d, 2);
            SunAllTimeRangeGet jistr2 = SunTime.getAllTimeRange(d2, Lat, Lng, Zone, 0);
            TravelTimeGlobal.SunRiseDT = DateToString(jistr2.getSunrise().getStart());
            TravelTimeGlobal.SunSetDT = DateToString(jistr2.getSunset().getStart());
        } catch (ParseException | IllegalAccessException throwables) {
            throwables.printStackTrace();
        }
    }

    /**
     * Formats in the device's default time zone and locale; a null date, such as a day without
     * that event, gives "无".
     */
    private String DateToString(Date d) {
        String s_date = "无";
        if (d != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            s_date = sdf.format(d);
        }
        return s_date;
    }

    /**
     * Resets the current page's day buttons to day 0 and requests its data when its reload flag is
     * set.
     */
    private void RefreshOtherPage() {
        int currentItem = viewPager.getCurrentItem();
        switch (currentItem) {
            case 0: {
                // The day buttons are bound only once the pager has built the page, which has not
                // happened yet when initView calls this, so the styling is skipped then.
                if (ChanceTab11 != null && ChanceTab21 != null && ChanceTab31 != null) {
                    ChanceTab11.setBackgroundColor(select_bg);
                    ChanceTab11.setTextColor(select_text);
                    ChanceTab21.setBackgroundColor(unselect_bg);
                    ChanceTab21.setTextColor(unselect_text);
                    ChanceTab31.setBackgroundColor(unselect_bg);
                    ChanceTab31.setTextColor(unselect_text);
                }
                initLocation(0);

                break;
            }
            case 1: {


                if (ChanceTab1 != null && ChanceTab2 != null && ChanceTab3 != null) {
                    ChanceTab1.setBackgroundColor(select_bg);
                    ChanceTab1.setTextColor(select_text);
                    ChanceTab2.setBackgroundColor(unselect_bg);
                    ChanceTab2.setTextColor(unselect_text);
                    ChanceTab3.setBackgroundColor(unselect_bg);
                    ChanceTab3.setTextColor(unselect_text);
                }
                initLocation(1);

                break;
            }
            case 2: {


                if (mYunHaiTab1 != null && mYunHaiTab2 != null && mYunHaiTab3 != null) {
                    mYunHaiTab1.setBackgroundColor(select_bg);
                    mYunHaiTab1.setTextColor(select_text);
                    mYunHaiTab2.setBackgroundColor(unselect_bg);
                    mYunHaiTab2.setTextColor(unselect_text);
                    mYunHaiTab3.setBackgroundColor(unselect_bg);
                    mYunHaiTab3.setTextColor(unselect_text);
                }
                initLocation(2);
                break;
            }
            case 3: {


                if (mWuSongTab1 != null && mWuSongTab2 != null && mWuSongTab3 != null) {
                    mWuSongTab1.setBackgroundColor(select_bg);
                    mWuSongTab1.setTextColor(select_text);
                    mWuSongTab2.setBackgroundColor(unselect_bg);
                    mWuSongTab2.setTextColor(unselect_text);
                    mWuSongTab3.setBackgroundColor(unselect_bg);
                    mWuSongTab3.setTextColor(unselect_text);
                }
                initLocation(3);
                break;
            }
            case 4: {


                if (mCaiHongTab1 != null && mCaiHongTab2 != null && mCaiHongTab3 != null) {
                    mCaiHongTab1.setBackgroundColor(select_bg);
                    mCaiHongTab1.setTextColor(select_text);
                    mCaiHongTab2.setBackgroundColor(unselect_bg);
                    mCaiHongTab2.setTextColor(unselect_text);
                    mCaiHongTab3.setBackgroundColor(unselect_bg);
                    mCaiHongTab3.setTextColor(unselect_text);
                }
                initLocation(4);
                break;
            }
        }
    }

    // Requests the page's data once when its reload flag is set, then clears the flag
    private void initLocation(int s) {
        // The index is the pager page; values outside 0 to 4 do nothing. Each request passes
        // latitude, then longitude, as strings.
        switch (s) {
            case 0: {
                if (zhaoXiaReload) {
                    specialLandscapePresenter.getZhaoXiaData3(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "");
                    zhaoXiaReload = false;
                }
                break;
            }
            case 1: {
                if (wanXiaReload) {
                    specialLandscapePresenter.getWanXiaData3(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "");
                    wanXiaReload = false;
                }

                break;
            }
            case 2: {
                if (yunHaiReload) {
                    specialLandscapePresenter.getYunHaiData(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "");
                    yunHaiReload = false;
                }

                break;
            }
            case 3: {
                if (wuSongReload) {
                    specialLandscapePresenter.getWuSongData(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "");
                    wuSongReload = false;
                }

                break;
            }
            case 4: {
                if (caiHongReload) {
                    specialLandscapePresenter.getCaiHongData(mLatLng.getLatitude() + "", mLatLng.getLongitude() + "");
                    caiHongReload = false;
                }

                break;
            }
        }
    }

    @Override
    public void setErrorImageVisibility(int Visibility, int type) {
        // Posted to the UI thread, so the presenter may call this from any thread.
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every call re-applies the membership state to all built pages, not just the one
                // named by type.
                if (GlobalTravelUser.getVipstate() == 0) {
                    for (int i = 0; i < vipViews.size(); i++) {
                        vipViews.get(i).setVisibility(View.GONE);
                        vipNodata.get(i).setVisibility(View.VISIBLE);
                        // A new click listener is set on each call; it opens the membership screen
                        // with the members-centre title.
                        vipNodata.get(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), TravelMemberActivity.class);
                                intent.putExtra("title", getResources().getString(R.string.members_center));
                                startActivity(intent);
                            }
                        });
                    }
                    for (int i = 0; i < vipIvs.size(); i++) {
                        vipIvs.get(i).setVisibility(View.VISIBLE);
                    }
                } else {
                    // Members see the content layouts and have the no-data layouts and VIP badges
                    // hidden.
                    for (int i = 0; i < vipViews.size(); i++) {
                        vipViews.get(i).setVisibility(View.VISIBLE);
                        vipNodata.get(i).setVisibility(View.GONE);
                    }
                    for (int i = 0; i < vipIvs.size(); i++) {
                        vipIvs.get(i).setVisibility(View.GONE);
                    }
                }


                // type uses the page index: 0 to 4 pick that page's error view, which is set only
                // once the page has been built; other values change nothing.
                switch (type) {
                    case 0: {
                        if (ZxErrorImg != null) {
                            ZxErrorImg.setVisibility(Visibility);
                        }
                        break;
                    }
                    case 1: {
                        if (WxErrorImg != null) {
                            WxErrorImg.setVisibility(Visibility);
                        }
                        break;
                    }
                    case 2: {
                        if (YhErrorImg != null) {
                            YhErrorImg.setVisibility(Visibility);
                        }
                        break;
                    }
                    case 3: {
                        if (WsErrorImg != null) {
                            WsErrorImg.setVisibility(Visibility);
                        }
                        break;
                    }
                    case 4: {
                        if (ChErrorImg != null) {
                            ChErrorImg.setVisibility(Visibility);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Like setZhaoXiaDataView it reads days 0, 1 and 2 without checks, so the list must hold at
     * least three beans.
     */
    @Override
    public void setWanXiaDataView(ArrayList<WanXiaViewBean> wanXiaViewBeansResult, int index) {
        wanXiaViewBeans.clear();
        wanXiaViewBeans.addAll(wanXiaViewBeansResult);

        // The chosen day is shown before the big-text sizes are applied to the same labels.
        setWanXiaDayDataView(index);

        if (Global.AppBigText) {
            //字体尺寸设置
            mPrText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mQuText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);

            mAQIText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mDistanceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mWxContiditonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }

        //数据赋值
        mDay1Value.setText(wanXiaViewBeans.get(0).getProgressPr() + "%");
        // Bar length from getProgressPr and colour from getProgressQu, the same mapping as on page
        // 0.
        mDay2Value.setText(wanXiaViewBeans.get(1).getProgressPr() + "%");
        mDay3Value.setText(wanXiaViewBeans.get(2).getProgressPr() + "%");
        mDay1Progress.setProgress(wanXiaViewBeans.get(0).getProgressPr());
        mDay1Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(0).getProgressQu()));

        mDay2Progress.setProgress(wanXiaViewBeans.get(1).getProgressPr());
        mDay2Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(1).getProgressQu()));

        mDay3Progress.setProgress(wanXiaViewBeans.get(2).getProgressPr());
        mDay3Progress.setProgressDrawable(getProgressColor(wanXiaViewBeans.get(2).getProgressQu()));
    }

    /**
     * Page 1 follows the same day-button pattern on products 0 and 1 of dataJson_small; days 1 and
     * 2 need membership.
     */
    private void initWanDayButtonClick(TextView textView1, TextView textView2, TextView textView3) {
        textView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                textView1.setBackgroundColor(select_bg);
                textView1.setTextColor(select_text);
                textView2.setBackgroundColor(unselect_bg);
                textView2.setTextColor(unselect_text);
                textView3.setBackgroundColor(unselect_bg);
                textView3.setTextColor(unselect_text);
                setWanXiaDayDataView(0);
                getImageData(dataJson_small, WXprImg, 0, 0);
                getImageData(dataJson_small, WXquImg, 0, 1);
                WeatherImgClick(WXprImg, "晚霞概率", 0, "S", "PR");
                WeatherImgClick(WXquImg, "晚霞质量", 0, "S", "QU");
            }
        });

        textView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The state is read on each tap, so a change in membership takes effect without
                // rebuilding the page.
                int vipstate = GlobalTravelUser.getVipstate();
                if (vipstate != 0) {
                    textView1.setBackgroundColor(unselect_bg);
                    textView1.setTextColor(unselect_text);
                    textView2.setBackgroundColor(select_bg);
                    textView2.setTextColor(select_text);
                    textView3.setBackgroundColor(unselect_bg);
                    textView3.setTextColor(unselect_text);
                    setWanXiaDayDataView(1);
                    // With dataJson_small still null these calls return at once and only the
                    // summary changes.
                    getImageData(dataJson_small, WXprImg, 1, 0);
                    getImageData(dataJson_small, WXquImg, 1, 1);
                    WeatherImgClick(WXprImg, "晚霞概率", 1, "S", "PR");
                    WeatherImgClick(WXquImg, "晚霞质量", 1, "S", "QU");
                } else {
                    Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://weather-service.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });

        textView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int vipstate = GlobalTravelUser.getVipstate();
                if (vipstate != 0) {
                    textView1.setBackgroundColor(unselect_bg);
                    textView1.setTextColor(unselect_text);
                    textView2.setBackgroundColor(unselect_bg);
                    textView2.setTextColor(unselect_text);
                    textView3.setBackgroundColor(select_bg);
                    textView3.setTextColor(select_text);
                    setWanXiaDayDataView(2);
                    getImageData(dataJson_small, WXprImg, 2, 0);
                    getImageData(dataJson_small, WXquImg, 2, 1);
                    WeatherImgClick(WXprImg, "晚霞概率", 2, "S", "PR");
                    WeatherImgClick(WXquImg, "晚霞质量", 2, "S", "QU");
                } else {
                    Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://weather-service.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                }
            }
        });
    }}
