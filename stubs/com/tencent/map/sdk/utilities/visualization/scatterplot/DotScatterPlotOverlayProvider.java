// Stand-in for the visualization layers of Tencent map sdk-utilities (com.tencent.map.sdk.utilities.visualization),
// which the served sdk-utilities 1.0.6 lacks: a dot scatter plot
// layer; map renderer stand-in, so its points and look go nowhere.
package com.tencent.map.sdk.utilities.visualization.scatterplot;

import com.tencent.map.sdk.utilities.visualization.datamodels.ScatterLatLng;

import java.util.List;

public class DotScatterPlotOverlayProvider {
    public DotScatterPlotOverlayProvider data(List<ScatterLatLng> data) {
        return this;
    }

    public DotScatterPlotOverlayProvider displayLevel(int displayLevel) {
        return this;
    }

    public DotScatterPlotOverlayProvider animate(boolean animate) {
        return this;
    }

    public DotScatterPlotOverlayProvider colors(int[] colors) {
        return this;
    }

    public DotScatterPlotOverlayProvider enable3D(boolean enable3D) {
        return this;
    }

    public DotScatterPlotOverlayProvider radius(float radius) {
        return this;
    }

    public DotScatterPlotOverlayProvider visibility(boolean visibility) {
        return this;
    }

    public DotScatterPlotOverlayProvider zoomRange(int minZoom, int maxZoom) {
        return this;
    }
}
