// Stand-in for com.haibin:calendarview (CalendarView), which no registry serves; written from the app's calls.
package com.haibin.calendarview;

/** One day of the calendar, with the scheme (colour, weather icon) the app marks it with. */
public class Calendar {

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private int calendarWeather;
    private boolean currentMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** 1..12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** The drawable id of the day's weather icon, 0 for none. */
    public int getCalendarWeather() {
        return calendarWeather;
    }

    public void setCalendarWeather(int calendarWeather) {
        this.calendarWeather = calendarWeather;
    }

    /** The lunar day, or the lunar month's name on its first day. */
    public String getLunar() {
        return LunarCalendar.getLunarText(this);
    }

    public boolean isCurrentDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return year == now.get(java.util.Calendar.YEAR) && month == now.get(java.util.Calendar.MONTH) + 1
                && day == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Whether the day belongs to the month the calendar shows (not a leading or trailing day). */
    public boolean isCurrentMonth() {
        return currentMonth;
    }

    void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && ((Calendar) o).year == year && ((Calendar) o).month == month && ((Calendar) o).day == day;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** yyyyMMdd, the key of the scheme map. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d%02d%02d", year, month, day);
    }
}
