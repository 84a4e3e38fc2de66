// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: a placeholder
// in the layout that inflate() fills with the navigation root layer.
package com.tencent.navix.api.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.navix.api.model.NavRouteReqParam;

public class NavigatorViewStub extends FrameLayout {
    private NavigatorLayerRootDrive navigatorView;

    public NavigatorViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only driving exists. */
    public void setTravelMode(NavRouteReqParam.TravelMode travelMode) {
    }

    public void inflate() {
        navigatorView = new NavigatorLayerRootDrive(getContext());
        addView(navigatorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getNavigatorView() {
        return navigatorView;
    }
}
