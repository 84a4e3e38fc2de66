/*
 * Stands in for the support library's ScrollerCompat (com.android.support, not on Maven Central), which the
 * sliding panel library (com.sothree.slidinguppanel 3.4.0) drags its panel with: the framework's OverScroller.
 */
package android.support.v4.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/**
 * Wraps one framework OverScroller built by create and passes each call straight to it; the
 * private constructor leaves create as the only way to get an instance.
 */
public final class ScrollerCompat {
    private final OverScroller scroller;

    private ScrollerCompat(OverScroller scroller) {
        this.scroller = scroller;
    }

    public static ScrollerCompat create(Context context, Interpolator interpolator) {
        return new ScrollerCompat(new OverScroller(context, interpolator));
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        scroller.startScroll(startX, startY, dx, dy, duration);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    public void abortAnimation() {
        scroller.abortAnimation();
    }

    public boolean isFinished() {
        return scroller.isFinished();
    }

    public int getCurrX() {
        return scroller.getCurrX();
    }

    public int getCurrY() {
        return scroller.getCurrY();
    }

    public int getFinalX() {
        return scroller.getFinalX();
    }

    public int getFinalY() {
        return scroller.getFinalY();
    }
}
