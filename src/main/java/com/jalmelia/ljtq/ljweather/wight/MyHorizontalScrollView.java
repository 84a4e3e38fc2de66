/*
 * Forwards horizontal scroll changes to a single listener and passes itself along, so one listener
 * can serve several views.
 */
package com.jalmelia.ljtq.ljweather.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports every scroll change to a ScrollViewListener.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(MyHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Only one listener is held; a later set replaces it, and null stops forwarding.
     */
    private ScrollViewListener scrollViewListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            // x and oldx are the new and previous offsets: scrolling from 0 to 120 reports x 120
            // and oldx 0.
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
