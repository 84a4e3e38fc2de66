package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.Global.HomePageData;
import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.IndexTideChooseAdapter;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.IndexWeatherPrediction;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.HourListData;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.wight.MyHorizontalScrollView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {


    private final ArrayList<TextView> TabsPrs;//每一项tab的概率集合  上
    private final ArrayList<TextView> TabsPrs1;//每一项tab的概率集合 下
    private final ArrayList<TextView> mWeatherScrollTimes;//水平滚动条所有时间
    private final Handler hourListUiHandler;
    private final Runnable initHourListRecyclerRunnable;
    private final List<RealListEntity> realList;
    public static MyHandler myHandler;
    /**
     * 经纬度
     */
    private LatLng nowLatLng;//当前经纬度(默认为北京，后面改为定位经纬度）
    private CombinedChart WScombinedChart;
    private CombinedData WScombinedData;
    private CombinedChart YHcombinedChart;
    private CombinedData YHcombinedData;
    @BindView
    TextView mNowCity;//当前城市
    @BindView
    TextView StartValue;
    private IndexTideChooseAdapter tideChooseAdapter;//潮汐类型切换适配器

    private MyHorizontalScrollView mWeatherHorizontalScrollView;

    @BindView
    AutoHeightViewPager viewPager;//ViewPager

    private ArrayList<HourListData> hourListDatas;
    private IndexFragmentPresenter indexFragmentPresenter;
    private IndexWeatherPrediction indexWeatherPrediction;
    ViewFlipper mWeatherPrediciton;
    private Bundle saveInstanceState;
    private TabLayout tabLayout;
    private TabLayout title_tablayout;
    private boolean isSyncingTabFromPager;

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
        if (imageView_x > 0 && (imageView_y + h_meterialForImageView <= mBitmap.getHeight()) && (imageView_x + w_meterialForImageView <= mBitmap.getWidth())) {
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
        // There is one colour slot per possible x index (day * 24 + hour). Day 1, hour 5 uses slot
        // 29. A day with more than 24 hours would overrun the array. Days with a null height list
        // leave their slots at 0.
        int[] colors = new int[list.size() * 24];
        for (int day = 0; day < list.size(); day++) {
            YunHaiViewBean bean = list.get(day);
            if (bean.getCcHeght() != null) {
                for (int hour = 0; hour < bean.getCcHeght().size(); hour++) {
                    int index = day * 24 + hour;
                    entries.add(new BarEntry(index, ((Integer) bean.getCcHeght().get(hour)).intValue()));
                    // 按等级着色：1中、2高、其余低
                    int level = (Integer) bean.getBlPrs().get(hour);
                    if (level == 1) {
                        colors[index] = getResources().getColor(R.color.yh_midle8);
                    } else if (level == 2) {
                        colors[index] = getResources().getColor(R.color.yh_high8);
                    } else {
                        colors[index] = getResources().getColor(R.color.yh_low8);
                    }
                }
            }
        }
        BarDataSet dataSet = new BarDataSet(entries, "概率");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColors(colors);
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
                    entries.add(new BarEntry(day * 24 + hour, ((Integer) bean.getPrs().get(hour)).intValue()));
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
                    YunHaiViewBean.YunHaiPr pr = (YunHaiViewBean.YunHaiPr) bean.getPrs().get(i);
                    List<Entry> entries = new ArrayList<>();
                    for (int offset = 0; offset < pr.getValues().size(); offset++) {
                        // Each YunHaiPr becomes its own line, starting at its own x and advancing
                        // by one per value.
                        entries.add(new Entry(pr.getX() + offset,
                                YhDataSwitch(((Integer) pr.getValues().get(offset)).intValue() / 100).floatValue()));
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
                    entries.add(new BarEntry(day * 24 + hour, ((Integer) bean.getPrs().get(hour)).intValue()));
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

    /**
     * 网络定位的单次更新监听
     */
    private final LocationListener networkLocationListener;

    private static String provider;



}
