// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView (library not served by Maven Central).
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup shown in the middle of the screen. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
