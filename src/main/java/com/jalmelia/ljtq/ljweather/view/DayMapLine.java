/*
 * Draws a three-day timeline as colored horizontal bands, one day per view_with pixels, with the
 * view measured at three times its given width. setWidthHeight sets the height and the sizes
 * derived from it, and setDayValue stores the reference time and sorted copies of the sun, moon
 * and golden-period entries; both must run before a useful draw. onDraw recomputes view_with from
 * the screen width, turns each entry's time into an x position through getSwiper, and fills each
 * band from the previous boundary up to that position. Outside chart-background mode it also draws
 * a current-time marker and hour labels under the middle day.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.entity.SunAllTimeEntity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import com.jalmelia.ljtq.ljweather.utils.ScreenWidthHeight;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class DayMapLine extends View {

    private Paint mPaint;
    private Paint mPaintBg;
    private Paint mPaintText;
    private Paint mPaintTime;

    private Date time=new Date();
    private int view_with;
    private int view_height;
    /**
     * Margin of 20 dp taken off the screen width when computing view_with; the hour-label spacing
     * uses it too.
     */
    private int view_margin = DisplayUtils.dp2px(getContext(), 20);
    private Context context;
    /**
     * Set by setDayValue; when true the moon and gold bands fill the full height, the day width
     * shrinks by a further 46 dp, and no marker or labels are drawn.
     */
    private boolean isChartBg;

    //先按国内三日的一天时间起算
    private final double threeAllDay = 24 * 3 * 60 * 60 * 1000;
    /**
     * Number of two-hour steps across the labelled day, giving 13 labels from 00 to 24.
     */
    private final int time_xcount = 12;
    /**
     * Defaults that setWidthHeight replaces with a quarter and a twelfth of the height.
     */
    private float textSize = 30;
    private int margin_top = 10;

    private int blue_am_swiper;
    private int blue_pm_swiper;
    private int bluehour_am_swiper;
    private int bluehour_pm_swiper;
    private int dark_s_swiper;
    private int dawn_swiper;
    private int moon_swiper;
    private int nauticalTwilight_am_swiper;
    private int nauticalTwilight_pm_swiper;
    private int gold_am_swiper;
    private int gold_pm_swiper;
    private int gold_am_s_swiper;
    private int gold_pm_e_swiper;

    /**
     * Owned lists, refilled by setDayValue in ascending time order; each entry's time marks where
     * its colored band ends.
     */
    private ArrayList<SunAllTimeEntity> sunAllTimeEntities = new ArrayList<>();
    private ArrayList<SunAllTimeEntity> moonAllTimeEntities = new ArrayList<>();
    private ArrayList<SunAllTimeEntity> goldAllTimeEntities = new ArrayList<>();

    public DayMapLine(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public DayMapLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public DayMapLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    /**
     * 得到与前一天0点相差的毫秒数
     *
     * @param date 给一个日期类
     */
    private long getDateMinute(Date date) {
        // The base is midnight of the day before the stored time field, not of the argument, so
        // every entry shares one origin; a lenient Calendar turns day 0 into the last day of the
        // previous month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)-1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long beginTime = calendar.getTimeInMillis();
        // Negative when date lies before that midnight; with time on day D, a date of D at 06:00
        // gives 30 hours, 108,000,000 ms.
        long diffTime = date.getTime() - beginTime;
        return diffTime;
    }

    /**
     * 得到偏移量
     */
    private int getSwiper(Date date) {
        // Scales the offset so 72 hours map onto view_with*3 pixels; with view_with 1000, noon of
        // the reference day (36 of 72 hours) gives 1500. It reads view_with, so results follow the
        // value last set in onDraw.
        return (int) Math.round(getDateMinute(date) / threeAllDay * (view_with*3));
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(5);


        mPaintTime = new Paint();
        mPaintTime.setStyle(Paint.Style.STROKE);
        mPaintTime.setAntiAlias(true);
        mPaintTime.setStrokeWidth(5);

        mPaintBg = new Paint();
        mPaintBg.setStyle(Paint.Style.FILL);
        mPaintBg.setAntiAlias(true);
        mPaintBg.setStrokeWidth(5);

        mPaintText = new Paint();
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setAntiAlias(true);
        mPaintText.setStrokeWidth(1);
    }

    /**
     * 把x坐标畅开
     */
    private void initTimeX(Canvas canvas) {
        mPaintText.setColor(getResources().getColor(R.color.white));
        mPaintText.setTextSize(textSize);
        // Labels start at view_with, the left edge of the reference day, and spread over screen
        // width minus margin, which equals view_with in the only mode that calls this.
        for (int i = 0; i <= time_xcount; i++) {
            int time = i * 2;
            if (time > 9)
                if (time == 24) {
                    // The 24 label is pulled left by one text size so it ends near the day's right
                    // edge; screen 1080, margin 60 and textSize 30 put it at view_with+990.
                    canvas.drawText("" + time, view_with + (ScreenWidthHeight.getScreenWidth(getContext()) - view_margin) * i / (time_xcount)-textSize, view_height + textSize, mPaintText);
                } else
                    canvas.drawText("" + time, view_with + (ScreenWidthHeight.getScreenWidth(getContext()) - view_margin-textSize) * i / (time_xcount), view_height + textSize, mPaintText);
            else {
                // Hours under 10 get a leading 0; with the same numbers, i=3 ("06") lands at
                // (1080-60-30)*3/12, that is view_with+247.5.
                canvas.drawText("0" + time, view_with + (ScreenWidthHeight.getScreenWidth(getContext()) - view_margin-textSize) * i / (time_xcount), view_height + textSize, mPaintText);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each dimension takes the spec's size in every mode; the width is tripled to match the
        // three-day span drawn in onDraw.
        int with = measure(widthMeasureSpec);
        int height = measure(heightMeasureSpec);
        setMeasuredDimension(with*3, height);
    }

    /**
     * Returns the spec size whatever the mode; the switch changes nothing.
     */
    private int measure(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int sizes = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.AT_MOST:        //wrap_content的时候取此值
                break;
            case MeasureSpec.EXACTLY:        //指定为fill_parent或是确定的值的时候取此值
                break;

            case MeasureSpec.UNSPECIFIED:    //不指定其大小测量模式（不知道取什么值）
            default:
                break;
        }
        return sizes;
    }

    /**
     * One-day pixel width from the last onDraw; 0 before the first draw.
     */
    public int getView_with() {
        return view_with;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed on every draw from the screen width rather than the measured width.
        if (isChartBg)
            view_with = ScreenWidthHeight.getScreenWidth(getContext())-view_margin- DisplayUtils.dp2px(context,46);
        else
            view_with = ScreenWidthHeight.getScreenWidth(getContext())-view_margin;

        // Black backdrop across all three days, from margin_top down to view_height.
        RectF rectF = new RectF(0, margin_top, view_with * 3, view_height);
        mPaintBg.setColor(ContextCompat.getColor(context, R.color.black));
        canvas.drawRect(rectF, mPaintBg);
            // Each loop keeps its own left cursor from x=0, the start of the day before the
            // reference day, so a list's first band covers everything up to its first time.
            int leftsun = 0;
            int leftmoon = 0;
            int heightGold = 0;
            int heightSunMoon = 0;

            //开始画粗月牙
            for (SunAllTimeEntity moonAllTimeEntity :moonAllTimeEntities){
                if (moonAllTimeEntity.getTime()==null)
                    continue;
                // Band width is this entry's x minus the cursor; entries with a null time are
                // skipped without moving the cursor, so the next band takes over their span.
                int width = getSwiper(moonAllTimeEntity.getTime()) - leftmoon;
                heightSunMoon = view_height;
                mPaint.setColor(moonAllTimeEntity.getColor());
                if (!isChartBg) {
                    // Without chart background the moon bands fill only the lower half; the sun
                    // bands drawn next paint over whatever part they span.
                    canvas.drawRect((float) leftmoon, (float) (view_height / 2), (float) (leftmoon + width), (float) heightSunMoon, mPaint);
                } else {
                    canvas.drawRect((float) leftmoon, (float) (margin_top), (float) (leftmoon + width), (float) heightSunMoon, mPaint);
                }
                leftmoon += width;
            }

            //开始画粗太阳
            for (SunAllTimeEntity sunAllTimeEntity :sunAllTimeEntities){
                if (sunAllTimeEntity.getTime()==null)
                    continue;
                int width = getSwiper(sunAllTimeEntity.getTime()) - leftsun;
                heightSunMoon = view_height;
                mPaint.setColor(sunAllTimeEntity.getColor());
                canvas.drawRect((float) leftsun, (float) margin_top, (float) (leftsun + width), (float) heightSunMoon, mPaint);
                leftsun += width;
            }

            //开始画金色时段
        for (SunAllTimeEntity goldAllTimeEntity :goldAllTimeEntities){
            // heightGold serves as this loop's x cursor; gold bands come last so they sit on top,
            // in the upper half normally and at full height in chart-background mode.
            if (goldAllTimeEntity.getTime()==null)
                continue;
            if (!isChartBg) {
                int width = getSwiper(goldAllTimeEntity.getTime()) - heightGold;
                mPaint.setColor(goldAllTimeEntity.getColor());
                canvas.drawRect((float) heightGold, (float) margin_top, (float) (heightGold + width), (float) view_height / 2, mPaint);
                heightGold += width;
            } else {
                int width = getSwiper(goldAllTimeEntity.getTime()) - heightGold;
                mPaint.setColor(goldAllTimeEntity.getColor());
                canvas.drawRect((float) heightGold, (float) margin_top, (float) (heightGold + width), (float) view_height, mPaint);
                heightGold += width;
            }
        }

            mPaint.setColor(getResources().getColor(R.color.sunrise));

//画当前时间的图片
            if (!isChartBg) {
                Bitmap bitmap = ImgHelper.getBitmapFormDrawable(ImgHelper.getDrawableFromResources(context, R.mipmap.daymap_line_time));
                Bitmap bitmap1 = ImgHelper.zoomImg(bitmap, bitmap.getWidth(), view_height + (int) textSize / 2);
                // The marker is stretched to view_height plus half the text size and centred on
                // the reference time's x position.
                canvas.drawBitmap(bitmap1, getSwiper(time) - bitmap1.getWidth() / 2, 0, null);
                initTimeX(canvas);
            }
            canvas.clipRect(view_with, view_height / 2, view_with * 2, view_height);
        }

    /**
     * 设置时间及日、月、金色时段数据
     */
    public void setDayValue(Date time, ArrayList<SunAllTimeEntity> sunAllTimeEntities, ArrayList<SunAllTimeEntity> moonAllTimeEntities, ArrayList<SunAllTimeEntity> goldAllTimeEntities,boolean isChartBg) throws ParseException {
        // Sets the origin getSwiper uses at the next draw; nothing here requests a redraw.
        this.time = time;
        this.sunAllTimeEntities.clear();
        if (!sunAllTimeEntities.isEmpty()) {
            // The caller's list is sorted in place before copying; the comparator calls compareTo
            // on each entry's time, so lists of two or more entries need non-null times.
            sunAllTimeEntities.sort(new Comparator<SunAllTimeEntity>() {
                @Override
                public int compare(SunAllTimeEntity o1, SunAllTimeEntity o2) {
                    return o1.getTime().compareTo(o2.getTime());
                }
            });
            this.sunAllTimeEntities.addAll(sunAllTimeEntities);
        }
        this.moonAllTimeEntities.clear();
        if (!moonAllTimeEntities.isEmpty()) {
            moonAllTimeEntities.sort(new Comparator<SunAllTimeEntity>() {
                @Override
                public int compare(SunAllTimeEntity o1, SunAllTimeEntity o2) {
                    return o1.getTime().compareTo(o2.getTime());
                }
            });
            this.moonAllTimeEntities.addAll(moonAllTimeEntities);
        }
        this.goldAllTimeEntities.clear();

        if (!goldAllTimeEntities.isEmpty()) {
            goldAllTimeEntities.sort(new Comparator<SunAllTimeEntity>() {
                @Override
                public int compare(SunAllTimeEntity o1, SunAllTimeEntity o2) {
                    return o1.getTime().compareTo(o2.getTime());
                }
            });
            this.goldAllTimeEntities.addAll(goldAllTimeEntities);
        }
        this.isChartBg = isChartBg;
    }

    public void setWidthHeight(int view_heights) {
        this.view_height = view_heights;
        // Text size and top margin scale with the height; 120 gives textSize 30 and margin_top 10.
        textSize = view_heights / 4.0F;
        margin_top = view_heights / 12;
    }

}
