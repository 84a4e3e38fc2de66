/*
 * Bottom popup with no views or listeners of its own; its layout id is whatever the
 * BottomPopupView base returns.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;

public class SharePostImgDialog extends BottomPopupView {

    private Context   context;
    public SharePostImgDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return super.getImplLayoutId();
    }
}
