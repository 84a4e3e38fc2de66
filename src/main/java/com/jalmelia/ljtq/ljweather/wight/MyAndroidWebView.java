/*
 * Before handling each touch, asks the parents to stop intercepting, so enclosing scrollers or
 * pagers leave the gesture to the page.
 */
package com.jalmelia.ljtq.ljweather.wight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 弹窗里的网页：触摸期间不让外层拦截，网页自己滚动
 */
public class MyAndroidWebView extends WebView {

    public MyAndroidWebView(Context context) {
        super(context);
    }

    public MyAndroidWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Requested on every event, because a parent clears this request when a new gesture
        // starts.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }
}
