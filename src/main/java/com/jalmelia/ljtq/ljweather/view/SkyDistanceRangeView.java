/*
 * Draws a horizontal two-thumb slider over an integer range and lets a drag move either the lower
 * or the upper selected value. Each draw and each touch works out the usable x span as the width
 * minus padding minus half a thumb on each side, so thumb centres stay inside the view. valueToX
 * and xToValue map linearly between that span and rangeMin..rangeMax. A press picks a thumb with
 * pickThumb, and every move goes through updateThumb, which rewrites selectedMin or selectedMax
 * and invalidates. onDraw then paints the full track, the active segment between the two selected
 * values, and both thumbs.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

/**
 * 双滑块距离范围选择控件：按下时选中最近的滑块并可拖拽调整最小值或最大值。
 */
public class SkyDistanceRangeView extends View {

    /**
     * Identifies the thumb a drag is moving; THUMB_NONE means no drag is in progress.
     */
    private static final int THUMB_NONE = 0;
    private static final int THUMB_MIN = 1;
    private static final int THUMB_MAX = 2;

    /**
     * Default bounds are 1..150; setRange replaces them and resets the selection to the whole
     * range.
     */
    private int rangeMin = 1;
    private int rangeMax = 150;
    private int selectedMin = 1;
    private int selectedMax = 150;

    /**
     * Set in onDraw from the top padding plus half a thumb height, so the track runs through the
     * thumb centres; drawTrackDrawable reads it.
     */
    private float trackCenterY;
    private int trackHeight;
    private int thumbHalfWidth;
    private int thumbHalfHeight;

    /**
     * Held from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; updateThumb may switch it from min
     * to max during a drag.
     */
    private int draggingThumb = THUMB_NONE;

    private Drawable trackInactiveDrawable;
    private Drawable trackActiveDrawable;
    private Drawable thumbDrawable;

    public SkyDistanceRangeView(Context context) {
        this(context, null);
    }

    public SkyDistanceRangeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkyDistanceRangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Limits a value to the current bounds; on 1..150, 200 becomes 150 and -5 becomes 1.
     */
    private int clamp(int value) {
        return Math.max(rangeMin, Math.min(rangeMax, value));
    }

    private void drawThumbDrawable(Canvas canvas, float cx, float cy) {
        if (thumbDrawable == null) {
            return;
        }
        // Centres the thumb image on (cx, cy) after truncating to int; with cx 100.7 and a half
        // width of 16px, left is 84 and right is 116.
        int l = (int) (cx - thumbHalfWidth);
        int t = (int) (cy - thumbHalfHeight);
        int b = t + thumbHalfHeight * 2;
        int rgt = l + thumbHalfWidth * 2;
        thumbDrawable.setBounds(l, t, rgt, b);
        thumbDrawable.draw(canvas);
    }

    private void drawTrackDrawable(Canvas canvas, Drawable drawable, int left, int right) {
        // An empty span is skipped, for example the active segment when both thumbs share one
        // value.
        if (drawable == null || right <= left) {
            return;
        }
        // Centres the track on trackCenterY; with a 4px height and a centre of 20, it spans
        // 18..22.
        int t = (int) (trackCenterY - trackHeight / 2f);
        int b = t + trackHeight;
        drawable.setBounds(left, t, right, b);
        drawable.draw(canvas);
    }

    /**
     * Loads the images and converts the dp sizes once; onMeasure and onDraw depend on these sizes,
     * and a null drawable is simply not drawn.
     */
    private void init() {
        trackInactiveDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_sky_filter_distance_track);
        trackActiveDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_sky_filter_distance_track_active);
        thumbDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.icon_sky_filter_thumb);
        thumbHalfWidth = DisplayUtils.dp2px(getContext(), 8f);
        thumbHalfHeight = DisplayUtils.dp2px(getContext(), 8f);
        trackHeight = DisplayUtils.dp2px(getContext(), 4f);
    }

    private int pickThumb(float x, float xMin, float xMax) {
        float xMinThumb = valueToX(selectedMin, xMin, xMax);
        float xMaxThumb = valueToX(selectedMax, xMin, xMax);
        // A thumb counts as hit within 1.5 half widths of its centre, which is 24px for a 16px
        // half width.
        float hit = thumbHalfWidth * 1.5f;
        float dMin = Math.abs(x - xMinThumb);
        float dMax = Math.abs(x - xMaxThumb);
        // A hit on the min thumb wins ties. A press outside both hit zones still takes the nearer
        // thumb, so the result is always THUMB_MIN or THUMB_MAX.
        if (dMin <= hit && dMin <= dMax) {
            return THUMB_MIN;
        }
        if (dMax <= hit) {
            return THUMB_MAX;
        }
        return dMin <= dMax ? THUMB_MIN : THUMB_MAX;
    }

    private void updateThumb(int thumb, float x, float xMin, float xMax) {
        int value = xToValue(x, xMin, xMax);
        // Merged thumbs resolve to min on a press, so a rightward drag is handed to max; otherwise
        // min would be stuck at selectedMax and the pair could not open to the right.
        if (thumb == THUMB_MIN && selectedMin == selectedMax && value > selectedMax) {
            thumb = THUMB_MAX;
            draggingThumb = THUMB_MAX;
        }
        if (thumb == THUMB_MIN) {
            // Each thumb stops at the other's value, so selectedMin <= selectedMax holds after
            // every drag.
            selectedMin = Math.min(value, selectedMax);
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        invalidate();
    }

    private float valueToX(int value, float xMin, float xMax) {
        // A zero-width range would divide by zero, so every value maps to the left end.
        if (rangeMax == rangeMin) {
            return xMin;
        }
        // On 1..150 with an x span of 16..316, value 75 gives a ratio of 74/149 ≈ 0.497 and an x
        // of ≈ 165.
        float ratio = (value - rangeMin) * 1f / (rangeMax - rangeMin);
        return xMin + ratio * (xMax - xMin);
    }

    private int xToValue(float x, float xMin, float xMax) {
        // When the view is too narrow for the track, every touch yields rangeMin.
        if (xMax <= xMin) {
            return rangeMin;
        }
        float ratio = (x - xMin) / (xMax - xMin);
        // Touches past either end clamp to the bounds. On the span above, x 164 gives 148/300 ×
        // 149 ≈ 73.5, which rounds to 74, so the value is 75.
        ratio = Math.max(0f, Math.min(1f, ratio));
        return rangeMin + Math.round(ratio * (rangeMax - rangeMin));
    }

    public int getMaxSelected() {
        return selectedMax;
    }

    public int getMinSelected() {
        return selectedMin;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float xMin = getPaddingLeft() + thumbHalfWidth;
        float xMax = getWidth() - getPaddingRight() - thumbHalfWidth;
        trackCenterY = getPaddingTop() + thumbHalfHeight;

        float xSelMin = valueToX(selectedMin, xMin, xMax);
        float xSelMax = valueToX(selectedMax, xMin, xMax);

        // The inactive track is drawn first so the active segment and the thumbs paint over it.
        drawTrackDrawable(canvas, trackInactiveDrawable, (int) xMin, (int) xMax);
        drawTrackDrawable(canvas, trackActiveDrawable, (int) xSelMin, (int) xSelMax);
        drawThumbDrawable(canvas, xSelMin, trackCenterY);
        drawThumbDrawable(canvas, xSelMax, trackCenterY);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits one thumb, 8dp of spacing and the padding; the width is the spec size
        // whatever its mode.
        int desiredHeight = getPaddingTop() + getPaddingBottom()
                + thumbHalfHeight * 2 + DisplayUtils.dp2px(getContext(), 8f);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, desiredHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float xMin = getPaddingLeft() + thumbHalfWidth;
        float xMax = getWidth() - getPaddingRight() - thumbHalfWidth;
        float x = event.getX();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The chosen thumb jumps to the finger on the press itself, before any move
                // arrives.
                draggingThumb = pickThumb(x, xMin, xMax);
                if (draggingThumb == THUMB_NONE) {
                    return false;
                }
                // Keeps scrolling parents from taking over the horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                updateThumb(draggingThumb, x, xMin, xMax);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingThumb != THUMB_NONE) {
                    updateThumb(draggingThumb, x, xMin, xMax);
                    return true;
                }
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The drag ends and the parent may intercept touches again.
                draggingThumb = THUMB_NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Replaces the bounds and selects the whole new range.
     */
    public void setRange(int min, int max) {
        rangeMin = min;
        rangeMax = max;
        selectedMin = min;
        selectedMax = max;
        invalidate();
    }

    /**
     * Clamps against the current bounds, so setRange must come first; on 1..150, setValues(120,
     * 30) gives 30..120 after the swap.
     */
    public void setValues(int min, int max) {
        selectedMin = clamp(min);
        selectedMax = clamp(max);
        if (selectedMin > selectedMax) {
            int tmp = selectedMin;
            selectedMin = selectedMax;
            selectedMax = tmp;
        }
        invalidate();
    }
}
