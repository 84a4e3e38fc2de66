/*
 * Lays tag views over an image that is letterboxed by its aspect ratio, placing each tag in
 * onLayout at its (sx, sy) fractions of the image rectangle. The tagBeans list and the child
 * PictureTagViews are kept in step by addItem and delTagView, and each change is copied into the
 * shared map given to keepIn. With a callback, touches are handled here: a press on a tag becomes
 * a drag once movement passes the touch slop, updating the tag's fractions clamped to 0 to 1. A
 * tap on the image away from tags reports its fractions. Without a callback, touches are left
 * unhandled.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jalmelia.ljtq.ljweather.share.model.ITagBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一张图片和它的标签。标签的 (sx, sy) 是在图片显示区域里的比例位置；图片按宽高比 ratio 居中显示。
 * 有回调时（编辑模式）：点空白处报告点击位置的比例，按住标签可拖动。
 */
public class PictureTagFrameLayout extends FrameLayout {
    /**
     * Null in read-only mode, where onTouchEvent returns false at once.
     */
    private final ITagLayoutCallBack callBack;
    private final List<ITagBean> tagBeans = new ArrayList<>();
    private final int touchSlop;
    /**
     * Image width over height; it is 0 until updateTagViews runs, and imageRect then uses the
     * whole layout.
     */
    private float ratio;
    /**
     * The tag under the finger at ACTION_DOWN, or null; cleared at ACTION_UP.
     */
    private PictureTagView dragging;
    private float downX, downY;
    /**
     * Set once the finger has gone past touchSlop from the down point on either axis; it then
     * stays true for the rest of the gesture.
     */
    private boolean moved;
    private Map<String, List<ITagBean>> store;
    private String key;

    public PictureTagFrameLayout(Context context) {
        this(context, null);
    }

    public PictureTagFrameLayout(Context context, ITagLayoutCallBack callBack) {
        super(context);
        this.callBack = callBack;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 此后标签的增删都写回 store 中 key（图片路径）对应的列表（没有标签时为 null）
     */
    public void keepIn(Map<String, List<ITagBean>> store, String key) {
        this.store = store;
        this.key = key;
    }

    private void keep() {
        if (store != null) {
            // Stores a copy, so later changes to tagBeans reach the map only at the next keep; an
            // empty list is stored as null.
            store.put(key, tagBeans.isEmpty() ? null : new ArrayList<>(tagBeans));
        }
    }

    /**
     * 加上一个标签（同样的标签只加一次），返回这张图上现有的全部标签
     */
    public List<ITagBean> addItem(ITagBean tag) {
        // Duplicates are judged by ITagBean.equals; a repeated tag is still marked as added and
        // the map is still refreshed.
        if (!tagBeans.contains(tag)) {
            tagBeans.add(tag);
            addView(new PictureTagView(getContext(), tag), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        tag.setHasAdded(true);
        keep();
        // Returns a copy, so callers cannot change the internal list.
        return new ArrayList<>(tagBeans);
    }

    /**
     * 去掉与该视图标签相同的标签
     */
    public void delTagView(PictureTagView view) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Matched by equals rather than identity, so a different view carrying an equal tag
            // removes the first matching child.
            if (child instanceof PictureTagView && ((PictureTagView) child).getTagBean().equals(view.getTagBean())) {
                tagBeans.remove(view.getTagBean());
                removeViewAt(i);
                keep();
                return;
            }
        }
    }

    /**
     * 按图片宽高比 ratio 摆放，并加上还没加过的标签
     */
    public void updateTagViews(List<ITagBean> tags, float ratio) {
        this.ratio = ratio;
        for (ITagBean tag : tags) {
            // Tags already marked as added are skipped, so calling this again with the same list
            // adds nothing; the flag lives on the tag object, not in this layout.
            if (!tag.isHasAdded()) {
                addItem(tag);
            }
        }
        requestLayout();
    }

    //图片在本布局中的显示区域
    private RectF imageRect() {
        float w = getWidth(), h = getHeight();
        if (ratio <= 0 || h <= 0) {
            return new RectF(0, 0, w, h);
        }
        // Example: a 1000x800 layout with ratio 1.5 gives dw 1000 and dh about 667, so the image
        // is centred with its top at about 67.
        float dw = Math.min(w, h * ratio), dh = dw / ratio;
        return new RectF((w - dw) / 2, (h - dh) / 2, (w + dw) / 2, (h + dh) / 2);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        RectF rect = imageRect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof PictureTagView) {
                ITagBean tag = ((PictureTagView) child).getTagBean();
                // The anchor point in layout pixels: sx 0.5 in a rect running from 0 to 1000 gives
                // ax 500.
                int ax = (int) (rect.left + tag.getSx() * rect.width());
                int ay = (int) (rect.top + tag.getSy() * rect.height());
                int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
                // Arrow 1 puts the view's right edge at the anchor, any other value its left edge;
                // either way the view is centred vertically on the anchor.
                int l = tag.getArrow() == 1 ? ax - cw : ax;
                child.layout(l, ay - ch / 2, l + cw, ay - ch / 2 + ch);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (callBack == null) {
            return false;
        }
        RectF rect = imageRect();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                dragging = null;
                // Searched from the last child down, so the topmost tag wins where tags overlap.
                for (int i = getChildCount() - 1; i >= 0; i--) {
                    View child = getChildAt(i);
                    if (child instanceof PictureTagView && downX >= child.getLeft() && downX <= child.getRight()
                            && downY >= child.getTop() && downY <= child.getBottom()) {
                        dragging = (PictureTagView) child;
                        break;
                    }
                }
                // The down is consumed even off the image, so the later events of this gesture
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                }
                if (dragging != null && moved) {
                    ITagBean tag = dragging.getTagBean();
                    // Keeps the tag on the image: a finger left of the image gives sx 0.
                    tag.setSx(Math.max(0f, Math.min(1f, (event.getX() - rect.left) / rect.width())));
                    tag.setSy(Math.max(0f, Math.min(1f, (event.getY() - rect.top) / rect.height())));
                    requestLayout();
                    callBack.onTagViewMoving();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging != null && moved) {
                    callBack.onTagViewStopMoving();
                } else if (!moved && dragging == null && rect.contains(event.getX(), event.getY())) {
                    callBack.onSingleClick((event.getX() - rect.left) / rect.width(), (event.getY() - rect.top) / rect.height());
                }
                dragging = null;
                return true;
            // Other actions, cancel included, are consumed with no change.
            default:
                return true;
        }
    }

    /**
     * Edit-mode callbacks: onSingleClick gets image fractions, onTagViewMoving follows each
     * position change during a drag, and onTagViewStopMoving ends the drag.
     */
    public interface ITagLayoutCallBack {
        void onSingleClick(float x, float y);

        void onTagViewMoving();

        void onTagViewStopMoving();
    }
}
