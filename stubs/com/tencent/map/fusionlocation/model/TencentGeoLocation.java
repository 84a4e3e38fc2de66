// Stand-in for TencentGeoLocation of Tencent fusion location, which TencentLocationSdk-openplatform 7.2.8 lacks:
// a location fix.
package com.tencent.map.fusionlocation.model;

import com.tencent.map.geolocation.TencentLocation;

public class TencentGeoLocation {
    private final TencentLocation location;

    public TencentGeoLocation(TencentLocation location) {
        this.location = location;
    }

    public TencentLocation getLocation() {
        return location;
    }
}
