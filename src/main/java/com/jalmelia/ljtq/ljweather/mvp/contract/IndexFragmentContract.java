/*
 * Declares the MVP roles for the main index fragment. The Model declares only one call,
 * initServiceUpDataDialog. The Presenter does most of the work: coordinate-based fetches, dialogs,
 * and building and configuring chart data for charts the caller passes in. The View receives
 * results in several forms: entities, Entry lists, view-bean lists, and raw or base64 strings.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.github.mikephil.chart_3_0_1v.charts.LineChart;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.CombinedData;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.jalmelia.ljtq.ljweather.dbPojo.City;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetAeIndexEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetDayForecastEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetHourForecastEntity;
import com.jalmelia.ljtq.ljweather.entity.AuroraGetSolarWindEntity;
import com.jalmelia.ljtq.ljweather.entity.IsDeployEntity;
import com.jalmelia.ljtq.ljweather.entity.KPBean;
import com.jalmelia.ljtq.ljweather.entity.SpaceWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.SunAllTimeEntity;
import com.jalmelia.ljtq.ljweather.entity.WeatherXjIndexHourEntity;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.TideHourBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface IndexFragmentContract {

    interface View extends BaseViewI<Object> {

        /**
         * Entry is the chart library's point type, so these lists feed chart views directly.
         */
        void setNowTideTime(List<Entry> entries);

        void setTideHeightView(List<Entry> entries1, List<Entry> entries2);

        void getStartValue(int start);

        void setImageVisible();

        void getTabPrText(String text, int day);

        void WeatherPrediction();

        void getAddress(String province, String city, String district, String address);

        /**
         * The image arrives as a base64 string, as do the hourly and AQI data in the two setters
         * below.
         */
        void setHumeidityImgData(String base64Data);

        void setWaPianData(String whichDay, int day, String date);

        void setRbWaPianData(String rbUri);

        void setCaiHongData(ArrayList<CaiHongViewBean> cacheData);

        void setWuSongData(ArrayList<WuSongViewBean> cacheData);

        void setYunHaiData(ArrayList<YunHaiViewBean> cacheData);

        void setWanXiaDataView(ArrayList<WanXiaViewBean> cacheData, int i);

        void setZhaoXiaDataView(ArrayList<ZhaoXiaViewBean> cacheData, int i);

        void setTideLinearDate(ArrayList<TideHourBean> cacheData);

        void setErrorImageVisibility(int cacheData, int i);

        void SetCYWeatherHourData(String base64Data);

        void setDataAqiXj(String base64Data);

        void weatherPageDataSuccess();

        void weatherPageDataError();

        /**
         * This setter takes the same two Entry lists as setTideHeightView, plus a base date and a
         * JSONArray.
         */
        void setTideHeightData(List<Entry> entries1, List<Entry> entries2, Date btDate, JSONArray upowers);

        void weatherDayDataSet(String result);

        void weatherHourDataSet(String result, WeatherXjIndexHourEntity cache, String yaoyiUrl);

        void weatherDataSet(String result);

        void setAuroraGetAeIndex(AuroraGetAeIndexEntity.ResultBean result);

        void setAuroraGetDayForecast(AuroraGetDayForecastEntity.ResultBean result);

        void setAuroraGetSolarWind(AuroraGetSolarWindEntity.ResultBean result);

        void setAuroraGetHourForecast(AuroraGetHourForecastEntity.ResultBean result);

        void setDayMapLineDate(ArrayList<SunAllTimeEntity> data, ArrayList<SunAllTimeEntity> data1, ArrayList<SunAllTimeEntity> data2);

        void setAuroraGetSpaceWeather(SpaceWeatherEntity.ResultBean result);

        /**
         * Both this and setAuroraGetByLocation take a single float named lastKp.
         */
        void setKpValue(float lastKp);

        void setAuroraGetByLocation(float lastKp);

        /**
         * This setter and setSunSetGlowDraw take no arguments, so the drawn data does not pass
         * through them.
         */
        void setMorningGlowDraw();

        void setSunSetGlowDraw();
    }

    interface Model {

        /**
         * This is the only model call in the contract.
         */
        Observable<IsDeployEntity> initServiceUpDataDialog(String mUserID, int mCoordinateType);

    }

    interface Presenter {
        void getPortData(String regionId, Date date);

        /**
         * Presenter methods here take lat before lng. The other contracts in this package take lng
         * first, so check the order when calling across them.
         */
        void getZhaoXiaData3(String lat, String lng);

        void getWanXiaData3(String lat, String lng);

        void getHumeidityImgData(String lat, String lng);

        void getZhaoXiaData3Distance(String lat, String lng);

        void getWanXiaData3Distance(String lat, String lng);

        void getCaiHongData(String lat, String lng);

        void getWuSongData(String lat, String lng);

        void getYunHaiData(String lat, String lng);

        /**
         * Besides the city string and date, a City record is passed in under the name cacheData.
         */
        void getTideHourData(String city, Date date, City cacheData);

        void getWeatherHourData(String token);

        void getDataAqiXj(String token);

        void getCYWeatherHourData(String token);

        void getWeatherDayData(String token);

        /**
         * This takes doubles rather than strings, still with latitude first.
         */
        void getWeatherData(double latT,double longT);

        void getJGData(double lat, double lng);

        void getAuroraGetSpaceWeather();

        /**
         * Each getJGBarData method receives the target chart and a long yMax, and returns the data
         * object for the caller to set on that chart.
         */
        LineData getJGBarData5(LineChart chart, ArrayList<AuroraGetSolarWindEntity.ResultBean.ValuesBean> solarWindSpeed, long yMax);

        LineData getJGBarData6(LineChart chart, ArrayList<AuroraGetSolarWindEntity.ResultBean.ValuesBean> solarWindSpeed, long yMax);

        LineData getJGBarData3(LineChart chart, AuroraGetAeIndexEntity.ResultBean.ValuesBean aeIndexValuesBean, long yMax);

        LineData getJGBarData4(LineChart chart, AuroraGetAeIndexEntity.ResultBean.ValuesBean aeIndexValuesBean, long yMax);

        BarData getJGBarData2(CombinedChart combinedChart, ArrayList<AuroraGetDayForecastEntity.ResultBean.ValuesBean> dayForecastDataBeans, long yMax);

        BarData getJGBarData1(CombinedChart combinedChart, ArrayList<AuroraGetHourForecastEntity.ResultBean.ValuesBean> hourForecastDataBeans, long yMax);

        /**
         * The axis setters come in numbered pairs that match the data builders. Set 1 is the
         * hourly forecast CombinedChart, set 2 the daily forecast CombinedChart, sets 3 and 4 the
         * AE index LineChart, and sets 5 and 6 the solar wind LineChart.
         */
        void setJGAxisYLeft1(CombinedChart mCombinedChart);

        /**
         * Unlike setJGAxisXBottom1, this one also takes yMax. Its CombinedData argument is named
         * yLabels.
         */
        void setJGAxisXBottom2(CombinedChart mCombinedChart, CombinedData yLabels, ArrayList<AuroraGetDayForecastEntity.ResultBean.ValuesBean> dayForecastDataBeans, long yMax);

        void setJGAxisXBottom1(CombinedChart mCombinedChart, CombinedData yLabels, ArrayList<AuroraGetHourForecastEntity.ResultBean.ValuesBean> hourForecastDataBeans);

        void setJGAxisYLeft3(LineChart mAllLineChart);

        void setJGAxisXBottom3(LineChart mAllLineChart, AuroraGetAeIndexEntity.ResultBean.ValuesBean aeIndexValuesBean, long yMax);

        void setJGAxisYLeft2(CombinedChart mCombinedChart);

        void setJGAxisYLeft4(LineChart mAllLineChart);

        void setJGAxisXBottom4(LineChart mAllLineChart, AuroraGetAeIndexEntity.ResultBean.ValuesBean aeIndexValuesBean, long yMax);

        void setJGAxisYLeft5(LineChart mAllLineChart);

        void setJGAxisXBottom5(LineChart mAllLineChart, ArrayList<AuroraGetSolarWindEntity.ResultBean.ValuesBean> solarWindSpeed, long yMax);

        void setJGAxisYLeft6(LineChart mAllLineChart);

        void setJGAxisXBottom6(LineChart mAllLineChart, ArrayList<AuroraGetSolarWindEntity.ResultBean.ValuesBean> solarWindSpeed, long yMax);

        void loginDialogShow();

        void startVipActivity();

        void vipDialogShow();

        void initDialog();

        void initDailyActivityDialog();

        void getAddress(LatLng pt);

        void animationBreathe(FrameLayout ab_zs_mode_shine);

        void getTabPrText(String lat, String lng);

        void initServiceUpDataDialog();

        void getSunSetGlowDraw();

        void getMorningGlowDraw();

        /**
         * Unlike getWaPianData, this takes an explicit date string. Both take a from string.
         */
        void getRbWaPianData(String lat,String lng,String dateStr,String from);

        void getWaPianData(String lat,String lng,int which,String from);

        void getStartValue(LatLng locationPoint);

        /**
         * Each drawing fetch has a matching Cache variant, one for sunset and one for morning
         * glow.
         */
        void getSunSetGlowDrawCache();

        void getMorningGlowDrawCache();

        /**
         * This takes three sun ranges and three moon times, and the view's setDayMapLineDate takes
         * three SunAllTimeEntity lists.
         */
        void setDayMapLineDate(SunAllTimeRangeGet sunRange1, SunAllTimeRangeGet sunRange2, SunAllTimeRangeGet sunRange3,
                               MoonTimeReasult moonTime1, MoonTimeReasult moonTime2, MoonTimeReasult moonTime3);

        /**
         * 获取KP指数最大值和最小值
         * @param result 极光小时预报数据
         * @return  KP指数最大值和最小值数组
         */
        ArrayList<KPBean> getKPMaxMin(AuroraGetHourForecastEntity.ResultBean result);

        /**
         * The presenter in IndexActivityContract declares a method with this same name.
         */
        void checkLoginState();
    }

}
