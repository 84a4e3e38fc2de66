/*
 * RelativeLayout that clips its children's drawing to a rectangle with rounded corners. The path
 * is rebuilt only when the size changes, and dispatchDraw applies it around the children.
 */
package com.jalmelia.ljtq.ljweather.view.RCRelative;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose children are clipped to a rectangle with rounded corners (8dp).
 */
public class RCRelativeLayout extends RelativeLayout {
    private final Path clip = new Path();
    private final float radius;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius in pixels, 8dp times the screen density; for example, density 3 gives 24 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clipping happens in dispatchDraw, so the layout's own background is drawn unclipped.
        // save and restoreToCount limit the clip to the children.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
