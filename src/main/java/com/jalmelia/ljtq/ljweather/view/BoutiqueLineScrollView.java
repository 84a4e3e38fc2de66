/*
 * A ScrollView that shares vertical drags with a BottomSheetBehavior. On each touch it switches
 * the sheet's draggable flag so that either the sheet or this view follows the finger. It also
 * forwards scroll changes to an optional ScrollViewListener. It answers the Pullable top and
 * bottom checks from the current scroll offset.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jalmelia.ljtq.ljweather.MyInterface.Pullable;

public class BoutiqueLineScrollView extends ScrollView implements Pullable {

    /**
     * Finger y at ACTION_DOWN and at the latest ACTION_MOVE; their difference gives the drag
     * direction.
     */
    private float y1 = 0;
    private float y2 = 0;
    private int maxY;

    private BottomSheetBehavior<ConstraintLayout> behavior = null;

    /**
     * Until a behavior is set, dispatchTouchEvent leaves all touches to the plain ScrollView.
     */
    public void setBehavior(BottomSheetBehavior<ConstraintLayout> behavior) {
        this.behavior = behavior;
    }

    public BoutiqueLineScrollView(Context context) {
        super(context);
    }

    public BoutiqueLineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoutiqueLineScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置滚动接口
     * @param scrollViewListener
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {



        if (behavior == null){
            return super.dispatchTouchEvent(ev);
        }

        // While the sheet is half expanded, a drag the content can still follow locks the sheet.
        // Example: down at y1=500, then a move to y2=450 (finger going up) with more content below
        // makes canScrollVertically(1) true, so the sheet stops dragging. At the bottom of the
        // content the sheet drags instead. Lifting the finger unlocks the sheet again.
        if (behavior.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                y1 = ev.getY();
            }
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                y2 = ev.getY();
                if (y1 - y2 > 0 && canScrollVertically(1)) {
                    //ScrollView还可向下滚动，由ScrollView处理滑动
                    behavior.setDraggable(false);
                }else if(y2 - y1 > 0 && canScrollVertically(-1)){
                    behavior.setDraggable(false);
                }else{
                    behavior.setDraggable(true);
                }
            }
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                behavior.setDraggable(true);
            }
        }

        // When the sheet is fully expanded, it may be dragged only while the content sits at the
        // top, so a downward drag first scrolls the content back up.
        if(behavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
            if(canScrollVertically(-1)){
                behavior.setDraggable(false);
            }else {
                behavior.setDraggable(true);
            }
        }

        // The event always reaches the ScrollView as well; only the sheet's draggable flag
        // changes.
        return super.dispatchTouchEvent(ev);
    }
    /**
     * 滚动的回调接口
     *
     */
    public interface ScrollViewListener {

        void onScrollChanged(BoutiqueLineScrollView scrollView,
                                    int x, int y, int oldx, int oldy);

    }

    private ScrollViewListener scrollViewListener = null;

    /**
     * Forwards every scroll change to the listener, if one is set, after the normal ScrollView
     * handling.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean canPullDown() {
        if (getScrollY() == 0)
            return true;
        else
            return false;
    }

    @Override
    public boolean canPullUp() {

        // True at the bottom, and also whenever the content is shorter than the view, since the
        // right side is then negative while scrollY is 0.
        if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight()))
            return true;
        else
            return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取到scrollview 可以滑动的最大距离
        View contentView = getChildAt(0);
        // maxY is the largest scroll offset; reading child 0 needs the ScrollView's single child
        // to be present when measuring.
        maxY = contentView.getMeasuredHeight() - getMeasuredHeight();
    }
}
