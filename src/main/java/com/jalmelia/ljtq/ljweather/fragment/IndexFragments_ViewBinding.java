/*
 * Attaches the top-level views of the index screen, which are the refresh layout, scroll view,
 * city picker, map button and three custom panels, to the fields of an IndexFragments instance.
 * The constructor fills each field from the given root view; unbind nulls them all and the stored
 * fragment reference, so it works once per binding.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.indexFragmentView.SunMoonRiseView;
import com.jalmelia.ljtq.ljweather.view.indexFragmentView.WeatherTabViewPage;
import com.jalmelia.ljtq.ljweather.view.indexFragmentView.WeatherUtilView;
import com.jalmelia.ljtq.ljweather.wight.MyScrollView;

public class IndexFragments_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null afterwards signals the bindings are cleared.
   */
  private IndexFragments target;

  public IndexFragments_ViewBinding(IndexFragments target, View source) {
    this.target = target;

    // Required lookups: a missing id or wrong view class makes Utils throw an
    // IllegalStateException naming the quoted field. Earlier fields stay assigned.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.layout_user_home_refresh, "field 'swipe_refresh_layout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.my_scrollview, "field 'mScrollView'", MyScrollView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.fragment_index_content1, "field 'mTopView'", LinearLayout.class);
    target.mChoiceCity = Utils.findRequiredViewAsType(source, R.id.index_city_choice, "field 'mChoiceCity'", LinearLayout.class);
    target.mNowCity = Utils.findRequiredViewAsType(source, R.id.fragment_index_nowcity, "field 'mNowCity'", TextView.class);
    target.mMapButton = Utils.findRequiredViewAsType(source, R.id.iv_index_map_button, "field 'mMapButton'", ImageView.class);
    target.mSunMoonRiseView = Utils.findRequiredViewAsType(source, R.id.sun_moon_rise_view, "field 'mSunMoonRiseView'", SunMoonRiseView.class);
    target.mWeatherUtilView = Utils.findRequiredViewAsType(source, R.id.weather_util_view, "field 'mWeatherUtilView'", WeatherUtilView.class);
    // The three custom views are app classes, so the layout must declare exactly these types for
    // the casts to pass.
    target.mWeatherTabViewPage = Utils.findRequiredViewAsType(source, R.id.weather_tab_viewpager, "field 'mWeatherTabViewPage'", WeatherTabViewPage.class);
  }

  @Override
  public void unbind() {
    IndexFragments target = this.target;
    // Nulling the stored reference first means a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, so fragment code using these views after unbind sees null.
    target.swipe_refresh_layout = null;
    target.mScrollView = null;
    target.mTopView = null;
    target.mChoiceCity = null;
    target.mNowCity = null;
    target.mMapButton = null;
    target.mSunMoonRiseView = null;
    target.mWeatherUtilView = null;
    target.mWeatherTabViewPage = null;
  }
}
