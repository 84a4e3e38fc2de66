/*
 * Fills 29 view fields of IndexFragment by id from its layout and nulls them all in unbind. Each
 * lookup requires the view to exist with the given class, so the layout ids and these field types
 * must change together. The custom views come from the app's view and wight packages.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import com.jalmelia.ljtq.ljweather.view.DayMap;
import com.jalmelia.ljtq.ljweather.view.DayMapLine;
import com.jalmelia.ljtq.ljweather.view.DragFloatActionButton;
import com.jalmelia.ljtq.ljweather.view.MoonMap;
import com.jalmelia.ljtq.ljweather.wight.MyScrollView;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  /**
   * Each id must be in source with a view of the named class, or findRequiredViewAsType throws
   * IllegalStateException carrying the quoted field text. The first failing lookup stops the rest,
   * so the fields after it stay unset.
   */
  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // The map button, the city chooser and the current city label.
    target.mMapButton = Utils.findRequiredViewAsType(source, R.id.iv_index_map_button, "field 'mMapButton'", ImageView.class);
    target.ChosseCity = Utils.findRequiredViewAsType(source, R.id.index_city_choose, "field 'ChosseCity'", LinearLayout.class);
    target.mNowCity = Utils.findRequiredViewAsType(source, R.id.fragment_index_nowcity, "field 'mNowCity'", TextView.class);
    // Thirteen text views from here on, all with ids carrying the fragment_weatherutil1_ prefix.
    target.NowTime = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_time, "field 'NowTime'", TextView.class);
    target.SunRise = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_sunrise, "field 'SunRise'", TextView.class);
    target.SunSet = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_sunset, "field 'SunSet'", TextView.class);
    target.MoonPhase_2 = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_moonphase, "field 'MoonPhase'", TextView.class);
    target.MoonRise = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_moonrise, "field 'MoonRise'", TextView.class);
    target.MoonSet = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_moonset, "field 'MoonSet'", TextView.class);
    target.GlodAM = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_gold_am, "field 'GlodAM'", TextView.class);
    target.GlodPM = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_gold_pm, "field 'GlodPM'", TextView.class);
    target.BlueAM = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_blue_am, "field 'BlueAM'", TextView.class);
    target.BluePM = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_blue_pm, "field 'BluePM'", TextView.class);
    target.StartValue = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_startvalue, "field 'StartValue'", TextView.class);
    target.TwilightStart = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_twilight_start, "field 'TwilightStart'", TextView.class);
    target.TwilightEnd = Utils.findRequiredViewAsType(source, R.id.fragment_weatherutil1_twilight_end, "field 'TwilightEnd'", TextView.class);
    // AutoHeightViewPager is a class of the app's view package; the id must resolve to it, not to
    // a plain ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_index_viewpager, "field 'viewPager'", AutoHeightViewPager.class);
    // The start button is bound as a ConstraintLayout, so the field type must stay a
    // ConstraintLayout or a parent class of it.
    target.mStartButton = Utils.findRequiredViewAsType(source, R.id.fragment_index_startbutton, "field 'mStartButton'", ConstraintLayout.class);
    target.dayBreathe1 = Utils.findRequiredViewAsType(source, R.id.daybreathe1, "field 'dayBreathe1'", FrameLayout.class);
    target.dayBreathe2 = Utils.findRequiredViewAsType(source, R.id.daybreathe2, "field 'dayBreathe2'", FrameLayout.class);
    // IndexFragmentHandler calls finishRefresh on this field, so the binding must be in place
    // while that handler can still get messages; after unbind the field is null.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.layout_userhome_refresh, "field 'swipe_refresh_layout'", SmartRefreshLayout.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.fragment_index_content1, "field 'mTopView'", LinearLayout.class);
    // MyScrollView comes from the wight package; the id myscrollview must resolve to that class.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.myscrollview, "field 'mScrollView'", MyScrollView.class);
    // DayMap, DayMapLine and MoonMap below are the app's own view classes, from its view package.
    target.dayMap = Utils.findRequiredViewAsType(source, R.id.fragment_index_daymap, "field 'dayMap'", DayMap.class);
    target.hsv_dayMapLine = Utils.findRequiredViewAsType(source, R.id.hsv_dayMapLine, "field 'hsv_dayMapLine'", HorizontalScrollView.class);
    target.dayMapLine = Utils.findRequiredViewAsType(source, R.id.fragment_index_daymapline, "field 'dayMapLine'", DayMapLine.class);
    target.moonMap = Utils.findRequiredViewAsType(source, R.id.fragment_index_moonmap, "field 'moonMap'", MoonMap.class);
    target.cl_index = Utils.findRequiredViewAsType(source, R.id.cl_index, "field 'cl_index'", ConstraintLayout.class);
    // travel must resolve to a DragFloatActionButton, another class of the view package.
    target.travel = Utils.findRequiredViewAsType(source, R.id.travel, "field 'travel'", DragFloatActionButton.class);
  }

  /**
   * target is read into a local and cleared first, so a second call throws; then each field set in
   * the constructor is nulled, and the fragment must not touch them after this.
   */
  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapButton = null;
    target.ChosseCity = null;
    target.mNowCity = null;
    target.NowTime = null;
    target.SunRise = null;
    target.SunSet = null;
    target.MoonPhase_2 = null;
    target.MoonRise = null;
    target.MoonSet = null;
    target.GlodAM = null;
    target.GlodPM = null;
    target.BlueAM = null;
    target.BluePM = null;
    target.StartValue = null;
    target.TwilightStart = null;
    target.TwilightEnd = null;
    target.viewPager = null;
    target.mStartButton = null;
    target.dayBreathe1 = null;
    target.dayBreathe2 = null;
    target.swipe_refresh_layout = null;
    target.mTopView = null;
    target.mScrollView = null;
    target.dayMap = null;
    target.hsv_dayMapLine = null;
    target.dayMapLine = null;
    target.moonMap = null;
    target.cl_index = null;
    target.travel = null;
  }
}
