/*
 * Stands in for the support library's ViewCompat (com.android.support, not on Maven Central), which the
 * sliding panel library (com.sothree.slidinguppanel 3.4.0) calls; each call is the framework's own.
 */
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    public static void setTranslationY(View view, float y) {
        view.setTranslationY(y);
    }
}
