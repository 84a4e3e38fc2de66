// Stand-in for com.haibin:calendarview (CalendarView), which no registry serves; written from the app's calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Holds a CalendarView above other content; it keeps whether the month is shown expanded. */
public class CalendarLayout extends LinearLayout {

    private boolean expand = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expand;
    }

    /** Shows the whole month again. */
    public void expand() {
        expand = true;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }
}
