/*
 * Applies privacy-related settings to AMap location clients and maps: IP collection is switched
 * off before a location client is built, and touch POI stays off. The two binding methods clear
 * the map's click and long-click listeners and install a touch listener that classifies each
 * gesture as a short tap, a move or a long press. bindLongPressPickOnly can also add a second
 * listener that fires a synthetic long-press pick after 500 ms on the main thread. Both listeners
 * of one install share gesture state held in one-element arrays. Listeners are tracked per map, so
 * a repeated install replaces them instead of stacking them.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 高德地图/定位的隐私相关设置：关闭 IP 采集；
 * 关闭 {@link AMap#setTouchPoiEnable(boolean)}；短按不接收地图点击，选点仅限长按。
 */
public final class AmapPrivacyHelper {

    private static final String TAG = "AmapPrivacyHelper";

    /**
     * Used both as the delay before a synthetic pick and as the cutoff under which a still touch
     * counts as a short tap, so changing it moves both thresholds.
     */
    private static final long LONG_PRESS_MS = 500;

    /**
     * Weak keys keep these maps from holding a discarded AMap alive; the listeners, which refer to
     * their map, are held weakly too (the map itself holds them). Each map has at most one entry,
     * replaced on reinstall.
     */
    private static final WeakHashMap<AMap, WeakReference<AMap.OnMapTouchListener>> CLICK_INTERCEPTORS =
            new WeakHashMap<>();

    /**
     * 3dmap 8.0.0 has no click interceptor, so this one sees each touch through a map touch
     * listener and its answer (true: swallow the tap) is dropped. The map still ignores short taps:
     * its click listeners are cleared and touch POI is off.
     */
    private interface SignleClickInterceptorListener {
        boolean onTouch(MotionEvent event);
    }
    /**
     * Uses the same weak-keyed, one-entry-per-map scheme for the long-press pick listener; a map
     * has an entry only when it was installed with a non-null callback.
     */
    private static final WeakHashMap<AMap, WeakReference<AMap.OnMapTouchListener>> LONG_PRESS_PICK_TOUCH =
            new WeakHashMap<>();

    private AmapPrivacyHelper() {
    }

    /**
     * IP collection is switched off first, and a failure there is only logged; exceptions from the
     * client constructor propagate to the caller. The client gets the application context, not the
     * one passed in.
     */
    public static AMapLocationClient createLocationClient(@NonNull Context context) throws Exception {
        disableIpCollect();
        return new AMapLocationClient(context.getApplicationContext());
    }

    public static void disableIpCollect() {
        try {
            AMapUtilCoreApi.setCollectIPEnable(false);
        } catch (Throwable e) {
            Log.e(TAG, "setCollectIPEnable(false) failed", e);
        }
    }

    /**
     * Turns touch POI off now, again when the main looper runs the posted task, and again 300 ms
     * later. The POI click listener reapplies it whenever a POI click is delivered.
     */
    public static void disableTouchPoiMarker(@Nullable AMap aMap) {
        if (aMap == null) {
            return;
        }
        applyTouchPoiOff(aMap);
        try {
            Handler h = new Handler(Looper.getMainLooper());
            h.post(() -> applyTouchPoiOff(aMap));
            h.postDelayed(() -> applyTouchPoiOff(aMap), 300L);
        } catch (Throwable ignored) {
        }
        try {
            aMap.setOnPOIClickListener(poi -> applyTouchPoiOff(aMap));
        } catch (Throwable e) {
            Log.e(TAG, "OnPOIClickListener failed", e);
        }
    }

    private static void applyTouchPoiOff(AMap aMap) {
        if (aMap == null) {
            return;
        }
        try {
            aMap.setTouchPoiEnable(false);
        } catch (Throwable e) {
            Log.e(TAG, "setTouchPoiEnable(false) failed", e);
        }
    }

    /**
     * 短按：不接收地图事件（与 {@link #bindLongPressPickOnly} 二选一）。
     */
    public static void blockMapPoiRedMarkerOnly(@Nullable AMap aMap) {
        // Installs only the tap interceptor; passing null also removes any long-press pick
        // listener left by an earlier bindLongPressPickOnly on this map.
        if (aMap == null) {
            return;
        }

        disableTouchPoiMarker(aMap);

        try {
            aMap.setOnMapClickListener(null);
            aMap.setOnMapLongClickListener(null);
        } catch (Throwable ignored) {
        }
        installShortClickBlockAndLongPressPick(aMap, null);
    }

    /**
     * 仅允许「长按地图」选点：短按不接任务；长按 500ms 走 {@link Projection#fromScreenLocation} + {@link AMap.OnMapLongClickListener}。
     */
    public static void bindLongPressPickOnly(@Nullable AMap aMap, @Nullable AMap.OnMapLongClickListener onMapLongClick) {
        if (aMap == null) {
            return;
        }
        disableTouchPoiMarker(aMap);
        try {
            aMap.setOnMapClickListener(null);
            aMap.setOnMapLongClickListener(null);
        } catch (Throwable ignored) {
        }
        installShortClickBlockAndLongPressPick(aMap, onMapLongClick);
    }

    private static void installShortClickBlockAndLongPressPick(
            @NonNull AMap aMap, @Nullable AMap.OnMapLongClickListener onMapLongClick) {
        try {
            // Listeners from an earlier install on this map are removed first, so repeated calls
            // replace rather than add.
            WeakReference<AMap.OnMapTouchListener> old = CLICK_INTERCEPTORS.remove(aMap);
            if (old != null && old.get() != null) {
                aMap.removeOnMapTouchListener(old.get());
            }
        } catch (Throwable e) {
            Log.e(TAG, "remove SignleClickInterceptor failed", e);
        }
        try {
            WeakReference<AMap.OnMapTouchListener> oldTouch = LONG_PRESS_PICK_TOUCH.remove(aMap);
            if (oldTouch != null && oldTouch.get() != null) {
                aMap.removeOnMapTouchListener(oldTouch.get());
            }
        } catch (Throwable e) {
            Log.e(TAG, "remove long-press touch failed", e);
        }

        // One-element arrays let the lambdas below change gesture state. Both listeners of this
        // install share them, and each install gets fresh ones.
        final float[] downXY = new float[2];
        final long[] downTime = new long[1];
        final boolean[] moved = new boolean[1];
        final boolean[] longPressFired = new boolean[1];
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final Runnable[] longPressRunnable = new Runnable[1];
        // The movement slop is 8 dp in pixels. At density 2.0 that is 16 px and moveSq is 256, so
        // a move of dx 10, dy 13 (100 + 169 = 269) counts as moved. If the density lookup fails,
        // the slop stays at 8 px.
        float densityTemp = 8f;
        try {
            densityTemp *= Resources.getSystem().getDisplayMetrics().density;
        } catch (Throwable ignored) {
        }
        final float moveSq = densityTemp * densityTemp;

        // Returning true marks a tap the map must not act on.
        SignleClickInterceptorListener sci = event -> {
            if (event == null) {
                return false;
            }
            int a = event.getActionMasked();
            if (a == android.view.MotionEvent.ACTION_DOWN) {
                downXY[0] = event.getX();
                downXY[1] = event.getY();
                downTime[0] = SystemClock.uptimeMillis();
                moved[0] = false;
                longPressFired[0] = false;
                applyTouchPoiOff(aMap);
                return false;
            }
            // Pointer-down and pointer-up are checked against the slop like moves, using
            // getX/getY, which report the first pointer.
            if (a == android.view.MotionEvent.ACTION_MOVE
                    || a == android.view.MotionEvent.ACTION_POINTER_DOWN
                    || a == android.view.MotionEvent.ACTION_POINTER_UP) {
                float dx = event.getX() - downXY[0];
                float dy = event.getY() - downXY[1];
                if (dx * dx + dy * dy > moveSq) {
                    moved[0] = true;
                }
                return false;
            }
            if (a == android.view.MotionEvent.ACTION_UP) {
                applyTouchPoiOff(aMap);
                long dt = SystemClock.uptimeMillis() - downTime[0];
                // A short tap is an UP with no move past the slop, no fired long press, and less
                // than 500 ms since DOWN. For example, DOWN at 1000 ms and UP at 1300 ms gives dt
                // 300 and counts, while a release at 1600 ms does not.
                if (!moved[0] && !longPressFired[0] && dt < LONG_PRESS_MS) {
                    // 落在标记上则不拦截
                    if (isTouchOnMapMarker(aMap, event.getX(), event.getY())) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return false;
        };
        try {
            // The interceptor is adapted through a method reference, and that adapter is the
            // object tracked and later removed.
            AMap.OnMapTouchListener sciTouch = sci::onTouch;
            aMap.addOnMapTouchListener(sciTouch);
            CLICK_INTERCEPTORS.put(aMap, new WeakReference<>(sciTouch));
        } catch (Throwable e) {
            Log.e(TAG, "addSignleClickInterceptorListener failed", e);
        }

        if (onMapLongClick != null) {
            AMap.OnMapTouchListener ton = event -> {
                if (event == null) {
                    return;
                }
                int a = event.getActionMasked();
                if (a == android.view.MotionEvent.ACTION_DOWN) {
                    downXY[0] = event.getX();
                    downXY[1] = event.getY();
                    downTime[0] = SystemClock.uptimeMillis();
                    moved[0] = false;
                    longPressFired[0] = false;
                    applyTouchPoiOff(aMap);
                    // Cancels a pick still pending from an earlier gesture, so at most one is
                    // queued per install.
                    if (longPressRunnable[0] != null) {
                        mainHandler.removeCallbacks(longPressRunnable[0]);
                    }
                    // The landing point is copied into finals, so the pick uses where the finger
                    // came down, not later move coordinates.
                    final float px = event.getX();
                    final float py = event.getY();
                    longPressRunnable[0] = () -> {
                        // A move past the slop or an earlier fire in this gesture aborts the pick.
                        // Setting longPressFired also tells the interceptor that the later UP is
                        // not a short tap.
                        if (moved[0] || longPressFired[0]) {
                            return;
                        }
                        longPressFired[0] = true;
                        try {
                            // The landing point is rounded to whole pixels and projected to a
                            // LatLng; for example, (100.6, 240.4) becomes Point(101, 240). A null
                            // projection or result skips the callback.
                            Projection p = aMap.getProjection();
                            if (p != null) {
                                LatLng latLng = p.fromScreenLocation(
                                        new Point(Math.round(px), Math.round(py)));
                                if (latLng != null) {
                                    onMapLongClick.onMapLongClick(latLng);
                                }
                            }
                        } catch (Throwable e) {
                            Log.e(TAG, "synthetic long-press pick failed", e);
                        }
                    };
                    mainHandler.postDelayed(longPressRunnable[0], LONG_PRESS_MS);
                    return;
                }
                // Crossing the slop cancels the pending pick, so a drag never selects a point.
                if (a == android.view.MotionEvent.ACTION_MOVE) {
                    float dx = event.getX() - downXY[0];
                    float dy = event.getY() - downXY[1];
                    if (dx * dx + dy * dy > moveSq) {
                        moved[0] = true;
                        if (longPressRunnable[0] != null) {
                            mainHandler.removeCallbacks(longPressRunnable[0]);
                        }
                    }
                    return;
                }
                // Releasing or cancelling before 500 ms removes the pick, so only a press held
                // still for the full delay fires it.
                if (a == android.view.MotionEvent.ACTION_UP || a == android.view.MotionEvent.ACTION_CANCEL) {
                    if (longPressRunnable[0] != null) {
                        mainHandler.removeCallbacks(longPressRunnable[0]);
                    }
                    applyTouchPoiOff(aMap);
                }
            };
            try {
                aMap.addOnMapTouchListener(ton);
                LONG_PRESS_PICK_TOUCH.put(aMap, new WeakReference<>(ton));
            } catch (Throwable e) {
                Log.e(TAG, "addOnMapTouchListener long-press failed", e);
            }
        }
    }

    /**
     * Counts a touch as on a marker when it falls in a box around the marker's screen anchor.
     * Hidden or unprojectable markers are skipped. Any failure returns false, so the tap is
     * treated as short.
     */
    private static boolean isTouchOnMapMarker(AMap map, float x, float y) {
        if (map == null) {
            return false;
        }
        try {
            List<Marker> mapMarkers = map.getMapScreenMarkers();
            if (mapMarkers == null || mapMarkers.isEmpty()) {
                return false;
            }
            Projection projection = map.getProjection();
            if (projection == null) {
                return false;
            }
            float density = 1f;
            try {
                density = Resources.getSystem().getDisplayMetrics().density;
            } catch (Throwable ignored) {
            }
            // 标记命中区域：左右、上方、下方的容差
            float horizontal = 22f * density;
            // At density 3 the box is 66 px to either side, 144 px up and 24 px down. For an
            // anchor at (500, 800), a touch at (530, 700) gives dx 30 and dy -100, which is a hit.
            float up = 48f * density;
            float down = 8f * density;
            for (Marker marker : mapMarkers) {
                if (marker == null || !marker.isVisible()) {
                    continue;
                }
                Point sp = projection.toScreenLocation(marker.getPosition());
                if (sp == null) {
                    continue;
                }
                float dx = x - sp.x;
                float dy = y - sp.y;
                if (Math.abs(dx) <= horizontal && dy >= -up && dy <= down) {
                    return true;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "isTouchOnMapMarker failed", e);
        }
        return false;
    }
}
