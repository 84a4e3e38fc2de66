/*
 * ListView that shares vertical drags with a BottomSheetBehavior: before each touch event reaches
 * the list it switches the sheet's draggable flag, based on the sheet's state and on whether the
 * list can still scroll in the finger's direction. Until setBehavior is called it behaves as a
 * plain ListView.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class MyBehaviorListView extends ListView {
    private BottomSheetBehavior<ConstraintLayout> behavior;
    /**
     * Finger y at ACTION_DOWN and at the latest ACTION_MOVE, used only while the sheet is half
     * expanded.
     */
    private float y1, y2;

    public MyBehaviorListView(Context context) {
        super(context);
    }

    public MyBehaviorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBehaviorListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyBehaviorListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (behavior == null) {
            return super.dispatchTouchEvent(ev);
        }
        int mBottomState = behavior.getState();
        if (mBottomState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            //在半展开状态下，getY为开始手指滑动的y轴坐标，也就是startY
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                y1 = ev.getY();
            }
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                //在半展开状态下，getY为一直移动手指时，时刻的在y轴的坐标，endY
                this.y2 = ev.getY();

                // Down at 500 and a move to 420 give 80, an upward swipe; if the list has more
                // content below, the sheet is locked so the list scrolls instead.
                float offset = y1 - y2;

                //判断滑动方向,offset大于0为向上滑动
                if ((offset > 0) && canScrollVertically(1)) {
                    //列表可滑动
                    behavior.setDraggable(false);
                }
                else {
                    if ((y2 - y1) > 0 && canScrollVertically(-1)) {

                        behavior.setDraggable(false);
                    }
                    else {
                        behavior.setDraggable(true);
                    }
                }

            }
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                //离开屏幕就切换到可拖动状态
                behavior.setDraggable(true);
            }
        }
        // When expanded, the sheet can be dragged only while the list is at its top, so a downward
        // swipe first scrolls the list back.
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            //如果列表可向上滑动，那么该behavior不可拖动
            if (canScrollVertically(-1)) {
                behavior.setDraggable(false);
            }
            else {
                behavior.setDraggable(true);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否到达列表底部
     *
     * @return
     */
    public boolean isBottom() {

        // An empty list gives 0 + 0, not below 0, so it counts as the bottom; first position 5
        // with 10 children and 15 items also gives true.
        if (getFirstVisiblePosition() + getChildCount() < getCount()) {
            return false;
        }
        else {
            return true;
        }


    }

    /**
     * 是否到达列表顶部
     *
     * @return
     */
    public boolean isTop() {
        // True while item 0 is at least partly visible, even if it is scrolled part way off the
        // top.
        return getFirstVisiblePosition() == 0;
    }

    public void setBehavior(BottomSheetBehavior<ConstraintLayout> behavior) {
        this.behavior = behavior;
    }
}
