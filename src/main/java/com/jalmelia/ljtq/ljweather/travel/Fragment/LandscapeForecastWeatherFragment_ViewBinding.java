/*
 * Attaches the views of a LandscapeForecastWeatherFragment to its fields: current conditions,
 * pairs of value and name text views, a vertical day list with its expand row, a horizontal day
 * strip with two line charts, an error panel with a reload text, and the outer scroll view. The
 * constructor fills every one of them from the inflated layout and unbind sets every one back to
 * null. No listeners are attached here, so unbind has only fields to clear.
 */
package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.BoutiqueLineScrollView;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.wight.MyHorizontalScrollView;

public class LandscapeForecastWeatherFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the single allowed unbind.
   */
  private LandscapeForecastWeatherFragment target;

  public LandscapeForecastWeatherFragment_ViewBinding(LandscapeForecastWeatherFragment target,
      View source) {
    this.target = target;

    // Every lookup requires its id in source and the stated class, and otherwise throws
    // IllegalStateException with the quoted field name. A missing view therefore stops the binding
    // at the first failing line and leaves the later fields unset.
    target.mWeatherIcon = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_weathericon, "field 'mWeatherIcon'", ImageView.class);
    target.mTempTextView = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_temp, "field 'mTempTextView'", TextView.class);
    target.mWeatherName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_weathername, "field 'mWeatherName'", TextView.class);
    target.mTempWind = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_wind, "field 'mTempWind'", TextView.class);
    target.mMaxMinTemp = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_minmaxwind, "field 'mMaxMinTemp'", TextView.class);
    // From here the ids come in pairs, index_weathertime2_x and index_weathertime2_x_name, bound
    // to a field and its matching Name field; the layout must provide both ids of every pair.
    target.mClound = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_cloud, "field 'mClound'", TextView.class);
    target.mCloundName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_cloud_name, "field 'mCloundName'", TextView.class);
    target.mPressure = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_pressure, "field 'mPressure'", TextView.class);
    target.mPressureName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_pressure_name, "field 'mPressureName'", TextView.class);
    target.mHumidity = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_humidity, "field 'mHumidity'", TextView.class);
    target.mHumidityName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_humidity_name, "field 'mHumidityName'", TextView.class);
    target.mUltraviolet = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_ultraviolet, "field 'mUltraviolet'", TextView.class);
    target.mUltravioletName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_ultraviolet_name, "field 'mUltravioletName'", TextView.class);
    target.mAirQualit = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_airqualit, "field 'mAirQualit'", TextView.class);
    target.mAirQualitName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_airqualit_name, "field 'mAirQualitName'", TextView.class);
    target.mSuggest = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_suggest, "field 'mSuggest'", TextView.class);
    target.mSuggestName = Utils.findRequiredViewAsType(source, R.id.index_weathertime2_suggest_name, "field 'mSuggestName'", TextView.class);
    // The expand row, its text and its image use the daylistview_more ids while the list itself
    // uses daylistview; all four must exist in the layout even when the row is hidden, since
    // hidden views are still found.
    target.dayVerListViewMore = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_horizontalscrollview01_daylistview_more, "field 'dayVerListViewMore'", LinearLayout.class);
    target.dayVerListView = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_horizontalscrollview01_daylistview, "field 'dayVerListView'", ListView.class);
    target.mDayVerListText = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_horizontalscrollview01_daylistview_more_text, "field 'mDayVerListText'", TextView.class);
    target.mDayVerListImage = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_horizontalscrollview01_daylistview_more_img, "field 'mDayVerListImage'", ImageView.class);
    // The two ids differ only in the trailing 00 and 01, which select the MyHorizontalScrollView
    // and the HorizontalListView respectively.
    target.horizontalScrollView7day = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_horizontalscrollview00, "field 'horizontalScrollView7day'", MyHorizontalScrollView.class);
    target.dayListView = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_horizontalscrollview01, "field 'dayListView'", HorizontalListView.class);
    // linerchar1 is bound to the maximum temperature chart field and linerchar2 to the minimum
    // one.
    target.mWeatherTimeLinearChartMaxTemp = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_linerchar1, "field 'mWeatherTimeLinearChartMaxTemp'", LineChartInViewPager.class);
    target.mWeatherTimeLinearChartMinTemp = Utils.findRequiredViewAsType(source, R.id.fragment_index_weathertime2_linerchar2, "field 'mWeatherTimeLinearChartMinTemp'", LineChartInViewPager.class);
    // The error panel is a LinearLayout under index_error_data_img, and mReload is the text view
    // with id nodata_reload.
    target.mErrorDataImg = Utils.findRequiredViewAsType(source, R.id.index_error_data_img, "field 'mErrorDataImg'", LinearLayout.class);
    target.mReload = Utils.findRequiredViewAsType(source, R.id.nodata_reload, "field 'mReload'", TextView.class);
    target.boutiqueLineScrollView = Utils.findRequiredViewAsType(source, R.id.sv_boutique_line_detail_day, "field 'boutiqueLineScrollView'", BoutiqueLineScrollView.class);
  }

  @Override
  public void unbind() {
    LandscapeForecastWeatherFragment target = this.target;
    // A repeated unbind sees target already null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeatherIcon = null;
    target.mTempTextView = null;
    target.mWeatherName = null;
    target.mTempWind = null;
    target.mMaxMinTemp = null;
    target.mClound = null;
    target.mCloundName = null;
    target.mPressure = null;
    target.mPressureName = null;
    target.mHumidity = null;
    target.mHumidityName = null;
    target.mUltraviolet = null;
    target.mUltravioletName = null;
    target.mAirQualit = null;
    target.mAirQualitName = null;
    target.mSuggest = null;
    target.mSuggestName = null;
    target.dayVerListViewMore = null;
    target.dayVerListView = null;
    target.mDayVerListText = null;
    target.mDayVerListImage = null;
    target.horizontalScrollView7day = null;
    target.dayListView = null;
    target.mWeatherTimeLinearChartMaxTemp = null;
    target.mWeatherTimeLinearChartMinTemp = null;
    target.mErrorDataImg = null;
    target.mReload = null;
    target.boutiqueLineScrollView = null;
  }
}
