// Stand-in for the Tencent location SDK's TencentLocationManager (TencentLocationSdk-openplatform 7.2.8): the served
// SDK needs its native libtencentloc.so, which a JVM cannot load, so its requests fail and never call back. A
// Robolectric shadow, registered for every run in src/test/resources/robolectric.properties: it answers with the
// device's own location from Android's LocationManager (GPS), the last known fix at once and each new one after it,
// as the SDK does; a single fresh request is answered once. Without a location permission the app gets no fix, only
// the status that location is denied.
package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@Implements(TencentLocationManager.class)
public class ShadowTencentLocationManager {
    /** The app's listeners and the device listeners that feed them. */
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();
    private int coordinateType = TencentLocationManager.COORDINATE_TYPE_GCJ02;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setCoordinateType(int type) {
        coordinateType = type;
    }

    @Implementation
    protected int getCoordinateType() {
        return coordinateType;
    }

    @Implementation
    protected int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return request(request, listener, Looper.myLooper(), false);
    }

    @Implementation
    protected int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        return request(request, listener, looper, false);
    }

    @Implementation
    protected int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        return request(request, listener, looper, true);
    }

    @Implementation
    protected void removeUpdates(TencentLocationListener listener) {
        LocationListener device = listeners.remove(listener);
        if (device != null) {
            devices().removeUpdates(device);
        }
    }

    private int request(TencentLocationRequest request, TencentLocationListener listener, Looper looper, boolean once) {
        Context app = RuntimeEnvironment.getApplication();
        Handler handler = new Handler(looper);
        if (app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && app.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            handler.post(() -> listener.onStatusUpdate(TencentLocationListener.GPS, TencentLocationListener.STATUS_DENIED, "location permission denied"));
            return 0;
        }
        removeUpdates(listener);
        LocationListener device = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (listeners.get(listener) != this) {
                    return; // removed before this fix came
                }
                if (once) {
                    removeUpdates(listener);
                }
                listener.onLocationChanged(fix(location), TencentLocation.ERROR_OK, "OK");
            }
        };
        listeners.put(listener, device);
        devices().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0, device, looper);
        Location last = devices().getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            handler.post(() -> device.onLocationChanged(last));
        }
        return 0;
    }

    private static LocationManager devices() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The device's fix as the SDK reports it (the fields the app reads; no address, no heading sensor). */
    private TencentLocation fix(Location l) {
        return (TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(), new Class<?>[]{TencentLocation.class}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getProvider":
                    return TencentLocation.GPS_PROVIDER;
                case "getLatitude":
                    return l.getLatitude();
                case "getLongitude":
                    return l.getLongitude();
                case "getAltitude":
                    return l.getAltitude();
                case "getAccuracy":
                    return l.getAccuracy();
                case "getBearing":
                    return l.getBearing();
                case "getSpeed":
                    return l.getSpeed();
                case "getTime":
                    return l.getTime();
                case "getDirection":
                    return 0d;
                case "getCoordinateType":
                    return coordinateType;
                case "toString":
                    return "TencentLocation " + l;
                default:
                    return method.getReturnType() == int.class ? (Object) 0 : method.getReturnType() == long.class ? (Object) 0L : null;
            }
        });
    }
}
