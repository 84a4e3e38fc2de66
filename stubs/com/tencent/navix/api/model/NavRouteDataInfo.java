// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: the waypoints of
// the running navigation.
package com.tencent.navix.api.model;

import java.util.ArrayList;
import java.util.List;

public class NavRouteDataInfo {
    public final List<NavWaypoint> waypoints = new ArrayList<>();
}
