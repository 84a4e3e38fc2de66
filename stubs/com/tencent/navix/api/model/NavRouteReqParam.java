// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves.
package com.tencent.navix.api.model;

public class NavRouteReqParam {
    public enum TravelMode {
        TravelModeDriving
    }
}
