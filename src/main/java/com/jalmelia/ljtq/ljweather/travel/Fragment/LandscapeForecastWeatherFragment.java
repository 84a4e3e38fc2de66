/*
 * Shows the current conditions and a multi-day forecast for one coordinate inside a bottom sheet
 * of the landscape-detail activity. The coordinate arrives through the fragment arguments;
 * initView sizes the views and hooks up the sheet, and initData asks the presenter for data with a
 * "longitude,latitude" string. The presenter answers through the contract callbacks:
 * weatherDataSet fills the current conditions, weatherDayDataSet builds the daily rows, and
 * weatherPageDataError shows the reload view. Both callbacks parse one of two JSON formats, chosen
 * by Global.weatherType, and write the current temperature and weather code back into Global.
 * Global.AppBigText switches between a horizontal list with two temperature curves and a taller
 * vertical list with larger text.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lxj.xpopup.util.XPopupUtils;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView.DayListLinearChartUtil;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.mvp.contract.LandscapeForecastWeatherContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.LandscapeForecastWeatherPresenter;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.DayListData;
import com.jalmelia.ljtq.ljweather.travel.activity.LandscapeForecastDetailActivity;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelDayListAdapter;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelDayListAdapterBigText;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.BoutiqueLineScrollView;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.wight.MyHorizontalScrollView;

import java.util.ArrayList;

/**
 * Implements the contract view; the presenter is created in getPresenter and attached in initView,
 * so the view callbacks can only arrive after the fragment has been bound.
 */
public class LandscapeForecastWeatherFragment extends BaseFragment<LandscapeForecastWeatherPresenter, Object> implements LandscapeForecastWeatherContract.View {

    @BindView(R.id.index_weathertime2_temp)
    TextView mTempTextView; //当前温度
    @BindView(R.id.index_weathertime2_weathername)
    TextView mWeatherName; //天气名称
    @BindView(R.id.index_weathertime2_weathericon)
    ImageView mWeatherIcon; //天气图标
    @BindView(R.id.index_weathertime2_minmaxwind)
    TextView mMaxMinTemp; //最大最小值
    @BindView(R.id.index_weathertime2_wind)
    TextView mTempWind;//风力

    @BindView(R.id.index_weathertime2_cloud)
    TextView mClound;   //云量
    @BindView(R.id.index_weathertime2_airqualit)
    TextView mAirQualit; //空气质量
    @BindView(R.id.index_weathertime2_pressure)
    TextView mPressure; //压强
    @BindView(R.id.index_weathertime2_humidity)
    TextView mHumidity; //湿度
    @BindView(R.id.index_weathertime2_suggest)
    TextView mSuggest;  //穿衣建议
    @BindView(R.id.index_weathertime2_ultraviolet)
    TextView mUltraviolet;   //紫外线

    @BindView(R.id.index_weathertime2_cloud_name)
    TextView mCloundName;
    @BindView(R.id.index_weathertime2_airqualit_name)
    TextView mAirQualitName;
    @BindView(R.id.index_weathertime2_pressure_name)
    TextView mPressureName;
    @BindView(R.id.index_weathertime2_humidity_name)
    TextView mHumidityName;
    @BindView(R.id.index_weathertime2_suggest_name)
    TextView mSuggestName;
    @BindView(R.id.index_weathertime2_ultraviolet_name)
    TextView mUltravioletName;

    @BindView(R.id.fragment_index_weathertime2_horizontalscrollview01_daylistview)
    ListView dayVerListView;
    @BindView(R.id.fragment_index_weathertime2_horizontalscrollview01_daylistview_more)
    LinearLayout dayVerListViewMore;
    @BindView(R.id.fragment_index_weathertime2_horizontalscrollview01_daylistview_more_text)
    TextView mDayVerListText;
    @BindView(R.id.fragment_index_weathertime2_horizontalscrollview01_daylistview_more_img)
    ImageView mDayVerListImage;

    @BindView(R.id.fragment_index_weathertime2_horizontalscrollview01)
    HorizontalListView dayListView; //每日天气横向列表
    @BindView(R.id.fragment_index_weathertime2_horizontalscrollview00)
    MyHorizontalScrollView horizontalScrollView7day;

    @BindView(R.id.fragment_index_weathertime2_linerchar1)
    LineChartInViewPager mWeatherTimeLinearChartMaxTemp;  //最大值温度曲线图
    @BindView(R.id.fragment_index_weathertime2_linerchar2)
    LineChartInViewPager mWeatherTimeLinearChartMinTemp;  //最小值温度曲线图

    @BindView(R.id.nodata_reload)
    TextView mReload;
    @BindView(R.id.index_error_data_img)
    LinearLayout mErrorDataImg;

    /**
     * Read once when the fragment is created, so a later change to Global.weatherType does not
     * change the count; it bounds both daily loops and the width of the horizontal list.
     */
    private final int day = Global.weatherType==0 ? 15 : 10;    //制作几天的天气显示

    /**
     * Only a starting value; initView always replaces it with the coordinate stored in the
     * arguments.
     */
    private LatLng mLatLng = new LatLng(Global.BeiJingLatLng.latitude, Global.BeiJingLatLng.longitude);

    @BindView(R.id.sv_boutique_line_detail_day)
    BoutiqueLineScrollView boutiqueLineScrollView;

    /**
     * Set only by the two-argument constructor; after the system rebuilds the fragment it is null
     * until initView looks it up in the host.
     */
    BottomSheetBehavior<ConstraintLayout> mBehavior;

    public LandscapeForecastWeatherFragment() {
    }

    /**
     * latLng must be non-null; its coordinates are read immediately. They go into the arguments,
     * which the system keeps when it builds the fragment again (rotation, a restore); initView
     * reads them there.
     */
    public LandscapeForecastWeatherFragment(LatLng latLng, BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior) {
        //赋值，防止多次引用同一个地址
        Bundle args = new Bundle();
        // A fresh LatLng is stored so the fragment does not share the caller's object.
        args.putParcelable("latLng", new LatLng(latLng.getLatitude(), latLng.getLongitude()));
        setArguments(args);
        this.mBehavior = bottomSheetBehavior;
    }

    /**
     * Filled by weatherDayDataSet, which only appends, so a new list must be made before each
     * fetch; initData and the reload button both do this.
     */
    private ArrayList<DayListData> dayListDatas; //每天的天气数据
    private LandscapeForecastWeatherPresenter landscapeForecastWeatherPresenter; //presenter
    private TravelDayListAdapter dayListAdapter;    //天气列表适配器
    private TravelDayListAdapterBigText dayListAdapter1BigText;

    @Override
    public LandscapeForecastWeatherPresenter getPresenter() {
        // The cast needs the host to be LandscapeForecastDetailActivity, or it throws
        // ClassCastException; the result is kept in the field that initView, initData and the
        // reload button use.
        landscapeForecastWeatherPresenter = new LandscapeForecastWeatherPresenter((LandscapeForecastDetailActivity) getActivity());
        return landscapeForecastWeatherPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_landscape_forecas_weather;
    }

    @Override
    protected void initView() {
        // 绑定视图
        landscapeForecastWeatherPresenter.attachView(this, getActivity());
        // Replaces the starting coordinate; the arguments must hold "latLng", which the
        // two-argument constructor always stores.
        mLatLng = getArguments().getParcelable("latLng");
        // Built again by the system, the fragment takes the host's sheet anew.
        if (mBehavior == null) {
            mBehavior = BottomSheetBehavior.from(requireActivity().findViewById(R.id.cl_half_screen));
        }
        // The scroll view gets the sheet behavior so it can coordinate its own scrolling with the
        // sheet.
        boutiqueLineScrollView.setBehavior(mBehavior);

        // Each day gets a sixth of the screen width, and the total covers every day; the division
        // comes first, so with 1080 px and 15 days it is 1080/6 = 180, then 180*15 = 2700 px.
        int DayWeigh = DisplayUtils.getScreenWeight(requireActivity())/6*day;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DayWeigh, ViewGroup.LayoutParams.MATCH_PARENT);
        dayListView.setLayoutParams(layoutParams);

        // Both curves take the same width as the day list, so each point lines up with its column,
        // and each is 70dp high.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DayWeigh, DisplayUtils.dp2px(getActivity(), 70));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(DayWeigh, DisplayUtils.dp2px(getActivity(), 70));
        // The tops are 130dp and 180dp down, placing the maximum curve above the minimum curve,
        // 50dp apart.
        layoutParams1.setMargins(0, DisplayUtils.dp2px(getActivity(), 130), 0, 0);
        layoutParams2.setMargins(0, DisplayUtils.dp2px(getActivity(), 180), 0, 0);
        mWeatherTimeLinearChartMaxTemp.setLayoutParams(layoutParams1);
        mWeatherTimeLinearChartMinTemp.setLayoutParams(layoutParams2);

        // The cast holds only while the scroll view's parent is a LinearLayout.
        LinearLayout.LayoutParams mBottomSheedLayoutParam = (LinearLayout.LayoutParams) boutiqueLineScrollView.getLayoutParams();
        // The sheet content is made as tall as the screen less 85dp; the height is written into
        // the existing params object.
        mBottomSheedLayoutParam.height = XPopupUtils.getScreenHeight(requireActivity()) - DisplayUtils.dp2px(requireActivity(), 85);


        mReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayListDatas = new ArrayList<>();
                // Clears the rows before fetching again, so the new forecast does not pile onto
                // the old one. The query puts longitude first, e.g. longitude 120.1 and latitude
                // 30.2 give "120.1,30.2".
                landscapeForecastWeatherPresenter.getWeatherData(mLatLng.getLongitude() + "," + mLatLng.getLatitude());
            }
        });

        // Large-text mode enlarges the current-condition values to 26dip and their labels to
        // 23dip; the suggestion field is enlarged later, when the daily data arrives.
        if (Global.AppBigText) {
            mTempTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);  //当前温度

            mTempWind.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20); //体感和风向

            mWeatherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);//天气名称


            mClound.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);    //云量
            mAirQualit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);   //空气质量
            mPressure.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);   //气压
            mHumidity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);   //湿度
            mUltraviolet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);  //紫外线

            mCloundName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mAirQualitName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mPressureName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mHumidityName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            mUltravioletName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        dayListDatas = new ArrayList<>();
        // Same query order as the reload button, longitude then latitude.
        landscapeForecastWeatherPresenter.getWeatherData(mLatLng.getLongitude() + "," + mLatLng.getLatitude());
    }

    @Override
    protected void doRetry() {
        //你需要数据刷新就写这里，不需要写空
    }

    @Override
    public void showDataError(String errorMsg) {
    }

    @Override
    public void weatherDataSet(String json) {

        // Hides the error view first, so a successful answer after a failure shows the data again.
        mErrorDataImg.setVisibility(View.GONE);

        // Format 0 marks success with the string status "ok"; the other format uses an integer
        // status of 0. If the status does not match, the views keep their old text.
        if(Global.weatherType == 0){
            JSONObject jsonObject = JSON.parseObject(json);

            if (jsonObject.getString("status").equals("ok")) {  //状态ok了，再从realtime中获取信息
                // From here on every read comes from result.realtime.
                jsonObject = jsonObject.getJSONObject("result").getJSONObject("realtime");

                int NowTemp = jsonObject.getIntValue("temperature");
                double TempSensation = jsonObject.getDoubleValue("apparent_temperature");
                String NowWeather = jsonObject.getString("skycon");
                double TempWind = jsonObject.getJSONObject("wind").getDoubleValue("direction");
                double TempWindSpeed = jsonObject.getJSONObject("wind").getDoubleValue("speed");

                double TempClound = jsonObject.getDoubleValue("cloudrate");
                // The air quality index comes from air_quality.aqi.chn and is turned into text by
                // getAirQuality.
                int AirQualitNum = jsonObject.getJSONObject("air_quality").getJSONObject("aqi").getIntValue("chn");

                // Integer division by 100 gives the hPa shown later, e.g. 101325 becomes 1013.
                int Pressure = jsonObject.getIntValue("pressure")/100;

                // Humidity comes as a fraction and is scaled and rounded: 0.67 becomes 67%.
                int Humidity = (int) Math.round(jsonObject.getDoubleValue("humidity")*100);

                // The UV text is taken straight from life_index.ultraviolet.desc.
                String Ultraviolet = jsonObject.getJSONObject("life_index").getJSONObject("ultraviolet").getString("desc");

                String NowWeatherName = IndexWeatherFunction.getWeatherName(NowWeather);

                //更新整个app的当前天气
                Global.NowTemp = NowTemp;
                Global.NowWeather = NowWeather;
                // A saved city with no code is matched by name alone; one with a code must match
                // both Global.NowCode and Global.NowCity. Every match is updated, not just the
                // first.
                for (int i = 0; i < Global.cities.size(); i++) {
                    HistoryCity city = Global.cities.get(i);
                    if (TextUtils.isEmpty(city.getCode())) {
                        if (city.getCityName().equals(Global.NowCity)) {
                            city.setWeather(NowWeather);
                            city.setTemp(NowTemp);
                        }
                    } else {
                        if (city.getCode().equals(Global.NowCode) && city.getCityName().equals(Global.NowCity)) {
                            city.setWeather(NowWeather);
                            city.setTemp(NowTemp);
                        }
                    }
                }

                mTempTextView.setText(NowTemp + "℃");
                mWeatherIcon.setImageResource(IndexWeatherFunction.getWeatherBigIcon(NowWeather));
                mWeatherName.setText(NowWeatherName);

                // The feels-like temperature is a double, so 23 shows as "23.0"; the wind line
                // joins the direction text with the level that getWindSpeed returns.
                String TempSensationStr = "体感" + TempSensation + "℃ \n" + IndexWeatherFunction.getWindDirect(TempWind) + IndexWeatherFunction.getWindSpeed(TempWindSpeed) + "级";
                mTempWind.setText(TempSensationStr);

                // Cloud rate is also a fraction, so 0.35 is shown as 35%.
                int TempCloundN = (int) Math.round(TempClound * 100);
                mClound.setText(TempCloundN + "%");

                String AirQualitStr = IndexWeatherFunction.getAirQuality(AirQualitNum);
                mAirQualit.setText(AirQualitStr);

                mPressure.setText(Pressure + "hPa");
                mHumidity.setText(Humidity + "%");
                mUltraviolet.setText(Ultraviolet);
            }
        }else {
            JSONObject jsonObject = JSON.parseObject(json);

            if (jsonObject.getIntValue("status") == 0) {  //状态ok了，再从realtime中获取信息
                // The second format has no air-quality field here; that text arrives separately
                // through setDataAqiXj.
                jsonObject = jsonObject.getJSONObject("result").getJSONObject("realtime");

                // The temperature is cut to an int, not rounded, so 23.8 shows as 23℃.
                int NowTemp = (int) jsonObject.getDoubleValue("temp");
                String NowWeather = jsonObject.getString("code");
                int TempSensation = jsonObject.getIntValue("feels_like");
                String WindDirect = jsonObject.getString("wind_dir");
                String WindScale = jsonObject.getString("wind_class");
                int CloudRate = jsonObject.getIntValue("clouds");
                int Pressure = jsonObject.getIntValue("pressure");
                int Humidity = jsonObject.getIntValue("rh");
                // This format gives UV as a number, which getUltraviolet turns into text.
                String Ultraviolet = IndexWeatherFunction.getUltraviolet(jsonObject.getIntValue("uv"));

                // The icon uses the Xj lookup, and the weather name is taken from the response
                // text, not computed from the code.
                mWeatherIcon.setImageResource(IndexWeatherFunction.getWeatherBigIconXj(NowWeather));
                String NowWeahterName = jsonObject.getString("text");
                mWeatherName.setText(NowWeahterName);

                mTempTextView.setText(NowTemp + "℃");

                // Only Global's current values are updated on this path; the saved cities are left
                // as they were.
                Global.NowTemp = NowTemp;
                Global.NowWeather = NowWeather;

                mTempWind.setText("体感" + TempSensation + "℃ \n" + WindDirect + WindScale);
                mClound.setText(CloudRate + "%");
                mPressure.setText(Pressure + "hPa");
                mHumidity.setText(Humidity+"%");
                mUltraviolet.setText(Ultraviolet);

                // Applies the same sizes as initView once more after the texts are set.
                if (Global.AppBigText) {

                    mTempTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60);  //当前温度

                    mTempWind.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20); //体感和风向

                    mWeatherName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);//天气名称


                    mClound.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);    //云量
                    mAirQualit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);   //空气质量
                    mPressure.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);   //气压
                    mHumidity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);   //湿度
                    mUltraviolet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);  //紫外线

                    mCloundName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    mAirQualitName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    mPressureName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    mHumidityName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                    mUltravioletName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                }
            }
        }
    }

    @Override
    public void setDataAqiXj(String json) {
        // Fills only the air-quality view; the text is shown exactly as the presenter passes it.
        mAirQualit.setText(json);
    }

    @Override
    public void weatherDayDataSet(String json) {
        // Both branches build one DayListData per day in dayListDatas, with each day's high and
        // low in two parallel lists, then pick the horizontal or vertical display.
        if(Global.weatherType == 0) {
            ArrayList<Integer> dayMax = new ArrayList<>();
            ArrayList<Integer> dayMin = new ArrayList<>();
            JSONObject body = JSON.parseObject(json);
            if (body.getString("status").equals("ok")) {
                // The astro, skycon_08h_20h, skycon_20h_32h, temperature and wind arrays under
                // result.daily must each hold at least day entries, because every index up to
                // day-1 is read.
                body = body.getJSONObject("result").getJSONObject("daily");

                String dayWeek;
                String date;

                for (int i = 0; i < day; i++) {
                    //实况日期
                    if (i == 0) {
                        dayWeek = "昨天";
                    } else if(i == 1){
                        dayWeek = "今天";
                    }else if (i == 2){
                        dayWeek = "明天";
                    }else if (i == 3){
                        dayWeek = "后天";
                    }else{
                        String time = body.getJSONArray("astro").getJSONObject(i).getString("date").substring(0, 10);
                        dayWeek = TimeUtil.dateToWeek(time);//根据时间获取周几

                    }
                    // The date must be in yyyy-MM-dd form; characters 5 to 10 hold month and day,
                    // and the dash becomes a slash, giving MM/dd.
                    date = body.getJSONArray("astro").getJSONObject(i).getString("date").substring(5, 10).replace("-", "/");

                    // The daytime sky code gives the first icon and the day's name; the code for
                    // the following night gives the second icon.
                    String weatherPic00 = body.getJSONArray("skycon_08h_20h").getJSONObject(i).getString("value");
                    int dictionary00 = IndexWeatherFunction.getWeatherBigIcon(weatherPic00);  //天气图标1
                    String weatherName = IndexWeatherFunction.getWeatherName(weatherPic00);  //天气名称


                    String weatherPic01 = body.getJSONArray("skycon_20h_32h").getJSONObject(i).getString("value");
                    int dictionary01 = IndexWeatherFunction.getWeatherBigIcon(weatherPic01);  //天气图标2


                    // Highs and lows are rounded to whole degrees, e.g. 27.6 becomes 28 and 18.4
                    // becomes 18.
                    long temp00 = Math.round(body.getJSONArray("temperature").getJSONObject(i).getDoubleValue("max"));
                    long temp01 = Math.round(body.getJSONArray("temperature").getJSONObject(i).getDoubleValue("min"));
                    double temAvg = Math.round(body.getJSONArray("temperature").getJSONObject(i).getDoubleValue("avg"));

                    dayMax.add(Long.valueOf(temp00).intValue());
                    dayMin.add(Long.valueOf(temp01).intValue());
                    // Only index 1, today, fills the summary range and the clothing suggestion,
                    // which comes from the rounded average.
                    if(i == 1){
                        mMaxMinTemp.setText(temp00 + "°/ " + temp01 + "℃");
                        mSuggest.setText(IndexWeatherFunction.getWeatherSuggest(temAvg));
                        if (Global.AppBigText) {
                            mSuggest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                            mSuggestName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                        }
                    }

                    // getWindSpeed must return numeric text or parseInt throws; levels under 3
                    // show "<3级", and level 4 shows "4-5级".
                    String windScale = IndexWeatherFunction.getWindSpeed(body.getJSONArray("wind").getJSONObject(i).getJSONObject("avg").getDoubleValue("speed"));
                    String windScalePlus;
                    if(Integer.parseInt(windScale) < 3){
                        windScalePlus = "<3级";
                    }else{
                        int windScale2 = Integer.parseInt(windScale) + 1;
                        windScalePlus = windScale + "-" + windScale2 + "级";
                    }

                    String winddirection = IndexWeatherFunction.getWindDirect(body.getJSONArray("wind").getJSONObject(i).getJSONObject("avg").getDoubleValue("direction"));

                    DayListData l = new DayListData(dayWeek, date, dictionary00, dictionary01, temp00+"°", temp01+"°", windScalePlus, winddirection);
                    l.setWeatherName(weatherName);
                    dayListDatas.add(l);
                }

                // Normal mode fills the horizontal list and draws the curves; large-text mode
                // hides these and shows a vertical list with an expand row.
                if (!Global.AppBigText) {
                    dayListAdapter = new TravelDayListAdapter(getActivity(), dayListDatas);
                    dayListView.setAdapter(dayListAdapter);
                    DrawDayLine(dayMax,dayMin);
                } else {
                    dayListAdapter1BigText = new TravelDayListAdapterBigText(getActivity(), dayListDatas);
                    dayVerListView.setAdapter(dayListAdapter1BigText);
                    dayVerListView.setVisibility(View.VISIBLE);
                    dayVerListViewMore.setVisibility(View.VISIBLE);
                    dayListView.setVisibility(View.GONE);
                    mWeatherTimeLinearChartMaxTemp.setVisibility(View.GONE);
                    mWeatherTimeLinearChartMinTemp.setVisibility(View.GONE);
                    horizontalScrollView7day.setVisibility(View.GONE);

                    dayVerListView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning true for ACTION_MOVE eats drag events, so the vertical
                            // list does not scroll itself; taps still get through.
                            return event.getAction() == MotionEvent.ACTION_MOVE;
                        }
                    });

                    dayVerListViewMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A height of exactly 250dp counts as collapsed and grows to 750dp;
                            // any other height shrinks back to 250dp, so the first tap only
                            // expands if the layout starts the list at 250dp.
                            if(DisplayUtils.px2dp(getActivity(), dayVerListView.getLayoutParams().height) == 250){
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 750));
                                dayVerListView.setLayoutParams(layoutParams);
                                // The fixed 15 matches day in this branch, since day is 15
                                // whenever weatherType is 0.
                                mDayVerListText.setText("点击收起15天预报");
                                mDayVerListImage.setImageResource(R.mipmap.arrow_up_list);

                            }else{
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 250));
                                dayVerListView.setLayoutParams(layoutParams);
                                mDayVerListText.setText("点击查看15天预报");
                                mDayVerListImage.setImageResource(R.mipmap.arrow_down_list);
                            }
                            // Redraws the rows once the list has a new height.
                            dayListAdapter1BigText.notifyDataSetChanged();
                        }
                    });

                    // The single-argument setTextSize uses sp units.
                    mMaxMinTemp.setTextSize(23.0f);
                }
            }
        } else {
            ArrayList<Integer> dayMax = new ArrayList<>();
            ArrayList<Integer> dayMin = new ArrayList<>();
            JSONObject body = JSON.parseObject(json);
            if (body.getIntValue("status") == 0) {
                // In this format the daily items are the daily_fcsts array, read straight from
                // result; it must hold at least day entries.
                body = body.getJSONObject("result");

                String dayWeek;
                String date;

                for (int i = 0; i < day; i++) {
                    //实况日期
                    if (i == 0) {
                        dayWeek = "昨天";
                    } else if(i == 1){
                        dayWeek = "今天";
                    } else if (i == 2){
                        dayWeek = "明天";
                    } else if (i == 3){
                        dayWeek = "后天";
                    } else{
                        String time = body.getJSONArray("daily_fcsts").getJSONObject(i).getString("date").substring(0, 10);
                        dayWeek = TimeUtil.dateToWeek(time);//根据时间获取周几
                    }
                    // Same yyyy-MM-dd slicing as the first branch, giving MM/dd.
                    date = body.getJSONArray("daily_fcsts").getJSONObject(i).getString("date").substring(5, 10).replace("-", "/");


                    //天气的图标（也就是code）
                    int code = IndexWeatherFunction.getWeatherBigIconXj(body.getJSONArray("daily_fcsts").getJSONObject(i).getString("code_day"));
                    //天气名称
                    String weatherName = body.getJSONArray("daily_fcsts").getJSONObject(i).getString("text_day");
                    int codeNight = IndexWeatherFunction.getWeatherBigIconXj(body.getJSONArray("daily_fcsts").getJSONObject(i).getString("code_night"));
                    //气温（最高&最低）
                    //高温
                    int highTemp = body.getJSONArray("daily_fcsts").getJSONObject(i).getIntValue("high");
                    //低温
                    int lowTemp = body.getJSONArray("daily_fcsts").getJSONObject(i).getIntValue("low");

                    // Integer average, e.g. high 31 and low 20 give 51/2 = 25.
                    int temAvg = (highTemp + lowTemp)/2;

                    String temp = lowTemp+ "°～" + highTemp + "°";

                    dayMax.add(highTemp);
                    dayMin.add(lowTemp);

                    // As in the first branch, only today fills the range and the suggestion.
                    if(i == 1){
                        mMaxMinTemp.setText(highTemp + "°/ " + lowTemp + "℃");
                        mSuggest.setText(IndexWeatherFunction.getWeatherSuggest(temAvg));
                        if (Global.AppBigText) {
                            mSuggest.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                            mSuggestName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                        }
                    }

                    //风力
                    String wc = body.getJSONArray("daily_fcsts").getJSONObject(i).getString("wc_day");
                    //风向
                    String wd = body.getJSONArray("daily_fcsts").getJSONObject(i).getString("wd_day");

                    // Wind level and direction are passed on as text, so the "<3级" rule of the
                    // first format is not applied here.
                    DayListData data = new DayListData(dayWeek, date, code, codeNight, highTemp+"°", lowTemp+"°", wc, wd);
                    data.setWeatherName(weatherName);
                    dayListDatas.add(data);
                }
                if (!Global.AppBigText) {
                    dayListAdapter = new TravelDayListAdapter(getActivity(), dayListDatas);
                    dayListView.setAdapter(dayListAdapter);
                    DrawDayLine(dayMax,dayMin);
                } else {
                    dayListAdapter1BigText = new TravelDayListAdapterBigText(getActivity(), dayListDatas);
                    dayVerListView.setAdapter(dayListAdapter1BigText);
                    dayVerListView.setVisibility(View.VISIBLE);
                    dayVerListViewMore.setVisibility(View.VISIBLE);
                    // Unlike the first branch, the expand label uses day, so it reads 10 here.
                    mDayVerListText.setText("点击查看" + day + "天预报");
                    dayListView.setVisibility(View.GONE);
                    mWeatherTimeLinearChartMaxTemp.setVisibility(View.GONE);
                    mWeatherTimeLinearChartMinTemp.setVisibility(View.GONE);
                    horizontalScrollView7day.setVisibility(View.GONE);

                    dayVerListView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return event.getAction() == MotionEvent.ACTION_MOVE;
                        }
                    });

                    dayVerListViewMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same 250dp and 750dp toggle as the first branch.
                            if(DisplayUtils.px2dp(getActivity(), dayVerListView.getLayoutParams().height) == 250){
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 750));
                                dayVerListView.setLayoutParams(layoutParams);
                                mDayVerListText.setText("点击收起" + day + "天预报");
                                mDayVerListImage.setImageResource(R.mipmap.arrow_up_list);

                            }else{
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(getActivity(), 250));
                                dayVerListView.setLayoutParams(layoutParams);
                                mDayVerListText.setText("点击查看" + day + "天预报");
                                mDayVerListImage.setImageResource(R.mipmap.arrow_down_list);
                            }
                            dayListAdapter1BigText.notifyDataSetChanged();
                        }
                    });

                    mMaxMinTemp.setTextSize(23.0f);
                }
            }
        }
    }

    @Override
    public void weatherPageDataError() {
        // Shows the error view with its reload button; the next successful weatherDataSet hides it
        // again.
        mErrorDataImg.setVisibility(View.VISIBLE);
    }

    /**
     * Draws the high and low curves from the parallel lists made by weatherDayDataSet, one point
     * per day, so the points match the columns of the horizontal list.
     */
    private void DrawDayLine(ArrayList<Integer> dayMax, ArrayList<Integer> dayMin) {
        mWeatherTimeLinearChartMaxTemp.setVisibility(View.VISIBLE);
        mWeatherTimeLinearChartMinTemp.setVisibility(View.VISIBLE);

        // Clears both charts first so a redraw does not keep the old data.
        mWeatherTimeLinearChartMaxTemp.clear();
        mWeatherTimeLinearChartMinTemp.clear();

        //每天最大温度
        DayListLinearChartUtil dayListLinearChartUtilMax = new DayListLinearChartUtil(getActivity(), mWeatherTimeLinearChartMaxTemp
                , dayMax, getResources().getColor(R.color.index_max_temp_linearchart));
        // initData runs before initLinearChart for each curve; the max and min curves differ only
        // in chart view, values and color.
        dayListLinearChartUtilMax.initData();
        dayListLinearChartUtilMax.initLinearChart();

        //每天最小温度
        DayListLinearChartUtil dayListLinearChartUtilMin = new DayListLinearChartUtil(getActivity(), mWeatherTimeLinearChartMinTemp
                , dayMin, getResources().getColor(R.color.index_min_temp_linearchart));
        dayListLinearChartUtilMin.initData();
        dayListLinearChartUtilMin.initLinearChart();

    }

    @Override
    public void showDataSuccess(Object o) {
    }

}
