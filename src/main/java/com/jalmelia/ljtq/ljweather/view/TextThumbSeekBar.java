/*
 * SeekBar that can draw text centred on its thumb. Only type 0 draws anything: setType(0) sets the
 * range to the 1440 minutes of a day, and onDraw writes the progress as HH:mm in white, 12sp text
 * over the thumb.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.Locale;

/**
 * SeekBar that writes its value on the thumb. Type 0: the progress is a minute of the day
 * (0–1440), shown as HH:mm.
 */
public class TextThumbSeekBar extends AppCompatSeekBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no type is set, so nothing is written until setType is called.
     */
    private int type = -1;

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setType(int type) {
        this.type = type;
        if (type == 0) {
            setMax(24 * 60);
        }
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type == 0 && getThumb() != null) {
            int minute = getProgress();
            // For example, progress 615 gives 10:15, and the maximum of 1440 wraps to 00:00.
            String text = String.format(Locale.US, "%02d:%02d", minute / 60 % 24, minute % 60);
            // Thumb bounds are relative to the track, which AbsSeekBar draws after shifting the
            // canvas by the left padding minus the thumb offset; the same shift is applied here.
            float x = getPaddingLeft() + getThumb().getBounds().centerX() - getThumbOffset();
            // Subtracting half of ascent plus descent centres the text's height on the thumb's
            // middle.
            float y = getPaddingTop() + getThumb().getBounds().centerY() - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(text, x, y, textPaint);
        }
    }
}
