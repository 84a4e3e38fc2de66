/*
 * Wires each view field of a StarCalendarFragment to its view in an already inflated layout, and
 * later clears them. The constructor looks up every id under source and stores the result straight
 * into the fragment's fields, so each id must exist in that layout with the declared type. unbind
 * nulls the same fields in the same order and drops its own reference, so the fragment must not
 * use these fields after unbind. Adding a bound field means adding one line to each method.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.view.DayMapLine;
import com.jalmelia.ljtq.ljweather.view.InterceptFramLayout;
import com.jalmelia.ljtq.ljweather.view.LineChartInViewPager;
import com.jalmelia.ljtq.ljweather.view.RCRelative.RCRelativeLayout;
import com.jalmelia.ljtq.ljweather.view.StartCst;

/**
 * Binds StarCalendarFragment's view fields from fragment_startcalendar.
 */
public class StarCalendarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null in unbind, which is how a second unbind call is
   * detected.
   */
  private StarCalendarFragment target;

  /**
   * Must run on the main thread. Each lookup uses Butter Knife's findRequiredViewAsType, which
   * throws when the id is absent under source or the view is of another class; the quoted text
   * names the field in that error. The lookups run one after another, so a failure leaves the
   * earlier fields already set.
   */
  @UiThread
  public StarCalendarFragment_ViewBinding(StarCalendarFragment target, View source) {
    this.target = target;

    target.mapLoc_button = Utils.findRequiredViewAsType(source, R.id.map_loc_button, "field 'mapLoc_button'", ImageView.class);
    target.mapBig_button = Utils.findRequiredViewAsType(source, R.id.map_big_button, "field 'mapBig_button'", ImageView.class);
    // mapviewParent is typed as the app's InterceptFramLayout, so the view with id mapview_parent
    // must be that class and not a plain frame layout.
    target.mapviewParent = Utils.findRequiredViewAsType(source, R.id.mapview_parent, "field 'mapviewParent'", InterceptFramLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
    target.mRcRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mRCRelativeLayout, "field 'mRcRelativeLayout'", RCRelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mTitle1'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'mTitle2'", TextView.class);
    target.tvLineLaberGalaxy = Utils.findRequiredViewAsType(source, R.id.tv_lineLaber_Galaxy, "field 'tvLineLaberGalaxy'", TextView.class);
    target.tvLineLaberSun = Utils.findRequiredViewAsType(source, R.id.tv_lineLaber_Sun, "field 'tvLineLaberSun'", TextView.class);
    target.tvLineLaberMoon = Utils.findRequiredViewAsType(source, R.id.tv_lineLaber_Moon, "field 'tvLineLaberMoon'", TextView.class);
    target.mRelativeTool = Utils.findRequiredViewAsType(source, R.id.mRelativeTool, "field 'mRelativeTool'", RelativeLayout.class);
    target.timePick = Utils.findRequiredViewAsType(source, R.id.timePick, "field 'timePick'", LinearLayout.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.listTimeView = Utils.findRequiredViewAsType(source, R.id.listTimeView, "field 'listTimeView'", RecyclerView.class);
    target.mTextYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    // The field name and the id differ here: mTodayText is bound from fl_current, which must be a
    // TextView.
    target.mTodayText = Utils.findRequiredViewAsType(source, R.id.fl_current, "field 'mTodayText'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'mCalendarView'", CalendarView.class);
    target.mStartCst = Utils.findRequiredViewAsType(source, R.id.starCst, "field 'mStartCst'", StartCst.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.star_calendar, "field 'mCalendarLayout'", CalendarLayout.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_Chart, "field 'lineChart'", LineChartInViewPager.class);
    target.starSeat = Utils.findRequiredViewAsType(source, R.id.star_seat, "field 'starSeat'", TextView.class);
    target.starVideo = Utils.findRequiredViewAsType(source, R.id.star_video, "field 'starVideo'", ImageView.class);
    target.mMapTab1 = Utils.findRequiredViewAsType(source, R.id.map_tab1, "field 'mMapTab1'", TextView.class);
    target.mMapTab2 = Utils.findRequiredViewAsType(source, R.id.map_tab2, "field 'mMapTab2'", TextView.class);
    target.listCalendarView = Utils.findRequiredViewAsType(source, R.id.list_calendarView, "field 'listCalendarView'", LinearLayout.class);
    target.listCalendarAdd = Utils.findRequiredViewAsType(source, R.id.list_calendarAdd, "field 'listCalendarAdd'", TextView.class);
    target.mDayMapLine = Utils.findRequiredViewAsType(source, R.id.mDayMapLine, "field 'mDayMapLine'", DayMapLine.class);
    target.hsv_dayMapLine = Utils.findRequiredViewAsType(source, R.id.hsv_dayMapLine, "field 'hsv_dayMapLine'", HorizontalScrollView.class);
  }

  /**
   * Subclasses that override this must call it (CallSuper). The target is read and cleared before
   * any field is nulled, so a second call fails at once with IllegalStateException instead of
   * nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    StarCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no references to this view hierarchy; this
    // list mirrors the constructor's one for one.
    target.mapLoc_button = null;
    target.mapBig_button = null;
    target.mapviewParent = null;
    target.mScrollview = null;
    target.mRcRelativeLayout = null;
    target.mTitle = null;
    target.mTitle1 = null;
    target.mTitle2 = null;
    target.tvLineLaberGalaxy = null;
    target.tvLineLaberSun = null;
    target.tvLineLaberMoon = null;
    target.mRelativeTool = null;
    target.timePick = null;
    target.timeText = null;
    target.listTimeView = null;
    target.mTextYear = null;
    target.mTextMonthDay = null;
    target.mTextLunar = null;
    target.mTodayText = null;
    target.mCalendarView = null;
    target.mStartCst = null;
    target.mCalendarLayout = null;
    target.layoutRefresh = null;
    target.lineChart = null;
    target.starSeat = null;
    target.starVideo = null;
    target.mMapTab1 = null;
    target.mMapTab2 = null;
    target.listCalendarView = null;
    target.listCalendarAdd = null;
    target.mDayMapLine = null;
    target.hsv_dayMapLine = null;
  }
}
