// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: no location is delivered.
package com.tencent.navix.api.location;

public class LocationApi {
    public void removeLocationObserver(GeoLocationObserver observer) {
    }
}
