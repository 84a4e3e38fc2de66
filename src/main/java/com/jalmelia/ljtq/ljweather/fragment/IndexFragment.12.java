package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.IndexWebActivity;
import com.jalmelia.ljtq.ljweather.adapter.IndexTideChooseAdapter;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetAeIndexEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetDayForecastEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetHourForecastEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetSolarWindEntity;
import com.jalmelia.ljtq.ljweather.entity.KPBean;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {

    @BindView(R.id.day_breathe1)
    FrameLayout dayBreathe1;
    @BindView(R.id.day_breathe2)
    FrameLayout dayBreathe2;

    private boolean stopAnimationBreathe = false;

    private IndexFragmentPresenter indexFragmentPresenter;

    private String city;

    private LatLng nowLatLng;

    private IndexTideChooseAdapter tideChooseAdapter;

    private TextView chartRefreshTime1, chartRefreshTime2, chartRefreshTime3, chartRefreshTime4, chartRefreshTime5, chartRefreshTime6;
    private TextView tvJGKp, tvTodayMax1, tvTodayMax2, tvTodayMax3, tvTodayMin1, tvTodayMin2, tvTodayMin3;
    private CombinedChart auroraChart1, auroraChart2;
    private LineChart auroraChart3, auroraChart4, auroraChart5, auroraChart6;
    private SquareImageView jgImg1, jgImg2;
    private CombinedData auroraChartData1, auroraChartData2;
    private TextView tvDay1, tvDay2, tvDay3;
    private TextView tvDensityDate, tvSpeedDate;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1000 is handled and only the first grant result is checked. An empty
        // result array, as with a cancelled dialog, changes nothing here.
        if (requestCode == 1000) {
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
}
