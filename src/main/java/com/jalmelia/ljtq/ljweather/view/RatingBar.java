/*
 * Horizontal bar of five star images, each 16dp square. setStar dims stars to show a score, and a
 * touch that ends on the bar sets the score from the finger's position, but only while the view is
 * clickable.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

/**
 * 五颗星的评分条：setStar 显示分数（整颗或半颗以上点亮）；可点击时，点到第 n 颗即评 n 分并通知 OnRatingChangeListener。
 */
public class RatingBar extends LinearLayout {
    private static final int STARS = 5;
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = DisplayUtils.dp2px(context, 16);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            // A gap of a quarter star follows each star.
            params.rightMargin = size / 4;
            star.setLayoutParams(params);
            star.setImageResource(R.mipmap.xingstar_icon);
            addView(star);
        }
        setStar(0);
    }

    public void setStar(float star) {
        for (int i = 0; i < STARS; i++) {
            // A star is lit from half a point up; for example, setStar(2.5) lights three stars and
            // setStar(2.4) lights two.
            getChildAt(i).setAlpha(star >= i + 0.5f ? 1f : 0.25f);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            // A bar that is not clickable returns false, so the touch goes to its parents.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The width is split into five equal parts; for example, a width of 500 and x = 250
            // gives star 3. The clamp turns touches beyond the edges into 1 or 5.
            int star = Math.max(1, Math.min(STARS, (int) (event.getX() / (getWidth() / (float) STARS)) + 1));
            setStar(star);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(star);
            }
        }
        // True for every event, so the ACTION_UP is delivered here.
        return true;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
