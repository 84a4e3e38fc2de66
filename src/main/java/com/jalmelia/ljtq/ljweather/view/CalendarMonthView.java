/*
 * Draws each day cell of a month grid for the calendar library's MonthView. The selected day gets
 * a glowing rectangle, and today gets a filled purple rectangle. Every cell shows the day number,
 * the lunar text and an optional weather icon taken from the Calendar's resource id.
 * onDrawSelected fills the selected cell and onDrawText draws each cell's content, both working
 * from the cell's top-left x and y and the inherited item size and paints.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CalendarMonthView extends MonthView {

    private int mRadius;

    private int textsize = 30;
    private int marginBlock = 0;

    /**
     * 今日画笔
     */
    private Paint mTodayColor = new Paint();

    public CalendarMonthView(Context context) {
        super(context);

        // BlurMaskFilter renders only in software, so the view switches to a software layer. The
        // selected and scheme paints each get a solid blur of radius 30, giving their fills a soft
        // glowing edge.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));

    }

    @Override
    public void onPreviewHook() {
        // Integer math: for a 100 by 80 cell, 80 / 5 = 16, and times 2 gives a radius of 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // With marginBlock at 0, the rectangle covers the whole cell.
        canvas.drawRect(x,y + marginBlock,x + mItemWidth - marginBlock,y + mItemHeight - marginBlock,mSelectedPaint);
        return false;
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        // cy sits an eighth of a cell above the top, which lifts the number so the lunar text fits
        // below it.
        final int cy = y - mItemHeight / 8;
        String day = calendar.getLunar();

        //开启抗锯齿
        mTodayColor.setAntiAlias(true);
        //绘制风格：实心
        mTodayColor.setStyle(Paint.Style.FILL);
        //水平居中对齐
        mTodayColor.setTextAlign(Paint.Align.CENTER);
        // The paint is reconfigured on every cell draw; today's rectangle is drawn before any text
        // so the text lands on top of it.
        mTodayColor.setColor(0xFF9F79EE);

        if (calendar.isCurrentDay()){
            canvas.drawRect(x + marginBlock,y + marginBlock,x + mItemWidth - marginBlock,y + mItemHeight - marginBlock,mTodayColor);
        }

        // The three branches differ only in the number's paint. Today always uses
        // mCurDayTextPaint. Otherwise, selected cells use mSelectTextPaint, scheme cells use
        // mSchemeTextPaint or mOtherMonthTextPaint, and plain cells use mCurMonthTextPaint or
        // mOtherMonthTextPaint, depending on the month.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            mSelectTextPaint);
            drawLunarText(canvas, x + mItemWidth / 3 - textsize / 2, mTextBaseLine + y + mItemHeight / 4, day);
            showIcon(canvas,x,y,calendar.getCalendarWeather());
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

            drawLunarText(canvas, x + mItemWidth / 3 - textsize / 2, mTextBaseLine + y + mItemHeight / 4, day);
            showIcon(canvas,x,y,calendar.getCalendarWeather());
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            drawLunarText(canvas, x + mItemWidth / 3 - textsize / 2, mTextBaseLine + y + mItemHeight / 4, day);
            showIcon(canvas,x,y,calendar.getCalendarWeather());
        }
    }

    /**
     * 绘制农历文本
     *
     * @param canvas 画布
     * @param x      文本x坐标
     * @param y      文本基线y坐标
     * @param day    text
     */
    private void drawLunarText(Canvas canvas, float x, float y, String day) {
        // A new white 30 px TextPaint is built on every call; save and restore keep the canvas
        // state unchanged for later cells.
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setTextSize(textsize);
        textPaint.setAntiAlias(true);
        canvas.save();

        // Longer strings shift left and short ones right by textsize / 3 = 10 px. For a 90 px cell
        // the caller passes x + 15, so a two-character day starts at x + 25 and a three-character
        // one at x + 5.
        if (day.length() > 2){
            canvas.drawText(day, x - textsize / 3, y, textPaint);
        }else {
            canvas.drawText(day, x + textsize / 3, y, textPaint);
        }

        canvas.restore();
    }

    private void showIcon(Canvas canvas, float x, float y, int res){

        // A resource id of 0 means no weather icon for this day.
        if (res == 0){
            return;
        }

        // The resource is decoded and scaled to 1.5 times its size on every draw.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res);
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f,1.5f); //长和宽放大缩小的比例
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,false);

        //位置按原图宽度计算
        float iconStartX = x + mItemWidth - bitmap.getWidth();
        float iconStartY = y;

        canvas.drawBitmap(scaledBitmap,iconStartX - textsize / 2,iconStartY + textsize / 2, null);
    }
}
