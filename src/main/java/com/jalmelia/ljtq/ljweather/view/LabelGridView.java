/*
 * Grid that never scrolls itself and always measures tall enough for all of its items, so the
 * enclosing layout sees its full height.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class LabelGridView extends GridView {


    public LabelGridView(Context context) {
        super(context);
    }

    public LabelGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
    * 当前这个类的对象在调用dispatchTouchEvent方法是，手机事件是move类型的，那么强行拦截让gridview无法滑动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and up events still reach super, so taps on items keep working.
        if(ev.getAction()==MotionEvent.ACTION_MOVE){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    //以最大高度测量，让gridview展开显示全部子条目
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Shifting right by two keeps the size within the bits MeasureSpec leaves after its two
        // mode bits.
        int expandSpec =MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
