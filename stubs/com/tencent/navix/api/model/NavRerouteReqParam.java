// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: a reroute request
// through new waypoints; no navigation runs, so its points go nowhere.
package com.tencent.navix.api.model;

import java.util.List;

public class NavRerouteReqParam {
    public static <T extends WaypointParamBuilder> T newBuilder(Class<T> type) {
        return type.cast(new WaypointParamBuilder());
    }

    public static class WaypointParamBuilder {
        public WaypointParamBuilder waypoint(List<NavSearchPoint> points) {
            return this;
        }

        public NavRerouteReqParam build() {
            return new NavRerouteReqParam();
        }
    }
}
