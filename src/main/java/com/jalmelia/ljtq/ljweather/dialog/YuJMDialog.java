/*
 * A popup that only inflates the activity_splash layout in the screen center and adds no behaviour
 * of its own.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;

public class YuJMDialog extends CenterPopupView {

    public YuJMDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.activity_splash;
    }
}
