/*
 * Image view the user drags anywhere inside its parent, where a touch that never leaves the touch
 * slop counts as a click. ACTION_DOWN records where the finger and the view started, each
 * ACTION_MOVE places the view at its start plus the finger's travel, and ACTION_UP clicks only if
 * no drag took place.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating button the user can drag inside its parent; a touch that does not move is a click.
 */
public class DragFloatActionButton extends AppCompatImageView {

    /**
     * Raw screen coordinates of the finger and the view's own x/y at ACTION_DOWN. Raw coordinates
     * are used because coordinates relative to the view shift while the view moves.
     */
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                // Returning true claims the gesture, so the later MOVE and UP events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Moves inside the slop are ignored; once dragging is set it stays set, so
                // returning near the start still drags.
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                dragging = true;
                if (parent != null) {
                    // Clamped to keep the button fully inside the parent; for example, a parent
                    // 1080 wide with a button 150 wide allows x from 0 to 930.
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
