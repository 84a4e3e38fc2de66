package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.SeatByTagActivity;
import com.jalmelia.ljtq.ljweather.adapter.IndexTideChooseAdapter;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.TideHeightView;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.WeatherUtilScrollview;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.BitMapDocReasult;
import com.jalmelia.ljtq.ljweather.pojo.CloudBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.AmapPrivacyHelper;
import com.jalmelia.ljtq.ljweather.utils.BitMapDocDrawUtil;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.GetBitmapDocUtil;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.view.ViewPagerMap;
import com.jalmelia.ljtq.ljweather.wight.MyHorizontalScrollView;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {
    @BindView(R.id.fragment_index_citychoose)
    TextView mNowCity;
    @BindView(R.id.fragment_index_view_pagers)
    AutoHeightViewPager viewPager;

    private final String[] TabNames;
    public AMapLocationClientOption mLocationOption;
    AMapLocationListener locationListener;
    private AMapLocationClient mLocationClient;
    @SuppressWarnings("all")
    private int unselect_bg, select_bg;
    private HorizontalListView dayListView;
    private ListView dayVerListView;
    private LinearLayoutManager linearLayoutManager, myRecyclerManager1;
    private IndexTideChooseAdapter tideChooseAdapter;
    private int hourListWidth;
    private IndexFragmentPresenter indexFragmentPresenter;
    private LatLng nowLatLng;
    private BasePopupView cityPopup;
    private MyHorizontalScrollView horizontalScrollView, mWeatherHorizontalScrollView, myTideHorizontalScrollView;
    private ImageView mCloundimg;
    private String city;
    private ArrayList<CloudBean> cloudImageStr;
    private JSONArray tideDataReasult;
    private boolean wanXiaReload, zhaoXiaReload, yunHaiReload, wuSongReload, caiHongReload, jiGuangReload;
    private ViewPagerMap mTideViewPager;
    private LineChartInViewPager mTideLinearchatData;
    private TextView mNowTideTime;
    private TextView mNowTideHeight;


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
                        city = city.split("-")[0];
                        mNowCity.setText("" + city);
                        if (city.split("-").length > 2) {
                            Global.NowProvince = city.split("-")[1];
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
        requestData(1000);
        requestData(1001);
        requestData(1002);
        requestData(1008);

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

}
