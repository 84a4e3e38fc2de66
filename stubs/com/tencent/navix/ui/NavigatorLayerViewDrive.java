// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: the navigation
// screen layer, empty but for the bottom bar.
package com.tencent.navix.ui;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navix.ui.api.config.UIComponentConfig;
import com.tencent.navix.ui.internal.NavBottomView;

public class NavigatorLayerViewDrive extends ConstraintLayout {
    public NavigatorLayerViewDrive(Context context) {
        super(context);
        NavBottomView bottomView = new NavBottomView(context);
        bottomView.setId(context.getResources().getIdentifier("navix_ui_bottom_view", "id", context.getPackageName()));
        addView(bottomView);
    }

    public View getView() {
        return this;
    }

    /** No part can be switched. */
    public void setUIComponentConfig(UIComponentConfig config) {
    }
}
