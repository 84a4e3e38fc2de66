// Stand-in for VectorOverlay (and TencentMap.addVectorOverlay), which the served tencent-map-vector-sdk 4.3.9.9
// lacks: a map renderer stand-in, so the overlay draws nothing and there is nothing to remove.
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.map.sdk.utilities.visualization.scatterplot.DotScatterPlotOverlayProvider;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class VectorOverlay {
    public VectorOverlay(TencentMap map, DotScatterPlotOverlayProvider provider) {
    }

    public void remove() {
    }
}
