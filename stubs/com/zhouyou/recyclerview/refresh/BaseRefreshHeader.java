// Stand-in for com.zhouyou.recyclerview.refresh.BaseRefreshHeader (not served by Maven Central).
package com.zhouyou.recyclerview.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A header row that shows getView() and is told the refresh state. */
public abstract class BaseRefreshHeader extends LinearLayout {

    public BaseRefreshHeader(Context context) {
        this(context, null);
    }

    public BaseRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(getView());
    }

    public abstract View getView();

    public void setState(int state) {
    }
}
