// Stand-in for Tencent navigation (com.tencent.navix), which no registry serves: the bottom bar
// with the remaining distance (f) and time (g) of the navigation.
package com.tencent.navix.ui.internal;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavBottomView extends LinearLayout {
    public final TextView f;
    public final TextView g;

    public NavBottomView(Context context) {
        super(context);
        f = new TextView(context);
        g = new TextView(context);
        addView(f);
        addView(g);
    }

    /** The bar has no actions to report. */
    public void setActionCallback(b callback) {
    }

    public interface b {
        void a();

        void a(String s);

        void b();
    }
}
