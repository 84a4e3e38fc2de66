package com.jalmelia.ljtq.ljweather.share.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tag-editing page's pager; it guards touch events as FixedViewPager does.
 */
public class ViewPagerFix extends FixedViewPager {

    public ViewPagerFix(Context context) {
        super(context);
    }

    public ViewPagerFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
