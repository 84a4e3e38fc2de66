/*
 * Sets out a weather screen with no Model: every View data callback takes a plain String, one
 * callback signals an error, and the Presenter has a single request taking a String.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

public interface LandscapeForecastWeatherContract {

    interface View extends BaseViewI<Object> {

        void weatherDataSet(String weatherData);

        void weatherDayDataSet(String weatherData);

        void weatherPageDataError();

        void setDataAqiXj(String aqiXj);
    }

    interface Presenter {

        void getWeatherData(String nine);


    }
}
