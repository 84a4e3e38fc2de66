/*
 * Turns touches on an XRecyclerView into item taps and long presses. Every intercepted touch is
 * fed to a GestureDetector, but interception is always declined, so scrolling and child views work
 * as usual. Subclasses implement onItemClick, which gets the adapter position under a confirmed
 * single tap, and onLongClick, which gets nothing.
 */
package com.jalmelia.ljtq.ljweather.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zhouyou.recyclerview.XRecyclerView;

/**
 * RecyclerView条目点击与长按监听的具体实现
 */

public abstract class MyRecyclerViewOnItemTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;
    private XRecyclerView recyclerView;
    public abstract void onItemClick(int position);
    public abstract void onLongClick();//实现长按

    public MyRecyclerViewOnItemTouchListener(XRecyclerView recyclerView){
        this.recyclerView=recyclerView;
        // The detector reports recognized gestures back through MyGestureListener, which reads the
        // stored recyclerView.
        detector=new GestureDetector(recyclerView.getContext(),new MyGestureListener());
    }


    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        detector.onTouchEvent(motionEvent);
        // Returning false leaves the event with the RecyclerView and its children; the detector
        // only watches.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // No position is passed, so the handler cannot tell which item was pressed.
            onLongClick();
        }

        /**
         * This fires only after the detector rules out a double tap, so a click is reported with a
         * short delay.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            //拿到孩子的view
            View child=recyclerView.findChildViewUnder(e.getX(),e.getY());
            if(child !=null)
            {
                //根据child拿到条目的位置
                int mPosition=recyclerView.getChildAdapterPosition(child);
                // Taps on a child whose adapter position is unknown, for example during a layout
                // change, are dropped.
                if(mPosition!=RecyclerView.NO_POSITION)
                {
                    onItemClick(mPosition);
                }
            }
            // The superclass returns false, and that result is unused because
            // onInterceptTouchEvent ignores the detector's return value.
            return super.onSingleTapConfirmed(e);
        }
    }
}
