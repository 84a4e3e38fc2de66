/*
 * Measures a grid by measuring every adapter item, so the list can report the height of all its
 * content instead of only what fits on screen. onMeasure gives each item an exact width equal to
 * one span's share of the inner width. It asks measureScrapChild for each item's size through the
 * shared measuredDimension buffer, then adds up the row heights.
 */
package com.jalmelia.ljtq.ljweather.function;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that measures every item so the list can report its full content height (for grids
 * inside scroll views).
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch output of measureScrapChild for the latest item only: [0] is the width plus
     * horizontal margins, [1] is the height plus vertical margins.
     */
    private final int[] measuredDimension = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        // Guards the division below against a span count of 0. With width 301, no padding and 3
        // spans, average is 100, and each item is measured exactly 100 wide.
        int spanCount = Math.max(getSpanCount(), 1);
        int average = (widthSize - getPaddingLeft() - getPaddingRight()) / spanCount;
        int itemWidthSpec = View.MeasureSpec.makeMeasureSpec(average, View.MeasureSpec.EXACTLY);
        int itemHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Height is the sum of the row heights, each row as tall as its tallest item.
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            measureScrapChild(recycler, i, itemWidthSpec, itemHeightSpec);
            rowHeight = Math.max(rowHeight, measuredDimension[1]);
            // A row closes on its last column or on the final item, so a short last row still
            // counts: 5 items in 3 spans give rows 0–2 and 3–4.
            if (i % spanCount == spanCount - 1 || i == count - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // The width spec is kept as is only when it is exact; otherwise the integer division can
        // trim the width, so 301 becomes 300. The height likewise uses the computed sum unless its
        // spec is exact, even under AT_MOST.
        int width = widthMode == View.MeasureSpec.EXACTLY ? widthSize
                : spanCount * average + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
    }

    // A skipped or failed item counts as 0 x 0.
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec) {
        measuredDimension[0] = 0;
        measuredDimension[1] = 0;
        try {
            View view = recycler.getViewForPosition(position);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(childWidthSpec, childHeightSpec);
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(view);
        } catch (Exception e) {
        }
    }
}
