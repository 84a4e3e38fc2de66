// Stand-in for the AMap map view's renderer (3dmap's MapView; ShadowTextureMapView for its TextureMapView): its GL
// engine draws nothing on a JVM, so a camera move never happens and no camera stop reaches the app. A Robolectric
// shadow, registered for every run in src/test/resources/robolectric.properties: the map the view hands out is the
// SDK's own (markers, settings, listeners go to it), but its camera is kept here. The camera is where the app last
// moved it; the map's first drawing and each move end, on the main thread, with onCameraChange and
// onCameraChangeFinish at the camera as drawn to the camera listeners (and an animation's callback), as the SDK does
// once its engine has drawn (the view laid out with a size); the projection's visible region is the view's size
// around the camera.
package com.amap.api.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.interfaces.IAMap;
import com.autonavi.amap.mapcore.interfaces.IProjection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {
    @RealObject
    private MapView view;
    private AMap map;

    @Implementation
    protected AMap getMap() {
        if (map == null) {
            map = Camera.map(view, reflector(Real.class, view).getMap());
        }
        return map;
    }

    @ForType(MapView.class)
    interface Real {
        @Direct
        AMap getMap();
    }

    /** The camera of one map view, behind the map the app holds. */
    static final class Camera {
        private final View view;
        private CameraPosition camera;
        private AMap.OnCameraChangeListener listener;
        private final List<AMap.OnCameraChangeListener> listeners = new ArrayList<>();

        private Camera(View view, CameraPosition start) {
            this.view = view;
            camera = start != null ? start : new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
        }

        /** The SDK's map with its camera calls answered here; null when the SDK has none. */
        static AMap map(View view, AMap sdk) {
            if (sdk == null) {
                return null;
            }
            IAMap engine = field(sdk, "mapDelegate");
            Camera c;
            try {
                c = new Camera(view, engine.getCameraPosition());
            } catch (Exception e) {
                c = new Camera(view, null);
            }
            Camera camera = c;
            IProjection projection = (IProjection) Proxy.newProxyInstance(IProjection.class.getClassLoader(), new Class<?>[]{IProjection.class},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "getVisibleRegion":
                                return camera.region();
                            case "toScreenLocation":
                                return camera.toScreen((LatLng) args[0]);
                            case "fromScreenLocation":
                                return camera.fromScreen((Point) args[0]);
                            default:
                                return method.getReturnType() == float.class ? (Object) 0f : null;
                        }
                    });
            Projection mapProjection = new Projection(projection);
            IAMap standIn = (IAMap) Proxy.newProxyInstance(IAMap.class.getClassLoader(), new Class<?>[]{IAMap.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "moveCamera":
                    case "animateCamera":
                    case "animateCameraWithCallback":
                    case "animateCameraWithDurationAndCallback":
                        camera.move((CameraUpdate) args[0], args[args.length - 1] instanceof AMap.CancelableCallback ? (AMap.CancelableCallback) args[args.length - 1] : null);
                        return null;
                    case "getCameraPosition":
                        return camera.camera;
                    case "getAMapProjection":
                        return mapProjection;
                    case "setOnCameraChangeListener":
                        camera.listener = (AMap.OnCameraChangeListener) args[0];
                        return null;
                    case "addOnCameraChangeListener":
                        camera.listeners.add((AMap.OnCameraChangeListener) args[0]);
                        return null;
                    case "removeOnCameraChangeListener":
                        camera.listeners.remove(args[0]);
                        return null;
                    default:
                        try {
                            return method.invoke(engine, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                }
            });
            camera.stop(null); // the map's first drawing
            return new AMap(standIn);
        }

        /** Moves the camera as CameraUpdateFactory's newCameraPosition, newLatLng(Zoom) and newLatLngBounds ask; the stop follows. */
        private void move(CameraUpdate update, AMap.CancelableCallback callback) {
            AbstractCameraUpdateMessage m = update.getCameraUpdateFactoryDelegate();
            if (m.nowType == AbstractCameraUpdateMessage.Type.newCameraPosition && m.cameraPosition != null) {
                CameraPosition p = m.cameraPosition;
                camera = new CameraPosition(p.target, Float.isNaN(p.zoom) ? camera.zoom : p.zoom,
                        Float.isNaN(p.tilt) ? camera.tilt : p.tilt, Float.isNaN(p.bearing) ? camera.bearing : p.bearing);
            } else if ((m.nowType == AbstractCameraUpdateMessage.Type.newLatLngBounds
                    || m.nowType == AbstractCameraUpdateMessage.Type.newLatLngBoundsWithSize) && m.bounds != null) {
                LatLng sw = m.bounds.southwest, ne = m.bounds.northeast;
                int width = m.nowType == AbstractCameraUpdateMessage.Type.newLatLngBounds ? view.getWidth() : m.width;
                int height = m.nowType == AbstractCameraUpdateMessage.Type.newLatLngBounds ? view.getHeight() : m.height;
                double lngZoom = Math.log(Math.max(width - m.paddingLeft - m.paddingRight, 1) * 360 / (256 * Math.max(ne.longitude - sw.longitude, 1e-6)));
                double latZoom = Math.log(Math.max(height - m.paddingTop - m.paddingBottom, 1) * 2 * Math.PI / (256 * Math.max(y(ne.latitude) - y(sw.latitude), 1e-6)));
                LatLng center = new LatLng(lat((y(ne.latitude) + y(sw.latitude)) / 2), (ne.longitude + sw.longitude) / 2);
                camera = new CameraPosition(center, (float) (Math.min(lngZoom, latZoom) / Math.log(2)), 0, 0);
            }
            stop(callback);
        }

        /**
         * The engine has drawn the camera (once the view has its size): the listeners hear where it is (and an
         * animation's callback, its end).
         */
        private void stop(AMap.CancelableCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    drawn(callback);
                    return;
                }
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                        if (r > l && b > t) {
                            view.removeOnLayoutChangeListener(this);
                            drawn(callback);
                        }
                    }
                });
            });
        }

        private void drawn(AMap.CancelableCallback callback) {
            CameraPosition stop = camera;
            List<AMap.OnCameraChangeListener> told = new ArrayList<>(listeners);
            if (listener != null) {
                told.add(0, listener);
            }
            for (AMap.OnCameraChangeListener l : told) {
                l.onCameraChange(stop);
            }
            for (AMap.OnCameraChangeListener l : told) {
                l.onCameraChangeFinish(stop);
            }
            if (callback != null) {
                callback.onFinish();
            }
        }

        /** Web Mercator: a latitude's y, and back. */
        private static double y(double lat) {
            return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
        }

        private static double lat(double y) {
            return Math.toDegrees(2 * Math.atan(Math.exp(y)) - Math.PI / 2);
        }

        /** Pixels of the whole world's width at the camera's zoom (256 pixel tiles). */
        private double scale() {
            return 256 * Math.pow(2, camera.zoom);
        }

        /** The region the view shows around the camera at its zoom (the map not rotated). */
        private VisibleRegion region() {
            LatLng nearLeft = fromScreen(new Point(0, view.getHeight())), farRight = fromScreen(new Point(view.getWidth(), 0));
            LatLng nearRight = new LatLng(nearLeft.latitude, farRight.longitude), farLeft = new LatLng(farRight.latitude, nearLeft.longitude);
            return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
        }

        private Point toScreen(LatLng p) {
            double x = view.getWidth() / 2.0 + (p.longitude - camera.target.longitude) * scale() / 360;
            double y = view.getHeight() / 2.0 - (y(p.latitude) - y(camera.target.latitude)) * scale() / (2 * Math.PI);
            return new Point((int) Math.round(x), (int) Math.round(y));
        }

        private LatLng fromScreen(Point p) {
            double lng = camera.target.longitude + (p.x - view.getWidth() / 2.0) * 360 / scale();
            double y = y(camera.target.latitude) - (p.y - view.getHeight() / 2.0) * 2 * Math.PI / scale();
            return new LatLng(lat(y), lng);
        }

        @SuppressWarnings("unchecked")
        private static <T> T field(Object owner, String name) {
            try {
                java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
