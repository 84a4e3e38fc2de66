// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves.
package com.tencent.navix.api.location;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;

public class GeoLocationObserver {
    public void onGeoLocationChanged(TencentGeoLocation location) {
    }
}
