// Stand-in for com.app.hubert.guide.model.GuidePage of NewbieGuide (not served by Maven Central).
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One page of a guide: its layout over a dimmed background, with holes over the highlighted views. */
public class GuidePage {
    public int layoutRes;
    /** Ids in the layout whose click moves to the next page. */
    public int[] clickToDismissIds = new int[0];
    public boolean everywhereCancelable = true;
    public int backgroundColor = 0xB2000000;
    public final List<View> highLights = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setLayoutRes(int layoutRes, int... clickToDismissIds) {
        this.layoutRes = layoutRes;
        this.clickToDismissIds = clickToDismissIds;
        return this;
    }

    /** true: a click anywhere on the page moves to the next page. */
    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public GuidePage addHighLight(View view) {
        highLights.add(view);
        return this;
    }
}
