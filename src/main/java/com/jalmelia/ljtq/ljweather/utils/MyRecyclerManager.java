/*
 * Lays adapter items out in one horizontal row, each at top 0 with its measured size, and scrolls
 * that row by hand. onLayoutChildren detaches everything and places items from adapter position 0
 * at left 0 until the row passes the view's width. Each scroll first recycles children that the
 * requested shift would leave fully outside the view, then fill attaches items at the leading edge
 * and returns the distance actually allowed, and finally all children are offset by that distance.
 * computeScrollVectorForPosition tells a smooth scroller which way to move.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/*
 * 自定义LayoutManager继承LayoutManager
 * 复写generateDefaultLayoutParams，RecyclerView内部需要创建appropriate LayoutParams
 */
public class MyRecyclerManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * 填充左右item
     */
    private int fill(int dx, RecyclerView.Recycler recycler) {
        // Adds adapter items at the edge being scrolled toward until that edge, shifted by dx,
        // covers the view. Returns dx, clamped so the end item stops flush with the view edge.
        int temp;

        // Example for dx > 0: width 1000, last child right edge 1050, dx 80. Since 1050 - 80 = 970
        // fits, the next item is attached at 1050, but if that last child is already the final
        // item the result is max(0, 1050 - 1000) = 50 instead of 80.
        if (dx > 0) {
            while (true) {
                View mLastView = getChildAt(getChildCount() - 1);//每次都取最后一个
                if (mLastView == null)
                    break;

                temp = dx;

                //根据滑动距离不断填充直到超出边界
                if (mLastView.getRight() - temp > getWidth())
                    break;

                int pos = getPosition(mLastView);
                // Once the last item is attached, scrolling stops when its right edge meets the view edge.
                if (pos == getItemCount() - 1)//滑动到底部
                    return Math.max(0, mLastView.getRight() - getWidth());

                pos++;//更新下一个item

                View scrap = recycler.getViewForPosition(pos);//依次获取下一个item
                if (scrap == null) break;

                // addView appends, so the new item becomes the last child for the next pass of the
                // loop.
                addView(scrap);
                measureChildWithMargins(scrap, 0, 0);

                int width = getDecoratedMeasuredWidth(scrap);//item的所占的宽度跟高度
                int height = getDecoratedMeasuredHeight(scrap);

                int left = mLastView.getRight();//根据最后view布局
                // Each new item starts at the previous last child's right edge, so items touch
                // with no gap.
                layoutDecorated(scrap, left, 0, left + width, height);
            }
        } else {
            // A dx of zero also lands in this branch.
            while (true) {
                View mFirstView = getChildAt(0);//每次取第一个
                if (mFirstView == null)
                    break;

                temp = dx;

                if (mFirstView.getLeft() - temp < 0)
                    break;

                int pos = getPosition(mFirstView);
                // Example: the first item's left edge is at -30 and dx is -50. Since -30 + 50 = 20
                // is not below 0, this returns min(0, -30) = -30, and the row moves only until
                // that item's left edge reaches 0.
                if (pos == 0)//滑动到开头
                    return Math.min(0, mFirstView.getLeft());

                pos--;//更新上一个item

                View scrap = recycler.getViewForPosition(pos);
                if (scrap == null) break;

                // Index 0 inserts before the current first child, so getChildAt(0) keeps returning
                // the leftmost item.
                addView(scrap, 0);
                measureChildWithMargins(scrap, 0, 0);

                int width = getDecoratedMeasuredWidth(scrap);
                int height = getDecoratedMeasuredHeight(scrap);

                int right = mFirstView.getLeft();
                layoutDecorated(scrap, right - width, 0, right, height);
            }
        }

        return dx;
    }


    /**
     * 回收不可见界面
     */
    private void recycleViews(int dx, RecyclerView.Recycler recycler) {
        // The bound is the adapter count, but the loop ends at the first missing child; after a
        // removal i steps back because the following children shift down one index.
        for (int i = 0; i < getItemCount(); ++i) {
            int temp = dx;
            //Starting from the first child
            View child = getChildAt(i);
            if (child == null) {
                break;//在没有视图的情况下
            }
            //向左滚动
            if (dx > 0) {
                if (child.getRight() - temp < 0) { //偏移后，子视图仍不可见.
                    removeAndRecycleViewAt(i, recycler);
                    --i;
                }
            } else {//向右滚动
                if (child.getLeft() - temp > getWidth()) {
                    removeAndRecycleViewAt(i, recycler);
                    --i;
                }
            }
        }
    }

    /**
     * 水平偏移
     *
     * @param dx 1正表示，手指向左滑（正在查看更多的项目），我们需要在现有项目之前，滚动，填充左侧的项目
     * @return 实际偏移的距离
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Recycling is judged on the requested dx, before fill may clamp it at either end.
        recycleViews(dx, recycler);


        int result = fill(dx, recycler);

        // Children move by the amount fill returned, which is clamped at either end.
        offsetChildrenHorizontal(result * -1);

        return result;
    }

    /**
     * Runs the same recycle, fill and offset steps as scrollHorizontallyBy for a caller that holds
     * a Recycler, without returning the distance moved.
     */
    public void MyscrollHorizontallyBy(int dx, RecyclerView.Recycler recycler) {


        recycleViews(dx, recycler);


        int result = fill(dx, recycler);

        offsetChildrenHorizontal(result * -1);

    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Direction comes from the leftmost attached child. With it at adapter position 5, target
        // 3 gives (-1, 0) and target 5 or 8 gives (1, 0); with no children the method returns
        // null.
        if (getChildCount() == 0) {
            return null;
        }
        final View firstChild = getChildAt(0);
        if (firstChild == null) {
            return null;
        }
        final int firstChildAdapterPos = getPosition(firstChild);
        final int direction = targetPosition < firstChildAdapterPos ? -1 : 1;//用于判断滑动方向
        return new PointF(direction, 0);
    }

    /**
     * 重写
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override                   //主要是布局初始化
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        //清空所有的子视图
        detachAndScrapAttachedViews(recycler);


        //如果没有item，直接返回
        if (getItemCount() == 0) {
            return;

        } else {
            // Because all views were scrapped, every layout pass rebuilds the row from adapter
            // position 0 at left 0.
            int left = 0, top = 0, rigth = 0, bottom = 0;
            for (int i = 0; i < getItemCount(); i++) {// 从缓存中获取需要重用的item
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                //测量需要填充的item的宽高
                int width = getDecoratedMeasuredWidth(child);
                int height = getDecoratedMeasuredHeight(child);
                rigth = left + width;
                bottom = height;
                layoutDecorated(child, left, top, rigth, bottom);
                left = rigth;
                // The item that crosses the right edge is kept. Example: with width 1000 and items
                // 300 wide, items are placed at 0, 300, 600 and 900, and after the fourth, left is
                // 1200, so layout stops with four children.
                if (left > getWidth()) {//超过界面直接退出
                    return;
                }
            }
        }

    }

}
