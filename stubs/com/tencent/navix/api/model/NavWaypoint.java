// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves.
package com.tencent.navix.api.model;

public class NavWaypoint {
    private final NavSearchPoint searchPoint;

    public NavWaypoint(NavSearchPoint searchPoint) {
        this.searchPoint = searchPoint;
    }

    public NavSearchPoint getSearchPoint() {
        return searchPoint;
    }
}
