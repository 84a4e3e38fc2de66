// Stand-in for com.haibin:calendarview (CalendarView), which no registry serves; written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Draws the month its CalendarView shows: a row of weekday names, then one cell per day. Subclasses
 * draw the cells in onDrawSelected, onDrawScheme and onDrawText; a tap selects a day, a sideways
 * swipe turns the month. In year mode it shows the twelve months of a year to pick from.
 */
public class MonthView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = textPaint(Color.WHITE);
    protected Paint mOtherMonthTextPaint = textPaint(Color.GRAY);
    protected Paint mCurDayTextPaint = textPaint(Color.WHITE);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mSchemeTextPaint = textPaint(Color.WHITE);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CalendarView calendarView;
    private float downX, downY;

    public MonthView(Context context) {
        super(context);
        mSelectedPaint.setColor(0x50FFFFFF);
        mSchemePaint.setColor(0x309F79EE);
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint, mSelectTextPaint, mSchemeTextPaint}) {
            p.setTextSize(dp(16));
        }
    }

    private static Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    void setCalendarView(CalendarView view) {
        calendarView = view;
    }

    private int weekBarHeight() {
        return (int) dp(30);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = calendarView == null ? 6 : calendarView.monthDays().size() / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                weekBarHeight() + rows * (calendarView == null ? (int) dp(56) : calendarView.getItemHeight()));
    }

    /** Called before each drawing, once the cell size is known. */
    public void onPreviewHook() {
    }

    /** Draws the selected cell; returning true lets its scheme be drawn too. */
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The library declares this method abstract, so each subclass must draw the selection;
        // this stub's default draws a rectangle over the cell.
        canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
        return true;
    }

    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Abstract in the library; this stub's default draws a circle in the middle of the cell.
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f, mSchemePaint);
    }

    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Abstract in the library; this stub's default picks a paint for the day's state and draws
        // the day number.
        Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                : hasScheme ? mSchemeTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calendarView == null) return;
        mItemWidth = getWidth() / 7;
        mItemHeight = calendarView.getItemHeight();
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        if (calendarView.isYearMode()) {
            drawYear(canvas);
            return;
        }
        // The library draws the weekday names in a separate week bar view; this stub draws them at
        // the top of the month view.
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], i * mItemWidth + mItemWidth / 2f, weekBarHeight() * 0.65f, mOtherMonthTextPaint);
        }
        onPreviewHook();
        List<Calendar> days = calendarView.monthDays();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            int x = (i % 7) * mItemWidth;
            int y = weekBarHeight() + (i / 7) * mItemHeight;
            boolean hasScheme = calendarView.applyScheme(day);
            boolean isSelected = day.equals(calendarView.getSelectedCalendar());
            if (isSelected) {
                if (onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme) onDrawScheme(canvas, day, x, y);
            } else if (hasScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    private void drawYear(Canvas canvas) {
        int cellWidth = getWidth() / 3;
        int cellHeight = getHeight() / 4;
        for (int m = 0; m < 12; m++) {
            canvas.drawText((m + 1) + "月", (m % 3) * cellWidth + cellWidth / 2f, (m / 3) * cellHeight + cellHeight / 2f, mCurMonthTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (calendarView == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // The library turns months by paging between views; this stub counts a drag as a swipe
            // when it is wider than a quarter of the view and wider than it is tall.
            if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                calendarView.turnMonth(dx < 0 ? 1 : -1);
            } else if (calendarView.isYearMode()) {
                int month = (int) (downY / (getHeight() / 4)) * 3 + (int) (downX / (getWidth() / 3)) + 1;
                calendarView.showMonth(calendarView.getShownYear(), Math.min(12, month));
            } else if (downY > weekBarHeight() && mItemWidth > 0) {
                int index = (int) ((downY - weekBarHeight()) / mItemHeight) * 7 + (int) (downX / mItemWidth);
                List<Calendar> days = calendarView.monthDays();
                if (index < days.size()) calendarView.select(days.get(index), true);
            }
        }
        return true;
    }
}
