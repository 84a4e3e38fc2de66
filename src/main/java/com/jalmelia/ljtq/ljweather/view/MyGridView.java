/*
 * Grid view that decides, per touch, whether an enclosing scrollable parent may take a vertical
 * drag. A touch-down blocks the parent and records the raw Y. Each later move is compared against
 * that Y, and the parent is released only when the drag pulls past the top or bottom edge by more
 * than 1px, with the edges found by isTop and isBottom.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 解决嵌套在可滑动父布局中时的滑动优先级问题
 */
public class MyGridView extends GridView {
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * Raw screen Y of the current move and of the touch-down; displacement is always measured from
     * the touch-down, not from the previous move.
     */
    float y, down = 0;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                y = ev.getRawY();
                // At the top, e.g. down=500 and y=503 gives 3 > 1, so a downward pull releases the
                // parent; any other move at the top re-blocks it.
                if(isTop()) {
                    if (y - down > 1) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // At the bottom, a drag more than 1px upward hands the gesture back to the parent.
                if(isBottom() && down - y > 1){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                down = ev.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断视图是否滑动到了最顶部
     */
    public boolean isTop() {
        // True only when item 0 is shown and its view's top sits at 0; an empty grid has no child
        // and returns false.
        if (getFirstVisiblePosition() == 0) {
            View topChildView = getChildAt(0);
            if (topChildView != null){
                return topChildView.getTop() == 0;
            }
        }
        return false;
    }

    /**
     * 判断视图是否滑动到了最底部
     */
    public boolean isBottom() {
        int visibleItemCount = getChildCount();//当前显示项目个数
        int firstVisibleItem = getFirstVisiblePosition();//第一显示项目的位置
        int totalItemCount = getCount();//总项目个数
        // E.g. 12 items, first visible 8, 4 children: 12 >= 12, so the last child's bottom
        // decides; with no items getChildAt(-1) gives null and the result is false.
        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
            View lastChildView = getChildAt(visibleItemCount - 1);//获取最后一个项目的View对象
            if (lastChildView != null){
                return lastChildView.getBottom() <= getHeight();//项目view的底部不超出视图高度
            }
        }
        return false;
    }
}
