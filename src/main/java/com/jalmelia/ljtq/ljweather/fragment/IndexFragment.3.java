package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.TimeGlobal;
import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.DayListLinearChartUtil;
import com.jalmelia.ljtq.ljweather.function.MoonPhase;
import com.jalmelia.ljtq.ljweather.function.MoonTime;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.TideHourBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonPhaseReasult;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.DayMap;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.view.MoonMap;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import density.DensityUtil;

@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {
    private final int BigTextSize_top = 18;
    private final int BigTextSize_moonphase = 16;
    @BindView(R.id.NowTime)
    TextView NowTime;//当前时间
    @BindView(R.id.MoonPhase_2)
    TextView MoonPhase_2;//月相照明度
    @BindView(R.id.dayMap)
    DayMap dayMap;
    @BindView(R.id.moonMap)
    MoonMap moonMap;
    private final String OpenTimeFileName = "PopupTime";
    private final int[] tab_colorbg = {R.color.tablayout_bg, R.color.transparent};
    private final ArrayList<TextView> TabsPrs = new ArrayList<>();
    private final ArrayList<TextView> TabsPrs1 = new ArrayList<>();
    private final String[] TabsPrsContent = new String[13];
    private final ArrayList<TextView> mWeatherScrollTimes = new ArrayList<>();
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
    private LineChartInViewPager mWeatherTimeLinearChartMaxTemp;
    private LineChartInViewPager mWeatherTimeLinearChartMinTemp;
    private CombinedChart YHcombinedChart, WScombinedChart, CHcombinedChart;
    private CombinedData YHcombinedData, WScombinedData, CHcombinedData;
    private final Handler hourListUiHandler = new Handler(Looper.getMainLooper());
    private final Runnable initHourListRecyclerRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable runs later on the main looper, when the fragment may already be
            // detached or have no view.
            if (!isAdded() || getView() == null || getActivity() == null) return;
            initRecyclerView();
        }
    };
    // Tab order: weather, sunset glow, morning glow, cloud sea, rainbow, rime, tide, aurora.
    private final String[] TabNames = {"天气", "晚霞", "朝霞", "云海", "彩虹", "雾凇", "潮汐", "极光"};
    private final ArrayList<String> dayTabs = new ArrayList<>();
    private int hourListWidth = 35;
    int index_height = 1290;
    // Beijing is used until the first location arrives.
    private LatLng nowLatLng = Global.BeiJingLatLng;
    private IndexFragmentPresenter indexFragmentPresenter;
    private final List<RealListEntity> realList = new ArrayList<>();
    private final ArrayList<WanXiaViewBean> wanXiaViewBeans = new ArrayList<>();
    private final ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans = new ArrayList<>();
    private final ArrayList<YunHaiViewBean> yunHaiViewBeans = new ArrayList<>();
    private final ArrayList<WuSongViewBean> wuSongViewBeans = new ArrayList<>();
    private ArrayList<CaiHongViewBean> caiHongViewBeans = new ArrayList<>();
    private ArrayList<TideHourBean> tideHourBeans = new ArrayList<>();
    private final ArrayList<String> tideDayTabs = new ArrayList<>();
    private final ArrayList<TextView> mTideScrollTimes = new ArrayList<>();
    private String[] mTideTabNames = null;
    // This is read once, when the fragment is built; a later change to Global.weatherType does not
    // change it.
    private final int day = Global.weatherType == 0 ? 15 : 10;//weatherType为0时预报15天，否则10天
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
    private final int REQUEST_CONTACTS = 1000;
    public AMapLocationClientOption mLocationOption = null;
    private boolean stopAnimationBreathe = false;
    private int cloudBitmapTaskId = 0;
    private boolean isShowHelp;//初始化为false
    private boolean allowTabSyncWithPager = false;
    private boolean isSyncingTabFromPager = false;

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
            dayMap.setCircleSize(DensityUtil.dp2px(requireActivity(), 39.0F), DensityUtil.dp2px(requireActivity(), 13.0F),
                    DensityUtil.dp2px(requireActivity(), 8.0F));
            dayMap.invalidate();
            if (Global.AppBigText) {
                // Unit 1 is dip, so the size follows screen density.
                NowTime.setTextSize(1, 18.0F);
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
            MoonPhase_2.setTextSize(1, 16.0F);
            MoonPhase_2.setSelected(true);
        }
    }

}
