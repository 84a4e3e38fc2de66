/*
 * Fetches the weather for a point on the landscape forecast page and passes each raw response text
 * to the view. Global.weatherType chooses the source. With 0, a single Caiyun weather.json
 * request, made with a randomly chosen key, feeds both weatherDataSet and weatherDayDataSet. With
 * any other value, three requests go to the other source: realtime weather, realtime air (turned
 * into an air-quality value), and daily weather. Every callback checks that mView is not null
 * before using it. TextCallBack gives empty failure, cancel and finish handlers, so each callback
 * overrides only what it needs.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.function.IndexWeatherFunction;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.mvp.contract.LandscapeForecastWeatherContract;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Weather of a landscape point from the provider chosen in Global.weatherType: Caiyun's
 * weather.json carries both the current and the daily part, the other provider answers them
 * apart and sends air quality separately.
 */
public class LandscapeForecastWeatherPresenter extends BasePresenter<LandscapeForecastWeatherContract.View> implements LandscapeForecastWeatherContract.Presenter {
    /**
     * Base of the Caiyun path. The key and "lng,lat" are appended as path segments.
     */
    private static final String CAIYUN = "https://api.caiyunapp.com/v2.5/";
    private static final String XJ = "https://authapi.service.example/XJWeatherData/";
    private static final String XJ_KEY = "YOUR_WEATHER_API_KEY";
    private final Context mContext;
    /**
     * Read once, when the presenter is built: 15 days for Caiyun and 10 for the other source.
     * Changing Global.weatherType later does not change it.
     */
    private final int day = Global.weatherType == 0 ? 15 : 10;

    public LandscapeForecastWeatherPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getWeatherData(String lonlat) {
        // Any non-zero weatherType sends all requests to the other source. The Caiyun key handling
        // below is skipped.
        if (Global.weatherType != 0) {
            getXj(lonlat);
            return;
        }
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(mContext);
        // With no Caiyun key left, no request is made and the view is told the page data failed.
        if (keys.isEmpty()) {
            if (mView != null) {
                mView.weatherPageDataError();
            }
            return;
        }
        // Each call picks a key at random. With three keys, nextInt(3) yields index 0, 1 or 2.
        final String key = keys.get(new Random().nextInt(keys.size()));
        Map<String, String> params = new HashMap<>();
        params.put("dailysteps", day + "");
        params.put("hourlysteps", "24");
        // The daily series is asked to begin at yesterday's midnight. getTime is in milliseconds,
        // so dividing by 1000 gives the Unix seconds the parameter carries.
        params.put("begin", IndexFragmentPresenter.yesterdayMidnight().getTime() / 1000 + "");
        CommentHttp.getInstance().get(CAIYUN + key + "/" + lonlat + "/weather.json", params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.weatherDataSet(result);
                    // The same text goes to both setters, because weather.json holds both the
                    // current and the daily part.
                    mView.weatherDayDataSet(result);
                }
            }

            @Override
            public void onFail(String error) {
                // A key over its quota (429) is dropped for today and the request repeated.
                if (error != null && error.contains("429")) {
                    // The retry reads the key list again through getCaiYunKey. Once that list is
                    // empty, the check at the top reports weatherPageDataError instead of
                    // retrying. Failures other than 429 report the error directly.
                    MapKeyGlobal.CaiYunKeyDelete(mContext, key);
                    getWeatherData(lonlat);
                } else if (mView != null) {
                    mView.weatherPageDataError();
                }
            }
        });
    }

    private void getXj(String lonlat) {
        Map<String, String> params = new HashMap<>();
        params.put("lonlat", lonlat);
        params.put("key", XJ_KEY);
        // Only this realtime request reports a failure to the view. The air and daily requests
        // keep TextCallBack's empty onFail, so their failures stay silent.
        CommentHttp.getInstance().get(XJ + "RealtimeWeather", params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.weatherDataSet(result);
                }
            }

            @Override
            public void onFail(String error) {
                if (mView != null) {
                    mView.weatherPageDataError();
                }
            }
        });
        CommentHttp.getInstance().get(XJ + "RealtimeAir", params, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                // The text is parsed before mView is checked. The air value reaches the view only
                // when status is 0, after its realtime aqi is converted by
                // IndexWeatherFunction.getAirQuality.
                JSONObject object = JSON.parseObject(result);
                if (mView != null && object.getIntValue("status") == 0) {
                    mView.setDataAqiXj(IndexWeatherFunction.getAirQuality(object.getJSONObject("result").getJSONObject("realtime").getIntValue("aqi")));
                }
            }
        });
        // A copy keeps "days" out of the map already given to the two earlier requests.
        Map<String, String> dayParams = new HashMap<>(params);
        dayParams.put("days", day + "");
        CommentHttp.getInstance().get(XJ + "DayWeather", dayParams, new TextCallBack() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.weatherDayDataSet(result);
                }
            }
        });
    }

    /**
     * Text callback whose failure, cancel and finish are not needed.
     */
    private abstract static class TextCallBack implements CommentHttp.HttpCallBack {
        /**
         * Empty defaults. Subclasses override onFail only where a failure has to reach the view.
         */
        @Override
        public void onFail(String error) {
        }

        @Override
        public void onCancel(Callback.CancelledException cex) {
        }

        @Override
        public void onFinish() {
        }
    }
}
