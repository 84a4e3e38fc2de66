// Stand-in for the visualization layers of Tencent map sdk-utilities (com.tencent.map.sdk.utilities.visualization),
// which the served sdk-utilities 1.0.6 lacks: one point of a scatter plot
// (nothing draws it).
package com.tencent.map.sdk.utilities.visualization.datamodels;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class ScatterLatLng {
    public ScatterLatLng(LatLng point) {
    }

    public ScatterLatLng(LatLng point, double intensity) {
    }
}
