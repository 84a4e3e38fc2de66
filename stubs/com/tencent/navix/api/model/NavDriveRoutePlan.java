// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: the routes a plan request found.
package com.tencent.navix.api.model;

import java.util.List;

public class NavDriveRoutePlan {
    private final List<NavDriveRoute> routes;

    public NavDriveRoutePlan(List<NavDriveRoute> routes) {
        this.routes = routes;
    }

    public List<NavDriveRoute> getRoutes() {
        return routes;
    }
}
