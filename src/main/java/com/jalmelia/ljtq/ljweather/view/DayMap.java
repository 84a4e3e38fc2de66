/*
 * Draws a 24-hour dial as a pie chart, mapping 1440 minutes to 360 degrees. Midnight sits at the
 * bottom (drawArc angle 90) and time runs clockwise, so 06:00 is on the left, noon at the top and
 * 18:00 on the right. setDayValue stores the current minute and the day's twilight, sun and moon
 * times, and setCircleSize stores the dial geometry. onDraw paints night, moon, then twilight and
 * daylight slices, each overpainting the previous, and finally places a time icon on the rim at
 * the current minute. With the default sizes of 1 the dial has zero radius.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.util.Date;

public class DayMap extends View {
    /**
     * Dial geometry from setCircleSize: the dial is the circle inset by circle_margin inside a
     * square of side 2 * circle_R, and icon_wh is the icon's side in px.
     */
    private int circle_R = 1;
    private int circle_margin = 1;
    private int icon_wh = 1;
    private Paint paint;
    private Paint mPaint;
    private Paint mPaintTime;

    /**
     * Current time in minutes since midnight; showDayTimeIcon draws the icon only for values from
     * 0 to 1440, so other values show no icon.
     */
    private double minute = 0.0;
    /**
     * Minutes per day, the denominator that turns a time into a share of 360 degrees.
     */
    private final double AllDay = 1440;
    /**
     * Day times stored by setDayValue; the moon times are null when given as "无", and all are null
     * before the first call.
     */
    private Date astroTwilight_pm_end;
    private Date dawn;
    private Date moonRise;
    private Date moonSet;
    /**
     * Sweep angles computed inside onDraw and chained to find where each following arc starts.
     */
    private int dawn_swiper;
    private Date goldenHour_am_end;
    private Date goldenHour_pm_start;
    private Date sunRise;
    private Date sunSet;
    private int gold_am_s_swiper;
    private int gold_pm_e_swiper;
    private int dark_s_swiper;
    private Context context;

    public DayMap(Context context) {
        super(context);
        this.context = context;
        this.initPaint();
    }

    public DayMap(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initPaint();
    }

    public DayMap(Context context, @Nullable AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        //设置画笔样式
        mPaint.setStyle(Paint.Style.FILL);
        //抗锯齿
        mPaint.setAntiAlias(true);
        //设置画笔粗细
        mPaint.setStrokeWidth(5);

        mPaintTime = new Paint();
        mPaintTime.setStyle(Paint.Style.STROKE);
        //抗锯齿
        mPaintTime.setAntiAlias(true);
        //设置画笔粗细
        mPaintTime.setStrokeWidth(5);

        paint = new Paint();
    }

    /**
     * 获取视图的宽高
     * @param widthMeasureSpec
     * @return 视图的宽/高
     */
    private int measure(int widthMeasureSpec) {
        // Every measure mode returns the spec's size unchanged.
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        int result;

        /**
         * 精确模式，直接用传入的值
         */
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }else /**
         * 最大值模式，同样直接用传入的值
         */
        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else {
            result = specSize;
        }
        return result;
    }

    /**
     * Moon times equal to "无" are not parsed and set the field to null. A null moonRise or
     * moonSet string throws on equals.
     */
    public void setDayValue(double minute,String astroTwilight_pm_end,String dawn, String moonRise,String  moonSet,String goldenHour_am_end,String goldenHour_pm_start,String sunRise,String sunSet){
        // All times go through TimeUtil.stringToDate; a null moon time later counts as 0 minutes
        // and selects the one-sided moon arcs in onDraw.
        this.minute = minute;
        this.astroTwilight_pm_end = TimeUtil.stringToDate(astroTwilight_pm_end);
        this.dawn = TimeUtil.stringToDate(dawn);
        if(!moonRise.equals("无"))
            this.moonRise = TimeUtil.stringToDate(moonRise);
        else
            this.moonRise = null;
        if(!moonSet.equals("无"))
            this.moonSet = TimeUtil.stringToDate(moonSet);
        else
            this.moonSet = null;
        this.goldenHour_am_end = TimeUtil.stringToDate(goldenHour_am_end);
        this.goldenHour_pm_start = TimeUtil.stringToDate(goldenHour_pm_start);
        this.sunRise = TimeUtil.stringToDate(sunRise);
        this.sunSet = TimeUtil.stringToDate(sunSet);
    }

    private double getDateMinute(Date date){
        if (date == null){
            return 0;
        }
        // Uses the Date's local-time hours and minutes. The seconds term is integer division of 0
        // to 59 by 60, so it adds 0. A null date counts as midnight, 0 minutes.
        return date.getHours() * 60 + date.getMinutes() + date.getSeconds() / 60;
    }

    private int getSwiper(Date date){
        // Degrees from midnight, rounded: 04:00 is 240 minutes, and 240 / 1440 * 360 = 60.
        int swiper = (int) Math.round(getDateMinute(date) / AllDay * 360);
        return swiper;
    }

    public void setCircleSize(int r, int margin,int iconWH){
        this.circle_R = r;
        this.circle_margin = margin;
        this.icon_wh = iconWH;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制设计图示图的透明背景
        RectF rectTransp = new RectF(0,0,circle_R * 2 + circle_margin * 2,circle_R * 2 + circle_margin * 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(R.color.transparent));
        canvas.drawRect(rectTransp, paint);

        //绘制设计图示图
        RectF rectSun = new RectF(circle_margin,circle_margin,circle_R * 2 - circle_margin,circle_R * 2 - circle_margin);
        //绘制黑暗扇形
        int dark_s_angle = 0;
        int dark_e_swiper = 0;

        //黑暗时间点开始时间
        int darkTimeStartSecond_swiper = (int) Math.round((1440 - getDateMinute(astroTwilight_pm_end)) / 1440 * 360);

        // Both branches draw from the twilight end clockwise to midnight at 90 degrees. A twilight
        // ending at 20:00 gives 60, under 90, so the start is 90 - 60 = 30 and the sweep is 60.
        // One ending at 01:00 gives 345, so the start is 15 + 90 = 105 and the sweep 345 reaches
        // 450, the same bottom point.
        if (darkTimeStartSecond_swiper < 90){
            dark_s_angle = 90 - darkTimeStartSecond_swiper;
            dark_e_swiper = darkTimeStartSecond_swiper;
        }else {
            //黑暗时间点结束时间
            dark_s_angle = getSwiper(astroTwilight_pm_end) + 90;
            dark_e_swiper = darkTimeStartSecond_swiper;
        }

        //从0点到天文晨光始绘制黑暗扇形
        dawn_swiper = getSwiper(dawn);
        mPaint.setColor(getResources().getColor(R.color.color_333366));
        // Night from midnight to dawn.
        canvas.drawArc(rectSun, 90, dawn_swiper, true, mPaint);

        mPaint.setColor(getResources().getColor(R.color.color_333366));
        canvas.drawArc(rectSun, dark_s_angle, dark_e_swiper, true, mPaint);

        // A null moon time counts as 0 minutes here.
        int moonRiseStartSecond_rect = (int) Math.round(getDateMinute(moonRise) / 1440 * 360);
        int moonSetEndSecond_rect = (int) Math.round(getDateMinute(moonSet) / 1440 * 360);
        mPaint.setColor(getResources().getColor(R.color.color_3366FF));
        if(moonRise != null && moonSet != null){
            //需要分成两个绘制
            if(getDateMinute(moonRise) > getDateMinute(moonSet)){
                int moonRiseStartSecond_rect1_s = moonRiseStartSecond_rect + 90;
                int moonRiseStartSecond_rect1_e = 360 - moonRiseStartSecond_rect;
                canvas.drawArc(rectSun,moonRiseStartSecond_rect1_s,moonRiseStartSecond_rect1_e,true,mPaint);

                canvas.drawArc(rectSun,90,moonSetEndSecond_rect,true,mPaint);
            }else {
                int moonRiseStartSecond_rect1_s = moonRiseStartSecond_rect + 90;
                canvas.drawArc(rectSun,moonRiseStartSecond_rect1_s,moonSetEndSecond_rect - moonRiseStartSecond_rect,true,mPaint);
            }
        }else if(moonRise == null){
            // With only a set time, the moon is shown from midnight until it sets.
            canvas.drawArc(rectSun,90,moonSetEndSecond_rect,true,mPaint);
        }
        // With only a rise time, the moon is shown from rising to midnight. With both times null,
        // the arc above has zero sweep, and here the rise counts as 0, so this arc sweeps the full
        // 360 degrees.
        if (moonSet == null){
            canvas.drawArc(rectSun, moonRiseStartSecond_rect + 90,  360 - moonRiseStartSecond_rect, true, mPaint);
        }


        // Dawn before the twilight end means the lit period fits within one calendar day and is
        // drawn as three chained arcs. Example: dawn 04:00 = 60, sunrise 06:00 = 90, sunset 18:00
        // = 270 and twilight end 20:00 = 300 degrees. That gives arcs from 150 sweeping 30, from
        // 180 sweeping 180, and from 360 sweeping 30.
        if(getDateMinute(dawn) < getDateMinute(astroTwilight_pm_end)){
            //画三个弧
            //dawn 和 sunRise之间

            gold_am_s_swiper = getSwiper(sunRise) - getSwiper(dawn);
            mPaint.setColor(getResources().getColor(R.color.day_sun));
            canvas.drawArc(rectSun, dawn_swiper + 90, gold_am_s_swiper, true, mPaint);

            //sunRise 和 sunSet之间
            gold_pm_e_swiper = getSwiper(sunSet) - getSwiper(sunRise);
            mPaint.setColor(getResources().getColor(R.color.day_light));
            canvas.drawArc(rectSun, dawn_swiper+gold_am_s_swiper + 90, gold_pm_e_swiper, true, mPaint);

            //sunSet 和 astroTwilight_pm_end之间
            dark_s_swiper = getSwiper(astroTwilight_pm_end) - getSwiper(sunSet);
            mPaint.setColor(getResources().getColor(R.color.day_sun));
            canvas.drawArc(rectSun, dawn_swiper+gold_am_s_swiper+gold_pm_e_swiper + 90, dark_s_swiper, true, mPaint);
        }else {

            //0点 和 astroTwilight_pm_end之间
            gold_pm_e_swiper = getSwiper(astroTwilight_pm_end);
            mPaint.setColor(getResources().getColor(R.color.day_sun));
            canvas.drawArc(rectSun, 90, gold_pm_e_swiper, true, mPaint);

            //dawn 和 24点之间
            dark_s_swiper = 360 - getSwiper(dawn);
            mPaint.setColor(getResources().getColor(R.color.day_sun));
            canvas.drawArc(rectSun, dawn_swiper+90, dark_s_swiper, true, mPaint);

            //dawn 和 sunRise之间


            gold_am_s_swiper = getSwiper(sunRise) - getSwiper(dawn);
            gold_pm_e_swiper = getSwiper(sunSet) - getSwiper(sunRise);


            //sunRise 和 sunSet之间
            mPaint.setColor(getResources().getColor(R.color.day_light));
            canvas.drawArc(rectSun, dawn_swiper+gold_am_s_swiper + 90, gold_pm_e_swiper, true, mPaint);
        }

        //画icon
        showDayTimeIcon(canvas);
    }

    //根据当前分钟数计算时间图标在圆周上的位置，每180分钟为一段
    private void showDayTimeIcon(Canvas canvas){

        // Radius of the dial's rim. The icon's top-left is the rim point minus half the icon size
        // on each axis, so the icon is centred on the rim.
        double r = circle_R - circle_margin;

        double pointX = 0;
        double pointY = 0;

        double complianceIconX = r - icon_wh/2;
        double complianceIconY = r - icon_wh/2;

        // Each 180-minute segment moves the icon 45 degrees clockwise, with the local angle
        // measured from the nearest axis and sin and cos swapped to suit. At minute 0 the angle is
        // 0, so x is the center and y is the center plus r: the bottom. At minute 180 the point is
        // 45 degrees toward the left, at center - 0.707r, center + 0.707r.
        if(minute >= 0 && minute <= 180){
            double tempXMinute = minute;
            double num45 = 45;
            double num180 = 180;
            double complianceAngle = ((num45 * tempXMinute) / num180 );
            double complianceRadian = Math.toRadians(complianceAngle);

            double sinR = Math.sin(complianceRadian);

            double resultX = r * sinR;

            complianceIconX = circle_margin + r - icon_wh/2;
            pointX = complianceIconX - resultX;

            double tempSinR = Math.cos(complianceRadian);
            double resultY = r * tempSinR;

            complianceIconY = circle_margin + r - icon_wh/2;

            pointY = complianceIconY + resultY;

            int c_iconX = new Double(pointX).intValue();
            int c_iconY = new Double(pointY).intValue();

            // The icon is loaded and scaled to icon_wh on every draw.
            Bitmap timeIcon = ImgHelper.getBitmapFormDrawable(ImgHelper.getDrawableFromResources(context,GetDayTimeIcon()));
            timeIcon = ImgHelper.zoomImg(timeIcon, icon_wh, icon_wh);
            canvas.drawBitmap(timeIcon, c_iconX, c_iconY, mPaintTime);
        }else if(minute > 180 && minute <= 360){
            //sin 45-0度

            double tempXMinute = minute - 180;
            double num45 = 45;
            double num180 = 180;
            double complianceAngle = 45 - ((num45 * tempXMinute) / num180 );
            double complianceRadian = Math.toRadians(complianceAngle);

            double sinR = Math.cos(complianceRadian);

            double resultX = r * sinR;

            complianceIconX = circle_margin + r - icon_wh/2;
            pointX = complianceIconX - resultX;

            double tempSinR = Math.sin(complianceRadian);
            double resultY = r * tempSinR;

            complianceIconY = circle_margin + r - icon_wh/2;

            pointY = complianceIconY + resultY;

            int c_iconX = new Double(pointX).intValue();
            int c_iconY = new Double(pointY).intValue();

            Bitmap timeIcon = ImgHelper.getBitmapFormDrawable(ImgHelper.getDrawableFromResources(context,GetDayTimeIcon()));
            timeIcon = ImgHelper.zoomImg(timeIcon, icon_wh, icon_wh);
            canvas.drawBitmap(timeIcon, c_iconX, c_iconY, mPaintTime);
        }else if(minute > 360 && minute <= 540){
            // Upper-left quarter starting from the left point; y now subtracts, moving the icon
            // upward until minute 540 reaches 45 degrees above the left.
            double tempXMinute = minute - 360;
            double num45 = 45;
            double num180 = 180;
            double complianceAngle = ((num45 * tempXMinute) / num180 );
            double complianceRadian = Math.toRadians(complianceAngle);

            double sinR = Math.cos(complianceRadian);

            double resultX = r * sinR;

            complianceIconX = circle_margin + r - icon_wh/2;
            pointX = complianceIconX - resultX;

            double tempSinR = Math.sin(complianceRadian);
            double resultY = r * tempSinR;

            complianceIconY = circle_margin + r - icon_wh/2;

            pointY = complianceIconY - resultY;

            int c_iconX = new Double(pointX).intValue();
            int c_iconY = new Double(pointY).intValue();

            Bitmap timeIcon = ImgHelper.getBitmapFormDrawable(ImgHelper.getDrawableFromResources(context,GetDayTimeIcon()));
            timeIcon = ImgHelper.zoomImg(timeIcon, icon_wh, icon_wh);
            canvas.drawBitmap(timeIcon, c_iconX, c_iconY, mPaintTime);
        }else if(minute > 540 && minute <= 720){
            // The angle is measured from the vertical and shrinks to 0 at minute 720, where x is
            // the center and y is the center minus r: the top.
            double tempXMinute = minute - 540;
            double num45 = 45;
            double num180 = 180;
            double complianceAngle = 45 - ((num45 * tempXMinute) / num180 );
            double complianceRadian = Math.toRadians(complianceAngle);

            double sinR = Math.sin(complianceRadian);

            double resultX = r * sinR;

            complianceIconX = circle_margin + r - icon_wh/2;
            pointX = complianceIconX - resultX;

            double tempSinR = Math.cos(complianceRadian);
            double resultY = r * tempSinR;

            complianceIconY = circle_margin + r - icon_wh/2;

            pointY = complianceIconY - resultY;

            int c_iconX = new Double(pointX).intValue();
            int c_iconY = new Double(pointY).intValue();

            Bitmap timeIcon = ImgHelper.getBitmapFormDrawable(ImgHelper.getDrawableFromResources(context,GetDayTimeIcon()));
            timeIcon = ImgHelper.zoomImg(timeIcon, icon_wh, icon_wh);
            canvas.drawBitmap(timeIcon, c_iconX, c_iconY, mPaintTime);
        }else if(minute > 720 && minute <= 900){
            // x now adds, so the icon moves right from the top; minute 900 is 45 degrees right of
            // the top.
            double tempXMinute = minute - 720;
            double num45 = 45;
            double num180 = 180;
            double complianceAngle = ((num45 * tempXMinute) / num180 );
            double complianceRadian = Math.toRadians(complianceAngle);

            double sinR = Math.sin(complianceRadian);

            double resultX = r * sinR;

            complianceIconX = circle_margin + r - icon_wh/2;
            pointX = complianceIconX + resultX;

            double tempSinR = Math.cos(complianceRadian);
            double resultY = r * tempSinR;

            complianceIconY = circle_margin + r - icon_wh/2;

            pointY = complianceIconY - resultY;

            int c_iconX = new Double(pointX).intValue();
            int c_iconY = new Double(pointY).intValue();

            Bitmap timeIcon = ImgHelper.getBitmapFormDrawable(ImgHelper.getDrawableFromResources(context,GetDayTimeIcon()));
            timeIcon = ImgHelper.zoomImg(timeIcon, icon_wh, icon_wh);
            canvas.drawBitmap(timeIcon, c_iconX, c_iconY, mPaintTime);
        }else if(minute > 900 && minute <= 1080){
            // The angle runs from 45 to 90 degrees off the vertical. Minute 1080 gives sin 90 = 1
            // and cos 90 = 0, so x = center + r and y = center: the right point.
            double tempXMinute = minute - 900;
            double num45 = 45;
            double num180 = 180;
            double complianceAngle = 45 + ((num45 * tempXMinute) / num180 );
            double complianceRadian = Math.toRadians(complianceAngle);

            double sinR = Math.sin(complianceRadian);

            double resultX = r * sinR;

            complianceIconX = circle_margin + r - icon_wh/2;
            pointX = complianceIconX + resultX;

            double tempSinR = Math.cos(complianceRadian);
            double resultY = r * tempSinR;

            complianceIconY = circle_margin + r - icon_wh/2;

            pointY = complianceIconY - resultY;

            int c_iconX = new Double(pointX).intValue();
            int c_iconY = new Double(pointY).intValue();

            Bitmap timeIcon = ImgHelper.getBitmapFormDrawable(ImgHelper.getDrawableFromResources(context,GetDayTimeIcon()));
            timeIcon = ImgHelper.zoomImg(timeIcon, icon_wh, icon_wh);
            canvas.drawBitmap(timeIcon, c_iconX, c_iconY, mPaintTime);
        }else if(minute > 1080 && minute <= 1260){
            // Lower-right quarter: the angle from the horizontal grows from 0, and y adds, moving
            // the icon down from the right point.
            double tempXMinute = minute - 1080;
            double num45 = 45;
            double num180 = 180;
            double complianceAngle = (num45 * tempXMinute) / num180 ;
            double complianceRadian = Math.toRadians(complianceAngle);

            double sinR = Math.cos(complianceRadian);

            double resultX = r * sinR;

            complianceIconX = circle_margin + r - icon_wh/2;
            pointX = complianceIconX + resultX;

            double tempSinR = Math.sin(complianceRadian);
            double resultY = r * tempSinR;

            complianceIconY = circle_margin + r - icon_wh/2;

            pointY = complianceIconY + resultY;

            int c_iconX = new Double(pointX).intValue();
            int c_iconY = new Double(pointY).intValue();

            Bitmap timeIcon = ImgHelper.getBitmapFormDrawable(ImgHelper.getDrawableFromResources(context,GetDayTimeIcon()));
            timeIcon = ImgHelper.zoomImg(timeIcon, icon_wh, icon_wh);
            canvas.drawBitmap(timeIcon, c_iconX, c_iconY, mPaintTime);
        }else if(minute > 1260 && minute <= 1440){
            // The angle from the vertical shrinks to 0, so minute 1440 brings the icon back to the
            // bottom, where minute 0 started.
            double tempXMinute = minute - 1260;
            double num45 = 45;
            double num180 = 180;
            double complianceAngle = 45 - ((num45 * tempXMinute) / num180 );
            double complianceRadian = Math.toRadians(complianceAngle);

            double sinR = Math.sin(complianceRadian);

            double resultX = r * sinR;

            complianceIconX = circle_margin + r - icon_wh/2;
            pointX = complianceIconX + resultX;

            double tempSinR = Math.cos(complianceRadian);
            double resultY = r * tempSinR;

            complianceIconY = circle_margin + r - icon_wh/2;

            pointY = complianceIconY + resultY;

            int c_iconX = new Double(pointX).intValue();
            int c_iconY = new Double(pointY).intValue();

            Bitmap timeIcon = ImgHelper.getBitmapFormDrawable(ImgHelper.getDrawableFromResources(context,GetDayTimeIcon()));
            timeIcon = ImgHelper.zoomImg(timeIcon, icon_wh, icon_wh);
            canvas.drawBitmap(timeIcon, c_iconX, c_iconY, mPaintTime);
        }
    }


    /**
     * The single icon resource used for the time marker.
     */
    private int GetDayTimeIcon(){
        return R.mipmap.daymap_time_icon;
    }

    /**
     * Loads a drawable resource, scales it to an icon_wh square and draws it with its top-left
     * corner at x, y.
     */
    private void DrawDayTimeIcon(Canvas canvas,int res,float x,float y){
        Drawable drawable = ImgHelper.getDrawableFromResources(context,res);
        Bitmap timeIcon = ImgHelper.getBitmapFormDrawable(drawable);
        timeIcon = ImgHelper.zoomImg(timeIcon, icon_wh, icon_wh);
        canvas.drawBitmap(timeIcon, x, y, mPaintTime);
    }
}
