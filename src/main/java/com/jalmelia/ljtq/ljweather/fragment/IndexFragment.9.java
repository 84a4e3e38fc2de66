package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.components.XAxis;
import com.github.mikephil.chart_3_0_1v.components.AxisBase;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.github.mikephil.chart_3_0_1v.formatter.IAxisValueFormatter;
import com.github.mikephil.chart_3_0_1v.formatter.IndexAxisValueFormatter;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.MemberActivity;
import com.jalmelia.ljtq.ljweather.adapter.IndexTideChooseAdapter;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.DayListData;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.HourListData;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.wight.MyHorizontalScrollView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {

    // Handler message codes. requestData also handles the literal 1000, which refreshes the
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
    private int cloudBitmapTaskId = 0;

    public static MyHandler myHandler;

    private int select_bg, unselect_bg;
    private MyHorizontalScrollView horizontalScrollView7day;

    private Thread thread;
    private String dataJson_small;

    private CombinedChart CHcombinedChart;
    private CombinedData CHcombinedData;
    private LinearLayout CHnoData;
    @BindView(R.id.StartValue)
    TextView StartValue;
    private LinearLayout WSnoData;
    private LinearLayout WXnoData;
    private CombinedChart YHcombinedChart;
    private CombinedData YHcombinedData;
    private LinearLayout YHnoData;
    private LinearLayout ZXnoData;
    private ImageView ZXprImg;
    private ImageView ZXquImg;
    private boolean caiHongReload;
    private ArrayList<DayListData> dayListDatas;
    private HorizontalListView dayListView;
    private ListView dayVerListView;
    private ArrayList<HourListData> hourListDatas;
    private IndexFragmentPresenter indexFragmentPresenter;
    private TextView jgTab1;
    private boolean jiGuangReload;
    private LinearLayout mCHvip;
    private LinearLayout mLinearWXvip;
    private LinearLayout mLinearZXvip;
    private OnFragmentInteractionListener mListener;
    private AMapLocationClient mLocationClient;
    private LinearLayout mWSvip;
    private LinearLayout mYHvip;
    private IndexTideChooseAdapter tideChooseAdapter;
    private ArrayList<LinearLayout> vipNodata;
    private ArrayList<LinearLayout> vipViews;
    private boolean wanXiaReload;
    private boolean wuSongReload;
    private boolean yunHaiReload;
    private boolean zhaoXiaReload;
    private LatLng nowLatLng;
    private final ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans;
    private boolean isShowHelp;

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
            j0.a_2.b(IndexFragment.this)
                    .d(type)
                    .f(1)
                    .b(needStop)
                    .e(new m0.b() {
                        @Override
                        public void onShowed(com.app.hubert.guide.core.a_2 controller) {
                            // isShowHelp is set on every show and cleared on removal. If it is
                            // still set when another guide shows, that new controller gets k().
                            if (isShowHelp) {
                                controller.k();
                            }
                            isShowHelp = true;
                            LogUtil.e("Controller", "onShowed" + controller.toString());
                        }

                        @Override
                        public void onRemoved(com.app.hubert.guide.core.a_2 controller) {
                            isShowHelp = false;
                            LogUtil.e("Controller", "onRemoved" + controller.toString());
                        }
                    })/* 监听回调 */
                    .a(com.app.hubert.guide.model.a_2.l().n(false)
                            .o(R.layout.zhaowanxia_help1, R.id.zwx_help))
                    .a(com.app.hubert.guide.model.a_2.l().n(false)
                            .o(R.layout.zhaowanxia_help2, R.id.zwx_help))
                    .a(com.app.hubert.guide.model.a_2.l().n(false)
                            .o(R.layout.zhaowanxia_help3, R.id.zwx_help))
                    .a(com.app.hubert.guide.model.a_2.l().n(true)
                            .o(R.layout.zhaowanxia_help4, R.id.zwx_help))
                    .g();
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
            case 1000:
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
            // This literal has the same value as H_RELEASE_LOCATION (1011). It runs the JG request
            // once and then clears jiGuangReload.
            case 1011:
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
        xAxis.setTextColor(-1);
        xAxis.setGridColor(-16777216);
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
        axisLeft.setGridColor(-16777216);
        axisLeft.setTextColor(-1);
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
        axisRight.setTextColor(-1);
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
        xAxis.setTextColor(-1);
        xAxis.setGridColor(-16777216);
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
        axisLeft.setGridColor(-16777216);
        axisLeft.setTextColor(-1);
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
        axisRight.setTextColor(-1);
        axisRight.setAxisMinimum(0.0F);
    }

}
