/*
 * Fetches weather for a lon/lat point from two sources, the CaiYun endpoints and the Xj endpoints,
 * through IndexWeatherFragmentModel, turns each reply into display rows and hands them to the
 * contract's view. Each fetch is registered with addSubscription, and on a success status the raw
 * entity is stored in the IndexWeatherAllData singleton before rows are built. CaiYun calls pick a
 * random key from MapKeyGlobal and, when the error message contains "429", delete that key and
 * call the same method again with the same arguments. The day and hour rows live in fields reused
 * across calls: both day fetches clear dayListDatas and dayTabs, both hour fetches clear realList
 * and hourListDatas. getXjHoursWeatherData fills the hour rows and then calls
 * getXjHoursCaiYunVisibilityData, which adds visibility and AQI to those same rows before the view
 * is refreshed.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.entity.CaiYun15WeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.CaiYunDayWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.CaiYunWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.HumidityImgEntity;
import com.jalmelia.ljtq.ljweather.entity.IndexWeatherAllData;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.entity.WeatherXjIndexHourEntity;
import com.jalmelia.ljtq.ljweather.entity.XjAqiEntity;
import com.jalmelia.ljtq.ljweather.entity.XjDayWeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.XjWeatherEntity;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexWeatherFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.model.IndexWeatherFragmentModel;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.DayListData;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.HourListData;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import io.reactivex.functions.Consumer;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Presenter for the index weather fragment; SimpleDateFormat is built without a locale in
 * getOldDate, which the suppressed lint check would otherwise flag.
 */
@SuppressLint("SimpleDateFormat")
public class IndexWeatherFragmentPresenter extends BasePresenter<IndexWeatherFragmentContract.View> implements IndexWeatherFragmentContract.Presenter {

    /**
     * Source of every network observable used here; this class only subscribes to what it returns.
     */
    private final IndexWeatherFragmentModel indexWeatherFragmentModel;
    private final IndexActivity mContext;
    /**
     * Day rows for the view, one per requested day in index order; cleared at the start of each
     * day fetch and passed to the view as the same list instance each time.
     */
    private final ArrayList<DayListData> dayListDatas;
    /**
     * Tab labels kept parallel to dayListDatas, one per day: the date part of the reply date
     * followed by its weekday.
     */
    private final ArrayList<String> dayTabs;
    /**
     * Chart points for hourly temperature, one per hour row, whose time is the flat hour index
     * rather than the clock hour.
     */
    private final List<RealListEntity> realList;
    /**
     * Hour rows for the view; the Xj hourly path fills them first and the CaiYun visibility call
     * later sets visibility and AQI on the same objects.
     */
    private final ArrayList<HourListData> hourListDatas;


    /**
     * Creates the model and the four lists once; the lists are final, so every later fetch clears
     * and refills these same instances.
     */
    public IndexWeatherFragmentPresenter(IndexActivity context) {
        mContext = context;
        indexWeatherFragmentModel = new IndexWeatherFragmentModel();

        dayListDatas = new ArrayList<>();
        dayTabs = new ArrayList<>();
        realList = new ArrayList<>();
        hourListDatas = new ArrayList<>();
    }

    /**
     * Fetches current conditions from CaiYun with a randomly chosen key; when no key is available
     * no request is made and the view is left as it is.
     */
    @Override
    public void getCaiYunWeatherData(final String lonlat) {
        Log.e("realtime.json ", "HTTP_Start");
        // Keys are read on every call, so a retry after a 429 draws from the list as it stands
        // after the deletion in the error handler.
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(context);
        // Kept final so the error callback can delete exactly the key this request used.
        final String finalKey;
        Random rand = new Random();
        if (keys.size() > 0) {
            // nextInt(size) returns an index from 0 to size - 1, so with 3 keys any of indices 0,
            // 1 or 2 may be picked.
            finalKey = keys.get(rand.nextInt(keys.size()));
            addSubscription(indexWeatherFragmentModel.getCaiYunWeatherData(finalKey, lonlat)
                    .subscribe(new Consumer<CaiYunWeatherEntity>() {
                        @Override
                        public void accept(CaiYunWeatherEntity caiYunWeatherEntity) throws Exception {
                            // Only an "ok" status stores and shows the result; any other status is
                            // dropped with no view update.
                            if (caiYunWeatherEntity.getStatus().equals("ok")) {
                                IndexWeatherAllData.getInstance().setCaiYunWeatherEntity(caiYunWeatherEntity);
                                mView.setCaiYunWeather(caiYunWeatherEntity);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e(MyTag.TAG_P_ERROR, "getCaiYunWeatherData error :" + throwable);
                            // A rate-limit reply is detected from the message text; the key is
                            // removed and the method runs again, and the retries stop once
                            // getCaiYunKey returns an empty list, a call succeeds or a different
                            // error arrives.
                            if (throwable.getLocalizedMessage().contains("429")) {
                                MapKeyGlobal.CaiYunKeyDelete(context, finalKey);
                                getCaiYunWeatherData(lonlat);//递归
                            }
                        }
                    }));
        }
    }

    /**
     * Loads daily forecasts from CaiYun starting one day back and builds day rows, tabs and the
     * max/min temperature chart. The lists are cleared before the key check, so with no keys they
     * end up empty and the view is not told.
     */
    @Override
    public void getCaiYunDayWeatherData(final String lonlat, final int dailysteps) {
        dayListDatas.clear();
        dayTabs.clear();
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(context);
        final String finalKey;
        Random rand = new Random();
        if (keys.size() > 0) {
            finalKey = keys.get(rand.nextInt(keys.size()));

            // The start date is yesterday, which is why index 0 of every daily array below is
            // yesterday and index 1 is today.
            Date d = new Date();//当前时间
            // 当前时间减一天，结果为昨天的数据
            String yestodayStr = TimeUtil.DateToString(TimeUtil.addDays(d, -1));
            long yestodayDate = TimeUtil.dateToStamp(yestodayStr);

            // The stamp is divided by 1000 before sending, so 86400000 goes out as "86400";
            // dailysteps is sent as a string and the loop below reads that many entries from each
            // daily array.
            addSubscription(indexWeatherFragmentModel.getCaiYunDayWeatherData(finalKey, lonlat, dailysteps + "", yestodayDate / 1000 + "") //yestoday时间对应昨天的时间戳
                    .subscribe(new Consumer<CaiYunDayWeatherEntity>() {
                        @Override
                        public void accept(CaiYunDayWeatherEntity caiYunDayWeatherEntity) throws Exception {
                            if (caiYunDayWeatherEntity.getStatus().equals("ok")) {
                                // Chart series built fresh per reply, one max and one min per day
                                // in loop order.
                                ArrayList<Integer> maxTemps = new ArrayList<Integer>();
                                ArrayList<Integer> minTemps = new ArrayList<Integer>();
                                IndexWeatherAllData.getInstance().setCaiYunDayWeatherEntity(caiYunDayWeatherEntity);
                                // Any exception thrown inside this callback, such as an index past
                                // the end of a short daily array, is passed by RxJava to the error
                                // consumer below and logged.
                                for (int i = 0; i < dailysteps; i++) {
                                    // The tab is the first 10 characters of the astro date with
                                    // the weekday appended directly, with no space between them.
                                    dayTabs.add(caiYunDayWeatherEntity.getResult().getDaily().getAstro().get(i).getDate().substring(0, 10) +
                                            TimeUtil.dateToWeek(caiYunDayWeatherEntity.getResult().getDaily().getAstro().get(i).getDate().substring(0, 10)));
                                    // Indexes 0 to 3 get fixed labels for yesterday, today,
                                    // tomorrow and the day after; from index 4 on, the weekday of
                                    // that date is shown.
                                    String weekStr = i == 0 ? "昨天"
                                            : i == 1 ? "今天"
                                            : i == 2 ? "明天"
                                            : i == 3 ? "后天"
                                            : TimeUtil.dateToWeek(caiYunDayWeatherEntity.getResult().getDaily().getAstro().get(i).getDate().substring(0, 10));

                                    // The daytime icon and the weather name both come from the
                                    // 08h-20h sky code, while the night icon comes from the
                                    // 20h-32h code.
                                    String weatherStrCode08h20h = caiYunDayWeatherEntity.getResult().getDaily().getSkycon_08h_20h().get(i).getValue();
                                    int weatherBigIcon08_20 = IndexWeatherFunction.getWeatherBigIcon(weatherStrCode08h20h);
                                    String weatherName = IndexWeatherFunction.getWeatherName(weatherStrCode08h20h);

                                    String weatherStrCode20h32h = caiYunDayWeatherEntity.getResult().getDaily().getSkycon_20h_32h().get(i).getValue();
                                    int weatherBigIcon20_32 = IndexWeatherFunction.getWeatherBigIcon(weatherStrCode20h32h);

                                    // Temperatures are rounded to whole degrees;
                                    // Long.valueOf(...).intValue() below gives back the same int
                                    // value.
                                    int tempMax = Math.round(caiYunDayWeatherEntity.getResult().getDaily().getTemperature().get(i).getMax());
                                    int tempMin = Math.round(caiYunDayWeatherEntity.getResult().getDaily().getTemperature().get(i).getMin());
                                    double tempAvg = Math.round(caiYunDayWeatherEntity.getResult().getDaily().getTemperature().get(i).getAvg());

                                    maxTemps.add(Long.valueOf(tempMax).intValue());
                                    minTemps.add(Long.valueOf(tempMin).intValue());
                                    // Index 1 is today, so the header shows today's range, e.g.
                                    // max 25 and min 17 become "25°/ 17℃", with a suggestion
                                    // picked from the rounded average.
                                    if (i == 1) {
                                        mView.setTemp(Long.valueOf(tempMax).intValue() + "°/ " + Long.valueOf(tempMin).intValue() + "℃", IndexWeatherFunction.getWeatherSuggest(tempAvg));
                                    }
                                    String speedStrNew = IndexWeatherFunction.getWindSpeed(caiYunDayWeatherEntity.getResult().getDaily().getWind().get(i).getAvg().getSpeed());
                                    String speedShow;
                                    // getWindSpeed returns a level as text; below 3 it shows
                                    // "<3级", otherwise a two-level span, e.g. "4" becomes "4-5级".
                                    if (Integer.parseInt(speedStrNew) < 3) {
                                        speedShow = "<3级";
                                    } else {
                                        speedShow = speedStrNew + "-" + (Integer.parseInt(speedStrNew) + 1) + "级";
                                    }

                                    String directStrNew = IndexWeatherFunction.getWindDirect(caiYunDayWeatherEntity.getResult().getDaily().getWind().get(i).getAvg().getDirection());
                                    // The date column is the MM-dd part of the astro date with the
                                    // dash turned into a slash.
                                    DayListData dayListData = new DayListData(weekStr,
                                            caiYunDayWeatherEntity.getResult().getDaily().getAstro().get(i).getDate().substring(5, 10).replace("-", "/"),
                                            weatherBigIcon08_20, weatherBigIcon20_32,
                                            tempMax + "°", tempMin + "°",
                                            speedShow, directStrNew);
                                    dayListData.setWeatherName(weatherName);
                                    dayListDatas.add(dayListData);
                                }
                                // The view is updated only after the whole loop finishes, so a
                                // failure part way leaves the shared lists partly filled but the
                                // view showing the previous data.
                                mView.initDayListLinearChart(maxTemps, minTemps);
                                mView.setDayWeather(dayListDatas, dayTabs);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e(MyTag.TAG_P_ERROR, "getCaiYunDayWeatherData error :" + throwable);
                            // Same 429 handling as the realtime call; the retry clears the day
                            // lists again before refilling them.
                            if (throwable.getLocalizedMessage().contains("429")) {
                                MapKeyGlobal.CaiYunKeyDelete(context, finalKey);
                                getCaiYunDayWeatherData(lonlat, dailysteps);//递归
                            }
                        }
                    }));
        }
    }

    /**
     * Loads daily forecasts from the Xj source with no key rotation; errors are only logged and
     * there is no retry.
     */
    @Override
    public void getXjDayWeatherData(String lonlat, final int dailysteps) {
        dayListDatas.clear();
        dayTabs.clear();

        addSubscription(indexWeatherFragmentModel.getXjDayWeatherData(lonlat, dailysteps + "")
                .subscribe(new Consumer<XjDayWeatherEntity>() {
                    @Override
                    public void accept(XjDayWeatherEntity xjDayWeatherEntity) throws Exception {
                        ArrayList<Integer> maxTemps = new ArrayList<Integer>();
                        ArrayList<Integer> minTemps = new ArrayList<Integer>();
                        // Stored before the status check, so a reply with a non-zero status still
                        // replaces the stored Xj day entity.
                        IndexWeatherAllData.getInstance().setXjDayWeatherEntity(xjDayWeatherEntity);
                        // Status 0 is this source's success code; only then are rows, tabs and the
                        // chart built.
                        if (xjDayWeatherEntity.getStatus() == 0) {
                            for (int i = 0; i < dailysteps; i++) {
                                String weekStr = i == 0 ? "昨天"
                                        : i == 1 ? "今天"
                                        : i == 2 ? "明天"
                                        : i == 3 ? "后天"
                                        : TimeUtil.dateToWeek(xjDayWeatherEntity.getResult().getDaily_fcsts().get(i).getDate().substring(0, 10));

                                // Unlike the CaiYun tabs, the date and weekday here are joined
                                // with a space.
                                dayTabs.add(xjDayWeatherEntity.getResult().getDaily_fcsts().get(i).getDate().substring(0, 10) + " " +
                                        TimeUtil.dateToWeek(xjDayWeatherEntity.getResult().getDaily_fcsts().get(i).getDate().substring(0, 10)));
                                String subTimeStr = xjDayWeatherEntity.getResult().getDaily_fcsts().get(i).getDate().substring(5, 10).replace("-", "/");

                                // Day and night icons use the Xj code mapping, and the weather
                                // name is taken straight from the reply text instead of being
                                // mapped from a code.
                                String weatherStrCode08h20h = xjDayWeatherEntity.getResult().getDaily_fcsts().get(i).getCode_day();
                                int weatherBigIcon08_20 = IndexWeatherFunction.getWeatherBigIconXj(weatherStrCode08h20h);
                                String weatherName = xjDayWeatherEntity.getResult().getDaily_fcsts().get(i).getText_day();

                                String weatherStrCode20h32h = xjDayWeatherEntity.getResult().getDaily_fcsts().get(i).getCode_night();
                                int weatherBigIcon20_32 = IndexWeatherFunction.getWeatherBigIconXj(weatherStrCode20h32h);

                                int tempMax = xjDayWeatherEntity.getResult().getDaily_fcsts().get(i).getHigh();
                                int tempMin = xjDayWeatherEntity.getResult().getDaily_fcsts().get(i).getLow();
                                // Integer division truncates toward zero: high 25 and low 18 give
                                // 21, high -3 and low -4 give -3.
                                int tempAvg = (tempMax + tempMin) / 2;

                                maxTemps.add(Long.valueOf(tempMax).intValue());
                                minTemps.add(Long.valueOf(tempMin).intValue());
                                if (i == 1) {
                                    mView.setTemp(Long.valueOf(tempMax).intValue() + "°/ " + Long.valueOf(tempMin).intValue() + "℃", IndexWeatherFunction.getWeatherSuggest(tempAvg));
                                }

                                // Wind class and direction text are shown as the reply gives them,
                                // without the level formatting used for CaiYun.
                                String speedStr = xjDayWeatherEntity.getResult().getDaily_fcsts().get(i).getWc_day();
                                String directStr = xjDayWeatherEntity.getResult().getDaily_fcsts().get(i).getWd_day();

                                DayListData dayListData = new DayListData(weekStr,
                                        subTimeStr, weatherBigIcon08_20, weatherBigIcon20_32,
                                        tempMax + "°", tempMin + "°",
                                        speedStr, directStr);
                                dayListData.setWeatherName(weatherName);
                                dayListDatas.add(dayListData);
                            }
                            mView.initDayListLinearChart(maxTemps, minTemps);
                            mView.setDayWeather(dayListDatas, dayTabs);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(MyTag.TAG_P_ERROR, "getXjDayWeatherData error :" + throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Requests the humidity image data for a point; an errorCode of 0 stores the entity and passes
     * its data list to the view, any other code is ignored.
     */
    @Override
    public void getHumidityImgData(String lon, String lat, final int step) {
        // The API gets step minus one, so step 24 sends "23". Longitude and latitude are also sent
        // joined as "lon,lat".
        addSubscription(indexWeatherFragmentModel.getHumidityImgData(lon, lat, "1", lon + "," + lat, (step - 1) + "")
                .subscribe(new Consumer<HumidityImgEntity>() {
                    @Override
                    public void accept(HumidityImgEntity humidityImgEntity) throws Exception {
                        // errorCode 0 is the only case that reaches the view; failures of the
                        // request itself are only logged.
                        if (humidityImgEntity.getErrorCode() == 0) {
                            IndexWeatherAllData.getInstance().setHumidityImgEntity(humidityImgEntity);
                            mView.setHumidityImg(humidityImgEntity.getResult().getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(MyTag.TAG_P_ERROR, "getHumidityImgData error :" + throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Loads hourly CaiYun data for hourlysteps days starting at yesterday midnight, requesting
     * hourlysteps * 24 points, so 2 days send "48". Builds one hour row and one chart point per
     * point and refreshes the view once at the end.
     */
    @Override
    public void getCaiYunHoursWeatherData(final String lonlat, final int hourlysteps) {
        realList.clear();
        hourListDatas.clear();
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(context);
        final String finalKey;
        Random rand = new Random();
        if (keys.size() > 0) {
            finalKey = keys.get(rand.nextInt(keys.size()));

            // Hours, minutes and seconds are zeroed before stepping back a day, so the first
            // returned point can be labelled as hour 00 by the loop below.
            Date d = new Date();//当天零点
            d.setHours(0);
            d.setMinutes(0);
            d.setSeconds(0);
            // 当前时间减一天，结果为昨天的数据
            String strDate = TimeUtil.DateToString(TimeUtil.addDays(d, -1));
            long yestodayDate = TimeUtil.dateToStamp(strDate);

            // The count and the start stamp in seconds are sent as strings; each hourly array in
            // the reply must hold at least hourlysteps * 24 entries.
            addSubscription(indexWeatherFragmentModel.getCaiYunHoursWeatherData(finalKey, lonlat, (hourlysteps * 24) + "", yestodayDate / 1000 + "")
                    .subscribe(new Consumer<CaiYun15WeatherEntity>() {
                        @Override
                        public void accept(CaiYun15WeatherEntity caiYun15WeatherEntity) throws Exception {
                            if (caiYun15WeatherEntity.getStatus().equals("ok")) {
                                IndexWeatherAllData.getInstance().setCaiYun15WeatherEntity(caiYun15WeatherEntity);
                                // Running extremes of the hourly temperatures, seeded with 0 and
                                // 100 and updated per point.
                                int maxTemp = 0;
                                int minTemp = 100;
                                for (int i = 0; i < hourlysteps; i++) {
                                    // The flat index j + i * 24 walks the hourly arrays in order:
                                    // day 1, hour 5 reads entry 29.
                                    for (int j = 0; j < 24; j++) {
                                        // Zero-padded two-digit hour label: 7 becomes "07", 13
                                        // stays "13".
                                        String hour = j < 10 ? ("0" + j) : (j + "");

                                        String weatherStr = caiYun15WeatherEntity.getResult().getHourly().getSkycon().get(j + i * 24).getValue();
                                        int weatherSmallIcon = IndexWeatherFunction.getWeatherSmallIcon(weatherStr);
                                        String weatherName = IndexWeatherFunction.getWeatherName(weatherStr);

                                        int temp = Long.valueOf(Math.round((double) caiYun15WeatherEntity.getResult().getHourly().getTemperature().get(j + i * 24).getValue())).intValue();
                                        // The value passed as rain is the cloud rate scaled to
                                        // percent and truncated, e.g. 0.456 becomes 45; humidity
                                        // is scaled the same way.
                                        int rain = Double.valueOf(100 * caiYun15WeatherEntity.getResult().getHourly().getCloudrate().get(j + i * 24).getValue()).intValue();
                                        int humidity = Double.valueOf(100 * caiYun15WeatherEntity.getResult().getHourly().getHumidity().get(j + i * 24).getValue()).intValue();

                                        double speed = caiYun15WeatherEntity.getResult().getHourly().getWind().get(j + i * 24).getSpeed();
                                        String speedStr = IndexWeatherFunction.getWindSpeed(speed);
                                        String speedStrNew;
                                        if (Integer.parseInt(speedStr) < 3) {
                                            speedStrNew = "<3级";
                                        } else {
                                            speedStrNew = speedStr + "-" + (Integer.parseInt(speedStr) + 1) + "级";
                                        }

                                        DecimalFormat df = new DecimalFormat("#.#");
                                        // Dividing by 3.6 converts km/h to m/s, and "#.#" keeps at
                                        // most one decimal: 18 gives "5", 20 gives "5.6".
                                        String speedUnit = df.format(speed / 3.6);

                                        // The same wind angle yields both the direction text and
                                        // the value used to rotate the direction icon.
                                        String directStrNew = IndexWeatherFunction.getWindDirect(caiYun15WeatherEntity.getResult().getHourly().getWind().get(j + i * 24).getDirection());
                                        int windDirect = IndexWeatherFunction.getWindImgDirect(caiYun15WeatherEntity.getResult().getHourly().getWind().get(j + i * 24).getDirection());

                                        RealListEntity realListEntity = new RealListEntity();
                                        // The chart time is the flat index, so hour 05 of the
                                        // second day is stored as "29".
                                        realListEntity.setTime((j + i * 24) + "");
                                        realListEntity.setValue(temp + "");
                                        maxTemp = Math.max(maxTemp, temp);
                                        minTemp = Math.min(minTemp, temp);
                                        realList.add(realListEntity);

                                        float rainAccuracy = caiYun15WeatherEntity.getResult().getHourly().getPrecipitation().get(j + i * 24).getValue();
                                        DecimalFormat rainDf = new DecimalFormat("0.0");
                                        // Precipitation is shown as an absolute value with exactly
                                        // one decimal, so 0.04 becomes "0.0".
                                        String rainStr = rainDf.format(Math.abs(rainAccuracy));

                                        double visibility = caiYun15WeatherEntity.getResult().getHourly().getVisibility().get(j + i * 24).getValue();
                                        // Visibility is rounded up to a whole number, so 9.1
                                        // becomes "10".
                                        String visibilityStr = Double.valueOf(Math.ceil(visibility)).intValue() + "";

                                        // The US AQI value is truncated to an int before being
                                        // turned into text.
                                        int aqi = Double.valueOf(caiYun15WeatherEntity.getResult().getHourly().getAir_quality().getAqi().get(j + i * 24).getValue().getUsa()).intValue();
                                        String aqiStr = aqi + "";

                                        HourListData hourListData = new HourListData(hour, weatherSmallIcon,
                                                weatherName, temp, rain, humidity + "",
                                                rainStr, speedStrNew, directStrNew, visibilityStr, aqiStr,
                                                speedUnit, windDirect, weatherStr);
                                        hourListDatas.add(hourListData);
                                    }
                                }
                                mView.setHoursWeather(hourListDatas, realList);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e(MyTag.TAG_P_ERROR, "getCaiYunHoursWeatherData error :" + throwable.getLocalizedMessage());
                            // Same 429 handling as the other CaiYun calls; the retry clears both
                            // hour lists before refilling them.
                            if (throwable.getLocalizedMessage().contains("429")) {
                                MapKeyGlobal.CaiYunKeyDelete(context, finalKey);
                                getCaiYunHoursWeatherData(lonlat, hourlysteps);//递归
                            }
                        }
                    }));
        }
    }

    /**
     * Builds hour rows from the Xj hourly grid with blank visibility and AQI, then starts the
     * CaiYun follow-up that fills those fields and refreshes the view. The view is not updated by
     * this method itself.
     */
    @Override
    public void getXjHoursWeatherData(final String lonlat, final int hourlysteps) {
        realList.clear();
        hourListDatas.clear();
        // The window runs from hour 00 of yesterday to hour 23 nine days ahead, as yyyyMMdd from
        // getOldDate with a two-digit hour appended.
        String yestodayDate = getOldDate(-1) + "00";

        String tomorrowDate = getOldDate(9) + "23";

        addSubscription(indexWeatherFragmentModel.getXjHoursWeatherData(lonlat, (hourlysteps * 24) + "", yestodayDate, tomorrowDate, "YOUR_XJ_WEATHER_KEY")
                .subscribe(new Consumer<WeatherXjIndexHourEntity>() {
                    @Override
                    public void accept(WeatherXjIndexHourEntity weatherXjIndexHourEntity) throws Exception {
                        if (weatherXjIndexHourEntity.getStatus() == 0) {
                            IndexWeatherAllData.getInstance().setWeatherXjIndexHourEntity(weatherXjIndexHourEntity);
                            int maxTemp = 0;
                            int minTemp = 100;
                            // The loop follows the size of the returned grid, not hourlysteps *
                            // 24, so the row count matches the reply.
                            for (int i = 0; i < weatherXjIndexHourEntity.getResult().getGrid_hourly().size(); i++) {
                                // The hour label is i % 24 with no zero padding, so entry 29 is
                                // labelled "5", unlike the CaiYun rows.
                                String hour = (i % 24) + "";

                                String weatherStr = weatherXjIndexHourEntity.getResult().getGrid_hourly().get(i).getCode();
                                int weatherSmallIcon = IndexWeatherFunction.getWeatherSmallIconXj(weatherStr);
                                String weatherName = weatherXjIndexHourEntity.getResult().getGrid_hourly().get(i).getText();

                                int temp = Long.valueOf(Math.round((double) weatherXjIndexHourEntity.getResult().getGrid_hourly().get(i).getTemp_fc())).intValue();
                                // Cloud cover goes into the rain slot and relative humidity is
                                // used as given, both already whole numbers here.
                                int rain = weatherXjIndexHourEntity.getResult().getGrid_hourly().get(i).getClouds();
                                int humidity = weatherXjIndexHourEntity.getResult().getGrid_hourly().get(i).getRh();

                                // Wind class text and wind speed are taken as the reply gives
                                // them; only the icon direction is derived, from wind_angle.
                                String speedStrNew = weatherXjIndexHourEntity.getResult().getGrid_hourly().get(i).getWind_class();
                                String speedUnit = String.valueOf(weatherXjIndexHourEntity.getResult().getGrid_hourly().get(i).getWind_speed());
                                String directStrNew = weatherXjIndexHourEntity.getResult().getGrid_hourly().get(i).getWind_dir();
                                int windDirect = IndexWeatherFunction.getWindImgDirect(weatherXjIndexHourEntity.getResult().getGrid_hourly().get(i).getWind_angle());

                                RealListEntity realListEntity = new RealListEntity();
                                realListEntity.setTime(i + "");
                                realListEntity.setValue(temp + "");
                                maxTemp = Math.max(maxTemp, temp);
                                minTemp = Math.min(minTemp, temp);
                                realList.add(realListEntity);
                                float prec_1h = weatherXjIndexHourEntity.getResult().getGrid_hourly().get(i).getPrec_1h();
                                DecimalFormat rainDf = new DecimalFormat("0.0");
                                String rainStr = rainDf.format(Math.abs(prec_1h));
                                // Visibility and AQI start as empty strings and are set later by
                                // getXjHoursCaiYunVisibilityData on these same row objects.
                                HourListData hourListData = new HourListData(hour, weatherSmallIcon,
                                        weatherName, temp, rain, humidity + "",
                                        rainStr, speedStrNew, directStrNew, "", "",
                                        speedUnit, windDirect, weatherStr);
                                hourListDatas.add(hourListData);
                            }
                            // 能见度和AQI由彩云小时数据补充后再刷新界面
                            getXjHoursCaiYunVisibilityData(lonlat, hourlysteps);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The lists were already cleared above, so on failure they stay empty
                        // while the view keeps showing its previous data.
                        Log.e(MyTag.TAG_P_ERROR, "getXjHoursWeatherData error :" + throwable.getLocalizedMessage());

                    }
                }));
    }

    /**
     * Fetches CaiYun hourly data with the same request as getCaiYunHoursWeatherData and copies
     * visibility and AQI into the existing hour rows by position. It does not clear or rebuild the
     * lists, so it must run after the Xj rows are built.
     */
    @Override
    public void getXjHoursCaiYunVisibilityData(final String lonlat, final int hourlysteps) {
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(context);
        final String finalKey;
        Random rand = new Random();
        if (keys.size() > 0) {
            finalKey = keys.get(rand.nextInt(keys.size()));

            Date d = new Date();//当天零点
            d.setHours(0);
            d.setMinutes(0);
            d.setSeconds(0);
            // 当前时间减一天，结果为昨天的数据
            String strDate = TimeUtil.DateToString(TimeUtil.addDays(d, -1));
            long yestodayDate = TimeUtil.dateToStamp(strDate);

            // Starting at yesterday midnight, like the Xj window, is what lets CaiYun entry i line
            // up with Xj row i.
            addSubscription(indexWeatherFragmentModel.getCaiYunHoursWeatherData(finalKey, lonlat, (hourlysteps * 24) + "", yestodayDate / 1000 + "")
                    .subscribe(new Consumer<CaiYun15WeatherEntity>() {
                        @Override
                        public void accept(CaiYun15WeatherEntity caiYun15WeatherEntity) throws Exception {
                            if (caiYun15WeatherEntity.getStatus().equals("ok")) {
                                // This also replaces the stored CaiYun hourly entity, the same
                                // slot getCaiYunHoursWeatherData writes.
                                IndexWeatherAllData.getInstance().setCaiYun15WeatherEntity(caiYun15WeatherEntity);
                                // Iterates over the Xj rows, so the CaiYun reply must hold at
                                // least as many hourly entries as there are rows.
                                for (int i = 0; i < hourListDatas.size(); i++) {

                                    double visibility = caiYun15WeatherEntity.getResult().getHourly().getVisibility().get(i).getValue();
                                    // Visibility is rounded up and AQI truncated exactly as in the
                                    // CaiYun hour rows, e.g. 9.1 becomes "10".
                                    String visibilityStr = Double.valueOf(Math.ceil(visibility)).intValue() + "";

                                    int aqi = Double.valueOf(caiYun15WeatherEntity.getResult().getHourly().getAir_quality().getAqi().get(i).getValue().getUsa()).intValue();
                                    String aqiStr = aqi + "";

                                    hourListDatas.get(i).setVisibility(visibilityStr);
                                    hourListDatas.get(i).setAqi(aqiStr);
                                }
                                // The view receives the rows and chart points built by the Xj
                                // call, now with visibility and AQI filled in.
                                mView.setHoursWeather(hourListDatas, realList);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e(MyTag.TAG_P_ERROR, "getXjHoursCaiYunVisibilityData error :" + throwable.getLocalizedMessage());
                            // On a 429 the key is removed and the whole follow-up runs again with
                            // the same lonlat and step count.
                            if (throwable.getLocalizedMessage().contains("429")) {
                                MapKeyGlobal.CaiYunKeyDelete(context, finalKey);
                                getXjHoursCaiYunVisibilityData(lonlat, hourlysteps);//递归
                            }
                        }
                    }));
        }
    }

    /**
     * Loads current Xj conditions; status 0 stores and shows them, any other status is ignored,
     * and errors are only logged.
     */
    @Override
    public void getXjWeatherData(String lonlat) {
        addSubscription(indexWeatherFragmentModel.getXjWeatherData(lonlat)
                .subscribe(new Consumer<XjWeatherEntity>() {
                    @Override
                    public void accept(XjWeatherEntity xjWeatherEntity) throws Exception {
                        if (xjWeatherEntity.getStatus() == 0) {
                            IndexWeatherAllData.getInstance().setXjWeatherEntity(xjWeatherEntity);
                            mView.setXjWeather(xjWeatherEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(MyTag.TAG_P_ERROR, "getXjWeatherData error :" + throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Loads Xj air quality; status 0 stores and shows it, any other status is ignored, and errors
     * are only logged.
     */
    @Override
    public void getXjAqiData(String lonlat) {
        addSubscription(indexWeatherFragmentModel.getXjAqiData(lonlat)
                .subscribe(new Consumer<XjAqiEntity>() {
                    @Override
                    public void accept(XjAqiEntity xjAqiEntity) throws Exception {
                        if (xjAqiEntity.getStatus() == 0) {
                            IndexWeatherAllData.getInstance().setXjAqiEntity(xjAqiEntity);
                            mView.setXjAqi(xjAqiEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(MyTag.TAG_P_ERROR, "getXjAqiData error :" + throwable.getLocalizedMessage());
                    }
                }));
    }


    /**
     * @param newRules:-1就是减去一天
     */
    public static String getOldDate(int newRules) {
        // Returns today's date shifted by newRules days, formatted as yyyyMMdd; getOldDate(-1)
        // gives yesterday and getOldDate(9) nine days ahead.
        String dateNow;
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        //得到当前时间
        Date date = new Date();
        //创建一个Calendar对象并执行时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Field 5 is Calendar.DATE; the default lenient calendar rolls an out-of-range day into
        // the next or previous month, so day 28 of a 30-day month plus 9 becomes day 7 of the next
        // month.
        calendar.set(5, calendar.get(5) + newRules);//加上newRules天
        Date parse = null;
        try {
            // Formatting and parsing back with the day-only pattern drops the time of day, so the
            // string returned below depends only on the calendar date.
            parse = simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //输出新的年月日
        dateNow = simpleDateFormat.format(parse);
        return dateNow;
    }

}
