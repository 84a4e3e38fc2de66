/*
 * Sets up a month calendar in a fragment, marks days with weather icons from a list of
 * CalendarWeather entries, and keeps the header texts (underlined month-day label, year, lunar
 * date, "今日") in step with it. initCalendarView must run before initCalendarData, because it is
 * what looks up mCalendarView. The view calls back into this class through the select and
 * year-change listeners. Of these, only onYearChange acts, resetting the header label to the
 * underlined month-day text.
 */
package com.jalmelia.ljtq.ljweather.fragment.StartCalendarFragmentItemView;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.pojo.CalendarWeather;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BaseCalendarFragment extends BseLineChartFragment implements CalendarView.OnCalendarSelectListener,CalendarView.OnYearChangeListener, View.OnClickListener {
    public TextView mTextMonthDay; //月份信息
    public TextView mTextYear;//年份信息
    public TextView mTextLunar; //农历
    RelativeLayout mRelativeTool; //工具栏布局
    public CalendarView mCalendarView; //日历布局
    public CalendarLayout mCalendarLayout; //日历布局
    /**
     * Set to the current year in initCalendarView and passed to showYearSelectLayout when the
     * header is tapped while the layout is expanded.
     */
    public int mYear; //日历根据年份显示
    public TextView mTodayText; //今日文本
    //日历上显示的月份相关
    private SpannableString spannableString;

    /**
     * 根据日期和天气图标生成日历标记
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, int weather) {
        // The only caller passes color 0, so each mark carries just the weather resource id.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setCalendarWeather(weather);
        return calendar;
    }






    /**
     * 初始化日历数据
     */
    public void initCalendarData(ArrayList<CalendarWeather> calendarWeathers){
        Map<String, Calendar> map = new HashMap<>();
        map.clear();
        for (int i = 0; i < calendarWeathers.size(); i++) {
            // Expects at least three '-'-separated numeric parts in year, month, day order; fewer
            // parts throw ArrayIndexOutOfBoundsException and non-numeric parts throw
            // NumberFormatException.
            String[] dates = calendarWeathers.get(i).getDate().split("-");
            int year = Integer.valueOf(dates[0]);
            int month = Integer.valueOf(dates[1]);
            int day = Integer.valueOf(dates[2]);
            String type = calendarWeathers.get(i).getType();
            // Stays 0 for any type other than "1" to "4"; a null type makes the switch throw
            // NullPointerException.
            int weather = 0;

            switch (type) {
                case "1":
                    weather = R.mipmap.liuxing_icon;
                    break;
                case "2":
                    weather = R.mipmap.xingstar_icon;
                    break;
                case "3":
                    weather = R.mipmap.xingxing_icon;
                    break;
                case "4":
                    weather = R.mipmap.yueliang_icon;
                    break;
            }


            // Keyed by the Calendar's toString, so a later entry for the same day replaces an
            // earlier one in the map.
            map.put(getSchemeCalendar(year, month, day,0,weather).toString(),getSchemeCalendar(year, month, day,0,weather));
        }
        // Hands the whole map to the view in one call, after every entry has been converted.
        mCalendarView.setSchemeDate(map);

    }

    /**
     * 初始化日历
     */
    public void initCalendarView(View view){
        mTextMonthDay = view.findViewById(R.id.tv_month_day);
        mTextYear = view.findViewById(R.id.tv_year);
        mTextLunar = view.findViewById(R.id.tv_lunar);
        mRelativeTool = view.findViewById(R.id.rl_tool);
        mCalendarView = view.findViewById(R.id.calendarView);
        mTodayText = view.findViewById(R.id.fl_current);
        //日历的月份
        spannableString = new SpannableString(mCalendarView.getCurMonth()+ "月" + mCalendarView.getCurDay()+"日");
        UnderlineSpan span = new UnderlineSpan();
        // The underline covers the whole "M月D日" text.
        spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextMonthDay.setText(spannableString);
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a collapsed layout only expands it; the year selector opens on a tap
                // while it is already expanded.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
                // The second setText runs last, so the label keeps the underlined month-day text.
                mTextMonthDay.setText(spannableString);
            }
        });

        // Assigned after the click listener is attached; the listener reads it only when tapped,
        // by which time this line has run.
        mCalendarLayout = view.findViewById(R.id.calendarLayout);
        //初始化日历布局
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);

        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        // Not updated by onYearChange in this class, so the year selector keeps opening on the
        // start year.
        mYear = mCalendarView.getCurYear();

        SpannableString today = new SpannableString("今日");
        UnderlineSpan spanT = new UnderlineSpan();
        today.setSpan(spanT, 0, today.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTodayText.setText(today);
        // Shows the lunar text of whatever day the view has selected at setup.
        mTextLunar.setText(mCalendarView.getSelectedCalendar().getLunar());

        //调整日历的高度
        mCalendarView.setCalendarItemHeight(130);
    }


    /**
     * 日期改变的时候会触发
     * @param calendar  日历上新选择的日期
     * @param isClick   用户是否点击
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

    }


    /**
     * 日期超出范围时触发
     * @param calendar  超出范围的日期
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * 年份变化时触发
     * @param year  年份
     */
    @Override
    public void onYearChange(int year) {
        // The month-day span set on the next line replaces this year text, so the label keeps
        // showing the date captured at init.
        mTextMonthDay.setText(String.valueOf(year));
        mTextMonthDay.setText(spannableString);
    }


    @Override
    public void onClick(View v) {

    }
}
