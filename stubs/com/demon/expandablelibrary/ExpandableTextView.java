// Stand-in for com.demon.expandablelibrary.ExpandableTextView (not served by Maven Central).
package com.demon.expandablelibrary;

import android.content.Context;
import android.util.AttributeSet;

/** A text shown shrunk until tapped, like the cn.carbs stand-in it reuses. */
public class ExpandableTextView extends cn.carbs.android.expandabletextview.library.ExpandableTextView {

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
