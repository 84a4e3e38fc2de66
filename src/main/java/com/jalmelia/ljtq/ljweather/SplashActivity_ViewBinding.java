/*
 * Binds SplashActivity's two layout fields to their views by id, searching the window's decor view
 * unless a source view is given. unbind clears both fields, and a second unbind throws.
 */
package com.jalmelia.ljtq.ljweather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The target is held only until unbind.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if a view is missing or of the wrong type; the quoted field
        // name is used in that message.
        target.mAdLayout = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.cl_ad, "field 'mAdLayout'", LinearLayout.class);
        target.mIndexLayout = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.fl_index, "field 'mIndexLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // Clearing target first makes any later unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAdLayout = null;
        target.mIndexLayout = null;
    }


}
