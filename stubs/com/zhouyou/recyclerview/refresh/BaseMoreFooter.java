// Stand-in for com.zhouyou.recyclerview.refresh.BaseMoreFooter (not served by Maven Central).
package com.zhouyou.recyclerview.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A footer row built in initView() and told the load state: 0 loading, 1 complete, 2 no more. */
public class BaseMoreFooter extends LinearLayout {

    public BaseMoreFooter(Context context) {
        this(context, null);
    }

    public BaseMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    protected void initView() {
    }

    public void setState(int state) {
    }
}
