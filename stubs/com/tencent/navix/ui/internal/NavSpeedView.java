// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.widget.FrameLayout;

public class NavSpeedView extends FrameLayout {
    public NavSpeedView(Context context) {
        super(context);
    }
}
