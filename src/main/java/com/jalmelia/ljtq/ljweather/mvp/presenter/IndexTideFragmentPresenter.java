/*
 * Builds the data for the tide page. It requests the port's tide with a day count of seven. It
 * requests 168 hours of weather from one of two sources, turns each hour into a TideHourBean
 * through the shared hourBean helper, and passes the list to the view. Each request is registered
 * with addSubscription, and results reach the view only through its callbacks. Failures are
 * logged, and a Caiyun quota failure retries with another key.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.util.Log;

import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.entity.CaiYun15WeatherEntity;
import com.jalmelia.ljtq.ljweather.entity.PortDataEntity;
import com.jalmelia.ljtq.ljweather.entity.WeatherXjIndexHourEntity;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexTideFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.model.IndexTideFragmentModel;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.TideHourBean;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * The tide page: the hourly weather of seven days from today 00:00 (Caiyun or XJ) as the page's hour
 * beans, then the tide of the port.
 */
public class IndexTideFragmentPresenter extends BasePresenter<IndexTideFragmentContract.View> implements IndexTideFragmentContract.Presenter {
    /**
     * Seven days, so the hourly requests ask for DAYS * 24 = 168 hours and the XJ range runs from
     * today to six days later.
     */
    private static final int DAYS = 7;
    private static final String TIDE_KEY = "YOUR_TOKEN";
    private static final String XJ_KEY = "YOUR_WEATHER_API_KEY";
    private final IndexActivity mContext;
    private final IndexTideFragmentModel indexTideFragmentModel;

    public IndexTideFragmentPresenter(IndexActivity context) {
        mContext = context;
        indexTideFragmentModel = new IndexTideFragmentModel();
    }

    @Override
    public void getPortData(String regionId) {
        // The day count goes to the model as the string "7". On error only a log entry is written,
        // so the view keeps what it already shows.
        addSubscription(indexTideFragmentModel.getPortData(regionId, DAYS + "", TIDE_KEY)
                .subscribe(data -> mView.setPortData(data),
                        throwable -> Log.e(MyTag.TAG_P_ERROR, "getPortData error :" + throwable)));
    }

    @Override
    public void getCaiYunHoursWeatherData(String lonlat, Date date) {
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(context);
        // With no keys left, no request is made, which is also what ends the retry chain in the
        // error handler.
        if (keys.isEmpty()) {
            return;
        }
        // A random pick spreads requests across the keys. The chosen key is captured so the error
        // handler can drop exactly this one.
        String key = keys.get(new Random().nextInt(keys.size()));
        // The start time is sent in epoch seconds, e.g. 86400000 ms becomes "86400".
        addSubscription(indexTideFragmentModel.getCaiYunHoursWeatherData(key, lonlat, DAYS * 24 + "", date.getTime() / 1000 + "")
                .subscribe(entity -> {
                    if (!"ok".equals(entity.getStatus())) {
                        return;
                    }
                    CaiYun15WeatherEntity.Result.Hourly hourly = entity.getResult().getHourly();
                    ArrayList<TideHourBean> beans = new ArrayList<>();
                    // Skycon's length drives the loop. Temperature, wind and humidity are read at
                    // the same index, so those lists must be at least as long.
                    for (int i = 0; i < hourly.getSkycon().size(); i++) {
                        String sky = hourly.getSkycon().get(i).getValue();
                        // i % 24 gives the clock hour when the series starts at 00:00, e.g. index
                        // 30 is hour 6 of the second day. Humidity arrives as a fraction and the
                        // int cast truncates, so 0.857 becomes 85.
                        TideHourBean bean = hourBean(i % 24, IndexWeatherFunction.getWeatherName(sky),
                                Math.round(hourly.getTemperature().get(i).getValue()),
                                IndexWeatherFunction.getWindSpeed(hourly.getWind().get(i).getSpeed()) + "级",
                                IndexWeatherFunction.getWindImgDirect(hourly.getWind().get(i).getDirection()),
                                (int) (hourly.getHumidity().get(i).getValue() * 100));
                        bean.setWeatherIcon(IndexWeatherFunction.getWeatherSmallIcon(sky));
                        beans.add(bean);
                    }
                    mView.setHoursWeather(beans);
                }, throwable -> {
                    Log.e(MyTag.TAG_P_ERROR, "getCaiYunHoursWeatherData error :" + throwable);
                    // A key over its quota (429) is dropped for today and the request repeated.
                    if (String.valueOf(throwable.getMessage()).contains("429")) {
                        MapKeyGlobal.CaiYunKeyDelete(context, key);
                        // The retry reruns the whole method with the same arguments and picks
                        // again from the remaining keys.
                        getCaiYunHoursWeatherData(lonlat, date);
                    }
                }));
    }

    @Override
    public void getXjHoursWeatherData(String lonlat) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Start is today's date with hour 00 and end is six days later with hour 23, so the range
        // covers seven whole days.
        String start = format.format(calendar.getTime()) + "00";
        calendar.add(Calendar.DATE, DAYS - 1);
        String end = format.format(calendar.getTime()) + "23";
        addSubscription(indexTideFragmentModel.getXjHoursWeatherData(lonlat, DAYS * 24 + "", start, end, XJ_KEY)
                .subscribe(entity -> {
                    // A nonzero status is treated as failure, and the view is left unchanged.
                    if (entity.getStatus() != 0) {
                        return;
                    }
                    ArrayList<TideHourBean> beans = new ArrayList<>();
                    for (int i = 0; i < entity.getResult().getGrid_hourly().size(); i++) {
                        WeatherXjIndexHourEntity.GridHourly hour = entity.getResult().getGrid_hourly().get(i);
                        // Unlike Caiyun, XJ supplies the weather text, wind class and humidity
                        // percent directly, so no conversion is needed.
                        TideHourBean bean = hourBean(i % 24, hour.getText(), Math.round(hour.getTemp_fc()),
                                hour.getWind_class(), IndexWeatherFunction.getWindImgDirect(hour.getWind_angle()), hour.getRh());
                        bean.setWeatherIcon(IndexWeatherFunction.getWeatherSmallIconXj(hour.getCode()));
                        // Only XJ hours carry pressure, e.g. 1013 becomes "1013hPa".
                        bean.setPressure(hour.getPressure() + "hPa");
                        beans.add(bean);
                    }
                    mView.setHoursWeather(beans);
                }, throwable -> Log.e(MyTag.TAG_P_ERROR, "getXjHoursWeatherData error :" + throwable)));
    }

    private static TideHourBean hourBean(int hour, String name, int temp, String speed, int direction, int humidity) {
        TideHourBean bean = new TideHourBean();
        // Pads single-digit hours to two characters, so 7 becomes "07" while 13 stays "13".
        bean.setTimeNumber((hour < 10 ? "0" : "") + hour);
        bean.setWeatherName(name);
        bean.setTemp(temp);
        bean.setSpeed(speed);
        bean.setDirectionIcon(direction);
        bean.setHumidity(humidity + "%");
        return bean;
    }
}
