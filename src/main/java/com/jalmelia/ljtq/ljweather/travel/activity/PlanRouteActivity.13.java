package com.jalmelia.ljtq.ljweather.travel.activity;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.map.sdk.utilities.visualization.datamodels.ScatterLatLng;
import com.tencent.map.sdk.utilities.visualization.scatterplot.DotScatterPlotOverlayProvider;
import com.tencent.navix.api.layer.NavigatorLayerRootDrive;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.VectorOverlay;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.WeatherTabViewPageAdapter;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.mvp.contract.PlanRouteContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.PlanRoutePresenter;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.Prediction;
import com.jalmelia.ljtq.ljweather.travel.Fragment.HandDrawWarningFragment;
import com.jalmelia.ljtq.ljweather.travel.adapter.PlanRouteAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.RouteSubEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.TTSVoiceEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningOfficialEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.MyClusterManager;
import com.jalmelia.ljtq.ljweather.view.PetalItem;
import java.util.ArrayList;
import java.util.List;

/**
 * This screen shows realtime weather, astronomy values and warnings along a planned route, and it
 * drives the one-click rescue overlay on the navigation map.
 */
public class PlanRouteActivity extends BaseActivity<PlanRoutePresenter, Object> implements PlanRouteContract.View, PlanRouteAdapter.onClickListener {
    @BindView(R.id.index_weathertime2_temp)
    TextView mTempTextView;
    @BindView(R.id.index_weathertime2_weathericon)
    ImageView mWeatherIcon;
    @BindView(R.id.index_weathertime2_weathername)
    TextView mWeatherName;
    @BindView(R.id.index_weathertime2_wind)
    TextView mTempWind;
    @BindView(R.id.index_weathertime2_cloud)
    TextView mClound;
    @BindView(R.id.index_weathertime2_airqualit)
    TextView mAirQualit;
    @BindView(R.id.index_weathertime2_pressure)
    TextView mPressure;
    @BindView(R.id.index_weathertime2_humidity)
    TextView mHumidity;
    @BindView(R.id.index_weathertime2_ultraviolet)
    TextView mUltraviolet;

    @BindView(R.id.index_weathertime2_temp_half)
    TextView mTempTextViewHalf;
    @BindView(R.id.index_weathertime2_weathericon_half)
    ImageView mWeatherIconHalf;
    @BindView(R.id.index_weathertime2_weathername_half)
    TextView mWeatherNameHalf;
    @BindView(R.id.index_weathertime2_wind_half)
    TextView mTempWindHalf;
    @BindView(R.id.index_weathertime2_cloud_half)
    TextView mCloundHalf;
    @BindView(R.id.index_weathertime2_airqualit_half)
    TextView mAirQualitHalf;
    @BindView(R.id.index_weathertime2_pressure_half)
    TextView mPressureHalf;
    @BindView(R.id.index_weathertime2_humidity_half)
    TextView mHumidityHalf;
    @BindView(R.id.index_weathertime2_ultraviolet_half)
    TextView mUltravioletHalf;

    @BindView(R.id.wx_value)
    TextView wxValue;
    @BindView(R.id.zx_value)
    TextView zxValue;
    @BindView(R.id.yh_value)
    TextView yhValue;
    @BindView(R.id.ws_value)
    TextView wsValue;
    @BindView(R.id.gx_value)
    TextView gxValue;
    @BindView(R.id.rc_value)
    TextView rcValue;

    @BindView(R.id.rl_value)
    TextView rlValue;
    @BindView(R.id.yc_value)
    TextView ycValue;
    @BindView(R.id.yl_value)
    TextView ylValue;

    WeatherTabViewPageAdapter weatherTabViewPageAdapter;
    @BindView(R.id.vp_hand_draw_warning)
    AutoHeightViewPager vpHandDrawWarning;

    /**
     * Three identical opaque red stops keep the dot solid red at every density.
     */
    int[] DEFAULT_SCATTER_COLORS = new int[]{Color.argb(255, 255, 0, 0), Color.argb(255, 255, 0, 0),
            Color.argb(255, 255, 0, 0)};

    private LatLng nowLatLon;
    private NavigatorLayerRootDrive layerRootDrive;
    private DotScatterPlotOverlayProvider scatterPlotOverlayProvider;
    private VectorOverlay vectorOverlay;
    private AnimationSet mRedScreenAnimation;
    private View mNavigationRedScreen;
    private ImageView ivNavigationOneClickRescue;
    @BindView(R.id.iv_one_click_rescue)
    ImageView ivOneClickRescue;
    // 聚合
    private MyClusterManager<PetalItem> customClusterManager;
    private boolean isShowSOS = true; // 防止重复上报

    // 非官方预警
    private ArrayList<Marker> navigationMarkersWaringList = new ArrayList<>();
    // 地质预警
    private List<RouteSubEntity.Result.Warning> geologicalWarnings = new ArrayList<>();

    private PlanRoutePresenter planRoutePresenter;

    @BindView(R.id.cl_weather_card)
    ConstraintLayout clWeatherCard;
    @BindView(R.id.cl_warning_card)
    ConstraintLayout clWarningCard;

    @Override
    public void weatherDataSet(String newWeather) {
        // Global.weatherType selects the JSON layout. With 0, status is the string "ok" and wind,
        // AQI and UV are nested objects. Otherwise status is the int 0 and fields are flat. Any
        // other status leaves every view unchanged.
        if (Global.weatherType==0){
            JSONObject jsonObject = JSON.parseObject(newWeather);
            if (jsonObject.getString("status").equals("ok")) {
                jsonObject = jsonObject.getJSONObject("result").getJSONObject("realtime");

                int temperature = jsonObject.getIntValue("temperature");
                double apparent_temperature = jsonObject.getDoubleValue("apparent_temperature");
                String skycon = jsonObject.getString("skycon");
                double direction = jsonObject.getJSONObject("wind").getDoubleValue("direction");
                double speed = jsonObject.getJSONObject("wind").getDoubleValue("speed");
                double cloudrate = jsonObject.getDoubleValue("cloudrate");
                int aqi = jsonObject.getJSONObject("air_quality").getJSONObject("aqi").getIntValue("chn");
                // The displayed unit is hPa, so the raw value is divided by 100 with integer
                // division. For example, 101325 gives 1013, and the remainder is dropped.
                int pressure = jsonObject.getIntValue("pressure") / 100;
                // Humidity arrives as a fraction and intValue truncates toward zero. For example,
                // 0.5 gives 50%.
                int humidity = (Double.valueOf(jsonObject.getDoubleValue("humidity") * 100)).intValue();
                String ultravioletStr = jsonObject.getJSONObject("life_index").getJSONObject("ultraviolet").getString("desc");
                String weatherNameStr = IndexWeatherFunction.getWeatherName(skycon);

                Global.NowTemp = temperature;
                Global.NowWeather = skycon;    //设置当前温度和天气
                // The cached temperature and weather are refreshed on the matching history city. A
                // city without a code matches on name alone, and a city with a code must match
                // both code and name.
                for (int i = 0; i < Global.cities.size(); i++) {
                    HistoryCity city = Global.cities.get(i);
                    if (TextUtils.isEmpty(city.getCode())) {
                        if (city.getCityName().equals(Global.NowCity)) {
                            city.setWeather(skycon);
                            city.setTemp(temperature);
                        }
                    } else {
                        if (city.getCode().equals(Global.NowCode) && city.getCityName().equals(Global.NowCity)) {
                            city.setWeather(skycon);
                            city.setTemp(temperature);
                        }
                    }
                }

                mTempTextViewHalf.setText(temperature + "℃");
                mWeatherIconHalf.setImageResource(IndexWeatherFunction.getWeatherBigIcon(skycon));
                mWeatherNameHalf.setText(weatherNameStr);
                mTempWindHalf.setText("体感" + apparent_temperature + "℃ \n" + IndexWeatherFunction.getWindDirect(direction) + IndexWeatherFunction.getWindSpeed(speed) + "级");
                // Cloud rate is also a fraction scaled to a truncated percentage. For example,
                // 0.25 gives 25%.
                mCloundHalf.setText((Double.valueOf(cloudrate * 100).intValue()) + "%");
                mAirQualitHalf.setText(IndexWeatherFunction.getAirQuality(aqi));
                mPressureHalf.setText(pressure + "hPa");
                mHumidityHalf.setText(humidity + "%");
                mUltravioletHalf.setText(ultravioletStr);

                mTempTextView.setText(temperature + "℃");
                mWeatherIcon.setImageResource(IndexWeatherFunction.getWeatherBigIcon(skycon));
                mWeatherName.setText(weatherNameStr);
                mTempWind.setText("体感" + apparent_temperature + "℃ \n" + IndexWeatherFunction.getWindDirect(direction) + IndexWeatherFunction.getWindSpeed(speed) + "级");
                mClound.setText((Double.valueOf(cloudrate * 100).intValue()) + "%");
                mAirQualit.setText(IndexWeatherFunction.getAirQuality(aqi));
                mPressure.setText(pressure + "hPa");
                mHumidity.setText(humidity + "%");
                mUltraviolet.setText(ultravioletStr);
            }
        }else {
            JSONObject xjWeather = JSON.parseObject(newWeather);
            int status = xjWeather.getIntValue("status");
            if (status == 0) {
                JSONObject result = xjWeather.getJSONObject("result");
                JSONObject now = result.getJSONObject("realtime");
                // The cast truncates toward zero. For example, 23.7 shows as 23 and -0.5 as 0.
                int temp = (int) now.getDoubleValue("temp");
                String code = now.getString("code");
                int feelsLike = now.getIntValue("feels_like");
                String windDir = now.getString("wind_dir");
                String windClass = now.getString("wind_class");
                int clouds = now.getIntValue("clouds");
                int pressure = now.getIntValue("pressure");
                int rh = now.getIntValue("rh");
                int uv = now.getIntValue("uv");
                String ultraviolet = IndexWeatherFunction.getUltraviolet(uv);
                mWeatherIconHalf.setImageResource(IndexWeatherFunction.getWeatherBigIconXj(code));
                mWeatherIcon.setImageResource(IndexWeatherFunction.getWeatherBigIconXj(code));
                String weather = now.getString("text");
                mWeatherNameHalf.setText(weather);
                mWeatherName.setText(weather);
                mTempTextViewHalf.setText(temp + "℃");
                mTempTextView.setText(temp + "℃");
                Global.NowTemp = temp;
                // In this branch NowWeather holds the provider's code, not the skycon string used
                // by the other branch.
                Global.NowWeather = code;
                mTempWindHalf.setText("体感" + feelsLike + "℃ \n" + windDir + windClass);
                mTempWind.setText("体感" + feelsLike + "℃ \n" + windDir + windClass);
                mCloundHalf.setText(clouds + "%");
                mClound.setText(clouds + "%");
                mPressureHalf.setText(pressure + "hPa");
                mPressure.setText(pressure + "hPa");
                mHumidityHalf.setText(rh + "%");
                mHumidity.setText(rh + "%");
                mUltravioletHalf.setText(ultraviolet);
                mUltraviolet.setText(ultraviolet);
            }
        }
    }

    @Override
    public void setDataAqiXj(String airQuality) {
        mAirQualitHalf.setText(airQuality);
        mAirQualit.setText(airQuality);
    }


    @Override
    public void getTabPrText(String wx, String zx, String yh, String ws) {
        wxValue.setText(wx);
        zxValue.setText(zx);
        yhValue.setText(yh);
        wsValue.setText(ws);
    }

    @Override
    public void getStartValue(int gx) {
        gxValue.setText(gx + "%");
    }

    @Override
    public void ComputeMoonTime(String rc, String rl, String yc, String yl) {
        // Each value is cut to characters 11 to 15, which is the HH:mm part of a "yyyy-MM-dd
        // HH:mm:ss" string. Any string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        rcValue.setText(rc.substring(11, 16));
        rlValue.setText(rl.substring(11, 16));
        ycValue.setText(yc.substring(11, 16));
        ylValue.setText(yl.substring(11, 16));
    }

    @Override
    public void getPrediction(List<Prediction> result) {
        // An empty list only shows a toast, and the weather card stays visible.
        if (result.isEmpty()) {
            ShowToast.showTextSmallShortToast(this, "暂无预警信息");
        } else {
            clWeatherCard.setVisibility(View.GONE);
            clWarningCard.setVisibility(View.VISIBLE);
            ArrayList<Fragment> fragments = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                Prediction prediction = result.get(i);
                fragments.add(new HandDrawWarningFragment(prediction));
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            weatherTabViewPageAdapter =
                    new WeatherTabViewPageAdapter(supportFragmentManager, fragments);
            vpHandDrawWarning.setAdapter(weatherTabViewPageAdapter);
            // The limit equals the page count, so every warning fragment stays alive while
            // swiping.
            vpHandDrawWarning.setOffscreenPageLimit(result.size());
            // The pager does not save or restore its own state, so a recreated activity starts
            // from fresh pages.
            vpHandDrawWarning.setSaveEnabled(false);
        }
    }

    @Override
    public void rescueAddRescue(boolean isShowSOS) {
        // This callback may arrive off the main thread, so every view and map change is posted to
        // the UI thread. The parameter isShowSOS shadows the field, and the field is reached only
        // through PlanRouteActivity.this.
        PlanRouteActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SOS effects play only when the report succeeded and the field is still true.
                // The field is then cleared, so a later successful report does not replay the
                // toast, the red screen or the overlay.
                if (isShowSOS && PlanRouteActivity.this.isShowSOS) {
                    PlanRouteActivity.this.isShowSOS = false;
                    ShowToast.showTextSmallShortToast(PlanRouteActivity.this, "上报成功！");
                    mNavigationRedScreen.setVisibility(View.VISIBLE);
                    mNavigationRedScreen.startAnimation(mRedScreenAnimation);
                    if (vectorOverlay != null) {
                        // The previous overlay is removed before a new one is added, so repeated
                        // reports do not stack red dots on the map.
                        vectorOverlay.remove();
                    }
                    // 处理本页面红光
                    if (scatterPlotOverlayProvider != null) {
                        scatterPlotOverlayProvider.visibility(false);
                    }
                    List<ScatterLatLng> scatterLatLngs = new ArrayList<>();
                    // This needs nowLatLon and layerRootDrive to be set beforehand, or it throws
                    // NullPointerException.
                    ScatterLatLng scatterLatLng = new ScatterLatLng(new LatLng(nowLatLon.getLatitude(), nowLatLon.getLongitude()), 1);
                    scatterLatLngs.add(scatterLatLng);
                    scatterPlotOverlayProvider = new DotScatterPlotOverlayProvider().data(scatterLatLngs);
                    scatterPlotOverlayProvider.displayLevel(0);
                    scatterPlotOverlayProvider.colors(DEFAULT_SCATTER_COLORS);
                    scatterPlotOverlayProvider.animate(true);
                    scatterPlotOverlayProvider.enable3D(true);
                    scatterPlotOverlayProvider.radius(25);
                    scatterPlotOverlayProvider.zoomRange(1, 22);
                    scatterPlotOverlayProvider.visibility(true);
                    vectorOverlay = new VectorOverlay(layerRootDrive.getMapApi(), scatterPlotOverlayProvider);
                    // handleMessage is called directly rather than sent, so TravelMapActivity's
                    // handling of 1003 runs right away on this thread instead of being queued.
                    Message message = new Message();
                    message.what = 1003;
                    TravelMapActivity.myHandler.handleMessage(message);
                }
                // A false result always tears down the overlay and the red screen, whatever the
                // field's state.
                if (!isShowSOS) {
                    if (vectorOverlay != null) {
                        vectorOverlay.remove();
                    }
                    mNavigationRedScreen.clearAnimation();
                    mNavigationRedScreen.setVisibility(View.GONE);
                }
                if (ivNavigationOneClickRescue != null) {
                    // The icon reflects the parameter, not the field: grey when true, normal when
                    // false.
                    ivNavigationOneClickRescue.setImageResource(isShowSOS ? R.mipmap.icon_one_click_rescue_grey : R.mipmap.icon_one_click_rescue);
                }
                if (ivOneClickRescue != null) {
                    ivOneClickRescue.setImageResource(isShowSOS ? R.mipmap.icon_one_click_rescue_grey : R.mipmap.icon_one_click_rescue);
                }
            }
        });
    }

    @Override
    public void rescueSave(boolean canAdd) {
        // Nothing happens when canAdd is false. Inside this branch canAdd is always true, so the
        // ternary always picks the grey icon.
        if (canAdd) {
            if (ivNavigationOneClickRescue != null) {
                ivNavigationOneClickRescue.setImageResource(canAdd ? R.mipmap.icon_one_click_rescue_grey : R.mipmap.icon_one_click_rescue);
            }
            planRoutePresenter.getRescueAddRescue();
        }
    }

    @Override
    public void setWarningNotOfficial(ArrayList<WarningOfficialEntity.Result.List> warningOfficialEntityResultList) {
        ArrayList<PetalItem> petalItems = new ArrayList<>();
        ArrayList<TTSVoiceEntity> ttsVoiceEntities = new ArrayList<>();
        for (WarningOfficialEntity.Result.List list : warningOfficialEntityResultList) {
            // Long.parseLong throws NumberFormatException on a non-numeric warning ID, which
            // abandons the rest of the loop before any markers are clustered.
            ttsVoiceEntities.add(new TTSVoiceEntity(Long.parseLong(list.getWarningID()), list.getContent(), getString(R.string.warning_not_official), list.getWarningRange(), "", list.getWarningType(), list.getExpires(), list.getLongitude(), list.getLatitude()));
            View addView = LayoutInflater.from(PlanRouteActivity.this).inflate(R.layout.layout_road_warning,
                    null, false);
            LinearLayout llMarkerBg = addView.findViewById(R.id.marker_bg);
            llMarkerBg.setBackgroundResource(R.mipmap.icon_road_warning_bg);
            ImageView ivMarkerImg = addView.findViewById(R.id.marker_img);
            ivMarkerImg.setImageResource(R.mipmap.icon_road_warning);
            TextView tvMarkerText = addView.findViewById(R.id.marker_tv);
            tvMarkerText.setText(R.string.warning_not_official);
            // The same inflated view serves as both the cluster item icon and the marker icon. The
            // tag carries the warning as JSON so a click can recover it.
            petalItems.add(new PetalItem(list.getLatitude(), list.getLongitude(), BitmapDescriptorFactory.fromView(addView), JSON.toJSONString(list)));
            Marker marker = layerRootDrive.getMapApi()
                    .addMarker(new MarkerOptions()
                            .position(new LatLng(list.getLatitude(), list.getLongitude()))
                            .infoWindowEnable(false)
                            .tag(JSON.toJSONString(list))
                            .icon(BitmapDescriptorFactory.fromView(addView)));
            // Markers are kept in this list so they can be reached after they are placed on the
            // map.
            navigationMarkersWaringList.add(marker);
        }
        planRoutePresenter.setWarningVoice(ttsVoiceEntities);
        customClusterManager.addItems(petalItems);
        // cluster() recomputes the groups after the new items are added.
        customClusterManager.cluster();
    }

    @Override
    public void setWarningGeology(List<RouteSubEntity.Result.Warning> warnings) {
        // 把地质预警加入TTS播报列表，并保存预警信息
        ArrayList<TTSVoiceEntity> ttsVoiceEntities = new ArrayList<>();
        for (RouteSubEntity.Result.Warning warning : warnings) {
            // Long.parseLong throws on a non-numeric ID, and in that case no geological warning
            // from this batch is stored.
            ttsVoiceEntities.add(new TTSVoiceEntity(Long.parseLong(warning.getWarningID()), warning.getContent(), getString(R.string.warning_geology), warning.getWarningRange(), "", warning.getWarningType(), warning.getExpires(), warning.getLongitude(), warning.getLatitude()));
        }
        planRoutePresenter.setWarningVoice(ttsVoiceEntities);
        // Warnings are appended with no duplicate check, so a repeated callback stores them twice.
        geologicalWarnings.addAll(warnings);
    }
}
