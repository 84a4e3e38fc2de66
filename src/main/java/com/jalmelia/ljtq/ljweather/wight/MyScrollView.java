/*
 * Forwards vertical scroll changes to a single listener and passes itself along, so one listener
 * can tell several views apart.
 */
package com.jalmelia.ljtq.ljweather.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to a ScrollViewListener.
 */
public class MyScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Null until set, and then no change is reported; a later set replaces the earlier listener.
     */
    private ScrollViewListener scrollViewListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // y and oldy are the new and previous offsets: scrolling down from 300 to 450 reports
            // y 450 and oldy 300.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
