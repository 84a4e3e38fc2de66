/*
 * Drives the star-calendar screen: a map, a month calendar, a sorted strip of sun, moon and
 * galactic-centre event times, a day-light timeline, a chart and a sky chart, all recomputed for
 * one chosen date and coordinate. locationSuccess binds the views and wires the map, tab, today
 * and picker listeners, then fills every panel for the current time. Later map gestures, calendar
 * picks and taps on a time item rerun initListData, initMapDate, initChatDate and ComputeMoonTime
 * with the new date or point. Reminders stored in the local database are split into 7-day and
 * 30-day lists, and their bell icons add or remove entries in the phone calendar.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentResultListener;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.haibin.calendarview.LunarCalendar;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.DBfunction.CalendarWeatherDBfunction;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyFunction;
import com.jalmelia.ljtq.ljweather.Galaxy.GalaxyTime;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.activity.SeatByTagActivity;
import com.jalmelia.ljtq.ljweather.dialog.BitMapDialog;
import com.jalmelia.ljtq.ljweather.dialog.CalendarMindDialog;
import com.jalmelia.ljtq.ljweather.fragment.StartCalendarFragmentItemView.BaseCalendarFragment;
import com.jalmelia.ljtq.ljweather.fragment.StartCalendarFragmentItemView.BaseMapFragment;
import com.jalmelia.ljtq.ljweather.fragment.StartCalendarFragmentItemView.GalaxyDrawFunction;
import com.jalmelia.ljtq.ljweather.function.CalendarReminderUtils;
import com.jalmelia.ljtq.ljweather.function.MoonPhase;
import com.jalmelia.ljtq.ljweather.function.MoonTime;
import com.jalmelia.ljtq.ljweather.function.STARTFunction;
import com.jalmelia.ljtq.ljweather.function.SunTime;
import com.jalmelia.ljtq.ljweather.pojo.CalendarWeather;
import com.jalmelia.ljtq.ljweather.pojo.DayMapViewDateList;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTConstellation;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTLine;
import com.jalmelia.ljtq.ljweather.pojo.START.STARTStart;
import com.jalmelia.ljtq.ljweather.pojo.ToolTimeItem;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonPhaseReasult;
import com.jalmelia.ljtq.ljweather.pojo.moon.MoonTimeReasult;
import com.jalmelia.ljtq.ljweather.pojo.sun.SunAllTimeRangeGet;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.utils.ViewToBitmap;
import com.jalmelia.ljtq.ljweather.view.DayMapLine;
import com.jalmelia.ljtq.ljweather.view.RCRelative.RCRelativeLayout;
import com.jalmelia.ljtq.ljweather.view.StartCst;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 星历页面
 */
public class StartCalendarFragment extends BaseCalendarFragment {
    /**
     * Static, so the picker built by initTimePaker is shared by every instance and is replaced on
     * each opening.
     */
    public static TimePickerView mStartDatePickerView;
    private LinearLayout listTimeView;
    private TextView listCalendarAdd;
    private LinearLayout listCalendarView;
    private ScrollView mScrollview;
    private LinearLayout timePick;

    /**
     * Copied from BaseMapFragment.timeZone once, when the fragment is constructed; initListData
     * uses this value, while ComputeMoonTime reads Global.TIMEZOONE instead.
     */
    public double timeZone = (double) BaseMapFragment.timeZone;
    /**
     * Static root view, assigned in onCreateView before any listener runs; the today button and
     * onCalendarSelect pass it to initChatDate.
     */
    public static View view;
    private TextView mMapTab1, mMapTab2;
    private DayMapLine mDayMapLine;
    private TextView timeText;
    private LinearLayout mStartcalendarHelp;
    private StartCst mStartCst;
    private RCRelativeLayout mRcRelativeLayout;
    private TextView tvLineLaberGalaxy, tvLineLaberSun, tvLineLaberMoon;

    //列表数据
    private ArrayList<View> TimeViewlists = new ArrayList<>();
    /**
     * False while the 7-day reminder list is shown, true once the 30-day list replaces it, either
     * from the toggle button or from scrolling to the bottom.
     */
    private boolean listCalendarAddFlag = false;
    /**
     * Event rows for the selected day; initListData rebuilds it and sorts it by time, and
     * initListDataView draws one cell per row.
     */
    public ArrayList<ToolTimeItem> TimeList = new ArrayList<>();
    /**
     * All reminders read from the database by getWeathers; the two lists below are subsets picked
     * by getSevenWeather.
     */
    private ArrayList<CalendarWeather> weathers = new ArrayList<>();
    private ArrayList<CalendarWeather> weathers_7 = new ArrayList<>();
    private ArrayList<CalendarWeather> weathers_30 = new ArrayList<>();
    /**
     * Coordinate the map is centred on; locationSuccess sets it from a point picked on the map if
     * there is one, otherwise from the city.
     */
    private LatLng center_latlng;
    /**
     * Point delivered by the "setCenter" result; it is used by the next locationSuccess call and
     * then cleared, so later calls fall back to Global.CityLatLng.
     */
    private LatLng mPickedLatLng;

    private int loc_time = 1000000;

    /**
     * Set once when the class is initialised and never refreshed here.
     */
    public static Date now = new Date();
    /**
     * Order matters: onRequestPermissionsResult reads the two calendar grants at indices 1 and 2
     * of this array.
     */
    private final String[] PERMISSIONS_CONTACT = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private final int REQUEST_CONTACTS = 1000;
    private BasePopupView mVipDialog, mLoginDialog;

    /**
     * Underlined month-day header text, rebuilt by the today button, the picker and
     * onCalendarSelect before it is set on mTextMonthDay.
     */
    private SpannableString spannableString;
    private TextView starSeat;


    /**
     * Empty public constructor, as the fragment framework needs one to recreate the fragment.
     */
    public StartCalendarFragment() {

    }

    /**
     * Inflates the layout, registers the map-pick result listener, then runs initUI, initListener
     * and locationSuccess; starSeat must be found in initUI before initListener sets its click
     * handler, and locationSuccess binds the remaining views through init.
     */
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_startcalendar, container, false);
        //监听从地图传递回来的坐标
        getParentFragmentManager().setFragmentResultListener("setCenter", this, new FragmentResultListener() {
            @Override
            public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle result) {
                // Coordinates arrive as strings under the keys "lat" and "lon" and are parsed to
                // doubles.
                String lat_s = result.getString("lat");
                String lng_s = result.getString("lon");
                LatLng latLng = new LatLng(Double.parseDouble(lat_s), Double.parseDouble(lng_s));
                center_latlng = latLng;
                // Stored in both fields so the locationSuccess call below centres on the picked
                // point instead of the city.
                mPickedLatLng = latLng;
                // The full refresh only runs when the map already exists, since locationSuccess
                // installs listeners on tencentMap.
                if (tencentMap != null) {
                    locationSuccess();
                }
            }
        });
        initUI();
        initListener();
        locationSuccess();
        return view;
    }

    /**
     * Installs the header and star-seat click handlers; the remaining handlers are set in
     * locationSuccess and getSevenWeather.
     */
    private void initListener() {
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to 790 dp plus the screen width minus 20 dp; the second part equals the
                // sky-chart height used in initStart.
                mScrollview.smoothScrollTo(0, DisplayUtils.dp2px(getActivity(),790) + ScreenWidthHeight.getScreenWidth(getActivity()) - DisplayUtils.dp2px(getActivity(), 20));
                // A collapsed calendar is only expanded on the first tap; a second tap, with it
                // open, shows the year selector.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
                mTextMonthDay.setText(spannableString);

                // Prepares the underlined month-day text of the calendar's current day for later
                // use while the header shows the year.
                spannableString = new SpannableString(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");

                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });
        starSeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //检测是否登录
                if (Global.isLogin) {
                    // Logged-in users open the seat list with the current map point and a fixed
                    // tag id; others are sent to the login screen.
                    Intent intent = new Intent(requireActivity(), SeatByTagActivity.class);
                    intent.putExtra("lat", nowLatLng.getLatitude());
                    intent.putExtra("lng", nowLatLng.getLongitude());
                    intent.putExtra("tagID", "1612365979546165248");
                    intent.putExtra("title",getString(R.string.stars));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up the star-seat button and builds the VIP and login prompt dialogs from string
     * resources.
     */
    private void initUI() {
        starSeat = view.findViewById(R.id.star_seat);
        //提示是VIP的对话框
        mVipDialog = ShowLoadingDialog.getComDialog(getActivity(), getString(R.string.vip_content), getResources().getString(R.string.vip_okbutton));
        //提示需要登录的对话框
        mLoginDialog = ShowLoadingDialog.getComDialog(getActivity(), getActivity().getString(R.string.login_share), getActivity().getResources().getString(R.string.login_okbutton));
    }

    /**
     * Draws the sky chart for a date and place: the star, constellation and line tables come from
     * STARTFunction, then the StartCst view is sized and given them with the latitude and
     * longitude. Each call reloads the tables and replaces the click handler.
     */
    @Override
    public void initStart(Date date, LatLng latLng) {

        //		获取恒星位置表1-9位数据
        STARTFunction startFunction = new STARTFunction(getActivity());
        ArrayList<STARTStart> starts = startFunction.getStarts();
        //		获取星座位置表1-9位数据
        ArrayList<STARTConstellation> constellationList = startFunction.getConstellationList();
        //		获取划线位置表1-9位数据
        ArrayList<STARTLine> startLine = startFunction.getStartLine();

        // The chart is as wide as the screen and 20 dp shorter than that.
        int img_width =  ScreenWidthHeight.getScreenWidth(getActivity());
        int img_height =  ScreenWidthHeight.getScreenWidth(getActivity())-DisplayUtils.dp2px(getActivity(), 20);

        //调整希腊字母大小'
        mStartCst.setCircleSize(ScreenWidthHeight.getScreenWidth(getActivity()) / 2 - DisplayUtils.dp2px(getActivity(), 30), DisplayUtils.dp2px(getActivity(), 20));
        mStartCst.setLayoutParams(new RelativeLayout.LayoutParams(img_width,img_height));
        mStartCst.setStartCstValue(starts, constellationList, startLine, date, latLng.getLatitude(), latLng.getLongitude());
        // invalidate forces a redraw with the new values.
        mStartCst.invalidate();
        mStartCst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取星图
                Bitmap bitmap = ViewToBitmap.createBitmapFromView(mRcRelativeLayout, img_width - DisplayUtils.dp2px(getActivity(), 20), img_height);
                // Tapping the chart renders its rounded container into a bitmap 20 dp narrower
                // than the chart and shows it in a popup.
                new XPopup.Builder(getActivity())
                        .asCustom(new BitMapDialog(getActivity(), bitmap))
                        .show();
            }
        });

    }

    //    定位成功回调
    public void locationSuccess() {
        //给指定默认的定位坐标
        if (Global.CityLatLng == null) {
            // Beijing is the fallback when no city coordinate is known. The method then rebuilds
            // every panel for now: views first through init, since the later steps use the fields
            // it binds, then the map, calendar, time list, day line, chart and moon data.
            Global.CityLatLng = Global.BeiJingLatLng;
        }
        // A picked point wins once; clearing mPickedLatLng makes the next call use the city
        // coordinate.
        center_latlng = mPickedLatLng != null ? mPickedLatLng : Global.CityLatLng;
        mPickedLatLng = null;
        init(view);
        //初始化地图
        initMap(center_latlng, view);
        //初始化日历显示
        initCalendarView(view);

        //初始化列表数据
        initListData(new Date(), nowLatLng);

        //初始化dayLine图
        initMapDate(new Date(), center_latlng);
        //初始化chart图
        initChatDate(new Date(), view);

        // The chart cursor is the current ten-minute slot of the day: at 14:35 it is (14·60+35)/10
        // = 875/10 = 87, within 0 to 143.
        upDataChartView((new Date().getHours() * 60 + new Date().getMinutes()) / 10);

        //计算下各种日出等时间
        ComputeMoonTime(new Date(), nowLatLng);

        //地图移动完成回调
        tencentMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // The map centre becomes the working point on every finished camera move, but the
                // panels are only recomputed when reLocation was set; it is cleared at once so one
                // request gives one refresh.
                nowLatLng = new LatLng(cameraPosition.target.getLatitude(), cameraPosition.target.getLongitude());
                if (reLocation) {
                    reLocation = false;
                } else {
                    return;
                }
                //                    初始化列表数据
                initListData(new Date(), nowLatLng);
//                    初始化日出表
                initMapDate(new Date(), nowLatLng);
                //                    初始化chart数据
                initChatDate(new Date(), view);
                upDataChartView((new Date().getHours() * 60 + new Date().getMinutes()) / 10);
                //                    计算下各种日出等时间
                ComputeMoonTime(new Date(), nowLatLng);
            }
        });

        //地图长按事件
        tencentMap.setOnMapLongClickListener(new TencentMap.OnMapLongClickListener() {

            @Override
            public void onMapLongClick(LatLng latLng) {
                // A long press makes the pressed point the working coordinate and recomputes every
                // panel for the current time there.
                nowLatLng = latLng;
                //                    初始化列表数据
                initListData(new Date(), latLng);
//                    初始化日出表
                initMapDate(new Date(), nowLatLng);
                //                    初始化chart数据
                initChatDate(new Date(), view);
                upDataChartView((new Date().getHours() * 60 + new Date().getMinutes()) / 10);
                //                    计算下各种日出等时间
                ComputeMoonTime(new Date(), nowLatLng);

            }
        });

//      一键设置星历时间
        timePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the year-month-day picker; the chosen date reaches onTimeSelect.
                initTimePaker();
            }
        });

        // Colours are read once here and captured by both tab handlers.
        final int select_bg = getResources().getColor(R.color.app_cardview_chance_tab_bg);
        final int unselect_bg = getResources().getColor(R.color.app_cardview_chance_untab_bg);

        mMapTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //                tab要根据主题配色的
                mMapTab1.setBackgroundColor(select_bg);
                mMapTab2.setBackgroundColor(unselect_bg);
                // The first tab shows the plain map, the second the satellite view; each tap also
                // swaps the two tab backgrounds.
                tencentMap.setSatelliteEnabled(false);
            }
        });
        mMapTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMapTab1.setBackgroundColor(unselect_bg);
                mMapTab2.setBackgroundColor(select_bg);
                tencentMap.setSatelliteEnabled(true);
            }
        });

        mTodayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the calendar and every panel to today at the current map point, redraws
                // the sky chart and resets the reminders to the collapsed 7-day list.
                mCalendarView.scrollToCurrent();
                initChatDate(new Date(), StartCalendarFragment.view);

//                    初始化列表数据
                initListData(new Date(), nowLatLng);

                //                    初始化dayLine图
                initMapDate(new Date(), nowLatLng);

                //Start绘制
                initStart(new Date(), nowLatLng);

                listCalendarAddFlag = false;
                listCalendarAdd.setText("查看未来30天");

                // getSevenWeather resets the hour, minute and second of the Date it receives to
                // zero, so it is given its own new Date here.
                getSevenWeather(new Date());

                spannableString = new SpannableString((new Date().getMonth()+1) + "月" + new Date().getDate() + "日");

                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                mTextMonthDay.setText(spannableString);
                // Built by hand from getYear()+1900 and getMonth()+1, so a month below ten shows
                // without a leading zero, unlike the yyyy-MM-dd text written by init.
                timeText.setText(((new Date().getYear())+1900) +"-"+ (new Date().getMonth()+1)+"-"+new Date().getDate());
                mTextYear.setText(String.valueOf(new Date().getYear()+1900));
                mTextLunar.setText(LunarCalendar.getLunarText(new Date().getYear() + 1900, new Date().getMonth() + 1, new Date().getDate()));

            }
        });


    }

    /**
     * Feeds the sunrise, twilight, golden and blue hour and moon times to the day-line view with
     * the moment as minutes of the day, then sets its size to 180 dp and redraws.
     */
    private void initDayMapView(Date date, final DayMapViewDateList dayMapViewDateList) {
        // Minutes since midnight with a fractional part: 14:35:30 gives 840+35+0.5 = 875.5.
        double now_t = date.getHours() * 60 + date.getMinutes() + date.getSeconds() / 60.0;
        try {
            mDayMapLine.setDayValue(now_t, dayMapViewDateList.getDusk(), dayMapViewDateList.getDawn(),
                    dayMapViewDateList.getGoldenHour_am_s(), dayMapViewDateList.getGoldenHour_am_e(), dayMapViewDateList.getNauticalTwilightStart(), dayMapViewDateList.getBlueHour_am_e(),
                    dayMapViewDateList.getGoldenHour_pm_s(), dayMapViewDateList.getGoldenHour_pm_e(), dayMapViewDateList.getBlueHour_pm_s(), dayMapViewDateList.getNauticalTwilightEnd(),
                    dayMapViewDateList.getMoonRise(), dayMapViewDateList.getMoonSet(), dayMapViewDateList.getSunRise(), dayMapViewDateList.getSunSet(), true);
            mDayMapLine.setWidthHeight(DisplayUtils.dp2px(getActivity(), 180));
            mDayMapLine.invalidate();
        } catch (ParseException e) {
            // A ParseException from setDayValue skips the resize and redraw, leaving the earlier
            // drawing.
            e.printStackTrace();
        }
    }

    /**
     * 根据date_now，筛选出之后7天内和30天内的提醒
     */
    private void getSevenWeather(Date date_now) {
        // Both subsets are cleared first, so each call replaces them rather than adding to them.
        weathers_7.clear();
        weathers_30.clear();
        // The caller's Date is changed in place; milliseconds are not cleared, so a Date from new
        // Date() stays a little past midnight.
        date_now.setHours(0);
        date_now.setMinutes(0);
        date_now.setSeconds(0);

        long now = date_now.getTime();
        for (int i = 0; i < weathers.size(); i++) {
            // Reminder dates are year-month-day strings split on "-"; each entry needs all three
            // parts.
            String[] aa = weathers.get(i).getDate().split("-");
            String y = aa[0];
            String m = aa[1];
            String d = aa[2];

            // Pads single-digit parts: month "3" becomes "03", while "12" or an already padded
            // "03" stays as it is.
            if (Integer.valueOf(m) < 10 && m.length() < 2) m = "0" + m;
            if (Integer.valueOf(d) < 10 && d.length() < 2) d = "0" + d;

//            计算 now与提醒日期 00:00:00 的相差时间,毫秒
            String weatherDate = y + "-" + m + "-" + d + " " + "00:00:00";

            // The reminder's midnight minus the start of the day, treated as milliseconds and
            // divided by 86,400,000 into days: a reminder three days ahead gives 3.0 and lands in
            // both lists, one twenty days ahead only in the 30-day list.
            double mill = TimeUtil.dateToStamp(weatherDate) - now;
            double d7_mill = mill / 60.0 / 60 / 24 / 1000;
//            7天
            if (d7_mill <= 7 && d7_mill >= 0) {
                weathers_7.add(weathers.get(i));

            } else if (date_now.getYear() + 1900 == Integer.valueOf(aa[0])
                    && date_now.getMonth() + 1 == Integer.valueOf(aa[1])
                    && date_now.getDate() == Integer.valueOf(aa[2])) {
                // A reminder dated on the same day can come out a fraction below zero because of
                // the leftover milliseconds; matching year, month and day keeps it in the list.
                weathers_7.add(weathers.get(i));
            }
//            30天
            if (d7_mill <= 30 && d7_mill >= 0) {
                weathers_30.add(weathers.get(i));
            } else if (date_now.getYear() + 1900 == Integer.valueOf(aa[0])
                    && date_now.getMonth() + 1 == Integer.valueOf(aa[1])
                    && date_now.getDate() == Integer.valueOf(aa[2])) {
                weathers_30.add(weathers.get(i));
            }
        }

        // The 7-day list is shown first; the toggle handler below swaps between the two subsets
        // and updates the button label and flag.
        initCalendarListData(weathers_7);

        listCalendarAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!listCalendarAddFlag) {
                    initCalendarListData(weathers_30);
                    listCalendarAddFlag = !listCalendarAddFlag;
                    listCalendarAdd.setText("折叠");
                } else {
                    initCalendarListData(weathers_7);
                    listCalendarAddFlag = !listCalendarAddFlag;
                    listCalendarAdd.setText("查看未来30天");
                }
            }
        });

    }

    //    获取本地数据库的提醒数据
    private void getWeathers() {
        // Reads every stored reminder row, parses its contents column as a JSON array of Content
        // objects with fastjson, and rebuilds weathers from them; the list is cleared first, so an
        // empty table leaves it empty.
        CalendarWeatherDBfunction calendarWeatherDBfunction = new CalendarWeatherDBfunction();
        List<com.jalmelia.ljtq.ljweather.dbPojo.CalendarWeather> calendarWeatherList = calendarWeatherDBfunction.selectAllCalendarWeather();
        weathers.clear();

        for (int i = 0; i < calendarWeatherList.size(); i++) {
            String date = calendarWeatherList.get(i).getDate();
            String type = calendarWeatherList.get(i).getType();

            ArrayList<CalendarWeather.Content> contents = (ArrayList<CalendarWeather.Content>) JSONObject.parseArray(calendarWeatherList.get(i).getContents(),
                    CalendarWeather.Content.class);
            CalendarWeather calendarWeather = new CalendarWeather(date, type, contents);
            weathers.add(calendarWeather);
        }
    }

    /**
     * 初始化提醒列表
     */
    private void initCalendarListData(final ArrayList<CalendarWeather> weathers) {
        // Replaces the reminder cards: the container is emptied first, so a call with the 7-day or
        // 30-day list never doubles the cards.
        listCalendarView.removeAllViews();
        for (int i = 0; i < weathers.size(); i++) {
            // One card per reminder date; its first content fills the card's own row and each
            // further content adds a row below it.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.startcalendar_calendar_list_item, null);
            LinearLayout calendar_item_linear = view.findViewById(R.id.calendar_list_item_linear);
            TextView date_tv = view.findViewById(R.id.calendar_item_textview_date1);
            TextView md_tv = view.findViewById(R.id.calendar_item_textview_date2);

            TextView time_tv = view.findViewById(R.id.calendar_item_textview_time);
            TextView content_tv = view.findViewById(R.id.calendar_item_textview_content);
            ImageView note_button = view.findViewById(R.id.calendar_item_textview_note);

            //适老化的大字
            if (Global.AppBigText) {
                // Large-text mode uses 23 dp for the day number and 18 dp for the other fields.
                date_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
                md_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                time_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                content_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }

            final CalendarWeather calendarWeather = weathers.get(i);
            //          标记提醒的是数组里面的第一个
            final String title1 = calendarWeather.getContents().get(0).getTitle();//提醒标题
            final String type1 = calendarWeather.getType();//提醒类型
            final String date1 = calendarWeather.getDate();//提醒日期
            final String time1 = calendarWeather.getContents().get(0).getTime();//提醒时间
            // A one-element array, because the anonymous click handler can only capture final
            // locals; it stores the state NoticeButtonEvent returns so the next tap toggles from
            // it.
            final boolean[] notice1 = {calendarWeather.getContents().get(0).isNotice()};//是否提醒，灰色的还是选中的
            //给出显示图
            if (notice1[0])
                note_button.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.notice_select));
            else
                note_button.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.notice));

            note_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notice1[0] = NoticeButtonEvent(notice1[0], title1, date1, type1, time1, note_button, calendarWeather.getContents().get(0));
                }
            });

            //            设置日期显示
            String[] aa = weathers.get(i).getDate().split("-");
            String m = aa[1];
            String d = aa[2];
            if (Integer.valueOf(m) < 10 && m.length() < 2) m = "0" + m;
            if (Integer.valueOf(d) < 10 && d.length() < 2) d = "0" + d;
            // The large number shows the day alone and the small one month-day, both padded: a
            // date ending "-7-5" shows "05" and "07-05".
            date_tv.setText(d);
            md_tv.setText(m + "-" + d);

            for (int j = 0; j < weathers.get(i).getContents().size(); j++) {
                if (j > 0) {
                    //添加新一行
                    View view_new = LayoutInflater.from(getActivity()).inflate(R.layout.startcalendar_calendar_list_item_newline, null);
                    TextView time_new_tv = view_new.findViewById(R.id.calendar_item_textview_new_time);
                    TextView content_new_tv = view_new.findViewById(R.id.calendar_item_textview_new_content);

                    final ImageView content_new_note = view_new.findViewById(R.id.calendar_item_textview_new_note);

                    time_new_tv.setText(weathers.get(i).getContents().get(j).getTime());
                    content_new_tv.setText(weathers.get(i).getContents().get(j).getTitle());
                    content_new_tv.setSelected(true);

                    if (Global.AppBigText) {
                        time_new_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        content_new_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    }
                    //假如时间为空的话
                    if (weathers.get(i).getContents().get(j).getTime().equals("")) {
                        time_new_tv.setVisibility(View.GONE);
                    }
//                    添加提醒的事件
                    final String title2 = calendarWeather.getContents().get(j).getTitle();//提醒标题
                    final String type2 = calendarWeather.getType();//提醒类型
                    final String date2 = calendarWeather.getDate();//提醒日期
                    final String time2 = calendarWeather.getContents().get(j).getTime();//提醒时间
                    final boolean[] notice2 = {calendarWeather.getContents().get(j).isNotice()};//是否提醒，灰色的还是选中的

                    //给出显示图
                    if (notice2[0])
                        content_new_note.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.notice_select));
                    else
                        content_new_note.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.notice));

                    // Copied to a final local so the handler adds or removes the content at this
                    // index.
                    final int finalJ = j;
                    content_new_note.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            notice2[0] = NoticeButtonEvent(notice2[0], title2, date2, type2, time2, content_new_note, calendarWeather.getContents().get(finalJ));
                        }
                    });
                    //把这一行添加到线性布局里
                    calendar_item_linear.addView(view_new);

                } else {
                    //到第一行了
                    if (weathers.get(i).getContents().get(j).getTime().equals("")) {
                        // The first row hides its time field when the time is empty, as the added
                        // rows do.
                        time_tv.setVisibility(View.GONE);
                    }

                    time_tv.setText(weathers.get(i).getContents().get(j).getTime());
                    content_tv.setSelected(true);
                    content_tv.setText(weathers.get(i).getContents().get(j).getTitle());
                }

            }

            listCalendarView.addView(view);
        }
    }

    //    点击添加到手机日历的按钮逻辑
    private boolean NoticeButtonEvent(boolean notice, String title, String date, String type, String time, ImageView note_button, CalendarWeather.Content content) {
        // Runs the reminder toggle and returns the new bell state. Both calendar permissions must
        // be granted, else they are requested and the state is kept. Non-VIP users get a toast
        // with the state unchanged, and a reminder whose moment has passed gets a failure toast.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {

            if (!GlobalUser.isVip) {
                ShowToast.showTextShortToast(getActivity(),getResources().getString(R.string.vip_content));

                return notice;
            }

            //日期必须在今天及以后的，传过来的date和time是一样的格式。取出来判断就好
            boolean result = CalendarDateToNow(date, time);
            if (result) {
                // When off, the state becomes true and the reminder dialog opens; its flag is
                // false for an all-day content with an empty time and true for a timed one. When
                // on, the phone calendar event is deleted and the state becomes false.
                if (!notice) {
                    notice = true;

                    if (content.getTime().equals("")) {
                        new XPopup.Builder(getActivity())
                                .asCustom(new CalendarMindDialog(requireActivity(), title, type, date, time, false, note_button, content))
                                .show();
                    } else {
                        new XPopup.Builder(getActivity()).
                                asCustom(new CalendarMindDialog(requireActivity(), title, type, date, time, true, note_button, content)).show();
                    }
                } else {
                    CalendarReminderUtils.deleteCalendarEvent(getActivity(), title, date, type, note_button, content);
                    notice = false;
                }
            } else {
                ShowToast.showTextShortToast(getActivity(), getResources().getString(R.string.calendar_day_fail));
            }
        } else {
            showContacts();
        }
        return notice;
    }

    //    给出一个日期和时间返回是否要这个时间是否在现在以后
    private boolean CalendarDateToNow(String date, String time) {
//        今天时间
        Date now = new Date();

        // Builds the reminder moment on today's Date by setting year, month and day from the
        // "y-m-d" string.
        String[] dts = date.split("-");
        now.setYear(Integer.valueOf(dts[0]) - 1900);
        now.setMonth(Integer.valueOf(dts[1]) - 1);
        now.setDate(Integer.valueOf(dts[2]));

        // An empty time means all day, so 23:59:59 is used and the reminder stays in the future
        // until the day ends; a time "HH:mm" sets those fields with seconds at zero.
        if (time.equals("")) {
            now.setHours(23);
            now.setMinutes(59);
            now.setSeconds(59);
        } else {
            String[] ts = time.split(":");
            now.setHours(Integer.valueOf(ts[0]));
            now.setMinutes(Integer.valueOf(ts[1]));
            now.setSeconds(0);
        }

//        这个时间是否在现在的时间之后，提醒时间无需到秒所以只需要到分钟
        if (new Date().getTime() < now.getTime()) {
            return true;
        } else {
            return false;
        }
    }


    //    初始化列表数据
    private void initListData(Date date, LatLng latLng) {
        // Rebuilds the event strip for a date and coordinate: moon rise and set, sun rise and set,
        // astronomical dawn and dusk, blue hour start and end, and galactic-centre rise and set,
        // sorted by time, then redraws the strip.
        TimeList.clear();

        try {
            SunAllTimeRangeGet allTimeRangeGet = SunTime.getAllTimeRange(date, latLng.getLatitude(), latLng.getLongitude(), timeZone, 0);
            ToolTimeItem moonRise, moonSet;
            if (MoonTime.getMoonTime(date, latLng.getLatitude(), latLng.getLongitude(), timeZone).getMoonTime_rise() != null) {
                // The moon rise clock time is moved onto the selected day, and the direction is
                // taken from a second moon calculation at that moment.
                Date MTR = MoonTime.getMoonTime(date, latLng.getLatitude(), latLng.getLongitude(), timeZone).getMoonTime_rise();
                Date MTR_one = new Date(date.getYear(), date.getMonth(), date.getDate(), MTR.getHours(), MTR.getMinutes(), MTR.getSeconds());
                moonRise = new ToolTimeItem(R.color.moonrise, "月出", getDirectionValue(MoonTime.getMoonTime(MTR_one, latLng.getLatitude(), latLng.getLongitude(), timeZone).getDirection()), TimeUtil.DateToString(MTR_one));
            } else {
                // "无" marks a missing rise; such items are left out of TimeList below but are
                // still stored in Global.
                moonRise = new ToolTimeItem(R.color.moonrise, "月出", "", "无");
            }
            if (MoonTime.getMoonTime(date, latLng.getLatitude(), latLng.getLongitude(), timeZone).getMoonTime_Set() != null) {
                Date MTS = MoonTime.getMoonTime(date, latLng.getLatitude(), latLng.getLongitude(), timeZone).getMoonTime_Set();
                Date MTS_one = new Date(date.getYear(), date.getMonth(), date.getDate(), MTS.getHours(), MTS.getMinutes(), MTS.getSeconds());
                moonSet = new ToolTimeItem(R.color.moonset, "月落", getDirectionValue(MoonTime.getMoonTime(MTS_one, latLng.getLatitude(), latLng.getLongitude(), timeZone).getDirection()), TimeUtil.DateToString(MTS_one));
            } else {
                moonSet = new ToolTimeItem(R.color.moonset, "月落", "", "无");
            }

            // Sun rows show the azimuth at the event moment through getDirectionValue; the four
            // twilight rows below use the second label half in the direction slot.
            ToolTimeItem sunRise = new ToolTimeItem(R.color.sun_rise, "日出", getDirectionValue(SunTime.getAzimuth(allTimeRangeGet.getSunrise().getStart(), latLng.getLatitude(), latLng.getLongitude(), timeZone)), TimeUtil.DateToString(allTimeRangeGet.getSunrise().getStart()));
            ToolTimeItem sunSet = new ToolTimeItem(R.color.sunset, "日落", getDirectionValue(SunTime.getAzimuth(allTimeRangeGet.getSunset().getStart(), latLng.getLatitude(), latLng.getLongitude(), timeZone)), TimeUtil.DateToString(allTimeRangeGet.getSunset().getStart()));
            ToolTimeItem guangShi = new ToolTimeItem(R.color.transparent, "天文晨", "光始", TimeUtil.DateToString(allTimeRangeGet.getDawn().getStart()));
            ToolTimeItem yingZhong = new ToolTimeItem(R.color.transparent, "天文昏", "影终", TimeUtil.DateToString(allTimeRangeGet.getDusk().getStart()));
            ToolTimeItem lanStart = new ToolTimeItem(R.color.transparent, "蓝色时", "刻开始", TimeUtil.DateToString(allTimeRangeGet.getBlueHour_am().getStart()));
            ToolTimeItem lanEnd = new ToolTimeItem(R.color.transparent, "蓝色时", "刻结束", TimeUtil.DateToString(allTimeRangeGet.getBlueHour_pm().getEnd()));

//            判断时间是不是无
            if (!(moonRise.getTime().equals("无"))) {
                TimeList.add(moonRise);
            }
            if (!(moonSet.getTime().equals("无"))) {
                TimeList.add(moonSet);
            }

            // The four sun and moon items, including a missing moon item marked "无", are published
            // in Global.
            Global.SunRise = sunRise;
            Global.SunSet = sunSet;
            Global.MoonRise = moonRise;
            Global.MoonSet = moonSet;

            TimeList.add(sunRise);
            TimeList.add(sunSet);
            TimeList.add(guangShi);
            TimeList.add(yingZhong);
            TimeList.add(lanStart);
            TimeList.add(lanEnd);

            // The galactic-centre calculation is given the longitude with its sign flipped; a rise
            // or set is only added when it exists for that day.
            GalaxyTime time = GalaxyFunction.getGalaxyTime(date, latLng.getLatitude(), -1 * latLng.getLongitude(), true);
//            判断银河是否升起或者落下
            if (time.getRise() != null) {
                ToolTimeItem galaxy = new ToolTimeItem(R.color.linechar_galaxy, "银心", "升起", time.getRise());
                TimeList.add(galaxy);
            }
            if (time.getSet() != null) {
                ToolTimeItem galaxy = new ToolTimeItem(R.color.linechar_galaxy, "银心", "落下", time.getSet());
                TimeList.add(galaxy);
            }


        } catch (ParseException e) {
            // On a ParseException or IllegalAccessException the items added so far are still
            // sorted and drawn.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        //使用集合的sort方法进行排序
        Collections.sort(TimeList, new Comparator<ToolTimeItem>() {
            @Override
            public int compare(ToolTimeItem p1, ToolTimeItem p2) {
                // Orders items by parsing each time string, so every item's time, galactic-centre
                // ones included, must parse with TimeUtil.stringToDate.
                return TimeUtil.stringToDate(p1.getTime()).compareTo(TimeUtil.stringToDate(p2.getTime()));
            }
        });

        //添加List数据
        initListDataView();
    }

    /**
     * Draws one cell per TimeList item into the strip, after emptying it, so repeated calls never
     * stack cells.
     */
    private void initListDataView() {
        //先清除掉原有的View
        listTimeView.removeAllViews();

        for (int i = 0; i < TimeList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.startcalendar_listview_time_item, null);
            LinearLayout item_view = view.findViewById(R.id.list_item_view);
//            背景宽度
            item_view.setLayoutParams(new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(getActivity()) - DisplayUtils.dp2px(getActivity(), 50)) / 6, DisplayUtils.dp2px(getActivity(), 93)));

            LinearLayout item_linear = view.findViewById(R.id.time_item_title);
            TextView item_timename = view.findViewById(R.id.time_item_timename);
            TextView item_direction = view.findViewById(R.id.time_item_direction);
            TextView item_time = view.findViewById(R.id.time_item_time);

            item_linear.setBackgroundColor(getResources().getColor(TimeList.get(i).getColor()));
            item_timename.setText(TimeList.get(i).getTimeName());

            // A null direction hides its line; the twilight rows always show their second label
            // half there.
            if (TimeList.get(i).getDirection() != null) {
                item_direction.setVisibility(View.VISIBLE);
                item_direction.setText(TimeList.get(i).getDirection());
            } else {
                item_direction.setVisibility(View.GONE);
            }
            // Keeps the text between the first space and the last three characters: for a date, a
            // space and HH:mm:ss it shows HH:mm.
            item_time.setText(TimeList.get(i).getTime().substring(TimeList.get(i).getTime().indexOf(" ") + 1, TimeList.get(i).getTime().length() - 3));

            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //修改dayMapLIne
                    initMapDate(TimeUtil.stringToDate(TimeList.get(finalI).getTime()), nowLatLng);

//                    修改chart
                    UpdateCharLine(TimeUtil.stringToDate(TimeList.get(finalI).getTime()));
                    //星图修改
                    initStart(TimeUtil.stringToDate(TimeList.get(finalI).getTime()), nowLatLng);
                    //银心修改
                    GalaxyDrawFunction galaxyDrawFunction = new GalaxyDrawFunction(getActivity(), TimeUtil.stringToDate(TimeList.get(finalI).getTime()), nowLatLng, tencentMap, 2, 10, (float) 1.2);
                    galaxyDrawFunction.initGalaxy();


                }
            });

            //适老化大字
            if (Global.AppBigText) {
                item_timename.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                item_direction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                item_time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

                // Selected state lets the text fields scroll their text when it is too long for
                // the large-text cells.
                item_timename.setSelected(true);
                item_direction.setSelected(true);
                item_time.setSelected(true);
            }

            // Cells are added in TimeList order, which is sorted by time.
            listTimeView.addView(view);
        }
    }

    //    通过度，获得方位
    private String getDirectionValue(double value) {
        // Turns an azimuth in degrees into text such as "100°E": value/90 is rounded to pick N, E,
        // S or W, so 0–44.99 gives N, 45–134.99 E, 135–224.99 S, 225–314.99 W, and 315–360 rounds
        // to 4 and falls back to N.
        String d = "";
        String[] dt = new String[]{"N", "E", "S", "W"};
        int e = (int) Math.round(value / 90d);

        if (e < 4) {
            d = dt[e];
        } else {
            d = dt[0];
        }
        // The degree number is truncated, not rounded: 100.7 shows as 100.
        return new Double(value).intValue() + "°" + d;
    }

    /**
     * Binds the list, scroll, picker, map tab, day line, sky chart and legend views, installs the
     * scroll listener and shows today's date as yyyy-MM-dd.
     */
    private void init(View view) {
        listTimeView = view.findViewById(R.id.time_listview);
        listCalendarAdd = view.findViewById(R.id.calendarlist_addbutton);
        listCalendarView = view.findViewById(R.id.calendar_listview);

        mScrollview = view.findViewById(R.id.scrollview);
        timePick = view.findViewById(R.id.fragment_startcalendar_timepick);
        timeText = view.findViewById(R.id.fragment_startcalendar_time);

        // Scrolling to the bottom expands the reminder list; see TouchListenerImpl.
        mScrollview.setOnTouchListener(new TouchListenerImpl());


        mMapTab1 = view.findViewById(R.id.fragment_startcalendar_map_tab1);
        mMapTab2 = view.findViewById(R.id.fragment_startcalendar_map_tab2);

        Date nowDate = new Date();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String date2 = sdf2.format(nowDate);
        //          初始时间
        timeText.setText("" + date2);

        mDayMapLine = view.findViewById(R.id.fragment_startcalendar_daymapline);

        mStartCst = view.findViewById(R.id.activity_startmap_startcst);
        mRcRelativeLayout = view.findViewById(R.id.activity_startmap_rcrelativelayout);

        //图例显示
        tvLineLaberGalaxy = view.findViewById(R.id.tv_line_laber_galaxy);
        tvLineLaberSun = view.findViewById(R.id.tv_line_laber_sun);
        tvLineLaberMoon = view.findViewById(R.id.tv_line_laber_moon);

        //适老化调整
        if (Global.AppBigText) {
            TextView tv_startcalendar_title = view.findViewById(R.id.fragment_startcalendar_title);
            TextView tv_startcalendar_title1 = view.findViewById(R.id.fragment_startcalendar_title1);
            TextView tv_startcalendar_title2 = view.findViewById(R.id.fragment_startcalendar_title2);

            tv_startcalendar_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            tv_startcalendar_title1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            tv_startcalendar_title2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 23);

            tvLineLaberGalaxy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tvLineLaberSun.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tvLineLaberMoon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
    }

    /**
     * Expands the reminders to the 30-day list the first time a drag reaches the bottom of the
     * scroll view.
     */
    private class TouchListenerImpl implements View.OnTouchListener {
        /*
         * 实现onTouch方法
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
//                当滚动到滚动条在底部的时候
                if (!listCalendarAddFlag && view.getScrollY() + view.getHeight() == mScrollview.getChildAt(0).getMeasuredHeight()) {
                    initCalendarListData(weathers_30);
                    listCalendarAddFlag = true;
                    listCalendarAdd.setText("折叠");
                }
            }
            // Returning false leaves the event to the scroll view, so scrolling still works.
            return false;
        }
    }

    /**
     * Builds and shows the date picker, ranging from 1920-01-01 to 2100-01-01 and opening on
     * today, with only year, month and day columns.
     */
    private void initTimePaker() {
        Calendar selectedDate = Calendar.getInstance();

        /*
         * 可选起始日期
         */
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(TimeUtil.stringToDate("1920-01-01 00:00:00"));
        /*
         * 可选终止日期
         */
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(TimeUtil.stringToDate("2100-01-01 00:00:00"));

        //时间选择器
        //调整适老化使用大字
        int dialog_size = Global.AppBigText ? 23 : 18;

        mStartDatePickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The first ten characters of the formatted date are the year-month-day part shown
                // at the top.
                timeText.setText(TimeUtil.DateToString(date).substring(0, 10));
                int year = date.getYear() + 1900;
                int month = date.getMonth() + 1;
                int day = date.getDate();
                com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                calendar.setYear(year);
                calendar.setMonth(month);
                calendar.setDay(day);

                // The chosen day is marked and scrolled to in the calendar view, then the year,
                // lunar and month-day header are updated.
                mCalendarView.putMultiSelect(calendar);
                mCalendarView.scrollToCalendar(year, month, day);

                mTextYear.setText(String.valueOf(calendar.getYear()));
                mTextLunar.setText(LunarCalendar.getLunarText(calendar));
                spannableString = new SpannableString(calendar.getMonth() + "月" + calendar.getDay() + "日");

                UnderlineSpan underlineSpan = new UnderlineSpan();
                spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                mTextMonthDay.setText(spannableString);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("", "", "", "", "", "")
                //修改字体颜色
                .setTitleBgColor(getActivity().getResources().getColor(R.color.list_item_bg))
                .setBgColor(getActivity().getResources().getColor(R.color.list_item_bg))
                .setTitleColor(getActivity().getResources().getColor(R.color.app_style_dialog_text))
                .setTextColorCenter(Color.WHITE) //设置选中项文字颜色
                .setContentTextSize(dialog_size)
                .setSubCalSize(dialog_size)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都有label。
                .setRangDate(startDate, endDate) //起始终止年月日设定
                .setDate(selectedDate)
                .build();

        // show opens the picker; a confirmed choice calls onTimeSelect above.
        mStartDatePickerView.show(); //显示选择器->OnTimeSelectListener.onTimeSelect

    }

    /**
     * Refreshes every panel for the picked calendar day after the base class handles the
     * selection, and resets the reminder lists to the 7-day view starting from that day.
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        super.onCalendarSelect(calendar, isClick);
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        spannableString = new SpannableString(calendar.getMonth() + "月" + calendar.getDay() + "日");

        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mTextMonthDay.setText(spannableString);
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        // mYear is kept so the header tap opens the year selector on this year.
        mYear = calendar.getYear();

        // Deprecated Date constructor: year minus 1900 and zero-based month, with the time set to
        // 08:00 on the picked day.
        Date newDate = new Date(calendar.getYear() - 1900, calendar.getMonth() - 1, calendar.getDay(), 8, 0, 0);
//        日期变动以后刷新数据
        initChatDate(newDate, view);

//        初始化列表数据
        initListData(newDate, nowLatLng);

//        初始化dayLine图
        initMapDate(newDate, nowLatLng);


        // The chart cursor follows the real clock, not the picked day, so it keeps the current
        // ten-minute slot.
        upDataChartView((new Date().getHours() * 60 + new Date().getMinutes()) / 10);

//        计算下各种日出等时间
        ComputeMoonTime(newDate, nowLatLng);

        listCalendarAddFlag = false;
        listCalendarAdd.setText("查看未来30天");

        // Called after the panel refresh, as it clears the time fields of the Date it receives.
        getSevenWeather(newDate);

        // The picked day is formatted and its first ten characters are shown as yyyy-MM-dd.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date1 = sdf1.format(newDate);

        //          初始时间
        timeText.setText(date1.substring(0, 10));
    }

    //    申请权限
    public void showContacts() {
        // Asks for all three permissions in PERMISSIONS_CONTACT when either calendar permission is
        // missing; nothing is asked when both are granted.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The length check means an empty result, as from a cancelled request, shows no toast; a
        // toast appears when either calendar grant is refused.
        if (requestCode == REQUEST_CONTACTS) {
            // The calendar results follow the location result.
            if (grantResults.length > 2 && (grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED)) {
                ShowToast.showTextShortToast(getActivity(), getActivity().getResources().getString(R.string.calendar_error));
            }
        }
        // The base class still gets every result, including other request codes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs when the fragment's menu visibility changes; on becoming visible it reloads the
     * reminders from the database, passes them to initCalendarData, rebuilds the 7-day list,
     * recentres the map on the city and stores 3 in Global.FragmentPosition.
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        if (isVisibleToUser) {
            getWeathers();

            if (weathers == null && weathers.size() == 0) {
                //do nothing
            } else {
                initCalendarData(weathers);
                getSevenWeather(new Date());
            }
            // The map only moves when it exists; center_latlng is set to the city either way.
            center_latlng = Global.CityLatLng;
            if (tencentMap != null)
                tencentMap.moveCamera(CameraUpdateFactory.newLatLng(center_latlng));

            Global.FragmentPosition = 3;

        }
    }


    /**
     * 计算下日月时间
     */
    private void ComputeMoonTime(Date date_now, LatLng nowLatLng) {

        // A coordinate of exactly 0,0 only triggers a location-error toast; the calculations still
        // run for that point.
        if (nowLatLng.getLatitude() == 0 && nowLatLng.getLongitude() == 0) {
            //GPS定位失败
            ShowToast.showTextShortToast(getActivity(), getResources().getString(R.string.loc_error));
        }

        // Grouping is turned off so large distances print as plain digits, such as "150000000"
        // rather than with separators.
        NumberFormat numberFormat = NumberFormat.getInstance();
        //  取消千位分组
        numberFormat.setGroupingUsed(false);

        double lat = nowLatLng.getLatitude();
        double lng = nowLatLng.getLongitude();
        double timeZoneLast = Global.TIMEZOONE;
//        构造天体时间
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nowDate = date_now;
            String timeNowString = sdf1.format(nowDate);
            // Formatting to seconds and parsing back drops the milliseconds and gives a new Date,
            // so the steps below never change the caller's object.
            date_now = TimeUtil.stringToDate(timeNowString);

            // Sun time ranges for the day, using the global time zone rather than the timeZone
            // field.
            SunAllTimeRangeGet sunTime = SunTime.getAllTimeRange(date_now, lat, lng, timeZoneLast, 0);
//            初始月出、月落

            // A copy, since getMoonTime moves the Date it is given to midnight.
            Date now = new Date(date_now.getTime());
            String date = sdf1.format(now);
            MoonTimeReasult moonTime = MoonTime.getMoonTime(now, lat, lng, timeZoneLast);
            // The phase data is read from the formatted date string, not from a Date.
            MoonPhaseReasult moonPhaseReasult = MoonPhase.MoonPhaseTime(date);

            DayMapViewDateList dayMapViewDateList = new DayMapViewDateList();
            dayMapViewDateList.setSunRise(TimeUtil.DateToString(sunTime.getSunrise().getStart()));
            dayMapViewDateList.setSunSet(TimeUtil.DateToString(sunTime.getSunset().getStart()));

            dayMapViewDateList.setGoldenHour_am_s(TimeUtil.DateToString(sunTime.getGoldenHour_am().getStart()));
            dayMapViewDateList.setGoldenHour_am_e(TimeUtil.DateToString(sunTime.getGoldenHour_am().getEnd()));
            dayMapViewDateList.setGoldenHour_pm_s(TimeUtil.DateToString(sunTime.getGoldenHour_pm().getStart()));
            dayMapViewDateList.setGoldenHour_pm_e(TimeUtil.DateToString(sunTime.getGoldenHour_pm().getEnd()));
//                    蓝色时
            dayMapViewDateList.setBlueHour_am_s(TimeUtil.DateToString(sunTime.getBlueHour_am().getStart()));
            dayMapViewDateList.setBlueHour_am_e(TimeUtil.DateToString(sunTime.getBlueHour_am().getEnd()));
            dayMapViewDateList.setBlueHour_pm_s(TimeUtil.DateToString(sunTime.getBlueHour_pm().getStart()));
            dayMapViewDateList.setBlueHour_pm_e(TimeUtil.DateToString(sunTime.getBlueHour_pm().getEnd()));

            dayMapViewDateList.setNauticalTwilightStart(TimeUtil.DateToString(sunTime.getNauticalTwilight_am().getStart()));
            dayMapViewDateList.setNauticalTwilightEnd(TimeUtil.DateToString(sunTime.getNauticalTwilight_pm().getEnd()));

            dayMapViewDateList.setDawn(TimeUtil.DateToString(sunTime.getDawn().getStart()));
            dayMapViewDateList.setDusk(TimeUtil.DateToString(sunTime.getDusk().getStart()));
            //                     月出、月落
            dayMapViewDateList.setMoonRise(TimeUtil.DateToString(moonTime.getMoonTime_rise()));
            dayMapViewDateList.setMoonSet(TimeUtil.DateToString(moonTime.getMoonTime_Set()));
            //                     月朔望
            dayMapViewDateList.setMoonPhase(Math.round(moonPhaseReasult.getMoonPhase() * 10000) / 10000.0);
            // Multiplied by 100 with two decimals: 0.87654 gives round(8765.4)/100 = 87.65.
            dayMapViewDateList.setIllumination(Math.round(moonPhaseReasult.getIllumination() * 10000) / 100.0);
            dayMapViewDateList.setDiamter(Math.round(moonPhaseReasult.getDiameter() * 10000) / 10000.0);
            dayMapViewDateList.setDistance(Math.round(moonPhaseReasult.getDistance() * 10000) / 10000.0);
            dayMapViewDateList.setSunDiameter(Math.round(moonPhaseReasult.getSunDiameter() * 10000) / 10000.0);
            // The sun distance is rounded to four decimals and then stored as text through the
            // ungrouped formatter.
            dayMapViewDateList.setSunDistance(numberFormat.format(Math.round(moonPhaseReasult.getSunDistance() * 10000) / 10000.0));

            //月相方位角、月相高度角
            dayMapViewDateList.setMoonDirection(moonTime.getDirection());
            dayMapViewDateList.setMoonAltitude(moonTime.getAltitude());

//                    第二天的日出日落时间
            SunAllTimeRangeGet sunTime_t = SunTime.getAllTimeRange(TimeUtil.addDays(date_now, 1), lat, lng, timeZoneLast, 0);
            dayMapViewDateList.setSunRiseT(TimeUtil.DateToString(sunTime_t.getSunrise().getStart()));
            dayMapViewDateList.setSunSetT(TimeUtil.DateToString(sunTime_t.getSunset().getStart()));

//            第三天的日出日落时间
            SunAllTimeRangeGet sunTime_dt = SunTime.getAllTimeRange(TimeUtil.addDays(date_now, 2), lat, lng, timeZoneLast, 0);
            dayMapViewDateList.setSunRiseDT(TimeUtil.DateToString(sunTime_dt.getSunrise().getStart()));
            dayMapViewDateList.setSunSetDT(TimeUtil.DateToString(sunTime_dt.getSunset().getStart()));

            //填充数据
            initDayMapView(date_now, dayMapViewDateList);

        } catch (ParseException e) {
            // A parse or access failure skips the day-line update, leaving the earlier drawing.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


    }

}
