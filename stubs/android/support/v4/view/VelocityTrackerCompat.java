/*
 * Stands in for the support library's VelocityTrackerCompat (com.android.support, not on Maven Central), which
 * the sliding panel library (com.sothree.slidinguppanel 3.4.0) calls; each call is the framework's own.
 */
package android.support.v4.view;

import android.view.VelocityTracker;

public final class VelocityTrackerCompat {
    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
