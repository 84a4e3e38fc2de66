/*
 * A ViewPager whose height follows its current page. After the normal measure it finds the child
 * view that belongs to the current item, measures it with no height limit, and measures itself
 * again at exactly that height. resetHeight asks for a new layout pass, for example after the
 * page's content changes.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

//高度随当前项内容变化的ViewPager
public class TravelAutoHeightViewPager extends ViewPager {
    /**
     * Last height measured for the current page, written during onMeasure.
     */
    private int height;

    public TravelAutoHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public TravelAutoHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    //按当前项View的所需高度重新测量
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lets ViewPager add and measure its page views, so the current page's
        // child can be found below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //没有view时无法量高度
        //子View的下标不是页序（页按创建先后加入、离屏的页被移除），按ViewPager记在布局参数里的页号找当前项
        View child = null;
        try {
            // Reads ViewPager.LayoutParams' non-public position field by reflection. If that
            // fails, the code falls back to using the current item as a child index.
            Field position = LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                // Decor views are skipped because they are not pages.
                if (!lp.isDecor && position.getInt(lp) == getCurrentItem()) {
                    child = getChildAt(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            child = getChildAt(getCurrentItem());
        }
        if (child == null) {
            // With no matching page, the result of the first measure pass stays as it is.
            return;
        }

        //不限制高度，测量当前项View的所需高度
        child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        //用测得的高度作为定死值重新测量
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height=child.getMeasuredHeight(), View.MeasureSpec.EXACTLY));

    }

    public void resetHeight() {
        requestLayout();
    }
}
