// Stand-in for the AMap TextureMapView's renderer, as ShadowMapView for its MapView (see there); registered for every
// run in src/test/resources/robolectric.properties.
package com.amap.api.maps;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

@Implements(TextureMapView.class)
public class ShadowTextureMapView extends ShadowViewGroup {
    @RealObject
    private TextureMapView view;
    private AMap map;

    @Implementation
    protected AMap getMap() {
        if (map == null) {
            map = ShadowMapView.Camera.map(view, reflector(Real.class, view).getMap());
        }
        return map;
    }

    @ForType(TextureMapView.class)
    interface Real {
        @Direct
        AMap getMap();
    }
}
