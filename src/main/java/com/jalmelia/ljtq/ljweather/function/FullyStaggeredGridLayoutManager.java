/*
 * Measures a vertical staggered grid so its height can wrap all items instead of filling the
 * parent. onMeasure measures every adapter item through measureScrapChild at an exact column width
 * and adds each height to the currently shortest column. It then reports the tallest column plus
 * padding. measuredDimension is a shared scratch array reused for every item.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class FullyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private final int[] measuredDimension = new int[2];

    public FullyStaggeredGridLayoutManager(Context context, int spanCount) {
        super(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {

        // Zeroing first means an out-of-range position, a null view or any exception adds nothing
        // to a column.
        measuredDimension[0] = 0;
        measuredDimension[1] = 0;

        if (position >= getItemCount()) {
            return;
        }
        try {
            View view = recycler.getViewForPosition(position);

            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);

                view.measure(childWidthSpec, childHeightSpec);

                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // The measured view is handed back to the recycler so it can be reused.
                recycler.recycleView(view);
            }
        }catch (Exception e){

        }
    }
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final  int widthSize = View.MeasureSpec.getSize(widthSpec);
        final  int heightMode = View.MeasureSpec.getMode(heightSpec);
        final  int heightSize = View.MeasureSpec.getSize(heightSpec);

        // One running height per column, with at least one entry even when the span count is zero
        // or less.
        int[] maxsize = new int[Math.max(getSpanCount(), 1)];

        int keys = getSpanCount();
        if (keys <= 0) keys = 1;

        int width = 0;
        int height = 0;

        int count = getItemCount();
        int widthSum = widthSize - getPaddingLeft() - getPaddingRight();
        int average;
        if (getSpanCount() > 0) {
            // Integer division drops the remainder: 1001 px of content over 2 spans gives 500 px
            // per column.
            average = widthSum / getSpanCount();
        } else {
            average = widthSum;
        }

        int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(average, View.MeasureSpec.EXACTLY);
        int itemHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < count; i++) {
            measureScrapChild(recycler, i, itemWidthSpec, itemHeightSpec, measuredDimension);
            int position = 0;
            // Finds the shortest column, keeping the lowest index on ties. With heights 100, 300
            // and 200 in two columns, item 0 goes to column 0 (100, 0) and item 1 to column 1
            // (100, 300). Item 2 then goes to column 0 (300, 300), so the content height is 300.
            for (int j = 0; j < keys; j++) {
                if (maxsize[position] > maxsize[j]) {
                    position = j;
                }
            }
            maxsize[position] += measuredDimension[1];
        }

        int max = getPaddingTop() + getPaddingBottom();
        for (int aMaxsize : maxsize) {

            max = Math.max(max, aMaxsize + getPaddingTop() + getPaddingBottom());
        }

        if (widthMode == View.MeasureSpec.UNSPECIFIED || widthMode == View.MeasureSpec.AT_MOST) {
            // Non-exact widths are built from whole column widths, so the truncated remainder
            // pixels are left out of the result.
            width = getSpanCount() * average + getPaddingLeft() + getPaddingRight();
        } else if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = max;
        }

        setMeasuredDimension(width, height);
    }
}
