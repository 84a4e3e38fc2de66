// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: the served map view
// with the navigation layers on top.
package com.tencent.navix.api.layer;

import android.content.Context;

import com.tencent.navix.ui.NavigatorLayerViewDrive;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

public class NavigatorLayerRootDrive extends MapView {
    public NavigatorLayerRootDrive(Context context) {
        super(context);
    }

    public TencentMap getMapApi() {
        return getMap();
    }

    public void addViewLayer(NavigatorLayerViewDrive layer) {
        addView(layer);
    }

    public void removeViewLayer(NavigatorLayerViewDrive layer) {
        removeView(layer);
    }
}
