package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager whose height follows the current page; the measuring is TravelAutoHeightViewPager's.
 */
public class AutoHeightViewPager extends TravelAutoHeightViewPager {

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
