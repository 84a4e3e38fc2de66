// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: the position on the main route.
package com.tencent.navix.api.model;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class NavLocationInfo {
    private final RouteLocation mainRouteLocation;

    public NavLocationInfo(RouteLocation mainRouteLocation) {
        this.mainRouteLocation = mainRouteLocation;
    }

    public RouteLocation getMainRouteLocation() {
        return mainRouteLocation;
    }

    public static class RouteLocation {
        private final Location origLocation;

        public RouteLocation(Location origLocation) {
            this.origLocation = origLocation;
        }

        public Location getOrigLocation() {
            return origLocation;
        }
    }

    public static class Location {
        private final LatLng latLng;

        public Location(LatLng latLng) {
            this.latLng = latLng;
        }

        public LatLng getLatLng() {
            return latLng;
        }
    }
}
