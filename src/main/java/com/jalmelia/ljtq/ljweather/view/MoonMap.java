/*
 * Draws a moon phase as a disc of radius circle_R in the view's top-left corner, textured with a
 * light and a dark bitmap. onDraw picks one of four quarters from MoonPhase, paints the whole disc
 * in one texture, covers one half with the other, and then draws a centred oval in that second
 * texture whose width comes from MoonValue. Both values come from setters that only store them, so
 * a redraw has to be requested separately; while circle_R is 0 the disc is empty.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalmelia.ljtq.ljweather.R;

public class MoonMap extends View {
    private Path mPath;
    private Paint mPaint_light;
    private Paint mPaint_dark;
    private int circle_R;
    private double MoonPhase;
    private float MoonValue;

    public MoonMap(Context context) {
        super(context);
        initPaint();
    }


    public MoonMap(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        initPaint();
    }


    public MoonMap(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void DrawMoon(Canvas canvas, Paint paint) {
        mPath.reset();
        mPath.addCircle(circle_R, circle_R, circle_R, Path.Direction.CCW);
        canvas.drawPath(mPath, paint);
    }

    private void initPaint() {

        mPaint_light = new Paint();
        mPaint_light.setStrokeWidth(5);
        mPaint_light.setStyle(Paint.Style.FILL);
        mPaint_light.setAntiAlias(true);
        mPaint_dark = new Paint();
        mPaint_dark.setStrokeWidth(5);
        mPaint_dark.setStyle(Paint.Style.FILL);
        mPaint_dark.setAntiAlias(true);

        // CLAMP shaders are anchored at the view origin, where the disc is also drawn, and apply
        // each bitmap at its decoded size without scaling.
        Bitmap map = BitmapFactory.decodeResource(getResources(), R.mipmap.moon_dark);
        BitmapShader bitmapShader = new BitmapShader(map, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint_dark.setShader(bitmapShader);

        map = BitmapFactory.decodeResource(getResources(), R.mipmap.moon_light);
        bitmapShader = new BitmapShader(map, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mPaint_light.setShader(bitmapShader);

        mPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rectF = new RectF(0, 0, circle_R * 2, circle_R * 2);
        // A phase below 0 or above 1 matches no branch, and nothing is drawn.
        if (MoonPhase >= 0 && MoonPhase <= 0.25) {
            DrawMoon(canvas, mPaint_light);
            // Starting at 90 degrees (six o'clock) and sweeping 180 clockwise covers the left
            // half; the 270 start in two of the other branches covers the right half.
            canvas.drawArc(rectF, 90f, 180f, true, mPaint_dark);
            // The oval is always centred at x = circle_R, with width 4 * circle_R * MoonValue - 2
            // * circle_R; for radius 50 and value 0.75 it spans 25 to 75, and at 1 it fills the
            // disc.
            rectF = new RectF(circle_R + circle_R - 2 * circle_R * MoonValue, 0, 2 * circle_R * MoonValue, circle_R * 2);
            canvas.drawOval(rectF, mPaint_dark);
        }
        else if (MoonPhase > 0.25 && MoonPhase <= 0.5) {
            DrawMoon(canvas, mPaint_dark);
            canvas.drawArc(rectF, 270f, 180f, true, mPaint_light);
            rectF = new RectF(circle_R + circle_R - 2 * circle_R * MoonValue, 0, 2 * circle_R * MoonValue, circle_R * 2);
            canvas.drawOval(rectF, mPaint_light);
        }
        else if (MoonPhase > 0.5 && MoonPhase <= 0.75) {
            DrawMoon(canvas, mPaint_dark);
            canvas.drawArc(rectF, 90f, 180f, true, mPaint_light);
            rectF = new RectF(circle_R + circle_R - 2 * circle_R * MoonValue, 0, 2 * circle_R * MoonValue, circle_R * 2);
            canvas.drawOval(rectF, mPaint_light);
        }
        else if (MoonPhase > 0.75 && MoonPhase <= 1) {
            DrawMoon(canvas, mPaint_light);
            canvas.drawArc(rectF, 270f, 180f, true, mPaint_dark);
            rectF = new RectF(circle_R + circle_R - 2 * circle_R * MoonValue, 0, 2 * circle_R * MoonValue, circle_R * 2);
            canvas.drawOval(rectF, mPaint_dark);
        }

    }


    /**
     * 设置显示框大小
     *
     * @param r 月亮半径
     */
    public void setMoonSize(int r) {
        circle_R = r;
    }

    /**
     * 月球位置
     * @param mp 月球阶段值
     * @param value 百分比值，内部换算为0到1
     */
    public void setMoonValue(double mp, float value) {
        MoonPhase = mp;
        // A percentage of 75 becomes 0.75.
        MoonValue = value / 100;
    }
}
