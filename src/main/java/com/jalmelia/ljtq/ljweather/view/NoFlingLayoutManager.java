/*
 * Staggered grid layout manager whose canScrollVertically always returns false, so a RecyclerView
 * using it never scrolls vertically, whatever span count and orientation it is given.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class NoFlingLayoutManager extends StaggeredGridLayoutManager {

    public NoFlingLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public NoFlingLayoutManager(Context context, AttributeSet attrs, int spanCount, int orientation) {
        super(context, attrs, spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {//不可竖直滑动
        return false;
    }
}
