package com.jalmelia.ljtq.ljweather.travel;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The Tencent map view's engine is a native library built for ARM, which a JVM cannot load: the view
 * draws nothing here, and its map takes every call (interfaces answer with further such objects, so a
 * marker added can be tagged and removed; the camera stays on Chengdu).
 */
@Implements(MapView.class)
public class ShadowTencentMapView extends ShadowViewGroup {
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
        return (TencentMap) any(TencentMap.class);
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

    static Object any(Class<?> type) {
        List<Object> tag = new ArrayList<>();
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
            if (name.startsWith("set") && name.endsWith("Tag") && args.length == 1) {
                tag.clear();
                tag.add(args[0]);
            }
            if (name.startsWith("get") && name.endsWith("Tag") && !tag.isEmpty()) {
                return tag.get(0);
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
                return new CameraPosition(new LatLng(30.67, 104.06), 10, 0, 0);
            }
            if (List.class.isAssignableFrom(r)) {
                return new ArrayList<>();
            }
            return r.isInterface() ? any(r) : null;
        });
    }
}
