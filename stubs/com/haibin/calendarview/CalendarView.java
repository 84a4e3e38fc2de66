// Stand-in for com.haibin:calendarview (CalendarView), which no registry serves; written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A month calendar that keeps the selected day and reports it to its listener. The layout attribute
 * app:month_view names the MonthView subclass that draws the cells.
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final MonthView monthView;
    private final Calendar today = new Calendar();
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private boolean yearMode;
    private int itemHeight;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        String monthClass = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "month_view");
        if (monthClass == null) {
            monthView = new MonthView(context);
        } else {
            try {
                monthView = (MonthView) Class.forName(monthClass).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("month_view " + monthClass, e);
            }
        }
        monthView.setCalendarView(this);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    /** Marks days with the scheme (colour, weather icon) of the map's values, keyed by Calendar.toString(). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates;
        monthView.invalidate();
    }

    /** The height of a row of days in pixels. */
    public void setCalendarItemHeight(int height) {
        itemHeight = height;
        monthView.requestLayout();
    }

    int getItemHeight() {
        return itemHeight;
    }

    /** This calendar selects one day at a time: the last of the given days becomes the selection. */
    public void putMultiSelect(Calendar... calendars) {
        for (Calendar c : calendars) {
            selected = c;
        }
        monthView.invalidate();
    }

    /** Shows the month of the day and selects it. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        select(c, false);
    }

    public void scrollToCurrent() {
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay());
    }

    /** Shows the twelve months of year; tapping one shows that month. */
    public void showYearSelectLayout(int year) {
        yearMode = true;
        setShown(year, shownMonth);
        monthView.requestLayout();
        monthView.invalidate();
    }

    boolean isYearMode() {
        return yearMode;
    }

    int getShownYear() {
        return shownYear;
    }

    void select(Calendar day, boolean isClick) {
        selected = day;
        showMonth(day.getYear(), day.getMonth());
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    void showMonth(int year, int month) {
        yearMode = false;
        setShown(year, month);
        monthView.requestLayout();
        monthView.invalidate();
    }

    /** One month forward (1) or back (-1); in year mode one year. */
    void turnMonth(int step) {
        if (yearMode) {
            setShown(shownYear + step, shownMonth);
            monthView.invalidate();
            return;
        }
        int index = shownYear * 12 + shownMonth - 1 + step;
        showMonth(index / 12, index % 12 + 1);
    }

    private void setShown(int year, int month) {
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
    }

    /** The days of the shown month in whole weeks from Sunday, with the neighbouring months' days around it. */
    List<Calendar> monthDays() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int count = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int cells = (lead + count + 6) / 7 * 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < cells; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == shownMonth);
            days.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** Copies the scheme of the day into it; returns whether it has one. */
    boolean applyScheme(Calendar day) {
        Calendar scheme = schemes == null ? null : schemes.get(day.toString());
        if (scheme == null) return false;
        day.setSchemeColor(scheme.getSchemeColor());
        day.setCalendarWeather(scheme.getCalendarWeather());
        return true;
    }
}
