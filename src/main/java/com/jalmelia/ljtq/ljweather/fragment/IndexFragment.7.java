package com.jalmelia.ljtq.ljweather.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.NewHourListAdapter;
import com.jalmelia.ljtq.ljweather.adapter.TideHourListAdapter;
import com.jalmelia.ljtq.ljweather.function.IndexActivityClear;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.HourListData;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.TideHourBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.AmapPrivacyHelper;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.wight.MyHorizontalScrollView;
import com.jalmelia.ljtq.ljweather.wight.MyScrollView;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {
    
    // Called at the end of every initLocation.
    public interface ICallBack {
        void setImageVisible();
    }

    private ICallBack iCallBack;

    private AMapLocationClient mLocationClient;
    /*public变量*/
    public AMapLocationClientOption mLocationOption;

    AMapLocationListener locationListener;

    @BindView(R.id.swipe_refresh_layout)
    SmartRefreshLayout swipe_refresh_layout;

    @BindView(R.id.mScrollView)
    MyScrollView mScrollView;
    @BindView(R.id.viewPager)
    AutoHeightViewPager viewPager;
    private final String[] TabNames;
    private final ArrayList<TextView> TabsPrs;
    private final ArrayList<TextView> TabsPrs1;
    private LatLng nowLatLng;
    int index_height;

    @BindView(R.id.top_view)
    LinearLayout mTopView;

    private NewHourListAdapter hourListAdapter;
    private TideHourListAdapter tideHourListAdapter;
    private RecyclerView hourListView;
    private MyHorizontalScrollView horizontalScrollView;

    private MyHorizontalScrollView myTideHorizontalScrollView;
    private TabLayout tabLayout;
    private TabLayout title_tablayout;

    private ArrayList<HourListData> hourListDatas;
    private ArrayList<TideHourBean> tideHourBeans;

    private LinearLayoutManager linearLayoutManager;

    private MyHorizontalScrollView mWeatherHorizontalScrollView;

    // 每小时宽度（dp）
    private int hourListWidth;

    private final ArrayList<String> tideDayTabs;

    private boolean allowTabSyncWithPager;
    private boolean isSyncingTabFromPager;

    private LinearLayoutManager myRecyclerManager1;



    private IndexFragmentPresenter indexFragmentPresenter;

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
        swipe_refresh_layout.E(refreshLayout -> {
            LogUtil.e("Refresh","Refresh="+System.identityHashCode(IndexFragment.this));

            //重新刷新数据
            if (NetworkUtils.isNetWorkAvailable(requireActivity())) {
                changeGlobalLatLng(nowLatLng, Global.IndexRefreshHistory, 3);
                RefreshOtherPage();
            } else {
                // When offline, r() is called at once and no data is requested.
                swipe_refresh_layout.r();
                ShowToast.showTextShortToast(requireActivity(),getString(R.string.error_network));
            }
            // 5秒后结束刷新状态
            Handler handler = new Handler() {
                @SuppressLint("HandlerLeak")
                @Override
                public void handleMessage(@NonNull Message msg) {
                    swipe_refresh_layout.r();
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
}
