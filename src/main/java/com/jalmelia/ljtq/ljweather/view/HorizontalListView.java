/*
 * Horizontal row of adapter items. Each adapter position gets one child view, created anew on
 * every rebuild, with no recycling. fillChildren rebuilds the children whenever the adapter is set
 * or reports a change. onMeasure sizes the children, and onLayout places them edge to edge,
 * shifted left by offsetX. A GestureDetector sees every touch: scrolls change offsetX and request
 * a new layout, and taps are hit-tested against the children to fire item clicks.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * List laid out left to right: every item of the adapter is a child, the row scrolls with a drag
 * and a tap on an item goes to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Pixels scrolled from the left edge, kept between 0 and the total child width minus this
     * view's width.
     */
    private int offsetX;
    private final GestureDetector gestureDetector;
    /**
     * Both a change and an invalidation rebuild the whole row.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is what lets the detector go on to report scrolls and
                // taps for the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises offsetX and moves
                // the content left.
                scrollRow((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Hit rects are in this view's coordinates after the scroll shift. Child index i
                // equals the adapter position because children are added in adapter order.
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches the observer from the old adapter so its changes no longer rebuild this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts unscrolled.
        offsetX = 0;
        fillChildren();
    }

    private void fillChildren() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convertView makes the adapter build a fresh view for every position.
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout with preventRequestLayout true does not request a layout itself,
                // hence the explicit requestLayout after the loop.
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    private void scrollRow(int dx) {
        int content = 0;
        for (int i = 0; i < getChildCount(); i++) {
            content += getChildAt(i).getMeasuredWidth();
        }
        // For example, with content 1000 wide, a view 400 wide and offset 550, a drag of 100 is
        // clamped to 600. If the content is narrower than the view, the offset stays 0.
        offsetX = Math.max(0, Math.min(offsetX + dx, Math.max(0, content - getWidth())));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children get this view's measured height, exactly, unless the parent left the height
        // unspecified.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A child with a fixed pixel width gets exactly that width; others are measured at
            // their natural width.
            int childWidthSpec = params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // A non-exact height becomes the tallest child's height, or 0 with no children.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Starts left of 0 by the scroll amount, so a scrolled row has its first children partly
        // or wholly off screen.
        int x = -offsetX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = gestureDetector.onTouchEvent(ev);
        // The non-short-circuit | always runs normal dispatch, and the gesture still counts as
        // handled when no child takes it.
        return super.dispatchTouchEvent(ev) | handled;
    }

    @Override
    public View getSelectedView() {
        // The row keeps no selection, so there is no selected view and setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
