/*
 * Declares the view and presenter for the star calendar screen; no Model type is defined here. The
 * Presenter methods take a Date with a LatLng (plus an AMap for the map), sun and moon time
 * ranges, or calendar rows with a LinearLayout, and all of them return nothing. The View is driven
 * through setChartView, updateLinehart and initDayMapView, and showContacts takes no data at all.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.jalmelia.ljtq.ljweather.entity.GalaxyListEntity;
import com.jalmelia.ljtq.ljweather.entity.RealListEntity;
import com.jalmelia.ljtq.ljweather.entity.SunAllTimeEntity;
import com.jalmelia.ljtq.ljweather.entity.YoyListEntity;
import com.jalmelia.ljtq.ljweather.pojo.CalendarWeather;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public interface StarCalendarFragmentContract {

    interface View extends BaseViewI<Object> {
        void setChartView(Date date);
        void showContacts();
        /**
         * One call hands over all the chart input together: three entity lists, parallel color and
         * drawable arrays, a title, three Entry series and an array of axis labels.
         */
        void updateLinehart(List<YoyListEntity> yoyList, List<RealListEntity> realList, List<GalaxyListEntity> velocityVolume,
                              int[] mColors, Drawable[] myDrawable, String title, List<Entry> entries,
                            List<Entry> entries1, List<Entry> entries2, String[] labels);
        /**
         * Shares its name with the presenter method. That method takes three sun ranges and three
         * moon results, while this view form gets the date and three SunAllTimeEntity lists.
         */
        void initDayMapView(Date date, ArrayList<SunAllTimeEntity> list, ArrayList<SunAllTimeEntity> list1, ArrayList<SunAllTimeEntity> list2);
    }
    interface Presenter {
        void initChatDate(Date date, LatLng latLng);
        void initMapDate(Date date, LatLng latLng, AMap aMap);
        void initDayMapView(Date date, SunAllTimeRangeGet sunAllTimeRangeGet, SunAllTimeRangeGet sunAllTimeRangeGet1, SunAllTimeRangeGet sunAllTimeRangeGet2, MoonTimeReasult moonAllTimeRangeGet, MoonTimeReasult moonAllTimeRangeGet1, MoonTimeReasult moonAllTimeRangeGet2);
        /**
         * A LinearLayout is passed in with the calendar rows, so this presenter call works
         * directly on a view object the caller owns.
         */
        void initCalendarListData(ArrayList<CalendarWeather> list, LinearLayout linearLayout);
    }
}
