/*
 * Keeps the activity's first content view as tall as the window's visible area, so on-screen
 * keyboards shrink it instead of covering it. assistActivity must run after setContentView,
 * because the constructor reads child 0 of android.R.id.content. The instance stays reachable only
 * through its global-layout listener.
 */
package com.jalmelia.ljtq.ljweather.map.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyBoardLayout {
    private View mChildOfContent;

    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    private SoftKeyBoardLayout(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        //监听视图树中全局布局发现改变的时候就会回调该方法
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //可见高度变化时调整内容视图高度
                possiblyResizeChildOfContent();
            }
        });
        //获取视图的布局参数
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }


    public static void assistActivity(Activity activity){
        new SoftKeyBoardLayout(activity);
    }

    //获取视图显示的长
    private int computeUsableHeight(){
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        //返回的是当前显示屏幕的底部到顶部的位置
        return (r.bottom);
    }

    private void possiblyResizeChildOfContent(){
        int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always sets the height. The
        // comparison stops the requestLayout below from feeding an endless chain of layout passes.
        if (usableHeightNow != usableHeightPrevious){
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
