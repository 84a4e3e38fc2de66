// Stand-in for the Tencent map view's renderer (tencent-map-vector-sdk's MapView, and so TextureMapView): its
// engine is a native library (txmapengine) built for ARM, which a JVM cannot load. A Robolectric shadow,
// registered for every run in src/test/resources/robolectric.properties: the view draws nothing, and its map
// takes every call (interfaces answer with further such objects; what is set on one is read back from it, so a
// marker tells the position, tag, title and visibility its options gave it or that were set later). The shadow keeps
// the markers added and not removed and the app's marker-click listener: getMarkers() and clickMarker(marker), reached
// with Shadow.extract, let a run tap a marker as a finger on the map would.
// The camera is where the app last moved it; the projection's visible region is the view's size around it. As the SDK
// does, the app's camera listener is told of the end of each move once the map has drawn it (the view laid out), and
// enabling my-location activates the app's location source (disabling deactivates it).
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CamerParameter;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {
    @RealObject
    private MapView view;
    private TencentMap map;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 3, 0, 0);
    private TencentMap.OnCameraChangeListener cameraListener;
    private LocationSource locationSource;
    private boolean reporting;
    private final List<Marker> markers = new ArrayList<>();
    private TencentMap.OnMarkerClickListener markerListener;

    /** The markers the app added and has not removed, in the order added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** A finger's tap on a marker: the app's marker-click listener is told of it. */
    public boolean clickMarker(Marker marker) {
        return markerListener != null && markerListener.onMarkerClick(marker);
    }

    /** After a move the map draws its camera (on the main looper, once the view has its size) and tells the app's listener. */
    private void moved() {
        if (reporting) {
            return;
        }
        reporting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (view.getWidth() > 0) {
                drawn();
                return;
            }
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (r > l) {
                        view.removeOnLayoutChangeListener(this);
                        drawn();
                    }
                }
            });
        });
    }

    private void drawn() {
        reporting = false;
        if (cameraListener != null) {
            cameraListener.onCameraChangeFinished(camera);
        }
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void __constructor__(Context context, AttributeSet attrs) {
    }

    @Implementation
    protected TencentMap getMap() {
        if (map == null) {
            map = (TencentMap) any(TencentMap.class);
        }
        return map;
    }

    @Implementation
    protected void onStart() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onStop() {
    }

    @Implementation
    protected void onDestroy() {
    }

    /** Moves the camera as CameraUpdateFactory's newCameraPosition, newLatLng and newLatLngBounds ask. */
    private void move(CameraUpdate update) {
        CamerParameter p = update.getParams();
        if (p.iCamerType == CamerParameter.NEWCAMER_POSITION) {
            camera = p.newCameraPosition_cameraPosition;
        } else if (p.iCamerType == CamerParameter.NEWLATLNG) {
            camera = new CameraPosition(p.newLatLng_latLng, camera.zoom, 0, 0);
        } else if (p.iCamerType == CamerParameter.NEWLATLNG_BOUNDS) {
            LatLngBounds b = p.newLatLngBounds_bounds;
            int pad = 2 * p.newLatLngBounds_padding;
            double lngZoom = Math.log(Math.max(view.getWidth() - pad, 1) * 360 / (256 * Math.max(b.getLongitudeSpan(), 1e-6)));
            double latZoom = Math.log(Math.max(view.getHeight() - pad, 1) * 2 * Math.PI / (256 * Math.max(y(b.getLatNorth()) - y(b.getLatSouth()), 1e-6)));
            camera = new CameraPosition(b.getCenter(), (float) (Math.min(lngZoom, latZoom) / Math.log(2)), 0, 0);
        }
    }

    /** Web Mercator: a latitude's y, and back. */
    private static double y(double lat) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    private static double lat(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(y)) - Math.PI / 2);
    }

    /** The region the view shows around the camera at its zoom (256 pixel tiles, the map not rotated). */
    private VisibleRegion region() {
        double scale = 256 * Math.pow(2, camera.zoom), lng = camera.target.longitude, y = y(camera.target.latitude);
        double dLng = view.getWidth() * 180 / scale, dy = view.getHeight() * Math.PI / scale;
        LatLng nearLeft = new LatLng(lat(y - dy), lng - dLng), nearRight = new LatLng(lat(y - dy), lng + dLng);
        LatLng farLeft = new LatLng(lat(y + dy), lng - dLng), farRight = new LatLng(lat(y + dy), lng + dLng);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                new LatLngBounds.Builder().include(nearLeft).include(farRight).build());
    }

    private Object any(Class<?> type) {
        Map<String, Object> properties = new HashMap<>();
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            String name = method.getName();
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (name.equals("toString")) {
                return type.getSimpleName();
            }
            if (name.startsWith("set") && args != null && args.length == 1) {
                properties.put(name.substring(3), args[0]);
            }
            Object property = properties.get(name.replaceFirst("^(get|is)", ""));
            if ((name.startsWith("get") || name.startsWith("is")) && (args == null || args.length == 0)
                    && property != null && (r.isPrimitive() || r.isInstance(property))) {
                return property;
            }
            if (name.equals("addMarker") && args[0] instanceof MarkerOptions) {
                MarkerOptions options = (MarkerOptions) args[0];
                Marker marker = (Marker) any(Marker.class);
                marker.setPosition(options.getPosition());
                marker.setTag(options.getTag());
                marker.setTitle(options.getTitle());
                marker.setVisible(options.isVisible());
                markers.add(marker);
                return marker;
            }
            if (name.equals("remove") && type == Marker.class) {
                markers.remove(proxy);
            }
            if (name.equals("setOnMarkerClickListener")) {
                markerListener = (TencentMap.OnMarkerClickListener) args[0];
            }
            if (name.equals("setOnCameraChangeListener")) {
                cameraListener = (TencentMap.OnCameraChangeListener) args[0];
            }
            if (name.equals("setLocationSource")) {
                locationSource = (LocationSource) args[0];
            }
            if (name.equals("setMyLocationEnabled") && locationSource != null) {
                if ((Boolean) args[0]) {
                    locationSource.activate((LocationSource.OnLocationChangedListener) any(LocationSource.OnLocationChangedListener.class));
                } else {
                    locationSource.deactivate();
                }
            }
            if (args != null && args.length > 0 && args[0] instanceof CameraUpdate) {
                move((CameraUpdate) args[0]);
                moved();
            }
            if (r == boolean.class) {
                return false;
            }
            if (r == int.class || r == long.class || r == float.class || r == double.class || r == short.class) {
                return r == int.class ? (Object) 0 : r == long.class ? (Object) 0L : r == float.class ? (Object) 0f : r == double.class ? (Object) 0d : (Object) (short) 0;
            }
            if (r == String.class) {
                return "";
            }
            if (r == CameraPosition.class) {
                return camera;
            }
            if (r == VisibleRegion.class) {
                return region();
            }
            if (List.class.isAssignableFrom(r)) {
                return new ArrayList<>();
            }
            return r.isInterface() ? any(r) : null;
        });
    }
}
