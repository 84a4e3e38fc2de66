/*
 * ViewPager for use inside a ScrollView. It measures its current child pages with unlimited height
 * and takes the tallest as its exact height. setNoScroll(true) makes it ignore and not intercept
 * touches.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager placed inside a ScrollView: it takes the height of its tallest page (wrap_content
 * gives 0 otherwise), and its swiping can be switched off with setNoScroll(true).
 */
public class ViewPagerForScrollView extends ViewPager {
    private boolean noScroll = false;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only pages currently attached as children are measured, and each gets unlimited
            // height so it reports its natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The tallest page sets an exact height, so shorter pages leave space below them.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll set, both methods return false: the pager neither pages on a drag nor
        // takes touches from its pages.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
