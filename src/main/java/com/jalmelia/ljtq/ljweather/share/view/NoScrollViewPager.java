/*
 * A ViewPager with a flag that, when set, makes it neither intercept nor handle touches, so its
 * children get every touch and pages change only from code.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setNoScroll(true)); pages then change only through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Off by default, so the pager swipes like a plain ViewPager until setNoScroll(true) is
     * called.
     */
    private boolean noScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits: with noScroll set, super is never called, so the pager does not track
        // the gesture at all.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
